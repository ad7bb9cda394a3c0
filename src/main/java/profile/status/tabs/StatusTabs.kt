/*
 * Renders the status tabs as a horizontally scrolling lazy row whose edges fade, with padding and
 * gaps taken from the app theme. StatusTabs hands the whole tab list to listItems, which adds the
 * tabs in list order, each as either a sticky header or a plain item. Both kinds draw StatusTab
 * with item placement animation and pass taps to onStatusTabClick.
 */
package profile.status.tabs

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.compose.ext.Identifiable
import ext.StickyItem
import composeext.horizontalEdgeFade
import IxmeVo.AppThemeAccessors as AppTheme

@Composable
fun StatusTabs(
  vo: StatusTabsVO,
  onStatusTabClick: (StatusTabVO) -> Unit,
  modifier: Modifier = Modifier
) {
  LazyRow(
    modifier = modifier.horizontalEdgeFade(AppTheme.paddings.assetName),
    contentPadding = PaddingValues(horizontal = AppTheme.paddings.assetName),
    horizontalArrangement = Arrangement.spacedBy(AppTheme.paddings.spacing)
  ) {
    listItems(vo, onStatusTabClick)
  }
}

// Sticky items become sticky headers, all others plain items.
@OptIn(ExperimentalFoundationApi::class)
private fun LazyListScope.listItems(statusTabs: StatusTabsVO, onStatusTabClick: (StatusTabVO) -> Unit) {
  statusTabs.statusTabVOs.forEach { section: Identifiable ->
    if (section is StickyItem && section.sticky) {
      stickyHeader(section.key, section.contentType) {
        // The cast always succeeds because statusTabVOs is a List<StatusTabVO>; the lambda
        // parameter is only typed more broadly as Identifiable.
        StatusTab(section as StatusTabVO, onStatusTabClick, modifier = Modifier.animateItem())
      }
    } else {
      item(section.key, section.contentType) {
        StatusTab(section as StatusTabVO, onStatusTabClick, modifier = Modifier.animateItem())
      }
    }
  }
}
