/*
 * Runs once a user snapshot arrives and writes visit data under the deviceId child of userRef: an
 * increased login count, today's date, device model, OS release and, on newer Android, a country
 * name. A cancelled read is only logged.
 */
package app.ui.nav

import android.content.Context
import android.os.Build
import android.util.Log
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class LoginCountUpdater(
    val userRef: DatabaseReference,
    val deviceId: String,
    val appContext: Context
) : ValueEventListener {

    override fun onCancelled(databaseError: DatabaseError) {
        Log.d("HomeMain", "--onCancelled--")
    }

    override fun onDataChange(dataSnapshot: DataSnapshot) {
        // Update login count
        val loginCount =
            dataSnapshot.child("loginCount").getValue(Int::class.java) ?: 0
        // A missing or null count reads as 0, so the first visit stores 1 and a stored 4 becomes
        // 5.
        userRef.child(deviceId).child("loginCount")
            .setValue(loginCount + 1)

        // Update last login date
        val currentDateTime = Date()
        // Produces an eight-digit string of year, month and day; Locale.US keeps Western digits
        // whatever the device language.
        val df = SimpleDateFormat(
            "yyyyMMdd",
            Locale.US
        )
        userRef.child(deviceId).child("LastLoginData")
            .setValue(df.format(currentDateTime))

        // Update phone details
        val androidOsVersion = Build.VERSION.RELEASE
        userRef.child(deviceId).child("phoneBrand").setValue(Build.MODEL)
        userRef.child(deviceId).child("androidVersion").setValue(androidOsVersion)

        // Update country name (for Android N and above)
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            // configuration.locales needs API 24, which the SDK_INT > M check ensures; the first
            // locale's country code is turned into a country name through displayCountry.
            userRef.child(deviceId).child("countryName").setValue(
                Locale(
                    "en",
                    appContext.resources.configuration.locales.get(0).country
                ).displayCountry
            )
        }
    }
}
