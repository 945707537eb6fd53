/*
 * Runs a customer contact form: the user picks an inquiry type, enters a reply phone number and a
 * message, and submits them, with an FAQ list shown below. User actions go to ContactViewModel,
 * and initObserver collects four of its flows to toggle the loading dialog, fill the FAQ adapter,
 * relabel the type field and react to ContactSideEffect events. For payment and error inquiries, a
 * device summary built in initView is shown and its detail text is sent with the submission. The
 * view model keeps the phone number without dashes, while the field shows a dashed form after
 * losing focus.
 */
package sjw.core.monkeysphone.ui.screen.contact

import base.BindingActivity
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.telephony.PhoneNumberUtils
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.extensions.collectFlow
import app.extensions.visible
import app.extensions.setOnSingleClickListener
import app.extensions.show
import app.extensions.gone
import app.model.SideEffect
import app.util.MessageDialog
import app.util.PrefUtil
import app.util.StringUtils
import app.util.ToastUtil
import faq.contact.ContactDividerDecoration
import faq.contact.ContactType
import faq.contact.ContactTypeBottomSheet
import faq.contact.FaqAdapter
import kotlinx.coroutines.delay
import core.monkeysphone.R
import sjw.core.monkeysphone.databinding.ActivityContactBinding
import java.util.Locale

class ContactActivity : BindingActivity<ActivityContactBinding>(ActivityContactBinding::inflate) {

    /**
     * Builds an Intent with no extras and launches it from the given context.
     */
    companion object {
        fun start(context: Context) {
            Intent(context, ContactActivity::class.java).also { context.startActivity(it) }
        }
    }

    private val viewModel: ContactViewModel by viewModels()
    /**
     * Lazy, so the RecyclerView set up in initView and the save in onSaveInstanceState work on one
     * shared FaqAdapter instance.
     */
    private val adapter by lazy { createAdapter() }
    private val closeConfirmDialog by lazy { createCloseConfirmDialog() }
    private val dialogFragment by lazy { createDialogFragment() }

    override fun initListener() {
        binding.run {
            tvContactType.setOnSingleClickListener {
                onRequestClick(it)
            }

            btnDlgOk.setOnSingleClickListener {
                onSubmitClick(it)
            }

            etContactPhone.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(editable: Editable?) {
                    // Dashes are stripped before the number reaches the view model. Every setText
                    // on this field, including the rewrites in onPhoneFocusChanged, also passes
                    // through here.
                    viewModel.updatePhoneNumber(editable.toString().replace("-", ""))
                }
            })

