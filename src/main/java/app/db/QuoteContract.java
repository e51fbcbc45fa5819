/*
 * Holds the single content URI through which quotes are queried and bulk-inserted, parsed once
 * when the class loads.
 */
package app.db;

import android.net.Uri;

public abstract class QuoteContract {

    public static final Uri contentUri;

    static {
        contentUri = Uri.parse("content://com.norvelio.currencyconverter/quotes");
    }
}
