/*
 * Static helpers used across the tests: seeding the quote provider, pumping the main looper while
 * background work completes, and cutting network access for the length of one action.
 */
package com.norvelio.currencyconverter;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.os.Looper;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;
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
        // Integer division drops an odd trailing argument. Symbols must be Strings and rates
        // Doubles, or the casts throw.
        ContentValues[] values = new ContentValues[symbolsAndRates.length / 2];
        for (int i = 0; i < values.length; i++) {
            values[i] = new ContentValues();
            values[i].put("quote_symbol", (String) symbolsAndRates[2 * i]);
            values[i].put("exchange_rate", (Double) symbolsAndRates[2 * i + 1]);
            // Every row gets zero change and the same fixed timestamp.
            values[i].put("rate_change", 0.0);
            values[i].put("rate_change_percent", "0");
            values[i].put("timestamp", 1765843200L);
        }
        // One bulk insert through the provider, so a row whose symbol already exists has its
        // stored values replaced.
        context.getContentResolver().bulkInsert(QuoteContract.contentUri, values);
    }

    /**
     * Runs the main looper until the condition holds, for at most 20 seconds.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // A wall-clock deadline, so a condition that never holds fails with an AssertionError
        // instead of hanging.
        long deadline = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            // Idling runs what background threads posted to the main thread, and the short sleep
            // gives those threads time to progress.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    public interface Action {
        void run() throws Exception;
    }

    /**
     * Runs the action while every connection goes to a closed port, as if the servers were down.
     */
    public static void withServersUnreachable(Action action) throws Exception {
        // Saves the JVM-wide selector so it is put back even if the action throws.
        ProxySelector system = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                // Every URI gets port 1 on the loopback address, where nothing answers.
                return Collections.singletonList(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 1)));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
        try {
            action.run();
        } finally {
            ProxySelector.setDefault(system);
        }
    }
}
