/*
 * Works through the preferences screen and the premium screen. Preference dialogs are AppCompat
 * dialogs, read through latestDialog, while the premium screen shows framework dialogs, read
 * through latestAlertMessage, so the two helpers are not interchangeable. Each choice made in a
 * dialog is checked where it takes effect: the number format on the main screen and pocket guide,
 * night mode, the app locale, and the ads and extra-apps section that depend on the premium
 * entitlement. goOffline removes the active network so the premium flows take their no-connection
 * paths.
 */
package com.norvelio.currencyconverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.test.core.app.ApplicationProvider;

import com.norvelio.currencyconverter.activities.ActivityMain;
import com.norvelio.currencyconverter.activities.ActivityPocketGuide;
import com.norvelio.currencyconverter.premium.ActivityPremium;
import com.norvelio.currencyconverter.settings.ActivityPreferences;
import com.revenuecat.purchases.Purchases;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.premium.PremiumManager;
import model.Quote;
import prefs.LanguagePrefs;

@RunWith(RobolectricTestRunner.class)
public class SettingsAndPremiumTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    /**
     * The settings fragment lives in the activity's container view.
     */
    private static PreferenceFragmentCompat settings(ActivityPreferences activity) {
        return (PreferenceFragmentCompat) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * The cast fails if the latest dialog is a framework AlertDialog rather than an AppCompat one.
     */
    private static AlertDialog latestDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * For framework AlertDialogs, whose shadow exposes the message set on the dialog.
     */
    private static String latestAlertMessage() {
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        return shadowOf(dialog).getMessage().toString();
    }

    private void goOffline() {
        // Clearing the active network info makes connectivity checks report no connection for the
        // rest of the test.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    @Test
    public void priceFormatChoiceChangesSummaryAndNumbersElsewhere() throws Exception {
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        // Waiting until tvValueTwo shows 1.1721 ensures the rates update is done, so the later
        // change to 1.17 can only come from the format choice.
        TestSupport.waitFor(() -> "1.1721".equals(((TextView) main.findViewById(R.id.tvValueTwo)).getText().toString()));
        shadowOf(main).clickMenuItem(R.id.action_settings);
        Intent request = shadowOf(main).getNextStartedActivity();
        ActivityPreferences activity = Robolectric.buildActivity(ActivityPreferences.class, request).setup().get();
        Preference format = settings(activity).findPreference("pref_format_pattern");
        // The summary shows a sample number in the current format, four decimals by default.
        assertEquals("1.1234", format.getSummary().toString());
        format.performClick();
        AlertDialog dialog = latestDialog();
        ((RadioButton) dialog.findViewById(R.id.radio_decimal_2)).setChecked(true);
        // Checking the two-decimal option and confirming saves the new format.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling lets the saved choice reach the summary.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1.12", format.getSummary().toString());
        // Returning from settings, even with RESULT_CANCELED, makes the main screen reformat
        // 1.1721 with two decimals as 1.17.
        shadowOf(main).receiveResult(request, Activity.RESULT_CANCELED, null);
        assertEquals("1.17", ((TextView) main.findViewById(R.id.tvValueTwo)).getText().toString());

        // The pocket guide reads the quote from the extra named model.Quote. Under the two-decimal
        // format, 1.23456 shows as 1.23.
        Intent intent = new Intent(context, ActivityPocketGuide.class)
                .putExtra("model.Quote", new Quote("EURUSD=X", 1.23456, 0, "0", 0));
        ActivityPocketGuide guide = Robolectric.buildActivity(ActivityPocketGuide.class, intent).setup().get();
        assertEquals("1.23", ((TextView) guide.findViewById(R.id.banknote_conversion_result_b1)).getText().toString());
    }

    @Test
    public void themeChoiceIsSavedAndApplied() {
        ActivityPreferences activity = Robolectric.buildActivity(ActivityPreferences.class).setup().get();
        Preference theme = settings(activity).findPreference("pref_key_app_theme");
        assertEquals("System default", theme.getSummary().toString());
        theme.performClick();
        RadioGroup group = latestDialog().findViewById(R.id.radioGroup);
        ((RadioButton) group.getChildAt(2)).setChecked(true);
        // Checking the third radio button applies dark mode at once, setting MODE_NIGHT_YES and
        // the summary Dark.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertEquals("Dark", prefs.ThemePrefs.getSummary(context));
    }

    @Test
    public void languageChoiceIsSavedAndApplied() {
        ActivityPreferences activity = Robolectric.buildActivity(ActivityPreferences.class).setup().get();
        settings(activity).findPreference("pref_key_language_change").performClick();
        // Picking the third language entry switches the locale to German once the looper runs the
        // change.
        shadowOf(latestDialog().getListView()).performItemClick(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("de", LanguagePrefs.getLocale().getLanguage());
        assertEquals("Deutsch", LanguagePrefs.getSummary());
    }

    @Test
    public void outwardLinksOpenTheirIntents() {
        ActivityPreferences activity = Robolectric.buildActivity(ActivityPreferences.class).setup().get();
        settings(activity).findPreference("pref_policy").performClick();
        // The policy entry opens a view intent, feedback opens a mailto intent with the app name
        // as subject, and share goes through a chooser.
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
        settings(activity).findPreference("pref_send_feedback").performClick();
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals("mailto:support@devstudio.example", mail.getDataString());
        assertEquals("Currency Converter", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        settings(activity).findPreference("pref_share").performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
        // For an unpaid user the more-apps category is present; the paid test expects it removed.
        assertNotNull(settings(activity).findPreference("key_more_aps_category"));
    }

    @Test
    public void premiumShowsThePriceAndAPurchaseLeavesTheUserUnpaid() {
        ActivityPremium premium = Robolectric.buildActivity(ActivityPremium.class).setup().get();
        TextView purchase = premium.findViewById(R.id.btnPurchase);
        // The purchase button shows the product's price.
        assertEquals("$4.99", purchase.getText().toString());
        purchase.performClick();
        // Without a store, the purchase ends in a dialog and the premium state stays false.
        assertEquals("The store is not available here", latestAlertMessage());
        assertFalse(PremiumManager.PremiumState.isPremium());
    }

    @Test
    public void paidUserSeesPremiumActiveNoMoreAppsAndNoAds() {
        // Turning the entitlement on in the shared purchases instance is enough for isPremium to
        // report true.
        Purchases.getSharedInstance().setEntitlementActive("premium", true);
        assertTrue(PremiumManager.PremiumState.isPremium());
        ActivityPremium premium = Robolectric.buildActivity(ActivityPremium.class).setup().get();
        assertEquals("Premium is active", ((TextView) premium.findViewById(R.id.btnPurchase)).getText().toString());
        ActivityPreferences activity = Robolectric.buildActivity(ActivityPreferences.class).setup().get();
        assertNull(settings(activity).findPreference("key_more_aps_category"));
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        // A premium user gets no ad container on the main screen.
        assertEquals(View.GONE, main.findViewById(R.id.adContainer).getVisibility());
    }

    @Test
    public void restoreAndPurchaseWithoutNetworkShowErrors() {
        ActivityPremium premium = Robolectric.buildActivity(ActivityPremium.class).setup().get();
        // The screen is built first and the network is removed afterwards, so only the button
        // actions run offline.
        goOffline();
        premium.findViewById(R.id.btnPurchase).performClick();
        // The purchase checks the connection first and reports its absence.
        assertEquals("No internet connection", latestAlertMessage());
        premium.findViewById(R.id.btnRestorePurchase).performClick();
        // The restore error is read after running the main looper one second ahead. By then the
        // progress bar is hidden again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals("Network error: no connection to the store", latestAlertMessage());
        assertEquals(View.INVISIBLE, premium.findViewById(R.id.progressBar).getVisibility());
    }
}
