package com.lorremex.trading.data.types.stories

/**
 * Метод расширения для определения, не прочитана ли история.
 * @return true, если не прочитана; false - иначе
 */
fun StoryPreview.isUnseen(): Boolean {
    // Just the negation of the server's "seen" flag; nothing else decides it.
    return !isSeen
}
