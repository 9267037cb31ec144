/*
 * Starts an RpcServer on a free loopback port before each test, points the RPC base URL preference
 * at it and clears the weather data; after each test it tears down any open activity and stops the
 * server. open closes any previous activity, then builds a HomeActivity through its full setup
 * lifecycle. idle and post advance the main looper by half a second of virtual time so queued work
 * runs.
 */
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.lorbevio.brise.activitys.HomeActivity;
import com.elvedex.caiyundata.WeatherDataManager;
import com.elvedex.city.City;
import com.elvedex.common.PrefKeys;
import com.elvedex.common.SpHelper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The server stand-in on a loopback port, and a HomeActivity built and torn down as the app runs it. */
public abstract class HomeTestBase {
    RpcServer server;
    ActivityController<HomeActivity> controller;
    HomeActivity activity;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the server choose a free port, which is read back through getPort.
        server = new RpcServer(0);
        server.start();
        SpHelper.putString(PrefKeys.RPC_BASE_URL, "http://127.0.0.1:" + server.getPort() + "/");
        WeatherDataManager.getInstance().clear();
    }

    @After
    public void stopServer() {
        close();
        server.stop();
    }

    void close() {
        // Tests that destroy the activity themselves set controller to null, so it is not torn
        // down twice.
        if (controller != null) {
            controller.pause().stop().destroy();
            controller = null;
        }
    }

    void open(Intent intent) {
        close();
        controller = Robolectric.buildActivity(HomeActivity.class, intent).setup();
        activity = controller.get();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    static void post(Object event) {
        EventBus.getDefault().post(event);
        idle();
    }

    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // Polls up to 200 times at 50 ms, about 10 seconds, and idles on each pass; it returns
        // silently on timeout, so callers must assert afterwards.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
    }

    static City city(String id, boolean located) {
        // The id is reused with an r prefix for the second field and inside the city name; the
        // coordinates are fixed.
        return new City(id, "r" + id, located, "广东", "城市" + id, "南山", "22.5", "113.9");
    }
}
