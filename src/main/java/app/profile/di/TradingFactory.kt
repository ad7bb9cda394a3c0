/*
 * Builds the profile status screen's analytics tracker, perk lookup and page mappers. Plain
 * factory functions construct each object. For each type there is a Provider that calls its
 * dependency providers on every invoke and passes the results to the matching factory function.
 * Providers with inputs keep them as Provider fields and can be built only through their companion
 * create, because their constructors are private. Providers with no inputs are singleton objects
 * whose create returns themselves.
 */
package app.profile.di

import android.content.Context
import app.core.functional.Provider
import app.datetime.DateFormatter
import app.money.MoneyFormatter
import app.status.mapper.CashbackPerks
import app.status.mapper.ProfileStatusMapper
import app.status.mapper.StatusPageMapper
import app.status.mapper.StatusSectionMapper
import state.ProfileStatusUiStateMapper
import com.lorremex.trading.common.analitycs.AnalyticsEventSender
import com.lorremex.trading.common.analitycs.ProfileStatusAnalyticsImpl as ProfileStatusAnalytics

/**
 * Each factory function builds a new instance on every call. Nothing here caches, so any sharing
 * depends on how the callers' Provider instances are scoped.
 */
object TradingFactory {
    /**
     * ProfileStatusAnalytics is an import alias for ProfileStatusAnalyticsImpl, so this returns
     * the concrete implementation wrapping the given sender.
     */
    fun createUserEventTracker(userEventCatcher: AnalyticsEventSender): ProfileStatusAnalytics {
        return ProfileStatusAnalytics(userEventCatcher)
    }

    fun createCashbackPerks(context: Context): CashbackPerks {
        return CashbackPerks(context)
    }

    fun createStatusTabsMapper(): ProfileStatusMapper {
        return ProfileStatusMapper()
    }

    /**
     * Callers need a StatusSectionMapper first, for example from createStatusSectionMapper. The
     * three arguments reach the constructor in the same order.
     */
    fun createStatusPanel(
        moneyFormatter: MoneyFormatter,
        statusTabsMapper: ProfileStatusMapper,
        statusSectionMapper: StatusSectionMapper
    ): StatusPageMapper {
        return StatusPageMapper(moneyFormatter, statusTabsMapper, statusSectionMapper)
    }

    fun createStatusSectionMapper(
        dateFormatter: DateFormatter,
        statusInfoMapper: CashbackPerks
    ): StatusSectionMapper {
        return StatusSectionMapper(dateFormatter, statusInfoMapper)
    }

    fun createProfileStatusUiStateMapper(): ProfileStatusUiStateMapper {
        return ProfileStatusUiStateMapper()
    }

    class UserEventTrackerProvider private constructor(private val userEventCatcherProvider: Provider<AnalyticsEventSender>) :
        Provider<ProfileStatusAnalytics> {
        /**
         * The sender provider is asked for a value on every call, so whether trackers share one
         * sender depends on how that provider is scoped.
         */
        override fun invoke(): ProfileStatusAnalytics {
            return createUserEventTracker(
                userEventCatcherProvider.invoke()
            )
        }

        companion object {
            @JvmStatic
            fun create(userEventCatcher: Provider<AnalyticsEventSender>): Provider<ProfileStatusAnalytics> {
                return UserEventTrackerProvider(userEventCatcher)
            }

            @JvmStatic
            fun createUserEventTracker(userEventCatcher: AnalyticsEventSender): ProfileStatusAnalytics {
                // This is qualified with TradingFactory because an unqualified call here would
                // resolve to this companion function itself and recurse without end.
                return TradingFactory.createUserEventTracker(userEventCatcher)
            }
        }
    }

    /**
     * Provides CashbackPerks, not a Context. Each invoke reads a Context from the wrapped provider
     * and passes it to the factory.
     */
    class ContextProvider private constructor(private val contextProvider: Provider<Context>) :
        Provider<CashbackPerks> {
        override fun invoke(): CashbackPerks {
            return createStatusInfoMapper(
                contextProvider.invoke()
            )
        }

        companion object {
            @JvmStatic
            fun create(context: Provider<Context>): Provider<CashbackPerks> {
                return ContextProvider(context)
            }

            @JvmStatic
            fun createStatusInfoMapper(context: Context): CashbackPerks {
                // Its name differs from the companion's own function, so this unqualified call
                // reaches TradingFactory.createCashbackPerks without recursion.
                return createCashbackPerks(context)
            }
        }
    }

