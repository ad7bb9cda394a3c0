/*
 * Declares an empty class with no members, state or behavior.
 */
package ElsaRex

class EmptyMarker {
}
