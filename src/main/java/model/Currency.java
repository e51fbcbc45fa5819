/*
 * An immutable currency entry built from the resource arrays; getDisplayName joins code and name,
 * for example "EUR - Euro".
 */
package model;

/**
 * A currency of the app's list: ISO code, name and flag drawable.
 */
public class Currency {
    private final String code;
    private final String name;
    /**
     * A drawable resource id, which is 0 when the flag array has no resource at that index.
     */
    private final int flagResId;

    public Currency(String code, String name, int flagResId) {
        this.code = code;
        this.name = name;
        this.flagResId = flagResId;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public int getFlagResId() {
        return flagResId;
    }

    public String getDisplayName() {
        return code + " - " + name;
    }
}
