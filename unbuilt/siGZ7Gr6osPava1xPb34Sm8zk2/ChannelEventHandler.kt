package siGZ7Gr6osPava1xPb34Sm8zk2

import app.payments.model.ErrorTranslator
import com.lorremex.trading.data.websockets.phoenix.response.PhoenixData

abstract class ChannelEventHandler<T : PhoenixData>(val channelEvent: String) {
    /**
     * listener starts as null and may be set later, so handle must cope when it is absent.
     */
    var listener: ErrorTranslator? = null

    abstract fun handle(data: T)
}
