/*
 * Takes the current system wallpaper bitmap, clears the wallpaper and hands the bitmap to
 * WallpaperHelper.saveWallpaper, all on a new thread after a 100 ms pause. wallpaperCleared is
 * posted true when the thread ends, whether or not any step failed, so the value marks completion,
 * not success.
 */
package com.lorbevio.brise.model;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;

import androidx.lifecycle.MutableLiveData;

import com.lorbevio.brise.wallpapers.WallpaperHelper;
import com.elvedex.common.base.BaseModel;

public class WallpaperModel extends BaseModel {

    public MutableLiveData<Boolean> wallpaperCleared = new MutableLiveData<>();

    public WallpaperModel() {

    }


    public void clearWallpaper(Context context) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Thread.sleep(100);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    WallpaperManager manager = WallpaperManager.getInstance(context);
                    // If the drawable is not a BitmapDrawable, the cast throws, and the catch then
                    // skips both the clear and the save.
                    BitmapDrawable wallpaperDrawable = (BitmapDrawable) manager.getDrawable();
                    Bitmap wallpaperBitmap = wallpaperDrawable.getBitmap();
                    // FLAG_SYSTEM exists from API 24 and clears only the home-screen wallpaper;
                    // older versions have only clear().
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        manager.clear(WallpaperManager.FLAG_SYSTEM);
                    } else {
                        manager.clear();
                    }
                    // The bitmap was read before clearing, so the image saved here is the
                    // wallpaper that was in place.
                    WallpaperHelper.saveWallpaper(context, wallpaperBitmap);

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    wallpaperCleared.postValue(true);
                }
            }
        }.start();
    }
}
