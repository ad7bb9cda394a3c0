package res;

/** The DRT chart's resources. */
public final class ChartResIds {
    public static final int expirationLineColor = com.lorremex.trading.R.color.expiration_line;
}
