/*
 * Exposes a composable that passes the sign-up block UI screen as content to AppTheme.
 */
package O8rSjIRJ7W1LyeOANC6UIFhFD

import androidx.compose.runtime.Composable
import signup.ui.SignUpBlockUiScreen
import IxmeVo.AppTheme

object SignUpBlockComposables {
  private val previewLambda = @Composable { SignUpBlockUiScreen() }
  val contentLambda = @Composable { AppTheme(previewLambda) }
}
