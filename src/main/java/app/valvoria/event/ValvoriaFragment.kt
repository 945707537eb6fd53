package app.valvoria.event

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di2.NetworkModule
import app.extensions.collectFlow
import app.model.AgreementType
import app.model.DeviceType
import app.model.ItemDetail
import app.model.ProductDetail
import app.model.SideEffect
import app.telecom.Carrier
import app.ui.binding.FragmentValvoriaBinding
import app.ui.binding.ItemValvoriaBinding
import kotlinx.coroutines.flow.receiveAsFlow
import app.util.PrefUtil
import app.util.StringUtils
import repository.TelecomRepository
import valvoria.OnSelectListItemListener

/**
 * The device search: the devices of a carrier (or of every carrier), searched by name and picked
 * by a tap. In compare mode a pick goes to the compare listener; otherwise to the list-item
 * listener with the subsidy type it was opened for.
 */
class ValvoriaFragment : DialogFragment() {

    /** Receives the device picked for a comparison. */
    fun interface OnSelectListCompareItemListener {
        fun onCompareItemSelected(item: ProductDetail)
    }

    /** Receives the intent of the compare screen, for the opener to start. */
    fun interface OnCompareClickListener {
        fun onCompareClick(intent: Intent)
    }

    companion object {
        /**
         * The arguments go into the view model's saved state under its keys, in the order of
         * TelecomSearchViewModel's companion.
         */
        @JvmStatic
        fun newInstance(
            isRenewalPage: Boolean,
            carrier: Carrier?,
            subCarrier: Carrier?,
            transition: Boolean,
            modelIdx: String,
            imei: String,
            order: String,
            renewalPageChangeType: String,
            suppType: String,
            isChangePrice: Boolean,
            model: String,
            customSupsidy: String?
        ): ValvoriaFragment = ValvoriaFragment().apply {
            arguments = bundleOf(
                TelecomSearchViewModel.KEY_SHOW_ALL_VALVORIA to isRenewalPage,
                TelecomSearchViewModel.KEY_TELECOM to carrier,
                TelecomSearchViewModel.KEY_SUBTELECOM to subCarrier,
                TelecomSearchViewModel.KEY_COMPARE_MODE to transition,
                TelecomSearchViewModel.KEY_IDX_5G to modelIdx,
                TelecomSearchViewModel.KEY_IDX_4G to imei,
                TelecomSearchViewModel.KEY_COMPARE_TYPE_NAME to order,
                TelecomSearchViewModel.KEY_COMPARE_MODE_COMPARE_TYPE_NAME to renewalPageChangeType,
                TelecomSearchViewModel.KEY_SUBSIDY_TYPE_NAME to suppType,
                TelecomSearchViewModel.KEY_COMPARE_DALMELIN_MODE to isChangePrice,
                TelecomSearchViewModel.KEY_YAK_JUNG_PLAN_TYPE to model,
                TelecomSearchViewModel.KEY_VALVORIA_LIST_VALVORIA_MAKER_NAME to (customSupsidy ?: "")
            )
        }
    }

    private val viewModel: TelecomSearchViewModel by viewModels {
        viewModelFactory {
            initializer {
                TelecomSearchViewModel(
                    TelecomRepository(NetworkModule.provideApiService(requireContext().applicationContext)),
                    createSavedStateHandle()
                )
            }
        }
    }

    private var binding: FragmentValvoriaBinding? = null
    private var compareItemListener: OnSelectListCompareItemListener? = null
    private var compareClickListener: OnCompareClickListener? = null
    private var selectListItemListener: OnSelectListItemListener? = null
    private val adapter = ValvoriaAdapter({ onItemClick(it) }, { onCompareClick(it) }, { onEventClick(it) })

    fun setOnSelectListCompareItemListener(listener: OnSelectListCompareItemListener) {
        compareItemListener = listener
    }

    fun setOnCompareClickListener(listener: OnCompareClickListener) {
        compareClickListener = listener
        adapter.comparable = true
    }

    fun setOnSelectListItemListener(listener: OnSelectListItemListener) {
        selectListItemListener = listener
    }

