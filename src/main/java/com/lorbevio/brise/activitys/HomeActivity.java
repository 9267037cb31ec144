/*
 * Hosts the home screen: a drawer with a side menu, and a tab bar that switches weather, date
 * detail, air quality and calendar fragments inside one holder view. Tab clicks, deep links, back
 * presses and bus events all go through showFragment, which picks or creates the fragment for a
 * tag. It then hands that fragment to doShowFragment, which hides the previous one and updates
 * currentFragment, and afterwards keeps the drawer lock and the selected tab in step. onCreate
 * wires views, the side menu, view models and the event bus in a fixed order before showing the
 * main fragment, and onDestroy undoes the bus registration and the handlers. Static helpers start
 * this activity from other screens and gate video playback behind a one-time storage permission
 * dialog, whose answers are handled by the separate callback classes.
 */
package com.lorbevio.brise.activitys;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.lorbevio.brise.dialogs.DialogState;
import com.lorbevio.brise.dialogs.PermissionDialog;
import com.lorbevio.brise.events.AqiDetailEvent;
import com.lorbevio.brise.events.JumpCityEvent;
import com.lorbevio.brise.events.LocationPermissionRequestEvent;
import com.lorbevio.brise.events.NotificationSettingsChangedEvent;
import com.lorbevio.brise.events.PushNotificationEvent;
import com.lorbevio.brise.events.RealTimeDetailEvent;
import com.lorbevio.brise.events.WeatherDetailEvent;
import com.lorbevio.brise.fragments.AqiClassStyleFragment;
import com.lorbevio.brise.fragments.AqiFragment;
import com.lorbevio.brise.fragments.DateDetailFragment;
import com.lorbevio.brise.fragments.LeftMenuFragment;
import com.lorbevio.brise.fragments.MainWeatherFragment;
import com.lorbevio.brise.handler.TickHandler;
import com.lorbevio.brise.model.push.PushTagModel;
import com.lorbevio.brise.model.push.OppoPushModel;
import com.lorbevio.brise.presenters.HomePresenter;
import com.lorbevio.brise.utils.ActivityTracker;
import com.lorbevio.brise.utils.AppStartupHelper;
import com.lorbevio.brise.utils.DateUtils;
import com.lorbevio.brise.utils.LocationPermissionUtils;
import com.lorbevio.brise.views.ExitDialog;
import com.lorbevio.brise.views.WeatherAnimationView;
import com.lorbevio.brise.widgets.helper.WidgetHelper;
import com.lorbevio.brise.widgets.notification.NotificationHelper;
import com.lorbevio.brise.widgets.services.AppWidgetUpdateService;
import com.lorbevio.brise.widgets.services.NotificationService;
import com.lorbevio.point.PointTracker;
import com.blankj.utilcode.util.PermissionUtils;
import com.google.android.material.tabs.TabLayout;
import com.hy.mainui.fragments.CalendarFragment;
import com.elvedex.AppLifecycleHelper;
import com.elvedex.addata.AdViewModel;
import com.elvedex.adcenter.advspace.AdSpaceManager;
import com.elvedex.caiyundata.WeatherDataManager;
import com.elvedex.caiyundata.responses.weather.WeatherResponse;
import com.elvedex.city.City;
import com.elvedex.common.DpConverter;
import com.elvedex.common.SpHelper;
import com.elvedex.common.ToastHelper;
import com.elvedex.common.base.AppContext;
import com.elvedex.common.base.BaseActivity;
import com.elvedex.common.base.BaseFragment;
import com.elvedex.common.events.AddWidgetEvent;
import com.elvedex.common.events.AppExitEvent;
import com.elvedex.common.events.HomeActivityEvent;
import com.elvedex.common.events.HomeTab1Event;
import com.elvedex.common.events.ModifyCityEvent;
import com.elvedex.common.events.WidgetRefreshEvent;
import com.elvedex.common.utils.SharedPrefsUtils;
import com.elvedex.events.ExitChFailEvent;
import com.elvedex.events.ExitChSuccessEvent;
import com.elvedex.events.ExitDialogDismissEvent;
import com.elvedex.events.MiniProgramEvent;
import com.elvedex.location.LocationChangedEvent;
import com.elvedex.location.LocationHelper;
import com.elvedex.video.VideoPlayerActivity;
import com.umeng.analytics.MobclickAgent;

import cn.hyweather.module.csj.CsjManager;
import cn.hyweather.module.tts.TtsManager;

import java.io.Serializable;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import adcallback.AdLoadCallback;
import adstates.AdState;
import annotations.NonNullArg;
import pushevents.RegisterEvent;
import reporting.ErrorReporter;
import res.R;

