package adcallback;

import android.view.View;

/**
 * What an ad loader reports to its caller.
 */
public interface AdLoadCallback {
    void onShow(View view);

    void onClose();

    void onFail();

    void onDislike();

    /**
     * What a screen that shows an ad space hears.
     */
    interface Listener {
        void onLoaded();

        void onShow(View view);

        void onClose();
    }
}
