package com.lorbevio.brise.wallpapers;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WallpaperHelper {
    static Logger logger = LoggerFactory.getLogger("WallpaperHelper");

    public static File getWallpaperFile(Context context) {
        return new File(context.getFilesDir(), "wallpaper.png");
    }

    public static void saveWallpaper(Context context, Bitmap bitmap) {
        try (FileOutputStream out = new FileOutputStream(getWallpaperFile(context))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            logger.error("保存壁纸失败", e);
        }
    }
}
