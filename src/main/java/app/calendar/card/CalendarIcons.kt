package app.calendar.card

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.resources.Strings
import com.lorremex.trading.R

/** Written because no file holds it: the calendar's upgrade card's picture and its button's word. */
object CalendarIcons {
    val upgradeHeader: @Composable () -> Unit = { Image(painterResource(R.drawable.ic_calendar), null) }

    val upgradeButton: @Composable RowScope.() -> Unit = { Text(stringResource(Strings.upgradeToVipTitle)) }
}
