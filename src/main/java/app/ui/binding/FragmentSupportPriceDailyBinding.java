/*
 * Binds the daily support-price layout: previous and next arrows around a date text, an included
 * header wrapped in its own binding, an empty-state text and the list. All lookups happen in the
 * constructor through require, so bind and both inflate overloads either return a complete binding
 * or throw.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import core.monkeysphone.R;

/** View binding of R.layout.fragment_support_price_daily, written by hand like the generated ones. */
public final class FragmentSupportPriceDailyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView ivDailyPrev;
    @NonNull
    public final TextView tvDailyDate;
    @NonNull
    public final ImageView ivDailyNext;
    @NonNull
    public final MidaNoHeaderBinding headerInclude;
    @NonNull
    public final TextView tvDailyEmpty;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Lookups run in declaration order, and the first missing id throws. The header include is
     * found as a plain view and then passed to MidaNoHeaderBinding.bind, so that nested binding is
     * built from the included layout's root.
     */
    private FragmentSupportPriceDailyBinding(@NonNull View root) {
        this.rootView = (LinearLayout) root;
        this.ivDailyPrev = require(root, R.id.iv_support_price_daily_prev);
        this.tvDailyDate = require(root, R.id.tv_support_price_daily_date);
        this.ivDailyNext = require(root, R.id.iv_support_price_daily_next);
        this.headerInclude = MidaNoHeaderBinding.bind(require(root, R.id.header_include));
        this.tvDailyEmpty = require(root, R.id.tv_support_price_daily_empty);
        this.recyclerView = require(root, R.id.rv_support_price_daily);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSupportPriceDailyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSupportPriceDailyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; addView needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_support_price_daily, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSupportPriceDailyBinding bind(@NonNull View rootView) {
        return new FragmentSupportPriceDailyBinding(rootView);
    }

    /**
     * findViewById also matches the root itself, not just its children. Because of the unchecked
     * cast, a view of the wrong type fails with ClassCastException where the result is assigned,
     * not inside this method.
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
