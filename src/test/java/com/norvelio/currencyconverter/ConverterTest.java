/*
 * Robolectric tests that drive the app's screens and helpers from end to end: the converter with
 * its calculator, rate adjustment and swap, the currency picker, the news card and its loader, and
 * the wiki page. The helpers at the top build the main screen after its first rate update, read
 * view text and confirm the latest dialog. Clicks and text changes post work to the main looper,
 * so the tests idle it or wait on a condition before they assert.
 */
package com.norvelio.currencyconverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.android.volley.VolleyError;
import com.norvelio.currencyconverter.activities.ActivityCurrencyPicker;
import com.norvelio.currencyconverter.activities.ActivityMain;
import com.norvelio.currencyconverter.activities.ActivityWiki;
import com.norvelio.currencyconverter.calculator.CalculatorDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.adapter.NewsLoader;
import settings.CurrencySettings;

@RunWith(RobolectricTestRunner.class)
public class ConverterTest {

    /**
     * The main screen once the rates update from the stand-in server has been shown.
     */
    private static ActivityMain updatedMain() throws InterruptedException {
        // setup() takes the activity through create, start and resume. The first value reading "1"
        // shows that the first rate update has been applied.
        ActivityMain activity = Robolectric.buildActivity(ActivityMain.class).setup().get();
        TestSupport.waitFor(() -> "1".equals(text(activity, R.id.tvValueOne)));
        return activity;
    }

