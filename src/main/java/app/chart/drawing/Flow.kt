/*
 * Exposes the available drawing line types in Drawing.LineType.values order.
 */
package app.chart.drawing

class Flow {

    val lineTypes: List<Drawing.LineType> = Drawing.LineType.values
}
