// Stand-in for kotlinx.coroutines' channel internals under renamed names (ReceiveChannel,
// ChannelResult with its holder, Closed and Failed, cancelConsumed), over a real Channel.
package app.channels

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.channels.ReceiveChannel

class InputChannel<T>(val channel: ReceiveChannel<T>) {
    suspend fun receiveCatching(): ReceiveResult {
        val result = channel.receiveCatching()
        return ReceiveResult(
            if (result.isClosed) ReceiveResult.Closed(result.exceptionOrNull())
            else if (result.isFailure) ReceiveResult.Failed() else result.getOrNull()
        )
    }
}

/** holder is the received element, or a Failed / Closed marker. */
class ReceiveResult(val holder: Any?) {
    open class Failed {
        override fun toString() = "Failed"
    }

    class Closed(val cause: Throwable?) : Failed() {
        override fun toString() = "Closed($cause)"
    }
}

fun InputChannel<*>.cancelConsumed(cause: Throwable?) {
    channel.cancel(cause?.let { it as? CancellationException ?: CancellationException("Channel was consumed, consumer had failed", it) })
}
