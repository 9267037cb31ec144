/*
 * Runs the Pangolin full-screen, reward and info-flow loaders against the com.bytedance ad classes
 * and checks two traces. The first is the order of AdLoadCallback calls, collected in ev. The
 * second is the ad points written to the record log.
 */
package com.elvedex.adcenter.providers.pangolin;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.elvedex.AdFlowController;
import com.elvedex.common.SpHelper;
import com.elvedex.common.utils.SharedPrefsUtils;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import adcallback.AdLoadCallback;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Pangolin loaders on the ad SDK stand-in: callbacks and tracked points. */
@RunWith(RobolectricTestRunner.class)
public class PangolinLoadersTest {
    Activity act;
    StringBuilder ev = new StringBuilder();
    View view;
    AdLoadCallback cb = new AdLoadCallback() {
        // A null view marks a shown video. A non-null one is a rendered info-flow view, which is
        // kept so the test can click it.
        public void onShow(View v) { view = v; ev.append(v == null ? "show " : "view "); }
        public void onClose() { ev.append("close "); }
        public void onFail() { ev.append("fail "); }
        public void onDislike() { ev.append("dislike "); }
    };

    @Before
    public void setUp() {
        act = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Keeps lines starting with point:ad_ and drops that 9-character prefix, so point:ad_show_f
     * becomes show_f.
     */
    String points() throws Exception {
        StringBuilder b = new StringBuilder();
        for (String l : Files.readAllLines(new File(SharedPrefsUtils.getLogPath(act) + "record").toPath())) {
            if (l.startsWith("point:ad_")) b.append(l.substring(9)).append(' ');
        }
        return b.toString();
    }

    @Test
    public void videoLoadersShowOrFail() throws Exception {
        PangolinFullScreenVideoLoader.create().loadAd(act, "f", cb);
        PangolinRewardVideoLoader.create().loadAd(act, "r", cb);
        PangolinFullScreenVideoLoader.create().loadAd(act, "", cb);
        PangolinRewardVideoLoader.create().loadAd(act, "", cb);
        shadowOf(getMainLooper()).idle();
        // Both empty code ids fail before either video shows. The points list every request first,
        // then the two errors, then show_f and show_r.
        assertEquals("fail fail show show ", ev.toString());
        assertEquals("request_f request_r request_ request_ error_ error_ show_f show_r ", points());
        assertTrue(SpHelper.getLong(AdFlowController.KEY_LAST_FULL_SCREEN, 0) > 0);
    }

    @Test
    public void infoFlowRendersDislikesAndReplaces() throws Exception {
        PangolinInfoFlowLoader loader = PangolinInfoFlowLoader.create();
        loader.loadAd(act, "i", 300, cb);
        shadowOf(getMainLooper()).idle();
        view.performClick();
        view.performLongClick();
        assertTrue(SpHelper.getLong("DISLIKE_TIME_i", 0) > 0);
        // currentAd is private, so reflection keeps the first ad; rendering it after two more
        // loads is expected to fail, giving the final fail and error_i.
        Field f = PangolinInfoFlowLoader.class.getDeclaredField("currentAd");
        f.setAccessible(true);
        TTNativeExpressAd old = (TTNativeExpressAd) f.get(loader);
        loader.loadAd(act, "i", 300, cb);
        loader.loadAd(act, "", 300, cb);
        shadowOf(getMainLooper()).idle();
        old.render();
        assertEquals("view dislike view fail fail ", ev.toString());
        assertEquals("request_i show_i click_i request_i request_ show_i error_ error_i ", points());
    }
}
