/*
 * Shows a full-screen dimmed dialog with the day's support-price changes: a notice block, a list
 * of price cards and one shared message line for loading, empty, holiday and error states.
 * setupViews builds the coloured date title and attaches the adapter and decoration to the list.
 * observeViewModel then collects two flows from the view-model. The hide-today flag sets up the
 * title row, and the side-effect stream drives the loading dialog, notice binding, list submission
 * and the fallback messages. newInstance passes the hide-today flag through the fragment
 * arguments.
 */
package app.fennevia

import app.R
import app.util.ImageLoader
import app.extensions.clear
import app.extensions.collectFlow
import app.extensions.hide
import app.extensions.setOnSingleClickListener
import app.extensions.setSelectedState
import app.extensions.setTextColorRes
import app.extensions.show
import app.extensions.toKoreaTime
import app.model.SideEffect
import app.support.model.MidaNoNotice
import app.ui.binding.DialogMidaNoNotificationBinding
import app.ui.decoration.PriceItemDecoration
import app.util.PrefUtil
import app.util.StringUtils
import app.util.ToastUtil
import android.graphics.Typeface
import android.text.Spannable
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

class MidaNoNotificationDialog :
    BaseBindingDialogFragment<DialogMidaNoNotificationBinding>(DialogMidaNoNotificationBinding::inflate) {

    /**
     * Scoped to this fragment by viewModels(). It supplies both observed flows and the holiday
     * check used after a successful load.
     */
    protected val viewModel: MidaNoViewModel by viewModels()
    /**
     * Created lazily and reused, so the adapter attached in setupViews is the same one that later
     * receives the submitted card items.
     */
    private val adapter by lazy { PriceNotificationAdapter() }

    /**
     * Each notice part is shown only when its text is non-empty and hidden otherwise. Each time
     * this runs, every view's visibility is set again from the new notice.
     */
    private fun bindNotice(notice: MidaNoNotice) {
        with(binding) {
            if (notice.importantNotice().isEmpty()) {
                tvSupprtPriceNotificationImportantNotice.hide()
            } else {
                tvSupprtPriceNotificationImportantNotice.text = notice.importantNotice()
                tvSupprtPriceNotificationImportantNotice.show()
            }

            // The normal/guide container is hidden only when both texts are empty. A single
            // non-empty part keeps it visible.
            if (notice.normalNotice().isEmpty() && notice.guideNotice().isEmpty()) {
                llMidaNoNotificationNormalGuideNotice.hide()
            } else {
                llMidaNoNotificationNormalGuideNotice.show()
            }

            // With no normal notice, the guide text's top margin is zeroed so it starts at the top
            // of the container. Nothing here restores that margin when a later notice does have a
            // normal part.
            if (notice.normalNotice().isEmpty()) {
                tvMidaNoNotificationNormalNotice.hide()
                val params = tvMidaNoNotificationGuideNotice.layoutParams as LinearLayout.LayoutParams
                params.topMargin = 0
                tvMidaNoNotificationGuideNotice.layoutParams = params
            } else {
                tvMidaNoNotificationNormalNotice.text = notice.normalNotice()
                tvMidaNoNotificationNormalNotice.show()
            }

            if (notice.guideNotice().isEmpty()) {
                tvMidaNoNotificationGuideNotice.hide()
            } else {
                tvMidaNoNotificationGuideNotice.text = notice.guideNotice()
                tvMidaNoNotificationGuideNotice.show()
            }

            if (notice.greeting().isEmpty()) {
                tvMidaNoNotificationGreeting.hide()
            } else {
                tvMidaNoNotificationGreeting.text = notice.greeting()
                tvMidaNoNotificationGreeting.show()
            }

            // With no URL the image is cleared rather than hidden, so the view keeps its place in
            // the layout.
            if (notice.monkeyImageUrl().isEmpty()) {
                ivMidaNoNotificaitonMonkey.clear()
            } else {
                ImageLoader.load(ivMidaNoNotificaitonMonkey, notice.monkeyImageUrl())
                ivMidaNoNotificaitonMonkey.show()
            }
        }
    }

    /**
     * Shares one text view with the holiday and error messages. Whichever call runs last decides
     * what it shows.
     */
    private fun showEmptyMessage() {
        binding.tvMidaNoNotificationLoadOrEmpty.text = "변동 사항이 없습니다."
        binding.tvMidaNoNotificationLoadOrEmpty.show()
    }

    /**
     * Turns the shared message view into a centred, bold, coloured warning. The heading dimension
     * in pixels is rescaled by StringUtils and applied in dip units.
     */
    private fun showHolidayNotice() {
        binding.tvMidaNoNotificationLoadOrEmpty.gravity = Gravity.CENTER
        binding.tvMidaNoNotificationLoadOrEmpty.text = "[※ 중 요 ※]\n일요일은 지원금 확인 및 반영이 되지 않습니다.\n월요일 오전 10시에 정상반영 되오니 상담 시 주의바랍니다."
        binding.tvMidaNoNotificationLoadOrEmpty.setTypeface(binding.tvMidaNoNotificationLoadOrEmpty.typeface, Typeface.BOLD)
        binding.tvMidaNoNotificationLoadOrEmpty.setTextColorRes(R.color.neon_pink)
        val scaled = StringUtils.toPrintTextSize(
            requireContext(),
            requireActivity().windowManager,
            resources.getDimensionPixelSize(R.dimen.mtext_size_heading_7)
        )
        binding.tvMidaNoNotificationLoadOrEmpty.setTextSize(TypedValue.COMPLEX_UNIT_DIP, scaled.toFloat())
        binding.tvMidaNoNotificationLoadOrEmpty.show()
    }

    override fun observeViewModel() {
        // When true, the title becomes a checked toggle row that records the preference and closes
        // the dialog when tapped. When false, it shows the current date in Korea time in the title
        // pattern.
        collectFlow(viewModel.hideTodayFlow()) { hideToday ->
            if (hideToday) {
                binding.tvMidaNoNotificationTitle.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_check_on,
                    0,
                    0,
                    0
                )
                binding.tvMidaNoNotificationTitle.setCompoundDrawablePadding(
                    requireContext().resources.getDimensionPixelSize(R.dimen.size_spacing_small)
                )
                binding.tvMidaNoNotificationTitle.text = "오늘 하루 보지 않기"
                binding.tvMidaNoNotificationTitle.setTypeface(binding.tvMidaNoNotificationTitle.typeface, Typeface.NORMAL)
                binding.tvMidaNoNotificationTitle.setOnSingleClickListener {
                    toggleHideToday(it)
                }
            } else {
                val formatter = DateTimeFormatter.ofPattern(
                    "yyyy년 MM월 dd일 지원금 변동사항",
                    Locale.KOREA
                )
                binding.tvMidaNoNotificationTitle.text = formatter.format(LocalDateTime.now().toKoreaTime())
            }
        }

        collectFlow(viewModel.sideEffects()) { effect ->
            when (effect) {
                SideEffect.Loading -> Unit
                SideEffect.Idle -> loadingDialog.show()
                is SideEffect.Success -> {
                    loadingDialog.dismiss()
                    with(binding) {
                        // Hidden first so text left by an earlier error or empty result does not
                        // linger over the new data.
                        tvMidaNoNotificationLoadOrEmpty.hide()
                        bindNotice(effect.response.notice())
                        val cards = effect.response.priceList()
                        // An empty list is still submitted so rows from an earlier result are
                        // replaced, and then the empty message is shown.
                        if (cards.items().isEmpty()) {
                            adapter.submit(cards.items())
                            showEmptyMessage()
                        } else {
                            adapter.submit(cards.items())
                        }

                        // Checked after the list and empty message, so on a holiday the warning
                        // overwrites the empty text in the shared view.
                        if (viewModel.isHolidayNotice()) {
                            showHolidayNotice()
                        }
                    }
                }
                is SideEffect.Error -> {
                    // On error the notice and list keep whatever they last showed. Only the toast
                    // and the shared message change.
                    loadingDialog.dismiss()
                    ToastUtil.show(requireContext(), "지원금 푸시 정보를 불러올 수 없습니다.")
                    binding.tvMidaNoNotificationLoadOrEmpty.text = "내역을 불러올 수 없습니다.\n인터넷 연결 상태를 확인해주세요."
                    binding.tvMidaNoNotificationLoadOrEmpty.show()
                }
            }
        }
    }

    override fun setupViews() {
        val now = LocalDateTime.now().toKoreaTime()
        // trimIndent drops the leading indent and the blank first and last lines, leaving the date
        // line, a newline and a second line.
        val title = """
            ${DateTimeFormatter.ofPattern("yyyy년 MM월 dd일", Locale.KOREA).format(now)}
            변동사항
            """.trimIndent()

        binding.titleText.text = title
        // Setting the span later relies on this cast. The date pattern yields 4+1+1+2+1+1+2+1 = 13
        // characters, so index 13 is the newline and the colour covers it and the line after.
        val titleSpan = binding.titleText.text as Spannable
        val color = ContextCompat.getColor(requireContext(), R.color.primary_color)
        // Colours everything after the 13-character date line
        titleSpan.setSpan(
            ForegroundColorSpan(color),
            13,
            titleSpan.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val params = binding.titleText.layoutParams as ConstraintLayout.LayoutParams
        // The title takes a quarter of the screen height left after the title row. For example, a
        // 2000 px screen and a 100 px row give (2000 − 100) × 0.25 = 475 px.
        params.height = ((StringUtils.getScreenHeight(requireActivity().windowManager) - binding.tvMidaNoNotificationTitle.height) * 0.25).toInt()
        binding.titleText.layoutParams = params
        // Inside the included content, the category detail is hidden and the header background
        // removed.
        binding.contentInclude.tvMidaNoHeaderCategoryDetail.hide()
        binding.contentInclude.headerBackground.background = null

        binding.recyclerView.adapter = adapter
        // Nested scrolling is off, so the list does not dispatch nested scroll events to a
        // scrolling parent.
        binding.recyclerView.isNestedScrollingEnabled = false
        binding.recyclerView.addItemDecoration(
            PriceItemDecoration(requireContext())
        )
    }

    /**
     * Full width and height under the dimmed theme, so the dialog covers the whole window.
     */
    override fun getThemeResId(): Int = R.style.DimmedDialog
    override fun getDialogWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getDialogHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun bindCloseButton() {
        binding.ivMidaNoNotificationClose.setOnSingleClickListener {
            onCloseClicked(it)
        }
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    /**
     * Flips the view's selected state and stores "N" under "mainPopup" when it becomes selected,
     * "Y" otherwise. The dialog is dismissed at once, so the stored value is the only lasting
     * effect.
     */
    private fun toggleHideToday(view: View) {
        view.setSelectedState(!view.isSelected)
        val value = if (view.isSelected) "N" else "Y"
        PrefUtil.putString(requireContext(), "mainPopup", value)
        dismiss()
    }

    companion object {
        /**
         * The flag goes into the fragment arguments, so it survives fragment recreation and is
         * read back through the view-model's key.
         */
        fun newInstance(hideToday: Boolean): MidaNoNotificationDialog {
            return MidaNoNotificationDialog().apply {
                // The flag is stored under the key supplied by
                // MidaNoViewModel.argumentKey().
                arguments = bundleOf(MidaNoViewModel.argumentKey() to hideToday)
            }
        }
    }
}
