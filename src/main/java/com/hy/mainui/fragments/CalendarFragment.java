/*
 * Placeholder fragment that supplies a fixed calendar label through text().
 */
package com.hy.mainui.fragments;

import com.elvedex.common.base.BaseFragment;

public class CalendarFragment extends BaseFragment {
    public static CalendarFragment newInstance() {
        return new CalendarFragment();
    }

    @Override
    protected String text() {
        return "万年历";
    }
}
