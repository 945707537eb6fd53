/*
 * Wraps one row of item_multi_spinner_dropdown_view: a LinearLayout root, a check image and a
 * title text. There is no bind method; inflate inflates the layout and passes the root straight to
 * the constructor, which looks up both children with findViewById and does no null check.
 * itemContainer and rootView refer to the same object.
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
import androidx.viewbinding.ViewBinding;

import core.monkeysphone.R;

/**
 * Binding of item_multi_spinner_dropdown_view: one checkable row of a multi-select spinner.
 */
public final class ItemMultiSpinnerDropdownViewBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final LinearLayout itemContainer;
    public final ImageView itemCheck;
    public final TextView itemTitle;

    private ItemMultiSpinnerDropdownViewBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // itemContainer is the root itself, not a separate child, so changes made through it also
        // apply to getRoot().
        this.itemContainer = rootView;
        // There is no missing-view check here: if the layout lacks item_check or item_title, the
        // matching field is set to null.
        this.itemCheck = rootView.findViewById(R.id.item_check);
        this.itemTitle = rootView.findViewById(R.id.item_title);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemMultiSpinnerDropdownViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                              boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_multi_spinner_dropdown_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The root must be a LinearLayout, or the cast throws ClassCastException. A true
        // attachToParent requires a non-null parent.
        return new ItemMultiSpinnerDropdownViewBinding((LinearLayout) root);
    }
}
