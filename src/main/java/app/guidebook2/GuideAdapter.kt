/*
 * Keeps a sorted list of guide entries grouped by category order and section order, and marks one
 * entry per section as a header that also shows the section name. addOrUpdate inserts an entry and
 * keeps the header on the lowest item order. removeItem deletes an entry and promotes the next one
 * when a header goes, and updateItemState changes only the detail text. Entries are matched by
 * category, section and item order rather than by identity, and tapping a row removes it before
 * reporting it through onDeleted.
 */
package app.guidebook2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.guidebook.GuideState
import app.guidebook.GuidebookBugaServiceJoinState
import app.guidebook.GuidebookDataTransmissionState
import app.guidebook.GuidebookEtcState
import app.ui.binding.GuideItemBinding
import app.extensions.hideView
import app.extensions.showView

class GuideAdapter(
    private val onDeleted: (GuideState) -> Unit
) : RecyclerView.Adapter<GuideAdapter.GuideViewHolder>() {

    private val items = ArrayList<GuideState>()

    // The first item of a category/section is stored as that section's header.
    fun addOrUpdate(new: GuideState) {
        // The section has no entries yet, so the new entry becomes its header; subtypes other than
        // the three copyable states are dropped.
        if (items.none { it.categoryOrder == new.categoryOrder && it.sectionOrder == new.sectionOrder }) {
            when (new) {
                is GuidebookDataTransmissionState -> new.copy(viewType = HEADER_TYPE)
                is GuidebookBugaServiceJoinState -> new.copy(viewType = HEADER_TYPE)
                is GuidebookEtcState -> new.copy(viewType = HEADER_TYPE)
                else -> null
            }?.let { items += it }
        } else {
            items
                .firstOrNull {
                    it.categoryOrder == new.categoryOrder
                            && it.sectionOrder == new.sectionOrder
                            && it.viewType == HEADER_TYPE
                }
                ?.let { header ->
                    if (header.itemOrder > new.itemOrder) {
                        // Example: a section whose header has item order 3 receives item order 1,
                        // so the old header becomes a plain item, the new entry is added as
                        // header, and the sort puts it first.
                        replaceWithCopy(header)
                        items += when (new) {
                            is GuidebookDataTransmissionState -> new.copy(viewType = HEADER_TYPE)
                            is GuidebookBugaServiceJoinState -> new.copy(viewType = HEADER_TYPE)
                            else -> (new as GuidebookEtcState).copy(viewType = HEADER_TYPE)
                        }
                    } else {
                        items += new
                    }
                }
                ?: run { items += new }
        }

        // Sorting by category, section, then item order puts each header at the top of its
        // section.
        items.sortWith(
            compareBy(
                { it.categoryOrder },
                { it.sectionOrder },
                { it.itemOrder },
            )
        )
        notifyDataSetChanged()
    }

    fun updateItemState(guide: GuideState) {
        val found = items.firstOrNull {
            it.categoryOrder == guide.categoryOrder
                    && it.sectionOrder == guide.sectionOrder
                    && it.itemOrder == guide.itemOrder
        }
            ?: return
        val idx = items.indexOf(found)
        // The stored entry is changed in place, so only its detail is taken from the argument.
        found.detail = guide.detail
        notifyItemChanged(idx)
    }

    fun clearAll() {
        items.clear()
        notifyDataSetChanged()
    }

    fun isEmptyList() = items.isEmpty()

    // The names the dialog calls.
    fun add(new: GuideState) = addOrUpdate(new)
    fun remove(guide: GuideState) = removeItem(guide)
    fun update(guide: GuideState) = updateItemState(guide)
    fun clear() = clearAll()
    fun isEmpty() = isEmptyList()

    // Turns a former section header back into a plain item.
    private fun replaceWithCopy(item: GuideState) {
        val idx = items.indexOf(item)
        // The subtype is picked by categoryOrder: category 1 entries must be
        // GuidebookDataTransmissionState and category 2 entries GuidebookBugaServiceJoinState, or
        // the cast throws.
        val copied = when (item.categoryOrder) {
            1 -> (item as GuidebookDataTransmissionState).copy(viewType = 0)
            2 -> (item as GuidebookBugaServiceJoinState).copy(viewType = 0)
            else -> (item as GuidebookEtcState).copy(viewType = 0)
        }
        items[idx] = copied
    }

    // Promotes the item now at idx to the section header.
    private fun replaceAt(item: GuideState, idx: Int) {
        // Reads the entry that moved into idx after the removal, which in the sorted list is the
        // next entry of the same section.
        val copied = when (item.categoryOrder) {
            1 -> {
                (items[idx] as GuidebookDataTransmissionState).copy(
                    viewType = HEADER_TYPE
                )
            }
            2 -> {
                (items[idx] as GuidebookBugaServiceJoinState).copy(
                    viewType = HEADER_TYPE
                )
            }
            else -> {
                (items[idx] as GuidebookEtcState).copy(
                    viewType = HEADER_TYPE
                )
            }
        }

        items[idx] = copied
    }

    class GuideViewHolder(
        private val binding: GuideItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(data: GuideState) {
            binding.apply {
                tvPrintFormName.text = "${data.title} ${data.detail}"

                // getItemViewType is not overridden, so viewType affects only whether the section
                // name is visible.
                if (data.viewType == HEADER_TYPE) {
                    tvPrintFormTelecom.text = data.sectionName
                    tvPrintFormTelecom.showView()
                } else {
                    tvPrintFormTelecom.hideView()
                }
            }
        }
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: GuideViewHolder, position: Int) {
        holder.bind(items[position])
    }

    fun removeItem(new: GuideState) {
        val found = items.firstOrNull {
            it.categoryOrder == new.categoryOrder
                    && it.sectionOrder == new.sectionOrder
                    && it.itemOrder == new.itemOrder
        }
            ?: return
        val idx = items.indexOf(found)
        items.remove(found)

        // Removing a header leaves its section without one, so if entries remain, the entry now at
        // the same index is promoted.
        if (found.viewType == HEADER_TYPE) {
            val matches = items.filter {
                it.categoryOrder == new.categoryOrder && it.sectionOrder == new.sectionOrder
            }
            if (matches.isNotEmpty()) {
                replaceAt(new, idx)
            }
        }

        notifyItemRemoved(idx)
        notifyItemChanged(idx)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GuideViewHolder {
        val guideBinding = GuideItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return GuideViewHolder(guideBinding).also { holder ->
            guideBinding.container.setOnClickListener {
                // A row whose removal is still pending reports NO_POSITION, and taps on it are
                // ignored.
                if (holder.adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                val guide = items[holder.adapterPosition]
                removeItem(guide)
                onDeleted(guide)
            }
        }
    }
}

/**
 * Value of viewType that marks a section header; plain entries use 0.
 */
private const val HEADER_TYPE = -1
