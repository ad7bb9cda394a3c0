package com.lorremex.trading.modules.authorization

import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import auth.screens.OrientationSettings
import com.google.android.material.snackbar.Snackbar
import com.lorremex.trading.R
import ui.snackbar.SnackbarType

/**
 * Hosts the authorization screens (welcome stories, sign-up, sign-in, password reset, two-factor
 * codes): full screens stack in the container, sheets open over it. [AuthorizationPresenter]
 * decides what is shown; the presenter outlives configuration changes.
 */
class AuthorizationActivity : AppCompatActivity() {

    companion object {
        /**
         * Makes the screen's presenter; the app's DI graph sets it
         * (AuthComponent.getAuthorizationPresenter).
         */
        @JvmStatic
        var presenterProvider: (() -> AuthorizationPresenter)? = null

        fun newIntent(context: Context): Intent = Intent(context, AuthorizationActivity::class.java)
    }

    /** Keeps the presenter across configuration changes and destroys it with the screen. */
    class PresenterHolder : ViewModel() {
        var presenter: AuthorizationPresenter? = null

        override fun onCleared() {
            presenter?.destroy()
            presenter = null
        }
    }

    private lateinit var presenter: AuthorizationPresenter
    private lateinit var root: CoordinatorLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_authorization)
        root = checkNotNull(findViewById<CoordinatorLayout>(R.id.authorization_root))

        val holder = ViewModelProvider(this)[PresenterHolder::class.java]
        presenter = holder.presenter ?: createPresenter(savedInstanceState).also { holder.presenter = it }

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (!this@AuthorizationActivity.handleOnBackPressed()) {
                    isEnabled = false
                    onBackPressedDispatcher.onBackPressed()
                }
            }
        })

        // The fragment manager restores the shown screens itself, so the start screen is pushed
        // only on a fresh start.
        presenter.takeView(this, savedInstanceState == null)
    }

    private fun createPresenter(savedInstanceState: Bundle?): AuthorizationPresenter {
        val provider = checkNotNull(presenterProvider) { "AuthorizationPresenter is not provided by the DI graph" }
        return provider().also { it.create(savedInstanceState) }
    }

    override fun onDestroy() {
        presenter.dropView()
        super.onDestroy()
    }

    /** Closes the open sheet or the top full screen; false when there is nothing to close. */
    fun handleOnBackPressed(): Boolean {
        val sheet = findSheet()
        if (sheet != null) {
            if (!sheet.goBack()) sheet.dismissAllowingStateLoss()
            return true
        }
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
            return true
        }
        return false
    }

    fun applyOrientationSettings(settings: OrientationSettings) {
        requestedOrientation = if (settings.relaxedOrientation >= ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
            settings.relaxedOrientation
        } else {
            settings.fallBackOrientation
        }
    }

    fun showStartScreen(screen: FragmentScreen) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.authorization_container, screen.createFragment(), screen.tag)
            .commit()
    }

    fun showFullscreen(screen: FragmentScreen) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.authorization_container, screen.createFragment(), screen.tag)
            .addToBackStack(screen.tag)
            .commit()
    }

    /** Puts the screen in place of the top one; with no stacked screen it becomes the start screen. */
    fun replaceFullscreen(screen: FragmentScreen) {
        if (supportFragmentManager.backStackEntryCount == 0) {
            showStartScreen(screen)
            return
        }
        supportFragmentManager.popBackStack()
        showFullscreen(screen)
    }

    /** Closes the top full screen; the last one closes the activity. */
    fun closeFullscreen() {
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            finish()
        }
    }

    fun showSheet(screen: FragmentScreen, keepHistory: Boolean) {
        val sheet = findSheet()
        if (sheet != null) {
            sheet.showScreen(screen, keepHistory)
        } else {
            AuthorizationSheetFragment.newInstance(screen)
                .show(supportFragmentManager, AuthorizationSheetFragment.TAG)
        }
    }

    fun dismissSheet() {
        findSheet()?.dismissAllowingStateLoss()
    }

    fun showSnackbar(type: SnackbarType, @StringRes messageRes: Int) {
        Snackbar.make(root, messageRes, Snackbar.LENGTH_LONG)
            .setBackgroundTint(ContextCompat.getColor(this, type.backgroundColorRes))
            .setTextColor(ContextCompat.getColor(this, type.textColorRes))
            .setActionTextColor(ContextCompat.getColor(this, type.actionTextColorRes))
            .show()
    }

    private fun findSheet(): AuthorizationSheetFragment? =
        supportFragmentManager.findFragmentByTag(AuthorizationSheetFragment.TAG) as? AuthorizationSheetFragment
}
