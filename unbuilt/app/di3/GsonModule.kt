/*
 * Builds Gson instances, each with its own set of registered type adapters, and hands them out
 * through provider objects that the dependency graph calls. There are four setups: a general
 * converter with date, Phoenix response, coupon event and time-interval adapters; a marathon Gson
 * with a fixed date format; a cashier Gson with many response deserializers; and a converter that
 * handles dates only. Nothing here caches a result, so each provider call builds a new Gson.
 * Providers that hold a supplier resolve it inside invoke, so the error flow or Gson is fetched
 * when a converter is asked for, not when the provider is made.
 */
package app.di3

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.lorremex.trading.data.converters.GsonJsonConverter
import com.lorremex.trading.data.converters.JsonConverter
import com.lorremex.trading.data.deserializers.ActivationStatusResponseDeserializer
import com.lorremex.trading.data.deserializers.CashierCouponDeserializer
import com.lorremex.trading.data.deserializers.CountryDeserializer
import com.lorremex.trading.data.deserializers.CouponDeserializer
import com.lorremex.trading.data.deserializers.DateDeserializer
import com.lorremex.trading.data.deserializers.MarathonLootboxPrizeTypeAdapter
import com.lorremex.trading.data.deserializers.MarathonOpenedLootboxDeserializer
import com.lorremex.trading.data.deserializers.PaymentCountryDeserializer
import com.lorremex.trading.data.deserializers.PhoenixCouponDeserializer
import com.lorremex.trading.data.deserializers.PhoenixServiceDataDeserializer
import com.lorremex.trading.data.deserializers.TimeIntervalsDeserializer
import com.lorremex.trading.data.deserializers.TransactionDeserializer
import com.lorremex.trading.data.rest.api.response.Coupon
import com.lorremex.trading.data.rest.api.response.PaymentCountry
import com.lorremex.trading.data.types.CashierCouponData
import com.lorremex.trading.data.types.Country
import com.lorremex.trading.data.types.Transaction
import com.lorremex.trading.data.types.cyraZo.ActivationStatusResponse
import com.lorremex.trading.data.types.marathon.MarathonLootbox
import com.lorremex.trading.data.types.marathon.MarathonOpenedLootbox
import com.lorremex.trading.data.websockets.phoenix.response.BasePhoenixResponse
import com.lorremex.trading.data.websockets.phoenix.response.CouponPhoenixEvent
import app.common.ChromeCustomTabModule
import app.converter.ConverterFactory
import app.core.functional.ProviderContracts
import app.di3.Injections
import app.money.TimeIntervals

import java.util.Date

import kotlin.jvm.JvmStatic

object GsonModule {

    /**
     * Wraps the Gson in GsonJsonConverter together with the error flow. Types with no adapter here
     * fall back to Gson's reflective field mapping.
     */
    fun createJsonConverter(dataConversionExceptionRepository: ChromeCustomTabModule.ErrorFlow): JsonConverter {
        // registerTypeAdapter matches only the exact class given, so subclasses of
        // BasePhoenixResponse or CouponPhoenixEvent do not pick up these deserializers.
        val gson = GsonBuilder()
            .registerTypeAdapter(Date::class.java, DateDeserializer())
            .registerTypeAdapter(BasePhoenixResponse::class.java, PhoenixServiceDataDeserializer())
            .registerTypeAdapter(CouponPhoenixEvent::class.java, PhoenixCouponDeserializer())
            .registerTypeAdapter(TimeIntervals::class.java, TimeIntervalsDeserializer())
            .create()
        return GsonJsonConverter(gson, dataConversionExceptionRepository)
    }

    /**
     * The private constructor means instances come only from create, which stores the supplier
     * without resolving it.
     */
    class JsonConverterProvider private constructor(
        private val supplier: Injections.InjectedValue<ChromeCustomTabModule.ErrorFlow>
    ) : ProviderContracts.Provider<JsonConverter> {

        companion object {
            @JvmStatic
            fun provide(dataConversionExceptionRepository: ChromeCustomTabModule.ErrorFlow): JsonConverter {
                return createJsonConverter(dataConversionExceptionRepository)
            }

            @JvmStatic
            fun create(dataConversionExceptionRepository: Injections.InjectedValue<ChromeCustomTabModule.ErrorFlow>): ProviderContracts.Provider<JsonConverter> {
                return JsonConverterProvider(dataConversionExceptionRepository)
            }
        }

        /**
         * Resolves the supplier and builds a new Gson on every call, so two calls return two
         * separate converters.
         */
        override fun invoke(): JsonConverter {
            return provide(supplier.invoke())
        }
    }

    /**
     * A singleton provider: create returns this same object, but each invoke still builds a new
     * marathon Gson.
     */
    object GsonProvider : ProviderContracts.Provider<Gson> {

        @JvmStatic
        fun provideGson(): Gson {
            return createMarathonGson()
        }

        @JvmStatic
        fun create(): ProviderContracts.Provider<Gson> {
            return this
        }

