/*
 * Drives a Robolectric-built HomeActivity through its tabs, launch intents, back-button handling,
 * EventBus-driven navigation, periodic tick and start-up work. The tests check visible fragments,
 * drawer state, started intents and files written under the log path. The helpers above the tests
 * read UI state: drawer and tab lookups, a visible-fragment check by tag, the detail page's date
 * index parsed from its text, and an exact-text view search inside the drawer. Each test builds
 * the activity through the inherited open and advances the main looper through idle or post, so
 * assertions see the state after queued work has run. Only the ticker test registers this instance
 * with EventBus, to count tick events.
 */
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.hy.mainui.fragments.CalendarFragment;
import com.lorbevio.brise.activitys.HomeActivity;
import com.lorbevio.brise.activitys.RadarMapActivity;
import com.lorbevio.brise.events.*;
import com.lorbevio.brise.fragments.*;
import com.lorbevio.brise.utils.DateUtils;
import com.lorbevio.brise.widgets.notification.NotificationHelper;
import com.elvedex.caiyundata.WeatherDataManager;
import com.elvedex.city.City;
import com.elvedex.common.SpHelper;
import com.elvedex.common.events.HomeActivityEvent;
import com.elvedex.common.events.HomeTab1Event;
import com.elvedex.common.utils.SharedPrefsUtils;
import com.elvedex.events.*;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import res.R;

