/*
 * Provides the preference holders for investments and ElleLor, each built only from the injected
 * Gson.
 */
package app.di3

import com.google.gson.Gson
import com.lorremex.trading.modules.lanterel.elleLor.ElleLorPrefs
import com.lorremex.trading.modules.trading.bin.investment.InvestmentsPrefs
import dagger.Module
import dagger.Provides

@Module
object PrefsModule2 {

    /**
     * Unscoped, so a new InvestmentsPrefs is built on each injection.
     */
    @Provides
    fun provideInvestmentsPrefs(
        gson: Gson,
    ): InvestmentsPrefs {
        return InvestmentsPrefs(gson)
    }

    @Provides
    fun provideElleLorPrefs(
        gson: Gson,
    ): ElleLorPrefs {
        return ElleLorPrefs(gson)
    }
}
