/*
 * Declares eleven int constants whose values run from 2131296351 to 2131296365, with 2131296353,
 * 2131296356, 2131296363 and 2131296364 absent; each field repeats its value in its name, so both
 * must change together.
 */
package landeRix;

public final class DrawableResourceIds {

	public static final int resId2131296354 = 2131296354;

	public static final int resId2131296360 = 2131296360;

	public static final int resId2131296365 = 2131296365;

	public static final int resId2131296355 = 2131296355;

	public static final int resId2131296358 = 2131296358;

	public static final int resId2131296352 = 2131296352;

	public static final int resId2131296362 = 2131296362;

	public static final int resId2131296361 = 2131296361;

	public static final int resId2131296359 = 2131296359;

	public static final int resId2131296357 = 2131296357;

	public static final int resId2131296351 = 2131296351;

}
