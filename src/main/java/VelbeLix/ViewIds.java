/*
 * Collects view ids as int constants: three are read from another package's R.id class at class
 * initialization, and the rest are fixed literals. Literal static final ints are compile-time
 * constants, so other classes inline them and must be recompiled if a value changes.
 */
package VelbeLix;

/**
 * Идентификаторы ресурсов.
 */
public final class ViewIds {
    /** The chart's label and value annotation (label_value_annotation). */
    public static final int root = com.lorremex.trading.R.id.root;
    /**
     * Like root, this is read from R.id rather than written as a literal, so its value follows
     * that R class.
     */
    public static final int label = com.lorremex.trading.R.id.label;
    public static final int value = com.lorremex.trading.R.id.value;

    /**
     * The 45 literal ids below are all distinct and fall in two numeric runs. A new id must not
     * reuse a value, or two names would refer to the same view.
     */
    public static final int titleView = 2131232161;
    public static final int backButton = 2131230739;
    public static final int closeButton = 2131230758;
    public static final int doneButton = 2131232159;
    public static final int searchView = 2131232165;
    public static final int toolbarView = 2131230744;
    public static final int listView = 2131230763;
    public static final int headerView = 2131232156;
    public static final int footerView = 2131232160;
    public static final int contentView = 2131230760;
    public static final int imageView = 2131230756;
    public static final int logoView = 2131232169;
    public static final int progressView = 2131230747;
    public static final int checkView = 2131230751;
    public static final int spinnerView = 2131232164;
    public static final int dialogView = 2131230761;
    public static final int cardView = 2131230759;
    public static final int avatarView = 2131230752;
    public static final int badgeView = 2131230766;
    public static final int chipView = 2131230764;
    public static final int scrollView = 2131230740;
    public static final int panelView = 2131230769;
    public static final int sheetView = 2131230768;
    public static final int sliderView = 2131230765;
    public static final int switchView = 2131230754;
    public static final int tabView = 2131230750;
    public static final int headerTitleView = 2131232155;
    public static final int buttonView = 2131232157;
    public static final int gridView = 2131230753;
    public static final int rowView = 2131230762;
    public static final int columnView = 2131230742;
    public static final int navView = 2131230738;
    public static final int tagView = 2131230749;
    public static final int menuView = 2131230755;
    public static final int stripView = 2131230757;
    public static final int groupView = 2131230746;
    public static final int labelView = 2131230745;
    public static final int hintView = 2131232158;
    public static final int captionView = 2131232162;
    public static final int actionView = 2131230743;
    public static final int iconView = 2131230748;
    public static final int inputView = 2131232163;
    public static final int fieldView = 2131230741;
    /**
     * This is a separate literal from root above, and the two names are not tied to each other in
     * this code.
     */
    public static final int rootView = 2131230737;
    public static final int overlayView = 2131230767;

}
