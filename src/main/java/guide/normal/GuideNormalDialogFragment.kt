/*
 * Shows a full-screen guide dialog whose carrier pair and free flag come from its arguments,
 * renders GuideNormalScreen and routes that screen's callbacks to child dialogs: a wireless/wired
 * type chooser, a carrier picker, a print dialog and an image popup. The chosen carriers and page
 * type live in fields of this fragment. Each path that settles a choice ends the same way: it
 * calls viewModel.track when a primary carrier is set, then calls setTelecomIdx with the index
 * Carrier computes for the pair and with the page type's name.
 */
package guide.normal

import android.view.View
import android.view.WindowManager
import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import app.R
import confirm.ConfirmDialog
import app.dialog.ButtonDialogFragment
import app.dialog.ImagePopupFragment
import app.api.response.CategoryListResponseParser.ProductType
import app.telecom.Carrier
import app.util.StringUtils
import ui.guide.print.GuideNormalScreen
import app.dialog.PrintFragment

class GuideNormalDialogFragment : GuideDialogFragment() {

    /**
     * Scoped to this fragment through viewModels, so it lives as long as this dialog.
     */
    private val viewModel : GuideNormalViewModel by viewModels()
    private var primaryTelecom : Carrier? = null
    private var secondaryTelecom : Carrier? = null
    private var free = false
    /**
     * Assigned in Content before GuideNormalScreen is composed, so any callback that reads it runs
     * after it is set.
     */
    private lateinit var pageType : ProductType

    @Composable
    override fun Content(){
        // These fields are read again from arguments each time Content runs, using the same keys
        // createInstance writes.
        primaryTelecom = StringUtils.getSerializable(arguments, GuideNormalViewModel.primaryKey, Carrier::class.java)
        secondaryTelecom = StringUtils.getSerializable(arguments, GuideNormalViewModel.secondaryKey, Carrier::class.java)
        free = arguments?.getBoolean(GuideNormalViewModel.freeKey) ?: false
        // A free guide starts on PHONE and any other guide starts on CABLE.
        pageType =  if (free) ProductType.PHONE else ProductType.CABLE

        GuideNormalScreen(
            hasChoosePrintType = true,
            onCloseClicked = ::dismissDialog,
            onPrintClicked = ::onPrintClicked,
            onTypeClicked = ::onTypeClicked,
            onPageTypeClicked = ::onPageTypeClicked,
            onContentSelected = ::onContentSelected
        )
    }

    private fun dismissDialog() {
        dismiss()
    }

    private fun onContentSelected(title: String, imageExt: String){
        showContentDialog(title, imageExt)
    }

    private fun onPrintClicked(){
        showPrintDialog()
    }

    private fun onTypeClicked(){
        showTypeChooser()
    }

    private fun onPageTypeClicked(){
        // The picker opens in phone mode only when the current page type is PHONE.
        showTelecomPicker(pageType == ProductType.PHONE, onResultCallback = ::onTelecomPicked)
    }

    /**
     * Keeps the current pageType and stores only the carriers, so the tracked and indexed name is
     * still the old mode.
     */
    private fun onTelecomPicked(dialog: DialogFragment?, telecom: Carrier?, subTelecom: Carrier?){
        dialog?.dismiss()
        this.primaryTelecom = telecom
        this.secondaryTelecom = subTelecom
        telecom?.let { viewModel.track(it, secondaryTelecom, pageType.name) }
        viewModel.setTelecomIdx(Carrier.getTelecomIdx(primaryTelecom, secondaryTelecom), pageType.name)
    }

    /**
     * Unlike onTelecomPicked, this also switches pageType before tracking, so the mode the user
     * asked for in the type chooser is what gets reported.
     */
    private fun onCarrierPicked(dialog: DialogFragment?, type: ProductType, telecom: Carrier?, subTelecom: Carrier?){
        dialog?.dismiss()
        this.primaryTelecom = telecom
        this.secondaryTelecom = subTelecom
        this.pageType = type

        telecom?.let { viewModel.track(it, secondaryTelecom, pageType.name) }
        viewModel.setTelecomIdx(Carrier.getTelecomIdx(primaryTelecom, secondaryTelecom), pageType.name)
    }

