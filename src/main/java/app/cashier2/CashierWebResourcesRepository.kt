package app.cashier2

import android.content.Context
import java.io.File

/**
 * The cashier's prefetched web resources, stored under the app's cache by their path on the API
 * host (loaded through [cashierWebResourcesLoader]).
 */
class CashierWebResourcesRepository(
    context: Context,
    private val cashierWebResourcesLoader: CashierRepository,
) {
    private val directory = File(context.cacheDir, "cashier")

    /** The stored copy of the resource at [path], or null when none is stored. */
    fun resourceFile(path: String): File? = File(directory, path).takeIf { it.isFile }
}
