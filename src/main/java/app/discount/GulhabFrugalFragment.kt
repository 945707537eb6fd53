/*
 * Shows a plan-selection dialog that adds a choice of budget mobile carrier to the base plan
 * dialog. FrugalBuilder packs the TV flags and the chosen MobileCarrier into a Bundle, and
 * onCreate reads them back into the FrugalPlan coupon that createSelection returns. onViewCreated
 * checks the radio button for the stored carrier and then attaches a listener that writes later
 * choices into the same coupon. refreshAll redraws option rows and prices from that coupon, and
 * checkConditions blocks confirmation until an option and a carrier are both set.
 */
package app.discount

import app.R

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import app.coupon.FrugalPlan
import app.coupon.BaseCoupon
import app.coupon.ExtendedCoupon
import app.coupon.MobileCarrier
import app.model.PlanDetail
import app.model.Product2
import app.telecom.Carrier
import app.util.StringUtils
import app.util.ToastUtil
import app.extensions.hide
import app.extensions.show

class GulhabFrugalFragment : BasePlanFragment() {
    /**
     * Each !! throws if the fragment has no arguments, and the carrier read throws if
     * "_P_FRUGAL_TYPE" is missing.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (coupon as FrugalPlan).isTvExist = arguments?.getBoolean("_P_IS_TV_EXIST")!!
        (coupon as FrugalPlan).bTvPop = arguments?.getBoolean("_P-IS_B_TV_POP")!!
        (coupon as FrugalPlan).frugalType =
            StringUtils.getSerializableCompat(arguments, "_P_FRUGAL_TYPE", MobileCarrier::class.java)!! as MobileCarrier
    }

    /**
     * Ignores every parameter except plans and returns a FrugalPlan.
     */
    override fun createSelection(
        telecom: Carrier,
        subTelecom: Carrier?,
        gulhabName: String,
        plans: Array<PlanDetail>?
    ): BaseCoupon {
        // The casts to FrugalPlan in this class depend on the coupon having this type.
        return FrugalPlan(plans, null, null)
    }

    /**
     * Creates the dialog: the setters store values that toBundle writes as arguments for the new
     * fragment.
     */
    class FrugalBuilder:PlanState {
        /**
         * Keys here are read back in onCreate and must stay identical on both sides.
         */
        override fun toBundle(): Bundle {
            super.toBundle()
            return super.toBundle().apply {
                this.putBoolean("_P_IS_TV_EXIST",isTvExist)
                this.putBoolean("_P-IS_B_TV_POP",bTvPop)
                this.putSerializable("_P_FRUGAL_TYPE",frugalType)
            }

        }

        fun setBTvPop(b: Boolean) {
            bTvPop = b
        }

        fun setFrugalType(type: MobileCarrier) {
            frugalType = type
        }

        fun setTvExist(b: Boolean) {
            isTvExist = b
        }

        private  var isTvExist =false
        private var bTvPop=false
        /**
         * SEVEN_MOBILE is what the dialog pre-checks when setFrugalType is never called.
         */
        private var frugalType: MobileCarrier=MobileCarrier.SEVEN_MOBILE
        /**
         * Copies the coupon's productCarrier into cableTelecom.
         */
        constructor(gulhabData: ExtendedCoupon):super(gulhabData){
            this.cableTelecom=gulhabData.productCarrier
        }
        /**
         * The single option and secondary option are each wrapped in a one-element array, and null
         * fills the second carrier slot of the parent constructor.
         */
        constructor(carrier: Carrier?,
                    name: String?,
                    plans: Array<PlanDetail>?,
                    option: Product2?,
                    secondaryOption: Product2?
        ) : super(carrier, null, name, plans, arrayOf(option), arrayOf(secondaryOption)) {
            this.cableTelecom=carrier
        }

        override fun createDialog(): PlanSelectDialog {
            return GulhabFrugalFragment()
        }

    }

    override fun computeWidth(): Int {
        return WindowManager.LayoutParams.WRAP_CONTENT
    }

