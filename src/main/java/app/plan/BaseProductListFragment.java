/*
 * Shows a full-screen product picker dialog whose products are grouped under category tags, with
 * sort labels, an optional search bar and single- or multi-select. Once the view exists, it binds
 * the views, restores the stored sort order and starts a ListLoadThread. That thread fetches the
 * category tags, and the favorite ids when preloading, and only then loads the products of the
 * selected tag. The selected category is kept solely as the selected flag of a tag view, which
 * getSelectedTag reads back for every product or suggestion request. Subclasses supply the
 * requests, adapter, list kind and preference key, and turn features on through flags read while
 * views are bound. FragmentBuilder writes the bundle keys that onCreate reads.
 */
package app.plan;

import app.api.response.ApiRequest;
import app.api.response.ApiResponse2;
import app.api.response.InsertDeleteKind;
import app.api.response.ItemClickListener;
import app.dialog.BaseDialog;
import app.model.AddressInfo;
import app.model.BillEntry;
import app.model.ListMode;
import app.model.Searchable;
import app.model.SortOrder;
import app.telecom.Carrier;
import app.util.LoadingDialog;
import app.util.PrefUtil;
import app.util.StringUtils;
import app.util.ToastUtil;
import core.monkeysphone.R;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;

/**
 * Subclasses must set their feature flags before bindViews runs, for example in their constructor
 * or in beforeBindViews, because bindViews and updateFilterVisibility read them only once. The
 * select and intent listeners must likewise be set before the view is created.
 */
public abstract class BaseProductListFragment extends BaseDialog {
    LoadingDialog loadingDialog;
    /**
     * Filled only by setMultiSelect and handed to the adapter in bindViews. In single-select mode
     * it stays null, so the adapter's selection list is null too.
     */
    ArrayList initialItems;
    // ui
    protected LinearLayout tagContainer;
    protected RecyclerView productList;
    protected AutoCompleteTextView searchInput;
    /**
     * Kept parallel to sortTypes and to the flags array in updateFilterVisibility: index i of each
     * refers to the same sort option.
     */
    TextView[] sortLabels;
    TextView sortNoneLabel;
    TextView sortFavoriteLabel;
    TextView sortPriceDescLabel;
    TextView sortPriceAscLabel;
    TextView sortReleaseLabel;
    TextView sortNameLabel;
    protected Carrier telecom;
    protected Carrier subTelecom;
    protected ItemAdapter adapter;
    SortOrder[] sortTypes;
    // properties
    protected ListMode mode;
    String defaultCategory;
    // data
    String lastQuery = null;
    private ImageView searchIcon;
    private TextView intentButton;
    private TextView emptyMessage;
    View rootView;
    /**
     * Matched against tag text in refreshTagSelection and against the tag memo in the search
     * handlers, so it must equal the label given to the "all" tag.
     */
    final String allLabel = "전체";
    final String noneLabel = "미적용";
    final String sortByKey = "SORT_BY";
    final String sortKey = "SORT";
    // enable
    boolean showNoneOption = false;     // "미적용" 옵션 표시
    boolean intentEnabled = true;       // 외부 인텐트를 사용하는 화면을 엶
    String headerText = null;
    String subHeaderText = null;
    boolean searchEnabled = false;      // 검색 기능
    boolean preloadEnabled = false;     // 즐겨찾기 리스트를 미리 로드
    boolean favoriteEnabled = false;    // 즐겨찾기 기능
    boolean priceAscEnabled = false;    // 낮은 가격순 기능
    boolean priceDescEnabled = false;   // 높은 가격순 기능
    boolean releaseEnabled = false;     // 출시일 기능
    boolean nameEnabled = false;        // 상품명 기능
    String intentLabel = null;
    String secondaryLabel = null;
    protected boolean allOptionEnabled = false;		// "전체" 옵션 사용
    // 공지
    private String title = null;
    private String content = null;
    private String warning = null;
    // view properties
    protected String listTypeKey = "pListType";
    // 단일 선택 모드
    boolean singleSelect = true;
    /**
     * Used only in single-select mode; it receives the clicked product, or null when the "미적용" tag
     * is picked.
     */
    protected ItemSelectListener itemSelectListener;
    protected MultiSelectListener multiSelectListener;
    private IntentListener intentListener;
    // search
    Handler handler;
    Runnable searchRunnable;
    /**
     * Typing pauses shorter than this many milliseconds cancel the pending search, so only the
     * last edit of a burst triggers a request.
     */
    final long searchDelayMs = 400;

    /**
     * 카테고리 태그 생성
     */
    protected View[] createExtraTags() {
        return null;
    }

    /**
     * Runs the first load off the main thread and joins two independent results: the category list
     * (loadDone) and the optional favorite list (listReady). The products are only requested once
     * both are in.
     */
    class ListLoadThread extends Thread {
        final BaseProductListFragment fragment;

        boolean listReady;
        boolean loadDone;

        ListLoadThread(BaseProductListFragment fragment) {
            this.fragment = fragment;
            // Without preloading there is no favorite request to wait for, so the favorite half
            // counts as done from the start.
            listReady = !preloadEnabled;
        }

        @Override
        public void run() {
            // The favorite request is started first and runs alongside the category request.
            // Whichever answers last triggers the product load through finishIfReady.
            if(fragment.preloadEnabled) {
                new ProductLoadRequest(this, getContext(), InsertDeleteKind.InsertDeleteType.LIST, fragment.createListKind()).execute(false, false);
            }
            // onLoadComplete is passed as the callback and fires once the category response has
            // been handled, or at once when the subclass returns no category request.
            fragment.loadInitialData(this::onLoadComplete);
        }

        private void onLoadComplete() {
            loadDone = true;
            // Called after the tags have been added, so the notice layout can size its scroll view
            // from the real tag count.
            fragment.scheduleNoticeLayout();
            finishIfReady();
        }

        /**
         * Runs from both completion paths. With preloading, for example, if the categories arrive
         * first, loadDone is true but listReady is false and nothing happens. When the favorites
         * then arrive, both are true: loading is hidden and products are fetched.
         */
        private void finishIfReady() {
            if(listReady && loadDone) {
                fragment.showLoadingAsync(false);
                fragment.loadProducts(false);
            }
        }

        class ProductLoadRequest extends InsertDeleteKind {
            final ListLoadThread thread;

            ProductLoadRequest(ListLoadThread thread, Context ctx, InsertDeleteType type, ListKind listKind) {
                super(ctx, type, listKind);
                this.thread = thread;
            }

