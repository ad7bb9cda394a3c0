/*
 * Holds the state for the system-calendar info sheet, seeded with the screen type the caller
 * passes, and closes the sheet through SheetController. Creating its Orbit container clears the
 * repository flag that SystemCalendarInfoChecker tests first. Composables get an instance from
 * provide, which keys it on the screen type and builds it through Factory. Factory.Impl forwards
 * to ViewModelProviders, which pulls each dependency from its Provider and calls the constructor.
 */
package calendar.systemcalendar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.ViewModel
import app.compose.ext.assistedViewModel
import app.sheet.SheetController
import calendarui.InitialState
import calendarui.SystemCalendarInfoType
import calendarui.UiStateMapper
import app.core.functional.ProviderContracts.Provider
import app.inject.InstanceProvider
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container as stateContainer
import viewmodel.AssistedFactory

class SystemCalendarViewModel(
    initialScreenType: SystemCalendarInfoType,
    val uiStateMapper: UiStateMapper,
    private val systemCalendarRepository: SystemCalendarRepository,
    private val sheetController: SheetController
) : ViewModel(), ContainerHost<InitialState, Nothing> {

    /**
     * onCreate runs when the container is created and clears the flag, so
     * SystemCalendarInfoChecker.getInfoType then skips SYSTEM_CALENDAR_INFO_NOT_VIEWED and falls
     * through to the permission check.
     */
    override val container = stateContainer<InitialState, Nothing>(
        initialState = createInitialState(initialScreenType),
        onCreate = {
            systemCalendarRepository.setViewed(viewed = false)
        }
    )

    /**
     * No method here reduces the state, so screenType stays as passed in.
     */
    private fun createInitialState(screenType: SystemCalendarInfoType): InitialState {
        return InitialState(
            screenType = screenType
        )
    }

    /**
     * Only closes the sheet through the shared SheetController and leaves the state untouched.
     */
    fun dismissSheet() {
        sheetController.dismiss()
    }

    companion object {
        @Composable
        fun provide(initialScreenType: SystemCalendarInfoType): SystemCalendarViewModel {
            // remember rebuilds this creation lambda only when initialScreenType changes, and the
            // lambda calls Factory.create. With one element joinToString adds no separator, so a
            // hash of 42 gives the key "42calendar.systemcalendar.SystemCalendarViewModel".
            val context = remember(initialScreenType) {
                { factory: Factory ->
                    factory.create(
                        initialScreenType = initialScreenType,
                    )
                }
            }

            // The key combines the assisted arguments with the view model's class name.
            return assistedViewModel(
                Factory::class,
                SystemCalendarViewModel::class,
                arrayOf(initialScreenType).joinToString(transform = { it.hashCode().toString() }) +
                        SystemCalendarViewModel::class.java.canonicalName,
                context
            )
        }
    }

    /**
     * The screen type is supplied at call time, while the other dependencies come from injection.
     */
    interface Factory : AssistedFactory {
        fun create(
            initialScreenType: SystemCalendarInfoType
        ): SystemCalendarViewModel

        // Factory implementation that hands creation to ViewModelProviders.
        class Impl private constructor(
            private val delegateFactory: ViewModelProviders
        ) : Factory {
            override fun create(
                initialScreenType: SystemCalendarInfoType
            ): SystemCalendarViewModel {
                // The screen type passes unchanged to ViewModelProviders.create.
                return delegateFactory.create(
                    initialScreenType = initialScreenType,
                )
            }

            companion object {
                @JvmStatic
                fun provide(
                    delegateFactory: ViewModelProviders
                ): Provider<Factory> {
                    // Wraps this Impl as Provider<Factory> so it can be injected like the other
                    // providers.
                    return InstanceProvider.asProvider(InstanceProvider.create(Impl(delegateFactory)))
                }
            }
        }
    }

    // Builds the view model from the injected providers.
    class ViewModelProviders private constructor(
        private val uiStateMapperProvider: Provider<UiStateMapper>,
        private val systemCalendarRepositoryProvider: Provider<SystemCalendarRepository>,
        private val sheetControllerProvider: Provider<SheetController>,
    ) {
        /**
         * Each call invokes all three providers again, so whether instances are shared depends on
         * those providers.
         */
        fun create(
            initialScreenType: SystemCalendarInfoType
        ): SystemCalendarViewModel {
            return newInstance(
                initialScreenType,
                uiStateMapperProvider.invoke(),
                systemCalendarRepositoryProvider.invoke(),
                sheetControllerProvider.invoke(),
            )
        }

        companion object {
            /**
             * Static so a view model can be built from ready dependencies without going through
             * the providers.
             */
            @JvmStatic
            fun newInstance(
                initialScreenType: SystemCalendarInfoType,
                uiStateMapper: UiStateMapper,
                systemCalendarRepository: SystemCalendarRepository,
                sheetController: SheetController,
            ): SystemCalendarViewModel {
                return SystemCalendarViewModel(
                    initialScreenType,
                    uiStateMapper,
                    systemCalendarRepository,
                    sheetController,
                )
            }

            /**
             * The constructor is private, so this is the only way to build a ViewModelProviders.
             */
            @JvmStatic
            fun create(
                uiStateMapper: Provider<UiStateMapper>,
                systemCalendarRepository: Provider<SystemCalendarRepository>,
                sheetController: Provider<SheetController>,
            ): ViewModelProviders {
                return ViewModelProviders(
                    uiStateMapper,
                    systemCalendarRepository,
                    sheetController,
                )
            }
        }
    }
}
