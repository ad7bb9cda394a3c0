package app.resources;

/**
 * Color ids of the chart's own lines (charts part), from the project's resources.
 */
public final class ChartColors {
    public static final int lastQuoteLine = com.lorremex.trading.R.color.chart_last_quote_line;

    private ChartColors() {}
}
