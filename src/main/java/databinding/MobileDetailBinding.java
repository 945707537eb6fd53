package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import core.monkeysphone.R;

/**
 * Binding of the phone consultation screen (layout mobile_detail): its root and the included
 * blocks whose views the screen reaches through the binding.
 */
public final class MobileDetailBinding implements ViewBinding {
    private final View root;
    /** The two dotted amount rows of the card block. */
    public final Rows layout;
    /** The two buttons of the option bar: the care plus texts, which the screen's listener opens. */
    public final OptionBar optionBar;
    /** The insurance texts of the detail block. */
    public final DetailContent detailContent;
    /** The care plus texts: the insurance texts that show the chosen care plus. */
    public final CareLayout careLayout;
    /** The device rows of the pricing block. */
    public final PricingLayout pricingLayout;
    /** The two amounts of the settings panel. */
    public final SettingsPanel settingsPanel;

    private MobileDetailBinding(View root) {
        this.root = root;
        this.layout = new Rows(root);
        this.optionBar = new OptionBar(root);
        this.detailContent = new DetailContent(root);
        this.careLayout = new CareLayout(root);
        this.pricingLayout = new PricingLayout(root);
        this.settingsPanel = new SettingsPanel(root);
    }

    @NonNull
    public static MobileDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return new MobileDetailBinding(inflater.inflate(R.layout.mobile_detail, null, false));
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    public static final class Rows {
        public final View rowA;
        public final View rowB;

        Rows(View root) {
            rowA = root.findViewById(R.id.binding_row_a);
            rowB = root.findViewById(R.id.binding_row_b);
        }
    }

    public static final class OptionBar {
        public final TextView firstButton;
        public final TextView secondButton;

        OptionBar(View root) {
            firstButton = root.findViewById(R.id.binding_insurance_primary);
            secondButton = root.findViewById(R.id.binding_insurance_secondary);
        }
    }

    public static final class DetailContent {
        public final TextView primaryInsuranceText;
        public final TextView secondaryInsuranceText;

        DetailContent(View root) {
            primaryInsuranceText = root.findViewById(R.id.binding_insurance_primary);
            secondaryInsuranceText = root.findViewById(R.id.binding_insurance_secondary);
        }
    }

    public static final class CareLayout {
        public final TextView careTopText;
        public final TextView careBottomText;

        CareLayout(View root) {
            careTopText = root.findViewById(R.id.binding_insurance_primary);
            careBottomText = root.findViewById(R.id.binding_insurance_secondary);
        }
    }

    public static final class PricingLayout {
        public final View deviceRow;
        public final View deviceDiscountRow;
        public final View pricingDivider;
        public final View pricePreview;

        PricingLayout(View root) {
            deviceRow = root.findViewById(R.id.binding_device_row);
            deviceDiscountRow = root.findViewById(R.id.binding_device_discount_row);
            pricingDivider = root.findViewById(R.id.binding_pricing_divider);
            pricePreview = root.findViewById(R.id.binding_price_preview);
        }
    }

    public static final class SettingsPanel {
        public final TextView amountTextA;
        public final TextView amountTextB;

        SettingsPanel(View root) {
            amountTextA = root.findViewById(R.id.binding_amount_a);
            amountTextB = root.findViewById(R.id.binding_amount_b);
        }
    }
}
