package app.util

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** A view captured to a JPEG: a write that fails is reported to the caller once, as a failure. */
@RunWith(RobolectricTestRunner::class)
class ViewCaptureTest {
    @Test
    fun aCaptureThatCannotBeWrittenIsReportedOnceAsAFailure() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host.setTheme(R.style.AppTheme)
        val capture = ViewCapture(host, "shot").setMode(ViewCapture.SaveMode.MODE_IMAGE)
        val results = mutableListOf<List<File?>>()
        capture.setCallback { results += it.toList() }
        // The storage folder can't be written: a plain file stands where it should be.
        val storage = StorageDevice.getStorageDir(host)
        storage.deleteRecursively()
        storage.writeText("")
        val view = View(host).apply { layout(0, 0, 40, 30) }

        capture.capture(view, false, false, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(listOf<File?>(null)), results)
    }
}
