package app.ui.placeholder

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import components.EmptyStateView

/** An illustration with a title and a message, centred, in place of content not there yet: the app's [EmptyStateView]. */
@Composable
fun PlaceholderView(
    modifier: Modifier,
    @DrawableRes image: Int,
    title: String,
    message: String,
) = EmptyStateView(modifier, { Image(painter = painterResource(image), contentDescription = null) }, title, message)