public class HomeActivity extends BaseActivity {
    /**
     * Package-visible and static so LocationPermissionCallback can log under the same name.
     */
    static Logger LOGGER = LoggerFactory.getLogger("HomeActivity");
    /**
     * Request codes matched in onActivityResult; a further code, 131, is matched there as a
     * literal.
     */
    public static final int REQUEST_CODE_NOTIFICATION = 1;
    public static final int REQUEST_CODE_PERMISSION_SETTINGS = 2;
    public static final int REQUEST_CODE_WALLPAPER_GUIDE = 3;
    /**
     * Shared-preferences counter written by the location permission callbacks as their checkCount
     * + 1; checkPermissions seeds it with 0 only when it is absent.
     */
    public static final String KEY_HOME_CHECK_PERMISSION_TIME = "home_check_permiss_time";
    /**
     * Becomes true once the video storage dialog is answered either way; from then on playVideo
     * and playVideoWithCallback skip the dialog even without storage permission.
     */
    static final String KEY_VIDEO_CHECK_PERMISSION = "VIDEO_CHECK_PERMISSION";
    /**
     * Boolean extra set only by startFromFlash; handleIntent reads it to rerun
     * checkNotificationPermission.
     */
    private static final String EXTRA_FROM_FLASH = "INTENT_FROM_FLASH";
    PopupWindow popupWindow;
    DrawerLayout drawerLayout;
    ViewGroup fragmentHolder;
    TabLayout tabLayout;
    /**
     * Read once from the launching intent in onCreate; only action_widget and action_notification
     * are forwarded to the main fragment.
     */
    String action;
    ExitDialog exitDialog;
    /**
     * Created lazily by showFragment for MAIN_FRAGMENT and null before that, which getCurrentCity,
     * getCurrentWeather and several handlers check.
     */
    BaseFragment mainFragment;
    BaseFragment tabDetailFragment;
    /**
     * Holds whichever AQI fragment was last requested; the tab listener compares currentFragment
     * against it for both AQI layouts.
     */
    BaseFragment aqiFragment;
    BaseFragment detailFragment;
    Fragment tempFragment;
    Fragment secondaryFragment;
    BaseFragment calendarFragment;

    /**
     * The fragment last passed to doShowFragment, null until the first show; it is hidden before
     * the next fragment is shown, and the tab listener and onBackPressed compare against it.
     */
    Fragment currentFragment;
    /**
     * Started in onResume, stopped in onStop and set to null in onDestroy, so nothing may touch it
     * after destruction.
     */
    TickHandler uiHandler = new TickHandler(Looper.getMainLooper());
    private AdViewModel adViewModel;
    private OppoPushModel oppoPushModel;
    private PushTagModel pushTagModel;
    /**
     * Runs the delayed tab switch from onWeatherDetail; its queue is cleared in
     * onSaveInstanceState and onDestroy, and onDestroy also sets it to null.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * onCreate overwrites this with the random draw in initBdNewsWeight, so the initial true holds
     * only before that call.
     */
    private boolean bdNewsEnabled = true;
    private LeftMenuFragment leftMenuFragment;
    /**
     * Obtained and initialized in initView and released in onDestroy; onMiniProgramEvent asks it
     * to refresh.
     */
    AppStartupHelper helper;

    private boolean isAuthorized() {
        // Any exception from the settings lookup is treated as not authorized, so the method
        // returns false rather than throwing.
        try {
            return WeatherDataManager.getInstance().getSettings().isEnabled();
        } catch (Exception e) {
            return false;
        }
    }

    private void initViewModels() {
        // Providers are scoped to this activity, so all three models live as long as it does. This
        // must run before any push-tag handler fires, because onLocationChanged, onModifyCityEvent
        // and onOppoPushTagEvent dereference oppoPushModel and pushTagModel.
        this.adViewModel = new ViewModelProvider(this).get(AdViewModel.class);
        this.adViewModel.adState.observe(this, new Observer<AdState>() {
            public void onChanged(AdState adState) {
            }
        });
        this.adViewModel.load();
        this.oppoPushModel = new ViewModelProvider(this).get(OppoPushModel.class);
        this.pushTagModel = new ViewModelProvider(this).get(PushTagModel.class);
    }

    private void showAdDialog() {
        // Loads the ad space for this activity; every listener stage is empty, so the outcome
        // changes no state here.
        AdSpaceManager.show(this, new AdLoadCallback.Listener() {
            public void onLoaded() {
            }

            public void onShow(View view) {
            }

            public void onClose() {
            }
        }).load();
    }

