/*
 * Makes sure two bundled databases, a city one and a calendar one, are ready, each reporting
 * through its own LiveData. Each init method asks DbStatusHelper whether the file is ready under
 * its status key. If it is, the method posts true at once. Otherwise it shows a loading indicator
 * on the current activity, copies the database on a new thread and posts the copy result. The two
 * methods do not depend on each other and can run at the same time.
 */
package com.lorbevio.brise.model;

import androidx.lifecycle.MutableLiveData;

import com.elvedex.common.ActivityStack;
import com.elvedex.common.DbStatusHelper;
import com.elvedex.common.base.BaseActivity;
import com.elvedex.common.base.BaseModel;

public class DatabaseInitModel extends BaseModel {

    /**
     * Posted true when the database was already ready, otherwise whatever copyDb returned, so
     * false means the copy reported failure.
     */
    public MutableLiveData<Boolean> cityDbReady = new MutableLiveData<>();
    public MutableLiveData<Boolean> calendarDbReady = new MutableLiveData<>();

    public DatabaseInitModel() {

    }

    public void initCityDb() {
        boolean dbReady = DbStatusHelper.getInstance().isDbReady("city_220212.db", "DB_STATUS_WEATHER_201201");
        if(!dbReady) {
            // The loading indicator appears only when the top activity is a BaseActivity;
            // otherwise the copy runs without one.
            if(ActivityStack.getInstance().getCurrentActivity() != null
                    && ActivityStack.getInstance().getCurrentActivity() instanceof BaseActivity){
                ((BaseActivity)(ActivityStack.getInstance().getCurrentActivity())).showLoading("初始化中");
            }
            // The copy runs off the calling thread, so the caller returns before the result is
            // posted.
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    boolean result = DbStatusHelper.getInstance().copyDb("city_220212.db", "DB_STATUS_WEATHER_201201");
                    cityDbReady.postValue(result);
                }
            }.start();
        } else {
            cityDbReady.postValue(true);
        }
    }

    public void initCalendarDb() {
        // Same flow as initCityDb, for the calendar file and its own status key.
        boolean dbReady = DbStatusHelper.getInstance().isDbReady("calendar.db", "DB_STATUS_Huangli_201104");
        if(!dbReady )   {
            if(ActivityStack.getInstance().getCurrentActivity() != null
                    && ActivityStack.getInstance().getCurrentActivity() instanceof BaseActivity){
                ((BaseActivity)(ActivityStack.getInstance().getCurrentActivity())).showLoading("初始化中");
            }
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    boolean result = DbStatusHelper.getInstance().copyDb("calendar.db", "DB_STATUS_Huangli_201104");
                    calendarDbReady.postValue(result);
                }
            }.start();
        }else {
            calendarDbReady.postValue(true);
        }
    }


}
