package app.util

import android.view.View
import app.chat.Strategy
import app.coroutines.CancellableTask
import app.coroutines.CancellableTaskImpl
import app.coroutines.ScopeOwner
import app.di.Component
import app.di.ComponentHolder
import app.flow.FlowAbortedException
import app.shape.AlternateStrategy
import app.shape.DefaultStrategy
import app.shape.ElevatedDrawable
import app.startup.UndispatchedStart
import com.google.android.gms.internal.firebase_auth_api.c2_2
import com.google.android.gms.internal.firebase_auth_api.ca_2
import com.google.android.gms.internal.firebase_auth_api.da_2
import com.google.android.gms.internal.firebase_auth_api.ef
import com.google.android.gms.internal.firebase_auth_api.fe
import com.google.android.gms.internal.firebase_auth_api.g4_2
import com.google.android.gms.internal.firebase_auth_api.gf
import com.google.android.gms.internal.firebase_auth_api.jl
import com.google.android.gms.internal.firebase_auth_api.nh
import com.google.android.gms.internal.firebase_auth_api.x9_2
import com.google.android.gms.internal.firebase_auth_api.z4_2
import com.google.android.gms.internal.measurement.zzoj
import com.google.android.gms.internal.measurement.zzp
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.FlowCollector

/**
 * Utility class for scoping Coroutines.
 */
object ScopeUtils : Provider, fe {
    /** Creates a scope over [context], adding a fresh task when the context has none. */
    fun createScope(context: CoroutineContext): kotlinx.coroutines.internal.f_2 {
        // A task is added only when missing, so the scope always has a task that cancelScope and
        // isScopeActive can reach.
        val contextInternal =
            if (context[CancellableTask.Key] == null) context + CancellableTaskImpl(null) else context
        return kotlinx.coroutines.internal.f_2(contextInternal)
    }

    /**
     * Emits [value] and then aborts the flow with a [FlowAbortedException] owned by this collector.
     */
    suspend fun <T> FlowCollector<T>.emitOnce(value: T) {
        emit(value)

        // The exception carries this collector. It is thrown only after the emit returns, so
        // exactly one value is delivered first.
        throw FlowAbortedException(this)
    }

    /**
     * Cancels the task of this scope, failing when the scope has no task.
     */
    fun ScopeOwner.cancelScope(cause: CancellationException?) {
        // A scope without a task fails with IllegalStateException instead of silently doing
        // nothing.
        coroutineContext[CancellableTask.Key]?.cancel(cause)
            ?: error(
                "Scope cannot be cancelled because it does not have a job: $this"
            )
    }

    fun requireNonNegative(reference: Int, errorMessageTemplate: String) {
        require(reference >= 0) { "$errorMessageTemplate cannot be negative but was: $reference" }
    }

    /**
     * Runs [block] in a new scope coroutine bound to the caller's continuation and returns its result.
     */
    suspend fun <R> runScoped(block: suspend ScopeOwner.() -> R): R =
        suspendCoroutineUninterceptedOrReturn { continuation ->
            val coroutine = kotlinx.coroutines.internal.u(continuation, continuation.context)
            UndispatchedStart.startOrReturn(coroutine, coroutine, block)
        }

    fun createStrategy(type: Int): Strategy {
        // Unknown types fall back to DefaultStrategy, the same as 0.
        return when (type) {
            0 -> DefaultStrategy()
            1 -> AlternateStrategy()
            else -> DefaultStrategy()
        }
    }

    /**
     * Gets the component of the specified class from the holder of components.
     *
     * @param componentHolder An holder of components, either a [Component] or a
     * [ComponentHolder] that wraps one.
     * @param componentClass The component class.
     * @return The component for the given class.
     * @throws IllegalStateException Unknown component holder.
     */
    fun getComponent(componentHolder: Any?, componentClass: Class<*>?): Any {
        if (componentHolder is Component) {
            // This throws ClassCastException when the holder is not of componentClass, and
            // NullPointerException when componentClass is null.
            return componentClass!!.cast(componentHolder)
        }
        // A null holder fails with NullPointerException while the message is built, not with
        // IllegalStateException.
        check(componentHolder is ComponentHolder) {
            String.format(
                "Given component holder %s does not implement %s or %s",
                componentHolder!!.javaClass,
                Component::class.java,
                ComponentHolder::class.java
            )
        }
        // The recursion unwraps nested holders until a Component is reached.
        return getComponent(componentHolder.component(), componentClass)
    }

    /**
     * Whether the task of this scope is active; a scope without a task is always considered active.
     */
    fun ScopeOwner.isScopeActive(): Boolean =
        coroutineContext[CancellableTask.Key]?.isActive() ?: true

