package app.resources;

/**
 * Resource ids that the amount presets read by name: the size of the status icon drawn before a
 * preset's status text.
 */
public final class ResourceIds {

    public static final int statusIconTint = com.lorremex.trading.R.dimen.status_icon_tint;

    private ResourceIds() {
    }
}
