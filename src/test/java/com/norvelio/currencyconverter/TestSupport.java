package com.norvelio.currencyconverter;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.os.Looper;

import java.util.function.BooleanSupplier;

import app.db.QuoteContract;

/**
 * Helpers shared by the tests: stored quotes and waiting for the stand-in server's answers.
 */
public final class TestSupport {
    private TestSupport() {
    }

    /**
     * Stores quotes given as symbol, rate pairs through the provider.
     */
    public static void storeQuotes(Context context, Object... symbolsAndRates) {
        ContentValues[] values = new ContentValues[symbolsAndRates.length / 2];
        for (int i = 0; i < values.length; i++) {
            values[i] = new ContentValues();
            values[i].put("quote_symbol", (String) symbolsAndRates[2 * i]);
            values[i].put("exchange_rate", (Double) symbolsAndRates[2 * i + 1]);
            values[i].put("rate_change", 0.0);
            values[i].put("rate_change_percent", "0");
            values[i].put("timestamp", 1765843200L);
        }
        context.getContentResolver().bulkInsert(QuoteContract.contentUri, values);
    }

    /**
     * Runs the main looper until the condition holds, for at most 20 seconds.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
