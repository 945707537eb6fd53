/*
 * Shows a server notice as a full-screen translucent dialog with a title, optional HTML content
 * and an optional image. NoticePopupBuilder parcels the ImageItem under the "data" argument,
 * onCreate reads it back, and onViewCreated binds it to the views. The image is loaded through
 * Picasso at the screen width less the margins. ImageTarget then scales the bitmap again on a
 * worker thread and posts the result to the main thread. The do-not-show-again button stores its
 * choice in a preference and closes the dialog.
 */
package app.dialog

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import app.R
import app.model.ImageItem
import app.ui.binding.DialogNoticePopupBinding
import app.util.PrefUtil
import app.util.StringUtils
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

class NoticePopupDialog : BaseDialog() {
    /**
     * onCreateView returns this binding's root, so the views and ImageTarget all use this one
     * lazily inflated instance.
     */
    val binding: DialogNoticePopupBinding by lazy { DialogNoticePopupBinding.inflate(layoutInflater) }
    lateinit var noticeData: ImageItem

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The "data" argument is required: without an ImageItem under that key the !! throws, so
        // instances should come from NoticePopupBuilder. API 33 and up use the typed getParcelable
        // overload.
        noticeData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) requireArguments().getParcelable(
            "data",
            ImageItem::class.java
        )!!
        else requireArguments().getParcelable("data")!!
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnClose.setOnClickListener { dismiss() }
        // Each tap flips the button's selected state and records it at once: selected stores "N"
        // under serverNoticePopup and unselected stores "Y". The dialog then closes, so a tap both
        // records and dismisses.
        binding.btnDoNotShowAgain.setOnClickListener {
            it.isSelected = !it.isSelected
            PrefUtil.putString(
                mContext,
                "serverNoticePopup",
                if (it.isSelected) "N" else "Y"
            )
            dismiss()
        }
        binding.txtTitle.text = noticeData.title
        if (!noticeData.content.isNullOrEmpty()) {
            // From API 24 the content is parsed with FROM_HTML_MODE_LEGACY. Below that, span color
            // markup is rewritten into font color tags before parsing.
            binding.txtContent.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(
                noticeData.content,
                Html.FROM_HTML_MODE_LEGACY
            ) else Html.fromHtml(
                noticeData.content!!.replace("span style=\"color:", "font color=\"")
                    .replace("/span", "/font")
            )
            binding.txtContent.visibility = View.VISIBLE
        } else binding.txtContent.visibility = View.GONE
        // An empty URL collapses the image view through setNoticeImage(null), which gives it a 0
        // by 0 size and hides it.
        if (StringUtils.isEmpty(noticeData.imageUrl)) setNoticeImage(null) else {
            val window: Window = dialog!!.window!!
            // 화면 너비에서 좌우 여백을 제외한 이미지 너비
            val imageWidth: Int =
                StringUtils.getScreenWidth(window.windowManager) - resources.getDimensionPixelSize(R.dimen.margin_normal) * 2 - resources.getDimensionPixelSize(
                    R.dimen.margin_small
                ) * 2
            // Worked width: on a 1080 px screen with margin_normal 40 px and margin_small 16 px,
            // the width is 1080 - 80 - 32 = 968 px. Picasso resizes to that width, and ImageTarget
            // uses it as the cap for scaling.
            val target: ImageTarget = ImageTarget(imageWidth, this)
            // Picasso keeps its Target only weakly, so holding the target in the view's tag keeps
            // it alive until the bitmap arrives.
            binding.imgNoticeImage.tag = target
            // A height of 0 in resize keeps the aspect ratio. The progress drawable shows while
            // loading and the error drawable on failure, both through ImageTarget's callbacks.
            Picasso.get().load(noticeData.imageUrl).resize(imageWidth, 0).placeholder(
                R.drawable.progress_animation
            ).error(R.drawable.error).into(binding.imgNoticeImage.tag as Target)
        }
    }

    override fun getThemeResId(): Int {
        return android.R.style.Theme_Translucent_NoTitleBar_Fullscreen
    }

    override fun computeWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun computeHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    /**
     * With a bitmap, the image view spans the full width at the bitmap's pixel height. In both
     * cases it gets margin_large above and below.
     */
    private fun setNoticeImage(bitmap: Bitmap?) {
        val params = if (bitmap == null) LinearLayout.LayoutParams(
            0,
            0
        ) else LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, bitmap.height
        )
        params.topMargin =
            requireContext().resources.getDimensionPixelSize(R.dimen.margin_large)
        params.bottomMargin = params.topMargin
        binding.imgNoticeImage.layoutParams = params
        binding.imgNoticeImage.visibility = if (bitmap == null) View.GONE else View.VISIBLE
    }

    /**
     * Puts the ImageItem under "data", the key onCreate requires.
     */
    class NoticePopupBuilder(private val noticeData: ImageItem) {
        fun build(): NoticePopupDialog {
            val bundle: Bundle = Bundle()
            bundle.putParcelable("data", noticeData)
            val instance: NoticePopupDialog = NoticePopupDialog()
            instance.arguments = bundle
            return instance
        }
    }

    class ImageTarget(
        val maxWidth: Int, private val owner: NoticePopupDialog
    ) : Target {

        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
            owner.binding.imgNoticeImage.setImageDrawable(placeHolderDrawable)
        }

        /**
         * Builds the final size as {width, height} and hands the scaling to a worker thread. When
         * the height is over 4000, the size computed from the width is dropped and replaced by the
         * one computed from the height.
         */
        override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom?) {
            // 원본 가로가 지정된 가로보다 길 경우에만 크기 지정(확대는 하지 않음).
            // 세로가 4000을 넘으면 세로 기준으로 크기 지정
            var size: IntArray? = intArrayOf(bitmap.width, bitmap.height)
            if (bitmap.width > maxWidth)  // 크기 조절된 가로,세로 크기. w, h 순서
                size =
                    StringUtils.getScaledSize(owner.context, bitmap.width, bitmap.height, maxWidth)
            if (bitmap.height > 4000) {
                // Height and width go in swapped with a cap of 3379, so the result comes back
                // height first. The swap below turns it into width, height, the same order as the
                // other branch.
                var size2: IntArray? =
                    StringUtils.getScaledSize(owner.context, bitmap.height, bitmap.width, 3379)

                val temp = size2!![0]
                size2[0] = size2[1]
                size2[1] = temp

                size = size2
            }

            val finalSize = size
            // The scaling runs off the main thread. The view changes are posted to the main
            // looper, because views may only be changed there.
            val thread: Thread = Thread(Runnable {
                val scaledBitmap: Bitmap =
                    Bitmap.createScaledBitmap(
                        bitmap,
                        finalSize!![0], finalSize[1], true
                    )
                val handler: android.os.Handler? =
                    android.os.Handler(Looper.getMainLooper())
                handler?.post(Runnable {
                    // The layout height is set to the scaled height, so the view matches the
                    // scaled bitmap and not the original.
                    owner.binding.imgNoticeImage.layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        finalSize[1]
                    )
                    owner.binding.imgNoticeImage.setImageBitmap(scaledBitmap)
                })
            })
            thread.start()
        }

        /**
         * Failure is logged and the errorDrawable passed in is shown.
         */
        override fun onBitmapFailed(e: Exception, errorDrawable: Drawable?) {
            e.printStackTrace()
            owner.binding.imgNoticeImage.setImageDrawable(errorDrawable)
        }
    }
}
