package com.lorbevio.brise.views;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvedex.common.DpConverter;
import com.elvedex.common.events.AppExitEvent;
import com.elvedex.events.ExitDialogDismissEvent;

import org.greenrobot.eventbus.EventBus;

// A dialog drawn inside the activity's own layout.
public class ExitDialog {
    private FrameLayout view;
    private TextView error;
    private ViewGroup parent;

    public static ExitDialog show(Activity activity) {
        ExitDialog dialog = new ExitDialog();
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(Color.WHITE);
        int pad = DpConverter.dpToPx(activity, 24);
        box.setPadding(pad, pad, pad, pad);
        TextView ask = new TextView(activity);
        ask.setTextColor(Color.BLACK);
        ask.setText("确定退出吗？");
        box.addView(ask);
        dialog.error = new TextView(activity);
        dialog.error.setTextColor(Color.RED);
        dialog.error.setText("退出失败，请重试");
        dialog.error.setVisibility(View.GONE);
        box.addView(dialog.error);
        Button exit = new Button(activity);
        exit.setText("退出");
        exit.setOnClickListener(v -> EventBus.getDefault().post(new AppExitEvent()));
        box.addView(exit);
        Button cancel = new Button(activity);
        cancel.setText("取消");
        cancel.setOnClickListener(v -> EventBus.getDefault().post(new ExitDialogDismissEvent()));
        box.addView(cancel);
        // A dimmed full-size layer that eats touches and centers the box.
        dialog.view = new FrameLayout(activity);
        dialog.view.setBackgroundColor(0x80000000);
        dialog.view.setClickable(true);
        dialog.view.addView(box, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return dialog;
    }

    public void showAt(ViewGroup parent) {
        parent.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.parent = parent;
    }

    public boolean isShowing() {
        return parent != null;
    }

    public void dismiss() {
        if (parent != null) {
            parent.removeView(view);
            parent = null;
        }
    }

    public void showError() {
        error.setVisibility(View.VISIBLE);
    }
}
