/*
 * Binding container that supplies a new DepositStep each time one is requested.
 */
package app.calendar.di

import app.assets.list.DepositStep
import dev.zacsweers.metro.BindingContainer
import dev.zacsweers.metro.Provides

@BindingContainer
object CalendarDiModule {

    @Provides
    fun newDepositStep(): DepositStep = DepositStep()
}
