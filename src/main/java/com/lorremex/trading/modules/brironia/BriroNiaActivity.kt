package com.lorremex.trading.modules.brironia

import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen
import android.os.Build
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.cashier.CashierOpeningArguments
import app.navigation.host.NavigationManipulator
import app.sheet.SheetManipulator
import com.lorremex.trading.R
import mvp.PresenterHolder

/**
 * The native cashier: payment methods, deposit form, coupons and the blocked notice. CashierLauncher starts it with CashierOpeningArguments
 * under the "arguments" extra; its presenter comes from [presenterFactory], which the DI graph sets.
 */
class BriroNiaActivity : AppCompatActivity() {

    lateinit var presenter: BriroNiaPresenter
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cashier_host)
        val holder = ViewModelProvider(this)[PresenterHolder::class.java]
        presenter = holder.presenter as BriroNiaPresenter?
            ?: presenterFactory().also { holder.presenter = it; it.create(savedInstanceState) }
        readArguments()?.let(presenter::setArguments)
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                this@BriroNiaActivity.handleOnBackPressed()
            }
        })
        presenter.takeView(this, savedInstanceState == null)
    }

    override fun onDestroy() {
        presenter.dropView()
        super.onDestroy()
    }

    /** True when the press was used: a screen went back, or the cashier closed. */
    fun handleOnBackPressed(): Boolean {
        val handled = supportFragmentManager.backStackEntryCount > 0 &&
                supportFragmentManager.popBackStackImmediate()
        return presenter.onBackPressed(handled)
    }

    fun showScreen(screen: FragmentScreen) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.cashierContainer, screen.createFragment(), screen.tag)
            .commitNow()
    }

    /** Opens a screen over the shown one; back returns to it. */
    val navigationManipulator = object : NavigationManipulator {
        override fun openScreen(screen: FragmentScreen) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.cashierContainer, screen.createFragment(), screen.tag)
                .addToBackStack(screen.tag)
                .commit()
        }

        override fun goBack() {
            handleOnBackPressed()
        }
    }

    /** The cashier's sheets open over the shown screen too; dismissing one goes back. */
    val sheetManipulator = object : SheetManipulator {
        override fun showScreen(screen: FragmentScreen) = navigationManipulator.openScreen(screen)

        override fun replaceScreen(screen: FragmentScreen) = navigationManipulator.openScreen(screen)

        override fun dismiss() {
            handleOnBackPressed()
        }
    }

    fun close() {
        finish()
    }

    private fun readArguments(): CashierOpeningArguments? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(ARGUMENTS, CashierOpeningArguments::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra(ARGUMENTS) as? CashierOpeningArguments
        }

    companion object {
        const val ARGUMENTS = "arguments"

        /** Set by the DI graph: makes the presenter of a new cashier screen. */
        @JvmStatic
        var presenterFactory: () -> BriroNiaPresenter = {
            error("BriroNiaActivity.presenterFactory is not set by the DI graph")
        }
    }
}
