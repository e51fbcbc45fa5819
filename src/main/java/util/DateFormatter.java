/*
 * Turns an RSS publication date into the device's medium-date, short-time style, and returns
 * unparsable or null input unchanged.
 */
package util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public abstract class DateFormatter {
    /**
     * An RSS date such as "Tue, 15 Dec 2026 09:30:00 +0000" in the device's short style; other
     * text is returned as it is.
     */
    public static String formatDate(String rssDate) {
        try {
            // Locale.US lets English day and month names parse whatever the device language is.
            Date date = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss Z", Locale.US).parse(rssDate);
            return DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(date);
        } catch (ParseException | NullPointerException e) {
            // parse throws on null, so null input also comes back here.
            return rssDate;
        }
    }
}
