/*
 * Shows radar map details passed as extras by start: a type number, a name, and latitude and
 * longitude kept as strings.
 */
package com.lorbevio.brise.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

public class RadarMapActivity extends Activity {
    public static void start(Activity activity, int type, String name, String lat, String lon) {
        Intent intent = new Intent(activity, RadarMapActivity.class);
        intent.putExtra("type", type).putExtra("name", name).putExtra("lat", lat).putExtra("lon", lon);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        Intent in = getIntent();
        TextView info = new TextView(this);
        // Missing extras show as 0 for the type and as the text "null" for the strings, because
        // string concatenation prints null that way.
        info.setText("雷达图 " + in.getIntExtra("type", 0) + "\n" + in.getStringExtra("name")
                + "\n" + in.getStringExtra("lat") + ", " + in.getStringExtra("lon"));
        setContentView(info);
    }
}
