/*
 * Backs a spinner whose closed view shows one label and whose dropdown lists checkable items.
 * getView lazily inflates a single header binding against the first parent it gets and returns it
 * for every position. getDropDownView caches one binding per position and attaches a click handler
 * that enforces selection rules, rewrites the checked flags, notifies the listener and refreshes
 * the adapter. setItems, setMode, setLabel and setHideFirst set state that the handler and views
 * read. setOnCheckListener must be called before any dropdown click, because the listener is
 * lateinit.
 */
package multispinner

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.viewbinding.ViewBinding
import app.ui.binding.ItemMultiSpinnerDropdownViewBinding
import app.ui.binding.ItemMultiSpinnerViewBinding
import app.util.ToastUtil

class MultiSpinnerAdapter (
    context: Context,
    private val resourceId: Int = 0,
    items: List<CheckableItem> = emptyList()
) : ArrayAdapter<CheckableItem>(context, resourceId, items) {

    /**
     * Set by the first getView call and used as the inflation parent for the lazy header binding,
     * so getView must run before that binding is read.
     */
    private lateinit var getViewParentView: ViewGroup
    /**
     * Position handled as the select-all entry; it stays 0, which matches the index-0 handling in
     * the click logic.
     */
    private var allIndex = 0
    private val bindingLazy: Lazy<ItemMultiSpinnerViewBinding> =
        lazy { ItemMultiSpinnerViewBinding.inflate(LayoutInflater.from(context), getViewParentView, false) }
    private lateinit var onCheckListener: OnCheckChangedListener
    /**
     * One binding slot per position, sized from the constructor's list.
     */
    private val bindingCache = arrayOfNulls<ViewBinding?>(items.size)
    private val items = ArrayList<CheckableItem>()
    private var hideFirst = true
    /**
     * Only the value SUBSIDY turns on the extra rules in the click handler.
     */
    private var mode = "NORMAL"
    private var label = "전체"
    private var groupTitle = "\u1100\u1169\u11bc\u1109\u1175"

    fun setGroupTitle(gongsiTitle: String) {
        groupTitle = gongsiTitle
    }

    /** The subsidy name that replaces the "$GONSI" placeholder, shown as the group title. */
    fun setPlaceholderText(text: String) = setGroupTitle(text)

    fun setItems(list: ArrayList<CheckableItem>) {
        this.items.clear()
        this.items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val cached = bindingCache[position]
        val binding: ItemMultiSpinnerDropdownViewBinding
        if (cached == null) {
            binding = ItemMultiSpinnerDropdownViewBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
            binding.root.tag = binding
            bindingCache[position] = binding
        } else {
            binding = cached as ItemMultiSpinnerDropdownViewBinding
        }
        // Hides the first row only when hideFirst is set and the list holds exactly one item.
        if (position == 0 && hideFirst && items.size == 1) {
            binding.itemContainer.setVisibility(View.GONE)
        } else {
            binding.itemContainer.setVisibility(View.VISIBLE)
        }
        binding.itemTitle.text = items[position].label
        binding.itemCheck.isSelected = items[position].isChecked()
        binding.itemContainer.setOnClickListener(View.OnClickListener { view ->
            val checked = !binding.itemCheck.isSelected()
            val selectedCount: Int =
                items.count { obj: CheckableItem -> obj.isChecked() }
            // at least one type has to stay selected
            if (selectedCount == 1 && items[position].isChecked()) {
                ToastUtil.show(context, "타입을 하나 이상 선택해주세요")
                return@OnClickListener
            }
            if (mode == "SUBSIDY") {
                // SUBSIDY mode expects items labelled groupTitle, 번호이동 and 선택약정 to be present,
                // because the !! lookups below depend on them.
                val gongsi = items.firstOrNull { c -> c.label == groupTitle }
                val bunho = items.firstOrNull { c -> c.label == "번호이동" }
                val yaksung = items.firstOrNull { c -> c.label == "선택약정" }
                // 번호이동 cannot be toggled when 선택약정 is the only checked item, or while the
                // group-title item is unchecked.
                if (items[position].label == "번호이동" && yaksung!!.isChecked() && selectedCount == 1) {
                    ToastUtil.show(context, groupTitle + "이 선택되어야 선택이 가능합니다.")
                    return@OnClickListener
                }
                if (items[position].label == "번호이동" && !gongsi!!.isChecked()) {
                    ToastUtil.show(context, groupTitle + "이 선택되어야 선택이 가능합니다.")
                    return@OnClickListener
                }
                // Tapping the group-title item while both others are checked also unchecks 번호이동;
                // if only 번호이동 is checked, the tap is refused.
                if (items[position].label == groupTitle) {
                    if (bunho!!.isChecked() && yaksung!!.isChecked()) {
                        bunho.setChecked(false)
                    } else if (bunho.isChecked() && !yaksung!!.isChecked()) {
                        ToastUtil.show(context, "타입을 하나 이상 선택해주세요")
                        return@OnClickListener
                    }
                }
            }
            // Tapping the select-all entry gives it the new state and unchecks every other item.
            if (position == allIndex) {
                for ((index, item) in items.withIndex()) {
                    if (index == 0) {
                        item.setChecked(checked)
                    } else {
                        item.setChecked(false)
                    }
                }
            } else {
                // With one item checked, index 0 is cleared and the tapped item takes the new
                // state; for example, with only index 0 checked, tapping item 3 leaves only item 3
                // checked.
                if (selectedCount == 1) {
                    items[0].setChecked(false)
                    items[position].setChecked(checked)
                } else if (selectedCount == 2 && !items[position].isChecked()) {
                    for (c in items) {
                        c.setChecked(false)
                    }
                    items[0].setChecked(true)
                } else {
                    items[position].setChecked(checked)
                }
            }
            onCheckListener.onCheckChanged(items, position)
            notifyDataSetChanged()
        })
        return binding.root
    }

    private val binding: ItemMultiSpinnerViewBinding
        get() = bindingLazy.value

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Only the first parent is kept, because the lazy binding is inflated against it just
        // once.
        if (!this::getViewParentView.isInitialized) {
            getViewParentView = parent
        }
        binding.title.text = label
        return binding.root
    }

    fun setOnCheckListener(onCheckListener: OnCheckChangedListener) {
        this.onCheckListener = onCheckListener
    }

    fun setLabel(text: String) {
        this.label = text
        notifyDataSetChanged()
    }

    fun setHideFirst(f: Boolean) {
        hideFirst = f
    }

    fun setMode(mode: String) {
        this.mode = mode
    }
}
