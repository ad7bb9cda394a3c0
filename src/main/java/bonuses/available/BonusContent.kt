/*
 * Sealed type for a bonus's variant area, either progress or icon.
 */
package bonuses.available

sealed interface BonusContent
