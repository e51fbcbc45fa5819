/*
 * Runs the quote-fetching worker directly and checks its effects: rows written through the content
 * provider, one rate update event on the default EventBus, and the home screen widget redrawn. The
 * failure cases cut the network in one of two ways. They either route connections to a closed
 * local port or swap the app's Volley queue for one with a fixed answer, and they expect the
 * worker to report failure. The last test checks the widget's own view of stored quotes and its
 * refresh action.
 */
package com.norvelio.currencyconverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;
import androidx.work.ListenableWorker;
import androidx.work.WorkManager;
import androidx.work.testing.TestListenableWorkerBuilder;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BaseHttpStack;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HttpResponse;
import com.android.volley.toolbox.NoCache;
import com.google.common.util.concurrent.ListenableFuture;
import com.norvelio.currencyconverter.activities.ActivityMain;
import com.norvelio.currencyconverter.widget.FetchQuotesWorker;
import com.norvelio.currencyconverter.widget.MyAppWidgetProvider;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.db.QuoteContract;
import events.RateUpdateEvent;
import network.RequestQueueProvider;

@RunWith(RobolectricTestRunner.class)
public class RatesUpdateTest {
    private final Application context = ApplicationProvider.getApplicationContext();

    public static class EventCollector {
        public final List<RateUpdateEvent> events = new ArrayList<>();

        @Subscribe
        public void onEvent(RateUpdateEvent event) {
            events.add(event);
        }
    }

    /**
     * Starts the worker outside WorkManager and idles the main looper until its future completes,
     * so get() then returns without blocking.
     */
    private ListenableWorker.Result runWorker() throws Exception {
        ListenableFuture<ListenableWorker.Result> result =
                TestListenableWorkerBuilder.from(context, FetchQuotesWorker.class).build().startWork();
        TestSupport.waitFor(result::isDone);
        return result.get();
    }

    @Test
    public void workerStoresTheServersRatesAndPostsTheEvent() throws Exception {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        // The widget is created before the run so the update has a widget to redraw.
        int widget = shadowOf(manager).createWidget(MyAppWidgetProvider.class, R.layout.widget_layout);
        EventCollector collector = new EventCollector();
        EventBus.getDefault().register(collector);
        try {
            assertEquals(ListenableWorker.Result.success(), runWorker());
        } finally {
            // Unregistering in finally keeps the collector from receiving events posted by later
            // tests.
            EventBus.getDefault().unregister(collector);
        }
        assertEquals(1, collector.events.size());
        try (Cursor cursor = context.getContentResolver().query(QuoteContract.contentUri, null, null, null, null)) {
            // Nineteen rows are stored, far more than the four pairs shown on the main screen.
            assertEquals(19, cursor.getCount());
        }
        // VES is stored as VEF.
        try (Cursor cursor = context.getContentResolver().query(
                QuoteContract.contentUri.buildUpon().appendPath("USDVEF=X").build(), null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals(267.43, cursor.getDouble(cursor.getColumnIndex("exchange_rate")), 1e-9);
            assertEquals(1765843200L, cursor.getLong(cursor.getColumnIndex("timestamp")));
        }
        // Idling the main looper lets any pending widget update run before its text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1.1721", ((TextView) shadowOf(manager).getViewFor(widget).findViewById(R.id.exchangeRate)).getText().toString());
    }

    @Test
    public void workerFailsWhenTheServerIsUnreachable() throws Exception {
        // Both the worker and the main screen's own update run while connections are cut.
        TestSupport.withServersUnreachable(() -> {
            assertEquals(ListenableWorker.Result.failure(), runWorker());
            // The main screen's update bar hides when its update fails.
            ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
            TestSupport.waitFor(() -> main.findViewById(R.id.progressBarUpdateData).getVisibility() != View.VISIBLE);
        });
        try (Cursor cursor = context.getContentResolver().query(QuoteContract.contentUri, null, null, null, null)) {
            // The failed fetch wrote nothing to the provider.
            assertEquals(0, cursor.getCount());
        }
    }

    @Test
    public void workerFailsOnAnAnswerWithoutTimestamp() throws Exception {
        // A Volley queue with no cache, whose HTTP stack answers every request with status 200 and
        // a body that has rates but no timestamp.
        RequestQueue queue = new RequestQueue(new NoCache(), new BasicNetwork(new BaseHttpStack() {
            @Override
            public HttpResponse executeRequest(Request<?> request, Map<String, String> headers) {
                return new HttpResponse(200, Collections.emptyList(), "{\"rates\":{\"EUR\":0.8}}".getBytes());
            }
        }));
        // Starting the queue launches its dispatcher threads; without it no request would be sent.
        queue.start();
        // The singleton keeps its queue in a private field. It is replaced here by reflection and
        // put back in finally, so later tests get the app's own queue again.
        Field field = RequestQueueProvider.class.getDeclaredField("requestQueue");
        field.setAccessible(true);
        Object appQueue = field.get(RequestQueueProvider.getInstance(context));
        field.set(RequestQueueProvider.getInstance(context), queue);
        try {
            assertEquals(ListenableWorker.Result.failure(), runWorker());
        } finally {
            field.set(RequestQueueProvider.getInstance(context), appQueue);
            // Stopping the queue ends its dispatcher threads.
            queue.stop();
        }
    }

    @Test
    public void widgetShowsItsPairAndRefreshQueuesTheUpdate() throws Exception {
        TestSupport.storeQuotes(context, "USDEUR=X", 0.8, "USDGBP=X", 0.75);
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        int id = shadowOf(manager).createWidget(MyAppWidgetProvider.class, R.layout.widget_layout);
        View widget = shadowOf(manager).getViewFor(id);
        assertEquals("EUR", ((TextView) widget.findViewById(R.id.currencyOne)).getText().toString());
        assertEquals("USD", ((TextView) widget.findViewById(R.id.currencyTwo)).getText().toString());
        // EUR/USD comes from the stored USDEUR rate as 1 / 0.8 = 1.25.
        assertEquals("1.25", ((TextView) widget.findViewById(R.id.exchangeRate)).getText().toString());

        // The refresh button's broadcast action enqueues the worker, tagged with its class name,
        // and hides the button while the update is pending.
        new MyAppWidgetProvider().onReceive(context,
                new Intent("com.norvelio.currencyconverter.app.ACTION_REFRESH_BUTTON_CLICKED"));
        assertFalse(WorkManager.getInstance(context).getWorkInfosByTag(FetchQuotesWorker.class.getName()).get().isEmpty());
        assertEquals(View.INVISIBLE, shadowOf(manager).getViewFor(id).findViewById(R.id.btnRefresh).getVisibility());
    }
}
