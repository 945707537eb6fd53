/*
 * Runs a multi-step search screen. Five fragments (carrier, brand, plan, option, results) are
 * swapped into one container by selectTab, and tab buttons and a search button check the filter
 * state before moving on. The activity owns that state, exposed through public getters and
 * setters: CarrierPlanPick entries keyed by telecom index, a manufacturer set, and subsidy,
 * subscription and sort flags. resetFilters rebuilds it from the carrier and brand lists.
 * requestSearch sends the carrier keys and part type to the server and merges the returned picks
 * into the map through updateItem.
 */
package sjw.core.monkeysphone.ui.screen.search;

import app.util.LoginManager;
import app.util.PrefUtil;
import app.util.ToastUtil;
import app.util.StringUtils;

import app.model.CarrierPlanPick;
import app.model.PriceSortType;
import app.model.SubscriptionType;

import app.plan.select.BaseFragment;
import app.plan.select.BrandFragment;
import app.plan.select.CarrierFragment;
import tabs.OptionFragment;
import app.plan.select.PlanFragment;
import app.plan.select.SearchResultFragment;

import app.dialog.NoticeDialogFragment;

import app.api.response.ApiRequest;
import app.api.response.ApiResponse2;
import app.api.response.SearchResponse;

import analytics.Analytics;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;

import app.telecom.Carrier;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import core.monkeysphone.BaseActivity;
import core.monkeysphone.R;

public class SearchActivity extends BaseActivity {
    private FrameLayout fragmentContainer;
    private LinearLayout tabLayout;
    /**
     * Holds only the entries updateItem has filled from a server response, under the same keys as
     * itemMap; resetFilters empties it.
     */
    HashMap changedItems;
    private HashMap itemMap;
    private boolean newSubscription;
    private boolean moveSubscription;
    private boolean showFeeInfo;
    private boolean showPhoneInfo;
    private boolean subsidyTypeOne;
    private boolean subsidyTypeTwo;
    /**
     * Index into fragments of the page now shown; the tab click handler reads it to check the page
     * being left.
     */
    int selectedTab;
    private final int defaultTab;
    private final int maxTab;
    View searchButton;
    private PriceSortType sortType;
    private boolean ready;
    private boolean useDefaultSort;
    private HashSet manufacturerSet;
    SearchResponse.SortPriority partType;
    private Activity activity;
    private ArrayList fragments;

    /**
     * Rebuilds every filter to its start value; onCreate calls it before the first tab shows, and
     * the reset dialog calls it through resetSearchState.
     */
    private void resetFilters() {
        itemMap.clear();
        // Keys come from Carrier.getTelecomIdx, so hasItemFor, updateItem and requestSearch all
        // depend on keys built the same way.
        for (Carrier carrier : CarrierFragment.carriers) {
            // Carriers with sub-carriers get one entry per sub-carrier
            if(carrier==Carrier.Hello){
                for(Carrier subCarrier : carrier.getSubCarriers()){
                    itemMap.put(Carrier.getTelecomIdx(carrier, subCarrier), new CarrierPlanPick(carrier, subCarrier));
                }
            }else{
                itemMap.put(Carrier.getTelecomIdx(carrier), new CarrierPlanPick(carrier, null));
            }
        }
        // A new set replaces the old one rather than clearing it, so anyone holding the set
        // returned by getManufacturerSet keeps the old contents.
        manufacturerSet = new HashSet<>();
        for (String brandName : BrandFragment.brandNames) {
            manufacturerSet.add(brandName);
        }
        this.partType = SearchResponse.SortPriority.LOW;
        this.showFeeInfo = true;
        this.showPhoneInfo = true;
        this.subsidyTypeOne = true;
        this.subsidyTypeTwo = true;
        // Unlike the constructor, which sets both subscription flags true, a reset leaves both
        // false, so getSubscriptionType then returns CHANGE.
        this.newSubscription = false;
        this.moveSubscription = false;
        this.useDefaultSort = true;
        this.sortType = PriceSortType.TOTALPRICE;
        this.ready = true;
        changedItems.clear();
    }

    /**
     * These defaults hold only until onCreate calls resetFilters, which overwrites all of them
     * except the collections it refills.
     */
    public SearchActivity() {
        this.itemMap = new HashMap();
        this.manufacturerSet = new HashSet();
        this.partType = SearchResponse.SortPriority.LOW;
        this.showFeeInfo = true;
        this.showPhoneInfo = true;
        this.subsidyTypeOne = true;
        this.subsidyTypeTwo = true;
        this.newSubscription = true;
        this.moveSubscription = true;
        this.useDefaultSort = true;
        this.fragments = new ArrayList();
        this.defaultTab = 1;
        this.maxTab = 3;
        this.selectedTab = 0;
        this.changedItems = new HashMap();
    }

