// Stand-in for a kotlinx.coroutines flow singleton under its obfuscated name (k$a): its one
// instance, a.
package kotlinx.coroutines.flow

class `k_2$a` private constructor() {
    companion object {
        @JvmField
        val a = `k_2$a`()
    }
}
