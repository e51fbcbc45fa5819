/*
 * Builds the settings screen from an XML resource, routes clicks on a fixed set of preference keys
 * to dialogs, sharing and browser actions, and keeps the summaries of the format, theme and
 * language entries current. onCreatePreferences inflates the screen, makes the fragment the click
 * listener, binds the summary providers and registers the fragment for shared preference changes.
 * onDestroy unregisters it, so the two calls must stay paired. The providers are bound again on
 * each resume and on every preference change. onViewCreated paints the background and, when the
 * flag from the host activity is set, drops one category.
 */
package settings

import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceScreen
import app.base.BaseActivity
import com.norvelio.currencyconverter.R
import app.dialog.FormatDialog
import prefs.LanguagePrefs
import prefs.ThemeAttrs
import prefs.ThemePrefs
import utils.RateDialogUtils

class SettingsFragment : PreferenceFragmentCompat(), Preference.OnPreferenceClickListener, SharedPreferences.OnSharedPreferenceChangeListener {


    /**
     * Read once on first use and cached for the fragment's lifetime. The host activity must be an
     * BaseActivity, or the cast throws.
     */
    private val themeFlag: Boolean by lazy {
        (requireActivity() as BaseActivity).isPremium
    }

    /**
     * Reads the lazily cached flag, so the first access must happen after the fragment is attached
     * to an activity.
     */
    private val isThemeEnabled: Boolean get() = themeFlag

    override fun onCreatePreferences(
        savedInstanceState: Bundle?,
        rootKey: String?
    ) {
        // Must run before any findPreference call below, which returns null until the screen is
        // inflated.
        setPreferencesFromResource(R.xml.preferences, rootKey)

        // Pattern
        findPreference<Preference>("pref_format_pattern")?.let { p ->
            p.onPreferenceClickListener = this
        }

        // Theme selection
        findPreference<Preference>("pref_key_app_theme")?.let { p ->
            p.onPreferenceClickListener = this
        }

        // Locale selection
        findPreference<Preference>("pref_key_language_change")?.let { p ->
            p.onPreferenceClickListener = this
        }
        // Share, other apps, feedback and privacy policy
        for (key in listOf("pref_share", "pref_other_apps", "pref_send_feedback", "pref_policy")) {
            // Keys absent from the XML are skipped by the safe call rather than failing.
            findPreference<Preference>(key)?.onPreferenceClickListener = this
        }

        bindPreferenceListeners()

        val prefs =
            preferenceManager.sharedPreferences

        // Registered here and removed in onDestroy; the callback only rebinds summary providers.
        prefs?.registerOnSharedPreferenceChangeListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        val prefs =
            preferenceManager.sharedPreferences
        prefs?.unregisterOnSharedPreferenceChangeListener(this)
    }

    override fun onResume() {
        super.onResume()
        // Rebinding on resume refreshes summaries for values changed while the fragment was not in
        // front.
        bindPreferenceListeners()
    }

    private fun bindPreferenceListeners() {
        findPreference<Preference>("pref_format_pattern")?.let {
            // Assigning a provider makes the summary be recomputed from current stored values
            // rather than a fixed string.
            it.summaryProvider = Preference.SummaryProvider<Preference> { p -> formatPatternSummary(p) }
        }

        findPreference<Preference>("pref_key_app_theme")?.let {
            it.summaryProvider = Preference.SummaryProvider<Preference> { p -> themeSummary(p) }
        }
        findPreference<Preference>("pref_key_language_change")?.let {
            it.summaryProvider = Preference.SummaryProvider<Preference> { p -> languageSummary(p) }
        }
    }

    /**
     * Returning true marks the click as handled; an unmatched key falls through to false so
     * default preference handling runs.
     */
    override fun onPreferenceClick(preference: Preference): Boolean {
        when {
            preference.key == "pref_share" -> {
                // Share app
                RateDialogUtils.shareApp(requireActivity())
                return true
            }

            preference.key == "pref_other_apps" -> {
                // Other apps
                RateDialogUtils.openOtherApps(activity)
                return true
            }

            preference.key == "pref_key_language_change" -> {
                LanguagePrefs.showDialog(requireContext())
                return true
            }

            preference.key == "pref_key_app_theme" -> {
                ThemePrefs.applyTheme(requireContext()) {
                    // Recreate activity so the new theme applies.
                    requireActivity().recreate()
                }
                return true
            }

            preference.key == "pref_send_feedback" -> {
                // Send feedback
                RateDialogUtils.sendFeedback(activity, getString(R.string.app_name))
                return true
            }

            preference.key == "pref_policy" -> {
                // Open privacy policy in a browser
                val browserIntent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://www.devstudio.example/privacy_policy_exchange_rates.html")
                )
                startActivity(browserIntent)
                return true
            }

            preference.key == "pref_format_pattern" -> {
                val dialog = FormatDialog(requireContext())
                dialog.show()
                return true
            }
        }
        return false
    }

    private fun formatPatternSummary(p: Preference): CharSequence {
        val pattern =
            CurrencySettings(requireContext()).priceFormat
        // Maps the stored pattern to a sample number showing its decimal places, e.g.
        // "###,###.###" gives "1.123"; any unlisted pattern yields an empty summary.
        return when (pattern) {
            "###,###.##" -> "1.12"
            "###,###.####" -> "1.1234"
            "###,###.###" -> "1.123"
            else -> ""
        }
    }

    private fun themeSummary(p: Preference): CharSequence = ThemePrefs.getSummary(requireContext())

    private fun languageSummary(p: Preference): CharSequence = LanguagePrefs.getSummary()

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        val context = requireContext()

        // Match fragment background to theme surface color.
        view.setBackgroundColor(ThemeAttrs.resolveColor(context, com.google.android.material.R.attr.colorSurface))

        // If pro, remove "More apps" category
        if (isThemeEnabled) {
            // Looked up by key from the inflated XML; the inner lookup is asserted non-null, so
            // that category key must exist when the flag is set.
            findPreference<PreferenceScreen>("preferenceScreen")?.let { screen ->
                screen.removePreference(screen.findPreference<Preference>("key_more_aps_category")!!)
            }
        }
    }

    override fun onSharedPreferenceChanged(
        sharedPreferences: SharedPreferences,
        key: String?
    ) {
        // Any key change, not only the three summarized ones, rebinds all providers.
        bindPreferenceListeners()
    }
}
