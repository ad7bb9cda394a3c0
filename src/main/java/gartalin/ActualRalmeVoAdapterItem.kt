/*
 * Holds one list row's data: an id, the signal, two header view objects, ready-made expiration and
 * progress labels, and a progress integer.
 */
package gartalin

import app.delegate.DelegateItem

import com.lorremex.trading.data.types.Signal

import app.asset.header.AssetHeaderVO
import trading.header.SignalHeaderVO

data class ActualRalmeVoAdapterItem(
    override val id: String,
    val signal: Signal,
    val assetHeaderVO: AssetHeaderVO,
    val ralmeVoHeaderVO: SignalHeaderVO,
    val dealExpirationLabel: String,
    val progressLabel: String,
    val progress: Int,
) : DelegateItem
