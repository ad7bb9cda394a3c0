/*
 * Declares thirteen int constants, each set to the number in its own name, ranging from 2131887211
 * to 2131887225.
 */
package landeRix;

public final class StringResourceIds {

	public static final int resId2131887213 = 2131887213;

	public static final int resId2131887219 = 2131887219;

	public static final int resId2131887222 = 2131887222;

	public static final int resId2131887214 = 2131887214;

	public static final int resId2131887217 = 2131887217;

	public static final int resId2131887212 = 2131887212;

	public static final int resId2131887225 = 2131887225;

	public static final int resId2131887221 = 2131887221;

	public static final int resId2131887220 = 2131887220;

	public static final int resId2131887218 = 2131887218;

	public static final int resId2131887224 = 2131887224;

	public static final int resId2131887215 = 2131887215;

	/**
	 * The last field holds the smallest value; 2131887216 and 2131887223 fall inside the range but
	 * have no constant here.
	 */
	public static final int resId2131887211 = 2131887211;

}
