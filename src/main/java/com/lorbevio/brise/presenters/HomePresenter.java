/*
 * Static helpers run from the home screen: location-permission prompts spaced 72 hours apart,
 * removal of cities without an id, the wallpaper guide and preview, widget pinning, update checks,
 * and opening a store page or a video in another app. setupWallpaperIfNeeded is the main entry. It
 * may start the wallpaper guide or a preview and return, and only otherwise goes on to
 * checkWidgetsAndUpdate, so widget and update prompts do not run in the same pass. HomeGuideHelper
 * holds the flags that decide whether each prompt may show.
 */
package com.lorbevio.brise.presenters;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.lorbevio.brise.activitys.HomeActivity;
import com.lorbevio.brise.activitys.WallpaperGuideActivity;
import com.lorbevio.brise.dialogs.DialogHelper;
import com.lorbevio.brise.model.WallpaperModel;
import com.lorbevio.brise.wallpapers.VideoWallpaperService;
import com.lorbevio.brise.widgets.helper.WidgetHelper;
import com.blankj.utilcode.util.PermissionUtils;
import com.google.gson.Gson;
import com.elvedex.caiyundata.WeatherDataManager;
import com.elvedex.city.City;
import com.elvedex.common.SpHelper;
import com.elvedex.common.ToastHelper;
import com.elvedex.common.base.AppContext;
import com.elvedex.common.base.BaseActivity;
import com.elvedex.common.utils.SharedPrefsUtils;
import com.elvedex.models.FileLogger;
import com.elvedex.update.UpdateHelper;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import res.R;

public class HomePresenter {

    static Logger log = LoggerFactory.getLogger("HomePresenter");
    /**
     * Preference key holding the time in ms when a location request was first due or last made.
     */
    private static final String locReqTimeKey = "LOC_REQ_TIME";

    /**
     * Opens the storage path of the wallpaper guide only when read access is already granted;
     * otherwise it does nothing.
     */
    public static void checkStorageAndGuide(HomeActivity activity) {
        boolean perm = PermissionUtils.isGranted("android.permission.READ_EXTERNAL_STORAGE");
        log.info("检测sd卡权限:{}", perm);
        if(perm) {
            WallpaperGuideActivity.startWithStorage(activity);
        }
    }

    /**
     * Same permission check, but opens the preview directly.
     */
    public static void previewWallpaperIfPermitted(HomeActivity activity) {
        boolean perm = PermissionUtils.isGranted("android.permission.READ_EXTERNAL_STORAGE");
        HomePresenter.log.error("需要直接预览壁纸，权限:{}", perm);
        if(perm) {
            previewVideoWallpaper(activity);
        }
    }


    /**
     * Asks for location only when a located city exists and neither coarse nor fine permission is
     * granted. The first time, it only records the time. Later calls ask once at least 72 hours
     * have passed since the stored time.
     */
    public static void checkLocationPermission(HomeActivity activity) {

        //开启定位
        boolean localCity = WeatherDataManager.getInstance().hasLocationCity();
        boolean localLocationPermission = PermissionUtils.isGranted("android.permission.ACCESS_COARSE_LOCATION") || PermissionUtils.isGranted("android.permission.ACCESS_FINE_LOCATION");
        log.info("检测定位权限，定位城市：{},权限:{}", localCity, localLocationPermission);
        if(localCity && !localLocationPermission) {
            long reqTime = SpHelper.getLong(locReqTimeKey, -1L);
            if(reqTime == -1) {
                SpHelper.putLong(locReqTimeKey, System.currentTimeMillis());
                log.info("检测定位权限--第一次，记录时间");
                return;
            } else {
                // abs keeps the gap positive if the clock has moved backwards.
                long intervalTime = Math.abs(System.currentTimeMillis()-reqTime);
                // 1000L*60*60*72 is 259,200,000 ms; a call 48 hours after the stored time returns
                // here, one 80 hours after goes on to ask.
                if(intervalTime< 1000L *60*60*72) {
                    log.info("检测定位权限--相差时间少于72hour");

                    return;
                }
            }
            log.info("检测定位权限。。。");

            // Stored before the request, so the next 72-hour gap counts from this prompt whatever
            // the user answers.
            SpHelper.putLong(locReqTimeKey, System.currentTimeMillis());
            PermissionUtils.permission("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION")
                    .callback(new PermissionUtils.SimpleCallback() {
                        @Override
                        public void onGranted() {
                            log.info("检测定位权限--用户同意");

                        }

                        @Override
                        public void onDenied() {
                            log.info("检测定位权限--用户拒绝");


                        }
                    }).request();
        }else {
            log.info("检测定位权限--不用询问");
        }
    }

