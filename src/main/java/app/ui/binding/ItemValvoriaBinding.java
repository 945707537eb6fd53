/*
 * Gives typed access to the five TextViews of the item_valvoria layout. Inflate builds the tree
 * and defers to bind, and bind only calls the constructor. The constructor does all lookups
 * through require in the order the fields are declared, and keeps the root as a LinearLayout.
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

/** View binding of R.layout.item_valvoria, written by hand like the generated ones. */
public final class ItemValvoriaBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView tvValvoriaName;
    @NonNull
    public final TextView tvValvoriaModel;
    @NonNull
    public final TextView tvValvoriaPrice;
    @NonNull
    public final TextView tvValvoriaCompare;
    @NonNull
    public final TextView tvValvoriaEvent;

    private ItemValvoriaBinding(@NonNull View root) {
        this.rootView = (LinearLayout) root;
        // Lookups stop at the first absent id: a tree missing tv_valvoria_model throws naming that
        // id, and price, compare and event are never searched.
        this.tvValvoriaName = require(root, R.id.tv_valvoria_name);
        this.tvValvoriaModel = require(root, R.id.tv_valvoria_model);
        this.tvValvoriaPrice = require(root, R.id.tv_valvoria_price);
        this.tvValvoriaCompare = require(root, R.id.tv_valvoria_compare);
        this.tvValvoriaEvent = require(root, R.id.tv_valvoria_event);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemValvoriaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true needs a non-null parent. The tree is inflated detached and then added
     * with addView, so bind sees the new root rather than the parent.
     */
    @NonNull
    public static ItemValvoriaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_valvoria, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemValvoriaBinding bind(@NonNull View rootView) {
        return new ItemValvoriaBinding(rootView);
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
