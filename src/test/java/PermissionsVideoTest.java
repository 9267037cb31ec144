/*
 * Runs HomeActivity's video playback, location requests, permission guide and wallpaper setup
 * while granting and denying runtime permissions through the application shadow. setUp grants all
 * five permissions and opens the activity, so each test starts from the granted state and denies
 * only what it needs. answer clicks a button on the dialog tagged PermissionDialog. next drains
 * for-result intents until one matches an action or a class name. Results are read from those
 * intents, from preferences through SpHelper, from spoken TTS text and from the tags the RpcServer
 * received.
 */
import static android.Manifest.permission.*;
import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.graphics.*;
import android.location.*;
import android.os.Looper;
import android.provider.Settings;
import androidx.fragment.app.DialogFragment;
import cn.hyweather.module.tts.TtsManager;
import com.elvedex.caiyundata.WeatherDataManager;
import com.elvedex.city.City;
import com.elvedex.common.*;
import com.elvedex.common.utils.SharedPrefsUtils;
import com.lorbevio.brise.activitys.*;
import com.lorbevio.brise.events.LocationPermissionRequestEvent;
import com.lorbevio.brise.presenters.*;
import java.util.*;
import java.util.function.BooleanSupplier;
import org.greenrobot.eventbus.EventBus;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** Video, location and wallpaper jobs of HomeActivity behind their permission gates. */
@RunWith(RobolectricTestRunner.class)
public class PermissionsVideoTest extends HomeTestBase {
    static final String GUIDE = WallpaperGuideActivity.class.getName();
    Application app = RuntimeEnvironment.getApplication();
    ShadowApplication sa = shadowOf(app);
    HomeActivity act;

