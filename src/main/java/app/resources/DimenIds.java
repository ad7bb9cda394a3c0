/*
 * Collects int identifiers for dimension resources, so callers can look up sizes and paddings
 * without touching the generated R class. A field yields no size by itself: it has to be resolved
 * through the platform's resources, which apply the device's density. The two named fields follow
 * their R entries. The numbered fields are fixed literals.
 */
package app.resources;

public final class DimenIds {
    /** The indicator charts' axis label size. */
    public static final int fontSizeRes = com.lorremex.trading.R.dimen.font_s_size;
    /** The expiration corridor's label padding. */
    public static final int label_horizontal_padding = com.lorremex.trading.R.dimen.label_horizontal_padding;
    /**
     * From here on the ids are literals, so each one matches its dimension only while the
     * generated id stays the same. The suffix reflects field order and nothing more; for example
     * dimenId44 holds a lower id than dimenId01.
     */
    public static final int dimenId01 = 2130904427;
    public static final int dimenId02 = 2130903047;
    public static final int dimenId03 = 2130903342;
    public static final int dimenId04 = 2130904358;
    public static final int dimenId05 = 2130904673;
    public static final int dimenId06 = 2130903054;
    public static final int dimenId07 = 2130903395;
    public static final int dimenId08 = 2130904290;
    public static final int dimenId09 = 2130904366;
    public static final int dimenId10 = 2130903344;
    public static final int dimenId11 = 2130903336;
    public static final int dimenId12 = 2130904674;
    public static final int dimenId13 = 2130903073;
    public static final int dimenId14 = 2130903090;
    public static final int dimenId15 = 2130904619;
    public static final int dimenId16 = 2130903345;
    public static final int dimenId17 = 2130903343;
    public static final int dimenId18 = 2130903115;
    public static final int dimenId19 = 2130903574;
    public static final int dimenId20 = 2130903533;
    public static final int dimenId21 = 2130903049;
    public static final int dimenId22 = 2130903971;
    public static final int dimenId23 = 2130903970;
    public static final int dimenId24 = 2130903566;
    public static final int dimenId25 = 2130903256;
    public static final int dimenId26 = 2130903089;
    public static final int dimenId27 = 2130904267;
    public static final int dimenId28 = 2130904319;
    public static final int dimenId29 = 2130903222;
    public static final int dimenId30 = 2130903371;
    public static final int dimenId31 = 2130903051;
    public static final int dimenId32 = 2130903045;
    public static final int dimenId33 = 2130903088;
    public static final int dimenId34 = 2130903267;
    public static final int dimenId35 = 2130903338;
    public static final int dimenId36 = 2130903070;
    public static final int dimenId37 = 2130903066;
    public static final int dimenId38 = 2130904321;
    public static final int dimenId39 = 2130904496;
    public static final int dimenId40 = 2130903052;
    public static final int dimenId41 = 2130903074;
    public static final int dimenId42 = 2130904596;
    public static final int dimenId43 = 2130903050;
    public static final int dimenId44 = 2130903044;
    /**
     * Last of the literal block; a new dimension needs its own field added by hand, because
     * nothing in this class derives or enumerates the ids.
     */
    public static final int dimenId45 = 2130903790;
}
