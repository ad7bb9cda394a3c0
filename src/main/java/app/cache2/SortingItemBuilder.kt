/*
 * Turns CFD, DRT and BIN asset lists into sorting items. For each asset it works out whether the
 * asset is enabled for the account, whether its ric is among the favorites, and when the asset
 * next opens, along with a formatted version of that time. BIN items also need a VIP variant from
 * the status loader, and assets without one are left out. Each call is independent and keeps the
 * input order.
 */
package app.cache2

import app.asset.state.AssetOpenHoursFormatter
import app.assets.usecase.AssetAvailabilityChecker
import app.money.TradingSchedule
import app.trading.assets.AssetStatusLoader
import app.trading.assets.Asset
import app.trading.assets.BinAsset
import app.trading.assets.CfdAsset
import app.trading.assets.TradingAsset
import com.lorremex.trading.data.types.status.Status
import com.lorremex.trading.data.types.status.UserStatus
import java.time.LocalDateTime

/**
 * Builder of [BaseSortingItem]. Creates all data required for sorting.
 */
class SortingItemBuilder(
  private val assetScheduleHelper: TradingSchedule,
  private val assetsEnabledUseCase: AssetAvailabilityChecker,
  private val assetsByStatusesRepository: AssetStatusLoader,
  private val tradingStartTimeMapper: AssetOpenHoursFormatter
) {

  /**
   * Returns boolean that asset is enabled.
   */
  private fun isAssetEnabled(asset: Asset, account: String): Boolean {
    // The && stops early, so isTradable is not asked when the asset is unavailable for the
    // account.
    return assetsEnabledUseCase.isAvailable(
        asset, account
    ) && assetsEnabledUseCase.isTradable(asset)
  }

  /**
   * Creates sorting item and calculates trading time.
   */
  public fun createCfdSortingItems(
      cfdAssets: List<CfdAsset>,
      favoriteRics: List<String>,
      account: String,
      userStatus: UserStatus
  ): List<CfdAssetSortingItem> {
    // Produces exactly one item per asset; favoriteRics.contains scans the whole list once for
    // each asset.
    return cfdAssets.map {
      val nextOpenDateTime: LocalDateTime? = assetScheduleHelper.nextOpenDateTime(it.schedule)
      // When the schedule yields no next opening, the string stays null and the formatter is not
      // called.
      val openHoursFormat: String? = nextOpenDateTime?.let {
        tradingStartTimeMapper.formatOpenDateTime(it)
      }
      CfdAssetSortingItem(
          it, isAssetEnabled(it, account), favoriteRics.contains(it.ric),
          nextOpenDateTime, openHoursFormat, userStatus
      )
    }
  }

  public fun createDrtSortingItems(
      drtAssets: List<TradingAsset>,
      favoriteRics: List<String>,
      account: String,
      userStatus: UserStatus
  ): List<DrtAssetSortingItem> {
    // Same steps as the CFD variant, producing one item per asset in input order.
    return drtAssets.map {
      val nextOpenDateTime: LocalDateTime? = assetScheduleHelper.nextOpenDateTime(it.schedule)
      val openHoursFormat: String? = nextOpenDateTime?.let {
        tradingStartTimeMapper.formatOpenDateTime(it)
      }
      DrtAssetSortingItem(
          it, isAssetEnabled(it, account), favoriteRics.contains(it.ric),
          nextOpenDateTime, openHoursFormat, userStatus
      )
    }
  }

  /**
   * Creates BIN assets sortingItem.
   * Since BinAssetSortingItem contains Vip asset status we need to filter it.
   */
  public fun createBinSortingItems(
      binAssets: List<BinAsset>,
      favoriteRics: List<String>,
      account: String,
      userStatus: UserStatus
  ): List<BinAssetSortingItem> {
    // Read once and reused for every asset rather than fetched per asset.
    val statuses = assetsByStatusesRepository.assetByStatuses


    return binAssets.mapNotNull {
      // Uses the first status entry whose ric matches; any further matches are ignored.
      val ricStatuses = statuses.find { statuses -> statuses.ric == it.ric }
      // A missing status entry or a missing vip entry drops the asset, so the result can be
      // shorter than binAssets.
      val vipAsset = ricStatuses?.getAssetByStatuses()?.get(Status.Name.vip)
          ?: return@mapNotNull null
      val nextOpenDateTime: LocalDateTime? = assetScheduleHelper.nextOpenDateTime(it.schedule)
      val openHoursFormat: String? = nextOpenDateTime?.let {
        tradingStartTimeMapper.formatOpenDateTime(it)
      }
      BinAssetSortingItem(
          asset = it, isAvailable = isAssetEnabled(it, account), isFavorite = favoriteRics.contains(it.ric),
          tradingStartTime = nextOpenDateTime, tradingStartTimeString = openHoursFormat,
          userStatus = userStatus, account = account, vipAsset = vipAsset
      )
    }
  }
}
