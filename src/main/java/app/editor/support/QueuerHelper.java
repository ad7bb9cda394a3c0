/*
 * Declares an empty final class that has no fields or methods.
 */
package app.editor.support;

public final class QueuerHelper { }
