/*
 * Two int literals, mainRes and ric, inlined wherever they are read.
 */
package BDnV6AKX4ajWQTYur7X6oCUPA;

public final class ResIdsGroupC {

	public static final int mainRes = 2131296339;

	public static final int ric = 2131296340;

}