    private void registerEventBus() {
        // EventBus throws when the same subscriber registers twice, so the check makes a repeated
        // call harmless.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
            LOGGER.info("businfo home register");
        }

    }

    private void reportAlive() {
        Map<String, String> params = new HashMap<>();
        // The hour runs from 0 to 23 and gets a suffix character, so at 14:05 the reported value
        // is "14时".
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        params.put("hourInDay", hour + "时");
        PointTracker.trackEvent("app_alive", params);
    }

    private void checkPermissions() {
        // Writes 0 only on first run, so an existing count is never reset.
        SpHelper.putIntIfAbsent(KEY_HOME_CHECK_PERMISSION_TIME, 0);
        boolean permissionReadPhoneState = PermissionUtils.isGranted("android.permission.READ_PHONE_STATE");
        // The phone-state result is stored on every call, true or false.
        SpHelper.putBoolean("hy_read_phone_state", permissionReadPhoneState);
        boolean permissionStorage = PermissionUtils.isGranted("android.permission.WRITE_EXTERNAL_STORAGE");
        // Location counts as granted only when both fine and coarse are granted.
        boolean permissionLocation = PermissionUtils.isGranted("android.permission.ACCESS_FINE_LOCATION") && PermissionUtils.isGranted("android.permission.ACCESS_COARSE_LOCATION");
        LOGGER.info("设备信息：{}", permissionReadPhoneState);
        LOGGER.info("读写磁盘：{}", permissionStorage);
        LOGGER.info("精确位置：{}", permissionLocation);
        // If any of the three is missing, the permission guide is shown; only with all three
        // granted does CsjManager get to make its own request.
        if (!permissionReadPhoneState || !permissionStorage || !permissionLocation) {
            SharedPrefsUtils.showPermissionGuide();
        } else {
            CsjManager.getInstance().requestPermissionIfNecessary(AppContext.getApp());
        }

    }

    private void setupTabs() {
        // The titles are read once, and the listener compares tab text against these strings
        // rather than tab positions.
        String tabTitle1 = this.getString(R.string.tab_1);
        String tabTitle2 = this.getString(R.string.tab_2);
        String tabTitle3 = this.getString(R.string.tab_3);
        this.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            public void onTabSelected(TabLayout.Tab tab) {
                // Because matching is by text, a second tab renamed in initView falls through the
                // first three checks to the calendar branch.
                String titleText = tab.getText().toString();
                if (tabTitle1.equals(titleText)) {
                    // The guard stops a loop: showFragment selects the matching tab, which calls
                    // back here with currentFragment already set to that fragment.
                    if (HomeActivity.this.currentFragment != HomeActivity.this.mainFragment || HomeActivity.this.currentFragment == null) {
                        HomeActivity.this.showFragment("MAIN_FRAGMENT", null);
                    }
                } else if (tabTitle2.equals(titleText)) {
                    if (HomeActivity.this.currentFragment != HomeActivity.this.tabDetailFragment || HomeActivity.this.currentFragment == null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("DATE_INDEX", DateUtils.getDateString(0));
                        HomeActivity.this.showFragment("TabDetailFragment", bundle);
                    }
                } else if (tabTitle3.equals(titleText)) {
                    // The new-UI setting is read at click time, so it decides per click which AQI
                    // layout opens.
                    if (SharedPrefsUtils.isNewUiEnabled()) {
                        if (HomeActivity.this.currentFragment != HomeActivity.this.aqiFragment || HomeActivity.this.currentFragment == null) {
                            HomeActivity.this.showFragment("TabAqiFragmentClassStyle", null);
                        }
                    } else if (HomeActivity.this.currentFragment != HomeActivity.this.aqiFragment || HomeActivity.this.currentFragment == null) {
                        HomeActivity.this.showFragment("AqiAqalityFragment", null);
                    }
                } else if ("万年历".equals(titleText) && (HomeActivity.this.currentFragment != HomeActivity.this.calendarFragment || HomeActivity.this.calendarFragment == null)) {
                    HomeActivity.this.showFragment("CalendarFragment", null);
                }

            }

            public void onTabUnselected(TabLayout.Tab tab) {
            }

            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private void initLeftMenu() {
        this.leftMenuFragment = LeftMenuFragment.newInstance();
        FragmentManager fm = this.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(R.id.left_menu, this.leftMenuFragment);
        // commitNow attaches the menu fragment synchronously, so leftMenuFragment.getActivity()
        // already returns this activity when checkNotificationPermission runs later in onCreate.
        ft.commitNow();
    }

    /**
     * An unknown tag keeps only what findFragmentByTag returned and an empty title, which locks
     * the drawer and selects no tab. Any exception is printed and reported, not rethrown.
     */
    private void showFragment(String tag, Bundle args) {
        try {
            String tabTitle = "";
            FragmentManager fm = this.getSupportFragmentManager();
            // Flushes transactions committed earlier with commitAllowingStateLoss, so the tag
            // lookup below also sees fragments added a moment ago.
            fm.executePendingTransactions();
            Fragment fragment = fm.findFragmentByTag(tag);
            // An already added fragment with this tag is reused; otherwise the cached instance is created if needed
            switch (tag) {
                case "MAIN_FRAGMENT":
                    if (fragment == null) {
                        if (this.mainFragment == null) {
                            this.mainFragment = MainWeatherFragment.newInstance();
                        }

                        fragment = this.mainFragment;
                    }

                    tabTitle = this.getString(R.string.tab_1);
                    break;
                case "TabDetailFragment":
                    if (fragment == null) {
                        if (this.tabDetailFragment == null) {
                            this.tabDetailFragment = DateDetailFragment.newInstance();
                        }

                        fragment = this.tabDetailFragment;
                    }

                    tabTitle = this.getString(R.string.tab_2);
                    break;
                case "AqiAqalityFragment":
                    if (fragment == null) {
                        if (!(this.aqiFragment instanceof AqiFragment)) {
                            this.aqiFragment = AqiFragment.newInstance();
                        }

                        fragment = this.aqiFragment;
                    }

                    tabTitle = this.getString(R.string.tab_3);
                    break;
                // The two AQI tags share aqiFragment; each tag replaces a cached fragment of the
                // other type, so a tag never shows the other style.
                case "TabAqiFragmentClassStyle":
                    if (fragment == null) {
                        if (!(this.aqiFragment instanceof AqiClassStyleFragment)) {
                            this.aqiFragment = AqiClassStyleFragment.newInstance();
                        }

                        fragment = this.aqiFragment;
                    }

                    tabTitle = this.getString(R.string.tab_3);
                    break;
                case "CalendarFragment":
                    // Unlike the other tags, this case ignores the fragment found by tag and
                    // always uses the cached field.
                    if (this.calendarFragment == null) {
                        this.calendarFragment = CalendarFragment.newInstance();
                    }

                    fragment = this.calendarFragment;
                    tabTitle = "万年历";
            }

            this.doShowFragment(fragment, args, tag);
            // The side menu can only be swiped open on the main weather tab.
            if (tabTitle != null && tabTitle.equals(this.getString(R.string.tab_1))) {
                this.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            } else {
                this.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }

            int count = this.tabLayout.getTabCount();

            // Finds the tab whose text equals the title; an already selected tab is left alone.
            // Selecting a tab fires onTabSelected, which returns early because currentFragment
            // already matches.
            for(int i = 0; i < count; ++i) {
                TabLayout.Tab tab = this.tabLayout.getTabAt(i);
                if (tab != null && tab.getText() != null && tab.getText().equals(tabTitle) && !tab.isSelected()) {
                    tab.select();
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorReporter.report("showFragment:" + e.getMessage());
        }

    }

    private void checkNotificationPermission() {
        // When showAutoAddWidgetIfNeeded returns true, the notification settings open; otherwise
        // the add-widget guide is shown.
        if (NotificationHelper.showAutoAddWidgetIfNeeded(this)) {
            NotificationHelper.openNotificationSettings(this.leftMenuFragment.getActivity());
        } else {
            WidgetHelper.showAddWidgetGuide(this);
        }

    }

    /**
     * start, startWithPush and startWithAction finish the calling activity; startFromFlash leaves
     * the caller running.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, HomeActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

    public static void startWithPush(Activity activity, PushNotificationEvent event) {
        Intent intent = new Intent(activity, HomeActivity.class);
        intent.putExtra("PushNotification", event);
        activity.startActivity(intent);
        activity.finish();
    }

    public static void startWithAction(Activity activity, String action) {
        Intent intent = new Intent(activity, HomeActivity.class);
        // An empty action is left out, so onCreate reads null and forwards nothing.
        if (!TextUtils.isEmpty(action)) {
            intent.putExtra("action", action);
        }

        activity.startActivity(intent);
        activity.finish();
    }

    public static void startFromFlash(Activity activity) {
        Intent intent = new Intent(activity, HomeActivity.class);
        intent.putExtra(EXTRA_FROM_FLASH, true);
        activity.startActivity(intent);
    }

    public static void playVideo(FragmentActivity activity, String videoUrl, String videoId) {
        boolean permissionStorage = PermissionUtils.isGranted("android.permission.WRITE_EXTERNAL_STORAGE");
        // For example, a first call without storage shows the dialog, either answer sets the flag
        // and plays, and every later call plays at once.
        if (SpHelper.getBoolean(KEY_VIDEO_CHECK_PERMISSION, false) || permissionStorage) {
            VideoPlayerActivity.start(activity, videoUrl, videoId);
        } else {
            PermissionDialog.show(activity.getSupportFragmentManager(), false, true, false, new PlayVideoPermissionCallback(activity, videoUrl, videoId));
        }

    }

    /**
     * Uses the same gate as playVideo, but playback goes through playVideoNow so that the caller
     * gets a result. callback must be non-null because playVideoNow invokes it directly.
     */
    public static void playVideoWithCallback(FragmentActivity activity, String videoUrl, String videoId, PlayCallback callback) {
        boolean permissionStorage = PermissionUtils.isGranted("android.permission.WRITE_EXTERNAL_STORAGE");
        if (SpHelper.getBoolean(KEY_VIDEO_CHECK_PERMISSION, false) || permissionStorage) {
            playVideoNow(activity, videoUrl, videoId, callback);
        } else {
            PermissionDialog.show(activity.getSupportFragmentManager(), false, true, false, new PlayVideoCallbackPermissionCallback(activity, videoUrl, videoId, callback));
        }

    }

    /**
     * Serves both the launch intent from onCreate and later intents from onNewIntent; only
     * ACTION_VIEW links with a non-empty tab parameter switch tabs.
     */
    private void handleIntent(Intent intent) {
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri uri = intent.getData();
            if (uri != null) {
                try {
                    LOGGER.debug("urlImpl:{}", uri.toString());
                    String tab = uri.getQueryParameter("tab");
                    String cityid = uri.getQueryParameter("cityid");
                    LOGGER.debug("urlImpl,参数解析，tab:{},cityid:{}", tab, cityid);
                    if (!TextUtils.isEmpty(tab)) {
                        // Index 0 maps to the main fragment and 1 to the date detail. Any other
                        // number, such as 2 or 7, maps to the AqiFragment tag whatever the new-UI
                        // setting.
                        int tabIndex = DpConverter.toInt(tab, 0);
                        String tag;
                        if (tabIndex == 0) {
                            tag = "MAIN_FRAGMENT";
                        } else if (tabIndex == 1) {
                            tag = "TabDetailFragment";
                        } else {
                            tag = "AqiAqalityFragment";
                        }

                        Bundle bd = null;
                        // The detail tab opens on today's date string unless a matching city below
                        // replaces the bundle.
                        if (tabIndex == 1) {
                            bd = new Bundle();
                            bd.putString("DATE_INDEX", DateUtils.getDateString(0));
                        }

                        // A matching city id replaces any date bundle with that city's list
                        // position as DATE_INDEX, even for tab 0 or the AQI tag. With cities [A,
                        // B, C] and the id of C, DATE_INDEX becomes "2"; with no match the earlier
                        // bundle stays.
                        if (!TextUtils.isEmpty(cityid) && SharedPrefsUtils.isNotEmpty(WeatherDataManager.getInstance().getCities())) {
                            for(int i = 0; i < WeatherDataManager.getInstance().getCities().size(); ++i) {
                                if (cityid.equals(WeatherDataManager.getInstance().getCities().get(i).getCityId())) {
                                    bd = new Bundle();
                                    bd.putString("DATE_INDEX", i + "");
                                    LOGGER.debug("urlImpl,bundle putIndx:{}", i);
                                    break;
                                }
                            }
                        }

                        this.showFragment(tag, bd);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            LOGGER.info("不是Intent.ACTION_VIEW，action：{} ", intent.getAction());
        }

        // Checked for every intent, not only view links, so a flash launch runs
        // checkNotificationPermission a second time after onCreate's own call.
        boolean fromFlash = intent.getBooleanExtra(EXTRA_FROM_FLASH, false);
        if (fromFlash) {
            this.checkNotificationPermission();
        }

    }

    static void playVideoNow(FragmentActivity activity, String videoUrl, String videoId, PlayCallback callback) {
        // The boolean returned by TtsManager.synthesize for this URL and id is passed straight to
        // callback.onResult.
        boolean granted = TtsManager.getInstance(activity).synthesize(videoUrl, videoId);
        callback.onResult(granted);
    }

    private void doShowFragment(Fragment fragment, Bundle args, String tag) {
        // A null fragment does nothing and leaves currentFragment unchanged.
        if (fragment != null) {
            FragmentManager fm = this.getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            // The hide and the show go into one transaction, so the switch is applied at once.
            // When fragment is already the current one, it is hidden and shown again in the same
            // commit.
            if (this.currentFragment != null) {
                ft.hide(this.currentFragment);
            }

            // currentFragment moves before the commit, so it points at the new fragment even if
            // the commit below throws.
            this.currentFragment = fragment;
            if (args != null) {
                this.currentFragment.setArguments(args);
            }

            try {
                // A fragment that is already added is only shown, because adding it a second time
                // would throw.
                if (this.currentFragment.isAdded() || fm.findFragmentByTag(tag) != null) {
                    // commitAllowingStateLoss lets a switch that comes after onSaveInstanceState
                    // go through instead of throwing; such a change is simply not kept in saved
                    // state.
                    ft.show(this.currentFragment).commitAllowingStateLoss();
                    return;
                }

                // New fragments are added under their tag, which is what lets findFragmentByTag
                // return them on later calls.
                ft.add(R.id.fragment_holder, this.currentFragment, tag).setMaxLifecycle(this.currentFragment, Lifecycle.State.RESUMED).show(this.currentFragment).commitAllowingStateLoss();
            } catch (Exception e) {
                ErrorReporter.report("doShowFragment exception: " + e.getMessage());
            }
        }

    }

    private void initStatusBar() {
        try {
            com.jaeger.library.StatusBarUtil.C(this, this.drawerLayout);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initView() {
        // Any exception is only logged and leaves the remaining fields null. Code later in
        // onCreate, such as initStatusBar, setupTabs and showFragment, relies on drawerLayout and
        // tabLayout being set here.
        try {
            this.fragmentHolder = this.findViewById(R.id.fragment_holder);
            this.helper = AppStartupHelper.getInstance(this);
            this.helper.init();
            this.drawerLayout = this.findViewById(R.id.drawer_layout);
            this.tabLayout = this.findViewById(R.id.tab_layout);
            if (SharedPrefsUtils.isNewUiEnabled()) {
                // With the new UI the second tab gets the calendar title, which routes it to
                // CalendarFragment in the tab listener and in the tab selection inside
                // showFragment.
                this.tabLayout.getTabAt(1).setText("万年历");
            }
        } catch (Exception e) {
            LOGGER.error(".................initView 报错,{}", e);
        }

    }

    private void initWidget() {
    }

    private void initPush() {
    }

    private void initAds() {
    }

    /**
     * Lets the main fragment follow the changed city list again.
     */
    private void onCityListChanged() {
        if (this.mainFragment != null) {
            ((MainWeatherFragment) this.mainFragment).setCity(null);
        }
    }

    /**
     * The drawer on the left holds left_menu.
     */
    public void toggleDrawer() {
        if (this.drawerLayout.isDrawerOpen(Gravity.LEFT)) {
            this.drawerLayout.closeDrawer(Gravity.LEFT);
        } else {
            this.drawerLayout.openDrawer(Gravity.LEFT);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppExitEvent(AppExitEvent event) {
        LOGGER.info("自行了断了");
        this.finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationChanged(LocationChangedEvent event) {
        this.oppoPushModel.refreshAlertTags();
        this.oppoPushModel.refreshImportTags();
        this.pushTagModel.startAlertTags();
        this.pushTagModel.startImportTags();
    }

    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LOGGER.info("onActivityResult,requestCode:{},resultCode{}", requestCode, resultCode);
        // Each request code has one follow-up; unknown codes do nothing beyond the log.
        if (requestCode == REQUEST_CODE_NOTIFICATION) {
            // On return from settings, enabled notifications lead to the notification settings
            // step again and disabled ones to the guide; NotificationSettingsChangedEvent is
            // posted in both cases.
            if (NotificationManagerCompat.from(this).areNotificationsEnabled()) {
                LOGGER.info("onActivityResult,requestCode  openNotification");
                NotificationHelper.openNotificationSettings(this);
            } else {
                NotificationHelper.showNotificationGuide(this);
            }

            EventBus.getDefault().post(new NotificationSettingsChangedEvent());
        } else if (requestCode == 131) {
            HomePresenter.checkWidgetsAndUpdate(this);
        } else if (requestCode == REQUEST_CODE_WALLPAPER_GUIDE) {
            HomePresenter.previewWallpaperIfPermitted(this);
        } else if (requestCode == REQUEST_CODE_PERMISSION_SETTINGS) {
            HomePresenter.checkStorageAndGuide(this);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddWidgetEvent(AddWidgetEvent event) {
        // Does nothing while DialogState.showing is set. The widget prompt runs only on API 26 and
        // newer, and any exception it throws is swallowed.
        if (!DialogState.showing) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    LOGGER.info("onAddWidgetEvent  showAutoAddWidget");
                    NotificationHelper.showAutoAddWidgetIfNeeded(this);
                }
            } catch (Exception e) {
            }
        } else {
            LOGGER.info("onAddWidgetEvent  notifi is showing");
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWidgetRefreshEvent(WidgetRefreshEvent event) {
        // Acts only when the event's city id equals the widget's current city, so a null city or
        // id ignores the event. The widget and the notification are updated independently.
        City c = WidgetHelper.getCurrentCity();
        if (c != null) {
            try {
                if (c.getCityId() != null && c.getCityId().equals(event.cityId)) {
                    if (WidgetHelper.hasWidget(this)) {
                        WidgetHelper.updateWidget(this, c, WeatherDataManager.getInstance().getWeatherResponse(c));
                    }

                    if (NotificationHelper.isNotificationEnabled(this)) {
                        NotificationHelper.updateNotification(this, WeatherDataManager.getInstance().getWeatherResponse(c));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAqiDetail(AqiDetailEvent event) {
        // Always opens the AqiFragment layout, even when the new-UI tab would show the class-style
        // one.
        this.showFragment("AqiAqalityFragment", null);
    }

    /**
     * Back steps down in order: close the drawer, else return to the main tab, else show the exit
     * dialog. super is never called, so back alone never finishes the activity; finishing comes
     * from ExitChSuccessEvent or AppExitEvent.
     */
    public void onBackPressed() {
        if (this.drawerLayout.isDrawerOpen(Gravity.LEFT)) {
            this.drawerLayout.closeDrawer(Gravity.LEFT);
            LOGGER.info("exit -1");
        } else if (this.currentFragment != this.mainFragment) {
            LOGGER.info("exit -2");
            this.showFragment("MAIN_FRAGMENT", null);
        } else {
            // A dialog that is still showing is dismissed first, so at most one exit dialog
            // exists.
            if (this.exitDialog != null && this.exitDialog.isShowing()) {
                this.exitDialog.dismiss();
                this.exitDialog = null;
            }

            this.exitDialog = ExitDialog.show(this);
            this.exitDialog.showAt(this.findViewById(R.id.drawer_layout));
        }

    }

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The order matters here. The bus is registered before RegisterEvent is posted below, and
        // views are looked up before the status bar, side menu and tabs use them. The side menu is
        // attached before checkNotificationPermission reads its activity, and the view models
        // exist before any push-tag handler can run.
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.home_activity);
        SpHelper.putLong("LAST_LAUNCHER_TIME", System.currentTimeMillis());
        this.action = this.getIntent().getStringExtra("action");
        WeatherAnimationView.init();
        this.registerEventBus();
        this.initBdNewsWeight();
        this.initView();
        this.initWidget();
        this.initStatusBar();
        this.initLeftMenu();
        this.initViewModels();
        this.initPush();
        this.checkNotificationPermission();
        this.setupTabs();
        Bundle bdl = null;
        // Only widget and notification launches pass their action on to the main fragment.
        if ("action_widget".equals(this.action) || "action_notification".equals(this.action)) {
            bdl = new Bundle();
            bdl.putString("action", this.action);
            LOGGER.info("widget city");
        }

        Serializable pushNotification = this.getIntent().getSerializableExtra("PushNotification");
        // A push extra wins over the action bundle when both are present, because it replaces bdl.
        if (pushNotification != null && pushNotification instanceof PushNotificationEvent) {
            bdl = new Bundle();
            bdl.putSerializable("PushNotification", pushNotification);
            LOGGER.info("push city");
        }

        // The main fragment is shown before handleIntent, so a deep link to another tab hides it
        // again right after.
        this.showFragment("MAIN_FRAGMENT", bdl);
        this.handleIntent(this.getIntent());
        // Posted from the main thread, so this activity's own onOppoPushTagEvent runs during the
        // post.
        EventBus.getDefault().post(new RegisterEvent());
        this.checkPermissions();
        this.isBdNews();
        AppLifecycleHelper.getInstance().register(this);
        this.reportAlive();
        HomePresenter.setupWallpaperIfNeeded(this);
        this.showAdDialog();
        HomePresenter.checkLocationPermission(this);
    }

    protected void onDestroy() {
        super.onDestroy();

        // All cleanup sits in one try block, so an exception in one step, for instance helper
        // being null after a failed initView, skips every step after it.
        try {
            this.mainHandler.removeCallbacksAndMessages(null);
            // Nothing may use mainHandler after this point.
            this.mainHandler = null;
            WeatherDataManager.getInstance().clear();
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
                LOGGER.info("businfo home unregister");
            }

            if (this.popupWindow != null && this.popupWindow.isShowing()) {
                this.popupWindow.dismiss();
            }

            TtsManager.getInstance(this).release();
            // Uses the same stop sequence as onStop, after which the handler reference is dropped.
            this.uiHandler.setRunning(false);
            this.uiHandler.removeCallbacksAndMessages(null);
            this.uiHandler = null;
            this.helper.release();
            MobclickAgent.onKillProcess(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExitChAppEvent(ExitChSuccessEvent event) {
        if (this.exitDialog != null && this.exitDialog.isShowing()) {
            this.exitDialog.dismiss();
            this.exitDialog = null;
        }

        // The dialog is always closed, but the activity finishes only when the event asks for it.
        if (event.shouldFinish()) {
            this.finish();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExitChFailEvent(ExitChFailEvent event) {
        if (this.exitDialog != null && this.exitDialog.isShowing()) {
            // The error is shown only while the dialog is visible; otherwise the event is dropped.
            this.exitDialog.showError();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExitDialogDismiss(ExitDialogDismissEvent event) {
        if (this.exitDialog != null && this.exitDialog.isShowing()) {
            this.exitDialog.dismiss();
            this.exitDialog = null;
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeActivityEvent(HomeActivityEvent event) {
        try {
            // Acts only when at least one city exists. It then starts HomeActivity again with the
            // flash flag, returns to the main tab, points the main fragment at the first city and
            // closes the drawer. Exceptions are swallowed.
            if (WeatherDataManager.getInstance() != null && SharedPrefsUtils.isNotEmpty(WeatherDataManager.getInstance().getCities())) {
                startFromFlash(this);
                this.showFragment("MAIN_FRAGMENT", null);
                if (this.mainFragment != null) {
                    ((MainWeatherFragment)this.mainFragment).setCity(WeatherDataManager.getInstance().getCities().get(0));
                    LOGGER.info("closeMenu1");
                    this.setDrawerOpen(false);
                }
            }

        } catch (Exception e) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeTab1Event(HomeTab1Event event) {
        try {
            this.showFragment("MAIN_FRAGMENT", null);
        } catch (Exception e) {
            e.printStackTrace();
            ErrorReporter.report("onHomeTab1Event:" + e.getMessage());
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJumpCityEvent(JumpCityEvent event) {
        // Only closes the drawer, and only once the main fragment exists.
        if (this.mainFragment != null) {
            LOGGER.info("closeMenu2");
            this.setDrawerOpen(false);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMiniProgramEvent(MiniProgramEvent event) {
        this.helper.refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onModifyCityEvent(ModifyCityEvent event) {
        LOGGER.info("oNModifyCity begin:{}", System.currentTimeMillis());
        this.onCityListChanged();
        LOGGER.info("修改城市列表");
        // With no cities left, the add-city screen opens.
        if (!SharedPrefsUtils.isNotEmpty(WeatherDataManager.getInstance().getCities())) {
            AddCityActivity.start(this, false);
        }

        LOGGER.info("oNModifyCity end:{}", System.currentTimeMillis());
        // The notification service takes precedence; the widget service starts only when
        // notifications are off and a widget exists.
        if (NotificationHelper.isNotificationEnabled(HomeActivity.this)) {
            Log.e("QRT", "启动NotificationService 城市列表更新触发");
            NotificationService.start(this);
        }else if(WidgetHelper.hasWidget(HomeActivity.this)){
            AppWidgetUpdateService.start(HomeActivity.this);
        }

        this.oppoPushModel.refreshAlertTags();
        this.oppoPushModel.refreshImportTags();
        this.pushTagModel.startAlertTags();
        this.pushTagModel.startImportTags();
        // The drawer closes only when the event asks for it, after the list and the tags have been
        // refreshed.
        if (event.shouldCloseMenu()) {
            this.setDrawerOpen(false);
        }

    }

    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Links that arrive while this activity exists take the same path as the launch intent.
        this.handleIntent(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOppoPushTagEvent(RegisterEvent event) {
        this.oppoPushModel.refreshAlertTags();
        this.oppoPushModel.refreshImportTags();
        this.pushTagModel.startAlertTags();
        this.pushTagModel.startImportTags();
    }

    protected void onPause() {
        super.onPause();
        ActivityTracker.recordPause();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRealTimeDetail(RealTimeDetailEvent event) {
        City c = event.getCity();
        // Only a located city gets a name, made of province, city and district joined with no
        // separator; other cities get an empty name. A null city also passes empty coordinates.
        String cityName = c != null && c.isLocated() ? c.getProvince() + c.getCityName() + c.getDistrict() : "";
        String lat = c != null ? c.getLatitude() : "";
        String lon = c != null ? c.getLongitude() : "";
        RadarMapActivity.start(this, event.getType(), cityName, lat, lon);
    }

    protected void onResume() {
        super.onResume();
        // While notifications are enabled, the notification service is started on every resume.
        if (NotificationHelper.isNotificationEnabled(HomeActivity.this)) {
            Log.e("QRT", "启动NotificationService onResume");
            NotificationService.start(this);
        }
        this.uiHandler.setRunning(true);
        // Clearing first leaves exactly one pending tick, the first one 15000 ms after resume;
        // onStop undoes this.
        this.uiHandler.removeCallbacksAndMessages(null);
        this.uiHandler.sendEmptyMessageDelayed(0, 15000L);

    }

    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Drop the saved fragment state so fragments are not restored on recreation
        bundle.putParcelable("android:support:fragments", null);
        // Delayed tab switches from onWeatherDetail are dropped once state is saved.
        this.mainHandler.removeCallbacksAndMessages(null);
    }

    protected void onStop() {
        super.onStop();
        // On leaving the screen, the widget is refreshed from cached weather for its current city,
        // and so is the notification when it is enabled. Without a city or a cached response, both
        // are left unchanged.
        City c = WidgetHelper.getCurrentCity();
        if (c != null) {
            WeatherResponse response = WeatherDataManager.getInstance().getWeatherResponse(c);
            if (response != null) {
                WidgetHelper.updateWidget(this, c, response);
                if (NotificationHelper.isNotificationEnabled(this)) {
                    NotificationHelper.refreshNotification(this);
                }
            }
        }

        this.uiHandler.setRunning(false);
        this.uiHandler.removeCallbacksAndMessages(null);
        HomePresenter.cleanInvalidCities();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWeatherDetail(final WeatherDetailEvent event) {
        // The tab switch runs 60 ms later on mainHandler rather than inline; any Throwable there
        // is printed, not rethrown. The date index comes from the event.
        this.mainHandler.postDelayed(new Runnable() {
            public void run() {
                try {
                    Bundle bdl = new Bundle();
                    bdl.putString("DATE_INDEX", event.getDateIndex());
                    HomeActivity.this.showFragment("TabDetailFragment", bdl);
                } catch (Throwable e) {
                    e.printStackTrace();
                }

            }
        }, 60L);
    }

    public void setDrawerOpen(boolean open) {
        // Acts only when the requested state differs from the current one, so repeated calls are
        // harmless.
        if (this.drawerLayout.isDrawerOpen(Gravity.LEFT) && !open) {
            this.drawerLayout.closeDrawer(Gravity.LEFT);
        } else if (!this.drawerLayout.isDrawerOpen(Gravity.LEFT) && open) {
            this.drawerLayout.openDrawer(Gravity.LEFT);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void requestLocationPermission(LocationPermissionRequestEvent event) {
        // The dialog appears only when fine or coarse location is missing. Confirm requests both,
        // and a grant shows a toast and starts a fix only if the location service is on; skip and
        // denial do nothing. Unlike the home callbacks, this path never touches the check counter.
        boolean hasAccessLocation = PermissionUtils.isGranted("android.permission.ACCESS_FINE_LOCATION") && PermissionUtils.isGranted("android.permission.ACCESS_COARSE_LOCATION");
        if (!hasAccessLocation) {
            PermissionDialog.show(this.getSupportFragmentManager(), true, false, false, new PermissionDialog.PermissionDialogCallback() {
                public void onSkip() {
                }

                public void onConfirm() {
                    PermissionUtils.permission("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION").callback(new PermissionUtils.FullCallback() {
                        public void onGranted(@NonNull @NonNullArg List<String> permissionsGranted) {
                            ToastHelper.show("正在更新位置信息");
                            if (LocationPermissionUtils.isLocationEnabled()) {
                                LocationHelper.getInstance().startLocation("RequestLocationPermissionEvent");
                            }

                        }

                        public void onDenied(@NonNull @NonNullArg List<String> permissionsDeniedForever, @NonNull @NonNullArg List<String> permissionsDenied) {
                        }
                    }).request();
                }
            });
        }

    }

    public City getCurrentCity() {
        // Returns null until the main fragment exists. The cast holds because mainFragment is only
        // ever assigned a MainWeatherFragment.
        return this.mainFragment != null ? ((MainWeatherFragment)this.mainFragment).getCity() : null;
    }

    public WeatherResponse getCurrentWeather() {
        return this.mainFragment != null ? ((MainWeatherFragment)this.mainFragment).getWeather() : null;
    }

    public void initBdNewsWeight() {
        // Math.random() lies in [0, 1), so with a weight of 0.3 a draw of 0.25 enables and 0.7
        // disables. A weight of 1 or more always enables, and a negative weight never does;
        // onCreate makes the draw once.
        double bdNewsWeight = WeatherDataManager.getInstance().getBdNewsWeight();
        double rad = Math.random();
        LOGGER.info("bdNewsWeight = {},rad={}", bdNewsWeight, rad);
        if (rad <= bdNewsWeight) {
            this.bdNewsEnabled = true;
        } else {
            this.bdNewsEnabled = false;
        }

    }

    public boolean isBdNews() {
        LOGGER.info("isBdNews:{}", this.bdNewsEnabled);
        return this.bdNewsEnabled;
    }

    /**
     * Receives the boolean that playVideoNow gets from the synthesize call.
     */
    public interface PlayCallback {
        void onResult(boolean result);
    }
}
