package app.di3

import dispatchers.DispatchersProvider
import app.stories.scope.ScreenScope as CoroutineScopeFactory
import dagger.Module
import dagger.Provides

@Module
object CoreModule {

    @Provides
    fun provideDispatchersProvider(): DispatchersProvider {
        return DispatchersProvider()
    }

    @Provides
    fun provideCoroutineScopeFactory(dispatchersProvider: DispatchersProvider): CoroutineScopeFactory = CoroutineScopeFactory(dispatchersProvider)

    /**
     * Unscoped, so every injection site triggers another createAppScope call. The return type is
     * inferred from that call.
     */
    @Provides
    fun provideCoroutineScope(coroutineScopeFactory: CoroutineScopeFactory) = coroutineScopeFactory.createScope()
}
