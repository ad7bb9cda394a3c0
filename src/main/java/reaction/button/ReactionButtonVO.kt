/*
 * Immutable display data for a reaction button: label text plus like and selected flags.
 */
package reaction.button

data class ReactionButtonVO(
    val text: String,
    val isLike: Boolean,
    val isSelected: Boolean,
)
