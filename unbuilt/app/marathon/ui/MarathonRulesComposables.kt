/*
 * Defines composable content for the marathon rules: a private lambda that shows the rules and an
 * internal button label that reads its text from string resources.
 */
package app.marathon.ui

import androidx.compose.foundation.layout.RowScope as ILsCZil3ua
import androidx.compose.runtime.Composable
import app.resources.Strings
import androidx.compose.ui.res.stringResource
import androidx.compose.material3.Text

// Rules content with a no-op click handler.
private val rulesContentLambda: @Composable () -> Unit = @androidx.compose.runtime.Composable { MarathonRules(onClick = { }) }

/**
 * RowScope is imported under an alias as the receiver. The label text is resolved without format
 * arguments.
 */
internal val ruleButtonLambda: @Composable ILsCZil3ua.() -> Unit = @androidx.compose.runtime.Composable { Text(text = stringResource(id = Strings.marathonRulesButton)) }
