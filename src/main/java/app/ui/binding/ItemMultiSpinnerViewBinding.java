/*
 * Wraps item_multi_spinner_view's LinearLayout root and its title TextView. inflate inflates the
 * layout, attaches it only on request, and builds the binding directly, with no separate bind
 * step. The title is found with findViewById and is not checked.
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

/**
 * Binding of item_multi_spinner_view: the closed multi-select spinner with its label.
 */
public final class ItemMultiSpinnerViewBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView title;

    private ItemMultiSpinnerViewBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // If the layout has no R.id.title, title is null, because no lookup here throws.
        this.title = rootView.findViewById(R.id.title);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemMultiSpinnerViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_multi_spinner_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The cast requires a LinearLayout root, and parent must be non-null when attachToParent
        // is true.
        return new ItemMultiSpinnerViewBinding((LinearLayout) root);
    }
}
