/*
 * Wraps the telecom_selection_search layout. It holds a category list, a telecom list with its
 * keyword field and search button, a selected area with a select-all button and an empty label,
 * and a notice list. The constructor resolves all nine views through require, so either every
 * field is set or construction fails with a NullPointerException naming the missing ID. The
 * binding is used alone through inflate, or through bind for the section included in
 * telecom_selection.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import core.monkeysphone.R;

/** View binding of R.layout.telecom_selection_search, written by hand like the generated ones. */
public final class TelecomSelectionSearchBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView tvTitleCategory;
    @NonNull
    public final RecyclerView rvCategory;
    @NonNull
    public final ImageView btnListSearch;
    @NonNull
    public final AutoCompleteTextView etListSearch;
    @NonNull
    public final RecyclerView rvTelecom;
    @NonNull
    public final TextView tvTitleSelected;
    @NonNull
    public final AppCompatImageView btnSelectedAll;
    @NonNull
    public final TextView emptySelected;
    @NonNull
    public final RecyclerView rvNotice;

    /**
     * The root is cast to LinearLayout first, so a root of another class fails with
     * ClassCastException before any child lookup.
     */
    private TelecomSelectionSearchBinding(@NonNull View root) {
        this.rootView = (LinearLayout) root;
        this.tvTitleCategory = require(root, R.id.tv_title_category);
        this.rvCategory = require(root, R.id.rv_category);
        this.btnListSearch = require(root, R.id.btn_list_search);
        this.etListSearch = require(root, R.id.et_list_search);
        this.rvTelecom = require(root, R.id.rv_telecom);
        this.tvTitleSelected = require(root, R.id.tv_title_selected);
        this.btnSelectedAll = require(root, R.id.btn_selected_all);
        this.emptySelected = require(root, R.id.empty_selected);
        this.rvNotice = require(root, R.id.rv_notice);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TelecomSelectionSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TelecomSelectionSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attaching, when asked for, happens on the
        // next lines.
        View root = inflater.inflate(R.layout.telecom_selection_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TelecomSelectionSearchBinding bind(@NonNull View rootView) {
        // Does no work of its own, since every check runs in the constructor; that lets
        // TelecomSelectionBinding call it directly on the included view.
        return new TelecomSelectionSearchBinding(rootView);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T require(View root, int id) {
        // findViewById searches the root and its descendants and returns null on no match. The
        // null check turns that into a message carrying the resource name, for example one ending
        // in id/rv_notice.
        View view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return (T) view;
    }
}
