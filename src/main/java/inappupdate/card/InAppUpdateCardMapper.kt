/*
 * Builds the update card's view objects. It reads three theme colors and creates one ArgbEvaluator
 * when constructed, then reuses them on every call. The view model calls one builder per update
 * state. The available-download card tints its icon by how stale the installed version is. The
 * install card uses a fixed color, and the downloading card adds a percent label.
 */
package inappupdate.card

import android.animation.ArgbEvaluator
import android.content.Context
import androidx.annotation.ColorInt
import extensions.getColor
import app.resources.ColorResources
import app.resources.DrawableResources
import app.resources.StringResources

internal class InAppUpdateCardMapper(
    context: Context,
) {
    @ColorInt
    private val startColor: Int = getColor(context, ColorResources.inAppUpdateGradient2)

    @ColorInt
    private val endColor: Int = getColor(context, ColorResources.inAppUpdateGradient4)

    /**
     * Despite the name, this color is used only as the install card's icon tint.
     */
    @ColorInt
    private val textColor: Int = getColor(context, ColorResources.inAppUpdateGradient3)

    private val argbEvaluator = ArgbEvaluator()

    // Blends from the start to the end color over the first 14 days of staleness
    @ColorInt
    private fun stalenessColor(
        stalenessDays: Int,
    ): Int {
        // For example, 7 days gives a ratio of 0.5, a halfway blend. Negative days clamp to the
        // start color, and 21 days clamps to the end color.
        val ratio = (stalenessDays / 14f).coerceIn(0f, 1f)
        return argbEvaluator.evaluate(ratio, startColor, endColor) as Int
    }

    fun installCard(): InAppUpdateCardVO =
        InAppUpdateCardVO.AvailableInstall(
            descriptionRes = StringResources.installDescription,
            endIconRes = DrawableResources.endDrawable,
            endIconColor = textColor,
        )

    /**
     * The label keeps the raw progress, but the bar value is raised to at least 1. So a progress
     * of 0 yields the text "0%" and a bar value of 1.
     */
    fun downloadingCard(
        progress: Int,
    ): InAppUpdateCardVO =
        InAppUpdateCardVO.Downloading(
            descriptionRes = StringResources.downloadingDescription,
            progressText = String.format("%d%%", progress),
            progressValue = progress.coerceAtLeast(1),
        )

    fun availableDownloadCard(
        stalenessDays: Int,
    ): InAppUpdateCardVO =
        InAppUpdateCardVO.AvailableDownload(
            descriptionRes = StringResources.availableDownloadDescription,
            endIconRes = DrawableResources.downloadEndIcon,
            endIconColor = stalenessColor(stalenessDays),
        )

    fun notAvailableCard(): InAppUpdateCardVO = InAppUpdateCardVO.NotAvailable

    companion object
}