    /**
     * The index is the button position from showTypeChooser: 0 is the wireless button and maps to
     * PHONE, and 1 is the wired button and maps to CABLE.
     */
    private fun onOptionClicked(type: Int){
        val isTelecomMode = type == 0
        val newMode = if (isTelecomMode) ProductType.PHONE else ProductType.CABLE

        // These steps run only when the current pair cannot serve the requested mode, and then the
        // carriers are adjusted before the switch.
        if ((isTelecomMode && !Carrier.isWirelessAvailable(primaryTelecom, secondaryTelecom))
            || (!isTelecomMode && !Carrier.isWiredAvailable(primaryTelecom, secondaryTelecom))) {
            // For a non-single primary, the user picks carriers again, except in wired mode with
            // Hello as primary. Returning here leaves the mode change to onCarrierPicked.
            if (!Carrier.isSingle(primaryTelecom)
                && (isTelecomMode || primaryTelecom != Carrier.Hello)) {
                showTelecomPicker(isTelecomMode, onResultCallback = { dialog, telecom, subTelecom ->
                    onCarrierPicked(dialog, newMode, telecom, subTelecom)
                })
                return
            }
            // A single-carrier primary is replaced by SKT with no secondary.
            if (Carrier.isSingle(primaryTelecom)) {
                primaryTelecom = Carrier.SKT
                secondaryTelecom = null
            } else {
                secondaryTelecom = if (isTelecomMode)
                    Carrier.LG
                    else
                    null
            }
            pageType = newMode
        }
        // Also reached when the current pair already supports the mode, so choosing a type always
        // changes the page unless the picker was opened.
        pageType = newMode
        primaryTelecom?.let { viewModel.track(it, secondaryTelecom, pageType.name) }
        viewModel.setTelecomIdx(Carrier.getTelecomIdx(primaryTelecom, secondaryTelecom), pageType.name)
    }

    private fun showTypeChooser(){
        val buttonImages = intArrayOf(R.drawable.selector_wireless_gulhab, R.drawable.selector_wire_gulhab)
        val buttonTitles = arrayOf("무선자료", "유선자료")
        // Array(2) builds one listener per button, in the same order as buttonImages and
        // buttonTitles, so index 0 and 1 line up with the titles.
        val typeSelectListener : Array<View.OnClickListener> = Array(2) { index -> View.OnClickListener { onOptionClicked(index) } }

        ButtonDialogFragment.Builder(buttonImages, buttonTitles, typeSelectListener).build()
            .show(childFragmentManager, ButtonDialogFragment::class.java.simpleName)
    }

    private fun showTelecomPicker(phoneMode: Boolean, onResultCallback: ConfirmDialog.ResultListener){
        ConfirmDialog.DialogConfig.DialogBuilder().run {
            setPhoneMode(phoneMode)
            build()

            // Attaches the caller's listener to the dialog built here and shows it in this
            // fragment's child manager, so the result returns to this fragment.
            build().run {
                setResultListener(onResultCallback)
                show(this@GuideNormalDialogFragment.childFragmentManager, ButtonDialogFragment::class.java.simpleName)
            }
        }
    }

    private fun showPrintDialog(){
        (PrintFragment.Companion.Args(free).run {
            // The print dialog receives the free flag and the carriers as they are now. It is
            // shown on the activity's fragment manager, not the child manager.
            setTelecom(primaryTelecom)
            setSubTelecom(secondaryTelecom)
            build()
        } as PrintFragment).show(requireActivity().supportFragmentManager, tag)
    }

    private fun showContentDialog(title: String, contentImg: String){
        ImagePopupFragment.ImagePopupBuilder(title, contentImg).build()
        .show(childFragmentManager, ImagePopupFragment::class.java.simpleName)
    }

    /**
     * Both width and height are MATCH_PARENT, so the guide fills the window.
     */
    override fun dialogWidth(): Int = WindowManager.LayoutParams.MATCH_PARENT

    override fun dialogHeight(): Int = WindowManager.LayoutParams.MATCH_PARENT

    companion object {

        /**
         * Every value goes into the bundle under the view model's keys. Content reads the carrier
         * and free values back by those same keys.
         */
        fun createInstance(title: String, primaryTelecom: Carrier?, secondaryTelecom: Carrier?, free: Boolean) =
            GuideNormalDialogFragment().apply {
                arguments = bundleOf(
                    GuideNormalViewModel.titleKey to title,
                    GuideNormalViewModel.primaryKey to primaryTelecom,
                    GuideNormalViewModel.secondaryKey to secondaryTelecom,
                    GuideNormalViewModel.freeKey to free
                )
            }

        /** createInstance under the name the home menu calls. */
        fun newInstance(title: String, primaryTelecom: Carrier?, secondaryTelecom: Carrier?, free: Boolean) =
            createInstance(title, primaryTelecom, secondaryTelecom, free)

    }

    /** createInstance under the name the consultation screen calls. */
    object FACTORY {
        /**
         * JvmStatic lets Java callers use FACTORY.create directly, without going through INSTANCE.
         */
        @JvmStatic
        fun create(title: String, primaryTelecom: Carrier?, secondaryTelecom: Carrier?, free: Boolean) =
            createInstance(title, primaryTelecom, secondaryTelecom, free)
    }

}
