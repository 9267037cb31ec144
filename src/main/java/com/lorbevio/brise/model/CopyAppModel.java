/*
 * One-shot startup step that may import a saved city from another installed app, then signals
 * completion through copyDone. It returns at once when the skip setting or the persisted done flag
 * is set; otherwise a new thread does the work and records the flag. copyDone is posted true on
 * every path, including failure, so observers can always move on.
 */
package com.lorbevio.brise.model;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.lorbevio.brise.providers.ContentReader;
import com.elvedex.caiyundata.CaiyunConst;
import com.elvedex.common.SpHelper;
import com.elvedex.common.base.AppContext;
import com.elvedex.common.base.BaseModel;
import com.elvedex.common.utils.SharedPrefsUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CopyAppModel extends BaseModel {
    static Logger log = LoggerFactory.getLogger("SimpleContentModel");

    public MutableLiveData<Boolean> copyDone = new MutableLiveData<>();

    private static final String copyFlagKey = "COPY_MAIN_APP";

    public CopyAppModel() {
    }

    public void copyMainApp()  {
        if(SharedPrefsUtils.isSkipCopy()) {
            copyDone.postValue(true);
            return;
        }
        // The flag persists across launches, so once a run completes without throwing, later calls
        // go straight to completion.
        boolean copyFlag = SpHelper.getBoolean(copyFlagKey,  false);
        if(copyFlag) {
            copyDone.postValue(true);
            return;
        }
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    // The import is tried only when no last city id is stored and the given
                    // package is installed.
                    if(TextUtils.isEmpty(CaiyunConst.getLastCityId())) {
                        boolean exist = SharedPrefsUtils.isAppInstalled(AppContext.getContext(), "com.ting.weather.exact");
                        if(exist) {
                            // 从已安装的主应用读取城市
                            ContentReader.create().readCity(AppContext.getContext());
                        }
                    }
                    // Reached only when nothing above threw, so a failed attempt runs again on the
                    // next call.
                    SpHelper.putBoolean(copyFlagKey, true);
                } catch (Exception e) {
                    log.info("copyManApp error:{}", e);
                } finally {
                    // postValue is used because this runs off the main thread.
                    copyDone.postValue(true);
                }
            }
        }.start();
    }
}
