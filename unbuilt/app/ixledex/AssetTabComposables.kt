/*
 * Holds a composable lambda that takes a layout scope and one argument, ignores the argument, and
 * renders an icon placeholder using the close icon resource.
 */
package app.ixledex

import FJjSRieqIq0LBg1fTJ4Uu3c.ngqD9sa9Vq4XfGqDG1A4FHJSCr

import BDnV6AKX4ajWQTYur7X6oCUPA.ResourceIds4

import androidx.compose.foundation.layout.gBtV5ptUZY7M8FRwcMj3ULlw
import androidx.compose.runtime.Composable

import app.ui.components.IconPlaceholder

object AssetTabComposables {

    val tabLambda: @Composable gBtV5ptUZY7M8FRwcMj3ULlw.(ngqD9sa9Vq4XfGqDG1A4FHJSCr.d8ucud756CAXERiu5) -> Unit = {
        TabContent()
    }

    /**
     * Declared as an extension so the placeholder is emitted within the caller's layout scope.
     */
    @Composable
    private fun gBtV5ptUZY7M8FRwcMj3ULlw.TabContent() {

        IconPlaceholder(
            iconId = ResourceIds4.close,
        )
    }
}
