/*
 * Sets up process-wide state when the app starts: the shared context, activity tracking, the two
 * receivers and Oppo push.
 */
package com.lorbevio.brise;

import android.app.Application;

import com.lorbevio.brise.receivers.BriseAppReceiver;
import com.lorbevio.brise.receivers.ServiceBinderReceiver;
import com.elvedex.common.ActivityStack;
import com.elvedex.common.base.AppContext;
import com.elvedex.oppoimpl.OppoPush;

import app.config.BuildInfo;

public class BriseApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // AppContext is set before the other calls, so code they reach can already use it.
        AppContext.set(this);
        registerActivityLifecycleCallbacks(ActivityStack.getInstance());
        BriseAppReceiver.register(this);
        ServiceBinderReceiver.register(this);
        OppoPush.getInstance().init(this, BuildInfo.debug);
    }
}
