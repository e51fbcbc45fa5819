/*
 * Drives the main screen in Robolectric. The rates tab is filled by the background update, the
 * list is laid out by hand before its rows are read, and the pair picker's result is fed back
 * through the activity result path. Both tests wait until the adapter holds the four default pairs
 * before touching any row, because the list fills asynchronously.
 */
package com.norvelio.currencyconverter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.norvelio.currencyconverter.activities.ActivityMain;
import com.norvelio.currencyconverter.activities.ActivityPairPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import settings.CurrencySettings;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Takes the ViewPager's second child as the rates list, so this breaks if the pages are
     * reordered or the pager holds them differently.
     */
    private static RecyclerView ratesList(Activity activity) {
        return (RecyclerView) ((androidx.viewpager.widget.ViewPager) activity.findViewById(R.id.viewPager)).getChildAt(1);
    }

    /**
     * Reads a text view in the row attached at that position. Only laid-out rows are children, so
     * call it after measure and layout.
     */
    private static String rowText(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void startShowsBothTabsAndTheUpdatedRates() throws Exception {
        ActivityMain activity = Robolectric.buildActivity(ActivityMain.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Converter", tabs.getTabAt(0).getText().toString());
        assertEquals("Rates", tabs.getTabAt(1).getText().toString());

        // The rates update runs through WorkManager against the stand-in server.
        RecyclerView list = ratesList(activity);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 4);
        // The list has no attached rows until it is measured and laid out, here at 1080 by 1920
        // pixels.
        activity.findViewById(R.id.viewPager).measure(1080, 1920);
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        assertEquals("EUR/USD", rowText(list, 0, R.id.tvQuoteCode));
        assertEquals("1.1721", rowText(list, 0, R.id.tvExchangeRate));
        // The reverse rate is 1 / 1.1721 ≈ 0.85317, shown to four places as 0.8532.
        assertEquals("1 USD = 0.8532 EUR", rowText(list, 0, R.id.tvReverseRate));
        assertEquals("0 (0%)", rowText(list, 0, R.id.tvChange));
        assertEquals("USD/JPY", rowText(list, 2, R.id.tvQuoteCode));
        assertEquals("155.21", rowText(list, 2, R.id.tvExchangeRate));
        assertEquals("EUR/GBP", rowText(list, 3, R.id.tvQuoteCode));

        // A card tapped while its row is being removed does nothing.
        android.view.View removedCard = list.getChildAt(0).findViewById(R.id.cardContainer);
        ((app.quotes.QuoteAdapter) list.getAdapter()).removeItem(0);
        removedCard.performClick();
        // After the first row is removed, the saved pairs are the remaining three in order. The
        // click on the detached card leaves them unchanged.
        assertEquals("GBPUSD=X,USDJPY=X,EURGBP=X", new CurrencySettings(activity).getQuotePairs());

        // 1 / 0.8532 ≈ 1.172058 formats as 1.1721. The send intent is wrapped in a chooser, so the
        // text is read from its EXTRA_INTENT.
        activity.onSend(new model.Quote("EURUSD=X", 1 / 0.8532, 0, "0", 0));
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("EUR/USD 1.1721", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void pickedPairIsAddedToTheList() throws Exception {
        ActivityController<ActivityMain> main = Robolectric.buildActivity(ActivityMain.class).setup();
        RecyclerView list = ratesList(main.get());
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 4);
        main.get().findViewById(R.id.fab).performClick();
        Intent request = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(ActivityPairPicker.class.getName(), request.getComponent().getClassName());

        ActivityPairPicker picker = Robolectric.buildActivity(ActivityPairPicker.class, request).setup().get();
        // Clicking item 3 of the first list and then save returns that symbol under
        // result_new_pair.
        shadowOf((android.widget.ListView) picker.findViewById(R.id.list_one)).performItemClick(3);
        picker.findViewById(R.id.saveButton).performClick();
        assertEquals("CHFUSD=X", shadowOf(picker).getResultIntent().getStringExtra("result_new_pair"));

        // Delivering the picker's result to the main screen appends the new pair after the four
        // defaults, giving a fifth row.
        shadowOf(main.get()).receiveResult(request, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("EURUSD=X,GBPUSD=X,USDJPY=X,EURGBP=X,CHFUSD=X",
                new CurrencySettings(main.get()).getQuotePairs());
        assertEquals(5, list.getAdapter().getItemCount());
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        assertEquals("CHF/USD", rowText(list, 4, R.id.tvQuoteCode));
        assertEquals("1.2571", rowText(list, 4, R.id.tvExchangeRate));
    }
}
