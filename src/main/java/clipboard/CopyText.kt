/*
 * Pairs a list item that has an id and a value with the composable that renders it as a tappable
 * caption, whose tap copies the value.
 */
package clipboard

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import IxmeVo.AppThemeAccessors as AppTheme
import app.compose.ext.clickable
import com.lorremex.trading.R

/** A list row showing [value] (the user's id) that copies it when tapped. */
data class CopyText(
    override val id: String,
    val value: String,
) : app.compose.ext.Identifiable

/**
 * The text shown is the copy-id string with the value filled in, but only the bare value goes to
 * the clipboard.
 */
@Composable
fun SectionFooter(item: CopyText, modifier: Modifier = Modifier) {
    // Read during composition, so the click handler uses the clipboard manager current at that
    // time.
    val clipboard = LocalClipboardManager.current
    Text(
        stringResource(R.string.profile_menu_copy_id, item.value),
        modifier.clickable { clipboard.setText(AnnotatedString(item.value)) },
        style = AppTheme.typography.caption,
        color = AppTheme.colors.textSecondary,
    )
}
