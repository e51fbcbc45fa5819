/*
 * Holds one news entry's title, link, publication date and source as plain strings, set field by
 * field after construction. Equality and hashing look only at title and link, so a HashSet holds
 * at most one item for a story that two sources both carry.
 */
package app.adapter;

import java.util.Objects;

/**
 * One RSS item. Items with the same title and link are the same news, whichever feed gave them.
 */
public class NewsItem {
    private String title;
    private String link;
    private String pubDate;
    private String source;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getPubDate() {
        return pubDate;
    }

    public void setPubDate(String pubDate) {
        this.pubDate = pubDate;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    @Override
    public boolean equals(Object o) {
        // instanceof is also false for null, so equals(null) returns false; a null title or link
        // matches another null through Objects.equals.
        if (!(o instanceof NewsItem)) {
            return false;
        }
        NewsItem other = (NewsItem) o;
        return Objects.equals(title, other.title) && Objects.equals(link, other.link);
    }

    @Override
    public int hashCode() {
        // This uses the same two fields as equals, so equal items hash alike. An item whose title
        // or link changes after it goes into a hash set can no longer be found there.
        return Objects.hash(title, link);
    }
}
