/*
 * Saves the theme choice as a string in the default SharedPreferences and maps it to AppCompat's
 * default night mode. The dialog overload adds one radio button for each theme_values entry,
 * labelled from theme_names at the same index. Its listener saves the picked value, reapplies the
 * theme, closes the dialog and then runs the caller's callback.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.widget.RadioButton;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.PreferenceManager;

import com.norvelio.currencyconverter.R;

import java.util.Arrays;

import app.binding.SettingsRadioGroupBinding;
import dialogs.DialogBuilder;

/**
 * The app's theme: light, dark or the system's, saved under pref_key_app_theme.
 */
public abstract class ThemePrefs {
    private static final String KEY = "pref_key_app_theme";

    private static String savedTheme(Context context) {
        // With nothing saved the value is "system", which applyTheme maps to following the system.
        return PreferenceManager.getDefaultSharedPreferences(context).getString(KEY, "system");
    }

    /**
     * Applies the saved theme, the system's when none is saved.
     */
    public static void applyTheme(Context context) {
        String theme = savedTheme(context);
        // Any value other than "dark" or "light", "system" included, follows the system setting.
        AppCompatDelegate.setDefaultNightMode(
                "dark".equals(theme) ? AppCompatDelegate.MODE_NIGHT_YES
                        : "light".equals(theme) ? AppCompatDelegate.MODE_NIGHT_NO
                        : AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    /**
     * Lets the user choose a theme; the choice is saved and applied, then the callback runs.
     */
    public static void applyTheme(Context context, Runnable callback) {
        SettingsRadioGroupBinding binding = SettingsRadioGroupBinding.inflate(LayoutInflater.from(context));
        String[] names = context.getResources().getStringArray(R.array.theme_names);
        String[] values = context.getResources().getStringArray(R.array.theme_values);
        String saved = savedTheme(context);
        for (int i = 0; i < values.length; i++) {
            RadioButton button = new RadioButton(context);
            // Ids start at 1, and the listener maps an id back with checkedId - 1, so the third
            // button, id 3, saves values[2].
            button.setId(i + 1);
            button.setText(names[i]);
            binding.radioGroup.addView(button);
            // The listener is attached only after this loop, so preselecting the saved theme does
            // not trigger a save.
            button.setChecked(values[i].equals(saved));
        }
        AlertDialog dialog = new DialogBuilder(context)
                .setTitle(R.string.prefs_theme)
                .setView(binding.getRoot())
                .setNegativeButton(R.string.button_cancel, null)
                .create();
        // Set after create because the listener dismisses the dialog it captures.
        binding.radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            preferences.edit().putString(KEY, values[checkedId - 1]).apply();
            applyTheme(context);
            dialog.dismiss();
            callback.run();
        });
        dialog.show();
    }

    public static String getSummary(Context context) {
        String[] values = context.getResources().getStringArray(R.array.theme_values);
        int index = Arrays.asList(values).indexOf(savedTheme(context));
        // An unknown saved value gives -1 and falls back to the first name.
        return context.getResources().getStringArray(R.array.theme_names)[Math.max(index, 0)];
    }
}
