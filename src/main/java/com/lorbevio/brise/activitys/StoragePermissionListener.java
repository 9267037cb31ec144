/*
 * Completes the storage request started by PlayVideoPermissionCallback, using that owner's
 * activity, URL and id. Grant and denial both open VideoPlayerActivity, so the outcome of the
 * request never stops the video from starting.
 */
package com.lorbevio.brise.activitys;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.PermissionUtils;
import com.elvedex.video.VideoPlayerActivity;

import annotations.NonNullArg;

import java.util.List;

class StoragePermissionListener implements PermissionUtils.FullCallback {
    final PlayVideoPermissionCallback owner;

    StoragePermissionListener(PlayVideoPermissionCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onGranted(@NonNull @NonNullArg List<String> permissionsGranted) {
        VideoPlayerActivity.start(owner.activity, owner.videoUrl, owner.videoId);
    }

    @Override
    public void onDenied(@NonNull @NonNullArg List<String> permissionsDeniedForever, @NonNull @NonNullArg List<String> permissionsDenied) {
        VideoPlayerActivity.start(owner.activity, owner.videoUrl, owner.videoId);
    }
}
