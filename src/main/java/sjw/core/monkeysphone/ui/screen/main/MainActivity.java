/*
 * Main home screen: onCreate builds the views, drawer, default preferences, carrier switchers and
 * menu clicks, then shows start-up popups. Each onResume runs checkLogin, which either logs out or
 * fires every data request (notices, title effect, member, pay status, carriers, banners) whose
 * callbacks fill their own sections. Banner state (bannerList, bannerSets, bannerIndexes) and
 * carrier rotation state (telecomNames, telecomIndex) live here and are shared with the package's
 * listener and loader classes through static bridge methods. onStop stops the carrier rotation,
 * banner sliding and screen effect that the loads start.
 */
package sjw.core.monkeysphone.ui.screen.main;

import core.monkeysphone.BaseActivity;
import analytics.Analytics;

import api.AddressRequest;
import app.api.response.ApiRequest;
import app.api.response.ApiResponse2;
import app.api.response.FormPrintTask;
import app.api.response.MainKind;
import app.api.response.MemberRequest;
import app.api.response.NoticeRequest;
import app.api.response.PayCheckRequest;
import app.api.response.VersionCheckRequest;
import app.api.response.PaymentUrlResponse;

import banner.PagerScroller;

import binding.DrawerBinding;
import binding.MainActivityBinding;
import app.ui.binding.MainMenuBinding;

import app.util.LoginManager;
import app.util.MessageDialog;
import app.util.PrefUtil;
import app.util.StringUtils;
import app.util.ToastUtil;

import detail.DetailFragment;

import dialog.ChoiceDialogFragment;
import app.dialog.ImagePopupFragment;
import app.dialog.InputDialogFragment;
import app.dialog.NoticePopupDialog;

import effect.ScreenEffect;

import app.guidebook.GuidebookFragment;

import loading.LoadingHelper;

import app.model.AddOn;
import model.AddressInfo;
import app.model.BannerData;
import app.model.CardItem;
import app.model.ImageItem;
import app.model.MediaItem;
import app.model.DetailType;
import app.model.OptionList;

import app.fennevia.MidaNoNotificationDialog;

import record.PermissionType;
import record.RecordController;

import recording.RecordingFragment;

import security.CryptoUtil;

import vipguide.VipGuideFragment;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import core.monkeysphone.FontType;
import core.monkeysphone.R;
import core.monkeysphone.ReceiptListAdapter;
import sjw.core.monkeysphone.ui.screen.appsetting.SettingActivity;
import sjw.core.monkeysphone.ui.screen.contact.ContactActivity;
import sjw.core.monkeysphone.ui.screen.coupon.CouponActivity;
import sjw.core.monkeysphone.ui.screen.terms.TermsActivity;

public class MainActivity extends core.monkeysphone.HiltActivity {
    /**
     * Set in onCreate and read directly by the package's loader and listener classes, so it must
     * exist before any of them run.
     */
    MainActivityBinding binding;
    /**
     * Up to three carrier names from the last successful carrier request, or null after a failed
     * or empty one; rotation reads it by telecomIndex.
     */
    String[] telecomNames;
    // 배너 관련
    int[] bannerIndexes = new int[]{0, 0, 0, 0};
    /**
     * Fixed to banner1..banner4 in initViews; slot i here pairs with bannerSets[i] and
     * bannerIndexes[i].
     */
    ImageSwitcher[] bannerSwitchers;      // 4개 Switcher 참조 보관
    /**
     * Filled by MainBannerLoader only in switcher mode; a null slot means no banner there, and
     * hasBanner checks this before any image load.
     */
    OptionList[] bannerSets;               // 각 배너의 OptionList 보관
    /**
     * Raw banner list from the last banner reply; showBannerDetailPopup reads it by bannerId - 1,
     * and the pager listener uses its size.
     */
    private List bannerList;
    ViewPager2 bannerPager;
    /**
     * Main-looper handler created in initViews; it drives slideRunnable, so initViews must run
     * before any slide is started.
     */
    private Handler mainHandler;
    /**
     * Each run scrolls the pager one page and reposts itself after slideDelay, so sliding
     * continues until stopAutoSlide removes it; the scroll time is 3000 divided by screen density,
     * e.g. 1500 ms at density 2.0.
     */
    private final Runnable slideRunnable = new Runnable() {
        @Override
        public void run() {
            //dp단위로 움직임
            long speedMs = (long) (3000f / Resources.getSystem().getDisplayMetrics().density);
            PagerScroller.scrollNext(bannerPager, speedMs);
            mainHandler.postDelayed(this, slideDelay);
        }
    };
    private final long slideDelay = 5000; // 5초
    // 통신사 카드 관련
    TextSwitcher telecomSwitcher;
    ImageSwitcher telecomIconSwitcher;
    // 통신사 아이콘
    int[] telecomIconResIds = new int[]{
            R.drawable.icon_kt,
            R.drawable.icon_sk,
            R.drawable.icon_lg
    };
    /**
     * Index into telecomNames of the carrier shown; reset to 0 on each load and advanced with
     * wraparound by the rotation handler.
     */
    int telecomIndex = 0;
    /**
     * Replaced by a new handler each time rotation starts; stopping only clears its pending
     * messages.
     */
    Handler telecomRotateHandler;
    /**
     * Milliseconds between carrier switches, used both for the first tick and each reschedule.
     */
    final int rotateInterval = 3000;

    // 공통 애니메이션 속도 상수
    final int fadeInDuration = 500;
    final int fadeOutDuration = 500;

    /**
     * Turns true on the first focus gain and stays true afterwards.
     */
    boolean hasFocused = false;
    /**
     * Only touched in onStop, where a non-null helper is stopped and the loading view hidden.
     */
    LoadingHelper loadingHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = MainActivityBinding.inflate(getLayoutInflater());
        setContentView(this.binding.getRoot());

