/*
 * Wraps the Heytap push SDK as an eagerly created singleton. init must run first: it creates two
 * notification channels, initialises and registers the SDK, and records in SpHelper whether push
 * is supported. onRegister later saves the register ID and posts a RegisterEvent on the default
 * EventBus. The other methods either call the SDK only when isSupportPush is true or read back the
 * saved preferences.
 */
package com.elvedex.oppoimpl;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.heytap.msp.push.HeytapPushManager;
import com.heytap.msp.push.callback.ICallBackResultService;
import com.elvedex.common.PrefKeys;
import com.elvedex.common.SpHelper;
import com.elvedex.common.base.AppContext;

import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pushevents.RegisterEvent;

public class OppoPush {
    private static OppoPush INSTANCE = new OppoPush();
    private static final String SUPPORT_KEY = "support_oppopush";
    Logger logger = LoggerFactory.getLogger("OppoPush");

    public static OppoPush getInstance() {
        return INSTANCE;
    }

    private void createWarningChannel() {
        // Channels exist only from API 26 (Android O), and below that this does nothing. Calling
        // createNotificationChannel again with the same id updates name and description but keeps
        // the user's chosen importance, so init can run it each time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channel ids "10" and "11" are what notifications must name to land in these
            // channels; changing them creates new channels instead of renaming these.
            NotificationChannel warningChannel = new NotificationChannel("10", "预警天气", NotificationManager.IMPORTANCE_DEFAULT);
            warningChannel.setDescription("");
            NotificationManager notificationManager = AppContext.getContext().getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(warningChannel);
        }
    }

    private void createImportantChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel importantChannel = new NotificationChannel("11", "重要天气", NotificationManager.IMPORTANCE_DEFAULT);
            importantChannel.setDescription("");
            NotificationManager notificationManager = AppContext.getContext().getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(importantChannel);
        }
    }

    public void queryNotificationStatus() {
        if (HeytapPushManager.isSupportPush()) {
            // The status is not returned here; the SDK reports it through onGetNotificationStatus
            // of the callback passed to register, which only logs it.
            HeytapPushManager.getNotificationStatus();
        }
    }

    public void init(Context context, boolean openDebug) {
        logger.info("initOppoPush");
        createWarningChannel();
        createImportantChannel();
        HeytapPushManager.init(context, openDebug);

        String appKey = getAppKey();
        String appSecret = getAppSecret();
        logger.info("initOppoPush,appkey:{}", appKey);
        HeytapPushManager.register(context,
                appKey,
                appSecret,
                new ICallBackResultService() {
                    @Override
                    public void onRegister(int responseCode, String registerID) {
                        logger.info("onRegister,i={},s={}", responseCode, registerID);
                        logger.info("RegisterID:{}", HeytapPushManager.getRegisterID());
                        SpHelper.putString(PrefKeys.PUSH_REGISTER_ID, HeytapPushManager.getRegisterID());
                        EventBus.getDefault().post(new RegisterEvent());
                    }

                    @Override
                    public void onUnRegister(int i) {
                        logger.info("onUnRegister,i={}", i);
                    }

                    @Override
                    public void onSetPushTime(int i, String s) {
                        logger.info("onSetPushTime,i={},s={}", i, s);
                    }

                    @Override
                    public void onGetPushStatus(int i, int i1) {
                        logger.info("onGetPushStatus,i={},i1={}", i, i1);
                    }

                    @Override
                    public void onGetNotificationStatus(int i, int i1) {
                        logger.info("onGetNotificationStatus,i={},i1={}", i, i1);
                    }
                });


        // Written on every init, so isOppoPushEnabled reflects the last init that wrote it and
        // returns the false default before any init has run.
        SpHelper.putBoolean(SUPPORT_KEY, HeytapPushManager.isSupportPush());
    }

    public boolean isOppoPushEnabled() {
        return SpHelper.getBoolean(SUPPORT_KEY, false);
    }

    public void openNotificationSettings() {
        if (HeytapPushManager.isSupportPush()) {
            HeytapPushManager.openNotificationSettings();
        }
    }

    public void requestNotificationPermission() {
        // Exceptions from the SDK are caught and logged, so a failing permission request does not
        // propagate them to the caller.
        try {
            if (HeytapPushManager.isSupportPush()) {
                logger.info("申请通知权限");
                HeytapPushManager.requestNotificationPermission();
            } else {
                logger.info("不申请权限");
            }
        } catch (Exception e) {
            logger.error("HeytapPushManager error:{}", e);
        }
    }

    /**
     * The register id saved by the last onRegister, or null before one.
     */
    public String getRegisterId() {
        return SpHelper.getString(PrefKeys.PUSH_REGISTER_ID, null);
    }

    public String getAppKey() {
        return "YOUR_OPPO_APP_KEY";
    }

    private String getAppSecret() {
        return "YOUR_OPPO_APP_SECRET";
    }
}
