/*
 * Full-window VideoView that streams the url given in its start intent. start is the helper that
 * puts both extras.
 */
package com.elvedex.video;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.VideoView;

/**
 * Plays the video at the url it is started with.
 */
public class VideoPlayerActivity extends Activity {
    public static final String EXTRA_URL = "video_url";
    public static final String EXTRA_ID = "video_id";

    public static void start(Activity activity, String url, String id) {
        Intent intent = new Intent(activity, VideoPlayerActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_ID, id);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoView videoView = new VideoView(this);
        setContentView(videoView);
        // Uri.parse throws on a null string, so the activity must be started with EXTRA_URL set,
        // as start does.
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra(EXTRA_URL)));
        videoView.start();
    }
}
