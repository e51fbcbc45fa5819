/*
 * Refreshes home-screen widgets from a background IntentService, one pass per widget id carried in
 * the intent. Each widget gets a RemoteViews built from one layout, a tap action that opens
 * MainActivity and, when rate data is available, the codes, icons, formatted amount and refresh
 * time for the currency pair saved for that widget. All widgets share one content-provider cursor,
 * which is closed after the loop. Per-widget preferences are created in onCreate, because a
 * Service has no usable Context in its constructor.
 */
package com.norvelio.currencyconverter.widget;

import android.app.IntentService;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.database.Cursor;
import android.widget.RemoteViews;

import com.norvelio.currencyconverter.MainActivity;
import com.norvelio.currencyconverter.R;
import com.norvelio.currencyconverter.content.RateContract;
import com.norvelio.currencyconverter.content.RateCursorReader;
import com.norvelio.currencyconverter.content.RateFinder;
import com.norvelio.currencyconverter.helper.WidgetPrefs;
import com.norvelio.currencyconverter.helper.RateFormatter;
import com.norvelio.currencyconverter.helper.TimeFormatter;
import com.norvelio.currencyconverter.model.ExchangeRate;
import com.norvelio.currencyconverter.util.CurrencyIconHelper;
import com.norvelio.currencyconverter.util.AppLogger;

import java.util.List;

@SuppressWarnings("WeakerAccess")
public class WidgetUpdateService extends IntentService {

    private static final String TAG = "WidgetUpdateService";

    private RateCursorReader rateReader;
    private WidgetPrefs prefs;


    public WidgetUpdateService() {
        super(WidgetUpdateService.class.getSimpleName());
        this.rateReader = new RateCursorReader();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        prefs = new WidgetPrefs(this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent ends the call at once and leaves every widget as it was.
        if (intent == null) {
            return;
        }
        AppWidgetManager widgetManager = AppWidgetManager.getInstance(getApplicationContext());
        int[] widgetIds = intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS);
        // One query serves all widgets, so the same cursor is handed to the reader on each pass.
        Cursor c = getContentResolver().query(RateContract.CONTENT_URI,null,null,null,null);

        for (int widgetId : widgetIds) {

            PendingIntent pendingIntent;

            Intent mainIntent = new Intent(this, MainActivity.class);
            // Request code 0 and flags 0 give every widget the same PendingIntent to MainActivity.
            pendingIntent = PendingIntent.getActivity(this, 0, mainIntent, 0);

            RemoteViews views = new RemoteViews(getPackageName(), R.layout.widget_layout);
            views.setOnClickPendingIntent(R.id.widget_container, pendingIntent);

            String rateString = prefs.getCurrencyPair(widgetId);

            List<ExchangeRate> rates = rateReader.readRates(c);
            if (c != null && rates != null) {
                ExchangeRate rate = RateFinder.findRate(rateString,rates);

                // the pair holds two three-letter currency codes back to back
                String currencyOneString = rate.getPair().substring(0, 3);
                // For a pair such as "EURUSD" this yields "EUR" and "USD".
                String currencyTwoString = rate.getPair().substring(3, 6);
                views.setTextViewText(R.id.currencyOne, currencyOneString);
                views.setTextViewText(R.id.currencyTwo, currencyTwoString);

                views.setTextViewCompoundDrawables(R.id.currencyOne, CurrencyIconHelper.getIconResId(this,currencyOneString),0,0,0);
                // The first code's icon sits at its start and the second code's icon at its end; 0
                // leaves a slot without a drawable.
                views.setTextViewCompoundDrawables(R.id.currencyTwo,0,0,CurrencyIconHelper.getIconResId(this,currencyTwoString),0);

                views.setTextViewText(R.id.exchangeRate,
                        RateFormatter.format(prefs.getAmount(), rate.getRate()));
                views.setTextViewText(R.id.timeStamp,
                        TimeFormatter.format(getApplicationContext(), System.currentTimeMillis()));

                AppLogger.log("priceUpdate",TAG+": widget updated");
            }
            // Runs for every id, so a widget still gets its layout and tap action when no rate
            // data was filled in.
            widgetManager.updateAppWidget(widgetId, views);
        }
        if(c!=null && !c.isClosed()){
            c.close();
        }
    }
}
