/*
 * Wraps the inflated mida_no_header layout in a binding object: inflate builds the view tree, bind
 * wraps a tree that already exists, and both end in the private constructor. The constructor casts
 * the root and resolves the one child TextView through require, so a root that is not a
 * ConstraintLayout, or a missing detail text view, fails when the binding is built rather than
 * later when a field is read.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import core.monkeysphone.R;

/** View binding of R.layout.mida_no_header, written by hand like the generated ones. */
public final class MidaNoHeaderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout headerBackground;
    @NonNull
    public final TextView tvMidaNoHeaderCategoryDetail;

    private MidaNoHeaderBinding(@NonNull View root) {
        this.rootView = (ConstraintLayout) root;
        // headerBackground is not looked up; it is the root itself, so this field and getRoot()
        // return the same ConstraintLayout object.
        this.headerBackground = (ConstraintLayout) root;
        this.tvMidaNoHeaderCategoryDetail = require(root, R.id.tv_mida_no_header_category_detail);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MidaNoHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MidaNoHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.mida_no_header, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true; the one-argument inflate passes
            // false, so it never reaches this call.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MidaNoHeaderBinding bind(@NonNull View rootView) {
        return new MidaNoHeaderBinding(rootView);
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
