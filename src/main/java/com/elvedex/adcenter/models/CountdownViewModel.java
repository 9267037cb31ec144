/*
 * Runs a 5-second start deadline and a 5-second countdown on background threads, publishing with
 * postValue so observers receive values on the main thread. startTimeout posts true to timeout
 * only if startCountdown has not been called by then, and sets finished so that a countdown
 * started afterwards never posts -1.
 */
package com.elvedex.adcenter.models;

import androidx.lifecycle.MutableLiveData;

import com.elvedex.common.base.BaseModel;

public class CountdownViewModel extends BaseModel {


    /**
     * 倒计时回调，当倒计时结束时，值为-1
     */
    public MutableLiveData<Integer> countdown=new MutableLiveData<>();

    /**
     * 倒计时超时回调
     */
    public MutableLiveData<Boolean> timeout=new MutableLiveData<>();

    // 是否已开始
    volatile boolean started=false;

    // 倒计时是否已经结束
    volatile boolean finished=false;

    // 剩余毫秒数
    int remainingMillis=5000;


    public void startTimeout(){
        new Thread(){
            @Override
            public void run() {
                super.run();
                try {
                    Thread.sleep(5000L);
                    if(!started){
                        timeout.postValue(true);
                        finished=true;
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * The synchronized started check makes repeat calls no-ops, so only one countdown thread runs
     * per instance.
     */
    public synchronized void startCountdown(){
        if(started){
            return;
        }
        started=true;
        new Thread(){
            @Override
            public void run() {
                super.run();
                // Posts 5000, 4950 … 0, which is 101 values, one per 50 ms sleep; the step down to
                // -50 ends the loop.
                while (remainingMillis>=0){
                    countdown.postValue(remainingMillis);
                    try {
                        Thread.sleep(50);
                        remainingMillis-=50;
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                if(!finished){
                    finished=true;
                    countdown.postValue(-1);
                }
            }
        }.start();
    }

}
