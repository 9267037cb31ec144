package com.lorbevio.brise.receivers;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.lorbevio.brise.BriseApplication;
import com.lorbevio.brise.ipcmessage.MediaMessageServer;
import com.lorbevio.brise.ipcmessage.ServiceMessageServer;
import com.elvedex.caiyundata.WeatherDataManager;
import com.elvedex.common.base.AppContext;

import java.io.Serializable;

public class ServiceBinderReceiver extends BroadcastReceiver {
    public static final String ACTION = "com.lorbevio.brise.message.action";

    public static void register(BriseApplication application) {
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction(ACTION);
            application.registerReceiver(new ServiceBinderReceiver(), filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static class ConnectionHandler extends Handler {
        ServiceConnection connection;

        public ConnectionHandler(ServiceConnection connection) {
            this.connection = connection;
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (this.connection != null) {
                AppContext.getContext().unbindService(connection);
            }
        }

    }

    private ServiceConnection mediaConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            try {
                Messenger messenger = new Messenger(iBinder);
                Message msg = Message.obtain();
                Bundle bundle = new Bundle();
                bundle.putSerializable("citys", (Serializable) WeatherDataManager.getInstance().getCities());
                bundle.putSerializable("weas", (Serializable) WeatherDataManager.getInstance().getWeathers());

                msg.setData(bundle);
                msg.replyTo = mediaMessenger;
                try {
                    messenger.send(msg);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {

        }
    };
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            try {
                Messenger messenger = new Messenger(iBinder);
                Message msg = Message.obtain();
                Bundle bundle = new Bundle();
                bundle.putSerializable("citys", (Serializable) WeatherDataManager.getInstance().getCities());
                bundle.putSerializable("weas", (Serializable) WeatherDataManager.getInstance().getWeathers());

                msg.setData(bundle);
                msg.replyTo = serviceMessenger;
                try {
                    messenger.send(msg);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {

        }
    };
    private ConnectionHandler mediaHandler = new ConnectionHandler(mediaConnection);

    private ConnectionHandler serviceHandler = new ConnectionHandler(serviceConnection);

    private Messenger mediaMessenger = new Messenger(mediaHandler); 
    
    private Messenger serviceMessenger = new Messenger(serviceHandler); 
    

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent bindIntent = new Intent(context, MediaMessageServer.class);
        AppContext.getContext().bindService(bindIntent, this.mediaConnection, Context.BIND_AUTO_CREATE);

        Intent serviceIntent = new Intent(context, ServiceMessageServer.class);
        AppContext.getContext().bindService(serviceIntent, this.serviceConnection, Context.BIND_AUTO_CREATE);

    }
}
