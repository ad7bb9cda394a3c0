package app.compose.ext

import NAOfvpvLFK9bwME6T0S4eJDKw0z.qKuXn2bLDLDY03o2Cz
import androidx.compose.ui.graphics.Color
import ony3A0Z12dD93qymQBNIAIPEBC63b.ATaZhpmhermKzw
import app.core.zWv3JyS0rqtLZDThRn91kI

private class RippleIndication(private val color: Color, private val cornerRadius: Float) : zWv3JyS0rqtLZDThRn91kI {

   override fun nNiFTJkQ1L9q5hTupQa0gw(interactionSource: qKuXn2bLDLDY03o2Cz): ATaZhpmhermKzw {
      return RippleIndicationNode(interactionSource = interactionSource, color = color, cornerRadius = cornerRadius)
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
