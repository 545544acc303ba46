// Stand-in for kotlinx.coroutines' ThrowingCollector under its obfuscated name: a collector that
// rethrows its error on every emit.
package kotlinx.coroutines.flow

class u0_2<T>(val e: Throwable) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        throw e
    }
}
