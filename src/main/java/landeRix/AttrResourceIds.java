/*
 * Holds fifteen int constants, each equal to the number spelled out in its own name, for other
 * classes to read by name; nothing here computes anything or holds changing state.
 */
package landeRix;

public final class AttrResourceIds {

	/**
	 * Values span 2130903053 to 2130904721 in no numeric order, so a new constant can go anywhere,
	 * but its name and value must stay in step.
	 */
	public static final int resId2130903189 = 2130903189;

	public static final int resId2130904100 = 2130904100;

	public static final int resId2130904109 = 2130904109;

	public static final int resId2130904721 = 2130904721;

	public static final int resId2130903190 = 2130903190;

	public static final int resId2130904720 = 2130904720;

	public static final int resId2130903419 = 2130903419;

	public static final int resId2130903086 = 2130903086;

	public static final int resId2130904719 = 2130904719;

	public static final int resId2130904107 = 2130904107;

	public static final int resId2130904101 = 2130904101;

	public static final int resId2130903729 = 2130903729;

	public static final int resId2130904111 = 2130904111;

	public static final int resId2130903193 = 2130903193;

	public static final int resId2130903053 = 2130903053;

}
