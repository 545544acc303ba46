// Stand-in for kotlinx.coroutines' startUndispatchedOrReturn under a renamed name.
package app.startup

import app.coroutines.ScopeOwner
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

object UndispatchedStart {
    /** Runs block in the caller's thread; returns its result, or COROUTINE_SUSPENDED. */
    fun <R> startOrReturn(receiver: ScopeOwner, completion: Continuation<R>, block: suspend ScopeOwner.() -> R): Any? =
        block.startCoroutineUninterceptedOrReturn(receiver, completion)
}
