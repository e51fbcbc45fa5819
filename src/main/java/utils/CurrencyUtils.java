/*
 * Builds the currency list from three resource arrays read by index, then answers lookups by code
 * and formats rates and changes for display. Every lookup rebuilds the whole list from resources.
 * formatRates and formatChange pass their numbers to NumberFormatter along with a decimals count.
 */
package utils;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;

import androidx.core.content.ContextCompat;

import com.norvelio.currencyconverter.R;

import java.util.ArrayList;

import format.NumberFormatter;
import model.Currency;

/**
 * The app's currency list, read from the parallel arrays currency_codes, currency_names and
 * currency_flags, and the helpers that show pairs and rates.
 */
public abstract class CurrencyUtils {

    public static ArrayList<Currency> getCurrencies(Context context) {
        Resources resources = context.getResources();
        String[] codes = resources.getStringArray(R.array.currency_codes);
        String[] names = resources.getStringArray(R.array.currency_names);
        // A TypedArray is needed because resource ids can't come from a string array; it is
        // recycled after the loop.
        TypedArray flags = resources.obtainTypedArray(R.array.currency_flags);
        ArrayList<Currency> currencies = new ArrayList<>();
        // The loop runs over codes, so names and flags need at least as many entries as codes.
        for (int i = 0; i < codes.length; i++) {
            currencies.add(new Currency(codes[i], names[i], flags.getResourceId(i, 0)));
        }
        flags.recycle();
        return currencies;
    }

    /**
     * Null for a code that is not in the list.
     */
    public static Currency getCurrency(Context context, String code) {
        for (Currency currency : getCurrencies(context)) {
            // Case is ignored, so "eur" finds EUR; a null code matches nothing.
            if (currency.getCode().equalsIgnoreCase(code)) {
                return currency;
            }
        }
        return null;
    }

    /**
     * The flag's drawable id, 0 (no drawable) for an unknown code.
     */
    public static int getFlagDrawable(Context context, String code) {
        Currency currency = getCurrency(context, code);
        return currency == null ? 0 : currency.getFlagResId();
    }

    public static String combinePair(String currencyOne, String currencyTwo) {
        // "EUR" and "USD" give "EURUSD=X", the symbol form that Quote uses.
        return currencyOne + currencyTwo + "=X";
    }

    /**
     * For "EURUSD=X" at 1.25: "1 EUR = 1.25 USD" and the reverse "1 USD = 0.8 EUR".
     */
    public static String[] formatRates(Context context, int precision, String symbol, double rate) {
        // Reads three-letter codes at fixed positions; a symbol shorter than six characters
        // throws.
        String base = symbol.substring(0, 3);
        String counter = symbol.substring(3, 6);
        String pattern = context.getString(R.string.format_rate);
        return new String[]{
                String.format(pattern, base, NumberFormatter.format(precision, rate), counter),
                String.format(pattern, counter, NumberFormatter.format(precision, 1 / rate), base)};
    }

    public static int getChangeColor(Context context, double change) {
        // Positive, negative and zero changes get three colours; NaN fails both tests and gets the
        // no-change colour.
        int color = change > 0 ? R.color.change_up : change < 0 ? R.color.change_down : R.color.change_none;
        return ContextCompat.getColor(context, color);
    }

    public static String formatChange(double change, String changePercent, String pattern, int precision) {
        // The pattern gets the change formatted to precision decimals, then the percent text as
        // stored.
        return String.format(pattern, NumberFormatter.format(precision, change), changePercent);
    }
}
