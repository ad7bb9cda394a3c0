/*
 * Puts a SelectionFragment into a bare FragmentActivity with three options and index 1 current,
 * then lays its list out by hand. It checks the rows and which one is checked. It then reads the
 * index handed back through the fragment result under the request key.
 */
package ui

import android.view.View
import android.widget.CheckedTextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.lorremex.trading.R
import com.lorremex.trading.views.components.spinner.selection.SelectionFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import selectiondata.AccountTypeManager

/** The spinner's selection list: shows the options with the current one checked and hands the tapped index back. */
@RunWith(RobolectricTestRunner::class)
class SelectionFragmentTest {

    @Test
    fun listsTheOptionsAndReturnsTheTappedIndex() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The theme is set before the fragment inflates its views.
        activity.setTheme(R.style.AppTheme)
        // Stays -1 if no result arrives, and then the final assertion fails.
        var chosen = -1
        // The key matches the last argument of the field data below.
        activity.supportFragmentManager.setFragmentResultListener("pick_period", activity) { _, result ->
            chosen = result.getInt("selected_index_key")
        }
        val fragment = SelectionFragment().apply {
            arguments = bundleOf(
                "selection_spinner_field_data_key" to AccountTypeManager("period_field", listOf("5", "10", "20"), 1, "pick_period")
            )
        }
        // commitNow attaches the fragment at once, so requireView works on the next line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        // Measured and laid out at 1080 by 1920 so the RecyclerView creates its rows.
        list.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY),
        )
        list.layout(0, 0, 1080, 1920)

        val rows = (0 until list.childCount).map { list.getChildAt(it) as CheckedTextView }
        assertEquals(listOf("5", "10", "20"), rows.map { it.text.toString() })
        assertFalse(rows[0].isChecked)
        // Index 1 is checked, matching the current index passed in.
        assertTrue(rows[1].isChecked)

        rows[2].performClick()
        // Read straight after the click, with no looper idling in between.
        assertEquals(2, chosen)
    }
}
