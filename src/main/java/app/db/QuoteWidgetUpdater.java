/*
 * Writes a list of quotes to the quote content URI in a single bulk insert, then broadcasts a
 * widget update action to the widget provider. The column names are the same ones
 * QuoteCursorMapper reads back.
 */
package app.db;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;

import com.norvelio.currencyconverter.widget.MyAppWidgetProvider;

import java.util.List;

import model.Quote;

public abstract class QuoteWidgetUpdater {

    public static void saveAndNotify(Context context, List quotes) {
        // One ContentValues per quote, in list order; an empty list still sends an empty bulk
        // insert followed by the broadcast.
        ContentValues[] values = new ContentValues[quotes.size()];
        for (int i = 0; i < quotes.size(); i++) {
            ContentValues value = new ContentValues();
            value.put("quote_symbol", ((Quote) quotes.get(i)).getSymbol());
            value.put("exchange_rate", ((Quote) quotes.get(i)).getExchangeRate());
            value.put("rate_change", ((Quote) quotes.get(i)).getRateChange());
            value.put("rate_change_percent", ((Quote) quotes.get(i)).getRateChangePercent());
            value.put("timestamp", ((Quote) quotes.get(i)).getTimestamp());
            values[i] = value;
        }
        context.getContentResolver().bulkInsert(QuoteContract.contentUri, values);
        // The intent is explicit, naming the widget provider class, and it is sent only after
        // bulkInsert returns.
        Intent widgetIntent = new Intent(context, MyAppWidgetProvider.class);
        widgetIntent.setAction("com.norvelio.currencyconverter.app.ACTION_MY_WIDGET_UPDATE");
        context.sendBroadcast(widgetIntent);
    }
}
