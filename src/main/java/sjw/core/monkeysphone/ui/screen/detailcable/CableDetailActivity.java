package sjw.core.monkeysphone.ui.screen.detailcable;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import app.api.response.CategoryKind;
import app.api.response.ProductListParser;
import app.api.response.ApiResponse2;
import app.api.response.ApiResult;
import app.api.response.MenuSettings;
import app.coupon.BaseCoupon;
import app.dialog.ProductBillFragment;
import app.discount.AddOnDialog;
import app.discount.FamilyFreeFragment;
import app.discount.GulhabFrugalFragment;
import app.discount.PlanSelectDialog;
import app.coupon.PlanType;
import app.dialog.ProductDiscountFragment;
import app.dialog.ProductSelectFragment;
import app.consulting.ConsultingDialogFragment;
import app.coupon.ConnectionType;
import app.model.CableRecord;
import app.model.OrderInfo;
import app.model.Cart;
import app.model.DiscountType;
import app.model.IptvDiscount;
import app.model.ListMode;
import app.model.PlanBase;
import app.model.PlanDetail;
import app.model.PriceItem;
import app.model.Product2;
import app.model.ProductType;
import app.plan.DalmelinFragment;
import app.telecom.Carrier;
import app.ui.promotion.GigaPlusPromotion2Dialog;
import app.ui.promotion.GigaPlusPromotionDialog;
import app.ui.promotion.InstallDiscountDialog;
import app.util.StringUtils;
import app.util.ToastUtil;
import core.monkeysphone.R;
import callback.ClickAction;

