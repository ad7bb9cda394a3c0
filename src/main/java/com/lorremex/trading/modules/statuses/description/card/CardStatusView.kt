/*
 * Shows a single card inside userStatusRoot, which is either a placeholder or a status card, and
 * keeps that one child in currentChild so it can be swapped. The first showStatus call builds a
 * CardStatusNotVipView, while later calls rebind the same view in place. hideStatus drops the
 * child, so the next showStatus builds a fresh card. The presenter is supplied by AccountGraph
 * through PresenterView.
 */
package com.lorremex.trading.modules.statuses.description.card

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import app.account.di.AccountGraph
import com.lorremex.trading.databinding.ViewStatusCardBinding
import com.synevik.view.PresenterView
import cardstatus.CardStatusModel
import cardstatus.CardStatusNotVipView
import cardstatus.CardStatusPlaceholderView
import extensions.layoutInflater
import app.stories.args.ViewBindingInflater

class CardStatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : PresenterView<CardStatusPresenter>(context, attrs, defStyle,
    AccountGraph.get()::provideCardStatusPresenter) {

    private val binding: ViewStatusCardBinding =
        ViewBindingInflater(ViewStatusCardBinding::class.java).inflate(context.layoutInflater, this, true)
    /**
     * The one child this class has added to userStatusRoot, or null when none is shown.
     */
    private var currentChild: View? = null

    /**
     * Removes the previous child before adding the new one, so userStatusRoot holds at most one
     * child from this class, sized to fill the root.
     */
    private fun replaceChildView(newView: View) {
        binding.userStatusRoot.removeView(currentChild)

        currentChild = newView
        newView.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        binding.userStatusRoot.addView(newView)
    }

    /** No card: the next status's card is rebuilt by the next [showStatus]. */
    fun hideStatus() {
        binding.userStatusRoot.removeView(currentChild)
        currentChild = null
    }

    fun showPlaceholder() {
        replaceChildView(CardStatusPlaceholderView(context))
    }

    fun showStatus(vo: CardStatusModel) {
        val currentChild = currentChild

        // With no child, a new card is built, bound and attached; otherwise the existing child
        // gets the click handler and the new model without being re-added.
        if (currentChild == null) {
            val statusView = CardStatusNotVipView(context)
            statusView.setStatus(vo)
            statusView.setOnUpgradeStatusClick(presenter::onUpgradeStatusClicked)

            replaceChildView(statusView)
        }
        else {
            (currentChild as CardStatusNotVipView).setOnUpgradeStatusClick(presenter::onUpgradeStatusClicked)
            (currentChild as CardStatusNotVipView).setStatus(vo)
        }
    }


}
