/*
 * Finds the call and inquiry buttons once under the row's LinearLayout and keeps them in fields.
 * DrawerBinding creates it through bind with the view found under cs_layout.
 */
package binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import core.monkeysphone.R;

/** Binding of main_drawer_cs, the drawer's customer centre row: call and inquiry. */
public final class DrawerCsBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView callButton;
    public final TextView inquiryButton;

    private DrawerCsBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.callButton = rootView.findViewById(R.id.call_button);
        this.inquiryButton = rootView.findViewById(R.id.inquiry_button);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The cast fails with ClassCastException for any view that is not a LinearLayout.
     */
    public static DrawerCsBinding bind(View rootView) {
        return new DrawerCsBinding((LinearLayout) rootView);
    }
}
