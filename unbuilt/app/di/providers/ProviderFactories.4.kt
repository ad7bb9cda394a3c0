/*
 * Builds a chart view model, chart settings, a connection error state mapper and a legal documents
 * presenter on demand. Each class keeps Provider instances for its inputs and resolves them only
 * when invoke is called. It then passes the resolved values to its static create, which forwards
 * them to a provide function. Constructors are private, so createProvider is the way to get an
 * instance. The object variant has no inputs and returns itself.
 */
package app.di.providers

import app.chart.ChartSettings
import app.chart.ChartSettingsStorage
import app.chart.ChartSettingsUseCase
import app.chart.ChartViewModel
import app.connection.ConnectionErrorStateMapper
import app.core.functional.ProviderContracts
import app.core.inject.Provider
import app.navigation.NavigationModule
import legal.ui.ExternalLegalDocumentsUseCase
import legal.ui.LegalDocumentsPresenter

// Factories that resolve their dependencies lazily and hand them to the binding functions of this object.
object ProviderFactories {
	/**
	 * Holds three input providers; invoke resolves them in the order scope, current asset tab use
	 * case, chart settings use case, which matches the parameter order of create.
	 */
	class ChartViewModelProvider private constructor(private val scopeProvider: Provider<CoroutineScopes.CoroutineScope>,
			private val currentAssetTabProvider: Provider<ElleLor.CurrentAssetTabUseCase>,
			private val chartSettingsProvider: Provider<ChartSettingsUseCase>) :
			ProviderContracts.Provider<ChartViewModel> {
		override fun invoke(): ChartViewModel =
				create(scopeProvider(), currentAssetTabProvider(), chartSettingsProvider())

		companion object {
			// Lets callers that already hold resolved values skip the providers; the arguments go
			// straight to provideChartSettingsState in the same order.
			@JvmStatic
			fun create(scope: CoroutineScopes.CoroutineScope, currentAssetTabUseCase:
					ElleLor.CurrentAssetTabUseCase, chartSettingsUseCase: ChartSettingsUseCase):
					ChartViewModel = provideChartSettingsState(scope, currentAssetTabUseCase,
					chartSettingsUseCase)

			@JvmStatic
			fun createProvider(scope: Provider<CoroutineScopes.CoroutineScope>,
					currentAssetTabUseCase: Provider<ElleLor.CurrentAssetTabUseCase>,
					chartSettingsUseCase: Provider<ChartSettingsUseCase>):
					ProviderContracts.Provider<ChartViewModel> =
					ChartViewModelProvider(scope, currentAssetTabUseCase, chartSettingsUseCase)
		}
	}

	/**
	 * Produces ChartSettings from a ChartSettingsStorage that is resolved anew through
	 * storageProvider on every invoke call.
	 */
	class ChartSettingsStorageProvider private constructor(private val storageProvider:
			Provider<ChartSettingsStorage>) : ProviderContracts.Provider<ChartSettings> {
		override fun invoke(): ChartSettings = create(storageProvider())

		companion object {
			@JvmStatic
			fun create(chartSettingsStorage: ChartSettingsStorage): ChartSettings =
					provideChartSettings(chartSettingsStorage)

			@JvmStatic
			fun createProvider(chartSettingsStorage: Provider<ChartSettingsStorage>):
					ProviderContracts.Provider<ChartSettings> =
					ChartSettingsStorageProvider(chartSettingsStorage)
		}
	}

	/**
	 * Needs no inputs, so one shared instance serves as its own provider; invoke and
	 * getCurrentAssetTab both return whatever connectionErrorStateMapper yields.
	 */
	object CurrentAssetTabProvider : ProviderContracts.Provider<ConnectionErrorStateMapper> {
		@JvmStatic
		fun getCurrentAssetTab(): ConnectionErrorStateMapper = connectionErrorStateMapper()

		@JvmStatic
		fun createProvider(): ProviderContracts.Provider<ConnectionErrorStateMapper> =
				CurrentAssetTabProvider

		override fun invoke(): ConnectionErrorStateMapper = getCurrentAssetTab()
	}

	/**
	 * On each invoke, resolves the navigation presenter before the legal documents use case, then
	 * builds the LegalDocumentsPresenter through provideLegalDocuments.
	 */
	class TabNavigationViewModelProvider private constructor(private val
			tabNavigationProvider: Provider<NavigationModule.MainNavigationPresenter>,
			private val
			legalDocumentsProvider: Provider<ExternalLegalDocumentsUseCase>) :
			ProviderContracts.Provider<LegalDocumentsPresenter> {
		override fun invoke(): LegalDocumentsPresenter =
				create(tabNavigationProvider(), legalDocumentsProvider())

		companion object {
			@JvmStatic
			fun create(tabNavigationController: NavigationModule.MainNavigationPresenter,
					externalLegalDocumentsUseCase: ExternalLegalDocumentsUseCase):
					LegalDocumentsPresenter = provideLegalDocuments(tabNavigationController,
					externalLegalDocumentsUseCase)

			@JvmStatic
			fun createProvider(tabNavigationController:
					Provider<NavigationModule.MainNavigationPresenter>,
					externalLegalDocumentsUseCase: Provider<ExternalLegalDocumentsUseCase>):
					ProviderContracts.Provider<LegalDocumentsPresenter> =
					TabNavigationViewModelProvider(tabNavigationController,
					externalLegalDocumentsUseCase)
		}
	}
}
