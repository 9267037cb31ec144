/*
 * Covers the city content provider and copying from a main app, database set-up at start, the
 * screen-event receiver, retries of the brise activity, city and weather sync through two bound
 * services, and the uninstall shortcut. The helpers share the main looper: idle advances its
 * clock, waitFor polls real time against it, and send broadcasts and then runs due tasks. setUp
 * clears WeatherDataManager before every test.
 */
package com.lorbevio.brise;

import static android.content.Intent.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.content.pm.*;
import android.database.*;
import android.net.Uri;
import android.os.Looper;
import com.elvedex.caiyundata.*;
import com.elvedex.caiyundata.responses.weather.WeatherResponse;
import com.elvedex.city.City;
import com.elvedex.common.*;
import com.elvedex.common.utils.SharedPrefsUtils;
import com.elvedex.models.*;
import com.elvedex.models.items.CenterConfig;
import com.lorbevio.brise.activitys.*;
import com.lorbevio.brise.ipcmessage.*;
import com.lorbevio.brise.model.*;
import com.lorbevio.brise.presenters.*;
import com.lorbevio.brise.providers.*;
import com.lorbevio.brise.receivers.*;
import com.lorbevio.brise.services.*;
import java.net.ServerSocket;
import java.nio.file.*;
import java.time.Duration;
import java.util.*;
import java.util.function.BooleanSupplier;
import com.google.gson.Gson;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.*;
import org.robolectric.shadows.*;

/** City sharing, start-up data and the background brise work. */
@RunWith(RobolectricTestRunner.class)
public class StartupBackgroundTest {
    Application app = RuntimeEnvironment.getApplication();
    ShadowApplication sa = shadowOf(app);

    /**
     * Answers every query with one row whose city column is the queried authority, so the stored
     * city shows which provider was read; last keeps the cursor so the test can check that it was
     * closed.
     */
    public static class MainApp extends ContentProvider {
        static MatrixCursor last;
        public boolean onCreate() { return true; }
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            MatrixCursor c = last = new MatrixCursor(new String[] {"city"});
            c.addRow(new Object[] {u.getAuthority()});
            return c;
        }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void setUp() {
        WeatherDataManager.getInstance().clear();
    }

