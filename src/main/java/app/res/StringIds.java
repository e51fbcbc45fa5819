/*
 * Holds one fixed integer resource identifier as a public constant.
 */
package app.res;

public abstract class StringIds {
    public static final int appNameString = 2131952420;
}
