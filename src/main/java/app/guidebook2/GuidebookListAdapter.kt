package app.guidebook2

import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.guidebook.GuideState
import app.guidebook.GuidebookBugaServiceJoinState
import app.guidebook.GuidebookDataTransmissionState
import app.guidebook.GuidebookEtcState

/**
 * One category's guides in the print picker: section headers and guide rows that a tap checks or
 * unchecks. A check hands the row to onCheck, an uncheck to onUncheck; onChange is for a checked
 * row whose option changed. The rows are the dialog's own: checking one marks it for printing.
 */
class GuidebookListAdapter(
    private val onCheck: (GuideState) -> Unit,
    private val onUncheck: (GuideState) -> Unit,
    private val onChange: (GuideState) -> Unit,
) : RecyclerView.Adapter<GuidebookListAdapter.Holder>() {

    private val items = ArrayList<GuideState>()

    /** The rows, under the name of the category the adapter shows. */
    val transmissionItems: List<GuideState> get() = items
    val bugaServiceItems: List<GuideState> get() = items
    val etcItems: List<GuideState> get() = items

    fun submitTransmissionItems(rows: List<GuidebookDataTransmissionState>) = submit(rows)

    fun submitBugaServiceItems(rows: List<GuidebookBugaServiceJoinState>) = submit(rows)

    fun submitEtcItems(rows: List<GuidebookEtcState>) = submit(rows)

    private fun submit(rows: List<GuideState>) {
        items.clear()
        items.addAll(rows)
        notifyDataSetChanged()
    }

    fun clearSelection() {
        items.forEach { it.setSelected(false) }
        notifyDataSetChanged()
    }

    /** Unchecks the row that the picked list dropped. */
    fun updateItem(data: GuideState) {
        val index = items.indexOfFirst { it.id == data.id && it.parentId == data.parentId }
        if (index < 0) return
        items[index].setSelected(false)
        notifyItemChanged(index)
    }

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val text = TextView(parent.context)
        val padding = (12 * parent.resources.displayMetrics.density).toInt()
        text.setPadding(padding, padding, padding, padding)
        text.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val holder = Holder(text)
        text.setOnClickListener {
            val row = items.getOrNull(holder.adapterPosition) ?: return@setOnClickListener
            // Headers take no check.
            if (row.parentId != 0) return@setOnClickListener
            row.setSelected(!row.isChecked)
            notifyItemChanged(holder.adapterPosition)
            if (row.isChecked) onCheck(row) else onUncheck(row)
        }
        return holder
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val row = items[position]
        val header = row.parentId != 0
        holder.text.text = if (header) row.sectionName else (if (row.isChecked) "✓ " else "   ") + row.title
        holder.text.setTypeface(null, if (header) Typeface.BOLD else Typeface.NORMAL)
        holder.text.setBackgroundColor(if (header) 0xFFEAEAEA.toInt() else if (row.isChecked) 0xFFDCE6F7.toInt() else 0)
        holder.text.isSelected = row.isChecked
    }
}
