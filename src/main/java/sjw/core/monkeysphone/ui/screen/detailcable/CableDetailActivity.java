package sjw.core.monkeysphone.ui.screen.detailcable;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import app.api.response.CategoryKind;
import app.api.response.ProductListParser;
import app.api.response.ApiResponse2;
import app.coupon.BaseCoupon;
import app.dialog.ProductSelectFragment;
import app.model.Cart;
import app.model.ListMode;
import app.model.PlanBase;
import app.model.PlanDetail;
import app.model.Product2;
import app.model.ProductType;
import app.plan.DalmelinFragment;
import app.telecom.Carrier;
import app.util.StringUtils;
import core.monkeysphone.R;
import callback.ClickAction;

/**
 * Wired (internet and TV) consultation: the products chosen per slot, the mobile lines bundled
 * with them and the monthly total for the carrier given in the "telecom" extra.
 */
public class CableDetailActivity extends CableDetailComponentActivity {

    private static CableDetailActivity instance;

    Cart cableData = new Cart();
    Carrier carrier;
    Carrier subTelecom;
    /** Mobile plans bundled per line. */
    PlanDetail[] products = new PlanDetail[5];
    /** The bundle rule last chosen in the plan search; its limit is the representative line. */
    BaseCoupon cableRequest;

    View dividerViewC;
    View bottomBar;
    AutoCompleteTextView actvMemo;
    EditText etCustomerName;
    EditText addressInput;
    TextView secondLabel;

    private TextView headerView;
    private TextView netView;
    private TextView tvView;
    private TextView totalView;
    private LinearLayout lineContainer;
    private CableDetailViewModel viewModel;

    public static CableDetailActivity getInstance() {
        return instance;
    }

    static CableDetailActivity getCompatActivity() {
        return instance;
    }

    Context getActivityContext() {
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.activity_cable_detail);
        viewModel = new ViewModelProvider(this).get(CableDetailViewModel.class);
        carrier = (Carrier) StringUtils.getExtra(getIntent().getExtras(), "telecom", Carrier.class);
        subTelecom = (Carrier) StringUtils.getExtra(getIntent().getExtras(), "subTelecom", Carrier.class);
        if (carrier == null) {
            carrier = Carrier.SKT;
        }

        headerView = findViewById(R.id.fixedHeader);
        netView = findViewById(R.id.cable_net_product);
        tvView = findViewById(R.id.cable_tv_product);
        totalView = findViewById(R.id.cable_total_price);
        lineContainer = findViewById(R.id.cable_line_container);
        dividerViewC = findViewById(R.id.cable_combination_reset);
        bottomBar = findViewById(R.id.bottomBar);
        actvMemo = findViewById(R.id.cable_memo);
        etCustomerName = findViewById(R.id.cable_customer_name);
        addressInput = findViewById(R.id.cable_address);
        secondLabel = findViewById(R.id.cable_phone);

