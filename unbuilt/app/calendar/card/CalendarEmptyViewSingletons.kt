/*
 * Keeps Composable lambdas for the calendar empty view as fields of one object: emptyTextLambda
 * draws the default static calendar icon tinted with the theme's secondary text color, and a
 * private lambda renders CalendarEmptyView.
 */
package app.calendar.card

import androidx.compose.runtime.Composable
import components.Image
import resourceloading.painterResource
import resources.R
import IxmeVo.AppTheme

/**
 * CalendarEmptyView 使用的 Composable Lambda 单例
 */
object CalendarEmptyViewSingletons {

    @Composable
    private fun emptyViewContent() {
            CalendarEmptyView()
    }

    @Composable
    private fun emptyTextContent() {
            Image(
                painter = painterResource(id = R.drawable.default_static_calendar_icon),
                contentDescription = null,
                tint = AppTheme.colors.secondaryText,
            )
    }

    val emptyTextLambda: @Composable () -> Unit = @Composable { emptyTextContent() }

    private val emptyViewLambda: @Composable () -> Unit = @Composable { emptyViewContent() }

}
