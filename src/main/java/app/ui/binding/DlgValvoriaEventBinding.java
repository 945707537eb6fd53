/*
 * Wraps the inflated event dialog layout: it inflates or accepts a root LinearLayout, looks up the
 * close button, the empty-state text and the RecyclerView once, and keeps them in final fields.
 * Both inflate overloads end in bind, and bind hands the root to the constructor, where every
 * lookup goes through require.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import core.monkeysphone.R;

/** View binding of R.layout.dlg_valvoria_event, written by hand like the generated ones. */
public final class DlgValvoriaEventBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The root is cast to LinearLayout first, so a layout with another root type fails with
     * ClassCastException; the lookups then run in field order, and the first missing id stops
     * construction.
     */
    private DlgValvoriaEventBinding(@NonNull View root) {
        this.rootView = (LinearLayout) root;
        this.closeButton = require(root, R.id.iv_valvoria_event_close);
        this.emptyText = require(root, R.id.tv_valvoria_event_empty);
        this.recyclerView = require(root, R.id.rv_valvoria_event);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DlgValvoriaEventBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DlgValvoriaEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, but the parent still supplies layout params; parent must be
        // non-null when attachToParent is true, because addView is called on it.
        View root = inflater.inflate(R.layout.dlg_valvoria_event, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DlgValvoriaEventBinding bind(@NonNull View rootView) {
        return new DlgValvoriaEventBinding(rootView);
    }

    /**
     * T is fixed by the caller's field type, so a view of the wrong type fails with
     * ClassCastException at the assignment; an absent id throws NullPointerException naming the
     * resource.
     */
    @SuppressWarnings("unchecked")
    private static <T extends View> T require(View root, int id) {
        View view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return (T) view;
    }
}
