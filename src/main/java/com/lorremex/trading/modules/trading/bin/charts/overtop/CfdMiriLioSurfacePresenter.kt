/*
 * Binds the shared surface presenter to CfdMiriLioSurface views and adds no behaviour of its own.
 */
package com.lorremex.trading.modules.trading.bin.charts.overtop

import app.stories.scope.ScreenScope
import chartviews.CfdMiriLioSurface

class CfdMiriLioSurfacePresenter(
    coroutineScopeFactory: ScreenScope
) : MiriLioSurfacePresenter<CfdMiriLioSurface>(coroutineScopeFactory)
