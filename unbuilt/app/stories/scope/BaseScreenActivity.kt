/*
 * Base activity that exits the app when opened without the splash screen having been shown, and
 * keeps the display awake.
 */
package app.stories.scope

import android.os.Bundle
import android.view.WindowManager
import com.lorremex.trading.modules.splash.SplashScreenActivity
import mvp.PresenterFactory
import com.lorremex.trading.presentation.Presenter
import utils.AppUtils

abstract class BaseScreenActivity<P: Presenter<*>>(
    contentLayoutId: Int,
    presenterFactory: PresenterFactory<P>
) : com.synevik.view.d8ucud756CAXERiu5<P>(contentLayoutId, presenterFactory) {

    override fun onCreate(savedInstanceState: Bundle?) {
        if (!SplashScreenActivity.SplashState.isShown()) {
            // The superclass onCreate still runs afterwards, because Android requires it on every
            // path.
            AppUtils.exitApp(this)
        }
        super.onCreate(savedInstanceState)

        // Applies only while this activity's window is visible.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
}
