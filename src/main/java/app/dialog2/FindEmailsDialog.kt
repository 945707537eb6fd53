/*
 * Shows a dialog that lists email addresses, one inflated row per address, each with a copy icon
 * that puts that address on the clipboard. newInstance packs the address list and an optional
 * header text into the fragment arguments. setupObservers reads them back into the emails and
 * content fields. onViewReady builds the rows from that field, so the arguments must be read
 * before the rows are built. setupListeners fills the header and posts a resize, which sizes the
 * window once layout has given the header a real height.
 */
package app.dialog2

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import app.extensions.setOnSingleClickListener
import app.util.StringUtils as ScreenUtils
import app.util.ToastUtil
import java.io.Serializable
import core.monkeysphone.R
import sjw.core.monkeysphone.databinding.DialogFindEmailsBinding
import ui.base.fragment.BindingDialogFragment

/**
 * 계정 찾기 다이얼로그
 */
class FindEmailsDialog : BindingDialogFragment<DialogFindEmailsBinding>(DialogFindEmailsBinding::inflate) {
  companion object {
    /**
     * Inside the companion object, javaClass is the companion's own class, so both keys are
     * prefixed with that name.
     */
    private val TAG = javaClass.name

    private val CONTENT_KEY = TAG + "_KEY_FIND_EMAIL_LIST_CONTENT"

    private val EMAILS_KEY = TAG + "_KEY_FIND_EMAIl_LIST_EMAIlS"
    /**
     * 팩토리 메서드.
     * @param emails 표시할 이메일 주소 목록
     * @param content 상단 텍스트 (기본값 빈 문자열)
     */
    fun newInstance(
        emails: List<String>,
        content: String = ""
    ): FindEmailsDialog {
      // setupObservers reads the list back with getSerializable, so the list passed in has to be
      // Serializable at runtime.
      val args = bundleOf(
          EMAILS_KEY to  emails,
          CONTENT_KEY to content
      )
      return FindEmailsDialog().apply { arguments = args }
    }
  }

  // 프래그먼트 인자로부터 설정값 보관
  private var emails: List<String> = emptyList()
  private var content: String =""
  /**
   * 다이얼로그 창 크기를 내용에 맞게 조정
   */
  private fun applyWindowSize(
      binding: DialogFindEmailsBinding
  ) {
    val res = resources
    // For example, with a 48 px row and 3 emails, the rows add 144 px to the fixed chrome (dp56 +
    // dimen_20 + 3 × dp22).
    val containerHeight = calcListChrome(res) +
        resources.getDimensionPixelSize(R.dimen.dialog_find_emails_line_item_height) * emails.size
    // contentText.height is 0 until the view has been laid out, which is why this method only runs
    // from the post in scheduleResize.
    val contentHeight = binding.contentText.height + containerHeight
    val window = dialog!!.window!!
    // The height is capped at 80% of the screen: on a 2000 px screen, a content height of 1800
    // becomes 1600.
    val maxHeight = (ScreenUtils.getScreenHeight(window.windowManager)
        * 0.8f).toInt()
    val finalHeight = if (contentHeight > maxHeight) maxHeight else contentHeight
    // The width ignores the content and is always 40% of the screen width, for example 432 px on a
    // 1080 px screen.
    val windowWidth = (ScreenUtils.getScreenWidth(window.windowManager)
        * 0.4f).toInt()
    window.setLayout(windowWidth, finalHeight)
  }
  private fun calcListChrome(res: Resources) =
      res.getDimensionPixelSize(R.dimen.dp56) +
          res.getDimensionPixelSize(R.dimen.dimen_20) +
          res.getDimensionPixelSize(R.dimen.dp22) * 3
  override fun onViewReady() {
    val binding = binding
    binding.btnDlgOk.setOnSingleClickListener {
      dismiss()
    }
    for (email in emails) {
      // The row is inflated without a parent, so its layout params are set here before it is added
      // to the container.
      val lineItem = View.inflate(requireContext(), R.layout.item_dialog_find_emails_line, null)
      lineItem.layoutParams = FrameLayout.LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.WRAP_CONTENT
      )
      lineItem.findViewById<TextView>(R.id.email_text)!!.text = email
      // Each listener captures the email of its own row, so tapping a row copies only that
      // address.
      lineItem.findViewById<ImageView>(R.id.img_copy)!!.setOnClickListener {
        val clipboard = requireContext().getSystemService(
            Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(
            ClipData.newPlainText("find_id", email))
        // Android 13 and later show their own confirmation when the clipboard changes, so the
        // toast only appears below that level.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
          ToastUtil.show(requireContext(), "클립보드에 복사되었습니다")
        }
      }
      binding.emailsContainer.addView(lineItem)
    }
  }

  override fun setupListeners() {
    val binding = binding
    scheduleResize()
    binding.contentText.setText(content)
  }
  /**
   * Listener 설정 단계에서 호출하여 레이아웃 완료 후 resize 예약
   */
  private fun scheduleResize(): Boolean {
    val binding = binding
    // The runnable runs after the pending layout pass. The Boolean is the result of post, which
    // says whether the runnable was queued.
    return binding.contentText.post { applyWindowSize(binding) }
  }

  @Suppress("UNCHECKED_CAST")
  override fun setupObservers() {
    val bundle = arguments!!
    emails = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      // Casting Any's class to Class<Serializable> lets the typed API accept any serializable
      // value. A missing or null entry falls back to an empty list.
      bundle.getSerializable(EMAILS_KEY, Any::class.java as Class<Serializable>) as List<String>?
    } else {
      @Suppress("DEPRECATION")
      bundle.getSerializable(EMAILS_KEY) as List<String>?
    } ?: ArrayList()
    content = bundle.getString(CONTENT_KEY)?: ""
  }
}
