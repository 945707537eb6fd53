/*
 * Binds a bottom-sheet layout of four AppCompatTextView rows and exposes each one as a field. Only
 * the three-argument inflate exists and there is no bind, so the root always comes from this
 * class's own layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import core.monkeysphone.R;

/**
 * Binding of dlg_contact_type_bottom_sheet: one row per contact type that can be chosen.
 */
public final class DlgContactTypeBottomSheetBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final AppCompatTextView tvContactTypePayment;
    public final AppCompatTextView tvContactTypeError;
    public final AppCompatTextView tvContactTypeAsk;
    public final AppCompatTextView tvContactTypeSuggest;

    /**
     * Uses plain findViewById with no null check, so an id absent from the layout leaves its field
     * null instead of throwing; callers get no guarantee that a field is non-null.
     */
    private DlgContactTypeBottomSheetBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.tvContactTypePayment = rootView.findViewById(R.id.tv_contact_type_payment);
        this.tvContactTypeError = rootView.findViewById(R.id.tv_contact_type_error);
        this.tvContactTypeAsk = rootView.findViewById(R.id.tv_contact_type_ask);
        this.tvContactTypeSuggest = rootView.findViewById(R.id.tv_contact_type_suggest);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DlgContactTypeBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dlg_contact_type_bottom_sheet, parent, false);
        // attachToParent true needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // The cast assumes the layout's root is a LinearLayout; any other root type throws
        // ClassCastException here.
        return new DlgContactTypeBottomSheetBinding((LinearLayout) root);
    }
}
