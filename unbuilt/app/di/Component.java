/*
 * Builds the object graph behind a PredictionScreenState. A static factory checks the config,
 * application context and coroutine scope, then creates a component. The component wires providers
 * in dependency order. The config yields a base URL, and the context yields a locale supplier and
 * a cache directory. Interceptors and the cache feed an HTTP client, and the base URL, client and
 * JSON converter feed a Retrofit instance. Two services obtained from Retrofit, plus the mappers,
 * config and scope, feed a repository that backs the StateSource returned by getState.
 */
package app.di;

import app.di.factory2.ActivityResultServiceFactory;
import app.di.factory2.AppAnalytics;
import app.di.factory2.CacheDirFactory;
import app.di.factory2.LocaleFactory;
import app.di.factory2.LoggingInterceptorFactory;
import app.di.factory2.OkHttpClientFactory;
import app.di.factory2.RetrofitFactory;
import app.di.factory2.RetrofitServiceFactory;
import app.di.factory2.ServiceClientFactory;
import app.di.factory2.ServiceFactory;
import app.di.factory2.ServiceModule;
import app.di.factory2.SettingsFormatter;
import app.di.factory2.StringFactory;
import app.network.headers.HeadersInterceptor;

import api.ActivityResultService;
import api.ApiService;

import CoroutineScopes.CoroutineScope;

import config.AuthConfigUseCase;

import data.Repository;
import data.RepositoryFactory;
import data.RequestMapperFactory;
import data.ResponseMapperFactory;

import inject.InstanceProvider;
import inject.MemoizedProvider;
import inject.PaymentsAvailabilityUseCase;
import inject.Provider;

import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Converter;
import retrofit2.Retrofit;

import state.StateSource;

import stateimpl.StateSourceImpl;
import stateimpl.StateSourceImplFactory;

import zendesk.core.android.internal.di.CoroutineDispatchersModule;
import zendesk.core.android.internal.di.KotlinxSerializationModule_ProvideJsonFactory;
import zendesk.core.ui.android.internal.local.LocaleProvider_Factory;

public final class Component {

    /**
     * Each call returns a new factory object; no component exists until create is called on it.
     */
    public static PredictionScreenState.Factory factory() {
        return new ComponentFactoryImpl();
    }

    private static final class ComponentFactoryImpl implements PredictionScreenState.Factory {
        @Override
        public PredictionScreenState create(AuthConfigUseCase config, android.content.Context appContext, CoroutineScope scope) {
            // All three arguments go through checkNotNull before any module object is constructed.
            PaymentsAvailabilityUseCase.checkNotNull(config);
            PaymentsAvailabilityUseCase.checkNotNull(appContext);
            PaymentsAvailabilityUseCase.checkNotNull(scope);
            // New module instances are created on every create call, so separate components never
            // share modules.
            return new ComponentImpl(new CoroutineDispatchersModule(), new AppAnalytics(), new ActivityResultServiceFactory(), new SettingsFormatter(), new ServiceModule(), config, appContext, scope);
        }
    }

    private static final class ComponentImpl implements PredictionScreenState {
        private final ComponentImpl self = this;

        Provider<String> baseUrlProvider;

        Provider<AuthConfigUseCase> configProvider;

        Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

        Provider<HeadersInterceptor> sessionStorageProvider;

        Provider<zendesk.core.ui.android.internal.local.LocaleProvider> localeSupplier;

        Provider<android.content.Context> contextProvider;

        Provider<java.io.File> cacheDirProvider;

        Provider<okhttp3.OkHttpClient> okHttpClientProvider;

        Provider<Converter.Factory> jsonProvider;

        Provider<ActivityResultService> retrofitServiceProvider;

        Provider<Retrofit> retrofitBuilderProvider;

        Provider<ApiService> apiServiceProvider;

        Provider<CoroutineScope> coroutineScopeProvider;

        Provider<Repository> httpClientBuilderProvider;

        Provider<StateSourceImpl> clientProvider;

        Provider<StateSource> serviceProvider;

        private final CoroutineDispatchersModule coroutineDispatchersModule;

        ComponentImpl(CoroutineDispatchersModule coroutineDispatchersModule, AppAnalytics appAnalytics, ActivityResultServiceFactory activityResultServiceFactory, SettingsFormatter settingsFormatter, ServiceModule serviceModule, AuthConfigUseCase config, android.content.Context appContext, CoroutineScope scope) {
            this.coroutineDispatchersModule = coroutineDispatchersModule;
            // Every provider field is assigned inside initialize, so the fields are only usable
            // after the constructor returns.
            initialize(coroutineDispatchersModule, appAnalytics, activityResultServiceFactory, settingsFormatter, serviceModule, config, appContext, scope);
        }

        // Builds the provider graph; shared instances are memoized.
        private void initialize(final CoroutineDispatchersModule coroutineDispatchersModule, final AppAnalytics appAnalytics, ActivityResultServiceFactory activityResultServiceFactory, final SettingsFormatter settingsFormatter, final ServiceModule serviceModule, final AuthConfigUseCase config, android.content.Context appContext, final CoroutineScope scope) {
            this.baseUrlProvider = MemoizedProvider.of(StringFactory.provideString(settingsFormatter, configProvider = InstanceProvider.create(config)));

            this.loggingInterceptorProvider = MemoizedProvider.of(LoggingInterceptorFactory.provideLoggingInterceptor(appAnalytics));

            this.sessionStorageProvider = MemoizedProvider.of(LocaleFactory.provideLocale(appAnalytics, localeSupplier = LocaleProvider_Factory.create(contextProvider = InstanceProvider.create(appContext))));
            this.cacheDirProvider = MemoizedProvider.of(CacheDirFactory.create(appAnalytics, contextProvider));

            // Java runs these assignments top to bottom, so the interceptor and cache-directory
            // providers must be assigned on the earlier lines before this client provider is built
            // from them.
            this.okHttpClientProvider = MemoizedProvider.of(OkHttpClientFactory.provideHttpClient(appAnalytics, loggingInterceptorProvider, sessionStorageProvider, cacheDirProvider));
            this.jsonProvider = MemoizedProvider.of(ServiceClientFactory.provideConfig(appAnalytics, KotlinxSerializationModule_ProvideJsonFactory.create()));

            // One Retrofit provider combines the base URL, the HTTP client and the JSON converter.
            // Both service providers below read from this same provider.
            this.retrofitBuilderProvider = MemoizedProvider.of(RetrofitFactory.provideRetrofit(appAnalytics, baseUrlProvider, okHttpClientProvider, jsonProvider));
            this.retrofitServiceProvider = MemoizedProvider.of(RetrofitServiceFactory.provideService(activityResultServiceFactory, retrofitBuilderProvider));
            this.apiServiceProvider = MemoizedProvider.of(ServiceFactory.provideService(serviceModule, retrofitBuilderProvider));

            // The scope passed to create is wrapped as a fixed instance and is not memoized.
            this.coroutineScopeProvider = InstanceProvider.create(scope);
            this.httpClientBuilderProvider = RepositoryFactory.create(retrofitServiceProvider, apiServiceProvider, RequestMapperFactory.create(), ResponseMapperFactory.create(), configProvider, coroutineScopeProvider);
            this.clientProvider = StateSourceImplFactory.create(httpClientBuilderProvider);
            this.serviceProvider = MemoizedProvider.of(clientProvider);
        }

        @Override
        public StateSource getState() {
            // The StateSource comes from the memoized provider rather than the raw StateSourceImpl
            // provider.
            return serviceProvider.get();
        }
    }
}
