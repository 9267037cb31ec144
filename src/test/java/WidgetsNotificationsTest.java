/*
 * Drives HomeActivity under Robolectric and checks widget pinning and content, the update offer,
 * the weather notification and its guide, and the city-change events. Before each test, quietStart
 * grants four permissions and sets the wallpaper-off preference. Each test then combines shadow
 * setup of system services with app calls and events sent through post, and asserts on widget
 * views, notifications, started intents and preferences. The weather helper feeds city data and
 * the text helper reads the views.
 */
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lorbevio.brise.activitys.AddCityActivity;
import com.lorbevio.brise.activitys.HomeActivity;
import com.lorbevio.brise.dialogs.DialogState;
import com.lorbevio.brise.presenters.HomePresenter;
import com.lorbevio.brise.widgets.WeatherWidgetProvider;
import com.lorbevio.brise.widgets.helper.WidgetHelper;
import com.lorbevio.brise.widgets.notification.NotificationHelper;
import com.lorbevio.brise.widgets.services.AppWidgetUpdateService;
import com.lorbevio.brise.widgets.services.NotificationService;
import com.elvedex.HuaweiPush;
import com.elvedex.caiyundata.WeatherDataManager;
import com.elvedex.caiyundata.responses.weather.WeatherResponse;
import com.elvedex.common.SpHelper;
import com.elvedex.common.events.AddWidgetEvent;
import com.elvedex.common.events.ModifyCityEvent;
import com.elvedex.common.events.WidgetRefreshEvent;
import com.elvedex.common.utils.SharedPrefsUtils;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import res.R;

/** Widget, notification, update check and city-list changes of the home screen. */
@RunWith(RobolectricTestRunner.class)
public class WidgetsNotificationsTest extends HomeTestBase {
    Application app;

    @Before
    public void quietStart() {
        app = RuntimeEnvironment.getApplication();
        // Grants are recorded on the shadow application, so checkSelfPermission on this context
        // reports these four as granted.
        shadowOf(app).grantPermissions("android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
        SpHelper.putBoolean(SharedPrefsUtils.KEY_WALLPAPER_OFF, true);
    }

    /**
     * Passes the data manager a map holding only this city, parsed by Gson into WeatherResponse;
     * the tests pair {"weather":"晴","temperature":23} with the expected text 晴 23°.
     */
    static void weather(String cityId, String json) {
        WeatherDataManager.getInstance().setWeathers(Collections.singletonMap(cityId, new Gson().fromJson(json, WeatherResponse.class)));
    }

    /**
     * The cast is unchecked, so id must name a TextView inside view; a missing id makes
     * findViewById return null and getText throw NullPointerException.
     */
    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void checkWidgetsPinsOneThenRecordsItAndOffersANewerVersion() throws Exception {
        // Restarts the local server with rpc.dir naming a fresh temp folder whose version.json
        // holds versionCode 2; the property is set only around startServer.
        server.stop();
        java.nio.file.Path dir = java.nio.file.Files.createTempDirectory("rpc");
        java.nio.file.Files.write(dir.resolve("version.json"), "{\"versionCode\":2}".getBytes());
        System.setProperty("rpc.dir", dir.toString());
        startServer();
        System.clearProperty("rpc.dir");
        open(null);
        shadowOf(AppWidgetManager.getInstance(app)).setRequestPinAppWidgetSupported(true);
        WeatherDataManager.getInstance().setCities(asList(city("c1", false)));

        // Captured before the check, so the wait can tell when a newer dialog, the update offer,
        // becomes the latest.
        AlertDialog loading = ShadowAlertDialog.getLatestAlertDialog();
        HomePresenter.checkWidgetsAndUpdate(activity);
        assertTrue(WidgetHelper.hasWidget(app));
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != loading);
        // Accepting is expected to start a market intent for details?id=com.example.app once idle
        // has run the posted work.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=com.example.app", market.getDataString());
        // With activity checks on, a started intent must resolve to an installed activity, and
        // none handles the market URI here, so openAppMarket is expected to report false.
        shadowOf(app).checkActivities(true);
        assertFalse(HomePresenter.openAppMarket(activity));

        HomePresenter.checkWidgetsAndUpdate(activity);
        assertTrue(SpHelper.getBoolean("WIDGET_EXISTS", false));
    }

