/*
 * Shows a label and a button that asks the system to uninstall this app.
 */
package com.lorbevio.brise.activitys;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

// Opened from the launcher shortcut.
public class AppUninstallActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView label = new TextView(this);
        label.setText("卸载");
        root.addView(label);
        Button uninstall = new Button(this);
        uninstall.setText("强力卸载");
        // ACTION_DELETE with a package: uri opens the system's uninstall confirmation for this
        // package. The user must still confirm it there.
        uninstall.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + getPackageName()))));
        root.addView(uninstall);
        setContentView(root);
    }
}
