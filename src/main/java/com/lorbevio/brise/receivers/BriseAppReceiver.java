package com.lorbevio.brise.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.lorbevio.brise.BriseApplication;
import com.lorbevio.brise.activitys.OuterActivityHelper;
import com.lorbevio.brise.services.ScreenOffHandler;
import com.elvedex.common.log.LogRecorder;
import com.elvedex.common.utils.AppUtils;
import com.elvedex.models.SettingsModel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BriseAppReceiver extends BroadcastReceiver {
    static Logger logger = LoggerFactory.getLogger("BriseAppReceiver");
    public static void register(BriseApplication application) {
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            filter.addAction(Intent.ACTION_SCREEN_ON);
            filter.addAction(Intent.ACTION_USER_PRESENT);
            application.registerReceiver(new BriseAppReceiver(), filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        logger.info("BriseAppReceiver onReceive:{}",action);

        if (action == null) return; 
        // 全局关
        if (!SettingsModel.getInstance().isGlobalEnabled()) {
            LogRecorder.getInstance().record("全局关");
            return;
        }
        
        if (AppUtils.isHuaweiBlacklisted()) {
            LogRecorder.getInstance().record("华为黑名单命中");
            return;
        }

        switch (action) {
            case Intent.ACTION_SCREEN_OFF: {
                OuterActivityHelper.onScreenOff(context);
                ScreenOffHandler.getInstance().stop();
                ScreenOffHandler.getInstance().release();
                break;
            }
            case Intent.ACTION_SCREEN_ON: {
                OuterActivityHelper.onScreenOn(context);
                break;
            }
            case Intent.ACTION_USER_PRESENT: {
                OuterActivityHelper.onUserPresent(context);
                break;
            }
            default:
                break;
        }
    }
}
