package statuses

/** A view that shows the statuses' progress. */
interface StatusView {
    fun setStatus(vo: StatusesModel)
}
