/*
 * Shows a two-page pager. Page 0 is the converter's view, and page 1 is a rates list built in code
 * over the shared quotes list. onCreate shows the stored quotes at once, then enqueues a one-off
 * FetchQuotesWorker and watches that work to hide the progress bar. A RateUpdateEvent, or a return
 * through updateLauncher's listener, reloads both the list and the converter. Row actions arrive
 * through QuoteActionListener: tapping a row or choosing its pair action moves the converter to
 * that pair.
 */
package com.norvelio.currencyconverter.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.norvelio.currencyconverter.R;
import com.norvelio.currencyconverter.converter.ConverterPage;
import com.norvelio.currencyconverter.premium.ActivityPremium;
import com.norvelio.currencyconverter.settings.ActivityPreferences;
import com.norvelio.currencyconverter.widget.FetchQuotesWorker;
import com.norvelio.silver_and_gold_price_calc.ads.AdBanner;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import app.actions.QuoteActionListener;
import app.ads.AdsManager;
import app.base.BaseActivity;
import app.base.MainClickListener;
import app.base.MainInsetsListener;
import app.base.MainResultListener;
import app.base.MainUpdateListener;
import app.binding.MainBinding;
import app.db.QuoteCursorMapper;
import app.db.QuoteResolver;
import app.quotes.ItemTouchCallback;
import app.quotes.QuoteAdapter;
import events.RateUpdateEvent;
import format.NumberFormatter;
import kotlin.Unit;
import model.Quote;
import settings.CurrencySettings;

/**
 * The main screen: the converter and rates list tabs, the FAB that adds a pair, and the rates
 * update that runs at start.
 */
