/*
 * Binds item_price_change: a ConstraintLayout root with two carrier images and eight text views
 * for model, prices, counts and notices. The constructor resolves each field in order through
 * require, which throws a NullPointerException naming the first id it cannot find. inflate hands
 * its inflated root to bind, and bind only calls the constructor, so every path returns either a
 * complete binding or an exception.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import core.monkeysphone.R;

/** View binding of R.layout.item_price_change, written by hand like the generated ones. */
public final class ItemPriceChangeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Field names leave out the price_change part of their ids, for example ivTel comes from
     * iv_price_change_tel and tvGongsiPrice from tv_price_change_gongsi.
     */
    @NonNull
    public final ImageView ivTel;
    @NonNull
    public final ImageView ivSubTel;
    @NonNull
    public final TextView tvModel;
    @NonNull
    public final TextView tvModelNum;
    @NonNull
    public final TextView tvDalmelin;
    @NonNull
    public final TextView tvGongsiPrice;
    @NonNull
    public final TextView tvChangeNum;
    @NonNull
    public final TextView tvChulgoPrice;
    @NonNull
    public final TextView tvChulgoNotice;
    @NonNull
    public final TextView tvGongsiNotice;

    private ItemPriceChangeBinding(@NonNull View root) {
        // The root is cast first, so a root that is not a ConstraintLayout throws
        // ClassCastException before any child lookup runs.
        this.rootView = (ConstraintLayout) root;
        this.ivTel = require(root, R.id.iv_price_change_tel);
        this.ivSubTel = require(root, R.id.iv_price_change_sub_tel);
        this.tvModel = require(root, R.id.tv_price_change_model);
        this.tvModelNum = require(root, R.id.tv_price_change_model_num);
        this.tvDalmelin = require(root, R.id.tv_price_change_dalmelin);
        this.tvGongsiPrice = require(root, R.id.tv_price_change_gongsi);
        // tvChangeNum is read from tv_price_change_num, so the field name and the id do not follow
        // the same pattern here.
        this.tvChangeNum = require(root, R.id.tv_price_change_num);
        this.tvChulgoPrice = require(root, R.id.tv_price_change_chulgo);
        this.tvChulgoNotice = require(root, R.id.tv_price_change_chulgo_notice);
        this.tvGongsiNotice = require(root, R.id.tv_price_change_gongsi_notice);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPriceChangeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPriceChangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // If attachToParent is true, parent must be non-null, because addView is called on it.
        View root = inflater.inflate(R.layout.item_price_change, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPriceChangeBinding bind(@NonNull View rootView) {
        return new ItemPriceChangeBinding(rootView);
    }

    /**
     * Generic erasure means this cast checks nothing at runtime; a view of the wrong class throws
     * ClassCastException at the constructor assignment that receives it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends View> T require(View root, int id) {
        // findViewById searches root and all its descendants, root included, unlike
        // ViewBindings.findChildViewById.
        View view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return (T) view;
    }
}
