/*
 * Bound service that receives Messenger messages and copies any city list and weather map they
 * carry into WeatherDataManager. It then sends an empty reply to confirm receipt.
 */
package com.lorbevio.brise.ipcmessage;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import com.elvedex.caiyundata.WeatherDataManager;
import com.elvedex.caiyundata.responses.weather.WeatherResponse;
import com.elvedex.city.City;

import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Takes the cities ("citys") and weathers ("weas") sent to it into WeatherDataManager and
 * answers the sender.
 */
public class MediaMessageServer extends Service {
    static Logger logger = LoggerFactory.getLogger("MessageServer");

    /**
     * The handler runs on the main looper, so messages are applied to WeatherDataManager one at a
     * time on the main thread.
     */
    private final Messenger messenger = new Messenger(new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            Bundle data = msg.getData();
            // Without the app's class loader, the Bundle cannot rebuild City and WeatherResponse
            // objects sent from another process.
            data.setClassLoader(getClassLoader());
            List<City> cities = (List<City>) data.getSerializable("citys");
            Map<String, WeatherResponse> weathers = (Map<String, WeatherResponse>) data.getSerializable("weas");
            // Each part is optional; a missing key leaves that part of WeatherDataManager as it
            // was.
            if (cities != null) {
                WeatherDataManager.getInstance().setCities(cities);
            }
            if (weathers != null) {
                WeatherDataManager.getInstance().setWeathers(weathers);
            }
            try {
                // A sender with no replyTo causes a NullPointerException here, which is caught and
                // logged like a failed send.
                msg.replyTo.send(Message.obtain());
            } catch (Exception e) {
                logger.error("reply failed", e);
            }
        }
    });

    @Override
    public IBinder onBind(Intent intent) {
        return messenger.getBinder();
    }
}
