/*
 * Shows a dialog with a finger-drawing pad and close, clear and save buttons, built in code rather
 * than from a layout file. Callers set it up through the setters before it is shown; onCreateView
 * reads them once, so later calls do not change an open dialog. Saving writes the strokes to a
 * timestamped PNG in the cache directory, dismisses, then hands the file to onSaved. The inner
 * SignaturePad keeps every stroke in one Path that is drawn, checked for emptiness and exported.
 */
package signature

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.util.ToastUtil
import java.io.File
import java.io.FileOutputStream

/**
 * A handwriting pad: the name or signature drawn with a finger is saved as a PNG named after
 * setFileName in the app's cache, and handed to the saved callback. Clearing wipes the pad and
 * tells the cleared callback. Without setClosable(true) it closes only by saving.
 */
class SignatureDialog : DialogFragment() {

    companion object {
        fun newInstance() = SignatureDialog()
    }

    private var title = ""
    private var message = ""
    private var fileName = "signature"
    /**
     * Defaults to true: the dialog is cancellable and shows 닫기 unless this is set false.
     */
    private var closable = true
    private var onSaved: ((File) -> Unit)? = null
    private var onCleared: (() -> Unit)? = null

    fun setTitle(title: String) { this.title = title }
    fun setMessage(message: String) { this.message = message }
    fun setFileName(fileName: String) { this.fileName = fileName }
    fun setClosable(closable: Boolean) { this.closable = closable }
    fun setOnSaved(onSaved: (File) -> Unit) { this.onSaved = onSaved }
    fun setOnCleared(onCleared: () -> Unit) { this.onCleared = onCleared }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // False blocks back presses and outside taps, and 닫기 is then left out, so saving is the
        // only way to close.
        isCancelable = closable
        val context = inflater.context
        val pad = SignaturePad(context)
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(32, 32, 32, 32)
            setBackgroundColor(Color.WHITE)
        }
        root.addView(TextView(context).apply { text = title; textSize = 16f })
        if (message.isNotEmpty()) root.addView(TextView(context).apply { text = message })
        // The height is 480 raw pixels, not dp, so the pad's on-screen size varies with screen
        // density.
        root.addView(pad, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 480))
        val buttons = LinearLayout(context)
        // Width 0 with weight 1 gives each button an equal share of the row.
        fun button(label: String, onClick: () -> Unit) = buttons.addView(TextView(context).apply {
            text = label
            textAlignment = View.TEXT_ALIGNMENT_CENTER
            setPadding(16, 32, 16, 32)
            setOnClickListener { onClick() }
        }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        if (closable) button("닫기") { dismiss() }
        button("지우기") {
            pad.clear()
            onCleared?.invoke()
        }
        button("저장") {
            // An untouched or cleared pad shows a toast and keeps the dialog open.
            if (pad.isEmpty()) {
                ToastUtil.show(context, "서명을 입력해주세요.")
            } else {
                // The millisecond suffix keeps repeated saves apart: the name signature gives
                // signature_<current millis>.png.
                val file = File(context.cacheDir, "${fileName}_${System.currentTimeMillis()}.png")
                // use closes the stream even if compress throws; the quality of 100 does not
                // matter for lossless PNG.
                FileOutputStream(file).use { pad.toBitmap().compress(Bitmap.CompressFormat.PNG, 100, it) }
                // The dialog is dismissed before onSaved runs.
                dismiss()
                onSaved?.invoke(file)
            }
        }
        root.addView(buttons)
        return root
    }

    /** Draws the finger's strokes in black on white. */
    private class SignaturePad(context: Context) : View(context) {
        private val path = Path()
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.BLACK
            style = Paint.Style.STROKE
            strokeWidth = 6f
            strokeCap = Paint.Cap.ROUND
            strokeJoin = Paint.Join.ROUND
        }

        init {
            setBackgroundColor(Color.rgb(0xF4, 0xF4, 0xF4))
        }

        /**
         * True until the first ACTION_DOWN and again after clear.
         */
        fun isEmpty() = path.isEmpty

        fun clear() {
            path.reset()
            invalidate()
        }

        /**
         * coerceAtLeast(1) keeps createBitmap from getting a zero size before layout; the export
         * has a white background, not the pad's grey one.
         */
        fun toBitmap(): Bitmap = Bitmap.createBitmap(width.coerceAtLeast(1), height.coerceAtLeast(1), Bitmap.Config.ARGB_8888).also {
            val canvas = Canvas(it)
            canvas.drawColor(Color.WHITE)
            canvas.drawPath(path, paint)
        }

        override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)
            canvas.drawPath(path, paint)
        }

        @SuppressLint("ClickableViewAccessibility")
        override fun onTouchEvent(event: MotionEvent): Boolean {
            when (event.action) {
                // DOWN starts a new sub-path and MOVE extends it with straight segments; other
                // actions still return true but do not redraw.
                MotionEvent.ACTION_DOWN -> path.moveTo(event.x, event.y)
                MotionEvent.ACTION_MOVE -> path.lineTo(event.x, event.y)
                else -> return true
            }
            invalidate()
            return true
        }
    }
}
