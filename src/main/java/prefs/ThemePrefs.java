package prefs;

import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.PreferenceManager;

/**
 * The app's theme: light, dark or the system's, saved under pref_key_app_theme.
 */
public abstract class ThemePrefs {

    /**
     * Applies the saved theme, the system's when none is saved.
     */
    public static void applyTheme(Context context) {
        String theme = PreferenceManager.getDefaultSharedPreferences(context).getString("pref_key_app_theme", "system");
        AppCompatDelegate.setDefaultNightMode(
                "dark".equals(theme) ? AppCompatDelegate.MODE_NIGHT_YES
                        : "light".equals(theme) ? AppCompatDelegate.MODE_NIGHT_NO
                        : AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }
}
