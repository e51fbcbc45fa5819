/*
 * Turns rows returned for the quote content URI into Quote objects. readStoredQuotes runs the
 * query and hands the cursor to readQuotes, which walks it with moveToNext and calls readQuote for
 * each row. readQuote copies five columns by name from whichever row the cursor is on. isEmpty has
 * to run before the loop because it moves the cursor to the first row.
 */
package app.db;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import model.Quote;

public class QuoteCursorMapper {


    /**
     * Does not move the cursor, so the caller must position it on the row to read.
     */
    public Quote readQuote(Cursor cursor) {
        Quote quote = new Quote();

        int symbolIndex = cursor.getColumnIndex("quote_symbol");
        int exchangeRateIndex = cursor.getColumnIndex("exchange_rate");
        int rateChangeIndex = cursor.getColumnIndex("rate_change");
        int timestampIndex = cursor.getColumnIndex("timestamp");
        int percentChangeIndex = cursor.getColumnIndex("rate_change_percent");
        // With no rows every field keeps the default of a new Quote, and the returned object is
        // never null.
        if (cursor.getCount() > 0) {
            quote.setSymbol(cursor.getString(symbolIndex));
            quote.setExchangeRate(cursor.getDouble(exchangeRateIndex));
            quote.setRateChange(cursor.getDouble(rateChangeIndex));
            quote.setRateChangePercent(cursor.getString(percentChangeIndex));
            quote.setTimestamp(cursor.getLong(timestampIndex));
        }
        return quote;
    }

    /**
     * Returns null rather than an empty list when the cursor has no rows, otherwise one Quote per
     * row from first to last.
     */
    public List readQuotes(Cursor cursor) {
        List quotes = null;

        // The do-while reads the first row before its first moveToNext; this works because isEmpty
        // has already moved the cursor there.
        if (!isEmpty(cursor)) {
            quotes = new ArrayList();
            do {
                Quote quote = readQuote(cursor);
                quotes.add(quote);
            } while (cursor.moveToNext());
        }

        return quotes;
    }

    /**
     * Every quote stored in RatesProvider, or null when there are none.
     */
    public List readStoredQuotes(Context context) {
        Cursor cursor = context.getContentResolver().query(QuoteContract.contentUri, null, null, null, null);
        if (cursor == null) {
            return null;
        }
        List quotes = readQuotes(cursor);
        // The cursor is closed only after every row has been copied into Quote objects, so the
        // returned list does not depend on it.
        cursor.close();
        return quotes;
    }

    public boolean isEmpty(Cursor cursor) {
        // moveToFirst returns false on an empty cursor, so the count check matters only when it
        // succeeds; the call also moves the cursor as a side effect.
        return !cursor.moveToFirst() || cursor.getCount() == 0;
    }
}
