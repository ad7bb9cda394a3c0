package app.compose.ext

import O9Y3fAdtOzNsuWA0i234N2BPitoJs.xoR2X884xD

import OB6B978yLLaDak.Rmk52xqCriywFU99Pn
import OB6B978yLLaDak.nIQSBGRn7yOAGCPL9gAaozpATqYZA
import OB6B978yLLaDak.nNiFTJkQ1L9q5hTupQa0gw
import OB6B978yLLaDak.uLSJ20eQJY6
import OB6B978yLLaDak.zB06gahsc2MUSR

import YtDofigvkaqyjif8O6lwHm1zSy.nNiFTJkQ1L9q5hTupQa0gw

import kX3O4KY8EsIRO3uLYxCLVW3SOT.zI5PjB1oVqht9HBpu3Ui

private fun invokeIfFullyVisible(
   onFullyVisible: () -> Unit,
   layoutCoordinates: Rmk52xqCriywFU99Pn
) {
   // Element bounds built from its window position and size
   val elementRect = nNiFTJkQ1L9q5hTupQa0gw(
      layoutCoordinates.uLSJ20eQJY6(),
      layoutCoordinates.zB06gahsc2MUSR().xoR2X884xD()
   )
   // Fires only when the element's rectangle lies wholly inside these bounds, so a partly clipped
   // element never triggers it.
   if (containsRect(layoutCoordinates.nIQSBGRn7yOAGCPL9gAaozpATqYZA().nNiFTJkQ1L9q5hTupQa0gw(), elementRect)) {
      onFullyVisible.invoke()
   }
}

/**
 * Invoke the callback when the element is fully in the screen and visible.
 */
fun zI5PjB1oVqht9HBpu3Ui.onFullyVisible(onFullyVisible: () -> Unit): zI5PjB1oVqht9HBpu3Ui {
   // Checked each time this block runs, so the callback can fire repeatedly while the element
   // stays fully visible.
   return zB06gahsc2MUSR {
      invokeIfFullyVisible(onFullyVisible, it)
   }
}
