/*
 * Supplies ripple nodes with a fixed color and a radius read as dp.
 */
package app.compose.ext

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.ui.unit.dp

private class RippleIndication(private val color: Color, private val cornerRadius: Float) : IndicationNodeFactory {

   override fun create(interactionSource: InteractionSource): DelegatableNode {
      return RippleIndicationNode(interactionSource = interactionSource, color = color, radius = cornerRadius.dp)
   }

   /**
    * Only the same instance is equal, so every new factory counts as a different indication.
    */
   override fun equals(other: Any?): Boolean =
      other?.javaClass == RippleIndication::class.java && other === this

   /**
    * A constant hash stays consistent with identity equality.
    */
   override fun hashCode(): Int = -1
}
