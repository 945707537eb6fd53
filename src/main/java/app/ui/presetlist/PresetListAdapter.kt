/*
 * Shows a list of saved presets as RecyclerView rows, using mobile rows when isMobile is true and
 * cable rows otherwise. Each bind sets the row's title, its source and target carrier icons, and a
 * multi-line text built from the subclass's "label | value" lines, with the labels styled as
 * headings. Tapping a row opens a confirmation dialog. On confirm, the row's bound item and the
 * isMobile flag go to the OnSaveDataListener. That listener is handed to each holder when the
 * holder is created, so setDataSelectedListener must be called before the list creates its rows.
 */
package app.ui.presetlist

import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.model.CableRecord
import app.model.ItemRecord
import app.model.MobileItem
import app.renewal.OnSaveDataListener
import app.telecom.Carrier
import app.ui.binding.IconRowBinding
import app.util.MessageDialog
import app.util.StringUtils

/**
 * 프리셋 리스트 어댑터
 **/
class PresetListAdapter : RecyclerView.Adapter<PresetListAdapter.BaseViewHolder> {

    /**
     * Chooses the holder subclass in onCreateViewHolder and is passed to the overwrite dialog on
     * every click.
     */
    private var isMobile: Boolean = false
    /**
     * Copied into each holder only when the holder is created, so replacing it later does not
     * reach holders that already exist.
     */
    private var dataSelectedListener: OnSaveDataListener? = null
    /**
     * The list reference passed to the constructor is kept as is. Null gives zero rows.
     */
    private var items: ArrayList<ItemRecord>? = null
    private var overwriteDismissListener: PresetOverwriteListDialogFragment.ItemClickListener? = null
    private var overwriteStartListener: PresetOverwriteListDialogFragment.ItemLongClickListener? = null
    /**
     * This leaves items null and isMobile false, so the list shows no rows.
     */
    constructor()

    constructor(isMobile: Boolean, items: ArrayList<ItemRecord>?) {
        this.isMobile = isMobile
        this.items = items
    }

    /**
     * Each subclass supplies the info lines for its item kind. The holder remembers the bound item
     * so the click dialog acts on whatever row is showing at that moment.
     */
    abstract class BaseViewHolder(val binding: IconRowBinding) :
        RecyclerView.ViewHolder(binding.root) {
        private var dataListener: OnSaveDataListener? = null
        private var itemListener: ItemActionListener? = null
        /**
         * Set by bind. bindStatusIcon, showOverwriteDialog and confirmOverwrite dereference it
         * with !!, so bind must run before any of them.
         */
        private var item: ItemRecord? = null
        private var isMobile: Boolean = false

        init {
            // Rows are inflated without a parent, so the root gets its layout params here: full
            // width, and a height that fits its content.
            itemView.layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
            )
        }

        /**
         * Each entry should read "label | value". Blank entries are left out of the row text.
         */
        protected abstract fun buildInfoLines(item: ItemRecord?): Array<String>

        /**
         * The fallback icon is used only when the carrier itself is null.
         */
        protected fun resolveIcon(carrier: Carrier?): Int {
            return carrier?.getIconResId() ?: R.drawable.company_etc
        }


        fun setMobile(isMobile: Boolean) {
            this.isMobile = isMobile
        }

        fun setDataListener(dataListener: OnSaveDataListener) {
            this.dataListener = dataListener
        }

        fun setItemListener(listener: ItemActionListener) {
            itemListener = listener
        }