    /**
     * Static accessors that the anonymous listeners in onCreate use to reach private state.
     */
    static Activity getActivity(SearchActivity activity) {
        return activity.activity;
    }

    static ArrayList getFragments(SearchActivity activity) {
        return activity.fragments;
    }

    static FrameLayout getFragmentContainer(SearchActivity activity) {
        return activity.fragmentContainer;
    }

    static boolean checkSubsidyTypeTwo(SearchActivity activity) {
        return activity.subsidyTypeTwo;
    }

    static boolean checkSubsidyTypeOne(SearchActivity activity) {
        return activity.subsidyTypeOne;
    }

    static void resetSearchState(SearchActivity activity) {
        activity.resetFilters();
    }

    public void setSubsidyTypeTwo(boolean subsidyTypeTwo) {
        this.subsidyTypeTwo = subsidyTypeTwo;
    }

    public void setUseDefaultSort(boolean useDefaultSort) {
        this.useDefaultSort = useDefaultSort;
    }

    public void setSubsidyTypeOne(boolean subsidyTypeOne) {
        this.subsidyTypeOne = subsidyTypeOne;
    }

    public void setNewSubscription(boolean newSubscription) {
        this.newSubscription = newSubscription;
    }

    public void setMoveSubscription(boolean moveSubscription) {
        this.moveSubscription = moveSubscription;
    }

    public void setSortType(PriceSortType sortType) {
        this.sortType = sortType;
    }

    public void setPartType(SearchResponse.SortPriority partType) {
        this.partType = partType;
    }

    public void setShowFeeInfo(boolean showFeeInfo) { this.showFeeInfo = showFeeInfo; }

    public void setShowPhoneInfo(boolean showPhoneInfo) { this.showPhoneInfo = showPhoneInfo; }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public void warnNoPlanSelected() {
        ToastUtil.showWithGravity(this.activity, "요금제를 하나 이상 설정해주세요", 17, 1);
        // Index 2 is PlanFragment in the order onCreate adds the fragments.
        selectTab(2);
    }

    @Override
    protected void onNavigateBack() {
        finish();
    }

