/*
 * Custom layout that records microphone audio into a temporary file and runs the record, pause and
 * stop flow from two buttons. The control button moves recordingState between before, on and
 * paused. The close button either asks whether to discard or stops the recording. Recorder setup
 * runs on the IO dispatcher of the view's own coroutine scope, and UI changes go back to the main
 * thread. A runnable posted to the view's handler refreshes the elapsed time and file size each
 * second, using elapsedBase, which startTimer and stopTimer share.
 */
package sjw.core.monkeysphone.ui.screen.recorder

import android.content.Context
import android.media.MediaRecorder
import android.os.Build
import android.os.SystemClock
import android.text.format.Formatter
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import animation.startBlink
import animation.stopBlink
import databinding.ViewAudioRecorderBinding
import java.io.File
import java.io.IOException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import recording.RecordingState.BEFORE_RECORDING
import recording.RecordingState.ON_RECORDING
import recording.RecordingState.PAUSE_RECORDING
import core.monkeysphone.R
import sjw.core.monkeysphone.ui.screen.recorder.save.RecorderSaveActivity
import storage.RecordingStorage
import app.util.ClickListener
import app.util.ToastUtil

/**
 * Implements CoroutineScope itself, so each launch in this class runs under the coroutineContext
 * defined below.
 */
class AudioRecorderView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), CoroutineScope {

    private lateinit var binding: ViewAudioRecorderBinding
    private lateinit var folder: File
    /**
     * Null whenever no recording is in progress; it is set in startMediaRecorder and cleared after
     * a stop or a failed start.
     */
    private var mediaRecorder: MediaRecorder? = null
    private val coroutineJob = SupervisorJob()
    private lateinit var outputFile: File
    /**
     * Supplied by the host through setStopRunnable and run when recording stops, fails to start or
     * is discarded.
     */
    private var stopRunnable: Runnable? = null
    /**
     * Holds a start time while the timer runs and the elapsed milliseconds while it is stopped.
     */
    private var elapsedBase: Long = 0

    private var recordingState = BEFORE_RECORDING

    init {
        inflateBinding()
        bindListeners()
    }

