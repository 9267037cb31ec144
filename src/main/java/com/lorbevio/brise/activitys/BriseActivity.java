/*
 * Full-window blank view that finishes on any tap and tells NoobStateReceiver each time it comes
 * to the front.
 */
package com.lorbevio.brise.activitys;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.lorbevio.brise.receivers.NoobStateReceiver;

// Translucent screen (theme in the manifest); any tap closes it.
public class BriseActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View content = new View(this);
        content.setOnClickListener(v -> finish());
        setContentView(content);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so coming back to the screen reports the state
        // again.
        NoobStateReceiver.getInstance().update(true);
    }
}
