package app.util

import androidx.core.content.FileProvider

/**
 * FileProvider keeps each authority's roots in a static cache, while Robolectric gives every test
 * its own data directory: a test that shares files starts from an empty cache.
 */
fun resetFileProviderRoots() {
    val cache = FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
    (cache.get(null) as MutableMap<*, *>).clear()
}
