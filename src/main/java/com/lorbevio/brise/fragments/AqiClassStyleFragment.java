/*
 * Placeholder fragment whose only content is the new-style air quality label returned by text().
 */
package com.lorbevio.brise.fragments;

import com.elvedex.common.base.BaseFragment;

public class AqiClassStyleFragment extends BaseFragment {
    public static AqiClassStyleFragment newInstance() {
        return new AqiClassStyleFragment();
    }

    @Override
    protected String text() {
        return "空气质量（新版）";
    }
}
