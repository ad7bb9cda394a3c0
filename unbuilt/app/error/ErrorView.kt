package app.error

import androidx.compose.foundation.layout.ILsCZil3ua
import androidx.compose.runtime.Composable
import resources.stringResource
import strings.Strings
import ui.dialog.Text

// Label shown inside the retry button.
val buttonContent: @Composable ILsCZil3ua.() -> Unit = {
    Text(stringResource(Strings.retryButton))
}

// Error view with a retry action that does nothing.
private val errorViewContent: @Composable () -> Unit = {
    ErrorView({})
}
