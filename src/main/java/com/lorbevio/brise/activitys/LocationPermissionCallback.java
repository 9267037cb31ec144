/*
 * Handles the answers of a home-screen location permission dialog. Skip and confirm both store
 * checkCount + 1 under the home counter key. Confirm then requests location, phone state and
 * storage permissions together. When the granted list holds fine or coarse location and silent is
 * false, it logs and starts a fix without checking whether the device's location service is on.
 * Denials are ignored.
 */
package com.lorbevio.brise.activitys;

import androidx.annotation.NonNull;

import com.lorbevio.brise.dialogs.PermissionDialog;
import com.blankj.utilcode.util.PermissionUtils;
import com.elvedex.common.SpHelper;
import com.elvedex.location.LocationHelper;

import annotations.NonNullArg;

import java.util.List;

class LocationPermissionCallback implements PermissionDialog.PermissionDialogCallback {
    final HomeActivity activity;
    final int checkCount;
    final boolean silent;

    LocationPermissionCallback(HomeActivity activity, int checkCount, boolean silent) {
        this.activity = activity;
        this.checkCount = checkCount;
        this.silent = silent;
    }

    public void onSkip() {
        SpHelper.putInt(HomeActivity.KEY_HOME_CHECK_PERMISSION_TIME, this.checkCount + 1);
    }

    public void onConfirm() {
        SpHelper.putInt(HomeActivity.KEY_HOME_CHECK_PERMISSION_TIME, this.checkCount + 1);
        PermissionUtils.permission("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE").callback(new PermissionUtils.FullCallback() {
            public void onGranted(@NonNull @NonNullArg List<String> permissionsGranted) {
                // Either location permission is enough, so a grant of only phone state or storage
                // starts nothing.
                if (!LocationPermissionCallback.this.silent && permissionsGranted != null && (permissionsGranted.contains("android.permission.ACCESS_FINE_LOCATION") || permissionsGranted.contains("android.permission.ACCESS_COARSE_LOCATION"))) {
                    HomeActivity.LOGGER.info("=====>发起定位");
                    LocationHelper.getInstance().startLocation(false);
                }

            }

            public void onDenied(@NonNull @NonNullArg List<String> permissionsDeniedForever, @NonNull @NonNullArg List<String> permissionsDenied) {
            }
        }).request();
    }
}
