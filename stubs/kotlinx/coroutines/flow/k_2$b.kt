// Stand-in for a kotlinx.coroutines flow singleton under its obfuscated name (k$b): its one
// instance, a.
package kotlinx.coroutines.flow

class `k_2$b` private constructor() {
    companion object {
        @JvmField
        val a = `k_2$b`()
    }
}
