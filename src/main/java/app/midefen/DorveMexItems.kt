/*
 * Builds the fixed description list: a header image, a title text, then one numbered label per
 * description string. Strings and colours are resolved from the given Context on each call. The
 * image's aspect ratio depends on the orientation at build time.
 */
package app.midefen

import channel.isPortrait
import extensions.resolveColor
import app.delegate.DelegateItem
import app.images.ImageAdapterItem
import app.textitem.TextAdapterItem
import android.content.Context
import android.widget.ImageView
import numberedlabel.NumberedLabel
import app.resources.Colors
import app.resources.Drawables
import app.resources.Strings
import resources.Styles

object DorveMexItems {

    private val descriptionTextResIds = listOf(
        Strings.DESCRIPTION_TEXT_1,
        Strings.DESCRIPTION_TEXT_2,
        Strings.DESCRIPTION_TEXT_3
    )

    fun buildItems(context: Context): List<DelegateItem> {
        // This order matches the type-based spacing rules in DorveMexItemDecoration.
        return buildList {
            add(buildImageItem(context))
            add(buildTextItem(context))
            addAll(buildDescriptionItems(context))
        }
    }

    private fun buildDescriptionItems(context: Context): List<NumberedLabel> {
        // Labels count from one while ids start at zero, so the three entries get ids 0, 1 and 2
        // and labels "1.", "2." and "3.".
        return descriptionTextResIds.mapIndexed { index, resId ->
            NumberedLabel(
                id = index.toString(),
                label = String.format("%d.", index + 1),
                text = context.getString(resId)
            )
        }
    }

    private fun buildTextItem(context: Context) = TextAdapterItem(
        id = "item_id",
        text = context.getString(Strings.SIGNALS_TITLE),
        textColor = context.resolveColor(Colors.TEXT_COLOR),
        textAppearanceStyleRes = Styles.TEXT_APPEARANCE
    )

    private fun buildImageItem(context: Context): ImageAdapterItem {
        // Portrait gets a taller 3:2 image, and landscape gets a wide 5:1 strip.
        return ImageAdapterItem(
            id = "item_id",
            drawableRes = Drawables.SIGNALS_IMAGE_ID,
            scaleType = ImageView.ScaleType.FIT_CENTER,
            dimensionRatio = if (context.isPortrait()) "3:2" else "5:1"
        )
    }
}
