package recording

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import sjw.core.monkeysphone.ui.screen.recorder.AudioRecorderView

/**
 * The recorder panel over the current screen: one AudioRecorderView at the top. Ending or
 * discarding the take closes the panel.
 */
class RecordingFragment : DialogFragment() {
    companion object {
        fun newInstance() = RecordingFragment()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val recorder = AudioRecorderView(requireContext())
        recorder.setStopRunnable { dismissAllowingStateLoss() }
        isCancelable = false
        return Dialog(requireContext()).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(recorder)
            window?.setGravity(Gravity.TOP)
            window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }
}
