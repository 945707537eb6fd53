package app.dialog

import android.content.Context
import app.api.response.ApiResponse
import app.api.response.FormKind
import app.model.CustomerType
import app.model.Product
import app.util.CablePrintRequest
import app.util.PhonePrintRequest
import app.util.PrintRequest
import app.util.ToastUtil

class PrintFragment : BaseTelecomFragment() {

    /**
     * Callback for the form selection step. autoCard decides whether a failed product lookup falls
     * back to the first item of requestData instead of turning everything off.
     */
    class FormSelectCallback(
        private val printFragment: PrintFragment,
        private val autoCard: Boolean,
        context: Context,
        isWireless: Boolean,
        type: FormKind.FormType
    ) : FormKind(context, isWireless, type) {
        override fun showFormSelectionDialog(resultCode: Int, requestData: ApiResponse<*>) {
            // Wireless fragments build a phone request and others build a cable request. Both use
            // the adult customer type.
            val printRequest: PrintRequest<*>
            if (printFragment.isWireless) printRequest = PhonePrintRequest(
                context,
                printFragment.telecom,
                CustomerType.ADULT,
                printFragment.listener,
                null
            ) else printRequest = CablePrintRequest(
                context,
                printFragment.telecom,
                CustomerType.ADULT,
                printFragment.listener,
                null
            )
            printRequest.setChecked(true)
            printRequest.setResultListener(context) { i, a: ApiResponse<List<Product>> ->
                if (a.items != null && a.items!!.size > 0 && requestData.status == "Y") {
                    if (printFragment.selectedSettings.isEmpty()) {
                        if (printFragment.isAdded) printFragment.setItemSelected(printFragment.binding.layout.root, false)
                    }
                    printFragment.reopenPrintSettings()
                } else {
                    // On failure, earlier selections are dropped before anything else runs.
                    printFragment.selectedSettings.clear()
                    if (!autoCard) {
                        if (printFragment.isAdded) {
                            printFragment.setItemSelected(printFragment.binding.layout.root, false)
                        }
                        printFragment.setAllSettingsOn(false)
                    } else {
                        if (requestData.status == "Y") {
                            // This expects requestData.items to hold at least one non-null Product
                            // at index 0. If it does not, this line throws.
                            val p: Product = requestData.items!![0]!! as Product
                            p.setSummary("사전 양식지")
                            p.setSelected(true)
                            p.setStatus(1)
                            printFragment.selectedSettings!!.add(p)
                        } else {
                            ToastUtil.show(context,
                                "등록된 " + printFragment.telecomFormName(printFragment.isWireless)
                                    .replace("\n", " ") + "가 없습니다.")
                        }
                    }
                    // Selection and settings end up matching status "Y". In the non-autoCard path,
                    // this overrides the false values set just above.
                    printFragment.setItemSelected(printFragment.binding.layout.root, requestData.status == "Y")
                    printFragment.setAllSettingsOn(requestData.status == "Y")
                }
            }.show(true, true)
        }
    }
}
