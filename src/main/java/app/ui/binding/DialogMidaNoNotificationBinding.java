/*
 * Binds dialog_mida_no_notification under a ConstraintLayout root. Its views are a close image,
 * title and notice texts, a LinearLayout notice group, a greeting with an image, the
 * contentInclude header binding, a load-or-empty text and a RecyclerView. The private constructor
 * resolves all twelve fields with require in declaration order and stops at the first absent id
 * with a NullPointerException naming it. Both inflate overloads and bind lead to that constructor,
 * so each returned binding has every field non-null.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import core.monkeysphone.R;

/** View binding of R.layout.dialog_mida_no_notification, written by hand like the generated ones. */
public final class DialogMidaNoNotificationBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView ivMidaNoNotificationClose;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView tvMidaNoNotificationTitle;
    @NonNull
    public final TextView tvSupprtPriceNotificationImportantNotice;
    @NonNull
    public final LinearLayout llMidaNoNotificationNormalGuideNotice;
    @NonNull
    public final TextView tvMidaNoNotificationNormalNotice;
    @NonNull
    public final TextView tvMidaNoNotificationGuideNotice;
    @NonNull
    public final TextView tvMidaNoNotificationGreeting;
    @NonNull
    public final ImageView ivMidaNoNotificaitonMonkey;
    @NonNull
    public final MidaNoHeaderBinding contentInclude;
    @NonNull
    public final TextView tvMidaNoNotificationLoadOrEmpty;
    @NonNull
    public final RecyclerView recyclerView;

    private DialogMidaNoNotificationBinding(@NonNull View root) {
        // The root is cast first, so a root of the wrong class throws a ClassCastException before
        // any child is looked up.
        this.rootView = (ConstraintLayout) root;
        this.ivMidaNoNotificationClose = require(root, R.id.iv_mida_no_notification_close);
        this.titleText = require(root, R.id.title_text);
        this.tvMidaNoNotificationTitle = require(root, R.id.tv_mida_no_notification_title);
        this.tvSupprtPriceNotificationImportantNotice = require(root, R.id.tv_supprt_price_notification_important_notice);
        this.llMidaNoNotificationNormalGuideNotice = require(root, R.id.ll_mida_no_notification_normal_guide_notice);
        this.tvMidaNoNotificationNormalNotice = require(root, R.id.tv_mida_no_notification_normal_notice);
        this.tvMidaNoNotificationGuideNotice = require(root, R.id.tv_mida_no_notification_guide_notice);
        this.tvMidaNoNotificationGreeting = require(root, R.id.tv_mida_no_notification_greeting);
        this.ivMidaNoNotificaitonMonkey = require(root, R.id.iv_mida_no_notificaiton_monkey);
        // The included root is required under this layout before MidaNoHeaderBinding.bind receives
        // it. If the include is missing, the error names content_include.
        this.contentInclude = MidaNoHeaderBinding.bind(require(root, R.id.content_include));
        this.tvMidaNoNotificationLoadOrEmpty = require(root, R.id.tv_mida_no_notification_load_or_empty);
        // This is the last lookup, so every view above must already exist for the RecyclerView to
        // be reached and checked.
        this.recyclerView = require(root, R.id.recycler_view);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogMidaNoNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout attributes produce no layout params, and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogMidaNoNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_mida_no_notification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogMidaNoNotificationBinding bind(@NonNull View rootView) {
        return new DialogMidaNoNotificationBinding(rootView);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T require(View root, int id) {
        // findViewById checks root itself and then its descendants and returns the first match. If
        // an id appears twice, for example inside an include, the first one found in traversal is
        // bound.
        View view = root.findViewById(id);
        if (view == null) {
            // getResourceName gives the id in package:type/entry form. For an id unknown to these
            // resources it throws Resources.NotFoundException instead.
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return (T) view;
    }
}
