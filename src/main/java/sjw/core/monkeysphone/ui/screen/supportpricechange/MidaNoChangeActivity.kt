/*
 * Hosts three fragments in one container and switches between them by hand with fragment
 * transactions, not the back stack. The daily fragment is added once in initView and is afterwards
 * only hidden or shown, while a new gijun or detail fragment is built on each forward move and
 * removed on the way back. currentFragment and previousFragment record what is visible and where
 * back should lead, and updateHeader reads currentFragment, so every navigation method sets these
 * fields and then calls it. Detail and daily moves arrive as side effects from
 * MidaNoChangeViewModel, and the header views drive the gijun, back and monkey actions.
 */
package sjw.core.monkeysphone.ui.screen.supportpricechange

import base.BindingActivity
import analytics.Analytics
import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import calendar.DateRange
import app.extensions.collectFlow
import app.extensions.hide
import app.extensions.setOnSingleClickListener
import app.extensions.setSize
import app.extensions.show
import model.PriceChange
import sjw.core.monkeysphone.databinding.ActivitySupportPriceChangeBinding
import sjw.core.monkeysphone.ui.screen.supportpricechange.daily.SupportPriceDailyFragment
import app.midano.detail.MidaNoDetailFragment
import app.midano.detail.MidaNoDetailViewModel
import app.talrevan.TalreVanFragment
import core.monkeysphone.R

class MidaNoChangeActivity : HiltMidaNoChangeActivity<ActivitySupportPriceChangeBinding>(ActivitySupportPriceChangeBinding::inflate) {

    private var dailyFragment: SupportPriceDailyFragment? = null
    private var gijunFragment: TalreVanFragment? = null
    private var detailFragment: MidaNoDetailFragment? = null
    /**
     * Set on each move; when the detail screen is open, navigateBack compares it with
     * dailyFragment and gijunFragment to pick which screen to reveal.
     */
    private var previousFragment: Fragment? = null
    private var currentFragment: Fragment? = null

    protected val viewModel: MidaNoChangeViewModel by viewModels()
    /**
     * Lazy only caches the manager reference; every transaction below goes through this one
     * instance.
     */
    private val supportManager by lazy { supportFragmentManager }

    /**
     * Runs on the ShowDaily side effect. It requires detailFragment to be set, because
     * checkNotNull throws IllegalStateException on null.
     */
    private fun showDailyFragment() {
        supportManager.beginTransaction().apply {

            // back animations
            setCustomAnimations(
                R.anim.mida_no_slide_in_left,
                R.anim.mida_no_slide_out_right
            )
            setReorderingAllowed(true)

            // After daily to gijun to detail, the gijun fragment is still added but hidden, so it
            // is removed here too and the field is cleared.
            if (gijunFragment != null) {
                hide(checkNotNull(gijunFragment))
                remove(checkNotNull(gijunFragment))
                gijunFragment = null
            }

            hide(checkNotNull(detailFragment))
            remove(checkNotNull(detailFragment))

            show(checkNotNull(dailyFragment))
            commit()
        }
        // commit() only schedules the transaction, but updateHeader reads these fields rather than
        // the manager, so the header changes at once.
        previousFragment = detailFragment
        currentFragment = dailyFragment
        updateHeader()

    }

    private fun showDetailFragment(priceChange: PriceChange, dateRange: DateRange) {
        // Records where the detail screen was opened from; example: daily to gijun to detail
        // leaves previousFragment as gijunFragment, so back reveals gijun.
        if (currentFragment is SupportPriceDailyFragment) {
            previousFragment = dailyFragment
        } else if (currentFragment is TalreVanFragment) {
            previousFragment = gijunFragment
        }

        if (detailFragment != null) {
            detailFragment = null
        }

        // The range and change go in as Parcelable arguments under the keys that
        // MidaNoDetailViewModel exposes.
        detailFragment = MidaNoDetailFragment().apply {
            val bundle = Bundle().apply {
                putParcelable(MidaNoDetailViewModel.getDateKey(), dateRange)
                putParcelable(MidaNoDetailViewModel.getChangeKey(), priceChange)
            }
            arguments = bundle
        }

        supportManager.beginTransaction().apply {

            // forward animations
            setCustomAnimations(
                R.anim.mida_no_slide_in_right,
                R.anim.mida_no_slide_out_left
            )
            setReorderingAllowed(true)

            // fragment container
            add(R.id.fl_mida_no_change_container, checkNotNull(detailFragment))

            // The origin is hidden, not removed, so it keeps its state for navigateBack to show
            // again.
            hide(checkNotNull(previousFragment))

            show(checkNotNull(detailFragment))
            commit()
        }
        currentFragment = detailFragment
        updateHeader()
    }

    private fun showGijunFragment() {
        // The gijun screen is only reachable from daily, so back from it always returns to daily.
        previousFragment = dailyFragment

        if (gijunFragment != null) {
            gijunFragment = null
        }

        // A new TalreVanFragment is built on every call, so the screen starts fresh each time.
        gijunFragment = TalreVanFragment()
        currentFragment = gijunFragment

        supportManager.beginTransaction().apply {

            // forward animations
            setCustomAnimations(
                R.anim.mida_no_slide_in_right,
                R.anim.mida_no_slide_out_left
            )

            setReorderingAllowed(true)

            // fragment container
            add(R.id.fl_mida_no_change_container, checkNotNull(gijunFragment))
            hide(checkNotNull(dailyFragment))
            show(checkNotNull(gijunFragment))
            commit()
        }
        updateHeader()
        Analytics.logEvent(baseContext, "기준별확인 클릭")
    }

