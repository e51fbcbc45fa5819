/*
 * Downloads currency rates as a scheduled network task, stores them in the local database, and
 * tells the network manager whether the run succeeded or should be rescheduled. When tasks are
 * initialized, it sets up periodic updates again using the interval from app preferences. Each run
 * queues a Volley GET carrying a User-agent header and then blocks the task thread on a latch. The
 * success or error listener writes updateResult and releases the latch, and the run returns that
 * value.
 */
package com.norvelio.currencyconverter.autoupdate;

import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.norvelio.currencyconverter.core.App;
import com.google.android.gms.gcm.GcmNetworkManager;
import com.google.android.gms.gcm.GcmTaskService;
import com.google.android.gms.gcm.TaskParams;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import model.Rate;

public class MyGsmTaskService extends GcmTaskService {

    /**
     * Written on the Volley callback thread and read by the waiting task thread once the latch
     * opens.
     */
    private volatile int updateResult;

    @Override
    public void onInitializeTasks() {
        super.onInitializeTasks();
        // Restores the periodic schedule from the stored interval, because this callback runs when
        // previously scheduled tasks need to be set up again.
        scheduler.UpdateScheduler.schedule(getApplicationContext(), new prefs.AppPreferences(getApplicationContext()).getUpdateInterval());
    }

    @Override
    public int onRunTask(TaskParams taskParams) {
        taskParams.a();
        Log.d("priceUpdate", "onRunTask");
        return fetchRates();
    }

    // Queues the rates download and waits until a listener has stored the outcome in updateResult.
    public int fetchRates() {
        final CountDownLatch done = new CountDownLatch(1);
        String requestUrl = network.RatesUrlProvider.getUrl(this);

        final String userAgent = new prefs.AppPreferences(App.getAppContext()).getUserAgent();

        StringRequest newRequest = new StringRequest(Request.Method.GET, requestUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        List<Rate> newNotesList = network.RatesParser.parse(response);
                        // Saves only a non-empty list whose first entry is non-null; a null or
                        // empty parse result is treated like a failure and asks for a retry later.
                        if ((newNotesList != null) && (newNotesList.size() > 0) && (newNotesList.get(0) != null)) {
                            database.RatesDatabase.saveRates(App.getAppContext(), newNotesList);
                            logging.DebugLogger.log("priceUpdate", "Database Updated OK");
                            updateResult = GcmNetworkManager.RESULT_SUCCESS;
                        } else {
                            updateResult = GcmNetworkManager.RESULT_RESCHEDULE;
                        }
                        // Both listeners must count down, or the await below would block the task
                        // forever.
                        done.countDown();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                updateResult = GcmNetworkManager.RESULT_RESCHEDULE;
                logging.DebugLogger.log("priceUpdate", "Database Updated Field");
                done.countDown();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("User-agent", userAgent);
                return headers;
            }
        };
        // Skips the cache so every run fetches fresh rates, with a 10000 ms timeout per attempt
        // and Volley's default retry count and backoff.
        newRequest.setShouldCache(false);
        newRequest.setRetryPolicy(new DefaultRetryPolicy(
                10000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        network.VolleyClient.Companion.getInstance(App.getAppContext()).addToRequestQueue(newRequest);

        try {
            done.await();
        } catch (InterruptedException e) {
            // An interrupted wait returns a reschedule result without waiting for the request's
            // outcome.
            return GcmNetworkManager.RESULT_RESCHEDULE;
        }
        return updateResult;
    }
}
