/*
 * Trims Google News titles and links into short display text.
 */
package app.adapter;

import android.text.TextUtils;

public abstract class NewsTextUtils {

    public static String extractUrl(String link) {
        String[] urlSplit = link.split("url=");
        return urlSplit[urlSplit.length - 1];
    }

    /**
     * "A - B - C" keeps "A - B", and "A - B" keeps "A"; then every "+++" and "..." is removed.
     */
    public static String cleanTitle(String title) {
        String[] split = TextUtils.split(title, " - ");
        if (split.length > 2) {
            title = split[0] + " - " + split[1];
        } else {
            title = split[0];
        }
        title = title.replace("+++", "");
        title = title.replace("...", "");
        return title;
    }

    /**
     * Returns the text between the second "//" and the next "/". If splitting fails, the link
     * comes back unchanged; if only the slash search fails, the part after the second "//" is
     * returned.
     */
    public static String extractDomain(String link) {
        try {
            String[] temp = link.split("//");
            link = temp[2];
            link = link.substring(0, link.indexOf("/"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return link;
    }
}
