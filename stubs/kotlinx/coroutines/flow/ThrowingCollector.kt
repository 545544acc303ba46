// Stand-in for kotlinx.coroutines' ThrowingCollector (internal in the real library): a collector
// that rethrows its error on every emit.
package kotlinx.coroutines.flow

class ThrowingCollector<T>(val e: Throwable) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        throw e
    }
}
