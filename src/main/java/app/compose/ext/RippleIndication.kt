package app.compose.ext

import androidx.compose.foundation.interaction.InteractionSource as qKuXn2bLDLDY03o2Cz
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.DelegatableNode as ATaZhpmhermKzw
import androidx.compose.foundation.IndicationNodeFactory as zWv3JyS0rqtLZDThRn91kI
import androidx.compose.ui.unit.dp

private class RippleIndication(private val color: Color, private val cornerRadius: Float) : zWv3JyS0rqtLZDThRn91kI {

   override fun create(interactionSource: qKuXn2bLDLDY03o2Cz): ATaZhpmhermKzw {
      return RippleIndicationNode(interactionSource = interactionSource, color = color, radius = cornerRadius.dp)
   }

   /**
    * Equality is by identity only, so two instances with the same color and radius never compare
    * equal.
    */
   override fun equals(other: Any?): Boolean =
      other?.javaClass == RippleIndication::class.java && other === this

   /**
    * A constant hash stays consistent with identity equality.
    */
   override fun hashCode(): Int = -1
}
