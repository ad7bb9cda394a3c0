package account.navigation

import content.tradingScreen
import app.profile.screens.TwoFactorAuthCodesAlertScreen
import com.lorremex.trading.modules.navigation.dialog.NavigationHolderDialogFragment
import com.lorremex.trading.modules.profile.auth.alert.TwoFactorAuthCodesAlertFragment
import content.appGraph
import content.awaitUntil
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A screen that the app's fullscreen router opens as a dialog shows in a navigation holder dialog
 * over the main screen; going back dismisses the dialog.
 */
@RunWith(RobolectricTestRunner::class)
class NavigationDialogTest {

    @Test
    fun opensAScreenInADialogAndBackDismissesIt() {
        val activity = tradingScreen().setup().get()
        fun dialogs() = activity.supportFragmentManager.fragments.filterIsInstance<NavigationHolderDialogFragment>()
        val router = appGraph().navigationRouter

        router.openDialog(TwoFactorAuthCodesAlertScreen())
        fun alertShown() = dialogs().any { it.childFragmentManager.fragments.any { f -> f is TwoFactorAuthCodesAlertFragment } }
        awaitUntil { alertShown() }
        assertTrue(alertShown())

        router.goBack()
        awaitUntil { dialogs().isEmpty() }
        assertTrue(dialogs().isEmpty())
    }
}
