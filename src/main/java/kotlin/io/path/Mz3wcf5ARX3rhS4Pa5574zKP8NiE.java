/*
 * Declares an empty final class with no fields, methods or state.
 */
package kotlin.io.path;

public final class Mz3wcf5ARX3rhS4Pa5574zKP8NiE {
}
