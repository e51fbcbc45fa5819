/*
 * Loads currency news from two Google News RSS endpoints, filters and merges them, and hands the
 * result to a NewsCallback. loadNews starts a search request for one currency and a feed request
 * for the other. RssParser parses each response on an AsyncTask, and the result is stored in its
 * own list field with its own loaded flag. publishNews runs after each successful parse but
 * continues only once both flags are set; it then merges, deduplicates, filters and sorts the
 * items newest first.
 */
package app.adapter;

import android.content.Context;
import android.os.AsyncTask;
import android.webkit.WebView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.norvelio.currencyconverter.R;
import com.norvelio.currencyconverter.core.App;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import prefs.LanguagePrefs;
import network.RequestQueueProvider;
import utils.CurrencyUtils;

public class NewsLoader {

    /**
     * Each flag allows exactly one re-issue of its own request after a Volley error; it is cleared
     * once that re-issue is queued.
     */
    boolean retrySearch = true;
    boolean retryFeed = true;
    NewsCallback callback;
    Context context;
    private List newsFromFeed;
    private List newsFromSearch;
    /**
     * Set only when a parse returns a non-null list, and never reset. A second loadNews on the
     * same instance therefore publishes as soon as either new list arrives, paired with the other
     * list from before.
     */
    private boolean searchLoaded = false;
    private boolean feedLoaded = false;

    public NewsLoader(Context context, NewsCallback callback) {
        this.callback = callback;
        this.context = context;
    }

    public static boolean isRussianSource(NewsItem item) {
        return containsRuDomain(item);
    }

    public static boolean isRubleNews(NewsItem item) {
        return containsRubleTitle(item);
    }

    private static boolean containsRuDomain(NewsItem item) {
        return item.getSource().toLowerCase().contains(".ru");
    }

    private static boolean isRussiaNews(NewsItem item) {
        return item.getTitle().toLowerCase().contains("россии");
    }

    private static boolean containsRubleTitle(NewsItem item) {
        return item.getTitle().toLowerCase().contains("рубл");
    }

    /**
     * Uses the same pattern and locale as the sort comparator, so every item that survives this
     * check can be compared there. A new formatter per call shares no SimpleDateFormat state.
     */
    private static boolean hasUnparsableDate(NewsItem item) {
        try {
            new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss Z", Locale.US).parse(item.getPubDate());
            return false;
        } catch (ParseException e) {
            return true;
        }
    }

