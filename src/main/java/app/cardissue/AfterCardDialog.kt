/*
 * Lets the user pick discount cards for a consultation, usually built through Args.Builder or
 * Options.Builder, whose create adds the carriers and card type to a copy of the builder's bundle.
 * onCreateDialog returns a placeholder loading dialog and starts loadCards, which fetches the
 * carrier's cards in lifecycleScope, keeps the matching ones in cards and calls showCards.
 * showCards dismisses this fragment and shows a fresh AlertDialog, single- or multi-choice by the
 * multiple flag, whose picks go through toSummary to listener or resultListener.
 */
package app.cardissue

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import app.booking.BookingSummary
import app.di2.NetworkModule
import app.dialog.MessageDialogFragment
import app.model.SubscriptionType
import app.telecom.Carrier
import card.CardInfo
import discountcard.DiscountCardDetailResponse
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * Card picker: the carrier's discount cards of one kind, from the server's card list. With Args it
 * picks one card (the light or after card of a consultation), with Options any number of service
 * cards.
 */
class AfterCardDialog : DialogFragment() {

    fun interface OnCardListener {
        fun onCard(card: BookingSummary?)
    }

    fun interface OnResultListener {
        fun onResult(cards: ArrayList<BookingSummary>)
    }

    /**
     * Both listeners live on this instance rather than in the arguments, so they must be set on
     * each instance before a card is picked.
     */
    private var listener: OnCardListener? = null
    private var resultListener: OnResultListener? = null
    private var guaranteeNotice: MessageDialogFragment? = null
    private var cards: List<DiscountCardDetailResponse> = emptyList()

    fun setListener(listener: OnCardListener?) {
        this.listener = listener
    }

    fun setOnResultListener(listener: OnResultListener?) {
        resultListener = listener
    }

