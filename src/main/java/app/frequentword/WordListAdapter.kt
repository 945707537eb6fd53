/*
 * Holds the phrase rows in a local list that the screen changes as server answers arrive. submit
 * replaces the whole list, addItem, removeItem and updateItem apply a single request's result, and
 * moveItem reorders rows during a drag. A drag needs both setDraggable(true), which shows the
 * handles, and setTouchHelper, whose ItemTouchHelper the handle starts. getEditIndex and
 * getEditWord read the current order so it can be saved.
 */
package app.frequentword

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.model.FrequentWordItem
import app.ui.binding.ItemSangyongguBinding

/**
 * Rows of the phrase editor. A row's handle starts a drag when dragging is on; edit and delete
 * report the row and its phrase.
 */
class WordListAdapter(
    private val onDelete: (Int, FrequentWordItem) -> Unit,
    private val onEdit: (Int, FrequentWordItem) -> Unit
) : RecyclerView.Adapter<WordListAdapter.WordHolder>() {

    companion object {
        /**
         * From this count on, isFull returns true; addItem itself still accepts more rows.
         */
        const val MAX_WORDS = 20
    }

    private val items = ArrayList<FrequentWordItem>()
    private var draggable = false
    private var touchHelper: ItemTouchHelper? = null

    class WordHolder(val binding: ItemSangyongguBinding) : RecyclerView.ViewHolder(binding.root)

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WordHolder {
        val holder = WordHolder(ItemSangyongguBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        holder.binding.btnSangyongguEdit.setOnClickListener {
            // The position is read at click time, not at bind time, because rows move. NO_POSITION
            // means the row is being removed or is not laid out yet.
            val pos = holder.bindingAdapterPosition
            if (pos != RecyclerView.NO_POSITION) onEdit(pos, items[pos])
        }
        holder.binding.btnSangyongguDelete.setOnClickListener {
            val pos = holder.bindingAdapterPosition
            if (pos != RecyclerView.NO_POSITION) onDelete(pos, items[pos])
        }
        holder.binding.ivSangyongguHandle.setOnTouchListener { _, event ->
            if (draggable && event.actionMasked == MotionEvent.ACTION_DOWN) touchHelper?.startDrag(holder)
            // Returning false lets the touch go on to the view's other handling; only a
            // first-finger down while dragging is on starts a drag.
            false
        }
        return holder
    }

    override fun onBindViewHolder(holder: WordHolder, position: Int) {
        holder.binding.tvSangyongguText.text = items[position].text
        holder.binding.ivSangyongguHandle.visibility = if (draggable) View.VISIBLE else View.GONE
    }

    override fun getItemCount(): Int = items.size

    @SuppressLint("NotifyDataSetChanged")
    fun submit(words: List<FrequentWordItem>) {
        items.clear()
        items.addAll(words)
        notifyDataSetChanged()
    }

    fun addItem(item: FrequentWordItem) {
        items.add(item)
        notifyItemInserted(items.size - 1)
    }

    fun removeItem(position: Int, item: FrequentWordItem) {
        // The phrase is looked up again, since rows may have moved since the request was sent.
        val index = items.indexOfFirst { it.idx == item.idx }.takeIf { it >= 0 } ?: position
        // A position outside the list is ignored, for example position 5 in a 3-row list.
        if (index !in items.indices) return
        items.removeAt(index)
        notifyItemRemoved(index)
    }

    fun updateItem(position: Int, item: FrequentWordItem) {
        // The same lookup as removeItem: by idx first, falling back to the given position.
        val index = items.indexOfFirst { it.idx == item.idx }.takeIf { it >= 0 } ?: position
        if (index !in items.indices) return
        items[index] = item
        notifyItemChanged(index)
    }

    fun moveItem(from: Int, to: Int): Boolean {
        if (from !in items.indices || to !in items.indices) return false
        // Removing and then inserting at the target matches notifyItemMoved. For example, moving 0
        // to 2 in [a, b, c] gives [b, c, a].
        items.add(to, items.removeAt(from))
        notifyItemMoved(from, to)
        return true
    }

    fun getWords(): List<String> = items.map { it.text }

    /** Server indexes in the current order, joined by commas. */
    fun getEditIndex(): String = items.joinToString(",") { it.idx }

    /** The new sort value of each row, 1 for the first, in the same order as getEditIndex. */
    fun getEditWord(): String = items.indices.joinToString(",") { (it + 1).toString() }

    /**
     * Full at MAX_WORDS rows or more, for example 20 rows.
     */
    fun isFull(): Boolean = items.size >= MAX_WORDS

    fun isEmpty(): Boolean = items.isEmpty()

    @SuppressLint("NotifyDataSetChanged")
    fun setDraggable(draggable: Boolean) {
        this.draggable = draggable
        // Rebinds every row so each handle's visibility follows the new flag.
        notifyDataSetChanged()
    }

    fun setTouchHelper(helper: ItemTouchHelper) {
        // Until this is set, touching a handle starts no drag, even while dragging is on.
        touchHelper = helper
    }
}
