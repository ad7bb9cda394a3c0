package storage

import android.content.Context

/** Returns this context if it already uses device-protected storage, otherwise a device-protected copy of it. */
fun Context.deviceProtectedStorageContext(): Context {
    // Reuses this context when already device-protected instead of creating another wrapper.
    return if (this.isDeviceProtectedStorage) this else this.createDeviceProtectedStorageContext()
}
