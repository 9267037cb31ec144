/*
 * Answers the video storage dialog opened by playVideoWithCallback. Both answers set the video
 * flag, so the dialog is not offered again. Skip plays at once through playVideoNow, while confirm
 * requests storage and leaves playback to StoragePermissionCallbackListener, which plays whether
 * or not the permission is granted.
 */
package com.lorbevio.brise.activitys;

import androidx.fragment.app.FragmentActivity;

import com.lorbevio.brise.dialogs.PermissionDialog;
import com.blankj.utilcode.util.PermissionUtils;
import com.elvedex.common.SpHelper;

class PlayVideoCallbackPermissionCallback implements PermissionDialog.PermissionDialogCallback {
    final FragmentActivity activity;
    final String videoUrl;
    final String videoId;
    /**
     * Must be non-null, because playVideoNow invokes it.
     */
    final HomeActivity.PlayCallback callback;

    PlayVideoCallbackPermissionCallback(FragmentActivity activity, String videoUrl, String videoId, HomeActivity.PlayCallback callback) {
        this.activity = activity;
        this.videoUrl = videoUrl;
        this.videoId = videoId;
        this.callback = callback;
    }

    @Override
    public void onSkip() {
        SpHelper.putBoolean(HomeActivity.KEY_VIDEO_CHECK_PERMISSION, true);
        HomeActivity.playVideoNow(this.activity, this.videoUrl, this.videoId, this.callback);
    }

    @Override
    public void onConfirm() {
        SpHelper.putBoolean(HomeActivity.KEY_VIDEO_CHECK_PERMISSION, true);
        PermissionUtils.permission("android.permission.WRITE_EXTERNAL_STORAGE").callback(new StoragePermissionCallbackListener(this)).request();
    }
}