    /**
     * Advances the main looper clock by ms and runs the tasks due by then; idle(0) runs only what
     * is already due.
     */
    void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Runs up to 200 rounds of 50 ms sleep plus 50 ms of looper time, about 10 seconds; the final
     * assert fails if done is still false.
     */
    void waitFor(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle(50);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Takes the next started activity off the queue, so each call sees a new one; null means none
     * was started.
     */
    String started() {
        Intent i = sa.getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    String log() throws Exception {
        return new String(Files.readAllBytes(Paths.get(SharedPrefsUtils.getLogPath(app) + "record")), "UTF-8");
    }

    void send(String action) {
        app.sendBroadcast(new Intent(action));
        idle(0);
    }

    @Test
    public void providerSharesCityAndCopyReadsMainAppOnce() throws Exception {
        Uri uri = Uri.parse("content://com.example.app.SimpleProvider");
        CityStore.saveCity("hz");
        Cursor c = app.getContentResolver().query(uri, null, null, null, null);
        assertEquals(1, c.getCount());
        c.moveToFirst();
        assertEquals("hz", c.getString(c.getColumnIndex("city")));
        // An update without a city value is expected to keep hz; adding city=sz changes it.
        ContentValues v = new ContentValues();
        v.put("name", "x");
        app.getContentResolver().update(uri, v, null, null);
        assertEquals("hz", CityStore.getCity());
        v.put("city", "sz");
        app.getContentResolver().update(uri, v, null, null);
        assertEquals("sz", CityStore.getCity());

        // MainApp answers at the installed package's provider authority, so copyMainApp is
        // expected to store that authority as the city.
        PackageInfo main = new PackageInfo();
        main.packageName = "com.ting.weather.exact";
        shadowOf(app.getPackageManager()).installPackage(main);
        Robolectric.setupContentProvider(MainApp.class, "com.ting.weather.exact.provider");
        CopyAppModel copy = new CopyAppModel();
        copy.copyMainApp();
        waitFor(() -> Boolean.TRUE.equals(copy.copyDone.getValue()));
        assertEquals("com.ting.weather.exact.provider", CityStore.getCity());
        // With a city already saved, a second copy is expected to report done after one idle and
        // keep sz.
        CityStore.saveCity("sz");
        CopyAppModel again = new CopyAppModel();
        again.copyMainApp();
        idle(0);
        assertTrue(again.copyDone.getValue());
        assertEquals("sz", CityStore.getCity());

        ProviderInfo p = new ProviderInfo();
        p.authority = PrimaryContentReader.AUTHORITY;
        p.packageName = p.name = main.packageName;
        shadowOf(app.getPackageManager()).addOrUpdateProvider(p);
        Robolectric.setupContentProvider(MainApp.class, PrimaryContentReader.AUTHORITY);
        ContentReader.create().readCity(app);
        assertEquals(PrimaryContentReader.AUTHORITY, CityStore.getCity());
        assertTrue(MainApp.last.isClosed());
    }

    @Test
    public void startupCopiesDatabasesAndHidesLoading() throws Exception {
        // Port 0 picks a free port and closing it leaves nothing listening, so calls to this RPC
        // base URL are refused.
        ServerSocket closed = new ServerSocket(0);
        SpHelper.putString(PrefKeys.RPC_BASE_URL, "http://127.0.0.1:" + closed.getLocalPort() + "/");
        closed.close();
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        // get() needs a shown ProgressDialog; after it hides, both database files must be
        // non-empty and a second init must report both ready.
        Dialog loading = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof ProgressDialog).findFirst().get();
        waitFor(() -> !loading.isShowing());
        assertTrue(app.getDatabasePath("city_220212.db").length() > 0 && app.getDatabasePath("calendar.db").length() > 0);
        DatabaseInitModel again = new DatabaseInitModel();
        again.initCityDb();
        again.initCalendarDb();
        idle(0);
        assertTrue(again.cityDbReady.getValue() && again.calendarDbReady.getValue());
        home.destroy();
    }

    @Test
    public void receiverGatesScreenEvents() throws Exception {
        // With the default config the log is expected to contain 全局关; with both switches on and an
        // EMUI version set, user present is expected to log 华为黑名单命中 and not user present.
        send(ACTION_SCREEN_ON);
        assertTrue(log().contains("全局关"));
        CenterConfig cfg = new CenterConfig();
        cfg.setGlobalOtherOpen(true);
        cfg.setGlobalHwOpen(true);
        ConfigStore.getInstance().setConfig(cfg);
        ShadowSystemProperties.override("ro.build.version.emui", "EmotionUI_10");
        send(ACTION_USER_PRESENT);
        assertTrue(log().contains("华为黑名单命中"));
        assertFalse(log().contains("user present"));
        ShadowSystemProperties.override("ro.build.version.emui", "");
        // After onFailed, screen off and on plus a minute of looper time start nothing. Only user
        // present starts BriseActivity, and it stops doing so once NoobStateReceiver reports true.
        BriseScheduler.onFailed();
        send(ACTION_SCREEN_OFF);
        send(ACTION_SCREEN_ON);
        idle(60_000);
        assertNull(started());
        assertTrue(log().contains("screen off\nscreen on"));
        send(ACTION_USER_PRESENT);
        assertEquals(BriseActivity.class.getName(), started());
        NoobStateReceiver.getInstance().update(true);
        send(ACTION_USER_PRESENT);
        assertNull(started());
    }

    @Test
    public void briseRetriesUntilLimitThenSucceeds() {
        BriseController.getInstance().startBrise(app);
        // Each round expects BriseActivity started and, after a false report, status n % 4: 1, 2,
        // 3, then 0 on the fourth. 31 seconds of looper time pass between rounds.
        for (int n = 1; n <= 4; n++) {
            assertEquals(BriseActivity.class.getName(), started());
            NoobStateReceiver.getInstance().update(false);
            assertEquals(n % 4, SettingsModel.getInstance().getBriseStatus());
            idle(31_000);
        }
        // After four rounds nothing starts and the over-limit time is stored. Building the next
        // started BriseActivity is expected to record success and leave nothing due.
        assertNull(started());
        assertTrue(SpHelper.getLong(BriseResultRecorder.KEY_OVER_LIMIT, 0) > 0);
        BriseController.getInstance().startBrise(app);
        Robolectric.buildActivity(BriseActivity.class, sa.getNextStartedActivity()).setup();
        assertTrue(SpHelper.getLong(BriseResultRecorder.KEY_LAST_SUCCESS, 0) > 0);
        assertFalse(BriseScheduler.isDue());
    }

    @Test
    public void binderReceiverSendsCitiesAndWeathersToEachServer() {
        List<Class<? extends Service>> servers = asList(MediaMessageServer.class, ServiceMessageServer.class);
        for (Class<? extends Service> s : servers) {
            for (Class<? extends Service> t : servers) {
                // Server s is bound with the binder from its own onBind; the other class gets a
                // null binder.
                sa.setComponentNameAndServiceForBindServiceForIntent(new Intent(app, t), new ComponentName(app, t), t == s ? Robolectric.buildService(t).create().get().onBind(null) : null);
            }
            // City id and temperature come from the class name: MediaMessageServer has 18 letters,
            // so its weather reads 晴 18°, and ServiceMessageServer's reads 晴 20°.
            String id = s.getSimpleName();
            WeatherDataManager.getInstance().setCities(asList(new City(id, null, false, "", "", "", "", "")));
            WeatherDataManager.getInstance().setWeathers(Collections.singletonMap(id, new Gson().fromJson("{weather:晴,temperature:" + id.length() + "}", WeatherResponse.class)));
            // With CITIES and WEATHERS blanked, the manager must still return the city and weather
            // after clear(), so a pass shows the broadcast round trip stored them.
            SpHelper.putString("CITIES", null);
            SpHelper.putString("WEATHERS", null);
            send(ServiceBinderReceiver.ACTION);
            // Only s is reachable; a reply unbinds its connection and each new bind rebinds both.
            assertEquals(1, sa.getUnboundServiceConnections().size());
            WeatherDataManager.getInstance().clear();
            assertEquals(id, WeatherDataManager.getInstance().getCities().get(0).getCityId());
            assertEquals("晴 " + id.length() + "°", WeatherDataManager.getInstance().getWeathers().get(id).getSummary());
        }
    }

    @Test
    public void uninstallShortcutAddedOnceAndRemoved() {
        // Enabling twice must leave one dynamic shortcut, app_uninstall, opening
        // AppUninstallActivity; disabling must remove it.
        ShortcutManager sm = app.getSystemService(ShortcutManager.class);
        UninstallShortcutHelper.setShortcutEnabled(true);
        UninstallShortcutHelper.setShortcutEnabled(true);
        assertEquals(1, sm.getDynamicShortcuts().size());
        ShortcutInfo s = sm.getDynamicShortcuts().get(0);
        assertEquals("app_uninstall", s.getId());
        assertEquals(AppUninstallActivity.class.getName(), s.getIntent().getComponent().getClassName());
        UninstallShortcutHelper.setShortcutEnabled(false);
        assertTrue(sm.getDynamicShortcuts().isEmpty());
    }
}
