/*
 * Declares an empty final class with no fields, methods or state.
 */
package kotlin.io.path;

public final class ZzgvnG1bM952HKY33vusXLZ9X82 {
}
