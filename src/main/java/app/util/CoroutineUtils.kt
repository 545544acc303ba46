package app.util

import app.alloc.Allocator
import app.buffer.BoundedBuffer
import app.channels.InputChannel
import app.channels.ReceiveResult
import app.channels.cancelConsumed
import app.coroutines.ExceptionHandler
import app.coroutines.handleCoroutineExceptionImpl
import app.stream.BufferFactory
import app.text.MessageFormatter
import com.google.android.gms.internal.firebase_auth_api.lf
import com.google.android.gms.internal.measurement.zzoj
import com.google.android.gms.internal.measurement.zzl
import kotlin.coroutines.CoroutineContext
import kotlin.math.max
import kotlinx.coroutines.flow.FlowCollector

/**
 * Argument checks, channel collection and coroutine exception helpers.
 */
object CoroutineUtils : Provider, BufferFactory {
    fun checkArgument(errorMessage: String, condition: Boolean) {
        if (!condition) {
            throw IllegalArgumentException(errorMessage)
        }
    }

    /**
     * Emits every element received from [channel] until it is closed, rethrowing the close cause.
     * When [consume] is set, the channel is cancelled afterwards with the failure cause, if any.
     */
    suspend fun <T> FlowCollector<T>.collectChannel(
        channel: InputChannel<T>,
        consume: Boolean
    ) {
        // Collectors of type ThrowingCollector are rejected with NullPointerException before anything is
        // received.
        if (this is kotlinx.coroutines.flow.ThrowingCollector<*>) {
            throw NullPointerException()
        }

        var cause: Throwable? = null

        try {
            while (true) {
                val result = channel.receiveCatching().holder

                // A close with a cause rethrows it. A close without one ends collection normally.
                if (result is ReceiveResult.Closed) {
                    result.cause?.let { throw it }
                    break
                }

                if (result is ReceiveResult.Failed) {
                    if (result is ReceiveResult.Closed) {
                        result.cause?.let { throw it }
                    }
                    throw IllegalStateException("Trying to call 'getOrThrow' on a failed channel result: $result")
                }

                @Suppress("UNCHECKED_CAST")
                emit(result as T)
            }
        } catch (e: Throwable) {
            // The failure is kept so the finally block can pass it to cancelConsumed. A normal
            // close passes null.
            cause = e
            throw e
        } finally {
            if (consume) {
                channel.cancelConsumed(cause)
            }
        }
    }

    fun checkNonNegative(index: Int) {
        if (index < 0) {
            throw IllegalArgumentException()
        }
    }

    fun checkNotNull(reference: Any?, errorMessage: String) {
        if (reference == null) {
            throw NullPointerException(errorMessage)
        }
    }

    fun requirePositiveParallelism(parallelism: Int) {
        require(parallelism >= 1) { "Expected positive parallelism level, but got $parallelism" }
    }

    /**
     * Passes [exception] to the handler found in [context], falling back to the default handling
     * when there is none or when the handler itself fails.
     */
    fun handleCoroutineException(context: CoroutineContext, exception: Throwable) {
        // Invoke an exception handler from the context if present
        try {
            context[ExceptionHandler.Key]?.let {
                it.handleException(context, exception)
                return
            }
        } catch (t: Throwable) {
            // If the handler rethrows the same exception, it falls through to the default handling
            // unchanged. Any other failure is wrapped, with the original attached as suppressed.
            if (exception !== t) {
                val improvedException = RuntimeException(
                    "Exception while trying to handle coroutine exception",
                    t
                )

                improvedException.addSuppressed(exception)
                handleCoroutineExceptionImpl(context, improvedException)
                return
            }
        }

        handleCoroutineExceptionImpl(context, exception)
    }

    fun interleave(a: String?, b: String?): String {
        // a must be as long as b or one character longer, and a null input throws
        // NullPointerException. For example, "ace" and "bd" give "abcde".
        require((a!!.length - b!!.length >= 0) && (a.length - b.length <= 1)) { "Invalid input received" }

        val builder = StringBuilder(a.length + b.length)

        for (i in a.indices) {
            builder.append(a[i])

            if (b.length > i) {
                builder.append(b[i])
            }
        }

        return builder.toString()
    }

    /**
     * Throws [lf] with the message formatted from [errorMessageTemplate] and [reference]
     * when [expression] is false.
     */
    fun checkState(
        reference: Any?,
        errorMessageTemplate: String,
        expression: Boolean
    ) {
        if (!expression) {
            throw lf(MessageFormatter.format(errorMessageTemplate, reference))
        }
    }

    /**
     * Returns a new [BoundedBuffer] whose size is `capacity` clamped to 4096..1048576.
     */
    override fun createBuffer(capacity: Int): BoundedBuffer {
        val MAX_SIZE = 1 shl 20
        val DEFAULT_SIZE = 4096

        return BoundedBuffer(
            max(DEFAULT_SIZE, capacity).coerceAtMost(MAX_SIZE),
            Allocator()
        )
    }

    override fun createDefaultOptions(): Any = zzoj.zzl()
}
