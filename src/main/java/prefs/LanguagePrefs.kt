package prefs

import androidx.appcompat.app.AppCompatDelegate
import java.util.Locale

/**
 * The app's language: the locale chosen for the app, else the device's.
 */
class LanguagePrefs {
    companion object {
        @JvmStatic
        fun getLocale(): Locale = AppCompatDelegate.getApplicationLocales()[0] ?: Locale.getDefault()
    }
}
