/*
 * Shows what a fixed set of banknotes is worth at a quote's exchange rate. start puts the quote
 * into the intent as the "model.Quote" extra and launches it through the caller's
 * ActivityResultLauncher. onCreate binds the views, reads that extra and fills in the values and
 * currency labels. The swap button inverts the rate, swaps the two halves of the symbol and
 * redraws both. onCreate also asks AdsManager for an interstitial and installs an insets listener;
 * the static bridges let outside classes reach the private ad and inset methods.
 */
package com.norvelio.currencyconverter.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.activity.result.ActivityResultLauncher;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import app.ads.AdsManager;
import app.base.BaseActivity;
import app.base.PocketGuideInsetsListener;
import app.base.PocketGuideSupplier;
import utils.CurrencyUtils;
import format.NumberFormatter;
import model.Quote;
import settings.CurrencySettings;

import com.norvelio.currencyconverter.R;
import com.norvelio.silver_and_gold_price_calc.ads.AdBanner;

import kotlin.Unit;

public class ActivityPocketGuide extends BaseActivity implements View.OnClickListener {

    private TextView currencyOneView, currencyTwoView;
    private TextView resultB1, resultB2, resultB5, resultB10, resultB20, resultB50, resultB100, resultB200, resultB500, resultB1000, resultB2000, resultB5000, resultB10000;
    private AppCompatImageView swapButton;
    /**
     * Index order matches the resultB fields and the bLabel views, so label i and result i always
     * show the same note; changing a value changes both.
     */
    private int[] denominations = new int[]{1, 2, 5, 10, 20, 50, 100, 200, 500, 1000, 2000, 5000, 10000};
    /**
     * A swap changes this quote in place, so its rate and symbol always describe the direction
     * currently on screen.
     */
    private Quote quote;
    private CurrencySettings settings;
    private AdBanner adBanner;

    // Static bridge to loadAdBanner()
    public static Unit provideValue(ActivityPocketGuide activity) {
        return activity.loadAdBanner();
    }

    // Static bridge to applyBottomInset()
    public static WindowInsetsCompat applyWindowInsets(View view, WindowInsetsCompat insets) {
        return applyBottomInset(view, insets);
    }

    /**
     * Each row is denomination times rate, e.g. rate 0.92 and the 50 note give 46.0. The values use
     * the price format from settings.
     */
    private void updateBanknoteValues(Quote quote) {
        // A rate of zero shows zeros here, and a later swap turns 1 / 0 into Infinity under double
        // arithmetic.
        double rate = quote.getExchangeRate();
        String priceFormat = settings.getPriceFormat();
        resultB1.setText(NumberFormatter.format(priceFormat, denominations[0] * rate));
        resultB2.setText(NumberFormatter.format(priceFormat, denominations[1] * rate));
        resultB5.setText(NumberFormatter.format(priceFormat, denominations[2] * rate));
        resultB10.setText(NumberFormatter.format(priceFormat, denominations[3] * rate));
        resultB20.setText(NumberFormatter.format(priceFormat, denominations[4] * rate));
        resultB50.setText(NumberFormatter.format(priceFormat, denominations[5] * rate));
        resultB100.setText(NumberFormatter.format(priceFormat, denominations[6] * rate));
        resultB200.setText(NumberFormatter.format(priceFormat, denominations[7] * rate));
        resultB500.setText(NumberFormatter.format(priceFormat, denominations[8] * rate));
        resultB1000.setText(NumberFormatter.format(priceFormat, denominations[9] * rate));
        resultB2000.setText(NumberFormatter.format(priceFormat, denominations[10] * rate));
        resultB5000.setText(NumberFormatter.format(priceFormat, denominations[11] * rate));
        resultB10000.setText(NumberFormatter.format(priceFormat, denominations[12] * rate));
    }

    private void bindViews() {

        currencyOneView = findViewById(R.id.btnCurrencyOne);
        currencyTwoView = findViewById(R.id.btnCurrencyTwo);

        resultB1 = findViewById(R.id.banknote_conversion_result_b1);
        resultB2 = findViewById(R.id.banknote_conversion_result_b2);
        resultB5 = findViewById(R.id.banknote_conversion_result_b5);
        resultB10 = findViewById(R.id.banknote_conversion_result_b10);
        resultB20 = findViewById(R.id.banknote_conversion_result_b20);
        resultB50 = findViewById(R.id.banknote_conversion_result_b50);
        resultB100 = findViewById(R.id.banknote_conversion_result_b100);
        resultB200 = findViewById(R.id.banknote_conversion_result_b200);
        resultB500 = findViewById(R.id.banknote_conversion_result_b500);
        resultB1000 = findViewById(R.id.banknote_conversion_result_b1000);
        resultB2000 = findViewById(R.id.banknote_conversion_result_b2000);
        resultB5000 = findViewById(R.id.banknote_conversion_result_b5000);
        resultB10000 = findViewById(R.id.banknote_conversion_result_b10000);

        setDenominationLabels();

        swapButton = findViewById(R.id.btnSwap);
        swapButton.setOnClickListener(this);
    }

