/*
 * Requests a full-screen video ad from the Pangolin SDK and shows it as soon as the SDK reports it
 * cached, reporting request, error, show and click events to AdEventTracker. loadAd builds the
 * slot and issues the request; only the cached callback that carries the ad passes it to showAd,
 * which binds the interaction listener and then presents it over the given activity. Load errors
 * reach the caller as onFail, and a close or a skip each reach it as onClose.
 */
package com.elvedex.adcenter.providers.pangolin;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.elvedex.AdEventTracker;
import com.elvedex.AdFlowController;
import com.elvedex.common.base.AppContext;
import adcallback.AdLoadCallback;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PangolinFullScreenVideoLoader {


    Logger logger=LoggerFactory.getLogger("CsjBlackPop");

    TTAdNative adNative;

    /**
     * Each loader builds its own TTAdNative from the application context, so one instance can
     * serve repeated loadAd calls.
     */
    private PangolinFullScreenVideoLoader(){
        adNative = TTAdSdk.getAdManager().createAdNative(AppContext.getInstance());
    }

    public static PangolinFullScreenVideoLoader create() {
        return new PangolinFullScreenVideoLoader();
    }

    private void showAd(final Activity activity, TTFullScreenVideoAd ad, final AdLoadCallback callback,
                        final String codeId){
        // A null ad returns without calling the callback.
        if(ad==null){
            return;
        }
        //设置广告的交互回调
        ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdShow() {
                AdEventTracker.trackShow(codeId);
                // No view is passed because the SDK presents the ad itself.
                callback.onShow(null);
                logger.info("onAdShow");
            }

            @Override
            public void onAdClose() {
                logger.info("onAdClose");
                callback.onClose();
            }

            @Override
            public void onAdVideoBarClick() {
                AdEventTracker.trackClick(codeId);
                logger.info("onAdVideoBarClick");
            }

            @Override
            public void onSkippedVideo() {
                logger.info("onSkippedVideo");
                callback.onClose();
            }

            @Override
            public void onVideoComplete() {
                logger.info("onVideoComplete");
            }
        });
        // Runs before the show call so AdFlowController is notified ahead of the ad appearing.
        AdFlowController.getInstance().beforeFullScreenShow();
        ad.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
    }


    public void loadAd(final Activity activity, final String codeId, final AdLoadCallback callback){
        AdEventTracker.trackRequest(codeId);
        // Asks for a 500 by 500 dp template size and marks the request as a preload.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                //模板广告需要设置期望个性化模板广告的大小,单位dp
                .setExpressViewAcceptedSize(500,500)
                .setSupportDeepLink(true)
                .setOrientation(1)
                .setAdLoadType(TTAdLoadType.PRELOAD)//标注此次的广告请求用途为预加载
                .build();
        //请求广告，对请求回调的广告作渲染处理
        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                logger.info("onError code:{},mesage:{}",code,message);
                AdEventTracker.trackError(codeId);
                callback.onFail();
            }

            // Only logs; showing waits for the cached callback that carries the ad.
            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                logger.info("onFullScreenVideoAdLoad");
            }

            // The overload without an ad just logs.
            @Override
            public void onFullScreenVideoCached() {
                logger.info("onFullScreenVideoCached");
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                logger.info("onFullScreenVideoCached2");
                // Only this overload, which carries the ad, leads to display.
                showAd(activity,ad,callback,codeId);
            }
        });
    }
}
