/*
 * Checks that push registration sends alert and import tags to the RpcServer under both the device
 * id and the push register id. It also checks that sending moves past a host that refuses
 * connections, and that an empty host list yields an error instead. tag polls the server until a
 * path appears for a device key and returns the received map as text, or null on timeout. setUp
 * fixes ANDROID_ID so the device-keyed tags arrive under a known key.
 */
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.provider.Settings;
import com.elvedex.caiyundata.WeatherDataManager;
import com.elvedex.city.City;
import com.elvedex.common.PrefKeys;
import com.elvedex.common.SpHelper;
import com.elvedex.oppoimpl.OppoPush;
import com.lorbevio.brise.model.push.OppoPushModel;
import com.lorbevio.brise.model.push.PushTagModel;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.Map;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

/** Push registration and the Oppo and Huawei tags, sent to the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PushTagsTest extends HomeTestBase {
    /**
     * Unlocated city 101 with r1 as its second id; tags built from it carry cityId 101 and
     * districtId r1.
     */
    City first = new City("101", "r1", false, "P", "A", "d", "1", "2");

    @Before
    public void setUp() {
        Settings.Secure.putString(getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "dev");
    }

    String tag(String device, String path) throws Exception {
        waitUntil(() -> server.tags(device).containsKey(path));
        Map<String, String> t = server.tags(device).get(path);
        // Map.toString gives the braced form compared below; null means the tag never arrived
        // within the wait.
        return t == null ? null : t.toString();
    }

    @Test
    public void registerEventSendsTagsFromHome() throws Exception {
        open(null);
        // With located city 102 in the list, the tags use it, and r2 appears as township or
        // townId; the register-id alert tag also carries districtId r1 from the first city.
        WeatherDataManager.getInstance().setCities(Arrays.asList(first, new City("102", "r2", true, "P", "B", "e", "3", "4")));
        ShadowBuild.setManufacturer("OPPO");
        OppoPush.getInstance().init(getApplication(), false);
        // init runs its work on the main looper, so the looper is idled before the register id is
        // read.
        shadowOf(getMainLooper()).idle();
        String id = OppoPush.getInstance().getRegisterId();
        assertTrue(OppoPush.getInstance().isOppoPushEnabled());
        NotificationManager nm = getApplication().getSystemService(NotificationManager.class);
        // init also creates notification channels 10 and 11.
        assertNotNull(nm.getNotificationChannel("10"));
        assertNotNull(nm.getNotificationChannel("11"));
        assertEquals("{did=dev, cityId=102, township=r2}", tag("dev", "hw/alert_tag"));
        assertEquals("{did=dev, cityId=102, today=true, tomorrow=true, townId=r2}", tag("dev", "hw/import_tag"));
        assertEquals("{registerId=" + id + ", cityId=102, townId=r2, districtId=r1}", tag(id, "oppo/alert_tag"));
        assertEquals("{registerId=" + id + ", cityId=102, today=true, tomorrow=true, townId=r2}", tag(id, "oppo/import_tag"));
        OppoPush.getInstance().openNotificationSettings();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(getApplication()).getNextStartedActivity().getAction());
    }

    @Test
    public void tagsStepPastRefusingHost() throws Exception {
        // Binding port 0 and closing the socket yields a port with nothing listening; it is listed
        // first, so sending fails there and moves on to the live server.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        SpHelper.putString(PrefKeys.PUSH_HOSTS, "http://127.0.0.1:" + closed.getLocalPort() + "/,http://127.0.0.1:" + server.getPort() + "/");
        ShadowBuild.setManufacturer("realme");
        OppoPush.getInstance().init(getApplication(), false);
        shadowOf(getMainLooper()).idle();
        String id = OppoPush.getInstance().getRegisterId();
        // pushtoday false makes today=false in both import tags; with only the unlocated city
        // listed, the tags carry no township or townId.
        SpHelper.putBoolean("pushtoday", false);
        WeatherDataManager.getInstance().setCities(Arrays.asList(first));
        new OppoPushModel().refreshAlertTags();
        new OppoPushModel().refreshImportTags();
        new PushTagModel().startAlertTags();
        new PushTagModel().startImportTags();
        assertEquals("{did=dev, cityId=101}", tag("dev", "hw/alert_tag"));
        assertEquals("{did=dev, cityId=101, today=false, tomorrow=true}", tag("dev", "hw/import_tag"));
        assertEquals("{registerId=" + id + ", cityId=101, districtId=r1}", tag(id, "oppo/alert_tag"));
        assertEquals("{registerId=" + id + ", cityId=101, today=false, tomorrow=true}", tag(id, "oppo/import_tag"));
    }

    @Test
    public void noHostOrNoOppoSendsNothing() {
        // A host list of only a comma holds no usable host, so startImportTags sets the error
        // message instead of sending.
        SpHelper.putString(PrefKeys.PUSH_HOSTS, ",");
        WeatherDataManager.getInstance().setCities(Arrays.asList(first));
        PushTagModel model = new PushTagModel();
        model.startImportTags();
        shadowOf(getMainLooper()).idle();
        assertEquals("加载视频出错", model.errorMessage.getValue());
        // With this manufacturer, openNotificationSettings starts no activity.
        ShadowBuild.setManufacturer("Xiaomi");
        OppoPush.getInstance().openNotificationSettings();
        assertNull(shadowOf(getApplication()).getNextStartedActivity());
    }
}
