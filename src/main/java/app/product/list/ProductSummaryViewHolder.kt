/*
 * Binds a ProductSummaryInfo to an inflated ProductSummaryBinding row: title and subtitle text,
 * the select button's selected state, the event label's visibility and a horizontal hash-tag list.
 * The hash-tag adapter exists only after createHashTagAdapter, so that call must come before bind
 * for tags to be submitted.
 */
package app.product.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.valvoria.event.ProductSummaryInfo
import app.ui.binding.ProductSummaryBinding
import app.extensions.hide
import app.extensions.show
import app.R

class ProductSummaryViewHolder(
    private val binding: ProductSummaryBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object Factory {
        /**
         * Inflating with attachToRoot false gives the row its parent's layout params while leaving
         * RecyclerView to attach it.
         */
        fun create(parent: ViewGroup): ProductSummaryViewHolder {
            val binding = ProductSummaryBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )

            return ProductSummaryViewHolder(binding)
        }
    }

    private var hashTagAdapter : HashTagAdapter? = null

    /**
     * Returns Unit when the tag list is hidden, otherwise the result of submitList, which is null
     * if createHashTagAdapter was never called.
     */
    fun bind(info: ProductSummaryInfo): Unit? {
        binding.tvTitle.text = info.title
        binding.tvSubtitle.text = info.subtitle

        binding.btnSelect.isSelected = info.selected

        if (info.eventYn == "Y") {
            show(binding.tvEventBtn)
        } else {
            hide(binding.tvEventBtn)
        }

        // A list holding only an empty tag counts as no hash tags.
        val hasEmptyHashTag = info.hashTags.size == 1 && info.hashTags[0] == ""

        // An empty hashTags list does not match the check above, so the tag list is shown with
        // nothing in it; only a list of exactly one empty string hides it.
        val layoutParams = binding.tvSubtitle.layoutParams as ConstraintLayout.LayoutParams
        if (hasEmptyHashTag) {
            layoutParams.bottomMargin = itemView.context.resources.getDimensionPixelSize(R.dimen.margin_xxxsmall)
            hide(binding.rvHashTagItem)
            return Unit
        } else {
            layoutParams.bottomMargin = 0
            show(binding.rvHashTagItem)
            binding.rvHashTagItem.layoutManager = LinearLayoutManager(binding.rvHashTagItem.context, LinearLayoutManager.HORIZONTAL, false)
            binding.rvHashTagItem.adapter = hashTagAdapter
            binding.rvHashTagItem.itemAnimator = null
            binding.rvHashTagItem.setHasFixedSize(true)
            return hashTagAdapter?.submitList(info.hashTags)
        }
    }

    fun createHashTagAdapter() {
        hashTagAdapter = HashTagAdapter()
    }

    fun getBinding() : ProductSummaryBinding{
        return binding
    }
}
