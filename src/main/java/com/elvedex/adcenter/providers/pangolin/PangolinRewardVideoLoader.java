/*
 * Requests a reward video ad from the Pangolin SDK for real-time use and shows it once the SDK
 * reports it cached. loadAd records the request and issues it; the cached callback carrying the ad
 * passes it to showAd, which binds the interaction listener and presents it under a custom scene.
 * Show and click events go to AdEventTracker; load errors and video errors become onFail, and a
 * close or a skip each become onClose. The reward callbacks are empty, so the caller is never told
 * of a reward.
 */
package com.elvedex.adcenter.providers.pangolin;

import android.app.Activity;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.elvedex.AdEventTracker;
import com.elvedex.common.base.AppContext;
import adcallback.AdLoadCallback;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PangolinRewardVideoLoader {



    Logger logger=LoggerFactory.getLogger("CsjRewardPop");


    TTAdNative adNative;


    private PangolinRewardVideoLoader(){
        adNative = TTAdSdk.getAdManager().createAdNative(AppContext.getInstance());
    }

    public static PangolinRewardVideoLoader create(){
        return new PangolinRewardVideoLoader();
    }

    private void showAd(final Activity activity, TTRewardVideoAd ad,
                        final AdLoadCallback callback,final  String codeId){
        // A null ad returns without calling the callback.
        if(ad==null){
            return;
        }
        //设置广告的交互回调
        ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                AdEventTracker.trackShow(codeId);
                // No view is passed because the SDK presents the ad itself.
                callback.onShow(null);
                logger.info("onAdShow");
            }

            @Override
            public void onAdVideoBarClick() {
                AdEventTracker.trackClick(codeId);
                logger.info("onAdVideoBarClick");
            }

            @Override
            public void onAdClose() {
                logger.info("onAdClose");
                callback.onClose();
            }

            @Override
            public void onVideoComplete() {

            }

            @Override
            public void onVideoError() {
                // A playback error is reported to the caller as onFail but is not tracked as an
                // error event.
                logger.info("onVideoError");
                callback.onFail();
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg) {

            }

            @Override
            public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle bundle) {

            }

            @Override
            public void onSkippedVideo() {
                // A skip ends the ad for the caller the same way as a close.
                logger.info("onSkippedVideo");
                callback.onClose();
            }
        });

        //展示广告弹窗
        ad.showRewardVideoAd(activity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
    }

    public void loadAd(final Activity activity, final String codeId, final AdLoadCallback callback){

        AdEventTracker.trackRequest(codeId);

        // Only the code id and the LOAD type are set; unlike the full-screen loader, no size is
        // requested.
        AdSlot adSlot = new AdSlot.Builder()
                .setAdLoadType(TTAdLoadType.LOAD)//标注此次的广告请求用途为实时加载
                .setCodeId(codeId)
                .build();

        //请求广告，对请求回调的广告作渲染处理
        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                logger.info("onError code:{},mesage:{}",code,msg);
                AdEventTracker.trackError(codeId);
                callback.onFail();
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // Only logs; display waits for the cached overload that carries the ad.
                logger.info("onRewardVideoAdLoad");
            }

            @Override
            public void onRewardVideoCached() {
                logger.info("onRewardVideoCached");
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                logger.info("onRewardVideoCached");
                // Shows immediately once cached, on the activity given to loadAd.
                showAd(activity,ad,callback,codeId);
            }
        });
    }
}
