/*
 * A RecyclerView adapter that shows price changes one row each, using binding helpers that fill
 * the row's views from a change. The list is replaced whole by submit, and rows become clickable
 * only when a click callback was given.
 */
package app.fennevia

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.change.view.bindChangeNum
import app.change.view.bindChulgoPrice
import app.change.view.bindDalmelin
import app.change.view.bindGongsiPrice
import app.change.view.bindModel
import app.change.view.bindNotice
import app.change.view.bindTelImages
import app.ui.binding.ItemPriceChangeBinding
import model.PriceChange

/**
 * Support-price change rows, prices before and after: the notification's, and the daily screen's,
 * where a row opens its detail.
 */
class PriceNotificationAdapter(
    private val onChangeClick: ((PriceChange) -> Unit)? = null,
) : RecyclerView.Adapter<PriceNotificationAdapter.Holder>() {
    /**
     * The adapter's own list, so later changes to the list passed to submit do not reach it.
     */
    private val items = ArrayList<PriceChange>()

    class Holder(val binding: ItemPriceChangeBinding) : RecyclerView.ViewHolder(binding.root)

    fun submit(changes: List<PriceChange>) {
        items.clear()
        items.addAll(changes)
        // Redraws every row, since no per-item difference is computed.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(ItemPriceChangeBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val change = items[position]
        val context = holder.itemView.context
        with(holder.binding) {
            bindTelImages(change, ivTel, ivSubTel)
            bindModel(change, tvModel, tvModelNum)
            bindDalmelin(change, tvDalmelin)
            bindGongsiPrice(context, change, tvGongsiPrice)
            bindChangeNum(context, change, tvChangeNum)
            bindChulgoPrice(context, change, tvChulgoPrice)
            bindNotice(change, tvChulgoNotice, tvGongsiNotice)
        }
        // Sets the listener on each bind so the click carries this row's change; with no callback,
        // no listener is set.
        onChangeClick?.let { click -> holder.itemView.setOnClickListener { click(change) } }
    }
}
