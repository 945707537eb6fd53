/*
 * Binds the search-and-filter list layout: a search field with search and close texts, three type
 * tabs (all, 5G, LTE), an empty-state text and the RecyclerView. The constructor does every
 * lookup, so bind and both inflate overloads give callers either all eight views or a
 * NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import core.monkeysphone.R;

/** View binding of R.layout.fragment_valvoria, written by hand like the generated ones. */
public final class FragmentValvoriaBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final EditText etValvoriaSearch;
    @NonNull
    public final TextView tvValvoriaSearch;
    @NonNull
    public final TextView tvValvoriaClose;
    @NonNull
    public final TextView tvValvoriaTypeAll;
    @NonNull
    public final TextView tvValvoriaType5g;
    @NonNull
    public final TextView tvValvoriaTypeLte;
    @NonNull
    public final TextView tvValvoriaEmpty;
    @NonNull
    public final RecyclerView rvValvoria;

    /**
     * The root is cast to LinearLayout before any lookup, so a wrong root type fails with
     * ClassCastException first; the lookups then follow field order.
     */
    private FragmentValvoriaBinding(@NonNull View root) {
        this.rootView = (LinearLayout) root;
        this.etValvoriaSearch = require(root, R.id.et_valvoria_search);
        this.tvValvoriaSearch = require(root, R.id.tv_valvoria_search);
        this.tvValvoriaClose = require(root, R.id.tv_valvoria_close);
        this.tvValvoriaTypeAll = require(root, R.id.tv_valvoria_type_all);
        this.tvValvoriaType5g = require(root, R.id.tv_valvoria_type_5g);
        this.tvValvoriaTypeLte = require(root, R.id.tv_valvoria_type_lte);
        this.tvValvoriaEmpty = require(root, R.id.tv_valvoria_empty);
        this.rvValvoria = require(root, R.id.rv_valvoria);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentValvoriaBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no layout params from one and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentValvoriaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned root is the layout's own; parent must be non-null
        // when attachToParent is true, since addView is called on it.
        View root = inflater.inflate(R.layout.fragment_valvoria, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentValvoriaBinding bind(@NonNull View rootView) {
        return new FragmentValvoriaBinding(rootView);
    }

    /**
     * Each caller's field type fixes T. A view that exists under the id but has another type
     * passes this check and fails with ClassCastException at the assignment. An absent id throws
     * NullPointerException with the resource name.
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
