/*
 * Binds a ProductInfo to a product row from ProductItemBinding: up to three stacked labels, price
 * texts and colors picked by saleType and micRegYn, the select state and a horizontal hash-tag
 * list. Label placement runs through one shared ConstraintSet, which bind resets from a snapshot
 * of the inflated layout. It then marks every label GONE and chains the chosen ones through
 * constrainLabel and constrainLabelTo before applying the set to layoutRoot. The saleType branch
 * then toggles price views and may call applyPriceColors. createHashTagAdapter must run before any
 * bind whose tags are not the single empty string.
 */
package app.product.list

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ProductItemBinding
import app.util.StringUtils
import format.PriceFormatter
import app.extensions.hide
import app.extensions.show
import app.R

class ProductViewHolder(
    private val binding: ProductItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object Factory {
        /**
         * attachToRoot is false so RecyclerView, not the inflater, adds the row to the parent.
         */
        fun create(parent: ViewGroup): ProductViewHolder {
            val binding = ProductItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )

            return ProductViewHolder(binding)
        }
    }

    /**
     * Working set rebuilt on every bind; bind, constrainLabelTo and the GONGSI branches all write
     * into it before applyTo.
     */
    private val constraintSet = ConstraintSet()

    /**
     * Snapshot of layoutRoot taken when the holder is built, child visibility included; cloning it
     * at the start of bind drops any layout changes a previous item made on this recycled holder.
     */
    private val baseConstraintSet = ConstraintSet().apply { clone(binding.layoutRoot) }

    /**
     * These hold color resource ids, not color values; each use resolves them through
     * ContextCompat.getColor.
     */
    private val colorAccent = R.color.colorAccent
    private val colorDefault = R.color.text_black
    private val colorMuted = R.color.text_light

    /**
     * Being lateinit, reading it before createHashTagAdapter throws
     * UninitializedPropertyAccessException, which bind does whenever it shows tags.
     */
    private lateinit var hashTagAdapter: HashTagAdapter

    fun bind(info: ProductInfo, context: Context, micRegYn: Boolean) {
        val view = binding
        // Elements are not trimmed, so a tag with surrounding spaces matches nothing below; an
        // empty labels string splits to one empty element, which also matches nothing.
        val tagList = info.labels.split(",")
        var labelList: ArrayList<ProductLabel> = arrayListOf()

        constraintSet.clone(baseConstraintSet)

        // When present, the event label is always first and takes the top slot; tag labels follow
        // in the order they appear in labels.
        if (info.eventYn == "Y") {
            labelList.add(ProductLabel("이벤트", view.tvEventBtn))
        }

        view.tvGongsi.text = PriceFormatter.format(info.basePrice, info.discountRate)

        // Unlisted tags are skipped; a repeated tag adds the same view twice.
        for (tag in tagList) {
            when (tag) {
                "출고가인하" -> {
                    labelList.add(ProductLabel("출고가인하", view.tvPriceReduction))
                }
                "NEW출시" -> {
                    labelList.add(ProductLabel("NEW출시", view.tvNewRelease))
                }
                "색상추가" -> {
                    labelList.add(ProductLabel("색상추가", view.tvAddColor))
                }
                "사전예약" -> {
                    labelList.add(ProductLabel("사전예약", view.tvPreReservation))
                }
                "출시예정" -> {
                    labelList.add(ProductLabel("출시예정", view.tvScheduledRelease))
                }
                "지원금상승" -> {
                    labelList.add(ProductLabel("지원금상승", view.tvNoticeIncrease))
                }
                "지원금하락" -> {
                    labelList.add(ProductLabel("지원금하락", view.tvNoticeDecline))
                }
            }
        }

        // Every label starts GONE in the set; constrainLabelTo sets back to VISIBLE only the ones
        // it places.
        constraintSet.setVisibility(view.tvScheduledRelease.id, ConstraintSet.GONE)
        constraintSet.setVisibility(view.tvPreReservation.id, ConstraintSet.GONE)
        constraintSet.setVisibility(view.tvNewRelease.id, ConstraintSet.GONE)
        constraintSet.setVisibility(view.tvPriceReduction.id, ConstraintSet.GONE)
        constraintSet.setVisibility(view.tvNoticeIncrease.id, ConstraintSet.GONE)
        constraintSet.setVisibility(view.tvNoticeDecline.id, ConstraintSet.GONE)
        constraintSet.setVisibility(view.tvAddColor.id, ConstraintSet.GONE)
        constraintSet.setVisibility(view.tvEventBtn.id, ConstraintSet.GONE)

        // Example: eventYn "Y" and labels "NEW출시" give two labels, so tvEventBtn runs from the
        // parent's top to tvNewRelease's top, and tvNewRelease from tvEventBtn's bottom to
        // tvLabelEnd's top. With four or more labels only the first three are placed; the rest
        // stay GONE.
        when (labelList.size) {
            1 -> {
                // startId 0 is ConstraintSet.PARENT_ID, so a single label spans from the parent's
                // top to tvLabelEnd's top.
                constrainLabel(labelList, this, context, view, 0, 0, view.tvLabelEnd.id)
            }
            2 -> {
                constrainLabel(labelList, this, context, view, 0, 0, labelList[1].view.id)
                constrainLabel(labelList, this, context, view, 1, labelList[0].view.id, view.tvLabelEnd.id)
            }
            3 -> {
                layoutLabelRows(labelList, view, this, context)
            }
            0 -> {
                // Do nothing.
            }
            else -> {
                layoutLabelRows(labelList, view, this, context)
            }
        }

        // GONGSI_ALL and GONGSI make further changes to constraintSet below and call applyTo on
        // layoutRoot a second time.
        constraintSet.applyTo(view.layoutRoot)

        // applyTo also writes each view's stored visibility, so the show and hide calls in these
        // branches must come after it or they would be undone. A saleType matching no branch sets
        // no visibility or colors here.
        when (info.saleType) {
            "ALL" -> {
                setContractVisible(true)
                setGongsiVisible(true)
                // Colors come from comparing the shown price with contractPrice; only ALL and
                // GONGSI_CHOICE use this.
                applyPriceColors(micRegYn, info, view, context, this)
                if (info.gongsiPrice != info.mnpPrice) {
                    setMnpVisible(micRegYn, view, true)
                } else {
                    setMnpVisible(micRegYn, view, false)
                }
            }
            "CHOICE" -> {
                // CHOICE keeps only the contract views, in the default color, and hides tvGongsi,
                // tvGongsiPrice and tvMnpPrice.
                view.tvSeontaegyakjeongPrice.setTextColor(ContextCompat.getColor(context, colorDefault))
                view.tvMonthPrice.setTextColor(ContextCompat.getColor(context, colorDefault))
                setContractVisible(true)
                setGongsiVisible(false)
                setMnpVisible(micRegYn, view, false)
            }
            "GONGSI_CHOICE" -> {
                setContractVisible(true)
                setGongsiVisible(true)
                setMnpVisible(micRegYn, view, false)
                applyPriceColors(micRegYn, info, view, context, this)
            }
            "GONGSI_ALL" -> {
                view.tvGongsiPrice.setTextColor(ContextCompat.getColor(context, colorDefault))

                // The set still carries the label chain built above, so this second applyTo
                // reapplies it too, now with tvGongsi and tvGongsiPrice chained between
                // tvGongsiStart and tvGongsiEnd.
                constraintSet.connect(view.tvGongsi.id, ConstraintSet.START, view.tvGongsiStart.id, ConstraintSet.START, 0)
                constraintSet.connect(view.tvGongsiPrice.id, ConstraintSet.START, view.tvGongsi.id, ConstraintSet.END, 0)
                constraintSet.connect(view.tvGongsiPrice.id, ConstraintSet.END, view.tvGongsiEnd.id, ConstraintSet.START, 0)
                constraintSet.applyTo(view.layoutRoot)

                setContractVisible(false)
                setGongsiVisible(true)

                if (info.gongsiPrice != info.mnpPrice) {
                    setMnpVisible(micRegYn, view, true)
                } else {
                    setMnpVisible(micRegYn, view, false)
                }
            }
            "GONGSI" -> {
                view.tvGongsiPrice.setTextColor(ContextCompat.getColor(context, colorDefault))

                constraintSet.connect(view.tvGongsi.id, ConstraintSet.START, view.tvGongsiStart.id, ConstraintSet.START, 0)
                constraintSet.connect(view.tvGongsiPrice.id, ConstraintSet.START, view.tvGongsi.id, ConstraintSet.END, 0)
                constraintSet.connect(view.tvGongsiPrice.id, ConstraintSet.END, view.tvGongsiEnd.id, ConstraintSet.START, 0)
                constraintSet.applyTo(view.layoutRoot)

                setContractVisible(false)
                setMnpVisible(micRegYn, view, false)
                setGongsiVisible(true)
            }
        }

        // A price of "18" is shown as not confirmable.
        if (info.mnpPrice == "18") {
            view.tvMnpPrice.text = "번호이동 확인불가"
        } else {
            view.tvMnpPrice.text = "(번호이동 " + StringUtils.addComma(info.mnpPrice) + "원)"
        }

        view.tvProductName.text = info.productName

        // This tests the shown price: mnpPrice when micRegYn is set, otherwise gongsiPrice.
        if ((if (micRegYn) info.mnpPrice else info.gongsiPrice) == "18") {
            view.tvGongsiPrice.text = "확인불가"
        } else {
            // With micRegYn, tvGongsiPrice shows mnpPrice, and setMnpVisible hides tvMnpPrice, so
            // the MNP figure appears only once.
            var param = if (micRegYn) {
                info.mnpPrice
            } else {
                info.gongsiPrice
            }
            view.tvGongsiPrice.text = StringUtils.addComma(param) + "원"
        }

        view.tvModelName.text = info.modelName

        view.tvOriginalPrice.text = StringUtils.addComma(info.originalPrice) + "원"

        view.tvStoreInfo.text = info.subtitle

        view.tvSeontaegyakjeongPrice.text = StringUtils.addComma(info.contractPrice) + "원"

        // Only the "0" case hides tvMonthPrice here; otherwise its visibility is whatever the
        // saleType branch left.
        if (info.contractPrice == "0") {
            hide(view.tvMonthPrice)
        } else {
            view.tvMonthPrice.text = "(월 " + StringUtils.addComma(info.monthlyPrice) + "원)"
        }

        view.btnSelect.isSelected = info.selected

        // A list holding only an empty tag counts as no hash tags.
        val hasEmptyHashTag = info.hashTags.size == 1 && info.hashTags[0] == ""

        // As in the summary row, only a list of exactly one empty string hides the tags; an empty
        // list shows an empty row.
        val layoutParams = view.tvProductName.layoutParams as ConstraintLayout.LayoutParams
        if (hasEmptyHashTag) {
            // Without the tag row, a small margin under tvProductName keeps the spacing; with it,
            // the margin drops to 0.
            layoutParams.bottomMargin = itemView.context.resources.getDimensionPixelSize(R.dimen.margin_xxxsmall)
            hide(view.rvHashTagItem)
        } else {
            layoutParams.bottomMargin = 0
            show(view.rvHashTagItem)
            // A new horizontal LinearLayoutManager is attached on each bind; a null itemAnimator
            // turns off change animations, and setHasFixedSize tells RecyclerView that adapter
            // updates do not resize it.
            view.rvHashTagItem.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            view.rvHashTagItem.adapter = hashTagAdapter
            view.rvHashTagItem.itemAnimator = null
            view.rvHashTagItem.setHasFixedSize(true)
            hashTagAdapter.submitList(info.hashTags)
        }

        // Assigning layoutParams back makes the view request a layout, so the new bottom margin
        // takes effect.
        view.tvProductName.layoutParams = layoutParams
    }

    fun setSelectedState(isSelected: Boolean) {
        binding.btnSelect.isSelected = isSelected
    }

    private fun setContractVisible(visible: Boolean) {
        val view = binding
        if (visible == true) {
            show(view.tvSeontaegyakjeong)
            show(view.tvSeontaegyakjeongPrice)
            show(view.tvMonthPrice)
        } else {
            hide(view.tvSeontaegyakjeong)
            hide(view.tvSeontaegyakjeongPrice)
            hide(view.tvMonthPrice)
        }
    }

    private fun setGongsiVisible(visible: Boolean) {
        val view = binding
        if (visible == true) {
            show(view.tvGongsiPrice)
            show(view.tvGongsi)

        } else {
            hide(view.tvGongsiPrice)
            hide(view.tvGongsi)
        }
    }

    /**
     * micRegYn wins over visible: when it is set, tvMnpPrice is hidden whatever visible says.
     */
    private fun setMnpVisible(micRegYn: Boolean, view: ProductItemBinding, visible: Boolean) {
        if (micRegYn) {
            hide(view.tvMnpPrice)
        } else if (visible == true) {
            show(view.tvMnpPrice)
        } else {
            hide(view.tvMnpPrice)
        }
    }

    /**
     * Picks which price gets the accent color. The compared price is mnpPrice under micRegYn, else
     * gongsiPrice, and tvMnpPrice is muted in all four cases. The later tests parse both prices
     * with toInt, so they expect decimal integer strings.
     */
    private fun applyPriceColors(
        micRegYn: Boolean,
        info: ProductInfo,
        view: ProductItemBinding,
        context: Context,
        viewHolder: ProductViewHolder
    ) {
        var appliedPrice: String = ""
        if (micRegYn) {
            appliedPrice = info.mnpPrice
        } else {
            appliedPrice = info.gongsiPrice
        }

        // Examples: applied "0" or "18" with contract "0" keeps all defaults; applied "18" with
        // contract "5000" accents the contract prices; applied "30000" against "20000", or equal
        // prices, accents tvGongsiPrice; applied "10000" against "20000" accents the contract
        // prices.
        if (appliedPrice == "0" && info.contractPrice == "0" || appliedPrice == "18" && info.contractPrice == "0") {
            view.tvGongsiPrice.setTextColor(ContextCompat.getColor(context, viewHolder.colorDefault))
            view.tvMnpPrice.setTextColor(ContextCompat.getColor(context, viewHolder.colorMuted))
            view.tvSeontaegyakjeongPrice.setTextColor(ContextCompat.getColor(context, viewHolder.colorDefault))
            view.tvMonthPrice.setTextColor(ContextCompat.getColor(context, viewHolder.colorDefault))
        } else if (appliedPrice == "18" && info.contractPrice.toInt() > 0) {
            view.tvGongsiPrice.setTextColor(ContextCompat.getColor(context, viewHolder.colorDefault))
            view.tvMnpPrice.setTextColor(ContextCompat.getColor(context, viewHolder.colorMuted))
            view.tvSeontaegyakjeongPrice.setTextColor(ContextCompat.getColor(context, viewHolder.colorAccent))
            view.tvMonthPrice.setTextColor(ContextCompat.getColor(context, viewHolder.colorAccent))
        } else if (appliedPrice.toInt() >= info.contractPrice.toInt()) {
            view.tvGongsiPrice.setTextColor(ContextCompat.getColor(context, viewHolder.colorAccent))
            view.tvMnpPrice.setTextColor(ContextCompat.getColor(context, viewHolder.colorMuted))
            view.tvSeontaegyakjeongPrice.setTextColor(ContextCompat.getColor(context, viewHolder.colorDefault))
            view.tvMonthPrice.setTextColor(ContextCompat.getColor(context, viewHolder.colorDefault))
        } else if (appliedPrice.toInt() < info.contractPrice.toInt()) {
            view.tvGongsiPrice.setTextColor(ContextCompat.getColor(context, viewHolder.colorDefault))
            view.tvMnpPrice.setTextColor(ContextCompat.getColor(context, viewHolder.colorMuted))
            view.tvSeontaegyakjeongPrice.setTextColor(ContextCompat.getColor(context, viewHolder.colorAccent))
            view.tvMonthPrice.setTextColor(ContextCompat.getColor(context, viewHolder.colorAccent))
        }
    }

    /**
     * Chains the first three labels top to bottom: index 0 from the parent's top, index 1 between
     * 0 and 2, index 2 down to tvLabelEnd. It reads labelList[2], so it needs at least three
     * labels, and it leaves any label past index 2 GONE.
     */
    private fun layoutLabelRows(
        labelList: ArrayList<ProductLabel>,
        view: ProductItemBinding,
        viewHolder: ProductViewHolder,
        context: Context
    ) {
        constrainLabel(
            labelList,
            viewHolder,
            context,
            view,
            0,
            0,
            labelList[1].view.id
        )

        constrainLabel(
            labelList,
            viewHolder,
            context,
            view,
            1,
            labelList[0].view.id,
            labelList[2].view.id
        )

        constrainLabel(
            labelList,
            viewHolder,
            context,
            view,
            2,
            labelList[1].view.id,
            view.tvLabelEnd.id
        )
    }

    /**
     * startId and endId are vertical neighbours, passed on as topId and bottomId; isLast is always
     * false here, so each label's bottom meets the top of endId.
     */
    private fun constrainLabel(
        labelList: ArrayList<ProductLabel>,
        viewHolder: ProductViewHolder,
        context: Context,
        view: ProductItemBinding,
        index: Int,
        startId: Int,
        endId: Int
    ) {
        if (labelList.isNotEmpty()) {
            viewHolder.constrainLabelTo(
                context,
                labelList[index].view.id,
                view.leftAnchor.id,
                view.rightAnchor.id,
                startId,
                endId,
                false
            )
        }
    }

    // Places the label between the horizontal anchors and vertically between topId and bottomId, then shows it.
    private fun constrainLabelTo(
        context: Context,
        labelId: Int,
        leftId: Int,
        rightId: Int,
        topId: Int,
        bottomId: Int,
        isLast: Boolean
    ) {
        constraintSet.connect(labelId, ConstraintSet.START, leftId, ConstraintSet.END)
        constraintSet.connect(labelId, ConstraintSet.END, rightId, ConstraintSet.START)

        // A topId of 0, the parent, pins the label's top to the parent's top; any other id puts it
        // below that view's bottom, linking the chain.
        if (topId == 0 || isLast) {
            constraintSet.connect(labelId, ConstraintSet.TOP, topId, ConstraintSet.TOP)
        } else {
            constraintSet.connect(labelId, ConstraintSet.TOP, topId, ConstraintSet.BOTTOM)
        }

        if (isLast) {
            constraintSet.connect(labelId, ConstraintSet.BOTTOM, bottomId, ConstraintSet.BOTTOM)
        } else {
            constraintSet.connect(labelId, ConstraintSet.BOTTOM, bottomId, ConstraintSet.TOP)
        }

        constraintSet.setMargin(labelId, ConstraintSet.END, context.resources.getDimensionPixelSize(R.dimen.margin_xxsmall))
        constraintSet.setMargin(labelId, ConstraintSet.LEFT, context.resources.getDimensionPixelSize(R.dimen.margin_xsmall))

        // Chain style 2 is ConstraintSet.CHAIN_PACKED, which keeps the chained labels packed
        // together.
        constraintSet.setVerticalChainStyle(labelId, 2)
        constraintSet.setVisibility(labelId, ConstraintSet.VISIBLE)
    }

    /**
     * Calling it again replaces the adapter, and the next bind that shows tags attaches the new
     * one.
     */
    fun createHashTagAdapter() {
        hashTagAdapter = HashTagAdapter()
    }

    fun getBinding(): ProductItemBinding {
        return binding
    }
}
