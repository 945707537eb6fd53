/*
 * Adapts a string list to a spinner. The closed spinner always shows one shared header binding,
 * and each dropdown row's binding is cached by position. pendingTextBind links the two: every
 * getDropDownView sets it, and the next getView writes the current item's text into the header
 * once and then clears it. The header is created lazily with the parent captured by the first
 * getView, so showFirstItem does nothing before that.
 */
package app.spinner

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.viewbinding.ViewBinding
import app.ui.binding.ItemHeaderBinding
import sjw.core.monkeysphone.databinding.ItemSpinnerDropdownViewBinding

class SpinnerAdapter(
    context: Context,
    private val resource: Int = 0,
    private val items: MutableList<String>
) : ArrayAdapter<String>(context, resource, items) {
  /**
   * Inflating this binding reads viewParentView, so it must not be touched before getView has
   * assigned the parent.
   */
  private val binding by lazy { createBinding(context, this) }
  /**
   * Holds one slot per position. replaceItems reallocates it so the indexes match the new list.
   */
  private var itemBindings = arrayOfNulls<ViewBinding>(items.size)
  private lateinit var viewParentView: ViewGroup
  // 드롭다운이 열린 뒤 다음 getView 에서만 선택 텍스트를 다시 설정
  private var pendingTextBind = true

  fun showFirstItem() {
    if (::viewParentView.isInitialized) {
      binding.messageText.setText(items[0])
    }
  }


  /**
   * ArrayAdapter works on the same list object given to the constructor, so clear and addAll also
   * change the items field read by getItem and getCount.
   */
  fun replaceItems(items: List<String>) {
    clear()
    itemBindings = arrayOfNulls<ViewBinding>(items.size)
    addAll(items)
    notifyDataSetChanged()
  }

  override fun getItem(i: Int): String = items[i]

  override fun getCount() = items.size

  override fun getDropDownView(
      n: Int,
      view: View?,
      viewParent: ViewGroup
  ): View {
    var view: View? = view
    pendingTextBind = true
    // The recycled view argument is ignored: a position reuses its own cached binding, or inflates
    // one and stores it.
    val mItemBinding = itemBindings[n]
    val dropdownBinding = if (mItemBinding == null) {
      val inflate = ItemSpinnerDropdownViewBinding.inflate(
          LayoutInflater.from(context), viewParent, false)
      inflate.root.tag = inflate
      itemBindings[n] = inflate
      inflate
    } else mItemBinding as ItemSpinnerDropdownViewBinding

    try {
      dropdownBinding.messageText.setText(items[n])
    } catch (e: Exception) {
      e.printStackTrace()
    }
    view = dropdownBinding.root
    return view
  }

  override fun getItemId(n: Int): Long {
    return n.toLong()
  }

  companion object {
    private fun createBinding(
        context: Context, adapter: SpinnerAdapter
    ): ItemHeaderBinding {
      return ItemHeaderBinding.inflate(
          LayoutInflater.from(context), adapter.viewParentView, false)
    }

  }

  override fun getView(viewPosition: Int, view: View?, parent: ViewGroup): View {
    if (!::viewParentView.isInitialized) {
      viewParentView = parent
    }
    try {
      // The text is written only on the first call and after a dropdown, so later getView calls do
      // not overwrite the header text.
      if (pendingTextBind)
      {
        binding.messageText.setText(items[viewPosition])
        pendingTextBind = false
      }
    } catch (e: Exception) {
      e.printStackTrace()
    }
    val view = binding.root
    return view
  }

}
