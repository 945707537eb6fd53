package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.data.EtcEntry
import core.monkeysphone.R

/**
 * The purchase confirmation's extras, two to a row: each cell shows an extra's name and price.
 */
class EtcDetailAdapter : ListAdapter<EtcEntry, EtcDetailAdapter.Holder>(Diff) {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById<TextView>(R.id.etc_item_title)!!
        val value: TextView = view.findViewById<TextView>(R.id.etc_item_value)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_purchase_confirm_etc, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        holder.title.text = item.title
        holder.value.text = item.value
    }

    private object Diff : DiffUtil.ItemCallback<EtcEntry>() {
        override fun areItemsTheSame(old: EtcEntry, new: EtcEntry) = old === new
        override fun areContentsTheSame(old: EtcEntry, new: EtcEntry) = old.title == new.title && old.value == new.value
    }
}
