package trading

import android.view.ViewGroup
import chartviews.CfdMiriLioSurface
import com.lorremex.trading.modules.trading.TradingActivity
import mirilio.DrtMiriLioSurface
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The overlay surfaces laid over the DRT and CFD charts on the trading screen: each gets its
 * presenter from the app's trading graph (installed by MainApplication), is that presenter's view while it is on screen, and is let go
 * when it leaves.
 */
@RunWith(RobolectricTestRunner::class)
class MiriLioSurfaceTest {

    private lateinit var content: ViewGroup

    @Before
    fun openTradingScreen() {
        val activity = Robolectric.buildActivity(TradingActivity::class.java).setup().get()
        content = activity.findViewById<ViewGroup>(android.R.id.content)!!
    }

    @Test
    fun drtSurfaceIsItsPresentersViewWhileShown() {
        val surface = DrtMiriLioSurface(content.context)
        content.addView(surface)
        assertSame(surface, surface.presenter.view)
        content.removeView(surface)
        assertNull(surface.presenter.view)
    }

    @Test
    fun cfdSurfaceIsItsPresentersViewWhileShown() {
        val surface = CfdMiriLioSurface(content.context)
        content.addView(surface)
        assertSame(surface, surface.presenter.view)
        content.removeView(surface)
        assertNull(surface.presenter.view)
    }
}
