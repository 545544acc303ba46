/*
 * Wraps a sink so that I/O errors from write, flush and close go to onException instead of being
 * thrown, and sets hasErrors on the first one.
 */
package app.cache

import java.io.IOException
import okio.Buffer
import okio.ForwardingSink
import okio.Sink

internal class FaultHidingSink(delegate: Sink, private val onException: (IOException) -> Unit) : ForwardingSink(delegate) {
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

    override fun write(source: Buffer, byteCount: Long) {
        // After a failure the bytes are still consumed from source, so callers see the write as
        // done and the buffer does not grow.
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
