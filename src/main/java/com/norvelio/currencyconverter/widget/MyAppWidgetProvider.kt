/*
 * Home screen widget that shows one currency pair's rate from stored quotes. Tapping the
 * background opens ActivityMain, and a button starts a refresh. onUpdate renders each widget id
 * through updateWidget, which reads that id's pair and the stored quotes. The refresh action
 * enqueues FetchQuotesWorker and hides the button on every instance. The button shows again only
 * when updateWidget next renders that widget.
 */
package com.norvelio.currencyconverter.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RemoteViews
import com.norvelio.currencyconverter.R
import com.norvelio.currencyconverter.activities.ActivityMain
import com.norvelio.currencyconverter.core.App
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.db.QuoteCursorMapper
import app.db.QuoteResolver
import format.NumberFormatter
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import settings.CurrencySettings
import utils.CurrencyUtils
import utils.LogUtils

/**
 * Implementation of App Widget functionality.
 */
class MyAppWidgetProvider : AppWidgetProvider() {

    /**
     * Builds new RemoteViews that only hide the refresh button, and pushes them to one widget id.
     */
    private fun showRefreshing(context: Context, appWidgetId: Int){
        val views = RemoteViews(context.packageName, R.layout.widget_layout)
        views.setViewVisibility(R.id.btnRefresh, View.INVISIBLE)
        val appWidgetManager = AppWidgetManager.getInstance(context.applicationContext)
        appWidgetManager.updateAppWidget(appWidgetId, views)
    }

    private fun updateWidget(context: Context, appWidgetId: Int) {
        val currencySettings = CurrencySettings(context)

        val quoteMapper = QuoteCursorMapper()

        // Gets the instance of the app manager to handle widgets
        val appWidgetManager: AppWidgetManager = AppWidgetManager.getInstance(context.applicationContext)

        // Intents to open the main activity and to refresh the widget on click
        val launchMain = Intent(context, ActivityMain::class.java)
        // Both PendingIntents use request code 0, but one is an activity intent and the other a
        // broadcast, so they do not replace each other; FLAG_IMMUTABLE keeps each intent as built.
        val pendingMain = PendingIntent.getActivity(
            context,
            0,
            launchMain,
            PendingIntent.FLAG_IMMUTABLE)

        // The refresh tap comes back to this provider as a broadcast with the refresh action,
        // which onReceive handles.
        val launchRefresh = Intent(context, MyAppWidgetProvider::class.java)
        launchRefresh.action = WIDGET_REFRESH_BUTTON_CLICKED
        val pendingRefresh = PendingIntent.getBroadcast(
            context,
            0,
            launchRefresh,
            PendingIntent.FLAG_IMMUTABLE)

        // Gets the layouts and sets the values
        val views = RemoteViews(context.packageName, R.layout.widget_layout)
        views.setViewVisibility(R.id.btnRefresh, View.VISIBLE)
        views.setOnClickPendingIntent(R.id.btnRefresh, pendingRefresh)

        // Sets action on click
        views.setOnClickPendingIntent(android.R.id.background, pendingMain)

        val pair = currencySettings.getWidgetPair(appWidgetId)

        // Select rate and data from the db
        val quotes = quoteMapper.readStoredQuotes(context)

        // With no stored quotes, only the button and tap targets are set, and the currency and
        // rate fields keep the layout's defaults.
        if (quotes != null) {

            val quote = QuoteResolver.findQuote(pair, quotes)
            val quoteName = quote.symbol
            val quoteValue = quote.exchangeRate

            // The symbol is split by position, so USDEUR=X gives USD and EUR; a symbol shorter
            // than six characters throws here, and onUpdate catches it, leaving that widget as it
            // was.
            val currencyLeft = quoteName.substring(0, 3)
            val currencyRight = quoteName.substring(3, 6)

            // Sets currency name and flag
            views.setTextViewText(R.id.currencyOne, currencyLeft)
            views.setTextViewText(R.id.currencyTwo, currencyRight)
            // The flag is drawn left of the first currency and right of the second.
            views.setTextViewCompoundDrawables(R.id.currencyOne, CurrencyUtils.getFlagDrawable(context, currencyLeft), 0, 0, 0)
            views.setTextViewCompoundDrawables(R.id.currencyTwo, 0, 0, CurrencyUtils.getFlagDrawable(context, currencyRight), 0)

            // The rate is formatted with the precision chosen in settings.
            val rateString: String = NumberFormatter.format(currencySettings.getPrecision(), quoteValue)
            // Sets the rate
            views.setTextViewText(R.id.exchangeRate, rateString)

            // Writes to the log
            LogUtils.log("priceUpdate", "WidgetUpdateService: widget updated")

        }

        // Tells appWidgetManager to process the current views
        appWidgetManager.updateAppWidget(appWidgetId, views)
    }

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        val appWidgetManager = AppWidgetManager.getInstance(context.applicationContext)
        val appWidgetIds = appWidgetManager.getAppWidgetIds(ComponentName(context.applicationContext,
            MyAppWidgetProvider::class.java))
        // Processes the custom action MY_WIDGET_UPDATE
        if (MY_WIDGET_UPDATE == intent.action || AppWidgetManager.ACTION_APPWIDGET_UPDATE == intent.action) {
            this.onUpdate(context, appWidgetManager, appWidgetIds)
        }

        if (WIDGET_REFRESH_BUTTON_CLICKED == intent.action ) {

            val updateQuotesRequest = OneTimeWorkRequest.Builder(FetchQuotesWorker::class.java)
                .build()

            WorkManager.getInstance(App.getContext())
                .enqueue(updateQuotesRequest)
            // The button is hidden on every instance while the single worker runs.
            appWidgetIds.forEach { id ->
                showRefreshing(context, id)
            }

        }
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)

        // For each widget...
        for (id in appWidgetIds) {
            // Each id has its own try, so a failure in one widget is recorded without stopping the
            // others.
            try {
                // Update the widget
                updateWidget(context, id)
            } catch (e: Exception) {
                // On error logs the exception with details
                FirebaseCrashlytics.getInstance().recordException(e)
            }

        }
    }

    companion object {
        /**
         * Action strings that onReceive compares with the incoming intent's action.
         */
        private const val MY_WIDGET_UPDATE = "com.norvelio.currencyconverter.app.ACTION_MY_WIDGET_UPDATE"
        private const val WIDGET_REFRESH_BUTTON_CLICKED = "com.norvelio.currencyconverter.app.ACTION_REFRESH_BUTTON_CLICKED"
    }
}
