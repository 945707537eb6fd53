/*
 * Hosts the ranking list as a Compose view and turns its events into dialogs and navigation. The
 * ComposeView is built in onCreate and kept so PreviewHost callers can fetch it. The loading flag
 * read from the view model sets both the container padding and the view's layout params. Picking a
 * period stores it and reloads the ranking. Opening an item either starts the detail screen at
 * once, or, for charged plans, first asks for a carrier, loads its spec and starts the detail
 * screen when the item flow reports success.
 */
package sjw.core.monkeysphone.ui.screen.ranking

import core.monkeysphone.BaseActivity
import androidx.compose.foundation.layout.systemBarsPadding
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment
import app.api.response.FormPrintTask
import confirm.ConfirmDialog
import model.ItemInfo
import app.dialog.PrintFragment as PrintDialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.model.OptionRow
import app.model.PhonePlan
import app.model.SideEffect
import screen.RankingEvent
import screen.RankingScreen
import core.monkeysphone.R
import app.core.monkeysphone.ui.screen.detailmobile.MobileDetailActivity
import app.spec.dialog.SpecDialogFragment
import app.spinner.OptionDialog
import app.telecom.Carrier
import theme.AppTheme
import app.util.LoadingDialog
import app.util.PreviewHost
import app.util.ToastUtil
import app.ranking.PlanRankingViewModel
import dalmelin.model.DalmelinModel

/**
 * <b>랭킹 화면</b>을 담당하는 Activity 클래스입니다.
 * Compose로 구성된 [RankingScreen]을 표시합니다.
 */

class RankingActivity : core.monkeysphone.HiltActivity(), PreviewHost {

    /**
     * Created through the view model's own factory, which is given this activity; the Compose
     * screen and every dialog callback below share this one instance.
     */
    private val viewModel: PlanRankingViewModel by viewModels { PlanRankingViewModel.factory(this) }

    /**
     * Built on first use and then reused, so the show and dismiss calls in the item collector act
     * on one loading dialog.
     */
    private val presenter by lazy { LoadingDialog(this) }

