/*
 * Declares an empty final class with no fields, methods or state.
 */
package kotlin.io.path;

public final class Vz89vpo8YqJi1A0Ge5aKgE8f {
}
