/*
 * Shows a short toast through the application context, so AppContext must be set first.
 */
package com.elvedex.common;

import android.widget.Toast;

import com.elvedex.common.base.AppContext;

public class ToastHelper {
    public static void show(String message) {
        Toast.makeText(AppContext.getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
