/*
 * Parses an RSS string into a list of NewsItem with an XmlPullParser, and returns null instead of
 * throwing when anything fails. Each item start tag appends a new NewsItem at once. Text events
 * inside it then fill title, link, pubDate or source according to the most recently opened tag.
 */
package app.adapter;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public abstract class RssParser {
    public static List parseRss(String xml) {
        try {
            List items = new ArrayList();
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser parser = factory.newPullParser();
            parser.setInput(new StringReader(xml));
            int eventType = parser.getEventType();
            NewsItem currentItem = null;
            boolean inItem = false;
            // Holds the last opened tag and is cleared on every end tag, so whitespace text
            // between tags is never written into a field.
            String tagName = "";
            while (eventType != XmlPullParser.END_DOCUMENT) {
                String name = null;
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        name = parser.getName();
                        tagName = name;
                        // The item joins the list before its fields are read, so an item missing a
                        // child tag stays in the list with that field unset.
                        if (name.equals("item")) {
                            inItem = true;
                            currentItem = new NewsItem();
                            items.add(currentItem);
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        name = parser.getName();
                        if (name.equals("item")) {
                            inItem = false;
                        }
                        tagName = "";
                        break;
                    case XmlPullParser.TEXT:
                        // inItem keeps the channel-level title and link, which come before the
                        // first item, out of every NewsItem.
                        if (inItem && currentItem != null) {
                            switch (tagName) {
                                case "title":
                                    // Jsoup strips markup from title and source: escaped
                                    // "&lt;b&gt;Rates&lt;/b&gt;" reaches this point as
                                    // "<b>Rates</b>" and is stored as "Rates". Link and pubDate
                                    // are stored as given.
                                    currentItem.setTitle(Jsoup.parse(parser.getText()).text());
                                    break;
                                case "link":
                                    currentItem.setLink(parser.getText());
                                    break;
                                case "pubDate":
                                    currentItem.setPubDate(parser.getText());
                                    break;
                                case "source":
                                    currentItem.setSource(Jsoup.parse(parser.getText()).text());
                                    break;
                                default:
                                    break;
                            }
                        }
                        break;
                }
                eventType = parser.next();
            }
            return items;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
