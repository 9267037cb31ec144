// Stand-in for the Pangolin ad SDK's ad loader and ads (the real SDK is not on Maven Central).
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import java.util.ArrayList;
import java.util.List;

class StubAdNative implements TTAdNative {
    private final Context context;

    StubAdNative(Context context) {
        this.context = context;
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private static boolean invalid(AdSlot slot) {
        return slot == null || slot.getCodeId() == null || slot.getCodeId().isEmpty();
    }

    /**
     * These loads never use a network: a non-empty code id always succeeds on a later main-looper
     * pass, and an empty one fails with code -1, whereas the SDK fetches ads from its servers.
     */
    @Override
    public void loadFullScreenVideoAd(final AdSlot slot, final FullScreenVideoAdListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                if (invalid(slot)) {
                    listener.onError(-1, "empty code id");
                    return;
                }
                FullScreenAd ad = new FullScreenAd();
                listener.onFullScreenVideoAdLoad(ad);
                listener.onFullScreenVideoCached();
                listener.onFullScreenVideoCached(ad);
            }
        });
    }

    @Override
    public void loadRewardVideoAd(final AdSlot slot, final RewardVideoAdListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                if (invalid(slot)) {
                    listener.onError(-1, "empty code id");
                    return;
                }
                RewardAd ad = new RewardAd();
                listener.onRewardVideoAdLoad(ad);
                listener.onRewardVideoCached();
                listener.onRewardVideoCached(ad);
            }
        });
    }

    @Override
    public void loadNativeExpressAd(final AdSlot slot, final NativeExpressAdListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                if (invalid(slot)) {
                    listener.onError(-1, "empty code id");
                    return;
                }
                List<TTNativeExpressAd> ads = new ArrayList<>();
                for (int i = 0; i < Math.max(1, slot.getAdCount()); i++) {
                    ads.add(new ExpressAd(context, slot.getExpressViewAcceptedWidth(), slot.getExpressViewAcceptedHeight()));
                }
                listener.onNativeExpressAdLoad(ads);
            }
        });
    }
}

class FullScreenAd implements TTFullScreenVideoAd {
    private FullScreenVideoAdInteractionListener listener;

    @Override
    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener l) {
        listener = l;
    }

    /**
     * Showing only posts onAdShow; no video plays and no close, skip or completion callback
     * follows, unlike the SDK's player.
     */
    @Override
    public void showFullScreenVideoAd(Activity activity, TTAdConstant.RitScenes scene, String sceneName) {
        final FullScreenVideoAdInteractionListener l = listener;
        if (l != null) {
            StubAdNative.post(new Runnable() {
                @Override
                public void run() {
                    l.onAdShow();
                }
            });
        }
    }
}

class RewardAd implements TTRewardVideoAd {
    private RewardAdInteractionListener listener;

    @Override
    public void setRewardAdInteractionListener(RewardAdInteractionListener l) {
        listener = l;
    }

    @Override
    public void showRewardVideoAd(Activity activity, TTAdConstant.RitScenes scene, String sceneName) {
        final RewardAdInteractionListener l = listener;
        if (l != null) {
            StubAdNative.post(new Runnable() {
                @Override
                public void run() {
                    l.onAdShow();
                }
            });
        }
    }
}

class ExpressAd implements TTNativeExpressAd {
    private final Context context;
    private final float width;
    private final float height;
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislike;
    private boolean destroyed;

    ExpressAd(Context context, float width, float height) {
        this.context = context;
        this.width = width;
        this.height = height;
    }

    @Override
    public void setExpressInteractionListener(ExpressAdInteractionListener l) {
        listener = l;
    }

    @Override
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback cb) {
        dislike = cb;
    }

    @Override
    public void setDownloadListener(TTAppDownloadListener l) {
    }

    @Override
    public void render() {
        final ExpressAdInteractionListener l = listener;
        if (l == null) {
            return;
        }
        if (destroyed) {
            l.onRenderFail(null, "ad destroyed", -1);
            return;
        }
        View view = new View(context);
        view.setLayoutParams(new ViewGroup.LayoutParams((int) width, (int) height));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                l.onAdClicked(v, 1);
            }
        });
        // A long click picks the first dislike option at once, where the SDK shows its dislike
        // dialog.
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (dislike != null) {
                    dislike.onSelected(0, "dislike", false);
                }
                return true;
            }
        });
        l.onRenderSuccess(view, width, height);
        l.onAdShow(view, 1);
    }

    @Override
    public void destroy() {
        destroyed = true;
    }
}
