/*
 * Declares a Kotlin singleton object with no members or state.
 */
package torleNia

object SingletonHolder {
}
