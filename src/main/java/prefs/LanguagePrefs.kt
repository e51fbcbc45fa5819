/*
 * Stores the chosen language tag in the default SharedPreferences and gives it to AppCompat as the
 * app's locale list. showDialog finds the saved tag in language_tags to preselect an entry;
 * getSummary uses the same lookup to pick a name. Both arrays are read by the same index, so they
 * must line up.
 */
package prefs

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.preference.PreferenceManager
import com.norvelio.currencyconverter.R
import com.norvelio.currencyconverter.core.App
import dialogs.DialogBuilder
import java.util.Locale

/**
 * The app's language, saved under pref_key_language_change as a language tag ("" for the
 * device's language) and applied as the app's locale.
 */
class LanguagePrefs {
    companion object {
        private const val KEY = "pref_key_language_change"

        /**
         * A missing key and a null value both give the empty tag.
         */
        private fun savedTag(context: Context): String =
            PreferenceManager.getDefaultSharedPreferences(context).getString(KEY, "") ?: ""

        /**
         * With no app locale set the list is empty, index 0 gives null, and the device's default
         * locale is used instead.
         */
        @JvmStatic
        fun getLocale(): Locale = AppCompatDelegate.getApplicationLocales()[0] ?: Locale.getDefault()

        /**
         * Lets the user choose a language; the choice is saved and applied at once.
         */
        @JvmStatic
        fun showDialog(context: Context) {
            val tags = context.resources.getStringArray(R.array.language_tags)
            DialogBuilder(context)
                .setTitle(R.string.prefs_language)
                .setSingleChoiceItems(R.array.language_names, tags.indexOf(savedTag(context))) { dialog, which ->
                    PreferenceManager.getDefaultSharedPreferences(context).edit().putString(KEY, tags[which]).apply()
                    // An empty tag gives an empty list, which returns the app to the device's
                    // languages.
                    AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(tags[which]))
                    dialog.dismiss()
                }
                .setNegativeButton(R.string.button_cancel, null)
                .show()
        }

        @JvmStatic
        fun getSummary(): String {
            val context = App.getContext()
            val index = context.resources.getStringArray(R.array.language_tags).indexOf(savedTag(context))
            // An unknown or unsaved tag gives index -1, which is clamped to the first name.
            return context.resources.getStringArray(R.array.language_names)[maxOf(index, 0)]
        }
    }
}
