/*
 * Adds one reusable progress dialog: built on the first showLoading, not cancelable, and given the
 * new message on every call.
 */
package com.elvedex.common.base;

import android.app.ProgressDialog;

import androidx.fragment.app.FragmentActivity;

public class BaseActivity extends FragmentActivity {
    private ProgressDialog loading;

    public void showLoading(String message) {
        if (loading == null) {
            loading = new ProgressDialog(this);
            loading.setCancelable(false);
        }
        loading.setMessage(message);
        loading.show();
    }

    public void hideLoading() {
        // Does nothing before the first showLoading or when the dialog is already hidden.
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
    }
}
