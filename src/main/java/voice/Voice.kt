/*
 * Keeps one shared instance and answers through a callback, called synchronously, whether Build's
 * fingerprint, model or hardware match common emulator markers.
 */
package voice

import android.content.Context
import android.os.Build

/** Tells whether the app runs on an emulator, where recording is not offered. */
class Voice private constructor() {
    fun interface Callback {
        fun onResult(isVirtualDevice: Boolean)
    }

    fun checkVirtualDevice(callback: Callback) {
        callback.onResult(
            Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator")
                || Build.MODEL.contains("Android SDK built for") || Build.HARDWARE in setOf("goldfish", "ranchu")
        )
    }

    companion object {
        private val instance = Voice()

        @JvmStatic
        fun getInstance(context: Context): Voice = instance
    }
}
