/*
 * Builds an alert dialog that first shows a loading text, then fetches the installment and penalty
 * notices in a coroutine tied to the fragment's lifecycle and replaces the message with them. Each
 * notice appears as its bracketed category and title, then its content, with blank lines between
 * notices. The mobile flag stored in the arguments only chooses between the wireless and the wired
 * title.
 */
package notice

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import app.di2.NetworkModule
import kotlinx.coroutines.launch

/**
 * The installment and penalty lookup: every installment and contract penalty the server lists,
 * with how it is settled.
 */
class NoticeDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = AlertDialog.Builder(requireContext())
            .setTitle(if (requireArguments().getBoolean(KEY_MOBILE)) "무선 할부/위약금 안내" else "유선 할부/위약금 안내")
            .setMessage("불러오는 중...")
            .setPositiveButton("확인", null)
            .create()
        val api = NetworkModule.provideApiService(requireContext().applicationContext)
        // The dialog is returned at once, while the message is swapped in later; an empty list and
        // a failed request each get their own text.
        lifecycleScope.launch {
            val text = try {
                api.listInstallmentPenalties("").body.list
                    .joinToString("\n\n") { "[${it.category}] ${it.title}\n${it.content}" }
                    .ifEmpty { "등록된 안내가 없습니다." }
            } catch (e: Exception) {
                e.printStackTrace()
                "안내를 불러올 수 없습니다."
            }
            dialog.setMessage(text)
        }
        return dialog
    }

    /**
     * The flag is put in the arguments, so it is still there when the fragment is re-created.
     */
    object FACTORY {
        @JvmStatic
        fun create(mobile: Boolean) = NoticeDialog().apply { arguments = bundleOf(KEY_MOBILE to mobile) }
    }

    private companion object {
        const val KEY_MOBILE = "mobile"
    }
}
