/*
 * Completes the storage request started by PlayVideoCallbackPermissionCallback, reading the
 * activity, URL, id and callback from that owner. Grant and denial both call playVideoNow, so the
 * outcome of the request never blocks playback or the callback's result.
 */
package com.lorbevio.brise.activitys;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.PermissionUtils;

import annotations.NonNullArg;

import java.util.List;

class StoragePermissionCallbackListener implements PermissionUtils.FullCallback {
    final PlayVideoCallbackPermissionCallback owner;

    StoragePermissionCallbackListener(PlayVideoCallbackPermissionCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onGranted(@NonNull @NonNullArg List<String> permissionsGranted) {
        HomeActivity.playVideoNow(owner.activity, owner.videoUrl, owner.videoId, owner.callback);
    }

    @Override
    public void onDenied(@NonNull @NonNullArg List<String> permissionsDeniedForever, @NonNull @NonNullArg List<String> permissionsDenied) {
        HomeActivity.playVideoNow(owner.activity, owner.videoUrl, owner.videoId, owner.callback);
    }
}