        private fun bindInfoLines() {
            val infoLines = buildInfoLines(item)
            val builder = SpannableStringBuilder()
            for (i in infoLines.indices) {

                // Blank lines are skipped, such as the empty notes line from CableViewHolder. The
                // newline is decided by index, not by whether anything was appended yet.
                if (!StringUtils.isBlank(infoLines[i])) {
                    if (i > 0) {
                        builder.append("\n")
                    }
                    val spannable = SpannableString(infoLines[i])
                    // the label up to and including "|" is styled as a heading
                    val separatorIndex = infoLines[i].indexOf("|") + 1
                    spannable.setSpan(
                        ForegroundColorSpan(0xFFAAAAAA.toInt()),
                        0,
                        separatorIndex,
                        0
                    )
                    // The heading is drawn 20% larger than the value text.
                    spannable.setSpan(RelativeSizeSpan(1.2f), 0, separatorIndex, 0)
                    spannable.setSpan(StyleSpan(Typeface.BOLD), 0, separatorIndex, 0)
                    // When the marker text appears anywhere in the line, the value part also gets
                    // the heading's grey.
                    if (infoLines[i].contains("미적용")) {
                        spannable.setSpan(
                            ForegroundColorSpan(0xFFAAAAAA.toInt()),
                            separatorIndex,
                            infoLines[i].length,
                            0
                        )
                    }
                    builder.append(spannable)
                }

            }

            // The whole text is replaced on every bind, so a recycled row keeps no lines from its
            // previous item.
            binding.labelOne.text = builder
        }

        /**
         * iconFour shows the source carrier. iconThree shows the target carrier, or is hidden when
         * there is none.
         */
        private fun bindStatusIcon() {
            val fromCarrier = item!!.fromPlace
            val fromIconResId = resolveIcon(fromCarrier)
            binding.iconFour.setImageResource(fromIconResId)

            if (item!!.toPlace == null) {
                binding.iconThree.visibility = View.GONE
            } else {
                val toCarrier = item!!.toPlace
                // Any non-null carrier other than SKT or KT gets the lgup icon.
                val toIconResId: Int = when (toCarrier) {
                    Carrier.SKT -> R.drawable.skt
                    Carrier.KT -> R.drawable.kt
                    else -> R.drawable.lgup
                }
                binding.iconThree.setImageResource(toIconResId)
                // This is reset on every bind, because a recycled row may have been hidden for an
                // earlier item with no target.
                binding.iconThree.visibility = View.VISIBLE
            }
        }

        fun bind(data: ItemRecord) {

            // This must be assigned first, since both helpers below read the stored item rather
            // than the parameter.
            item = data
            bindStatusIcon()

            val code = if (StringUtils.isBlank(data.code)) {
                "제목없음"
            } else {
                data.code
            }

            binding.labelTwo.text = code


            bindInfoLines()
        }

        fun showOverwriteDialog(isMobile: Boolean) {
            val messageDialog = MessageDialog(itemView.context)
            // Uses the raw code, not the placeholder title, so an untitled preset shows an empty
            // name here.
            messageDialog.setMessage("${item!!.code} / \n해당 데이터에 덮어쓰시겠습니까?")
            messageDialog.setPositiveButton { confirmOverwrite(this, isMobile, messageDialog, it) }
            messageDialog.setNegativeButton(null)
            messageDialog.show()
        }

