package uiresources;

/**
 * Drawable ids of the tab icons (ui.tabs.IconTextItem), named as the resources they stand for.
 */
public final class DrawableResIds {

    public static final int ic_tab_primary = com.lorremex.trading.R.drawable.ic_tab_primary;

    public static final int ic_tab_wallet = com.lorremex.trading.R.drawable.ic_tab_wallet;

    private DrawableResIds() {
    }
}
