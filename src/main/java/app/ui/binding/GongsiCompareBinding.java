/*
 * Binds the comparison dialog for the public subsidy and the selective agreement: a close icon,
 * two tappable containers, title and discount texts, and two price-row includes, each wrapped in
 * ItemDetailBinding. inflate is the only entry point; it inflates the layout, and the constructor
 * looks up every view from the root in one pass.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import core.monkeysphone.R;

/**
 * Binding of dialog_gongsi_compare: the public subsidy and the selective agreement side by side,
 * each a tappable box with its price rows.
 */
public final class GongsiCompareBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ImageView ivGongsiCompareClose;
    public final ConstraintLayout clGongsiCompareGongsiContainer;
    public final ConstraintLayout clGongsiCompareChoiceContainer;
    public final TextView tvGongsiCompareTotalTitle;
    public final TextView tvGongsiComparePenaltyTitle;
    public final TextView tvGongsiCompareGongsiTitle;
    public final TextView tvGongsiCompareGongsiDiscountPrice;
    public final TextView tvGongsiCompareChoiceDiscountPrice;
    public final ItemDetailBinding inGongsiCompareGongsi;
    public final ItemDetailBinding inGongsiCompareChoice;

    /**
     * Lookups use findViewById with no null check, so each field holds whatever the layout
     * provides, or null if an id is absent; nothing in this class throws for a missing view.
     */
    private GongsiCompareBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
        this.ivGongsiCompareClose = rootView.findViewById(R.id.gongsi_compare_close);
        this.clGongsiCompareGongsiContainer = rootView.findViewById(R.id.gongsi_compare_gongsi_container);
        this.clGongsiCompareChoiceContainer = rootView.findViewById(R.id.gongsi_compare_choice_container);
        this.tvGongsiCompareTotalTitle = rootView.findViewById(R.id.gongsi_compare_total_title);
        this.tvGongsiComparePenaltyTitle = rootView.findViewById(R.id.gongsi_compare_penalty_title);
        this.tvGongsiCompareGongsiTitle = rootView.findViewById(R.id.gongsi_compare_gongsi_title);
        this.tvGongsiCompareGongsiDiscountPrice = rootView.findViewById(R.id.gongsi_compare_gongsi_discount);
        this.tvGongsiCompareChoiceDiscountPrice = rootView.findViewById(R.id.gongsi_compare_choice_discount);
        // Each include is found by its own id and bound into a separate ItemDetailBinding, giving
        // two independent sets of price rows.
        this.inGongsiCompareGongsi = ItemDetailBinding.bind(rootView.findViewById(R.id.gongsi_compare_gongsi_rows));
        this.inGongsiCompareChoice = ItemDetailBinding.bind(rootView.findViewById(R.id.gongsi_compare_choice_rows));
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The parent supplies layout params only; addView needs a non-null parent when attachToParent
     * is true, and the cast needs a ConstraintLayout root.
     */
    public static GongsiCompareBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_gongsi_compare, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new GongsiCompareBinding((ConstraintLayout) root);
    }
}
