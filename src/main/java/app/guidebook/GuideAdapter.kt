/*
 * Shows a sectioned list of guide entries in a RecyclerView, where items whose viewType is -1
 * become header rows and all others become tappable guide rows. setGuides replaces the list and
 * the guide type, and the guide type decides how the title and icon are constrained when a view
 * holder is created. On bind, each item's categoryOrder picks one of four bind methods in the view
 * holder. That method casts the item to a matching state type, sets the title, icons and shadow,
 * and colors the row from the adapter's selectedPosition. When the adapter is selectable, a tap on
 * a guide row moves selectedPosition, redraws the old and new rows, and passes the item's imageUrl
 * and then the item to the two callbacks.
 */
package app.guidebook

import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.END
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.constraintlayout.widget.ConstraintSet.START
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.ui.binding.ItemGuidebookBinding
import app.util.ImageLoader
import app.extensions.hide
import app.extensions.show

class GuideAdapter(
    private val onSendLogEvent: (Int, GuidebookItem) -> Unit,
    private val onGuideSelected: (String) -> Unit,
) : RecyclerView.Adapter<GuideAdapter.GuideViewHolder>() {

    /**
     * Backing list owned by the adapter; setGuides copies the caller's items into it, so later
     * changes to the caller's list do not show until setGuides runs again.
     */
    private val guides = ArrayList<GuidebookItem>()
    /**
     * Adapter position of the selected guide row, or -1 when none; onItemClick sets it,
     * clearSelection resets it, and binding reads it to color each row.
     */
    private var selectedPosition = -1
    /**
     * Read only in onCreateViewHolder, to choose title gravity and constraints; the bind methods
     * do not consult it.
     */
    private var guideType = GuideType.TRANSMISSION
    /** Guide rows take a selection only once the list is made selectable. */
    private var selectable = false

    /**
     * Only onItemClick checks this flag; turning it off does not clear a selection already made.
     */
    fun setSelectable(selectable: Boolean) {
        this.selectable = selectable
    }

    /**
     * Resolves selectedPosition against the current list, e.g. 2 returns guides[2] and -1 returns
     * null.
     */
    val selectedGuide: GuidebookItem?
        get() = if (selectedPosition == -1) null else guides[selectedPosition]

    /**
     * Dispatches on categoryOrder: 1 to bindDataTransmission, 2 to bindServiceJoin, 3 to bindEtc
     * and 4 to bindAppUsage, while any other value binds nothing. Each bind method gets the whole
     * list so it can inspect the previous item for the shadow.
     */
    fun bindItem(holder: GuideViewHolder, position: Int) {
        when (guides[position].categoryOrder) {
            1 -> holder.bindDataTransmission(guides, getItemViewType(position), selectedPosition)
            2 -> holder.bindServiceJoin(guides, getItemViewType(position), selectedPosition)
            3 -> holder.bindEtc(guides, getItemViewType(position), selectedPosition)
            4 -> holder.bindAppUsage(guides, getItemViewType(position), selectedPosition)
        }
    }

    /**
     * Layout is fixed once per holder from viewType and the current guideType: constraints,
     * height, base background and the click listener are set here, and binding only fills in
     * content.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GuideViewHolder {
        val binding = ItemGuidebookBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val holder = GuideViewHolder(binding)
        // Cloning the inflated root copies its constraints, so the edits below change only this
        // copy and take effect at applyTo.
        val set = ConstraintSet().apply { clone(binding.root) }
        val layoutHeight: Int

        // Header row: the title starts after the icon and runs to the parent end. In TRANSMISSION
        // mode bias 0 pins the icon to the start; otherwise the icon is centered with a 2:1
        // width-to-height ratio.
        if (viewType == -1) {
            layoutHeight =
                parent.context.resources.getDimensionPixelSize(R.dimen.guidebook_header_height)
            holder.itemView.setBackgroundColor(0xFFEAEAEA.toInt())
            binding.tvItemTransmissionTitle.gravity = Gravity.CENTER_VERTICAL or Gravity.START
            set.connect(binding.tvItemTransmissionTitle.id, START, binding.ivItemTransmissionIcon.id, END)
            set.connect(binding.tvItemTransmissionTitle.id, END, PARENT_ID, END)
            if (guideType == GuideType.TRANSMISSION) {
                set.setHorizontalBias(binding.ivItemTransmissionIcon.id, 0f)
            } else {
                set.setDimensionRatio(binding.ivItemTransmissionIcon.id, "2:1")
                set.setHorizontalBias(binding.ivItemTransmissionIcon.id, 0.5f)
            }
        } else {
            layoutHeight = parent.context.resources.getDimensionPixelSize(R.dimen.guidebook_height)
            holder.itemView.setBackgroundColor(0xFFFFFFFF.toInt())
            if (guideType == GuideType.TRANSMISSION)
                binding.tvItemTransmissionTitle.gravity = Gravity.CENTER
            else
                binding.tvItemTransmissionTitle.gravity = Gravity.CENTER_VERTICAL or Gravity.START

            // Only guide rows get a listener, so the viewType passed on is always 0 and header
            // taps do nothing.
            holder.itemView.setOnClickListener {
                onItemClick(holder, viewType, it)
            }
            // Guide row: the title starts at the parent start. In TRANSMISSION mode it ends at the
            // icon's start so text and icon do not overlap; otherwise it spans the full width.
            set.connect(binding.tvItemTransmissionTitle.id, START, PARENT_ID, START)
            if (guideType == GuideType.TRANSMISSION)
                set.connect(binding.tvItemTransmissionTitle.id, END, binding.ivItemTransmissionIcon.id, START)
            else
                set.connect(binding.tvItemTransmissionTitle.id, END, PARENT_ID, END)

            // Bias 1 pushes the icon to the end of its horizontal constraints.
            set.setHorizontalBias(binding.ivItemTransmissionIcon.id, 1f)
        }

        // applyTo needs a ConstraintLayout, and the cast throws if the binding root is any other
        // view.
        set.applyTo(holder.itemView as ConstraintLayout)
        // Full width, with the header or guide height chosen above.
        holder.itemView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, layoutHeight)
        return holder
    }

    /**
     * Resets the index without notifying the adapter; rows show the change the next time they are
     * bound.
     */
    fun clearSelection() {
        selectedPosition = -1
    }

    /**
     * Clearing before adding leaves only the new items, then every row is redrawn.
     */
    fun setGuides(guideType: GuideType, guides: List<GuidebookItem>) {
        this.guides.clear()
        this.guideType = guideType
        this.guides.addAll(guides)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = guides.size

    override fun getItemId(position: Int): Long = position.toLong()

    // -1 marks a section header row, 0 a selectable guide row
    override fun getItemViewType(position: Int): Int {
        // Any item viewType other than -1 maps to 0, e.g. 1 and 2 both give a guide row, so only
        // two holder layouts exist.
        return if (guides[position].viewType != -1) 0 else -1
    }

    override fun onBindViewHolder(holder: GuideViewHolder, position: Int) {
        bindItem(holder, position)
    }

    /**
     * Ignores taps when the list is not selectable, when the holder has no position, or when the
     * row is already selected, so a repeat tap fires no callbacks.
     */
    private fun onItemClick(holder: GuideViewHolder, viewType: Int, view: View) {
        if (!selectable || holder.adapterPosition == RecyclerView.NO_POSITION || selectedPosition == holder.adapterPosition)
            return

        // Example: moving from row 2 to row 5 redraws row 2 in unselected colors and row 5 in
        // selected colors, then reports guides[5].
        val preSelectedPosition = selectedPosition
        selectedPosition = holder.adapterPosition

        if (preSelectedPosition != selectedPosition)
            notifyItemChanged(preSelectedPosition)

        notifyItemChanged(selectedPosition)
        // The callbacks run after selectedPosition is updated, so selectedGuide already returns
        // this guide inside them.
        val guide = guides[selectedPosition]
        onGuideSelected(guide.imageUrl)
        onSendLogEvent(viewType, guide)
    }


    /**
     * Holds one row's binding; the bind methods read the item at adapterPosition rather than
     * taking a position argument.
     */
    class GuideViewHolder(
        private val binding: ItemGuidebookBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Compares the adapter's selected index with this row's position. The selected row swaps
         * the unselected row's background and text colors and tints the icon opaque white, while
         * the unselected branch sets a fully transparent filter color.
         */
        private fun changeSelectionState(position: Int) {
            if (position == adapterPosition) {
                itemView.setBackgroundColor(0xFF333333.toInt())
                binding.tvItemTransmissionTitle.setTextColor(0xFFFFFFFF.toInt())
                binding.ivItemTransmissionIcon.setColorFilter(Color.argb(255, 255, 255, 255))
            } else {
                itemView.setBackgroundColor(0xFFFFFFFF.toInt())
                binding.tvItemTransmissionTitle.setTextColor(0xFF333333.toInt())
                binding.ivItemTransmissionIcon.setColorFilter(Color.argb(0, 255, 255, 255))
            }
        }

        // Shows the shadow on the first row right below a header
        private fun updateShadow(dataList: List<Any>) {
            // The adapterPosition > 0 check keeps the first row from reading index -1. With a
            // header at 0 and guides at 1 and 2, row 1 shows the shadow and row 2 does not.
            if (adapterPosition > 0 && (dataList[adapterPosition - 1] as GuidebookItem).viewType == -1) {
                binding.ivItemTransmissionShadow.show()
            } else {
                binding.ivItemTransmissionShadow.hide()
            }
        }

        fun bindAppUsage(dataList: List<Any>, viewType: Int, selectedPosition: Int) {
            // The cast must agree with the categoryOrder mapping in bindItem, otherwise a
            // ClassCastException is thrown.
            val data = dataList[adapterPosition] as GuidebookAppUsageState
            binding.tvItemTransmissionTitle.text = data.title
            // Only guide rows get selection colors; headers keep the background set in
            // onCreateViewHolder.
            if (viewType == 0) {
                changeSelectionState(selectedPosition)
            }

            if (viewType == -1) {
                // A zero telecomImage counts as no image and leaves the header's title and icon
                // visibility as they are.
                if (data.telecomImage != 0) {
                    // Sections whose name contains this text swap the title and icon for the
                    // separate tvGuidebookTelAll and ivGuidebookTelAll views.
                    if (data.sectionName.contains("공통")) {
                        binding.tvItemTransmissionTitle.hide()
                        binding.ivItemTransmissionIcon.hide()
                        binding.tvGuidebookTelAll.show()
                        binding.ivGuidebookTelAll.show()
                    } else {
                        // Scale is set in both branches because holders are reused; otherwise a
                        // shrunk icon would stay at 0.75 on the next header.
                        if (data.telecomImage == R.drawable.img_common_book_absorb) {
                            binding.ivItemTransmissionIcon.scaleX = 0.75f
                            binding.ivItemTransmissionIcon.scaleY = 0.75f
                        } else {
                            binding.ivItemTransmissionIcon.scaleX = 1.0f
                            binding.ivItemTransmissionIcon.scaleY = 1.0f
                        }
                        ImageLoader.loadResource(binding.ivItemTransmissionIcon, data.telecomImage)

                        binding.tvItemTransmissionTitle.show()
                        binding.ivItemTransmissionIcon.show()
                        binding.tvGuidebookTelAll.hide()
                        binding.ivGuidebookTelAll.hide()
                    }
                }

                // The sub icon is shown only for a nonzero subTelecomImage and hidden otherwise,
                // which also clears it from a reused header.
                if (data.subTelecomImage != 0) {
                    ImageLoader.loadResource(binding.ivItemGuidebookSubIcon, data.subTelecomImage)
                    binding.ivItemGuidebookSubIcon.show()
                } else {
                    binding.ivItemGuidebookSubIcon.hide()
                }
            }
            updateShadow(dataList)
        }

        fun bindServiceJoin(dataList: List<Any>, viewType: Int, selectedPosition: Int) {
            val data = dataList[adapterPosition] as GuidebookBugaServiceJoinState
            binding.tvItemTransmissionTitle.text = data.title
            if (viewType == 0) {
                // Guide rows in this category show no icon; only headers display one.
                binding.ivItemTransmissionIcon.hide()
                changeSelectionState(selectedPosition)
            }

            if (viewType == -1) {
                if (data.telecomImage != 0) {
                    binding.ivItemTransmissionIcon.show()
                    ImageLoader.loadResource(binding.ivItemTransmissionIcon, data.telecomImage)

                    // The subTelecomImage check below decides the final state of the sub icon.
                    binding.ivItemGuidebookSubIcon.hide()
                    if (data.telecomImage == R.drawable.img_common_book_absorb) {
                        binding.ivItemTransmissionIcon.scaleX = 0.75f
                        binding.ivItemTransmissionIcon.scaleY = 0.75f
                    } else {
                        binding.ivItemTransmissionIcon.scaleX = 1.0f
                        binding.ivItemTransmissionIcon.scaleY = 1.0f
                    }

                }
                if (data.subTelecomImage != 0) {
                    ImageLoader.loadResource(binding.ivItemGuidebookSubIcon, data.subTelecomImage)
                    binding.ivItemGuidebookSubIcon.show()
                } else {
                    binding.ivItemGuidebookSubIcon.hide()
                }
            }
            updateShadow(dataList)
        }

        fun bindEtc(dataList: List<Any>, viewType: Int, selectedPosition: Int) {
            val data = dataList[adapterPosition] as GuidebookEtcState
            binding.tvItemTransmissionTitle.text = data.title
            if (viewType == 0) {
                binding.ivItemTransmissionIcon.hide()
                changeSelectionState(selectedPosition)
            }

            if (viewType == -1) {
                if (data.telecomImage != 0) {
                    if (data.sectionName.contains("공통")) {
                        binding.tvItemTransmissionTitle.hide()
                        binding.ivItemTransmissionIcon.hide()
                        binding.tvGuidebookTelAll.show()
                        binding.ivGuidebookTelAll.show()
                    } else {
                        // Two drawables are drawn at three-quarter scale here, one more than in
                        // bindAppUsage.
                        if (data.telecomImage == R.drawable.img_common_gset_absorb
                            || data.telecomImage == R.drawable.img_common_book_absorb
                        ) {
                            binding.ivItemTransmissionIcon.scaleX = 0.75f
                            binding.ivItemTransmissionIcon.scaleY = 0.75f
                        } else {
                            binding.ivItemTransmissionIcon.scaleX = 1.0f
                            binding.ivItemTransmissionIcon.scaleY = 1.0f
                        }
                        ImageLoader.loadResource(binding.ivItemTransmissionIcon, data.telecomImage)

                        binding.tvItemTransmissionTitle.show()
                        binding.ivItemTransmissionIcon.show()
                        binding.tvGuidebookTelAll.hide()
                        binding.ivGuidebookTelAll.hide()
                    }
                }

                if (data.subTelecomImage != 0) {
                    ImageLoader.loadResource(binding.ivItemGuidebookSubIcon, data.subTelecomImage)
                    binding.ivItemGuidebookSubIcon.show()
                } else {
                    binding.ivItemGuidebookSubIcon.hide()
                }
            }
            updateShadow(dataList)
        }

        fun bindDataTransmission(dataList: List<Any>, viewType: Int, selectedPosition: Int) {
            // The divider is hidden on every row in this category.
            binding.viewGuidebookDivider.hide()
            val data = dataList[adapterPosition] as GuidebookDataTransmissionState
            binding.tvItemTransmissionTitle.text = data.title
            // Both branches show the icon; headers also hide the sub icon.
            if (viewType == 0) {
                binding.ivItemTransmissionIcon.show()
                changeSelectionState(selectedPosition)
            } else {
                binding.ivItemTransmissionIcon.show()
                binding.ivItemGuidebookSubIcon.hide()
            }

            // For example, a guide row loads subImageUrl and a header loads imageUrl. A null URL
            // clears the icon, so a reused view does not keep an old image.
            val imageUrl = if (viewType != -1) data.subImageUrl else data.imageUrl
            ImageLoader.load(binding.ivItemTransmissionIcon, imageUrl)
            updateShadow(dataList)
        }
    }
}
