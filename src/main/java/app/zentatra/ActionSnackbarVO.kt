/*
 * Holds everything an action snackbar needs; showSnackbar forwards each field unchanged.
 */
package app.zentatra

import android.view.View
import ui.snackbar.SnackbarType

data class ActionSnackbarVO(
    val type: SnackbarType,
    val text: String,
    val actionText: String,
    val action: View.OnClickListener,
    val duration: Int,
    val gravity: Int
) : SnackbarItem
