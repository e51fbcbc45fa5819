/*
 * Shows a tip calculator for one currency pair: it reads a Quote from the starting Intent, takes
 * bill amount, tip percent and head count through a ValuePicker, and shows tip, total and
 * per-person figures in the pair's first currency and, multiplied by the quote's rate, in its
 * second. Tapping an input button opens the picker, whose callback writes the chosen text back
 * onto that button and recomputes everything, while the swap button inverts the quote in place and
 * redraws. The three button texts are the only input state: onCreate restores them from TipPrefs
 * and onStop saves them back. A menu action shares the first-currency results as plain text.
 */
package com.norvelio.currencyconverter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.norvelio.currencyconverter.b.ValuePicker;
import com.norvelio.currencyconverter.f.CalcUtils;
import com.norvelio.currencyconverter.f.TipPrefs;
import com.norvelio.currencyconverter.i.Quote;
import com.norvelio.currencyconverter.l.AdManager;
import com.norvelio.currencyconverter.l.AdsUtils;
import com.norvelio.currencyconverter.l.CurrencyUtils;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class TipCalc_Activity extends BaseActivity
        implements View.OnClickListener, ValuePicker.ValueSelectedListener {

    private AdManager adManager;
    /**
     * Read from the launching Intent in onCreate and changed in place by the swap button, so every
     * later recalculation uses the inverted rate and pair.
     */
    private Quote quote;

    /**
     * Supplies the currency code passed to every result formatting call.
     */
    private TipPrefs tipPrefs;

    private TextView billCurrencyLabel;
    private TextView fromCurrencyLabel;
    private TextView toCurrencyLabel;

    private Button billAmountButton;
    private Button tipPercentButton;
    private Button numOfPeopleButton;
    private ImageButton swipeButton;

    private TextView c1TipsView;
    private TextView c1TotalView;
    private TextView c1PerPersonView;

    private TextView c2TipsView;
    private TextView c2TotalView;
    private TextView c2PerPersonView;

    /**
     * Built after bindViews in onCreate and shared by the three input buttons; each show call
     * passes the button's id so onValueSelected knows which button to update.
     */
    private ValuePicker valuePicker;

    @Override
    public void onValueSelected(int viewId, String value) {
        // The id the picker was shown with is matched against each input button, only the matching
        // button takes the new text, and then all results are recomputed from the button texts.
        if (billAmountButton.getId() == viewId) {
            billAmountButton.setText(value);
        }

        if (tipPercentButton.getId() == viewId) {
            tipPercentButton.setText(value);
        }

        if (numOfPeopleButton.getId() == viewId) {
            numOfPeopleButton.setText(value);
        }

        updateTipTotals(quote);

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void onClick(View v) {

        // Inverting turns a rate of 0.8 into 1.25; the pair's second and first three-letter codes
        // are handed to getReversedPair in that swapped order, and labels and totals are redrawn
        // so both sides follow the new direction.
        if (v.getId() == swipeButton.getId()) {
            // REVERSE THE RATE
            quote.setRate(1 / quote.getRate());

            // REVERSE THE PAIRS
            String conversionPair = CurrencyUtils.getReversedPair(quote.getPair().substring(3, 6), quote.getPair()
                    .substring(0, 3));
            quote.setPair(conversionPair);

            updateCurrencyLabels(quote);
            updateTipTotals(quote);
        }


        // These buttons only open the picker; the chosen value is applied later in
        // onValueSelected.
        if (v.getId() == billAmountButton.getId()) {
            valuePicker.show(billAmountButton.getId());
        }

        if (v.getId() == tipPercentButton.getId()) {
            valuePicker.show(tipPercentButton.getId());
        }

        if (v.getId() == numOfPeopleButton.getId()) {
            valuePicker.show(numOfPeopleButton.getId());
        }
    }

    /**
     * Assumes a six-character pair made of two three-letter codes; the first code's icon is drawn
     * left of its label and the second code's icon right of its label.
     */
    private void updateCurrencyLabels(Quote quote) {

        String currency1Code = quote.getPair().substring(0, 3);
        String currency2Code = quote.getPair().substring(3, 6);

        fromCurrencyLabel.setText(currency1Code);
        toCurrencyLabel.setText(currency2Code);

        fromCurrencyLabel.setCompoundDrawablesWithIntrinsicBounds(
                CurrencyUtils.getCurrencyIcon(this, currency1Code),
                0,
                0,
                0);
        toCurrencyLabel.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                CurrencyUtils.getCurrencyIcon(this, currency2Code),
                0);

    }

    /**
     * Calculates and updates the tip calculator values
     *
     * @param quote - the selected quote details
     */
    private void updateTipTotals(Quote quote) {

        double toRate = quote.getRate();

        /*
         *	Updates the TextView to show which currencies we're converting between.
         *	The substring method returns the relevant part of the pair e.g 0-3 pulls
         *	out 'EUR' from 'EURCAD' 3-6 pulls out 'GBP' from 'EURGBP'
         */

        billCurrencyLabel.setText(this.quote.getPair().substring(0, 3));

        TextView currencyOne = (TextView) findViewById(R.id.currencyOneLabel);
        TextView currencyTwo = (TextView) findViewById(R.id.currencyTwoLabel);


        currencyOne.setText(this.quote.getPair().substring(0, 3));
        currencyTwo.setText(this.quote.getPair().substring(3, 6));

        // Inputs are parsed back from the button texts, so whatever the picker or the restored
        // preferences put there drives the result.
        double billAmount = CalcUtils.parseValue(billAmountButton);

        double tipPercent = CalcUtils.parseValue(tipPercentButton);

        // The cast drops any fraction, so 2.7 becomes 2 people; with 0 people the double division
        // yields Infinity, or NaN when the total is also 0, instead of throwing.
        int numOfPeople = (int) CalcUtils.parseValue(numOfPeopleButton);

        /*
         *	This is where we do the calculations.
         *	This is the tip percentage + 100 percent, divided by 100 then multiplied
         * 	by the bill amount. 15% Tip on a $100 bill is $15 so: $100 * .15 = 15
         *	If the tip percentage was 18% this would be: $100 * .18 = $18
         */

        double totalPrice = ((tipPercent / 100) + 1) * billAmount;

        // Example with an 80 bill, a 20% tip and 4 people: total is 1.2 × 80 = 96, tips 96 − 80 =
        // 16, per person 96 / 4 = 24.
        double totalTips = totalPrice - billAmount;

        double perPerson = totalPrice / numOfPeople;

        String currencyCode = tipPrefs.getCurrencyCode();

        //Update details for C1
        c1TipsView.setText(CalcUtils.formatValue(currencyCode, totalTips));
        c1TotalView.setText(CalcUtils.formatValue(currencyCode, totalPrice));
        c1PerPersonView.setText(CalcUtils.formatValue(currencyCode, perPerson));

        //Update details for C2
        c2TipsView.setText(CalcUtils.formatValue(currencyCode, totalTips * toRate));
        // Second-currency figures multiply each first-currency value by the quote's rate; at a
        // rate of 1.25 the example above gives tips 20, total 120 and per person 30.
        c2TotalView.setText(CalcUtils.formatValue(currencyCode, totalPrice * toRate));
        c2PerPersonView.setText(CalcUtils.formatValue(currencyCode, perPerson * toRate));
    }

    /**
     * Must run after setContentView; it registers this activity as click listener on the swap
     * button and the three input buttons, which routes their taps to onClick.
     */
    private void bindViews() {

        swipeButton = (ImageButton) findViewById(R.id.btn_swipe);
        swipeButton.setOnClickListener(this);

        billAmountButton = (Button) findViewById(R.id.billAmountValue);
        billAmountButton.setOnClickListener(this);
        tipPercentButton = (Button) findViewById(R.id.tipPercentValue);
        tipPercentButton.setOnClickListener(this);
        numOfPeopleButton = (Button) findViewById(R.id.numOfPeopleValue);
        numOfPeopleButton.setOnClickListener(this);

        c1TipsView = (TextView) findViewById(R.id.c1_tips);
        c1TotalView = (TextView) findViewById(R.id.c1_total);
        c1PerPersonView = (TextView) findViewById(R.id.c1_perPerson);

        c2TipsView = (TextView) findViewById(R.id.c2_tips);
        c2TotalView = (TextView) findViewById(R.id.c2_total);
        c2PerPersonView = (TextView) findViewById(R.id.c2_perPerson);

        fromCurrencyLabel = (TextView) findViewById(R.id.tv_currencyOne);
        toCurrencyLabel = (TextView) findViewById(R.id.tv_currencyTwo);

        billCurrencyLabel = (TextView) findViewById(R.id.billCurrencyLabel);
        c1TipsView = (TextView) findViewById(R.id.c1_tips);
        c1TotalView = (TextView) findViewById(R.id.c1_total);
        c1PerPersonView = (TextView) findViewById(R.id.c1_perPerson);

        c2TipsView = (TextView) findViewById(R.id.c2_tips);
        c2TotalView = (TextView) findViewById(R.id.c2_total);
        c2PerPersonView = (TextView) findViewById(R.id.c2_perPerson);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        applyTheme();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tip_calculator);

        adManager = new AdManager(this);
        tipPrefs = new TipPrefs(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.tiPCalcToolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TipCalc_Activity.this.finish();
                }
            });
        }

        // Views must be bound before the saved values are written into the buttons and before any
        // update reads them.
        bindViews();
        // The key matches the one TipCalcStarter uses; both update methods below dereference the
        // quote, so the activity needs it in the Intent.
        quote = getIntent().getParcelableExtra("model.Quote");

        TipPrefs tipPrefs = new TipPrefs(this);
        // Restores the inputs that onStop saved on the previous visit.
        billAmountButton.setText(tipPrefs.getBillAmount());
        tipPercentButton.setText(tipPrefs.getTipPercent());
        numOfPeopleButton.setText(tipPrefs.getNumOfPeople());


        // The picker is created before the first recalculation and reports back to this activity.
        valuePicker = new ValuePicker(this, this);
        updateCurrencyLabels(quote);
        updateTipTotals(quote);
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

        // Shares the inputs and the first-currency results only, with the bill labelled by the
        // current from-currency code; the chooser lets the user pick the target app.
        if (id == R.id.action_send) {

            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.tipCalc_label_billAmount) + " - "
                    + billAmountButton.getText() + " " + fromCurrencyLabel.getText() + "\n"

                    + getString(R.string.tipCalc_label_tipPercent) + " - "
                    + tipPercentButton.getText() + "%\n"

                    + getString(R.string.tipCalc_label_numOfPeople) + " - "
                    + numOfPeopleButton.getText() + "\n"

                    + getString(R.string.tipCalc_label_totalTips) + " - "
                    + c1TipsView.getText() + "\n"

                    + getString(R.string.tipCalc_label_totalPrice) + " - "
                    + c1TotalView.getText() + "\n"

                    + getString(R.string.tipCalc_label_perPerson) + " - "
                    + c1PerPersonView.getText()
            );
            sendIntent.setType("text/plain");
            startActivity(Intent.createChooser(sendIntent, getString(R.string.share_via)));
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The ad is shown only when ads are enabled and the user is not premium; otherwise its
        // container is removed from the layout.
        if (AdsUtils.isAdsEnabled() && !isPremium()) {
            adManager.showAd();
        } else {
            findViewById(R.id.layoutForAdd).setVisibility(View.GONE);
        }
    }

    @Override
    protected void onStop() {
        // Persists the current button texts so the next onCreate can restore them.
        TipPrefs tipPrefs = new TipPrefs(this);
        tipPrefs.setBillAmount(billAmountButton.getText().toString());
        tipPrefs.setTipPercent(tipPercentButton.getText().toString());
        tipPrefs.setNumOfPeople(numOfPeopleButton.getText().toString());
        super.onStop();
    }

    /**
     * Launches the calculator with the quote under the key onCreate reads; the context must be an
     * AppCompatActivity because of the cast, and the request code is 100.
     */
    public static class TipCalcStarter {

        public void start(Context context, Quote quote) {
            Intent intent = new Intent(context, TipCalc_Activity.class);
            intent.putExtra("model.Quote", quote);

            ((AppCompatActivity) context).startActivityForResult(intent, 100);
        }
    }
}
