/*
 * Lists layout resource identifiers that callers pass to view inflation. Only
 * label_value_annotation refers to the R class. Every numbered field is a fixed literal, so it
 * names the right layout only while that layout's generated id matches the literal. No field is
 * computed, and no code here checks that any id exists.
 */
package app.resources;

public final class LayoutIds {
    /** The chart's label and value annotation. */
    public static final int label_value_annotation = com.lorremex.trading.R.layout.label_value_annotation;
    /**
     * The suffix order does not follow the ids: layoutId01 holds a higher value than layoutId44,
     * so do not infer anything about a layout from its number.
     */
    public static final int layoutId01 = 2131165323;
    public static final int layoutId02 = 2131165254;
    public static final int layoutId03 = 2131165299;
    public static final int layoutId04 = 2131165321;
    public static final int layoutId05 = 2131165327;
    public static final int layoutId06 = 2131165261;
    public static final int layoutId07 = 2131165309;
    public static final int layoutId08 = 2131165317;
    public static final int layoutId09 = 2131165322;
    public static final int layoutId10 = 2131165301;
    public static final int layoutId11 = 2131165282;
    public static final int layoutId12 = 2131165328;
    public static final int layoutId13 = 2131165268;
    public static final int layoutId14 = 2131165275;
    public static final int layoutId15 = 2131165326;
    public static final int layoutId16 = 2131165302;
    public static final int layoutId17 = 2131165300;
    public static final int layoutId18 = 2131165277;
    public static final int layoutId19 = 2131165312;
    public static final int layoutId20 = 2131165310;
    public static final int layoutId21 = 2131165255;
    public static final int layoutId22 = 2131165315;
    public static final int layoutId23 = 2131165314;
    public static final int layoutId24 = 2131165311;
    public static final int layoutId25 = 2131165280;
    public static final int layoutId26 = 2131165272;
    public static final int layoutId27 = 2131165316;
    public static final int layoutId28 = 2131165318;
    public static final int layoutId29 = 2131165278;
    public static final int layoutId30 = 2131165303;
    public static final int layoutId31 = 2131165259;
    public static final int layoutId32 = 2131165253;
    public static final int layoutId33 = 2131165271;
    public static final int layoutId34 = 2131165281;
    public static final int layoutId35 = 2131165288;
    public static final int layoutId36 = 2131165267;
    public static final int layoutId37 = 2131165266;
    public static final int layoutId38 = 2131165320;
    public static final int layoutId39 = 2131165324;
    public static final int layoutId40 = 2131165260;
    public static final int layoutId41 = 2131165270;
    public static final int layoutId42 = 2131165325;
    public static final int layoutId43 = 2131165258;
    public static final int layoutId44 = 2131165251;
    /**
     * Final literal; adding a layout means adding a field with its own id, because callers reach
     * each layout only by its field.
     */
    public static final int layoutId45 = 2131165313;
}
