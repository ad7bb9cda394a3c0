/*
 * Declares an empty final class that has no fields or methods.
 */
package app.listener;

public final class StringKeys {}
