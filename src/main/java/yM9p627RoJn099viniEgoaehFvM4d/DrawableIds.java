/*
 * Holds a single compile-time int constant, ICON, for code to reference.
 */
package yM9p627RoJn099viniEgoaehFvM4d;

public final class DrawableIds {
    public static final int ICON = 2130837544;
}
