/*
 * Declares an empty final Token type, which ByteHolder.getToken names as its return type.
 */
package app.holder;

public  final class Token {
}
