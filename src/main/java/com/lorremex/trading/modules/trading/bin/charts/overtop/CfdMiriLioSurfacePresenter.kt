package com.lorremex.trading.modules.trading.bin.charts.overtop

import app.stories.scope.ScreenScope as CoroutineScopeFactory
import chartviews.CfdMiriLioSurface

/**
 * Adds nothing to the base presenter and starts no tournament timer collection.
 */
class CfdMiriLioSurfacePresenter(
    coroutineScopeFactory: CoroutineScopeFactory
) : MiriLioSurfacePresenter<CfdMiriLioSurface>(coroutineScopeFactory)