    @Test
    public void widgetFollowsTheCurrentCityWeather() {
        // The shadow creates a widget of this provider with the weather layout and returns its id,
        // and getViewFor gives the view last pushed for that id.
        int id = shadowOf(AppWidgetManager.getInstance(app)).createWidget(WeatherWidgetProvider.class, R.layout.widget_weather);
        WeatherDataManager.getInstance().setCities(asList(city("c1", false)));
        weather("c1", "{\"weather\":\"晴\",\"temperature\":23}");
        open(null);
        controller.pause().stop();
        View widget = shadowOf(AppWidgetManager.getInstance(app)).getViewFor(id);
        assertEquals("城市c1", text(widget, R.id.widget_city));
        assertEquals("晴 23°", text(widget, R.id.widget_weather));

        // New weather alone does not change the widget: a refresh for c2 is expected to leave 晴
        // 23°, and only the refresh for c1 brings 雨 18°.
        weather("c1", "{\"weather\":\"雨\",\"temperature\":18}");
        post(new WidgetRefreshEvent("c2"));
        assertEquals("晴 23°", text(widget, R.id.widget_weather));
        post(new WidgetRefreshEvent("c1"));
        assertEquals("雨 18°", text(widget, R.id.widget_weather));

        weather("c1", "{\"weather\":\"阴\",\"temperature\":20}");
        // start only queues the service intent and Robolectric does not run it, so the test builds
        // the service from that intent and calls create and startCommand itself.
        AppWidgetUpdateService.start(app);
        Robolectric.buildService(AppWidgetUpdateService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        assertEquals("阴 20°", text(widget, R.id.widget_weather));
    }

    @Test
    public void notificationIsSwitchedOnShownAndGuided() {
        open(null);
        assertTrue(NotificationHelper.isNotificationEnabled(app));
        assertEquals(NotificationService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        WeatherDataManager.getInstance().setCities(asList(city("c1", false)));
        weather("c1", "{\"weather\":\"晴\",\"temperature\":23}");
        post(new WidgetRefreshEvent("c1"));
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // get(0) needs at least one notification; the first is expected on channel weather with
        // the widget's title and text.
        Notification n = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("weather", n.getChannelId());
        assertEquals("城市c1", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("晴 23°", n.extras.getString(Notification.EXTRA_TEXT));

        shadowOf(AppWidgetManager.getInstance(app)).setRequestPinAppWidgetSupported(true);
        // While DialogState.showing is true, AddWidgetEvent is expected to pin nothing; clearing
        // it lets the same event pin a widget.
        DialogState.showing = true;
        post(new AddWidgetEvent());
        assertFalse(WidgetHelper.hasWidget(app));
        DialogState.showing = false;
        post(new AddWidgetEvent());
        assertTrue(WidgetHelper.hasWidget(app));

        // With the open flag false and system notifications off, the guide's positive button is
        // expected to open the app notification settings for a result.
        SpHelper.putBoolean(NotificationHelper.KEY_OPEN, false);
        shadowOf(manager).setNotificationsEnabled(false);
        NotificationHelper.showNotificationGuide(activity);
        AlertDialog guide = ShadowAlertDialog.getLatestAlertDialog();
        guide.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        // A result while notifications are still off is expected to show a new dialog; once they
        // are enabled, the same result leaves them reported enabled.
        shadowOf(activity).receiveResult(settings, 0, null);
        assertNotSame(guide, ShadowAlertDialog.getLatestAlertDialog());
        shadowOf(manager).setNotificationsEnabled(true);
        shadowOf(activity).receiveResult(settings, 0, null);
        assertTrue(NotificationHelper.isNotificationEnabled(app));
    }

    @Test
    public void modifyCityEventAddsACityRefreshesAndSendsTags() throws Exception {
        open(null);
        // With the drawer open, ModifyCityEvent(true) is expected to open AddCityActivity, queue
        // NotificationService and hide left_menu.
        activity.setDrawerOpen(true);
        post(new ModifyCityEvent(true));
        assertEquals(AddCityActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(NotificationService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertFalse(activity.findViewById(R.id.left_menu).isShown());

        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "dev1");
        SpHelper.putBoolean(NotificationHelper.KEY_OPEN, false);
        shadowOf(AppWidgetManager.getInstance(app)).createWidget(WeatherWidgetProvider.class, R.layout.widget_weather);
        WeatherDataManager.getInstance().setCities(asList(city("c1", false)));
        // Clearing the queue leaves only services started by ModifyCityEvent(false), so the next
        // one read must be AppWidgetUpdateService.
        shadowOf(app).clearStartedServices();
        post(new ModifyCityEvent(false));
        assertEquals(AppWidgetUpdateService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // Tags reach the server asynchronously, so the test polls until two are stored for the
        // device; hw/alert_tag must carry cityId c1.
        waitUntil(() -> server.tags(HuaweiPush.getDid(app)).size() == 2);
        assertEquals("c1", server.tags("dev1").get("hw/alert_tag").get("cityId"));
    }
}
