/*
 * Shows a dialog, anchored to the bottom of the screen, for overriding a currency pair's exchange
 * rate and a percent adjustment. show() fills two linked fields with the quote's rate and its
 * reciprocal, both formatted with the stored price pattern. PriceTextWatcher keeps each field the
 * inverse of the other while the user types. A checkbox toggles whether the rate fields can be
 * edited. Save writes the checkbox states and the percent to settings, then passes the listener a
 * new Quote that carries either the typed rate or the original one.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import app.binding.EditRatesDialogBinding;

import com.norvelio.currencyconverter.R;

import dialogs.DialogBuilder;
import model.Quote;
import format.NumberFormatter;
import settings.CurrencySettings;
import prefs.ThemeAttrs;
import util.KeyboardUtils;

public class PriceAdjustDialog {

    /**
     * Receives the copy built in saveAdjustment. The quote given to show() is left unmodified.
     */
    public interface Listener {
        void onPriceSaved(Quote quote);
    }

    private Context context;
    private EditRatesDialogBinding binding;

    private AlertDialog dialog;
    private CurrencySettings settings;
    /**
     * Price pattern, read once at construction. It formats both rate fields and the percent field.
     */
    private String format;
    private Listener callback;

    public PriceAdjustDialog(Context context, Listener listener) {
        this.context = context;
        binding = EditRatesDialogBinding.inflate(LayoutInflater.from(context));
        callback = listener;
        settings = new CurrencySettings(context);
        format = settings.getPriceFormat();
    }

    public static void dismissDialog(DialogInterface dialogInterface, int id) {
        dismiss(dialogInterface, id);
    }

    public static void handleSave(PriceAdjustDialog priceAdjustDialog, Quote quote, DialogInterface dialogInterface, int id) {
        priceAdjustDialog.saveAdjustment(quote, dialogInterface, id);
    }

    /**
     * Package-level static accessors let other classes in this package reach private state and
     * methods without widening their visibility.
     */
    static EditRatesDialogBinding getBinding(PriceAdjustDialog priceAdjustDialog) {
        return priceAdjustDialog.binding;
    }

    static String getFormat(PriceAdjustDialog priceAdjustDialog) {
        return priceAdjustDialog.format;
    }

    static void updateFieldsFocus(PriceAdjustDialog priceAdjustDialog, EditText rateEdit, EditText inverseRateEdit, boolean enabled) {
        priceAdjustDialog.setFieldsFocus(rateEdit, inverseRateEdit, enabled);
    }

    private static void dismiss(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * The percent and both flags are stored before the rate is chosen, so isRateAdjustEnabled
     * below reflects the checkbox just saved. Only the first field is read, because
     * PriceTextWatcher keeps the second as its reciprocal.
     */
    private void saveAdjustment(Quote quote, DialogInterface dialog, int which) {
        settings.setPercentAdjustEnabled(binding.isResultAdjustablePercentCheckBox.isChecked());
        settings.setAdjustPercent((float) NumberFormatter.parseValue(binding.adjustResultsPercentEditText));
        settings.setRateAdjustEnabled(binding.isResultAdjustableCheckBox.isChecked());

        double value = NumberFormatter.parseValue(binding.adjustRateC1EditText);

        // A fresh Quote is filled field by field, so the listener gets a new object. Name, symbol,
        // rate change and timestamp come from the original.
        Quote copy = new Quote();
        if (settings.isRateAdjustEnabled()) {
            copy.setExchangeRate(value);
        } else {
            copy.setExchangeRate(quote.getExchangeRate());
        }
        copy.setName(quote.getName());
        copy.setSymbol(quote.getSymbol());
        copy.setRateChange(quote.getRateChange());
        copy.setTimestamp(quote.getTimestamp());

        callback.onPriceSaved(copy);
    }

    /**
     * When checked, both fields become touch-focusable with the primary text colour. When
     * unchecked, they take the hint colour, the keyboard is hidden and both fields lose focus.
     * Precondition: context must be an Activity, or the cast throws ClassCastException on the
     * unchecked path.
     */
    private void setFieldsFocus(EditText c1, EditText c2, boolean checked) {
        if (checked) {
            c1.setFocusableInTouchMode(true);
            c1.setTextColor(ThemeAttrs.resolveColor(context, android.R.attr.textColorPrimary));

            c2.setFocusableInTouchMode(true);
            c2.setTextColor(ThemeAttrs.resolveColor(context, android.R.attr.textColorPrimary));
        } else {
            c1.setFocusableInTouchMode(false);
            c1.setTextColor(ThemeAttrs.resolveColor(context, android.R.attr.textColorHint));

            c2.setFocusableInTouchMode(false);
            c2.setTextColor(ThemeAttrs.resolveColor(context, android.R.attr.textColorHint));

            KeyboardUtils.hideKeyboard((Activity) context);

            c1.clearFocus();
            c2.clearFocus();
        }
    }

    public void show(Quote quote) {
        // The substrings below also need a symbol of at least six characters.
        if (quote == null || quote.getSymbol().isEmpty()) {
            return;
        }

        dialog = new DialogBuilder(context)
                .setTitle(context.getString(R.string.dialog_adjust_title))
                .setView(binding.getRoot())
                .setNegativeButton(context.getString(R.string.button_cancel), new DismissClickListener())
                .setPositiveButton(context.getString(R.string.button_save), new SaveClickListener(this, quote))
                .create();

        // The symbol is read as two three-letter codes; for example, EURUSD gives EUR and USD.
        String fromCurrencyCode = quote.getSymbol().substring(0, 3);
        String toCurrencyCode = quote.getSymbol().substring(3, 6);

        binding.adjustRateC1StartLabel.setText(String.format(context.getString(R.string.format_one_unit_price), 1, fromCurrencyCode));
        binding.adjustRateC1EndLabel.setText(" " + toCurrencyCode);
        binding.adjustRateC2StartLabel.setText(String.format(context.getString(R.string.format_one_unit_price), 1, toCurrencyCode));
        binding.adjustRateC2EndLabel.setText(" " + fromCurrencyCode);

        binding.adjustRateC1EditText.setText(NumberFormatter.format(format, quote.getExchangeRate()));
        // Reciprocal for the reverse direction: a rate of 1.25 shows 0.8 under a two-decimal
        // pattern. A zero rate gives Infinity before formatting.
        binding.adjustRateC2EditText.setText(NumberFormatter.format(format, 1 / quote.getExchangeRate()));


        binding.isResultAdjustablePercentCheckBox.setChecked(settings.isPercentAdjustEnabled());
        binding.isResultAdjustableCheckBox.setChecked(settings.isRateAdjustEnabled());
        binding.isResultAdjustableCheckBox.setOnCheckedChangeListener((compoundButton, checked) -> {
            setFieldsFocus(binding.adjustRateC1EditText, binding.adjustRateC2EditText, checked);
        });

        // Applied once directly here, because the listener above fires only on later changes.
        setFieldsFocus(binding.adjustRateC1EditText, binding.adjustRateC2EditText, binding.isResultAdjustableCheckBox.isChecked());
        // Linked after the initial setText calls, so filling the fields does not trigger
        // reciprocal updates.
        new PriceTextWatcher(binding.adjustRateC1EditText, binding.adjustRateC2EditText).link();

        binding.adjustResultsPercentEditText.setText(NumberFormatter.format(format, settings.getAdjustPercent()));

        dialog.show();
        dialog.getWindow().setGravity(Gravity.BOTTOM);
    }

    /**
     * One watcher instance serves both fields and tells them apart by comparing the changed text
     * object by identity.
     */
    class PriceTextWatcher implements TextWatcher {
        EditText c1;
        EditText c2;

        public PriceTextWatcher(EditText c1, EditText c2) {
            this.c1 = c1;
            this.c2 = c2;
        }

        public void link() {
            c1.addTextChangedListener(this);
            c2.addTextChangedListener(this);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The edited field is the one whose text object is s; the other field gets the reciprocal.
            if (c1.getText() == s) {
                // The other field's listener is removed around setText, so the programmatic update
                // does not re-enter this method and bounce the value back. Example: typing 4 in c1
                // sets c2 to 0.25 under a two-decimal pattern.
                c2.removeTextChangedListener(this);

                double rate = NumberFormatter.parseValue(c1);
                double inverseRate = 1 / rate;
                c2.setText(NumberFormatter.format(format, inverseRate));
                c2.addTextChangedListener(this);

            }
            if (c2.getText() == s) {
                c1.removeTextChangedListener(this);
                double rate = NumberFormatter.parseValue(c2);
                double inverseRate = 1 / rate;
                c1.setText(NumberFormatter.format(format, inverseRate));
                c1.addTextChangedListener(this);

            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
