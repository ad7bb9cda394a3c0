/*
 * Defines what every chart drawing carries: an id, one of three line types, a last-update time and
 * a style. Being sealed, drawings and line types can be matched exhaustively in when expressions.
 */
package app.chart.drawing

sealed interface Drawing {
    val id: Long
    val type: LineType
    val timeUpdated: Long
    val style: DrawingStyle

    sealed interface LineType {

        data object TrendLine : LineType {
            override fun toString(): String {
                return "TrendLine"
            }
        }

        data object VerticalLine : LineType {
            override fun toString(): String {
                return "VerticalLine"
            }
        }

        data object HorizontalLine : LineType {
            override fun toString(): String {
                return "HorizontalLine"
            }
        }

        companion object {
            /**
             * Lists the three line types in a fixed order, which Flow exposes as is.
             */
            val values = listOf(
                TrendLine,
                VerticalLine,
                HorizontalLine,
            )
        }
    }

    sealed interface DrawingStyle
}
