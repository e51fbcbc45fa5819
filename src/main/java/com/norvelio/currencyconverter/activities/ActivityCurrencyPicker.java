/*
 * Shows every currency from CurrencyUtils in a list that the search box narrows through the
 * adapter's filter. Filtering runs on each keystroke and again on the keyboard action. A tap ends
 * the activity with RESULT_OK and the tapped item's code, and the toolbar's back button ends it
 * with no result.
 */
package com.norvelio.currencyconverter.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import app.base.BaseActivity;
import app.base.CurrencyPickerClickListener;
import app.base.CurrencyPickerEditorActionListener;
import app.binding.CurrencyPickerBinding;
import app.quotes.CurrencyPickerAdapter;
import model.Currency;
import util.KeyboardUtils;
import utils.CurrencyUtils;

/**
 * Lists the currencies, filtered by the name typed in the search box; a tap returns the chosen
 * code under RESULT_CURRENCY_CODE.
 */
public class ActivityCurrencyPicker extends BaseActivity {
    /**
     * Callers read the picked code under this key; ConverterPage uses this same constant.
     */
    public static final String RESULT_CURRENCY_CODE = "result_currency_code";

    private CurrencyPickerBinding binding;
    private CurrencyPickerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CurrencyPickerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.toolbar.setNavigationOnClickListener(new CurrencyPickerClickListener(this));
        // The adapter starts with the full list; its filter only narrows what it shows.
        adapter = new CurrencyPickerAdapter(this, CurrencyUtils.getCurrencies(this));
        binding.currenciesList.setAdapter(adapter);
        // The empty view appears when the list has no rows, for example when no currency matches
        // the typed text.
        binding.currenciesList.setEmptyView(binding.emptyView);
        binding.currenciesList.setOnItemClickListener((parent, view, position, id) -> {
            // The position refers to the filtered rows, so the item comes from the adapter rather
            // than from the full list.
            setResult(RESULT_OK, new Intent().putExtra(RESULT_CURRENCY_CODE, ((Currency) adapter.getItem(position)).getCode()));
            finish();
        });
        binding.etSearchBox.setOnEditorActionListener(new CurrencyPickerEditorActionListener(this));
        binding.etSearchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The filter runs on every change, so deleting text widens the list again without
                // a search action.
                adapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * The toolbar's back button.
     */
    public static void handleClick(ActivityCurrencyPicker activity, View view) {
        // No result is set, so the caller sees RESULT_CANCELED, and ConverterPage ignores that.
        activity.finish();
    }

    /**
     * The keyboard's search action filters by the text and closes the keyboard.
     */
    public static boolean handleEditorAction(ActivityCurrencyPicker activity, TextView view, int actionId, KeyEvent event) {
        // This runs for whatever action id arrives and always returns true, so the action is
        // consumed.
        activity.adapter.getFilter().filter(view.getText());
        KeyboardUtils.hideKeyboard(activity);
        return true;
    }
}
