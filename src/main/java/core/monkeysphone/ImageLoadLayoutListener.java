/*
 * Waits for an image view's first layout, so that its width is known, then starts a Picasso
 * download of the URL sized to that width, delivered through a BitmapLoadTarget.
 */
package core.monkeysphone;

import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

class ImageLoadLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final PhotoListAdapter adapter;
    final ImageView imageView;
    final String url;

    ImageLoadLayoutListener(PhotoListAdapter adapter,ImageView imageView, String url){
        this.adapter = adapter;
        this.imageView = imageView;
        this.url = url;
    }

    @Override
    public void onGlobalLayout() {
        // Removed at once so the load starts only on the first layout pass.
        imageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

        // The width is at least 1000, so a 720-wide view still loads at 1000. Height 0 in resize
        // keeps the aspect ratio.
        int width = Math.max(1000, imageView.getWidth());

        final Target target = new BitmapLoadTarget(this);
        // Keeping the target in the view's tag holds a strong reference to it, since Picasso keeps
        // targets only weakly.
        imageView.setTag(target);
        Picasso.get()
                .load(url)
                .resize(width, 0)

                .placeholder(R.drawable.image_placeholder)
                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                .error(R.drawable.no_image)
                .into((Target)imageView.getTag());
    }
}
