// Stand-in for the Firebase Realtime Database's snapshot of a node (not served here).
package com.google.firebase.database

class DataSnapshot internal constructor(val value: Any?) {
    fun child(path: String): DataSnapshot =
        FirebaseDatabase.segments(path).fold(this) { s, name -> DataSnapshot((s.value as? Map<*, *>)?.get(name)) }

    @Suppress("UNCHECKED_CAST")
    fun <T> getValue(valueType: Class<T>): T? = when (val v = value) {
        null -> null
        is Number -> when (valueType) {
            // An out-of-range number wraps here, where Firebase's class mapper throws a
            // DatabaseException.
            Int::class.javaPrimitiveType, Int::class.javaObjectType -> v.toInt() as T
            Long::class.javaPrimitiveType, Long::class.javaObjectType -> v.toLong() as T
            else -> v as T
        }
        else -> v as T
    }
}
