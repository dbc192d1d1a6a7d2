package app.resources;

import android.app.Activity;

import androidx.appcompat.widget.Toolbar;

/**
 * The base of the app's screens.
 */
public class BaseActivity extends Activity {

    public void setupToolbar(Toolbar toolbar) {
        toolbar.setTitle(getTitle());
    }
}
