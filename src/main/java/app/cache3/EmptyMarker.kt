/*
 * Declares a stateless class with no members; instances differ only by identity.
 */
package app.cache3

class EmptyMarker
