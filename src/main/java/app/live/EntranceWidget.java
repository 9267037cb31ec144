/*
 * Contract for a widget whose view can be shown, hidden and titled.
 */
package app.live;

import android.view.View;

import androidx.annotation.NonNull;

public interface EntranceWidget {

    void hide();

    void show();

    void setTitle(@NonNull String titleText);

    @NonNull
    View getView();

}
