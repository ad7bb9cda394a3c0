/*
 * Wires four dependency-injection providers, each a nested class that holds InjectedProvider
 * handles and implements Provider for one result type. Callers get an instance only through the
 * companion's create, because every constructor is private. Calling invoke then reads each held
 * handle and passes the values to a static provide method. That method forwards to the function of
 * the same name on ProviderFactories, so the result is built there. Nothing is cached in these
 * classes, so the handles are read again on every invoke.
 */
package app.di.providers

import android.content.Context
import app.assets.AssetSelectionManager
import app.ixnefen.DealListStore
import app.di.Provider
import app.drawing.ClosingDrawingToolEditorUseCase
import app.drawing.DrawingToolEditorEnabledUseCase
import app.formatting.DateFormatter
import app.di.providers.InjectedProvider
import app.preferences.AppPreferences
import app.scope.LanterelScope
import app.zentatra.ListenerRegistry
import app.zentatra.LanterelEditor
import trading.deals.DealsManager

object ProviderFactories {

    /**
     * Supplies a DateFormatter built from a Context. The Context is read from its handle only when
     * invoke runs, not when create is called.
     */
    class DrawingToolEditorComponentFactory private constructor(
        private val context: InjectedProvider<Context>,
    ) : Provider<DateFormatter> {

        override fun invoke(): DateFormatter {
            return provideContextHelper(context())
        }

        companion object {
            @JvmStatic
            fun provideContextHelper(context: Context): DateFormatter {
                // The ProviderFactories qualifier sends the call to the outer object's function.
                // Left unqualified, the call would resolve to this companion method and recurse
                // without end.
                return ProviderFactories.provideContextHelper(context)
            }

            @JvmStatic
            fun create(context: InjectedProvider<Context>): Provider<DateFormatter> {
                // create only stores the handle without reading it, so an unavailable Context
                // surfaces at invoke time, not here.
                return DrawingToolEditorComponentFactory(context)
            }
        }
    }

    /**
     * Follows the same pattern as the DateFormatter provider, producing AppPreferences from a
     * Context handle.
     */
    class ContextEditorComponentFactory private constructor(
        private val context: InjectedProvider<Context>,
    ) : Provider<AppPreferences> {

        override fun invoke(): AppPreferences {
            return provideAppPreferences(context())
        }

        companion object {
            @JvmStatic
            fun provideAppPreferences(context: Context): AppPreferences {
                return ProviderFactories.provideAppPreferences(context)
            }

            @JvmStatic
            fun create(context: InjectedProvider<Context>): Provider<AppPreferences> {
                return ContextEditorComponentFactory(context)
            }
        }
    }

    /**
     * Produces a DealListStore from a DealsManager, which is fetched from its handle on each
     * invoke.
     */
    class DealsEditorFactory private constructor(
        private val dealsManager: InjectedProvider<DealsManager>,
    ) : Provider<DealListStore> {

        override fun invoke(): DealListStore {
            return provideDealListStore(dealsManager())
        }

        companion object {
            @JvmStatic
            fun provideDealListStore(dealsManager: DealsManager): DealListStore {
                return ProviderFactories.provideDealListStore(dealsManager)
            }

            @JvmStatic
            fun create(dealsManager: InjectedProvider<DealsManager>): Provider<DealListStore> {
                return DealsEditorFactory(dealsManager)
            }
        }
    }

    /**
     * Holds five handles, each of a distinct type. All five are read on every invoke, before the
     * forwarding call is made.
     */
    class LanterelEditorFactory private constructor(
        private val scope: InjectedProvider<LanterelScope>,
        private val tabManager: InjectedProvider<AssetSelectionManager>,
        private val lanterelOnBackPressedHandler: InjectedProvider<ListenerRegistry>,
        private val drawingToolEditorEnabledUseCase: InjectedProvider<DrawingToolEditorEnabledUseCase>,
        private val closingDrawingToolEditorUseCase: InjectedProvider<ClosingDrawingToolEditorUseCase>,
    ) : Provider<LanterelEditor> {

        override fun invoke(): LanterelEditor {
            // Named arguments fix which handle feeds which parameter. They are evaluated in
            // written order, so scope is resolved first and closingDrawingToolEditorUseCase last.
            return provideDrawingToolEditorGate(
                scope = scope(),
                tabManager = tabManager(),
                lanterelOnBackPressedHandler = lanterelOnBackPressedHandler(),
                drawingToolEditorEnabledUseCase = drawingToolEditorEnabledUseCase(),
                closingDrawingToolEditorUseCase = closingDrawingToolEditorUseCase(),
            )
        }

        companion object {
            @JvmStatic
            fun provideDrawingToolEditorGate(
                scope: LanterelScope,
                tabManager: AssetSelectionManager,
                lanterelOnBackPressedHandler: ListenerRegistry,
                drawingToolEditorEnabledUseCase: DrawingToolEditorEnabledUseCase,
                closingDrawingToolEditorUseCase: ClosingDrawingToolEditorUseCase,
            ): LanterelEditor {
                // Arguments are forwarded positionally, so this list must stay in the same order
                // as the outer function's parameters.
                return ProviderFactories.provideDrawingToolEditorGate(
                    scope,
                    tabManager,
                    lanterelOnBackPressedHandler,
                    drawingToolEditorEnabledUseCase,
                    closingDrawingToolEditorUseCase,
                )
            }

            @JvmStatic
            fun create(
                scope: InjectedProvider<LanterelScope>,
                tabManager: InjectedProvider<AssetSelectionManager>,
                lanterelOnBackPressedHandler: InjectedProvider<ListenerRegistry>,
                drawingToolEditorEnabledUseCase: InjectedProvider<DrawingToolEditorEnabledUseCase>,
                closingDrawingToolEditorUseCase: InjectedProvider<ClosingDrawingToolEditorUseCase>,
            ): Provider<LanterelEditor> {
                // Handles are passed positionally, so any reordering of the constructor parameters
                // needs the same reordering here.
                return LanterelEditorFactory(scope, tabManager, lanterelOnBackPressedHandler, drawingToolEditorEnabledUseCase, closingDrawingToolEditorUseCase)
            }
        }
    }
}
