package app.ui.components

import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.compose.ext.DatePickerStyles

/** The calendar of a date picker dialog, in the app's picker colours. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DatePickerContent(state: DatePickerState, modifier: Modifier = Modifier) {
    DatePicker(state = state, modifier = modifier, colors = DatePickerStyles.colors())
}