public class ActivityMain extends BaseActivity implements QuoteActionListener {
    private MainBinding binding;
    /**
     * loadQuotes clears and refills this same list object, which is the one passed to the adapter,
     * and then notifies the adapter.
     */
    private final List<Quote> quotes = new ArrayList<>();
    private QuoteAdapter quoteAdapter;
    private ConverterPage converterPage;
    /**
     * Field initialisers run while the activity is being constructed, so both launchers are
     * registered before the activity starts, as the result API requires.
     */
    private final ActivityResultLauncher<Intent> pairPickerLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new MainResultListener(this));
    private final ActivityResultLauncher<Intent> updateLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new MainUpdateListener(this));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), new MainInsetsListener());

        RecyclerView ratesList = new RecyclerView(this);
        ratesList.setLayoutManager(new LinearLayoutManager(this));
        // The activity is passed as the adapter's QuoteActionListener, so row actions come back to
        // the overrides below.
        quoteAdapter = new QuoteAdapter(this, quotes, this);
        ratesList.setAdapter(quoteAdapter);
        ItemTouchCallback touchCallback = new ItemTouchCallback();
        // Swipe and drag gestures on the rows are reported to the quote adapter.
        touchCallback.setListener(quoteAdapter);
        new ItemTouchHelper(touchCallback).attachToRecyclerView(ratesList);
        converterPage = new ConverterPage(this);
        // Index 0 must stay the converter page, because onToCurrencyPair selects item 0 to show
        // it.
        View[] pages = {converterPage.getView(), ratesList};
        String[] titles = {getString(R.string.tab_converter), getString(R.string.tab_rates)};
        binding.viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as its key, so identity is the
                // whole test.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The same two view objects are reused. A view can have only one parent, so
                // destroyItem must remove a page before it is added again.
                container.addView(pages[position]);
                return pages[position];
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        binding.fab.setOnClickListener(new MainClickListener(this));
        // The Kotlin callback must return Unit, which Java code supplies as Unit.INSTANCE.
        AdsManager.bind(this, () -> {
            new AdBanner(this, "ca-app-pub-0000000000000000/0000000000", this).load(binding.adContainer, isPremium());
            return Unit.INSTANCE;
        });

        // Stored rates show before the fetch starts. The one-off work is enqueued again on every
        // onCreate, recreations included.
        loadQuotes();
        binding.progressBar.show();
        OneTimeWorkRequest update = new OneTimeWorkRequest.Builder(FetchQuotesWorker.class).build();
        WorkManager.getInstance(this).enqueue(update);
        // The bar hides when the update ends, whether it succeeded or failed.
        WorkManager.getInstance(this).getWorkInfoByIdLiveData(update.getId()).observe(this, info -> {
            // info can be null, and isFinished is also true for cancelled work, so the bar hides
            // in every end state.
            if (info != null && info.getState().isFinished()) {
                binding.progressBar.hide();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_settings) {
            // Settings open through updateLauncher, the same launcher the tip calculator and
            // pocket guide screens use.
            updateLauncher.launch(new Intent(this, ActivityPreferences.class));
            return true;
        }
        if (item.getItemId() == R.id.action_premium) {
            ActivityPremium.Companion.start(this);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows the saved pairs that the stored rates resolve, in the saved order.
     */
    private void loadQuotes() {
        List stored = new QuoteCursorMapper().readStoredQuotes(this);
        quotes.clear();
        // The saved pairs are one comma-joined string, the format handleResult builds.
        // QuoteResolver matches it against the stored rows.
        quotes.addAll(QuoteResolver.findQuotes(new CurrencySettings(this).getQuotePairs(), stored));
        quoteAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRateUpdate(RateUpdateEvent event) {
        loadQuotes();
        converterPage.refresh();
    }

    public static void handleClick(ActivityMain activity, View view) {
        activity.pairPickerLauncher.launch(new Intent(activity, ActivityPairPicker.class));
    }

    /**
     * Adds the pair that the pair picker returns to the end of the list.
     */
    public static void handleResult(ActivityMain activity, ActivityResult result) {
        if (result.getResultCode() == RESULT_OK && result.getData() != null) {
            CurrencySettings settings = new CurrencySettings(activity);
            String pairs = settings.getQuotePairs();
            // The picker's result is read under this key.
            String pair = result.getData().getStringExtra("result_new_pair");
            // Pairs are joined by commas with none before the first: "" plus "EURUSD=X" stores
            // "EURUSD=X", and adding "GBPJPY=X" then stores "EURUSD=X,GBPJPY=X".
            settings.saveQuotePairs(pairs.isEmpty() ? pair : pairs + "," + pair);
            activity.loadQuotes();
        }
    }

    public static void handleUpdateResult(ActivityMain activity, ActivityResult result) {
        // This reloads whatever the result code is, so backing out of a screen also refreshes the
        // list and the converter.
        activity.loadQuotes();
        activity.converterPage.refresh();
    }

    /**
     * Keeps the toolbar below the status bar and the content above the navigation bar.
     */
    public static WindowInsetsCompat applyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        // The root is padded by the system-bar insets. The insets are returned unconsumed, so
        // child views still receive them.
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        return insets;
    }

    @Override
    public void onQuoteClick(Quote quote) {
        // A row tap does the same as the row's pair action.
        onToCurrencyPair(quote);
    }

    @Override
    public void onTipCalculator(Quote quote) {
        // The screen opens through updateLauncher, which it shares with settings.
        ActivityTipCalc.start(this, quote, updateLauncher);
    }

    @Override
    public void onToCurrencyPair(Quote quote) {
        converterPage.setPair(quote.getSymbol());
        binding.viewPager.setCurrentItem(0);
    }

    @Override
    public void onPocketGuide(Quote quote) {
        ActivityPocketGuide.start(this, quote, updateLauncher);
    }

    @Override
    public void onSend(Quote quote) {
        String symbol = quote.getSymbol();
        // The first and second three-letter groups of the symbol are the two codes, so "EURUSD=X"
        // gives EUR and USD. The rate follows, formatted to the precision setting.
        String text = getString(R.string.format_currency_pair, symbol.substring(0, 3), symbol.substring(3, 6))
                + " " + NumberFormatter.format(new CurrencySettings(this).getPrecision(), quote.getExchangeRate());
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        // A null chooser title leaves the system's default title.
        startActivity(Intent.createChooser(intent, null));
    }
}
