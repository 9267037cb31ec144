// Stand-in for the material components TabLayout (tabs are the TextView children declared in layout XML).
package com.google.android.material.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;

public class TabLayout extends LinearLayout {
    private final List<Tab> tabs = new ArrayList<>();
    private final List<e_2> listeners = new ArrayList<>();
    private Tab selected;
    private boolean collected;

    public TabLayout(Context context) {
        super(context);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        collectTabs();
    }

    private void collectTabs() {
        if (collected) {
            return;
        }
        collected = true;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TextView) {
                final Tab tab = new Tab((TextView) child);
                tabs.add(tab);
                child.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tab.k();
                    }
                });
            }
        }
    }

    public int getTabCount() {
        collectTabs();
        return tabs.size();
    }

    public Tab getTabAt(int index) {
        collectTabs();
        return index >= 0 && index < tabs.size() ? tabs.get(index) : null;
    }

    public void b(e_2 listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    void select(Tab tab) {
        List<e_2> copy = new ArrayList<>(listeners);
        if (tab == selected) {
            for (e_2 l : copy) {
                l.c(tab);
            }
            return;
        }
        Tab previous = selected;
        selected = tab;
        if (previous != null) {
            previous.view.setSelected(false);
            for (e_2 l : copy) {
                l.b(previous);
            }
        }
        tab.view.setSelected(true);
        for (e_2 l : copy) {
            l.a(tab);
        }
    }

    public class Tab {
        final TextView view;

        Tab(TextView view) {
            this.view = view;
        }

        public CharSequence h() {
            return view.getText();
        }

        public void u(CharSequence text) {
            view.setText(text);
        }

        public boolean i() {
            return selected == this;
        }

        public void k() {
            select(this);
        }
    }

    public interface e_2 {
        void a(Tab tab);

        void b(Tab tab);

        void c(Tab tab);
    }
}
