package items

/**
 * Hands out sample items of type T, as the panel's previews read them; it declares no members.
 */
interface ItemsProvider<T>
