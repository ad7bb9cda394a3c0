/*
 * Extensions on LazyListState that check whether an item lies fully inside the viewport,
 * animate-scroll an item toward the center, and fire a callback when scrolling nears the list end.
 * Visibility checks read layoutInfo.visibleItemsInfo, so they only see items that are currently
 * laid out. scrollToItemIfHidden combines the check with a launched scroll.
 */
package app.compose.ext

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

fun LazyListState.isLastItemVisible() = isItemVisible(layoutInfo.totalItemsCount - 1)

// Scroll offset that places the item in the middle of the viewport
private fun LazyListState.centerOffsetOfItem(index: Int): Int {
  // Viewport length minus item size, halved and negated; e.g. viewport 0..1000 with a 200 px item
  // gives -400, leaving 400 px above the item. An item not laid out counts as size 0.
  return -(layoutInfo.viewportEndOffset - layoutInfo.viewportStartOffset - (layoutInfo.visibleItemsInfo.firstOrNull { it.index == index }?.size ?: 0)) / 2
}

suspend fun LazyListState.scrollToItem(index: Int) = animateScrollToItem(index, centerOffsetOfItem(index))

fun LazyListState.isItemVisible(index: Int): Boolean {
  val lazyListItemInfo = layoutInfo.visibleItemsInfo.firstOrNull { it.index == index }
  return lazyListItemInfo?.run {
    val startOffset = offset
    val endOffset = offset + size
    with(layoutInfo) {
      // Both edges must fall within the viewport, so a partly clipped item counts as not visible;
      // an item missing from visibleItemsInfo gives false.
      startOffset in viewportStartOffset..viewportEndOffset && endOffset in viewportStartOffset..viewportEndOffset
    }
  } == true
}

fun LazyListState.isItemNotVisible(index: Int) = !isItemVisible(index)

fun LazyListState.scrollToItemIfHidden(index: Int, coroutineScope: CoroutineScope) {
  if (isItemNotVisible(index)) coroutineScope.launch { scrollToItem(index) }
}

@Composable
fun LazyListState.OnBottomReached(
  onBottomReached: () -> Unit,
  threshold: Int = 5,
) {
  // Lets the long-running effect call the latest lambda without restarting.
  val toOnBottomReached by rememberUpdatedState(newValue = onBottomReached)

  // Convert the state into a cold flow and collect
  LaunchedEffect(this, threshold) {
    snapshotFlow {
      val totalItems = layoutInfo.totalItemsCount
      val bottomIndex = layoutInfo.visibleItemsInfo.lastOrNull()?.index
      // With 20 items and threshold 5, a value is emitted once the last visible index reaches 14.
      // distinctUntilChanged means the callback fires again only after the total count changes.
      totalItems.takeIf { totalItems > 0 && (bottomIndex != null) && bottomIndex >= (totalItems - 1 - threshold) }
    }
      .filterNotNull()
      .distinctUntilChanged()
      .collect { toOnBottomReached() }
  }
}
