/*
 * Pure edits on the drawing tools settings message. Each public function reads one asset's list of
 * one line kind through a ...Of helper, builds the new list, and hands it to the matching with...
 * helper, which writes it back through a fresh builder. The settings passed in are never changed;
 * callers store the returned copy. Save appends, update replaces or appends, and remove filters by
 * id. All three end in the same empty-list rule, so an asset keeps a map entry for a kind only
 * while it holds at least one line of it.
 */
package com.lorremex.trading.modules.trading.drawing.settings

/**
 * The edits that the drawing tools data source applies to its stored settings. Each takes the
 * current settings and returns new ones; lines are kept per asset id and matched by their id. An
 * asset left without lines of a kind loses its entry for that kind.
 */
object DrawingToolEdits {

    /** Drops the asset's lines of every kind; other assets keep theirs. */
    fun clearAssetTools(settings: DrawingToolsSettings, assetId: Int): DrawingToolsSettings =
        settings.toBuilder()
            .removeVerticalLines(assetId)
            .removeHorizontalLines(assetId)
            .removeTrendLines(assetId)
            .build()

    /**
     * Appends without looking at ids, so saving a line whose id is already held leaves two lines
     * with that id; a later update then replaces both, and a remove drops both.
     */
    fun saveHorizontalLine(
        settings: DrawingToolsSettings,
        assetId: Int,
        horizontalLine: DrawingToolsSettings.HorizontalLine
    ): DrawingToolsSettings = withHorizontalLines(settings, assetId, horizontalLinesOf(settings, assetId) + horizontalLine)

    /**
     * Same append rule as saveHorizontalLine, on the asset's trend lines.
     */
    fun saveTrendLine(
        settings: DrawingToolsSettings,
        assetId: Int,
        trendLine: DrawingToolsSettings.TrendLine
    ): DrawingToolsSettings = withTrendLines(settings, assetId, trendLinesOf(settings, assetId) + trendLine)

    /**
     * Same append rule as saveHorizontalLine, on the asset's vertical lines.
     */
    fun saveVerticalLine(
        settings: DrawingToolsSettings,
        assetId: Int,
        verticalLine: DrawingToolsSettings.VerticalLine
    ): DrawingToolsSettings = withVerticalLines(settings, assetId, verticalLinesOf(settings, assetId) + verticalLine)

    /** Replaces the asset's line of the same id; a line the asset does not hold yet is added. */
    fun updateHorizontalLine(
        settings: DrawingToolsSettings,
        assetId: Int,
        horizontalLine: DrawingToolsSettings.HorizontalLine
    ): DrawingToolsSettings =
        withHorizontalLines(settings, assetId, replaceById(horizontalLinesOf(settings, assetId), horizontalLine) { it.id })

    /**
     * Same replace-or-add rule as updateHorizontalLine, on trend lines.
     */
    fun updateTrendLine(
        settings: DrawingToolsSettings,
        assetId: Int,
        trendLine: DrawingToolsSettings.TrendLine
    ): DrawingToolsSettings =
        withTrendLines(settings, assetId, replaceById(trendLinesOf(settings, assetId), trendLine) { it.id })

    /**
     * Same replace-or-add rule as updateHorizontalLine, on vertical lines.
     */
    fun updateVerticalLine(
        settings: DrawingToolsSettings,
        assetId: Int,
        verticalLine: DrawingToolsSettings.VerticalLine
    ): DrawingToolsSettings =
        withVerticalLines(settings, assetId, replaceById(verticalLinesOf(settings, assetId), verticalLine) { it.id })

    /**
     * Drops every line of the asset with this id; an id not held leaves the list unchanged, and
     * removing the last line removes the asset's horizontal entry.
     */
    fun removeHorizontalLine(settings: DrawingToolsSettings, assetId: Int, id: Long): DrawingToolsSettings =
        withHorizontalLines(settings, assetId, horizontalLinesOf(settings, assetId).filter { it.id != id })

