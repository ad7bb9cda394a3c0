/*
 * Turns a ZenviLia active event into the UI state for its info screen. map formats the event's
 * start and finish dates and hands them to buildItems, which yields five fixed title and
 * description pairs from string resources. Only the fifth description takes arguments, the two
 * formatted dates. MapperProvider builds mappers whose formatter comes from a DateFormatter
 * provider, and its static factories build either a mapper or a provider.
 */
package valneVo

import app.core.functional.Provider
import app.datetime.DateFormatter
import app.text.fromRes
import app.text.resWithArgs
import resources.R
import traderswayitems.ZenviLiaInfoItemVO

class ZenviLiaInfoMapper(private val dateFormatter: DateFormatter) {

    /**
     * Both dates go through the same medium-date formatting, so a change to the formatter changes
     * both shown dates.
     */
    fun map(
        state: ZenviLiaInfoState
    ): ZenviLiaInfoUiState {
        return ZenviLiaInfoUiState(
            zenviLiaInfoItemVOs = buildItems(
                startDate = dateFormatter.formatMediumDate(state.zenviLiaActiveEvent.startAt),
                endDate = dateFormatter.formatMediumDate(state.zenviLiaActiveEvent.finishAt),
            )
        )
    }

    companion object {
        /**
         * List order is display order, and startDate and endDate are passed to the fifth
         * description's resWithArgs in that order.
         */
        fun buildItems(startDate: String, endDate: String) = listOf(
            ZenviLiaInfoItemVO(
                title = R.string.zenviLiaFirstItemTitle.fromRes(),
                description = R.string.zenviLiaFirstItemDescription.fromRes()
            ),
            ZenviLiaInfoItemVO(
                title = R.string.zenviLiaSecondItemTitle.fromRes(),
                description = R.string.zenviLiaSecondItemDescription.fromRes()
            ),
            ZenviLiaInfoItemVO(
                title = R.string.zenviLiaThirdItemTitle.fromRes(),
                description = R.string.zenviLiaThirdItemDescription.fromRes()
            ),
            ZenviLiaInfoItemVO(
                title = R.string.zenviLiaFourthItemTitle.fromRes(),
                description = R.string.zenviLiaFourthItemDescription.fromRes()
            ),
            ZenviLiaInfoItemVO(
                title = R.string.zenviLiaFifthItemTitle.fromRes(),
                description = R.string.zenviLiaFifthItemDescription.resWithArgs(startDate, endDate),
            )
        )
    }

    /**
     * Creates [ZenviLiaInfoMapper] instances with a formatter taken from the given provider.
     */
    class MapperProvider private constructor(
        private val dateFormatterProvider: Provider<DateFormatter>
    ) : Provider<ZenviLiaInfoMapper> {

        /**
         * Each call asks the provider for a formatter and returns a new mapper built with it.
         */
        override fun invoke(): ZenviLiaInfoMapper {
            return ZenviLiaInfoMapper(
                dateFormatter = dateFormatterProvider()
            )
        }

        companion object {
            /**
             * Builds a mapper directly from a formatter, without going through a provider.
             */
            @JvmStatic
            fun create(dateFormatter: DateFormatter): ZenviLiaInfoMapper {
                return ZenviLiaInfoMapper(
                    dateFormatter = dateFormatter
                )
            }

            @JvmStatic
            fun createProvider(
                dateFormatter: Provider<DateFormatter>
            ): Provider<ZenviLiaInfoMapper> = MapperProvider(dateFormatter)
        }
    }
}
