import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.google.android.material.tabs.TabLayout;
import com.lorbevio.brise.fragments.MainWeatherFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import res.R;

/** The app's start: BriseApplication, then HomeActivity showing the home screen. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends HomeTestBase {
    @Test
    public void homeScreenComesUp() {
        open(null);
        assertEquals(Lifecycle.State.RESUMED, activity.getLifecycle().getCurrentState());
        Fragment main = activity.getSupportFragmentManager().findFragmentByTag("MAIN_FRAGMENT");
        assertTrue(main instanceof MainWeatherFragment);
        assertTrue(main.isVisible());
        assertEquals(R.id.fragment_holder, ((View) main.getView().getParent()).getId());
        assertNotNull(activity.getSupportFragmentManager().findFragmentById(R.id.left_menu));
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.append(tabs.getTabAt(i).isSelected() ? "[" + tabs.getTabAt(i).getText() + "]" : tabs.getTabAt(i).getText()).append(' ');
        }
        assertEquals("[" + activity.getString(R.string.tab_1) + "] " + activity.getString(R.string.tab_2) + " "
                + activity.getString(R.string.tab_3) + " ", titles.toString());
        System.out.println("Home screen tabs: " + titles + "| visible: " + main.getClass().getSimpleName()
                + " \"" + ((TextView) main.getView()).getText() + "\"");
    }
}
