package app.compose.ext

import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.unit.Dp

/**
 * The indication that scaleIndication hands out: a pressed element shrinks and is tinted with
 * color inside rounded corners of cornerRadius (drawn by RippleIndicationNode). Equal colour and
 * radius make equal indications, so Compose can reuse the node.
 */
internal class ScaleIndication(private val color: Color, private val cornerRadius: Dp) : IndicationNodeFactory {

    override fun create(interactionSource: InteractionSource): DelegatableNode =
        RippleIndicationNode(interactionSource = interactionSource, color = color, radius = cornerRadius)

    override fun equals(other: Any?): Boolean =
        other is ScaleIndication && other.color == color && other.cornerRadius == cornerRadius

    override fun hashCode(): Int = 31 * color.hashCode() + cornerRadius.hashCode()
}
