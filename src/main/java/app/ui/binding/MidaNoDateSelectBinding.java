/*
 * Gives typed access to the mida_no_date_select layout: a LinearLayout root and three TextViews
 * for start date, end date and date choice. Inflate hands the new tree to bind, and bind hands it
 * to the private constructor. The constructor resolves the three views through require in that
 * order.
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

/** View binding of R.layout.mida_no_date_select: the start and end days of the settings, written by hand like the generated ones. */
public final class MidaNoDateSelectBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView tvMidaNoStartDate;
    @NonNull
    public final TextView tvMidaNoEndDate;
    @NonNull
    public final TextView tvMidaNoDateChoice;

    private MidaNoDateSelectBinding(@NonNull View root) {
        this.rootView = (LinearLayout) root;
        // If the tree lacks both tv_mida_no_start_date and tv_mida_no_date_choice, the exception
        // names the start date, the first one looked up.
        this.tvMidaNoStartDate = require(root, R.id.tv_mida_no_start_date);
        this.tvMidaNoEndDate = require(root, R.id.tv_mida_no_end_date);
        this.tvMidaNoDateChoice = require(root, R.id.tv_mida_no_date_choice);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MidaNoDateSelectBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment, so the returned root stands alone until
        // a caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MidaNoDateSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.mida_no_date_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MidaNoDateSelectBinding bind(@NonNull View rootView) {
        return new MidaNoDateSelectBinding(rootView);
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
