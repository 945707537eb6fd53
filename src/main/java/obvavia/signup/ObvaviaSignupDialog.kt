/*
 * A full-screen signup dialog that collects applicant data in two stages and hands it to
 * SignupViewModel. The form layout takes the service type, the signup type, a contact number and
 * two consents; a passing goToSignUp tap reveals the confirm layout, which takes business,
 * account, signature and attachment data. The preview tap validates that data and calls
 * viewModel.submit. The ViewModel answers through sideEffect: Submit opens SignupPreviewDialog,
 * term effects open TermsDialog and then PhotoPicker, and errors open a confirm dialog. Selection
 * flags on the views hold the choices, while signature and attachment paths live in the ViewModel.
 */
package obvavia.signup

import databinding.DialogEanseSignupBinding
import app.extensions.setSelectedState
import app.extensions.collectFlow
import app.extensions.formatBusinessNumber
import app.extensions.formatVirtualNumber
import app.extensions.hideKeyboard
import app.extensions.isEmail
import app.extensions.loadImage
import app.extensions.show
import app.extensions.setInvisible
import app.extensions.setThrottledClick
import app.extensions.makeVisible
import app.extensions.toKoreaTime
import model.AccessLevel
import model.RecordStatus
import preview.SignupPreviewDialog
import preview.SignupApplication
import signature.SignatureDialog
import terms.TermsDialog
import util.ConfirmDialog
import app.util.PhotoPicker
import app.util.PrefUtil
import app.util.ToastUtil
import android.telephony.PhoneNumberFormattingTextWatcher
import android.telephony.PhoneNumberUtils
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * 회원가입 다이얼로그
 */