    /**
     * Scales the screen height by HEIGHT, so a 2000-pixel screen gives int(1940.0) = 1940; dialog
     * and its window must already exist.
     */
    override fun computeHeight(): Int {
        val window = dialog!!.window!!
        return (StringUtils.getScreenHeight(window.windowManager) * HEIGHT).toInt()
    }

    /**
     * Swaps the base layout's container for the carrier-selection and result views and gives the
     * right placeholder full width with a top margin.
     */
    override fun setupItems() {
        super.setupItems()
        view?.findViewById<View>(R.id.lyContainer)!!.hide()
        view?.findViewById<View>(R.id.frugalContainer)!!.show()
        view?.findViewById<View>(R.id.frugalResultLayout)!!.show()
        view?.findViewById<View>(R.id.btnScope)!!.hide()
        view?.findViewById<View>(R.id.tvForwardResult0)!!.show()
        view?.findViewById<View>(R.id.rightPlaceHolderSelect)!!.layoutParams=LinearLayout.LayoutParams(  LinearLayout
            .LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                this.topMargin=resources.getDimensionPixelSize(R.dimen.default_padding)
        }
    }

    /**
     * Relabels the header's first column as the plan carrier ("요금제 사업자") and hides the TV and
     * additional-item controls.
     */
    override fun bindItemLabels(header: View) {
        super.bindItemLabels(header)
        header.findViewById<TextView>(R.id.tvInternetLabel).text="요금제 사업자"

        header.findViewById<View>(R.id.spnTv).hide()
        header.findViewById<View>(R.id.tvTvName).hide()

        header.findViewById<View>(R.id.spnTvDiscount).hide()
        header.findViewById<View>(R.id.tvTvDiscount).hide()
        header.findViewById<View>(R.id.btnAdditional).hide()
    }

    override fun scrollToSelected() {
        //do nothing
    }

    /**
     * Hides the TV and additional controls on each row and binds nothing else.
     */
    override fun bindItem(view: View, position: Int) {
        view.findViewById<View>(R.id.spnTv).hide()
        view.findViewById<View>(R.id.spnTv).hide()
        view.findViewById<View>(R.id.tvTvName).hide()
        view.findViewById<View>(R.id.spnTvDiscount).hide()
        view.findViewById<View>(R.id.tvTvDiscount).hide()
        view.findViewById<View>(R.id.btnAdditional).hide()
    }

    /**
     * After the base refresh, redraws every option row, the monthly price and the price summary
     * from the coupon.
     */
    override fun refreshAll() {
        super.refreshAll()
        val c=(coupon as ExtendedCoupon)
        val options=c.options
        val external=c.extraOptions

        // the last child of the container is not an option row
        val size=optionContainer.childCount - 1
        repeat(size){
            // Row 0 stays visible even when empty, while other rows show only when their option
            // exists and has a non-empty name.
            optionContainer.getChildAt(it).visibility=
                if(it==0||(options[it]!=null&&!StringUtils.isEmpty(options[it]?.name))) View.VISIBLE else View.GONE
            val bind=optionContainer.getChildAt(it).findViewById<TextView>(R.id.tvPlan)
            bind.text=buildPlanLabel(options[it],external[it])
        }
        // The monthly price goes through roundedMonthly and StringUtils.format and then gets the
        // "원" suffix.
        view?.findViewById<TextView>(R.id.tvMonthlyPaymentPrice)!!.text =
            "${ StringUtils.format(roundedMonthly((coupon as FrugalPlan).monthlyPrice))}원"

        val optionPrice=c.sumOptionAmounts()

        // The first price argument is always 0 here, and the option sum and the plan total fill
        // the other two.
        setPriceTexts(0,optionPrice,(coupon as FrugalPlan).totalAmount)
    }

