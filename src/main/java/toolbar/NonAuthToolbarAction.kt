/*
 * A composable toolbar button for signed-out users that calls its click handler and shows the join
 * label in the theme's primary colour.
 */
package toolbar

import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.lorremex.trading.R
import IxmeVo.AppThemeAccessors as AppTheme

/** The guest's toolbar button that leads to sign-in and sign-up. */
@Composable
fun NonAuthToolbarAction(onClick: () -> Unit, modifier: Modifier = Modifier) {
    // The test tag is appended to the caller's modifier, so UI tests can find the button.
    Button(
        onClick = onClick,
        modifier = modifier.testTag("NonAuthJoin"),
        colors = ButtonDefaults.buttonColors(containerColor = AppTheme.colors.primary),
    ) {
        Text(text = stringResource(R.string.non_auth_join))
    }
}
