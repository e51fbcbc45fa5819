/*
 * Builds and starts the intents behind the settings' outward links. shareApp sends the app name
 * and a web store link for this package through a chooser. The other methods start view or mail
 * intents directly, and startActivity throws when no installed app can handle one, such as a
 * market link on a device without a store app.
 */
package utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.norvelio.currencyconverter.R;

/**
 * The settings' outward links: share the app, the maker's other apps, feedback by mail and an
 * app's store page.
 */
public abstract class RateDialogUtils {

    public static void shareApp(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT,
                activity.getString(R.string.app_name) + " " + storeLink(activity.getPackageName()));
        // The chooser asks every time instead of using a default sharing app.
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_via)));
    }

    public static void openOtherApps(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:"
                + activity.getString(R.string.developer_name))));
    }

    public static void sendFeedback(Activity activity, String subject) {
        // ACTION_SENDTO with a mailto address limits the handlers to mail apps; the subject goes
        // in as an extra.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + activity.getString(R.string.feedback_email)))
                .putExtra(Intent.EXTRA_SUBJECT, subject);
        activity.startActivity(intent);
    }

    public static void openAppInMarket(Context context, String packageName) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
    }

    private static String storeLink(String packageName) {
        return "https://play.google.com/store/apps/details?id=" + packageName;
    }
}
