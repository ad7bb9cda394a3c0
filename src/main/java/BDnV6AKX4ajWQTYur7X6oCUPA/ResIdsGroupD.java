/*
 * A single int literal, mainRes, inlined into callers at compile time.
 */
package BDnV6AKX4ajWQTYur7X6oCUPA;

public final class ResIdsGroupD {

	public static final int mainRes = 2131558402;

}
