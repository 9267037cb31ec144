/*
 * Placeholder fragment whose only content is the air quality label returned by text().
 */
package com.lorbevio.brise.fragments;

import com.elvedex.common.base.BaseFragment;

public class AqiFragment extends BaseFragment {
    public static AqiFragment newInstance() {
        return new AqiFragment();
    }

    @Override
    protected String text() {
        return "空气质量";
    }
}
