/*
 * Binds ValvoriaEventItem rows to ItemValvoriaEventBinding views, and ListAdapter diffs each list
 * the caller submits. Each row shows the event's title, a "start ~ end" period and its content. A
 * tap passes that row's idx to the onEventClick function given at construction.
 */
package app.product.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.data.ValvoriaEventItem
import app.ui.binding.ItemValvoriaEventBinding

/** A device's event rows: title, period and text; a tap hands on the event's index. */
class ProductListAdapter(
    private val onEventClick: (String) -> Unit,
) : ListAdapter<ValvoriaEventItem, ProductListAdapter.Holder>(Diff) {

    class Holder(val binding: ItemValvoriaEventBinding) : RecyclerView.ViewHolder(binding.root)

    private object Diff : DiffUtil.ItemCallback<ValvoriaEventItem>() {
        /**
         * Rows are matched by idx, so an event whose other fields change keeps its row. The row is
         * then rebound whenever equals reports a difference.
         */
        override fun areItemsTheSame(oldItem: ValvoriaEventItem, newItem: ValvoriaEventItem) = oldItem.idx == newItem.idx
        override fun areContentsTheSame(oldItem: ValvoriaEventItem, newItem: ValvoriaEventItem) = oldItem == newItem
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(ItemValvoriaEventBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        with(holder.binding) {
            tvEventTitle.text = item.title
            // A missing start or end date still prints its "~" separator.
            tvEventPeriod.text = "${item.start} ~ ${item.end}"
            tvEventContent.text = item.content
            // The listener is set on every bind so that it captures this item's idx rather than
            // one left over from a recycled view's earlier item.
            root.setOnClickListener { onEventClick(item.idx) }
        }
    }
}
