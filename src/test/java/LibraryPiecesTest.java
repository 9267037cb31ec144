/*
 * Calls library-facing helpers directly, without starting the app. It checks an event builder that
 * merges parameters and reports to every added sink, and a native loader that records its failure.
 * It also checks device tests that read Build fields and system properties, and Gson parsing of a
 * config into models that keep their defaults and survive Java serialization. Assertions read
 * return values or static fields.
 */
import static org.junit.Assert.*;

import android.os.Build;
import app.abr.NativeLoader;
import app.event.EventBuilder;
import app.model.AuthToken;
import com.bytedance.sdk.dp.proguard.ak.a_2;
import com.drarivio.utils.BuildUtils;
import com.elvedex.models.items.AdPlan;
import com.elvedex.models.items.AliasVersion;
import com.elvedex.models.items.CenterConfig;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSystemProperties;

/** The pieces that callers outside the app use. */
@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesTest {
    @Test
    public void eventReachesEverySinkWithItsDefaultsLast() throws Exception {
        List<String> seen = new ArrayList<>();
        // The first sink records the event name and parameter JSON, the second only the name, so
        // the list shows that both sinks ran in the order they were added.
        a_2 first = (event, params) -> seen.add("1 " + event + " " + params);
        a_2 second = (event, params) -> seen.add("2 " + event);
        EventBuilder.create("news", "show", "feed", null)
                .putInt("i", 1).putInt("", 9).putLong("l", 2L).putString("s", "").putString("", "x")
                .putString("end_type", "mine").putValue("v", true)
                .putAll(new JSONObject("{\"a\":\"b\",\"\":3}"))
                .addSinks(first).addSinks(second).report();
        // Expected result: entries with empty keys and the empty string value are absent, end_type
        // reads inside rather than the mine that was put, and sdk_version, category, open_scene
        // and partner_type follow the caller's keys.
        assertEquals("[1 show {\"i\":1,\"l\":2,\"end_type\":\"inside\",\"v\":true,\"a\":\"b\","
                + "\"sdk_version\":\"2.9.1.8\",\"category\":\"news\",\"open_scene\":\"feed\","
                + "\"partner_type\":\"news\"}, 2 show]", seen.toString());

        seen.clear();
        // An end_type passed in the map to create is kept and appears as the last key.
        EventBuilder.create("news", "click", "feed",
                Collections.singletonMap("end_type", "outside")).addSinks(first).report();
        assertTrue(seen.get(0), seen.get(0).endsWith("\"end_type\":\"outside\"}"));
    }

    @Test
    public void missingNativeLibraryIsRecordedAndTriedAgain() {
        // With no native library available the load fails, loaded stays false and loadError names
        // the library. Clearing loadError and calling again shows that the second call tries again
        // and records the error anew.
        NativeLoader.loadNativeLibrary();
        assertFalse(NativeLoader.loaded);
        assertTrue(NativeLoader.loadError, NativeLoader.loadError.contains("abrmodule"));
        NativeLoader.loadError = "";
        NativeLoader.loadNativeLibrary();
        assertFalse(NativeLoader.loaded);
        assertTrue(NativeLoader.loadError.contains("abrmodule"));
    }

    @Test
    public void deviceChecksReadBuildAndProperties() {
        assertEquals(Build.VERSION.SDK_INT, BuildUtils.getSdkCode(), 0);
        assertFalse(BuildUtils.isEmui());
        // The value E still reads as false, while EmotionUI_12.0 reads as true.
        ShadowSystemProperties.override("ro.build.version.emui", "E");
        assertFalse(BuildUtils.isEmui());
        ShadowSystemProperties.override("ro.build.version.emui", "EmotionUI_12.0");
        assertTrue(BuildUtils.isEmui());
        assertFalse(BuildUtils.isHarmonyOs());
        // Manufacturer XIAOMI matches but Redmi does not; the separate UI check turns true only
        // once its version property is set.
        ShadowBuild.setManufacturer("XIAOMI");
        assertTrue(BuildUtils.isXiaomi());
        ShadowBuild.setManufacturer("Redmi");
        assertFalse(BuildUtils.isXiaomi());
        assertFalse(BuildUtils.isMiui());
        ShadowSystemProperties.override("ro.miui.ui.version.name", "V14");
        assertTrue(BuildUtils.isMiui());
    }

    @Test
    public void configJsonKeepsDefaultsForAbsentKeys() throws Exception {
        Gson gson = new Gson();
        // The JSON holds only a few keys; the asserts show that absent fields keep the model
        // defaults, such as 0 for the start hour, false for the other global flags, and 28, 28,
        // 29, 28 for the alias versions not given.
        CenterConfig config = gson.fromJson("{\"times_pop_oneday\":3,\"global_hw_open\":true,"
                + "\"aliasVersion\":{\"miui\":30},\"off_noob_version\":{},\"advSpace\":{\"exitApp\":"
                + "{\"name\":\"exitApp\",\"planB\":{\"advProvider2\":\"csj\",\"weight\":0.5}}}}",
                CenterConfig.class);
        assertEquals(3, config.getTimesPopOneday());
        assertEquals(0, config.getHourStartPopNoob());
        assertTrue(config.getGlobalHwOpen());
        assertFalse(config.getGlobalMiOpen() || config.getGlobalOpOpen()
                || config.getGlobalVvOpen() || config.getGlobalOtherOpen());
        AliasVersion alias = config.getAliasVersion();
        assertEquals("30 28 28 29 28", alias.getMiui() + " " + alias.getHarmony() + " "
                + alias.getEmui() + " " + alias.getOppo() + " " + alias.getVivo());
        assertNotNull(config.getOffNoobVersion());
        AdPlan exit = config.getAdvSpace().getExitApp();
        assertEquals("exitApp", exit.getName());
        // planA is absent from the JSON and stays null; screenPop is null because the advSpace
        // object omits it.
        assertNull(exit.getPlanA());
        assertEquals("csj", exit.getPlanB().getAdvProvider2());
        assertEquals(0.5f, exit.getPlanB().getWeight(), 0);
        assertNull(config.getAdvSpace().getScreenPop());
        // Round-trips the config through Java serialization to show that the nested models
        // serialize and keep their parsed values.
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        new java.io.ObjectOutputStream(bytes).writeObject(config);
        CenterConfig copy = (CenterConfig) new java.io.ObjectInputStream(new java.io.ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals(30, (int) copy.getAliasVersion().getMiui());
        assertEquals("csj", copy.getAdvSpace().getExitApp().getPlanB().getAdvProvider2());
        assertEquals("t1", gson.fromJson("{\"token\":\"t1\"}", AuthToken.class).getToken());
    }
}
