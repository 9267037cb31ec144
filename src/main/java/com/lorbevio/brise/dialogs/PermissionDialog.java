/*
 * Alert dialog that lists why location, storage and phone access are wanted, and forwards its skip
 * and confirm buttons to a callback. show fills the fields and sets DialogState.showing; onDismiss
 * and onDestroy clear it. The sections and the callback live only in fields, not in the fragment's
 * arguments.
 */
package com.lorbevio.brise.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public class PermissionDialog extends DialogFragment {
    public interface PermissionDialogCallback {
        void onSkip();

        void onConfirm();
    }

    /**
     * show sets these before the dialog appears, and onCreateDialog reads them. As plain fields,
     * they are all false with no callback in a fragment the system recreates.
     */
    private boolean location;
    private boolean storage;
    private boolean phone;
    private PermissionDialogCallback callback;

    public static PermissionDialog show(FragmentManager fm, boolean location, boolean storage, boolean phone, PermissionDialogCallback callback) {
        PermissionDialog dialog = new PermissionDialog();
        dialog.location = location;
        dialog.storage = storage;
        dialog.phone = phone;
        dialog.callback = callback;
        dialog.show(fm, "PermissionDialog");
        // Set right after the show request; show commits the fragment asynchronously, so the flag
        // can be true before onCreateDialog runs.
        DialogState.showing = true;
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Each chosen section adds one line, and trim removes the last newline. Example: storage
        // and phone give two lines.
        StringBuilder message = new StringBuilder();
        if (location) {
            message.append("定位：获取所在城市的天气\n");
        }
        if (storage) {
            message.append("存储：缓存视频和壁纸\n");
        }
        if (phone) {
            message.append("电话：识别设备，保障推送\n");
        }
        return new AlertDialog.Builder(requireContext())
                .setTitle("权限申请")
                .setMessage(message.toString().trim())
                .setNegativeButton("跳过", (d, which) -> {
                    // With a null callback the button only closes the dialog; it closes the dialog
                    // in either case.
                    if (callback != null) {
                        callback.onSkip();
                    }
                })
                .setPositiveButton("去开启", (d, which) -> {
                    if (callback != null) {
                        callback.onConfirm();
                    }
                })
                .create();
    }

    // A dialog torn down with its screen is not dismissed, so the state is also cleared here.
    @Override
    public void onDestroy() {
        super.onDestroy();
        DialogState.showing = false;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Both buttons close the dialog and end here, after their callback has run.
        DialogState.showing = false;
    }
}
