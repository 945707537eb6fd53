/*
 * Holds the views of the dialog_ixvivio layout under a ConstraintLayout root. The only entry point
 * is inflate, which builds the tree and hands the root to the private constructor. The constructor
 * looks up seven plain views and binds four included rows, each through ItemDetailBinding.bind, so
 * those rows carry their own typed fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import core.monkeysphone.R;

/**
 * Binding of dialog_ixvivio: the penalty comparison at 12 and 18 months, one row each for the
 * public subsidy and the selective agreement.
 */
public final class IxviVioBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ConstraintLayout rootContainer;
    public final View detailButton;
    public final LinearLayout lvIxviVioMonthlyCheck;
    public final TextView gongsiTitleText;
    public final TextView gongsiPriceText;
    public final View footerView;
    public final ScrollView scrollContent;
    public final ItemDetailBinding inIxviVioGongsi12;
    public final ItemDetailBinding inIxviVioGongsi18;
    public final ItemDetailBinding inIxviVioChoice12;
    public final ItemDetailBinding inIxviVioChoice18;

    private IxviVioBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
        // These lookups have no null check, so an id absent from the tree leaves its field null
        // instead of failing at construction.
        this.rootContainer = rootView.findViewById(R.id.ixvivio_root_container);
        this.detailButton = rootView.findViewById(R.id.ixvivio_detail_button);
        this.lvIxviVioMonthlyCheck = rootView.findViewById(R.id.ixvivio_monthly_check);
        this.gongsiTitleText = rootView.findViewById(R.id.ixvivio_gongsi_title);
        this.gongsiPriceText = rootView.findViewById(R.id.ixvivio_gongsi_price);
        this.footerView = rootView.findViewById(R.id.ixvivio_footer);
        this.scrollContent = rootView.findViewById(R.id.ixvivio_scroll);
        // The four rows follow a fixed pairing of gongsi and choice, each at 12 and 18, so field
        // names and ids carry the same two suffixes.
        this.inIxviVioGongsi12 = ItemDetailBinding.bind(rootView.findViewById(R.id.ixvivio_gongsi_12));
        this.inIxviVioGongsi18 = ItemDetailBinding.bind(rootView.findViewById(R.id.ixvivio_gongsi_18));
        this.inIxviVioChoice12 = ItemDetailBinding.bind(rootView.findViewById(R.id.ixvivio_choice_12));
        this.inIxviVioChoice18 = ItemDetailBinding.bind(rootView.findViewById(R.id.ixvivio_choice_18));
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static IxviVioBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_ixvivio, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // There is no bind method here, so a tree inflated elsewhere cannot be wrapped. The cast
        // assumes the layout's root is a ConstraintLayout.
        return new IxviVioBinding((ConstraintLayout) root);
    }
}
