/*
 * Supplies a reusable lazy-list item that shows the chart type title as full-width text on a
 * clipped, themed surface background.
 */
package charttype

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import com.lorremex.trading.R
import IxmeVo.AppTheme

object ChartTypeUiComposables {

    /**
     * Modifier order matters: clipping before the background keeps the surface inside the button
     * shape, and padding applied last insets the text within that coloured area.
     */
    val chartTypeItemContent: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(R.string.chart_type_title),
            modifier = Modifier
                .fillMaxWidth()
                .clip(AppTheme.shapes.buttonShape)
                .background(AppTheme.colors.surface)
                .padding(AppTheme.paddings.content),
        )
    }
}
