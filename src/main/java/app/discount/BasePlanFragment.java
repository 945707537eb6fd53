/*
 * Lets the user fill a fixed number of product slots on an ExtendedCoupon, one row per slot, and
 * shows the resulting three prices. PlanState packs the cable carrier, product arrays and customer
 * type into the fragment arguments under fixed keys. onCreate reads them back, sizes the slot
 * arrays and stores them on the coupon, and setupItems builds one row per slot. A row or the more
 * button opens ProductSelectFragment for the slot picked by findAvailablePlanIndex, sometimes
 * after a two-way customer-type choice. An accepted pick is written to the coupon, and refreshAll
 * redraws labels and prices from it, so the coupon in selection is the state every step reads and
 * writes.
 */
package app.discount;

import app.predicate.SlotPredicate;

import app.util.EntryMatcher;
import app.util.StringUtils;
import app.util.ToastUtil;

import app.model.OptionRow;
import app.model.SohoType;
import app.model.PlanDetail;
import app.model.Product2;
import app.model.ProductType;

import app.coupon.ExtendedCoupon;
import app.coupon.PlanType;
import app.coupon.SkyPlan;

import app.telecom.Carrier;

import app.spinner.OptionDialog;

import app.dialog.ProductSelectFragment;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.TextViewCompat;
import androidx.fragment.app.DialogFragment;

import java.util.Arrays;

/**
 * Nearly every method casts the inherited selection to ExtendedCoupon, so subclasses must supply
 * one before onCreate runs.
 */
public abstract class BasePlanFragment extends PlanSelectDialog {
    protected TextView priceView1;
    protected TextView priceView2;
    protected TextView priceView3;
    protected TextView descriptionView;
    protected TextView noticeText;
    /**
     * Found in setupItems; updateMoreVisibility hides it once the slots are full, and its click
     * always aims at the last slot.
     */
    View moreButton;
    /**
     * Slot rows are inserted before this container's last child, so row index equals slot index,
     * and refreshAll's loop leaves that last child alone.
     */
    LinearLayout optionContainer;
    /**
     * Optional gate for picks: when set, a non-empty product is stored only if matches returns
     * true; when null, every pick is accepted.
     */
    EntryMatcher selectionListener;

    /**
     * A null description and an empty one both give false.
     */
    private static boolean hasDescription(Product2 product) {
        boolean hasText;
        if (product.getDescription() != null && !product.getDescription().isEmpty()) {
            hasText = true;
        } else {
            hasText = false;
        }

        return hasText;
    }

    /**
     * Validity rests only on the description being non-null and non-empty; the product code is not
     * consulted.
     */
    public static boolean isValidPlan(Product2 product) {
        return hasDescription(product);
    }

    private View createOptionView(final int index) {
        // One row per slot; the index captured by the click lambda is the slot this row edits.
        ViewGroup optionView = (ViewGroup)View.inflate(this.getContext(), 2131493159, (ViewGroup)null);
        View singleLabel = optionView.findViewById(2131299364);
        boolean single;
        if (((ExtendedCoupon)this.selection).getBaseCount() == 1) {
            single = true;
        } else {
            single = false;
        }

        int value;
        if (single) {
            value = 0;
        } else {
            value = 8;
        }

        // The label is VISIBLE (0) only when the coupon has exactly one base slot, and GONE (8)
        // for two or more.
        singleLabel.setVisibility(value);
        // Width 0 with weight 1.0 makes the rows split the container width evenly; every row but
        // the first also gets a left margin.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, this.getContext().getResources().getDimensionPixelSize(2131165286), 1.0F);
        if (index == 0) {
            value = 0;
        } else {
            value = this.getContext().getResources().getDimensionPixelSize(2131165273);
        }

        params.leftMargin = value;
        optionView.setLayoutParams(params);
        optionView.setOnClickListener(clicked -> this.onOptionClicked(index, clicked));
        return optionView;
    }

    private boolean isLgDirect() {
        boolean lgDirect;
        // This case sends slot clicks through selectWithSohoChoice; SkyPlan selections and other
        // carriers go straight to selectNormalPlan.
        if (this.getTelecom() == Carrier.LG && !(this.selection instanceof SkyPlan)) {
            lgDirect = true;
        } else {
            lgDirect = false;
        }

        return lgDirect;
    }

