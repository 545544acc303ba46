// Stand-in for kotlinx.coroutines internals under renamed names: the exception handler of a
// context and its fallback, the Job element (CancellableTask) and CoroutineScope (ScopeOwner).
package app.coroutines

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import java.util.concurrent.CancellationException

interface ExceptionHandler : CoroutineContext.Element {
    companion object Key : CoroutineContext.Key<ExceptionHandler>

    fun handleException(context: CoroutineContext, exception: Throwable)
}

/** Default handling: the current thread's uncaught-exception handler. */
fun handleCoroutineExceptionImpl(context: CoroutineContext, exception: Throwable) {
    val thread = Thread.currentThread()
    thread.uncaughtExceptionHandler?.uncaughtException(thread, exception)
}

interface CancellableTask : CoroutineContext.Element {
    companion object Key : CoroutineContext.Key<CancellableTask>

    fun cancel(cause: CancellationException?)

    fun isActive(): Boolean
}

class CancellableTaskImpl(parent: CancellableTask?) : AbstractCoroutineContextElement(CancellableTask), CancellableTask {
    private var cancelled = false
    private val parentTask = parent

    override fun cancel(cause: CancellationException?) {
        cancelled = true
    }

    override fun isActive(): Boolean = !cancelled && (parentTask?.isActive() ?: true)
}

interface ScopeOwner {
    val coroutineContext: CoroutineContext
}
