/*
 * Volley error callback for FetchQuotesWorker's request that logs the error text to Crashlytics
 * and resumes the suspended worker with failure.
 */
package com.norvelio.currencyconverter.widget

import androidx.work.ListenableWorker
import com.android.volley.Response
import com.android.volley.VolleyError
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class QuotesErrorListener(private val continuation: Continuation<ListenableWorker.Result>) : Response.ErrorListener {
    override fun onErrorResponse(error: VolleyError?) {
       // Kotlin's nullable toString turns a null error into the text null, so a null error is
       // still logged.
       error.toString().let {
            FirebaseCrashlytics.getInstance().log(it)
        }

        continuation.resume(ListenableWorker.Result.failure())
    }
}
