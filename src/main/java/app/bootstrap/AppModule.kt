/*
 * Dagger module installed in the Hilt singleton component that tells the graph how to build the
 * startup coordinator and its helpers. The SyncTask, UserDataMigrationUseCase and DefaultTimeout
 * made here feed provideAppInitializer, so Dagger resolves them before the coordinator. No
 * provider carries a scope annotation, so each injection site gets a new instance.
 */
package app.bootstrap

import kotlinx.coroutines.CoroutineScope
import app.activator.ActivatorRouter
import app.assets.PushTokenRegistrar
import app.common.PreferencesMigration
import app.config.RemoteConfigStorage
import app.connection.state.AppInitializer
import app.connection.state.CoreSessionCoordinator
import app.connection.state.RequestLogTracker
import app.connection.state.UserDataMigrationUseCase
import app.cookies.RemoteConfigRefresher
import app.datastore.StoragesRepository
import app.logo.DefaultTimeout
import app.logo.SystemClock2
import app.profile2.PredictionScreenState
import app.remoteconfig.RemoteConfig
import app.remoteconfig.RemoteConfigRepository
import auth.keystore.TokenRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import network.ModuleHolder as NetworkStateRepository
import SeltaRia.SplashStep
import preferences.migration.PreferencesMigrator
import remoteconfig.sync.SyncTask
import remoteconfig.sync.RemoteConfigSyncTask
import restrictions.FeatureRestrictionsObserver

/**
 * As an object, the module needs no instance, so Dagger calls these functions directly.
 */
@Module
@InstallIn(SingletonComponent::class)
object AppModule {
  /**
   * The return type is inferred, so the binding is CoreSessionCoordinator itself, not the
   * AppInitializer taken as coreAsyncLoader. Arguments are passed by position, so their order must
   * match the constructor.
   */
  @Provides
  fun provideAppInitializer(
    bootLimiter: DefaultTimeout,
    authManager: PredictionScreenState,
    scope: CoroutineScope,
    apiServicesInitializer: RemoteConfigRefresher,
    coreAsyncLoader: AppInitializer,
    networkStateRepository: NetworkStateRepository,
    firebaseTokenManager: PushTokenRegistrar,
    coreInitBarrier: SyncTask,
    abTestEntryPointObserver: ActivatorRouter,
    userDataMigrationUseCase: UserDataMigrationUseCase,
    resetters: Set<SplashStep>,
    featureRestrictionsObserver: FeatureRestrictionsObserver
  ) = CoreSessionCoordinator(bootLimiter,authManager,scope,apiServicesInitializer,coreAsyncLoader,networkStateRepository,firebaseTokenManager,coreInitBarrier,abTestEntryPointObserver,userDataMigrationUseCase,resetters,featureRestrictionsObserver)

  /**
   * Anything that asks for SyncTask receives a RemoteConfigSyncTask built on the injected
   * RemoteConfig.
   */
  @Provides
  fun provideCoreInitBarrier(remoteConfigLoader: RemoteConfig): SyncTask =
      RemoteConfigSyncTask(
          remoteConfigLoader = remoteConfigLoader,
      )

  /**
   * Arguments are passed by position, so reordering the constructor's parameters would need the
   * same reordering here.
   */
  @Provides
  fun provideUserDataMigrationUseCase(
    migrationPrefs: PreferencesMigration,
    preferencesRepository: PreferencesMigrator,
    storagesRepository: StoragesRepository,
    keyStoreRepository: TokenRepository
  ) = UserDataMigrationUseCase(migrationPrefs,preferencesRepository,storagesRepository,keyStoreRepository)

  /**
   * Takes no dependencies and is unscoped, so the coordinator gets its own fresh DefaultTimeout.
   */
  @Provides
  fun provideBootLimiter(): DefaultTimeout = DefaultTimeout()

  /**
   * Named arguments keep this call correct even if the constructor's parameter order changes.
   */
  @Provides
  fun provideRemoteConfigRepository(remoteConfigLoader: RemoteConfig , remoteConfigStorage:
      RemoteConfigStorage,): RemoteConfigRepository =
      RemoteConfigRepository(
          remoteConfigLoader = remoteConfigLoader,
          remoteConfigStorage = remoteConfigStorage,
      )

  /**
   * The tracker's clock comes from whatever binding the graph holds for SystemClock2.
   */
  @Provides
  fun provideRequestLogs(systemTimeProvider: SystemClock2): RequestLogTracker {
    return RequestLogTracker(systemTimeProvider)
  }
}