            etContactPhone.setOnFocusChangeListener { view: View, hasFocus: Boolean ->
                onPhoneFocusChanged(view, hasFocus)
            }
        }
    }

    /**
     * submitState and faqState drive the loading dialog and their results, contactType relabels
     * the type field, and sideEffect routes type-picker and submit events.
     */
    override fun initObserver() {
        collectFlow(viewModel.submitState) { sideEffect ->
            when (sideEffect) {
                is SideEffect.Loading -> loadingDialog.dismiss()
                is SideEffect.Idle -> loadingDialog.show()
                is SideEffect.Success -> {
                    // On success the server's message is toasted, and the form closes after a 100
                    // ms delay. On error the form stays open with its input intact.
                    loadingDialog.dismiss()
                    ToastUtil.show(applicationContext, sideEffect.data.message)
                    delay(100)
                    finish()
                }
                is SideEffect.Error -> {
                    loadingDialog.dismiss()
                    ToastUtil.show(applicationContext, sideEffect.error.toString())
                }
            }
        }

        collectFlow(viewModel.faqState) { sideEffect ->
            when (sideEffect) {
                is SideEffect.Loading -> loadingDialog.dismiss()
                is SideEffect.Idle -> loadingDialog.show()
                is SideEffect.Success -> {
                    // The loaded FAQ entries go to the adapter. On error only a toast is shown,
                    // and the list keeps whatever it already held.
                    adapter.setFaqList(sideEffect.data.faqList)
                    loadingDialog.dismiss()
                }
                is SideEffect.Error -> {
                    ToastUtil.show(this@ContactActivity, "자주하는 질문을 불러올 수 없습니다.")
                    loadingDialog.dismiss()
                }
            }
        }

        collectFlow(viewModel.contactType) { status: ContactType ->
            applyStatus(status)
        }

        // Finish opens the contact-type bottom sheet through showPaymentDialog. Submit forwards
        // its member index, phone, content, type and device info unchanged to sendContact.
        collectFlow(viewModel.sideEffect) { effect: ContactSideEffect ->
            when (effect) {
                is ContactSideEffect.Finish -> showPaymentDialog()
                is ContactSideEffect.Submit -> viewModel.sendContact(effect.mIdx, effect.phone, effect.content, effect.type, effect.deviceInfo)
            }
        }
    }

    override fun initView() {
        showDeviceInfo()

        with(binding.rvContactFaq) {
            adapter = this@ContactActivity.adapter
            layoutManager = LinearLayoutManager(this@ContactActivity)
            // With no item animator, list updates from setFaqList redraw without change
            // animations.
            itemAnimator = null
            addItemDecoration(ContactDividerDecoration(this@ContactActivity))
        }
    }

    /**
     * Leaving is confirmed only when the phone or message field holds text, as judged by
     * StringUtils.isEmpty. A selected type alone does not trigger the dialog.
     */
    override fun handleBackPressed() {
        if (!StringUtils.isEmpty(binding.etContactPhone.text.toString()) || !StringUtils.isEmpty(binding.etContactContent.text.toString())) {
            closeConfirmDialog.show()
        } else {
            finish()
        }
    }

    /**
     * The adapter's current FAQ list is handed to the view model before the state bundle is
     * written, so the view model holds the latest list if the activity is recreated.
     */
    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        viewModel.saveFaqList(adapter.getFaqList())
        super.onSaveInstanceState(savedInstanceState)
    }

    private fun showDeviceInfo() {
        val model = Build.MODEL
        val releaseVer = Build.VERSION.RELEASE
        val wevViewVer = getBrowserAppInfo()
        val appVer = StringUtils.getAppVersion(applicationContext)
        val deviceScreen = StringUtils.getScreenWidth(windowManager).toString() + " x " + StringUtils.getScreenHeight(windowManager)
        // On API 30 and above, densityDpi is read from the resource configuration. Older versions
        // fill DisplayMetrics from the default display.
        val dpi = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            resources.configuration.densityDpi
        } else {
            val displayMetrics = DisplayMetrics()
            val windowManager = this.getSystemService(WINDOW_SERVICE) as WindowManager
            windowManager.defaultDisplay.getMetrics(displayMetrics)
            displayMetrics.densityDpi
        }
        // The resolution line joins width, height and density, for example "1080 x 2340 420DPI".
        val spannable = SpannableStringBuilder("단말기 정보" +
                "\n모델명 : $model" +
                "\nOS 버전 : $releaseVer" +
                "\n웹 OS 버전 : $wevViewVer" +
                "\n앱 버전 : $appVer" +
                "\n해상도 : $deviceScreen $dpi" + "DPI"
        )
        // Title line "단말기 정보" occupies the first 6 characters; the details start after its line break
        spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.gray)), 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(StyleSpan(Typeface.BOLD), 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Index 7 skips the 6-character title and its line break, so only the detail lines shrink
        // to 90% size. onSubmitClick relies on the same offset.
        spannable.setSpan(RelativeSizeSpan(0.9f), 7, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvContactValvoriaInfo.text = spannable
    }

    // API 33 이상 대응 Intent 조회
    private fun getBrowserAppInfo(): String {
        // An ACTION_VIEW intent with a bare http URI resolves to whichever activity would open a
        // web link.
        val url = "http://"
        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))

        // Returned unchanged when no activity resolves or when the package lookup throws
        // NameNotFoundException.
        var browserVersion = "알 수 없음"
        try {
            val browserInfo = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                packageManager.resolveActivity(
                    browserIntent,
                    PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_DEFAULT_ONLY.toLong())
                ) ?: return browserVersion
            } else {
                packageManager.resolveActivity(browserIntent, PackageManager.MATCH_DEFAULT_ONLY)
                    ?: return browserVersion
            }
            // The resolved package is used for both the label and the version lookups. TIRAMISU
            // and above use the Flags overloads, while older versions use the int overloads.
            val packageName = browserInfo.activityInfo.packageName

            val applicationInfo: ApplicationInfo = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                packageManager.getApplicationInfo(packageName, PackageManager.ApplicationInfoFlags.of(0))
            } else {
                packageManager.getApplicationInfo(packageName, 0)
            }

            val appName: CharSequence = packageManager.getApplicationLabel(applicationInfo)

            val packageInfo: PackageInfo = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                packageManager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(0))
            } else {
                packageManager.getPackageInfo(packageName, 0)
            }

            val versionName = packageInfo.versionName
            // Produces "label | versionName", for example "Browser | 1.2.3".
            browserVersion = "$appName | $versionName"
        } catch (e: PackageManager.NameNotFoundException) {}

        return browserVersion
    }

    private fun onRequestClick(view: View) {
        viewModel.requestContactType()
    }
    private fun onSubmitClick(view: View) {
        // The checks run in order: type, then phone, then message. Only the first missing field is
        // reported, and nothing is submitted.
        if (binding.tvContactType.text.isEmpty()) {
            ToastUtil.show(this@ContactActivity, "문의 유형을 선택해주세요.")
            return
        }
        if (binding.etContactPhone.text.toString().isEmpty()) {
            ToastUtil.show(this@ContactActivity, "답변 받으실 연락처를 입력해주세요.")
            return
        }
        if (binding.etContactContent.text.toString().isEmpty()) {
            ToastUtil.show(this@ContactActivity, "내용을 입력해주세요.")
            return
        }
        // The phone field text is passed in the title slot and the type label as the category. The
        // phone text may still contain dashes if the field was formatted on focus loss.
        val deviceID = PrefUtil.getMemberIndex(applicationContext)
        val title = binding.etContactPhone.text.toString()
        val content = binding.etContactContent.text.toString()
        val category = binding.tvContactType.text.toString()
        var shortId = ""
        if (binding.tvContactValvoriaInfo.isVisible) {
            // Device details are attached only while the info block is visible, which happens for
            // payment and error types. Dropping the first 7 characters removes the title and line
            // break, leaving the detail lines as plain text without spans.
            shortId = binding.tvContactValvoriaInfo.text.toString().substring(7, binding.tvContactValvoriaInfo.length())
        }
        viewModel.submitContact(deviceID, title, content, category, shortId)
    }

    /**
     * Nothing happens until a number has been entered. On focus, the bare digits are shown for
     * editing. On blur, they are rewritten in Korean format, for example 01012345678 becomes a
     * dashed form. A null result clears the field, and the watcher then passes an empty number to
     * the view model.
     */
    private fun onPhoneFocusChanged(view: View, hasFocus: Boolean) {
        if (viewModel.phoneNumber.isEmpty()) return
        with(binding.etContactPhone) {
            if (hasFocus) {
                setText(viewModel.phoneNumber)
            } else {
                val formatNumber = PhoneNumberUtils.formatNumber(viewModel.phoneNumber, Locale.KOREA.country) ?: ""
                setText(formatNumber)
            }
        }
    }

    /**
     * Each type update writes its label into the type field. PAYMENT and ERROR reveal the device
     * info and its notice, while the other three types hide them. This visibility also decides
     * whether onSubmitClick attaches device details.
     */
    private fun applyStatus(status: ContactType) {
        binding.tvContactType.text = status.label

        when (status) {
            ContactType.NOTHING, ContactType.ASK, ContactType.SUGGEST -> hideValvoriaInfo()
            ContactType.PAYMENT, ContactType.ERROR -> showValvoriaInfo()
        }
    }

    private fun hideValvoriaInfo() {
        with(binding) {
            tvContactValvoriaInfoNotice.gone()
            tvContactValvoriaInfo.gone()
        }
    }

    private fun showValvoriaInfo() {
        with(binding) {
            tvContactValvoriaInfoNotice.visible()
            tvContactValvoriaInfo.visible()
        }
    }

    private fun createAdapter() = FaqAdapter()

    /**
     * The bottom sheet is shown with its class name as the tag, and the same lazily created
     * instance is reused for each Finish effect.
     */
    private fun showPaymentDialog() = dialogFragment.show(supportFragmentManager, ContactTypeBottomSheet::class.java.name)
    private fun createDialogFragment() = ContactTypeBottomSheet()

    /**
     * The positive button finishes the activity without further checks.
     */
    private fun createCloseConfirmDialog() = MessageDialog(this).setMessage("작성중인 내용이 있습니다. 창을 닫으시겠습니까?").setPositiveButton { closeActivity(it) }.setNegativeButton(null)
    private fun closeActivity(view: View) = finish()
}