    public void refreshItems() {
        // Both resetAll and reset run on each stored pick.
        Iterator<String> iterator = itemMap.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            ((CarrierPlanPick)itemMap.get(key)).resetAll();
            ((CarrierPlanPick)itemMap.get(key)).reset();
        }
        // changedItems holds the same CarrierPlanPick instances as itemMap, because updateItem puts the
        // stored object into both maps.
        Iterator iterator2 = changedItems.keySet().iterator();
        while (iterator2.hasNext()) {
            String key = (String) iterator2.next();
            ((CarrierPlanPick)changedItems.get(key)).resetAll();
            ((CarrierPlanPick)changedItems.get(key)).reset();
        }
    }
    /**
     * Copies a server pick into the entry already stored under its carrier key, so holders of that
     * entry see the new values. A pick whose key is not in the map is dropped, and no new entry is
     * added.
     */
    public void updateItem(SearchActivity activity, CarrierPlanPick item) {
        final String key = Carrier.getTelecomIdx(item.getMainCarrier(), item.getSubCarrier());
        CarrierPlanPick savedItem = (CarrierPlanPick) activity.getItemMap().get(key);
        if (savedItem != null) {
            savedItem.copyAll(item);
            savedItem.copyFrom(item);
            itemMap.put(key, savedItem);
            changedItems.put(key, savedItem);
        }

    }

    public HashMap<String, CarrierPlanPick> getItemMap() {
        return this.itemMap;
    }

    public HashMap<String, CarrierPlanPick> getChangedItems() {
        return this.changedItems;
    }

    /**
     * For a carrier with sub-carriers, any one sub-carrier key present counts as a match;
     * otherwise the plain carrier key must be present.
     */
    public boolean hasItemFor(Carrier carrier) {
        for (String itemKey : (Set<String>) itemMap.keySet()) {
            if (Carrier.hasSubCarriers(carrier)) {
                for (Carrier subcarrier : carrier.getSubCarriers()) {
                    if (Carrier.getTelecomIdx(carrier, subcarrier).equals(itemKey)) {
                        return true;
                    }
                }
            } else if (itemKey.equals(Carrier.getTelecomIdx(carrier))) {
                return true;
            }
        }
        return false;
    }

    /**
     * The carriers still without a plan: allItemsMatched means none has one (manual search warns,
     * the auto plan tab turns manual) and noItemsMatched that each has one (the search may run).
     */
    public int countMatchedItems() {
        // Counts entries whose plan label is empty. With three entries and one labelled, it
        // returns 2, so both allItemsMatched and noItemsMatched are false.
        int n = 0;
        for(String itemKey : (Set<String>) itemMap.keySet()){
            CarrierPlanPick item = (CarrierPlanPick) itemMap.get(itemKey);
            if(StringUtils.isEmpty(item.getPlanLabel())){
                n++;
            }
        }
        return n;
    }

    public boolean allItemsMatched() {
        // With an empty map the count is 0 and equals the size, so this and noItemsMatched are
        // both true.
        return this.countMatchedItems() == this.getItemMap().size();

    }

    public boolean noItemsMatched() {
        return this.countMatchedItems() == 0;
    }

    public boolean isReady() {
        return this.ready;
    }

    public boolean getShowFeeInfo() {
        return showFeeInfo;
    }

    public boolean getShowPhoneInfo() {
        return showPhoneInfo;
    }
    public boolean getSubsidyTypeTwo() {
        return this.subsidyTypeTwo;
    }

    public boolean getUseDefaultSort() {
        return this.useDefaultSort;
    }

    public boolean getSubsidyTypeOne() {
        return this.subsidyTypeOne;
    }

    public boolean getNewSubscription() {
        return this.newSubscription;
    }

    public boolean getMoveSubscription() {
        return this.moveSubscription;
    }

    public SubscriptionType getSubscriptionType() {
        // newSubscription wins over moveSubscription; with neither set, both branches below give
        // CHANGE.
        if (getNewSubscription()) {
            return SubscriptionType.NEW;
        } else if (getMoveSubscription()) {
            return SubscriptionType.MNP;
        } else {
            if (getUseDefaultSort()) {
                return SubscriptionType.CHANGE;
            } else {
                return SubscriptionType.CHANGE;
            }
        }
    }

    public String getSubscriptionTypeName() {
        // Mirrors getSubscriptionType as strings, with "MOVE" standing for MNP.
        if (getNewSubscription()) {
            return "NEW";
        } else if (getMoveSubscription()) {
            return "MOVE";
        } else {
            if (getUseDefaultSort()) {
                return "CHANGE";
            } else {
                return "CHANGE";
            }
        }
    }

    public HashSet getManufacturerSet() {
        return this.manufacturerSet;
    }

    public PriceSortType getSortType() {
        return this.sortType;
    }

    public SearchResponse.SortPriority getPartType() {
        return this.partType;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_search);
        this.activity = this;
        this.searchButton = this.findViewById(R.id.search_txt);
        this.resetFilters();
        // Order fixes the tab indices: 0 carrier, 1 brand, 2 plan, 3 option, 4 results; selectTab
        // and the search button rely on the results page being last.
        this.fragments.add(new CarrierFragment());
        this.fragments.add(new BrandFragment());
        this.fragments.add(new PlanFragment());
        this.fragments.add(new OptionFragment());
        this.fragments.add(new SearchResultFragment());
        this.fragmentContainer = (FrameLayout)this.findViewById(R.id.search_container);


        this.tabLayout = (LinearLayout)this.findViewById(R.id.tab_container);
        // Must follow the tabLayout lookup, because selectTab walks its children.
        this.selectTab(0);
        // The last tab (results) has no click handler
        for(int i = 0; i < this.tabLayout.getChildCount(); ++i) {
            if (i != this.tabLayout.getChildCount() - 1) {
                final int index = i;
                this.tabLayout.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each check refers to the page being left (selectedTab), not the tab
                        // clicked. For example, leaving the brand page with no manufacturer
                        // selected is refused whichever tab was tapped.
                        if (selectedTab == 0 && itemMap.size() == 0) {
                            ToastUtil.show(getActivity(SearchActivity.this), "통신사가 선택되지 않았습니다.");
                        } else if (SearchActivity.this.selectedTab == 1 && manufacturerSet.size() == 0) {
                            ToastUtil.show(getActivity(SearchActivity.this), "제조사가 선택되지 않았습니다.");
                        } else if (SearchActivity.this.selectedTab == 3 && (!SearchActivity.checkSubsidyTypeOne(SearchActivity.this) && !SearchActivity.checkSubsidyTypeTwo(SearchActivity.this))) {
                            ToastUtil.show(getActivity(SearchActivity.this), "지원금 유형이 선택되지 않았습니다.");
                        } else {
                            selectTab(index);
                        }
                    }
                });
            }
        }



        this.findViewById(R.id.init_txt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NoticeDialogFragment.NoticeDialogBuilder nd = new NoticeDialogFragment.NoticeDialogBuilder();
                nd.setMessage("입력했던 내용을 초기화하시겠습니까?");
                nd.setPositiveButton("확인", new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(getActivity(SearchActivity.this), "검색조건이 초기화되었습니다.");
                        resetSearchState(SearchActivity.this);
                        // The carrier page is only refreshed in place when it is the one showing;
                        // any other page is replaced by the carrier page.
                        Fragment f = getSupportFragmentManager().findFragmentById(getFragmentContainer(SearchActivity.this).getId());
                        if (f instanceof CarrierFragment) {
                            ((CarrierFragment) f).refreshSelection();
                        } else {
                            selectTab(0);
                        }
                    }
                });
                nd.setNegativeButton("취소", null);
                nd.build().show(getSupportFragmentManager(), NoticeDialogFragment.class.getSimpleName());
            }
        });
        this.searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: carriers, manufacturers, then subsidy type. The first that
                // fails shows a toast and jumps to the page that fixes it.
                if (itemMap.size() == 0) {
                    ToastUtil.show(getActivity(SearchActivity.this), "통신사가 선택되지 않았습니다.");
                    selectTab(0);
                } else if (manufacturerSet.size() == 0) {
                    ToastUtil.show(getActivity(SearchActivity.this), "제조사가 선택되지 않았습니다.");
                    selectTab(1);
                } else if (!SearchActivity.checkSubsidyTypeOne(SearchActivity.this) && !SearchActivity.checkSubsidyTypeTwo(SearchActivity.this)) {
                    ToastUtil.show(getActivity(SearchActivity.this), "지원금 유형이 선택되지 않았습니다.");
                    selectTab(3);

                } else {
                    Analytics.logEvent(getActivity(SearchActivity.this), "맞춤 검색하기 클릭");
                    // Size minus one is the results page, where selectTab hides this button.
                    selectTab(getFragments(SearchActivity.this).size() - 1);

                }
            }
        });

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // Shifts the title right by the search button's width so the two do not overlap.
        params.leftMargin = this.getResources().getDimensionPixelSize(R.dimen.titlebar_search_btn_width);
        findViewById(R.id.title_text).setLayoutParams(params);
    }

    @Override
    protected void onResume() {
        super.onResume();
        String token = PrefUtil.getRegistrationId(this);
        // A non-empty stored registration id triggers the logout dialog on every resume.
        if (StringUtils.isNotEmpty(token)) {
            LoginManager.showDialogThenLogout(this, "다른 기기에서 로그인을 요청하여 현재 기기에서 로그아웃합니다.");
        }
    }

    /**
     * index must lie within fragments, or get throws; tab buttons are matched to fragments by
     * position.
     */
    public void selectTab(int index) {
        Fragment f = (Fragment)this.fragments.get(index);
        String tabTitle = ((BaseFragment)f).getTitle();
        ((TextView)this.findViewById(R.id.title_text)).setText(tabTitle);

        for(int i = 0; i < this.tabLayout.getChildCount(); ++i) {
            View tabButton = this.tabLayout.getChildAt(i);
            // The results page has no tab button highlighted, so all buttons are unselected there.
            tabButton.setSelected(i == index && index != this.fragments.size() - 1);
        }

        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        transaction.replace(this.fragmentContainer.getId(), f);
        // commit is asynchronous, but selectedTab changes at once, so click checks see the new
        // index before the fragment is attached.
        transaction.commit();
        this.selectedTab = index;
        if(index == this.fragments.size() - 1) {
            this.searchButton.setVisibility(View.INVISIBLE);
        } else {
            this.searchButton.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Sends the current carrier keys and part type. On a "Y" result, each returned pick is merged
     * into itemMap through updateItem.
     */
    public void requestSearch(SearchActivity activity, final Runnable callback, boolean progress) {
        ApiRequest api = new SearchResponse(activity, SearchResponse.SearchMode.SEARCH_SETTING_DALMELIN) {
            @Override
            public void onResponse(int responseCode, ApiResponse2 response) {
                if (response.getResult().equals("Y")) {
                    CarrierPlanPick item = null;
                    for(int i = 0; i < response.getList().size(); ++i) {
                        item = (CarrierPlanPick) response.getList().get(i);
                        SearchActivity.this.updateItem(activity, item);
                    }
                }
                // The callback runs on every response, including a non-"Y" result, so callers must
                // check the map themselves.
                if (callback != null) {
                    callback.run();
                }

            }
        };
        // Keys joined by commas, without the brackets and spaces of Set.toString()
        String key = this.getItemMap().keySet().toString();
        // Set.toString gives "[A, B]", which becomes "A,B"; an empty map gives "[]" and so an
        // empty parameter.
        key = key.substring(1, key.length() - 1).replace(" ", "");
        api.putParam("TK_IDX_ARR", key);
        // Sent as the enum constant's name, so renaming a SortPriority constant changes the
        // request.
        api.putParam("PART", activity.getPartType().name());
        api.execute(true, progress);
    }
}
