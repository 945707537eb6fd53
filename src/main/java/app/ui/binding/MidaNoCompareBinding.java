/*
 * Exposes the views of the mida_no_compare layout, including a nested spec block. The constructor
 * is reached either from inflate through bind or from bind directly. It casts the root to
 * LinearLayout and resolves its eleven views with require in declaration order. It hands the spec
 * container to MidaNoCompareSpecBinding.bind, so the spec lines come out as a typed sub-binding.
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
import androidx.viewbinding.ViewBinding;
import core.monkeysphone.R;

/** View binding of R.layout.mida_no_compare: the compared device beside a change's detail, written by hand like the generated ones. */
public final class MidaNoCompareBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView ivCompareImg;
    @NonNull
    public final ImageView ivCompareEmpty;
    @NonNull
    public final TextView tvCompareColorname;
    @NonNull
    public final LinearLayout llCompareThumb;
    @NonNull
    public final TextView tvCompareName;
    @NonNull
    public final TextView tvCompareInfo;
    /**
     * Holds the nested binding rather than the raw container view; the container itself is
     * reachable through layoutCompareSpec.getRoot().
     */
    @NonNull
    public final MidaNoCompareSpecBinding layoutCompareSpec;
    @NonNull
    public final TextView tvCompareSummary;
    @NonNull
    public final TextView tvCompareRemark;
    @NonNull
    public final TextView btnCompareDetail;
    @NonNull
    public final TextView btnCompareResetItem;
    @NonNull
    public final TextView btnCompareMore;

    private MidaNoCompareBinding(@NonNull View root) {
        this.rootView = (LinearLayout) root;
        this.ivCompareImg = require(root, R.id.iv_compare_img);
        this.ivCompareEmpty = require(root, R.id.iv_compare_empty);
        this.tvCompareColorname = require(root, R.id.tv_compare_colorname);
        this.llCompareThumb = require(root, R.id.ll_compare_thumb);
        this.tvCompareName = require(root, R.id.tv_compare_name);
        this.tvCompareInfo = require(root, R.id.tv_compare_info);
        // Here require's type is inferred as View. The nested bind then casts it to
        // ConstraintLayout and checks the ten spec ids. A missing spec line therefore throws from
        // MidaNoCompareSpecBinding with that line's id, after the six views above were already
        // found.
        this.layoutCompareSpec = MidaNoCompareSpecBinding.bind(require(root, R.id.layout_compare_spec));
        this.tvCompareSummary = require(root, R.id.tv_compare_summary);
        this.tvCompareRemark = require(root, R.id.tv_compare_remark);
        this.btnCompareDetail = require(root, R.id.btn_compare_detail);
        this.btnCompareResetItem = require(root, R.id.btn_compare_reset_item);
        this.btnCompareMore = require(root, R.id.btn_compare_more);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MidaNoCompareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MidaNoCompareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached and attached by addView, so the binding wraps the new root and not the
        // parent that an attaching inflate would return.
        View root = inflater.inflate(R.layout.mida_no_compare, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MidaNoCompareBinding bind(@NonNull View rootView) {
        return new MidaNoCompareBinding(rootView);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T require(View root, int id) {
        // findViewById checks root itself before its children.
        View view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return (T) view;
    }
}
