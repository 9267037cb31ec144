package com.lorbevio.brise.dialogs;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.PermissionUtils;
import com.lorbevio.brise.activitys.HomeActivity;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DialogHelper {
    static Logger logger = LoggerFactory.getLogger("DialogHelper");

    /**
     * type: 0 location + storage + phone, 1 location, 2 phone, 3 storage denied for good (opens
     * the app's settings page).
     */
    public static void showPermissionDialog(FragmentManager fm, int type) {
        boolean location = type == 0 || type == 1;
        boolean phone = type == 0 || type == 2;
        boolean storage = type == 0 || type == 3;
        PermissionDialog[] shown = new PermissionDialog[1];
        shown[0] = PermissionDialog.show(fm, location, storage, phone, new PermissionDialog.PermissionDialogCallback() {
            @Override
            public void onSkip() {
            }

            @Override
            public void onConfirm() {
                Activity activity = shown[0].getActivity();
                if (type == 3) {
                    if (activity != null) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.getPackageName()));
                        activity.startActivityForResult(intent, HomeActivity.REQUEST_CODE_PRESENTER_A);
                    }
                    return;
                }
                List<String> wanted = new ArrayList<>();
                if (location) {
                    wanted.add("android.permission.ACCESS_FINE_LOCATION");
                    wanted.add("android.permission.ACCESS_COARSE_LOCATION");
                }
                if (phone) {
                    wanted.add("android.permission.READ_PHONE_STATE");
                }
                if (storage) {
                    wanted.add("android.permission.WRITE_EXTERNAL_STORAGE");
                    wanted.add("android.permission.READ_EXTERNAL_STORAGE");
                }
                List<String> missing = new ArrayList<>();
                for (String permission : wanted) {
                    if (!PermissionUtils.isGranted(permission)) {
                        missing.add(permission);
                    }
                }
                if (missing.isEmpty()) {
                    return;
                }
                PermissionUtils.SimpleCallback log = new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        logger.info("权限已授予:{}", missing);
                    }

                    @Override
                    public void onDenied() {
                        logger.info("权限被拒绝:{}", missing);
                    }
                };
                PermissionUtils.E(missing.toArray(new String[0])).callback(log).request();
            }
        });
    }
}