    /**
     * Same id filter as removeHorizontalLine, on trend lines.
     */
    fun removeTrendLine(settings: DrawingToolsSettings, assetId: Int, id: Long): DrawingToolsSettings =
        withTrendLines(settings, assetId, trendLinesOf(settings, assetId).filter { it.id != id })

    /**
     * Same id filter as removeHorizontalLine, on vertical lines.
     */
    fun removeVerticalLine(settings: DrawingToolsSettings, assetId: Int, id: Long): DrawingToolsSettings =
        withVerticalLines(settings, assetId, verticalLinesOf(settings, assetId).filter { it.id != id })

    /**
     * Two passes: any checks whether the id is held, then map swaps every match for the new line
     * in place, keeping list order. With ids [1, 2, 3], a line with id 2 gives [1, new 2, 3],
     * while id 4 gives [1, 2, 3, 4].
     */
    private fun <T> replaceById(lines: List<T>, line: T, id: (T) -> Long): List<T> =
        if (lines.any { id(it) == id(line) }) lines.map { if (id(it) == id(line)) line else it } else lines + line

    /**
     * An asset without an entry reads as the empty default message, so callers get an empty list,
     * never a missing value.
     */
    private fun horizontalLinesOf(settings: DrawingToolsSettings, assetId: Int): List<DrawingToolsSettings.HorizontalLine> =
        settings.getHorizontalLinesOrDefault(assetId, DrawingToolsSettings.HorizontalLines.getDefaultInstance())
            .horizontalLinesList

    private fun trendLinesOf(settings: DrawingToolsSettings, assetId: Int): List<DrawingToolsSettings.TrendLine> =
        settings.getTrendLinesOrDefault(assetId, DrawingToolsSettings.TrendLines.getDefaultInstance())
            .trendLinesList

    private fun verticalLinesOf(settings: DrawingToolsSettings, assetId: Int): List<DrawingToolsSettings.VerticalLine> =
        settings.getVerticalLinesOrDefault(assetId, DrawingToolsSettings.VerticalLines.getDefaultInstance())
            .verticalLinesList

    /**
     * Stores the list as the asset's whole horizontal entry, replacing any earlier one; an empty
     * list removes the entry instead of storing an empty message, which keeps the rule that
     * entries exist only for assets with lines.
     */
    private fun withHorizontalLines(
        settings: DrawingToolsSettings,
        assetId: Int,
        lines: List<DrawingToolsSettings.HorizontalLine>
    ): DrawingToolsSettings {
        val builder = settings.toBuilder()
        if (lines.isEmpty()) return builder.removeHorizontalLines(assetId).build()
        val stored = DrawingToolsSettings.HorizontalLines.newBuilder()
        // Lines are copied in list order, so the stored order is the one save and replaceById
        // produced.
        lines.forEach { stored.addHorizontalLine(it) }
        return builder.putHorizontalLines(assetId, stored.build()).build()
    }

    /**
     * Same store-or-remove rule as withHorizontalLines, for trend lines.
     */
    private fun withTrendLines(
        settings: DrawingToolsSettings,
        assetId: Int,
        lines: List<DrawingToolsSettings.TrendLine>
    ): DrawingToolsSettings {
        val builder = settings.toBuilder()
        if (lines.isEmpty()) return builder.removeTrendLines(assetId).build()
        val stored = DrawingToolsSettings.TrendLines.newBuilder()
        lines.forEach { stored.addTrendLine(it) }
        return builder.putTrendLines(assetId, stored.build()).build()
    }

    /**
     * Same store-or-remove rule as withHorizontalLines, for vertical lines.
     */
    private fun withVerticalLines(
        settings: DrawingToolsSettings,
        assetId: Int,
        lines: List<DrawingToolsSettings.VerticalLine>
    ): DrawingToolsSettings {
        val builder = settings.toBuilder()
        if (lines.isEmpty()) return builder.removeVerticalLines(assetId).build()
        val stored = DrawingToolsSettings.VerticalLines.newBuilder()
        lines.forEach { stored.addVerticalLine(it) }
        return builder.putVerticalLines(assetId, stored.build()).build()
    }
}
