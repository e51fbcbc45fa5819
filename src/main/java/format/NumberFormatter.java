/*
 * Formats doubles through DecimalFormat patterns, either given or built from a decimals count, and
 * parses typed text back. Every formatting path ends in the three-argument format, so all share
 * its locale symbols and -0 handling.
 */
package format;

import android.widget.TextView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

/**
 * Formats numbers with DecimalFormat patterns such as the price format "###,###.####".
 */
public abstract class NumberFormatter {

    public static String format(String pattern, double value) {
        // Reads the default locale at each call, so separators follow a locale change.
        return format(pattern, value, Locale.getDefault());
    }

    public static String format(String pattern, double value, Locale locale) {
        // Adding 0.0 turns -0.0 (e.g. an inverted zero change) into 0, so it shows as "0", not "-0".
        return new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(locale)).format(value + 0.0);
    }

    /**
     * At most the given number of decimals, e.g. 2 gives "1,234.57" for 1234.567.
     */
    public static String format(int decimals, double value) {
        // The 0 before the point keeps a leading zero and each '#' allows one optional decimal: 4
        // gives "###,##0.####", which formats 0.5 as "0.5".
        StringBuilder pattern = new StringBuilder("###,##0.");
        for (int i = 0; i < decimals; i++) {
            pattern.append('#');
        }
        return format(pattern.toString(), value);
    }

    /**
     * Reads a number written in the default locale, grouping included; empty or other text is 0.
     */
    public static double parseValue(TextView view) {
        try {
            // Parsing stops at the first character that can't continue a number, so "12abc" gives
            // 12.
            return NumberFormat.getInstance().parse(view.getText().toString().trim()).doubleValue();
        } catch (ParseException e) {
            return 0;
        }
    }
}
