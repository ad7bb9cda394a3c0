package spacer

import androidx.annotation.DimenRes
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import app.compose.ext.Identifiable

/** A list row that only keeps [space] free, e.g. before the profile menu's "Log out". */
data class SpacerItem(
    override val id: String,
    @DimenRes val space: Int,
) : Identifiable

@Composable
fun MenuSectionContent(item: SpacerItem, modifier: Modifier = Modifier) {
    Spacer(modifier.height(dimensionResource(item.space)))
}
