/*
 * Checks the quote rules below the UI. It covers how a requested symbol is resolved against stored
 * USD-based quotes, how reordering and removing adapter rows is persisted in the settings, and how
 * the content provider inserts, updates and deletes rows keyed by symbol. The stored list holds
 * only USD-to-X quotes, so every other pair has to be derived from them.
 */
package com.norvelio.currencyconverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.db.QuoteContract;
import app.db.QuoteResolver;
import app.quotes.QuoteAdapter;
import model.Quote;
import settings.CurrencySettings;

@RunWith(RobolectricTestRunner.class)
public class QuoteRulesTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    /**
     * Returns a new mutable list on each call, so no test sees another's changes.
     */
    private static List<Quote> stored() {
        return new ArrayList<>(Arrays.asList(
                new Quote("USDEUR=X", 0.8, 0.008, "1%", 100L),
                new Quote("USDGBP=X", 0.5, 0.0, "0", 200L)));
    }

    @Test
    public void resolverFindsExactInverseCrossAndUsdPairs() {
        List<Quote> quotes = stored();
        // Lookup ignores case: the lowercase symbol returns the stored object itself.
        Quote exact = QuoteResolver.findQuote("usdeur=x", quotes);
        assertSame(quotes.get(0), exact);
        assertEquals("1%", exact.getRateChangePercent());

        Quote inverse = QuoteResolver.findQuote("EURUSD=X", quotes);
        assertEquals("EURUSD=X", inverse.getSymbol());
        // EURUSD is not stored, so it is derived from USDEUR as 1 / 0.8 = 1.25, and the change
        // percent is negated from 1% to -1%.
        assertEquals(1.25, inverse.getExchangeRate(), 1e-9);
        assertEquals("-1%", inverse.getRateChangePercent());

        Quote cross = QuoteResolver.findQuote("EURGBP=X", quotes);
        // EURGBP is derived through USD as USDGBP / USDEUR = 0.5 / 0.8 = 0.625. Its timestamp is
        // 100, the USDEUR quote's, not USDGBP's 200.
        assertEquals(0.625, cross.getExchangeRate(), 1e-9);
        assertEquals(100L, cross.getTimestamp());

        // A same-currency pair yields exactly 1 with no stored quote, while a symbol too short to
        // hold two codes yields null.
        assertEquals(1.0, QuoteResolver.findQuote("USDUSD=X", quotes).getExchangeRate(), 0);
        assertNull(QuoteResolver.findQuote("EUR", quotes));
        // Unresolved and short symbols are dropped from the list, the rest keep their order.
        List found = QuoteResolver.findQuotes("GBPUSD=X,USDJPY=X,EUR,USDEUR=X", quotes);
        // Of the four symbols, two resolve: GBPUSD as the inverse of USDGBP, and USDEUR as an
        // exact match. USDJPY has no stored JPY quote and EUR is too short.
        assertEquals(2, found.size());
        assertEquals("GBPUSD=X", ((Quote) found.get(0)).getSymbol());
        // A null stored list gives an empty result instead of failing.
        assertEquals(0, QuoteResolver.findQuotes("EURUSD=X", null).size());
    }

    @Test
    public void movedAndRemovedRowsAreSavedInTheirNewOrder() {
        List<Quote> quotes = new ArrayList<>(Arrays.asList(new Quote("EURUSD=X", 1, 0, "0", 0),
                new Quote("GBPUSD=X", 1, 0, "0", 0), new Quote("USDJPY=X", 1, 0, "0", 0)));
        QuoteAdapter adapter = new QuoteAdapter(context, quotes, null);
        CurrencySettings settings = new CurrencySettings(context);
        // Moving row 0 to position 2 turns EURUSD, GBPUSD, USDJPY into GBPUSD, USDJPY, EURUSD.
        adapter.onItemMove(0, 2);
        // The new order is saved once dragging has settled.
        assertEquals("EURUSD=X,GBPUSD=X,USDJPY=X,EURGBP=X", settings.getQuotePairs());
        // Running the main looper 600 ms ahead lets the delayed save run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals("GBPUSD=X,USDJPY=X,EURUSD=X", settings.getQuotePairs());
        // Removing row 1 (USDJPY) saves at once, without running the looper.
        adapter.removeItem(1);
        assertEquals("GBPUSD=X,EURUSD=X", settings.getQuotePairs());
    }

    @Test
    public void providerUpsertsBySymbolAndRejectsUnknownUris() {
        ContentResolver resolver = context.getContentResolver();
        TestSupport.storeQuotes(context, "USDEUR=X", 0.8, "USDGBP=X", 0.5);
        ContentValues values = new ContentValues();
        values.put("quote_symbol", "USDEUR=X");
        values.put("exchange_rate", 0.9);
        // USDEUR=X already exists, so this bulk insert returns 0, yet the stored rate becomes 0.9,
        // as the query below shows.
        assertEquals(0, resolver.bulkInsert(QuoteContract.contentUri, new ContentValues[]{values}));
        Uri eur = Uri.withAppendedPath(QuoteContract.contentUri, "USDEUR=X");
        try (Cursor cursor = resolver.query(eur, null, null, null, null)) {
            cursor.moveToFirst();
            assertEquals(0.9, cursor.getDouble(cursor.getColumnIndex("exchange_rate")), 0);
        }
        values.put("exchange_rate", 0.95);
        // Update and delete address a single row by appending its symbol to the content URI.
        assertEquals(1, resolver.update(eur, values, null, null));
        assertEquals(1, resolver.delete(Uri.withAppendedPath(QuoteContract.contentUri, "USDGBP=X"), null, null));
        values.put("quote_symbol", "USDCHF=X");
        resolver.insert(QuoteContract.contentUri, values);
        // Sorted by quote_symbol, the two rows are USDCHF then USDEUR, so the last row carries the
        // 0.95 update.
        try (Cursor cursor = resolver.query(QuoteContract.contentUri, null, null, null, "quote_symbol")) {
            assertEquals(2, cursor.getCount());
            cursor.moveToLast();
            assertEquals(0.95, cursor.getDouble(cursor.getColumnIndex("exchange_rate")), 0);
        }
        Uri unknown = Uri.parse("content://com.norvelio.currencyconverter/rates");
        // A path the provider doesn't match throws, and so does an insert on a single-row URI.
        assertThrows(RuntimeException.class, () -> resolver.query(unknown, null, null, null, null));
        assertThrows(RuntimeException.class, () -> resolver.insert(eur, values));
    }
}