        // 화면 항상 켜기
        if (PrefUtil.getString(getContext(), "mAlwaysOn").equals("Y")) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        // Order matters: initViews creates mainHandler and the switcher array, and
        // initTelecomSwitchers must set the factories before onResume's loadTelecomNames writes
        // text and icons.
        initViews();
        bindDrawer();
        initDefaultSettings();
        initTelecomSwitchers();
        bindMenuClicks();
        showMainPopup();
        // Reads the launch intent, so the password prompt appears only when the activity is
        // started with the temporary-password extra.
        checkPasswordReset();
    }

    /**
     * Creates the slide handler and binds the four banner switchers; must run before anything
     * posts slideRunnable or indexes bannerSwitchers.
     */
    private void initViews() {
        mainHandler = new Handler(Looper.getMainLooper());
        bannerSwitchers = new ImageSwitcher[]{
                binding.content.banner1,
                binding.content.banner2,
                binding.content.banner3,
                binding.content.banner4
        };
        bannerPager = binding.content.bannerPager;
        bindBannerClicks();
    }

    private void bindMenuClicks() {
        // One listener instance serves both toolbar buttons and every menu button, telling them
        // apart by the clicked view.
        MainClickListener clickListener = new MainClickListener(this);
        binding.menuButton.setOnClickListener(clickListener);
        binding.resetButton.setOnClickListener(clickListener);

        MainMenuBinding menuBinding = binding.content;
        menuBinding.rankingButton.setOnClickListener(clickListener);
        menuBinding.noticeButton.setOnClickListener(clickListener);
        menuBinding.wirelessButton.setOnClickListener(clickListener);
        menuBinding.wiredButton.setOnClickListener(clickListener);
        menuBinding.favoriteButton.setOnClickListener(clickListener);
        menuBinding.searchButton.setOnClickListener(clickListener);
        menuBinding.compareButton.setOnClickListener(clickListener);
        menuBinding.guidebookButton.setOnClickListener(clickListener);
        menuBinding.loadButton.setOnClickListener(clickListener);
        menuBinding.formButton.setOnClickListener(clickListener);
        menuBinding.midaNoButton.setOnClickListener(clickListener);
        menuBinding.subscriptionButton.setOnClickListener(clickListener);
        menuBinding.archiveButton.setOnClickListener(clickListener);
        menuBinding.calculatorButton.setOnClickListener(clickListener);
        menuBinding.taxButton.setOnClickListener(clickListener);
        menuBinding.recordButton.setOnClickListener(clickListener);
        menuBinding.cafeButton.setOnClickListener(clickListener);
    }

    private void bindDrawer() {
        DrawerBinding drawerBinding = binding.drawer;
        // Sets the drawer to three quarters of the screen: a 1080 px screen gives 270 * 3 = 810
        // px, and integer division first means 1081 px also gives 810.
        int width = getResources().getDisplayMetrics().widthPixels / 4;
        DrawerLayout.LayoutParams params = (DrawerLayout.LayoutParams) drawerBinding.getRoot().getLayoutParams();
        params.width = width * 3;
        drawerBinding.getRoot().setLayoutParams(params);

        drawerBinding.vipButton.setOnClickListener(this::openVipPayment);
        drawerBinding.csLayout.callButton.setOnClickListener(this::callCenter);
        drawerBinding.csLayout.inquiryButton.setOnClickListener(this::openContact);
        drawerBinding.couponButton.setOnClickListener(this::openCoupon);
        drawerBinding.couponRegisterButton.setOnClickListener(this::openCouponRegister);
        // The shortcut guide gets the drawer binding so its VIP action can reuse the drawer's VIP
        // button click.
        drawerBinding.shortcutButton.setOnClickListener(v -> openShortcutSetting(drawerBinding, v));
        drawerBinding.deviceMoveButton.setOnClickListener(this::openQuickCall);
        drawerBinding.homepageButton.setOnClickListener(this::openHomepage);
        drawerBinding.termsButton.setOnClickListener(this::openTermsAgree);
        drawerBinding.privacyButton.setOnClickListener(this::openTermsView);
        drawerBinding.profileButton.setOnClickListener(this::onVerifyClick);
        drawerBinding.settingButton.setOnClickListener(this::openSettings);
        drawerBinding.logoutButton.setOnClickListener(this::confirmLogout);
    }

    /**
     * Gives the carrier name and icon switchers slide animations and view factories; a switcher
     * needs its factory set before setText or setImageResource, which create and fill its two
     * children.
     */
    private void initTelecomSwitchers() {
        telecomSwitcher = binding.content.telecomText;
        Animation telecomInAnim = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in);
        telecomInAnim.setDuration(fadeInDuration);
        Animation telecomOutAnim = AnimationUtils.loadAnimation(getContext(), R.anim.slide_out);
        telecomOutAnim.setDuration(fadeOutDuration);
        telecomSwitcher.setInAnimation(telecomInAnim);
        telecomSwitcher.setOutAnimation(telecomOutAnim);
        telecomSwitcher.setFactory(this::createTelecomTextView);
        // Placeholder until loadTelecomNames replaces it.
        telecomSwitcher.setText("준비중");

        // =========== 통신사 아이콘 Switcher ===========
        telecomIconSwitcher = binding.content.telecomIcon;
        Animation telecomIconInAnim = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in);
        telecomIconInAnim.setDuration(fadeInDuration);
        Animation telecomIconOutAnim = AnimationUtils.loadAnimation(getContext(), R.anim.slide_out);
        telecomIconOutAnim.setDuration(fadeOutDuration);
        telecomIconSwitcher.setInAnimation(telecomIconInAnim);
        telecomIconSwitcher.setOutAnimation(telecomIconOutAnim);
        telecomIconSwitcher.setFactory(this::createTelecomIconView);
    }

    /**
     * Factory for the text switcher's two children: one bold black line, cut with an ellipsis at
     * the end, sized in pixels from xlarger2.
     */
    private View createTelecomTextView() {
        TextView tv = new TextView(getContext());
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setMaxLines(1);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.xlarger2));
        tv.setTypeface(Typeface.DEFAULT_BOLD);
        tv.setTextColor(Color.BLACK);
        tv.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return tv;
    }

    /**
     * Factory for the icon switcher's children, padded top and bottom by the larger dimension.
     */
    private View createTelecomIconView() {
        ImageView iv = new ImageView(getContext());
        int logoMarginTop = getResources().getDimensionPixelSize(R.dimen.larger);
        iv.setPadding(0, logoMarginTop, 0, logoMarginTop);
        iv.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return iv;
    }


    /**
     * An empty stored member index logs out; otherwise the full data load runs once the network
     * check passes. Called from onResume and the reset button, so each return to the screen
     * reloads every section.
     */
    private void checkLogin() {
        if (StringUtils.isEmpty(PrefUtil.getMemberIdx(getContext()))) {
            LoginManager.logout(getContext(), true, true);
        } else {
            StringUtils.checkNetwork(getContext(), this::initData);
        }
    }

    /**
     * Fires every main-screen request at once; each applies its own result in its callback, so
     * sections fill in whatever order replies arrive.
     */
    private void initData() {
        loadNotices();
        loadMainStatus();
        loadMemberInfo();
        loadPayCheck();
        loadTelecomNames();
        initBanners();
        // The version check and server notice are skipped while the guidebook fragment is
        // attached, so they do not appear over it.
        if (getSupportFragmentManager().findFragmentByTag(GuidebookFragment.class.getSimpleName()) == null) {
            checkAppVersion();
            showServerNotice();
        }
    }

    // ===================== Main Status =====================
    private void loadMainStatus() {
        new NoticeRequest(getContext(), NoticeRequest.NoticeType.MAIN) {
            @Override
            public void onResponse(final int requestedIndex, final ApiResponse2 response) {
                ScreenEffect effect = ScreenEffect.NONE;
                String message;
                String prefix = "";
                FontType styleType = FontType.NONE;
                // Entry 0 is the title; entries 1 to 3 are optional, and a missing index or
                // unknown enum name keeps the NONE or empty default. For ["Hi", "SNOW"] the effect
                // becomes SNOW and the prefix stays empty.
                if (response.getResult().equals("Y")) {
                    ArrayList<String> details = response.getList();
                    message = details.get(0);

                    try {
                        effect = ScreenEffect.valueOf(details.get(1));
                    } catch (Exception e) {
                    }

                    try {
                        prefix = details.get(2);
                    } catch (Exception e) {
                    }

                    try {
                        styleType = FontType.valueOf(details.get(3));
                    } catch (Exception e) {
                    }
                } else {
                    // Fixed fallback title when the result is not "Y"; the effect stays NONE.
                    message = "당신의 비즈니스 파트너 가나다상사";
                }
                // Concatenating an empty string turns a null message into the text "null" rather
                // than passing null.
                binding.titleText.setText(message + "");
                binding.titleText.setSelected(true);

                // 화면 효과 적용
                applyMainEffect(effect, prefix, styleType);
            }
        }.execute(true, false);
    }
    // =================== Telecom Names =====================
    public void loadTelecomNames() {
        // Clears the icon, resets the index and stops any running rotation before requesting, so a
        // reload starts from the first carrier with a loading text.
        telecomIconSwitcher.setImageResource(0);
        telecomIndex = 0;
        telecomSwitcher.setCurrentText("로딩중입니다");
        startTelecomRotation(false);

        ApiRequest telecomRequest = new FormPrintTask(getContext(), FormPrintTask.TelecomType.ALL_TELECOM) {
            @Override
            public void onResponse(final int requestedIndex, final ApiResponse2 response) {
                if (response.getResult().equals("Y") && !response.getList().isEmpty()) {
                    // At most three names are kept, one per icon in telecomIconResIds: five
                    // entries give three names, two entries give two.
                    telecomNames = new String[Math.min(3, response.getList().size())];
                    for (int i = 0; i < telecomNames.length; i++) {
                        if (i < response.getList().size()) {
                            // The response list is untyped, so each entry is cast to CardItem.
                            CardItem data = (CardItem) response.getList().get(i);
                            telecomNames[i] = data.getName();
                        }
                    }
                    // The first name and icon show at once; the rotation then advances one step
                    // every rotateInterval.
                    telecomSwitcher.setText(telecomNames[0]);
                    telecomIconSwitcher.setImageResource(telecomIconResIds[0]);
                    startTelecomRotation(true);
                } else {
                    // On failure or an empty list the names are cleared, and the stop call leaves
                    // the loading text showing.
                    telecomNames = null;
                    startTelecomRotation(false);
                }
            }
        };
        telecomRequest.put("DAY_TYPE", FormPrintTask.Period.REAR_TIME.name());
        telecomRequest.execute(true, false);
    }

    /**
     * Shows a two-field password change dialog only when the launch extra equals ALT_SUCCESS_CODE;
     * its result goes to updatePassword.
     */
    private void checkPasswordReset() {
        String TempYn = getIntent().getStringExtra(LoginManager.PASSWORD_TEMP_KEY);
        if (LoginManager.ALT_SUCCESS_CODE.equals(TempYn)) {
            //로그인 직후 비밀번호 변경창 열어주기
            AddOn pass1 = new AddOn(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT, true);
            pass1.setHint("새 비밀번호를 입력해주세요");
            AddOn pass2 = new AddOn(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT, true);
            pass2.setHint("새 비밀번호를 한번 더 입력해주세요");

            // The two AddOn fields arrive in updatePassword as inputs[0] and inputs[1], in this
            // order.
            InputDialogFragment.Builder builder = new InputDialogFragment.Builder("비밀번호 변경", pass1, pass2);
            builder.setMainWarning("임시 비밀번호로 로그인하셨습니다.\n개인정보 보호를 위해 새로운 비밀번호를 설정해주세요.");
            builder.setSubWarning("(회원 정보 수정 메뉴에서도 비밀번호를 변경하실 수 있습니다.)");
            builder.setOkText("변경하기");
            builder.setCancelText("다음에 변경하기");

            InputDialogFragment dlg = builder.build();
            dlg.setResultListener(this::updatePassword);
            dlg.show(getSupportFragmentManager(), InputDialogFragment.class.getSimpleName());
        }
    }

    private void checkAppVersion() {
        // The callback passes current version, latest version, an update flag and a message on to
        // showVersionInfo.
        VersionCheckRequest.checkVersion(getContext(),
                (current, latest, updateNeeded, msg) -> {
                    showVersionInfo(current, latest, updateNeeded, msg);
                });
    }

    /**
     * Stores "Y" for the push, always-on and main-effect settings only when a key is empty, so a
     * stored "N" survives later launches.
     */
    private void initDefaultSettings() {
        String[] keys = {"mPush", "mAlwaysOn", "mMainEffect"};
        for (String key : keys) {
            if (StringUtils.isEmpty(PrefUtil.getString(getContext(), key))) {
                PrefUtil.putString(getContext(), key, "Y");
            }
        }
    }

    /**
     * Shows the notification dialog unless "mainPopup" is exactly "N", first rewriting any other
     * value to "Y"; nothing here writes "N", so it appears on every creation until that value is
     * stored.
     */
    private void showMainPopup() {
        String mainPopup = PrefUtil.getString(getContext(), "mainPopup");
        if (StringUtils.isEmpty(mainPopup) || !mainPopup.equals("N")) {
            PrefUtil.putString(getContext(), "mainPopup", "Y");
            MidaNoNotificationDialog.Companion.newInstance(true).show(getSupportFragmentManager(), MidaNoNotificationDialog.class.getSimpleName());
        }
    }

    /**
     * Resets bannerSets to four empty slots before each request, so earlier banners are dropped
     * before MainBannerLoader fills the slots again.
     */
    private void initBanners() {
        bannerSets = new OptionList[4]; // 최대 4개만 지원
        new MainBannerLoader(this, getContext(), MainKind.MainAction.MAIN).execute(true, false);
    }

    // 공지사항 불러오기
    private void loadNotices() {
        MainMenuBinding noticeBinding = binding.content;
        final RecyclerView noticeRecyclerView = noticeBinding.noticeList;
        final TextView noticeStatusTextView = noticeBinding.noticeEmptyText;

        new NoticeRequest(getContext(), NoticeRequest.NoticeType.LIST) {
            @Override
            public void onResponse(final int requestCode, final ApiResponse2 response) {
                if (response.getResult().equals("Y")) {
                    // The layout manager and adapter are created on the first successful reply
                    // only; later replies only replace the items.
                    if (noticeRecyclerView.getAdapter() == null) {
                        noticeRecyclerView.setLayoutManager(new LinearLayoutManager(MainActivity.this.getContext()));
                        noticeRecyclerView.setAdapter(new ReceiptListAdapter(MainActivity.this.getContext()));
                    }
                    ((ReceiptListAdapter) noticeRecyclerView.getAdapter()).setItems(response.getList());
                    noticeRecyclerView.getAdapter().notifyDataSetChanged();
                }
                // The empty check runs even when the result is not "Y": a null or empty list shows
                // the no-notice text, while a non-empty list puts the server message in the status
                // view and hides it.
                boolean isNoticeEmpty = response.getList() == null || response.getList().isEmpty();
                String statusMessage = isNoticeEmpty ? "공지사항이 없습니다." : response.getMessage();
                noticeStatusTextView.setText(statusMessage);
                noticeStatusTextView.setVisibility(isNoticeEmpty ? View.VISIBLE : View.GONE);
                // INVISIBLE rather than GONE keeps the list's space in the layout while it is
                // empty.
                noticeRecyclerView.setVisibility(isNoticeEmpty ? View.INVISIBLE : View.VISIBLE);
            }
        }.execute(true, false);
    }

    // 회원정보(계정) 불러오기
    private void loadMemberInfo() {
        // Placeholder texts until the member reply arrives.
        binding.drawer.nameText.setText("계정 정보 로딩중");
        binding.drawer.mailText.setText("");
        ApiRequest memberRequest = new MemberRequest(getContext(), MemberRequest.MemberRequestType.MEMBER_VIEW) {
            @Override
            public void onResponse(final int requestCode, final ApiResponse2 response) {
                if (response.getResult().equals("Y")) {
                    // Only the first list entry is read, and its fields go to preference keys as
                    // mapped below, e.g. getImageUrl into "mTelephone" and getSubtitle into
                    // "mAddress".
                    MediaItem member = (MediaItem) response.getList().get(0);
                    PrefUtil.putString(getContext(), "mName", member.getName());
                    PrefUtil.putString(getContext(), "mTelephone", member.getImageUrl());
                    PrefUtil.putString(getContext(), "mAddress", member.getSubtitle());
                    PrefUtil.putString(getContext(), "mCity", member.getTitle());
                    PrefUtil.putString(getContext(), "mCity2", member.getDescription());
                    PrefUtil.putString(getContext(), "mCity3", member.getReleaseDate());

                    binding.drawer.nameText.setText(member.getName());
                    // The mail line comes from the stored "mMail" value, not from this reply.
                    binding.drawer.mailText.setText(PrefUtil.getString(getContext(), "mMail"));
                    try {
                        final String originAddress = member.getSubtitle();
                        // A follow-up lookup runs only when an address exists but the second or
                        // third city field is empty; the query is cut from the address text.
                        if (!StringUtils.isEmpty(originAddress) && (StringUtils.isEmpty(member.getDescription()) || StringUtils.isEmpty(member.getReleaseDate()))) {
                            int len1 = originAddress.length();
                            int len2 = originAddress.length();
                            // The query ends at the first "(" or ",", whichever comes first, or at
                            // the end if neither occurs, dropping one trailing space. For "Abc 12
                            // (B), C" subLen is 7, char 6 is a space, so the query is "Abc 12".
                            int len3 = originAddress.contains("(") ? originAddress.indexOf("(") : len1;
                            int len4 = originAddress.contains(",") ? originAddress.indexOf(",") : len2;
                            int subLen = Math.min(len3, len4);
                            String addressToFind;
                            if (originAddress.charAt(subLen - 1) == ' ') {
                                addressToFind = originAddress.substring(0, subLen - 1);
                            } else {
                                addressToFind = originAddress.substring(0, subLen);
                            }
                            // On success the first match's city2 and city3 are sent back in a
                            // CITY2_UPDATE request whose reply is ignored.
                            new AddressRequest(getContext(), addressToFind, 0) {
                                @Override
                                public void onResponse(final int addressIndex, final ApiResponse2 addressResponse) {
                                    if (addressResponse.getResult().equals("Y")) {
                                        String city2 = ((AddressInfo) addressResponse.getList().get(0)).getCity2();
                                        String city3 = ((AddressInfo) addressResponse.getList().get(0)).getCity3();
                                        ApiRequest updateMemberRequest = new MemberRequest(getContext(), MemberRequest.MemberRequestType.CITY2_UPDATE) {
                                            @Override
                                            public void onResponse(int idx, ApiResponse2 response) {
                                            }
                                        };
                                        updateMemberRequest.put("m_idx", PrefUtil.getMemberIdx(getContext()));
                                        // Values StringUtils.isEmpty reports as empty are sent as
                                        // empty strings.
                                        updateMemberRequest.put("m_city2", StringUtils.isEmpty(city2) ? "" : city2);
                                        updateMemberRequest.put("m_city3", StringUtils.isEmpty(city3) ? "" : city3);
                                        updateMemberRequest.execute(true, false);
                                    }
                                }

                            }.execute(true, false);
                        }
                    } catch (Exception e) {
                        // An address beginning with "(" gives subLen 0, so charAt(-1) throws and
                        // lands here; the member fields already stored stay as they are.
                        e.printStackTrace();
                    }
                }
            }
        };
        memberRequest.put("m_idx", PrefUtil.getMemberIdx(getContext()));
        memberRequest.execute(true, false);
    }

    // 페이먼트 정보 불러오기
    private void loadPayCheck() {
        // Placeholder until the pay reply arrives; refreshPayCheck re-runs this whole method.
        binding.drawer.payText.setText("조회중입니다");
        ApiRequest payCheckRequest = new PayCheckRequest(getContext(), PayCheckRequest.PayCheckRequestType.PAY_CHECK) {
            @Override
            public void onResponse(final int requestCode, final ApiResponse2 response) {
                if (response.getResult().equals("Y")) {
                    // The first entry is the expiry date in yyyy-MM-dd form, as parsed below; it
                    // is shown with dots in place of dashes after a leading tilde.
                    String payExpire = response.getList().get(0).toString();
                    PrefUtil.setPayChecked(getContext(), true);
                    binding.drawer.payText.setText("~" + payExpire.replace("-", "."));
                    showExpireNotice(payExpire);
                } else if (response.getMessage().equals("서버와의 연결에 실패하였습니다.\n네트워크 연결 상태를 확인해주세요.")) {
                    StringUtils.showRetryDialog(getContext(), this::retryPayCheck);
                } else {
                    PrefUtil.setPayChecked(getContext(), false);
                    binding.drawer.payText.setText("미인증 사용자입니다");
                }
            }

            // Skipped when "requirePay" is "N", the key passed to this dialog's don't-show-again
            // option.
            private void showExpireNotice(String payExpire) {
                if (!PrefUtil.getString(getContext(), "requirePay").equals("N")) {
                    Calendar expire = Calendar.getInstance();
                    Calendar today = Calendar.getInstance();
                    try {
                        expire.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(payExpire));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // Today goes to 00:00:00 and the expiry to 23:59:59, so integer division
                    // counts whole days: expiring today gives 0 and the dialog says 1 day left,
                    // expiring in four days gives 4 and says 5.
                    today.set(Calendar.HOUR_OF_DAY, 0);
                    today.set(Calendar.MINUTE, 0);
                    today.set(Calendar.SECOND, 0);

                    expire.set(Calendar.HOUR_OF_DAY, 23);
                    expire.set(Calendar.MINUTE, 59);
                    expire.set(Calendar.SECOND, 59);
                    long diff = (expire.getTimeInMillis() - today.getTimeInMillis()) / 1000 / 60 / 60 / 24;
                    // The dialog appears only for 0 to 4 remaining days, shown to the user as 1 to
                    // 5.
                    if (diff >= 0 && diff < (long) 5) {
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append("사용기간이 ").append(diff + 1).append("일 남았습니다.");
                        stringBuilder.append("\nVIP 종사자인증 후 불편함 없이 사용하시길 바랍니다.");
                        stringBuilder.append("\n※ 무통장 입금 시 일요일·공휴일에는 반영이 불가능하므로\n미리 결제하시기를 권장드립니다.");
                        stringBuilder.append("\n(미리 결제하셔도 종료날짜를 기준으로 추가날짜가 부여됩니다.)");
                        MessageDialog md = new MessageDialog(getContext());
                        // Sets the dialog width to 75% of the screen width before it is shown.
                        md.getWindow().getAttributes().width = (int) (StringUtils.getScreenWidth(md.getWindow().getWindowManager()) * 0.75f);
                        md.setMessage(stringBuilder).setOkButton("VIP 종사자인증 바로가기", (view) -> {
                            binding.drawer.vipButton.performClick();
                        }).setCancelButton("닫기", null).setDontShowAgain(true, "requirePay").show();
                        // Colors and enlarges the message from character 47 to its end; that
                        // offset counts characters of the text built above, so it must be updated
                        // if that wording changes.
                        md.setMessageColor(47, stringBuilder.length(), ContextCompat.getColor(MainActivity.this.getApplicationContext(), R.color.red));
                        md.setMessageSize(47, stringBuilder.length(), MainActivity.this.getResources().getDimensionPixelSize(R.dimen.xxxlarge));
                    }
                }
            }

            // Re-runs the whole pay check through the static bridge.
            private void retryPayCheck() {
                refreshPayCheck(MainActivity.this);
            }
        };
        payCheckRequest.put("m_idx", PrefUtil.getMemberIdx(getContext()));
        payCheckRequest.execute(true, false);
    }

    // 서버 점검 등
    private void showServerNotice() {
        // Skipped when the stored setting is "N" or a notice is already attached under the same
        // tag, so repeated resumes do not stack popups.
        if (PrefUtil.getString(this, "serverNoticePopup").equals("N")) {
            return;
        }
        if (getSupportFragmentManager().findFragmentByTag("SERVER_NOTICE") != null) {
            return;
        }

        new NoticeRequest(this, NoticeRequest.NoticeType.SERVER_NOTICE) {
            @Override
            public void onResponse(final int postType, final ApiResponse2 apiResponse) {
                if (apiResponse.getResult().equals("Y")) {
                    if (!apiResponse.getList().isEmpty()) {
                        // Only the first notice entry is shown.
                        ImageItem notice = (ImageItem) apiResponse.getList().get(0);
                        new NoticePopupDialog.NoticePopupBuilder(notice).build().show(getSupportFragmentManager(), "SERVER_NOTICE");
                    }
                }
            }
        }.execute(true, false);
    }

    // 런타임 권한 확인
    private void checkRecordPermission() {
        // The controller is created and configured once, on first use; later calls only start it
        // again.
        if (recordController == null) {
            recordController = new RecordController(this);
            recordController.setToastEnabled(false);
            recordController.setOption(recordSetting);
            recordController.setCallback(new RecordController.Callback() {
                @Override
                public void onDenied() {
                }

                @Override
                public void onPermissionResult(String[] permissions, int[] grantResults) {
                    recordController.onRequestPermissionsResult(permissions, grantResults);
                }

                @Override
                public void onReady() {
                    // Shown only when no recording dialog is attached yet, so a repeated ready
                    // callback does not open a second one.
                    if (getSupportFragmentManager().findFragmentByTag(RecordingFragment.class.getName()) == null) {
                        RecordingFragment.Companion.newInstance().show(getSupportFragmentManager(), RecordingFragment.class.getName());
                    }
                }
            });

            recordController.setNotificationEnabled(false);
            recordController.setBackgroundMode(false);
            recordController.setPermission(PermissionType.RECORD_AUDIO);
        }
        recordController.start();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // 녹음 중 홈 눌렀다가 다시 올때
        if (recordController != null && recordController.isRecording()) {
            // Clears the pause and background flags before starting again, so recording resumes in
            // foreground mode.
            recordController.setPaused(false);
            recordController.setBackgroundMode(false);
            recordController.start();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Every resume reloads all sections through the login check.
        checkLogin();
        binding.content.taxButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        if (hasFocus && !hasFocused) {
            hasFocused = true;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Clears the stored "mPayExpire" value on each start.
        PrefUtil.putString(getContext(), "mPayExpire", "");
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Closes the drawer so the screen comes back with it shut.
        binding.drawerLayout.closeDrawer(Gravity.LEFT);

        // 메인화면 효과 Lifecycle 적용
        binding.effectView.stop();

        //통신사 순환 Stop;
        startTelecomRotation(false);
        // Stops banner sliding; in pager mode the next banner load restarts it.
        stopAutoSlide();
        if (loadingHelper != null) {
            loadingHelper.stop();
            binding.loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void handleBackPressed() {
        // Back closes an open drawer first; otherwise it asks before finishing the activity.
        if (binding.drawerLayout.isDrawerOpen(Gravity.LEFT)) {
            binding.drawerLayout.closeDrawer(Gravity.LEFT);
        } else {
            MessageDialog md = new MessageDialog(getContext());
            md.setMessage("종료하시겠습니까?").setOkListener(this::onExitConfirmed).setCancelListener(null);
            md.show();
        }
    }

    private void onExitConfirmed(View view) {
        finish();
    }

    /**
     * Advances the slot's option index, loads that option's image with Glide into the switcher's
     * current view and tints its background with the option's color, falling back to white when
     * the color fails to parse.
     */
    private void loadBannerImage(int index) {
        if (hasBanner(index)) {
            int next = nextBannerIndex(index);
            ((RequestBuilder) Glide.with(this)
                    .load(bannerSets[index].getImage(next))
                    .diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into((ImageView) bannerSwitchers[index].getCurrentView());
            try {
                bannerSwitchers[index].getBackground().setTint(Color.parseColor(bannerSets[index].getColor(next)));
            } catch (Exception e) {
                bannerSwitchers[index].getBackground().setTint(Color.parseColor("#FFFFFF"));
            }
        }
    }

    private boolean hasBanner(int idx) {
        return bannerSets[idx] != null;
    }

    /**
     * Wraps to 0 after the last option: for size 3 the sequence is 1, 2, 0, 1; with a single
     * option it stays 0.
     */
    private int nextBannerIndex(final int idx) {
        bannerIndexes[idx] = (bannerIndexes[idx] + 1 < bannerSets[idx].size()) ? (bannerIndexes[idx] + 1) : 0;
        return bannerIndexes[idx];
    }

    /**
     * Children are removed first because a ViewSwitcher holds at most two views and setFactory
     * adds two more; with a null list the switcher is left empty.
     */
    private void resetSwitcher(ImageSwitcher switcher, OptionList list, int inAnim, int outAnim) {
        switcher.removeAllViews();
        if (list != null) {
            switcher.setFactory(this::createBannerImageView);
        }
    }

    /**
     * All four banners go through the VIP pay check before their detail opens.
     */
    private void bindBannerClicks() {
        binding.content.banner1.setOnClickListener(this::requestVip);
        binding.content.banner2.setOnClickListener(this::requestVip);
        binding.content.banner3.setOnClickListener(this::requestVip);
        binding.content.banner4.setOnClickListener(this::requestVip);
    }

    private View createBannerImageView() {
        ImageView iv = new ImageView(getContext());
        iv.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return iv;
    }

    /**
     * Maps the clicked switcher to a 1-based banner id for showBannerDetailPopup; users who fail
     * the check only get a toast.
     */
    private void handleVipResult(final View view, boolean isVip, String token, String message) {
        if (isVip) {
            MainMenuBinding menuBinding = binding.content;
            if (view == menuBinding.banner1){
                showBannerDetailPopup(1);
            } else if (view == menuBinding.banner2) {
                showBannerDetailPopup(2);
            } else if (view == menuBinding.banner3) {
                showBannerDetailPopup(3);
            } else if (view == menuBinding.banner4) {
                showBannerDetailPopup(4);
            }
        } else {
            ToastUtil.show(getContext(), "VIP 종사자 인증 후 사용가능합니다.");
        }
    }

    private void requestVip(final View view) {
        // The check answers asynchronously, so the clicked view is carried along to map the result
        // back to a banner.
        PayCheckRequest.checkPayCheck(getContext(),
                (isVip, token, message) -> {
                    handleVipResult(view, isVip, token, message);
                });
    }

    /**
     * The two terms entries open the same TermsActivity and differ only in the boolean
     * "_TERM_MODE" extra.
     */
    private void openTermsAgree(View view) {
        Intent intent = new Intent(getContext(), TermsActivity.class);
        intent.putExtra("_TERM_MODE", true);
        startActivity(intent);
    }

    private void openTermsView(View view) {
        Intent intent = new Intent(getContext(), TermsActivity.class);
        intent.putExtra("_TERM_MODE", false);
        startActivity(intent);
    }

    private void onVerifyClick(final View iView) {
        showVerifyPasswordDialog();
    }

    /**
     * Asks for the password before the profile screen, showing the stored mail as the main warning
     * line; the result goes to verifyPassword.
     */
    private void showVerifyPasswordDialog() {
        // 비밀번호 확인
        AddOn pass1 = new AddOn(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT, true);
        pass1.setHint("비밀번호를 입력해주세요");

        InputDialogFragment.Builder builder = new InputDialogFragment.Builder("비밀번호 입력", pass1);
        builder.setHint("본인 확인을 위해 비밀번호를 입력해주세요");
        builder.setMainWarning(PrefUtil.getString(getContext(), "mMail"));
        InputDialogFragment addressInputDialog = builder.build();
        addressInputDialog.setResultListener(this::verifyPassword);

        addressInputDialog.show(getSupportFragmentManager(), InputDialogFragment.class.getSimpleName());
    }

    /**
     * Sends the encrypted password with the member index; ProfileCheckRequest opens the profile
     * screen and closes this dialog only when the server accepts it.
     */
    private void verifyPassword(final DialogFragment dialog, final String[] inputs) {
        String password = inputs[0];
        password = CryptoUtil.encrypt(password);
        ApiRequest checkRequest = new ProfileCheckRequest(this, getContext(), MemberRequest.MemberRequestType.PASSWORD_CHECK, dialog);
        checkRequest.put("m_idx", PrefUtil.getMemberIdx(getContext()));
        checkRequest.put("m_pass", password);
        checkRequest.execute(true, true);
    }

    private void openSettings(View view) {
        Intent intent = new Intent(getContext(), SettingActivity.class);
        // CLEAR_TOP reuses an existing SettingActivity in the task and closes the activities above
        // it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    private void confirmLogout(View view) {
        MessageDialog messageDialog = new MessageDialog(getContext());
        // The OK listener performs the server logout; cancel simply closes the dialog.
        messageDialog.setMessage("로그아웃하시겠습니까?").setOkListener(new LogoutClickListener(this)).setCancelListener(null);
        messageDialog.show();
    }

    private void openVipPayment(View view) {
        PaymentUrlResponse.openSupportPage(getContext(), -1, false);
    }

    private void callCenter(View view) {
        // A failed dialer start, such as on a device without a dialer, ends in a toast instead of
        // a crash.
        try {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:0000000000"));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.show(getContext(), "해당 단말기로는 전화 연결을 할 수 없습니다.");
        }
    }

    private void openContact(View view) {
        ContactActivity.Companion.start(getContext());
    }

    private void openCoupon(View view) {
        startActivity(new Intent(getContext(), CouponActivity.class));
    }

    private void openCouponRegister(View view) {
        showCouponRegisterDialog();
    }

    /**
     * The typed coupon number goes to CouponCallback, which confirms and sends the use request.
     */
    private void showCouponRegisterDialog() {
        // 쿠폰 등록
        AddOn count1 = new AddOn(InputType.TYPE_CLASS_TEXT, true);
        count1.setHint("쿠폰 번호를 입력해주세요");

        InputDialogFragment.Builder builder = new InputDialogFragment.Builder("쿠폰 등록", count1);
        builder.setHint("쿠폰 번호를 입력해주세요.");

        InputDialogFragment addressInputDialog = builder.build();
        addressInputDialog.setResultListener(new CouponCallback(this));

        addressInputDialog.show(getSupportFragmentManager(), InputDialogFragment.class.getSimpleName());
    }

    private void openShortcutSetting(final DrawerBinding drawerBinding, View view) {
        VipGuideFragment shortcutFragment = VipGuideFragment.newInstance(true);
        shortcutFragment.setOnVipClickListener(() -> drawerBinding.vipButton.performClick());
        shortcutFragment.show(getSupportFragmentManager(), VipGuideFragment.class.getName());
    }

    /**
     * The choice dialog's result goes to DuplicateLoginListener, which logs out on a positive
     * choice.
     */
    private void openQuickCall(View view) {
        Analytics.log(getContext(), "메인화면 단말기이동 클릭");
        ChoiceDialogFragment quickCallDialog = new ChoiceDialogFragment.Builder().build();
        quickCallDialog.setListener(new DuplicateLoginListener(this));
        quickCallDialog.show(getSupportFragmentManager(), ChoiceDialogFragment.class.getSimpleName());
    }

    private void openHomepage(View view) {
        startActivity(StringUtils.createViewIntent("http://homepage.example"));
    }

    /**
     * The first argument fills the current-version line and the second the latest-version line.
     */
    private void showVersionInfo(String version, String nowVersion, boolean updateNeeded, String resultMessage) {
        String versionToShow = version;
        // null marks a failed lookup. The update dialog is shown only when version is below
        // nowVersion.
        String myVersionToShow = nowVersion == null ? "연결 실패" : nowVersion;
        binding.drawer.latestVersionText.setText("최신버전 : " + myVersionToShow);
        binding.drawer.currentVersionText.setText("현재버전 : " + versionToShow);
        if (updateNeeded) {
            VersionCheckRequest.showUpdateDialog(getContext(), "※ 이전버전 이용 시 자동기입위치 및 오류가 있을 수 있으니 최신버전설치를 권장합니다.", true, false, true, null);
        }
    }

    /**
     * Chooses images and visibility for the five effect views; show false or NONE hides them all
     * and stops the effect animation first. At the end showTop drives effectView, showLeft
     * effectImage, showRight1 effectLeftImage, showRight2 effectRightImage and showFall
     * effectFallImage.
     */
    private void applyMainIcons(ScreenEffect effect, boolean show) {
        if (show == false || effect == ScreenEffect.NONE) {
            binding.effectImage.setVisibility(View.GONE);
            binding.effectView.setVisibility(View.GONE);
            binding.effectView.stop();
            binding.effectLeftImage.setVisibility(View.GONE);
            binding.effectRightImage.setVisibility(View.GONE);
            binding.effectFallImage.setVisibility(View.GONE);
            return;
        }

        // Defaults show only the top effect view; each case turns on the views it fills.
        boolean showTop = true;
        boolean showLeft = false;
        boolean showRight1 = false;
        boolean showRight2 = false;
        boolean showFall = false;

        switch (effect) {
            // 눈
            case SNOW:
            case WINTER:
                binding.effectImage.setImageResource(R.drawable.icon_snow);
                binding.effectLeftImage.setImageResource(R.drawable.icon_snow_side);
                binding.effectRightImage.setImageResource(R.drawable.icon_snow_side);
                binding.effectFallImage.setImageResource(R.drawable.icon_snowing);
                // WINTER uses SNOW's images but hides the top effect view.
                showTop = effect == ScreenEffect.SNOW;
                showLeft = true;
                showRight1 = true;
                showRight2 = true;
                showFall = true;
                break;

            // 비
            case RAIN:
            case RAIN2:
            case RAIN3:
                // RAIN and RAIN2 differ only in the falling image; RAIN3 uses a second ground
                // image and clears the falling image.
                if (effect == ScreenEffect.RAIN) {
                    binding.effectFallImage.setVisibility(View.VISIBLE);
                    binding.effectFallImage.setImageResource(R.drawable.icon_lain);
                    binding.effectImage.setImageResource(R.drawable.icon_land);
                } else if (effect == ScreenEffect.RAIN2) {
                    binding.effectFallImage.setVisibility(View.VISIBLE);
                    binding.effectFallImage.setImageResource(R.drawable.icon_raining2);
                    binding.effectImage.setImageResource(R.drawable.icon_land);
                } else {
                    binding.effectFallImage.setVisibility(View.GONE);
                    binding.effectImage.setImageResource(R.drawable.icon_land2);
                    binding.effectFallImage.setImageResource(0);
                }
                // A frame-animated drawable does not run on its own, so start is called when one
                // is set; RAIN3 sets 0, so nothing starts.
                if (binding.effectFallImage.getDrawable() instanceof AnimationDrawable) {
                    ((AnimationDrawable) binding.effectFallImage.getDrawable()).start();
                }
                showLeft = true;
                showFall = true;
                break;

            case BLOSSOM:
            case BLOSSOM2:
                showLeft = true;
                showRight1 = true;
                showRight2 = true;
                binding.effectImage.setImageResource(R.drawable.icons_blossom);
                binding.effectLeftImage.setImageResource(R.drawable.icon_sakura1);
                binding.effectRightImage.setImageResource(R.drawable.icon_sakura1);
                break;
            case FALLEN_LEAVES:
                showLeft = true;
                showRight1 = true;
                showRight2 = true;
                binding.effectImage.setImageResource(R.drawable.icons_leaves);
                binding.effectLeftImage.setImageResource(R.drawable.icon_leaves1);
                binding.effectRightImage.setImageResource(R.drawable.icon_leaves1);
                break;
            case BEACH:
                showTop = false;
                showLeft = true;
                binding.effectImage.setImageResource(R.drawable.icons_beach);
                // Started here because a frame-animated drawable needs an explicit start call.
                if (binding.effectImage.getDrawable() instanceof AnimationDrawable) {
                    ((AnimationDrawable) binding.effectImage.getDrawable()).start();
                }
                break;

            case CHRISTMAS:
                showLeft = true;
                showRight1 = true;
                binding.effectImage.setImageResource(R.drawable.icon_christmas);
                if (binding.effectImage.getDrawable() instanceof AnimationDrawable) {
                    ((AnimationDrawable) binding.effectImage.getDrawable()).start();
                }
                binding.effectLeftImage.setImageResource(R.drawable.icon_christmas1);
                break;
            case NEWYEAR:
                showTop = false;
                showLeft = true;
                showRight1 = true;
                showRight2 = true;
                binding.effectImage.setImageResource(R.drawable.icon_newyear);
                binding.effectLeftImage.setImageResource(R.drawable.icon_spring1);
                binding.effectRightImage.setImageResource(R.drawable.icon_spring_b);
                break;
            case FLAG:
                showTop = false;
                showLeft = true;
                showRight1 = true;
                showRight2 = true;
                binding.effectImage.setImageResource(R.drawable.icon_flag);
                binding.effectLeftImage.setImageResource(R.drawable.icon_flag1);
                binding.effectRightImage.setImageResource(R.drawable.icon_flag1);
                break;
            case SOLDIER:
                showTop = false;
                showLeft = true;
                showRight1 = true;
                showRight2 = true;
                binding.effectImage.setImageResource(R.drawable.icon_soldier);
                binding.effectLeftImage.setImageResource(R.drawable.icon_soldier_b);
                binding.effectRightImage.setImageResource(R.drawable.icon_soldier_b);
                break;
            case BUDDHA:
                showTop = false;
                showLeft = true;
                showRight1 = true;
                showRight2 = true;
                binding.effectImage.setImageResource(R.drawable.icon_buddha);
                binding.effectLeftImage.setImageResource(R.drawable.icon_spring1);
                binding.effectRightImage.setImageResource(R.drawable.icon_spring_b);
                break;
            case CHUSEOK:
                showTop = false;
                showLeft = true;
                showRight1 = true;
                showRight2 = true;
                binding.effectImage.setImageResource(R.drawable.icon_chuseok);
                binding.effectLeftImage.setImageResource(R.drawable.icon_fall1);
                binding.effectRightImage.setImageResource(R.drawable.icon_fall_b);
                break;
            case CHILDREN:
                showTop = false;
                showLeft = true;
                showRight1 = true;
                showRight2 = true;
                binding.effectImage.setImageResource(R.drawable.icon_child);
                binding.effectLeftImage.setImageResource(R.drawable.icon_summer1);
                binding.effectRightImage.setImageResource(R.drawable.icon_summer1);
                break;
            case NOTICE:
                showTop = false;
                showLeft = true;
                binding.effectImage.setImageResource(R.drawable.icon_notice);
                break;
            // Any other effect shows only the top effect view.
            default:
                break;
        }

        // 설정된 가시성 즉시 반영
        binding.effectView.setVisibility(showTop ? View.VISIBLE : View.GONE);
        binding.effectImage.setVisibility(showLeft ? View.VISIBLE : View.GONE);
        binding.effectLeftImage.setVisibility(showRight1 ? View.VISIBLE : View.GONE);
        binding.effectRightImage.setVisibility(showRight2 ? View.VISIBLE : View.GONE);
        binding.effectFallImage.setVisibility(showFall ? View.VISIBLE : View.GONE);
    }

    /**
     * Effects are off when "mMainEffect" is "N"; NONE hides the icons, while the notice text
     * depends only on that setting. When shown, play is posted 100 ms later on effectView.
     */
    private void applyMainEffect(ScreenEffect effect, String prefix, FontType styleType) {
        boolean blockAll = PrefUtil.getString(getContext(), "mMainEffect").equals("N");
        boolean enabled = blockAll == false;
        boolean show = enabled;
        if (blockAll || (effect == ScreenEffect.NONE)) {
            show = false;
        }
        applyMainIcons(effect, show);
        showNoticeText(effect, prefix, styleType, enabled);
        if (show) {
            binding.effectView.postDelayed(() -> playMainEffect(effect), 100);
        }
    }

    /**
     * Visible only for NOTICE with effects enabled, showing the prefix from the status reply.
     * Default font uses bias 0.69 with xlarger, NGOTHIC 0.68 with xlarger, other fonts 0.69 with
     * 1.5 times xlarger, so a 40 px dimension gives 60 px.
     */
    private void showNoticeText(ScreenEffect effect, String prefix, FontType styleType, boolean enabled) {
        if (effect == ScreenEffect.NOTICE && enabled) {
            binding.noticeText.setVisibility(View.VISIBLE);
            binding.noticeText.setText(prefix);
            if (styleType == FontType.NONE) {
                binding.noticeText.setTypeface(Typeface.DEFAULT);
            } else {
                // The font is loaded from assets on each call; getFileName must name an existing
                // asset, or createFromAsset throws.
                binding.noticeText.setTypeface(Typeface.createFromAsset(getAssets(), styleType.getFileName()));
            }
            binding.noticeText.setHorizontallyScrolling(true);
            binding.noticeText.setSelected(true);
            if (styleType == FontType.NONE) {
                ((ConstraintLayout.LayoutParams) binding.noticeText.getLayoutParams()).horizontalBias = 0.69f;
                binding.noticeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.xlarger));
            } else if (styleType == FontType.NGOTHIC) {
                ((ConstraintLayout.LayoutParams) binding.noticeText.getLayoutParams()).horizontalBias = 0.68f;
                binding.noticeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.xlarger));
            } else {
                ((ConstraintLayout.LayoutParams) binding.noticeText.getLayoutParams()).horizontalBias = 0.69f;
                binding.noticeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.xlarger) * 1.5f);
            }
        } else {
            binding.noticeText.setVisibility(View.GONE);
        }
    }

    private void playMainEffect(ScreenEffect effect) {
        binding.effectView.play(effect, true);
    }

    /**
     * 통신사명 롤링 핸들러(rotateInterval 적용)
     */
    private void startTelecomRotation(boolean start) {
        if (start) {
            // With no names, starting only shows the placeholder and schedules nothing.
            if (telecomNames == null) {
                telecomSwitcher.setText("준비중");
                return;
            }
            // Clears the old handler's pending messages first, so only the new handler ticks.
            startTelecomRotation(false);
            telecomRotateHandler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    // Wraps after the last name: with two names the index runs 1, 0, 1; the icon
                    // uses the same index, which the three-name cap keeps within the icon array.
                    telecomIndex = (telecomIndex + 1 < telecomNames.length) ? (telecomIndex + 1) : 0;
                    final int newIndex = telecomIndex;
                    // The handler already runs on the main looper, so this post only defers the
                    // view update to a later message.
                    Handler mainHandler = new Handler(Looper.getMainLooper());
                    mainHandler.post(() -> {
                        telecomSwitcher.setText(telecomNames[newIndex]);
                        telecomIconSwitcher.setImageResource(telecomIconResIds[newIndex]);
                    });
                    // Reschedules itself, so rotation runs until removeMessages(0) is called.
                    sendEmptyMessageDelayed(0, rotateInterval);
                }
            };
            telecomRotateHandler.sendEmptyMessageDelayed(0, rotateInterval);
        } else {
            if (telecomRotateHandler != null) {
                telecomRotateHandler.removeMessages(0);
            }
        }
    }

    private void startAutoSlide() {
        mainHandler.postDelayed(slideRunnable, slideDelay);
    }

    private void stopAutoSlide() {
        mainHandler.removeCallbacks(slideRunnable);
    }

    /**
     * postDelayed adds another callback on every call, so pending runs are removed first to keep a
     * single slide loop.
     */
    private void restartSlide() {
        stopAutoSlide();
        startAutoSlide();
    }

    /**
     * For count 3 and current 1 the result is "○ ● ○ ", with a trailing space.
     */
    private String buildDots(int count, int current) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            if (i == current) sb.append("●"); // 현재 페이지
            else sb.append("○"); // 나머지
            sb.append(" ");
        }
        return sb.toString();
    }

    // 비밀번호 변경
    private void updatePassword(DialogFragment dialog, final String[] inputs) {
        // Length is checked before the match: under 4 characters toasts, then mismatched fields
        // toast, and only a match sends the encrypted value; after either toast the dialog stays
        // open.
        String newPassword = inputs[0];
        if (newPassword.length() < 4) {
            ToastUtil.show(getContext(), "비밀번호는 4자리 이상으로 설정해주세요.");
        } else if (newPassword.equals(inputs[1])) {
            newPassword = CryptoUtil.encrypt(newPassword);
            // The encrypted value also goes to PasswordUpdateRequest, which stores it only on
            // success.
            ApiRequest changePassRequest = new PasswordUpdateRequest(this, getContext(), MemberRequest.MemberRequestType.PASSWORD_UPDATE, newPassword, dialog);
            changePassRequest.put("m_idx", PrefUtil.getMemberIdx(getContext()));
            changePassRequest.put("m_pass", newPassword);
            changePassRequest.execute(true, true);
        } else {
            ToastUtil.show(getContext(), "입력하신 비밀번호와 비밀번호 확인이 일치하지 않습니다.");
        }
    }

    /**
     * These static bridges let the listener and loader classes in the package reach private state
     * and methods; each only forwards to the given instance.
     */
    static List getBanners(MainActivity activity) {
        return activity.bannerList;
    }

    static void stopAutoSlideFromBanner(MainActivity activity) {
        activity.stopAutoSlide();
    }

    static void restartAutoSlide(MainActivity activity) {
        activity.restartSlide();
    }
    static String buildDotIndicator(MainActivity activity, int count, int position) {
        return activity.buildDots(count, position);
    }

    static void updateBannerImage(MainActivity activity, int index) {
        activity.loadBannerImage(index);
    }

    static void refreshPayCheck(MainActivity activity) {
        activity.loadPayCheck();
    }
    static void setBannerSwitcher(MainActivity activity, ImageSwitcher sw, OptionList list, int inAnim, int outAnim) {
        activity.resetSwitcher(sw, list, inAnim, outAnim);
    }
    static void startRecordCheck(MainActivity activity) {
        activity.checkRecordPermission();
    }
    static void showBannerDetail(MainActivity activity, int bannerId) {
        activity.showBannerDetailPopup(bannerId);
    }
    static void checkLoginState(MainActivity activity) {
        activity.checkLogin();
    }
    static void setBanners(MainActivity activity, List bannerList) {
        activity.bannerList = bannerList;
    }
    
    /**
     * bannerId is 1-based and picks bannerList entry bannerId - 1, whose title is the request key.
     * IMAGES opens an image popup or toasts when empty, LINK opens the first content as a URL and
     * toasts if that fails, and any other type opens DetailFragment.
     */
    private void showBannerDetailPopup(int bannerId) {
        ApiRequest detailRequest = new MainKind(getContext(), MainKind.MainAction.MAIN_DETAIL) {
            @Override
            public void onResponse(final int requestCode, final ApiResponse2 response) {
                if (response.getResult().equals("Y")) {
                    BannerData data = (BannerData) response.getList().get(0);
                    if (data.getType() == DetailType.IMAGES) {
                        if (data.getContents().isEmpty() == false) {
                            new ImagePopupFragment.ImagePopupBuilder(data.getTitle(), data.getContents()).build().show(getSupportFragmentManager(), ImagePopupFragment.class.getSimpleName());
                        } else {
                            ToastUtil.show(getContext(), "등록된 이미지가 없습니다.");
                        }
                    } else if (data.getType() == DetailType.LINK) {
                        try {
                            startActivity(StringUtils.createViewIntent((String) data.getContents().get(0)));
                        } catch (Exception e) {
                            ToastUtil.show(getContext(), "페이지를 찾을 수 없습니다.");
                        }
                    } else {
                        DetailFragment.newInstance().show(getSupportFragmentManager(), DetailFragment.class.getName());
                    }
                } else {
                    ToastUtil.show(getContext(), "등록된 내용이 없습니다.");
                }
            }
        };
        // bannerList must hold at least bannerId entries; MainBannerLoader sets it from the banner
        // reply.
        detailRequest.put("title", ((BannerData) bannerList.get(bannerId - 1)).getTitle());
        detailRequest.execute(true, false);
    }

}
