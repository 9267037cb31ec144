/*
 * Answers the video storage dialog opened by playVideo. Both answers set the video flag, so later
 * calls skip the dialog. Skip opens the player at once, and confirm requests storage with
 * StoragePermissionListener, which opens the player on grant and on denial alike.
 */
package com.lorbevio.brise.activitys;

import androidx.fragment.app.FragmentActivity;

import com.lorbevio.brise.dialogs.PermissionDialog;
import com.blankj.utilcode.util.PermissionUtils;
import com.elvedex.common.SpHelper;
import com.elvedex.video.VideoPlayerActivity;

class PlayVideoPermissionCallback implements PermissionDialog.PermissionDialogCallback {
    final FragmentActivity activity;
    final String videoUrl;
    final String videoId;

    PlayVideoPermissionCallback(FragmentActivity activity, String videoUrl, String videoId) {
        this.activity = activity;
        this.videoUrl = videoUrl;
        this.videoId = videoId;
    }

    @Override
    public void onSkip() {
        SpHelper.putBoolean(HomeActivity.KEY_VIDEO_CHECK_PERMISSION, true);
        VideoPlayerActivity.start(this.activity, this.videoUrl, this.videoId);
    }

    @Override
    public void onConfirm() {
        // The flag is set before the system prompt appears, so it is already set whatever the user
        // then chooses.
        SpHelper.putBoolean(HomeActivity.KEY_VIDEO_CHECK_PERMISSION, true);
        PermissionUtils.permission("android.permission.WRITE_EXTERNAL_STORAGE").callback(new StoragePermissionListener(this)).request();
    }
}
