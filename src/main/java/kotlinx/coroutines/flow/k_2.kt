/*
 * Publishes two existing values as static fields that Java code can read without getters.
 */
package kotlinx.coroutines.flow

class k_2 {
    companion object {
        @JvmField
        val a_5: `k_2$b` = `k_2$b`.a

        @JvmField
        val b_4: `k_2$a` = `k_2$a`.a
    }
}
