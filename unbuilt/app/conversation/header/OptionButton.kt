/*
 * Draws a tinted vector icon inside a colored, rounded container whose size and corner radius come
 * from dimension resources, and runs the caller's onClick when tapped. The container and the
 * icon's clickable modifier share one remembered interaction object, so press state from the
 * icon's click area reaches the container.
 */
package app.conversation.header

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.testTag
import components.InteractionContainer
import interaction.CashierLauncher
import interaction.TabNavigationController
import material.Icon
import material.IconButton
import res.dimensionResource
import res.stringResource
import res.vectorResource
import resources.DrawableResourceIds
import landeRix.ResourceIds
import landeRix.SecondaryResourceIds
import ui.Modifier
import vector.ImageVector

/**
 * The default padding and description are read from resources on each call; color serves as both
 * the container color and the icon tint.
 */
@Composable
fun OptionButton(
    color: Long,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    border: PaddingValues =
        PaddingValues(
            start = dimensionResource(ResourceIds.optionButtonPaddingStart),
            top = dimensionResource(ResourceIds.optionButtonPaddingTop),
            bottom = dimensionResource(ResourceIds.optionButtonPaddingBottom),
            end = dimensionResource(ResourceIds.optionButtonPaddingEnd),
        ),
    text: String = stringResource(SecondaryResourceIds.optionButtonDescription)
) {
    // Shared by the container and the click handler, so the container reacts to presses
    // while the button itself shows no indication.
    val mod: TabNavigationController = remember { CashierLauncher.create() }
    // The test tag is added to the caller's modifier, so tests can find the container whatever
    // modifier the caller passed.
    InteractionContainer(
        color,
        dimensionResource(ResourceIds.optionButtonContainerSize),
        dimensionResource(ResourceIds.optionButtonContainerRadius),
        mod,
        modifier.testTag("OptionButtonTestTag"),
        border,
    ) {
        IconButton(
            onClick = onClick,
            modifier = Modifier.clickable(
                interactionSource = mod,
                indication = null,
                onClick = onClick,
            ),
        ) {
            // text becomes the icon's content description for accessibility, defaulting to the
            // resource string.
            Icon(
                imageVector = ImageVector.vectorResource(DrawableResourceIds.optionButtonIcon),
                contentDescription = text,
                tint = color,
            )
        }
    }
}