        ClickListener clickListener = new ClickListener(this);
        for (int id : new int[]{R.id.sideButton, R.id.cpgButton, R.id.linkButton, R.id.authButton, R.id.policyButton,
                R.id.stateString, R.id.aboutButton, R.id.askButton, R.id.fixedHeader}) {
            findViewById(id).setOnClickListener(clickListener);
        }
        netView.setOnClickListener(v -> openProductSelect(ProductType.NET, ProductType.WIFI));
        tvView.setOnClickListener(v -> openProductSelect(ProductType.TV, ProductType.SETTOP));
        dividerViewC.setOnClickListener(v -> {
            resetCombination(this);
            initViews();
        });
        for (int i = 0; i < products.length; i++) {
            TextView line = new TextView(this);
            line.setId(View.generateViewId());
            line.setPadding(0, 16, 0, 16);
            line.setOnClickListener(new PurchaseClickListener(this, i));
            lineContainer.addView(line);
        }
        headerView.setText(carrier.getDisplayName(false) + " 유선상담");
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }

    /** Product picker for a main type with its sub type, e.g. internet with WiFi. */
    private void openProductSelect(ProductType mainType, ProductType subType) {
        ProductSelectFragment.Builder builder = new ProductSelectFragment.Builder(carrier, mainType, subType);
        builder.setSohoType(cableData.getServiceType());
        ProductSelectFragment fragment = builder.build();
        fragment.setListener((dialog, main, sub, primary) -> {
            if (mainType == ProductType.NET) {
                // The WiFi of the chosen internet product is looked up before the amounts change.
                RefreshHandler request = new RefreshHandler(this, this, CategoryKind.CategoryAction.VIEW, ProductType.WIFI, 0, main, sub, dialog);
                request.addParam("tk_idx", Carrier.getTelecomIdx(carrier, subTelecom));
                request.addParam("cd_idx", sub == null ? "" : sub.getCode());
                request.execute(false, false);
            } else {
                cableData.setAltItem(0, isChosen(main) ? main : null);
                cableData.setAltSubItem(0, isChosen(sub) ? sub : null);
                dialog.dismiss();
                initViews();
            }
        });
        fragment.show(getSupportFragmentManager(), ProductSelectFragment.class.getSimpleName());
    }

    private static boolean isChosen(Product2 product) {
        return product != null && !StringUtils.isEmpty(product.getCode());
    }

    /** Shows the chosen products, the bundled lines and the monthly total. */
    void initViews() {
        Product2 net = cableData.getMainItems()[0];
        Product2 tv = cableData.getAltItems()[0];
        netView.setText(net == null ? "인터넷 상품 선택" : net.getName());
        tvView.setText(tv == null ? "TV 상품 선택" : tv.getName());
        for (int i = 0; i < lineContainer.getChildCount(); i++) {
            PlanDetail plan = i < products.length ? products[i] : null;
            ((TextView) lineContainer.getChildAt(i)).setText((i + 1) + "회선 : " + (plan == null ? "요금제 선택" : plan.getDisplayName()));
        }
        totalView.setText(StringUtils.formatNumber(getMonthlyTotal()) + "원");
    }

    /** Monthly fee of the chosen internet, WiFi, TV and set-top products after discounts. */
    int getMonthlyTotal() {
        return cableData.measureMain(carrier, true)
                + cableData.measureItems(carrier, cableData.getSecondaryItems(), true, false)
                + cableData.measureAltItems(carrier, true)
                + cableData.measureItems(carrier, cableData.getAltSubItems(), true, false);
    }

    static void refreshState(CableDetailActivity activity) {
        activity.initViews();
    }

    /** Opens the plan list for one mobile line; the choice comes back to SlotItemSelectListener. */
    static void refreshSection(CableDetailActivity activity, int index) {
        DalmelinFragment.DalmelinFragmentFactory factory = new DalmelinFragment.DalmelinFragmentFactory(
                activity.cableData.getRule() == null ? activity.carrier : activity.cableData.getRule().getCarrier(),
                activity.subTelecom, ListMode.LIST_DALMELIN_SANGDAM);
        DalmelinFragment fragment = (DalmelinFragment) factory.build();
        fragment.setSingleSelect(new SlotItemSelectListener(activity, index));
        fragment.show(activity.getSupportFragmentManager(), DalmelinFragment.class.getSimpleName());
    }

    /** A line past the filled ones moves up to the first empty line. */
    static int adjustValue(CableDetailActivity activity, int position) {
        for (int i = 0; i < position && i < activity.products.length; i++) {
            if (activity.products[i] == null) {
                return i;
            }
        }
        return position;
    }

    static CableDetailViewModel getFontSizeHelper(CableDetailActivity activity) {
        return activity.viewModel;
    }

    /** The consultation as the mobile detail screen reads it. */
    static Bundle getBundle2(CableDetailActivity activity) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("telecom", activity.carrier);
        bundle.putSerializable("subTelecom", activity.subTelecom);
        bundle.putParcelable("dcMainData", activity.cableData);
        bundle.putParcelableArray("dcDalmelinList", activity.products);
        return bundle;
    }

    static void setHeaderVisible(CableDetailActivity activity, boolean visible) {
        activity.headerView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    static void setHeaderText(CableDetailActivity activity, String text) {
        activity.headerView.setText(StringUtils.isEmpty(text) ? activity.carrier.getDisplayName(false) + " 유선상담" : text);
    }

    /** Puts the chosen internet product and its WiFi in the slot and closes the picker's work. */
    static void updateNetAmounts(CableDetailActivity activity, int index, Product2 net, Product2 wifi) {
        activity.cableData.setMainItem(index, isChosen(net) ? net : null, false);
        if (isChosen(wifi)) {
            activity.cableData.setSecondaryItem(index, wifi, false);
        }
        activity.initViews();
    }

    static void resetCombination(CableDetailActivity activity) {
        activity.cableData.setRule(null);
        activity.cableData.setPromo(null);
        for (int i = 0; i < activity.products.length; i++) {
            activity.products[i] = null;
        }
    }

    /** Shows the combination reset only while the chosen plan qualifies for the promotion. */
    static void updateButtons(CableDetailActivity activity, boolean eligible, boolean filled, String message, View.OnClickListener onReset) {
        activity.dividerViewC.setVisibility(eligible || filled ? View.VISIBLE : View.GONE);
        if (onReset != null) {
            activity.dividerViewC.setOnClickListener(onReset);
        }
        if (!StringUtils.isEmpty(message)) {
            activity.headerView.setText(message);
        }
    }

    /**
     * Fetches the plan detail of code and hands it to callback. custom marks the tailored plans;
     * the detail's subsidy is left out when hideSubsidy is set.
     */
    static void applyValueWithFlags(CableDetailActivity activity, String code, boolean custom, ClickAction callback, boolean hideSubsidy, boolean unused) {
        ProductListParser request = new ProductListParser(activity, ProductListParser.ListType.DALMELIN_VIEW, hideSubsidy) {
            @Override
            public void onResponse(int statusCode, ApiResponse2 response) {
                PlanDetail plan = null;
                if ("Y".equals(response.getResult()) && response.getList() != null && !response.getList().isEmpty()) {
                    plan = (PlanDetail) response.getList().get(0);
                    plan.setPremium(plan.isPremium() || custom);
                }
                callback.onResult(plan);
            }
        };
        request.addParam("tk_idx", Carrier.getTelecomIdx(activity.carrier, activity.subTelecom));
        request.addParam("P_idx", code);
        request.execute(true, false);
    }

    static void applyValue(CableDetailActivity activity, String code, String name, ClickAction callback) {
        boolean custom = name != null && (name.contains("맞춤형") || name.contains("선택형"));
        applyValueWithFlags(activity, code, custom, callback, true, false);
    }

    static void refreshAll(CableDetailActivity activity) {
        activity.initViews();
    }

    static void refreshItem(CableDetailActivity activity, int index, PlanBase plan) {
        if (index < activity.lineContainer.getChildCount()) {
            ((TextView) activity.lineContainer.getChildAt(index)).setText((index + 1) + "회선 : " + (plan == null ? "요금제 선택" : plan.getDisplayName()));
        }
    }

    /** Name of the IoT provider line: 스마트홈 for LG and smart-home carriers, CCTV for Hello. */
    static String getProviderLabel(Carrier carrier) {
        return ProductType.IOT_FEE.labelFor(carrier);
    }
}
