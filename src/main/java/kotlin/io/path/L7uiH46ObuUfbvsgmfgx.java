/*
 * Declares an empty final class with no fields, methods or state.
 */
package kotlin.io.path;

public final class L7uiH46ObuUfbvsgmfgx {
}
