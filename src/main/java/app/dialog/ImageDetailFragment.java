/*
 * Shows one ImageItem in a full-screen dialog: a title bar with a close icon, up to two guide
 * lines and the item's image. ImageDetailBuilder stores the item in the arguments under "data",
 * and onCreate reads it back. onViewCreated lays out the header and fills the texts. It then
 * either collapses the photo view when the item has no image URL or starts a Picasso load sized to
 * the usable width. The load's Target scales the bitmap on a worker thread and posts the result to
 * the main thread, where the PhotoView is sized to the scaled height and given the bitmap.
 */
package app.dialog;

import app.R;
import app.util.StringUtils;

import app.model.ImageItem;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.chrisbanes.photoview.PhotoView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public class ImageDetailFragment extends BaseDialog {
    ImageItem imageData;
    /**
     * Assigned in onViewCreated before resizePhotoView or the Picasso Target can use it; both
     * dereference it without a check.
     */
    PhotoView photoView;

    private void onCloseClick(View v) {
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onViewCreated uses imageData without a null check, so the arguments must carry "data" as
        // ImageDetailBuilder writes it.
        imageData = StringUtils.getExtra(requireArguments(), "data", ImageItem.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_image_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImageView img = requireView().findViewById(R.id.iv_image_detail_close);
        img.setImageResource(R.drawable.btn_popup_close);
        img.setOnClickListener(this::onCloseClick);
        TextView tv = requireView().findViewById(R.id.tv_image_detail_close);
        // INVISIBLE rather than GONE keeps this view in the layout, so it can still anchor the
        // title's LEFT_OF rule below.
        tv.setVisibility(View.INVISIBLE);
        ((View) tv.getParent()).setBackgroundResource(R.drawable.ic_top_bg);
        // From here tv is the title, so the layout params built next belong to the title and not
        // to the close text.
        tv = requireView().findViewById(R.id.tv_image_detail_title);
        tv.setText(imageData.getTitle());
        photoView = requireView().findViewById(R.id.iv_image_detail_photo_view);
        // These are RelativeLayout params, so they only take effect while the title and close icon
        // sit in a RelativeLayout.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        lp.addRule(RelativeLayout.LEFT_OF, R.id.tv_image_detail_close);
        lp.leftMargin = getResources().getDimensionPixelSize(R.dimen.popup_layout_padding);
        tv.setLayoutParams(lp);
        lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        lp.width = getResources().getDimensionPixelSize(R.dimen.image_detail_close_icon_width);
        lp.height = getResources().getDimensionPixelSize(R.dimen.image_detail_close_icon_height);
        lp.rightMargin = 0;
        lp.rightMargin = getResources().getDimensionPixelSize(R.dimen.image_detail_close_icon_margin);
        img.setPadding(getResources().getDimensionPixelSize(R.dimen.layout_margin_small)
                , getResources().getDimensionPixelSize(R.dimen.layout_margin_small)
                , getResources().getDimensionPixelSize(R.dimen.layout_margin_small)
                , getResources().getDimensionPixelSize(R.dimen.layout_margin_small));
        img.setLayoutParams(lp);
        TextView guideText1 = requireView().findViewById(R.id.tv_image_detail_guide_1);
        TextView guideText2 = requireView().findViewById(R.id.tv_image_detail_guide_2);
        guideText1.setText(imageData.getContent());
        guideText2.setText(imageData.getContent2());
        // An empty content string hides its line entirely, so no blank gap is left under the
        // title.
        guideText1.setVisibility(StringUtils.isEmpty(imageData.getContent()) ? View.GONE : View.VISIBLE);
        guideText2.setVisibility(StringUtils.isEmpty(imageData.getContent2()) ? View.GONE : View.VISIBLE);
        // Without a URL the photo view is collapsed to 0 by 0 and hidden, and neither the width is
        // computed nor a load started.
        if (StringUtils.isEmpty(imageData.getImageUrl())) {
            resizePhotoView(null);
            return;
        }
        // Usable width is the screen width less the dialog margin and the popup padding on both
        // sides; for example a 1080 px screen with a 24 px margin and 16 px padding gives 1080 -
        // 48 - 32 = 1000.
        int screenWidth = StringUtils.getScreenWidth(requireDialog().getWindow().getWindowManager())
                - getResources().getDimensionPixelSize(R.dimen.detail_dialog_margin) * 2
                - getResources().getDimensionPixelSize(R.dimen.popup_layout_padding) * 2;
        // Picasso keeps only a weak reference to a Target, so storing it as the view's tag keeps
        // it reachable until the load ends; the tag is read back as the load's target below.
        photoView.setTag(new Target() {
            @Override
            public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {
                int size[] = {bitmap.getWidth(), bitmap.getHeight()};
                if (bitmap.getWidth() > screenWidth)
                    size = StringUtils.getScaledSize(requireContext(), bitmap.getWidth(), bitmap.getHeight(), screenWidth);
                // This check uses the bitmap's own height and, when it passes, replaces any
                // width-based size from the step above, so a very tall image is sized by height
                // alone.
                if (bitmap.getHeight() > 4000) {
                    size = StringUtils.getScaledSize(requireContext(), bitmap.getHeight(), bitmap.getWidth(), 3379);
                    // resized along the height, so swap back to width/height order
                    int swap = size[0];
                    size[0] = size[1];
                    size[1] = swap;
                }
                // size may be reassigned above, so a final copy is what the lambdas capture.
                final int[] updatedSize = size;
                // Scaling runs off the main thread, but views may only be touched on the main
                // looper, hence the post.
                new Thread(() -> {
                    Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, updatedSize[0], updatedSize[1], true);
                    new Handler(Looper.getMainLooper()).post(() -> setImageSize(updatedSize, scaledBitmap));
                }).start();
            }

            private void setImageSize(int[] updatedSize, Bitmap scaledBitmap) {
                // Width fills the parent and height is the scaled height; these params need a
                // LinearLayout parent.
                photoView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, updatedSize[1]));
                photoView.setImageBitmap(scaledBitmap);
            }

            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                e.printStackTrace();
                photoView.setImageDrawable(errorDrawable);
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
                photoView.setImageDrawable(placeHolderDrawable);
            }
        });
        // A target height of 0 makes Picasso keep the aspect ratio, so only the width is fixed to
        // the usable width.
        Picasso.get().load(imageData.getImageUrl())
                .resize(screenWidth, 0)
                .placeholder(R.drawable.default_background)
                .error(R.drawable.ic_error_picture)
                .into((Target) photoView.getTag());
    }

    @Override
    protected int computeWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int computeHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    protected void resizePhotoView(Bitmap bitmap) {
        // A null bitmap gives 0 by 0 params and GONE; otherwise the view fills the width at the
        // bitmap's height. The small top and bottom margins apply in both cases.
        LinearLayout.LayoutParams lp = (bitmap == null ? (new LinearLayout.LayoutParams(0, 0)) : (new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, bitmap.getHeight())));
        lp.bottomMargin = lp.topMargin = requireContext().getResources().getDimensionPixelSize(R.dimen.layout_margin_small);
        photoView.setLayoutParams(lp);
        photoView.setVisibility(bitmap == null ? View.GONE : View.VISIBLE);
    }

    /**
     * Builds the fragment with its ImageItem as a Parcelable argument under the key onCreate
     * reads.
     */
    public static class ImageDetailBuilder {
        ImageItem imageData;

        public ImageDetailBuilder(ImageItem imageItem) {
            imageData = imageItem;
        }

        public ImageDetailFragment build() {
            Bundle b = new Bundle();
            b.putParcelable("data", imageData);
            ImageDetailFragment f = new ImageDetailFragment();
            f.setArguments(b);
            return f;
        }
    }
}
