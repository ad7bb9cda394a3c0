package infoscreens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lorremex.trading.R

/**
 * The Heikin Ashi chart type explained: how its candles are built, and a button that closes the
 * screen. The screen's title is the fragment's tab title.
 */
@Composable
fun AppAnalytics(onConfirmClick: () -> Unit) {
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        Text(stringResource(R.string.heikinAshiInfoDescription), style = MaterialTheme.typography.bodyMedium)
        Spacer(Modifier.height(16.dp))
        Button(onClick = onConfirmClick, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.heikinAshiInfoConfirm))
        }
    }
}
