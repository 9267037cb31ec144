package com.lorbevio.brise.presenters;

import android.content.Context;

import com.lorbevio.brise.receivers.NoobStateReceiver;
import com.lorbevio.brise.services.BriseLauncher;
import com.lorbevio.brise.services.BriseResultRecorder;
import com.lorbevio.brise.services.BriseScheduler;
import com.lorbevio.point.PointTracker;
import com.elvedex.common.log.LogRecorder;
import com.elvedex.models.SettingsModel;

public class BriseController {
    private static BriseController instance = new BriseController() ;

    public static BriseController getInstance() {
        return instance;
    }

    public void startBrise(Context context) {
        LogRecorder.getInstance().record("尝试清风弹出");
        NoobStateReceiver.getInstance().scheduleFailureReport();
        BriseLauncher.launch(context);
    }
    public void onBriseFailed(  ) {
        LogRecorder.getInstance().record("传回清风外弹失败");
        if (BriseLauncher.isFailureOverLimit(SettingsModel.getInstance().getBriseStatus())) {
            LogRecorder.getInstance().record("清风失败超限制");
            BriseResultRecorder.onOverLimit();
        } else {
            BriseScheduler.onFailed();
        }
    }

    public void onBriseSuccess(  ) {
        PointTracker.trackEvent("dev_action_brise_success");
        LogRecorder.getInstance().record("传回清风外弹成功");
        BriseResultRecorder.onSuccess();
        BriseScheduler.cancelPending();
        BriseScheduler.resetRetry();
        BriseScheduler.scheduleNext();
    }
}
