/*
 * Maps the product_summary layout to five typed child views plus its ConstraintLayout root, built
 * only through the three-argument inflate.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import core.monkeysphone.R;

/** View binding of R.layout.product_summary, written by hand like the generated ones. */
public final class ProductSummaryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvSubtitle;
    @NonNull
    public final ImageView btnSelect;
    @NonNull
    public final TextView tvEventBtn;
    @NonNull
    public final RecyclerView rvHashTagItem;

    private ProductSummaryBinding(@NonNull View root) {
        // The root is cast, so a layout whose root is not a ConstraintLayout throws
        // ClassCastException here.
        this.rootView = (ConstraintLayout) root;
        // Lookups are unchecked findViewById calls and an absent id leaves its field null;
        // btn_select, tv_event_btn and rv_hash_tag_item are also looked up by ProductItemBinding,
        // but each binding searches only its own tree.
        this.tvTitle = root.findViewById(R.id.tv_title);
        this.tvSubtitle = root.findViewById(R.id.tv_subtitle);
        this.btnSelect = root.findViewById(R.id.btn_select);
        this.tvEventBtn = root.findViewById(R.id.tv_event_btn);
        this.rvHashTagItem = root.findViewById(R.id.rv_hash_tag_item);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProductSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.product_summary, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // There is no bind method, so a tree from inflate is the only thing this binding can wrap.
        return new ProductSummaryBinding(root);
    }
}
