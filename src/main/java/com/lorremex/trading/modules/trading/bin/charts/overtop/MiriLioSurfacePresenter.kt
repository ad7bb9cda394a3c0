package com.lorremex.trading.modules.trading.bin.charts.overtop

import com.lorremex.trading.presentation.AsyncPresenter
import app.stories.scope.ScreenScope as CoroutineScopeFactory
import chartsurface.ChartSurfaceBase

/**
 * Limits V to ChartSurfaceBase subtypes, with any type arguments.
 */
abstract class MiriLioSurfacePresenter<V : ChartSurfaceBase<*, *>>(
    coroutineScopeFactory: CoroutineScopeFactory
) : AsyncPresenter<V>(coroutineScopeFactory)
