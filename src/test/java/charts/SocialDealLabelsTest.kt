/*
 * Builds a bare SciChartSurface with a date x axis and a numeric y axis, then drives LabelManager
 * directly. addLabel puts one CustomAnnotation on the surface for each entry, updateAll restyles
 * the labels already added, and removeLabel and clear take annotations back off. The test reads
 * each annotation's content view, so it depends on the annotations keeping the order in which they
 * were added.
 */
package charts

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.privodor.LabelManager
import com.lorremex.trading.R
import com.lorremex.trading.data.types.deal.Trend
import com.scichart.charting.visuals.SciChartSurface
import com.scichart.charting.visuals.annotations.CustomAnnotation
import com.scichart.charting.visuals.axes.DateAxis
import com.scichart.charting.visuals.axes.NumericAxis
import com.scichart.data.model.DateRange
import com.scichart.data.model.DoubleRange
import deals.PaymentsAvailabilityUseCase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date

/**
 * The social deals' labels on a chart: the newest deal keeps the full label, older ones shrink to
 * points as the chart zooms out, or stay labels, smaller, when it zooms in; a label off screen
 * leaves at once, and clearing takes them all.
 */
@RunWith(RobolectricTestRunner::class)
class SocialDealLabelsTest {

    @Test
    fun newestDealKeepsTheLabelOlderOnesFollowTheZoom() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val surface = SciChartSurface(context)
        // Fixed visible ranges give addLabel known axes to place the entries against.
        surface.xAxes.add(DateAxis(context).apply { visibleRange = DateRange(Date(0), Date(100_000)) })
        surface.yAxes.add(NumericAxis(context).apply { visibleRange = DoubleRange(1.0, 2.0) })
        val labels = LabelManager()

        labels.addLabel(surface, 1f, PaymentsAvailabilityUseCase("old", Date(200_000), 1.5, Trend.CALL, "$10"))
        labels.addLabel(surface, 1f, PaymentsAvailabilityUseCase("new", Date(2_000), 1.6, Trend.PUT, "$20"))
        // The destructuring expects exactly two annotations in add order: the first added becomes
        // older, the second newest.
        val (older, newest) = surface.annotations.map { (it as CustomAnnotation).contentView!! }
        assertEquals(View.VISIBLE, older.requireViewById<View>(R.id.smallView).visibility)
        // At the factor 1 passed to addLabel, the earlier label shows its small view and its scale
        // layout sits at about 0.67.
        assertEquals(0.67f, older.requireViewById<View>(R.id.scaleLayout).scaleX, 0.01f)
        assertEquals(View.GONE, newest.requireViewById<View>(R.id.smallView).visibility)
        assertEquals("$20", newest.requireViewById<TextView>(R.id.dealAmountLabel).text.toString())

        // With the factor 0.2, the earlier label shows its amount again and scales to about 0.9,
        // while the newest stays at 1.
        labels.updateAll(0.2f)
        assertEquals(View.VISIBLE, older.requireViewById<View>(R.id.dealAmountLabel).visibility)
        assertEquals(0.9f, older.requireViewById<View>(R.id.scaleLayout).scaleX, 0.01f)
        assertEquals(1f, newest.requireViewById<View>(R.id.scaleLayout).scaleX, 0.01f)

        // Removal goes by the id string given as the first constructor argument, here "old".
        labels.removeLabel(surface, "old")
        assertEquals(listOf(newest), surface.annotations.map { (it as CustomAnnotation).contentView!! })
        labels.clear(surface)
        assertEquals(0, surface.annotations.size)
    }
}
