package app.talrevan

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemTalreVanBinding
import app.util.StringUtils
import model.PriceChange

/**
 * The change list: its heading, then per day a day row and that day's changes (carrier, device,
 * subsidy before and after); a change's earlier changes show under it once set. A tap on a
 * change goes to onClick.
 */
class TalreVanAdapter(private val onClick: (GijunItemState) -> Unit) : RecyclerView.Adapter<TalreVanAdapter.Holder>() {
    private var header: String = ""
    private var items: List<GijunItemState> = emptyList()
    private val histories = HashMap<String, List<PriceChange>>()

    class Holder(val binding: ItemTalreVanBinding) : RecyclerView.ViewHolder(binding.root)

    fun setHeader(header: String) {
        this.header = header
        notifyDataSetChanged()
    }

    fun setItems(items: List<GijunItemState>) {
        this.items = items
        notifyDataSetChanged()
    }

    fun setHistory(key: String, items: List<PriceChange>) {
        histories[key] = items
        notifyDataSetChanged()
    }

    private fun offset() = if (header.isEmpty()) 0 else 1

    override fun getItemCount() = items.size + offset()

    override fun getItemId(position: Int): Long =
        if (position < offset()) Long.MIN_VALUE else items[position - offset()].let { "${it.date}|${it.item?.idx}|${it.item?.carrier}".hashCode().toLong() }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ItemTalreVanBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val b = holder.binding
        val state = if (position < offset()) null else items[position - offset()]
        val change = state?.item
        b.tvTalreVanDate.text = if (state == null) header else state.date
        b.tvTalreVanDate.visibility = if (change == null) View.VISIBLE else View.GONE
        b.tvTalreVanName.visibility = if (change == null) View.GONE else View.VISIBLE
        b.tvTalreVanPrice.visibility = b.tvTalreVanName.visibility
        b.root.setOnClickListener(null)
        if (change != null) {
            b.tvTalreVanName.text = "${change.carrier.label} ${change.modelName} (${change.modelNumber})"
            val earlier = histories[change.idx].orEmpty().joinToString("") { "\n${price(it.prevGongsiPrice)} ➞ ${price(it.currentGongsiPrice)}" }
            b.tvTalreVanPrice.text = "공시지원금 ${price(change.prevGongsiPrice)} ➞ ${price(change.currentGongsiPrice)}$earlier"
            b.root.setOnClickListener { onClick(state) }
        }
    }

    /** A price in won as the change lists show it; "18" marks one not yet confirmed. */
    private fun price(value: String) = if (value == "18") "확인불가" else StringUtils.formatPrice(value) + "원"
}
