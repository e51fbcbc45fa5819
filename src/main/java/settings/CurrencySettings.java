/*
 * Wraps the default SharedPreferences with typed getters and setters, each with its own key and
 * default. Setters write through apply, so later getters see the value at once while the disk
 * write happens in the background. getPrecision derives the converter's decimal count from the
 * saved price pattern, and widget pairs are stored per widget id.
 */
package settings;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

/**
 * The app's settings, in the default SharedPreferences that the settings screen shows.
 */
public class CurrencySettings {
    /**
     * Four places after the point, so getPrecision gives 4 by default.
     */
    private static final String DEFAULT_PRICE_FORMAT = "###,###.####";
    /**
     * Symbols in the Quote form, two ISO codes and then "=X", separated by commas.
     */
    private static final String DEFAULT_QUOTE_PAIRS = "EURUSD=X,GBPUSD=X,USDJPY=X,EURGBP=X";
    /**
     * Also serves as the default for the converter pair.
     */
    private static final String DEFAULT_WIDGET_PAIR = "EURUSD=X";

    private final SharedPreferences preferences;

    public CurrencySettings(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public String getPriceFormat() {
        return preferences.getString("price_format", DEFAULT_PRICE_FORMAT);
    }

    public void setPriceFormat(String pattern) {
        preferences.edit().putString("price_format", pattern).apply();
    }

    /**
     * Decimals of the price format: the digits after its point.
     */
    public int getPrecision() {
        String pattern = getPriceFormat();
        int point = pattern.indexOf('.');
        // For "###,###.####" the point is at 7 and the length is 12, so the result is 12 - 7 - 1 =
        // 4; a pattern without a point gives 0.
        return point < 0 ? 0 : pattern.length() - point - 1;
    }

    /**
     * The rates list's pairs, comma-separated symbols in list order.
     */
    public String getQuotePairs() {
        return preferences.getString("quote_pairs", DEFAULT_QUOTE_PAIRS);
    }

    public void saveQuotePairs(String pairs) {
        preferences.edit().putString("quote_pairs", pairs).apply();
    }

    /**
     * The converter tab's pair.
     */
    public String getConverterPair() {
        return preferences.getString("converter_pair", DEFAULT_WIDGET_PAIR);
    }

    public void setConverterPair(String pair) {
        // Saved in the same symbol form, for example "USDEUR=X" after a swap.
        preferences.edit().putString("converter_pair", pair).apply();
    }

    public boolean isRateAdjustEnabled() {
        return preferences.getBoolean("rate_adjust_enabled", false);
    }

    public void setRateAdjustEnabled(boolean enabled) {
        preferences.edit().putBoolean("rate_adjust_enabled", enabled).apply();
    }

    public boolean isPercentAdjustEnabled() {
        return preferences.getBoolean("percent_adjust_enabled", false);
    }

    public void setPercentAdjustEnabled(boolean enabled) {
        preferences.edit().putBoolean("percent_adjust_enabled", enabled).apply();
    }

    /**
     * The percent added to the converter's results when percent adjustment is on.
     */
    public float getAdjustPercent() {
        // Stored as a float, so this key must be written with putFloat; a value of another type
        // there would make getFloat throw.
        return preferences.getFloat("adjust_percent", 0f);
    }

    public void setAdjustPercent(float percent) {
        preferences.edit().putFloat("adjust_percent", percent).apply();
    }

    /**
     * The tip calculator's inputs, as their buttons show them.
     */
    public String getBillAmount() {
        // These are strings, returned as saved, with defaults of "50", "15" and "2".
        return preferences.getString("tip_bill_amount", "50");
    }

    public void setBillAmount(String amount) {
        preferences.edit().putString("tip_bill_amount", amount).apply();
    }

    public String getTipPercent() {
        return preferences.getString("tip_percent", "15");
    }

    public void setTipPercent(String percent) {
        preferences.edit().putString("tip_percent", percent).apply();
    }

    public String getNumOfPeople() {
        return preferences.getString("tip_num_of_people", "2");
    }

    public void setNumOfPeople(String people) {
        preferences.edit().putString("tip_num_of_people", people).apply();
    }

    public String getWidgetPair(int appWidgetId) {
        // Each widget has its own key, so id 7 reads "widget_pair_7"; a widget with no saved pair
        // gets EURUSD=X.
        return preferences.getString("widget_pair_" + appWidgetId, DEFAULT_WIDGET_PAIR);
    }
}
