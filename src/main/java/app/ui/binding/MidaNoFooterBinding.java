/*
 * Wraps the mida_no_footer layout, a LinearLayout root holding one notice TextView. Inflate builds
 * the tree and passes it to bind, whose constructor casts the root and looks up the notice through
 * require. A tree without tv_mida_no_footer_notice throws a NullPointerException carrying that
 * id's resource name.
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

/** View binding of R.layout.mida_no_footer: the note under the change-kind chips, written by hand like the generated ones. */
public final class MidaNoFooterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView tvMidaNoFooterNotice;

    private MidaNoFooterBinding(@NonNull View root) {
        this.rootView = (LinearLayout) root;
        this.tvMidaNoFooterNotice = require(root, R.id.tv_mida_no_footer_notice);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MidaNoFooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MidaNoFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is created detached and added with addView only when attachToParent is true,
        // which then needs a non-null parent.
        View root = inflater.inflate(R.layout.mida_no_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MidaNoFooterBinding bind(@NonNull View rootView) {
        return new MidaNoFooterBinding(rootView);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T require(View root, int id) {
        // findViewById checks root first, then its descendants. The cast to T is unchecked, so a
        // type mismatch surfaces at the field assignment.
        View view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return (T) view;
    }
}
