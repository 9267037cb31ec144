/*
 * Placeholder detail fragment. text() appends the DATE_INDEX argument, or nothing when there are
 * no arguments or no such key.
 */
package com.lorbevio.brise.fragments;

import com.elvedex.common.base.BaseFragment;

public class DateDetailFragment extends BaseFragment {
    public static DateDetailFragment newInstance() {
        return new DateDetailFragment();
    }

    @Override
    protected String text() {
        return "详情 " + (getArguments() == null ? "" : getArguments().getString("DATE_INDEX", ""));
    }
}
