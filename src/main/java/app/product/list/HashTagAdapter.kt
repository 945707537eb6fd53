/*
 * Shows a list of tag strings in a RecyclerView, one TextView inflated from item_hash_tag per tag,
 * and adds the "#" prefix only when binding.
 */
package app.product.list

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.R

/** A product row's hash tags, one "#tag" chip each. */
class HashTagAdapter : ListAdapter<String, HashTagAdapter.Holder>(Diff) {

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    private object Diff : DiffUtil.ItemCallback<String>() {
        /**
         * Tags are compared by value for both checks. Two equal strings therefore count as the
         * same item, and an edited tag shows as a removal plus an insertion.
         */
        override fun areItemsTheSame(oldItem: String, newItem: String) = oldItem == newItem
        override fun areContentsTheSame(oldItem: String, newItem: String) = oldItem == newItem
    }

    /**
     * The cast needs item_hash_tag's root view to be a TextView; any other root throws
     * ClassCastException here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_hash_tag, parent, false) as TextView)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.text.text = "#" + getItem(position)
    }
}
