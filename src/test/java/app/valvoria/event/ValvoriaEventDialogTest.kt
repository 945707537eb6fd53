package app.valvoria.event

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.dialog.ImagePopupFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import start.openedConsultation
import start.shownTexts
import stubs.server.LocalServerRule

/** A device's events: marked in the device search of an SKT consultation, listed from the local server, one's image shown; its compare button hands the device on. */
@RunWith(RobolectricTestRunner::class)
class ValvoriaEventDialogTest {
    @get:Rule
    val local = LocalServerRule()

    @Test
    fun aDevicesEventMarkListsItsEventsAndShowsOnesImage() {
        val screen = openedConsultation(local)
        screen.findViewById<View>(2131296577).performClick()
        val fm = screen.supportFragmentManager
        local.waitFor { fm.fragments.any { it is ValvoriaFragment && it.view != null } }
        val search = fm.fragments.single { it is ValvoriaFragment }
        val devices = search.requireView().findViewById<RecyclerView>(R.id.rv_valvoria)!!
        local.waitFor { (devices.adapter?.itemCount ?: 0) > 1 }
        // Only the device with events on the carrier carries the mark.
        val marked = rows(devices).filter { it.findViewById<View>(R.id.tv_valvoria_event)!!.visibility == View.VISIBLE }
        assertEquals(listOf("갤럭시 S24"), marked.map { it.findViewById<TextView>(R.id.tv_valvoria_name)!!.text.toString() })

        marked.single().findViewById<View>(R.id.tv_valvoria_event)!!.performClick()
        val tag = ValvoriaEventDialog::class.java.name
        local.waitFor { search.childFragmentManager.findFragmentByTag(tag)?.view != null }
        val events = search.childFragmentManager.findFragmentByTag(tag)!!.requireView().findViewById<RecyclerView>(R.id.rv_valvoria_event)!!
        local.waitFor { (events.adapter?.itemCount ?: 0) > 1 }
        val (row, noImage) = rows(events)
        assertEquals(listOf("S24 개통 이벤트", "2024-03-01 ~ 2024-03-31", "케이스 증정"), shownTexts(row))

        // An event without an image says so and the list stays; a tap on one with an image shows
        // it in the image popup and closes the list.
        noImage.performClick()
        local.waitFor { ShadowToast.getTextOfLatestToast() == "등록된 이미지가 없습니다" }
        assertNotNull(search.childFragmentManager.findFragmentByTag(tag))
        row.performClick()
        val popupTag = ImagePopupFragment::class.java.simpleName
        local.waitFor { fm.findFragmentByTag(popupTag) != null }
        assertEquals(listOf(local.server.baseUrl() + "img/event_1.png"), fm.findFragmentByTag(popupTag)!!.requireArguments().getStringArray("_P_IMG")!!.toList())
        assertEquals("S24 개통 이벤트", fm.findFragmentByTag(popupTag)!!.requireArguments().getString("_P_TITLE"))

        // A device's compare button hands it to the compare screen.
        rows(devices)[0].findViewById<View>(R.id.tv_valvoria_compare)!!.performClick()
        val intent = shadowOf(screen).nextStartedActivity
        assertEquals("sjw.core.monkeysphone.ui.screen.comparesangdam.ActCompareSpec", intent.component!!.className)
        assertEquals("1", intent.getParcelableExtra<app.model.ItemDetail>("speccompare1")!!.id)
    }
}
