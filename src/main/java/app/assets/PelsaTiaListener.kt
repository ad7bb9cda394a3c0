package app.assets

/** Takes the finished deals that [PelsaTiaFilter] hands on. Written because no file holds it. */
interface PelsaTiaListener<T> {
    fun onDeals(deals: List<T>)
}
