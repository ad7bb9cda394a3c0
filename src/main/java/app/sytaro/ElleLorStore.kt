package app.sytaro

import app.flow2.observable
import com.lorremex.trading.modules.lanterel.elleLor.ElleLorPrefs
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class ElleLorStore @Inject constructor(private val elleLorPrefs: ElleLorPrefs) {

    /**
     * Read from prefs once at construction; later changes must go through elleLor to be saved.
     */
    private val mutableElleLor = MutableStateFlow(elleLorPrefs.elleLor)

    // Backed by the state flow; every write is also persisted to the prefs.
    var elleLor: List<AssetTab> by observable(mutableElleLor) { elleLorPrefs.elleLor = it }

    /**
     * New collectors get the current list first.
     */
    fun getElleLorFlow(): Flow<List<AssetTab>> = mutableElleLor

}
