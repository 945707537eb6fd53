/*
 * Shows a full-screen dialog of insurance products in two lists, one for iOS and one for Android,
 * with a row of category chips above them and a care add-on toggle. onViewCreated reads the
 * arguments from ListArgsBuilder and prepares both RecyclerViews. It then requests the category
 * list. That response builds the chips and requests the product list, whose response fills both
 * adapters and decides which chips show. Category clicks, the filter button and the care toggle
 * all re-run the adapters' Filter through the shared searchText and filterMode fields. Picking an
 * eligible row, or pressing the clear button, reports to OnProductSelectedListener and dismisses
 * the dialog.
 */
package app.insurance;

import app.R;

import app.ui.binding.HorizontalScrollBinding;

import app.util.DividerDecoration;
import app.util.BorderDrawables;
import app.util.ToastUtil;
import app.util.StringUtils;
import app.format.PriceFormatter;

import app.model.PlanSummary;
import app.model.InsuranceCategory;
import app.model.DeviceType;

import app.dialog.BaseDialog;

import app.api.response.ApiRequest;
import app.api.response.ApiResponse2;
import app.api.response.BohumKind;

import app.telecom.Carrier;

import app.util.Side;

import app.product.Product;
import app.product.OsType;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Dialog that lists insurance products for one carrier, split by OS. When a phone name is
 * supplied, it can limit categories and products to those that pass StringUtils.isNotEligible for
 * that device's price, maker and index.
 */
public class InsuranceListFragment extends BaseDialog {
    // 상수
    public static final String P_TELECOM = "telecom";
    public static final String P_SUB_TELECOM = "subTelecom";
    /**
     * Bundle keys that ListArgsBuilder.build writes and onViewCreated reads back. Both sides use
     * these same constants, so a renamed key stays consistent.
     */
    public static final String P_INSURANCE_TYPE = "_P_INSURANCE_TYPE";
    public static final String P_MODEL_TYPE = "_P_MODEL_TYPE";
    public static final String P_BASIC_CATEGORY = "_P_BASIC_CATEGORY";
    public static final String P_ENABLE_CATEGORY_KEYWORD = "_P_ENABLE_CATEGORY_KEYWORD";
    public static final String P_PHONE_NAME = "_P_PHONE_NAME";
    public static final String P_PHONE_MAKER = "_P_PHONE_MAKER";
    public static final String P_PHONE_CHULGO_PRICE = "_P_PHONE_CHULGO_PRICE";
    public static final String P_MODE_RENTAL = "_P_MODE_RENTAL";
    public static final String P_PHONE_MD_IDX = "_P_PHONE_MD_IDX";


    // 내부 변수
    private Carrier telecom; // 통신사
    /**
     * Sent together with telecom through Carrier.getTelecomIdx as the tk_idx parameter of both
     * server requests.
     */
    private Carrier subTelecom; // 부통신사
    private String basicCategory;   // 기준 카테고리
    /**
     * When set, only categories whose name contains this text become chips, and the category
     * request asks for the full list with IS_ALL_LIST.
     */
    private String enableCategoryKeyword;  // 활성화 해야 하는 카테고리.
    private String phoneName;    // 단말기 이름.
    private String phoneMaker;     //단말기 제조사
    /**
     * Passed with phoneMdIdx and phoneMaker to StringUtils.isNotEligible. It is 0 when the builder
     * never sets it.
     */
    private int chulgoPrice;    // 단말기 출고가
    private String phoneMdIdx; // 물리폰 식별번호

    /**
     * Category name currently used as the Filter constraint for both adapters. It is rewritten by
     * loadCategories, loadProducts, onCategoryClick, filterCategories and
     * selectFirstVisibleCategory.
     */
    private String searchText;  // 검색텍스트.

    /**
     * Read at click time by the clear button, but copied into each adapter only once, in
     * setupRecyclerView. For row taps to report, setListener has to be called before the view is
     * created.
     */
    private OnProductSelectedListener listener;

    private HorizontalScrollBinding binding = null;
    /**
     * Overwritten from the arguments in onViewCreated. The builder also defaults it to PHONE4G.
     */
    private DeviceType modelType = DeviceType.PHONE4G;

    /**
     * Null means no OS restriction, so both panels show and no product is excluded for its OS.
     */
    private OsType insuranceType = null;
    /**
     * Only consulted together with Carrier.LG in the row click handler.
     */
    private boolean rentalMode = false;

    // ------------------------------------------------------------------------
    // 내부 변수.

    // 서버에서 카테고리 리스트.
    private List<InsuranceCategory> categoryItems = null;

    // 서버에서 단말기 리스트.
    private List<Product> productItems = null;       // 보험 아이템 리스트.

    // 현재 보기모드
    private FilterMode filterMode = FilterMode.AVAILABLE;

    // 선택된 카테고리
    private String selectedCategory = null;

