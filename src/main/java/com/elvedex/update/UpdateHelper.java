/*
 * Compares a versionCode fetched through ConfigApi with the installed app's, and on the UI thread
 * offers the app market when the server's value is larger. The request is asynchronous.
 * ResultCallback passes only successful bodies to onSuccess, so a failed request ends without any
 * message.
 */
package com.elvedex.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageInfo;

import com.google.gson.JsonObject;
import com.lorbevio.brise.presenters.HomePresenter;
import com.elvedex.common.ToastHelper;
import com.elvedex.models.apis.ConfigApi;
import com.elvedex.rpc.RpcClient;
import com.elvedex.rpc.callback.ResultCallback;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UpdateHelper {
    static Logger logger = LoggerFactory.getLogger("UpdateHelper");

    /**
     * Asks the server for the newest versionCode and offers the app market when it is newer than
     * the installed one; when forced, an up-to-date app is toasted too.
     */
    public static void checkUpdate(final boolean force, final Activity activity) {
        RpcClient.create(ConfigApi.class).getVersion().enqueue(new ResultCallback<JsonObject>() {
            @Override
            public void onSuccess(JsonObject res) {
                // A null body, or one without versionCode, ends the check with no dialog and no
                // toast, even when force is true.
                if (res == null || !res.has("versionCode")) {
                    return;
                }
                // getAsInt throws if the field does not hold a number.
                final int remote = res.get("versionCode").getAsInt();
                // Posting through runOnUiThread keeps the dialog and the toast on the UI thread,
                // whichever thread the callback arrives on.
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        // Example: remote 12 against installed 11 shows the dialog. 11 against 11
                        // shows only the toast, and only when force is true.
                        if (remote > installedVersion(activity)) {
                            new AlertDialog.Builder(activity)
                                    .setMessage("发现新版本，是否前往应用市场更新？")
                                    .setPositiveButton("更新", (dialog, which) -> HomePresenter.openAppMarket(activity))
                                    .setNegativeButton("取消", null)
                                    .show();
                        } else if (force) {
                            ToastHelper.show("已是最新版本");
                        }
                    }
                });
            }
        });
    }

    private static long installedVersion(Activity activity) {
        try {
            PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            return info.versionCode;
        } catch (Exception e) {
            logger.error("no package info", e);
            // Long.MAX_VALUE makes remote > installed false, so a package that cannot be read
            // never prompts an update.
            return Long.MAX_VALUE;
        }
    }
}