    private void onOptionClicked(int index, View view) {
        if (this.isLgDirect()) {
            this.selectWithSohoChoice(index);
        } else {
            this.selectNormalPlan(index);
        }

    }

    private void onMoreClicked(View view) {
        // Aims at the last slot; selectPlan then moves it back to the first empty slot. With a
        // base count of 3 and options [A, null, null], lastIndex is 2 and the dialog fills slot 1.
        int lastIndex = ((ExtendedCoupon)this.selection).getBaseCount() - 1;
        if (this.isLgDirect()) {
            this.selectWithSohoChoice(lastIndex);
        } else {
            this.selectNormalPlan(lastIndex);
        }

    }

    /**
     * Static entry point so the anonymous dialog listener in selectPlan can refresh the more
     * button after storing a pick.
     */
    static void refreshAvailability(BasePlanFragment fragment) {
        fragment.updateMoreVisibility();
    }

    // Hides the add button once as many slots are filled as the plan allows.
    private void updateMoreVisibility() {
        Product2[] options = ((ExtendedCoupon)this.selection).getOptions();
        int filledCount = 0;

        for (int index = 0; index < options.length; index++) {
            Product2 option = options[index];
            if (option != null && !StringUtils.isEmpty(option.getCode())) {
                filledCount++;
            }
        }

        // Row 0 is always shown by refreshAll, so it counts as filled even when empty. With a base
        // count of 1 the button is therefore always hidden; with 3 slots and options [A, null, B],
        // 2 < 3 keeps it VISIBLE (0), while 3 filled gives GONE (8).
        int filled = Math.max(1, filledCount);
        View more = this.moreButton;
        int visibility;
        if (filled >= ((ExtendedCoupon)this.selection).getBaseCount()) {
            visibility = 8;
        } else {
            visibility = 0;
        }

        more.setVisibility(visibility);
    }

    // Keeps a filled slot, otherwise moves to the first empty slot before it.
    private int findAvailablePlanIndex(int index) {
        Product2[] options = ((ExtendedCoupon)this.selection).getOptions();
        Product2 option = options[index];
        if (option != null && !StringUtils.isEmpty(option.getCode())) {
            return index;
        } else {
            // With options [A, null, null] and index 2, slot 2 is empty, slot 0 is filled and slot
            // 1 is empty, so 1 is returned; an empty index 0 skips the loop and returns 0.
            for(int earlier = 0; earlier < index; ++earlier) {
                option = options[earlier];
                if (option == null || StringUtils.isEmpty(option.getCode())) {
                    return earlier;
                }
            }

            // No earlier gap exists, so the requested empty slot itself is used.
            return index;
        }
    }

    private void selectPlan(final int index, String category, final SohoType sohoType) {
        // The slot is fixed when the dialog opens; the listener below writes to it even if other
        // slots change meanwhile.
        final int slot = this.findAvailablePlanIndex(index);
        // Products are offered for the coupon's product carrier (getTelecom2), limited to the NET
        // and WIFI types, while getTelecom() drives the other options.
        ProductSelectFragment.Builder builder = new ProductSelectFragment.Builder(this.getTelecom2(), ProductType.NET, ProductType.WIFI);
        builder.setFirstCategory(category);
        builder.setFirstWarning(this.getPlanTypeSuffix());
        builder.setDalmelinTelecom(this.getTelecom());
        // The category list is hidden for exactly one carrier constant and shown for all others.
        builder.setShowCategory(this.getTelecom() != Carrier.Hello);
        builder.setSohoType(sohoType);
        ProductSelectFragment dialog = builder.build();
        dialog.setListener(new ProductSelectFragment.SelectionListener() {
            @Override
            public void onSelected(DialogFragment selectDialog, Product2 product, Product2 extra, boolean checked) {
                boolean empty;
                // A null product or one with an empty code clears the slot and is always accepted.
                // Otherwise the pick is stored when no selectionListener is set or when the
                // listener accepts it; a rejected pick leaves the dialog open and the coupon
                // untouched.
                if (product == null || StringUtils.isEmpty(product.getCode())) {
                    empty = true;
                } else {
                    empty = false;
                }

                boolean noListener;
                if (!empty && BasePlanFragment.this.selectionListener == null) {
                    noListener = true;
                } else {
                    noListener = false;
                }

                boolean accepted;
                if (!empty && !noListener && selectionListener.matches(BasePlanFragment.this, slot, product, extra)) {
                    accepted = true;
                } else {
                    accepted = false;
                }

                if (empty || noListener || accepted) {
                    // For plan names containing "투게더", a product whose description contains "광랜"
                    // or "100M" triggers the same notice as in onCreate; it only informs, and the
                    // pick is still stored.
                    if (BasePlanFragment.this.selection.getPlanName().contains("투게더") && product != null && (product.getDescription().contains("광랜") || product.getDescription().contains("100M"))) {
                        ToastUtil.show(BasePlanFragment.this.getContext(), "인터넷 11,000원 할인은 500M이상 인터넷에만 적용됩니다.");
                    }

                    ((ExtendedCoupon)BasePlanFragment.this.selection).setOption(slot, product);
                    ((ExtendedCoupon)BasePlanFragment.this.selection).setSecondOption(slot, extra);
                    ((ExtendedCoupon)BasePlanFragment.this.selection).setSohoType(sohoType);
                    // Both refreshes read the coupon's options, so they must run after the three
                    // setters above.
                    BasePlanFragment.refreshAvailability(BasePlanFragment.this);
                    BasePlanFragment.this.refreshAll();
                    selectDialog.dismiss();
                }

            }
        });
        dialog.show(this.getParentFragmentManager(), ProductSelectFragment.class.getSimpleName());
    }

