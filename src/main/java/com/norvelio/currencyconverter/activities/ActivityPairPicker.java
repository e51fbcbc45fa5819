/*
 * Screen for choosing a currency pair from two lists backed by the same currency list. A tap in
 * the first list shows that currency on the left button, and a tap in the second shows it on the
 * right. Save joins the two button texts with CurrencyUtils.combinePair and returns the result
 * with RESULT_OK under "result_new_pair". The button texts hold the selected state.
 */
package com.norvelio.currencyconverter.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import app.base.BaseActivity;
import utils.CurrencyUtils;
import model.Currency;
import app.quotes.CurrencyPairAdapter;

import com.norvelio.currencyconverter.R;

import java.util.ArrayList;

public class ActivityPairPicker extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

    private ListView listOne, listTwo;
    private TextView currencyOneView, currencyTwoView;

    private void setupListViews(ArrayList pairs) {

        listOne = findViewById(R.id.list_one);
        // Both adapters share one list; only the third argument differs between them.
        listOne.setAdapter(new CurrencyPairAdapter(this, pairs, true));
        listOne.setOnItemClickListener(this);

        listTwo = findViewById(R.id.list_two);
        listTwo.setAdapter(new CurrencyPairAdapter(this, pairs, false));
        listTwo.setOnItemClickListener(this);
    }

    /**
     * A null argument leaves that side unchanged, which lets each list update just its own button.
     * The first flag sits left of its text and the second sits right of it.
     */
    private void updateCurrencyButtons(Currency currencyOne, Currency currencyTwo) {
        if (currencyOne != null) {
            currencyOneView = findViewById(R.id.btnCurrencyOne);
            currencyOneView.setText(currencyOne.getCode());
            currencyOneView.setCompoundDrawablesWithIntrinsicBounds(currencyOne.getFlagResId(), 0, 0, 0);

        }

        if (currencyTwo != null) {
            currencyTwoView = findViewById(R.id.btnCurrencyTwo);
            currencyTwoView.setText(currencyTwo.getCode());
            currencyTwoView.setCompoundDrawablesWithIntrinsicBounds(0, 0, currencyTwo.getFlagResId(), 0);
        }

    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.saveButton:
                Intent intent = new Intent();
                intent.putExtra("result_new_pair",
                        CurrencyUtils.combinePair(currencyOneView.getText().toString(), currencyTwoView.getText().toString()));
                setResult(RESULT_OK, intent);
                finish();
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pair_picker);


        final ArrayList<Currency> currencies = CurrencyUtils.getCurrencies(this);
        // Starts with the currencies at index 0 and 4, so the list must hold at least five
        // entries. This call also sets both button fields that onClick reads.
        updateCurrencyButtons(currencies.get(0), currencies.get(4));

        setupListViews(currencies);

        ImageButton saveButton = findViewById(R.id.saveButton);
        saveButton.setOnClickListener(this);

    }


    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        if (parent.getId() == listOne.getId()) {
            updateCurrencyButtons((Currency) parent.getItemAtPosition(position), null);
        }
        if (parent.getId() == listTwo.getId()) {
            updateCurrencyButtons(null, (Currency) parent.getItemAtPosition(position));
        }
    }
}
