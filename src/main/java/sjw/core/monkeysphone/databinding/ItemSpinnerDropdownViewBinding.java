/*
 * Wraps one dropdown row of a spinner, exposing its root LinearLayout and the text view that shows
 * the entry. inflate never attaches during inflation; it adds the row to the parent only when
 * attachToParent is true. The text lookup is unchecked, so a layout without message_text leaves
 * messageText null.
 */
package sjw.core.monkeysphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import core.monkeysphone.R;

/**
 * Binding of item_spinner_dropdown_view: one row of a spinner's dropdown with its text.
 */
public final class ItemSpinnerDropdownViewBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView messageText;

    private ItemSpinnerDropdownViewBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.messageText = rootView.findViewById(R.id.message_text);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemSpinnerDropdownViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_spinner_dropdown_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The cast fails with ClassCastException if the row layout's root is not a LinearLayout.
        return new ItemSpinnerDropdownViewBinding((LinearLayout) root);
    }
}
