/*
 * Loads one Pangolin native express ad per request, renders it, and hands the rendered view to the
 * caller through AdLoadCallback.onShow. loadAd sends the request; on a non-empty result it
 * destroys the previously held ad, keeps the first returned ad, binds interaction, dislike and
 * download listeners, and then calls render. Render success or failure arrives on the interaction
 * listener, and load errors, empty results and render failures each become onFail plus an error
 * event. A dislike selection records the time for the code id and reports onDislike.
 */
package com.elvedex.adcenter.providers.pangolin;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.elvedex.AdEventTracker;
import com.elvedex.common.DpConverter;
import com.elvedex.common.base.AppContext;
import com.elvedex.common.utils.SharedPrefsUtils;
import adcallback.AdLoadCallback;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PangolinInfoFlowLoader {

    /**
     * 广告对象
     */
    private TTNativeExpressAd currentAd;


    Logger logger=LoggerFactory.getLogger("PangolinInfoFlowProcider");

    private TTAdNative adNative= TTAdSdk.getAdManager().createAdNative(AppContext.getInstance());


    /**
     * 绑定交互回调
     * @param ad
     */
    private void bindInteraction(
            TTNativeExpressAd ad,
            final String codeId,
            final AdLoadCallback callback){
        // Unlike the other bind methods, a null ad here is reported to the caller as a failure.
        if(ad==null){
            callback.onFail();
            return;
        }
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            //广告展示回调
            @Override
            public void onAdShow(View view, int type) {
                AdEventTracker.trackShow(codeId);
            }

            //广告点击回调
            @Override
            public void onAdClicked(View view, int type) {
                AdEventTracker.trackClick(codeId);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // The rendered express view goes to the caller; this, not onAdShow, is the success
                // path for the callback.
                callback.onShow(view);
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                // A render failure counts both as an error event and as a failure for the caller.
                AdEventTracker.trackError(codeId);
                callback.onFail();
            }
        });
    }

    private void bindDislike(Activity activity, TTNativeExpressAd ad, final String codeId, final AdLoadCallback callback){
        if(ad==null) {
            return;
        }
        ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {

            }

            @Override
            public void onSelected(int position, String value, boolean enforce) {
                // Stores the current time for this code id, then tells the caller the ad was
                // dismissed.
                SharedPrefsUtils.saveDislikeTime(codeId, System.currentTimeMillis());
                callback.onDislike();

            }

            @Override
            public void onCancel() {

            }
        });
    }

    private void bindDownload(final TTNativeExpressAd ad){
        if(ad==null){
            return;
        }
        // Every download event is ignored; the listener is set but its methods are empty.
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {

            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {

            }

            @Override
            public void onInstalled(String fileName, String appName) {
            }
        });
    }


    private PangolinInfoFlowLoader(){
    }

    public static PangolinInfoFlowLoader create(){
        return new PangolinInfoFlowLoader();
    }

    private void destroyCurrentAd(){
        // Any exception from destroy is printed and swallowed so a new ad can still be stored.
        try{
            if(currentAd!=null){
                currentAd.destroy();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void loadAd(final Activity activity, final String codeId, int widthInPixel, final AdLoadCallback callback) {
        logger.info("加载信息流:{}",codeId);

        // widthInPixel is used as dp: for 360 the express size is 360 by 0, and the image size is
        // 360 dp converted to pixels for both width and height.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(DpConverter.dpToPx(AppContext.getInstance(),widthInPixel),DpConverter.dpToPx(AppContext.getInstance(),widthInPixel))
                //模板广告需要设置期望个性化模板广告的大小,单位dp
                .setExpressViewAcceptedSize(widthInPixel,0)
                //要求平台返回的广告数量
                .setAdCount(1)
                .build();

        //请求广告，广告请求回调
        adNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {

            @Override
            public void onError(int code, String msg) {
                logger.info("加载信息流:{},失败，code:{}，msg:{}",codeId,code,msg);
                AdEventTracker.trackError(codeId);
                callback.onFail();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // A null or empty list is handled like a load error.
                if(list==null||list.isEmpty()){
                    logger.info("加载信息流:{},失败，ads 列表为空 ",codeId);
                    AdEventTracker.trackError(codeId);
                    callback.onFail();
                }
                else{
                    // currentAd holds at most one ad per loader; the previous one is destroyed
                    // before it is overwritten, since this field is the only reference the loader
                    // keeps.
                    destroyCurrentAd();
                    currentAd=list.get(0);
                    // Listeners are bound before render is called so its result reaches
                    // onRenderSuccess or onRenderFail.
                    bindInteraction(currentAd,codeId,callback);
                    bindDislike(activity, currentAd,codeId,callback);
                    bindDownload(currentAd);
                    //主动调用
                    currentAd.render();
                }
            }
        });
        // The request event is recorded after the load call is issued, whereas the other loaders
        // record it first.
        AdEventTracker.trackRequest(codeId);
    }


}