    private void selectWithSohoChoice(final int index) {
        SohoType sohoType;
        // For hidden selections the customer type comes from the coupon's channel; otherwise it
        // comes from the "_P_SOHO_TYPE" argument written by PlanState.toBundle.
        if (this.selection.isHidden()) {
            sohoType = ((ExtendedCoupon)this.selection).getChannel();
        } else {
            sohoType = StringUtils.getExtra(this.getArguments(), "_P_SOHO_TYPE", SohoType.class);
        }

        // Asks the user first only when slot 0 is still null, the selection is hidden and its
        // channel is NONE: choice 0 picks NONE, choice 1 picks SOHO.
        if (((ExtendedCoupon)this.selection).getOptions()[0] == null && this.selection.isHidden() && sohoType.equals(SohoType.NONE)) {
            OptionRow[] choices = new OptionRow[]{new OptionRow("일반 인터넷"), new OptionRow("소호 인터넷")};
            OptionDialog dialog = (new OptionDialog.OptionDialogBuilder(choices)).build();
            dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (position == 0) {
                        BasePlanFragment.this.selectPlan(index, "", SohoType.NONE);
                    } else {
                        BasePlanFragment.this.selectPlan(index, "", SohoType.SOHO);
                    }

                }
            });
            dialog.show(this.getParentFragmentManager(), OptionDialog.class.getSimpleName());
        } else if (this.selection.isHidden() || !sohoType.equals(SohoType.SOHO)) {
            sohoType = ((ExtendedCoupon)this.selection).getChannel();
            this.selectPlan(index, "", sohoType);
        } else {
            // Reached only for a visible selection whose argument type is SOHO.
            this.selectPlan(index, "", SohoType.SOHO);
        }

    }

    /**
     * Alias for hasNoItems.
     */
    public boolean noPlansAvailable() { return hasNoItems(); }

    /**
     * Alias for hasNoOptions.
     */
    public boolean noOtherPlans() { return hasNoOptions(); }

    public boolean hasNoOptions() {
        // Counts the options that pass both SlotPredicate and ShareRowPredicate; true when that
        // count is zero, which also zeroes two prices in refreshAll.
        return Arrays.stream(((ExtendedCoupon)this.selection).getOptions()).filter(new SlotPredicate()).filter(new ShareRowPredicate()).count() == 0L;
    }

    public boolean hasNoItems() {
        // True when no item of the selection passes NonNullPredicate; an empty items array also
        // gives true.
        return Arrays.stream(this.selection.getItems()).filter(new NonNullPredicate()).count() == 0L;
    }

    @Override
    protected int getLayoutId() {
        return 2131493001;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Keys match those written by PlanState.toBundle; a builder that never set an array leaves
        // it null here.
        Parcelable[] internetArray = StringUtils.getParcelableArray(this.getArguments(), "_P_INTERNET_ARR", Product2.class);
        Parcelable[] wifiArray = StringUtils.getParcelableArray(this.getArguments(), "_P_WIFI_ARR", Product2.class);
        Parcelable[] tvArray = StringUtils.getParcelableArray(this.getArguments(), "_P_TV_ARR", Product2.class);
        ((ExtendedCoupon)this.selection).setProductCarrier(StringUtils.getExtra(this.getArguments(), "_P_CABLE_TELECOM", Carrier.class));
        // Base count sizes the default arrays, so every slot row built in setupItems has a
        // matching array entry.
        int baseCount = ((ExtendedCoupon)this.selection).getBaseCount();
        Product2[] wifiPlans;
        Product2[] internetPlans;
        // No internet array (as from PlanState's count-based constructor) yields empty arrays of
        // baseCount slots.
        if (internetArray == null) {
            internetPlans = new Product2[baseCount];
            wifiPlans = new Product2[baseCount];
        } else {
            // The family bundle keeps every passed product; other plans are capped at the base count.
            if (this.selection.getPlanName().contains("참 쉬운 가족결합")) {
                internetPlans = new Product2[internetArray.length];
                wifiPlans = new Product2[internetArray.length];
            } else {
                // With a base count of 2 and three passed products, only the first two are kept.
                internetPlans = new Product2[Math.min(baseCount, internetArray.length)];
                wifiPlans = new Product2[Math.min(baseCount, internetArray.length)];
            }

            // The WiFi array is read at the same positions as the internet array, so each slot
            // pairs one internet product with its WiFi product.
            for(int index = 0; index < internetPlans.length; ++index) {
                internetPlans[index] = (Product2)internetArray[index];
                wifiPlans[index] = (Product2)wifiArray[index];
            }
        }

        Product2[] tvPlans;
        if (tvArray == null) {
            tvPlans = new Product2[baseCount];
        } else {
            // TV products are capped the same way; null entries stay null in the new array.
            int count = Math.min(baseCount, tvArray.length);
            tvPlans = new Product2[count];

            for(int index = 0; index < count; ++index) {
                Product2 plan = (Product2)tvArray[index];
                if (plan != null) {
                    tvPlans[index] = plan;
                }
            }
        }

        ((ExtendedCoupon)this.selection).setOptions(internetPlans);
        ((ExtendedCoupon)this.selection).setExtraOptions(wifiPlans);
        ((ExtendedCoupon)this.selection).setBonusOptions(tvPlans);
        // For this carrier and a plan name containing "투게더", the notice is shown at most once,
        // because the loop breaks on the first slow-internet option.
        if (this.selection.getCarrier() == Carrier.LG && this.selection.getPlanName().contains("투게더")) {
            for(int index = 0; index < ((ExtendedCoupon)this.selection).getOptions().length; ++index) {
                if (((ExtendedCoupon)this.selection).getOptions()[index] != null && (((ExtendedCoupon)this.selection).getOptions()[index].getDescription().contains("100M") || ((ExtendedCoupon)this.selection).getOptions()[index].getDescription().contains("광랜"))) {
                    ToastUtil.show(this.getContext(), "인터넷 11,000원 할인은 500M이상 인터넷에만 적용됩니다.");
                    break;
                }
            }
        }

    }

    protected void setPriceTexts(int first, int second, int third) {
        // Each amount goes through roundedMonthly, is formatted and gets the "원" suffix; the three
        // views are filled in argument order.
        this.priceView1.setText(StringUtils.formatPrice(PlanSelectDialog.roundedMonthly(first)) + "원");
        this.priceView2.setText(StringUtils.formatPrice(PlanSelectDialog.roundedMonthly(second)) + "원");
        this.priceView3.setText(StringUtils.formatPrice(PlanSelectDialog.roundedMonthly(third)) + "원");
    }

    public void setSelectionListener(EntryMatcher selectionListener) {
        this.selectionListener = selectionListener;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        String title = this.selection.getPlanName();
        // Keeps the text up to and including the first ")": "A(B)C" becomes "A(B)".
        if (title.contains(")")) {
            title = title.substring(0, title.indexOf(")") + 1);
        }

        // Line breaks go before "청소년" and, for live-together plans, before "가족결합", so long names
        // wrap at those words.
        if (title.contains("청소년")) {
            title = title.replace("청소년", "\n청소년");
        }

        if (PlanType.isLiveTogether(title)) {
            title = title.replace("가족결합", "\n가족결합");
        }

        ((TextView)this.getView().findViewById(2131299367)).setText(title);
        this.descriptionView.setTextColor(ResourcesCompat.getColor(this.getContext().getResources(), 2131100627, null));
        // Sizes come from getDimensionPixelSize and unit 0 is pixels, so the text shrinks between
        // the two dimensions in 1 px steps.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(this.descriptionView, this.getContext().getResources().getDimensionPixelSize(2131166468), this.getContext().getResources().getDimensionPixelSize(2131166471), 1, 0);
        // All four compound drawables are cleared, removing any icon set by the base layout.
        this.descriptionView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }

    @Override
    protected void setupItems() {
        this.priceView1 = (TextView)this.getView().findViewById(2131299366);
        this.priceView2 = (TextView)this.getView().findViewById(2131299365);
        this.priceView3 = (TextView)this.getView().findViewById(2131299369);
        this.moreButton = this.getView().findViewById(2131296617);
        this.optionContainer = (LinearLayout)this.getView().findViewById(2131297784);
        this.descriptionView = (TextView)this.getView().findViewById(2131299381);
        // noticeText and descriptionView point at the same view, so writes through either change
        // the same text.
        this.noticeText = this.descriptionView;

        for(int index = 0; index < ((ExtendedCoupon)this.selection).getBaseCount(); ++index) {
            // Inserting at childCount - 1 keeps the container's existing last child at the end,
            // and rows land in slot order 0, 1, 2 and so on.
            this.optionContainer.addView(this.createOptionView(index), this.optionContainer.getChildCount() - 1);
        }

        // Sets the more button for the arrays loaded in onCreate before any user pick.
        this.updateMoreVisibility();
    }

    @Override
    protected void bindButtons() {
        super.bindButtons();
        // Must run after setupItems has assigned moreButton, since it is dereferenced here.
        this.moreButton.setOnClickListener(view -> this.onMoreClicked(view));
    }

    @Override
    protected void refreshAll() {
        super.refreshAll();
        Product2[] options = ((ExtendedCoupon)this.selection).getOptions();
        Product2[] extraOptions = ((ExtendedCoupon)this.selection).getExtraOptions();

        // Skips the container's last child, which is not a slot row.
        for(int index = 0; index < this.optionContainer.getChildCount() - 1; ++index) {
            int visibility;
            // Row 0 stays VISIBLE so there is always one slot to tap; later rows are shown only
            // once their slot has a product code.
            if (index != 0) {
                Product2 option = options[index];
                if (option != null && !StringUtils.isEmpty(option.getCode())) {
                    visibility = 0;
                } else {
                    visibility = 8;
                }
            } else {
                visibility = 0;
            }

            this.optionContainer.getChildAt(index).setVisibility(visibility);
            ((TextView)this.optionContainer.getChildAt(index).findViewById(2131296632)).setText(this.buildPlanLabel(options[index], extraOptions[index]));
        }

        boolean empty;
        // When either check finds nothing, the first and third prices show 0 instead of calling
        // sumAmounts and getTotalAmount.
        if (this.hasNoOptions() || this.hasNoItems()) {
            empty = true;
        } else {
            empty = false;
        }

        int firstPrice;
        if (empty) {
            firstPrice = 0;
        } else {
            firstPrice = this.selection.sumAmounts();
        }

        int thirdPrice;
        if (empty) {
            thirdPrice = 0;
        } else {
            thirdPrice = this.selection.getTotalAmount();
        }

        // The middle price always comes from sumOptionAmounts, even when the other two are zeroed.
        this.setPriceTexts(firstPrice, ((ExtendedCoupon)this.selection).sumOptionAmounts(), thirdPrice);
    }

    /**
     * Passed as the selection dialog's first warning; the empty default means no warning unless a
     * subclass overrides it.
     */
    protected String getPlanTypeSuffix() {
        return "";
    }

    protected String buildPlanLabel(Product2 product, Product2 extra) {
        // A product "500M" with extra "WiFi" gives "500M+WiFi"; an empty product description gives
        // just "WiFi" with no plus; an empty product gives "" whatever the extra is.
        if (product != null && !StringUtils.isEmpty(product.getCode())) {
            StringBuilder label = new StringBuilder(product.getDescription());
            if (extra != null && !StringUtils.isEmpty(extra.getCode())) {
                if (label.length() > 0) {
                    label.append("+");
                }

                label.append(extra.getDescription());
            }

            return label.toString();
        } else {
            return "";
        }
    }

    protected void selectNormalPlan(int index) {
        // Normal picks pass no category and the NORMAL customer type.
        this.selectPlan(index, "", SohoType.NORMAL);
    }

    protected void selectPlanWithLabel(int index, String category) {
        // Same as selectNormalPlan but with a first category chosen by the caller.
        this.selectPlan(index, category, SohoType.NORMAL);
    }

    public Carrier getTelecom2() {
        // Set in onCreate from the "_P_CABLE_TELECOM" argument; it is the carrier used to list
        // products in selectPlan.
        return ((ExtendedCoupon)this.selection).getProductCarrier();
    }

    /**
     * Collects what the fragment needs and writes it to the arguments in toBundle; every
     * constructor starts the customer type at NORMAL.
     */
    public abstract static class PlanState extends PlanSelectDialog.Builder {
        SohoType sohoType;
        Carrier cableTelecom;
        Product2[] internetPlans;
        Product2[] wifiPlans;
        Product2[] tvPlans;

        /**
         * Leaves tvPlans null, so onCreate builds an empty TV array of base-count length.
         */
        public PlanState(Carrier cableTelecom, Carrier telecom, String planName, PlanDetail[] details, Product2[] internetPlans, Product2[] wifiPlans) {
            super(cableTelecom, telecom, planName, details);
            this.sohoType = SohoType.NORMAL;
            this.cableTelecom = cableTelecom;
            this.internetPlans = internetPlans;
            this.wifiPlans = wifiPlans;
        }

        public PlanState(Carrier cableTelecom, Carrier telecom, String planName, PlanDetail[] details, Product2[] internetPlans, Product2[] wifiPlans, Product2[] tvPlans) {
            super(cableTelecom, telecom, planName, details);
            this.sohoType = SohoType.NORMAL;
            this.cableTelecom = cableTelecom;
            this.internetPlans = internetPlans;
            this.wifiPlans = wifiPlans;
            this.tvPlans = tvPlans;
        }

        /**
         * Leaves all three arrays null, so onCreate falls back to empty arrays of the base count.
         */
        public PlanState(Carrier cableTelecom, Carrier telecom, String planName, int count, PlanDetail detail) {
            super(cableTelecom, telecom, planName, count, detail);
            this.sohoType = SohoType.NORMAL;
            this.cableTelecom = cableTelecom;
        }

        /**
         * Starts from the coupon's current arrays and product carrier, so a reopened fragment
         * shows the earlier picks.
         */
        public PlanState(ExtendedCoupon coupon) {
            super(coupon);
            this.sohoType = SohoType.NORMAL;
            this.cableTelecom = coupon.getProductCarrier();
            this.internetPlans = coupon.getOptions();
            this.wifiPlans = coupon.getExtraOptions();
            this.tvPlans = coupon.getBonusOptions();
        }

        @Override
        protected Bundle toBundle() {
            // Each key matches a read in BasePlanFragment.onCreate or selectWithSohoChoice; null
            // arrays are written as null.
            Bundle bundle = super.toBundle();
            bundle.putSerializable("_P_CABLE_TELECOM", this.cableTelecom);
            bundle.putParcelableArray("_P_INTERNET_ARR", this.internetPlans);
            bundle.putParcelableArray("_P_WIFI_ARR", this.wifiPlans);
            bundle.putParcelableArray("_P_TV_ARR", this.tvPlans);
            bundle.putSerializable("_P_SOHO_TYPE", this.sohoType);
            return bundle;
        }

        public void setCableTelecom(Carrier cableTelecom) {
            this.cableTelecom = cableTelecom;
        }

        /** The wired consultation's names: internet products, their WiFi, the customer type. */
        public void setMainItems(Product2[] internetPlans) {
            setInternetPlans(internetPlans);
        }

        public void setSecondaryItems(Product2[] wifiPlans) {
            setWifiPlans(wifiPlans);
        }

        public void setServiceType(SohoType sohoType) {
            setSohoType(sohoType);
        }

        public void setInternetPlans(Product2[] internetPlans) {
            this.internetPlans = internetPlans;
        }

        /** The consultation screen's name for setSohoType: the customer channel the rule was made for. */
        public void setChannel(SohoType channel) {
            setSohoType(channel);
        }

        public void setSohoType(SohoType sohoType) {
            this.sohoType = sohoType;
        }

        public void setTvPlans(Product2[] tvPlans) {
            this.tvPlans = tvPlans;
        }

        public void setWifiPlans(Product2[] wifiPlans) {
            this.wifiPlans = wifiPlans;
        }
    }
}
