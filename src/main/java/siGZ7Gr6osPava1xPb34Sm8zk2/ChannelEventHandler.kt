package siGZ7Gr6osPava1xPb34Sm8zk2

import com.lorremex.trading.data.websockets.phoenix.response.PhoenixData

abstract class ChannelEventHandler<T : PhoenixData>(val channelEvent: String) {
    /**
     * listener starts as null and may be set later, so handle must cope when it is absent.
     */
    // Translates an error code to its message (app.payments.model.ErrorTranslator is not built yet).
    var listener: ((errorCode: String) -> String)? = null

    abstract fun handle(data: T)
}