    @Before
    public void setUp() {
        sa.grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE, ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION, READ_PHONE_STATE);
        open(null);
        act = activity;
    }

    void answer(int button) {
        idle();
        ((AlertDialog) ((DialogFragment) act.getSupportFragmentManager().findFragmentByTag("PermissionDialog")).getDialog()).getButton(button).performClick();
        idle();
    }

    IntentForResult next(String s) {
        // Every non-matching intent is consumed along the way, so each later call only sees newer
        // launches; null means the queue ran out.
        for (IntentForResult r; (r = shadowOf(act).getNextStartedActivityForResult()) != null; ) {
            if (s.equals(r.intent.getAction()) || r.intent.getComponent() != null && s.equals(r.intent.getComponent().getClassName())) return r;
        }
        return null;
    }

    String played() {
        IntentForResult r = next("com.elvedex.video.VideoPlayerActivity");
        // URL and id are joined, e.g. u1 and 1 give u11, so one string checks both extras.
        return r == null ? null : r.intent.getStringExtra("video_url") + r.intent.getStringExtra("video_id");
    }

    void waitFor(BooleanSupplier done) throws Exception {
        // waitUntil only stops polling, so the assertion afterwards turns a timeout into a
        // failure.
        waitUntil(done);
        assertTrue(done.getAsBoolean());
    }

    void previewed() throws Exception {
        // The latest dialog must be a showing ProgressDialog; once it hides, the live wallpaper
        // chooser intent must name the video wallpaper service.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof ProgressDialog && loading.isShowing());
        waitFor(() -> !loading.isShowing());
        assertEquals("com.lorbevio.brise.wallpapers.VideoWallpaperService",
                next(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER).intent.<android.content.ComponentName>getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT).getClassName());
    }

    @Test
    public void playVideo() {
        // With storage granted the player starts at once. With it denied nothing starts until the
        // positive answer, and the next call plays without asking.
        HomeActivity.playVideo(act, "u1", "1");
        assertEquals("u11", played());
        sa.denyPermissions(WRITE_EXTERNAL_STORAGE);
        HomeActivity.playVideo(act, "u2", "2");
        assertNull(played());
        answer(BUTTON_POSITIVE);
        assertEquals("u22", played());
        HomeActivity.playVideo(act, "u3", "3");
        assertEquals("u33", played());
        // Setting VIDEO_CHECK_PERMISSION to false makes the next call ask again; the negative
        // answer still plays and sets the flag back to true.
        SpHelper.putBoolean("VIDEO_CHECK_PERMISSION", false);
        HomeActivity.playVideo(act, "u4", "4");
        answer(BUTTON_NEGATIVE);
        assertEquals("u44", played());
        assertTrue(SpHelper.getBoolean("VIDEO_CHECK_PERMISSION", false));
    }

    @Test
    public void playVideoWithCallback() {
        // TTS is released first, so the last TextToSpeech instance is one made during this test
        // and its spoken list holds exactly t1 to t4.
        TtsManager.getInstance(app).release();
        List<Boolean> got = new ArrayList<>();
        HomeActivity.playVideoWithCallback(act, "t1", "1", got::add);
        sa.denyPermissions(WRITE_EXTERNAL_STORAGE);
        HomeActivity.playVideoWithCallback(act, "t2", "2", got::add);
        // While the dialog is open the second callback has not fired; it fires after the positive
        // answer, and every callback, including the one after the negative answer, receives true.
        assertEquals(1, got.size());
        sa.grantPermissions(WRITE_EXTERNAL_STORAGE);
        answer(BUTTON_POSITIVE);
        sa.denyPermissions(WRITE_EXTERNAL_STORAGE);
        SpHelper.putBoolean("VIDEO_CHECK_PERMISSION", false);
        HomeActivity.playVideoWithCallback(act, "t3", "3", got::add);
        answer(BUTTON_NEGATIVE);
        HomeActivity.playVideoWithCallback(act, "t4", "4", got::add);
        assertEquals(asList(true, true, true, true), got);
        assertEquals(asList("t1", "t2", "t3", "t4"), shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getSpokenTextList());
    }

    @Test
    public void locationRequest() throws Exception {
        // ANDROID_ID and the push register id are the keys under which the server files the two
        // tag sets.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "dev1");
        SpHelper.putString(PrefKeys.PUSH_REGISTER_ID, "reg1");
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(39.9);
        l.setLongitude(116.4);
        // Simulated location at 39.9, 116.4; the located city id is built as longitude then
        // latitude, 116.4,39.9.
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(l);
        EventBus.getDefault().post(new LocationPermissionRequestEvent());
        idle();
        // With location granted, the request event shows no dialog.
        assertNull(act.getSupportFragmentManager().findFragmentByTag("PermissionDialog"));
        // The permission is denied when the event is posted and granted before the answer, so the
        // positive click finds it held and the update starts, as the toast shows.
        sa.denyPermissions(ACCESS_COARSE_LOCATION);
        EventBus.getDefault().post(new LocationPermissionRequestEvent());
        sa.grantPermissions(ACCESS_COARSE_LOCATION);
        answer(BUTTON_POSITIVE);
        assertEquals("正在更新位置信息", ShadowToast.getTextOfLatestToast());
        City c = WeatherDataManager.getInstance().getCities().get(0);
        assertTrue(c.isLocated() && c.getCityId().equals("116.4,39.9"));
        // Tag uploads finish off the main looper, so the test polls until both arrive, then checks
        // that each carries the located city id.
        waitFor(() -> server.tags("dev1").containsKey("hw/alert_tag") && server.tags("reg1").containsKey("oppo/alert_tag"));
        assertEquals(c.getCityId(), server.tags("dev1").get("hw/alert_tag").get("cityId"));
        assertEquals(c.getCityId(), server.tags("reg1").get("oppo/alert_tag").get("cityId"));
    }

    @Test
    public void permissionGuideCountsAnswersAndLocatesWhenServicesAreOn() {
        ShadowLocationManager lm = shadowOf(app.getSystemService(LocationManager.class));
        lm.simulateLocation(new Location(LocationManager.GPS_PROVIDER));
        lm.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        // Three launches with phone-state denied at open: the stored answer count reads 1, 2, 3
        // after each answer, and only the third, with GPS enabled and the network provider off,
        // adds a located city.
        for (int answer = 1; answer <= 3; answer++) {
            sa.denyPermissions(READ_PHONE_STATE);
            open(null);
            act = activity;
            sa.grantPermissions(READ_PHONE_STATE);
            lm.setProviderEnabled(LocationManager.GPS_PROVIDER, answer == 3);
            answer(answer == 1 ? BUTTON_NEGATIVE : BUTTON_POSITIVE);
            assertEquals(answer, SpHelper.getInt("home_check_permiss_time", -1));
            assertEquals(answer == 3, !WeatherDataManager.getInstance().getCities().isEmpty());
        }
    }

    @Test
    public void locationAskedOncePer72Hours() {
        // 259,200,000 ms is 72 hours. A stamp one minute short of 72 hours old is left as it is,
        // so no new request is made; one a millisecond past 72 hours is replaced with the current
        // time.
        long h72 = 259_200_000L;
        sa.denyPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
        // A located city and denied location permissions make checkLocationPermission record
        // LOC_REQ_TIME.
        WeatherDataManager.getInstance().setCities(asList(new City("c", null, true, "", "", "", "", "")));
        HomePresenter.checkLocationPermission(act);
        long first = SpHelper.getLong("LOC_REQ_TIME", -1);
        assertTrue(first > 0);
        SpHelper.putLong("LOC_REQ_TIME", first - h72 + 60_000);
        HomePresenter.checkLocationPermission(act);
        assertEquals(first - h72 + 60_000, SpHelper.getLong("LOC_REQ_TIME", -1));
        SpHelper.putLong("LOC_REQ_TIME", first - h72 - 1);
        HomePresenter.checkLocationPermission(act);
        assertTrue(SpHelper.getLong("LOC_REQ_TIME", -1) >= first);
    }

    @Test
    public void wallpaperSetup() throws Exception {
        // Opening the activity in setUp already launched the guide for result with
        // REQUEST_CODE_WALLPAPER_GUIDE.
        assertEquals(HomeActivity.REQUEST_CODE_WALLPAPER_GUIDE, next(GUIDE).requestCode);
        // With the wallpaper-off flag set nothing starts and the update check stays pending; with
        // it cleared, setup previews the wallpaper and a further call clears needsUpdateCheck.
        SpHelper.putBoolean(SharedPrefsUtils.KEY_WALLPAPER_OFF, true);
        HomePresenter.setupWallpaperIfNeeded(act);
        assertNull(shadowOf(act).peekNextStartedActivityForResult());
        assertTrue(HomeGuideHelper.needsUpdateCheck());
        SpHelper.putBoolean(SharedPrefsUtils.KEY_WALLPAPER_OFF, false);
        HomePresenter.setupWallpaperIfNeeded(act);
        previewed();
        HomePresenter.setupWallpaperIfNeeded(act);
        assertFalse(HomeGuideHelper.needsUpdateCheck());
        HomePresenter.previewVideoWallpaper(act);
        previewed();
        // previewed consumed the one chooser intent the preview started, so none is left.
        assertNull(next(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER));
    }

    @Test
    public void wallpaperDeniedGoesThroughSettings() throws Exception {
        // With storage denied, the positive answer opens the app details settings for
        // REQUEST_CODE_PERMISSION_SETTINGS; returning with storage granted launches the guide with
        // storage true, and the guide's result leads to the preview.
        sa.denyPermissions(READ_EXTERNAL_STORAGE);
        HomePresenter.setupWallpaperIfNeeded(act);
        answer(BUTTON_POSITIVE);
        IntentForResult settings = next(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        assertEquals(HomeActivity.REQUEST_CODE_PERMISSION_SETTINGS, settings.requestCode);
        sa.grantPermissions(READ_EXTERNAL_STORAGE);
        shadowOf(act).receiveResult(settings.intent, Activity.RESULT_OK, null);
        IntentForResult guide = next(GUIDE);
        assertTrue(guide.intent.getBooleanExtra("storage", false));
        shadowOf(act).receiveResult(guide.intent, Activity.RESULT_OK, null);
        previewed();
    }
}
