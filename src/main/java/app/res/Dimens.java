package app.res;

/**
 * Dimension ids of the chart's indicator labels (charts part), from the project's resources.
 */
public final class Dimens {
    /** How far a scalp-pro label sits from the point it marks. */
    public static final int scalpLabelOffset = com.lorremex.trading.R.dimen.scalp_label_offset;

    private Dimens() {}
}
