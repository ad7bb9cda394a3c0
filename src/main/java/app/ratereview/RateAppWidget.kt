/*
 * Gets RateAppViewModel through the factory in LocalViewModelConfig, collects its state and maps
 * it with the view model's stateMapper on each recomposition. Every tap only sends a
 * RateAppWidgetEvent to handleIntent, and the stars and the button's enabled flag are drawn only
 * from that mapped state.
 */
package app.ratereview

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.compose.ext.LocalViewModelConfig
import composable.RateAppComposables
import evvofen.RateAppWidgetEvent
import org.orbitmvi.orbit.compose.collectAsState

/**
 * The dashboard's rate-the-app widget (no file holds its composable): five stars that set the
 * rating, the send button (enabled once a star is chosen) and a close mark that puts it off.
 */
@Composable
internal fun RateAppWidget(modifier: Modifier = Modifier) {
    val viewModel: RateAppViewModel = viewModel(factory = LocalViewModelConfig.current.viewModelFactory)
    val state by viewModel.collectAsState()
    val uiState = viewModel.stateMapper.toUiState(state)
    Column(modifier) {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
            // Star k is filled when k is at most the rating: a rating of 3 fills stars 1 to 3, and
            // a rating of 0 fills none. Tapping star k sends RateApp(k).
            Row {
                (1..5).forEach { star ->
                    Text(
                        text = if (star <= uiState.rating) "★" else "☆",
                        modifier = Modifier.clickable { viewModel.handleIntent(RateAppWidgetEvent.RateApp(star)) }.padding(4.dp),
                    )
                }
            }
            Text(text = "✕", modifier = Modifier.clickable { viewModel.handleIntent(RateAppWidgetEvent.CloseClick) }.padding(4.dp))
        }
        // The button's content comes from RateAppComposables, and its enabled flag from the mapped
        // state.
        Button(
            onClick = { viewModel.handleIntent(RateAppWidgetEvent.SendRating) },
            enabled = uiState.isButtonEnabled,
            modifier = Modifier.fillMaxWidth(),
            content = RateAppComposables.rateAppButtonContent,
        )
    }
}
