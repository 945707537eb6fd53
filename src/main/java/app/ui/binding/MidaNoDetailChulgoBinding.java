/*
 * Binds the six TextViews of the mida_no_detail_chulgo layout under its LinearLayout root. All
 * three entry points end in the private constructor. The one-argument inflate passes a null
 * parent, the three-argument inflate inflates detached and optionally adds the root to the parent,
 * and bind wraps an existing tree. The constructor then resolves each view with require, which
 * throws naming the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import core.monkeysphone.R;

/** View binding of R.layout.mida_no_detail_chulgo: the factory-price row of a change's detail, written by hand like the generated ones. */
public final class MidaNoDetailChulgoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView tvItemMidaNoChangeDetailChulgoDalmelin;
    @NonNull
    public final TextView tvItemMidaNoDetailChulgoBeforePrice;
    @NonNull
    public final TextView tvItemMidaNoDetailChulgoArrow;
    @NonNull
    public final TextView tvItemMidaNoDetailChulgoChangePrice;
    @NonNull
    public final TextView tvItemMidaNoDetailNoticeChulgo;
    @NonNull
    public final TextView tvItemMidaNoDetailChulgoErrorMessage;

    private MidaNoDetailChulgoBinding(@NonNull View root) {
        this.rootView = (LinearLayout) root;
        // The ids do not all share one prefix. This one is
        // tv_item_mida_no_change_detail_chulgo_dalmelin and the notice is
        // tv_item_mida_no_detail_notice_chulgo, so match each field to its id by these lines
        // rather than by pattern.
        this.tvItemMidaNoChangeDetailChulgoDalmelin = require(root, R.id.tv_item_mida_no_change_detail_chulgo_dalmelin);
        this.tvItemMidaNoDetailChulgoBeforePrice = require(root, R.id.tv_item_mida_no_detail_chulgo_before_price);
        this.tvItemMidaNoDetailChulgoArrow = require(root, R.id.tv_item_mida_no_detail_chulgo_arrow);
        this.tvItemMidaNoDetailChulgoChangePrice = require(root, R.id.tv_item_mida_no_detail_chulgo_change_price);
        this.tvItemMidaNoDetailNoticeChulgo = require(root, R.id.tv_item_mida_no_detail_notice_chulgo);
        this.tvItemMidaNoDetailChulgoErrorMessage = require(root, R.id.tv_item_mida_no_detail_chulgo_error_message);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MidaNoDetailChulgoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MidaNoDetailChulgoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build layout params for the root. Attaching is still
        // done separately, so the binding wraps the inflated root.
        View root = inflater.inflate(R.layout.mida_no_detail_chulgo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MidaNoDetailChulgoBinding bind(@NonNull View rootView) {
        return new MidaNoDetailChulgoBinding(rootView);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T require(View root, int id) {
        View view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return (T) view;
    }
}
