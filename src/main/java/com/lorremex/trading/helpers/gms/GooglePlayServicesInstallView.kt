/*
 * Custom view that inflates its own layout on construction and forwards taps on the install
 * message to its presenter's install().
 */
package com.lorremex.trading.helpers.gms

import android.content.Context
import android.util.AttributeSet
import com.lorremex.trading.databinding.ViewGooglePlayServicesInstallBinding
import com.synevik.view.PresenterView
import extensions.layoutInflater
import quadenex.AppComponent
import app.stories.args.ViewBindingInflater

class GooglePlayServicesInstallView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
) : PresenterView<GooglePlayServicesInstallPresenter>(context, attrs, defStyleAttr, {
    /**
     * The presenter comes from the app-wide component through this factory lambda given to the
     * base class.
     */
    AppComponent.getInstance().googlePlayServicesInstallPresenter()
}) {

    // Inflated with attach-to-parent true, so the layout becomes this view's child before the init
    // block below wires its listener.
    private val binding = ViewBindingInflater(ViewGooglePlayServicesInstallBinding::class.java)
        .inflate(getContext().layoutInflater, this, true)

    init {
        binding.installGooglePlayServicesMessage.setOnClickListener { presenter.install() }
    }
}
