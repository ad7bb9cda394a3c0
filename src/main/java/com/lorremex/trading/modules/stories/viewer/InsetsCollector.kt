/*
 * Forwards each WindowInsetsCompat value the flow emits to the stories fragment's
 * onApplyWindowInsets, in emission order.
 */
package com.lorremex.trading.modules.stories.viewer

import androidx.core.view.WindowInsetsCompat
import kotlinx.coroutines.flow.FlowCollector

class InsetsCollector(
    private val fragment: StoriesFragment
) : FlowCollector<WindowInsetsCompat> {
    override suspend fun emit(value: WindowInsetsCompat) {
        fragment.onApplyWindowInsets(value)
    }
}