            @Override
            public void onResponse(int requestCode, ApiResponse2 response) {
                // A null data list leaves the adapter's favorite set as it was, but the thread
                // still counts the favorites as ready so the product load is not blocked.
                if(response.getData() != null) {
                    adapter.favoriteIds = new HashSet<>(response.getData());
                }
                thread.listReady = true;
                finishIfReady();
            }
        }

    }

    // region lifecycle
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // getArguments must be non-null here; FragmentBuilder.build always sets it, and these keys
        // mirror the ones written in FragmentBuilder.toBundle.
        telecom = (Carrier)bundle.getSerializable("telecom");
        subTelecom = (Carrier)bundle.getSerializable("subTelecom");
        mode = (ListMode)bundle.getSerializable("_P_MODE");
        showNoneOption = bundle.getBoolean("_P_RESET");
        defaultCategory = bundle.getString("_P_DEFAULT_CATEGORY");
        // extra show
        title = bundle.getString("_P_TITLE");
        content = bundle.getString("_P_CONTENT");
        warning = bundle.getString("_P_WARNING");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's own layout params are not applied; the dialog
        // size comes from computeWidth and computeHeight instead.
        View root = inflater.inflate(R.layout.fragment_product_list, null);
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Keeps the soft keyboard closed when the dialog appears, even though the search field can
        // take focus.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }
    // endregion
    // region main
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
        // This hook runs before any view is looked up, so subclasses can still change the feature
        // flags that bindViews reads.
        beforeBindViews();
        bindViews();
        // 저장된 정렬 타입 로드
        SortOrder order = SortOrder.NONE;
        try {
            // The stored value is a SortOrder name written by saveSortType. Any exception, such as
            // a missing or unknown name, leaves the order at NONE.
            order = SortOrder.valueOf(PrefUtil.getString(getContext(), getPreferenceKey()));
        } catch(Exception e) {}
        adapter.setSortType(order);
        // Both the adapter and the labels must agree on the order before the first load, since the
        // product response sorts with the adapter's current type.
        applySortSelection(order);
        // 리스트 로드
        showLoadingAsync(true);
        new ListLoadThread(this).start();
        // Posted so it runs after the first layout pass; before that, the decor view, bottom panel
        // and search bar all report a height of zero.
        productList.post(this::updateListHeight);
    }

    protected void beforeBindViews() {

    }

    protected abstract String getPreferenceKey();

    @Override
    public int getTheme() {
        // Translucent and fullscreen, so the dialog fills the window and its own layout supplies
        // any background.
        return android.R.style.Theme_Translucent_NoTitleBar_Fullscreen;
    }

    /**
     * 카테고리 태그 목록 로드
     */
    protected void loadInitialData(Runnable callback) {
        // Runs on the load thread, so every change to tagContainer here is posted to the main
        // looper. Posts run in order: extra tags first, then the "미적용" and "전체" tags, then the
        // category tags from the response.
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // 카테고리 태그 추가
        View[] extraTags = createExtraTags();
        if(extraTags != null) {
            for(View tv : extraTags) {
                // Each extra tag is posted on its own, but all of them are queued before the
                // option tags and therefore end up in front of them.
                new Handler(Looper.getMainLooper()).post(() -> tagContainer.addView(tv));
            }
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // 기본 tag 추가
                if(showNoneOption) {         // 전체/미적용 Option 표시
                    // Picking this tag closes the dialog at once and reports null to the
                    // single-select listener instead of loading products.
                    View localTagView = createTagView(inflater, new AddressInfo("", noneLabel));
                    localTagView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onBeforeReset();
                            if(itemSelectListener != null) {
                                itemSelectListener.accept(null);
                            }
                            dismiss();
                        }
                    });
                    tagContainer.addView(localTagView);
                }
                if(allOptionEnabled) {
                    View localTagView = createTagView(inflater, new AddressInfo("",allLabel));
                    // The "전체" tag is always added when enabled, so child indexes stay fixed, but
                    // it is hidden when the subclass says it cannot be picked.
                    localTagView.setVisibility(isAllSelectable() ? View.VISIBLE : View.GONE);
                    localTagView.setOnClickListener(v -> onTagClick(v));
                    tagContainer.addView(localTagView);
                }
            }
        });

        ItemClickListener callback1 = new ItemClickListener() {
            private void scrollToTag(int index) {
                // Scrolls only when the tag's top lies below the visible height of the enclosing
                // ScrollView; a tag that is already visible leaves the scroll position alone.
                int selectedTop = (int)tagContainer.getChildAt(index).getY();
                if(selectedTop > ((ScrollView)tagContainer.getParent()).getHeight()) {
                    ((ScrollView) tagContainer.getParent()).scrollTo(0, selectedTop);
                }
            }

            /**
             * The category list answers on the load thread: its tags, toast and the product load
             * go to the main thread, after the option tags posted there before the request.
             */
            @Override
            public void onItemClick(int requestCode, ApiResponse2 res) {
                new Handler(Looper.getMainLooper()).post(() -> onResult(requestCode, res));
            }

            @Override
            public void onResult(int requestCode, ApiResponse2 res) {

                // Only a "Y" code with data adds category tags. Other responses skip straight to
                // the toast and still run the callback, so the loading dialog is always closed.
                if(res.getCode().equals("Y") && res.getData() != null) {
                    ArrayList items = res.getData();
                    // Subclasses get the raw list before any tag view exists.
                    onItemsLoaded(items);
                    for(int i = 0; i < items.size(); i++) {
                        AddressInfo category = (AddressInfo)items.get(i);
                        View localTagView = createTagView(inflater, category);
                        localTagView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onTagClick(v);
                            }
                        });
                        tagContainer.addView(localTagView);
                    }
                    // Without a default category, the tag at the default index is selected; see
                    // applyTagSelection.
                    if(StringUtils.isEmpty(defaultCategory)) {
                        applyTagSelection();
                    } else {
                        // Matches every tag, including the option tags, against the default
                        // category by either field. When several match, the last one wins because
                        // the loop never breaks.
                        int find = -1;
                        for(int i = 0; i < tagContainer.getChildCount(); i++) {
                            AddressInfo entry = (AddressInfo)tagContainer.getChildAt(i).getTag();
                            boolean m = entry.getPhone().equals(defaultCategory);
                            boolean n = entry.getMemo().equals(defaultCategory);
                            if(m || n) find = i;
                        }
                        if(find == -1) {
                            // No match falls back to the first tag after "미적용" when it is shown,
                            // otherwise to the first tag.
                            tagContainer.getChildAt(showNoneOption ? 1 : 0).setSelected(true);
                        } else {
                            tagContainer.getChildAt(find).setSelected(true);
                            int index = find;
                            // Posted so the scroll runs after the new tags are laid out and getY
                            // returns their real positions.
                            tagContainer.post(() -> scrollToTag(index));
                        }
                    }
                }
                // Shows the server message both on failure and on a successful but empty category
                // list.
                if (res.getData() == null || res.getData().size() == 0 || !res.getCode().equals("Y")) {
                    ToastUtil.show(getContext(), res.getMessage());
                }
                // Runs on every path through onResult, since the load thread's completion depends
                // on it.
                if(callback != null) {
                    callback.run();
                }
            }
        };
        ApiRequest req = createListRequest(telecom, subTelecom, callback1);
        // A subclass without categories returns null; the callback still runs, so loading finishes
        // and products load for whatever tag is selected.
        if(req == null) {
            if(callback != null) {
                callback.run();
            }
        } else {
            req.execute(false, false);
        }

    }

    protected abstract ApiRequest createListRequest(Carrier telecom, Carrier subTelecom, ItemClickListener callback);

    protected View createTagView(LayoutInflater inflater, AddressInfo category) {
        TextView localTagView = (TextView)inflater.inflate(R.layout.tag_category, null);
        // Every tag gets the same fixed dt_h30 height, which updateNoticeLayout relies on when it
        // multiplies the tag count by that height.
        localTagView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getContext().getResources().getDimensionPixelSize(R.dimen.dt_h30)));
        localTagView.setText(category.getMemo());
        // The category itself is stored as the view's tag; getSelectedTag and the default-category
        // lookup read it back from there.
        localTagView.setTag(category);
        return localTagView;
    }

    /**
     * 상품 목록 로드 (search 가 true 이면 검색어 추천 목록 로드)
     */
    protected void loadProducts(boolean search) {
        // The query is captured now, so suggestions are built from the text that was sent, even if
        // the field changes before the response arrives.
        String q = searchInput.getText().toString();

        ItemClickListener listener = new ItemClickListener() {
            // Each item turns the query into its own suggestion text. Items that return an empty
            // string are skipped, and no dropdown appears when nothing is left.
            private void showSuggestions(String q, ArrayList objects) {
                if(objects != null && objects.size() > 0) {
                    ArrayList<String> arr2 = new ArrayList<>();
                    for(int i = 0; i < objects.size(); i++) {
                        String s = ((Searchable)objects.get(i)).search(q);
                        if(StringUtils.isEmpty(s)) {
                            continue;
                        }
                        arr2.add(s);
                    }
                    if(arr2.size() > 0) {
                        searchInput.setAdapter(new ArrayAdapter<>(getContext(), R.layout.item_search_suggestion, arr2));
                        searchInput.setDropDownBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), android.R.drawable.editbox_dropdown_light_frame, null));
                        searchInput.showDropDown();
                    }
                }
            }

            // The adapter shows the unsorted array first and then sorts asynchronously, so the
            // list can briefly appear in server order.
            private void showProducts(BillEntry[] products) {
                adapter.setProducts(products);
                adapter.notifyDataSetChanged();
                // 즐겨찾기 순서에서 로드 중 문구 삽입

                if(adapter.getSortType() == SortOrder.FAVORITE) {
                    showEmptyMessage(true, "데이터를 불러오는 중입니다.");
                }
                // The sort finishes later on another thread. The empty-message check runs once it
                // is done, replacing the loading message.
                adapter.sortProducts(() -> {
                    adapter.notifyDataSetChanged();
                    showEmptyMessage(adapter.getItemCount() == 0, "가입 가능한 상품이 없습니다");
                });
            }

            @Override
            public void onResult(int requestCode, ApiResponse2 res) {
                // A null data list is treated as empty, so a failed product load shows the empty
                // message instead of throwing.
                ArrayList items = res.getData();

                if(items == null) {
                    items = new ArrayList<>();
                }

                if(search) {
                    showSuggestions(q, items);
                } else {
                    // The response data must hold BillEntry objects when search is false; the
                    // array cast fails otherwise.
                    BillEntry[] products = (BillEntry[])items.toArray(new BillEntry[items.size()]);
                    showProducts(products);
                }
            }
        };

        // With no selected tag there is no category to query, so the dialog reports the problem
        // and closes itself.
        if(getSelectedTag() == null) {
            ToastUtil.show(getContext(), "데이터를 받아올 수 없습니다.");
            dismiss();
        } else {
            ApiRequest req = createSearchRequest(search, getSelectedTag(), searchInput.getText().toString(), listener);
            req.execute(true, !search);
        }

    }

    protected abstract ApiRequest createSearchRequest(boolean search, AddressInfo category, String query, ItemClickListener listener);

    /**
     * 하단 리스트 생성
     */
    protected abstract ItemAdapter createAdapter();

    protected abstract InsertDeleteKind.ListKind createListKind();

    /**
     * Returns the category of the selected tag view. If several are selected, the last one in
     * container order is returned, and null when none is.
     */
    protected AddressInfo getSelectedTag() {
        AddressInfo tag = null;
        for(int i = 0; i < tagContainer.getChildCount(); i++) {
            if(tagContainer.getChildAt(i).isSelected()) {
                tag = (AddressInfo)tagContainer.getChildAt(i).getTag();
            }
        }
        if(tag == null && tagContainer.getChildCount() > 0) {
            tagContainer.getChildAt(0).getTag();
        }
        return tag;
    }
    // endregion
    // region event handler
    protected abstract Intent createActionIntent();

    /**
     * Runs the search at once. Setting lastQuery first and cancelling the pending runnable keeps
     * the debounced search from fetching the same text again.
     */
    private void onSearchIconClick(View view) {
        lastQuery = searchInput.getText().toString();
        handler.removeCallbacks(searchRunnable);	// 즉시 검색
        if (allOptionEnabled) {
            // Searching from the icon moves the selection to the "전체" tag, so the query runs
            // across all categories.
            refreshTagSelection();// 전체가 있는 경우만 동작
        }
        loadProducts(false);
    }

    /**
     * Clicking the selected tag does nothing. Otherwise only the clicked tag stays selected, the
     * list scrolls back to the top and the products are reloaded.
     */
    protected void onTagClick(View view) {
        if (!view.isSelected()) {
            for(int i = 0; i < tagContainer.getChildCount(); i++) {
                tagContainer.getChildAt(i).setSelected(view.equals(tagContainer.getChildAt(i)));
                productList.scrollToPosition(0);
            }
            loadProducts(false);
        }
    }

    protected void onBeforeReset() {
    }

    /**
     * Bound only when a multi-select listener exists. A null selection tells the listener the
     * choice was cleared.
     */
    private void onResetClick(View v) {
        onBeforeReset();
        multiSelectListener.accept(null);
        dismiss();
    }

    private void onApplyClick(View v) {
        // Hands over the adapter's current selection as an array, in the order the items were
        // picked.
        multiSelectListener.accept(adapter.getSelectedItems());
        dismiss();
    }
    // endregion
    // region util
    private void updateListHeight() {
        // Fills the space between the search bar and the bottom panel. For example, a decor height
        // of 2000 px, a 200 px bottom panel, a 150 px search bar, dm1 = 10 and dt_h30 = 90 give
        // 2000 - 200 - 150 - (10 * 2 + 90) = 1540 px.
        int listHeight = getDialog().getWindow()
                .getDecorView()
                .getHeight()
                - rootView.findViewById(R.id.layout_bottom_panel).getHeight()
                - rootView.findViewById(R.id.layout_search_bar).getHeight()
                - (getContext().getResources().getDimensionPixelSize(R.dimen.dm1) * 2
                + getContext().getResources().getDimensionPixelSize(R.dimen.dt_h30));

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                listHeight
        );
        // The BELOW and ABOVE rules anchor the list even where the computed height does not match
        // the gap exactly.
        params.addRule(RelativeLayout.BELOW, R.id.layout_search_bar);
        params.addRule(RelativeLayout.ABOVE, R.id.layout_bottom_panel);
        productList.setLayoutParams(params);
    }

    private void updateNoticeLayout(ScrollView scrollView, ViewGroup sectionContainer,
                                    TextView titleText, TextView contentLabel, TextView warningLabel) {

        // The tag scroll view is made only as tall as its tags. For example, 5 tags of 90 px give
        // 450 px, which stays 450 in a 600 px parent, while 10 tags (900 px) are capped at 600.
        int itemHeight = scrollView.getResources().getDimensionPixelSize(R.dimen.dt_h30);
        int containerHeight = ((View) scrollView.getParent()).getHeight();
        int itemsHeight = tagContainer.getChildCount() * itemHeight;
        // 스크롤뷰 크기 설정
        int scrollHeight = Math.min(containerHeight, itemsHeight);
        ViewGroup.LayoutParams lp = new ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, scrollHeight
        );
        scrollView.setLayoutParams(lp);
        // Applied before the early return, so the section has a minimum height even when it ends
        // up hidden.
        sectionContainer.setMinimumHeight(100);
        // 각 텍스트 설정
        if (title == null && content == null && warning == null) {
            // 모두 없음 처리
            sectionContainer.setVisibility(View.GONE);
            return;
        }
        // 제목
        sectionContainer.setVisibility(View.VISIBLE);
        // Each of the three texts is shown only when its argument was passed in the bundle; a null
        // hides just that line.
        if (title == null) {
            titleText.setVisibility(View.GONE);
        } else {
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(title);
        }
        // 내용
        if (content == null) {
            contentLabel.setVisibility(View.GONE);
        } else {
            contentLabel.setVisibility(View.VISIBLE);
            contentLabel.setText(content);
        }
        // 경고
        if (warning == null) {
            warningLabel.setVisibility(View.GONE);
        } else {
            // The span covers indexes 0 to 3 of this prefix, so only "※ 주의" takes the warning
            // color and the rest keeps the label's own color.
            String text = "※ 주의 - " + warning;
            SpannableStringBuilder spannable = new SpannableStringBuilder(text);
            spannable.setSpan(
                new ForegroundColorSpan(ResourcesCompat.getColor(getContext().getResources(), R.color.color_warning, null)),
                0,
                4,
                0
            );
            warningLabel.setVisibility(View.VISIBLE);
            warningLabel.setText(spannable);
        }
    }

    /**
     * Looks the notice views up on the main thread and defers the sizing, since updateNoticeLayout
     * needs the parent of the scroll view to have a measured height.
     */
    private void postNoticeLayout(ScrollView scrollView) {
        // 레이아웃 구성이 완료된 후 바운딩 사이즈로 높이 지정
        ViewGroup rootContainer = (ViewGroup)rootView.findViewById(R.id.layout_notice);
        TextView titleText = (TextView)rootView.findViewById(R.id.warning);
        TextView contentText = (TextView)rootView.findViewById(R.id.warning2);
        TextView warningText = (TextView)rootView.findViewById(R.id.notice_content);
        TextView fourthText = (TextView)rootView.findViewById(R.id.warning);
        // 초기 UI 설정
        scrollView.postDelayed(() -> updateNoticeLayout(scrollView, rootContainer, contentText, warningText, fourthText), 150);
    }

    /**
     * Safe to call from the load thread because the dialog is shown or hidden through a post to
     * the main looper.
     */
    void showLoadingAsync(boolean show) {
        new Handler(Looper.getMainLooper()).post(() -> showLoading(show));
    }

    /**
     * Called from the load thread; the scroll view is looked up there, but it is only used inside
     * the post to the main looper.
     */
    void scheduleNoticeLayout() {
        ScrollView scrollLayout = (ScrollView)rootView.findViewById(R.id.scroll_layout);
        new Handler(Looper.getMainLooper()).post(() -> postNoticeLayout(scrollLayout));
    }

    /**
     * The LoadingDialog is created lazily on first use and reused after that; a hide request
     * before any show still creates it and then dismisses it.
     */
    private void showLoading(boolean show) {
        if(loadingDialog == null) {
            loadingDialog = new LoadingDialog(getContext());
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        if(show) {
            loadingDialog.show();
        } else {
            loadingDialog.dismiss();
        }
    }

    /**
     * Sets the adapter's field directly and stores the enum name under the subclass key, which
     * onViewCreated reads back with valueOf.
     */
    protected void saveSortType(SortOrder order) {
        adapter.sortType = order;
        PrefUtil.putString(getContext(), getPreferenceKey(), order.name());
    }

    private void refreshTagSelection() {
        int i = 0;
        for (i = 0; i < tagContainer.getChildCount(); i++) {
            TextView tv = (TextView) tagContainer.getChildAt(i);
            // Compares the visible text, so every tag view must be a TextView; it selects each tag
            // that reads "전체" and clears all others.
            boolean selected = tv.getText().toString().equals(allLabel);
            tagContainer.getChildAt(i).setSelected(selected);
        }
    }

    /**
     * 기본 위치의 태그를 선택 ("미적용", 선택 불가한 "전체" 태그는 건너뜀)
     */
    private void applyTagSelection() {
        // The index counts from the first child of the container. For example, with showNoneOption
        // on and an "전체" tag that cannot be picked, the index becomes 2, and every other child is
        // deselected.
        int desiredIndex = 0;
        if (showNoneOption) {
            desiredIndex++;
        }
        if (allOptionEnabled && !isAllSelectable()) {
            desiredIndex++;
        }
        for (int i = 0; i < tagContainer.getChildCount(); i++) {
            tagContainer.getChildAt(i).setSelected(i == desiredIndex);
        }
    }

    /**
     * 지정된 정렬 형식의 라벨을 선택 상태로 표시
     */
    private void applySortSelection(SortOrder order) {
        // view change
        int index = -1;
        // The last matching index wins; an order that is not in sortTypes leaves the index at -1
        // and no label selected.
        for (int i = 0; i < sortTypes.length; i++) {
            if (sortTypes[i] == order) {
                index = i;
            }
        }
        for (int i = 0; i < sortLabels.length; i++) {
            int color = ContextCompat.getColor(getContext(), R.color.color_main);
            TextView tv = sortLabels[i];
            tv.setSelected(index == i);
            // Selected labels keep the main color and turn bold; all others get a fixed dark gray
            // and the regular weight.
            if (!tv.isSelected()) {
                color = 0xff333333;
            }
            tv.setTextColor(color);
            tv.setTypeface(tv.isSelected() ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
    }

    /**
     * Empty hook; it is called on the main thread before the category tags are created from the
     * same list.
     */
    protected void onItemsLoaded(ArrayList items) {
        // 카테고리 목록을 받은 뒤 하위 클래스에서 사용
    }

    /**
     * Returns false in this class, so the "전체" tag stays hidden and applyTagSelection skips over
     * it unless a subclass overrides this.
     */
    protected boolean isAllSelectable() {
        return false;
    }
    // endregion
    // region view
    private void hideSoftKeyboard() { // 키보드 가리기
        // Returns quietly once the fragment is detached or the dialog has no window, since both
        // are needed to find the token.
        if (getContext() == null) {
            return;
        }

        if (getDialog().getWindow() == null) {
            return;
        }

        InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        View view = getDialog().getWindow().getDecorView();

        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0); // 키보드 내림
        }

    }
    // endregion
    // region Implementation
    protected void showEmptyMessage(boolean show, String message) {
        // INVISIBLE keeps the list's place in the layout, so the height set by updateListHeight is
        // not lost while the message shows.
        emptyMessage.setText(message);
        emptyMessage.setVisibility(show ? View.VISIBLE : View.GONE);
        productList.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
    }
    // endregion
    // region initialization
    private void setupSearch() {
        // Bound to the main looper so the runnable can touch views; afterTextChanged and the click
        // handlers share this handler to cancel one another.
        handler = new Handler(Looper.getMainLooper());
        // Runs after the typing pause. A non-empty query fetches suggestions, and an empty one
        // reloads the full product list.
        searchRunnable = new Runnable() {
            @Override
            public void run() {
                String q = BaseProductListFragment.this.searchInput.getText().toString();
                // Skips the request when the text matches the last query, for example after a
                // suggestion was applied or the icon was pressed.
                if (!q.equals(lastQuery)) {
                    // 검색어가 모두 지워지면 "전체" 태그 선택을 기본 태그로 되돌림

                    if (!(StringUtils.isEmpty(lastQuery) && !StringUtils.isEmpty(q))) {

                        // Only when the query was just emptied while "전체" is selected does the
                        // selection go back to the default tag.
                        if (!StringUtils.isEmpty(lastQuery) && StringUtils.isEmpty(q)) {
                            if (getSelectedTag().getMemo().equals(allLabel)) {
                                applyTagSelection();
                            }
                        }
                    }

                    boolean search = !StringUtils.isEmpty(q);
                    loadProducts(search);
                    // Recorded after the request is sent, so the next run compares against this
                    // text.
                    lastQuery = q;

                }
            }
        };

        searchIcon.setOnClickListener(this::onSearchIconClick);
        // Clearing resets lastQuery first, so the empty text set next is treated as the current
        // query and does not start another search.
        rootView.findViewById(R.id.clear_button2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lastQuery = "";
                searchInput.setText("");

                // 상태 전체 체크
                String tab = getSelectedTag().getMemo();
                // As with the debounced search, an emptied query moves the "전체" selection back to
                // the default tag before the full list reloads.
                if (tab.equals(allLabel)) {
                    applyTagSelection();
                }
                loadProducts(false);

            }
        });
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key reuses the icon's click handler, so both paths cancel the pending
                // search and load at once.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchIcon.performClick();
                }
                // hide keyboard
                hideSoftKeyboard();
                // Returning false lets the system go on with its default handling of the editor
                // action.
                return false;
            }
        });
        searchInput.setDropDownVerticalOffset(getContext().getResources().getDimensionPixelSize(R.dimen.dm2));
        searchInput.setDropDownBackgroundResource(R.drawable.auto_complete);
        searchInput.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView adapterView, View view, int i, long l) {
                ArrayAdapter<String> adapters = (ArrayAdapter<String>)searchInput.getAdapter();
                String q = adapters.getItem(i);
                // setText triggers afterTextChanged, which posts a new debounced search;
                // removeCallbacks must come after it to cancel that post.
                searchInput.setText(q);
                handler.removeCallbacks(searchRunnable);
                if (allOptionEnabled)
                    refreshTagSelection();
                loadProducts(false);
            }
        });
        // Each edit cancels the pending search. Non-empty text schedules a new one after
        // searchDelayMs. Empty text only resets lastQuery and drops the suggestion adapter,
        // without any request.
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                handler.removeCallbacks(searchRunnable);
                if (s.length() > 0) {
                    handler.postDelayed(searchRunnable, searchDelayMs);
                } else {
                    lastQuery = "";
                    if (searchInput.getAdapter() != null) {
                        searchInput.setAdapter(null);
                    }
                }
            }
        });
        // Typed letters are upper-cased as they are entered, so queries and suggestions are
        // matched in upper case.
        searchInput.setFilters(new InputFilter[] { new InputFilter.AllCaps() });

    }

    /**
     * Looks up every view, builds the adapter and wires the handlers. The feature flags and
     * listeners are read here only once, so setting them later has no effect.
     */
    private void bindViews() {
        tagContainer = (LinearLayout)rootView.findViewById(R.id.categoryContainer);
        productList = (RecyclerView)rootView.findViewById(R.id.product_list);
        searchInput = (AutoCompleteTextView)rootView.findViewById(R.id.search_input);
        searchIcon = (ImageView)rootView.findViewById(R.id.search_button);
        emptyMessage = (TextView)rootView.findViewById(R.id.empty_message);

        intentButton = (TextView)rootView.findViewById(R.id.footer_button1);
        sortNoneLabel = (TextView)rootView.findViewById(R.id.none_tag);
        sortFavoriteLabel = (TextView)rootView.findViewById(R.id.plan_tag);
        sortPriceAscLabel = (TextView)rootView.findViewById(R.id.nonintd_tab);
        sortPriceDescLabel = (TextView)rootView.findViewById(R.id.tag_value);
        sortReleaseLabel = (TextView)rootView.findViewById(R.id.setting_phone_tab);
        sortNameLabel = (TextView)rootView.findViewById(R.id.tab_tag);
        // 리스트 설정
        productList.setLayoutManager(new LinearLayoutManager(this.getContext()) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                try {
                    super.onLayoutChildren(recycler, state);
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }
        });
        // A plain item animator is used instead of the default one.
        productList.setItemAnimator(new PlainItemAnimator());
        // The adapter is created here, so it is non-null before onViewCreated sets its sort type
        // and the load thread fills its favorite set.
        adapter = createAdapter();
        // In multi-select mode the adapter works on the fragment's copy of the initial items, and
        // onApplyClick returns that same list.
        adapter.selectedItems = initialItems;
        productList.setAdapter(adapter);

        // 소팅 설정
        sortLabels = new TextView[] { sortNoneLabel, sortFavoriteLabel, sortPriceAscLabel, sortPriceDescLabel, sortReleaseLabel, sortNameLabel };
        // Same order as sortLabels, so the label at index i selects sortTypes[i]; findSortOrder
        // and applySortSelection depend on this pairing.
        sortTypes = new SortOrder[] {SortOrder.NONE, SortOrder.FAVORITE, SortOrder.PRICE_ASC, SortOrder.PRICE_DESC, SortOrder.RELEASE, SortOrder.NAME };
        // 하단
        rootView.findViewById(R.id.close_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The reset and apply panel is shown only in multi-select mode.
        rootView.findViewById(R.id.layout_bottom_panel).setVisibility(singleSelect ? View.GONE : View.VISIBLE);
        // Without a multi-select listener, the reset and apply buttons get no handlers, even when
        // the panel is visible.
        if (multiSelectListener != null) {
            rootView.findViewById(R.id.button2).setOnClickListener(this::onResetClick);
            rootView.findViewById(R.id.apply_button).setOnClickListener(this::onApplyClick);
        }
        // 외부 intent 처리
        if (intentEnabled && intentListener != null) {
            // The button opens an intent from the subclass. A null intent from createActionIntent
            // is ignored, and the dialog stays open either way.
            intentButton.setVisibility(View.VISIBLE);
            intentButton.setText(intentLabel);
            intentButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = createActionIntent();
                    if(intent == null) {
                        return;
                    }
                    intentListener.accept(intent);
                }
            });
        } else {
            intentButton.setVisibility(View.GONE);
        }
        // 헤더 텍스트 (sort)
        TextView header1 = (TextView)rootView.findViewById(R.id.header1);
        // Null header texts simply leave both header views empty.
        TextView header2 = (TextView)rootView.findViewById(R.id.header2);
        header1.setText(headerText);
        header2.setText(subHeaderText);
        // 필터/소팅
        updateFilterVisibility();
        // 검색 바
        rootView.findViewById(R.id.search_rows).setVisibility(searchEnabled ? View.VISIBLE : View.GONE);
        // Without search, the handler and runnable are never created, so only code reached from
        // the search views may use them.
        if (searchEnabled) {
            setupSearch();
        }
    }

    /**
     * The first flag is fixed to true, so the NONE label is shown whenever the sort bar is shown
     * at all.
     */
    protected void updateFilterVisibility() {
        // 소팅 처리
        boolean[] filterAvailable = new boolean[] {
                true, favoriteEnabled, priceAscEnabled, priceDescEnabled, releaseEnabled, nameEnabled
        };
        LinearLayout sortLayout = (LinearLayout)rootView.findViewById(R.id.tab_layout);
        for (int i = 0; i < sortLabels.length; i++) {
            int visible = filterAvailable[i] ? View.VISIBLE : View.GONE;
            try {
                // Also hides or shows the view just before each label in the bar. When the label
                // is the first child, the lookup at index -1 yields no view, and the exception
                // this causes is ignored.
                sortLayout.getChildAt(sortLayout.indexOfChild(sortLabels[i]) - 1).setVisibility(visible); // 자식 1개 만큼 미달 -> 다른 구조
            } catch(Exception e) {}
            sortLabels[i].setVisibility(visible);
        }
        // The bar shows only when at least one optional sort is enabled; NONE alone is not enough.
        if (hasAnyFilter()) {
            sortLayout.setVisibility(View.VISIBLE);
            View.OnClickListener listener = new View.OnClickListener() {
                private SortOrder findSortOrder(View view) {
                    for(int i = 0; i < sortLabels.length; i++) {
                        if(sortLabels[i].equals(view)) {
                            return sortTypes[i];
                        }
                    }
                    return SortOrder.NONE;
                }

                @Override
                public void onClick(View v) {
                    // Clicking the active label does nothing; otherwise the order is stored, the
                    // labels are updated and the list is reloaded.
                    if(v.isSelected()) return;
                    SortOrder order = findSortOrder(v);
                    saveSortType(order);
                    applySortSelection(order);
                    loadProducts(false);
                    // The adapter's type was already set by saveSortType, so the product response
                    // sorts with the new order.
                    adapter.setSortType(order);
                }
            };
            for(TextView type : sortLabels) {
                type.setOnClickListener(listener);
            }
        } else {
            sortLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Leaves out the NONE option, which is always available.
     */
    private boolean hasAnyFilter() {
        return favoriteEnabled || priceAscEnabled || priceDescEnabled || releaseEnabled || nameEnabled;
    }
    // endregion
    // region Implementation - FragmentDialog
    @Override
    protected int computeWidth() {
        // Both dimensions are MATCH_PARENT, so the dialog covers the whole window, in line with
        // the fullscreen theme.
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int computeHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }
    // endregion
    // region public
    /**
     * 단일 선택 모드 활성화
     */
    public void setSingleSelect(ItemSelectListener listener) {
        // Single-select is also the default, so this call only has to supply the listener.
        singleSelect = true;
        itemSelectListener = listener;
    }

    /**
     * 다중 선택 모드 활성화
     */
    public void setMultiSelect(MultiSelectListener listener, ArrayList initialItems) {
        singleSelect = false;
        multiSelectListener = listener;
        // Stores a copy, so selecting and deselecting in the list does not change the caller's
        // list; null starts with an empty selection.
        this.initialItems = initialItems == null ? new ArrayList() : new ArrayList(initialItems);
    }

    public void setIntentListener(IntentListener listener) {
        intentListener = listener;
    }

    /** A plan picked in a dialog over the list has been handed on: the list closes too. */
    protected void onSelectionDone() {
        // Subclasses call this once a choice has been handed on elsewhere, so the list closes with
        // it.
        dismiss();
    }
    // endregion
    // region Definitions
    public interface ItemSelectListener {
        void accept(Object item);
    }

    /**
     * Receives the chosen items on apply, or null on reset.
     */
    public interface MultiSelectListener {
        void accept(Object[] items);
    }

    public interface IntentListener {
        void accept(Intent intent);
    }

    /**
     * Holds the product array, the multi-select list and the favorite ids, and handles item
     * clicks. Sorting is done on a copy of the array, off the main thread.
     */
    abstract class ItemAdapter extends RecyclerView.Adapter {
        protected abstract ItemViewHolder createViewHolder(View view, int viewType);

        /**
         * Kept for the favorite requests and toasts; the view holders are inflated with the
         * fragment's context instead.
         */
        Context context;
        BillEntry[] products = null;
        ArrayList selectedItems = new ArrayList();
        /**
         * Filled by the preload request and changed by toggleFavorite; the comparator reads it for
         * the FAVORITE order.
         */
        HashSet favoriteIds = new HashSet(); // 즐겨 찾기에 등록 된 products

        SortOrder sortType;
        Comparator comparator;
        InsertDeleteKind.ListKind listKind;

        /**
         * Built once and then reused, but it reads sortType and favoriteIds on every compare, so
         * later changes still take effect.
         */
        public Comparator getComparator() {
            if (comparator == null) {
                comparator = new Comparator() {
                    public int compareItems(BillEntry a, BillEntry b) {
                        // Products whose id starts with "-" always sort before all others. Between
                        // two such products, the larger amount comes first: amounts 3000 and 5000
                        // give (3000 - 5000) * -1 = 2000, so the 5000 item goes first.
                        if (!a.getId().startsWith("-") && !b.getId().startsWith("-")) {
                        } else {
                            if (a.getId().startsWith("-") && !b.getId().startsWith("-")) {
                                return -1;
                            }
                            if (!a.getId().startsWith("-") && b.getId().startsWith("-")) {
                                return 1;
                            }
                            return (a.getAmount() - b.getAmount()) * -1;
                        }
                        // 그 외

                        if (sortType == SortOrder.FAVORITE) {
                            // In FAVORITE order, favorites come before non-favorites. Equal pairs
                            // return 0, and Arrays.sort on objects is stable, so they keep their
                            // server order.
                            boolean favA = isFavorite(a.getId());
                            boolean favB = isFavorite(b.getId());
                            if(favA && !favB) {
                                return -1;
                            } else if(!favA && favB) {
                                return 1;
                            }
                        }

                        return 0;
                    }

                    @Override
                    public int compare(Object a, Object b) {
                        return compareItems((BillEntry)a, (BillEntry)b);
                    }
                };
            }
            return comparator;
        }

        /**
         * Looks the id up in the favorite set, which may still be empty until the preload answers.
         */
        protected boolean isFavorite(String productId) {
            return favoriteIds.contains(productId);
        }

        protected abstract int getItemLayoutId();

        /**
         * Shown when a pick would exceed getMaxSelection; subclasses may change the text or the
         * limit.
         */
        protected String getLimitMessage() {
            return "더 이상 선택할 수 없습니다.";
        }

        protected int getMaxSelection() {
            return Integer.MAX_VALUE;
        }

        /**
         * Matches by product id instead of by object, so items from the initial list count as
         * selected even when the list holds other BillEntry instances.
         */
        public boolean isSelected2(String productId) {
            if(selectedItems == null) {
                return false;
            }
            for(BillEntry selectedItem : (ArrayList<BillEntry>)selectedItems) {
                if(selectedItem.getId().equals(productId)) {
                    return true;
                }
            }
            return false;
        }

        private void onItemClick2(ItemViewHolder vh, View view) {
            // Ignores clicks on holders that are being removed or that have no position yet.
            if (vh.getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            BillEntry product = products[vh.getAdapterPosition()];
            // 단일 선택 모드
            if(singleSelect) {
                // In single-select mode without a listener, clicks do nothing and the dialog stays
                // open.
                if (itemSelectListener != null) {
                    itemSelectListener.accept(product);
                    dismiss();
                }
            } else {
                BillEntry item = (BillEntry)product;
                // Multi-select toggles the product. A new pick is refused with a toast once the
                // selection reaches getMaxSelection, and deselecting is always allowed.
                if(isSelected2(item.getId())) {
                    updateSelection((BillEntry)product, false);
                    notifyItemChanged(vh.getAdapterPosition());
                } else {
                    // 최대 선택 개수에 도달하면 선택 불가
                    if(selectedItems.size() < getMaxSelection()) {
                        updateSelection((BillEntry)product, true);
                        notifyItemChanged(vh.getAdapterPosition());
                    } else {
                        ToastUtil.show(BaseProductListFragment.this.getContext(), getLimitMessage());
                    }
                }
            }
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each holder's click listener is tied to that holder, so onItemClick2 reads the
            // holder's current position instead of one captured at bind time.
            View view = View.inflate(getContext(), getItemLayoutId(), null);
            ItemViewHolder vh = createViewHolder(view, viewType);
            view.setOnClickListener(v -> onItemClick2(vh, v));
            // Hook for subclasses to wire more listeners, for example the favorite toggle, once
            // the click handler has been set.
            onViewHolderCreated(view, vh, viewType);
            return vh;
        }

        protected void onViewHolderCreated(View view, ItemViewHolder item, int viewType) {}

        @Override
        public int getItemCount() {
            // A null product array counts as an empty list, so nothing is shown before the first
            // load.
            if(products == null) return 0;
            return products.length;
        }

        public SortOrder getSortType() {
            return sortType;
        }

        /**
         * Copies into a new array, so the caller's array is not backed by the selection list.
         */
        public Object[] getSelectedItems() {
            return selectedItems.toArray(new Object[selectedItems.size()]);
        }

        /**
         * Finds the product by id. Adding a product that is already there, or removing one that is
         * absent, changes nothing, so there are never duplicates.
         */
        private void updateSelection(BillEntry product, boolean selected) {
            int index = -1;
            for(int i = 0; i < selectedItems.size(); i++) {
                if(((BillEntry)selectedItems.get(i)).getId().equals(product.getId())) {
                    index = i;
                }
            }
            if(selected) {
                if(index == -1) {
                    selectedItems.add(product);
                }
            } else {
                if(index != -1) {
                    selectedItems.remove(index);
                }
            }
        }

        /**
         * The context is only used for the favorite requests and their toasts.
         */
        public ItemAdapter(Context context, InsertDeleteKind.ListKind listKind) {
            this.context = context;
            this.listKind = listKind;
        }

        public void setProducts(BillEntry[] products) {
            if (products == null) {
                this.products = null;
            } else {
                // Keeps the caller's array itself. A later sortProducts swaps in a sorted copy.
                this.products = products;
            }
        }


        /**
         * Only stores the order; nothing is re-sorted until sortProducts is called.
         */
        public void setSortType(SortOrder sortType) {
            this.sortType = sortType;
        }

        /**
         * @brief products 정렬
         */
        public void sortProducts(Runnable callback) { // 정렬
            // With a null array this returns without ever running the callback, so callers waiting
            // on it, such as the empty-message check, are skipped.
            if (products == null) {
                return;
            }
            // Sorts a copy of the products array on a worker thread. The copy is swapped in and the
            // callback run on the main looper so it can touch views. A null array returns at once
            // and the callback is never run.
            BillEntry[] source = products;
            Thread thread = new Thread() {
                @Override
                public void run() {
                    // Sorts a clone, so the array the adapter is showing is never reordered while
                    // the RecyclerView may be reading it.
                    BillEntry[] sorted = source.clone();
                    Arrays.sort(sorted, getComparator());
                    new Handler(Looper.getMainLooper()).post(() -> {
                        // If setProducts swapped in another array while the sort ran, the stale
                        // result is dropped. The callback still runs, so the list is refreshed in
                        // any case.
                        if (products == source) {
                            products = sorted;
                        }
                        if (callback != null) {
                            callback.run();
                        }
                    });
                }
            };
            thread.start();
        }

        /**
         * 즐겨찾기 설정 업데이트
         */
        protected void toggleFavorite(InsertDeleteKind.ListKind kind, String productId, int itemPosition) {
            // 선택된 즐겨찾기 정보 가져옴
            boolean currentValue = isFavorite(productId);
            // The request type follows the state before the click: a favorite is deleted and a
            // non-favorite inserted. The local set is only changed once the server answers with
            // "Y".
            boolean newValue = !currentValue;
            // 즐겨찾기 업데이트
            InsertDeleteKind favoriteRequest = new InsertDeleteKind(context, newValue ? InsertDeleteKind.InsertDeleteType.INSERT : InsertDeleteKind.InsertDeleteType.DELETE, kind) {
                @Override
                public void onResponse(int tag, ApiResponse2 res) {
                    // A non-"Y" code leaves the set untouched and only shows the server message.
                    if(res.getCode().equals("Y")) {
                        if (newValue) {
                            ToastUtil.show(ItemAdapter.this.context, "즐겨찾기에 추가되었습니다.");
                            favoriteIds.add(productId);
                        } else {
                            ToastUtil.show(ItemAdapter.this.context, "즐겨찾기에서 해제되었습니다.");
                            favoriteIds.remove(productId);
                        }
                        // In FAVORITE order the change can move the row, so the whole list is
                        // re-sorted; otherwise only that row is redrawn.
                        if(sortType == SortOrder.FAVORITE) {
                            sortProducts(adapter::notifyDataSetChanged);
                        } else {
                            notifyItemChanged(itemPosition);
                        }
                    } else {
                        ToastUtil.show(ItemAdapter.this.context, res.getMessage());
                    }
                }
            };

            // The product id goes in the "productIdx" parameter.
            favoriteRequest.addParam("productIdx", productId);
            favoriteRequest.execute(true, false);
        }
    }

    /**
     * Collects the launch settings and writes them to the arguments bundle that onCreate reads, so
     * every setter must be called before build.
     */
    protected static abstract class FragmentBuilder {
        Carrier telecom;
        Carrier subTelecom;
        ListMode mode;
        boolean reset = false;
        String defaultCategory;
        String title;
        String content;
        String warning;

        /**
         * Subclasses return a new, unconfigured fragment; build sets its arguments afterwards.
         */
        protected abstract BaseProductListFragment createFragment();

        public FragmentBuilder(Carrier telecom, Carrier subTelecom, ListMode mode) {
            this.telecom = telecom;
            this.subTelecom = subTelecom;
            this.mode = mode;
        }

        /**
         * Each call creates a new fragment with a new bundle holding the builder's current values.
         */
        public BaseProductListFragment build() {
            BaseProductListFragment fragment = createFragment();
            fragment.setArguments(toBundle());
            return fragment;
        }

        /**
         * Subclasses can override this to add their own keys. Each key here must match the one
         * read in onCreate.
         */
        protected Bundle toBundle() {
            Bundle bundle = new Bundle();
            bundle.putSerializable("telecom", telecom);
            bundle.putSerializable("subTelecom", subTelecom);
            bundle.putSerializable("_P_MODE", mode);
            bundle.putBoolean("_P_RESET", reset);
            bundle.putString("_P_DEFAULT_CATEGORY", defaultCategory);
            bundle.putString("_P_TITLE", title);
            bundle.putString("_P_CONTENT", content);
            bundle.putString("_P_WARNING", warning);
            return bundle;
        }

        /**
         * Matched against both fields of each category when the list loads, and the last matching
         * tag is selected.
         */
        public void setDefaultCategory(String category) {
            defaultCategory = category;
        }

        /**
         * Sets the "_P_RESET" flag, which onCreate reads as showNoneOption.
         */
        public void setReset(boolean reset) {
            this.reset = reset;
        }

        /** A picker for a slot: "미적용" is offered too, and picking it empties the slot. */
        public void setSelectMode(boolean selectMode) {
            setReset(selectMode);
        }

        /** Opens on the group of the plan already chosen. */
        public void setSelectedKey(String groupKey) {
            setDefaultCategory(groupKey);
        }

        /** Offers "미적용" too, so that the slot can be emptied. */
        public void setEnabled(boolean enabled) {
            setReset(enabled);
        }

        /** Opens on the plan group of this name. */
        public void setContractName(String groupName) {
            setDefaultCategory(groupName);
        }
    }

    /**
     * Subclasses implement bindItem to fill a row from one product.
     */
    abstract class ItemViewHolder extends RecyclerView.ViewHolder {
        public ItemViewHolder(View view) {
            super(view);
        }

        public abstract void bindItem(Object item);
    }
}