    /**
     * Built on the first print request and kept, so later requests only update its title before
     * showing it again.
     */
    private var printDialog: PrintDialogFragment? = null
    /**
     * Holds the collector started by the last carrier confirmation; it is cancelled before a new
     * one starts, so only one collector reacts to item results.
     */
    private var itemCollectJob: Job? = null
    /**
     * Set in onCreate; calling getPreviewView before that makes the lateinit access throw.
     */
    private lateinit var composeView: ComposeView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        composeView = ComposeView(this).apply {
            // Disposes the composition when the lifecycle owner of the view tree is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Read once per run of the content, so the same value drives the padding, the
                // screen and the layout params below.
                val isLoading = viewModel.isLoading
                AppTheme {
                    // While loading, system bar padding is left off; otherwise the box is padded
                    // for the system bars.
                    Box(modifier = if (isLoading) Modifier.fillMaxWidth() else Modifier.fillMaxWidth().systemBarsPadding(),
                        contentAlignment = Alignment.TopStart) {
                        RankingScreen(
                            viewModel = viewModel,
                            isLoading = isLoading,
                            onEvent = { event ->
                                when(event){
                                    is RankingEvent.Back ->{
                                        // A Back event opens the print dialog here.
                                        showPrintDialog()
                                    }
                                    RankingEvent.ShowSelection ->{
                                        showSelectionDialog()
                                    }
                                    is RankingEvent.ShowFilter ->{
                                        showFilterDialog(event.item)
                                    }
                                    is RankingEvent.OpenDetail ->{
                                        openDetail(event.item)
                                    }
                                }
                            }
                        )
                    }
                }
                // Layout params follow the loading flag; createListLayoutParams gives a fixed size
                // while loading and fills the parent otherwise.
                composeView.layoutParams = createListLayoutParams(isLoading)
            }
        }
        setContentView(composeView)
    }

    override fun getPreviewView(): View {
        return composeView
    }

    override fun setPreviewVisible(visible: Boolean) {
        // Preview visibility is stored as the view model's loading flag, which the content above
        // reads.
        viewModel.updateLoading(visible)
    }

    private fun showSelectionDialog() {
        // The same array supplies the rows and, by position, the value stored on selection, so the
        // two stay aligned.
        val periods = resources.getStringArray(R.array.ranking_period)
        val builder = OptionDialog.OptionDialogBuilder(OptionRow.toArrayList(*periods))

        val dialog = builder.build().apply {
            setOnItemSelectedListener { _, _, position, _ ->
                viewModel.setHalbu(periods[position])
                // The period is stored before the reload so the load runs after the new value is
                // in place; the charge flag comes from the current plan state.
                viewModel.loadDayRanking(viewModel.planFlow.value.isCharge)
            }
        }

        dialog.show(supportFragmentManager, OptionDialog::class.java.simpleName)
    }

    private fun showFilterDialog(item: ItemInfo) {
        // Only the telecom comes from the view model; the other arguments come from the tapped
        // item, with the spec detail section closed.
        val dialog = SpecDialogFragment.newInstance(
            viewModel.telecom,
            item.subTelecom(),
            item.specName(),
            item.isDetailOpen(),
            detailSpecOpen = false
        )
        dialog.show(supportFragmentManager, SpecDialogFragment::class.java.simpleName)
    }

    /**
     * loading이면 높이를 여러 dimen 값의 합으로 두고 너비를 그 약 0.707배로 고정하며,
     * 아니면 부모 크기를 그대로 채웁니다.
     */
    private fun createListLayoutParams(loading: Boolean): ViewGroup.LayoutParams {
        // Sum of nine dimens, with card_margin counted three times in all and category_width ten
        // times.
        val height = resources.run {
            getDimensionPixelSize(R.dimen.body_margin_top) +
            getDimensionPixelSize(R.dimen.tab_card_height) +
            getDimensionPixelSize(R.dimen.card_margin) +
            getDimensionPixelSize(R.dimen.card_margin) * 2 +
            getDimensionPixelSize(R.dimen.floating_height) +
            getDimensionPixelSize(R.dimen.title_height) +
            getDimensionPixelSize(R.dimen.image_height) +
            getDimensionPixelSize(R.dimen.active_thickness) +
            getDimensionPixelSize(R.dimen.category_width) * 10
        }
        return if (loading) {
            // Width is the height times 0.7070707, truncated; a height of 1000 px gives a 707 x
            // 1000 frame.
            FrameLayout.LayoutParams((height * 0.7070707f).toInt(), height)
        } else {
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    private fun showPrintDialog() {
        if (printDialog == null) {
            val arguments = PrintDialogFragment.Companion.Args(isWireless = true)
            printDialog = arguments.build() as PrintDialogFragment
        }
        // A null carrier label is shown as the all-carriers text.
        val telecom = viewModel.telecomLabel ?: "전체"
        // The when covers all four period values, so each maps to its own label in the title.
        val period = when(viewModel.periodValue) {
            FormPrintTask.Period.REAR_TIME -> "실시간"
            FormPrintTask.Period.DAY -> "일간"
            FormPrintTask.Period.WEEK -> "주간"
            FormPrintTask.Period.MONTH -> "월간"
        }

        printDialog?.setPrintTitle(
            title = "랭킹 / $telecom / $period",
            activity = this
        )
        printDialog?.show(supportFragmentManager, PrintDialogFragment::class.java.simpleName)
    }

    private fun openDetail(item: ItemInfo) {
        // Charged plans need a carrier choice and a spec load before the detail screen opens;
        // other plans open at once from the item's own data.
        if(viewModel.planFlow.value.isCharge){
            val builder = ConfirmDialog.DialogConfig.DialogBuilder()
            val dialogConfig = builder.build()
            dialogConfig.setResultListener(object: ConfirmDialog.ResultListener {
                override fun onResult(dialog: DialogFragment?, telecom: Carrier, subTelecom: Carrier?) {
                    viewModel.loadSpec(telecom, subTelecom, item.specName())
                    // Cancelling first stops an earlier collector from starting a second detail
                    // screen for the same results.
                    itemCollectJob?.cancel()
                    itemCollectJob = lifecycleScope.launch {
                    // Results are collected only while the activity is at least STARTED.
                    repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.itemFlow.collect { result ->
                        when(result) {
                            is SideEffect.Success -> {
                                val planModel = PhonePlan()
                                val model = viewModel.specFlow.value
                                if (model != null) {
                                    // Only the first spec model supplies the contract; if the spec
                                    // is still null, the contract is left unset.
                                    planModel.setContract((model.models[0].toRequest()))
                                }
                                // result.value must be a DalmelinModel, or the cast throws
                                // ClassCastException.
                                planModel.setPlan((result.value as DalmelinModel).toDto())
                                // An open detail dialog activity is finished before the new detail
                                // screen starts.
                                if(MobileDetailActivity.getDialogContext() != null){
                                    MobileDetailActivity.getDialogContext().finish()
                                }

                                val builder = MobileDetailActivity.IntentBuilder(telecom, subTelecom)
                                builder.setPhoneModelIdx(planModel.getContractLabel())
                                builder.setDalmelinIdx(planModel.getPlanId())
                                builder.setCustomizeDalmelin(planModel.hasPlanFlag())
                                builder.setFreeSms(planModel.getPlan().getMessageText())
                                builder.setPhoneColorIndex(0)
                                builder.setActivity(RankingActivity::class.java.simpleName)
                                val detailIntent = builder.toIntent(this@RankingActivity)
                                // SINGLE_TOP reuses the detail activity if it is already on top
                                // instead of stacking another.
                                detailIntent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                                startActivity(detailIntent)
                                dialog!!.dismiss()
                                presenter.dismiss()
                            }
                            is SideEffect.Error ->{
                                ToastUtil.show(this@RankingActivity, "선택하신 통신사에는 해당 단말기가 없습니다.")
                                presenter.dismiss()
                            }
                            // Idle shows the loading dialog; Success and Error dismiss it, and
                            // Loading leaves it as it is.
                            SideEffect.Idle -> {
                                presenter.show()
                            }
                            SideEffect.Loading -> {

                            }
                        }
                    }
                    }
                    }
                }
            })
            dialogConfig.show(supportFragmentManager, SpecDialogFragment::class.java.simpleName)
        }else {
            val detailIntentBuilder = MobileDetailActivity.IntentBuilder(item.telecom(), item.subTelecom())
            detailIntentBuilder.setPhoneModelIdx(item.phoneModelIdx())
            detailIntentBuilder.setDalmelinIdx(item.dalmelinIdx())
            detailIntentBuilder.setDiscountModeType(viewModel.updateMode(item))
            // halbu must be digits followed by the 개월 suffix: "24개월" becomes 24, and any other
            // text makes toInt throw NumberFormatException.
            detailIntentBuilder.setHalbuMonth(viewModel.halbu.replace("개월", "").toInt())
            // The contract length is fixed at 24 months on this path.
            detailIntentBuilder.setYakjungMonth(24)
            detailIntentBuilder.setActivity(RankingActivity::class.java.simpleName)

            val detailIntent = detailIntentBuilder.toIntent(this)
            detailIntent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            startActivity(detailIntent)
        }
    }
}
