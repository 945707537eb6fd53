/*
 * Shows a full-screen dialog that hosts a SpecController for one device and, from its print
 * button, opens a PrintFragment carrying a NewPrintDialogFragment built from the controller's
 * current data. newInstance packs the arguments, onCreate unpacks them through restoreArguments,
 * and onViewCreated then builds the controller from those fields, so unpacking must happen before
 * setupSpecView. The binding exists only between onCreateView and onDestroyView. The print dialog
 * is created once and reused, while its payload is rebuilt on every click.
 */
package app.spec.dialog

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import app.R
import app.dialog.BaseDialog
import app.dialog.PrintFragment
import app.model.PhonePlan
import app.model.ProductDetail
import app.newprint.NewPrintDialogFragment
import app.telecom.Carrier
import app.ui.binding.ScrollContentBinding
import app.util.ClickListener
import listeners.SpecController

/**
 * 기기 상세 정보 및 출력을 같은 dialog에서 처리한다.
 */
class SpecDialogFragment : BaseDialog() {

    companion object {
        /**
         * javaClass here is the companion object's class, so every key ends in the same suffix;
         * newInstance and restoreArguments both read these constants, so they always match.
         */
        val TELECOM_KEY = "DLG_VALVORIA_SPEC_TELECOM_KEY_" + javaClass.name
        val SUB_TELECOM_KEY = "DLG_VALVORIA_SPEC_SUB_TELECOM_KEY_" + javaClass.name
        val IDX_KEY = "DLG_VALVORIA_SPEC_IDX_KEY_" + javaClass.name
        val DEVICE_NAME_KEY = "DLG_VALVORIA_SPEC_DEVICE_NAME_KEY_" + javaClass.name
        val DETAIL_SPEC_OPEN_KEY = "DLG_VALVORIA_SPEC_DETAIL_SPEC_OPEN_KEY_" + javaClass.name

        /**
         * Both carriers may be null and are stored as Serializable values, while the index and
         * name must be non-null; create instances only through this method, or the lateinit fields
         * below stay unset.
         */
        fun newInstance(
            telecom: Carrier?,
            subTelecom: Carrier?,
            specIdx: String,
            deviceName: String,
            detailSpecOpen: Boolean
        ): SpecDialogFragment {
            return SpecDialogFragment().apply {
                arguments = bundleOf(
                    TELECOM_KEY to telecom,
                    SUB_TELECOM_KEY to subTelecom,
                    IDX_KEY to specIdx,
                    DEVICE_NAME_KEY to deviceName,
                    DETAIL_SPEC_OPEN_KEY to detailSpecOpen
                )
            }
        }
    }

    /**
     * Nulled in onDestroyView; viewSelf force-unwraps it, so any access outside the view lifecycle
     * throws.
     */
    private var binding: ScrollContentBinding? = null
    private lateinit var specView: SpecController

    private var telecom: Carrier? = null
    private var subTelecom: Carrier? = null
    /**
     * Assigned only when arguments exist, so reading it on a fragment without arguments throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var specIdx: String
    private lateinit var deviceName: String
    private var isDetailSpecOpen: Boolean = false

    /**
     * Kept across clicks, so the first click fixes the carriers passed to it.
     */
    private var printDialog: PrintFragment? = null

    private var printSpec: NewPrintDialogFragment? = null

    private val viewSelf: ScrollContentBinding
        get() = binding!!

    override fun computeWidth(): Int = WindowManager.LayoutParams.MATCH_PARENT

    override fun computeHeight(): Int = WindowManager.LayoutParams.MATCH_PARENT

    private fun restoreArguments() {
        arguments?.let {
            // API 33+ uses the typed lookup, older versions fall back to a safe cast
            telecom = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable(TELECOM_KEY, Carrier::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getSerializable(TELECOM_KEY) as? Carrier
            }
            subTelecom = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable(SUB_TELECOM_KEY, Carrier::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getSerializable(SUB_TELECOM_KEY) as? Carrier
            }
            // A missing key or a null value yields an empty string rather than null, so the
            // lateinit fields are always set once arguments exist.
            specIdx = it.getString(IDX_KEY, "")
            deviceName = it.getString(DEVICE_NAME_KEY, "")
            // An absent flag reads as false.
            isDetailSpecOpen = it.getBoolean(DETAIL_SPEC_OPEN_KEY)
        }
    }

    private fun setupClickListeners() {
        viewSelf.imageView.setOnClickListener {
            dismiss()
        }
    }

    private fun setupSpecView() {
        specView = SpecController(
            requireActivity() as AppCompatActivity,
            specIdx,
            deviceName,
            isDetailSpecOpen,
            true
        )
        // The controller is a view added programmatically into the binding's container, so it is
        // discarded with the view hierarchy.
        viewSelf.frameContainer.addView(specView)

        specView.setDetailButton(R.drawable.ic_menu_print, true, object : ClickListener() {
            override fun onClick(view: View) {
                // Built only on the first click; later clicks reuse the same instance and only
                // swap in a fresh print payload.
                if (printDialog == null) {
                    printDialog = PrintFragment.Companion.Args(
                        true
                    ).apply {
                        setTelecom(this@SpecDialogFragment.telecom)
                        setSubTelecom(this@SpecDialogFragment.subTelecom)
                    }.build() as PrintFragment
                }
                // Rebuilt on each click so the payload reflects the spec data and colour selected
                // at that moment.
                printSpec = NewPrintDialogFragment.newInstance(buildPrintData())
                printDialog?.setAutoCardFlag(true)
                printDialog?.setNewPrintDialog(printSpec)
                // Uses childFragmentManager so the print dialog is bound to this fragment's
                // lifetime.
                printDialog?.show(childFragmentManager, PrintFragment::class.java.name)
            }
        })

        specView.setExpanded(true)
    }

    /**
     * If the controller has no spec data, the campaign is null, so the subtitle stays null and no
     * level is set; the model name is always set.
     */
    private fun buildPrintData(): PhonePlan {
        val phone = PhonePlan()
        phone.setCampaign(specView.getSpecDataOrNull())
        phone.setContract(ProductDetail().apply {
            setSubtitle(phone.getCampaign()?.getTitle2())
            setModel(deviceName)
        })
        // Stores the selected colour index in the campaign's level field.
        phone.getCampaign()?.setLevel(specView.getSelectedColorIndex())
        return phone
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before any view callback, so every field is populated when onViewCreated builds the
        // controller.
        restoreArguments()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ScrollContentBinding.inflate(inflater, container, false)
        return viewSelf.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding so it does not keep views alive after they are destroyed.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClickListeners()
        // Runs after the binding exists, because setupSpecView adds into viewSelf.frameContainer.
        setupSpecView()
    }

}
