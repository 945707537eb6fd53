/*
 * Holds typed references to the header title, the previous-button group and its image, the monkey
 * image and the link text of the support-price change screen. Both inflate overloads inflate the
 * layout unattached, add it to the parent only when asked, and end in bind. The constructor looks
 * up each view through require. A missing view stops construction with an exception naming its
 * resource, so a binding that exists holds all five views.
 */
package sjw.core.monkeysphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import core.monkeysphone.R;

/** View binding of R.layout.activity_support_price_change, written by hand like the generated ones. */
public final class ActivitySupportPriceChangeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView headerTitle;
    @NonNull
    public final LinearLayout groupMidaNoChangePrev;
    @NonNull
    public final ImageView ivMidaNoChangePrev;
    @NonNull
    public final ImageView ivMidaNoChangeMonkey;
    @NonNull
    public final TextView tvMidaNoChangeNavigateToGijun;

    private ActivitySupportPriceChangeBinding(@NonNull View root) {
        // The layout's root must be a LinearLayout; any other root makes this cast throw a
        // ClassCastException.
        this.rootView = (LinearLayout) root;
        this.headerTitle = require(root, R.id.header_title);
        this.groupMidaNoChangePrev = require(root, R.id.group_mida_no_change_prev);
        this.ivMidaNoChangePrev = require(root, R.id.iv_mida_no_change_prev);
        this.ivMidaNoChangeMonkey = require(root, R.id.iv_mida_no_change_monkey);
        this.tvMidaNoChangeNavigateToGijun = require(root, R.id.tv_mida_no_change_navigate_to_gijun);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySupportPriceChangeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySupportPriceChangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false still applies the parent's layout params to the root.
        // Attaching is then left to the attachToParent flag.
        View root = inflater.inflate(R.layout.activity_support_price_change, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySupportPriceChangeBinding bind(@NonNull View rootView) {
        return new ActivitySupportPriceChangeBinding(rootView);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T require(View root, int id) {
        // findViewById searches root and all its descendants, so the id may sit at any depth below
        // root.
        View view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return (T) view;
    }
}
