package app.pelvevio

import android.content.Intent
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.R
import app.util.PrefUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.LocalServerRule

/** Job 17, care plus detail: the guide loads from the server and its actions dial and open pages. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CaldeLixPlusDetailDialogTest {
    @get:Rule
    val server = LocalServerRule()

    @Test
    fun detailDialog_loadsTheGuideForTheMembersStoreCode_andOpensItsPagesAndTheDialer() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        PrefUtil.putString(activity, "mIdx", "7")
        var closed = false
        val errors = mutableListOf<String>()
        activity.setContent { DetailDialogRoot(onClose = { closed = true }, showErrorDialog = { errors += it }) }
        val viewModel = ViewModelProvider(activity)[CaldeLixPlusDetailViewModel::class.java]
        server.waitFor { viewModel.uiState.value.servicePage.isNotEmpty() }

        val guide = viewModel.uiState.value
        assertEquals("100229", guide.storeCode)
        assertEquals("http://127.0.0.1:18080/web/careplus_service", guide.servicePage)
        assertTrue(guide.qrCodeImage.endsWith("img/careplus_qr.png"))

        handleAction(activity, { closed = true }, viewModel, CaldeLixPlusDetailAction.ShowServicePage)
        shadowOf(Looper.getMainLooper()).idle()
        val page = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, page.action)
        assertEquals(guide.servicePage, page.dataString)

        handleAction(activity, { closed = true }, viewModel, CaldeLixPlusDetailAction.Call)
        assertEquals("tel:15664590", shadowOf(activity).nextStartedActivity.dataString)
        handleAction(activity, { closed = true }, viewModel, CaldeLixPlusDetailAction.Close)
        assertTrue(closed)
        assertTrue(errors.isEmpty())
    }
}
