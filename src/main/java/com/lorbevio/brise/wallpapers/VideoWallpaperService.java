package com.lorbevio.brise.wallpapers;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import java.io.File;

public class VideoWallpaperService extends WallpaperService {
    public static boolean isRunning(Context context) {
        WallpaperInfo info = WallpaperManager.getInstance(context).getWallpaperInfo();
        return info != null && VideoWallpaperService.class.getName().equals(info.getServiceName())
                && context.getPackageName().equals(info.getPackageName());
    }

    @Override
    public Engine onCreateEngine() {
        return new Engine() {
            // Draws the saved wallpaper, scaled to the surface, each time it becomes visible.
            @Override
            public void onVisibilityChanged(boolean visible) {
                File file = WallpaperHelper.getWallpaperFile(VideoWallpaperService.this);
                if (!visible || !file.exists()) {
                    return;
                }
                Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
                SurfaceHolder holder = getSurfaceHolder();
                Canvas canvas = bitmap == null ? null : holder.lockCanvas();
                if (canvas == null) {
                    return;
                }
                canvas.drawBitmap(bitmap, null, new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), null);
                holder.unlockCanvasAndPost(canvas);
            }
        };
    }
}
