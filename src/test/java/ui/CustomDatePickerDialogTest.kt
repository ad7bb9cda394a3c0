package ui

import IxmeVo.AppTheme
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.ui.components.CustomDatePickerDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.LocalDate
import java.time.ZoneOffset

/** The date picker dialog: Cancel only dismisses; OK hands back the selected day, then dismisses. */
@RunWith(RobolectricTestRunner::class)
class CustomDatePickerDialogTest {

    @Test
    fun cancelOnlyDismissesAndOkReturnsTheSelectedDay() {
        val day = LocalDate.now(ZoneOffset.UTC).minusDays(3).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()
        val picked = mutableListOf<Long?>()
        var dismissals = 0
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            AppTheme {
                CustomDatePickerDialog(selectedDateMillis = day, onDateSelected = { picked += it }, onDismiss = { dismissals++ })
            }
        }
        shadowOf(Looper.getMainLooper()).idle()

        click("Cancel")
        assertEquals(1, dismissals)
        assertTrue(picked.isEmpty())

        click("OK")
        assertEquals(listOf<Long?>(day), picked)
        assertEquals(2, dismissals)
    }

    private fun click(label: String) {
        val window = ShadowDialog.getLatestDialog()!!.window!!.decorView
        val button = composeRoots(window)
            .flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
            .first { node ->
                node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == label } == true &&
                    node.config.contains(SemanticsActions.OnClick)
            }
        button.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun composeRoots(view: View): List<ViewRootForTest> = buildList {
        if (view is ViewRootForTest) add(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) addAll(composeRoots(view.getChildAt(i)))
    }
}
