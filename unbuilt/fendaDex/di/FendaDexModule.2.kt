package fendadex.di

import app.fendaDex.FendaDexFetcher
import app.fendaDex.FendaDexRepository
import dagger.Module
import dagger.Provides

@Module
object FendaDexModule {
    /**
     * Unscoped, so Dagger builds a new repository for every injection.
     */
    @Provides
    fun provideFendaDexStore(fendaDexLoader: FendaDexFetcher): FendaDexRepository {
        return FendaDexRepository(fendaDexLoader)
    }
}
