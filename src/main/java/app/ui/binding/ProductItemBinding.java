/*
 * Maps the product_item layout, a ConstraintLayout root with 25 child views including a
 * RecyclerView and an ImageView, to typed fields. The only entry point is the three-argument
 * inflate, which builds the tree and calls the constructor directly, so there is no way to wrap a
 * view that already exists. The root doubles as the public layoutRoot field and as the value of
 * getRoot().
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

/** View binding of R.layout.product_item, written by hand like the generated ones. */
public final class ProductItemBinding implements ViewBinding {
    /**
     * Public, where the other bindings keep their root in a private field; getRoot() returns this
     * same object.
     */
    @NonNull
    public final ConstraintLayout layoutRoot;
    /**
     * leftAnchor, rightAnchor, tvLabelEnd, tvGongsiStart and tvGongsiEnd are typed as plain View,
     * so callers get only View methods on them without a cast.
     */
    @NonNull
    public final View leftAnchor;
    @NonNull
    public final View rightAnchor;
    @NonNull
    public final View tvLabelEnd;
    @NonNull
    public final TextView tvEventBtn;
    @NonNull
    public final TextView tvPriceReduction;
    @NonNull
    public final TextView tvNewRelease;
    @NonNull
    public final TextView tvAddColor;
    @NonNull
    public final TextView tvPreReservation;
    @NonNull
    public final TextView tvScheduledRelease;
    @NonNull
    public final TextView tvNoticeIncrease;
    @NonNull
    public final TextView tvNoticeDecline;
    @NonNull
    public final TextView tvProductName;
    @NonNull
    public final TextView tvModelName;
    @NonNull
    public final TextView tvStoreInfo;
    @NonNull
    public final TextView tvOriginalPrice;
    @NonNull
    public final View tvGongsiStart;
    @NonNull
    public final View tvGongsiEnd;
    @NonNull
    public final TextView tvGongsi;
    @NonNull
    public final TextView tvGongsiPrice;
    @NonNull
    public final TextView tvMnpPrice;
    @NonNull
    public final TextView tvSeontaegyakjeong;
    @NonNull
    public final TextView tvSeontaegyakjeongPrice;
    @NonNull
    public final TextView tvMonthPrice;
    /**
     * Found as-is; no adapter or layout manager is set on it here.
     */
    @NonNull
    public final RecyclerView rvHashTagItem;
    @NonNull
    public final ImageView btnSelect;

    private ProductItemBinding(@NonNull View root) {
        // Every lookup below is an unchecked findViewById: a missing id leaves that field null
        // instead of throwing, and a view of a different class under an id throws
        // ClassCastException at its assignment.
        this.layoutRoot = (ConstraintLayout) root;
        this.leftAnchor = root.findViewById(R.id.left_anchor);
        this.rightAnchor = root.findViewById(R.id.right_anchor);
        this.tvLabelEnd = root.findViewById(R.id.tv_label_end);
        this.tvEventBtn = root.findViewById(R.id.tv_event_btn);
        this.tvPriceReduction = root.findViewById(R.id.tv_price_reduction);
        this.tvNewRelease = root.findViewById(R.id.tv_new_release);
        this.tvAddColor = root.findViewById(R.id.tv_add_color);
        this.tvPreReservation = root.findViewById(R.id.tv_pre_reservation);
        this.tvScheduledRelease = root.findViewById(R.id.tv_scheduled_release);
        this.tvNoticeIncrease = root.findViewById(R.id.tv_notice_increase);
        this.tvNoticeDecline = root.findViewById(R.id.tv_notice_decline);
        this.tvProductName = root.findViewById(R.id.tv_product_name);
        this.tvModelName = root.findViewById(R.id.tv_model_name);
        this.tvStoreInfo = root.findViewById(R.id.tv_store_info);
        this.tvOriginalPrice = root.findViewById(R.id.tv_original_price);
        this.tvGongsiStart = root.findViewById(R.id.tv_gongsi_start);
        this.tvGongsiEnd = root.findViewById(R.id.tv_gongsi_end);
        this.tvGongsi = root.findViewById(R.id.tv_gongsi);
        this.tvGongsiPrice = root.findViewById(R.id.tv_gongsi_price);
        this.tvMnpPrice = root.findViewById(R.id.tv_mnp_price);
        this.tvSeontaegyakjeong = root.findViewById(R.id.tv_seontaegyakjeong);
        this.tvSeontaegyakjeongPrice = root.findViewById(R.id.tv_seontaegyakjeong_price);
        this.tvMonthPrice = root.findViewById(R.id.tv_month_price);
        this.rvHashTagItem = root.findViewById(R.id.rv_hash_tag_item);
        this.btnSelect = root.findViewById(R.id.btn_select);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return layoutRoot;
    }

    @NonNull
    public static ProductItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the root take layout params from parent;
        // with a null parent the root's own layout_width and layout_height have no container to be
        // applied against.
        View root = inflater.inflate(R.layout.product_item, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, otherwise this call throws
            // NullPointerException.
            parent.addView(root);
        }
        // Constructs directly, not through a bind method, so inflating is the only way to obtain
        // this binding.
        return new ProductItemBinding(root);
    }
}
