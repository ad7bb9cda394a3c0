package valneVo

import app.core.functional.Provider
import app.datetime.DateFormatter
import app.text.fromRes
import app.text.resWithArgs
import app.core.functional.Provider as InstanceProvider
import resources.R.string as ResourceIds
import traderswayitems.ZenviLiaInfoItemVO

/**
 * Maps the active traders way event to five fixed info items. Only the fifth item uses event data:
 * its start and finish dates.
 */
class ZenviLiaInfoMapper(private val dateFormatter: DateFormatter) {

    fun map(
        state: ZenviLiaInfoState
    ): ZenviLiaInfoUiState {
        // Both dates go through the same formatter, so they always share one format.
        return ZenviLiaInfoUiState(
            zenviLiaInfoItemVOs = buildItems(
                startDate = dateFormatter.formatMediumDate(state.zenviLiaActiveEvent.startAt),
                endDate = dateFormatter.formatMediumDate(state.zenviLiaActiveEvent.finishAt),
            )
        )
    }

    companion object {
        /**
         * Item order is fixed. Only the fifth description takes arguments, start date first and
         * end date second, matching the resource's argument order.
         */
        fun buildItems(startDate: String, endDate: String) = listOf(
            ZenviLiaInfoItemVO(
                title = ResourceIds.zenviLiaFirstItemTitle.fromRes(),
                description = ResourceIds.zenviLiaFirstItemDescription.fromRes()
            ),
            ZenviLiaInfoItemVO(
                title = ResourceIds.zenviLiaSecondItemTitle.fromRes(),
                description = ResourceIds.zenviLiaSecondItemDescription.fromRes()
            ),
            ZenviLiaInfoItemVO(
                title = ResourceIds.zenviLiaThirdItemTitle.fromRes(),
                description = ResourceIds.zenviLiaThirdItemDescription.fromRes()
            ),
            ZenviLiaInfoItemVO(
                title = ResourceIds.zenviLiaFourthItemTitle.fromRes(),
                description = ResourceIds.zenviLiaFourthItemDescription.fromRes()
            ),
            ZenviLiaInfoItemVO(
                title = ResourceIds.zenviLiaFifthItemTitle.fromRes(),
                description = ResourceIds.zenviLiaFifthItemDescription.resWithArgs(startDate, endDate),
            )
        )
    }

    /**
     * Creates [ZenviLiaInfoMapper] instances with a formatter taken from the given provider.
     */
    class MapperProvider private constructor(
        private val dateFormatterProvider: InstanceProvider<DateFormatter>
    ) : Provider<ZenviLiaInfoMapper> {

        /**
         * Each call builds a new mapper and asks the provider for a formatter at that moment.
         */
        override fun invoke(): ZenviLiaInfoMapper {
            return ZenviLiaInfoMapper(
                dateFormatter = dateFormatterProvider()
            )
        }

        companion object {
            /**
             * Skips the provider and uses the given formatter directly.
             */
            @JvmStatic
            fun create(dateFormatter: DateFormatter): ZenviLiaInfoMapper {
                return ZenviLiaInfoMapper(
                    dateFormatter = dateFormatter
                )
            }

            @JvmStatic
            fun createProvider(
                dateFormatter: InstanceProvider<DateFormatter>
            ): Provider<ZenviLiaInfoMapper> = MapperProvider(dateFormatter)
        }
    }
}