    /**
     * A stateless singleton provider. invoke goes through the member createStatusTabsMapper, and
     * create returns this object, so every caller shares the provider but still gets a new mapper
     * per invoke.
     */
    object StatusTabsProvider : Provider<ProfileStatusMapper> {
        override fun invoke(): ProfileStatusMapper {
            return createStatusTabsMapper()
        }

        @JvmStatic
        fun createStatusTabsMapper(): ProfileStatusMapper {
            // This is qualified because, unqualified, it would resolve to this member and call
            // itself.
            return TradingFactory.createStatusTabsMapper()
        }

        @JvmStatic
        fun create(): Provider<ProfileStatusMapper> {
            return this
        }
    }

    class StatusSectionProvider private constructor(
        private val dateFormatterProvider: Provider<DateFormatter>,
        private val statusInfoMapperProvider: Provider<CashbackPerks>
    ) :
        Provider<StatusSectionMapper> {
        /**
         * The date formatter is resolved before the perks provider, matching the parameter order
         * of the section mapper factory.
         */
        override fun invoke(): StatusSectionMapper {
            return createStatusSectionMapper(
                dateFormatterProvider.invoke(),
                statusInfoMapperProvider.invoke()
            )
        }

        companion object {
            @JvmStatic
            fun create(
                dateFormatter: Provider<DateFormatter>,
                statusInfoMapper: Provider<CashbackPerks>
            ): Provider<StatusSectionMapper> {
                return StatusSectionProvider(dateFormatter, statusInfoMapper)
            }

            @JvmStatic
            fun createStatusSectionMapper(
                dateFormatter: DateFormatter,
                statusInfoMapper: CashbackPerks
            ): StatusSectionMapper {
                // This is qualified so it reaches the outer factory instead of recursing into this
                // companion function.
                return TradingFactory.createStatusSectionMapper(dateFormatter, statusInfoMapper)
            }
        }
    }

    class StatusPanelProvider private constructor(
        private val moneyFormatterProvider: Provider<MoneyFormatter>,
        private val statusTabsMapperProvider: Provider<ProfileStatusMapper>,
        private val statusSectionMapperProvider: Provider<StatusSectionMapper>
    ) : Provider<StatusPageMapper> {
        /**
         * Each invoke pulls all three dependencies in argument order. Unless the injected
         * providers cache, no formatter or mapper is reused between two panels.
         */
        override fun invoke(): StatusPageMapper {
            return createStatusPanel(
                moneyFormatterProvider.invoke(),
                statusTabsMapperProvider.invoke(),
                statusSectionMapperProvider.invoke()
            )
        }

        companion object {
            @JvmStatic
            fun create(
                moneyFormatter: Provider<MoneyFormatter>,
                statusTabsMapper: Provider<ProfileStatusMapper>,
                statusSectionMapper: Provider<StatusSectionMapper>
            ): Provider<StatusPageMapper> {
                return StatusPanelProvider(
                    moneyFormatter,
                    statusTabsMapper,
                    statusSectionMapper
                )
            }

            @JvmStatic
            fun createStatusPanel(
                moneyFormatter: MoneyFormatter,
                statusTabsMapper: ProfileStatusMapper,
                statusSectionMapper: StatusSectionMapper
            ): StatusPageMapper {
                return TradingFactory.createStatusPanel(moneyFormatter, statusTabsMapper, statusSectionMapper)
            }
        }
    }

    /**
     * A singleton like StatusTabsProvider. invoke goes through createSession, which reaches the
     * outer createProfileStatusUiStateMapper unqualified because the names differ.
     */
    object ProfileStatusUiStateProvider : Provider<ProfileStatusUiStateMapper> {
        @JvmStatic
        fun createSession(): ProfileStatusUiStateMapper {
            return createProfileStatusUiStateMapper()
        }

        @JvmStatic
        fun create(): Provider<ProfileStatusUiStateMapper> {
            return this
        }

        override fun invoke(): ProfileStatusUiStateMapper {
            return createSession()
        }
    }
}
