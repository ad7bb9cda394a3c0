/*
 * Shows an error message with an optional icon and a retry button, backed by a TryAgainPresenter
 * that the UiGraph factory lambda supplies. showError fills in the content, and show and hide
 * switch visibility. Button taps go to whichever listener setOnRetryClickListener stored last.
 */
package com.lorremex.trading.views.components

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.core.view.isGone
import com.lorremex.trading.databinding.ComponentTryAgainViewBinding
import com.synevik.view.PresenterView
import app.channel.layoutInflater
import app.ui.di.UiGraph
import app.stories.args.ViewBindingInflater

class TryAgainView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : PresenterView<TryAgainPresenter>(
    context,
    attrs,
    defStyleAttr,
    { UiGraph.get(context).tryAgainPresenter() }
) {
    private val binding = ViewBindingInflater(ComponentTryAgainViewBinding::class.java)
        .inflate(getContext().layoutInflater(), this, true)
    private var retryClickListener: (() -> Unit)? = null

    init {
        binding.tryAgainButton.setOnClickListener {
            // With no listener set, or after null was passed, the tap does nothing.
            retryClickListener?.invoke()
        }
    }

    fun show() {
        // Tracked only when the view goes from hidden to visible
        if (visibility != VISIBLE) {
            // Calling show twice in a row therefore logs one event, not two.
            presenter.trackTryAgainClick()
        }
        visibility = VISIBLE
    }

    fun showError(
        @StringRes titleRes: Int,
        @StringRes buttonTextRes: Int,
        @StyleRes titleStyle: Int? = null,
        @DrawableRes iconRes: Int? = null,
    ) {
        binding.errorTitle.setText(titleRes)
        binding.tryAgainButton.setText(buttonTextRes)
        // A null style keeps the title's current appearance, including one set by an earlier
        // showError call.
        titleStyle?.let { binding.errorTitle.setTextAppearance(it) }

        if (iconRes != null) {
            binding.errorIcon.setImageResource(iconRes)
            binding.errorIcon.isGone = false
        } else {
            // Hidden so that an icon from a previous call does not stay on screen when none is
            // given.
            binding.errorIcon.isGone = true
        }
    }

    fun hide() {
        visibility = GONE
    }

    fun setOnRetryClickListener(listener: (() -> Unit)?) {
        this.retryClickListener = listener
    }
}
