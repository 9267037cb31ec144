/*
 * Screen for adding a city. It only shows a label, whose wording depends on the fromHome extra
 * that start sets.
 */
package com.lorbevio.brise.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

public class AddCityActivity extends Activity {
    public static void start(Activity activity, boolean fromHome) {
        activity.startActivity(new Intent(activity, AddCityActivity.class).putExtra("fromHome", fromHome));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        // A missing extra counts as false and gives the plain label.
        text.setText(getIntent().getBooleanExtra("fromHome", false) ? "添加城市（来自首页）" : "添加城市");
        setContentView(text);
    }
}
