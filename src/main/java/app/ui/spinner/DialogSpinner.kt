/*
 * Lets a spinner field pick from values through a number-picker dialog. showDialog builds the
 * picker from values and selectedIndex, and confirming with OK writes the picked entry back into
 * selectedIndex and the field's value. values must be filled before showDialog is called.
 */
package app.ui.spinner

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.lorremex.trading.views.components.spinner.BaseSpinnerField as SpinnerField
import com.shawnlin.numberpicker.NumberPicker
import com.lorremex.trading.R

class DialogSpinner(private val spinnerField: SpinnerField) : SpinnerModel {

    override var selectedIndex = 0
    override var values: List<String> = emptyList()

    override fun showDialog() {
        AlertDialog.Builder(spinnerField.context, R.style.Dialog)
            .setPositiveButton(android.R.string.ok) { dialogInterface, _ -> onPickerConfirmed(dialogInterface) }
            .setNegativeButton(android.R.string.cancel, null)
            .setView(createPickerView())
            .show()
    }

    private fun onPickerConfirmed(dialogInterface: DialogInterface) {
        // The picker is looked up in the shown dialog, and requireNotNull throws if the layout
        // lacks it.
        val picker = requireNotNull((dialogInterface as AlertDialog).findViewById<NumberPicker>(R.id.number_picker))
        // A picker value of 3 becomes index 2, which then selects the string shown in the field.
        selectedIndex = picker.value - 1
        spinnerField.value = values[selectedIndex]
    }

    private fun createPickerView(): View {
        return View.inflate(spinnerField.context, R.layout.dialog_number_picker, null).apply {
            // The picker counts from 1, the selected index from 0
            findViewById<NumberPicker>(R.id.number_picker)!!.apply {
                minValue = 1
                maxValue = values.size
                displayedValues = values.toTypedArray()
                // A selectedIndex of 0 preselects the first entry, which sits at picker position
                // 1.
                value = selectedIndex + 1
            }
        }
    }
}