/** The home screen's jobs: tabs, starters and deep links, back and exit, event navigation, ticker, start-up work. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest extends HomeTestBase {
    /**
     * Counted by onTick, so it only changes while this instance is registered with EventBus.
     */
    int ticks;

    DrawerLayout drawer() {
        return activity.findViewById(R.id.drawer_layout);
    }

    /**
     * Idles and calls computeScroll three times before reading the state, so the drawer's animated
     * open or close can advance before isDrawerOpen is read.
     */
    boolean drawerOpen() {
        for (int i = 0; i < 3; i++) {
            idle();
            drawer().computeScroll();
        }
        return drawer().isDrawerOpen(Gravity.LEFT);
    }

    TabLayout tabs() {
        return activity.findViewById(R.id.tab_layout);
    }

    /**
     * Clicks the i-th child of the TabLayout cast to ViewGroup, then idles so the fragment swap it
     * triggers has run before callers look the fragment up.
     */
    void tab(int i) {
        ((ViewGroup) tabs()).getChildAt(i).performClick();
        idle();
    }

    /**
     * Fails with the tag as message when no fragment has that tag or it is not visible; otherwise
     * returns it so callers can check its type or arguments.
     */
    Fragment shown(String tag) {
        Fragment f = activity.getSupportFragmentManager().findFragmentByTag(tag);
        assertTrue(tag, f != null && f.isVisible());
        return f;
    }

    String dateIndex() {
        // The detail fragment's root view is a TextView whose text is a fixed prefix and then the
        // index; stripping the prefix leaves only the index, e.g. prefix plus "3" yields "3".
        return ((TextView) shown("TabDetailFragment").getView()).getText().toString().replace("详情 ", "");
    }

    ArrayList<View> find(String text) {
        ArrayList<View> views = new ArrayList<>();
        drawer().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        // findViewsWithText matches substrings without regard to case, so this keeps only views
        // whose whole text equals the query; the cast assumes every match is a TextView.
        views.removeIf(v -> !text.equals(((TextView) v).getText().toString()));
        return views;
    }

    @Subscribe
    public void onTick(TickEvent event) {
        ticks++;
    }

    @Test
    public void tabsShowTheirPagesAndOnlyTheMainTabUnlocksTheDrawer() {
        open(null);
        tab(1);
        assertTrue(shown("TabDetailFragment") instanceof DateDetailFragment);
        // With no date chosen, the detail page shows the index DateUtils.getDateString(0).
        assertEquals(DateUtils.getDateString(0), dateIndex());
        // Off the main tab the drawer is locked closed; once back on tab 0 it is unlocked again.
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer().getDrawerLockMode(Gravity.LEFT));
        tab(2);
        assertTrue(shown("AqiAqalityFragment") instanceof AqiFragment);
        tab(0);
        assertTrue(shown("MAIN_FRAGMENT") instanceof MainWeatherFragment);
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, drawer().getDrawerLockMode(Gravity.LEFT));

        // Setting KEY_NEW_UI and reopening relabels tab 1 and switches tabs 1 and 2 to the
        // calendar and class-style air-quality fragments.
        SpHelper.putBoolean(SharedPrefsUtils.KEY_NEW_UI, true);
        open(null);
        assertEquals("万年历", tabs().getTabAt(1).getText());
        // An AqiDetailEvent is posted first, and the tab clicks that follow still land on the
        // new-UI pages.
        post(new AqiDetailEvent());
        tab(1);
        assertTrue(shown("CalendarFragment") instanceof CalendarFragment);
        tab(2);
        assertTrue(shown("TabAqiFragmentClassStyle") instanceof AqiClassStyleFragment);
    }

    @Test
    public void startersAndDeepLinksReachTheirPages() {
        // Two cities are loaded so that the push starter can select the second one, c2, instead of
        // the first.
        WeatherDataManager.getInstance().setCities(asList(city("c1", false), city("c2", false)));
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        HomeActivity.startWithAction(caller, "action_widget");
        // startWithAction finishes the caller; the intent it started is then used to build a fresh
        // HomeActivity, whose main fragment receives the action as an argument.
        assertTrue(caller.isFinishing());
        open(shadowOf(caller).getNextStartedActivity());
        assertEquals("action_widget", shown("MAIN_FRAGMENT").getArguments().getString("action"));

        HomeActivity.startWithPush(caller, new PushNotificationEvent("c2"));
        open(shadowOf(caller).getNextStartedActivity());
        assertEquals("c2", ((MainWeatherFragment) shown("MAIN_FRAGMENT")).getCity().getCityId());

        // KEY_OPEN is cleared first, so the assertion shows that delivering the splash-start
        // intent through newIntent sets it again.
        SpHelper.putBoolean(NotificationHelper.KEY_OPEN, false);
        HomeActivity.startFromFlash(caller);
        controller.newIntent(shadowOf(caller).getNextStartedActivity());
        assertTrue(SpHelper.getBoolean(NotificationHelper.KEY_OPEN, false));

        // Deep links reach the running activity through newIntent. tab=1 with a known city id
        // opens the detail page at index 1, an unknown id falls back to today's index, and tab=2
        // opens the air-quality page.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("brise://home?tab=1&cityid=c2")));
        idle();
        assertEquals("1", dateIndex());
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("brise://home?tab=1&cityid=none")));
        idle();
        assertEquals(DateUtils.getDateString(0), dateIndex());
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("brise://home?tab=2")));
        idle();
        shown("AqiAqalityFragment");
    }

    @Test
    public void backClosesTheDrawerThenGoesHomeThenAsksToExit() {
        open(null);
        // Back works in order: an open drawer closes first, a non-main tab then returns to the
        // main tab without a prompt, and only on the main tab does back show the exit prompt.
        activity.setDrawerOpen(true);
        assertTrue(drawerOpen());
        activity.onBackPressed();
        assertFalse(drawerOpen());
        tab(1);
        activity.onBackPressed();
        idle();
        shown("MAIN_FRAGMENT");
        assertTrue(find("确定退出吗？").isEmpty());

        activity.onBackPressed();
        assertEquals(1, find("确定退出吗？").size());
        // The failure event adds the retry text while the prompt stays open; the dismiss event
        // then removes the prompt.
        post(new ExitChFailEvent());
        assertEquals(1, find("退出失败，请重试").size());
        post(new ExitDialogDismissEvent());
        assertTrue(find("确定退出吗？").isEmpty());
        activity.onBackPressed();
        // The cancel button and ExitChSuccessEvent(false) each close the prompt without finishing
        // the activity; only the exit button finishes it.
        find("取消").get(0).performClick();
        idle();
        assertTrue(find("确定退出吗？").isEmpty());
        activity.onBackPressed();
        post(new ExitChSuccessEvent(false));
        assertTrue(find("确定退出吗？").isEmpty());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        find("退出").get(0).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void eventsNavigate() throws Exception {
        City located = city("L", true);
        WeatherDataManager.getInstance().setCities(asList(city("c1", false), located));
        open(null);
        // Each WeatherDetailEvent shows the detail page at the index it carries, replacing the
        // previous one.
        post(new WeatherDetailEvent("3"));
        assertEquals("3", dateIndex());
        post(new WeatherDetailEvent("4"));
        assertEquals("4", dateIndex());
        post(new AqiDetailEvent());
        shown("AqiAqalityFragment");
        // The event also selects tab 2 in the TabLayout, not only its fragment.
        assertTrue(tabs().getTabAt(2).isSelected());
        post(new HomeTab1Event());
        shown("MAIN_FRAGMENT");

        // JumpCityEvent and HomeActivityEvent each close an open drawer; HomeActivityEvent also
        // makes c1 the current city and starts an activity with INTENT_FROM_FLASH true.
        activity.toggleDrawer();
        assertTrue(drawerOpen());
        post(new JumpCityEvent());
        assertFalse(drawerOpen());
        activity.toggleDrawer();
        assertTrue(drawerOpen());
        post(new HomeActivityEvent());
        assertFalse(drawerOpen());
        assertEquals("c1", activity.getCurrentCity().getCityId());
        assertTrue(shadowOf(activity).getNextStartedActivity().getBooleanExtra("INTENT_FROM_FLASH", false));

        post(new RealTimeDetailEvent(located, 2));
        Intent radar = shadowOf(activity).getNextStartedActivity();
        assertEquals(RadarMapActivity.class.getName(), radar.getComponent().getClassName());
        // city("L", true) supplies the province, city name and district that join into this name,
        // and the fixed longitude 113.9.
        assertEquals("广东城市L南山", radar.getStringExtra("name"));
        assertEquals("113.9", radar.getStringExtra("lon"));

        // Counts lines equal to logConfig in the record log before and after MiniProgramEvent;
        // exactly one more line means the event triggered one logged config fetch.
        File record = new File(SharedPrefsUtils.getLogPath(activity) + "record");
        long fetches = Files.readAllLines(record.toPath()).stream().filter("logConfig"::equals).count();
        post(new MiniProgramEvent());
        assertEquals(fetches + 1, Files.readAllLines(record.toPath()).stream().filter("logConfig"::equals).count());
    }

    @Test
    public void tickerPostsEvery15SecondsWhileResumed() {
        open(null);
        // Registered after open so only the resumed activity's ticks are counted; the finally
        // block unregisters so later tests do not deliver ticks to this instance.
        EventBus.getDefault().register(this);
        try {
            // One tick per 15 seconds of looper time: 15 s gives 1, 30 s gives 2, and 30 more
            // seconds after pause and stop still give 2.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
            assertEquals(1, ticks);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
            assertEquals(2, ticks);
            controller.pause().stop();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
            assertEquals(2, ticks);
            // Destroyed here and set to null so the base class close does not pause, stop or
            // destroy it again.
            controller.destroy();
            controller = null;
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    @Test
    public void startUpWorkRunsOnCreateAndStop() throws Exception {
        // The wallpaper-off flag is set, and with BD_NEWS_WEIGHT at -1 the test expects isBdNews
        // to be false.
        SpHelper.putBoolean(SharedPrefsUtils.KEY_WALLPAPER_OFF, true);
        SpHelper.putString("BD_NEWS_WEIGHT", "-1");
        // The city with an empty id is dropped when the activity stops, which leaves only c1; the
        // clear log then starts with the cleanup text.
        WeatherDataManager.getInstance().setCities(asList(city("", false), city("c1", false)));
        open(null);
        // With the runtime permissions not granted the permission dialog appears on create; after
        // the four permissions below are granted, a fresh activity shows none.
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("PermissionDialog"));
        assertFalse(activity.isBdNews());
        String logs = SharedPrefsUtils.getLogPath(activity);
        assertTrue(new String(Files.readAllBytes(new File(logs + "record").toPath())).contains("point:app_alive"));
        controller.pause().stop();
        assertEquals(1, WeatherDataManager.getInstance().getCities().size());
        assertEquals("c1", WeatherDataManager.getInstance().getCities().get(0).getCityId());
        assertTrue(new String(Files.readAllBytes(new File(logs + "clear").toPath())).startsWith("清理城市列表："));
        controller.destroy();
        controller = null;

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_PHONE_STATE",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
        open(null);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("PermissionDialog"));
    }
}
