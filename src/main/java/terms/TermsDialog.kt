/*
 * Shows a terms text in a dialog whose layout is built in code, with no XML layout. The title and
 * text travel in the arguments bundle set by newInstance. The agree action is only a field set
 * through setOnAgree, and it runs only from the agree button.
 */
package terms

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment

/** A terms text with an agree button; agreeing runs the given action and closes the dialog. */
class TermsDialog : DialogFragment() {

    companion object {
        fun newInstance(title: String, text: String) = TermsDialog().apply {
            arguments = bundleOf("title" to title, "text" to text)
        }
    }

    /**
     * Null until setOnAgree is called; the call below is null-safe, so agree then only closes the
     * dialog.
     */
    private var onAgree: (() -> Unit)? = null

    fun setOnAgree(onAgree: () -> Unit) {
        this.onAgree = onAgree
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        // Throws if the dialog was created without arguments, for example without going through
        // newInstance.
        val args = requireArguments()
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // Padding values are raw pixels, not dp.
            setPadding(32, 32, 32, 32)
            setBackgroundColor(0xFFFFFFFF.toInt())
        }
        root.addView(TextView(context).apply { text = args.getString("title"); textSize = 16f })
        root.addView(ScrollView(context).apply {
            addView(TextView(context).apply { text = args.getString("text"); setPadding(0, 16, 0, 16) })
        }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        val buttons = LinearLayout(context)
        // Close comes first and agree second, left to right. Only the pair's flag tells the two
        // apart.
        listOf("닫기" to false, "동의" to true).forEach { (label, agree) ->
            buttons.addView(TextView(context).apply {
                text = label
                textAlignment = View.TEXT_ALIGNMENT_CENTER
                setPadding(16, 32, 16, 32)
                setOnClickListener {
                    // The dialog is dismissed before the agree action runs.
                    dismiss()
                    if (agree) onAgree?.invoke()
                }
            }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        }
        root.addView(buttons)
        return root
    }
}
