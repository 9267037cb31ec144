package com.lorbevio.brise.presenters;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.lorbevio.brise.activitys.AppUninstallActivity;
import com.elvedex.common.base.AppContext;
import com.ting.weather.exact.R;

import java.util.ArrayList;
import java.util.List;

public class UninstallShortcutHelper {
    private static final String SHORTCUT_ID = "app_uninstall";
    public static void setShortcutEnabled(boolean enabled) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                if (enabled) {
                    addShortcut(AppContext.getContext());
                } else {
                    removeShortcut(AppContext.getContext());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.N_MR1)
    private static void addShortcut(Context context) {
        ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);
        boolean hasShortcut = hasShortcut(shortcutManager.getDynamicShortcuts());
        if (!hasShortcut) {
            List<ShortcutInfo> dynamicShortcuts = new ArrayList<>();
            dynamicShortcuts.add(buildShortcut(context));
            shortcutManager.setDynamicShortcuts(dynamicShortcuts);
        }
    }
    @RequiresApi(api = Build.VERSION_CODES.N_MR1)
    private static boolean hasShortcut(List<ShortcutInfo> list){
        boolean hasShortcut = false;
        if (list!=null && list.size()!=0) {
            for (ShortcutInfo shortcutInfo : list) {
                String shortcutId = shortcutInfo.getId();
                if (SHORTCUT_ID.equals(shortcutId)) {
                    hasShortcut = true;
                    break;
                } 
            }

        }

        return hasShortcut;
    }
    @RequiresApi(api = Build.VERSION_CODES.N_MR1)
    private static ShortcutInfo buildShortcut(Context context) {
        Intent intent = new Intent(context, AppUninstallActivity.class);
        intent.setAction(Intent.ACTION_VIEW);
        return new ShortcutInfo.Builder(context, SHORTCUT_ID)
                .setShortLabel("卸载")
                .setLongLabel("强力卸载")
                .setIcon(Icon.createWithResource(context, R.drawable.uninstall_red))
                .setIntent(intent)
                .build();
    }

    @RequiresApi(api = Build.VERSION_CODES.N_MR1)
    private static void removeShortcut(Context context) {
        ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);
        boolean hasShortcut = hasShortcut(shortcutManager.getDynamicShortcuts());
        if (hasShortcut) {
            List<String> shortcutIds = new ArrayList<>();
            shortcutIds.add(SHORTCUT_ID);
            shortcutManager.removeDynamicShortcuts(shortcutIds);
        }
    }

}
