/*
 * Maps a permission type code to the sections a PermissionDialog lists, and wires its buttons.
 */
package com.lorbevio.brise.dialogs;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.fragment.app.FragmentManager;

import com.lorbevio.brise.activitys.HomeActivity;

public class DialogHelper {

    /**
     * type: 0 location + storage + phone, 1 location, 2 phone, 3 storage denied for good. On
     * confirm, type 3 opens the app's settings page.
     */
    public static void showPermissionDialog(FragmentManager fm, int type) {
        // Example: type 2 sets only phone. A code outside 0 to 3 sets none, which leaves the
        // message empty.
        boolean location = type == 0 || type == 1;
        boolean phone = type == 0 || type == 2;
        boolean storage = type == 0 || type == 3;
        // A one-element array lets the anonymous callback read the dialog that show returns, which
        // is not yet assigned when the callback object is built.
        PermissionDialog[] shown = new PermissionDialog[1];
        shown[0] = PermissionDialog.show(fm, location, storage, phone, new PermissionDialog.PermissionDialogCallback() {
            @Override
            public void onSkip() {
            }

            @Override
            public void onConfirm() {
                // getActivity is null once the fragment is detached, hence the check. Skip, and
                // confirm for types other than 3, do nothing here.
                Activity activity = shown[0].getActivity();
                if (type == 3 && activity != null) {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.getPackageName()));
                    activity.startActivityForResult(intent, HomeActivity.REQUEST_CODE_PERMISSION_SETTINGS);
                }
            }
        });
    }
}
