/*
 * Binds the spec block of the compare layout: a ConstraintLayout root with eight spec TextViews, a
 * Guideline and an action TextView. The block can be inflated on its own or, as
 * MidaNoCompareBinding does, bound to an included container. Both routes reach the constructor,
 * which casts the root and resolves each view with require, stopping at the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import core.monkeysphone.R;

/** View binding of R.layout.mida_no_compare_spec: the spec lines of the compared device, written by hand like the generated ones. */
public final class MidaNoCompareSpecBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView tvSpecDisplay;
    @NonNull
    public final TextView tvSpecProcessor;
    @NonNull
    public final TextView tvSpecMemory;
    @NonNull
    public final TextView tvSpecCamera;
    @NonNull
    public final TextView tvSpecBattery;
    @NonNull
    public final TextView tvSpecWeight;
    @NonNull
    public final TextView tvSpecStorage;
    @NonNull
    public final TextView tvSpecSize;
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final TextView btnSpecAction;

    private MidaNoCompareSpecBinding(@NonNull View root) {
        // The root must be a ConstraintLayout; an include whose root is another layout type fails
        // here with ClassCastException before any spec id is checked.
        this.rootView = (ConstraintLayout) root;
        this.tvSpecDisplay = require(root, R.id.tv_spec_display);
        this.tvSpecProcessor = require(root, R.id.tv_spec_processor);
        this.tvSpecMemory = require(root, R.id.tv_spec_memory);
        this.tvSpecCamera = require(root, R.id.tv_spec_camera);
        this.tvSpecBattery = require(root, R.id.tv_spec_battery);
        this.tvSpecWeight = require(root, R.id.tv_spec_weight);
        this.tvSpecStorage = require(root, R.id.tv_spec_storage);
        this.tvSpecSize = require(root, R.id.tv_spec_size);
        // The Guideline is bound like any other view. Because of the cast inside require, a view
        // with this id that is not a Guideline throws ClassCastException on assignment.
        this.guideline = require(root, R.id.guideline);
        this.btnSpecAction = require(root, R.id.btn_spec_action);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MidaNoCompareSpecBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MidaNoCompareSpecBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true requires a non-null parent, since addView is called on it.
        View root = inflater.inflate(R.layout.mida_no_compare_spec, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MidaNoCompareSpecBinding bind(@NonNull View rootView) {
        return new MidaNoCompareSpecBinding(rootView);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T require(View root, int id) {
        // Searches root first, then its descendants, and returns the first view whose id matches.
        View view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return (T) view;
    }
}