    /**
     * Every id passed here must belong to a TextView or a subclass, buttons included, or the cast
     * fails.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static AlertDialog latestDialog() {
        // The cast assumes the last dialog shown is an AppCompat AlertDialog, which is what
        // DialogBuilder creates.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void confirm(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work the click posted, so the screen is updated before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void calculatorAmountIsConvertedIntoTheOtherCurrency() throws Exception {
        ActivityMain activity = updatedMain();
        assertEquals("EUR", text(activity, R.id.btnCurrencyOne));
        // Before any input, the converter shows EUR and the value of one EUR in the other
        // currency.
        assertEquals("1.1721", text(activity, R.id.tvValueTwo));
        activity.findViewById(R.id.btnCalculateOne).performClick();
        AlertDialog dialog = latestDialog();
        assertEquals("1.1721", ((TextView) dialog.findViewById(R.id.tvExchangeRate)).getText().toString());
        // These keys type 1234.56+3, which the calculator evaluates to 1237.56.
        for (int id : new int[]{R.id.button1, R.id.button2, R.id.button3, R.id.button4, R.id.buttonPoint,
                R.id.button5, R.id.button6, R.id.buttonPlus, R.id.button3}) {
            dialog.findViewById(id).performClick();
        }
        confirm(dialog);
        assertEquals("1,237.56", text(activity, R.id.tvValueOne));
        assertEquals("1,450.4923", text(activity, R.id.tvValueTwo));

        // An amount in the second currency gives the first one back.
        activity.findViewById(R.id.btnCalculateTwo).performClick();
        dialog = latestDialog();
        // Entering 1 in the second field converts back at the inverse rate, 1 / 1.1721, which is
        // about 0.8532.
        dialog.findViewById(R.id.button1).performClick();
        confirm(dialog);
        assertEquals("0.8532", text(activity, R.id.tvValueOne));
    }

    @Test
    public void calculatorFollowsPrecedenceAndRejectsDivisionByZero() {
        // Multiplication binds before addition: 3×4 is 12, and adding 2 gives 14. The operators
        // are the display signs ×, ÷ and −.
        assertEquals(14.0, CalculatorDialog.evaluate("2+3×4"), 0);
        // A leading minus makes the first number negative: -5 + 2 = -3.
        assertEquals(-3.0, CalculatorDialog.evaluate("−5+2"), 0);
        // Division runs left to right: (10÷2)÷2 = 2.5.
        assertEquals(2.5, CalculatorDialog.evaluate("10÷2÷2"), 0);
        // Division by zero, a trailing operator and empty input all give null instead of a number.
        assertNull(CalculatorDialog.evaluate("8÷0"));
        assertNull(CalculatorDialog.evaluate("1+"));
        assertNull(CalculatorDialog.evaluate(""));
    }

    @Test
    public void adjustedRateAndPercentChangeTheConvertedAmount() throws Exception {
        ActivityMain activity = updatedMain();
        activity.findViewById(R.id.btnAdjustResult).performClick();
        AlertDialog dialog = latestDialog();
        ((CheckBox) dialog.findViewById(R.id.isResultAdjustableCheckBox)).setChecked(true);
        ((EditText) dialog.findViewById(R.id.adjustRateC1EditText)).setText("1.5");
        // Typing 1.5 as the first rate fills in the second with its inverse, 1 / 1.5, shown as
        // 0.6667.
        assertEquals("0.6667", ((EditText) dialog.findViewById(R.id.adjustRateC2EditText)).getText().toString());
        ((CheckBox) dialog.findViewById(R.id.isResultAdjustablePercentCheckBox)).setChecked(true);
        ((EditText) dialog.findViewById(R.id.adjustResultsPercentEditText)).setText("10");
        // With an own rate of 1.5 and 10 percent, one unit converts to 1 × 1.5 × 1.10 = 1.65.
        confirm(dialog);
        assertEquals("1.65", text(activity, R.id.tvValueTwo));
        assertEquals("+10%", text(activity, R.id.tvAdjustPercent));
        // The dialog opens again with the own rate in use.
        activity.findViewById(R.id.btnAdjustResult).performClick();
        // Reopening shows the saved own rate, so the rate outlives the dialog.
        assertEquals("1.5", ((EditText) latestDialog().findViewById(R.id.adjustRateC1EditText)).getText().toString());
    }

    @Test
    public void swapInvertsTheRateAndListPairOpensInConverter() throws Exception {
        ActivityMain activity = updatedMain();
        // Swapping turns EUR/USD into USD/EUR, so the rate becomes its inverse and the new pair is
        // saved.
        activity.findViewById(R.id.btnSwap).performClick();
        assertEquals("USD", text(activity, R.id.btnCurrencyOne));
        assertEquals("0.8532", text(activity, R.id.tvValueTwo));
        assertEquals("1 USD = 0.8532 EUR", text(activity, R.id.tvReverseRateOne));
        assertEquals("USDEUR=X", new CurrencySettings(activity).getConverterPair());

        // A list quote for GBPUSD=X at 1.3373 makes GBP the first currency and shows that quote's
        // rate.
        activity.onToCurrencyPair(new model.Quote("GBPUSD=X", 1.3373, 0, "0", 0));
        assertEquals("GBP", text(activity, R.id.btnCurrencyOne));
        assertEquals("1.3373", text(activity, R.id.tvValueTwo));
    }

    @Test
    public void currencyPickerFiltersByNameAndReturnsTheCode() {
        ActivityCurrencyPicker picker = Robolectric.buildActivity(ActivityCurrencyPicker.class).setup().get();
        EditText search = picker.findViewById(R.id.etSearchBox);
        ListView list = picker.findViewById(R.id.currenciesList);
        // A search with no match empties the list and shows the empty view.
        search.setText("zzz");
        // Idling runs the work the text change queued, so the count read next is current.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, picker.findViewById(R.id.emptyView).getVisibility());
        // Matching is by name, and "yen" finds only one currency.
        search.setText("yen");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getAdapter().getCount());
        // Picking the row returns its code in the result intent and finishes the picker.
        shadowOf(list).performItemClick(0);
        assertEquals("JPY", shadowOf(picker).getResultIntent().getStringExtra(ActivityCurrencyPicker.RESULT_CURRENCY_CODE));
        assertTrue(picker.isFinishing());
    }

    @Test
    public void newsCardShowsFiveNewestWithoutFilteredItems() throws Exception {
        ActivityMain activity = updatedMain();
        RecyclerView news = activity.findViewById(R.id.newsRecycler);
        // Waits until the recycler has an adapter before counting items.
        TestSupport.waitFor(() -> news.getAdapter() != null);
        // Exactly five items are expected: the newest five, with filtered items left out.
        assertEquals(5, news.getAdapter().getItemCount());
        // RecyclerView creates child views only when it is laid out, so it needs a measure and a
        // layout tall enough for all five before getChildAt.
        news.measure(1080, 4000);
        news.layout(0, 0, 1080, 4000);
        String[] titles = {"Euro exchange rate climbs on ECB comments", "Dollar exchange rate steady ahead of Fed",
                "Dollar slips; euro exchange rate near two-month high", "Euro firms as exchange rate outlook brightens",
                "Why the dollar exchange rate matters for travellers"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], ((TextView) news.getChildAt(i).findViewById(R.id.newsItemTitle)).getText().toString());
        }
        // The link line shows only the article's host, while the tap opens the full address.
        assertEquals("www.fxstreet.com", ((TextView) news.getChildAt(0).findViewById(R.id.newsItemLink)).getText().toString());
        news.getChildAt(0).findViewById(R.id.newsItemContainer).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://www.fxstreet.com/news/euro-climbs", open.getDataString());
    }

    @Test
    public void newsSearchErrorIsReportedAfterOneRetry() throws Exception {
        // Records the order of the callbacks so the test checks the sequence, not only the
        // outcome.
        List<String> calls = new ArrayList<>();
        TestSupport.withServersUnreachable(() -> {
            new NewsLoader(ApplicationProvider.getApplicationContext(), new NewsLoader.NewsCallback() {
                public void onNewsLoaded(List items) {
                    calls.add("loaded");
                }

                public void onLoadStarted() {
                    calls.add("started");
                }

                public void onLoadFailed(VolleyError error) {
                    calls.add("failed");
                }
            }).loadNews("EURUSD=X");
            // The loader reports asynchronously, so the test waits for the failure callback.
            TestSupport.waitFor(() -> calls.contains("failed"));
        });
        // Two starts come before one failure: the first error triggers a single retry, and the
        // second error is reported.
        assertEquals(List.of("started", "started", "failed"), calls);
    }

    @Test
    public void wikiLoadsTheLinkOfTheGivenCurrency() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ActivityWiki.class)
                .putExtra("currencyCode", "JPY").putExtra("currencyName", "Japanese Yen");
        ActivityWiki wiki = Robolectric.buildActivity(ActivityWiki.class, intent).setup().get();
        // For "Japanese Yen" the expected page is Japanese_yen: first word capitalised, the rest
        // lower case, joined by underscores.
        assertEquals("https://en.m.wikipedia.org/wiki/Japanese_yen",
                shadowOf((android.webkit.WebView) wiki.findViewById(R.id.webView)).getLastLoadedUrl());
        // The action bar title is the name extra exactly as given.
        assertEquals("Japanese Yen", wiki.getSupportActionBar().getTitle().toString());
        assertFalse(wiki.isFinishing());
    }
}
