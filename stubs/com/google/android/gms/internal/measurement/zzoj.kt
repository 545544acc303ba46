// Stand-in for play-services-measurement's zzoj (not served): its static flag reads. There is no
// measurement service here, so the flag is off.
package com.google.android.gms.internal.measurement

object zzoj {
    @JvmStatic
    fun zzc(): Boolean = false
}
