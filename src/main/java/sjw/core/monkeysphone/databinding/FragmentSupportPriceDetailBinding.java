/*
 * Binds the detail screen of a support-price change: two carrier images, a calendar container with
 * its date text, two included sub-layouts, a header, an empty-state text and the RecyclerView.
 * Both inflate overloads inflate unattached, add to the parent only on request, and hand the root
 * to bind. The constructor resolves every view with require. The included layouts are found as
 * plain views and then wrapped by their own bind methods, so their inner views are reached through
 * layoutCompare and layoutChulgo.
 */
package sjw.core.monkeysphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import app.ui.binding.MidaNoCompareBinding;
import app.ui.binding.MidaNoDetailChulgoBinding;
import core.monkeysphone.R;

/** View binding of R.layout.fragment_support_price_detail: the detail of one support-price change, written by hand like the generated ones. */
public final class FragmentSupportPriceDetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView ivMidaNoDetailTel;
    @NonNull
    public final ImageView ivMidaNoDetailSubtel;
    @NonNull
    public final ConstraintLayout clMidaNoDetailCalendarContainer;
    @NonNull
    public final TextView tvMidaNoDetailDate;
    @NonNull
    public final MidaNoCompareBinding layoutCompare;
    @NonNull
    public final MidaNoDetailChulgoBinding layoutChulgo;
    @NonNull
    public final TextView tvMidaNoChangeNumDetailHeader;
    @NonNull
    public final TextView tvMidaNoDetailNothing;
    @NonNull
    public final RecyclerView rvMidaNoDetail;

    private FragmentSupportPriceDetailBinding(@NonNull View root) {
        this.rootView = (LinearLayout) root;
        // Lookups run in field order, so when several views are missing the exception names the
        // earliest one in this sequence.
        this.ivMidaNoDetailTel = require(root, R.id.iv_mida_no_detail_tel);
        this.ivMidaNoDetailSubtel = require(root, R.id.iv_mida_no_detail_subtel);
        this.clMidaNoDetailCalendarContainer = require(root, R.id.cl_mida_no_detail_calendar_container);
        this.tvMidaNoDetailDate = require(root, R.id.tv_mida_no_detail_date);
        // require yields the include's root view, which MidaNoCompareBinding.bind then wraps; a
        // missing include fails here before bind is reached.
        this.layoutCompare = MidaNoCompareBinding.bind(require(root, R.id.layout_compare));
        this.layoutChulgo = MidaNoDetailChulgoBinding.bind(require(root, R.id.layout_chulgo));
        this.tvMidaNoChangeNumDetailHeader = require(root, R.id.tv_mida_no_change_num_detail_header);
        this.tvMidaNoDetailNothing = require(root, R.id.tv_mida_no_detail_nothing);
        this.rvMidaNoDetail = require(root, R.id.rv_mida_no_detail);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSupportPriceDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root gets no parent layout params and is never attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSupportPriceDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_support_price_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSupportPriceDetailBinding bind(@NonNull View rootView) {
        return new FragmentSupportPriceDetailBinding(rootView);
    }

    /**
     * T is erased, so a view of the wrong type is not caught here; it fails with
     * ClassCastException at the field assignment in the constructor.
     */
    @SuppressWarnings("unchecked")
    private static <T extends View> T require(View root, int id) {
        View view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return (T) view;
    }
}
