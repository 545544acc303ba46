package common

import com.knuddels.jtokkit.Encodings
import com.knuddels.jtokkit.api.Encoding
import com.knuddels.jtokkit.api.EncodingType

/** Counts the tokens of a text as the chat models do (cl100k_base, through jtokkit). */
class TokenCounter private constructor() {
    val counter = Counter(Encodings.newDefaultEncodingRegistry().getEncoding(EncodingType.CL100K_BASE))

    class Counter(private val encoding: Encoding) {
        fun count(text: String): Int = encoding.countTokens(text)
    }

    companion object {
        private val shared by lazy { TokenCounter() }
        fun instance() = shared
    }
}