    private fun inflateBinding() {
        binding = ViewAudioRecorderBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding.root)
    }

    private fun bindListeners() {
        binding.controlButton.setOnClickListener(object : ClickListener() {
            override fun onClick(view: View) {
                // The first tap starts recording; later taps switch between ON_RECORDING and
                // PAUSE_RECORDING.
                when (recordingState) {
                    BEFORE_RECORDING -> startRecordingFlow(view)
                    ON_RECORDING -> pauseRecording(view)
                    PAUSE_RECORDING -> resumeRecording(view)
                }
            }
        })

        binding.closeButton.setOnClickListener { view ->
            onControlClick(view)
        }
    }

    /**
     * Handles the close button: with nothing recorded it asks before closing, otherwise it ends
     * the recording, which opens the save screen if stopping succeeds.
     */
    private fun onControlClick(view: View) {
        when (recordingState) {
            BEFORE_RECORDING -> {
                showDiscardDialog()
            }
            ON_RECORDING,
            PAUSE_RECORDING -> {
                stopRecording()
            }
        }
    }

    private fun createFolder() {
        val outputDir = RecordingStorage.recordingDirectory(context)
        folder = File(outputDir)
        folder.mkdirs()
    }

    /**
     * createTempFile inserts a unique part between prefix and suffix, so each session gets a new
     * file in folder.
     */
    private fun createOutputFile() {
        try {
            outputFile = File.createTempFile("monkey_", ".mp3", folder)
        } catch (e: IOException) {
            outputFile.delete()
            e.printStackTrace()
        }
    }

    /**
     * The folder and file are created on the calling thread before launch because
     * startMediaRecorder reads outputFile.
     */
    private fun startRecordingFlow(view: View) {
        createFolder()
        createOutputFile()

        launch {
            startMediaRecorder()

            // If startMediaRecorder failed, its catch cancelled coroutineJob, so withContext finds
            // the job cancelled and this UI block does not run.
            withContext(Dispatchers.Main) {
                startTimer()
                startCircleAnimations()
                (view as AppCompatImageView).setImageDrawable(pauseDrawable)
                recordingState = ON_RECORDING
            }
        }
    }

    /**
     * Built once on first use; the record icon shows while paused and the pause icon while
     * recording.
     */
    private val recordDrawable: VectorDrawableCompat? by lazy { createRecordDrawable(context) }
    private val pauseDrawable: VectorDrawableCompat? by lazy { createPauseDrawable(context) }

    private fun resumeRecording(view: View) {
        // MediaRecorder.pause and resume exist only from API 24; on older versions a tap here
        // changes nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mediaRecorder?.resume()

            startTimer()
            startCircleAnimations()
            (view as AppCompatImageView).setImageDrawable(pauseDrawable)
            recordingState = ON_RECORDING
        }
    }

    private fun pauseRecording(view: View) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mediaRecorder?.pause()

            stopTimer()
            stopCircleAnimations()
            (view as AppCompatImageView).setImageDrawable(recordDrawable)
            recordingState = PAUSE_RECORDING
        } else {
            ToastUtil.show(context, "현재 단말기에서는 일시정지할 수 없습니다.")
        }
    }

    /**
     * Does nothing when no recorder exists. If stop throws a RuntimeException, as MediaRecorder
     * does when no valid data was recorded, the file is deleted instead of opening the save
     * screen.
     */
    private fun stopRecording() {
        mediaRecorder?.run {
            try {
                try {
                    stop()
                    openSaveScreen()
                } catch (e: RuntimeException) {
                    ToastUtil.show(context, "녹음종료 시 오류가 발생했습니다.")
                    outputFile.delete()
                }
            } finally {
                // The finally block tears everything down whether or not stop succeeded; the
                // circles are stopped only when both still have an animation attached.
                if (binding.ivRecorderLeftCircle.animation != null && binding.ivRecorderRightCircle.animation != null) {
                    stopCircleAnimations()
                }
                stopTimer()
                stopRunnable?.run()
                release()
                mediaRecorder = null
                // Cancelling the scope's job also cancels any coroutine still running from
                // startRecordingFlow.
                coroutineJob.cancel()
            }
        }
    }

    private fun openSaveScreen() {
        context.startActivity(RecorderSaveActivity.createIntent(context, outputFile.absoluteFile.toString()))
    }

    private fun startMediaRecorder() {
        // API 31 adds a constructor taking a Context; older versions use the no-argument one.
        val recorder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            MediaRecorder(context)
        } else {
            MediaRecorder()
        }
        mediaRecorder = recorder
        recorder.run {
            // MediaRecorder requires this order: source, then format, then output file and
            // encoder, all before prepare.
            setAudioSource(MediaRecorder.AudioSource.MIC)
            setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            setOutputFile(outputFile.absolutePath)
            setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB)
            try {
                mediaRecorder?.prepare()
                mediaRecorder?.start()
            } catch (e: Exception) {
                // prepare throws an IOException when the output cannot be opened, start an
                // IllegalStateException.
                // Resets the failed recorder and undoes this start the same way stopRecording
                // does.
                mediaRecorder?.reset()
                stopTimer()
                stopRunnable?.run()
                recordingState = BEFORE_RECORDING
                outputFile.delete()
                mediaRecorder = null
                coroutineJob.cancel()
                e.printStackTrace()
            }
        }
    }

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + coroutineJob

    fun setStopRunnable(runnable: Runnable?) {
        stopRunnable = runnable
    }

    private fun updateFileSize() {
        binding.fileSizeText.text = Formatter.formatFileSize(context, outputFile.length())
    }

    private fun updateElapsedText() {
        // For example, 125 seconds since the base gives minute 2 and second 5, shown as 02:05.
        val elapsed = ((SystemClock.elapsedRealtime() - elapsedBase) / 1000).toInt()
        val minute = elapsed / 60
        val second = elapsed % 60
        binding.elapsedText.text = String.format("%02d:%02d", minute, second)
    }

    private fun showDiscardDialog() {
        val popupInflater = LayoutInflater.from(this@AudioRecorderView.context)
        val popupView = popupInflater.inflate(R.layout.view_apply_notice, null)

        // The true flag makes the popup focusable, so it takes touch and key input while it is
        // shown.
        val popupWindow = PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)

        popupWindow.setClippingEnabled(false)
        popupWindow.showAtLocation(binding.root, Gravity.CENTER, 0, 0)

        val message = popupView.findViewById<TextView>(R.id.message)!!
        message.text = "녹음하지 않고 닫으시겠습니까?"

        val cancel = popupView.findViewById<TextView>(R.id.cancel)!!
        cancel.text = "취소"
        cancel.setOnClickListener { view -> popupWindow.dismiss() }

        val confirm = popupView.findViewById<TextView>(R.id.confirm)!!
        confirm.text = "확인"
        // Runs the host's stop action, then opens the recorder menu activity using the popup's
        // context.
        confirm.setOnClickListener { _ ->
            stopRunnable?.run()
            confirm.context.startActivity(RecorderMenuContainerActivity.createIntent(confirm.context))
        }
    }

    private val timerRunnable = object : Runnable {
        override fun run() {
            // Ticks only once an output file exists. handler is null while the view is detached,
            // and then nothing is posted and the loop ends.
            if (::outputFile.isInitialized) {
                updateElapsedText()
                updateFileSize()
                handler?.postDelayed(this, 1000)
            }
        }
    }

    /**
     * Example: starting at 10,000 ms with base 0 gives base 10,000. stopTimer at 25,000 stores
     * 15,000. Resuming at 40,000 gives base 25,000, so at 46,000 the text reads 00:21.
     */
    private fun startTimer() {
        // Turns the elapsed time kept while paused back into a start base
        elapsedBase = SystemClock.elapsedRealtime() - elapsedBase
        handler?.post(timerRunnable)
    }

    private fun startCircleAnimations() = with(binding) {
        startBlink(ivRecorderLeftCircle)
        startBlink(ivRecorderRightCircle)
    }

    private fun stopCircleAnimations() = with(binding) {
        stopBlink(ivRecorderLeftCircle)
        stopBlink(ivRecorderRightCircle)
    }

    private fun stopTimer() {
        // Keeps the elapsed time so far until the timer is started again
        elapsedBase = SystemClock.elapsedRealtime() - elapsedBase
        // Removing the pending tick freezes the text at the last time shown.
        handler?.removeCallbacks(timerRunnable)
    }

    private fun createRecordDrawable(context: Context): VectorDrawableCompat? {
        return VectorDrawableCompat.create(context.resources, R.drawable.avd_pause_to_record, null)
    }

    private fun createPauseDrawable(context: Context): VectorDrawableCompat? {
        return VectorDrawableCompat.create(context.resources, R.drawable.avd_record_to_pause, null)
    }

    companion object
}
