package com.lorremex.trading.modules.trading.drawing

import drawingtool.picker.DrawingToolAdapterItem

/** Forwards drawing tool clicks to the fragment. */
private class DrawingToolClickHandler(private val fragment: DrawingToolsFragment) :
  (DrawingToolAdapterItem) -> Unit {

  /**
   * Adapts the fragment's click method to the adapter's click function type.
   */
  override fun invoke(p1: DrawingToolAdapterItem) {
    return fragment.onDrawingToolClick(p1)
  }
}
