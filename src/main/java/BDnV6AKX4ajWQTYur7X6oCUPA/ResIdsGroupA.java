/*
 * Eight int constants set by literals; as static final primitives they are inlined into callers,
 * so changing a value means recompiling those callers.
 */
package BDnV6AKX4ajWQTYur7X6oCUPA;

public final class ResIdsGroupA {

	public static final int altRes = 2131689478;

	public static final int assetName = 2131689477;

	public static final int backgroundRes = 2131689479;

	public static final int isClickable = 2131689481;

	public static final int isFavorite = 2131689484;

	public static final int itemsAlpha = 2131689480;

	public static final int mainRes = 2131689474;

	public static final int ric = 2131689475;

}
