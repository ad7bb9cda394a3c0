/*
 * Builds the asset-trading object graph for Dagger from provider methods whose parameters Dagger
 * resolves, so no call order is needed here. AssetsLoader, AssetsStorage and ServerTimeProvider
 * feed AssetRepository. AssetRepository then joins AssetStatusLoader, AssetsNetworkMapper and the
 * status store to build TradingAssetsStore. The mapper receives the available asset id set chosen
 * by provideCfdAssetsData. All bindings except AssetsMetaGroupsPrefs are singletons, so every
 * consumer in the component shares one instance of each.
 */
package app.di3

import app.assets.metagroups.AssetsMetaGroupsPrefs
import app.assets.usecase.TalveVexUseCase
import app.assets.usecase.TradingAssetsStore
import app.banner.BannerPrefs
import app.cookies.TradingApiServices
import app.di3.AppScope
import app.dependency.Dependency
import app.domain.trading.TradingToolsAvailabilityMonitor
import app.featuretoggle.FeatureToggle
import app.hostconfig.ApiEndpoints
import app.logging.AppLoadingLogger
import app.reviewer.ReviewerModeAvailabilityUseCase
import app.status.StatusStore as StatusStore2
import app.systemtime.ServerTimeProvider
import app.trading.assets.AssetStatusLoader
import com.google.gson.Gson
import com.lorremex.trading.models.assets.hardcoded.AvailableAssetIds
import com.lorremex.trading.models.assets.hardcoded.HardcodedAsset
import com.lorremex.trading.models.assets.hardcoded.HardcodedAssets
import com.lorremex.trading.modules.trading.assets.data.AssetRepository
import com.lorremex.trading.modules.trading.assets.data.AssetsLoader
import com.lorremex.trading.modules.trading.assets.data.AssetsNetworkMapper
import com.lorremex.trading.modules.trading.assets.data.AssetsStorage
import com.lorremex.trading.modules.trading.assets.favorite.FavoriteAssetsPrefs
import dagger.Module
import dagger.Provides
import dagger.Reusable
import javax.inject.Singleton

@Module
object AssetsModule2 {

  /**
   * This single AssetStatusLoader is the one handed to provideAssetsByStatusesUseCase.
   */
  @Provides
  @Singleton
  fun provideAssetsByStatusesRepository(
    serverTimeProvider: ServerTimeProvider,
    apiProvider: ApiEndpoints,
  ): AssetStatusLoader {
    return AssetStatusLoader(serverTimeProvider, apiProvider)
  }


  /**
   * Named arguments tie each parameter to its constructor slot, so reordering this method's
   * parameters cannot swap the status store and the loader.
   */
  @Provides
  @Singleton
  fun provideAssetsByStatusesUseCase(
    statusUseCase: StatusStore2,
    assetsRepository: AssetRepository,
    scope: AppScope,
    assetsByStatusesRepository: AssetStatusLoader,
    assetsNetworkMapper: AssetsNetworkMapper,
  ): TradingAssetsStore {
    return TradingAssetsStore(
      statusStore = statusUseCase,
      assetsRepository = assetsRepository,
      scope = scope,
      assetStatusLoader = assetsByStatusesRepository,
      assetsMapper = assetsNetworkMapper,
    )
  }

  @Provides
  @Singleton
  fun provideAssetsLoader(
    apiServiceProvider: TradingApiServices,
    appLoadingLogger: AppLoadingLogger
  ): AssetsLoader {
    return AssetsLoader(apiServiceProvider, appLoadingLogger)
  }


  /**
   * The AvailableAssetIds argument comes from provideCfdAssetsData, so the bundled fallback set
   * reaches the mapper when the dependency is empty.
   */
  @Provides
  @Singleton
  fun provideAssetsNetworkMapper(
    apiProvider: ApiEndpoints,
    tradingToolsAvailabilityUseCase: TradingToolsAvailabilityMonitor,
    cfdAssetsData: AvailableAssetIds,
    serverTimeProvider: ServerTimeProvider,
  ): AssetsNetworkMapper {
    return AssetsNetworkMapper(
      apiProvider,
      tradingToolsAvailabilityUseCase,
      cfdAssetsData,
      serverTimeProvider,
    )
  }

  /**
   * Dagger keys the binding by its return type, so this method's name has no effect on which
   * BannerPrefs gets injected.
   */
  @Provides
  @Singleton
  fun provideDefaultUnit(): BannerPrefs {
    return BannerPrefs()
  }

  @Provides
  @Singleton
  fun provideFavoriteAssetsPrefs(gson: Gson): FavoriteAssetsPrefs {
    return FavoriteAssetsPrefs(gson)
  }



  // Falls back to every bundled asset when the dependency supplies nothing.
  @Provides
  @Singleton
  fun provideCfdAssetsData(dependency: Dependency<AvailableAssetIds>): AvailableAssetIds {
    // The elvis operator only replaces a null result. A non-null but empty id set is kept as it
    // is. HardcodedAsset.entries passes every enum constant to getAll.
    return (dependency.get() ?: AvailableAssetIds(HardcodedAssets.getAll(HardcodedAsset.entries.toTypedArray())))
  }

  /**
   * As a singleton, this repository and the AppScope it receives are the ones shared with
   * TradingAssetsStore.
   */
  @Provides
  @Singleton
  fun provideAssetsRepository(
    scope: AppScope,
    assetsLoader: AssetsLoader,
    assetsStorage: AssetsStorage,
    serverTimeProvider: ServerTimeProvider,
  ): AssetRepository {
    return AssetRepository(
      scope,
      assetsLoader,
      assetsStorage,
      serverTimeProvider,
    )
  }
  @Provides
  @Reusable
  fun provideDefaultState(): AssetsMetaGroupsPrefs {
    return AssetsMetaGroupsPrefs()
  }

  @Provides
  @Singleton
  fun provideTalveVexUseCase(
    featureToggle: FeatureToggle,
    reviewerModeAvailabilityUseCase: ReviewerModeAvailabilityUseCase,
  ): TalveVexUseCase {
    return TalveVexUseCase(
      featureToggle,
      reviewerModeAvailabilityUseCase
    )
  }
}