    /**
     * Builds a Google News RSS search URL from the text after " - " in the display name plus a
     * localized query word. The display name must contain " - " or split()[1] throws, which
     * loadNews catches.
     */
    private void requestSearchNews(final String currencyPair) {
        // The WebView exists only to read the device browser's user agent string, which getHeaders
        // sends as the User-agent header. Creating a WebView needs the main thread.
        WebView webView = new WebView(App.getContext());
        final String userAgent = webView.getSettings().getUserAgentString();
        String currencyCode = currencyPair.split(" - ")[1];
        String query = context.getResources().getString(R.string.news_request_key);
        query = currencyCode + " " + query;
        String locale = LanguagePrefs.Companion.getLocale().getLanguage();
        // Estonian and Finnish searches fall back to a fixed English query
        if (locale.equals("et") || locale.equals("fi")) {
            query = "Euro exchange rate";
            locale = "en";
        }

        // UTF-8 is always available, so this catch is not reached in practice; if it were, the
        // query would go out unencoded.
        try {
            query = URLEncoder.encode(query, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // With language "en" and a country code of "US", the tail becomes &hl=en&gl=US&ceid=US:en.
        String location = context.getString(R.string.news_country_code);
        String url = "https://news.google.com/rss/search?" +
                "q=" + query +
                "&hl=" + locale +
                "&gl=" + location +
                "&ceid=" + location + ":" + locale;

        // Fires on every call, including the retry from the error listener, so a listener may see
        // onLoadStarted twice for one load.
        if (callback != null) {
            callback.onLoadStarted();
        }

        StringRequest searchNewsRequest = new StringRequest(com.android.volley.Request.Method.GET, url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {

                        // Parsing runs off the main thread, while onPostExecute delivers the list
                        // back on it. The fields and flags are therefore written only there, and
                        // publishNews never runs concurrently with itself.
                        new AsyncTask() {

                            @Override
                            protected Object doInBackground(Object[] params) {
                                return RssParser.parseRss(response);
                            }

                            protected void onParsed(List newsItems) {
                                newsFromSearch = newsItems;
                                // A null list from a failed parse leaves searchLoaded false.
                                if (newsFromSearch != null) {
                                    searchLoaded = true;
                                    publishNews();
                                }
                            }

                            @Override
                            protected void onPostExecute(Object o) {
                                onParsed((List) o);
                            }
                        }.execute();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The retry is queued before the flag is cleared. Because Volley reports
                        // results later, the retried request's failure sees false and reaches
                        // onLoadFailed.
                        if (retrySearch) {
                            requestSearchNews(currencyPair);
                            retrySearch = false;
                        } else {
                            if (callback != null) {
                                callback.onLoadFailed(error);
                            }
                        }
                    }
                }) {

            /**
             * Passing some request headers
             */
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("User-agent", userAgent);
                return headers;
            }

        };

        // DefaultRetryPolicy(10000, 1, 1f) gives a 10 s timeout with one Volley retry at the same
        // timeout, since the multiplier is 1. Together with the manual retry, up to four attempts
        // can be made.
        searchNewsRequest.setShouldCache(false);
        searchNewsRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1f));

        // Adding request to request queue
        RequestQueueProvider.getInstance(context.getApplicationContext()).addToRequestQueue(searchNewsRequest);
    }

    /**
     * Same flow as requestSearchNews, but against the older feeds URL with no location parameters.
     * Only Estonian falls back to "en" here; Finnish keeps its own code. This method does not fire
     * onLoadStarted.
     */
    private void requestFeedNews(final String currencyPair) {
        WebView webView = new WebView(App.getContext());
        final String userAgent = webView.getSettings().getUserAgentString();
        String currencyCode = currencyPair.split(" - ")[1];
        String query = context.getResources().getString(R.string.news_request_key);
        query = currencyCode + " " + query;
        try {
            query = URLEncoder.encode(query, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        String locale = LanguagePrefs.Companion.getLocale().getLanguage();
        String url = "https://news.google.com/news/feeds?num=12" +
                "&q=" + query +
                "&tbs=sbd:1" +
                "&tbm=nws" +
                "&source=lnt" +
                "&output=rss" +
                "&hl=" + (locale.equals("et") ? "en" : locale);

        StringRequest feedNewsRequest = new StringRequest(com.android.volley.Request.Method.GET, url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {

                        new AsyncTask() {

                            @Override
                            protected Object doInBackground(Object[] params) {
                                return RssParser.parseRss(response);
                            }

                            protected void onParsed(List newsItems) {
                                newsFromFeed = newsItems;
                                if (newsFromFeed != null) {
                                    feedLoaded = true;
                                    publishNews();
                                }
                            }

                            @Override
                            protected void onPostExecute(Object o) {
                                onParsed((List) o);
                            }
                        }.execute();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (retryFeed) {
                            requestFeedNews(currencyPair);
                            retryFeed = false;
                        }
                    }
                }) {

            /**
             * Passing some request headers
             */
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("User-agent", userAgent);
                return headers;
            }

        };

        feedNewsRequest.setShouldCache(false);
        feedNewsRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1f));

        // Adding request to request queue
        RequestQueueProvider.getInstance(context.getApplicationContext()).addToRequestQueue(feedNewsRequest);
    }

    /**
     * Called after each successful parse and returns early until both lists are in, so the two
     * responses may arrive in either order.
     */
    private void publishNews() {
        if (!searchLoaded || !feedLoaded) {
            return;
        }

        // Search items come first, then feed items. The HashSet drops duplicates only as far as
        // NewsItem's equals and hashCode treat them as equal, and it loses this order; the sort
        // below sets a new one.
        List items = new ArrayList();
        for (int i = 0; i < newsFromSearch.size(); i++) {
            items.add(newsFromSearch.get(i));
        }
        for (int i = 0; i < newsFromFeed.size(); i++) {
            items.add(newsFromFeed.get(i));
        }
        Set uniqueItems = new HashSet();
        uniqueItems.addAll(items);
        items = new ArrayList();
        items.addAll(uniqueItems);
        // Stepping back one index after remove(i) keeps the element that shifted into slot i from
        // being skipped. Unlike the filters below, this match is case-sensitive.
        for (int i = 0; i < items.size(); i++) {
            if (((NewsItem) items.get(i)).getSource().contains("wsj.com") || ((NewsItem) items.get(i)).getTitle().contains("This RSS feed URL is deprecated")) {
                items.remove(i);
                i--;
            }
        }


        // Drops items from ".ru" sources, then titles with the Russia word form, then titles with
        // the ruble stem; each check lowercases the text first.
        items.removeIf(new IsRussianSourcePredicate());
        items.removeIf((Predicate<NewsItem>) item -> isRussiaNews(item));
        items.removeIf(new RubleNewsPredicate());
        // Items whose date does not parse are skipped, so the sort below can compare every pair.
        items.removeIf((Predicate<NewsItem>) item -> hasUnparsableDate(item));

        // Every date left in the list parsed in the filter above, so the IllegalArgumentException
        // path is not reached for this list. The comparator owns one formatter and uses it only
        // during this sort.
        Collections.sort(items, new Comparator<NewsItem>() {

            DateFormat f = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss Z", Locale.US);

            @Override
            public int compare(NewsItem o1, NewsItem o2) {
                try {
                    // o2 against o1 gives descending order.
                    return f.parse(o2.getPubDate()).compareTo(f.parse(o1.getPubDate()));
                } catch (ParseException e) {
                    throw new IllegalArgumentException(e);
                }
            }
        });
        if (callback != null) {
            callback.onNewsLoaded(items);
        }
    }

    /**
     * symbol is two three-letter codes back to back, e.g. "USDEUR": the first code feeds the search
     * request, the second the feed request.
     */
    public void loadNews(String symbol) {
        // Any exception is logged to Crashlytics as a generic non-fatal exception and no callback
        // fires. This covers a symbol shorter than six characters or a display name without " - ".
        try {
            String currencyToCode = symbol.substring(0, 3);
            String currencyFromCode = symbol.substring(3, 6);

            String currencyPair1 = CurrencyUtils.getCurrency(context, currencyToCode).getDisplayName();
            requestSearchNews(currencyPair1);

            String currencyPair2 = CurrencyUtils.getCurrency(context, currencyFromCode).getDisplayName();
            requestFeedNews(currencyPair2);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log("loadNews: crash on symbol");
            FirebaseCrashlytics.getInstance().recordException(new Exception("My non fatal exception"));
            e.printStackTrace();

        }
    }

    /**
     * onLoadStarted comes from each search request, including its retry. onNewsLoaded comes from
     * publishNews once both lists are parsed. onLoadFailed comes only after the search request and
     * its retry have both failed.
     */
    public interface NewsCallback {
        void onNewsLoaded(List items);

        void onLoadStarted();

        void onLoadFailed(VolleyError error);
    }
}
