/*
 * Toolbar widget that shows a status icon and a progress indicator for
 * ToolbarCurrentStatusPresenter. The constructor gives PresenterView a factory that builds the
 * presenter from the account graph component. The layout is inflated into this view. The presenter
 * then pushes each status into showStatus, which updates the icon, the progress and the visibility
 * together.
 */
package com.lorremex.trading.modules.statuses.current

import extensions.layoutInflater

import statuses.StatusVo

import app.stories.args.ViewBindingInflater

import android.content.Context
import android.util.AttributeSet

import androidx.core.view.isVisible

import app.account.di.AccountGraph
import com.lorremex.trading.databinding.ViewToolbarCurrentStatusBinding
import com.synevik.view.PresenterView

import kotlin.jvm.JvmOverloads

class ToolbarCurrentStatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : PresenterView<ToolbarCurrentStatusPresenter>(
    context, attrs, defStyle,
    // The component is looked up now; the presenter itself is created on demand.
    AccountGraph.get().let { component -> { component.toolbarCurrentStatusPresenter() } },
) {

    private val binding =
        ViewBindingInflater(ViewToolbarCurrentStatusBinding::class.java).inflate(this.context.layoutInflater, this, true)

    fun showStatus(status: StatusVo) {
        binding.statusIcon.setImageResource(status.iconRes)
        // The true argument animates the indicator from its current progress to the new value
        // instead of jumping straight to it.
        binding.progressIndicator.setProgressCompat(status.progress, true)
        // Setting isVisible to false makes the group GONE, so it also gives up its layout space.
        binding.progressIndicatorVisibilityGroup.isVisible = status.isVisible
    }
}
