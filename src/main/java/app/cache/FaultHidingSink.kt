package app.cache

import java.io.IOException
import pa.c_2
import pa.g0
import pa.m_2

/**
 * Any IOException from close, flush or write sets hasErrors and goes to onException. It is never
 * rethrown, so callers never see the failure.
 */
internal class FaultHidingSink(delegate: g0, private val onException: (IOException) -> Unit) : m_2(delegate) {
    var hasErrors: Boolean = false
        private set

    override fun close() {
        try {
            super.close()
        } catch (e1: IOException) {
            hasErrors = true
            onException(e1)
        }
    }

    override fun flush() {
        try {
            super.flush()
        } catch (e1: IOException) {
            hasErrors = true
            onException(e1)
        }
    }

    override fun write(source: c_2, byteCount: Long) {
        // Once a failure is recorded, later writes skip byteCount of source and send nothing on.
        if (hasErrors) {
            source.skip(byteCount)
            return
        }
        try {
            super.write(source, byteCount)
        } catch (e1: IOException) {
            hasErrors = true
            onException(e1)
        }
    }
}
