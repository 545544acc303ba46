// Stand-in for three more static flag reads of play-services-measurement's zzoj (not served),
// kept apart from the zzoj stand-in object: there is no measurement service here, so each flag
// reads as off.
package com.google.android.gms.internal.measurement

fun zzoj.zzg(): Long = 0L

fun zzoj.zzl(): Boolean = false

fun zzoj.zzp(): Boolean = false
