/*
 * Seeds the local server with an application under the member email held in preferences. It then
 * submits another application through the view model and expects exactly one error effect. Because
 * the preference and the seeded row share the same email, the submission counts as a repeat.
 */
package obvavia.signup

import androidx.lifecycle.viewModelScope
import org.robolectric.RuntimeEnvironment
import app.util.PrefUtil
import kotlinx.coroutines.launch
import model.AccessLevel
import model.RecordStatus
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.LocalServerRule

/** Sign-up: a member whose application the server already holds is refused a second one. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SignupViewModelTest {
    @get:Rule
    val local = LocalServerRule()

    @Test
    fun aSecondApplicationIsRefused() {
        val app = RuntimeEnvironment.getApplication()
        PrefUtil.putString(app, "mMail", "shop@example.com")
        local.post("_app/ObvaviaConsultJoin/modeAddJoinData", "E_m_id" to "shop@example.com", "OJ_corp_name" to "길동상회")
        val vm = SignupViewModel(app)
        val effects = mutableListOf<SignupEffect>()
        // Collecting starts before submit, on the view model's own scope, and keeps every effect
        // so that single() can prove only one arrived.
        vm.viewModelScope.launch { vm.sideEffect.collect { effects += it } }

        vm.submit(AccessLevel.COMPANY, RecordStatus.NEW, "010-1111-2222", "123-45-67890", "홍길동", "800101",
            "02-123-4567", "a@b.kr", "02-765-4321", "서울시", "04524", "010-3333-4444", "길동상회", "12345678", "국민", "800101")
        local.waitFor { effects.isNotEmpty() }
        assertEquals(ErrorEffect("이미 신청한 내역이 있습니다."), effects.single())
    }
}
