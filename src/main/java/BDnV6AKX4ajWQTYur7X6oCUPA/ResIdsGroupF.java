/*
 * A single int literal, mainRes, whose value differs from the other groups' mainRes.
 */
package BDnV6AKX4ajWQTYur7X6oCUPA;

public final class ResIdsGroupF {

	public static final int mainRes = 2132017165;

}
