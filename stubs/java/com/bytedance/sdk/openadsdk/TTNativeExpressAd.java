// Stand-in for the Pangolin ad SDK's TTNativeExpressAd (the real SDK is not on Maven Central).
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;

public interface TTNativeExpressAd {
    void setExpressInteractionListener(ExpressAdInteractionListener l);

    void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback cb);

    void setDownloadListener(TTAppDownloadListener l);

    void render();

    void destroy();

    interface ExpressAdInteractionListener {
        void onAdShow(View view, int type);

        void onAdClicked(View view, int type);

        void onRenderSuccess(View view, float width, float height);

        void onRenderFail(View view, String msg, int code);
    }
}
