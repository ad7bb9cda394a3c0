package com.lorremex.trading.common.analitycs

/**
 * Формирует имя analytics-события по сегментам иерархии экранов/действий.
 *
 * Формат результата:
 * - разделитель по умолчанию: `.`;
 * - [joinFirst] добавляет в конце суффикс `_first`.
 */
object EventNameJoiner {

    // Возвращает имя события для переданного пути сегментов.
    fun join(
        eventNameParts: List<String>,
        separator: String = "."
    ): String {
        // For example, ["a", "b"] gives "a.b".
        return joinWithPostfix(eventNameParts, separator = separator)
    }

    // Возвращает имя события для переданного пути сегментов с суффиксом `_first`.
    fun joinFirst(
        eventNameParts: List<String>,
        separator: String = "."
    ): String {
        // For example, ["a", "b"] gives "a.b_first", and an empty list gives just "_first".
        return joinWithPostfix(eventNameParts, separator = separator, postfix = "_first")
    }

    /**
     * Возвращает имя события для переданного пути сегментов.
     *
     * Примеры:
     * - `["em_extra_from_deposit", "settings", "account"]`, postfix `_first` -> `em_extra_from_deposit.settings.account_first`
     * Подставит разделители между сегментами
     * @param separator Разделитель для сегментов
     * @param postfix Постфикс события (по умолчанию - пустая строка)
     */
    fun joinWithPostfix(
        eventNameParts: List<String>,
        separator: String = ".",
        postfix: String = ""
    ): String {
        // The postfix is appended once after the last segment, not to each segment. An empty list
        // returns only the postfix.
        return eventNameParts.joinToString(
            separator = separator,
            postfix = postfix
        )
    }
}
