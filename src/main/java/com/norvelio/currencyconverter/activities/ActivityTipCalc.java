/*
 * Shows a tip calculator for one currency pair: the bill, tip percent and head count are held as
 * button text, and the tips, total and per-person share are shown in both currencies of the pair.
 * onCreate reads the Quote passed by start, restores the three inputs from CurrencySettings and
 * draws the results, and onStop writes the inputs back. Each input change (calculator dialog,
 * number dialogs, swap) sets button text first and then calls updateResults, which parses the
 * buttons again. The Quote field is shared state that the swap button changes in place.
 */
package com.norvelio.currencyconverter.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import app.base.BaseActivity;

import app.ads.AdsManager;
import app.base.TipCalcInsetsListener;
import app.base.TipCalcSelectionHandler;
import app.base.TipCalcSupplier;
import app.base.TipCalcValueHandler;
import app.dialog.NumberInputDialog;
import format.NumberFormatter;
import androidx.activity.result.ActivityResultLauncher;
import model.Quote;
import settings.CurrencySettings;
import utils.CurrencyUtils;

import com.norvelio.currencyconverter.R;
import com.norvelio.currencyconverter.calculator.CalculatorDialog;
import com.norvelio.silver_and_gold_price_calc.ads.AdBanner;

import kotlin.Unit;

/**
 * Acts as its own click listener for the swap and input buttons, and as the CalculatorDialog
 * listener that receives the new bill amount.
 */
public class ActivityTipCalc extends BaseActivity implements View.OnClickListener, CalculatorDialog.CalculatorListener {

    private AppCompatImageView swapButton;
    private Button billAmountButton;
    private Button tipPercentButton;
    private Button numOfPeopleButton;
    private TextView firstTipsLabel;
    private TextView firstTotalLabel;
    private TextView firstPerPersonLabel;
    private TextView secondTipsLabel;
    private TextView secondTotalLabel;
    private TextView secondPerPersonLabel;
    private TextView currencyOneLabel;
    private TextView currencyTwoLabel;
    private TextView billCurrencyLabel;

    /**
     * Set in onCreate from the intent extra; swapping inverts its rate and reverses its symbol in
     * place, so later updates use the swapped pair.
     */
    private Quote quote;
    private CurrencySettings settings;

    /**
     * Must run after setContentView and before any update, since every later method reads these
     * fields.
     */
    private void bindViews() {
        swapButton = findViewById(R.id.btnSwap);
        swapButton.setOnClickListener(this);

        billAmountButton = findViewById(R.id.billAmountValue);
        billAmountButton.setOnClickListener(this);

        tipPercentButton = findViewById(R.id.tipPercentValue);
        tipPercentButton.setOnClickListener(this);

        numOfPeopleButton = findViewById(R.id.numOfPeopleValue);
        numOfPeopleButton.setOnClickListener(this);

        firstTipsLabel = findViewById(R.id.c1_tips);
        firstTotalLabel = findViewById(R.id.c1_total);
        firstPerPersonLabel = findViewById(R.id.c1_perPerson);

        secondTipsLabel = findViewById(R.id.c2_tips);
        secondTotalLabel = findViewById(R.id.c2_total);
        secondPerPersonLabel = findViewById(R.id.c2_perPerson);

        currencyOneLabel = findViewById(R.id.btnCurrencyOne);
        currencyTwoLabel = findViewById(R.id.btnCurrencyTwo);
        billCurrencyLabel = findViewById(R.id.billCurrencyLabel);
    }

    /**
     * Callback for the tip-percent NumberInputDialog. Results are recomputed from the button text,
     * so the text must be set before updateResults runs. Returns Unit.INSTANCE as the callback result.
     */
    public static Unit callSetTipPercent(ActivityTipCalc activity, Integer value) {
        return activity.setTipPercent(value);
    }

    /**
     * Static forwarders that let code outside the class reach the private setters, banner loader
     * and insets logic with an instance.
     */
    public static Unit callSetNumOfPeople(ActivityTipCalc activity, Integer value) {
        return activity.setNumOfPeople(value);
    }

