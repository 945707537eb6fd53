/*
 * Binds the FAQ row layout, whose root is itself the TextView, so getRoot and text return the same
 * view; inflate is the only way to get a binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import core.monkeysphone.R;

/**
 * Binding of item_faq: one FAQ row, its text a question or an answer.
 */
public final class FaqItemBinding implements ViewBinding {
    private final TextView rootView;
    public final TextView text;

    private FaqItemBinding(TextView rootView) {
        this.rootView = rootView;
        this.text = rootView;
    }

    @NonNull
    @Override
    public TextView getRoot() {
        return rootView;
    }

    public static FaqItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The cast needs item_faq's root element to be a TextView; parent only supplies layout
        // params here and must be non-null when attachToParent is true.
        TextView root = (TextView) inflater.inflate(R.layout.item_faq, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FaqItemBinding(root);
    }
}