    /**
     * The binding created here is used by every other method, so nothing that touches views may
     * run before this.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = HorizontalScrollBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Expects the Bundle that ListArgsBuilder.build attaches. getInt and getBoolean yield 0
        // and false for keys that are missing.
        Bundle bundle = getArguments();
        telecom = (Carrier) bundle.getSerializable(P_TELECOM);
        subTelecom = (Carrier) bundle.getSerializable(P_SUB_TELECOM);
        insuranceType = (OsType) bundle.getSerializable(P_INSURANCE_TYPE);
        modelType = (DeviceType) bundle.getSerializable(P_MODEL_TYPE);
        enableCategoryKeyword = bundle.getString(P_ENABLE_CATEGORY_KEYWORD);
        rentalMode = bundle.getBoolean(P_MODE_RENTAL);
        basicCategory = bundle.getString(P_BASIC_CATEGORY);
        phoneName = bundle.getString(P_PHONE_NAME);
        phoneMaker = bundle.getString(P_PHONE_MAKER);
        phoneMdIdx = bundle.getString(P_PHONE_MD_IDX);
        chulgoPrice = bundle.getInt(P_PHONE_CHULGO_PRICE);

        // Without a device there is nothing to test eligibility against. Starting in ALL mode
        // makes the Filter keep every product of the chosen category.
        if (phoneName == null) {
            // 폰이름이 없는 경우는 전체 보기 모드로 설정.
            filterMode = FilterMode.ALL;
        }

        // 내부 변수 설정.
        binding.iosPanel.title.setText("IOS");
        binding.androidPanel.title.setText("안드로이드");

        // Must run before loadCategories, because the response handlers and updateInsuranceInfo
        // look up the adapters these calls install.
        setupRecyclerView(binding.iosPanel.getRoot());
        setupRecyclerView(binding.androidPanel.getRoot());

        binding.careToggle.setOnClickListener(this::onToggleClick);

        // 닫기.
        View.OnClickListener closeClickListener = new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Both buttons share this handler. Only the clear button reports a null product,
                // telling the caller the selection was removed, and both then dismiss.
                if(v.equals(binding.clearButton)){
                    if(listener != null){
                        listener.onProductSelected(null);
                    }
                }
                dismiss();
            }
        };

        binding.closeButton.setOnClickListener(closeClickListener);
        binding.clearButton.setOnClickListener(closeClickListener);

        // 카테고리 설정.
        loadCategories(telecom, subTelecom);

        // 보험 사양에 따라, ios, android 노출 처리.
        if (insuranceType != null) {
            // With a fixed OS, only the matching panel is shown, without its title.
            binding.iosPanel.title.setVisibility(View.GONE);
            binding.androidPanel.title.setVisibility(View.GONE);
            binding.iosPanel.getRoot().setVisibility(insuranceType == OsType.IOS ? View.VISIBLE : View.GONE);
            binding.androidPanel.getRoot().setVisibility(insuranceType == OsType.ANDROID ? View.VISIBLE : View.GONE);
            if (insuranceType == OsType.ANDROID) {
                // The lone Android panel takes the whole width with weight 1 and no left margin.
                binding.androidPanel.getRoot().setLayoutParams(new LinearLayout.LayoutParams(
                        0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }
        } else {
            binding.iosPanel.title.setVisibility(View.VISIBLE);
            binding.androidPanel.title.setVisibility(View.VISIBLE);
            binding.iosPanel.getRoot().setVisibility(View.VISIBLE);
            binding.androidPanel.getRoot().setVisibility(View.VISIBLE);

            // The two panels split the width equally. The Android panel gets a padding2 left
            // margin so the pair has a gap between them.
            LinearLayout.LayoutParams androidLayout = new LinearLayout.LayoutParams(
                    0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            androidLayout.leftMargin = getResources().getDimensionPixelSize(R.dimen.padding2);
            binding.androidPanel.getRoot().setLayoutParams(androidLayout);
        }

        // 모든상품 보기 버튼.

        // 단말 기기정보가 없는 경우는 버튼을 숨김.
        if (phoneName == null) {
            // INVISIBLE rather than GONE keeps the button's space in the layout.
            binding.filterButton.setVisibility(View.INVISIBLE);
        } else {
            binding.filterButton.setVisibility(View.VISIBLE);
        }
        binding.filterButton.setOnClickListener(this::onFilterToggle);
    }
    /**
     * Switches to showing every product regardless of eligibility. Both panels and titles become
     * visible, mirroring the no-OS layout from onViewCreated, and the button now offers the way
     * back.
     */
    private void showAllInsurance() {
        binding.filterButton.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.rounded_div_25_AB54FB));
        binding.filterButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorWhite));
        binding.filterButton.setText("가입가능 보험만 보기");
        filterMode = FilterMode.ALL;

        binding.androidPanel.getRoot().setVisibility(View.VISIBLE);
        binding.iosPanel.getRoot().setVisibility(View.VISIBLE);

        binding.androidPanel.title.setVisibility(View.VISIBLE);
        binding.iosPanel.title.setVisibility(View.VISIBLE);

        LinearLayout.LayoutParams androidLayout = new LinearLayout.LayoutParams(
                0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        androidLayout.leftMargin = getResources().getDimensionPixelSize(R.dimen.padding2);
        binding.androidPanel.getRoot().setLayoutParams(androidLayout);

        // filterMode must already be ALL here, because performFiltering reads it when deciding
        // whether to drop ineligible items.
        getProductAdapter(binding.iosPanel.getRoot()).filterProducts(searchText, binding.iosPanel.getRoot());
        getProductAdapter(binding.androidPanel.getRoot()).filterProducts(searchText, binding.androidPanel.getRoot());
        // Makes every chip visible again, undoing any hiding done by filterCategories. It
        // reselects the saved category only when no chip is selected.
        selectFirstVisibleCategory();
    }

    /**
     * Switches back to eligible-only products. Panels follow insuranceType the same way
     * onViewCreated lays them out.
     */
    private void showAvailableInsurance() {
        // 뷰 변경.
        binding.filterButton.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.rounded_div_25_FFFFFF));
        binding.filterButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.common_00141A));
        binding.filterButton.setText("전체 보험 보기");
        filterMode = FilterMode.AVAILABLE;

        // 보험 사양에 따라, 아이폰, 안드로이드 각각 보여주자.
        if (insuranceType == null) {
            binding.androidPanel.getRoot().setVisibility(View.VISIBLE);
            binding.androidPanel.title.setVisibility(View.VISIBLE);
            binding.iosPanel.getRoot().setVisibility(View.VISIBLE);
            binding.iosPanel.title.setVisibility(View.VISIBLE);
        } else if (insuranceType == OsType.ANDROID) {
            // With the iOS panel gone, the Android panel needs no left gap, so its margin is reset
            // to 0.
            LinearLayout.LayoutParams androidLayout = new LinearLayout.LayoutParams(
                    0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            androidLayout.leftMargin = 0;
            binding.androidPanel.getRoot().setLayoutParams(androidLayout);

            binding.androidPanel.getRoot().setVisibility(View.VISIBLE);
            binding.iosPanel.getRoot().setVisibility(View.GONE);
            binding.androidPanel.title.setVisibility(View.GONE);
        } else {
            // Any non-null type other than ANDROID falls into this branch, which shows only the
            // iOS panel.
            binding.androidPanel.getRoot().setVisibility(View.GONE);
            binding.iosPanel.getRoot().setVisibility(View.VISIBLE);
            binding.iosPanel.title.setVisibility(View.GONE);
        }

        // filterCategories runs first because it may move the selection to another chip and
        // rewrite searchText. The refilter below then uses that value.
        filterCategories();
        getProductAdapter(binding.iosPanel.getRoot()).filterProducts(searchText, binding.iosPanel.getRoot());
        getProductAdapter(binding.androidPanel.getRoot()).filterProducts(searchText, binding.androidPanel.getRoot());
    }

    /**
     * Only shows or hides the care toggle and description for the category's plan. Unlike
     * updateInsuranceInfo, it leaves their text, the toggle state and the adapters' plan
     * untouched.
     */
    private void updateInsuranceButtons(InsuranceCategory item) {
        boolean availableInsurance = isInsuranceAvailable(item.getCareInfo());
        binding.careToggle.setVisibility(availableInsurance ? View.VISIBLE : View.GONE);
        binding.careDescription.setVisibility(availableInsurance ? View.VISIBLE : View.GONE);
    }

    /**
     * Builds one category chip as a TextView. Its background layers the rounded drawable under a
     * thin border, and its text color comes from a color state list, so setSelected changes how it
     * looks.
     */
    private View createCategoryView(InsuranceCategory item, boolean selected, final int index) {
        TextView res = new TextView(getContext());
        res.setBackgroundResource(R.drawable.rounded_bottom_right_1_dark);
        int thickness =
                requireContext().getResources().getDimensionPixelSize(R.dimen.line_size_thin2);
        int color =
                ContextCompat.getColor(requireContext().getApplicationContext(), R.color.common_BBC5D0);
        int selectedColor =
                ContextCompat.getColor(requireContext().getApplicationContext(), R.color.common_1DA4FD);
        // index is the category's position in the server list. Position 0 passes null for the
        // border sides, and every other position draws only a LEFT border as a divider.
        Drawable borderDrawable = index == 0 ?
                BorderDrawables.createBorderDrawable(null, thickness, color, null)
                : BorderDrawables.createBorderDrawable(new Side[]{Side.LEFT}, thickness, color, null) ;
        Drawable[] layers = {res.getBackground(), borderDrawable};
        LayerDrawable layerDrawable = new LayerDrawable(layers);
        res.setBackground(layerDrawable);

        res.setGravity(Gravity.CENTER);
        int p = requireContext().getResources().getDimensionPixelSize(R.dimen.padding2);
        res.setPadding(p, 0, p, 0);
        res.setTextColor(ContextCompat.getColorStateList(requireContext(), R.color.rounded_div_20_tab_text_color));
        res.setTextSize(TypedValue.COMPLEX_UNIT_PX, requireContext().getResources()
                .getDimensionPixelSize(R.dimen.fab_margin));
        res.setText(item.getName());
        // Chips start hidden. They become visible only when selectFirstVisibleCategory or
        // filterCategories runs after the products load.
        res.setVisibility(View.GONE);
        res.setOnClickListener(v -> onCategoryClick(item, v));
        // The tag carries the InsuranceCategory. Every lookup that maps a chip back to its name or
        // care plan casts this tag.
        res.setTag(item);
        res.setLayoutParams(
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
        if (selected) {
            res.setSelected(true);
        }
        return res;
    }

    // ------------------------------------------------------------------------
    // 데이터 로딩 관련된 함수들.

    private void loadCategories(Carrier telecom, Carrier subTelecom) {
        // The response builds the chips, settles which category is initially shown, and only then
        // requests products. As a result, product loading always follows category loading, whether
        // or not the category result was "Y".
        ApiRequest req = new BohumKind(getContext(), BohumKind.BohumAction.BOHUM_CATEGORY) {
            @Override
            public void onResponse(int requestId, ApiResponse2 res) {
                // Only a "Y" result fills categoryItems. Otherwise it stays null, and no chips are
                // added.
                if (res.getResult().equals("Y")) {
                    categoryItems = res.getList();
                    for (int i = 0; i < categoryItems.size(); ++i) {
                        InsuranceCategory item = categoryItems.get(i);
                        // Categories whose name lacks the keyword get no chip at all.
                        if (enableCategoryKeyword != null) {
                            if (!item.getName().contains(enableCategoryKeyword)) {
                                continue;
                            }
                        }

                        // A chip starts selected when its name equals basicCategory, or the server
                        // default when basicCategory is empty. For example, basicCategory "" with
                        // default "Care" selects the chip named "Care".
                        boolean selected =
                                item.getName().equals(StringUtils.isEmpty(basicCategory) ? res.getDefaultValue() : basicCategory);
                        // Passing i, not the child count, means the first chip added gets the full
                        // border only if it was also first in the server list.
                        binding.categoryContainer.addView(createCategoryView(item, selected, i));
                        if (selected) {
                            updateInsuranceInfo(item.getCareInfo());
                        }
                    }
                }
                // The category whose products are first requested. selectedCategory is only ever
                // set here, from the server default, so later lookups by selectedCategory find
                // nothing when basicCategory was given.
                String initialCategory = basicCategory;
                if (StringUtils.isEmpty(basicCategory)) {
                    initialCategory = res.getDefaultValue();
                    selectedCategory = res.getDefaultValue();
                    searchText = selectedCategory;
                }
                if (binding.categoryContainer.getChildCount() > 0) {
                    if (enableCategoryKeyword != null) {
                        // If the starting category is not among the keyword-matching chips, the
                        // first chip replaces it and becomes the only selected one. For example,
                        // keyword "Pass" with initial "Care" falls back to the first "Pass" chip.
                        if (!initialCategory.contains(enableCategoryKeyword)) {
                            initialCategory = ((InsuranceCategory)binding.categoryContainer.getChildAt(0).getTag()).getName();
                            for (int i = 0 ; i < binding.categoryContainer.getChildCount(); ++i) {
                                binding.categoryContainer.getChildAt(i).setSelected(i == 0);
                            }
                        }
                    }
                }

                // 카테고리가 0개일 경우 숨기기
                binding.categoryContainer.setVisibility(binding.categoryContainer.getChildCount() == 0 ? View.GONE : View.VISIBLE);

                // Chains the product request, passing the settled category as the first filter
                // keyword.
                loadProducts(telecom, subTelecom, initialCategory);
            }
        };
        // Both requests identify the carrier pair by this index.
        req.addParam("tk_idx",
                Carrier.getTelecomIdx(telecom, subTelecom));
        // 카테고리 키워드가 있으면 IS_ALL_LIST를 Y로 설정.
        if (!StringUtils.isEmpty(enableCategoryKeyword)) {
            // Sent only with a non-empty keyword, alongside the name filtering done in the
            // response.
            req.addParam("IS_ALL_LIST", "Y");
        }
        req.send(true, true);
    }

    /**
     * Returns the chip whose category name equals selectedCategory, or null when categories never
     * loaded or no chip matches, including when selectedCategory is null.
     */
    private TextView findSelectedCategoryView() {
        if (categoryItems != null) {
            for (int i = 0; i < binding.categoryContainer.getChildCount(); ++i) {
                TextView view = (TextView) binding.categoryContainer.getChildAt(i);
                InsuranceCategory item = (InsuranceCategory) view.getTag();
                if (item.getName().equals(selectedCategory)) {
                    return view;
                }
            }
        }

        return null;
    }

    /**
     * The response splits products by OS into the two adapters. It then filters them by keyword
     * and settles chip visibility, using the no-device or device path depending on phoneName.
     */
    private void loadProducts(Carrier telecom, Carrier subTelecom, final String keyword) {
        ApiRequest req = new BohumKind(getContext(), BohumKind.BohumAction.BOHUM_LIST) {
            @Override
            public void onResponse(int requestId, ApiResponse2 res) {
                ProductAdapter iosAdapter = getProductAdapter(binding.iosPanel.getRoot());
                ProductAdapter androidAdapter = getProductAdapter(binding.androidPanel.getRoot());
                ArrayList<Product> iosList = new ArrayList<>();
                ArrayList<Product> androidList = new ArrayList<>();
                if (res.getResult().equals("Y")) {
                    productItems = res.getList();
                    for (int i = 0; i < productItems.size(); ++i) {
                        // Anything not typed IOS, including a null type, goes to the Android list.
                        if (productItems.get(i).getInsuranceType() == OsType.IOS) {
                            iosList.add(productItems.get(i));
                        } else {
                            androidList.add(productItems.get(i));
                        }

                    }
                    iosAdapter.setItems(iosList);
                    androidAdapter.setItems(androidList);
                }

                // Filtering runs even after a failed response. The adapters then keep whatever
                // items they had, which is empty on first load.
                searchText = keyword;
                iosAdapter.filterProducts(keyword, binding.iosPanel.getRoot());
                androidAdapter.filterProducts(keyword, binding.androidPanel.getRoot());
                // With no device, every chip is shown. With a device, chips with no eligible
                // product are hidden.
                if (phoneName == null) {
                    selectFirstVisibleCategory();
                } else {
                    filterCategories();
                }
            }
        };
        req.addParam("tk_idx",
                Carrier.getTelecomIdx(telecom, subTelecom));
        req.send(true, true);
    }


    // ------------------------------------------------------------------------
    // 유틸성 함수들.

    private ProductAdapter getProductAdapter(ViewGroup container) {
        // Each panel's RecyclerView holds a ProductAdapter, installed by setupRecyclerView.
        return (ProductAdapter)getRecyclerView(container).getAdapter();
    }

    private RecyclerView getRecyclerView(ViewGroup container) {
        return container.findViewById(R.id.recycler_view);
    }

    /**
     * A plan counts as available when it exists, has a non-empty code, and its OS is unset or
     * matches insuranceType. For example, an IOS plan in an ANDROID dialog is rejected, while an
     * untyped plan is accepted.
     */
    private boolean isInsuranceAvailable(PlanSummary res) {
        return (res != null) && (!StringUtils.isEmpty(res.getCode())) &&
                (insuranceType == null || res.getInsuranceType() == null
                        || insuranceType == res.getInsuranceType());
    }

    // ------------------------------------------------------------------------
    // 클릭 이벤트 관련 함수들.

    private void onCategoryClick(InsuranceCategory item, View target) {
        // Clicking the already selected chip does nothing. Otherwise selection moves to this chip
        // alone, the care plan is reset, and both lists refilter by its name.
        if (!target.isSelected()) {
            // Scrolls both lists back to the top so the new category starts from its first row.
            getRecyclerView(binding.iosPanel.getRoot()).scrollToPosition(0);
            getRecyclerView(binding.androidPanel.getRoot()).scrollToPosition(0);
            for (int i = 0 ; i < binding.categoryContainer.getChildCount(); ++i) {
                binding.categoryContainer.getChildAt(i).setSelected(binding.categoryContainer.getChildAt(i).equals(target));
            }
            updateInsuranceInfo(item.getCareInfo());
            searchText = ((InsuranceCategory)target.getTag()).getName();
            getProductAdapter(binding.iosPanel.getRoot()).filterProducts(searchText, binding.iosPanel.getRoot());
            getProductAdapter(binding.androidPanel.getRoot()).filterProducts(searchText, binding.androidPanel.getRoot());
        }
    }

    private void onToggleClick(View target) {
        // Flips the toggle. Both adapters are then notified because bindProduct recomputes every
        // row's monthly fee from careEnabled.
        binding.careToggle.setSelected(!binding.careToggle.isSelected());
        getProductAdapter(binding.iosPanel.getRoot()).setCareEnabled(binding.careToggle.isSelected())
                .notifyDataSetChanged();
        getProductAdapter(binding.androidPanel.getRoot()).setCareEnabled(binding.careToggle.isSelected())
                .notifyDataSetChanged();
    }

    private void onFilterToggle(View target) {
        // Each press alternates between the two modes.
        if (filterMode == FilterMode.AVAILABLE) {
            showAllInsurance();
        } else { //  ALL
            showAvailableInsurance();
        }
    }

    /**
     * Shows the care toggle and description only for an available plan, always clearing the
     * toggle. It hands the plan to both adapters with care disabled. It does not notify the
     * adapters itself; rows pick up the change when a later filter publishes or the toggle is
     * pressed.
     */
    private void updateInsuranceInfo(PlanSummary res) {
        boolean available = isInsuranceAvailable(res);
        binding.careToggle.setVisibility(available ? View.VISIBLE : View.GONE);
        binding.careDescription.setVisibility(available ? View.VISIBLE : View.GONE);
        binding.careToggle.setSelected(false);
        if (available) {
            // Builds a label like name followed by the formatted monthly fee in parentheses,
            // prefixed with the month marker.
            String monthPrice = "월" + StringUtils.formatPrice(res.getMonthlyFee(), false);
            binding.careToggle.setText(res.getName() + " (" + monthPrice + ")");
            binding.careDescription.setText(res.getDescription());
        }
        // The plan is stored even when unavailable. bindProduct rechecks availability before
        // adding its fee.
        getProductAdapter(binding.iosPanel.getRoot()).setInsurance(res).setCareEnabled(false);
        getProductAdapter(binding.androidPanel.getRoot()).setInsurance(res).setCareEnabled(false);
    }

    /**
     * Installs a vertical list with a thin grey divider and a new ProductAdapter in the given
     * panel.
     */
    private void setupRecyclerView(ViewGroup container) {
        RecyclerView recyclerView = container.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DividerDecoration(
                0xffd4d4d4, getContext().getResources().getDimensionPixelSize(R.dimen.line_size_thin2)));
        ProductAdapter adapter = new ProductAdapter();
        recyclerView.setAdapter(adapter);
        // Copies the listener held at this moment. A later setListener on the fragment does not
        // reach this adapter.
        adapter.setListener(this.listener);
    }

    // 모든 카테고리를 보여주고, 선택된 카테고리가 없으면 저장된 카테고리를 선택.
    private void selectFirstVisibleCategory() {
        // Shows the container when any categories loaded, and makes every chip visible. Only when
        // no chip is selected does it select the chip for selectedCategory and refilter by it.
        if (categoryItems == null || categoryItems.isEmpty()) {
            binding.categoryContainer.setVisibility(View.GONE);
        } else {
            binding.categoryContainer.setVisibility(View.VISIBLE);
        }
        // 초기상태 검사.
        boolean allUnselected = true;
        for (int i = 0; i < binding.categoryContainer.getChildCount(); ++i) {
            binding.categoryContainer.getChildAt(i).setVisibility(View.VISIBLE);
            if (allUnselected && binding.categoryContainer.getChildAt(i).isSelected())
                allUnselected = false;
        }
        // 아무것도 선택되어 있지 않으면, 저장된 카테고리를 찾아서 선택.
        if (!allUnselected || findSelectedCategoryView() == null) {
            // Leaves an existing selection alone. It also stops when selectedCategory matches no
            // chip.
            return;
        }
        // The chip is looked up again on each use; all three lookups return the same view because
        // nothing changes in between.
        findSelectedCategoryView().setSelected(true);
        searchText = selectedCategory;
        updateInsuranceButtons((InsuranceCategory) findSelectedCategoryView().getTag());
        getProductAdapter(binding.iosPanel.getRoot()).filterProducts(searchText, binding.iosPanel.getRoot());
        getProductAdapter(binding.androidPanel.getRoot()).filterProducts(searchText, binding.androidPanel.getRoot());
    }

    // 카테고리 필터링 하는 함수.
    private void filterCategories() {
        // Hides every chip whose category has no product that matches insuranceType and passes the
        // eligibility check. If the selected chip gets hidden, selection moves to a visible chip.
        // Both lists must be loaded first.
        if (productItems == null || categoryItems == null) {
            return;
        }
        // 사양 조건에 부합하는 카테고리.
        Map<String, Integer> indexMap = new HashMap<>();
        // Counts are indexed by chip position via indexMap. The array is sized by the full
        // category list, which is never smaller than the number of chips.
        int[] categoriesState = new int[categoryItems.size()];
        for(int i = 0; i<binding.categoryContainer.getChildCount();++i){
            indexMap.put(((InsuranceCategory)binding.categoryContainer.getChildAt(i).getTag()).getName(),i);
        }

        for(int index = 0; index < productItems.size(); ++index){
            Product product = productItems.get(index);
            if (insuranceType == null || insuranceType == product.getInsuranceType()) {
                // A product only counts when its category name matches a chip exactly. Products of
                // skipped or unknown categories are ignored.
                if (!StringUtils.isNotEligible(product, chulgoPrice, phoneMdIdx, phoneMaker)) {
                    if (indexMap.containsKey(product.getCategory())) {

                        Integer temp = indexMap.get(product.getCategory());
                        if (temp != null){
                            int targetIndex = temp.intValue();
                            categoriesState[targetIndex]++;
                        }
                    }
                }
            }
        }

        // Example: chips A, B, C with eligible counts [2, 0, 1] leave A and C visible and hide B.
        for(int i=0; i<binding.categoryContainer.getChildCount(); ++i) {
            if (categoriesState[i] == 0) {
                binding.categoryContainer.getChildAt(i).setVisibility(View.GONE);
            } else {
                binding.categoryContainer.getChildAt(i).setVisibility(View.VISIBLE);
            }
        }

        // Captured after hiding, so it may now point at a hidden chip. That case is checked below.
        View selectedItemView = findSelectedCategoryView();
        for(int i=0; i< binding.categoryContainer.getChildCount(); ++i) {
            TextView item = (TextView)binding.categoryContainer.getChildAt(i);
            // Only acts when the hidden chip was the selected one. A visible selection is kept as
            // is.
            if(item.getVisibility() == View.GONE && item.isSelected()){
                for (int j=0; j< binding.categoryContainer.getChildCount(); ++j) {
                    binding.categoryContainer.getChildAt(j).setSelected(false);
                    binding.careToggle.setVisibility(View.GONE);
                    binding.careDescription.setVisibility(View.GONE);
                }
                // Prefers the saved category's chip if it is still visible. Otherwise it takes the
                // first visible chip, as in the example above, where a hidden B gives way to A.
                if(selectedItemView == null || selectedItemView.getVisibility() != View.VISIBLE){
                    selectedItemView = null;
                    for(int j=0; j<binding.categoryContainer.getChildCount(); ++j){
                        TextView candidate = (TextView)binding.categoryContainer.getChildAt(j);
                        if(candidate.getVisibility() == View.VISIBLE){
                            selectedItemView = candidate;
                            break;
                        }
                    }
                }
                // When no chip is visible, nothing is selected and the care controls stay hidden.
                if(selectedItemView != null) {
                    InsuranceCategory category = (InsuranceCategory) selectedItemView.getTag();
                    searchText = category.getName();
                    selectedItemView.setSelected(true);
                    getProductAdapter(binding.iosPanel.getRoot()).filterProducts(searchText, binding.iosPanel.getRoot());
                    getProductAdapter(binding.androidPanel.getRoot()).filterProducts(searchText, binding.androidPanel.getRoot());
                    updateInsuranceInfo(category.getCareInfo());
                }
                break;
            }
        }

        // The container disappears when filtering left no visible chip.
        boolean allCategoryHide = true;
        for(int i=0; i<binding.categoryContainer.getChildCount(); ++i){
            if(binding.categoryContainer.getChildAt(i).getVisibility() == View.VISIBLE){
                allCategoryHide = false;
                break;
            }
        }

        binding.categoryContainer.setVisibility(allCategoryHide? View.GONE : View.VISIBLE);

    }

    @Override
    public int getTheme() {
        // Uses a full-screen, translucent, title-less platform theme. Together with the
        // MATCH_PARENT sizes below, it makes the dialog cover the screen.
        return android.R.style.Theme_Translucent_NoTitleBar_Fullscreen;
    }

    @Override
    protected int computeWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int computeHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    // ------------------------------------------------------------------------
    // 리스너 설정 함수.
    public void setListener(OnProductSelectedListener listener) {
        // Must be called before the view is created for row taps to report, since
        // setupRecyclerView copies the listener at that time. The clear button reads this field at
        // click time.
        this.listener = listener;
    }

    // ------------------------------------------------------------------------
    // 리스너 리턴 받는 녀석.
    public interface OnProductSelectedListener {
        /**
         * Receives the chosen product with its care plan attached or cleared, or null when the
         * clear button is pressed.
         */
        void onProductSelected(Product selectedProduct);
    }

    // ------------------------------------------------------------------------
    // 리사이클러 뷰 설정 관련 객체들.

    private class ProductViewHolder extends RecyclerView.ViewHolder {
        /**
         * Views of one insurance_item row, looked up once when the holder is created.
         */
        TextView nameView;
        TextView monthlyFeeView;
        TextView priceView;

        public ProductViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.product_name);
            monthlyFeeView = itemView.findViewById(R.id.product_monthly_fee);
            priceView = itemView.findViewById(R.id.product_price);
        }
    }

    /**
     * Holds one panel's products. allItems keeps the full OS list, and items holds what the Filter
     * last published. The plan and careEnabled shape each row's fee and the product handed to the
     * listener.
     */
    private class ProductAdapter extends RecyclerView.Adapter<ProductViewHolder>
            implements Filterable {
        /**
         * setItems points both lists at the same list. They diverge only after publishResults
         * replaces items.
         */
        ArrayList<Product> allItems = new ArrayList<>();
        ArrayList<Product> items = new ArrayList<>();
        Filter filter;
        PlanSummary insurance;
        boolean careEnabled;
        InsuranceListFragment.OnProductSelectedListener listener;

        /**
         * Sets the empty-state text, then filters asynchronously. The empty view is shown once
         * filtering completes and the adapter holds no rows.
         */
        public void filterProducts(String keyword, LinearLayout layout) {
            TextView emptyView = layout.findViewById(R.id.empty_container);
            emptyView.setText("등록된 상품이 없습니다");
            getFilter().filter(keyword, new Filter.FilterListener() {
                @Override
                public void onFilterComplete(int count) {
                    emptyView.setVisibility(getItemCount() == 0 ? View.VISIBLE : View.GONE);
                }
            });
        }

        public Product getItem(int position){
            return items.get(position);
        }

        @Override
        public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each row's click handler applies checks in order, and the first failing check shows
            // a toast and keeps the dialog open.
            View item = View.inflate(getContext(), R.layout.insurance_item, null);
            final ProductViewHolder holder = new ProductViewHolder(item);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ignores taps while the holder is detached from a position.
                    if (listener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                        Product selectedProduct = getItem(holder.getAdapterPosition());
                        // With both an OS and a device set, a product of the other OS is refused
                        // even in ALL mode.
                        if (insuranceType != null && phoneName != null) {
                            if (insuranceType != selectedProduct.getInsuranceType()) {
                                ToastUtil.show(requireContext(), selectedProduct.getName() + " 보험은 조건에 맞지 않아 가입할 수 없습니다.");
                                return;
                            }
                        }

                        // For LG in rental mode, only products whose name contains both "폰교체" and
                        // "패스" pass. Every other product is refused.
                        if (telecom == Carrier.LG) {
                            if (rentalMode) {
                                    if(!(selectedProduct.getName().contains("폰교체") && selectedProduct.getName().contains("패스"))) {
                                    ToastUtil.show(getContext(), selectedProduct.getName() + " 보험과 New 갤럭시 AI 클럽은 중복 가입은 중복 가입이 불가 합니다.");
                                    return;
                                }
                            }
                        }

                        // The eligibility check applies only when a device was given, regardless
                        // of filterMode.
                        if (phoneName != null && StringUtils.isNotEligible(selectedProduct, chulgoPrice, phoneMdIdx, phoneMaker)) {
                            ToastUtil.show(requireContext(), selectedProduct.getName() + " 보험은 조건에 맞지 않아 가입할 수 없습니다.");
                        } else {
                            // The plan is attached only when the toggle is on and the name lacks
                            // "케어 80". Otherwise the product's care plan is cleared before it is
                            // reported.
                            selectedProduct.setCareInsurance(careEnabled && !selectedProduct.getName().contains("케어 80") ? insurance: null);
                            listener.onProductSelected(selectedProduct);
                            dismiss();
                        }
                    }
                }
            });
            holder.itemView.setLayoutParams(
                    new AbsListView.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return holder;
        }

        private void bindProduct(final ProductViewHolder holder, int position) {
            // Works on a new Product built from the row's item, so setting the care plan here is
            // not done on the entry held in items.
            Product product = new Product(getItem(position));
            if (careEnabled) {
                product.setCareInsurance(insurance);
            } else {
                product.setCareInsurance(null);
            }
            holder.nameView.setText(product.getName());
            // The fee includes the plan only when the toggle is on and the plan is available for
            // this dialog's OS.
            holder.monthlyFeeView.setText(StringUtils.formatAmount(PriceFormatter.calculateMonthlyFee(
                    careEnabled && isInsuranceAvailable(insurance), insurance, product.getMonthlyFee()
            )));
            holder.priceView.setText(StringUtils.formatNumber("" + product.getPrice()) + "원");
        }

        @Override
        public void onBindViewHolder(ProductViewHolder holder, int position) {
            bindProduct(holder, position);
        }

        public ProductAdapter setInsurance(PlanSummary insurance) {
            this.insurance = insurance;
            return this;
        }

        public ProductAdapter setCareEnabled(boolean careEnabled) {
            this.careEnabled = careEnabled;
            return this;
        }

        /**
         * Replaces the data without notifying. The filterProducts call that follows in
         * loadProducts publishes and refreshes.
         */
        public void setItems(ArrayList<Product> items) {
            this.allItems = items;
            this.items = items;
        }

        public void setListener(OnProductSelectedListener listener) {
            this.listener = listener;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public Filter getFilter() {
            // One Filter is created lazily and reused for every filterProducts call.
            if (filter == null) {
                filter = new Filter() {
                    @Override
                    protected FilterResults performFiltering(CharSequence constraint) {
                        ArrayList<Product> filterList=new ArrayList<>();
                        // A null or empty constraint becomes "", which keeps every category.
                        if (constraint == null || StringUtils.isEmpty(constraint.toString())) {
                            constraint = "";
                        }
                        for(int i=0; i<allItems.size(); ++i){
                            // Both sides drop literal backslash-n sequences and real line breaks
                            // before comparing. For example, the category "Care\n80" then matches
                            // the constraint "Care80".
                            String clean1 = constraint.toString().replace("\\n", "").replace("\n", "");
                            String clean2 = allItems.get(i).getCategory().replace("\\n", "").replace("\n", "");

                            if (clean1 == null) clean1 = "";
                            if (clean2 == null) clean2 = "";

                            // In ALL mode every matching item is kept. In AVAILABLE mode, items
                            // that StringUtils.isNotEligible rejects for this device are dropped.
                            if (clean1.length() == 0 || clean2.equals(clean1)) {
                                if(filterMode == FilterMode.ALL) {
                                    filterList.add(allItems.get(i));
                                } else {
                                    if (!StringUtils.isNotEligible(allItems.get(i), chulgoPrice, phoneMdIdx, phoneMaker)) {
                                        filterList.add(allItems.get(i));
                                    }
                                }
                            }
                        }

                        FilterResults results=new FilterResults();
                        results.values=filterList;
                        results.count=filterList.size();
                        return results;
                    }

                    @Override
                    protected void publishResults(CharSequence constraint, FilterResults results) {
                        // Replaces the visible list with the filtered copy and redraws every row.
                        items = (ArrayList<Product>)results.values;
                        notifyDataSetChanged();
                    }
                };
            }
            return filter;
        }
    }

    /**
     * Collects the dialog's options and packs them into the arguments Bundle. Options left unset
     * arrive as null, false or 0, and a null phone name puts the dialog in ALL mode with the
     * filter button hidden.
     */
    public static class ListArgsBuilder {
        Carrier telecom;
        Carrier subTelecom;
        OsType insuranceType;
        String phoneName;
        String basicCategory;
        String enableCategoryKeyword;
        String phoneMaker;
        /**
         * Default model type, written even when setModelType is never called.
         */
        DeviceType modelType = DeviceType.PHONE4G;
        boolean rentalMode;
        String phoneMdIdx;
        int chulgoPrice;

        public ListArgsBuilder(Carrier telecom, Carrier subTelecom, OsType insuranceType) {
            this.telecom = telecom;
            this.subTelecom = subTelecom;
            this.insuranceType = insuranceType;
        }

        public void setBasicCategory(String basicCategory) {
            this.basicCategory = basicCategory;
        }

        public void setEnableCategoryKeyword(String keyword) {
            this.enableCategoryKeyword = keyword;
        }

        public void setChulgoPrice(int chulgoPrice){
            this.chulgoPrice=chulgoPrice;
        }

        public void setPhoneMaker(String phoneMaker) {
            this.phoneMaker = phoneMaker;
        }

        public void setPhoneName(String phoneName) {
            this.phoneName = phoneName;
        }

        public void setRentalMode(boolean mode){
            this.rentalMode = mode;
        }

        /**
         * Writes every field under the key that onViewCreated reads, and returns a new fragment
         * holding them. Call setListener on the result before it is shown.
         */
        public InsuranceListFragment build() {
            Bundle bundle = new Bundle();
            bundle.putSerializable(P_TELECOM, telecom);
            bundle.putSerializable(P_SUB_TELECOM, subTelecom);
            bundle.putSerializable(P_INSURANCE_TYPE, insuranceType);
            bundle.putSerializable(P_MODEL_TYPE, modelType);
            bundle.putString(P_ENABLE_CATEGORY_KEYWORD, enableCategoryKeyword);
            bundle.putBoolean(P_MODE_RENTAL, rentalMode);
            bundle.putString(P_BASIC_CATEGORY, basicCategory);
            bundle.putString(P_PHONE_NAME, phoneName);
            bundle.putString(P_PHONE_MAKER, phoneMaker);
            bundle.putString(P_PHONE_MD_IDX, phoneMdIdx);
            bundle.putInt(P_PHONE_CHULGO_PRICE, chulgoPrice);
            InsuranceListFragment f = new InsuranceListFragment();
            f.setArguments(bundle);
            return f;
        }

        public void setModelType(DeviceType modelType) {
            this.modelType = modelType;
        }

        public void setPhoneMdIdx(String phoneMdIdx) {
            this.phoneMdIdx = phoneMdIdx;
        }
    }
}