    /**
     * Only Options.Builder sets this key; a missing key reads as false, which gives the
     * single-card picker.
     */
    private val multiple get() = requireArguments().getBoolean(KEY_MULTIPLE)
    /**
     * -1 means no cap on a card's discount; loadCards replaces it from the arguments before any
     * card can be picked.
     */
    private var maxAmount = -1

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val dialog = AlertDialog.Builder(requireContext())
            .setTitle(args.getString(KEY_TITLE))
            .setItems(arrayOf("불러오는 중...")) { _, _ -> }
            .setNegativeButton("취소", null)
            .create()
        loadCards()
        return dialog
    }

    /** The carrier's cards of this kind; a card the screen already pairs is left out. */
    private fun loadCards() {
        val args = requireArguments()
        val carrier = args.getSerializable(KEY_TELECOM) as Carrier?
        val sub = args.getSerializable(KEY_SUB_TELECOM) as Carrier?
        val type = args.getSerializable(KEY_CARD_TYPE) as CardInfo.CardType?
        maxAmount = args.getInt(KEY_MAX_AMOUNT, -1)
        val api = NetworkModule.provideApiService(requireContext().applicationContext)
        lifecycleScope.launch {
            val list = try {
                // tk_idx comes from the main and sub carrier together; when getTelecomIdx gives
                // null, an empty value is sent.
                api.listDiscountCards(hashMapOf("tk_idx" to Carrier.getTelecomIdx(carrier, sub).orEmpty())).body.list
            } catch (e: Exception) {
                // Coroutine cancellation, as when the fragment's lifecycle ends, is rethrown so
                // the coroutine stops instead of going on to showCards; a failed request shows
                // like a carrier with no cards.
                if (e is CancellationException) throw e
                e.printStackTrace()
                emptyList()
            }
            // The card already paired elsewhere on the screen is dropped; when no paired code was
            // set, the comparison is against null.
            cards = list.filter { matches(it, type) && it.idx != args.getString(KEY_PAIRED_CODE) }
            showCards()
        }
    }

    private fun showCards() {
        val args = requireArguments()
        val context = requireContext()
        // Arguments, context and fragment manager are taken before dismiss, since the later
        // dialogs are shown after this fragment has gone.
        val fragmentManager = parentFragmentManager
        // The loading dialog gives way to the list.
        dismiss()
        if (cards.isEmpty()) {
            AlertDialog.Builder(context).setMessage("등록된 카드가 없습니다.")
                .setPositiveButton("확인", null).show()
            return
        }
        val names = cards.map { it.name }.toTypedArray()
        val builder = AlertDialog.Builder(context).setTitle(args.getString(KEY_TITLE))
            .setNegativeButton("취소", null)
        if (multiple) {
            val selected = args.getStringArrayList(KEY_SELECTED_CODES).orEmpty()
            // A card starts checked when its idx is among the codes Options.Builder stored; with
            // none stored, nothing is checked.
            val checked = BooleanArray(cards.size) { cards[it].idx in selected }
            // The click handler updates checked in place and the apply button reads that same
            // array, so the negative button discards the changes.
            builder.setMultiChoiceItems(names, checked) { _, which, isChecked -> checked[which] = isChecked }
                .setPositiveButton("적용") { _, _ ->
                    resultListener?.onResult(ArrayList(cards.filterIndexed { i, _ -> checked[i] }.map { toSummary(it) }))
                }
        } else {
            // -1 when the held card is not in the list, which shows no item checked.
            val current = cards.indexOfFirst { it.idx == args.getString(KEY_CARD_CODE) }
            // Picking an item closes the list at once and reports it; the neutral button reports
            // null to clear the card.
            builder.setSingleChoiceItems(names, current) { dialog, which ->
                dialog.dismiss()
                listener?.onCard(toSummary(cards[which]))
            }.setNeutralButton("미적용") { _, _ -> listener?.onCard(null) }
        }
        builder.show()
        // A resell guarantee's rule is shown over the list.
        if (args.getBoolean(KEY_GUARANTEE)) {
            // The notice comes only from Args.Builder.setGuaranteeNotice and is not in the
            // arguments, so it is null on a dialog built by Options.Builder.
            guaranteeNotice?.show(fragmentManager, MessageDialogFragment::class.java.name)
        }
    }

    /** The picked card as the consultation keeps it; its discount, capped by the maximum, is its amount and price. */
    private fun toSummary(card: DiscountCardDetailResponse): BookingSummary {
        // A discount of "30000" with max 20000 gives 20000, with max -1 gives 30000, and a
        // non-numeric discount gives 0; amount, price and the index all get that value.
        val max = maxAmount
        val discount = card.discount.toIntOrNull() ?: 0
        val amount = if (max >= 0) minOf(discount, max) else discount
        return BookingSummary().apply {
            code = card.idx
            name = card.name
            description = card.name
            this.amount = amount
            price = amount
            index = amount
        }
    }

    /** Service cards take every card; the others only those of their own kind. */
    private fun matches(card: DiscountCardDetailResponse, type: CardInfo.CardType?): Boolean = when (type) {
        // Matching ignores case, so "light" and "LIGHT" both pass; any card type not named here is
        // treated as an after card.
        null, CardInfo.CardType.SERVICECARD -> true
        CardInfo.CardType.LIGHTCARD -> card.type.equals("LIGHT", true)
        CardInfo.CardType.STORAGECARD -> card.type.equals("STORAGE", true)
        else -> card.type.equals("AFTER", true)
    }

    /** The single-card picker of a consultation's light or after card. */
    class Args {
        class Builder {
            private val args = Bundle()
            private var notice: MessageDialogFragment? = null

            /**
             * Stores only the card's code; a null card stores null, which setCardCode may then
             * fill.
             */
            fun setCard(card: BookingSummary?) = args.putString(KEY_CARD_CODE, card?.code)
            fun setPlanCode(code: String?) = args.putString(KEY_PLAN_CODE, code)
            fun setSubscriptionType(type: SubscriptionType?) = args.putSerializable(KEY_SUBSCRIPTION, type)
            fun setHasFamilyCode(has: Boolean) = args.putBoolean(KEY_FAMILY, has)
            fun setSelectedOptions(names: Array<String?>?) = args.putStringArray(KEY_OPTIONS, names)
            fun setPairedCardName(name: String?) = args.putString(KEY_PAIRED_NAME, name)
            fun setPairedCardCode(code: String?) = args.putString(KEY_PAIRED_CODE, code)

            /** The card the screen holds, when setCard gave none. */
            fun setCardCode(code: String?) {
                // setCard with code "5" then setCardCode("9") keeps "5"; calling setCard
                // afterwards overwrites whatever this stored.
                if (args.getString(KEY_CARD_CODE).isNullOrEmpty()) args.putString(KEY_CARD_CODE, code)
            }

            /**
             * The four values are joined with commas in this order, a null becoming the text
             * "null": 1, null, 3, 4 gives "1,null,3,4".
             */
            fun setKtPriceInfo(contract: Any?, contractFee: Any?, support: Any?, principal: Any?) =
                args.putString(KEY_KT_PRICE, listOf(contract, contractFee, support, principal).joinToString(","))

            /** The most a card may take off; -1 for no limit. */
            fun setMaxAmount(max: Int) = args.putInt(KEY_MAX_AMOUNT, max)
            fun setPriceGuarantee(guarantee: Boolean) = args.putBoolean(KEY_GUARANTEE, guarantee)
            fun setFullAmountLabel(label: String?) = args.putString(KEY_FULL_LABEL, label)
            fun setFullAmount(amount: Int) = args.putInt(KEY_FULL_AMOUNT, amount)
            fun setGuaranteeNotice(dialog: MessageDialogFragment?) {
                notice = dialog
            }

            fun build(telecom: Carrier?, subTelecom: Carrier?, type: CardInfo.CardType): AfterCardDialog {
                args.putString(KEY_TITLE, if (type == CardInfo.CardType.LIGHTCARD) "할인카드 선택" else "후할인카드 선택")
                return create(args, telecom, subTelecom, type).also { it.guaranteeNotice = notice }
            }
        }
    }

    /** The several-card picker of a consultation's service cards. */
    class Options {
        class Builder {
            /**
             * The multiple flag is set when the builder is made, so every Options dialog is a
             * multi-choice picker.
             */
            private val args = Bundle().apply { putBoolean(KEY_MULTIPLE, true) }

            fun setCardGroup(label: String?) = args.putString(KEY_TITLE, label)
            /**
             * Each code is stored as its toString text; a null list stores an empty one.
             */
            fun setSelectedCodes(codes: ArrayList<*>?) =
                args.putStringArrayList(KEY_SELECTED_CODES, ArrayList(codes.orEmpty().map { it.toString() }))

            fun build(telecom: Carrier?, subTelecom: Carrier?, type: CardInfo.CardType): AfterCardDialog {
                // A default title is used when setCardGroup gave none or an empty label.
                if (args.getString(KEY_TITLE).isNullOrEmpty()) args.putString(KEY_TITLE, "제휴카드 선택")
                return create(args, telecom, subTelecom, type)
            }
        }
    }

    companion object {
        private const val KEY_TITLE = "title"
        private const val KEY_MULTIPLE = "multiple"
        private const val KEY_TELECOM = "telecom"
        private const val KEY_SUB_TELECOM = "subTelecom"
        private const val KEY_CARD_TYPE = "cardType"
        private const val KEY_CARD_CODE = "cardCode"
        private const val KEY_PLAN_CODE = "planCode"
        private const val KEY_SUBSCRIPTION = "subscriptionType"
        private const val KEY_FAMILY = "hasFamilyCode"
        private const val KEY_OPTIONS = "selectedOptions"
        private const val KEY_PAIRED_NAME = "pairedCardName"
        private const val KEY_PAIRED_CODE = "pairedCardCode"
        private const val KEY_KT_PRICE = "ktPriceInfo"
        private const val KEY_MAX_AMOUNT = "maxAmount"
        private const val KEY_GUARANTEE = "priceGuarantee"
        private const val KEY_FULL_LABEL = "fullAmountLabel"
        private const val KEY_FULL_AMOUNT = "fullAmount"
        private const val KEY_SELECTED_CODES = "selectedCodes"

        /**
         * The builder's bundle is copied, so later setter calls on the same builder do not change
         * a dialog already built.
         */
        private fun create(args: Bundle, telecom: Carrier?, sub: Carrier?, type: CardInfo.CardType) =
            AfterCardDialog().apply {
                arguments = Bundle(args).apply {
                    putSerializable(KEY_TELECOM, telecom)
                    putSerializable(KEY_SUB_TELECOM, sub)
                    putSerializable(KEY_CARD_TYPE, type)
                }
            }
    }
}
