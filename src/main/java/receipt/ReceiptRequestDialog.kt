/*
 * Shows an editable receipt request as a dialog. It has member details, five billing-period
 * toggles that each unlock an amount field, a running total, and payment-type buttons that change
 * the card or number fields below them. State from the ViewModel flows through observeState into
 * bindReceiptAmounts, renderPeriods and bindPaymentTypes, in that order, and only then are the
 * text watchers attached. The view lists and key lists are rebuilt on each render and are
 * parallel, so index i of a view list matches index i of its key list. On OK, validateInputs reads
 * the selections back through those same indices and passes everything to viewModel.submit.
 */
package receipt

import core.monkeysphone.R
import android.graphics.Rect
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import data.ImageSet
import data.MonthType
import data.PaymentType
import data.monthTypeOf
import data.paymentTypeOf
import databinding.DialogReceiptRequestBinding
import app.extensions.isBold
import app.extensions.collectFlow
import app.extensions.setEditable
import app.extensions.setSelectedState
import app.extensions.setVisible
import app.extensions.setShown
import app.extensions.setSize
import app.extensions.setThrottledClick
import app.dialog.InputDialogFragment
import app.model.AddOn
import app.model.UiState
import model.optionItemsOf
import app.spinner.OptionDialog
import app.telecom.Carrier
import app.util.PrefUtil
import app.util.ToastUtil
import app.util.StringUtils
import util.ResultListener as InputResultListener
import kotlin.math.max

/**
 * The binding is inflated by the base class. The overridden hooks below supply state observation,
 * button wiring and dialog sizing.
 */