    /**
     * Returns true only when at least one option is valid and a carrier other than NONE is set.
     * When both are missing, only the option toast appears.
     */
    override fun checkConditions(): Boolean {
        val byTagSelected=  (coupon as ExtendedCoupon).countValidOptions()==0
        val byTypeSelected=  (coupon as FrugalPlan).frugalType==MobileCarrier.NONE
        if (byTagSelected) {
            ToastUtil.show(requireContext(),"인터넷 상품을 선택해주세요.")
        } else if (byTypeSelected) {
            ToastUtil.show(requireContext(),"요금제 사업자를 선택해주세요.")
        }
        return !(byTagSelected|| byTypeSelected )
    }
    /**
     * Maps each radio button id to its MobileCarrier and writes it straight into the coupon. Ids
     * with no branch leave the carrier unchanged.
     */
    private fun setupRadioListener() {
        val container = view?.findViewById<View>(R.id.frugalContainer)!!
        container.findViewById<RadioGroup>(R.id.radioGroup)
            .setOnCheckedChangeListener { _: RadioGroup?, select: Int ->
                when (select) {
                    container.findViewById<RadioButton>(R.id.sevenMobileRadio).id -> (coupon as FrugalPlan).frugalType= MobileCarrier.SEVEN_MOBILE
                    container.findViewById<RadioButton>(R.id.liivRadio).id -> (coupon as FrugalPlan).frugalType= MobileCarrier.LIIV_MOBILE
                    container.findViewById<RadioButton>(R.id.eyesRadio).id -> (coupon as FrugalPlan).frugalType= MobileCarrier.EYES_MOBILE
                    container.findViewById<RadioButton>(R.id.eyagiRadio).id -> (coupon as FrugalPlan).frugalType= MobileCarrier.EYAGI_MOBILE
                    container.findViewById<RadioButton>(R.id.moBingRadio).id -> (coupon as FrugalPlan).frugalType= MobileCarrier.MOBING_MOBILE
                    container.findViewById<RadioButton>(R.id.smtRadio).id -> (coupon as FrugalPlan).frugalType= MobileCarrier.SMT
                    container.findViewById<RadioButton>(R.id.tPlusRadio).id -> (coupon as FrugalPlan).frugalType= MobileCarrier.T_PLUS
                    container.findViewById<RadioButton>(R.id.tossRadio).id -> (coupon as FrugalPlan).frugalType= MobileCarrier.TOSS_MOBILE
                }
            }


    }
    /**
     * Checks the radio button for the coupon's current carrier. NONE and any other carrier without
     * a branch leave every button unchecked.
     */
    private fun bindFrugalType() {
        view?.findViewById<View>(R.id.frugalContainer)!!
            .apply {
                when ((coupon as FrugalPlan).frugalType)
                {
                    MobileCarrier.SEVEN_MOBILE -> findViewById<RadioButton>(R.id.sevenMobileRadio).isChecked = true
                    MobileCarrier.TOSS_MOBILE -> findViewById<RadioButton>(R.id.tossRadio).isChecked = true
                    MobileCarrier.LIIV_MOBILE -> findViewById<RadioButton>(R.id.liivRadio).isChecked = true
                    MobileCarrier.EYAGI_MOBILE -> findViewById<RadioButton>(R.id.eyagiRadio).isChecked = true
                    MobileCarrier.EYES_MOBILE -> findViewById<RadioButton>(R.id.eyesRadio).isChecked = true
                    MobileCarrier.MOBING_MOBILE -> findViewById<RadioButton>(R.id.moBingRadio).isChecked = true
                    MobileCarrier.T_PLUS -> findViewById<RadioButton>(R.id.tPlusRadio).isChecked = true
                    MobileCarrier.SMT -> findViewById<RadioButton>(R.id.smtRadio).isChecked = true
                    else -> Unit
                }
            }


    }

    /**
     * bindFrugalType runs before the listener is attached, so the initial check is not routed
     * through the listener.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindFrugalType()
        setupRadioListener()
    }

    companion object {
        /**
         * Fraction of the screen height used by computeHeight.
         */
        const val HEIGHT = 0.97f
    }
}
