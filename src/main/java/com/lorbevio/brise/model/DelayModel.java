/*
 * Signals delayDone once the given number of milliseconds has passed, sleeping on a new thread so
 * the caller is not blocked.
 */
package com.lorbevio.brise.model;

import androidx.lifecycle.MutableLiveData;

import com.elvedex.common.base.BaseModel;

public class DelayModel extends BaseModel {

    public DelayModel() {
    }

    public MutableLiveData<Boolean> delayDone = new MutableLiveData<>();
    public void runAfterDelay(long delayTime) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    // A negative delay makes sleep throw; the catch handles that too and still
                    // ends in delayDone.
                    Thread.sleep(delayTime);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Posted in finally, so an interrupted sleep still signals, only earlier than
                    // asked.
                    delayDone.postValue(true);
                }
            }
        }.start();
    }
}
