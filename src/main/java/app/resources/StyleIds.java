/*
 * Holds theme and style resource identifiers. surfaceTheme follows its R entry, and the numbered
 * fields are fixed literals.
 */
package app.resources;

public final class StyleIds {
    /** The indicator charts' surface theme. */
    public static final int surfaceTheme = com.lorremex.trading.R.style.ChartTheme_Default;
    /**
     * Literal ids; each matches its style only while the generated value is unchanged.
     */
    public static final int styleId01 = 2131886717;
    public static final int styleId02 = 2131887238;
    public static final int styleId03 = 2131886719;
    public static final int styleId04 = 2131886862;
    public static final int styleId05 = 2131886696;
    public static final int styleId06 = 2131886863;
    public static final int styleId07 = 2131886850;
    public static final int styleId08 = 2131886691;
}
