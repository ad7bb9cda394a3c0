/*
 * Returns a remembered error holder. Setting it to a text shows an error snackbar on the next
 * composition.
 */
package app.compose.ext

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalView
import app.text.TextSource
import app.text.text
import ui.snackbar.SnackbarType
import ui.snackbar.showSnackbar

@Composable
fun rememberErrorSnackbarEffect(): MutableState<TextSource?> {
  val error = remember { mutableStateOf<TextSource?>(null) }
  error.value?.let {
    LocalView.current.showSnackbar(SnackbarType.ERROR, it.text())
    // Clearing it means each value set is shown only once.
    error.value = null
  }
  return error
}
