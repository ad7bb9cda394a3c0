package com.lorremex.trading.modules.splash

import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import app.splash2.SplashScreenVO
import app.stories.args.ViewBindingInflater
import app.update.MaintenanceScreenVO
import app.update.UpdateDialogData
import app.update.UpdateDialogDataImpl
import com.lorremex.trading.R
import com.lorremex.trading.databinding.ActivitySplashBinding
import android.content.Intent
import com.lorremex.trading.modules.authorization.AuthorizationActivity
import com.lorremex.trading.modules.nonAuth.NonAuthActivity
import messages.Texts
import quadenex.AppComponent

/**
 * The launcher activity: the splash screen that the app starts on. Its [SplashScreenPresenter]
 * (from the app's start graph) runs the start and tells it what to show and where to go next.
 */
class SplashScreenActivity : AppCompatActivity() {

    private lateinit var binding: ActivitySplashBinding

    private lateinit var presenter: SplashScreenPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        binding = ViewBindingInflater(ActivitySplashBinding::class.java).bind(this)
        binding.splashUnstableConnection.reconnectButton.setOnClickListener { presenter.reloadCore() }
        binding.splashUpdateApp.updateAppButton.setOnClickListener { SplashUpdateAppFunction(presenter).invoke() }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                this@SplashScreenActivity.handleOnBackPressed()
            }
        })
        presenter = AppComponent.getInstance().startGraph.splashScreenPresenter()
        presenter.create(savedInstanceState)
        if (savedInstanceState == null) presenter.reportEvent()
        presenter.takeView(this, savedInstanceState == null)
    }

    override fun onDestroy() {
        presenter.destroy()
        super.onDestroy()
    }

    /** Leaving the splash closes the app. */
    fun handleOnBackPressed(): Boolean {
        finish()
        return true
    }

    fun animateBackground(progress: Float) {
        binding.splashBackground.alpha = progress
    }

    fun setLogo(logo: Drawable) {
        binding.splashLogo.setImageDrawable(logo)
    }

    fun showMessages(texts: Texts) {
        binding.splashMessage.text = texts.messages.getOrNull(texts.startIndex).orEmpty()
    }

    /** The start's progress, 0 to 100 (Activity.setProgress is the window's own, which AppCompat does not show). */
    fun setLoadingProgress(progress: Int) {
        binding.splashProgress.progress = progress
    }

    fun setVpnStatusVisible(isVisible: Boolean) {
        binding.splashVpn.isVisible = isVisible
    }

    fun renderSplashScreenVO(vo: SplashScreenVO) {
        binding.splashBuildInfo.text = vo.buildInfo
        binding.splashLicense.isVisible = vo.isLicenseVisible
        binding.splashWelcome.text = vo.welcomeText
    }

    fun showLoading() = showState(R.string.firstSplashMessage)

    fun showReconnecting() = showState(R.string.splash_reconnecting)

    fun showNeedReconnection() = showState(R.string.splash_no_connection, canRetry = true)

    /** A guest goes on to the authorization screens, and the splash closes. */
    fun showAuthorization() {
        startActivity(AuthorizationActivity.newIntent(this))
        finish()
    }

    /** A guest goes on to the guest screen (the predictions before sign-in), and the splash closes. */
    fun showNonAuth() {
        startActivity(Intent(this, NonAuthActivity::class.java))
        finish()
    }

    /** An outdated app starts the update that its strategy offers. */
    fun showNeedUpdate() {
        presenter.checkMaintenance()
    }

    /** A required update or trading halt: the dialog's text and its button (update, or the web version). */
    fun showUpdate(data: UpdateDialogData) {
        binding.splashProgress.isVisible = false
        binding.splashUpdateApp.root.isVisible = true
        binding.splashUpdateApp.updateAppMessage.text = data.getBuildInfo()
        binding.splashUpdateApp.updateAppButton.text =
            (data as? UpdateDialogDataImpl)?.buttonText ?: (data as? MaintenanceScreenVO)?.buttonText.orEmpty()
    }

    /** The core is loaded and the launch goes on: the splash stays as it is until the route. */
    fun showBrandWarmUp() = Unit

    /** Play services are missing: the connection panel offers the install link (the help center's page, or the install page). */
    fun showGooglePlayServicesInstall() = showState(R.string.splash_play_services, canInstallServices = true)

    private fun showState(message: Int, canRetry: Boolean = false, canInstallServices: Boolean = false) {
        binding.splashMessage.setText(message)
        with(binding.splashUnstableConnection) {
            root.isVisible = canRetry || canInstallServices
            reconnectButton.isVisible = canRetry
            googlePlayServicesInstallView.isVisible = canInstallServices
        }
    }
}
