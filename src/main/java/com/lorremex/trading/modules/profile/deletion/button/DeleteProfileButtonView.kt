package com.lorremex.trading.modules.profile.deletion.button

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.StringRes
import app.account.di.AccountGraph
import app.channel.layoutInflater
import app.stories.args.ViewBindingInflater
import com.lorremex.trading.databinding.ViewDeleteProfileButtonBinding
import com.synevik.view.PresenterView
import ui.snackbar.SnackbarType
import ui.snackbar.showSnackbarRes

/**
 * The profile screen's "Delete profile" link: a tap asks [DeleteProfileButtonPresenter], which
 * opens the deletion or answers with an error while deals are open.
 */
class DeleteProfileButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : PresenterView<DeleteProfileButtonPresenter>(
    context, attrs, defStyle, { AccountGraph.get().deleteProfileButtonPresenter() },
) {

    private val binding = ViewBindingInflater(ViewDeleteProfileButtonBinding::class.java)
        .inflate(this.context.layoutInflater(), this, true)

    init {
        binding.deleteProfileLabel.setOnClickListener { presenter.onDeleteClick() }
    }

    fun showError(@StringRes messageRes: Int) {
        showSnackbarRes(SnackbarType.ERROR, messageRes)
    }
}
