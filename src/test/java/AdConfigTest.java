import static android.os.Looper.getMainLooper;
import static com.elvedex.models.items.SlotKeys.*;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import androidx.fragment.app.FragmentActivity;
import com.elvedex.AppLifecycleHelper;
import com.elvedex.adcenter.advspace.AdSpaceManager;
import com.elvedex.addata.AdViewModel;
import com.elvedex.common.PrefKeys;
import com.elvedex.common.SpHelper;
import com.elvedex.common.mock.MockManager;
import com.elvedex.common.utils.SharedPrefsUtils;
import com.elvedex.models.ConfigStore;
import com.elvedex.models.items.CenterConfig;
import com.elvedex.models.items.SlotGate;
import com.google.gson.Gson;
import com.lorbevio.brise.activitys.HomeActivity;
import com.lorbevio.brise.utils.AppStartupHelper;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.Callable;
import adcallback.AdLoadCallback;
import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The ad configuration from the server stand-in, the slot gate and the launch ad space. */
@RunWith(RobolectricTestRunner.class)
public class AdConfigTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();
    RpcServer server;
    Path file;
    String full;

    @Before
    public void setUp() throws Exception {
        System.setProperty("rpc.dir", dir.getRoot().getPath());
        server = new RpcServer(0);
        System.clearProperty("rpc.dir");
        server.start();
        file = dir.getRoot().toPath().resolve("center_config.json");
        full = new String(Files.readAllBytes(Paths.get("stubs/server/center_config.json")), UTF_8);
        serve(full);
        SpHelper.putString(PrefKeys.RPC_BASE_URL, "http://127.0.0.1:" + server.getPort() + "/");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    void serve(String json) throws Exception {
        Files.write(file, json.getBytes(UTF_8));
    }

    String record() throws Exception {
        File f = new File(SharedPrefsUtils.getLogPath(getApplication()) + "record");
        return f.exists() ? new String(Files.readAllBytes(f.toPath()), UTF_8) : "";
    }

    void await(Callable<Boolean> c) throws Exception {
        for (int i = 0; i < 200 && !c.call(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(c.call());
    }

    int pops() {
        return ConfigStore.getInstance().getConfig().getTimesPopOneday();
    }

    @Test
    public void fetchStoresOnlyConfigsWithScreenPop() throws Exception {
        new AdViewModel().load();
        await(() -> ConfigStore.getInstance().getConfig() != null);
        assertEquals(3, pops());
        AppStartupHelper helper = AppStartupHelper.getInstance(Robolectric.buildActivity(HomeActivity.class).get());
        serve(full.replace("\"times_pop_oneday\": 3", "\"times_pop_oneday\": 5"));
        helper.refresh();
        await(() -> pops() == 5);
        serve(full.replace("\"screenPop\"", "\"x\""));
        helper.refresh();
        await(() -> record().contains("screenpop is null"));
        serve("{\"times_pop_oneday\": 7}");
        helper.refresh();
        await(() -> record().contains("advSpace is null"));
        assertEquals(5, pops());
    }

    @Test
    public void slotNeedsInsideAndPlacement() {
        SlotGate gate = new SlotGate();
        StringBuilder ids = new StringBuilder();
        for (String k : new String[] {HOME_ICON, HOME_TOP_BIG, ALL_BOT_BIG, ALL_MID_LEFT, EXIT_APP, HOME_MID_THREE, LAUNCHER_APP, HOME_POP, "x"}) {
            ids.append(gate.getSlotId(k)).append(' ');
        }
        assertEquals("948930914 949054869 949055027 949054913 949054847 949055040 949054761 null null ", ids.toString());
        ConfigStore.getInstance().setConfig(new Gson().fromJson(full, CenterConfig.class));
        assertFalse(gate.isSlotEnabled(LAUNCHER_APP));
        gate.setInside(true);
        assertTrue(gate.isSlotEnabled(LAUNCHER_APP));
        assertFalse(gate.isSlotEnabled(HOME_ICON));
        SpHelper.putBoolean(MockManager.KEY_ENABLED, true);
        assertFalse(gate.isSlotEnabled(LAUNCHER_APP));
        SpHelper.putBoolean(MockManager.KEY_INSIDE, true);
        gate.setInside(false);
        assertTrue(gate.isSlotEnabled(LAUNCHER_APP));
    }

    @Test
    public void launchAdLoadsOnlyWhenEnabled() throws Exception {
        ActivityController<FragmentActivity> c = Robolectric.buildActivity(FragmentActivity.class).setup();
        StringBuilder ev = new StringBuilder();
        AdLoadCallback.Listener l = new AdLoadCallback.Listener() {
            public void onLoaded() { ev.append("loaded "); }
            public void onShow(View view) { ev.append("show "); }
            public void onClose() { ev.append("close "); }
        };
        AppLifecycleHelper.getInstance().register(c.get());
        AdSpaceManager.show(c.get(), l).load();
        ConfigStore.getInstance().setConfig(new Gson().fromJson(full, CenterConfig.class));
        AdSpaceManager.show(c.get(), l).load();
        shadowOf(getMainLooper()).idle();
        c.destroy();
        AdSpaceManager.show(c.get(), l).load();
        shadowOf(getMainLooper()).idle();
        assertEquals("loaded show ", ev.toString());
        assertEquals(record().indexOf("point:ad_request"), record().lastIndexOf("point:ad_request"));
    }
}
