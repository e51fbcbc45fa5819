/*
 * Holds one fixed integer resource identifier as a public constant.
 */
package app.res;

public abstract class LayoutIds {
    public static final int itemRssLayout = 2130968845;
}
