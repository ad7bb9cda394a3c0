/*
 * Custom view built on vY4HVs95qt with a CurrentStatusPresenter type argument; it lets callers
 * recolor its root container's background tint.
 */
package ElsaRex

import android.content.res.ColorStateList

import com.lorremex.trading.databinding.ViewCurrentStatusBinding
import com.lorremex.trading.modules.statuses.current.CurrentStatusPresenter
import com.synevik.view.vY4HVs95qt

class CurrentStatusView protected constructor() :
    vY4HVs95qt<CurrentStatusPresenter?>(null, null) {
    private lateinit var binding: ViewCurrentStatusBinding
    fun setContainerBackgroundColor(color: Int) {
        // ColorStateList.valueOf wraps the single color, so every view state gets the same tint.
        binding.currentStatusRoot.backgroundTintList =
            ColorStateList.valueOf(color)
    }
}
