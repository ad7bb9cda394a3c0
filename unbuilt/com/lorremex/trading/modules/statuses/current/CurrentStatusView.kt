/*
 * Status widget with two display states: a loading bar on its own, or a status icon with a
 * progress bar once a status is known. Its presenter is built on demand from the application's
 * view component and calls showLoading and showStatus to switch between the states. The
 * container's background tint can be set separately.
 */
package com.lorremex.trading.modules.statuses.current

import extensions.themedContext

import statuses.StatusVo

import binding.BindingUtils

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet

import androidx.core.view.isGone
import androidx.core.view.isVisible

import com.lorremex.trading.MainApplication
import com.lorremex.trading.databinding.ViewCurrentStatusBinding
import com.synevik.view.PresenterView

import kotlin.jvm.JvmOverloads

class CurrentStatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : PresenterView<CurrentStatusPresenter>(
    context, attrs, defStyle,
    // The component is looked up now; the presenter itself is created on demand.
    MainApplication.appComponent().viewComponent().let { component -> { component.currentStatusPresenter() } },
) {

    private val binding =
        BindingUtils(ViewCurrentStatusBinding::class.java).inflate(this.context.themedContext, this, true)

    // The icon and progress bar become GONE rather than invisible, so the loading bar takes their
    // place without keeping room for them.
    fun showLoading() {
        binding.statusIcon.isGone = true
        binding.statusProgressBar.isGone = true
        binding.statusLoadingBar.isVisible = true
    }

    // The content is set before the views are shown, and the loading bar is hidden, which reverses
    // showLoading.
    fun showStatus(vo: StatusVo) {
        binding.statusIcon.setImageResource(vo.iconRes)
        binding.statusProgressBar.progress = vo.progress

        binding.statusIcon.isVisible = true
        binding.statusProgressBar.isVisible = true
        binding.statusLoadingBar.isGone = true
    }

    // ColorStateList.valueOf makes a single color that applies in every state, so the tint does
    // not change when the view is pressed or disabled.
    fun setContainerBackgroundColor(color: Int) {
        binding.currentStatusRoot.backgroundTintList = ColorStateList.valueOf(color)
    }
}
