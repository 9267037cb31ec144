/*
 * Placeholder fragment whose only content is the city management label returned by text().
 */
package com.lorbevio.brise.fragments;

import com.elvedex.common.base.BaseFragment;

public class LeftMenuFragment extends BaseFragment {
    public static LeftMenuFragment newInstance() {
        return new LeftMenuFragment();
    }

    @Override
    protected String text() {
        return "城市管理";
    }
}
