/*
 * Twelve int literals under the shared names, plus two style references. The first field points at
 * the app's default chart theme style. positionColorRes, despite its name, holds a platform
 * text-appearance style id, so it resolves as a style, not a colour.
 */
package BDnV6AKX4ajWQTYur7X6oCUPA;

public final class ResIdsGroupH {

	/** The trading chart's theme. */
	public static final int SciChartTheme = com.lorremex.trading.R.style.ChartTheme_Default;

	public static final int altRes = 2131886429;

	public static final int assetIconAlpha = 2131886492;

	public static final int assetName = 2131886421;

	public static final int backgroundRes = 2131886437;

	public static final int isAssetLockIconVisible = 2131886678;

	public static final int isClickable = 2131886443;

	public static final int isFavorite = 2131886489;

	public static final int isPaymentRateForVipVisible = 2131887227;

	public static final int itemsAlpha = 2131886442;

	public static final int mainRes = 2131886115;

	public static final int ric = 2131886410;

	public static final int tradingStartTimeString = 2131886491;

	/** The hall of fame's rows' text appearance (the row item's textAppearanceRes). */
	public static final int positionColorRes = android.R.style.TextAppearance_Material_Body1;

}