import java.util.ArrayList;
import java.util.Map;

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

    /** The bundle (결합) product chooser; a mobile line asks for a bundle through it first. */
    View dividerViewC;
    View resetView;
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
        dividerViewC = findViewById(R.id.cable_bundle);
        resetView = findViewById(R.id.cable_combination_reset);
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
        findViewById(R.id.cable_promotion_discount).setOnClickListener(v -> openProductDiscount());
        totalView.setOnClickListener(v -> openBillDetail());
        findViewById(R.id.cable_save).setOnClickListener(v -> new ConsultingDialogFragment.ConsultingFragmentBuilder(createRequestData())
                .build().show(getSupportFragmentManager(), ConsultingDialogFragment.class.getName()));
        dividerViewC.setOnClickListener(v -> openBundleSelect());
        resetView.setOnClickListener(v -> {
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
        restoreLinked(getIntent().getBundleExtra("bCableData"));
        headerView.setText(carrier.getDisplayName(false) + " 유선상담");
        initViews();
        loadSaved();
    }

    /**
     * Relaunched by the phone consultation's link (BaseDetailFlow), the screen gets back the wired
     * consultation it handed on: its products and bundle ("dcMainData") and its mobile lines.
     */
    private void restoreLinked(Bundle linked) {
        Cart cart = linked == null ? null : (Cart) StringUtils.getParcelable(linked, "dcMainData", Cart.class);
        if (cart == null) {
            return;
        }
        cableData = cart;
        Parcelable[] lines = StringUtils.getParcelableArray(linked, "dcDalmelinList", PlanDetail.class);
        for (int i = 0; lines != null && i < lines.length && i < products.length; i++) {
            products[i] = (PlanDetail) lines[i];
        }
    }

    /**
     * A saved consultation (lIdx) or preset (presetIdx) is read back and its products are checked
     * against today's by ProductSyncTask, which then fills the screen; one that can't be read
     * closes the screen.
     */
    private void loadSaved() {
        Bundle extras = getIntent().getExtras();
        String consultIdx = extras == null ? null : extras.getString("lIdx");
        String presetIdx = extras == null ? null : extras.getString("presetIdx");
        if (StringUtils.isEmpty(consultIdx) && StringUtils.isEmpty(presetIdx)) {
            return;
        }
        boolean consulting = !StringUtils.isEmpty(consultIdx);
        MenuSettings request = new MenuSettings(this, false, consulting ? MenuSettings.MenuType.CONSULTING_VIEW : MenuSettings.MenuType.PRESET_VIEW) {
            @Override
            public void onResult(int statusCode, ApiResult result) {
                if ("Y".equals(result.getResultCode()) && result.getItems() != null && !result.getItems().isEmpty()) {
                    // Its lookups answer on the thread that sends them, so it runs off the main thread.
                    new Thread(new ProductSyncTask(CableDetailActivity.this, (CableRecord) result.getItems().get(0))).start();
                } else {
                    ToastUtil.show(CableDetailActivity.this, "해당 저장 데이터를 불러올 수 없습니다.");
                    finish();
                }
            }
        };
        request.addParam(consulting ? "cb_idx" : "BMCC_idx", consulting ? consultIdx : presetIdx);
        request.request(true, true);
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
        // The picker opens on the products already chosen.
        Product2 chosen = mainType == ProductType.NET ? cableData.getMainItem(0) : cableData.getAltItem(0);
        Product2 chosenSub = mainType == ProductType.NET ? cableData.getSecondaryItem(0) : cableData.getAltSubItem(0);
        if (isChosen(chosen)) {
            builder.setFirstMainIdx(chosen.getCode());
            builder.setFirstSubIdx(isChosen(chosenSub) ? chosenSub.getCode() : null);
        }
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
                offerInstallDiscount();
            }
        });
        fragment.show(getSupportFragmentManager(), ProductSelectFragment.class.getSimpleName());
    }

    /**
     * The carrier's wired bundle products; the one picked becomes the consultation's bundle and
     * the mobile lines start over under it ("미적용" leaves none).
     */
    private void openBundleSelect() {
        AddOnDialog dialog = AddOnDialog.Companion.newInstance(carrier, subTelecom, false);
        dialog.setOnAddonSelectedListener(summary -> {
            resetCombination(this);
            cableData.setPromo(summary);
            setHeaderText(this, summary == null ? null : summary.getHeaderText());
            initViews();
            dialog.dismiss();
            if (summary != null && PlanType.fromName(summary.getDisplayName()) == PlanType.TYPE_FRUGAL) {
                openFrugalBundle(summary.getDisplayName());
            } else if (summary != null && summary.getDisplayName().contains("온가족 무료")) {
                openFamilyFree();
            }
        });
        dialog.show(getSupportFragmentManager(), AddOnDialog.class.getName());
    }

    /**
     * The budget-carrier bundle asks for its internet product and the carrier of its lines in its
     * own dialog; the bundle made there becomes the consultation's rule.
     */
    private void openFrugalBundle(String name) {
        PlanSelectDialog frugal = new GulhabFrugalFragment.FrugalBuilder(carrier, name, products,
                cableData.getMainItem(0), cableData.getSecondaryItem(0)).build();
        frugal.setListener(new SearchResultCallback(new SlotItemSelectListener(this, 0)));
        frugal.show(getSupportFragmentManager(), GulhabFrugalFragment.class.getSimpleName());
    }

    /** 온가족 무료: the second internet's discount or free home-phone minutes, kept as the cart's contract type. */
    private void openFamilyFree() {
        FamilyFreeFragment dialog = new FamilyFreeFragment();
        dialog.setListener(internet -> cableData.setContractType(internet ? ConnectionType.INTERNET : ConnectionType.PHONE));
        dialog.show(getSupportFragmentManager(), FamilyFreeFragment.class.getSimpleName());
    }

    /** The bill behind the monthly total: base fees of internet and TV, rents of WiFi and set-top. */
    private void openBillDetail() {
        ProductBillFragment.ProductBillBuilder factory = new ProductBillFragment.ProductBillBuilder();
        factory.setMainItems(ProductType.NET, "인터넷 / TV", concat(cableData.getMainItems(), cableData.getAltItems()));
        factory.setSubItems(ProductType.WIFI, "WiFi / 셋톱박스", concat(cableData.getSecondaryItems(), cableData.getAltSubItems()));
        factory.build().show(getSupportFragmentManager(), ProductBillFragment.class.getSimpleName());
    }

    /**
     * The consultation as the save dialog stores it: customer, carriers, the products of each
     * kind in the slots the saved-consultation check reads them back from, the bundle and lines.
     */
    CableRecord createRequestData() {
        String name = etCustomerName.getText().toString().trim();
        String phone = secondLabel.getText().toString();
        CableRecord booking = new CableRecord("", name, phone, "", carrier, subTelecom, name, phone,
                addressInput.getText().toString(), actvMemo.getText().toString(), "", "", "",
                cableData.getPromo(), orders(cableData.getMainItems()), orders(cableData.getSecondaryItems()),
                orders(cableData.getBundleItems()), cableData.getBundleTypes(), orders(cableData.getAddonItems()),
                cableData.getAddonTypes(), orders(cableData.getAltItems()), orders(cableData.getAltSubItems()),
                orders(cableData.getRentalItems()), orders(cableData.getCartItems().toArray(new Product2[0])),
                orders(cableData.getOptionItems()), cableData.getServiceType(), cableData.getInstallment(), products,
                0, "", 0, "", false, false, false, false, false, cableData.getContractType(), false);
        booking.setReturnLegsFromList(cableData.getMobileItems() == null ? new ArrayList() : cableData.getMobileItems(), 0, 0);
        booking.setOutboundLegsFromList(cableData.getInternetItems() == null ? new ArrayList() : cableData.getInternetItems(), 0, 0);
        booking.setExtra(cableData.getRule());
        return booking;
    }

    private static OrderInfo[] orders(Product2[] items) {
        OrderInfo[] orders = new OrderInfo[items.length];
        for (int i = 0; i < items.length; i++) {
            orders[i] = items[i] == null ? null : new OrderInfo(items[i]);
        }
        return orders;
    }

    private static Product2[] concat(Product2[] first, Product2[] second) {
        Product2[] all = new Product2[first.length + second.length];
        System.arraycopy(first, 0, all, 0, first.length);
        System.arraycopy(second, 0, all, first.length, second.length);
        return all;
    }

    /**
     * The promotion discount dialog over the chosen products; each row's amount ("NET 1" is the
     * first internet product) becomes that product's promotion discount. With "apply to all" an
     * existing promotion is replaced too.
     */
    private void openProductDiscount() {
        ProductDiscountFragment fragment = new ProductDiscountFragment.Builder(carrier, cableData).build();
        fragment.setDiscountListener((discounts, forceAll) -> {
            for (Map.Entry<String, PriceItem> entry : discounts.entrySet()) {
                String[] key = entry.getKey().split(" ");
                applyDiscount(ProductType.valueOf(key[0]), Integer.parseInt(key[1]) - 1, entry.getValue(), forceAll);
            }
            initViews();
        });
        fragment.show(getSupportFragmentManager(), ProductDiscountFragment.class.getSimpleName());
    }

    private void applyDiscount(ProductType type, int index, PriceItem discount, boolean forceAll) {
        Product2 product;
        if (type == ProductType.NET) {
            product = cableData.getMainItem(index);
        } else if (type == ProductType.WIFI) {
            product = cableData.getSecondaryItem(index);
        } else if (type == ProductType.TV) {
            product = cableData.getAltItem(index);
        } else if (type == ProductType.SETTOP) {
            product = cableData.getAltSubItem(index);
        } else if (type == ProductType.TELL) {
            product = cableData.getBundleItem(index);
        } else if (type == ProductType.TELL_WORKSTATION) {
            product = cableData.getAddonItem(index);
        } else if (type == ProductType.CCTV) {
            product = cableData.getRentalItem(index);
        } else if (type == ProductType.CCTV_TER) {
            product = cableData.getCartItem(index);
        } else {
            int amount = StringUtils.parseNumber(discount.getPrice());
            if (type == ProductType.IOT_FEE) {
                cableData.setPlanDiscount(Math.max(amount, 0));
            } else {
                cableData.setGiftDiscount(Math.max(amount, 0));
            }
            return;
        }
        if (product != null) {
            product.applySummary(discount, !forceAll);
        }
    }

    /**
     * An internet product of a dispatch-fee promotion asks which benefit applies; the answer is
     * its billing kind, and with a TV product chosen the TV takes the install discount too.
     */
    private void offerGigaPlusPromotion(Product2 net) {
        String description = net == null ? null : net.getDescription();
        if (description == null || !description.contains("기가플 원더풀")) {
            return;
        }
        Product2 tv = cableData.getAltItems()[0];
        GigaPlusPromotionDialog.Listener listener = new GigaPlusPromotionDialog.Listener() {
            @Override
            public void onDiscountSelected(DiscountType discountType) {
                net.setBilling(discountType);
                if (tv != null) {
                    tv.setBilling(discountType == DiscountType.INSTALL_DISCOUNT ? DiscountType.TV_INSTALL_DISCOUNT : discountType);
                }
                initViews();
            }

            @Override
            public void onNoDiscountSelected(DiscountType discountType) {
                onDiscountSelected(discountType);
            }
        };
        if (description.contains("기가플 원더풀2 프로모션")) {
            GigaPlusPromotion2Dialog dialog = GigaPlusPromotion2Dialog.COMPANION.newInstance(tv != null);
            dialog.setListener(new GigaPlusPromotion2Dialog.Listener() {
                @Override
                public void onDiscountSelected(DiscountType discountType) {
                    listener.onDiscountSelected(discountType);
                }

                @Override
                public void onNoDiscountSelected(DiscountType discountType) {
                    listener.onNoDiscountSelected(discountType);
                }
            });
            dialog.show(getSupportFragmentManager(), GigaPlusPromotion2Dialog.class.getSimpleName());
        } else {
            GigaPlusPromotionDialog dialog = GigaPlusPromotionDialog.COMPANION.newInstance(tv != null);
            dialog.setListener(listener);
            dialog.show(getSupportFragmentManager(), GigaPlusPromotionDialog.class.getSimpleName());
        }
    }

    /**
     * A TV product chosen beside an internet product of the IPTV install promotion asks whether
     * the install discount applies; the answer is the internet product's consulting kind.
     */
    private void offerInstallDiscount() {
        Product2 net = cableData.getMainItems()[0];
        Product2 tv = cableData.getAltItems()[0];
        if (net == null || tv == null || net.getDescription() == null || !net.getDescription().contains("함께하고 행복하세요 프로모션")) {
            return;
        }
        InstallDiscountDialog dialog = InstallDiscountDialog.Companion.newInstance();
        dialog.setListener(new InstallDiscountDialog.DiscountListener() {
            @Override
            public void onInstallDiscount(IptvDiscount iptvDiscount) {
                net.setChannel(iptvDiscount);
                initViews();
            }

            @Override
            public void onNoDiscount(IptvDiscount iptvDiscount) {
                net.setChannel(iptvDiscount);
                initViews();
            }
        });
        dialog.show(getSupportFragmentManager(), InstallDiscountDialog.class.getSimpleName());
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
        ((TextView) dividerViewC).setText(cableData.hasPromo() ? cableData.getPromo().getDisplayName() : "결합 상품 선택");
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

    /**
     * Puts the chosen internet product in the slot, and its WiFi option unless the WiFi product
     * looked up by that option's code already stands there; without a WiFi option the slot's WiFi
     * is cleared.
     */
    static void updateNetAmounts(CableDetailActivity activity, int index, Product2 net, Product2 wifi) {
        activity.cableData.setMainItem(index, isChosen(net) ? net : null, false);
        if (!isChosen(wifi)) {
            activity.cableData.setSecondaryItem(index, null, false);
        } else if (activity.cableData.getSecondaryItem(index) == null) {
            activity.cableData.setSecondaryItem(index, wifi, false);
        }
        activity.initViews();
        activity.offerGigaPlusPromotion(isChosen(net) ? net : null);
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
        activity.resetView.setVisibility(eligible || filled ? View.VISIBLE : View.GONE);
        if (onReset != null) {
            activity.resetView.setOnClickListener(onReset);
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
