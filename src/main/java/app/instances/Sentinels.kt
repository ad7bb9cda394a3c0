/*
 * Defines a closed set of three singleton markers, so an exhaustive when needs no else branch.
 */
package app.instances

sealed interface Sentinels {
    object Initial : Sentinels
    object SecondInstance : Sentinels
    object ThirdInstance : Sentinels
}