    public static Unit provideValue(ActivityTipCalc activity) {
        return activity.loadBanner();
    }

    public static WindowInsetsCompat applyWindowInsetsCallback(View v, WindowInsetsCompat insets) {
        return applyWindowInsets(v, insets);
    }

    /**
     * The text is set before updateResults because results are parsed from the button text, not
     * passed as numbers.
     */
    private Unit setTipPercent(Integer value) {
        tipPercentButton.setText(String.valueOf(value));
        updateResults(quote);
        return Unit.INSTANCE;
    }


    private Unit setNumOfPeople(Integer value) {
        numOfPeopleButton.setText(String.valueOf(value));
        updateResults(quote);
        return Unit.INSTANCE;
    }

    private AdBanner adBanner;

    /**
     * Places the banner in the ad container, passing the premium flag to AdBanner.load.
     */
    private Unit loadBanner() {
        adBanner = new AdBanner(this, "ca-app-pub-0000000000000000/0000000000", this);
        final FrameLayout adLayout = findViewById(R.id.adContainer);
        adBanner.load(adLayout, isPremium());
        return null;
    }

    /**
     * Keeps the view's left, top and right padding and sets the bottom padding to the system-bar
     * inset so content clears the bottom bar; the insets are returned as given.
     */
    private static WindowInsetsCompat applyWindowInsets(View v, WindowInsetsCompat insets) {
        androidx.core.graphics.Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), bars.bottom);
        return insets;
    }


    /**
     * The extra key must match the one onCreate reads, and launching through the launcher lets the
     * caller receive this activity's result.
     */
    public static void start(Context context, Quote quote, ActivityResultLauncher<Intent> activityLauncher) {
        Intent starter = new Intent(context, ActivityTipCalc.class);
        starter.putExtra("model.Quote", quote);
        activityLauncher.launch(starter);
    }


    /**
     * Expects a symbol of at least six characters whose first three and next three characters are
     * the two currency codes; "EURUSD", for example, gives "EUR" and "USD", each label getting
     * that code's flag on its outer side.
     */
    private void updateCurrencyLabels(Quote quote) {
        String oneCur = quote.getSymbol().substring(0, 3);
        String twoCur = quote.getSymbol().substring(3, 6);
        
        currencyOneLabel.setText(oneCur);
        currencyTwoLabel.setText(twoCur);
        currencyOneLabel.setCompoundDrawablesWithIntrinsicBounds(
                CurrencyUtils.getFlagDrawable(this, oneCur), 0, 0, 0);
        currencyTwoLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                CurrencyUtils.getFlagDrawable(this, twoCur), 0);
    }

    /**
     * Reads the rate from the argument but the symbol from the field; all callers pass the field,
     * so both come from the same Quote.
     */
    private void updateResults(Quote quote) {
        double rate = quote.getExchangeRate();
        billCurrencyLabel.setText(this.quote.getSymbol().substring(0, 3));
        double billAmount = NumberFormatter.parseValue(billAmountButton);
        double tipsPercent = NumberFormatter.parseValue(tipPercentButton);
        int numOfPeople = (int) NumberFormatter.parseValue(numOfPeopleButton);

        // With bill 100, tip 15 and 3 people: total is 100 × 1.15 = 115, tips 15, and per person
        // about 38.33.
        double totalBill = billAmount * (1 + tipsPercent / 100);
        double totalTips = totalBill - billAmount;
        // Double division, so 0 people gives Infinity, or NaN when the bill is also 0, instead of
        // an exception.
        double perPerson = totalBill / numOfPeople;

        // One price format serves both currencies so their columns line up.
        String format = settings.getPriceFormat();

        // update first currency
        firstTipsLabel.setText(NumberFormatter.format(format, totalTips));
        firstTotalLabel.setText(NumberFormatter.format(format, totalBill));
        firstPerPersonLabel.setText(NumberFormatter.format(format, perPerson));

        // update second currency
        secondTipsLabel.setText(NumberFormatter.format(format, totalTips * rate));
        secondTotalLabel.setText(NumberFormatter.format(format, totalBill * rate));
        secondPerPersonLabel.setText(NumberFormatter.format(format, perPerson * rate));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == swapButton.getId()) {
            // Swapping inverts the rate (for example 0.9 becomes about 1.111) and passes
            // combinePair the second code first, so the new first currency is the old second one.
            quote.setExchangeRate(1 / quote.getExchangeRate());
            String newPair = CurrencyUtils.combinePair(quote.getSymbol().substring(3, 6), quote.getSymbol().substring(0, 3));
            quote.setSymbol(newPair);
            updateCurrencyLabels(quote);
            updateResults(quote);
        }
        // The calculator reports back through onAmountChanged with this button's id, which is how
        // that method knows which button to set.
        if (v.getId() == billAmountButton.getId()) {
            CalculatorDialog dialog = new CalculatorDialog(this, quote, this);
            dialog.show(billAmountButton.getId());
        }
        if (v.getId() == tipPercentButton.getId()) {
            // The dialog takes an int, so a fractional tip percent is cut down, for example 12.5
            // to 12.
            int currentValue = (int) NumberFormatter.parseValue(tipPercentButton);
            String title = getString(R.string.tip_calc_label_tip_percent);
            NumberInputDialog dialog = new NumberInputDialog(this, currentValue, title, new TipCalcSelectionHandler(this));
            dialog.show();

        }
        if (v.getId() == numOfPeopleButton.getId()) {
            int currentValue = (int) NumberFormatter.parseValue(numOfPeopleButton);
            String title = getString(R.string.tip_calc_label_num_of_people);
            NumberInputDialog dialog = new NumberInputDialog(this, currentValue, title, new TipCalcValueHandler(this));
            dialog.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tip_calculator);
        settings = new CurrencySettings(this);

        final Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }
        bindViews();
        // Read with the same key start uses; updateCurrencyLabels and updateResults below need it
        // to be present.
        quote = getIntent().getParcelableExtra("model.Quote");
        // Restores the inputs that onStop saved, so results reflect the last session's values.
        billAmountButton.setText(settings.getBillAmount());
        tipPercentButton.setText(settings.getTipPercent());
        numOfPeopleButton.setText(settings.getNumOfPeople());
        updateCurrencyLabels(quote);
        updateResults(quote);
        AdsManager.bind(this, new TipCalcSupplier(this));
        // Bottom insets are applied to the main content only.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main_content), new TipCalcInsetsListener());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_tip_calc, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_send) {
            // Shares only the first-currency results, as plain text through a chooser.
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.tip_calc_label_bill_amount) + " - " + billAmountButton.getText() + " " + currencyOneLabel.getText() + "\n"
                    + getString(R.string.tip_calc_label_tip_percent) + " - " + tipPercentButton.getText() + "%\n"
                    + getString(R.string.tip_calc_label_num_of_people) + " - " + numOfPeopleButton.getText() + "\n"
                    + getString(R.string.tip_calc_label_total_tips) + " - " + firstTipsLabel.getText() + "\n"
                    + getString(R.string.tip_calc_label_total_price) + " - " + firstTotalLabel.getText() + "\n"
                    + getString(R.string.tip_calc_label_per_person) + " - " + firstPerPersonLabel.getText());
            sendIntent.setType("text/plain");
            startActivity(Intent.createChooser(sendIntent, getString(R.string.share_via)));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStop() {
        // Saved as the displayed text, which onCreate puts straight back into the buttons.
        settings.setBillAmount(billAmountButton.getText().toString());
        settings.setTipPercent(tipPercentButton.getText().toString());
        settings.setNumOfPeople(numOfPeopleButton.getText().toString());
        super.onStop();
    }

    @Override
    public void onAmountChanged(int viewId, double amount) {
        if (billAmountButton.getId() == viewId) {
            billAmountButton.setText(String.valueOf(amount));
        }
        updateResults(quote);
    }
}