    /**
     * When the elevation overlay of [helper] is enabled, sums the elevation of all parents of [view]
     * and stores it on [helper], refreshing it if the value changed.
     */
    fun updateParentElevation(
        view: View,
        helper: ElevatedDrawable,
    ) {
        val overlay = helper.state.overlay
        if (overlay != null && overlay.enabled) {
            var totalElevation = 0f
            // The walk starts at the parent so the view's own elevation is left out. It stops at
            // the first parent that is not a View.
            var currentView = view.parent
            while (currentView is View) {
                totalElevation += androidx.core.view.ViewCompat.getElevation(currentView)
                currentView = currentView.parent
            }

            // Exact float comparison, so the elevation is refreshed only when the summed value
            // actually differs.
            if (helper.state.parentElevation != totalElevation) {
                helper.state.parentElevation = totalElevation
                helper.refreshElevation()
            }
        }
    }

    /**
     * Returns the default locale as "language-country", followed by ", en-US" when the default
     * locale is not en-US.
     *
     * @return Formatted locale name.
     */
    fun getLocaleTag(): String {
        val locale = Locale.getDefault()
        val languageRangeBuilder = StringBuilder()

        // Locale.FRANCE gives "fr-FR, en-US", while Locale.US gives just "en-US".
        locale.language?.let {
            languageRangeBuilder.append(it)
            locale.country?.let { languageCountry ->
                languageRangeBuilder.append("-").append(languageCountry)
            }
        }

        // To avoid duplicate tags, append en-US to the end of the language range if the device's language is other than en-US
        if (locale != Locale.US) {
            // The separator is added only when a language was written before it.
            if (languageRangeBuilder.isNotEmpty()) languageRangeBuilder.append(", ")

            Locale.US.language?.let {
                languageRangeBuilder.append(it)
                Locale.US.country?.let { usCountry ->
                    languageRangeBuilder.append("-").append(usCountry)
                }
            }
        }
        return languageRangeBuilder.toString()
    }

    /**
     * Returns whether the given byte is not a UTF-8 continuation byte (0x80 to 0xBF, i.e. -128 to -65).
     */
    fun isNonTrailingByte(b: Byte): Boolean {
        // As signed bytes, 0x80..0xBF are -128..-65. For example, 0xC3 (-61) returns true and 0xA9
        // (-87) returns false.
        return b > -0x41
    }

    @Throws(GeneralSecurityException::class)
    override fun c(serialization: gf?): jl {
        val keySerialization = serialization as ef
        // Any other type URL is rejected before the payload is parsed.
        if (!keySerialization.a.equals("type.googleapis.com/google.crypto.tink.AesEaxKey")) {
            throw IllegalArgumentException("Wrong type URL in call to AesEaxParameters.parseParameters")
        }
        try {
            val format = nh.u(keySerialization.c, g4_2.b)
            // Only version 0 of the format is accepted.
            if (format.r() != 0) {
                throw GeneralSecurityException("Only version 0 keys are accepted")
            }
            var keyVariant: ca_2
            val keySize = format.w().c()
            // Only 16-, 24- and 32-byte key sizes pass.
            if (keySize != 16 && keySize != 24 && keySize != 32) {
                throw InvalidAlgorithmParameterException(
                    String.format(
                        "Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported",
                        keySize
                    )
                )
            }
            val ivSize = format.v().r()
            // Only 12- and 16-byte IV sizes pass.
            if (ivSize != 12 && ivSize != 16) {
                throw GeneralSecurityException(
                    String.format(
                        "Invalid IV size in bytes %d; acceptable values have 12 or 16 bytes",
                        ivSize
                    )
                )
            }
            // The tag size is fixed at 16 bytes and never read from the format.
            val tagSize = 16
            val outputPrefixType = keySerialization.e
            // Ordinals 2 and 4 both map to ca_2.c, and every ordinal other than 1 to 4 is
            // rejected.
            when (outputPrefixType.ordinal) {
                1 -> keyVariant = ca_2.b
                2 -> keyVariant = ca_2.c
                3 -> keyVariant = ca_2.d
                4 -> keyVariant = ca_2.c
                else -> throw GeneralSecurityException("Unable to parse OutputPrefixType: " + outputPrefixType.zza())
            }
            if (keySize == null) {
                throw GeneralSecurityException("Key size is not set")
            }
            if (ivSize == null) {
                throw GeneralSecurityException("IV size is not set")
            }
            if (tagSize == null) {
                throw GeneralSecurityException("Tag size is not set")
            }
            val builder = x9_2()
            builder.a = da_2(keySize, ivSize, keyVariant)
            builder.b = c2_2.c(format.w().t())
            builder.c = keySerialization.l
            return builder.a()
        } catch (e: z4_2) {
            throw GeneralSecurityException("Parsing AesEaxcKey failed")
        }
    }

    override fun createDefaultOptions(): Any = zzoj.zzp()
}
