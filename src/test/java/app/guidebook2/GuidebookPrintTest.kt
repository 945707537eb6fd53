package app.guidebook2

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.dialog.PrintFragment
import app.guidebook.GuidebookEtcState
import app.util.StorageDevice
import app.util.resetFileProviderRoots
import com.itextpdf.text.pdf.PdfReader
import com.itextpdf.text.pdf.parser.ImageRenderInfo
import com.itextpdf.text.pdf.parser.PdfReaderContentParser
import com.itextpdf.text.pdf.parser.RenderListener
import com.itextpdf.text.pdf.parser.TextRenderInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import sjw.core.monkeysphone.ui.screen.comparesangdam.ActCompareTotal
import start.fromHome
import stubs.server.LocalServerRule
import java.io.File

/** The guidebook print picker of the print menu: printable categories, a category's guides, picks applied to the menu. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GuidebookPrintTest {
    @get:Rule
    val local = LocalServerRule()

    private fun rows(view: View, id: Int): List<View> {
        val list = view.findViewById<RecyclerView>(id)!!
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        list.layout(0, 0, 1080, 2000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString().trim()).filter { it.isNotEmpty() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theCompareScreensPrintMenuPicksGuidesByCategoryAndAppliesThem() {
        resetFileProviderRoots()
        // A new shop logs in and opens the fee comparison from the home menu (paid, set by the test
        // alone); its print button opens the print menu, whose guidebook item opens the picker.
        val activity = fromHome(local, ActCompareTotal::class.java, R.id.main_button6, 0)
        activity.findViewById<View>(R.id.act_compare_print).performClick()
        local.waitFor { activity.supportFragmentManager.findFragmentByTag(PrintFragment::class.java.simpleName)?.view != null }
        val menu = activity.supportFragmentManager.findFragmentByTag(PrintFragment::class.java.simpleName)!!
        menu.requireView().findViewById<View>(R.id.itemGuidebook)!!.performClick()
        val tag = GuidebookDialog::class.java.simpleName
        local.waitFor { menu.childFragmentManager.findFragmentByTag(tag)?.view != null }
        val picker = menu.childFragmentManager.findFragmentByTag(tag)!!.requireView()
        local.waitFor { rows(picker, R.id.rvGuidebook).isNotEmpty() }
        assertEquals(listOf("데이터 전송", "부가서비스 가입", "기타"), rows(picker, R.id.rvCategory).flatMap { texts(it) })
        // Each carrier's section: a header, then its guides.
        assertEquals(listOf("SKT", "데이터 전송 안내", "연락처 옮기기", "KT", "사진 옮기기"), rows(picker, R.id.rvGuidebook).flatMap { texts(it) })

        rows(picker, R.id.rvCategory)[1].performClick()
        local.waitFor { rows(picker, R.id.rvGuidebook).flatMap { texts(it) }.contains("부가서비스 해지 안내") }
        assertEquals(listOf("SKT", "부가서비스 가입 안내", "KT", "부가서비스 해지 안내"), rows(picker, R.id.rvGuidebook).flatMap { texts(it) })
        // A header takes no pick; a guide joins the picked list, a second tap takes it out again.
        rows(picker, R.id.rvGuidebook)[2].performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(rows(picker, R.id.rvSelected).isEmpty())
        rows(picker, R.id.rvGuidebook)[3].performClick()
        local.waitFor { rows(picker, R.id.rvSelected).isNotEmpty() }
        assertTrue(rows(picker, R.id.rvSelected).flatMap { texts(it) }.any { "부가서비스 해지 안내" in it })
        assertFalse(picker.findViewById<View>(R.id.emptySelected)!!.isShown)
        rows(picker, R.id.rvGuidebook)[1].performClick()
        local.waitFor { rows(picker, R.id.rvSelected).size == 2 }

        // Apply hands the picks to the print menu, each under its section, and closes the picker.
        picker.findViewById<View>(R.id.btnTransmission)!!.performClick()
        local.waitFor { menu.childFragmentManager.findFragmentByTag(tag) == null }
        assertNull(menu.childFragmentManager.findFragmentByTag(tag))
        assertTrue(menu.requireView().findViewById<View>(R.id.itemGuidebook)!!.isSelected)
        assertEquals("가이드북 : SKT(부가서비스 가입 안내), KT(부가서비스 해지 안내)",
            menu.requireView().findViewById<TextView>(R.id.tvSummary)!!.text.lines().last())

        // Preview prints the compare sheet and a page for each guide: its image from the server under the print's mark.
        menu.requireView().findViewById<View>(R.id.btnPreview)!!.performClick()
        local.waitFor(60_000, clock = true) { shadowOf(activity).peekNextStartedActivity() != null }
        val pdf = PdfReader(File(StorageDevice.getStorageDir(activity), shadowOf(activity).nextStartedActivity.data!!.lastPathSegment!!).absolutePath)
        assertEquals(3, pdf.numberOfPages)
        val images = ArrayList<java.awt.image.BufferedImage>()
        PdfReaderContentParser(pdf).processContent(2, object : RenderListener {
            override fun renderImage(info: ImageRenderInfo) { images.add(info.image.bufferedImage) }
            override fun beginTextBlock() {}
            override fun endTextBlock() {}
            override fun renderText(info: TextRenderInfo) {}
        })
        val image = images.single()
        // The mark, an oval, covers the image's lower left; its top and lower right keep the guide's colour.
        assertEquals(image.getRGB(40, 20), image.getRGB(150, 90))
        assertNotEquals(image.getRGB(40, 20), image.getRGB(40, 90))
    }

    @Test
    fun aPickedSectionsNameShowsOnItsFirstRowAlone() {
        val list = RecyclerView(RuntimeEnvironment.getApplication())
        list.layoutManager = LinearLayoutManager(list.context)
        list.adapter = GuideAdapter {}.apply {
            (1..2).forEach { add(GuidebookEtcState(idx = it, sectionOrder = 1, itemOrder = it, sectionName = "KT",
                title = "guide $it", imageUrl = "", viewType = 0, telecomImage = 0, subTelecomImage = 0)) }
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        list.layout(0, 0, 1080, 2000)
        assertEquals(listOf("KT", "guide 1", "guide 2"), (0 until list.childCount).flatMap { texts(list.getChildAt(it)) })
    }
}
