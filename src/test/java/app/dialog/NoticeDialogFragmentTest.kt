/*
 * Shows a NoticeDialogFragment whose two buttons carry builder lambdas, recreates the host
 * activity and expects no fragment under the tag "notice" afterwards. The looper is idled after
 * the show and after the recreation, so each transaction and each restore has finished before the
 * lookup.
 */
package app.dialog

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A notice dialog the system recreates, e.g. on rotation, without the buttons' texts and actions its builder gave. */
@RunWith(RobolectricTestRunner::class)
class NoticeDialogFragmentTest {
    @Test
    fun aRecreatedNoticeClosesInsteadOfShowingButtonsThatSkipTheirActions() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        NoticeDialogFragment.NoticeDialogBuilder().setMessage("덮어쓰시겠습니까?")
            .setPositiveButton("덮어쓰기") {}.setNegativeButton("새로 저장") {}
            .build().show(host.get().supportFragmentManager, "notice")
        shadowOf(Looper.getMainLooper()).idle()
        // Destroys and rebuilds the activity, so the framework restores its fragments itself
        // rather than through the builder.
        host.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(host.get().supportFragmentManager.findFragmentByTag("notice"))
    }
}
