/*
 * Declares thirty-seven int constants, each set to the literal in its own name; other code reads
 * them by name, and no member depends on another.
 */
package landeRix;

public final class DimenResourceIds {

	/**
	 * Because each field is static, final and initialised with a literal, Java treats it as a
	 * compile-time constant and copies the value into every class that references it, so a changed
	 * number here reaches those classes only after they are recompiled.
	 */
	public static final int resId2131166272 = 2131166272;

	public static final int resId2131166308 = 2131166308;

	public static final int resId2131166280 = 2131166280;

	public static final int resId2131166313 = 2131166313;

	public static final int resId2131166323 = 2131166323;

	public static final int resId2131166310 = 2131166310;

	public static final int resId2131166306 = 2131166306;

	public static final int resId2131166293 = 2131166293;

	public static final int resId2131166298 = 2131166298;

	public static final int resId2131166311 = 2131166311;

	public static final int resId2131166309 = 2131166309;

	public static final int resId2131166302 = 2131166302;

	public static final int resId2131166316 = 2131166316;

	public static final int resId2131166314 = 2131166314;

	public static final int resId2131166273 = 2131166273;

	public static final int resId2131166319 = 2131166319;

	public static final int resId2131166318 = 2131166318;

	public static final int resId2131166315 = 2131166315;

	public static final int resId2131166304 = 2131166304;

	public static final int resId2131166297 = 2131166297;

	public static final int resId2131166320 = 2131166320;

	public static final int resId2131166324 = 2131166324;

	public static final int resId2131166303 = 2131166303;

	public static final int resId2131166312 = 2131166312;

	/**
	 * The values lie between 2131166269 and 2131166325, fifty-seven possible numbers of which
	 * thirty-seven are used, so the sequence is not contiguous and no value can be inferred from
	 * its neighbours.
	 */
	public static final int resId2131166276 = 2131166276;

	public static final int resId2131166270 = 2131166270;

	public static final int resId2131166296 = 2131166296;

	public static final int resId2131166305 = 2131166305;

	public static final int resId2131166307 = 2131166307;

	public static final int resId2131166285 = 2131166285;

	public static final int resId2131166282 = 2131166282;

	public static final int resId2131166325 = 2131166325;

	public static final int resId2131166279 = 2131166279;

	public static final int resId2131166295 = 2131166295;

	public static final int resId2131166274 = 2131166274;

	public static final int resId2131166269 = 2131166269;

	public static final int resId2131166317 = 2131166317;

}
