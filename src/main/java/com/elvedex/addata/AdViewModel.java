/*
 * A view model whose load asks a new ConfigModel to fetch the config; nothing here sets adState.
 */
package com.elvedex.addata;

import androidx.lifecycle.MutableLiveData;

import com.elvedex.common.base.BaseModel;
import com.elvedex.models.models.ConfigModel;

import adstates.AdState;

public class AdViewModel extends BaseModel {
    public MutableLiveData<AdState> adState = new MutableLiveData<>();

    /**
     * Fetches the ad configuration.
     */
    public void load() {
        new ConfigModel().fetchConfig();
    }
}
