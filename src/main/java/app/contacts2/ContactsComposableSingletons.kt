/*
 * Holds composable lambdas: the home screen content, and a public one rendering it inside
 * AppTheme.
 */
package app.contacts2

import androidx.compose.runtime.Composable
import IxmeVo.AppTheme
import ui.HomeScreen2

object ContactsComposableSingletons {
  private var screenContent: @Composable () -> Unit = {
    HomeScreen2()
  }

  var themedContent: @Composable () -> Unit = {
    AppTheme(screenContent)
  }
    private set
}