        private fun confirmOverwrite(
            holder: BaseViewHolder,
            isMobile: Boolean,
            dialog: MessageDialog,
            view: View
        ) {
            // The dialog is dismissed even when no listener was set.
            holder.dataListener?.onSaveData(holder.item!!, isMobile)
            dialog.dismiss()

        }


    }

    interface ItemActionListener {
    }

    /**
     * Each label is always present, so no line is ever blank and all four lines always show.
     */
    class MobileViewHolder(binding: IconRowBinding) : BaseViewHolder(binding) {
        override fun buildInfoLines(item: ItemRecord?): Array<String> {
            // For mobile rows every item must be a MobileItem. A null or any other type fails the
            // cast.
            return arrayOf(
                "단말기 | " + (item as MobileItem).device,
                "요금제 | " + (item as MobileItem).plan,
                "지원금 | " + (item as MobileItem).subsidy,
                "추가 할인 정보 | " + (item as MobileItem).extraDiscount,
            )
        }
    }

    class CableViewHolder(binding: IconRowBinding) : BaseViewHolder(binding) {
        override fun buildInfoLines(item: ItemRecord?): Array<String> {
            if (item == null)
                // A null item yields an empty label text.
                return emptyArray()

            // The third line's label comes from the source carrier. The smart-home check runs
            // first, so a carrier matching both conditions gets that label.
            val vendor: String = if (Carrier.isSmartHomeCarrier(item.fromPlace) || item.fromPlace == Carrier.LG) {
                "스마트홈"
            } else if (item.fromPlace == Carrier.Hello) {
                "CCTV"
            } else {
                "IOT"
            }

            // For cable rows, every non-null item must be a CableRecord.
            val cctvItem = (item as CableRecord)
            // The notes line is last, so leaving it out when it is blank adds no stray newline.
            val notes: String = cctvItem.notes

            return arrayOf(
                "인터넷 | " + cctvItem.contactPhone,
                "TV | " + cctvItem.contactEmail,
                "$vendor | " + cctvItem.contactName,
                "전화 | " + cctvItem.contactAddress,
                if (StringUtils.isBlank(notes)) "" else "CCTV | $notes"
            )
        }
    }

    fun setOverwriteListeners(onPresetOverwriteListDialogFragmentDismiss: PresetOverwriteListDialogFragment.ItemClickListener, onPresetOverwriteListDialogFragmentStartActivity: PresetOverwriteListDialogFragment.ItemLongClickListener) {
        this.overwriteDismissListener = onPresetOverwriteListDialogFragmentDismiss
        this.overwriteStartListener = onPresetOverwriteListDialogFragmentStartActivity
    }

    /**
     * Call this before the RecyclerView creates holders, because it is read only in
     * onCreateViewHolder.
     */
    fun setDataSelectedListener(onDataSelected: OnSaveDataListener) {
        dataSelectedListener = onDataSelected
    }

    override fun getItemCount(): Int {
        return if (items == null) 0 else items!!.size
    }

    fun bindItem(holder: PresetListAdapter.BaseViewHolder, position: Int) {
        // RecyclerView binds only positions below getItemCount, which is 0 when items is null, so
        // this line is reached only when a list is present.
        val item = items!![position]
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {

        var viewHolder: PresetListAdapter.BaseViewHolder

        // The holder type depends only on isMobile, which is fixed when the adapter is built.
        // viewType is ignored, so all rows use one holder type.
        if (isMobile) {
            var rowBinding = IconRowBinding.inflate(LayoutInflater.from(parent.context))
            viewHolder = MobileViewHolder(rowBinding)

        } else {
            var rowBinding = IconRowBinding.inflate(LayoutInflater.from(parent.context))
            viewHolder = CableViewHolder(rowBinding)
        }

        if (dataSelectedListener != null)
            viewHolder.setDataListener(dataSelectedListener!!)

        viewHolder.setItemListener(object: ItemActionListener {

        })

        viewHolder.setMobile(isMobile)
        // These parts of the shared row layout are not used by preset rows, so they are hidden on
        // every holder.
        viewHolder.binding.labelThree.visibility = View.GONE
        viewHolder.binding.dividerTwo.visibility = View.GONE
        viewHolder.binding.iconOne.visibility = View.GONE
        viewHolder.binding.dividerTwo.visibility = View.GONE


        // The listener captures the holder, not a position, so a click always targets the item
        // most recently bound to it.
        viewHolder.itemView.setOnClickListener(View.OnClickListener {
            onItemClicked(viewHolder, this, it)
        })



        return viewHolder
    }

    private fun onItemClicked(viewHolder: BaseViewHolder, adapter: PresetListAdapter, view: View) {
        viewHolder.showOverwriteDialog(adapter.isMobile)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // Binding happens through bindItem, which looks up the item by position.
        bindItem(holder, position)
    }


}
