/*
 * Holds the current UpdateMode; reset returns it to Standby.
 */
package app.asset.state

class TradeModeHolder {

    var mode: UpdateMode = UpdateMode.Standby

    fun reset() {
        mode = UpdateMode.Standby
    }
}