class ReceiptRequestDialog : BaseDialogFragment<DialogReceiptRequestBinding>(
    DialogReceiptRequestBinding::inflate
) {

    companion object {
        /**
         * Builds the dialog with its three inputs in the fragment arguments. This class never
         * reads them itself.
         */
        fun newInstance(
            memberIdx: String,
            telecom: Carrier,
            receiptData: ImageSet
        ): ReceiptRequestDialog {
            return ReceiptRequestDialog().apply {
                // The arguments are stored under the ReceiptRequestViewModel keys.
                arguments = bundleOf(
                    ReceiptRequestViewModel.memberIdx to memberIdx,
                    ReceiptRequestViewModel.telecom to telecom,
                    ReceiptRequestViewModel.receipt to receiptData
                )
            }
        }
    }

    /**
     * Scoped to this fragment by viewModels(), so the same instance survives configuration changes
     * while the fragment lives.
     */
    protected val viewModel: ReceiptRequestViewModel by viewModels()

    /**
     * Filled by renderPeriods. monthViews, monthInputs and monthTypes are parallel, so index i in
     * each refers to the same billing period.
     */
    private var monthViews = arrayListOf<TextView>()
    private var monthInputs = arrayListOf<EditText>()
    private var monthTypes = arrayListOf<String>()
    /**
     * Set by setResultListener. It is told the receipt when the dialog closes through a Close side
     * effect, and null when the Close button is pressed.
     */
    private var resultListener: ResultListener? = null

    /**
     * Filled by bindPaymentTypes. paymentViews[i] is the button for the type whose label is
     * paymentTypeKeys[i].
     */
    private var paymentViews = arrayListOf<TextView>()
    private var paymentTypeKeys = arrayListOf<String>()
    /**
     * Filled only by setupCardInputs, which runs when the card type is applied. Index 0 is the
     * lump-sum button and index 1 is the installment button, so these lists are empty until a card
     * payment has been shown.
     */
    private var installmentViews = arrayListOf<TextView>()
    private var installmentLabels = arrayListOf<String>()


    /**
     * Posted so the scroll happens on a later pass of the message loop, after the visibility
     * changes made just before it.
     */
    private fun DialogReceiptRequestBinding.scrollToBottom() =
        scrollView.post { scrollView.fullScroll(View.FOCUS_DOWN) }

    /**
     * Pairs the selected state with a leading check icon. Passing 0 removes the icon when the
     * option is deselected.
     */
    private fun TextView.styleOption(selected: Boolean) {
        setSelectedState(selected)
        setCompoundDrawablesWithIntrinsicBounds(if (selected) R.drawable.ic_check_selected else 0, 0, 0, 0)
        maxLines = 1
    }

    /**
     * Selects only the view equal to selected and deselects the rest. Passing null, or a view that
     * is not in the list, clears the whole group.
     */
    private fun List<TextView>.selectOne(selected: View?) {
        for (view in this) {
            view.styleOption(view == selected)
        }
    }

    /**
     * Runs each time updateCardFields applies the card type. It rebinds the labels and click
     * listeners, and reassigns installmentViews so the two buttons sit in a fixed order.
     */
    private fun DialogReceiptRequestBinding.setupCardInputs() {
        btnPaymentCardBrand.setOnClickListener { onBrandMenuClick() }
        installmentViews = arrayListOf(btnPaymentCardLumpSum, btnPaymentCardHalbu)
        installmentLabels = arrayListOf("일시불", "할부")
        bindOptionLabels(installmentViews, installmentLabels)
        val listener = View.OnClickListener { view -> onInstallmentClick(view) }
        installmentViews.forEach { it.setOnClickListener(listener) }
    }

    /**
     * Picker position 0 clears the brand and position 1 opens a free-text prompt. Any other
     * position uses that array entry as the brand.
     */
    private fun DialogReceiptRequestBinding.onBrandMenuClick() {
        val brands = resources.getStringArray(R.array.array_payment_card_brand)
        showPicker(brands) { _, _, position, _ ->
            when (position) {
                0 -> btnPaymentCardBrand.text = ""
                1 -> {
                    // The typed value arrives as values[0]. The prompt is dismissed only after the
                    // value has been applied.
                    showInputDialog("카드사 직접 입력", "카드사를 입력해주세요.", InputType.TYPE_CLASS_TEXT) { inputDialog, values ->
                        btnPaymentCardBrand.text = values[0]
                        inputDialog.dismiss()
                    }
                }
                else -> {
                    btnPaymentCardBrand.text = brands[position]
                }
            }
        }
    }

    /**
     * Only unselected options are re-centred. Selected ones carry the check drawable, so their
     * padding is left as it is.
     */
    private fun TextView.setOptionText(value: String) {
        text = value
        if (!isSelected) centerOptionText()
    }

    /**
     * The lump-sum button acts as a toggle. Tapping it while selected clears both options, and
     * tapping it otherwise selects it and deselects installment. Either way the installment button
     * goes back to its default label.
     */
    private fun DialogReceiptRequestBinding.onInstallmentClick(target: View) {
        if (target == installmentViews[0]) {
            val nextSelected = if (target.isSelected) null else target
            installmentViews.selectOne(nextSelected)
            btnPaymentCardHalbu.setOptionText(installmentLabels[1])
            return
        }

        // Position 0 resets installment to nothing selected. Position 1 asks for a custom month
        // count. Any other position shows that entry and selects the installment button.
        val installments = resources.getStringArray(R.array.array_payment_card_installments)
        showPicker(installments) { _, _, position, _ ->
            when (position) {
                0 -> {
                    btnPaymentCardHalbu.setOptionText(installmentLabels[1])
                    btnPaymentCardHalbu.styleOption(false)
                    btnPaymentCardLumpSum.styleOption(false)
                }
                1 -> {
                    showInputDialog(
                        "할부개월 직접 입력",
                        "할부개월을 입력해주세요.",
                        InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED or InputType.TYPE_NUMBER_FLAG_DECIMAL
                    ) { inputDialog, values ->
                        onMonthsEntered(inputDialog, target, values)
                    }
                }
                else -> {
                    val selectedName = installments[position]
                    btnPaymentCardHalbu.setOptionText(selectedName)
                    installmentViews.selectOne(target)
                }
            }
        }
    }

    /**
     * values[0].toInt() throws on empty or non-integer text such as "2.5". The catch shows an
     * error toast and leaves the prompt open. A value of 0 is rejected the same way. A value of 1
     * is stored as lump sum, and "12" becomes the label "12개월" with installment selected. The
     * prompt closes only on an accepted value.
     */
    private fun DialogReceiptRequestBinding.onMonthsEntered(
        inputDialog: DialogFragment,
        target: View,
        values: Array<String>
    ) {
        try {
            if (values[0].toInt() == 0) {
                ToastUtil.show(requireContext(), "최소 1개월 이상 입력해주세요.")
            } else {
                if (values[0].toInt() == 1) {
                    btnPaymentCardHalbu.setOptionText(installmentLabels[1])
                    installmentViews.selectOne(installmentViews[0])
                } else {
                    btnPaymentCardHalbu.setOptionText(values[0] + "개월")
                    installmentViews.selectOne(target)
                }
                inputDialog.dismiss()
            }
        } catch (_: Exception) {
            ToastUtil.show(requireContext(), "잘못된 값입니다. 다시 입력해주세요.")
        }
    }

    /**
     * Lets the IME action jump over disabled fields. For example, from position 1 with field 2
     * disabled and field 3 enabled, focus goes to index 3. Returning false for DONE, or when no
     * enabled field follows, leaves the default editor handling in place.
     */
    private fun onAmountEditorAction(
        position: Int,
        actionId: Int
    ): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) return false
        // Moves focus to the next enabled amount field
        for (i in (position + 1) until monthInputs.size) {
            if (monthInputs[i].isEnabled) {
                monthInputs[i].requestFocus()
                return true
            }
        }
        return false
    }

    private fun DialogReceiptRequestBinding.onPaymentTypeClick(
        position: Int,
        target: View
    ) {
        // Tapping the already selected type does nothing, so the entered card data survives
        // repeated taps.
        if (target.isSelected) return
        paymentViews.selectOne(target)
        // The !! requires every key in paymentTypeKeys to map to a PaymentType. A null here would
        // throw.
        val type = paymentTypeOf(paymentTypeKeys[position])
        updateCardFields(type!!)
        scrollToBottom()
        // Switching type wipes every card-related field and the installment choice, so no data
        // from the previous type is carried into submit.
        btnPaymentCardBrand.text = ""
        etPaymentCardNum1.setText("")
        etPaymentCardNum2.setText("")
        etPaymentCardNum3.setText("")
        etPaymentCardNum4.setText("")
        etPaymentCardExtra1.setText("")
        etPaymentCardExtra2.setText("")
        installmentViews.forEach { it.styleOption(false) }
        etCardApproval.setText("")
        etCardDate.setText("")
    }

    /**
     * Callers pass the same view as target and clicked. styleOption flips its state first, so the
     * following isSelected read sees the new state and enables or disables the amount field to
     * match.
     */
    private fun onPeriodClick(
        target: TextView,
        position: Int,
        clicked: View
    ) {
        target.styleOption(!clicked.isSelected)
        // Disabling clears the field's text, which fires its watcher and takes that amount out of
        // the total.
        monthInputs[position].setDigitFieldEnabled(clicked.isSelected)
        monthInputs[position].requestFocus()
    }

    /**
     * description becomes the prompt's title and value its description line. The listener receives
     * the prompt itself plus the entered values, so it decides when to dismiss.
     */
    private fun showInputDialog(
        description: String,
        value: String,
        type: Int,
        onSelected: InputResultListener
    ) {
        val question = AddOn(type, true).apply {
            setDescription(value)
        }
        InputDialogFragment.Builder(description, question).build().also {
            it.setResultListener(onSelected)
            it.show(childFragmentManager, InputDialogFragment::class.java.name)
        }
    }

    /**
     * The listener receives the tapped row's position, which indexes straight into data.
     */
    private fun showPicker(data: Array<String>, onSelected: AdapterView.OnItemClickListener) {
        OptionDialog.Builder(optionItemsOf(*data)).build().also {
            it.setOnItemClickListener(onSelected)
            it.show(childFragmentManager, OptionDialog::class.java.name)
        }
    }

    /**
     * Fills only the member name, number and code views from the receipt. validateInputs later
     * reads these back for submit.
     */
    private fun DialogReceiptRequestBinding.bindReceiptAmounts(receipt: ImageSet) {
        tvMemberName.text = receipt.requestName
        tvMemberNumber.text = receipt.requestId
        tvMemberCode.text = receipt.requestDate
    }

    /**
     * Also swaps the hint colour between the normal gray and the unselected colour. A disabled
     * field is emptied, so a disabled period always submits null.
     */
    private fun EditText.setDigitFieldEnabled(enabled: Boolean) {
        setEditable(enabled)
        setHintTextColor(
            if (enabled) {
                ContextCompat.getColor(requireContext(), R.color.color_text_gray)
            } else {
                ContextCompat.getColor(requireContext(), R.color.color_unselected_text)
            }
        )
        if (!enabled) setText("")
    }

    /**
     * Shows the brand button, divider and card group only for CARD. Number parts 2 to 4 appear for
     * CARD and OK_CASHBACK.
     */
    private fun DialogReceiptRequestBinding.updateCardFields(type: PaymentType) {
        btnPaymentCardBrand.setVisible(type == PaymentType.CARD)
        line3.setVisible(type == PaymentType.CARD)
        (line3.layoutParams as ConstraintLayout.LayoutParams).width = if (line3.isVisible) 1 else 0
        tvPaymentCardInfo.setShown(type == PaymentType.CASH || type == PaymentType.POINT)
        etPaymentCardNum1.setShown(type == PaymentType.CASH || type == PaymentType.POINT)
        etPaymentCardNum2.setVisible(type == PaymentType.CARD || type == PaymentType.OK_CASHBACK)
        etPaymentCardNum3.setVisible(type == PaymentType.CARD || type == PaymentType.OK_CASHBACK)
        etPaymentCardNum4.setVisible(type == PaymentType.CARD || type == PaymentType.OK_CASHBACK)
        grpCardInfo.setVisible(type == PaymentType.CARD)

        // Defaults to a numeric field capped at 4 characters. SK_GIFT switches to text input with
        // a 20-character cap.
        var outputFilter = InputFilter.LengthFilter(4)
        var inputType = InputType.TYPE_CLASS_NUMBER
        val hint = when (type) {
            PaymentType.CARD -> {
                setupCardInputs()
                "카드 정보"
            }
            PaymentType.OK_CASHBACK -> {
                "멤버십 번호"
            }
            PaymentType.SK_GIFT -> {
                inputType = InputType.TYPE_CLASS_TEXT
                outputFilter = InputFilter.LengthFilter(20)
                "상품권 번호"
            }
            else -> {
                ""
            }
        }
        // For CASH, POINT or any other type the hint is empty. Part 1 then keeps whatever input
        // type and filter the previous call left on it.
        if (!StringUtils.isEmpty(hint)) {
            etPaymentCardNum1.inputType = inputType
            etPaymentCardNum1.filters = arrayOf(outputFilter)
            tvPaymentCardInfo.text = hint
        }
    }

    /**
     * views must be at least as long as values. The centring is posted because the view's width is
     * still 0 before its first layout.
     */
    private fun bindOptionLabels(views: List<TextView>, values: ArrayList<String>) {
        values.forEachIndexed { index, value ->
            views[index].apply {
                text = value
                isBold()
                setBackgroundResource(R.drawable.shape_dlg_gray_light)
                if (!isSelected) post { centerOptionText() }
            }
        }
    }

    // Pads both sides so the text sits in the middle of the option's width
    private fun TextView.centerOptionText() {
        // Measures the text's pixel width. For example, with a width of 300 and text 100 wide, the
        // padding is 150 - 50 - 25 = 75 on each side. Integer division drops any remainder.
        val rect = Rect()
        paint.getTextBounds(text.toString(), 0, length(), rect)
        val padding = width / 2 - rect.width() / 2 - 25
        setPadding(padding, 0, padding, 0)
    }

    /**
     * Every carrier gets cash and card. SKT adds gift and OK Cashback, and LG reuses the OK
     * Cashback button for the POINT key. Each button's label is its key.
     */
    private fun DialogReceiptRequestBinding.bindPaymentTypes(
        receipt: ImageSet,
        carrier: Carrier
    ) {
        paymentTypeKeys = arrayListOf(PaymentType.CASH.label, PaymentType.CARD.label)
        paymentViews = arrayListOf(btnPaymentCash, btnPaymentCard)
        when (carrier) {
            Carrier.SKT -> {
                paymentViews.add(btnPaymentSkGift)
                paymentViews.add(btnPaymentOkCashback)
                paymentTypeKeys.add(PaymentType.SK_GIFT.label)
                paymentTypeKeys.add(PaymentType.OK_CASHBACK.label)
            }
            Carrier.LG -> {
                paymentViews.add(btnPaymentOkCashback)
                paymentTypeKeys.add(PaymentType.POINT.label)
            }
            else -> Unit
        }
        bindOptionLabels(paymentViews, paymentTypeKeys)
        // A button matching the receipt's method is selected and its fields are laid out
        // immediately. For CARD this runs setupCardInputs, which the installment lookups further
        // down depend on.
        paymentViews.forEachIndexed { index, view ->
            if (paymentTypeOf(paymentTypeKeys[index]) == receipt.paymentMethod) {
                paymentViews.selectOne(view)
                updateCardFields(receipt.paymentMethod)
            }
            view.setOnClickListener { clicked -> onPaymentTypeClick(index, clicked) }
        }

        when (receipt.paymentMethod) {
            PaymentType.SK_GIFT -> {
                etPaymentCardNum1.setText(receipt.cardPart1)
            }
            PaymentType.CARD -> {
                btnPaymentCardBrand.text = receipt.bankCode
                etPaymentCardExtra1.setText(receipt.accountHolder)
                etPaymentCardExtra2.setText(receipt.cardExpiry)
                when {
                    // An installment count of 1 shows as lump sum, and a count above 1 shows as
                    // "N개월" on the installment button. A count of 0 or less leaves both deselected
                    // with the default label.
                    receipt.installmentMonths > 0 -> when (receipt.installmentMonths) {
                        1 -> {
                            installmentViews.selectOne(installmentViews[0])
                            installmentViews[1].setOptionText(installmentLabels[1])
                        }

                        else -> {
                            installmentViews.selectOne(installmentViews[1])
                            installmentViews[1].setOptionText(receipt.installmentMonths.toString() + "개월")
                        }
                    }

                    else -> {
                        installmentViews.selectOne(null)
                        installmentViews[1].setOptionText(installmentLabels[1])
                    }
                }
                etCardApproval.setText(receipt.cardApproval)
                etCardDate.setText(receipt.cardDate)
                etPaymentCardNum1.setText(receipt.cardPart1)
                etPaymentCardNum2.setText(receipt.cardPart2)
                etPaymentCardNum3.setText(receipt.cardPart3)
                etPaymentCardNum4.setText(receipt.cardPart4)
            }
            PaymentType.OK_CASHBACK -> {
                etPaymentCardNum1.setText(receipt.cardPart1)
                etPaymentCardNum2.setText(receipt.cardPart2)
                etPaymentCardNum3.setText(receipt.cardPart3)
                etPaymentCardNum4.setText(receipt.cardPart4)
            }
            else -> Unit
        }
    }

    /**
     * The order of monthTypes must match btnPeriod1 to btnPeriod5 and etAmount1 to etAmount5. A
     * period starts selected when receipt.billingTypes contains its type.
     */
    private fun DialogReceiptRequestBinding.renderPeriods(receipt: ImageSet) {
        monthTypes = arrayListOf(
            MonthType.CURRENT_MONTH.label,
            MonthType.NON_PAYMENT.label,
            MonthType.HALBU.label,
            MonthType.PENALTY.label,
            MonthType.PRE_PAYMENT.label
        )
        monthViews = arrayListOf(btnPeriod1, btnPeriod2, btnPeriod3, btnPeriod4, btnPeriod5)
        monthInputs = arrayListOf(etAmount1, etAmount2, etAmount3, etAmount4, etAmount5)
        monthViews.forEachIndexed { index, view ->
            view.styleOption(receipt.billingTypes.contains(monthTypeOf(monthTypes[index])))
            monthInputs[index].setDigitFieldEnabled(view.isSelected)
            view.setOnClickListener { clicked -> onPeriodClick(view, index, clicked) }
        }
        bindOptionLabels(monthViews, monthTypes)
        // Each fee is shown through StringUtils.formatNumber so it matches the form the text
        // watchers produce.
        etAmount1.setText(if (StringUtils.isEmpty(receipt.currentFee.toString())) "" else StringUtils.formatNumber(receipt.currentFee.toString()))
        etAmount2.setText(if (StringUtils.isEmpty(receipt.unpaidFee.toString())) "" else StringUtils.formatNumber(receipt.unpaidFee.toString()))
        etAmount3.setText(if (StringUtils.isEmpty(receipt.installmentFee.toString())) "" else StringUtils.formatNumber(receipt.installmentFee.toString()))
        etAmount4.setText(if (StringUtils.isEmpty(receipt.penaltyFee.toString())) "" else StringUtils.formatNumber(receipt.penaltyFee.toString()))
        etAmount5.setText(if (!StringUtils.isEmpty(receipt.prepaidFee.toString())) StringUtils.formatNumber(receipt.prepaidFee.toString()) else "")
        // The starting total is taken back from the fields, so disabled or emptied fields count as
        // 0.
        val sum =
            parseAmount(etAmount1.text.toString()) + parseAmount(etAmount2.text.toString()) +
                    parseAmount(etAmount3.text.toString()) + parseAmount(etAmount4.text.toString()) +
                    parseAmount(etAmount5.text.toString())
        tvTotalSum.text = "${StringUtils.formatNumber(sum.toLong())}원"
    }

    /**
     * Wires each amount field to recompute the total on every change and to move focus on the IME
     * action.
     */
    private fun DialogReceiptRequestBinding.bindTotalTextWatchers() {
        monthInputs.forEachIndexed { position, editText ->
            editText.addTextChangedListener(object : TextWatcher {
                // Sums all five fields rather than adjusting by a difference, so the total is
                // always consistent with what is on screen.
                override fun afterTextChanged(s: Editable?) {
                    val sum1 = parseAmount(etAmount1.text.toString())
                    val sum2 = parseAmount(etAmount2.text.toString())
                    val sum3 = parseAmount(etAmount3.text.toString())
                    val sum4 = parseAmount(etAmount4.text.toString())
                    val sum5 = parseAmount(etAmount5.text.toString())
                    tvTotalSum.text = "${StringUtils.formatNumber((sum1 + sum2 + sum3 + sum4 + sum5).toLong())}원"
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                // Strips commas and reformats the whole value. For example, "1,2345" becomes
                // formatNumber("12345"). The watcher removes itself before setText so that its own
                // edit does not re-enter it, then puts the cursor at the end.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    if (!StringUtils.isEmpty(s.toString()) && editText.text != s && s != null && s.toString() != "") {
                        editText.removeTextChangedListener(this)

                        val formattedText = StringUtils.formatNumber(s.toString().replace(",", ""))
                        editText.setText(formattedText.toString())
                        editText.setSelection(formattedText.toString().length)

                        editText.addTextChangedListener(this)
                    }
                }
            })
            editText.setOnEditorActionListener { _, actionId, _ ->
                onAmountEditorAction(position, actionId)
            }
        }
    }

    /**
     * Auto-advances focus through the card fields in list order.
     */
    private fun DialogReceiptRequestBinding.bindFocusTextWatchers() {
        val inputs = listOf(
            etPaymentCardNum1, etPaymentCardNum2, etPaymentCardNum3,
            etPaymentCardNum4, etPaymentCardExtra1, etPaymentCardExtra2,
            etCardDate
        )
        inputs.forEachIndexed { index, text ->
            text.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // The four number parts advance at 4 characters, and the two extras and the
                    // date at 2. For example, the fourth digit in part 2 moves focus to part 3.
                    // The last field, etCardDate, never advances, and hidden fields never trigger
                    // a move.
                    val length = when (index) {
                        in 0..3 -> 4
                        else -> 2
                    }
                    if (s!!.length >= length && index < inputs.size - 1 && text.isVisible) {
                        inputs[index + 1].requestFocus()
                    }
                }
                override fun afterTextChanged(s: Editable?) = Unit
            })
        }
    }

    /**
     * Applies only a successful result. It fills the customer name and phone, rebinds the whole
     * form and attaches watchers, and ignores any other status.
     */
    private fun handleSubmitResult(result: ReceiptState) {
        binding.apply {
            val status = result.status
            val receipt = result.receipt
            val carrier = result.carrier
            when {
                status.isOk() -> {
                    etCustomerName.setText(status.name())
                    etCustomerPhone.setText(status.phone())
                    bindReceiptAmounts(receipt)
                    renderPeriods(receipt)
                    bindPaymentTypes(receipt, carrier)
                    bindTotalTextWatchers()
                    bindFocusTextWatchers()
                }
                else -> Unit
            }
        }
    }

    /**
     * Empty text counts as 0 and commas are stripped, so "12,500" gives 12500. Other non-digit
     * text, or a value beyond Int range, throws NumberFormatException.
     */
    private fun parseAmount(value: String): Int =
        if (value.isNotEmpty()) {
            if (value.contains(",")) value.replace(",", "").toInt() else value.toInt()
        } else {
            0
        }

    /**
     * Close hands the receipt to the listener and then dismisses. Update rebinds the form without
     * adding watchers, then returns focus and scroll to the top.
     */
    private fun DialogReceiptRequestBinding.handleSideEffect(sideEffect: UiEffect) = when (sideEffect) {
        is UiEffect.Close -> {
            resultListener?.onResult(sideEffect.receipt)
            dismiss()
        }
        is UiEffect.Update -> {
            bindReceiptAmounts(sideEffect.receipt)
            renderPeriods(sideEffect.receipt)
            bindPaymentTypes(sideEffect.receipt, sideEffect.carrier)
            tvMemberName.requestFocus()
            scrollView.scrollTo(0, 0)
        }
    }

    /**
     * Each state emission rebinds the form and attaches watchers. Event successes go through
     * handleSubmitResult, errors show a toast, and Idle and Loading are ignored.
     */
    override fun observeState() {
        binding.run {
            collectFlow(viewModel.state) { state ->
                bindReceiptAmounts(state.receipt)
                renderPeriods(state.receipt)
                bindPaymentTypes(state.receipt, state.carrier)
                bindTotalTextWatchers()
                bindFocusTextWatchers()
            }
            collectFlow(viewModel.events) {
                when (it) {
                    UiState.Idle, UiState.Loading -> Unit
                    is UiState.Success -> handleSubmitResult(it.result as ReceiptState)
                    is UiState.Error -> ToastUtil.show(requireContext().applicationContext, it.error?.message)
                }
            }
            collectFlow(viewModel.sideEffects) {
                handleSideEffect(it)
            }
        }
    }

    /**
     * Only turns off cancellation on the dialog; it does not dismiss anything itself.
     */
    override fun dismissDialog() {
        setDialogCancelable(false)
    }

    override fun styleResetButton() {
        binding.btnDlgReset.setSize(requireContext().resources.getDimensionPixelSize(R.dimen.dlg_reset_size))
    }

    fun setResultListener(listener: ResultListener) {
        resultListener = listener
    }

    /**
     * The margin is the larger of the dimen margin and twice the status bar height. For example, a
     * 40 px dimen and a 30 px bar give 60, so a 1080 px screen yields 1020. A null window manager
     * is passed when the dialog has no window yet.
     */
    override fun getDialogWidth(): Int {
        val marginSize = max(resources.getDimensionPixelSize(R.dimen.dlg_other_margins), StringUtils.getStatusBarHeight(context) * 2)
        return StringUtils.getScreenWidth(if (dialog?.window != null) dialog?.window?.windowManager else null) - marginSize
    }

    /**
     * Uses the same margin rule as the width, applied to the screen height.
     */
    override fun getDialogHeight(): Int {
        val marginSize = max(resources.getDimensionPixelSize(R.dimen.dlg_other_margins), StringUtils.getStatusBarHeight(requireContext()) * 2)
        return StringUtils.getScreenHeight(if (dialog?.window != null) dialog?.window?.windowManager else null) - marginSize
    }

    /**
     * Close reports null to the listener before dismissing, while Cancel dismisses without
     * reporting. OK and Reset are throttled against repeated taps.
     */
    override fun bindButtons() {
        binding.run {
            btnDlgOk.setThrottledClick { validateInputs() }
            btnDlgClose.setOnClickListener {
                resultListener?.onResult(null)
                dismiss()
            }
            btnDlgCancel.setOnClickListener { dismiss() }
            btnDlgReset.setThrottledClick { viewModel.reset() }
        }
    }

    /**
     * Reads the form back through the parallel lists. Periods become the selected types in order,
     * and the payment type is the first selected button, or null if none is selected.
     */
    private fun DialogReceiptRequestBinding.validateInputs() {
        val monthFlags = monthViews.mapIndexedNotNull { index, view ->
            if (view.isSelected) monthTypeOf(monthTypes[index]) else null
        }.toCollection(ArrayList())
        val paymentType = paymentViews.mapIndexed { index, view ->
            if (view.isSelected) paymentTypeOf(paymentTypeKeys[index]) else null
        }.filterNotNull().firstOrNull()
        // For non-card payments, or before the installment buttons exist, the count is 0. Lump sum
        // gives 1. Otherwise the installment label, such as "12개월", goes to
        // StringUtils.parseNumber.
        val installmentMonths = if (paymentType == PaymentType.CARD && installmentViews.isNotEmpty()) {
            if (installmentViews[0].isSelected) 1 else StringUtils.parseNumber(installmentViews[1].text.toString())
        } else {
            0
        }
        // An empty amount is sent as null rather than 0, so the ViewModel can tell an unset period
        // from a zero amount. Extra2 is passed before Extra1, matching where bindPaymentTypes put
        // the expiry and the holder.
        viewModel.submit(
            PrefUtil.getMemberIndex(requireContext()),
            tvMemberName.text.toString(),
            tvMemberNumber.text.toString(),
            tvMemberCode.text.toString(),
            monthFlags,
            if (StringUtils.isEmpty(etAmount1.text.toString())) null else parseAmount(etAmount1.text.toString()),
            if (StringUtils.isEmpty(etAmount2.text.toString())) null else parseAmount(etAmount2.text.toString()),
            if (StringUtils.isEmpty(etAmount3.text.toString())) null else parseAmount(etAmount3.text.toString()),
            if (StringUtils.isEmpty(etAmount4.text.toString())) null else parseAmount(etAmount4.text.toString()),
            if (StringUtils.isEmpty(etAmount5.text.toString())) null else parseAmount(etAmount5.text.toString()),
            paymentType,
            btnPaymentCardBrand.text.toString(),
            etPaymentCardExtra2.text.toString(),
            etPaymentCardExtra1.text.toString(),
            installmentMonths,
            etCardApproval.text.toString(),
            etCardDate.text.toString(),
            etPaymentCardNum1.text.toString(),
            etPaymentCardNum2.text.toString(),
            etPaymentCardNum3.text.toString(),
            etPaymentCardNum4.text.toString(),
            etCustomerName.text.toString(),
            etCustomerPhone.text.toString()
        )
    }

    /**
     * Receives the receipt from a Close side effect, or null when the user presses the Close
     * button.
     */
    interface ResultListener {
        fun onResult(receipt: ImageSet?)
    }
}