    private Unit loadAdBanner() {

        // Passes this activity as both the first and third argument. The banner then loads into
        // the ad container together with the isPremium() flag.
        adBanner = new AdBanner(this, "ca-app-pub-0000000000000000/0000000000", this);
        adBanner.load(findViewById(R.id.adContainer), isPremium());
        // The declared type is Unit, but the value returned is null.
        return null;
    }


    private static WindowInsetsCompat applyBottomInset(View view, WindowInsetsCompat insets) {
        Insets bottomInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        // Left, top and right padding stay as they are; only the bottom padding follows the
        // system-bar inset, so a 48 px navigation bar gives 48 px of bottom padding. The insets
        // are returned unconsumed, so children still receive them.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), bottomInsets.bottom);
        return insets;
    }

    /**
     * Labels are taken from denominations, so they cannot drift from the computed values; %d
     * formats with the default locale.
     */
    private void setDenominationLabels() {
        ((TextView) findViewById(R.id.bLabel1)).setText(String.format("%d", denominations[0]));
        ((TextView) findViewById(R.id.bLabel2)).setText(String.format("%d", denominations[1]));
        ((TextView) findViewById(R.id.bLabel5)).setText(String.format("%d", denominations[2]));
        ((TextView) findViewById(R.id.bLabel10)).setText(String.format("%d", denominations[3]));
        ((TextView) findViewById(R.id.bLabel20)).setText(String.format("%d", denominations[4]));
        ((TextView) findViewById(R.id.bLabel50)).setText(String.format("%d", denominations[5]));
        ((TextView) findViewById(R.id.bLabel100)).setText(String.format("%d", denominations[6]));
        ((TextView) findViewById(R.id.bLabel200)).setText(String.format("%d", denominations[7]));
        ((TextView) findViewById(R.id.bLabel500)).setText(String.format("%d", denominations[8]));
        ((TextView) findViewById(R.id.bLabel1000)).setText(String.format("%d", denominations[9]));
        ((TextView) findViewById(R.id.bLabel2000)).setText(String.format("%d", denominations[10]));
        ((TextView) findViewById(R.id.bLabel5000)).setText(String.format("%d", denominations[11]));
        ((TextView) findViewById(R.id.bLabel10000)).setText(String.format("%d", denominations[12]));
    }

    public static void start(Context context, Quote quote, ActivityResultLauncher<Intent> activityLauncher) {
        Intent intent = new Intent(context, ActivityPocketGuide.class);
        // The key must match the one onCreate reads, and the quote travels as a Parcelable.
        intent.putExtra("model.Quote", quote);
        activityLauncher.launch(intent);
    }


    private void updateCurrencyLabels(Quote quote) {

        // The symbol needs at least six characters: the first three are the from code and the next
        // three the to code, so "EURUSD" gives EUR and USD.
        String fromName = quote.getSymbol().substring(0, 3);
        String toName = quote.getSymbol().substring(3, 6);

        currencyOneView.setText(fromName);
        currencyTwoView.setText(toName);

        currencyOneView.setCompoundDrawablesWithIntrinsicBounds(CurrencyUtils.getFlagDrawable(this, fromName), 0, 0, 0);
        currencyTwoView.setCompoundDrawablesWithIntrinsicBounds(0, 0, CurrencyUtils.getFlagDrawable(this, toName), 0);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == swapButton.getId()) {
            // For example, rate 0.92 becomes about 1.087, and symbol "EURUSD" becomes the pair
            // combined from USD and EUR, so the two sides trade places.
            quote.setExchangeRate(1 / quote.getExchangeRate());
            String pair = CurrencyUtils.combinePair(quote.getSymbol().substring(3, 6), quote.getSymbol().substring(0, 3));
            quote.setSymbol(pair);
            // Values and labels are both redrawn from the already swapped quote.
            updateBanknoteValues(quote);
            updateCurrencyLabels(quote);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pocket_guide);

        // settings must exist before updateBanknoteValues reads the price format.
        settings = new CurrencySettings(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            // The navigation icon finishes the activity; the null check lets layouts without a
            // toolbar still load.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        // Views must be bound before the quote is drawn, or the result and label fields would
        // still be null.
        bindViews();

        // Reads the Parcelable that start wrote under the same key.
        quote = getIntent().getParcelableExtra("model.Quote");
        updateBanknoteValues(quote);
        updateCurrencyLabels(quote);

        AdsManager.INSTANCE.showInterstitial(this, new PocketGuideSupplier(this));

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main_content), new PocketGuideInsetsListener());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_pocket_guide, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Returning true marks the settings item as handled, and nothing else runs.
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
