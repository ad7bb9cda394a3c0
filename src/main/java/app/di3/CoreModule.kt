/*
 * Supplies the coroutine setup: a DispatchersProvider feeds ScreenScope, and the result of its
 * createScope is what consumers inject.
 */
package app.di3

import dispatchers.DispatchersProvider
import app.stories.scope.ScreenScope
import dagger.Module
import dagger.Provides

@Module
object CoreModule {

    @Provides
    fun provideDispatchersProvider(): DispatchersProvider {
        return DispatchersProvider()
    }

    @Provides
    fun provideCoroutineScopeFactory(dispatchersProvider: DispatchersProvider): ScreenScope = ScreenScope(dispatchersProvider)

    /**
     * Unscoped, so every injection calls createScope again and gets its own result.
     */
    @Provides
    fun provideCoroutineScope(coroutineScopeFactory: ScreenScope) = coroutineScopeFactory.createScope()
}
