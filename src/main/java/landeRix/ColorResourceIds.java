/*
 * Holds two constants whose values, 2131689472 and 2131689473, are consecutive though declared in
 * descending order.
 */
package landeRix;

public final class ColorResourceIds {

	public static final int resId2131689473 = 2131689473;

	public static final int resId2131689472 = 2131689472;

}
