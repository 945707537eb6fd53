/*
 * Binds item_mida_no_detail: a ConstraintLayout root, three guidelines and four text views. All
 * lookups happen in the constructor through require, each assigning a field in declaration order.
 * The first id that cannot be found throws a NullPointerException with its resource name, so no
 * instance ever escapes with a null field. inflate and bind both simply lead to that constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import core.monkeysphone.R;

/** View binding of R.layout.item_mida_no_detail: one plan's row of a change's detail, written by hand like the generated ones. */
public final class ItemMidaNoDetailBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final Guideline guideline1;
    @NonNull
    public final Guideline guideline2;
    @NonNull
    public final Guideline guideline3;
    @NonNull
    public final AppCompatTextView tvItemMidaNoDetailDalmelin;
    @NonNull
    public final AppCompatTextView tvItemMidaNoDetailNoticeGongsi;
    @NonNull
    public final TextView tvItemMidaNoDetailGongsiPrice;
    @NonNull
    public final AppCompatTextView tvItemMidaNoDetailMnpPrice;

    /**
     * The root is cast before any child lookup, so a root that is not a ConstraintLayout fails
     * with ClassCastException before any missing-view check runs.
     */
    private ItemMidaNoDetailBinding(@NonNull View root) {
        this.rootView = (ConstraintLayout) root;
        // The guidelines are required as well, so a layout without any one of them makes bind
        // throw, even though the guidelines are only layout helpers.
        this.guideline1 = require(root, R.id.guideline_1);
        this.guideline2 = require(root, R.id.guideline_2);
        this.guideline3 = require(root, R.id.guideline_3);
        this.tvItemMidaNoDetailDalmelin = require(root, R.id.tv_item_mida_no_detail_dalmelin);
        this.tvItemMidaNoDetailNoticeGongsi = require(root, R.id.tv_item_mida_no_detail_notice_gongsi);
        this.tvItemMidaNoDetailGongsiPrice = require(root, R.id.tv_item_mida_no_detail_gongsi_price);
        this.tvItemMidaNoDetailMnpPrice = require(root, R.id.tv_item_mida_no_detail_mnp_price);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMidaNoDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMidaNoDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true requires a non-null parent, since addView is called on it.
        View root = inflater.inflate(R.layout.item_mida_no_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMidaNoDetailBinding bind(@NonNull View rootView) {
        return new ItemMidaNoDetailBinding(rootView);
    }

    /**
     * The cast to T is erased at runtime, so a view of the wrong class surfaces as
     * ClassCastException at the constructor's field assignment, not here.
     */
    @SuppressWarnings("unchecked")
    private static <T extends View> T require(View root, int id) {
        // Unlike ViewBindings.findChildViewById, root.findViewById also tests root itself, so the
        // root's own id could match.
        View view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return (T) view;
    }
}
