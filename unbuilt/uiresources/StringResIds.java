package uiresources;

/**
 * String ids of the tab titles (ui.tabs.IconTextItem), named as the resources they stand for.
 */
public final class StringResIds {

    public static final int tab_primary = com.lorremex.trading.R.string.tab_primary;

    public static final int wallet = com.lorremex.trading.R.string.wallet;

    private StringResIds() {
    }
}
