/*
 * Specializes the shared MiriLioSurfacePresenter for DrtMiriLioSurface, passing the screen scope
 * unchanged to the base class.
 */
package com.lorremex.trading.modules.drt.chart.overtop

import com.lorremex.trading.modules.trading.bin.charts.overtop.MiriLioSurfacePresenter
import mirilio.DrtMiriLioSurface
import app.stories.scope.ScreenScope

public class DrtMiriLioSurfacePresenter(
    coroutineScopeFactory: ScreenScope
) : MiriLioSurfacePresenter<DrtMiriLioSurface>(coroutineScopeFactory)
