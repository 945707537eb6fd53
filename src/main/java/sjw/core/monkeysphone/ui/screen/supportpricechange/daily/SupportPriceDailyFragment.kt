/*
 * Shows one day's support-price changes in a list, with a date header and previous/next arrows.
 * The day and the load state live in the fragment's own SupportPriceDailyViewModel, and the
 * fragment only renders them. A tapped change goes to the activity-scoped MidaNoChangeViewModel
 * along with the day it belongs to. The next arrow is disabled on today. Each load result picks
 * between the rows, a no-changes text and a load-error text.
 */
package sjw.core.monkeysphone.ui.screen.supportpricechange.daily

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.change.view.formatDateWithDay
import app.extensions.collectFlow
import app.extensions.hide
import app.extensions.setOnSingleClickListener
import app.extensions.show
import app.fennevia.PriceNotificationAdapter
import app.model.SideEffect
import app.ui.binding.FragmentSupportPriceDailyBinding
import app.util.MessageDialog
import calendar.DateRange
import sjw.core.monkeysphone.ui.screen.supportpricechange.MidaNoChangeViewModel

/**
 * The support-price change screen's first page: the changes of one day, today first, stepped a
 * day back or forth. A change opens its detail through the screen's view model.
 */
class SupportPriceDailyFragment : Fragment() {
    private var _binding: FragmentSupportPriceDailyBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!
    private val viewModel: SupportPriceDailyViewModel by viewModels()
    private val screenViewModel: MidaNoChangeViewModel by activityViewModels()
    /**
     * The day is read when a row is tapped, not when the adapter is built, so the detail gets the
     * day currently shown. DateRange receives the year, the month, the day and the ISO weekday
     * number, 1 for Monday through 7 for Sunday.
     */
    private val adapter = PriceNotificationAdapter { change ->
        val day = viewModel.day.value
        screenViewModel.showDetail(change, DateRange(day.year, day.monthValue, day.dayOfMonth, day.dayOfWeek.value))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSupportPriceDailyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.adapter = adapter
        binding.headerInclude.tvMidaNoHeaderCategoryDetail.hide()
        // The arrows only ask the view model to move; it refuses any step past today.
        binding.ivDailyPrev.setOnSingleClickListener { viewModel.move(-1) }
        binding.ivDailyNext.setOnSingleClickListener { viewModel.move(1) }
        collectFlow(viewModel.day) { day ->
            binding.tvDailyDate.text = formatDateWithDay(day.atStartOfDay())
            // Re-evaluated on every day change, so stepping back enables next and returning to
            // today disables it again.
            binding.ivDailyNext.isEnabled = !viewModel.isToday()
        }
        collectFlow(viewModel.changes) { effect ->
            when (effect) {
                // Idle and Loading leave the previous rows and message as they are until the new
                // result arrives.
                SideEffect.Idle, SideEffect.Loading -> Unit
                is SideEffect.Success -> {
                    adapter.submit(effect.data)
                    if (effect.data.isEmpty()) showEmpty("변동 사항이 없습니다.") else binding.tvDailyEmpty.hide()
                }
                is SideEffect.Error -> {
                    // On error the previous day's rows are cleared, so they cannot be mistaken for
                    // the requested day.
                    adapter.submit(emptyList())
                    showEmpty("내역을 불러올 수 없습니다.\n인터넷 연결 상태를 확인해주세요.")
                }
            }
        }
    }

    private fun showEmpty(message: String) {
        binding.tvDailyEmpty.text = message
        binding.tvDailyEmpty.show()
    }

    /** Offers to go back to today's changes. */
    fun showRevertDialog() {
        MessageDialog(requireContext())
            .setMessage("오늘 날짜의 변동사항으로 돌아가시겠습니까?")
            .setPositiveButton { viewModel.revertToToday() }
            .setNegativeButton { }
            .show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the views while the fragment itself may live on.
        _binding = null
    }
}
