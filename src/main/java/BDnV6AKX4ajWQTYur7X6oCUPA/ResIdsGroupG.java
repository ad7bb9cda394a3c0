/*
 * Seven int literals under the shared names; unlike groups A and B, it declares no isFavorite, so
 * that name can't be read from here.
 */
package BDnV6AKX4ajWQTYur7X6oCUPA;

public final class ResIdsGroupG {

	public static final int altRes = 2131755011;

	public static final int assetName = 2131755010;

	public static final int backgroundRes = 2131755015;

	public static final int isClickable = 2131755017;

	public static final int itemsAlpha = 2131755016;

	public static final int mainRes = 2131755008;

	public static final int ric = 2131755009;

}
