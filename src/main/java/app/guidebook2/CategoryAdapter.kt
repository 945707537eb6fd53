/*
 * Shows category labels as single-line text rows and highlights one of them. The highlighted row
 * is held in selectedPosition, and each change rebinds only the old and new rows. The selection
 * can change in two ways: from outside through selectCategory, or by a tap. A tap on a different
 * row also maps its label back to a GuideType and passes it to onCategoryChosen.
 */
package app.guidebook2

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.guidebook.GuideType
import app.ui.binding.CategoryItemBinding
import app.extensions.setSelectedState

class CategoryAdapter(
    private val onCategoryChosen: (GuideType) -> Unit
) : RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>() {

    /**
     * Starts at 0, so the first category is highlighted once rows exist, even before any selection
     * is made.
     */
    private var selectedPosition = 0

    private val categories = ArrayList<String>()

    /**
     * Appends to the stored labels without removing duplicates, then redraws every row.
     */
    fun addCategories(newCategories: List<String>) {
        categories += newCategories
        notifyDataSetChanged()
    }

    fun selectCategory(guidebookCategoryType: GuideType) {
        val formerSelectedPosition = selectedPosition
        // Finds the row by matching the type's label against the stored strings, and does not call
        // onCategoryChosen.
        selectedPosition = categories.indexOf(guidebookCategoryType.label)
        notifyItemChanged(formerSelectedPosition)
        notifyItemChanged(selectedPosition)
    }

    class CategoryViewHolder(
        private val binding: CategoryItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bindTitle(title: String, isSelected: Boolean) {
            binding.root.text = title
            binding.root.setSelectedState(isSelected)
        }
    }

    override fun getItemCount() = categories.size

    /**
     * Only the row at selectedPosition is bound as selected.
     */
    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) =
        holder.bindTitle(categories[position], selectedPosition == position)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CategoryViewHolder {
        val categoryBinding = CategoryItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return CategoryViewHolder(categoryBinding).apply {
            // The root is used as a TextView, with its height, left-only padding and pixel text
            // size all read from dimension resources.
            itemView.layoutParams = RecyclerView.LayoutParams(
                MATCH_PARENT,
                parent.context.resources.getDimensionPixelSize(R.dimen.one_line_height)
            )
            itemView.setPadding(
                parent.context.resources.getDimensionPixelSize(R.dimen.menu_padding),
                0,
                0,
                0,
            )
            (itemView as TextView).setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                parent.context.resources.getDimensionPixelSize(R.dimen.text_size_h3).toFloat()
            )
            itemView.setOnClickListener {

                // Tapping the already selected row does nothing, so the callback fires only when
                // the selection changes.
                if (selectedPosition != adapterPosition) {
                    val formerSelectedPosition = selectedPosition
                    selectedPosition = adapterPosition

                    notifyItemChanged(formerSelectedPosition)
                    notifyItemChanged(selectedPosition)

                    // Any label other than the transmission and buga service labels maps to
                    // GuideType.ETC.
                    onCategoryChosen(
                        when (categories[adapterPosition]) {

                            GuideType.TRANSMISSION.label -> {
                                GuideType.TRANSMISSION
                            }

                            GuideType.BUGASERVICE.label -> {
                                GuideType.BUGASERVICE
                            }

                            else -> {
                                GuideType.ETC
                            }
                        }
                    )
                }

            }
        }
    }
}
