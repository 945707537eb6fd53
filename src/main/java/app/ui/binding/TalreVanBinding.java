/*
 * Gives typed access to the talre_van layout: a root FrameLayout, another FrameLayout, four
 * TextViews and a RecyclerView. The inflate overloads build the tree and call bind, whose
 * constructor resolves the six children one by one through require and stops with a
 * NullPointerException at the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import core.monkeysphone.R;

/** View binding of R.layout.talre_van, written by hand like the generated ones. */
public final class TalreVanBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final FrameLayout flTouch;
    @NonNull
    public final TextView tvTalreVanDetailText;
    @NonNull
    public final TextView tvTalreVanSimple;
    @NonNull
    public final TextView tvTalreVanDetail;
    @NonNull
    public final TextView tvTalreVanNothing;
    @NonNull
    public final RecyclerView rvTalreVan;

    private TalreVanBinding(@NonNull View root) {
        // Casting first means a root of any other class fails before any lookups. For example, a
        // missing tv_talre_van_simple stops construction after fl_touch and
        // tv_talre_van_detail_text were found.
        this.rootView = (FrameLayout) root;
        this.flTouch = require(root, R.id.fl_touch);
        this.tvTalreVanDetailText = require(root, R.id.tv_talre_van_detail_text);
        this.tvTalreVanSimple = require(root, R.id.tv_talre_van_simple);
        this.tvTalreVanDetail = require(root, R.id.tv_talre_van_detail);
        this.tvTalreVanNothing = require(root, R.id.tv_talre_van_nothing);
        this.rvTalreVan = require(root, R.id.rv_talre_van);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TalreVanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TalreVanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only lends layout params here. The view is added afterwards so bind gets the
        // layout root, and a null parent with attachToParent true throws at addView.
        View root = inflater.inflate(R.layout.talre_van, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TalreVanBinding bind(@NonNull View rootView) {
        return new TalreVanBinding(rootView);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T require(View root, int id) {
        View view = root.findViewById(id);
        if (view == null) {
            // getResourceName supplies the readable id name for the message.
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return (T) view;
    }
}
