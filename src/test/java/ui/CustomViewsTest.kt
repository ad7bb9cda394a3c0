/*
 * Builds each custom view directly in a context wrapped with the app theme and checks its state
 * through the view's setters and getters. The last test inflates a settings binding that holds
 * these views and binds it again.
 */
package ui

import android.view.LayoutInflater
import androidx.appcompat.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
import com.lorremex.trading.R
import com.lorremex.trading.databinding.FragmentIndicatorSettingsMovingAverageBinding
import com.lorremex.trading.views.components.spinner.DenseFilledSpinnerField
import com.lorremex.trading.views.components.text.tiles.LabelTextTiles
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Custom views of the UI kit, built as a screen's binding builds them. */
@RunWith(RobolectricTestRunner::class)
class CustomViewsTest {

    /**
     * The app theme is applied so the views' themed attributes resolve.
     */
    private val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme)

    @Test
    fun spinnerFieldShowsTheSelectedValue() {
        val field = DenseFilledSpinnerField(context)
        field.hint = "Period"
        field.setAvailableValues(listOf("5", "10", "20"))
        // The index is zero-based, so 2 selects "20", the third value.
        field.selectedValueIndex = 2
        assertEquals("20", field.value)
        assertEquals(2, field.selectedValueIndex)
        assertEquals("Period", field.hint)
    }

    @Test
    fun labelTilesHideAnEmptyLabel() {
        val tiles = LabelTextTiles(context)
        tiles.setLabelText("Balance")
        tiles.setContentText("100.00")
        assertEquals(android.view.View.VISIBLE, tiles.minorTextView.visibility)
        // An empty label hides the minor view (GONE, not INVISIBLE), while the content text stays.
        tiles.setLabelText("")
        assertEquals(android.view.View.GONE, tiles.minorTextView.visibility)
        assertEquals("100.00", tiles.majorTextView.text.toString())
    }

    @Test
    fun indicatorSettingsScreenBindsItsPickers() {
        val binding = FragmentIndicatorSettingsMovingAverageBinding.inflate(LayoutInflater.from(context))
        // Binding the inflated root again must find every view and return that same root.
        assertEquals(binding.root, FragmentIndicatorSettingsMovingAverageBinding.bind(binding.root).root)
    }
}
