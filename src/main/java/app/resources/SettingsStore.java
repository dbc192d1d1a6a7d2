package app.resources;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, kept in shared preferences so that they outlive a restart.
 */
public class SettingsStore {
    public Context context;

    public SettingsStore(Context context) {
        this.context = context;
    }

    public SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public boolean isSoundOn() {
        return getPreferences(context).getBoolean("SOUND_ON", true);
    }

    public void setSoundOn(boolean on) {
        getPreferences(context).edit().putBoolean("SOUND_ON", on).apply();
    }
}
