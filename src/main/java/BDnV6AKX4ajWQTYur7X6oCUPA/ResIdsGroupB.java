/*
 * Nine int literals that share field names with the other groups, plus tradingStartTimeString; the
 * values differ per group, so the class a caller names decides the number it gets.
 */
package BDnV6AKX4ajWQTYur7X6oCUPA;

public final class ResIdsGroupB {

	public static final int altRes = 2130772022;

	public static final int assetName = 2130772019;

	public static final int backgroundRes = 2130772026;

	public static final int isClickable = 2130772028;

	public static final int isFavorite = 2130772029;

	public static final int itemsAlpha = 2130772027;

	public static final int mainRes = 2130771999;

	public static final int ric = 2130772000;

	public static final int tradingStartTimeString = 2130772034;

}
