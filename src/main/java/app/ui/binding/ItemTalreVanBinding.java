/*
 * Binds the three TextViews of the item_talre_van layout to final fields. Every path, inflate or
 * bind, ends in the private constructor, which casts the root to LinearLayout first and then
 * resolves the views through require. As a result, any binding that exists holds a non-null view
 * in each field.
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

/** View binding of R.layout.item_talre_van, written by hand like the generated ones. */
public final class ItemTalreVanBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView tvTalreVanDate;
    @NonNull
    public final TextView tvTalreVanName;
    @NonNull
    public final TextView tvTalreVanPrice;

    private ItemTalreVanBinding(@NonNull View root) {
        // The cast comes before any lookup, so a root of another type fails with
        // ClassCastException before any id is checked.
        this.rootView = (LinearLayout) root;
        this.tvTalreVanDate = require(root, R.id.tv_talre_van_date);
        this.tvTalreVanName = require(root, R.id.tv_talre_van_name);
        this.tvTalreVanPrice = require(root, R.id.tv_talre_van_price);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTalreVanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTalreVanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_talre_van, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTalreVanBinding bind(@NonNull View rootView) {
        return new ItemTalreVanBinding(rootView);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T require(View root, int id) {
        // View.findViewById matches root itself first, then its descendants. The unchecked cast
        // only takes effect at the assigning field, where a view of the wrong class throws
        // ClassCastException.
        View view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return (T) view;
    }
}
