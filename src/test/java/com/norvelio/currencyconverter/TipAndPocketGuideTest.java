/*
 * Opens the tip calculator and the pocket guide the way the rates list's menu does, through
 * ActivityMain's callbacks, then checks computed amounts in both currencies. Numbers are entered
 * through the screen's input dialog via enterNumber, and state that survives recreation is checked
 * through the ActivityController. The asserted figures imply a bill of 50 split between 2 people
 * with a 15% tip.
 */
package com.norvelio.currencyconverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.norvelio.currencyconverter.activities.ActivityMain;
import com.norvelio.currencyconverter.activities.ActivityPocketGuide;
import com.norvelio.currencyconverter.activities.ActivityTipCalc;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import model.Quote;

@RunWith(RobolectricTestRunner.class)
public class TipAndPocketGuideTest {

    /**
     * The screen that the rates list's item menu opens for the quote.
     */
    private static <T extends Activity> ActivityController<T> openFromList(Class<T> screen, Quote quote, boolean tips) {
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        if (tips) {
            main.onTipCalculator(quote);
        } else {
            main.onPocketGuide(quote);
        }
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(screen, intent).setup();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Each value goes through the dialog the button opens; the looper is then idled so the result
     * is shown.
     */
    private static void enterNumber(Activity activity, int button, String value) {
        activity.findViewById(button).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etInput)).setText(value);
        dialog.findViewById(R.id.btnSubmit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tipTotalsInBothCurrencies() {
        ActivityTipCalc tips = openFromList(ActivityTipCalc.class, new Quote("EURUSD=X", 0.9, 0, "0", 0), true).get();
        assertEquals("EUR", text(tips, R.id.billCurrencyLabel));
        // At 15% of 50 the tip is 7.5, the total 57.5 and each share 28.75. The second currency
        // multiplies by 0.9, giving 6.75, 51.75 and 25.875.
        assertEquals("7.5", text(tips, R.id.c1_tips));
        assertEquals("57.5", text(tips, R.id.c1_total));
        assertEquals("28.75", text(tips, R.id.c1_perPerson));
        assertEquals("6.75", text(tips, R.id.c2_tips));
        assertEquals("51.75", text(tips, R.id.c2_total));
        assertEquals("25.875", text(tips, R.id.c2_perPerson));

        enterNumber(tips, R.id.tipPercentValue, "20");
        // A 20% tip makes 50 × 1.2 = 60.
        assertEquals("60", text(tips, R.id.c1_total));
        tips.findViewById(R.id.btnSwap).performClick();
        assertEquals("USD", text(tips, R.id.billCurrencyLabel));
        // After the swap the bill is in USD, and the other total is 60 / 0.9 ≈ 66.6667, shown to
        // four places.
        assertEquals("66.6667", text(tips, R.id.c2_total));

        shadowOf(tips).clickMenuItem(R.id.action_send);
        Intent share = shadowOf(tips).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Total to pay - 60"));
    }

    @Test
    public void numberDialogIgnoresAnEmptyFieldAndTakesZeroPeople() {
        ActivityTipCalc tips = openFromList(ActivityTipCalc.class, new Quote("EURUSD=X", 0.9, 0, "0", 0), true).get();
        // An empty entry keeps the previous count of 2 and leaves the dialog open.
        enterNumber(tips, R.id.numOfPeopleValue, "");
        assertEquals("2", text(tips, R.id.numOfPeopleValue));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        enterNumber(tips, R.id.numOfPeopleValue, "0");
        assertEquals("0", text(tips, R.id.numOfPeopleValue));
        // Zero people is accepted, and the per-person amount shows ∞ instead of failing.
        assertEquals("∞", text(tips, R.id.c1_perPerson));
    }

    @Test
    public void tipInputsAreRestoredAfterTheScreenIsRecreated() {
        ActivityController<ActivityTipCalc> controller =
                openFromList(ActivityTipCalc.class, new Quote("EURUSD=X", 0.9, 0, "0", 0), true);
        enterNumber(controller.get(), R.id.tipPercentValue, "10");
        // recreate saves and restores instance state. The 10% tip survives, giving 50 × 1.1 = 55.
        controller.recreate();
        assertEquals("10", text(controller.get(), R.id.tipPercentValue));
        assertEquals("55", text(controller.get(), R.id.c1_total));
    }

    @Test
    public void pocketGuideRowsForARateAndAfterASwap() {
        ActivityPocketGuide guide = openFromList(ActivityPocketGuide.class, new Quote("USDJPY=X", 155.21, 0, "0", 0), false).get();
        assertEquals("USD", text(guide, R.id.btnCurrencyOne));
        assertEquals("100", text(guide, R.id.bLabel100));
        assertEquals("155.21", text(guide, R.id.banknote_conversion_result_b1));
        // Each banknote row multiplies its face value by the rate: 100 × 155.21 = 15,521, shown
        // with grouping.
        assertEquals("15,521", text(guide, R.id.banknote_conversion_result_b100));
        guide.findViewById(R.id.btnSwap).performClick();
        assertEquals("JPY", text(guide, R.id.btnCurrencyOne));
        // After the swap the rate is inverted: 10,000 / 155.21 ≈ 64.4288.
        assertEquals("64.4288", text(guide, R.id.banknote_conversion_result_b10000));
    }
}
