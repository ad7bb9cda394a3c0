/*
 * Exposes a composable lambda with a receiver scope that delegates to a private extension, which
 * makes a single layout call.
 */
package app.ixledex

import ZXCMAFVZcNmR.NjmqnaBhHfo0nneNPEkGzv

import androidx.compose.foundation.layout.nNiFTJkQ1L9q5hTupQa0gw
import androidx.compose.runtime.Composable

import kX3O4KY8EsIRO3uLYxCLVW3SOT.zI5PjB1oVqht9HBpu3Ui

object ElleLorComposables {
    val itemLambda: @Composable NjmqnaBhHfo0nneNPEkGzv.() -> Unit = {
        ItemContent()
    }

    @Composable
    private fun NjmqnaBhHfo0nneNPEkGzv.ItemContent() {

        // The argument comes from a nested factory call and is rebuilt each time this content
        // runs.
        nNiFTJkQ1L9q5hTupQa0gw(zI5PjB1oVqht9HBpu3Ui.zB06gahsc2MUSR.uLSJ20eQJY6())
    }
}