    private fun navigateBack() {
        // With the daily screen current no branch matches and only the header refresh runs;
        // handleBackPressed finishes the activity in that case instead.
        when (currentFragment) {
            is TalreVanFragment -> {
                supportManager.beginTransaction().apply {
                    setCustomAnimations(
                        R.anim.mida_no_slide_in_left,
                        R.anim.mida_no_slide_out_right,
                    )
                    setReorderingAllowed(true)
                    hide(checkNotNull(gijunFragment))
                    remove(checkNotNull(gijunFragment))
                    show(checkNotNull(dailyFragment))
                    commit()
                }
                previousFragment = gijunFragment
                currentFragment = dailyFragment
            }
            is MidaNoDetailFragment -> {
                // Compares by reference against the current field values; if previousFragment
                // matches neither, no transaction runs and the fields stay unchanged.
                when (previousFragment) {
                    dailyFragment -> {
                        supportManager.beginTransaction().apply {
                            setCustomAnimations(
                                R.anim.mida_no_slide_in_left,
                                R.anim.mida_no_slide_out_right,
                            )
                            setReorderingAllowed(true)
                            hide(checkNotNull(detailFragment))
                            remove(checkNotNull(detailFragment))
                            show(checkNotNull(dailyFragment))
                            commit()
                        }
                        previousFragment = detailFragment
                        currentFragment = dailyFragment
                    }
                    gijunFragment -> {
                        supportManager.beginTransaction().apply {
                            setCustomAnimations(
                                R.anim.mida_no_slide_in_left,
                                R.anim.mida_no_slide_out_right
                            )
                            hide(checkNotNull(detailFragment))
                            remove(checkNotNull(detailFragment))
                            setReorderingAllowed(true)
                            show(checkNotNull(gijunFragment))
                            commit()
                        }
                        previousFragment = detailFragment
                        currentFragment = gijunFragment
                    }
                }
            }
        }
        updateHeader()
    }


    /**
     * Bound to the monkey icon: it asks the visible fragment to show its own revert or reset
     * dialog, and does nothing if no fragment is current.
     */
    private fun scrollToTop() {
        when (currentFragment) {
            is SupportPriceDailyFragment -> {
                (currentFragment as SupportPriceDailyFragment).showRevertDialog()
            }
            is TalreVanFragment -> {
                (currentFragment as TalreVanFragment).showResetConfirmDialog()
            }
            is MidaNoDetailFragment -> {
                (currentFragment as MidaNoDetailFragment).showRevertDialog()
            }
        }
    }

    /**
     * Only the daily screen hides the back group and shows the gijun link; the gijun and detail
     * screens show the back group and hide the link.
     */
    private fun updateHeader() {
        with(binding) {
            when (currentFragment) {
                is SupportPriceDailyFragment -> {
                    headerTitle.text = "지원금 및 출고가 변동사항"
                    groupMidaNoChangePrev.hide()
                    tvMidaNoChangeNavigateToGijun.show()
                }
                is TalreVanFragment -> {
                    headerTitle.text = "기준별 변동사항"
                    groupMidaNoChangePrev.show()
                    tvMidaNoChangeNavigateToGijun.hide()
                }
                is MidaNoDetailFragment -> {
                    headerTitle.text = "변동사항 상세보기"
                    groupMidaNoChangePrev.show()
                    tvMidaNoChangeNavigateToGijun.hide()
                }
            }
        }
    }

    override fun initListener() {
        with(binding) {
            tvMidaNoChangeNavigateToGijun.setOnSingleClickListener { showGijunFragment() }
            ivMidaNoChangeMonkey.setOnSingleClickListener { scrollToTop() }
            ivMidaNoChangePrev.setOnSingleClickListener { navigateBack() }
        }
    }

    override fun initObserver() {
        // Detail and daily navigation come only through these side effects, so the view model
        // decides when the screen changes.
        collectFlow(viewModel.sideEffect) { sideEffect ->
            when (sideEffect) {
                is MidaNoSideEffect.ShowDetail -> showDetailFragment(
                    sideEffect.priceChange,
                    sideEffect.dateRange
                )
                MidaNoSideEffect.ShowDaily -> showDailyFragment()
            }
        }
    }

    override fun initView() {
        // The daily fragment is added without a show call or animation, since a freshly added
        // fragment is visible; current and previous both start on it.
        dailyFragment = SupportPriceDailyFragment()
        currentFragment = dailyFragment
        previousFragment = dailyFragment

        supportManager.beginTransaction().apply {
            // fragment container
            add(
                R.id.fl_mida_no_change_container,
                checkNotNull(dailyFragment)
            )
            commit()
        }

        with(binding) {
            // Sizes the back icon from a dimension resource in pixels.
            ivMidaNoChangePrev.setSize(resources.getDimensionPixelSize(R.dimen.mida_no_change_prev_size))
        }

        updateHeader()
    }

    override fun handleBackPressed() {
        // Back on the daily screen closes the activity; on the other screens it steps back one
        // level, the same as the back icon.
        if (currentFragment is SupportPriceDailyFragment) {
            finish()
        } else {
            navigateBack()
        }
    }

    override fun onDestroy() {
        // Each stored fragment is removed with commitNowAllowingStateLoss, which runs the removal
        // synchronously instead of queueing it, before super destroys the fragment manager; the
        // state is saved by then. A null field is skipped.
        if (null != dailyFragment) {
            supportManager
                .beginTransaction().apply {
                    remove(checkNotNull(dailyFragment))
                    commitNowAllowingStateLoss()
                }
        }
        if (null != gijunFragment) {
            supportManager
                .beginTransaction().apply {
                    remove(checkNotNull(gijunFragment))
                    commitNowAllowingStateLoss()
                }
        }
        if (null != detailFragment) {
            supportManager
                .beginTransaction().apply {
                    remove(checkNotNull(detailFragment))
                    commitNowAllowingStateLoss()
                }
        }
        super.onDestroy()
    }
}
