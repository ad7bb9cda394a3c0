/*
 * Holds four int constants whose names also appear in AppResourceIds, with different values.
 */
package app.res;

public final class DrawableResourceIds {
    public static final int assetName = 2130837542;
    public static final int assetIcon = 2130837543;
    public static final int ric = 2130837541;
    public static final int assetLeftLogo = 2130837540;
}
