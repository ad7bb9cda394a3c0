/*
 * Declares an empty class with no members or behaviour.
 */
package thread.safe

class Placeholder
