package menu.listitem

/**
 * What a menu row stands for (a destination, a link, a promo); the screen showing the row hands
 * it back on a click and decides what to open from its type.
 */
interface MenuEntry
