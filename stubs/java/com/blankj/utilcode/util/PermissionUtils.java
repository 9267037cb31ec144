// Stand-in for the utility library's PermissionUtils (never shows UI; answers from the current grant state).
package com.blankj.utilcode.util;

import android.content.Context;
import android.content.pm.PackageManager;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class PermissionUtils {
    private final List<String> permissions;
    private FullCallback fullCallback;
    private SimpleCallback simpleCallback;

    private PermissionUtils(String... permissions) {
        this.permissions = permissions == null ? new ArrayList<String>() : Arrays.asList(permissions);
    }

    public static boolean isGranted(String permission) {
        try {
            Context app = (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            return app != null && app.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        } catch (ReflectiveOperationException e) {
            return false;
        }
    }

    public static PermissionUtils permission(String... permissions) {
        return new PermissionUtils(permissions);
    }

    public PermissionUtils callback(FullCallback c) {
        fullCallback = c;
        return this;
    }

    public PermissionUtils callback(SimpleCallback c) {
        simpleCallback = c;
        return this;
    }

    /**
     * Answers at once from the current grants and never asks the user, unlike the library, which
     * launches a system request for ungranted permissions. Every denied permission is also passed
     * as denied forever.
     */
    public void request() {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String p : permissions) {
            (isGranted(p) ? granted : denied).add(p);
        }
        if (fullCallback != null) {
            if (denied.isEmpty()) {
                fullCallback.onGranted(granted);
            } else {
                fullCallback.onDenied(denied, denied);
            }
        }
        if (simpleCallback != null) {
            if (denied.isEmpty()) {
                simpleCallback.onGranted();
            } else {
                simpleCallback.onDenied();
            }
        }
    }

    public interface FullCallback {
        void onGranted(List<String> permissionsGranted);

        void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied);
    }

    public interface SimpleCallback {
        void onGranted();

        void onDenied();
    }
}
