/*
 * Acts as a Picasso target that shows a loading dialog while a photo downloads. When the bitmap
 * arrives, it sizes the owning listener's image view to fit it and stores the bitmap in the
 * adapter's cache under the listener's URL. progressDialog is shared by the three callbacks: it is
 * created in onPrepareLoad and dismissed on either load or failure.
 */
package core.monkeysphone;

import app.util.LoadingDialog;
import app.util.StringUtils;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

class BitmapLoadTarget implements Target {
    final ImageLoadLayoutListener listener;
    LoadingDialog progressDialog;

    BitmapLoadTarget(ImageLoadLayoutListener listener){
        this.listener = listener;
    }

    @Override
    public void onBitmapFailed(Exception e, Drawable drawable) {
        e.printStackTrace();
        if(progressDialog!=null){
            progressDialog.dismiss();
        }
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
        int[] targetSize = new int[]{LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT};
        // Only a bitmap wider than the view is rescaled; otherwise the height stays WRAP_CONTENT.
        // Index 1 of the size array is used as the height.
        if(bitmap != null && bitmap.getWidth() > listener.imageView.getWidth()){
            if(bitmap.getWidth() > listener.imageView.getWidth()) {
                targetSize = StringUtils.getScaledSize(listener.adapter.context, bitmap.getWidth(), bitmap.getHeight(), listener.imageView.getWidth());
            }
            // A scaled height over 4000 is recomputed with height and width swapped, so the height
            // is the side limited to 4000. The two entries are then swapped back so that index 1
            // is the height again.
            if(targetSize[1]>4000){
                targetSize = StringUtils.getScaledSize(listener.adapter.context, bitmap.getHeight(), bitmap.getWidth(), 4000);
                int temp = targetSize[0];
                targetSize[0] = targetSize[1];
                targetSize[1] = temp;
            }
        }

        LinearLayout.LayoutParams bitmapLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, targetSize[1]);
        bitmapLayoutParams.gravity = Gravity.CENTER;
        listener.imageView.setLayoutParams(bitmapLayoutParams);
        // The params are also kept in the view's tag, so that a later bind in PhotoListAdapter can
        // reapply them instead of recomputing.
        listener.imageView.setTag(bitmapLayoutParams);

        listener.imageView.setImageBitmap(bitmap);
        // Caching here lets the next bind of a selected row show the bitmap directly without
        // loading it again.
        listener.adapter.bitmapCache.put(listener.url, bitmap);

        if(progressDialog!=null){
            progressDialog.dismiss();
        }
    }

    @Override
    public void onPrepareLoad(Drawable drawable) {
        progressDialog = new LoadingDialog(listener.adapter.context);
        progressDialog.show();
    }

}
