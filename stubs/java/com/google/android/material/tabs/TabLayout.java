// Stand-in for the material components TabLayout (tabs are the TextView children declared in layout XML).
package com.google.android.material.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;

/**
 * Extends LinearLayout, not HorizontalScrollView like the material TabLayout, and selects no tab
 * by itself; the material class selects the first tab added.
 */
public class TabLayout extends LinearLayout {
    private final List<Tab> tabs = new ArrayList<>();
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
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
        // Only TextView children become tabs and other children are skipped, whereas the material
        // class accepts only TabItem children.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TextView) {
                final Tab tab = new Tab((TextView) child);
                tabs.add(tab);
                child.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tab.select();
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

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    void select(Tab tab) {
        List<OnTabSelectedListener> copy = new ArrayList<>(listeners);
        if (tab == selected) {
            for (OnTabSelectedListener l : copy) {
                l.onTabReselected(tab);
            }
            return;
        }
        Tab previous = selected;
        selected = tab;
        if (previous != null) {
            previous.view.setSelected(false);
            for (OnTabSelectedListener l : copy) {
                l.onTabUnselected(previous);
            }
        }
        tab.view.setSelected(true);
        for (OnTabSelectedListener l : copy) {
            l.onTabSelected(tab);
        }
    }

    public class Tab {
        final TextView view;

        Tab(TextView view) {
            this.view = view;
        }

        public CharSequence getText() {
            return view.getText();
        }

        public void setText(CharSequence text) {
            view.setText(text);
        }

        public boolean isSelected() {
            return selected == this;
        }

        public void select() {
            TabLayout.this.select(this);
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }
}
