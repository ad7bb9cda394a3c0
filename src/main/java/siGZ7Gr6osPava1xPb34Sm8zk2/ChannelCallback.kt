/*
 * Receives subscription confirmations, error lists that may be null, and typed data.
 */
package siGZ7Gr6osPava1xPb34Sm8zk2

import com.lorremex.trading.data.types.Error

interface ChannelCallback<T> {
    fun onSubscribed(ric: String)
    fun onErrors(errors: List<Error>?)
    fun onData(data: T)
}
