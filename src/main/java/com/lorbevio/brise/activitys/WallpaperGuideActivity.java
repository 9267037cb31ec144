/*
 * Guides the user to set the app's video live wallpaper. startGuide and startWithStorage open this
 * screen for a result under HomeActivity.REQUEST_CODE_WALLPAPER_GUIDE, and its button returns
 * RESULT_OK. onPreviewReady separately opens the system live wallpaper chooser preset to
 * VideoWallpaperService. The guided flag in SpHelper records that startGuide has run.
 */
package com.lorbevio.brise.activitys;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvedex.common.SpHelper;
import com.lorbevio.brise.wallpapers.VideoWallpaperService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WallpaperGuideActivity extends Activity {
    static Logger logger = LoggerFactory.getLogger("WallpaperGuideActivity");
    private static final String GUIDED_KEY = "WALLPAPER_GUIDED";

    public static void startGuide(Activity activity) {
        // The flag is stored before launching, so isGuided is true even if the user backs out
        // without pressing the button.
        SpHelper.putBoolean(GUIDED_KEY, true);
        activity.startActivityForResult(new Intent(activity, WallpaperGuideActivity.class), HomeActivity.REQUEST_CODE_WALLPAPER_GUIDE);
    }

    /**
     * Unlike startGuide, this leaves the guided flag unchanged.
     */
    public static void startWithStorage(Activity activity) {
        Intent intent = new Intent(activity, WallpaperGuideActivity.class).putExtra("storage", true);
        activity.startActivityForResult(intent, HomeActivity.REQUEST_CODE_WALLPAPER_GUIDE);
    }

    /**
     * False until startGuide has run once, and true after that, because nothing here clears the
     * flag.
     */
    public static boolean isGuided(Context context) {
        return SpHelper.getBoolean(GUIDED_KEY, false);
    }

    // Opens the system chooser with this app's live wallpaper selected.
    public static void onPreviewReady(Activity activity) {
        // ACTION_CHANGE_LIVE_WALLPAPER with the component extra opens the chooser at this app's
        // wallpaper instead of the full list.
        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
                .putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(activity, VideoWallpaperService.class));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            logger.error("无法打开动态壁纸设置", e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView guide = new TextView(this);
        // The storage extra only changes the wording of the label.
        guide.setText(getIntent().getBooleanExtra("storage", false) ? "设置视频壁纸（已有存储权限）" : "设置视频壁纸");
        layout.addView(guide);
        Button set = new Button(this);
        set.setText("设置");
        set.setOnClickListener(v -> {
            // Leaving by back instead of this button gives the caller the default RESULT_CANCELED.
            setResult(RESULT_OK);
            finish();
        });
        layout.addView(set);
        setContentView(layout);
    }
}
