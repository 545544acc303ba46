// Stand-in for kotlinx.coroutines internals under their obfuscated names: ContextScope (f) and
// ScopeCoroutine (u).
package kotlinx.coroutines.internal

import app.coroutines.ScopeOwner
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

class f_2(override val coroutineContext: CoroutineContext) : ScopeOwner {
    override fun toString() = "CoroutineScope(coroutineContext=$coroutineContext)"
}

class u<in T>(private val uCont: Continuation<T>, override val coroutineContext: CoroutineContext) : ScopeOwner, Continuation<T> {
    override val context: CoroutineContext get() = coroutineContext

    override fun resumeWith(result: Result<T>) = uCont.resumeWith(result)
}
