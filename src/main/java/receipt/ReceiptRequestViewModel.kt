/*
 * Holds the receipt request the dialog edits. The initial state comes from saved-state arguments
 * (member index, carrier, an existing ImageSet), with an empty requester name, id and date filled
 * in. events is a state flow holding the outcome of the last submit. sideEffects is a buffered
 * channel for one-shot actions: reset sends an Update with a fresh blank request, and a valid
 * submit sends Close with the built request. submit needs at least one billing type and a payment
 * type; otherwise it publishes an Error and stops.
 */
package receipt

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.model.UiState
import app.telecom.Carrier
import app.util.PrefUtil
import data.ImageSet
import data.MonthType
import data.PaymentType
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The receipt request dialog's view model: holds the request being written (from the dialog's
 * arguments), checks and builds the request on submit, and starts a blank one on reset.
 */
class ReceiptRequestViewModel(application: Application, handle: SavedStateHandle) : AndroidViewModel(application) {

    companion object {
        /** Argument keys of ReceiptRequestDialog.newInstance. */
        const val memberIdx = "memberIdx"
        const val telecom = "telecom"
        const val receipt = "receipt"
    }

    /**
     * A missing argument gives an empty string, which withRequester then copies into an empty
     * requestId.
     */
    private val requesterIdx: String = handle.get<String>(memberIdx) ?: ""
    /**
     * Falls back to Carrier.ETC when no carrier argument was passed.
     */
    private val carrier: Carrier = handle.get<Carrier>(telecom) ?: Carrier.ETC

    /**
     * The ImageSet argument, or a new one, is filled by withRequester; the status starts as not
     * accepted, with a blank customer.
     */
    private val _state = MutableStateFlow(
        ReceiptState(ReceiptStatus(false, "", ""), withRequester(handle.get<ImageSet>(receipt) ?: ImageSet()), carrier)
    )
    val state: StateFlow<ReceiptState> = _state.asStateFlow()

    /**
     * Idle until the first submit; as a StateFlow it keeps only the latest outcome and hands it
     * again to each new collector.
     */
    private val _events = MutableStateFlow<UiState<ReceiptState>>(UiState.Idle)
    val events: StateFlow<UiState<ReceiptState>> = _events.asStateFlow()

    /**
     * Sends made while no collector runs wait in the buffer, and each effect reaches one collector
     * only, unlike the events flow, which keeps its latest value.
     */
    private val _sideEffects = Channel<UiEffect>(Channel.BUFFERED)
    val sideEffects: Flow<UiEffect> = _sideEffects.receiveAsFlow()

    /** An empty request carries the signed-in dealer as requester and today as its date. */
    private fun withRequester(receipt: ImageSet): ImageSet = receipt.apply {
        if (requestName.isEmpty()) requestName = PrefUtil.getString(getApplication(), "mName")
        if (requestId.isEmpty()) requestId = requesterIdx
        if (requestDate.isEmpty()) requestDate = SimpleDateFormat("yyyy-MM-dd", Locale.KOREA).format(Date())
    }

    fun reset() {
        // Uses a new ImageSet, so the previous request object is left alone; _state is not changed
        // here, and only the Update effect is sent.
        val blank = withRequester(ImageSet())
        viewModelScope.launch { _sideEffects.send(UiEffect.Update(blank, carrier)) }
    }

    fun submit(
        memberIdx: String,
        requestName: String,
        requestId: String,
        requestDate: String,
        billingTypes: ArrayList<MonthType>,
        currentFee: Int?,
        unpaidFee: Int?,
        installmentFee: Int?,
        penaltyFee: Int?,
        prepaidFee: Int?,
        paymentType: PaymentType?,
        bankCode: String,
        cardExpiry: String,
        accountHolder: String,
        installmentMonths: Int,
        cardApproval: String,
        cardDate: String,
        cardPart1: String,
        cardPart2: String,
        cardPart3: String,
        cardPart4: String,
        customerName: String,
        customerPhone: String
    ) {
        // The checks run in order, so with no billing types and no payment type only the billing
        // message is reported.
        val error = when {
            billingTypes.isEmpty() -> "수납 항목을 선택해주세요."
            paymentType == null -> "결제 방법을 선택해주세요."
            else -> null
        }
        if (error != null) {
            _events.value = UiState.Error(IllegalArgumentException(error))
            return
        }
        val receipt = ImageSet().also {
            it.requestName = requestName
            // An empty requestId falls back to the memberIdx parameter.
            it.requestId = requestId.ifEmpty { memberIdx }
            it.requestDate = requestDate
            it.billingTypes = billingTypes
            it.currentFee = currentFee
            it.unpaidFee = unpaidFee
            it.installmentFee = installmentFee
            it.penaltyFee = penaltyFee
            it.prepaidFee = prepaidFee
            // Cannot be null here, because a null paymentType returned early above.
            it.paymentMethod = paymentType!!
            it.bankCode = bankCode
            it.cardExpiry = cardExpiry
            it.accountHolder = accountHolder
            it.installmentMonths = installmentMonths
            it.cardApproval = cardApproval
            it.cardDate = cardDate
            it.cardPart1 = cardPart1
            it.cardPart2 = cardPart2
            it.cardPart3 = cardPart3
            it.cardPart4 = cardPart4
            it.customerName = customerName
            it.customerPhone = customerPhone
            it.carrier = carrier
            // Today's date at submit time, in a year-month-day pattern with Korean unit suffixes,
            // kept separate from requestDate.
            it.dateLabel = SimpleDateFormat("yyyy년 MM월 dd일", Locale.KOREA).format(Date())
        }
        // _state is not updated: the accepted outcome goes only to events, and Close then carries
        // the same ImageSet.
        val result = ReceiptState(ReceiptStatus(true, customerName, customerPhone), receipt, carrier)
        _events.value = UiState.Success(result)
        viewModelScope.launch { _sideEffects.send(UiEffect.Close(receipt)) }
    }
}