    /**
     * Removes every saved city whose city id is empty and logs each one as JSON to a file named
     * "clear" in the log path. Cities are collected first and removed afterwards, so the list
     * being looped over is not changed during the loop. Any exception is printed and ignored.
     */
    public static void cleanInvalidCities() {
        try {
            List<City> removeCities = new ArrayList<>();
            List<City> cities = WeatherDataManager.getInstance().getCities();
            if (SharedPrefsUtils.isNotEmpty(cities)) {
                for (City city : cities) {
                    if (TextUtils.isEmpty(city.getCityId())) {
                        removeCities.add(city);
                    }
                }
            }
            if (SharedPrefsUtils.isNotEmpty(removeCities)) {
                Gson gson = new Gson();
                StringBuilder sbd = new StringBuilder();
                sbd.append("清理城市列表：");
                for (City city : removeCities) {
                    WeatherDataManager.getInstance().removeCity(city);
                    sbd.append(gson.toJson(city));
                    sbd.append("-");
                }
                // The text is the prefix followed by each city's JSON and a dash, for example
                // prefix{...}-{...}- for two cities.
                FileLogger.write(sbd.toString(), SharedPrefsUtils.getLogPath(AppContext.getContext()) + "clear");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks packages in order and returns the drawable id for the first installed one, or 0 when
     * none matches.
     */
    public static int getSpiderType() {
        if (SharedPrefsUtils.isAppInstalled(AppContext.getContext(), "com.ss.android.ugc.aweme")) {
            return R.drawable.spider_dy;
        } else if (SharedPrefsUtils.isAppInstalled(AppContext.getContext(), "com.ss.android.ugc.aweme.lite")) {
            return R.drawable.spider_dy;
        } else if (SharedPrefsUtils.isAppInstalled(AppContext.getContext(), "")) {
            return R.drawable.spider_ks;
        } else if (SharedPrefsUtils.isAppInstalled(AppContext.getContext(), "")) {
            return R.drawable.spider_ks;
        }
        return 0;
    }

    /**
     * Shows a loading indicator and clears the wallpaper through the activity-scoped
     * WallpaperModel. When the model posts, the observer hides the loading and notifies
     * WallpaperGuideActivity and HomeGuideHelper. The model always posts, so the loading is hidden
     * whether the clear worked or not.
     */
    public static void previewVideoWallpaper(BaseActivity activity) {

        HomePresenter.log.error("previceVideoWallpaller");
        WallpaperModel model = new ViewModelProvider(activity).get(WallpaperModel.class);
        // A fresh LiveData per preview: the activity's model keeps the last value and observers.
        model.wallpaperCleared = new MutableLiveData<>();
        // Observing with the activity as owner ties the observer to its lifecycle, so it is
        // dropped when the activity is destroyed.
        model.wallpaperCleared.observe(activity, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean done) {
                activity.hideLoading();
                WallpaperGuideActivity.onPreviewReady(activity);
                HomeGuideHelper.onWallpaperPreviewed();
            }
        });
        activity.showLoading("加载中...");
        // The application context is passed so the background thread holds no reference to the
        // activity.
        model.clearWallpaper(AppContext.getContext());
    }

    /**
     * Nothing happens while wallpaper is switched off. A user who has not been guided, is not
     * previewing and is not flagged as needing no wallpaper gets the guide when it is allowed.
     * Otherwise, if no video wallpaper runs and none is set, the preview opens directly, after a
     * storage permission request if needed. Both of these paths return before widgets and updates.
     */
    public static void setupWallpaperIfNeeded(HomeActivity activity) {

        if (SharedPrefsUtils.isWallpaperOff()) {
            return;
        }
        boolean isPreview = VideoWallpaperService.isRunning(activity);
        boolean noNeedWallpaper = SharedPrefsUtils.isNoNeedWallpaper();
        if (isPreview) {
            HomeGuideHelper.onVideoWallpaperRunning();
        }
        // When this condition holds but the guide may not show, the else-if is skipped and control
        // falls through to checkWidgetsAndUpdate.
        if (!WallpaperGuideActivity.isGuided(activity) && !isPreview
                && !noNeedWallpaper) { //是否引导过，是否正在预览，是否设置过壁纸的标记。
            //第一次引导
            if (HomeGuideHelper.canShowWallpaperGuide()) {
                WallpaperGuideActivity.startGuide(activity);
                return;
            }

        } else if (!isPreview && !HomeGuideHelper.hasWallpaper(activity)
                && !noNeedWallpaper && HomeGuideHelper.canShowWallpaperGuide()) {
            boolean perm = PermissionUtils.isGranted("android.permission.READ_EXTERNAL_STORAGE");
            HomePresenter.log.error("需要直接预览壁纸，权限:{}", perm);
            if (perm) {
                previewVideoWallpaper(activity);
            } else {
                HomePresenter.log.error("需要直接预览壁纸--发请求权限");
                PermissionUtils.permission("android.permission.READ_EXTERNAL_STORAGE").callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(@androidx.annotation.NonNull List<String> granted) {
                        HomePresenter.log.error("需要直接预览壁纸--允许");

                        previewVideoWallpaper(activity);
                    }

                    @Override
                    public void onDenied(@androidx.annotation.NonNull List<String> denied, @androidx.annotation.NonNull List<String> quick) {
                        HomePresenter.log.error("需要直接预览壁纸--拒绝");
                        // The custom dialog opens only when storage read access is among the
                        // denied permissions.
                        if (denied != null && denied.contains("android.permission.READ_EXTERNAL_STORAGE")) {
                            HomePresenter.log.error("需要直接预览壁纸--拒绝且不提示，显示自定义");

                            DialogHelper.showPermissionDialog(activity.getSupportFragmentManager(), 3);
                        }
                    }
                }).request();
            }
            // Returns even while the permission request is still pending, so widgets and updates
            // wait for a later pass.
            return;
        }
        checkWidgetsAndUpdate(activity);
    }

    /**
     * Skipped once auto-add is marked done; pinning is tried only on API 26 and later, and its
     * result is only logged.
     */
    private static void addWidgetIfSupported(Activity a) {
        if (HomeGuideHelper.isWidgetAutoAddDone()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            HomeGuideHelper.prepareWidgetAdd(a);
            boolean hasSuccess = WidgetHelper.requestPinWidget(a);
            log.info("自动添加小组件返回值：{}", hasSuccess);

        }
    }

    /**
     * If a widget is needed but missing, this tries to pin one when allowed; if one exists, it
     * records that. Then it runs the update check when both update flags allow it.
     */
    public static void checkWidgetsAndUpdate(HomeActivity activity) {
        if (VideoWallpaperService.isRunning(activity)) {
            HomeGuideHelper.onVideoWallpaperRunning();
        }
        if (WidgetHelper.isWidgetNeeded(activity)) {
            if (!WidgetHelper.hasWidget(activity)) {
                if (HomeGuideHelper.canAddWidget()) {
                    addWidgetIfSupported(activity);
                    // Marked whether or not pinning happened, including on versions below API 26
                    // where nothing is tried.
                    HomeGuideHelper.markWidgetAddTried();
                }
            } else {
                HomeGuideHelper.markWidgetExists();
            }
        }

        if (HomeGuideHelper.needsUpdateCheck()) { //是否需要弹窗
            if (HomeGuideHelper.canShowUpdateCheck()) {//弹窗
                UpdateHelper.checkUpdate(false, activity);
                HomeGuideHelper.markUpdateChecked();
            }
        }
    }

    public static void noOp() {

    }

    /**
     * Builds a market: URI for this app's package and returns false when no activity can handle
     * it. FLAG_ACTIVITY_NEW_TASK lets a non-activity Context start it.
     */
    public static boolean openAppMarket(Context activity) {
        String url = "market://details?id=" + SharedPrefsUtils.getPackageName(AppContext.getContext());
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            activity.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    public static void openDouyinVideo(Context activity, String vid) {
        if (activity == null) {
            return;
        }
        if (TextUtils.isEmpty(vid)) {
            return;
        }
        String url = null;
        try {
            // 尝试使用schema跳转，要求先安装对应APP
            if (SharedPrefsUtils.isAppInstalled(AppContext.getContext(), "com.ss.android.ugc.aweme") && !TextUtils.isEmpty(vid)) {
                url = "snssdk1128://aweme/detail/" + vid;
            } else if (SharedPrefsUtils.isAppInstalled(AppContext.getContext(), "com.ss.android.ugc.aweme.lite") && !TextUtils.isEmpty(vid)) {
                url = "snssdk2329://aweme/detail/" + vid;
            } else if (!SharedPrefsUtils.isAppInstalled(AppContext.getContext(), "")) {
                SharedPrefsUtils.isAppInstalled(AppContext.getContext(), "");
            }
            // url stays null unless one of the first two branches ran.
            if (TextUtils.isEmpty(url)) {
                ToastHelper.show("请安装抖音APP");
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastHelper.show("请安装抖音APP");
        }
    }
}
