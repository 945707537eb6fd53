/*
 * Holds one row's views for PhotoListAdapter and toggles its detail area. The detail container's
 * parent starts hidden, and setChecked shows or hides it together with the check view's selected
 * state.
 */
package core.monkeysphone;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.chrisbanes.photoview.PhotoView;

import java.util.ArrayList;

class PhotoViewHolder extends RecyclerView.ViewHolder {
    TextView nameView;
    TextView firstDetailView;
    TextView secondDetailView;


    PhotoView photoView;

    TextView descriptionView;

    ImageView checkView;
    LinearLayout detailContainer;


    public PhotoViewHolder(View itemView, final ArrayList items) {
        super(itemView);

        nameView = itemView.findViewById(R.id.item_name);

        firstDetailView = itemView.findViewById(R.id.first_detail_tv);
        secondDetailView = itemView.findViewById(R.id.second_detail_tv);


        photoView = itemView.findViewById(R.id.item_img_view);

        descriptionView = itemView.findViewById(R.id.item_desc);

        checkView = itemView.findViewById(R.id.btn_wizsax_click);
        detailContainer = itemView.findViewById(R.id.detail_container);

        nameView.requestFocus();
        // FIT_XY stretches the bitmap to whatever layout params the adapter sets, so the adapter's
        // computed height decides the displayed shape.
        photoView.setScaleType(ImageView.ScaleType.FIT_XY);

        ((View)nameView.getParent()).setClickable(false);
        ((View)nameView.getParent()).setFocusable(false);
        ((View)nameView.getParent()).setFocusableInTouchMode(false);
        (((View)detailContainer.getParent())).setVisibility(View.GONE);

    }

    /**
     * Unchecking hides only the container's parent; once shown, detailContainer itself stays
     * visible.
     */
    public void setChecked(boolean visible){
        if(visible){
            (((View)detailContainer.getParent())).setVisibility(View.VISIBLE);
            detailContainer.setVisibility(View.VISIBLE);
            checkView.setSelected(true);
        } else {
            (((View)detailContainer.getParent())).setVisibility(View.GONE);
            checkView.setSelected(false);

        }
    }
}