class ObvaviaSignupDialog :
    BaseBindingDialogFragment<DialogEanseSignupBinding>(DialogEanseSignupBinding::inflate) {

    /**
     * Scoped to this fragment by viewModels(), so the ViewModel lives only as long as this dialog.
     */
    override val viewModel: SignupViewModel by viewModels()

    /**
     * Holds the factory and the key this dialog publishes on parentFragmentManager once the
     * preview flow finishes.
     */
    companion object {
        // Takes no arguments, because all input is gathered inside the dialog.
        fun newInstance() = ObvaviaSignupDialog()

        /** 결과 전달용 Fragment Result 키 */
        val resultKey: String = ObvaviaSignupDialog::class.java.name + "_OBVAVIA_SIGNUP_SUCCESS_RESULT"
    }

    /**
     * Sets the cancel flags consumed by BaseBindingDialogFragment.
     */
    override fun onStartDialog() {
        isDialogCancelable = true
        // With touch-outside disabled, the user leaves through the close button or back press, and
        // both route to showCloseConfirm.
        isCancelOnTouchOutside = false
    }


    /**
     * Collects two flows. State drives the header texts, and sideEffect drives navigation and
     * error handling.
     */
    override fun observeState() {
        with(binding) {
            // The nested with blocks let titleText, subtitleText and mailText resolve on
            // formLayout, and confirmLayout resolve on binding.
            with(formLayout) {
                // Each emitted state overwrites all three texts, so a field missing from the state
                // leaves no older text behind.
                collectFlow(viewModel.state) { state ->
                    titleText.text = state.title
                    subtitleText.text = state.subtitle
                    confirmLayout.confirmTitleText.text = state.confirmTitle
                }
                // Each effect branch opens a different dialog, and only the Submit branch reads
                // the current mail preference.
                collectFlow(viewModel.sideEffect) { effect ->
                    when (effect) {
                        is SignupEffect.Submit -> {
                            // Captured before building the preview, because the preview must be
                            // shown on the same manager whose result keys bindListeners listens
                            // on.
                            val parentsFragmentManager = parentFragmentManager
                            // Uses the same "mMail" key that bindCurrentDate shows, so the preview
                            // carries the mail the user saw on screen.
                            val mail = PrefUtil.getPref(requireContext(),"mMail")
                            // The two signature paths come from the ViewModel, not from the
                            // effect. They hold whatever the signature dialogs last saved, or an
                            // empty string after a clear.
                            SignupPreviewDialog.newInstance(
                                SignupApplication(
                                    effect.accessLevel,
                                    effect.recordStatus,
                                    mail,
                                    effect.companyName,
                                    effect.businessNumber,
                                    effect.ceoName,
                                    effect.ceoPhone,
                                    effect.faxNumber,
                                    effect.address,
                                    effect.zipCode,
                                    effect.detailAddress,
                                    effect.accountNumber,
                                    effect.bankName,
                                    effect.birthDate,
                                    effect.ceoRegNumber,
                                    effect.ceoAddress,
                                    effect.ceoZipCode,
                                    effect.email,
                                    effect.phoneNumber,
                                    effect.corporatePhone,
                                    effect.ceoBirthDate,
                                    viewModel.nameSignature,
                                    viewModel.signature
                                )
                            ).show(
                                parentsFragmentManager,
                                SignupPreviewDialog::class.java.name
                            )
                        }

                        is ErrorEffect -> {
                            // Shows the error message first and then closes helper, on every
                            // ErrorEffect.
                            showConfirmDialog(effect.message)
                            helper.dismiss()
                        }

                        is SignupEffect.CompanyTerms -> {
                            // The terms body comes from the effect, so the ViewModel supplies the
                            // wording and this class supplies only the title.
                            showCompanyTermsDialog(effect.text)
                        }

                        is SignupEffect.CeoTerms -> {
                            // Same flow as the company branch, but the attachment lands in
                            // ceoFileImage and setCeoFile.
                            showCeoTermsDialog(effect.text)
                        }

                    }
                }
            }
        }
    }

    /**
     * 사용자 메일과 오늘 날짜 표시
     */
    override fun bindCurrentDate() {
        // The block receiver is confirmLayout, so dateText resolves there, while mailText is
        // reached through formLayout.
        with(binding.confirmLayout) {
            // 사용자 메일 설정
            binding.formLayout.mailText.text = PrefUtil.getPref(requireContext().applicationContext, "mMail")

            // 오늘 날짜 설정
            val now = LocalDateTime.now()
            // The time passes through toKoreaTime before formatting, so the shown date follows
            // that conversion and not raw device time alone.
            val koreaTime = now.toKoreaTime()
            // MM and dd are zero-padded to two digits, and the Korean year, month and day markers
            // are literal text in the pattern.
            val formatter = DateTimeFormatter.ofPattern("yyyy년 MM월 dd일", Locale.KOREA)
            // Runs only when the base class calls bindCurrentDate; nothing here refreshes the date
            // later.
            dateText.text = formatter.format(koreaTime)
        }
    }

    /**
     * Back press never closes the dialog directly; it always goes through the same confirm step as
     * the close button.
     */
    override fun onBackPressed() {
        // showCloseConfirm returns without doing anything if the activity is already destroyed.
        showCloseConfirm()
    }

    /**
     * -1 is the value of ViewGroup.LayoutParams.MATCH_PARENT, and it is returned as the dialog
     * width.
     */
    override fun getDialogWidth(): Int = -1

    /**
     * Likewise -1 for height, which together with the width makes the dialog full-screen.
     */
    override fun getDialogHeight(): Int = -1

    /**
     * Registers every listener once, for both the form and confirm layouts and for the preview
     * result keys.
     */
    override fun bindListeners() = with(binding) {
        // Throttled, so rapid taps do not stack several close-confirm dialogs.
        closeButton.setThrottledClick {
            showCloseConfirm()
        }

        // Fragment.setFragmentResultListener listens on parentFragmentManager. SignupPreviewDialog is
        // shown on that same manager, so its results reach these listeners.
        setFragmentResultListener(SignupPreviewDialog.firstResultKey) { _, _ ->
            // 다이얼로그 종료
            dismiss()
        }

        // Same as the first key: the signup dialog closes and no result is published.
        setFragmentResultListener(SignupPreviewDialog.secondResultKey) { _, _ ->
            // 다이얼로그 종료
            dismiss()
        }

        // Only this key forwards success. The empty-bundle result on resultKey is set before
        // dismiss, so the parent receives it even though this dialog closes right after.
        setFragmentResultListener(SignupPreviewDialog.thirdResultKey) { _, _ ->
            setFragmentResult(resultKey, bundleOf())

            // 다이얼로그 종료
            dismiss()
        }

        // The four type buttons store their choice in View.isSelected, and the goToSignUp checks
        // and viewModel.submit read those flags back.
        with(formLayout) {
            // Tapping toggles this button and clears its partner. For example, with company
            // selected, a tap on private selects private and clears company. A second tap on
            // private deselects it and leaves neither selected, which goToSignUp rejects.
            privateTypeButton.setOnClickListener {
                it.setSelectedState(!it.isSelected)
                // 법인과 개인 중에서 하나만 선택 가능
                if (companyTypeButton.isSelected) {
                    companyTypeButton.setSelectedState(false)
                }
            }

            // Mirror of privateTypeButton.
            companyTypeButton.setOnClickListener {
                it.setSelectedState(!it.isSelected)
                // 법인과 개인 중에서 하나만 선택 가능
                if (privateTypeButton.isSelected) {
                    privateTypeButton.setSelectedState(false)
                }
            }

            // The new/change pair uses the same toggle-and-clear pattern as the service type pair.
            newTypeButton.setOnClickListener {
                it.setSelectedState(!it.isSelected)
                // 신규와 변경 중에서 하나만 선택 가능
                if (changeTypeButton.isSelected) {
                    changeTypeButton.setSelectedState(false)
                }
            }

            // Mirror of newTypeButton. If change is selected when goToSignUp passes, the
            // previous-agent section is revealed.
            changeTypeButton.setOnClickListener {
                it.setSelectedState(!it.isSelected)
                // 신규와 변경 중에서 하나만 선택 가능
                if (newTypeButton.isSelected) {
                    newTypeButton.setSelectedState(false)
                }
            }

            // 전화번호 하이픈 자동 추가
            phoneInput.addTextChangedListener(
                PhoneNumberFormattingTextWatcher(
                    Locale.KOREA.country
                )
            )
            // Consent checkboxes are plain selectable views; the goToSignUp checks read
            // isSelected.
            agreeTermsCheckbox.setOnClickListener {
                it.setSelectedState(!it.isSelected)
            }

            // Toggles the same way; goToSignUp requires this flag as well.
            personalInfoCheckbox.setOnClickListener {
                it.setSelectedState(!it.isSelected)
            }

            // The checks run top to bottom, and the first failure shows its toast and returns.
            // Only when all pass is the confirm layout revealed.
            goToSignUpButton.setThrottledClick {
                // Rejects only the state where neither button is selected; the toggle handlers
                // rule out both being selected.
                if (bothNotSelected(privateTypeButton, companyTypeButton)) {
                    ToastUtil.showToast(requireContext(), "서비스 유형을 선택해주세요.")
                    return@setThrottledClick
                }

                if (bothNotSelected(newTypeButton, changeTypeButton)) {
                    ToastUtil.showToast(requireContext(), "가입 유형을 선택해주세요.")
                    return@setThrottledClick
                }

                // An empty contact number gets its own message before the length check.
                if (phoneInput.text.toString().isEmpty()) {
                    ToastUtil.showToast(requireContext(), "연락처를 입력해 주세요.")
                    return@setThrottledClick
                }

                // Length counts every character, including hyphens inserted by the formatting
                // watcher, because the raw text is measured.
                if (phoneInput.text.toString().length < 5) {
                    ToastUtil.showToast(requireContext(), "유효한 연락처가 아닙니다. 다시 입력해 주세요.")
                    return@setThrottledClick
                }

                // Terms consent is checked before personal-info consent, so when both are missing
                // only the terms toast appears.
                if (!agreeTermsCheckbox.isSelected) {
                    ToastUtil.showToast(requireContext(), "이용약관동의를 선택해주세요.")
                    return@setThrottledClick
                }

                if (!personalInfoCheckbox.isSelected) {
                    ToastUtil.showToast(requireContext(), "개인정보 수집 및 이용동의를 선택해주세요.")
                    return@setThrottledClick
                }

                // Hides the keyboard before the confirm layout appears, so it does not cover the
                // newly shown fields.
                hideKeyboard(root)

                // 변경 가입인 경우 기존 대리인 영역 노출
                if (changeTypeButton.isSelected) {
                    // The previous-agent section is only ever made visible here and is not hidden
                    // again in this class.
                    binding.confirmLayout.beforeAgentLayout.makeVisible()
                }

                // 가입 정보 입력 화면 노출
                binding.confirmLayout.root.makeVisible()
            }
        }

        // 사업자등록번호 하이픈(-) 추가
        with(binding.confirmLayout) {
            // Inserts hyphens while typing. The three fields below carry state from
            // beforeTextChanged into afterTextChanged, and shouldIgnoreChange stops the watcher's
            // own setText from being formatted a second time.
            businessNumber.addTextChangedListener(object : TextWatcher {
                // True when the edit removed more characters than it added, which includes
                // backspace over a hyphen.
                private var isDeleting = false
                // The cursor distance from the end is stored rather than the absolute index,
                // because hyphens inserted before the cursor shift absolute positions.
                private var cursorOffsetFromEnd = 0
                // Set just before setText, which calls this watcher again; the nested
                // afterTextChanged consumes the flag and returns.
                private var shouldIgnoreChange = false

                // Runs before every edit, including the watcher's own setText.
                override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                    // 텍스트 끝 기준 커서 위치 저장
                    cursorOffsetFromEnd = s.length - businessNumber.selectionStart
                    // after < count -> 텍스트 삭제됨
                    isDeleting = after < count
                }

                // Not needed, because all work happens once the edit is complete.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                // Formats only when the user added text. During deletion the text is left as
                // typed, so a removed hyphen is not put straight back.
                override fun afterTextChanged(s: Editable?) {
                    val rawText = s.toString()
                    // \D matches any non-digit, so hyphens and stray characters are dropped before
                    // formatting.
                    val digitsOnly = rawText.replace("\\D".toRegex(), "") // 숫자만 추출

                    // Consumes the re-entrant call from setText. Without it, the formatted text
                    // would be formatted again in a loop.
                    if (shouldIgnoreChange) {
                        shouldIgnoreChange = false
                        return
                    }

                    // 3자리 이상 입력되고 삭제 중이 아닌 경우에만 하이픈을 추가
                    if (digitsOnly.length >= 3 && !isDeleting) {
                        // Set before setText, because setText fires afterTextChanged
                        // synchronously.
                        shouldIgnoreChange = true

                        // Always formats from bare digits, so existing hyphens never compound.
                        val formatted = formatBusinessNumber(digitsOnly)
                        // Replaces the whole text, which also resets the cursor and makes the
                        // setSelection below necessary.
                        businessNumber.setText(formatted)

                        // 포맷팅 후 커서 위치 유지
                        businessNumber.setSelection(businessNumber.text.length - cursorOffsetFromEnd)
                    }
                }
            })
            // Financial-info consent; the preview tap requires it to be selected.
            agreeCheckbox.setOnClickListener {
                it.setSelectedState(!it.isSelected)
            }

            // 서명 영역 클릭
            signatureArea.setThrottledClick {
                // Tapping the area always starts from the handwritten name step.
                showNameSignatureDialog()
            }

            // 서명 클릭
            signatureImage.setThrottledClick {
                // Starts with the name only when both images are empty. If either one holds a
                // drawable, only the signature dialog opens.
                if (nameSignatureImage.drawable == null && signatureImage.drawable == null) {
                    // 성함과 서명이 모두 없는 경우 성함 작성부터 진행
                    showNameSignatureDialog()
                } else {
                    // 서명 입력
                    showSignatureDialog()
                }
            }

            // 사업자등록증 첨부 버튼
            companyFileButton.setThrottledClick {
                // Only asks the ViewModel; the TermsDialog opens when the CompanyTerms effect
                // arrives in observeState.
                viewModel.showCompanyTerms()
            }

            // 신분증 첨부 버튼
            ceoFileButton.setThrottledClick {
                // Same round trip through the ViewModel, ending in the CeoTerms branch.
                viewModel.showCeoTerms()
            }

            // Validates the confirm layout in a fixed order and stops at the first failure with a
            // toast. When all checks pass, viewModel.submit runs, and the Submit effect then opens
            // the preview.
            previewButton.setThrottledClick {
                // Nested inside with(confirmLayout), so names found on formLayout, such as the
                // type buttons and phoneInput, resolve there first, and the rest resolve on
                // confirmLayout.
                with(binding.formLayout) {
                    // 기본 정보 확인
                    if (!isBasicInfoFilled()) {
                        // Emptiness of six basic fields is checked before any format checks.
                        ToastUtil.showToast(requireContext(), "기본정보를 입력해주세요.")
                        return@setThrottledClick
                    }
                    // Hyphens are stripped before counting, so the check needs exactly 10
                    // characters besides hyphens. Both "1234567890" and a hyphenated form of it
                    // pass.
                    if (businessNumber.text.toString().replace("-", "").length != 10) {
                        ToastUtil.showToast(requireContext(), "사업자 등록번호 10자리를 입력해주세요.")
                        return@setThrottledClick
                    }
                    // Moves focus to the field that failed, so the user lands on it.
                    if (!isEmail(email.text.toString())) {
                        ToastUtil.showToast(requireContext(), "유효한 이메일이 아닙니다.")
                        email.requestFocus()
                        return@setThrottledClick
                    }
                    // PhoneNumberUtils.formatNumber returns null when it cannot format the number
                    // for the KR region, and that null is the rejection signal here.
                    if (PhoneNumberUtils.formatNumber(phoneNumber.text.toString(), Locale.KOREA.country) == null) {
                        ToastUtil.showToast(requireContext(), "유효한 전화번호가 아닙니다.")
                        phoneNumber.requestFocus()
                        return@setThrottledClick
                    }
                    // Same null test applied to the fax number.
                    if (PhoneNumberUtils.formatNumber(faxNumber.text.toString(), Locale.KOREA.country) == null) {
                        ToastUtil.showToast(requireContext(), "유효한 팩스번호가 아닙니다.")
                        faxNumber.requestFocus()
                        return@setThrottledClick
                    }

                    // 자동이체 신청 확인
                    if (!isCompanyInfoFilled()) {
                        // Runs only after the basic info passes, so account errors surface only
                        // once the basic fields are valid.
                        ToastUtil.showToast(requireContext(), "자동이체 신청정보를 입력해주세요.")
                        return@setThrottledClick
                    }
                    // At least 5 characters of raw text are required; no digit-only filtering
                    // happens here.
                    if (accountNumber.text.toString().length < 5) {
                        ToastUtil.showToast(requireContext(), "유효한 계좌번호가 아닙니다. 다시 입력해 주세요.")
                        return@setThrottledClick
                    }
                    // At least 6 characters, so "9001" is rejected and "900101" passes.
                    if (birthDate.text.toString().length < 6) {
                        ToastUtil.showToast(requireContext(), "생년월일을 다시 확인해주세요.")
                        birthDate.requestFocus()
                        return@setThrottledClick
                    }
                    // Consent is checked after all field checks.
                    if (!agreeCheckbox.isSelected) {
                        ToastUtil.showToast(requireContext(), "금융거래정보의 제공을 동의해주세요.")
                        return@setThrottledClick
                    }

                    // 성함, 서명 확인
                    if (nameSignatureImage.drawable == null || signatureImage.drawable == null) {
                        // Both images must be set, and they are filled only by the SignatureDialog
                        // save callbacks.
                        ToastUtil.showToast(requireContext(), "신청인을 클릭하여 자필 성함/서명을 해주세요.")
                        return@setThrottledClick
                    }

                    // 입력 정보 전달
                    viewModel.submit(
                        accessLevel = if (privateTypeButton.isSelected) AccessLevel.PRIVATE else AccessLevel.COMPANY,
                        recordStatus = if (newTypeButton.isSelected) RecordStatus.NEW else RecordStatus.CHANGE,
                        erpPhone = phoneInput.text.toString(),
                        bizNumber = businessNumber.text.toString(),
                        name = ceoName.text.toString(),
                        regNumber = ceoRegNumber.text.toString(),
                        corpPhone = phoneNumber.text.toString(),
                        email = email.text.toString(),
                        faxNumber = faxNumber.text.toString(),
                        addr = address.text.toString(),
                        zipCode = zipCode.text.toString(),
                        ceoPhone = ceoPhone.text.toString(),
                        corpName = companyName.text.toString(),
                        account = accountNumber.text.toString(),
                        bank = bankName.text.toString(),
                        birthday = birthDate.text.toString()
                    )
                }
            }

            // 연락처 하이픈 추가
            phoneNumber.addTextChangedListener(
                PhoneNumberFormattingTextWatcher(Locale.KOREA.country)
            )

            // Fax번호 자동 하이픈 추가
            faxNumber.addTextChangedListener(
                object : PhoneNumberFormattingTextWatcher(Locale.KOREA.country) {
                    // Marks that the next callback comes from this watcher's own replace, so it is
                    // not reformatted.
                    private var skipNextChange = false

                    // Numbers starting 050 followed by another digit go through
                    // formatVirtualNumber, and all other numbers go through the superclass KR
                    // formatting.
                    override fun afterTextChanged(s: Editable) {
                        // Digits only, so existing hyphens do not affect the prefix test.
                        val input = s.toString().replace("\\D".toRegex(), "") // 숫자만 추출
                        // The regex needs a fourth digit after 050, so "050" alone does not match.
                        // It falls to the last branch and stays unformatted.
                        if (!skipNextChange && input.matches("^050[0-9].*$".toRegex())) {
                            // 050 번호인 경우 -> 050 번호 형식으로 하이픈 삽입
                            skipNextChange = true
                            val formatted = formatVirtualNumber(input)
                            // Replacing the Editable calls afterTextChanged again. With
                            // skipNextChange set, that call reaches the else branch and only
                            // resets the flag.
                            s.replace(0, s.length, formatted)
                        } else if (!input.startsWith("050")) {
                            // 일반 번호인 경우 -> 국가 형식에 따라 자동 하이픈 삽입
                            skipNextChange = false
                            // Delegates to PhoneNumberFormattingTextWatcher, which inserts hyphens
                            // for the KR region.
                            super.afterTextChanged(s)
                        } else {
                            // Reached on the re-entrant call after a 050 replace, or for 050 input
                            // that is still too short. Clearing the flag lets the next user edit
                            // format again.
                            skipNextChange = false
                        }
                    }
                }
            )

            // 대표 연락처 자동 하이픈 추가
            ceoPhone.addTextChangedListener(
                PhoneNumberFormattingTextWatcher(Locale.KOREA.country)
            )
        }
    }

    /**
     * 두 버튼 모두 선택되지 않았는지 확인
     */
    private fun bothNotSelected(
        button1: TextView,
        button2: TextView
    ): Boolean {
        // Returns true only when neither button is selected.
        return !button1.isSelected && !button2.isSelected
    }

    /**
     * 자동이체 신청정보 입력 여부 확인
     */
    private fun isCompanyInfoFilled(): Boolean {
        // Both the local reference and the with receiver point to binding.confirmLayout, so the
        // fields read are the same.
        val companyInfoLayout = binding.confirmLayout
        return with(binding.confirmLayout) {
            // Checks only for non-empty text; length rules are enforced by the preview tap
            // afterwards.
            companyInfoLayout.companyName.text.toString().isNotEmpty() &&
                    companyInfoLayout.accountNumber.text.toString().isNotEmpty() &&
                    companyInfoLayout.bankName.text.toString().isNotEmpty() &&
                    companyInfoLayout.birthDate.text.toString().isNotEmpty()
        }
    }

    /**
     * 기본정보 입력 여부 확인
     */
    private fun isBasicInfoFilled(): Boolean {
        // Covers the six fields that the preview tap requires before its format checks. Address,
        // zip code and CEO phone are not part of it.
        return with(binding.confirmLayout) {
            // Each field only needs one character here; the stricter format checks follow in the
            // preview tap.
            businessNumber.text.toString().isNotEmpty() &&
                    email.text.toString().isNotEmpty() &&
                    ceoRegNumber.text.toString().isNotEmpty() &&
                    ceoName.text.toString().isNotEmpty() &&
                    phoneNumber.text.toString().isNotEmpty() &&
                    faxNumber.text.toString().isNotEmpty()
        }
    }

    /**
     * 가입 정보 설정 화면에서 입력한 정보가 존재하는지 확인
     */
    private fun hasUnsavedInput(): Boolean = with(binding.confirmLayout) {
        // Counts only confirm-layout input. Choices made on the form layout alone do not make this
        // true, so they get the plain cancel prompt. Any single filled field, selected checkbox,
        // saved signature image or visible uploaded label is enough.
        businessNumber.text.toString().isNotEmpty()
                || email.text.toString().isNotEmpty()
                || ceoRegNumber.text.toString().isNotEmpty()
                || ceoName.text.toString().isNotEmpty()
                || phoneNumber.text.toString().isNotEmpty()
                || faxNumber.text.toString().isNotEmpty()
                || address.text.toString().isNotEmpty()
                || ceoPhone.text.toString().isNotEmpty()
                || zipCode.text.toString().isNotEmpty()

                || companyName.text.toString().isNotEmpty()
                || accountNumber.text.toString().isNotEmpty()
                || bankName.text.toString().isNotEmpty()
                || birthDate.text.toString().isNotEmpty()
                || agreeCheckbox.isSelected

                || nameSignatureImage.drawable != null
                || signatureImage.drawable != null

                || companyUploadedText.isVisible
                || ceoUploadedText.isVisible
    }

    /**
     * 입력 여부에 따라 닫기 확인 다이얼로그 출력
     */
    private fun showCloseConfirm() {
        // Returns early so that no ConfirmDialog is built on a destroyed activity.
        if (requireActivity().isDestroyed) {
            return
        }
        // Only the message differs between the branches; both confirm actions close the prompt and
        // then this dialog.
        if (hasUnsavedInput()) {
            // Built on the activity, not on a fragment manager, so it lives outside this dialog's
            // child fragments.
            ConfirmDialog(requireActivity()).also { dialog ->
                dialog.setMessage("작성중인 내용이 있습니다. 종료하시겠습니까?")
                // Closes the prompt first and then the signup dialog, leaving no orphan prompt
                // behind.
                dialog.setOnConfirm {
                    dialog.dismiss()
                    dismiss()
                }
                // Cancelling closes only the prompt, and the signup dialog stays open with its
                // input kept.
                dialog.setOnCancel { dismissDialogOnCancel(dialog, it) }
            }.show()
        } else {
            // Nothing entered in the confirm layout, so a lighter prompt is shown.
            ConfirmDialog(requireActivity()).also { dialog ->
                dialog.setMessage("취소하시겠습니까?")
                dialog.setOnConfirm {
                    dialog.dismiss()
                    dismiss()
                }
                // Same effect as dismissDialogOnCancel: only the prompt closes.
                dialog.setOnCancel { dismissDialogOnClick(dialog, it) }
            }.show()
        }
    }

    /**
     * First step of signing. A save chains straight into the signature step, so the user writes
     * the name and then the signature.
     */
    private fun showNameSignatureDialog() = with(binding.confirmLayout) {
        // Shown on the child manager, so the signature dialog is tied to this dialog.
        val fragmentManager = childFragmentManager

        SignatureDialog.newInstance().also { dialog ->
            dialog.setTitle("자필 성함 작성")
            dialog.setMessage("이름을 정자로 입력해주세요.")
            dialog.setFileName("obvavia_signup")
            // With closing disabled, the user leaves through save or clear.
            dialog.setClosable(false)
            // Displays the image, hides the keyboard, stores the path, and only then opens the
            // next step.
            dialog.setOnSaved { imageFile ->
                // 서명 이미지 표시
                nameSignatureImage.loadImage(imageFile, true)
                // 키보드 숨기기
                hideKeyboard(signatureHintText)
                // 뷰모델에 파일 경로 저장
                viewModel.setNameSignature(imageFile.path)
                // Runs after the path is stored, so the name is saved even if the signature step
                // is abandoned.
                showSignatureDialog()
            }
            // Clears both the bitmap and the drawable, so the drawable null checks used by the
            // preview tap and the signature tap see no image.
            dialog.setOnCleared {
                nameSignatureImage.setImageBitmap(null)
                nameSignatureImage.setImageDrawable(null)
                // An empty path marks the name signature as absent in the ViewModel.
                viewModel.setNameSignature("")
                // Brings back the hint that prompts the user to sign.
                signatureHintText.makeVisible()
            }
        }.show(fragmentManager, SignatureDialog::class.java.name)
    }

    /**
     * Second step of signing. It is reached after a name save, or directly from signatureImage
     * once an image exists.
     */
    private fun showSignatureDialog() = with(binding.confirmLayout) {
        val fragmentManager = childFragmentManager
        SignatureDialog.newInstance().also { dialog ->
            dialog.setTitle("자필 서명")
            // Passes the same file name as the name step.
            dialog.setFileName("obvavia_signup")
            dialog.setClosable(false)
            // Unlike the name step, nothing follows a save, so this ends the signing flow.
            dialog.setOnSaved { imageFile ->
                // 서명 이미지 표시
                signatureImage.loadImage(imageFile, true)
                // 뷰모델에 파일 경로 저장
                viewModel.setSignature(imageFile.path)
            }
            // Same clear pattern as the name step, without touching the hint text.
            dialog.setOnCleared {
                signatureImage.setImageBitmap(null)
                signatureImage.setImageDrawable(null)
                // Empty path clears the signature held in the ViewModel.
                viewModel.setSignature("")
            }
        }.show(fragmentManager, SignatureDialog::class.java.name)
    }

    /**
     * 사업자등록증 정보 수집·이용 동의 후 사진 첨부
     */
    private fun showCompanyTermsDialog(text:String) {
        // The terms dialog goes on the parent manager, unlike the signature dialogs, which use the
        // child manager.
        val parentsFragmentManager = parentFragmentManager
        TermsDialog.newInstance(
            "※ 사업자등록증 정보 수집·이용 동의",
            text
        ).also { dialog ->
            dialog.setOnAgree {
                // A new picker is created on each agreement, and it is registered below as an
                // observer of this fragment's lifecycle.
                val photoPicker =
                    PhotoPicker(requireActivity(), requireActivity().activityResultRegistry, false)
                lifecycle.addObserver(photoPicker).also {
                    // addObserver returns Unit, so also only sequences the call that sets the
                    // target image view.
                    photoPicker.setImageView(binding.confirmLayout.companyFileImage)
                }
                // A null file resets the attachment; a file marks it as uploaded. The visibility
                // of companyUploadedText chosen here is what hasUnsavedInput checks.
                photoPicker.setListener { file ->
                    if (file == null) {
                        // Restores the placeholder drawable that is shown before any file is
                        // chosen.
                        binding.confirmLayout.companyFileImage.setImageDrawable(
                            ContextCompat.getDrawable(
                                requireContext(),
                                2131231109
                            )
                        )
                        binding.confirmLayout.companyFileImage.show()
                        binding.confirmLayout.companyUploadedText.setInvisible()
                        // An empty string clears the stored company file in the ViewModel.
                        viewModel.setCompanyFile("")
                    } else {
                        binding.confirmLayout.companyFileImage.setInvisible()
                        binding.confirmLayout.companyUploadedText.show()
                        // The chosen file is handed to the ViewModel, while the view only shows
                        // the uploaded label.
                        viewModel.setCompanyFile(file)
                    }
                }
                // Opens the picker only after the listener is set, so the first result is not
                // missed.
                photoPicker.showPickerDialog()
            }
        }.show(parentsFragmentManager, TermsDialog::class.java.name)
    }

    /**
     * 신분증 정보 수집·이용 동의 후 사진 첨부
     */
    private fun showCeoTermsDialog(text: String) {
        // Same flow as the company terms, but for the CEO ID image.
        val parentsFragmentManager = parentFragmentManager
        TermsDialog.newInstance(
            "※ 신분증 정보 수집·이용 동의",
            text
        ).also { dialog ->
            dialog.setOnAgree {
                val photoPicker =
                    PhotoPicker(requireActivity(), requireActivity().activityResultRegistry, false)
                // Same sequencing as the company picker, targeting ceoFileImage.
                lifecycle.addObserver(photoPicker).also {
                    photoPicker.setImageView(binding.confirmLayout.ceoFileImage)
                }
                // Toggles ceoUploadedText, which hasUnsavedInput also checks.
                photoPicker.setListener { file ->
                    if (file == null) {
                        binding.confirmLayout.ceoFileImage.setImageDrawable(
                            ContextCompat.getDrawable(
                                requireContext(),
                                2131231109
                            )
                        )
                        binding.confirmLayout.ceoFileImage.show()
                        binding.confirmLayout.ceoUploadedText.setInvisible()
                        // Empty string clears the stored CEO file.
                        viewModel.setCeoFile("")
                    } else {
                        binding.confirmLayout.ceoFileImage.setInvisible()
                        binding.confirmLayout.ceoUploadedText.show()
                        // The ViewModel keeps the CEO file for the later submission.
                        viewModel.setCeoFile(file)
                    }
                }
                // Opened after the listener is set, as in the company flow.
                photoPicker.showPickerDialog()
            }
        }.show(parentsFragmentManager, TermsDialog::class.java.name)
    }

    /**
     * Used as the cancel action of the plain cancel prompt; it closes only that prompt.
     */
    private fun dismissDialogOnClick(
        confirmDialog: ConfirmDialog,
        view: View
    ) {
        confirmDialog.dismiss()
    }

    /**
     * Used as the cancel action of the unsaved-input prompt; it closes only that prompt, and the
     * signup dialog stays open.
     */
    private fun dismissDialogOnCancel(
        confirmDialog: ConfirmDialog,
        view: View
    ) {
        confirmDialog.dismiss()
    }
}
