/*
 * Handles the two answers of the home screen's location permission dialog. Skip and confirm both
 * store checkCount + 1 under the home counter key, so a caller that passed 2 leaves 3 behind.
 * Confirm then asks for location, phone state and storage permissions in one request. A grant that
 * includes either location permission starts a location fix, but only when silent is false and the
 * device's location service is on; denials change nothing.
 */
package com.lorbevio.brise.activitys;

import androidx.annotation.NonNull;

import com.lorbevio.brise.dialogs.PermissionDialog;
import com.lorbevio.brise.utils.LocationPermissionUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.elvedex.common.SpHelper;
import com.elvedex.location.LocationHelper;

import annotations.NonNullArg;

import java.util.List;

public class FilteredLocationPermissionCallback implements PermissionDialog.PermissionDialogCallback {
    final HomeActivity activity;
    final int checkCount;
    final boolean silent;

    public FilteredLocationPermissionCallback(HomeActivity activity, int checkCount, boolean silent) {
        this.activity = activity;
        // This is the caller's count, and the stored counter becomes this value plus one rather
        // than the stored value incremented.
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
                // Fine or coarse location alone is enough, so a grant of only phone state or
                // storage starts nothing.
                if (!FilteredLocationPermissionCallback.this.silent && permissionsGranted != null && (permissionsGranted.contains("android.permission.ACCESS_FINE_LOCATION") || permissionsGranted.contains("android.permission.ACCESS_COARSE_LOCATION")) && LocationPermissionUtils.isLocationEnabled()) {
                    LocationHelper.getInstance().startLocation(false);
                }

            }

            public void onDenied(@NonNull @NonNullArg List<String> permissionsDeniedForever, @NonNull @NonNullArg List<String> permissionsDenied) {
            }
        }).request();
    }
}
