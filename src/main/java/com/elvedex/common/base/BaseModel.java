/*
 * A ViewModel base exposing live data for an error message text.
 */
package com.elvedex.common.base;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class BaseModel extends ViewModel {
    public MutableLiveData<String> errorMessage = new MutableLiveData<>();
}
