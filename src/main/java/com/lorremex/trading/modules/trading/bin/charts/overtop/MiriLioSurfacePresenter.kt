/*
 * Common base for the surface presenters. It restricts the view type to a ChartSurfaceBase and
 * passes the screen scope to AsyncPresenter.
 */
package com.lorremex.trading.modules.trading.bin.charts.overtop

import com.lorremex.trading.presentation.AsyncPresenter
import app.stories.scope.ScreenScope
import chartsurface.ChartSurfaceBase

abstract class MiriLioSurfacePresenter<V : ChartSurfaceBase<*, *>>(
    coroutineScopeFactory: ScreenScope
) : AsyncPresenter<V>(coroutineScopeFactory)
