package com.lorbevio.brise.utils;

import androidx.lifecycle.ViewModelProvider;

import com.lorbevio.brise.model.CopyAppModel;
import com.lorbevio.brise.model.DatabaseInitModel;
import com.elvedex.common.base.BaseActivity;
import com.elvedex.models.models.ConfigModel;

/**
 * Start-up work of the home screen: the bundled databases, the main app's city and the config.
 * The loading shown while a database is copied is hidden when all three local jobs are done.
 */
public class AppStartupHelper {
    private static AppStartupHelper instance;
    private final BaseActivity activity;
    private final ConfigModel configModel = new ConfigModel();
    private int pending = 3;

    private AppStartupHelper(BaseActivity activity) {
        this.activity = activity;
    }

    public static AppStartupHelper getInstance(BaseActivity activity) {
        if (instance == null || instance.activity != activity) {
            instance = new AppStartupHelper(activity);
        }
        return instance;
    }

    public void init() {
        ViewModelProvider provider = new ViewModelProvider(activity);
        DatabaseInitModel dbModel = provider.get(DatabaseInitModel.class);
        CopyAppModel copyModel = provider.get(CopyAppModel.class);
        dbModel.cityDbReady.observe(activity, ready -> onDone());
        dbModel.calendarDbReady.observe(activity, ready -> onDone());
        copyModel.copyDone.observe(activity, done -> onDone());
        dbModel.initCityDb();
        dbModel.initCalendarDb();
        copyModel.copyMainApp();
        configModel.fetchConfig();
    }

    private void onDone() {
        if (--pending == 0) {
            activity.hideLoading();
        }
    }

    public void refresh() {
        configModel.fetchConfig();
    }

    public void release() {
        if (instance == this) {
            instance = null;
        }
    }
}
