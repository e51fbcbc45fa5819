/*
 * Background job that downloads the latest rates once and hands them to the widget store as Quote
 * objects. doWork switches to the IO dispatcher and calls requestQuotes, which suspends until a
 * Volley callback resumes it: the success lambda with success or failure, or QuotesErrorListener
 * with failure. MyAppWidgetProvider enqueues this worker from its refresh button.
 */
package com.norvelio.currencyconverter.widget

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.toolbox.StringRequest
import com.norvelio.currencyconverter.core.App
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.db.QuoteWidgetUpdater
import events.RateUpdateEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.Quote
import network.RequestQueueProvider
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class FetchQuotesWorker(context: Context, workerParams: WorkerParameters) : CoroutineWorker(context, workerParams) {

    /**
     * Request quotes from network
     */
    private suspend fun requestQuotes() = suspendCoroutine<Result> { cont ->
        val url = "https://api.quotes.example/v1/latest"

        val stringRequest = StringRequest(Request.Method.GET, url,
            {
                // A malformed answer goes to doWork's catch, like an exception thrown there.
                val quotes = try {
                    parseQuotesJson(it)
                } catch (e: JSONException) {
                    cont.resumeWithException(e)
                    return@StringRequest
                }
                // An answer with no rates ends as failure, and the stored quotes are not replaced
                // and no RateUpdateEvent is posted.
                if (quotes.isEmpty()) {
                    cont.resume(Result.failure())
                } else {
                    QuoteWidgetUpdater.saveAndNotify(App.getContext(), quotes)
                    EventBus.getDefault().post(RateUpdateEvent())

                    cont.resume(Result.success())
                }
            },
            QuotesErrorListener(cont))

        // Caching is off, so every run goes to the network instead of reusing an earlier answer.
        stringRequest.setShouldCache(false)

        // Each attempt waits up to 10000 ms, with Volley's default retry count and backoff
        // multiplier.
        stringRequest.retryPolicy = DefaultRetryPolicy(
            10000,
            DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        )
        RequestQueueProvider.getInstance(App.getContext()).addToRequestQueue(stringRequest)
    }

    /**
     * Parse quotes json
     * @param response response
     * @return quotes list
     */
    private fun parseQuotesJson(response: String): List<Quote> {
        val quotes = ArrayList<Quote>()
        val mainJson = JSONObject(response)

        // All quotes share the one top-level timestamp, and a missing timestamp or rates key
        // throws JSONException.
        val timestamp = mainJson.getLong("timestamp")
        val rates = mainJson.getJSONObject("rates")

        val iterator = rates.keys()
        while (iterator.hasNext()) {
            val key = iterator.next()
            // Each key becomes a USD-based symbol: for example, EUR gives USDEUR=X, and VES is
            // renamed so it gives USDVEF=X.
            val newKey = if (key == "VES") "VEF" else key
            val quote = Quote()
            quote.symbol = "USD${newKey}=X"
            // The answer gives only one rate per currency, so the change fields are set to zero.
            quote.rateChange = 0.0
            quote.rateChangePercent = "0"
            quote.exchangeRate = rates.getDouble(key)
            quote.timestamp = timestamp
            quotes.add(quote)
        }
        return quotes
    }

    override suspend fun doWork(): Result {
        // Any exception that reaches the catch is printed, logged and recorded to Crashlytics, and
        // the work ends as failure, not retry.
        return withContext(Dispatchers.IO) {
            try {
                requestQuotes()
            } catch (e: Exception) {
                e.printStackTrace()
                FirebaseCrashlytics.getInstance().log("Widget update error")
                FirebaseCrashlytics.getInstance().recordException(e)
                Result.failure()
            }
        }

    }
}
