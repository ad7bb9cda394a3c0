package com.lorremex.trading.modules.drt.chart.overtop

import com.lorremex.trading.modules.trading.bin.charts.overtop.MiriLioSurfacePresenter
import mirilio.DrtMiriLioSurface
import app.stories.scope.ScreenScope as CoroutineScopeFactory

/**
 * Fixes the shared overtop presenter to the Drt chart surface type.
 */
public class DrtMiriLioSurfacePresenter(
    coroutineScopeFactory: CoroutineScopeFactory
) : MiriLioSurfacePresenter<DrtMiriLioSurface>(coroutineScopeFactory)
