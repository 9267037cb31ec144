package com.lorbevio.brise.services;

import android.content.Context;
import android.content.Intent;

import com.lorbevio.brise.activitys.BriseActivity;

public class BriseLauncher {
    public static final int MAX_FAILURES = 3;

    public static void launch(Context context) {
        Intent intent = new Intent(context, BriseActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static boolean isFailureOverLimit(int failures) {
        return failures >= MAX_FAILURES;
    }
}
