package com.elvedex;

import android.content.Context;
import android.provider.Settings;

public class HuaweiPush {
    /**
     * The device id that Huawei push tags are kept under: the ANDROID_ID.
     */
    public static String getDid(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