    fun setOnValvoriaSelectListener(listener: OnSelectListItemListener) = setOnSelectListItemListener(listener)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentValvoriaBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding!!
        b.rvValvoria.layoutManager = LinearLayoutManager(requireContext())
        b.rvValvoria.adapter = adapter
        b.tvValvoriaClose.setOnClickListener { dismiss() }
        b.tvValvoriaSearch.setOnClickListener { search() }
        b.etValvoriaSearch.setOnEditorActionListener { _, actionId, _ ->
            (actionId == EditorInfo.IME_ACTION_SEARCH).also { if (it) search() }
        }
        val types = listOf(b.tvValvoriaTypeAll, b.tvValvoriaType5g, b.tvValvoriaTypeLte)
        types.forEach { chip ->
            chip.setOnClickListener {
                types.forEach { it.isSelected = it === chip }
                viewModel.setTypeFilter(chip.text.toString())
                load()
            }
        }
        b.tvValvoriaTypeAll.isSelected = true
        viewModel.setEnabled(requireArguments().getBoolean(TelecomSearchViewModel.KEY_SHOW_ALL_VALVORIA))
        collectFlow(viewModel.sortFlow) { render(it) }
        collectFlow(viewModel.effects.receiveAsFlow()) { effect ->
            if (effect is UiEffect.ItemsUpdated) show(effect.items)
        }
        load()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(
            (StringUtils.getScreenWidth(dialog?.window?.windowManager) * 0.9f).toInt(),
            WindowManager.LayoutParams.MATCH_PARENT
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun load() {
        viewModel.loadTelecomValvoriaList(true, PrefUtil.getMemberIdx(requireContext()))
    }

    private fun search() {
        viewModel.setSearchText(binding?.etValvoriaSearch?.text?.toString()?.trim().orEmpty())
        load()
    }

    private fun render(effect: SideEffect<Any>) {
        val b = binding ?: return
        when (effect) {
            is SideEffect.Success -> @Suppress("UNCHECKED_CAST") show(effect.value as List<ProductInfo>)
            is SideEffect.Error -> {
                adapter.submit(emptyList())
                b.tvValvoriaEmpty.text = "기기 목록을 불러올 수 없습니다."
                b.tvValvoriaEmpty.visibility = View.VISIBLE
            }
            else -> Unit
        }
    }

    /** Shows the devices whose name or model holds the search text (the server may not filter). */
    private fun show(items: List<ProductInfo>) {
        val b = binding ?: return
        val text = viewModel.getSearchText()
        val shown = items.filter { text.isEmpty() || it.name.contains(text, true) || it.model.contains(text, true) }
        adapter.submit(shown)
        b.tvValvoriaEmpty.text = "검색된 기기가 없습니다."
        b.tvValvoriaEmpty.visibility = if (shown.isEmpty()) View.VISIBLE else View.GONE
    }

    private fun onItemClick(item: ProductInfo) {
        // Filled as the device lists fill a device (PhoneListParser): MD_idx, MD_model, PS_idx,
        // PS_name, MK_name, MD_type, MD_price_type, the release price and its CH_chulgo_date; no category name.
        val detail = ProductDetail().apply {
            setProductCode(item.code)
            setBrand(item.model)
            setId(item.psIdx)
            setModel(item.name)
            setSubtitle(item.maker)
            // The consultation screen tells makers apart by this code (Samsung's devices hide the promotions).
            setCode(item.maker)
            setSummary(item.defaultPlan)
            setKind(DeviceType.fromCode(item.grade))
            setKind2(DeviceType.fromCode(item.priceType))
            setCount(item.price.toIntOrNull() ?: 0)
            setMemo(item.chulgoDate)
            setExtra("")
        }
        if (viewModel.isCompareMode) {
            compareItemListener?.onCompareItemSelected(detail)
        } else {
            val type = if (viewModel.getSubsidyType() == "CHOICE") AgreementType.CHOICE else AgreementType.GONGSI
            selectListItemListener?.onItemSelected(detail, ArrayList<Any>(), false, type)
        }
        dismiss()
    }

    /**
     * The spec comparison with the device: the compare screen takes it as its second device (its
     * spec loaded there by PS_idx); the opener adds its own device as the first and starts it.
     */
    private fun onCompareClick(item: ProductInfo) {
        val spec = ItemDetail().apply {
            setId(item.psIdx)
            setModel(item.name)
            setBrand(item.model)
        }
        val intent = Intent().setClassName(requireContext(), "sjw.core.monkeysphone.ui.screen.comparesangdam.ActCompareSpec")
            .putExtra("speccompare1", spec)
            .putExtra("speccompare_color1", 0)
        compareClickListener?.onCompareClick(intent)
    }

    /** The device's events on the carrier it is listed for (the rows the search's event filter keeps). */
    private fun onEventClick(item: ProductInfo) {
        val telecom = item.telecom!!
        ValvoriaEventDialog.newInstance(item.psIdx, telecom, item.subTelecom ?: telecom, false)
            .show(childFragmentManager, ValvoriaEventDialog::class.java.name)
    }

    /** The device rows: name, model and release price, its event mark, and the compare action where the opener takes it. */
    private class ValvoriaAdapter(
        private val onClick: (ProductInfo) -> Unit,
        private val onCompare: (ProductInfo) -> Unit,
        private val onEvent: (ProductInfo) -> Unit
    ) : RecyclerView.Adapter<ValvoriaAdapter.Holder>() {
        private var items: List<ProductInfo> = emptyList()
        var comparable = false

        class Holder(val binding: ItemValvoriaBinding) : RecyclerView.ViewHolder(binding.root)

        fun submit(list: List<ProductInfo>) {
            items = list
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(ItemValvoriaBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = items[position]
            holder.binding.tvValvoriaName.text = item.name
            holder.binding.tvValvoriaModel.text = item.model
            holder.binding.tvValvoriaPrice.text = item.price.toIntOrNull()?.let { "출고가 %,d원".format(it) } ?: item.price
            holder.binding.root.setOnClickListener { onClick(item) }
            holder.binding.tvValvoriaCompare.visibility = if (comparable) View.VISIBLE else View.GONE
            holder.binding.tvValvoriaCompare.setOnClickListener { onCompare(item) }
            // Events are a carrier's: a device listed for no carrier has none to show.
            holder.binding.tvValvoriaEvent.visibility = if (item.event == "Y" && item.telecom != null) View.VISIBLE else View.GONE
            holder.binding.tvValvoriaEvent.setOnClickListener { onEvent(item) }
        }
    }
}
