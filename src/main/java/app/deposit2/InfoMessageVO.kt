/*
 * Pairs a visibility flag with the message text to show.
 */
package app.deposit2

data class InfoMessageVO(
    val isInfoMessageExist: Boolean,
    val message: CharSequence
)