        override fun invoke(): Gson {
            return provideGson()
        }
    }

    /**
     * Gson puts adapters registered by the caller ahead of the date adapter that setDateFormat
     * adds, so reading a Date goes through this DateDeserializer, which gets its own pattern list.
     */
    fun createMarathonGson(): Gson {
        return GsonBuilder()
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'")
            .registerTypeAdapter(Date::class.java, DateDeserializer(listOf("MMM d, yyyy HH:mm:ss")))
            .registerTypeAdapter(TimeIntervals::class.java, TimeIntervalsDeserializer())
            .registerTypeAdapter(MarathonLootbox.Prize::class.java, MarathonLootboxPrizeTypeAdapter())
            .create()
    }

    /**
     * Has the widest adapter set. It also registers the marathon prize and opened-lootbox
     * adapters, so marathon payloads parse here too. Its DateDeserializer gets no pattern list,
     * unlike the marathon one.
     */
    fun createCashierGson(): Gson {
        return GsonBuilder()
            .registerTypeAdapter(Country::class.java, CountryDeserializer())
            .registerTypeAdapter(Date::class.java, DateDeserializer())
            .registerTypeAdapter(TimeIntervals::class.java, TimeIntervalsDeserializer())
            .registerTypeAdapter(Transaction::class.java, TransactionDeserializer())
            .registerTypeAdapter(Coupon::class.java, CouponDeserializer())
            .registerTypeAdapter(CashierCouponData::class.java, CashierCouponDeserializer())
            .registerTypeAdapter(PaymentCountry::class.java, PaymentCountryDeserializer())
            .registerTypeAdapter(MarathonLootbox.Prize::class.java, MarathonLootboxPrizeTypeAdapter())
            .registerTypeAdapter(MarathonOpenedLootbox::class.java, MarathonOpenedLootboxDeserializer())
            .registerTypeAdapter(ActivationStatusResponse::class.java, ActivationStatusResponseDeserializer())
            .create()
    }

    /**
     * Same shape as GsonProvider: one shared provider object, a new cashier Gson on each invoke.
     */
    object CashierGsonProvider : ProviderContracts.Provider<Gson> {

        @JvmStatic
        fun provideGson(): Gson {
            return createCashierGson()
        }

        @JvmStatic
        fun create(): ProviderContracts.Provider<Gson> {
            return this
        }

        override fun invoke(): Gson {
            return provideGson()
        }
    }

    /**
     * Mirrors JsonConverterProvider but hands out the date-only converter, so both providers share
     * the same error-flow supplier type.
     */
    class DateConverterProvider private constructor(
        private val supplier: Injections.InjectedValue<ChromeCustomTabModule.ErrorFlow>
    ) : ProviderContracts.Provider<JsonConverter> {

        companion object {
            @JvmStatic
            fun provide(dataConversionExceptionRepository: ChromeCustomTabModule.ErrorFlow): JsonConverter {
                return createDateConverter(dataConversionExceptionRepository)
            }

            @JvmStatic
            fun create(dataConversionExceptionRepository: Injections.InjectedValue<ChromeCustomTabModule.ErrorFlow>): ProviderContracts.Provider<JsonConverter> {
                return DateConverterProvider(dataConversionExceptionRepository)
            }
        }

        /**
         * The supplier is resolved again on each call, as in JsonConverterProvider.
         */
        override fun invoke(): JsonConverter {
            return provide(supplier.invoke())
        }
    }

    /**
     * Only Date has a custom adapter here. Phoenix responses and TimeIntervals go through Gson's
     * defaults when this converter reads them.
     */
    fun createDateConverter(dataConversionExceptionRepository: ChromeCustomTabModule.ErrorFlow): JsonConverter {
        val gson = GsonBuilder()
            .registerTypeAdapter(Date::class.java, DateDeserializer())
            .create()
        return GsonJsonConverter(gson, dataConversionExceptionRepository)
    }

    /**
     * Which Gson the factory gets depends on what the injected supplier is bound to; this class
     * does not choose between the marathon and cashier setups.
     */
    class GsonConverterFactoryProvider private constructor(
        private val supplier: Injections.InjectedValue<Gson>
    ) : ProviderContracts.Provider<ConverterFactory> {

        companion object {
            @JvmStatic
            fun provide(gson: Gson): ConverterFactory {
                return createConverterFactory(gson)
            }

            @JvmStatic
            fun create(gson: Injections.InjectedValue<Gson>): ProviderContracts.Provider<ConverterFactory> {
                return GsonConverterFactoryProvider(gson)
            }
        }

        /**
         * Resolves the Gson supplier on each call and wraps the result in a new ConverterFactory.
         */
        override fun invoke(): ConverterFactory {
            return provide(supplier.invoke())
        }
    }

    /**
     * Passes the Gson straight to ConverterFactory.create with no further setup.
     */
    fun createConverterFactory(gson: Gson): ConverterFactory {
        return ConverterFactory.create(gson)
    }
}
