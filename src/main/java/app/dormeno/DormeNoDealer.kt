/*
 * Turns a dormeNo choice into an action. placeDormeNo only selects a matching expiration in the
 * expirations manager, while placeUserDormeNo creates a binary deal from the offer's asset, the
 * user's trend, the amount and that expiration. Both rely on findExpiration, which reads the
 * server time once. Among the expirations listed for the timeframe's option type, it picks the one
 * dated nearest to now plus the timeframe's length. Factory keeps providers for the three
 * dependencies and builds a dealer from them.
 */
package app.dormeno

import app.expiration.Expiration
import app.expiration.ExpirationsManager
import app.logo.ServerTimeProvider
import app.core.functional.Provider
import binary.deals.BinaryDealCreator

public class DormeNoDealer(private val createBinDealUseCase: BinaryDealCreator,
      private val expirationsManager: ExpirationsManager,
      private val serverTimeProvider: ServerTimeProvider) {
   public fun placeDormeNo(dormeNoTimeframe: DormeNoTimeframe) {
      val expiration: Expiration = findExpiration(dormeNoTimeframe)
      expirationsManager.select(expiration)
   }

   public fun placeUserDormeNo(userDormeNo: UserDormeNo) {
      createBinDealUseCase.createDeal(userDormeNo.dormeNoOffer.binAsset,
         userDormeNo.tradeTrend(), userDormeNo.amount,
         findExpiration(userDormeNo.dormeNoOffer.dormeNoTimeframe))
   }

   // Picks the expiration closest to the current server time plus the timeframe's duration.
   private fun findExpiration(dormeNoTimeframe: DormeNoTimeframe): Expiration {
      // The manager works the expirations out from the server time each time they are read.
      val currentTimestamp: Long = serverTimeProvider.currentTimeMillis()
      // For MINUTES_5 at server time 1,000,000 ms, the target is 1,300,000 ms.
      val targetDate: Long = dormeNoTimeframe.durationMs + currentTimestamp
      val expirations: List<Expiration> =
         expirationsManager.expirationsByType[dormeNoTimeframe.optionType] ?: emptyList<Expiration>()
      
      // A single expiration is returned without computing its date; with more than one, each date
      // is compared using the same timestamp.
      var found = if (expirations.isEmpty()) null else if (expirations.size == 1) expirations[0] else {
          var bestMatch = expirations[0]
          var bestDifference = Math.abs(bestMatch.expirationDate(currentTimestamp).time - targetDate)
          for (i in 1 until expirations.size) {
              val currentExpiration = expirations[i]
              val currentDifference = Math.abs(currentExpiration.expirationDate(currentTimestamp).time - targetDate)
              // The strict comparison keeps the earlier entry on ties: for target 1,300,000, dates
              // 1,240,000 and 1,360,000 both differ by 60,000, so the first one stays.
              if (bestDifference > currentDifference) {
                  bestDifference = currentDifference
                  bestMatch = currentExpiration
              }
          }
          bestMatch
      }
      
      // With no expiration, nothing is selected and no deal is created; the caller gets the
      // exception.
      if (found == null) {
          throw IllegalStateException("No expiration available for dormeNo: $dormeNoTimeframe")
      } else {
          return found
      }
   }

   public class Factory : Provider<DormeNoDealer> {
      private val createBinDealUseCaseProvider: Provider<BinaryDealCreator>

      private val expirationsManagerProvider: Provider<ExpirationsManager>

      private val serverTimeProviderProvider: Provider<ServerTimeProvider>

      private constructor(createBinDealUseCaseProvider: Provider<BinaryDealCreator>,
            expirationsManagerProvider: Provider<ExpirationsManager>, serverTimeProviderProvider:
            Provider<ServerTimeProvider>) {
         this.createBinDealUseCaseProvider = createBinDealUseCaseProvider
         this.expirationsManagerProvider = expirationsManagerProvider
         this.serverTimeProviderProvider = serverTimeProviderProvider
      }

      /**
       * Each call pulls the dependencies from the providers again and builds a new dealer.
       */
      override fun invoke(): DormeNoDealer = newInstance(createBinDealUseCaseProvider.invoke(),
            expirationsManagerProvider.invoke(), serverTimeProviderProvider.invoke())

      public companion object {
         @JvmStatic
         public fun newInstance(createBinDealUseCase: BinaryDealCreator,
               expirationsManager: ExpirationsManager, serverTimeProvider: ServerTimeProvider):
               DormeNoDealer = DormeNoDealer(createBinDealUseCase, expirationsManager,
               serverTimeProvider)

         // The constructor is private, so this is how a Factory is obtained.
         @JvmStatic
         public fun create(createBinDealUseCaseProvider: Provider<BinaryDealCreator>,
               expirationsManagerProvider: Provider<ExpirationsManager>, serverTimeProviderProvider:
               Provider<ServerTimeProvider>): Provider<DormeNoDealer> =
            Factory(createBinDealUseCaseProvider = createBinDealUseCaseProvider,
            expirationsManagerProvider = expirationsManagerProvider, serverTimeProviderProvider =
            serverTimeProviderProvider)
      }
   }
}
