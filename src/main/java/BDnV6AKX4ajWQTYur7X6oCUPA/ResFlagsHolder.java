/*
 * One boxed Boolean flag, false; as a Boolean rather than boolean, callers read it at run time
 * instead of inlining it.
 */
package BDnV6AKX4ajWQTYur7X6oCUPA;

public final class ResFlagsHolder {

	public static final Boolean mainRes = false;

}
