package com.lorremex.trading.modules.maintenance

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import app.stories.args.ViewBindingInflater
import app.update.LoadingScreenVO
import app.update.MaintenanceScreenVO
import app.update.UpdateDialogDataImpl
import com.lorremex.trading.R
import com.lorremex.trading.databinding.ViewMaintenanceBinding
import quadenex.AppComponent

/**
 * The maintenance screen's activity. MaintenanceInitializer enables it (and its force-update alias)
 * while the app is under maintenance or needs an update, and disables it otherwise. Written because
 * no file holds it: the screen of [MaintenancePresenter] (from the app's start graph), whose one
 * button opens the web version under maintenance, or the update when one is required.
 */
class MaintenanceActivity : AppCompatActivity() {

    private lateinit var binding: ViewMaintenanceBinding

    private lateinit var presenter: MaintenancePresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.view_maintenance)
        binding = MaintenanceBindReference(ViewBindingInflater(ViewMaintenanceBinding::class.java)).invoke(this) as ViewMaintenanceBinding
        presenter = AppComponent.getInstance().startGraph.maintenancePresenter()
        presenter.create(savedInstanceState)
        presenter.takeView(this, savedInstanceState == null)
    }

    override fun onDestroy() {
        presenter.destroy()
        super.onDestroy()
    }

    internal fun showLoading(vo: LoadingScreenVO) {
        binding.toMobileWebButton.isVisible = false
    }

    /** An update is required: the button starts it. */
    fun showError(vo: UpdateDialogDataImpl) = showButton(vo.buttonText) { UpdateAppReference(presenter).invoke() }

    /** Under maintenance: the button opens the web version. */
    fun showMaintenance(vo: MaintenanceScreenVO) = showButton(vo.buttonText) { GoToMobileWebReference(presenter).invoke() }

    private fun showButton(text: String, onClick: () -> Unit) {
        binding.toMobileWebButton.isVisible = true
        binding.toMobileWebButton.text = text
        binding.toMobileWebButton.setOnClickListener { onClick() }
    }
}
