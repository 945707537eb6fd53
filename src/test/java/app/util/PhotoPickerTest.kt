/*
 * Drives PhotoPicker inside a Robolectric AppCompatActivity through its option dialog and faked
 * activity results. Each test picks an option by its text in the dialog's ListView, answers the
 * intent the picker started with shadowOf(host).receiveResult, and idles the main looper so the
 * picker's callbacks run before the asserts. Values the picker reports are collected in a list
 * through its listener: an empty list means nothing was reported, and a null entry means the photo
 * was removed. The camera test writes the photo file itself, at the path named by the capture
 * intent's output Uri.
 */
package app.util

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.widget.ImageView
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import app.R
import app.spinner.OptionDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The photo picker's camera branch: a cancelled shot asks again, a large photo is shrunk, and removal clears it; a failed crop asks again. */
@RunWith(RobolectricTestRunner::class)
class PhotoPickerTest {
    /**
     * The test cancels a shot first, then takes a real one, then removes it; the second choose
     * only finds a dialog because the cancel brought it back.
     */
    @Test
    fun aShotIsShrunkShownAndRemoved() {
        resetFileProviderRoots()
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host.setTheme(R.style.AppTheme)
        val shown = ImageView(host)
        val picked = mutableListOf<String?>()
        val picker = PhotoPicker(host, host.activityResultRegistry, false)
        host.lifecycle.addObserver(picker)
        picker.setImageView(shown)
        picker.setListener { picked += it }

        // Finds the shown OptionDialog by its class's simple name as tag, then the row whose
        // adapter item equals option, clicks it and idles the looper. first throws if no row
        // matches, and !! fails if no dialog is shown.
        fun choose(option: String) {
            val list = host.supportFragmentManager.findFragmentByTag(OptionDialog::class.java.simpleName)!!.requireView() as ListView
            val at = (0 until list.count).first { list.adapter.getItem(it) == option }
            list.performItemClick(list.getChildAt(at), at, at.toLong())
            shadowOf(Looper.getMainLooper()).idle()
        }
        picker.showPickerDialog()
        shadowOf(Looper.getMainLooper()).idle()
        choose("사진 촬영하기")
        shadowOf(host).receiveResult(shadowOf(host).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        shadowOf(Looper.getMainLooper()).idle()
        choose("사진 촬영하기")
        // nextStartedActivityForResult takes the latest launch, which here is the second camera
        // intent.
        val shot = shadowOf(host).nextStartedActivityForResult.intent
        assertEquals("android.media.action.IMAGE_CAPTURE", shot.action)
        // The camera writes a 2000 x 1000 photo where the picker asked.
        @Suppress("DEPRECATION")
        val photo = File(host.filesDir, shot.getParcelableExtra<Uri>("output")!!.path!!.removePrefix("/files/"))
        // The file is filesDir plus the output Uri's path without its /files/ prefix, so
        // /files/a.jpg becomes filesDir/a.jpg.
        photo.outputStream().use { Bitmap.createBitmap(2000, 1000, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        shadowOf(host).receiveResult(shot, Activity.RESULT_OK, null)
        shadowOf(Looper.getMainLooper()).idle()
        // There is a single entry because the cancelled shot reported nothing.
        assertEquals(listOf<String?>(photo.path), picked)
        val bitmap = (shown.drawable as BitmapDrawable).bitmap
        // A 2000 x 1000 photo shows as 1000 x 500: both sides are halved and the 2:1 shape is
        // kept.
        assertEquals(1000 to 500, bitmap.width to bitmap.height)

        // Shown, it can be taken off again: the file goes and the listener hears null.
        picker.showPickerDialog()
        shadowOf(Looper.getMainLooper()).idle()
        choose("미적용")
        assertNull(picked.last())
        assertNull(shown.drawable)
        assertFalse(photo.exists())
    }

    /** A gallery photo that the crop screen fails on (uCrop's error result, 96) asks again and picks nothing. */
    @Test
    fun aFailedCropAsksAgain() {
        resetFileProviderRoots()
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host.setTheme(R.style.AppTheme)
        val picked = mutableListOf<String?>()
        val picker = PhotoPicker(host, host.activityResultRegistry, false)
        host.lifecycle.addObserver(picker)
        picker.setImageView(ImageView(host))
        picker.setListener { picked += it }
        picker.showPickerDialog()
        shadowOf(Looper.getMainLooper()).idle()
        val list = host.supportFragmentManager.findFragmentByTag(OptionDialog::class.java.simpleName)!!.requireView() as ListView
        val at = (0 until list.count).first { list.adapter.getItem(it) == "갤러리에서 가져오기" }
        list.performItemClick(list.getChildAt(at), at, at.toLong())
        shadowOf(Looper.getMainLooper()).idle()
        val album = shadowOf(host).nextStartedActivityForResult.intent
        // The gallery answers with a media content Uri, and the picker hands it on to a crop
        // launch rather than reporting it.
        shadowOf(host).receiveResult(album, Activity.RESULT_OK, Intent().setData(Uri.parse("content://media/external/images/media/7")))
        shadowOf(Looper.getMainLooper()).idle()
        val crop = shadowOf(host).nextStartedActivityForResult.intent
        assertEquals("com.android.camera.action.CROP", crop.action)

        shadowOf(host).receiveResult(crop, 96, null)
        shadowOf(Looper.getMainLooper()).idle()
        // The listener heard nothing, and the option dialog is back on screen.
        assertTrue(picked.isEmpty())
        assertNotNull(host.supportFragmentManager.findFragmentByTag(OptionDialog::class.java.simpleName))
    }
}
