/*
 * Declares the contract for a live-entrance feature: it is configured with a
 * DPSdkConfig.LiveConfig and an activity context, loads entrances through an
 * ILiveEntranceCallback, builds entrance views and widgets, and then works on a given entrance
 * view to attach, detach, mute, update or observe it through LiveData.
 */
package app.live;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.dp.IDPWidgetFactory;

public interface LiveEntrance {

    boolean isEnabled();

    void configure(@NonNull DPSdkConfig.LiveConfig config, @NonNull Context activityContext);

    void loadEntrance(@NonNull Context activityContext,
                      @NonNull IDPWidgetFactory.ILiveEntranceCallback callback);

    void updateInfo(@Nullable View entranceView, @Nullable String headsetUrl,
                    @Nullable String cover, @Nullable String appId,
                    @Nullable String deeplinkInfoSource,
                    boolean isDramaCompleted, boolean isEpisodeCompleted,
                    boolean isEpisodePurchased);

    /**
     * May return null and accepts a null context and type, so callers must check the result before
     * attaching it.
     */
    @Nullable
    View createView(@Nullable Context context, @Nullable String type, int w, int h, int maxW);

    @Nullable
    View createEntranceView(@Nullable Context context, int w, int h);

    @Nullable
    EntranceWidget createWidget(@Nullable Context context, @NonNull String style, @NonNull String type);

    void attachView(@Nullable View view);

    void detachView(@Nullable View view);

    void addListener(@NonNull LiveEntranceListener listener);

    void setMuted(@Nullable View entranceView, boolean isDeeplink);

    @Nullable
    LiveData getLiveStatus(@Nullable View entranceView);

    @Nullable
    LiveData liveDataFor(@Nullable View entranceView);
}
