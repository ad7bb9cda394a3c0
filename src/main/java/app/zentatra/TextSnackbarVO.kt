/*
 * Holds a plain snackbar's type and text, with no action button.
 */
package app.zentatra

import ui.snackbar.SnackbarType

data class TextSnackbarVO(
    val type: SnackbarType,
    val text: String
) : SnackbarItem
