/*
 * Shows progress through four statuses (free, standard, gold and vip), each with a header, a check
 * icon and a bar toward the next status. On attach it asks the presenter to observe statuses, and
 * every StatusesModel it receives is bound row by row through bindHeader. The color and drawables
 * are resolved once at construction and shared by all rows.
 */
package com.lorremex.trading.modules.statuses.description.progress

import extensions.color
import drawables.requireDrawable
import extensions.layoutInflater
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.ProgressBar
import app.account.di.AccountGraph
import com.lorremex.trading.R
import com.lorremex.trading.databinding.ViewStatusesProgressBinding
import com.lorremex.trading.databinding.ViewStatusesProgressItemHeaderBinding
import com.synevik.view.PresenterView
import statuses.StatusItemModel
import statuses.StatusView
import statuses.StatusesModel
import app.stories.args.ViewBindingInflater

class StatusesProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : PresenterView<ProgressStatusPresenter>(context, attrs, defStyle,
    AccountGraph.get()::provideProgressStatusPresenter), StatusView {

    private val binding: ViewStatusesProgressBinding =
        ViewBindingInflater(ViewStatusesProgressBinding::class.java).inflate(context.layoutInflater, this, true)

    private val accentColor = context.color(R.color.accent)
    private val doneIcon = context.requireDrawable(R.drawable.ic_done_filled_small)
    private val progressBackground: Drawable =
        context.requireDrawable(R.drawable.progressbar_background_main_80)

    /**
     * Fills the header's icon, name and title, and tints the check icon only when the item is
     * done. A null progressView means the row has no bar to update.
     */
    private fun bindHeader(
        item: StatusItemModel,
        headerView: ViewStatusesProgressItemHeaderBinding,
        checkView: ImageView,
        progressView: ProgressBar?
    ) {
        with (headerView) {
            statusIcon.setImageDrawable(item.icon)
            statusName.setText(item.name)
            statusTitle.setText(item.title)
        }

        if (item.isDone) tintCheckIcon(checkView)

        progressView?.progress = item.progress
        // At exactly 100 the bar switches to progressBackground; for lower values the bar's
        // drawable is left as it was.
        if (item.progress == 100) progressView?.progressDrawable = progressBackground
    }

    private fun tintCheckIcon(checkIcon: ImageView) {
        checkIcon.setImageDrawable(doneIcon)
        checkIcon.setColorFilter(accentColor)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Observation is started again on each attach to the window.
        presenter.observeStatuses()
    }

    override fun setStatus(vo: StatusesModel) {
        with (binding) {
            bindHeader(vo.free, headerFree, checkFree, progressToStandard)
            bindHeader(vo.standard, headerStandard, checkStandard, progressToGold)
            bindHeader(vo.gold, headerGold, checkGold, progressToVip)
            // vip is the last status, so there is no bar toward a next one.
            bindHeader(vo.vip, headerVip, checkVip, null)
        }
    }

    companion object

}
