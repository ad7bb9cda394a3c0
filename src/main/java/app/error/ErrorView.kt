package app.error

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.resources.Strings
import androidx.compose.material3.Text

// Label shown inside the retry button.
val buttonContent: @Composable RowScope.() -> Unit = {
    Text(stringResource(Strings.retryButton))
}

// Error view with a retry action that does nothing.
private val errorViewContent: @Composable () -> Unit = {
    ErrorView({})
}
