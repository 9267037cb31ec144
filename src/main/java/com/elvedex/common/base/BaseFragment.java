package com.elvedex.common.base;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * A plain page that shows text(), refreshed whenever it comes into view or is handed new
 * arguments.
 */
public class BaseFragment extends Fragment {
    private TextView textView;

    protected String text() {
        return "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        textView = new TextView(inflater.getContext());
        textView.setBackgroundColor(Color.WHITE);
        refresh();
        return textView;
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    // Arguments may be replaced while the page is in view.
    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        refresh();
    }

    // What text() reads (the stored cities and weathers) may change while hidden.
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refresh();
        }
    }

    protected void refresh() {
        if (textView != null) {
            textView.setText(text());
        }
    }
}
