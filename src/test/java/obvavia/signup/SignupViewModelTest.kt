package obvavia.signup

import android.app.Application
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
import java.io.File

/** Sign-up: the application with its signature goes to the local server once; the terms come from it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SignupViewModelTest {
    @get:Rule
    val local = LocalServerRule()

    @Test
    fun applicationIsSentOnceAndTermsPrecedeThePhotos() {
        val app = RuntimeEnvironment.getApplication()
        PrefUtil.putString(app, "mMail", "shop@example.com")
        val vm = SignupViewModel(app)
        val effects = mutableListOf<InsuranceInfo>()
        vm.viewModelScope.launch { vm.sideEffect.collect { effects += it } }

        val sign = File(app.cacheDir, "sign.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        vm.setSignature(sign.path)
        val submit = {
            vm.submit(AccessLevel.COMPANY, RecordStatus.NEW, "010-1111-2222", "123-45-67890", "홍길동", "800101",
                "02-123-4567", "a@b.kr", "02-765-4321", "서울시", "04524", "010-3333-4444", "길동상회", "12345678", "국민", "800101")
        }
        submit()
        local.waitFor { effects.isNotEmpty() }
        val sent = effects.removeAt(0) as InsuranceInfo.Submit
        assertEquals("길동상회", sent.companyName)
        assertEquals("010-1111-2222", sent.phoneNumber)

        // The server now holds an application for this member, so a second one is refused.
        submit()
        local.waitFor { effects.isNotEmpty() }
        assertEquals(ErrorEffect("이미 신청한 내역이 있습니다."), effects.removeAt(0))

        vm.reset()
        local.waitFor { effects.isNotEmpty() }
        assertEquals(InsuranceInfo.CompanyTerms("가입 심사를 위해 사업자등록증 사진을 수집하며, 심사 후 파기합니다."), effects.removeAt(0))
    }
}
