/*
 * Backs a phone-plan detail screen. Each user choice (device, main or sub fee, contract period,
 * customer/sort option, add-on amounts) is checked against the current selection and written into
 * one mutable PhonePlan, detailModel, and the screen is then redrawn from it through the refresh
 * methods. Most setters first require a chosen contract series (unless sangdamMode is on) and a
 * device model name; if either is missing they show a toast and leave the model unchanged. Item
 * and summary rows are inflated from layout resources and appended to a parent ViewGroup. Amount
 * dialogs can be chained: each dismissal goes through onConfirmDialog, which redraws and opens the
 * next list entry. Toasts, inflation and some dialogs use the static context field, so it must be
 * set before these methods run.
 */
package app.core.monkeysphone.ui.screen.detailmobile;

import app.booking.BookingSummary;
import app.garnevan.InsuranceParcelable;
import app.consulting.ConsultingDialogFragment;
import data.DataSource;
import detail.model.ValvoriaDetailItem;
import app.dialog.NumberInputDialog;
import app.dialog.PrintFragment;
import app.guidebook.GuideType;
import listeners.SpecController;
import app.model.AgreementType;
import app.model.BenefitType;
import app.model.CalendarTerm;
import app.model.DetailItem;
import app.model.PhonePlan;
import app.model.PlanDetail;
import app.model.PriceType;
import app.option.OptionItem;
import app.telecom.Carrier;
import app.util.MessageDialog;
import app.util.PreviewHost;
import app.util.StringUtils;
import app.util.ToastUtil;
import util.UiComponent;
import core.monkeysphone.CarrierInfoHolder;
import core.monkeysphone.DateConsultFormHelper;
import app.api.response.HistoryListRequest;
import app.dialog.MobilePromotionDialog;
import app.model.SelectedPlan;
import app.util.BaseDetailFlow;
import app.util.ClickListener;
import app.variance.VarianceHistoryDialog;
import adapter.DetailAdapter;
import billing.ChargeRecord;
import charge.ChargeLookup;
import databinding.MobileDetailBinding;
import dialog.DetailDialog;
import event.EventHandler;
import manager.DetailManager;
import app.model.MobileItem;
import app.model.PlanKind;
import app.model.ServicePlan;
import app.product.Product;
import app.product.RentalType;
import core.monkeysphone.R;
import state.DetailState;
import util.DetailHelper;
import util.ViewHelper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.api.response.ApiResult;
import app.api.response.BohumKind;
import app.api.response.MenuSettings;
import app.cardissue.CardIssueFragment;
import app.dialog.ImagePopupFragment;
import app.guidebook.ServiceType;
import app.item.ChargeCalculator;
import app.item.PriceResult;
import app.model.DeviceType;
import app.model.ProductDetail;
import app.model.SubscriptionType;
import app.util.IDetailStateProvider;
import app.util.PrefUtil;
import app.util.StorageDevice;
import data.network.api.ApiService;
import valvoria.response.ValvoriaDetailDataResponse;
import valvoria.response.ValvoriaDetailDatasResponse;
import app.coupon.BaseCoupon;
import app.coupon.MobilePlan;
import app.coupon.SharingMode;
import format.PriceFormatter;
import app.model.DeferralPolicy;
import app.api.response.ApiRequest;
import app.api.response.ApiResponse;
import app.api.response.ServerRequest;
import app.coupon.PlanSummary;
import app.dialog.PlanDialog;
import app.discount.YoBundleDialog;
import app.model.Cart;
import app.util.FeeCalculator;
import card.CardInfo;
import com.squareup.picasso.Picasso;
import analytics.Analytics;
import app.api.response.ApiResponse2;
import api.BohumRequest;
import app.api.response.ProductResponse;
import coupon.CouponHistory;
import app.rate.RatePlan;
import record.PermissionType;
import record.RecordController;
import recording.RecordingFragment;
import rental.RentalProduct;
import result.ResultWrapper;
import app.api.response.ProductListParser;
import app.api.response.PromotionParser;
import app.model.DetailType;
import model.DiscountOption;
import model.PlanSelection;
import app.plan.DalmelinFragment;
import resource.ResourceItem;
import sjw.core.monkeysphone.ui.screen.comparesangdam.ActCompareDalmelin;
import app.discount.AddOnDialog;
import app.cardissue.AfterCardDialog;
import app.cardissue.CardAmountDialog;
import app.cardissue.OutgoingDialog;
import app.rental.ProductPlanDialog;
import app.dialog.CouponDialogFragment;
import app.dialog.MessageDialogFragment;
import app.dialog.PointSelectDialog;
import app.dialog.TelecomInfoFragment;
import app.dialog.YakjungPlanDialog;
import app.installment.InstallmentSelectFragment;
import app.model.OptionRow;
import model.SelectedOption;
import app.spinner.OptionDialog;
import ui.screen.familypoint.PointInfoDialogFragment;
import subscription.SubscriptionDialog;
import callback.ClickAction;
import app.product.OsType;
import confirm.ConfirmDialog;
import detail.model.BannerItem;
import detail.model.ToastMessage;
import app.dialog.InputDialogFragment;
import app.insurance.InsuranceListFragment;
import app.insurance.InsuranceSelectFragment;
import app.model.ItemRecord;
import notice.NoticeDialog;
import option.ProductOptionDialog;
import resource.DetailResource;
import resource.ResultItem;
import service.ProductNavigator;
import app.state.StandardHalbuYakjungState;
import app.util.FormDataWriter;
import dalmelin.DalmelinDetailDialog;
import dalmelin.StandardDalmelinDialog;
import standarddialog.StandardHalbuYakjungDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import app.list.SavedListDialog;
import app.model.AddOn;
import model.MobileDetailState;
import preset.PresetMessageDialogFragment;
import app.ui.presetlist.PresetOverwriteListDialogFragment;
import app.renewal.RenewalListFragment;
import app.api.response.ImageUrlResponseParser;
import app.dialog.BaseTelecomFragment2;
import app.dialog.DualButtonFragment;
import app.dialog.ReceiptFormFragment;
import app.model.MediaKind;
import model.SummaryVector;
import app.api.response.ApiCallback;
import app.common.SimpleDate;
import app.coupon.BonusPlan;
import app.coupon.CarrierPlan;
import app.coupon.DiscountPlan;
import app.coupon.ExtendedCoupon;
import app.coupon.MultiLinePlan;
import app.coupon.PlanType;
import app.coupon.SkyPlan;
import app.discount.BasePlanFragment;
import app.discount.DiscountPlanFragment;
import app.discount.DualPlanFragment;
import app.discount.FamilyShareFragment;
import app.discount.OldCustomerFragment;
import app.discount.PlanSelectDialog;
import app.discount.YouthDiscountFragment;
import app.model.ImageItem;
import app.model.OrderBuilder;
import app.model.PortRequest;
import app.model.Product2;
import app.newprint.NewPrintDialogFragment;
import app.notice.Notice;
import app.print.ContactInfo;
import app.print.PriceInfo;
import app.print.PrintRowCollector;
import core.monkeysphone.BundleProvider;
import app.util.DetailEventHandler;
import app.util.NoticeFinder;
import com.squareup.picasso.MemoryPolicy;
import tvplan.TvPlanFragment;
import app.dialog.ButtonDialogFragment;
import app.penalty.IxviVioDialog;
import app.ixvivio.IxviVioFragment;
import app.frequentword.FrequentWordDialog;
import guide.normal.GuideNormalDialogFragment;
import datatransfer.DataTransferGuideDialog;
import fee.FeeRow;
import app.garnevan.CaldeLixPlusDialogFragment;
import contract.ContractDatesDialog;
import app.extra.ExtraEntry;
import detail.model.NoticeBaseDate;
import notice.NoticeHandler;
import response.ExtraEntryResponse;
import util.ScreenCallback;
import app.api.response.NoticeRequest;
import app.dialog.TelecomBenefitFragment;
import app.model.PlanBase;


import app.model.PlanCondition;

import app.api.response.FormKind;
import R9.ConsultPanel;
import app.api.response.ConfirmHelper;

import device.RecordUtil;
import core.monkeysphone.CalculatorSerivce;
import qna.QnaDialogFragment;
import sjw.core.monkeysphone.ui.screen.supportpricechange.MidaNoChangeActivity;
import app.util.NotificationHelper;
import app.util.CableDetailPresenter;
import app.model.ListMode;
import app.api.response.OptionAdapter;
import app.api.response.PaymentUrlResponse;
import app.product.Addon;
import app.plan.PlanListFragment;
import app.dialog.ReceiptInfoFragment;
import app.selection.ServiceSelection;
import app.picker.OptionPicker;
import app.event.DetailEvent;
import app.task.TaskCallback;
import callback.ResultCallback;
import coroutine.CoroutineBlock;
import esim.EsimDialogHelper;
import app.model.SideEffect;
import observer.ObserverUtil;
import product.ProductItem;
import product.ProductResult;
import listeners.SelectionListener;
import model.CompareModel;
import app.api.response.PlanListResponse;
import app.valvoria.event.ValvoriaFragment;
import valvoria.OnSelectListItemListener;
import pricing.PriceSheet;
import skylife.SkylifePlan;
import sjw.core.monkeysphone.ui.screen.comparesangdam.ActCompareSpec;
import app.plan.BaseProductListFragment;

import android.content.DialogInterface;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.AdapterView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;
import android.view.Gravity;
import androidx.appcompat.app.AppCompatActivity;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.Toast;
import android.os.Parcelable;
import android.graphics.PorterDuff;
import android.content.Intent;
import androidx.core.content.res.ResourcesCompat;
import android.app.Activity;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.graphics.Bitmap;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.graphics.Typeface;
import android.widget.DatePicker;
import androidx.constraintlayout.widget.ConstraintSet;
import android.animation.ObjectAnimator;
import android.widget.FrameLayout;
import android.content.res.Resources;
import android.text.style.LeadingMarginSpan;
import android.view.ViewTreeObserver;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.WindowManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.fragment.app.DialogFragment;
import android.content.Context;

import java.util.concurrent.ConcurrentHashMap;
import java.util.ArrayList;
import java.util.Map;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.HashMap;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.io.File;
import java.text.DateFormat;
import java.util.Locale;
import java.util.Arrays;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import java.io.Serializable;
import java.util.Iterator;
import java.util.Objects;
import java.util.TreeSet;
import java.util.Collections;

public class MobileDetailActivity extends MobileDetailBaseActivity implements PreviewHost, IDetailStateProvider, ScreenCallback {

    /**
     * Shared by every instance and used for toasts, View.inflate and the KT warning dialog; a null
     * value here would break those calls.
     */
    private static AppCompatActivity context;
    TextView textView1;
    TextView textView2;
    TextView textView3;
    ImageView imageView1;
    TextView textView4;
    TextView textView5;
    TextView textView6;
    ImageView imageView2;
    AppCompatImageView compatImageView;
    TextView textView7;
    TextView textView8;
    private DetailMobileViewModel viewModel;
    View view1;
    TextView textView9;
    TextView textView10;
    String text1;
    RelativeLayout defaultOptionLayout;
    TextView textView11;
    TextView textView12;
    String text2;
    RelativeLayout contractLayout;
    TextView textView13;
    TextView textView14;
    UiComponent uiComponent;
    RelativeLayout deferLayout;
    RelativeLayout relativeLayout1;
    TextView textView15;
    MessageDialog alertDialog;
    TextView textView16;
    RelativeLayout relativeLayout2;
    TextView textView17;
    LinearLayout linearLayout1;
    TextView textView18;
    TextView textView19;
    RelativeLayout relativeLayout3;
    TextView textView20;
    TextView textView21;
    int intValue1;
    RelativeLayout relativeLayout4;
    TextView textView22;
    TextView textView23;
    int intValue2;
    RelativeLayout relativeLayout5;
    TextView textView24;
    View view2;
    int intValue3;
    RelativeLayout relativeLayout6;
    TextView textView25;
    View view3;
    int intValue4;
    RelativeLayout relativeLayout7;
    TextView textView26;
    View view4;
    int intValue5;
    TextView textView27;
    TextView textView28;
    ConstraintLayout constraintLayout1;
    int intValue6;
    TextView textView29;
    TextView textView30;
    ConstraintLayout constraintLayout2;
    int intValue7;
    TextView textView31;
    TextView textView32;
    ConstraintLayout constraintLayout3;
    int intValue8;
    TextView textView33;
    TextView textView34;
    ConstraintLayout constraintLayout4;
    String text3;
    TextView textView35;
    TextView textView36;
    TextView textView37;
    boolean booleanValue;
    TextView textView38;
    TextView textView39;
    TextView textView40;
    TextView textView41;
    TextView textView42;
    TextView textView43;
    TextView textView44;
    TextView textView45;
    TextView textView46;
    TextView textView47;
    TextView textView48;
    TextView textView49;
    TextView textView50;
    TextView textView51;
    ImageView imageView3;
    TextView textView52;
    TextView textView53;
    ImageView imageView4;
    TextView textView54;
    TextView textView55;
    TextView textView56;
    TextView textView57;
    TextView textView58;
    LinearLayout linearLayout2;
    private MobileDetailBinding binding;
    TextView textView59;
    TextView textView60;
    ViewGroup viewGroup;
    private Carrier carrier;
    TextView textView61;
    TextView textView62;
    LinearLayout linearLayout3;
    private Carrier subTelecom;
    TextView textView63;
    TextView textView64;
    View view5;
    TextView textView65;
    TextView textView66;
    ImageView imageView5;
    TextView textView67;
    RelativeLayout relativeLayout8;
    ImageView imageView6;
    TextView textView68;
    RelativeLayout relativeLayout9;
    SeekBar seekBar;
    CarrierInfoHolder carrierInfoHolder;
    TextView textView69;
    RelativeLayout relativeLayout10;
    LinearLayout linearLayout4;
    DataSource dataSource;
    TextView textView70;
    LinearLayout linearLayout5;
    EditText editText1;
    private SpecController specView;
    TextView textView71;
    LinearLayout linearLayout6;
    EditText editText2;
    ImageView imageView7;
    TextView textView72;
    LinearLayout linearLayout7;
    AutoCompleteTextView autoCompleteTextView;
    ImageView imageView8;
    TextView textView73;
    TextView textView74;
    TextView textView75;
    ImageView imageView9;
    TextView textView76;
    TextView textView77;
    TextView textView78;
    ImageView imageView10;
    TextView textView79;
    TextView textView80;
    ImageView imageView11;
    ImageView imageView12;
    TextView textView81;
    TextView textView82;
    ImageView imageView13;
    ImageView imageView14;
    TextView textView83;
    TextView textView84;
    private TextView textView85;
    ImageView imageView15;
    TextView textView86;
    TextView textView87;
    ImageView imageView16;
    TextView textView88;
    TextView textView89;
    private PhonePlan alternateProduct;
    ImageView imageView17;
    TextView textView90;
    TextView textView91;
    private PlanDetail backupSubData;
    ImageView imageView18;
    TextView textView92;
    TextView textView93;
    private CalendarTerm backupSubDate;
    ImageView imageView19;
    TextView textView94;
    TextView textView95;
    ImageView imageView20;
    TextView textView96;
    TextView textView97;
    ConsultingDialogFragment dialogHolder;
    View view6;
    TextView textView98;
    TextView textView99;
    PrintFragment bottomBar;
    TextView textView100;
    TextView textView101;
    TextView textView102;
    DateConsultFormHelper calendarHelper;
    TextView textView103;
    TextView textView104;
    TextView textView105;
    RelativeLayout relativeLayout11;
    TextView textView106;
    TextView textView107;
    TextView textView108;
    View view7;
    /**
     * Fixed integer codes kept as final instance fields; they are not read by any method in this
     * class.
     */
    private final int activityMode = 502;
    private final int ACTION_DEFAULT = 555;
    private final int requestCode = 301;
    private boolean dirty = false;
    /**
     * Both maps are concurrent hash maps, so they accept neither null keys nor null values.
     */
    private final Map extras = new ConcurrentHashMap();
    private final Map extraValues = new ConcurrentHashMap();
    /**
     * Single source of truth for the screen. It starts as an empty PhonePlan and is changed in
     * place by the selection methods, then read back by the refresh methods.
     */
    private PhonePlan detailModel = new PhonePlan();
    /**
     * When true, isTerminalMissing always returns false, so the contract-series requirement is
     * lifted.
     */
    private boolean sangdamMode = false;
    boolean discountEnabled = false;
    private GuideType bugaServiceResult = GuideType.TRANSMISSION;
    boolean isCustomized = false;
    boolean flagged = false;
    String pendingPlanName = null;
    private ValvoriaDetailItem pendingDialog = null;

    AppCompatImageView arrowImage2;

    TextView amountText4;

    TextView contentText;

    LinearLayout extraContainer;

    LinearLayout extraLayout;

    TextView discountView;

    TextView extraFeeLabel;

    TextView feeView;

    ImageView iconImage2;

    LinearLayout optionContainer;

    TextView benefitText3;

    TextView actionView;

    View divider3;

    ViewGroup itemContainer;

    TextView noticeText;

    TextView subtitleText2;

    TextView couponText2;

    ImageView closeButton;

    TextView categoryText;

    TextView callText2;

    TextView contractText;

    View overlayView;

    TextView subtitleText;

    TextView consultNoticeText;

    TextView actionText;

    TextView dateView;

    EditText inputField;

    TextView amountLabelText;

    TextView infoText;

    BaseDetailFlow cableController;

    int previousSharedDiscount;

    String pendingTag;
	/**
	 * Static, so one value is shared by every instance of this activity; every toast and the row
	 * inflation in this class use it instead of this.
	 */
	private static AppCompatActivity activityContext;
	TextView cardNameText;
	TextView modelNameText;
	TextView changeStatusText;
	ImageView deviceImage;
	TextView colorText;
	TextView capacityText;
	RelativeLayout deviceLayout;
	TextView balanceText;
	TextView releasePriceText;
	DetailHelper detailHelper;
	TextView publicSupportText;
	ViewHelper viewHelper;
	TextView limitText;
	TextView extraSupportText;
	TextView installmentPriceText;
	int installmentMonths;
	RelativeLayout planLayout;
	TextView monthlyFeeText;
	RelativeLayout serviceLayout;
	View serviceDivider;
	RelativeLayout insuranceLayout;
	RelativeLayout giftLayout;
	View giftDivider;
	TextView planNameText;
	TextView discountText2;
	TextView deliveryText;
	TextView summaryText;
	TextView addonText;
	TextView cashDiscountText;
	TextView callText;
	TextView benefitText2;
	TextView discountText3;
	TextView subscriptionText;
	TextView joinTypeText;
	TextView contractDiscountText;
	TextView insuranceText;
	TextView serviceText;
	TextView installmentText3;
	TextView memoText;
	TextView totalText;
	View bottomDivider;
	TextView discountDescText;
	ImageView expandIcon;
	TextView bonusText;
	RelativeLayout bottomLayout2;
	ImageView collapseIcon;
	TextView monthlyTotalText;
	LinearLayout giftContainer;
	DetailAdapter detailAdapter;
	LinearLayout serviceContainer;
	EditText memoInput;
	private DetailState detailState;
	LinearLayout buttonContainer;
	EditText customerNameInput;
	ImageView carrierLogo;
	TextView labelText;
	AutoCompleteTextView searchInput;
	ImageView planArrow;
	TextView dateText;
	TextView storeText;
	ImageView serviceArrow;
	ImageView insuranceArrow;
	TextView changeText;
	ImageView giftArrow;
	private PlanDetail planDetail;
	TextView priceSummaryText;
	EventHandler eventHandler;
	DetailDialog detailDialog;
	TextView headerText;
	TextView subHeaderText;
	RelativeLayout signatureLayout;
	TextView descriptionText;
	View signatureDivider;
	private DetailManager detailManager;
    ImageView phoneImage;
    TextView titleText;
    int previousOptionAmount;
    View dividerView;
    ConstraintLayout headerLayout;
    ConstraintLayout footerLayout;
    TextView priceText;
    LinearLayout benefitLayout;
    ApiService apiService;
    TextView telecomText;
    ImageView backImage;
    TextView monthlyText;
    ImageView logoImage;
    ImageView arrowImage;
    TextView discountText;
    TextView amountText;
    TextView installmentContent, penaltyText, amountText2;
    RelativeLayout discountLayout;
    TextView basePriceText, extraText, surchargeText;
    View firstDivider, divider2;
    ConstraintLayout contentLayout;
    ConstraintLayout bottomLayout;
    ConstraintLayout contentLayout2;
    /**
     * Carrier rules hang off these: Hello with LG sub-carrier zeroes discounts,
     * Telink/Hello/MMobile/UMobi change the negative-balance clamp, and KT with a 12-month
     * contract uses 3 penalty months.
     */
    private Carrier telecom;
    ImageView iconImage;
    TextView ruleNameText;
    TextView bonusText2, detailText, bottomText, benefitText4;
    String pendingNote;
    int previousPeriod;

    int previousPointDiscount;
    int previousOtherDiscount;

    ImageView checkImage;
    SeekBar colorSeekBar;
    TextView modelCodeText;
    AppCompatImageView favoriteIcon;
    TextView storageText;
    RelativeLayout tabTwoLayout;
    TextView releaseDateText;
    TextView factoryPriceText;
    TextView supportAmountText;
    View supportDivider;
    TextView installmentText;
    TextView tabTwoText;
    TextView monthlyInstallmentText;
    TextView totalPriceText;
    TextView planFeeText;
    TextView cardDiscountText;
    ViewGroup benefitContainer;
    TextView optionNameText;
    View optionDivider;
    TextView contractMonthsText;
    TextView interestText;
    TextView deviceNameText;
    LinearLayout memoContainer;
    EditText memoEdit;
    TextView sellerText;
    TextView stockText;
    TextView pointText;
    TextView memoCountText;
    ImageView shareButton;
    TextView otherDiscountText;
    TextView sharedDiscountText;
    ImageView captureButton;
    ImageView settingButton;
    TextView finalPriceText;
    TextView vatText;
    TextView subTitleText;
    TextView consultText;
    int previousAddonAmount;
    int previousMainFeeCapped;
    TextView cardDescText;
    TextView benefitDescText;
    ImageView cardLogoLeft;
    ImageView thumbnailView;
    TextView deadlineText;
    TextView discountTitleText;
    TextView countLabelText;
    RelativeLayout feeRow;
    EditText customerPhoneInput;
    TextView labelText2;
    ImageView arrowIcon2;
    TextView badgeText;
    TextView sellerNameText;
    ImageView signImage;
    TextView dataUsageText;
    private TextView noticeLabel;
    ImageView backIcon;
    TextView bannerTextView;
	TextView contractText3;
	TextView installmentText2;
	TextView amountText3;
	int previousCashDiscount;
   TextView addonNamesText;
   TextView addonNamesText2;
   TextView daysText;
   TextView couponText;
   BaseDetailFlow detailFlow;
   TextView benefitText;
   TextView monthlyPriceText;
   TextView feeDetailText;
   TextView addonLabel;
   TextView monthText;
   View divider;
   TextView installmentDetailText;
   TextView contractPeriodText;
   TextView optionPriceText;
   TextView countText;
   String previousCode;
   TextView countText2;
   TextView contractText2;
   TextView cardInfoText;
   TextView esimNoticeText;
   TextView discountedPriceText;
   TextView addonTotalText;
   LinearLayout dialogLayout;
   TextView extraTotalText;
   RelativeLayout feeLayout;
   TextView bugaServiceText;
   ImageView closeIcon;
   TextView extraPeriodText;
   TextView cardHeaderText;
   TextView boramButton;
   boolean confirmed;
    boolean isLayoutChecked;
    ImageView modelImage;
    ImageView planArrowImage;
    TextView midaNoText;
    MessageDialog messageDialog;
    TextView installmentPrincipalText;
    TextView installmentMonthText;
    View bottomView;
    ConstraintLayout summaryLayout;
    TextView selectDiscountText;
    TextView contractMonthText;
    TextView yakjungText;
    TextView lightCardText;
    TextView afterCardText;
    ImageView cardImage;
    TextView pointParkText;
    TextView welfareText;
    TextView usedPhoneText;
    TextView pointDiscountText;
    ImageView storageImage;
    TextView totalMonthlyText;
    LinearLayout cardLayout;
    LinearLayout optionLayout;
    TextView rentalTypeText;
    TextView compensationText;
    ImageView colorImage;
    ImageView capacityImage;
    TextView membershipText;
    TextView familyText;
    TextView depositText;
    TextView gonggooText;
    View footerView;
    RelativeLayout memoLayout;
    RelativeLayout firstRow;
    TextView hintText;
    TextView couponText4;
    CarrierInfoHolder sessionHolder;
    ImageView arrowIcon3;
    RelativeLayout actionPanel;
    TextView subInfoText;
    TextView principalText2;
    TextView rentalFeeText;
    TextView limitText2;
    TextView totalFeeText;
    /**
     * This is the first payment segment block. Its tag receives the rounded monthly total of the
     * main amount whenever the period value is nonzero.
     */
    RelativeLayout firstPeriodLayout;
    TextView modelText;
    TextView dataText;
    TextView planPriceText;
    TextView amountTitleText3;
    TextView discountLabelText;
    LinearLayout colorContainer;
    LinearLayout storageContainer;
    TextView cancelText;
    ImageView productImage;
    ImageView brandImage;
    TextView supportText;
    ImageView carrierImage;
    TextView monthlyRoundText;
    TextView interestNoteView;
    TextView additionalText;
    ImageView badgeImage;
    ImageView shareImage;
    TextView originalAmountText;
    TextView principalText;
    TextView dateText2;
    TextView brandText2;
    TextView summaryAmountText;
  ImageView helpImage;
  BundleProvider bundleProvider;
  TextView addonExtraText;
  int selectedIndex;
  int savedCount;
  TextView savedDateText;
  ImageView arrowIcon;
  private PlanDetail pendingPlanDetail;
  TextView brandText;
  TextView footerText;
    View confirmButton;
    ImageView headerIcon;
    TextView periodText;
    ImageView closeIcon2;
    /**
     * When true, both comparison buttons show a toast and return before any other check runs.
     */
    private boolean readOnly;
    View contactView;
    TextView amountText1;
    ImageView iconView;
    ImageView arrowImage1;
    TextView levelText;
    TextView subtitleText1;
    private NoticeHandler noticeHandler;
    ConstraintLayout constraintRoot;
    TextView priceNoteText;
    TextView greetingText;
    TextView originText;
    ImageView arrowIcon4;
    TextView minuteText;

    RelativeLayout firstRowContainer;

    RelativeLayout bottomSheet;

    RelativeLayout contentPanel;

    RelativeLayout promoOptionLayout;

    TextView delieveryText;
    ImageView backIcon2;
    LinearLayout promoMessageLayout;

    ImageView callButton;
    /**
     * Preferred phone for the consult request; when it is empty, the stored "mTelephone"
     * preference is used instead.
     */
    String contactNumber;
    /**
     * Cast to MobileCablePresenter when a color index is set, so it must be that subtype whenever
     * the detail has a color spec.
     */
    CableDetailPresenter cablePresenter;
    ConsultPanel consultPanel;
    /**
     * When non-empty, applyPlanChange zeroes the other and cash discounts before it recalculates.
     */
    String presetCode;
    TextView feeText;
    TextView deviceText;
    TextView planText;
    EditText gongsiDeviceInput;
    PrintFragment detailSheet;
    TextView captionText;
    LinearLayout seekLayout;
    LinearLayout priceLayout;
    EditText editText;
    LinearLayout usimLayout;
    ImageView shareIcon;
    ImageView wishIcon;
    ImageView badgeIcon;
    TextView releaseText;
    ImageView infoIcon;
    LinearLayout leftColumn;
    int optionAmount;
    LinearLayout rightColumn;
    TextView guideTextView;
    /**
     * pointDiscount through hasChargeableItem are written only in applyDetailResult, from
     * detailModel, before setContract runs.
     */
    int pointDiscount;
    int otherDiscount;
    int sharedDiscount;
    int addonAmount;
    int mainFeeCapped;
    int cashDiscount;
    ConstraintLayout rootLayout;
    int periodValue;
    String contractLabel;
    boolean hasChargeableItem;
    LinearLayout inputContainer;
    LinearLayout priceContainer;
    ImageView backButton;
    ImageView compareButton;
    ImageView infoButton;
    PriceSheet priceSheet;
    PlanSelection planSelection;
	TextView optionTitleText;
	TextView subtitleText3;
	TextView optionNoteText;
	TextView contractText4;
	RelativeLayout secondPeriodLayout;
	TextView contentText2;
	View secondDivider;
	TextView disabledOptionText;
	ConstraintLayout bottomPanelLayout;
	TextView statusText;
	boolean isChecked;
	TextView summaryLabelText;
	TextView summaryValueText;
	TextView discountRateText;
	TextView externalText2;
	ImageView cardLogoRight;
	TextView installmentRateText;
	TextView deadlineValueText;
	LinearLayout itemLayout;
	TextView externalText;
	TextView couponText3;
	TextView discountAmountText;
	LinearLayout optionsLayout;
	ImageView toggleIcon;
	EditText requestInput;
	EditText consultInput;
	ImageView dateIcon;
	AutoCompleteTextView salesInput;
	TextView consultFormText;
	ImageView arrowImageView2;
	TextView levelText2;
	TextView infoMessageText;
	ImageView arrowImageView3;
	ImageView optionIcon;
	ImageView arrowImageView4;
	ImageView addonToggleIcon;
	TextView modelText2;
	TextView limitText3;
	ImageView arrowImageView;
	TextView descText;
	TextView priceText2;
	TextView discountValueText;
	ImageView closeImageView;
	TextView pointInfoText;
	TextView deadlineText2;
	RelativeLayout dateLayout;
	TextView bannerText;
	TextView optionActionText;
	View markerView;

    /**
     * Gate used before most edits. It is true only outside sangdamMode with an empty contract
     * series. With sangdamMode on it is false even if no series is chosen.
     */
    private boolean isTerminalMissing() {
        return !sangdamMode && StringUtils.isEmpty(detailModel.getContractSeries());
    }

    /**
     * The period is stored first, so checkCardRemoved, the discount notice and the full refresh
     * all read the new value. Reordering these calls would make them work on the old period.
     */
    private void applyPeriod(int period) {
        detailModel.setSharedDiscount(period);
        checkCardRemoved();
        showDiscountNotice();
        refreshAll();
    }

    /**
     * A null device means clearing: it is replaced by an empty InsuranceParcelable and skips both
     * validation and the notice dialog. A non-null device must pass both checks. The notice dialog
     * does not block, so the device is stored and views are updated right after show() returns.
     */
    private void selectPlan(InsuranceParcelable device) {
        if (device == null) {
            device = new InsuranceParcelable();
        } else {
            if (isTerminalMissing()) {
                ToastUtil.showToast(context, "단말기를 선택해 주세요!");
                return;
            }
            // Once the check above has passed, the series is non-empty unless sangdamMode is on.
            // Either way the second clause is true, so in practice this rejects only an empty
            // device model name.
            if (StringUtils.isEmpty(detailModel.getDeviceModelName()) && (sangdamMode || !StringUtils.isEmpty(detailModel.getContractSeries()))) {
                ToastUtil.showToast(context, "요금제를 선택해 주세요!");
                return;
            }
            MessageDialog dialog;
            dialog = new MessageDialog(this);
            dialog.setMessage("개통 후 '삼성케어플러스 가입 안내서'를 출력하여, \n안내서에 따라 별도 가입필수.");
            dialog.setMainText("* 삼성케어플러스 팝업 좌측 상단 '서비스 상세보기'에서 \n가입 QR코드를 통해서도 가입이 가능합니다.");
            // The positive button is given a listener that holds this dialog, so pressing it
            // closes the notice.
            dialog.setPositiveButton(new DismissClickListener(this, dialog));
            dialog.show();
        }
        detailModel.setDevice(device);
        updateViews();
    }


    private void setupClickListeners() {
        // One listener serves all three option layouts; onOptionClick has to tell them apart by
        // the clicked view.
        View.OnClickListener listener = v -> onOptionClick(v);
        deferLayout.setOnClickListener(listener);
        defaultOptionLayout.setOnClickListener(listener);
        contractLayout.setOnClickListener(listener);
        // Initial state: the default option layout is marked active and the discount mode is set
        // to GONGSI before the first refresh is scheduled. The model and the highlighted layout
        // therefore agree from the start.
        applyLayoutState(defaultOptionLayout, true);
        detailModel.setDiscountMode(AgreementType.GONGSI);
        scheduleRefresh();

    }

    // Not eligible when any excluded or required code is empty or matches the selected code
    private boolean isEligible(BookingSummary summary) {
        String[] excluded = summary.getExcluded();
        String[] required = summary.getRequired();
        boolean result = false;
        boolean eligible1 = true;
        if (excluded != null) {
            for (String value : excluded) {
                if (StringUtils.isEmpty(value) || (!StringUtils.isEmpty(value) && value.equals(detailModel.getContractLabel()))) {
                    eligible1 = false;
                    break;
                }
            }
        }
        // With no required list, the excluded scan alone decides. For example, excluded {"A"} with
        // selected code "A" gives false, and excluded {"B"} gives true.
        if (required == null) {
            return eligible1;
        }
        // Example: required {"B","C"} with selected code "C" returns result, which is false.
        // Required {"B"} with selected "C" returns true.
        for (String value : required) {
            if (StringUtils.isEmpty(value) || (!StringUtils.isEmpty(value) && value.equals(detailModel.getContractLabel()))) {
                return result;
            }
        }
        return true;
    }

    /**
     * selected=true stores summary as the main fee. Otherwise summary becomes the sub fee,
     * possibly after a KT double-discount warning. Both paths end in refreshAll.
     */
    private void applySelection(boolean selected, BookingSummary summary) {
        if (isTerminalMissing()) {
            ToastUtil.showToast(context, "단말기를 선택해주세요!");
            return;
        }
        if (StringUtils.isEmpty(detailModel.getDeviceModelName())) {
            ToastUtil.showToast(context, "요금제를 선택해주세요!");
            return;
        }
        if (selected) {
            // A null summary falls back to index 0. That index is then written as the amount of
            // the stored main fee.
            int selectedIndex = summary != null ? summary.getIndex() : 0;
            detailModel.setMainFee(summary);
            detailModel.getMainFee().setAmount(selectedIndex);
            checkCardRemoved();

        } else {
            // The warning applies only to KT, and only when a main fee detail is set and the
            // incoming summary has a code.
            if (summary != null && carrier == Carrier.KT && !StringUtils.isEmpty(detailModel.getMainFeeDetail()) && !StringUtils.isEmpty(summary.getCode())) {
                // The comparison is worked out on a copy with the main fee cleared and no benefit
                // type. detailModel itself is not changed by this step.
                PhonePlan copy = new PhonePlan(detailModel);
                copy.setMainFee(new BookingSummary());
                copy.setBenefitType(BenefitType.NONE);

                // A period of 0 or less falls back to 24 months. For example, a period value of 0
                // gives 24, and 36 gives 36.
                int installmentMonths = detailModel.getPeriodValue() > 0 ? detailModel.getPeriodValue() : 24;
                // Warns unless the main fee type is the exempt one. The trigger is the simple
                // calculated value falling below monthly count × months, or a capped amount with
                // no period. Example: count 10,000 and 24 months give a threshold of 240,000, and
                // a calculated value of 200,000 triggers the dialog.
                if (!(detailModel.getMainFee()).getType().equals("미필수") && (detailModel.createFeeCalculator().getValue() < detailModel.getMainFeeCount() * installmentMonths || detailModel.getMainFeeCapped() > 0 && detailModel.getPeriodValue() == 0)) {
                    // Headroom left without the main fee. Example: copy value 300,000, count
                    // 10,000 and 24 months give diff 60,000, which is then shown as the
                    // recommended ceiling.
                    int diff = copy.createFeeCalculator().getValue() - (detailModel.getMainFeeCount() * installmentMonths);
                    MessageDialog dialog = new MessageDialog(context);
                    // The dialog is capped at 70% of the screen width. On a 1080-pixel-wide screen
                    // that is 756.
                    int maxWidth = (int) (StringUtils.getScreenWidth(getWindowManager()) * 0.7f);
                    dialog.setMaxWidth(maxWidth);
                    SpannableString ss2 = new SpannableString("※ 주의 ※\n현재 더블할인(슈퍼할부 카드 + 청구할인 카드)으로 진행 중입니다.\n더블할인으로 진행 시 월 할부금이 월 할인액보다 낮을 경우\n월 할부금까지만 할인제공됩니다.");
                    // The first six characters, the warning heading, get one colour resource. The
                    // span from the second sentence to the end gets another.
                    ss2.setSpan(new ForegroundColorSpan(androidx.core.content.res.ResourcesCompat.getColor(this.getResources(), 2131100641, null)), 0, 6, 0);
                    ss2.setSpan(new ForegroundColorSpan(androidx.core.content.res.ResourcesCompat.getColor(this.getResources(), 2131100627, null)), ss2.toString().indexOf("더블할인으로"), ss2.length(), 0);
                    dialog.setMessage(ss2);

                    SpannableString ss3;
                    // When there is positive headroom and an explicit period, the dialog
                    // recommends lowering the payment to diff. Otherwise it states the
                    // remaining-principal threshold, count × months, with the month count.
                    if (diff > 0 && detailModel.getPeriodValue() > 0) {
                        ss3 = new SpannableString("적용 된 슈퍼할부 결제금액("
                                + formatWon(detailModel.getMainFeeCapped(), false)
                                + ")으로 더블할인을 진행하는 경우\n월 "
                                + formatWon(detailModel.getMainFeeCount(), false)
                                + " 할인보다 할인액이 적을 수 있습니다.\n더블할인으로 진행하시는 경우\n{슈퍼할부 결제금액을 "
                                + formatWon(diff, false)
                                + " 이하로 변경}하는 것을 권장합니다.");
                    } else {
                        ss3 = new SpannableString("더블할인으로 진행 시\n{잔여 할부원금이 "
                                + formatWon(detailModel.getMainFeeCount() * installmentMonths, false)
                                + " 미만(" + installmentMonths + "개월 기준)}인 경우\n월 "
                                + formatWon(detailModel.getMainFeeCount(), false)
                                + " 할인보다 할인액이 적거나 없을 수 있습니다.");
                    }
                    dialog.setMainText(ss3);
                    dialog.setPositiveButton(null);
                    dialog.show();
                }
            }
            // Runs whether or not the dialog was shown, because the dialog does not wait for the
            // user. The sub fee is always stored.
            detailModel.setSubFee(summary);
            if (getSelectedPlan() != null) {
                showExtraDiscountNotice(getSelectedPlan());
            }
        }
        refreshAll();
    }
    /**
     * Redraws, then continues a chain. Example: a list of size 3 at index 1 opens index 2, while
     * index 2 stops because 3 is not greater than 3.
     */
    private void onConfirmDialog(boolean useAll, ArrayList list, int index, DialogInterface dialog) {
        refreshDetailView(getSelectedPlan());
        updateNoticeLines();

        if (useAll && list.size() > index + 1) {
            showItemDialog(index + 1, list);
        }
    }

    /**
     * Passes the model's current contract group and selected code along with the dialog state n.
     */
    private void refreshSpec(int n) {
        refreshSpecItems(detailModel.getContractTitle(), detailModel.getContractLabel(), n);
    }

    /**
     * Inflates one removable item row with name, price, term text and HTML content, and appends it
     * to parent. The row's remove and title views call back into this activity with the same item.
     */
    private void addItemView(ViewGroup parent, DetailItem item, String section, boolean first) {
        ViewGroup child = (ViewGroup) View.inflate(context, 2131493174, null);
        // Insurance items show their label; every other item shows its name.
        String name = item instanceof InsuranceParcelable
                ? (((InsuranceParcelable) item).getLabel())
                : item.getName();
        int price = item.getPrice();

        ((TextView) child.findViewById(2131299500)).setText(name);
        ((TextView) child.findViewById(2131299501)).setText(formatWon(price, false));

        child.findViewById(2131296683).setOnClickListener((v) -> {
            MobileDetailActivity.this.removeItem(item, v);
        });
        child.findViewById(2131299498).setOnClickListener((v) -> {
            MobileDetailActivity.this.showPlanDialog(item, section, v);
        });

        String text;
        int maxLines;
        // Term text rules: a remaining-text result of "-1" shows the keep label. Any other date D
        // shows "D" followed by the cancel-after suffix. A note is appended on a second line,
        // which raises maxLines to 2.
        if (item.getTerm() != null) {
            if (!StringUtils.isEmpty(item.getTerm().getPeriodText())) {
                String date = StringUtils.getRemainingText(item.getTerm(), createCalendar());
                if (date.equals("-1")) {
                    text = "유지";
                } else {
                    text = date + " 이후 해지 가능";
                }
            } else {
                text = "";
            }

            String note = item.getTerm().getNote();
            if (!StringUtils.isEmpty(text) && StringUtils.isEmpty(note)) {
                maxLines = 1;
            } else if (StringUtils.isEmpty(text) && !StringUtils.isEmpty(note)) {
                text = note;
                maxLines = 1;
            } else if (!StringUtils.isEmpty(text) && !StringUtils.isEmpty(note)) {
                text = text + "\n" + note;
                maxLines = 2;
            } else {
                text = "";
                maxLines = 1;
            }
        } else {
            text = "";
            maxLines = 1;
        }

        ((TextView) child.findViewById(2131299498)).setText(text);
        ((TextView) child.findViewById(2131299498)).setMaxLines(maxLines);

        // Products with extra info keep the text inside braces and drop only the brace characters.
        // All other items lose whole {...} blocks in the loop below.
        if (item instanceof Product && ((Product) item).getExtraInfo() != null) {
            Spanned content = StringUtils.fromHtml(
                    item.getContent().replace("{", "").replace("}", ""));
            ((TextView) child.findViewById(2131299499)).setText(content);
        } else {
            StringBuilder sb = new StringBuilder(item.getContent());

            // Drop every {...} block, together with a line break right before it
            while (sb.toString().contains("{") && sb.toString().contains("}")) {
                // Example: "a\r\n{b}c" has '{' at 3 and "\r\n{" at 1, so start moves to 1 and the
                // result is "ac".
                int start = sb.indexOf("{");
                if (sb.indexOf("\r\n{") == start - 2) {
                    start -= 2;
                }
                sb.replace(start, sb.indexOf("}") + 1, "");
            }

            // Remaining CRLF pairs are removed, and only the last trailing "<br />" is trimmed.
            // This keeps the row from ending with an empty line.
            String cleaned = sb.toString().replace("\r\n", "");
            if (cleaned.endsWith("<br />")) {
                cleaned = cleaned.substring(0, cleaned.lastIndexOf("<br />"));
            }

            Spanned content = StringUtils.fromHtml(cleaned);
            ((TextView) child.findViewById(2131299499)).setText(content);
        }

        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT. Only the first row gets a one-pixel top
        // margin.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        if (first) {
            params.setMargins(0, 1, 0, 0);
        }
        child.setLayoutParams(params);
        parent.addView(child);

        // Posted so that adjustTitleWidth runs after the row has been laid out and its widths are
        // known.
        child.post(() -> MobileDetailActivity.this.adjustTitleWidth(child));
    }

    /**
     * True when the contract fee exceeds the device discount. The result is read entirely from
     * detailModel.
     */
    private boolean isOverLimit(boolean isUsed) {
        return detailModel.getContractFee() > detailModel.getDeviceDiscount();
    }

    /**
     * Uses the same two checks as the other setters. A null sortKey resets to an empty customer
     * type, PRICE and 0, while a non-null key stores all three values given.
     */
    private void setSortOrder(String sortKey, PriceType type, int order) {
        if (isTerminalMissing()) {
            ToastUtil.showToast(context, "단말기를 선택해주세요!");
            return;
        }

        if (StringUtils.isEmpty(detailModel.getDeviceModelName())) {
            ToastUtil.showToast(context, "요금제를 선택해주세요!");
            return;
        }

        if (sortKey == null) {
            detailModel.setCustomerType("");
            detailModel.setCalcUnit(PriceType.PRICE);
            detailModel.setPercentValue(0);
        } else {
            detailModel.setCustomerType(sortKey);
            detailModel.setCalcUnit(type);
            detailModel.setPercentValue(order);
        }

        refreshAll();
    }

    /**
     * The confirmed value is written into option. The dialog cannot be cancelled, and every
     * dismissal hands off to onConfirmDialog, so a chain started with useAll keeps moving through
     * list.
     */
    private void showAmountInput(OptionItem option, boolean useAll, ArrayList list, int index, View anchor) {
        NumberInputDialog.Builder builder = new NumberInputDialog.Builder();
        builder.setUnit("원");
        builder.setInfoMessage("부가세 미포함 금액을 입력해주세요.");

        NumberInputDialog dialog = builder.build();
        dialog.setOnValueConfirmedListener(value -> {
            option.setValue(value);
        });
        dialog.setCancelable(false);
        dialog.setOnDismissListener(dialogInterface -> {
            onConfirmDialog(useAll, list, index, dialogInterface);
        });
        dialog.show(getSupportFragmentManager(), NumberInputDialog.class.getName());
    }

    /**
     * matchFlag becomes true only when spec data exists and its spec code equals the selected
     * code. The flag is then passed on with the other arguments.
     */
    private void refreshSpecItems(String contractGroup, String selectedCode, int dialogState) {
        boolean matchFlag = false;
        if (specView.getSpecDataOrNull() != null && detailModel.getContractLabel() != null
                && specView != null && specView.getSpecDataOrNull() != null) {

            if (detailModel.getContractLabel().equals(specView.getSpecDataOrNull().getSpecCode())) {
                matchFlag = true;
            }
        }
        showDelayedMessage(contractGroup, selectedCode, dialogState, matchFlag);
    }

    /**
     * Inflates a three-column summary row: an HTML label, plain content and a VAT-inclusive price
     * line. Like item rows, only the first row gets the one-pixel top margin.
     */
    private void addSummaryRow(ViewGroup parent, String label, String content, int price, boolean first) {
        ViewGroup child = (ViewGroup) View.inflate(context, 2131493173, null);
        ((TextView) child.findViewById(2131299503)).setText(Html.fromHtml(label));
        ((TextView) child.findViewById(2131299502)).setText(content);
        ((TextView) child.findViewById(2131299504))
                .setText(Html.fromHtml("<small>(VAT 포함)</small> " + formatWon(price, false)));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        if (first) {
            params.setMargins(0, 1, 0, 0);
        }
        child.setLayoutParams(params);
        parent.addView(child);
    }

    /*
     * Edits the phone plan price model behind a detail screen and keeps its views in step with it. A
     * user action opens a number-input, promotion or history dialog. The dialog's callback writes a
     * price, quantity or base amount into detailModel, may copy that change onto matching items of the
     * plan state, and then asks the views to redraw. Handlers that change a base amount first record
     * seven discount amounts, so they can report which ones the model dropped to zero. Two rule checks
     * decide whether a card promotion named in the plan conflicts with the card of the selected plan
     * detail.
     */
    /**
    * Holds the editable plan model and the views that show it, and builds option labels and price
    * fields in code.
    */

    // True when the plan's card promotion asks for a card that the given plan detail does not name.
    private boolean isDiscountEligible(PlanDetail planDetail) {
        // A blank sub fee detail becomes "" so the contains checks below run on a non-null string
        // and match nothing.
        String detailText;
        if (StringUtils.isBlank(this.detailModel.getSubFeeDetail())) {
            detailText = "";
        } else {
            detailText = this.detailModel.getSubFeeDetail();
        }
        // Rule one needs Carrier.KT, a detail text naming the first card keyword and the edition
        // marker, and either the billing-discount or the telecom-discount promotion pairing. It
        // reports a conflict when the plan detail lacks that card keyword.
        boolean hyundaiEdition = this.carrier == Carrier.KT && detailText.contains("현대") && detailText.toUpperCase().contains("M EDITION3");
        boolean billingPromotion = detailText.contains("청구할인형)") && this.detailModel.getSubFeeName().contains("프로모션");
        boolean telecomPromotion = detailText.contains("통신할인형 2.0)") && this.detailModel.getSubFeeName().contains("프로모션2");
        boolean hyundaiCard = planDetail.getDisplayName().contains("현대");
        boolean hyundaiMismatch = hyundaiEdition && (billingPromotion || telecomPromotion) && !hyundaiCard;
        // Rule two needs the upper-cased detail text to contain the second marker and the sub fee
        // name to contain "프로모션1". The name is null-checked here before use.
        boolean superDc = this.carrier == Carrier.KT && detailText.toUpperCase().contains("카드의정석 수퍼DC2");
        boolean promotion1 = this.detailModel.getSubFeeName() != null && this.detailModel.getSubFeeName().contains("프로모션1");
        boolean wooriCard = planDetail.getDisplayName().contains("우리");
        boolean wooriMismatch = superDc && promotion1 && !wooriCard;
        // Rule three works the same way, with its own marker, "프로모션2" and its own card keyword in
        // the display name.
        boolean matchesBcSuper = this.carrier == Carrier.KT && detailText.toUpperCase().contains("BC바로 SUPER");
        boolean bcCard = planDetail.getDisplayName().contains("BC");
        boolean promotion2 = this.detailModel.getSubFeeName() != null && this.detailModel.getSubFeeName().contains("프로모션2");
        // Any one rule is enough. Example: Carrier.KT, a detail containing the first card keyword,
        // the edition marker and the billing-discount marker, a sub fee name containing "프로모션",
        // and a display name without the first card keyword; rule one then gives true.
        return hyundaiMismatch || wooriMismatch || (matchesBcSuper && promotion2 && !bcCard);
    }

    /**
     * The checks run in order: a missing device is reported before a missing plan name. Extras are
     * stored and the screen redrawn only when both are present; the toasts ask the user to pick a
     * device or a plan.
     */
    private void submitSelection(SelectedPlan[] option) {
        if (isTerminalMissing()) {
            ToastUtil.show(context, "단말기를 선택해주세요!");
        } else if (StringUtils.isBlank(this.detailModel.getPlanName())) {
            ToastUtil.show(context, "요금제를 선택해주세요!");
        } else {
            this.detailModel.setExtras(option);
            refreshAll();
        }
    }

    /**
     * Zeroes the item and redraws. If openNext is set and another item follows, it opens that
     * item's dialog. With three items, clearing position 2 stops because 3 <= 3, while clearing
     * position 0 opens item 1.
     */
    private void onItemCleared(OptionItem option, boolean openNext, ArrayList arrayList, int position, View view) {
        option.setQuantity(0);
        refreshDetailView(getSelectedPlan());
        if (!openNext || arrayList.size() <= position + 1) {
            return;
        }
        showItemDialog(position + 1, arrayList);
    }

    /**
     * Hides the overlay at once (8 is View.GONE) and runs loadSpecData on the main thread 500 ms
     * later. The call passes cashBack before position.
     */
    private void showDelayedMessage(String title, String content, int position, boolean cashBack) {
        this.overlayView.setVisibility(View.GONE);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                MobileDetailActivity.this.loadSpecData(title, content, cashBack, position);
            }
        }, 500L);
    }

    /**
     * Static forwarder, so code that only holds an activity reference can build an info row.
     */
    static View createInfoRowFor(MobileDetailActivity activity, CharSequence text) {
        return activity.createInfoRow(text);
    }

    /**
     * Builds the name label of one option row. Highlighted options get a different color resource.
     * The text wraps to at most two lines and ends in an ellipsis. Width and height come from
     * fixed dimensions, and rows after the first get a top margin.
     */
    private View createOptionLabel(OptionItem option, boolean addTopMargin) {
        AppCompatActivity colorContext;
        int colorRes;
        if (option.isHighlighted()) {
            colorContext = context;
            colorRes = 2131100627;
        } else {
            colorContext = context;
            colorRes = 2131099768;
        }
        int color = ContextCompat.getColor(colorContext, colorRes);
        AppCompatTextView view = new AppCompatTextView(context);
        view.setTextAppearance(context, 2131952888);
        view.setEllipsize(TextUtils.TruncateAt.END);
        view.setText(option.getName());
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setMaxLines(2);
        view.setTextColor(color);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(getResources()
                .getDimensionPixelSize(2131165394), getResources().getDimensionPixelSize(2131165284));
        if (addTopMargin) {
            params.topMargin = getResources().getDimensionPixelSize(2131165377);
        }
        view.setLayoutParams(params);
        // Auto-size lets long names shrink from the max dimension down to the min in steps of 1.
        // The final 0 is TypedValue.COMPLEX_UNIT_PX, so the sizes are read as pixels, matching
        // getDimensionPixelSize.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(view, getResources().getDimensionPixelSize(2131166469),
                getResources().getDimensionPixelSize(2131165387), 1, 0);
        return view;
    }

    /**
     * Applies the same three card promotion rules as isDiscountEligible, but reads the main fee
     * title and label instead of the sub fee detail and name. When a rule changes, both checks
     * must be changed together.
     */
    private boolean isDiscountEligibleAlt(PlanDetail planDetail) {
        String detailText;
        if (StringUtils.isBlank(this.detailModel.getMainFeeTitle())) {
            detailText = "";
        } else {
            detailText = this.detailModel.getMainFeeTitle();
        }
        boolean hyundaiEdition = this.carrier == Carrier.KT && detailText.contains("현대") && detailText.toUpperCase().contains("M EDITION3");
        boolean billingPromotion = detailText.contains("청구할인형)") && this.detailModel.getMainFeeLabel().contains("프로모션");
        boolean telecomPromotion = detailText.contains("통신할인형 2.0)") && this.detailModel.getMainFeeLabel().contains("프로모션2");
        boolean hyundaiCard = planDetail.getDisplayName().contains("현대");
        boolean hyundaiMismatch = hyundaiEdition && (billingPromotion || telecomPromotion) && !hyundaiCard;
        boolean superDc = this.carrier == Carrier.KT && detailText.toUpperCase().contains("카드의정석 수퍼DC2");
        boolean promotion1 = this.detailModel.getMainFeeLabel() != null && this.detailModel.getMainFeeLabel().contains("프로모션1");
        boolean wooriCard = planDetail.getDisplayName().contains("우리");
        boolean wooriMismatch = superDc && promotion1 && !wooriCard;
        boolean matchesBcSuper = this.carrier == Carrier.KT && detailText.toUpperCase().contains("BC바로 SUPER");
        boolean promotion2 = this.detailModel.getMainFeeLabel() != null && this.detailModel.getMainFeeLabel().contains("프로모션2");
        boolean bcCard = planDetail.getDisplayName().contains("BC");
        return hyundaiMismatch || wooriMismatch || (matchesBcSuper && promotion2 && !bcCard);
    }

    /**
     * Records seven discount amounts before the base amount changes, because the setters below may
     * zero some of them and the toast must name exactly those.
     */
    private void updateQuantityAndRefresh(boolean factoryPrice, int amountValue) {
        int cashDiscount = this.detailModel.getCashDiscount();
        int optionAmount = this.detailModel.getOptionAmount();
        int addonAmount = this.detailModel.getAddonAmount();
        int mainFeeCapped = this.detailModel.getMainFeeCapped();
        int pointDiscount = this.detailModel.getPointDiscount();
        int otherDiscount = this.detailModel.getOtherDiscount();
        int sharedDiscount = this.detailModel.getSharedDiscount();
        // When factoryPrice is set, the entered amount goes to the contract fee. Otherwise it
        // becomes the base amount, read according to whether the plan type is eligible.
        if (factoryPrice) {
            this.detailModel.setContractFee(amountValue);
        } else {
            this.detailModel.setSupport(amountValue, this.detailModel.isSixPlan());
        }
        // A discount counts as cleared only if it was positive before and is zero now. For
        // example, a cash discount of 10000 before and 0 after sets cashCleared, while 0 before
        // and 0 after does not.
        boolean cashCleared = cashDiscount > 0 && this.detailModel.getCashDiscount() == 0;
        boolean optionCleared = optionAmount > 0 && this.detailModel.getOptionAmount() == 0;
        boolean addonCleared = addonAmount > 0 && this.detailModel.getAddonAmount() == 0;
        boolean mainFeeCleared = mainFeeCapped > 0 && this.detailModel.getMainFeeCapped() == 0;
        // The flags are positional, in the order point, other, shared, option, addon, main fee,
        // cash, set between fixed true/false values. Reordering them changes which discount the
        // toast names.
        showReleaseToast(true, false, pointDiscount > 0 && this.detailModel.getPointDiscount() == 0, otherDiscount > 0 && this.detailModel.getOtherDiscount() == 0, sharedDiscount > 0 && this.detailModel.getSharedDiscount() == 0, optionCleared, addonCleared, mainFeeCleared, cashCleared, false, false, false);
        showDiscountNotice();
        refreshAll();
    }

    /**
     * Applies a price chosen for one option, then moves the user on to the next option's dialog.
     */
    private void onOptionPriceSelected(OptionItem option, int position, ArrayList list, int price, String priceType) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) optionContainer.getLayoutParams();
        // A positive price gets a bottom margin under the option container only while the item
        // container is not visible (0 is View.VISIBLE). A zero price, or a visible item container,
        // leaves no margin.
        if (price > 0) {
            if (itemContainer.getVisibility() == View.VISIBLE) {
                layoutParams.bottomMargin = 0;
            } else {
                layoutParams.bottomMargin = getResources().getDimensionPixelSize(2131165380);
            }
        } else {
            layoutParams.bottomMargin = 0;
        }
        option.setQuantity(price);
        option.setPriceType(priceType);
        refreshDetailView(getSelectedPlan());
        // Chaining stops at the last item. With four items and position 1, item 2 opens next: as a
        // price-input dialog if it takes a typed price, otherwise as a selection dialog.
        if (position < list.size() - 1) {
            int next = position + 1;
            if (((OptionItem) list.get(next)).isPriceInput()) {
                showPriceInputDialog(next, list, true);
            } else {
                showItemDialog(next, list);
            }
        }
    }


    /**
     * Builds the clickable value field for the option at index. A click opens either a number
     * input or a promotion dialog, and the result is written back into the plan model at the same
     * index.
     */
    private View createPriceInputView(OptionItem option, boolean addTopMargin, int index) {
        AppCompatTextView textView = new AppCompatTextView(context);
        boolean priceInput = option.isPriceInput();
        // Price-input fields align to END|CENTER_VERTICAL (8388629) with a "0원" hint. Other fields
        // align to START|CENTER_VERTICAL (8388627) with a "미적용" hint, a different end padding and
        // a different background.
        textView.setGravity(priceInput ? 8388629 : 8388627);
        int dimensionPixelSize = getResources().getDimensionPixelSize(2131165378);
        textView.setTextAppearance(context, priceInput ? 2131952887 : 2131952886);
        textView.setHint(priceInput ? "0원" : "미적용");
        textView.setPadding(dimensionPixelSize, 0, priceInput ? dimensionPixelSize : getResources().getDimensionPixelSize(2131165278), 0);
        textView.setMaxLines(1);
        // Ellipsizing at the start keeps the end of a long value visible on its single line.
        textView.setEllipsize(TextUtils.TruncateAt.START);
        textView.setBackgroundResource(priceInput ? 2131231553 : 2131231597);
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(textView, getResources().getDimensionPixelSize(2131166468), getResources().getDimensionPixelSize(2131165385), 1, 0);
        ViewGroup.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(-1, getResources().getDimensionPixelSize(2131165284));
        if (addTopMargin) {
            layoutParams.setMargins(0, getResources().getDimensionPixelSize(2131165377), 0, 0);
        }
        textView.setLayoutParams(layoutParams);
        textView.setOnClickListener(new ClickListener() {
            // Handles a typed price. It stores the price on the model's item at itemIndex with
            // type PRICE. Only when payment cannot proceed and the plan state has items does it
            // copy the change onto every plan item with the same key.
            private void applyOptionChange(int itemIndex, int price) {
                MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getPlanItems().get(itemIndex).setQuantity(price);
                MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getPlanItems().get(itemIndex).setPriceType(PriceType.PRICE.toString());
                if (!MobileDetailActivity.canProceedWithPayment(MobileDetailActivity.this)
                        && MobileDetailActivity.getPlanState(MobileDetailActivity.this).getPlanItems() != null) {
                    for (OptionItem planItem : MobileDetailActivity.getPlanState(MobileDetailActivity.this).getPlanItems()) {
                        if (MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getPlanItems().get(itemIndex).getKey()
                                .equals(planItem.getKey())) {
                            // A positive price updates the matching plan list entries and moves
                            // on. A zero price clears that plan item and recomputes the amount
                            // from the plan info.
                            if (price > 0) {
                                MobileDetailActivity activity = MobileDetailActivity.this;
                                MobileDetailActivity.updateListItems(activity, itemIndex, MobileDetailActivity.getPlanState(activity).getPlanItems(), false);
                                continue;
                            }
                            planItem.setQuantity(0);
                            MobileDetailActivity activity = MobileDetailActivity.this;
                            MobileDetailActivity.refreshAmount(activity, MobileDetailActivity.getPlanInfo(activity));
                        }
                    }
                }
                // Both redraws run on every path, so the option rows and prices show the stored
                // value even when no plan item matched.
                MobileDetailActivity.refreshOptionViews(MobileDetailActivity.this);
                MobileDetailActivity.refreshPriceViews(MobileDetailActivity.this, true, false);
            }

            // Positive action of the confirm dialog: clears the plan item and recomputes the
            // amount.
            private void clearOption(OptionItem optionItem, View view) {
                optionItem.setQuantity(0);
                MobileDetailActivity activity = MobileDetailActivity.this;
                MobileDetailActivity.refreshAmount(activity, MobileDetailActivity.getPlanInfo(activity));
            }

            // Negative action of the confirm dialog: leaves the plan item as it was.
            private static void onCancelClick(View view) {
            }

            // Handles a promotion dialog choice. Like applyOptionChange, it stores the price and
            // type first. Copied items are acted on only when they match the model's discount
            // mode, and each item's type decides the reaction.
            private void applyOptionChangeWithText(int itemIndex, int price, String priceType) {
                MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getPlanItems().get(itemIndex).setQuantity(price);
                MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getPlanItems().get(itemIndex).setPriceType(priceType);
                if (!MobileDetailActivity.canProceedWithPayment(MobileDetailActivity.this)
                        && MobileDetailActivity.getPlanState(MobileDetailActivity.this).getPlanItems() != null) {
                    // Set on any key match, even when the discount mode does not match. The final
                    // toast therefore fires only when no plan item shares the key.
                    boolean matched = false;
                    for (int planIndex = 0; planIndex < MobileDetailActivity.getPlanState(MobileDetailActivity.this).getPlanItems().size(); planIndex++) {
                        OptionItem planItem = MobileDetailActivity.getPlanState(MobileDetailActivity.this).getPlanItems().get(planIndex);
                        if (MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getPlanItems().get(itemIndex).getKey()
                                .equals(planItem.getKey())) {
                            if (planItem.matches(MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getDiscountMode().toString())) {
                                // CONDITIONAL and ALWAYS items with a positive price update their
                                // course slot. At zero, a conditional item is cleared without
                                // asking, while an always item that still has a quantity asks for
                                // confirmation first. Any other type only warns, and only when the
                                // price is positive.
                                switch (planItem.getApplyType()) {
                                    case CONDITIONAL: {
                                        if (price > 0) {
                                            MobileDetailActivity.updateCourseSlot(MobileDetailActivity.this, planIndex, planItem, false);
                                            break;
                                        }
                                        planItem.setQuantity(0);
                                        MobileDetailActivity activity = MobileDetailActivity.this;
                                        MobileDetailActivity.refreshAmount(activity, MobileDetailActivity.getPlanInfo(activity));
                                        break;
                                    }
                                    case ALWAYS:
                                        if (price > 0) {
                                            MobileDetailActivity.updateCourseSlot(MobileDetailActivity.this, planIndex, planItem, false);
                                            break;
                                        }
                                        if (planItem.getQuantity() > 0) {
                                            MessageDialog messageDialog = new MessageDialog(MobileDetailActivity.getDialogActivity());
                                            // Object particle chosen by whether the last Hangul syllable has a final consonant
                                            String particle = (planItem.getName().charAt(planItem.getName().length() - 1) - 44032) % 28 > 0 ? "을" : "를";
                                            // The dialog asks whether to also release the named
                                            // item on the plan when changing.
                                            messageDialog.setMessage("변경시 요금제에도 \"" + planItem.getName() + "\""
                                                    + particle + " 해제하시겠습니까?");
                                            messageDialog.setPositiveButton("예", view1 -> clearOption(planItem, view1));
                                            messageDialog.setNegativeButton("아니요", view1 -> onCancelClick(view1));
                                            messageDialog.setCanceledOnTouchOutside(false);
                                            messageDialog.show();
                                        }
                                        break;
                                    default:
                                        if (price > 0) {
                                            ToastUtil.show(MobileDetailActivity.getDialogActivity(), "변경 시 요금제에는 프로모션 할인이 적용되지 않습니다.");
                                        }
                                        break;
                                }
                            }
                            matched = true;
                        }
                    }
                    // A price above zero with no key match triggers a warning that the promotion
                    // discount will not apply to the changed plan.
                    if (!matched && price > 0) {
                        ToastUtil.show(MobileDetailActivity.getDialogActivity(), "변경 시 요금제에는 프로모션 할인이 적용되지 않습니다.");
                    }
                }
                MobileDetailActivity.refreshOptionViews(MobileDetailActivity.this);
                MobileDetailActivity.refreshPriceViews(MobileDetailActivity.this, true, false);
            }

            @Override
            public void onViewClick(View clickedView) {
                // Blocks the field when the mode is Carrier.Hello, the price type setting is
                // Carrier.KT, the benefit label contains "유무선", and the device is not PHONE3G. The
                // toast says this discount cannot be stacked with that bundle.
                if (MobileDetailActivity.getCarrier(MobileDetailActivity.this) == Carrier.Hello
                        && MobileDetailActivity.getSubTelecom(MobileDetailActivity.this) == Carrier.KT
                        && MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getBenefitLabel() != null
                        && MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getBenefitLabel().contains("유무선")
                        && MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getPlanDeviceType() != DeviceType.PHONE3G) {
                    ToastUtil.show(MobileDetailActivity.getDialogActivity(), "유무선결합과 중복 할인이 불가능합니다.");
                    return;
                }
                // Typed-price options ask for an amount in won, excluding VAT. Other options open
                // a promotion dialog that is bounded by the remaining fee for this index, starts
                // on the current quantity, and is tagged with the option name.
                if (option.isPriceInput()) {
                    NumberInputDialog.Builder builder = new NumberInputDialog.Builder();
                    builder.setUnit("원");
                    builder.setInfoMessage("부가세 미포함 금액을 입력해주세요.");
                    NumberInputDialog buildUi = builder.buildUi();
                    buildUi.setOnValueConfirmedListener(price -> applyOptionChange(index, price));
                    buildUi.show(MobileDetailActivity.this.getSupportFragmentManager(), NumberInputDialog.class.getName());
                } else {
                    MobilePromotionDialog promotionDialog = MobilePromotionDialog.Companion.newInstance(option, MobileDetailActivity.getDetailModel(MobileDetailActivity.this).calcRemainingFee(index, true), false);
                    promotionDialog.setSelectedPrice(option.getQuantity());
                    promotionDialog.setSelectionListener((price, priceType) -> applyOptionChangeWithText(index, price, priceType));
                    promotionDialog.show(MobileDetailActivity.this.getSupportFragmentManager(), option.getName());
                }
            }
        });
        return textView;
    }

    /**
     * Keyword test. Returns true for any text containing "알뜰", or containing all three of "시니어",
     * "데이터" and "넉넉히". A text with only two of the three returns false.
     */
    private boolean isUnavailableText(String str) {
        return str.contains("알뜰") || (str.contains("시니어") && str.contains("데이터") && str.contains("넉넉히"));
    }

    /**
     * id is the chosen row. Row 0 restores the default amount, row 1 opens the price history, and
     * any other row opens a number input whose value goes through updateQuantityAndRefresh.
     */
    private void onOptionSelected(boolean nextFree, AdapterView adapterView, View view, int id, long rowId) {
        if (id == 0) {
            int cashDiscount = this.detailModel.getCashDiscount();
            int optionAmount = this.detailModel.getOptionAmount();
            int addonAmount = this.detailModel.getAddonAmount();
            int mainFeeCapped = this.detailModel.getMainFeeCapped();
            int pointDiscount = this.detailModel.getPointDiscount();
            int otherDiscount = this.detailModel.getOtherDiscount();
            int sharedDiscount = this.detailModel.getSharedDiscount();
            // The default is the contract count as contract fee when nextFree is set, and
            // otherwise the monthly fee as base amount.
            if (nextFree) {
                this.detailModel.setContractFee(this.detailModel.getContractCount());
            } else {
                this.detailModel.setBaseAmountByType(this.detailModel.getCommonSupport(), this.detailModel.isSixPlan());
            }
            boolean cashCleared = cashDiscount > 0 && this.detailModel.getCashDiscount() == 0;
            boolean optionCleared = optionAmount > 0 && this.detailModel.getOptionAmount() == 0;
            boolean addonCleared = addonAmount > 0 && this.detailModel.getAddonAmount() == 0;
            boolean mainFeeCleared = mainFeeCapped > 0 && this.detailModel.getMainFeeCapped() == 0;
            boolean pointCleared = pointDiscount > 0 && this.detailModel.getPointDiscount() == 0;
            boolean otherCleared = otherDiscount > 0 && this.detailModel.getOtherDiscount() == 0;
            boolean sharedCleared = sharedDiscount > 0 && this.detailModel.getSharedDiscount() == 0;
            // Unlike updateQuantityAndRefresh, this path recalculates the model after the cleared
            // flags are taken and before the toast.
            this.detailModel.recalculate();
            showReleaseToast(true, false, pointCleared, otherCleared, sharedCleared, optionCleared, addonCleared, mainFeeCleared, cashCleared, false, false, false);
            showDiscountNotice();
            refreshAll();
        } else if (id == 1) {
            // The fragment tag names the history list type: FACTORY_PRICE when nextFree is set,
            // GONGSI otherwise.
            VarianceHistoryDialog.FACTORY.newInstance(this.carrier, this.subTelecom, this.detailModel.getContractLabel(), this.detailModel.getContractModel(), this.detailModel.getPlanId()).show(getSupportFragmentManager(), (nextFree ? HistoryListRequest.ListType.FACTORY_PRICE : HistoryListRequest.ListType.GONGSI).toString());
        } else {
            NumberInputDialog.Builder builder = new NumberInputDialog.Builder();
            builder.setUnit("원");
            NumberInputDialog buildUi = builder.buildUi();
            buildUi.setOnValueConfirmedListener(amount -> updateQuantityAndRefresh(nextFree, amount));
            buildUi.show(getSupportFragmentManager(), NumberInputDialog.class.getName());
        }
        // Runs on every branch, so row 0 redraws twice and the dialog rows redraw before the user
        // has entered anything.
        refreshAll();
    }

    /*
     * Fills and recalculates a phone-plan detail screen around one shared PhonePlan model,
     * detailModel. bindPlanData copies a saved MobileItem into detailModel, updates carrier selection
     * and layouts, then passes the comma-split list data to DetailDataLoader on a background thread.
     * Selection handlers such as applySelectedPlan, confirmTerminal and confirmPlan each write one
     * part of detailModel and then call refreshAll, so the derived views are redrawn from the model.
     * checkCanProceed works out the customer's balance from the gongsi discount and the fee info in
     * viewModel, and decides whether a plan change may go ahead. The other methods only build or
     * restyle views.
     */

	/**
	 * A value of -1 in either bonusDiscount or planFee clears the current benefit instead of
	 * applying a new one; both branches end in refreshAll, so the screen is redrawn either way.
	 */
	private void applySelectedPlan(String name, String code, int fee, PriceType priceType, int bonusDiscount,
			int planFee) {
		if(bonusDiscount == -1 || planFee == -1) {
			detailModel.clearExtraBenefit();
			detailModel.clearMainBenefit();

			// In both branches, a name containing both "TV" and "플러스" resets the plan state before
			// anything else is written.
			if(name.contains("TV") && name.contains("플러스")) {
				detailModel.resetPlanState();
			}

			// In the clear branch, eligibility is checked against the passed name, and the notice
			// appears only for the exact name "TV플러스".
			if (getSelectedPlan() != null
					&& !getSelectedPlan()
							.isEligibleFor(carrier, name)) {

				if (name.equals("TV플러스")) {
					showPlanNotice(false,
							name);
				}
			}

		} else {
			if (name.contains("TV") && name.contains("플러스")) {
				detailModel.resetPlanState();
			}

			// Every field is written before the eligibility check below, because that check reads
			// getBenefitLabel from the updated model.
			detailModel.setPlanCode(code);
			detailModel.setPlanName(name);
			detailModel.setFixedDiscount(fee);
			detailModel.setDiscountUnit(priceType);
			detailModel.setExtraBenefit(bonusDiscount);
			// The TV label and status are always set to the literal "TV플러스", whatever name was
			// passed in.
			detailModel.setTvLabel("TV플러스");
			detailModel.setMainBenefit(planFee);
			detailModel.setTvStatus("TV플러스");
			// Unlike the clear branch, the notice here appears for any name that fails
			// eligibility.
			if(getSelectedPlan() != null && !getSelectedPlan().isEligibleFor(carrier, detailModel.getBenefitLabel())) {
				showPlanNotice(false, name);
			}
		}

		refreshAll();
	}

	/**
	 * Static entry point that forwards to scheduleRefresh on the given activity.
	 */
	static void runScheduledRefresh(MobileDetailActivity activity) {
		activity.scheduleRefresh();
	}

	/**
	 * 유심 항목 행을 만들어 목록에 추가
	 */
	private void addPlanRow(ViewGroup group, String title, final String label) {
		// Inflated with no parent, so the layout params are set by hand at 229 before the row is
		// added.
		ViewGroup row = (ViewGroup) View.inflate(activityContext,
				R.layout.ui_confirm_item_detail, null);

		// A title containing ESIM together with NANO (in any case) or "기존" is shown as
		// "Nano+eSIM". Its delete button is hidden when the purchase type is non-null and contains
		// none of "자급제", "중고폰" or "유심단독"; a null purchase type keeps the button visible.
		if ((title.toUpperCase().contains("NANO") || title.contains("기존"))
				&& title.toUpperCase().contains("ESIM")) {

			String marketType = detailModel.getSaleType();

			if (marketType != null && !marketType.contains("자급제")
					&& !marketType.contains("중고폰")
					&& !marketType.contains("유심단독"))
				row.findViewById(R.id.deleteButton).setVisibility(View.GONE);

			title = "Nano+eSIM";
		} else if (title.toUpperCase().contains("SIM")) {
			// Any other SIM title is cut just after its first "SIM", found case-insensitively. For
			// example, "USIM 일반" has "SIM" at index 1, so substring(0, 4) gives "USIM".
			title = title.substring(0,
					title.toUpperCase().indexOf("SIM") + "SIM".length());
		}

		// The fee is parsed from the last bracketed part of the condition text, running from the
		// last "(" up to but not including the last ")". For example, "유심 (7,700원)" passes
		// "(7,700원" to parseNumber. Text with no "(" passes "알수없음" instead.
		int fee = StringUtils.parseNumber((detailModel.getConditionText()
				.contains("(") ? detailModel.getConditionText().substring(detailModel.getConditionText().lastIndexOf("("), detailModel.getConditionText().lastIndexOf(")")) : "알수없음"));

		((TextView) row.findViewById(R.id.titleText)).setText(title);
		((TextView) row.findViewById(R.id.valueText)).setText(formatWon(fee, false));

		// Every row's delete button goes through clearSearchFields with the clicked view.
		row.findViewById(R.id.deleteButton).setOnClickListener(v -> clearSearchFields(v));

		((TextView) row.findViewById(R.id.metaInput)).setEnabled(false);
		((TextView) row.findViewById(R.id.metaInput)).setHint("");
		((TextView) row.findViewById(R.id.metaLabel)).setText(label);

		row.setLayoutParams(new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		group.addView(row);

		// Posted so the width adjustment runs after the row has been added to the group, not
		// during inflation.
		row.post(() -> adjustTitleWidthForRotation(row));
	}

	/**
	 * 부담금을 표시하고 진행 가능 여부를 반환
	 */
	private boolean checkCanProceed() {

		// The result stays true unless the plan-change check at 287 passes for a plan that is not
		// a basic plan.
		boolean flag = true;

		final boolean pointUsed = detailModel.getPointDiscount() > 0; // 사용자 포인트 여부

		// The gongsi discount, with the contract discount taken from viewModel's fee info, or 0
		// when there is no fee info.
		final int gongsiFee = detailModel.getDeductibleDiscount(true, false);
		final int contractDiscount = viewModel
				.getDalmelinInfo() != null ? viewModel
				.getDalmelinInfo().resolveMonthlyFee(true) : 0;
		int handlingFee = 0;
		if (detailModel.isGongsiMode()) {

			// 18 은 확인불가 값
			if (gongsiFee == 18 || contractDiscount == 18) {

				balanceText.setText("확인불가");

				// The 18 value is passed on as the handling fee, so the change check below
				// receives the same value.
				handlingFee = 18;
			} else {

				// For example, a gongsi fee of 300000 and a contract discount of 350000 give
				// -50000, unless discountEnabled skips the subtraction.
				int consultFee = gongsiFee
						- (discountEnabled ? 0 : contractDiscount);

				// 기본 요금제가 아니면 0원 미만 부담금은 0원 처리 (일부 알뜰폰 제외)
				if (detailModel.getPlanType() != PlanKind.SK_PREMIUM_PASS_NONE && detailModel.getPlanType() != PlanKind.KT_BASIC_COURSE && detailModel.getPlanType() != PlanKind.LG_BASIC_PLAN) {

					// A negative balance is clamped to 0 except for Telink, Hello and MMobile.
					// UMobi is clamped only when the raw fee minus the discount base is at least
					// 44000. All three basic plan kinds skip the clamp entirely.
					if (carrier != Carrier.Telink && carrier != Carrier.Hello && carrier != Carrier.MMobile
							&& (carrier != Carrier.UMobi
									|| detailModel.getRawFee(true) - detailModel.calcDiscountBase(true) >= 44000)
							&& consultFee < 0) {
						consultFee = 0;
					}

				}

				handlingFee = consultFee;
				// The display shows the absolute amount, while handlingFee keeps the sign for the
				// change check.
				balanceText.setText(formatWon(Math.abs(consultFee), false));
			}


		} else {

			// Outside gongsi mode, balanceText is not touched here and keeps its previous text.
			handlingFee = 0; // 부담금 0
		}

		// The tag on changeStatusText is cast to CalendarTerm, so that view's tag must hold a
		// CalendarTerm or null.
		if (viewModel.getDalmelinInfo()
				.isEligibleForChange(detailModel.getRawFee(true) - detailModel.calcDiscountBase(true), handlingFee,
						pointUsed, createCalendar(), (CalendarTerm) changeStatusText.getTag())
				&& !viewModel.getDalmelinInfo().isBasicPlan()) {
			flag = false;
		}

		return flag;
	}

	private void confirmTerminal(BookingSummary count) {

		// Guards run in order: the terminal first, then the device model name, each with its own
		// toast; nothing is stored unless both pass.
		if (isTerminalMissing()) {
			ToastUtil.show(activityContext,
					"단말기를 선택해주세요!");
		} else if (StringUtils.isEmpty(detailModel
				.getDeviceModelName())) {
			ToastUtil.show(activityContext,
					"요금제를 선택해주세요!");
		} else {

			// A null summary counts as 0. The count is read before setMainFee stores the summary.
			int refCount = count == null ? 0 : count.getCount();

			detailModel.setMainFee(count);

			if (detailModel.isRental() && detailModel.getDiscountType() == RentalType.TYPE_RESELL) {
				detailModel.getMainFee().setCount(refCount);
			} else {
				detailModel.getMainFee().setCount(refCount);
			}

			// The card check runs before refreshAll so the redraw sees its result.
			checkCardRemoved();
			refreshAll();

		}

	}

	private void bindPlanData(final MobileItem item) {

		// These comma-split arrays are parallel lists matched by index, and they are handed to
		// DetailDataLoader at the end of this method.
		final String[] length = item.getServiceNames().split(",");
		final String[] serviceCodes = item.getServiceCodes().split(",");
		final String[] section = item.getServiceFees().split(",");

		final String[] extraFee = item.getServiceTerms().split(",");

		final String[] extraTitle = item.getAddonNames().split(",");
		final String[] detailCodes = item.getAddonCodes().split(",");

		final String[] addonServiceFees = item.getAddonFees().split(",");
		final String[] cableServiceTerms = item.getAddonTerms().split(",");

		final String deviceName = item.getTitleItem().getText();

		final String planName = item.getSubBooking().getText();

		final String serviceType = item.getAddBooking().getText();

		String[] customerPlans = new String[item.getOptionItems().size()];

		for (int i = 0; i < item.getOptionItems().size(); i++) {
			customerPlans[i] = ((BookingSummary) item.getOptionItems().get(i)).getText();
		}

		// The reset runs once with the old carrier and again, with a false first flag, after
		// carrier and subTelecom are replaced; keep the assignments between the two calls.
		resetForm(true, true, false);

		carrier = item.getCarrier();
		subTelecom = item.getSubTelecom();

		resetForm(false, true, false);

		// In detail mode the plan info holder gets its tier and sort order from the item, and the
		// contract period comes from getAltPeriod instead of getFeeValue.
		if (item.isDetailMode() && item.getPlanInfoHolder() != null) {

			item.getPlanInfoHolder().setTier(
					item.isGongsiType() ? AgreementType.GONGSI : AgreementType.CHOICE);
			item.getPlanInfoHolder().setSortOrder(
					item.getFeeValue());
		}

		detailModel.setDiscountMode(item.getDiscountModeValue());
		if (item.isDetailMode() && item.getPlanInfoHolder() != null) {
			detailModel.setContractPeriod(item.getAltPeriod());
		} else {
			detailModel.setContractPeriod(item.getFeeValue());
		}
		sangdamMode = item.isSangdam();

		updateEmptyState(sangdamMode);

		detailModel.setRental(item.isDetailMode());

		detailModel
				.setDiscountInfo(new Product(item.getPlanInfoHolder()));

		// Layouts and card selection are refreshed only after the rental flag and discount info
		// are in the model, because the later setters do not trigger a refresh.
		updatePlanLayouts();
		applyCardSelection(item.getCarrier(), item.getSubTelecom());

		detailModel.setTransferType(item.getTransferValue());
		detailModel.setContractPeriod(item.getConsultValue());

		// currentYear holds the item's count value and becomes the final price below.
		final int currentYear = item.getCountValue();
		final boolean isRequired = item.getEnabledValue();
		
		detailModel.setPlanType(item.getPlanKind());

		detailModel.setFinalPrice(currentYear);
		detailModel.setFlagOn(isRequired);
		detailModel.setHeadline(item.getHeadlineText());
		detailModel.setPriceNote(item.getPriceNoteText());
		detailModel.setConditionText(item.getConditionValue());
		detailModel.setBenefitNote(item.getBenefitNoteText());
		
		detailModel.setSupportText(item.getSupportValue());

		detailModel.setMainFee(item.getTitleItem());
		detailModel.setSubFee(item.getSubBooking());
		detailModel.setAddFee(item.getAddBooking());
		detailModel.setFeeList(item.getOptionItems());
		detailModel.setPlanCode(item.getPlanCodeText());
		detailModel.setPlanName(item.getPlanNameText());
		detailModel.setDiscountUnit(item.getPriceType());
		detailModel.setFixedDiscount(item.getFixedDiscount());
		detailModel.setExtraBenefit(item.getExtraBenefitValue());
		detailModel.setTvLabel(item.getTvLabelText());
		detailModel.setMainBenefit(item.getMainBenefitValue());
		detailModel.setTvStatus(item.getTvStatusText());

		detailModel.setCustomerType(item
				.getCustomerTypeText());

		detailModel.setCalcUnit(item
				.getCalcUnitType());

		detailModel.setPercentValue(item
				.getPercentValue());

		detailModel.setBenefitType(item.getBenefitKind());

		detailModel.setAdditionalDiscount(item.getExtraFeeValue());

		if (item.getSelectedPlans() == null) {
			// 부가서비스가 없는 경우 초기화 처리
			detailModel.resetExtras();

		} else {

			// totalPriceCheck2 sums the counts of non-null plans whose full name lacks the
			// BORAM120 display name. checkPlan counts the non-null plans. isHandled marks an entry
			// with no plan but a positive count.
			int totalPriceCheck2 = 0;

			boolean isHandled = false;

			int checkPlan = 0;

			for (int i = 0; i < item.getSelectedPlans().length; i++) {

				if(item.getSelectedPlans()[i].getPlan() != null) {
					if(!item.getSelectedPlans()[i].getPlan().getFullName().contains(ServicePlan.BORAM120.getDisplayName(true))) {
						totalPriceCheck2 += item.getSelectedPlans()[i].getCount();
					}

					checkPlan++;
				}

				if (item.getSelectedPlans()[i].getPlan() == null
						&& item.getSelectedPlans()[i].getCount() > 0) {

					isHandled = true;

				}
			}

			// Holds the non-null plans in their original order; for example, entries [A, null, B]
			// become [A, B].
			final SelectedPlan[] addonData = new SelectedPlan[checkPlan];

			int order = 0;
			for (int i = 0; i < item.getSelectedPlans().length; i++) {

				if(item.getSelectedPlans()[i].getPlan() != null) {
					addonData[order] = item.getSelectedPlans()[i];
					order++;
				}
			}


			// When both this and the reset below apply, two toasts are shown in a row.
			if(isHandled && carrier == Carrier.KT) {
				ToastUtil.showAt(activityContext,
						"변경 된 교원라이프 상품이 초기화 되었습니다. 재설정 해주세요.", Gravity.CENTER, 1);
			}


			// KT 는 교원라이프 개수 초과 시 초기화 한다.
			if (carrier == Carrier.KT
					&& totalPriceCheck2 > 2) {
				// For example, counts of 1 and 2 on non-BORAM120 plans give 3, which is more than
				// 2, so every extra is cleared instead of being kept.
				detailModel.resetExtras();

				ToastUtil.show(activityContext,
						"교원라이프가 초기화 되었습니다.");

			} else {

				detailModel.setExtras(addonData);
			}



		}

		// When the detail name is empty and the insurance code matches, setPlanDetailName is
		// skipped and only the toast is shown. getInsuranceCode must not return null here.
		if (StringUtils
				.isEmpty(item
						.getPlanDetailNameValue())
                && item
                .getInsuranceCode().equals("2461")) {

			ToastUtil.show(activityContext,
					"현재 가입 가능한 보험이 없어 보험 상품이 초기화됩니다.");

		} else {
			detailModel.setPlanDetailName(item
					.getPlanDetailNameValue());
		}

		detailModel.setDeviceModel(item.getDeviceModelValue());

		if (StringUtils.isEmpty(item.getImagePath())) {
			// 싸인된 이미지가 없으면 이미지를 비운다.
			((ImageView) findViewById(R.id.signatureImage)).setImageBitmap(null);
		} else {
			// The signature image is handled off the UI thread.
			new Thread(() -> saveSignImage(item)).start();
		}

		// The consult date starts as now. A saved date that parses and is still ahead of now
		// replaces it. A past date is moved up to now, and a ParseException leaves now in place.
		Calendar calendar = Calendar.getInstance();

		try {
			Date date = new SimpleDateFormat("yyyy-MM-dd").parse(item.getDateText());

			if (date != null) {
				calendar.setTime(date);
			}

			Calendar now = Calendar.getInstance();
			if (now.after(calendar)) {
				// 오늘 날짜가 이전 날짜라면
				calendar.setTime(now.getTime());
			}

		} catch (ParseException e) {
		}

		calendarHelper.displayDate(calendar);

		// The remaining lists are filled in the background from the parallel arrays split above,
		// so their order must match index for index.
		new Thread(new DetailDataLoader(
				this, customerPlans, planName, deviceName, item,
				serviceType, length, extraTitle, section,
				addonServiceFees, extraFee, cableServiceTerms, serviceCodes, detailCodes)).start();

	}

	/**
	 * isFamily only chooses between the blue and the plain dotted background. Most rows get the 35
	 * height dimension as left padding and the small height as right padding; limitText uses the
	 * xlarge padding on the right instead.
	 */
	private void applyHighlightStyle(boolean isFamily) {

		int height = getResources().getDimensionPixelSize(R.dimen.spu_service_height35);

		int size2 = getResources().getDimensionPixelSize(R.dimen.spu_xlarge_padding1);

		int space = getResources().getDimensionPixelSize(R.dimen.spu_small_height);

		deliveryText.setBackgroundResource((isFamily ? R.drawable.dotted_blue_bg
				: R.drawable.dotted_bg2));

		callText.setBackgroundResource((isFamily ? R.drawable.dotted_blue_bg
				: R.drawable.dotted_bg2));

		// The discount description is restyled only when there are no products and no coupon
		// discount; otherwise its background and padding stay as they were.
		if (detailModel.getExtraCountTotal() == 0
				&& detailModel.getMainBenefit() == 0) {

			discountDescText
					.setBackgroundResource((isFamily ? R.drawable.dotted_blue_bg
							: R.drawable.dotted_bg2));
			discountDescText.setPadding(height, 0, space, 0);

		}

		bonusText.setBackgroundResource((isFamily ? R.drawable.dotted_blue_bg
				: R.drawable.dotted_bg2));
		amountText4.setBackgroundResource((isFamily ? R.drawable.dotted_blue_bg
				: R.drawable.dotted_bg2));
		changeText.setBackgroundResource((isFamily ? R.drawable.dotted_blue_bg
				: R.drawable.dotted_bg2));

		labelText.setBackgroundResource((isFamily ? R.drawable.dotted_blue_bg
				: R.drawable.dotted_bg2));

		limitText.setBackgroundResource((isFamily ? R.drawable.dotted_blue_bg
				: R.drawable.dotted_bg2));

		discountView.setBackgroundResource((isFamily ? R.drawable.dotted_blue_bg
				: R.drawable.dotted_bg2));


		findViewById(2131298086).setBackgroundResource((isFamily ? R.drawable.dotted_blue_bg
				: R.drawable.dotted_bg2));

		benefitText2
				.setBackgroundResource((isFamily ? R.drawable.dotted_blue_bg
						: R.drawable.dotted_bg2));
		contractDiscountText
				.setBackgroundResource((isFamily ? R.drawable.dotted_blue_bg
						: R.drawable.dotted_bg2));

		installmentText3
				.setBackgroundResource((isFamily ? R.drawable.dotted_blue_bg
						: R.drawable.dotted_bg2));

		// The addon row is restyled only when there is a contract and no extra fee.
		if (detailModel.hasContract() && detailModel.getAdditionalDiscount() == 0) {
			addonText.setBackgroundResource((isFamily ? R.drawable.dotted_blue_bg
					: R.drawable.dotted_bg2));
			addonText.setPadding(height, 0, space, 0);
		}

		((View) bottomLayout2)
				.setBackgroundResource((isFamily ? R.drawable.dotted_blue_bg
						: R.drawable.dotted_bg2));

		// Walks the buttons by index against getPlanItems, so that list must have at least as many
		// entries as buttonContainer has children. Hidden items are skipped. Level 0 items get the
		// background and small right padding; deeper levels get only padding, with the larger
		// value on both sides.
		for (int i = 0; i < buttonContainer.getChildCount(); i++) {

			OptionItem plan = detailModel.getPlanItems().get(i);

			if (!plan.isHidden()) {

				if (plan.getLevel() == 0)
					buttonContainer
							.getChildAt(i)
							.setBackgroundResource(
									(isFamily ? R.drawable.dotted_blue_bg
											: R.drawable.dotted_bg2));

				buttonContainer.getChildAt(i).setPadding(height, 0,
						plan.getLevel() == 0 ? space : height, 0);

			}
		}

		((View) cardNameText)
				.setBackgroundResource((isFamily ? R.drawable.dotted_blue_bg
						: R.drawable.dotted_bg2));

		discountText2
				.setBackgroundResource((isFamily ? R.drawable.dotted_blue_bg
						: R.drawable.dotted_bg2));

		summaryText
				.setBackgroundResource((isFamily ? R.drawable.dotted_blue_bg
						: R.drawable.dotted_bg2));


		cashDiscountText
				.setBackgroundResource((isFamily ? R.drawable.dotted_blue_bg
						: R.drawable.dotted_bg2));

		binding.layout.rowA
				.setBackgroundResource((isFamily ? R.drawable.dotted_blue_bg
						: R.drawable.dotted_bg2));

		binding.layout.rowB
				.setBackgroundResource((isFamily ? R.drawable.dotted_blue_bg
						: R.drawable.dotted_bg2));

		discountText3
				.setBackgroundResource((isFamily ? R.drawable.dotted_blue_bg
						: R.drawable.dotted_bg2));

		feeView.setBackgroundResource((isFamily ? R.drawable.dotted_blue_bg
				: R.drawable.dotted_bg2));

		// 여백처리
		deliveryText.setPadding(height, 0, space, 0);
		callText.setPadding(height, 0, space, 0);

		bonusText.setPadding(height, 0, space, 0);

		amountText4.setPadding(height, 0, space, 0);
		changeText.setPadding(height, 0, space, 0);
		labelText.setPadding(height, 0, space, 0);

		limitText.setPadding(height, 0, size2, 0);

		discountView.setPadding(height, 0, space, 0);
		findViewById(2131298086).setPadding(height, 0, space, 0);

		benefitText2.setPadding(height, 0, space, 0);
		contractDiscountText.setPadding(height, 0, space, 0);

		installmentText3.setPadding(height, 0, space, 0);

		((View) bottomLayout2).setPadding(height, 0, space, 0);

		((View) cardNameText).setPadding(height, 0, space, 0);
		discountText2.setPadding(height, 0, space, 0);

		summaryText.setPadding(height, 0, space, 0);

		cashDiscountText.setPadding(height, 0, space, 0);
		binding.layout.rowA.setPadding(height, 0, space, 0);
		binding.layout.rowB.setPadding(height, 0, space, 0);

		discountText3.setPadding(height, 0, space, 0);

		feeView.setPadding(height, 0, space, 0);

	}

	/**
	 * Static accessor that returns getDetailTag from the given activity.
	 */
	static PhonePlan getPlanState(MobileDetailActivity app) {
		return app.getDetailTag();
	}

	private void collectSelectedItems(DetailItem selectedList, DetailItem allList,
			Set existingKeys, ArrayList selectedArr,
			ArrayList serviceArr) {
        // An invalid selection leaves every argument untouched. An add-on Product counts as valid by
        // its code alone, so one without charges is left out here too.
        if (selectedList.getItems() == null || !selectedList.isValid()) {
            return;
        }
        // allList is expanded and takes the selection's label and the charges looked up for it.
        final List charges = ChargeLookup.lookup(detailModel.getPhoneData(), selectedList.getItems());
        allList.setExpanded(true);
        allList.setLabel(selectedList.getLabel());
        allList.setItems(charges);
        for (int i = 0; i < selectedList.getItems().size(); i++) {
            // Each charge whose date differs from the current calendar adds its formatted date to
            // existingKeys, where a repeated date collapses into one entry.
            CalendarTerm data = ChargeLookup.toKey(((ChargeRecord) selectedList.getItems().get(i)));
            if (!ChargeLookup.isSame(formatDate(data), createCalendar())) {
                existingKeys.add(formatDate(data));
                // Only the last charge, if its date differs, becomes a new DetailItem, and the
                // same instance is added to both selectedArr and serviceArr.
                if (i == selectedList.getItems().size() - 1) {
                    final DetailItem newItem = new DetailItem();
                    newItem.setKey(data);
                    newItem.setName(formatDate(data));
                    selectedArr.add(newItem);
                    serviceArr.add(newItem);
                }
            }
        }
	}

	/**
	 * True when the detail tag, the selected plan or that plan's code is missing or empty.
	 */
	private boolean isPlanDataMissing() {
		return getDetailTag() == null
				|| getSelectedPlan() == null
				|| StringUtils.isEmpty(getSelectedPlan()
						.getCode());
	}

	private void confirmPlan(BookingSummary itemTag) {

		// Same guard order as confirmTerminal; the chosen item is stored as the add fee only when
		// both checks pass.
		if (isTerminalMissing()) {
			ToastUtil.show(activityContext,
					"단말기를 선택해주세요!");
		} else if (StringUtils.isEmpty(detailModel
				.getDeviceModelName())) {
			ToastUtil.show(activityContext,
					"요금제를 선택해주세요!");
		} else {
			detailModel.setAddFee(itemTag);
			refreshAll();
		}
	}

    /*
     * Builds a phone plan detail screen by filling one shared PhonePlan model from the launching
     * intent, then keeping that model in step with discount, benefit and add-on edits.
     * readIntentExtras picks one of four start paths: restoring saved flow state, loading a
     * consultation record or preset through MenuSettings, fetching a linked device and plan by index
     * through apiService, or asking the view model for the user's mobile info. Network callbacks write
     * into detailModel and then call refresh helpers, so the model must already exist before
     * readIntentExtras runs. Edit handlers such as removeItem and applyDiscountChange change the model
     * first and redraw the views afterwards.
     */

    /**
     * Maps the signup type before choosing a start path, so every path begins with consistent
     * transfer-type flags. Any exception thrown while this method runs is caught and printed,
     * which leaves the screen in whatever partial state it had reached.
     */
    private void readIntentExtras() {
        try {
            Bundle extras = getIntent().getExtras();

            // Both a missing extras bundle and a missing signupType fall back to "CHANGE".
            String signupType = extras != null ? extras.getString("signupType") : null;
            if (signupType == null) {
                signupType = "CHANGE";
            }

            SubscriptionType subscriptionType = SubscriptionType.CHANGE;

            // "NEW" becomes NEW and "MOVE" becomes MNP; every other string, "CHANGE" included,
            // stays CHANGE.
            if ("NEW".equals(signupType)) {
                subscriptionType = SubscriptionType.NEW;
            } else if ("MOVE".equals(signupType)) {
                subscriptionType = SubscriptionType.MNP;
            }

            // Exactly one of the three flags below ends up true. For example, "MOVE" gives MNP, so
            // member is false, discountHidden is true and enabled is false.
            detailModel.setTransferType(subscriptionType);
            detailModel.setMember(subscriptionType == SubscriptionType.NEW);
            detailModel.setDiscountHidden(subscriptionType == SubscriptionType.MNP);
            detailModel.setEnabled(subscriptionType == SubscriptionType.CHANGE);

            updatePriceVisibility();
            // Branch priority: an activity extra equal to the BaseDetailFlow class name wins over
            // lIdx or presetIdx, and those win over any other activity extra; with none of these,
            // the view model loads the data.
            if (extras.getString("activity") != null && extras.getString("activity").equals(BaseDetailFlow.class.getName())) {
                restoreDetailState();
            } else if (!StringUtils.isEmpty(extras.getString("lIdx")) || !StringUtils.isEmpty(extras.getString("presetIdx"))) {
                // 상담 저장 데이터(lIdx) 또는 프리셋(presetIdx) 을 불러옴
                MenuSettings.MenuType menuType = !StringUtils.isEmpty(extras.getString("lIdx")) ? MenuSettings.MenuType.CONSULTING_VIEW : MenuSettings.MenuType.PRESET_VIEW;
                MenuSettings menuSettings = new MenuSettings(activityContext, true, menuType) {
                    @Override
                    public void onResult(int i, ApiResponse2 apiResponse2) {
                        // Only result code "Y" forwards the first returned item as a MobileItem;
                        // any other code shows a toast and closes the activity.
                        if (apiResponse2.getResultCode().equals("Y")) {
                            forwardSelection(MobileDetailActivity.this, (MobileItem) apiResponse2.getItems().get(0));
                        } else {
                            ToastUtil.show(MobileDetailActivity.getActivityContext(), "해당 저장 데이터를 불러올 수 없습니다.");
                            MobileDetailActivity.this.finish();
                        }
                    }
                };
                // When both lIdx and presetIdx are present, lIdx wins and is sent as ds_idx;
                // otherwise presetIdx is sent as BMC_idx.
                menuSettings.addParam(!StringUtils.isEmpty(extras.getString("lIdx")) ? "ds_idx" : "BMC_idx", !StringUtils.isEmpty(extras.getString("lIdx")) ? extras.getString("lIdx") : extras.getString("presetIdx"));
                menuSettings.request(true, true);
            } else if (extras.getString("activity") != null) {
                final Carrier carrierExtra = StringUtils.getSerializableExtra(extras, "telecom", Carrier.class);

                final Carrier subTelecomExtra = StringUtils.getSerializableExtra(extras, "subTelecom", Carrier.class);
                String modelIdx = extras.getString("phoneModelIdx");
                final String dalmelinIdx = extras.getString("dalmelinIdx");

                // Because && binds tighter than ||, the sub telecom check only applies to a
                // non-null carrier whose Carrier.hasSubCarriers is true. On either failure the
                // method returns without loading anything.
                if (carrierExtra == null || Carrier.hasSubCarriers(carrierExtra) && subTelecomExtra == null) {
                    return;
                }

                applyCardSelection(carrierExtra, subTelecomExtra);

                AgreementType discountMode = StringUtils.getSerializableExtra(extras, "discountModeType", AgreementType.class);
                SubscriptionType incomingSubscriptionType = StringUtils.getSerializableExtra(extras, "joinType", SubscriptionType.class);
                // The discount mode defaults to GONGSI. A joinType extra overrides only the
                // transfer type; the member, discount-hidden and enabled flags set from signupType
                // stay as they were.
                detailModel.setDiscountMode(discountMode != null ? discountMode : AgreementType.GONGSI);
                if (incomingSubscriptionType != null) detailModel.setTransferType(incomingSubscriptionType);  // 전달된 joinType 적용

                // Under CHOICE, LG gets a final price of 12 with the flag on, and every other
                // carrier gets getDefaultLimit with the flag off; any other mode leaves both
                // values untouched.
                if (detailModel.getDiscountMode() == AgreementType.CHOICE) {
                    if (carrierExtra == Carrier.LG) {
                        detailModel.setFinalPrice(12);
                        detailModel.setFlagOn(true);
                    } else {
                        detailModel.setFinalPrice(detailModel.getDefaultLimit());
                        detailModel.setFlagOn(false);
                    }
                }

                // Runs before the index check, so the carrier and discount mode are applied even
                // when the toast below returns early.
                updateSelectionState(false);

                if (StringUtils.isEmpty(modelIdx) && StringUtils.isEmpty(dalmelinIdx)) {
                    ToastUtil.show(activityContext, "연동 데이터를 찾을 수 없습니다.");
                    return;
                }

                extras.getString("activity");
                final boolean isCustomizeDalmelin = extras.getBoolean("isCustomizeDalmelin");
                // loadPlan() / loadCardInfo() 에 넘겨 applyBundleState() 를 호출하는 콜백
                final ClickAction dalmelinCallback = planDetail -> applyBundleState(isCustomizeDalmelin, carrierExtra, extras, planDetail);

                // A model index takes precedence; dalmelinIdx alone goes to loadCardInfo with the
                // same callback.
                if (!StringUtils.isEmpty(modelIdx)) {
                    Map<String, String> params = new HashMap<>();
                    params.put("md_idx", modelIdx);
                    // tk_idx is the combined code that Carrier.getTelecomIdx builds from the carrier and
                    // the sub telecom.
                    params.put("tk_idx", Carrier.getTelecomIdx(carrierExtra, subTelecomExtra));

                    apiService.getMobileDetailCall(params).enqueue(new Callback() {
                        @Override
                        public void onResponse(Call ctx, Response response) {
                            // A null or empty list does nothing at all, with no toast, unlike the
                            // failure callback.
                            if (((ValvoriaDetailDatasResponse) response.body()).getList() != null && ((ValvoriaDetailDatasResponse) response.body()).getList().size() > 0) {
                                ValvoriaDetailDataResponse items = ((ValvoriaDetailDatasResponse) response.body()).getList().get(0);
                                ProductDetail productDetail;
                                // Built from the first row only; the dual-number and 48-month
                                // flags are true only for an exact "Y", and the release price is
                                // parsed as an int.
                                ProductDetail productDetailDefBugTon = productDetail = new ProductDetail(items.getMkIdx(), items.getMkName(), items.getPsIdx(), items.getPsName(), items.getMdModel(),
                                        DeviceType.fromCode(items.getMdType()), items.getMdIdx(), DeviceType.fromCode(items.getMdPriceType()),
                                        Integer.parseInt(items.getMdReleasePrice()), Boolean.valueOf(items.getPsDualNumber().equals("Y")),
                                        items.getChChulgoData(), items.getDefaultPlanIdx(), items.getMdReservat(), items.getIcName(), items.getMdIsHalbuMonth48().equals("Y"),
                                        items.getDiscountMaxLimit());
                                MobileDetailActivity.getDetailModel(MobileDetailActivity.this).setContract(productDetailDefBugTon);
                                // Bundle.getInt returns 0 when halbuMonth is absent, so the
                                // contract period becomes 0 in that case.
                                MobileDetailActivity.getDetailModel(MobileDetailActivity.this).setContractPeriod(extras.getInt("halbuMonth"));
                                applyItems(MobileDetailActivity.this, items.getMatchingEvents());
                                // Starts the color load with the passed color index, defaulting to
                                // the first color (0).
                                loadColors(MobileDetailActivity.this, productDetailDefBugTon.getModelIdx(), productDetailDefBugTon.getModelName(), extras.getInt("phoneColorIndex", 0), true);
                                loadPlan(MobileDetailActivity.this, dalmelinIdx, true, MobileDetailActivity.isEditMode(MobileDetailActivity.this), isCustomizeDalmelin, true, false, dalmelinCallback);
                                // For models whose series StorageDevice.isExcludedModel flags, an
                                // extra BohumKind request stores the first returned Product as
                                // plan detail; refreshAll runs whether or not the result code
                                // is "Y".
                                if (StorageDevice.isExcludedModel(MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getContractSeries())) {
                                    BohumKind bohumKind = new BohumKind(MobileDetailActivity.getActivityContext(), BohumKind.BohumAction.BOHUM_VIEW) {
                                        @Override
                                        public void onResult(int i, ApiResponse2 arrayBohumMainApiVO) {
                                            if (arrayBohumMainApiVO.getResultCode().equals("Y")) {
                                                MobileDetailActivity.getDetailModel(MobileDetailActivity.this).setPlanDetail(InsuranceSelectFragment.toSelection((Product) arrayBohumMainApiVO.getItems().get(0)));
                                            }
                                            refreshAll(MobileDetailActivity.this);
                                        }
                                    };
                                    bohumKind.addParam("ins_idx", "260");
                                    bohumKind.request(true, true);
                                }
                                // Runs right away and does not wait for the BohumKind response
                                // above.
                                refreshDetail(MobileDetailActivity.this);
                                // Passes true when the contract code contains the first literal or
                                // the contract series contains the second.
                                forwardUpdate(MobileDetailActivity.this, MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getContractCode().contains("삼성") || MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getContractSeries().contains("자급제"));
                            }
                        }

                        @Override
                        public void onFailure(Call ctx, Throwable t) {
                            ToastUtil.show(MobileDetailActivity.getActivityContext(), "연동된 단말기 정보를 찾을 수 없습니다.");
                        }
                    });
                } else if (!StringUtils.isEmpty(dalmelinIdx)) {
                    loadCardInfo(dalmelinIdx, true, isCustomizeDalmelin, dalmelinCallback);
                }

                // The popup appears only when introPopupImg is non-empty; its title defaults to an
                // empty string.
                String introPopupImg = extras.getString("introPopupImg", null);
                if (!StringUtils.isEmpty(introPopupImg)) {
                    new ImagePopupFragment.ImagePopupBuilder(extras.getString("introPopupImgTitle", ""), extras.getString("introPopupImg")).build().show(getSupportFragmentManager(), ImagePopupFragment.class.getSimpleName());
                }
                overridePendingTransition(2130772031, 2130772033);
            } else {
                // Fallback path when no recognised start extras exist: loads info for the stored
                // user id and the current carrier fields.
                viewModel.loadMobileInfo(PrefUtil.getMemberIndex(getApplicationContext()), carrier, subTelecom);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores a copy of the plan, or null, as the tag of cardNameText, so the selection lives on
     * that view rather than in a field.
     */
    private void setSelectedPlan(PlanDetail item) {
        PhonePlan validProductDetail = item != null ? copyDetail(item) : null;
        cardNameText.setTag(validProductDetail);
    }

    /**
     * Static bridge that returns the selected plan of the given instance.
     */
    static PlanDetail getPlanInfo(MobileDetailActivity mobileDetailActivity) {
        return mobileDetailActivity.getSelectedPlan();
    }

    /**
     * 혜택 기간이 있는 항목이면 기간 정보를 model 에 옮기고,
     * 아직 지나지 않은 기간을 set 에 모읍니다. 마지막 기간은 새 항목으로 두 목록에 추가합니다.
     */
    private void collectAddonItems(DetailItem detailItem, DetailItem model, Set<String> set, ArrayList<DetailItem> arrayList, ArrayList<DetailItem> arrayList2) {
                if (!detailItem.hasBenefitPeriods()) {
                    return;
                }
                // Periods are built from the model's selected options and the item's price results
                // before any past terms are filtered.
                List list = ChargeCalculator.buildPeriods(detailModel.getSelectedOptions(), detailItem.getPriceResults());
                model.setBenefitApplied(true);
                model.setDisplayName(detailItem.getDisplayName());
                model.setBenefitPeriods(list);
                for (int i = 0; i < detailItem.getPriceResults().size(); i++) {
                    CalendarTerm term = ChargeCalculator.toTerm((PriceResult) detailItem.getPriceResults().get(i));
                    // Terms that are already past are skipped and never added to the set. For
                    // example, with three results where only the first is past, the set receives
                    // the second and third terms.
                    if (ChargeLookup.isPast(formatDate(term), createCalendar())) {
                        continue;
                    } else {
                        set.add(formatDate(term));
                        // Only the last index creates a new item, and only when that last term is
                        // not past. The same instance goes into both lists, so a change through
                        // one list shows in the other.
                        if (i == detailItem.getPriceResults().size() - 1) {
                            DetailItem detailItem2 = new DetailItem();
                            detailItem2.setTerm(term);
                            detailItem2.setTermText(formatDate(term));
                            arrayList.add(detailItem2);
                            arrayList2.add(detailItem2);
                        }
                    }
                }
            }

    /**
     * A Product that is also an InsuranceParcelable clears the device, and any other Product
     * clears the plan detail. Non-products are removed from the service list, and the bottom bar,
     * when present, drops its add-on service forms. updateViews always runs last.
     */
    private void removeItem(DetailItem detailItem, View view) {
        if (detailItem instanceof Product) {
            if (detailItem instanceof InsuranceParcelable) {
                this.detailModel.setDevice(null);
            } else {
                this.detailModel.setPlanDetail(null);
            }
        }
        else {
            this.detailModel.getServiceList().remove(detailItem);
            PrintFragment printFragment = this.bottomBar;
            if (printFragment != null) {
                printFragment.removeServiceForms(ServiceType.BUGASERVICE);
            }
        }
        updateViews();
    }

    /**
     * Example: discount true, limit 10000, amount 5000 sets the benefit to NONE and may reset the
     * period; because the amount is below the limit, the amount is then stored as a point, other
     * or cash discount. With keepAmount false, isCash true and amount 20000, the benefit becomes
     * CASH and the amount is not stored.
     */
    private void applyDiscountChange(boolean discount, int limit, boolean keepAmount, boolean isPoint, boolean isCash, boolean isOther, int amount) {
        if (discount && amount < limit) {
            this.detailModel.setBenefitType(BenefitType.NONE);
            // The period is reset only for non-rental plans, rental plans without discount info,
            // KT, or SKT with TYPE_CHANGE.
            if (!this.detailModel.isRental() || this.detailModel.getDiscountInfo() == null || this.carrier == Carrier.KT || (this.carrier == Carrier.SKT && this.detailModel.getDiscountType() == RentalType.TYPE_CHANGE)) {
                // The period is 24 months unless a rental plan's discount info has a period, in
                // which case its month count is used.
                if (this.detailModel.getDiscountInfo() == null || !this.detailModel.isRental() || this.detailModel.getDiscountInfo().getPeriod() == null) {
                    this.detailModel.setContractPeriod(24);
                } else {
                    this.detailModel.setContractPeriod(this.detailModel.getDiscountInfo().getMonths());
                }
            }
        }  // 약정기간 재설정
        // Point outranks other, and other outranks cash, in both chains. The final else stores the
        // amount as cash even when all three flags are false.
        if (!keepAmount && (isPoint || isCash || isOther) && amount >= limit) {
            if (isPoint) {
                this.detailModel.setBenefitType(BenefitType.POINT);
            } else if (isOther) {
                this.detailModel.setBenefitType(BenefitType.OTHER);
            } else if (isCash) {
                this.detailModel.setBenefitType(BenefitType.CASH);
            }
        } else if (isPoint) {
            this.detailModel.setPointDiscount(amount);
        } else if (isOther) {
            this.detailModel.setOtherDiscount(amount);
        } else {
            this.detailModel.setCashDiscount(amount);
        }
        // Refreshes in a fixed order after the model changes; the special dialog needs plan data,
        // a point discount and a passing checkCanProceed.
        checkCardRemoved();
        refreshPriceViews();
        refreshSummary();
        if (!isPlanDataMissing() && isPoint && checkCanProceed()) {
            showSpecialDialog();
        }
    }

    /**
     * Adapts a card issue selection to applyItemSelection, so selections from the fragment follow
     * the same path as other item selections.
     */
    private CardIssueFragment.CardSelectionListener createPriceListener() {
        return item -> applyItemSelection(item);
    }

    /*
     * Refreshes a plan-change detail screen for a newly selected plan. It stores the selection and
     * copies the current plan onto the chosen one. It then adjusts subsidy and change-penalty state
     * and writes prices, benefit, deferral, surcharge, discount rows and penalty amounts into the view
     * fields. detailModel holds the customer's current plan, and viewModel receives the derived plan
     * and computes penalty figures. changeStatusText's tag holds the chosen change term as a
     * CalendarTerm, which later drives the term label, the exception-period checks and the penalty
     * months. When no plan data is available, every detail row is blanked and the amounts fall back to
     * zero.
     */
    /**
    * Screen whose view fields are all populated by refreshDetailView. The fields must already be
    * bound, and detailModel is dereferenced before any null check, so it must be set before a
    * refresh.
    */

    /**
     * Rebuilds every price and discount row for the given plan. Row visibility is first reset by
     * contract state, then shown again only where a value applies. The order of the blocks matters
     * because later visibility checks read views set by earlier ones.
     */
    private void refreshDetailView(PlanDetail selectedPlan) {
        // Must run first: isPlanDataMissing and getSelectedPlan read the stored selection, and
        // mobileDetail is null whenever data is missing.
        setSelectedPlan(selectedPlan);

        boolean isDataMissing = isPlanDataMissing();
        PlanDetail mobileDetail = isDataMissing ? null : getSelectedPlan();
        // Stays null on the empty path and is passed to bindPriceNote that way. The later penalty
        // blocks check it before use.
        PhonePlan detailPresenter = null;
        View noteView = findViewById(2131299231);
        noteView.setVisibility(LinearLayout.GONE);

        searchInput.clearFocus();

        // Balance rows appear only for a contracted, non-terminated customer outside sangdamMode.
        // Otherwise every discount and penalty row is hidden here, so later code only has to
        // re-show the ones that apply.
        if (!sangdamMode && detailModel.isGongsiMode() && !detailModel.isSpecialPlan()) {
            balanceText.setVisibility(TextView.VISIBLE);
            amountText2.setVisibility(TextView.VISIBLE);
            findViewById(2131299254).setVisibility(View.VISIBLE);
        } else {
            balanceText.setVisibility(TextView.GONE);
            amountText2.setVisibility(TextView.GONE);
            findViewById(2131297493).setVisibility(View.GONE);
            findViewById(2131299254).setVisibility(View.GONE);
            findViewById(2131298349).setVisibility(View.GONE);
            findViewById(2131297492).setVisibility(View.GONE);
            findViewById(2131297490).setVisibility(View.GONE);
            findViewById(2131299778).setVisibility(View.GONE);
            findViewById(2131299777).setVisibility(View.GONE);
            findViewById(2131299776).setVisibility(View.GONE);
            penaltyText.setVisibility(TextView.GONE);
        }

        boolean isOptionListEmpty = mobileDetail == null;

        // The cast requires contentLayout to sit in a LinearLayout. With callText2 visible and no
        // plan, height 0 and weight 1 make it fill the leftover space; in every other case it
        // wraps its content.
        ViewGroup.LayoutParams tr = contentLayout.getLayoutParams();
        LinearLayout.LayoutParams paSitGravity = (LinearLayout.LayoutParams) tr;
        if (callText2.getVisibility() == LinearLayout.VISIBLE) {
            paSitGravity.height = isOptionListEmpty ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT;
            paSitGravity.weight = isOptionListEmpty ? 1 : 0;
        } else {
            paSitGravity.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            paSitGravity.weight = 0;
        }

        // Empty path: texts are cleared, benefit and balance read "0원", and the plan section is
        // hidden.
        if (isOptionListEmpty) {
            divider2.setVisibility(View.GONE);
            firstDivider.setVisibility(View.GONE);
            cardNameText.setText("");
            findViewById(2131299255).setVisibility(View.GONE);
            ((View) basePriceText.getParent()).setVisibility(TextView.GONE);
            findViewById(2131299252).setVisibility(View.GONE);
            extraText.setVisibility(TextView.GONE);
            findViewById(2131299250).setVisibility(View.GONE);
            surchargeText.setVisibility(TextView.GONE);
            bonusText2.setText("");
            detailText.setText("");
            bottomText.setText("");
            installmentContent.setText("");
            benefitText4.setText("0원");
            balanceText.setText("0원");
            amountText2.setText("");
            // Clearing the term tag sends the later term block down its else path, which shows the
            // date-picker hint and computes no penalty because detailPresenter is null.
            changeStatusText.setTag(null);
            contentLayout2.setVisibility(View.GONE);
        } else {
            // basePlan is built from the selected plan at the current model's selected index and
            // handed to viewModel before the subsidy steps below mutate it.
            PhonePlan basePlan = copyDetailWithIndex(mobileDetail, detailModel.getSupportByMode(true));
            viewModel.setPlan(basePlan);

            // Resets the payment option to its default value for each new selection.
            if (basePlan.getDiscountInfo() != null) {
                basePlan.getDiscountInfo().setValue(basePlan.getDiscountInfo().getDefaultValue());
            }
            firstDivider.setVisibility(View.VISIBLE);
            // The branches are exclusive in this order: empty plan name, "Yo" mandatory plan (left
            // unchanged), no subsidy selection, and a subsidy selection that is recalculated.
            if (StringUtils.isEmpty(detailModel.getPlanName())) { // 단말리스트에 선정된 요금제가 없다면 약정가 보조금 자동조정 안함
                detailModel.setDiscountUnit(PriceType.PRICE);
                detailModel.setFixedDiscount(0);
            } else if (detailModel.getPlanName().contains("Yo") && detailModel.isYoPlan()) { // 필수유지조건 대상이면 자동변경 안함
            } else if (detailModel.getBenefitRule() == null) { // 보조금 선택이 없으면 일단 고가+프리 요금제 선택인지 먼저 확인
                // Example: price 89,900 and base 30,000 give a difference of 59,900, which is ≥
                // 59,900. With a subsidy of 20,000, 89,900 − 20,000 = 69,900, which is < 70,000. A
                // premium single PHONE4G plan with these figures sets checkPrimi.
                boolean checkPrimi = false;
                if (basePlan.getPlanName().contains("프리미엄") && basePlan.getPlanName().contains("싱글")
                        && selectedPlan.getDeviceType() == DeviceType.PHONE4G
                        && ((selectedPlan.getPrice() - selectedPlan.getBasePrice()) >= 59900)
                        && (selectedPlan.getPrice() - selectedPlan.getSubsidy(false, detailModel.getSubsidyType())) < 70000)
                    checkPrimi = true;

                // 요금제군이 다르면 요금제변경위약금을 0원으로 한다.
                if (!mobileDetail.matchesPlan(telecom, basePlan.getPlanName())
                        || (mobileDetail.matchesPlan(telecom, basePlan.getPlanName()) && checkPrimi)) {
                    // Cleared on both the copy and the current presenter so the two agree on a
                    // zero change penalty.
                    basePlan.clearPlanInfo();
                    getSubPlan().clearPlanInfo();
                }
            } else {
                // Stays 0 when the selected plan does not match the current plan name, which
                // resets the copy's support amount to zero.
                int stockSupport = 0;
                // 보조금 별도선택한 경우에는 요금제 선택/변경시 변경된 요금제에 맞춰 재계산
                if (mobileDetail.matchesPlan(telecom, detailModel.getPlanName())) {
                    // Order matters: the plan is applied at the coupon's selected index, the
                    // MobilePlan index is re-selected, and recalculate runs before getAmounts is
                    // read.
                    BaseCoupon c = detailModel.getBenefitRule();
                    c.applyPlan(c.getSelectedIndex(), mobileDetail);
                    if (c instanceof MobilePlan) {
                        ((MobilePlan) c).selectIndex(c.getSelectedIndex());
                    }
                    c.recalculate();

                    if (c instanceof MobilePlan) {
                        // For each premium sharing mode, the recalculated result mode is compared
                        // with the requested one, and a long toast warns when it differs. The
                        // flat-rate case has its own message.
                        if (detailModel.getBenefitRule().getDiscountType() == SharingMode.PREMIUM_CONTRIBUTE) {
                            SharingMode resultSharingMode = ((MobilePlan) c).getResultSharingMode(true);
                            if (resultSharingMode != SharingMode.PREMIUM_CONTRIBUTE) {
                                ToastUtil.show(context, "변경 후 요금제가 프리미엄 가족결합 조건에 충족되지 않아 총액결합할인으로 적용됩니다.", Toast.LENGTH_LONG);
                            }
                        } else if (detailModel.getBenefitRule().getDiscountType() == SharingMode.PREMIUM_ALL) {
                            SharingMode resultSharingMode = ((MobilePlan) c).getResultSharingMode(true);
                            if (resultSharingMode != SharingMode.PREMIUM_ALL) {
                                ToastUtil.show(context, "변경 후 요금제가 프리미엄 가족결합 조건에 충족되지 않아 총액결합할인으로 적용됩니다.", Toast.LENGTH_LONG);
                            }
                        } else if (detailModel.getBenefitRule().getDiscountType() == SharingMode.PREMIUM_FLAT_RATE) {
                            SharingMode resultSharingMode = ((MobilePlan) c).getResultSharingMode(true);
                            if (resultSharingMode != SharingMode.PREMIUM_FLAT_RATE) {
                                ToastUtil.show(context, "변경 후 요금제가 프리미엄 가족결합 조건에 충족되지 않아 정액결합할인으로 적용됩니다.", Toast.LENGTH_LONG);
                            }
                        }
                    }

                    // Reads the recalculated amount at the coupon's selected index, so that index
                    // must lie within getAmounts.
                    stockSupport = c.getAmounts()[c.getSelectedIndex()];
                    // 계산 변경된 보조금을 실제 선택 요금제를 기준으로 등록해 주어야 한다.
                    if (c instanceof MobilePlan && detailModel.getBenefitRule().isComplete()) {
                        // Written to both the copy and the current presenter only for a MobilePlan
                        // linked to the plan, keeping both subsidy selections in step.
                        basePlan.getBenefitRule().setAmount(c.getSelectedIndex(), stockSupport);
                        getSubPlan().getBenefitRule().setAmount(c.getSelectedIndex(), stockSupport);
                    }
                }
                basePlan.setFixedDiscount(stockSupport);
            }
            contentLayout2.setVisibility(View.VISIBLE);

            // Appends the price formatted by formatWon in parentheses only when the plan is
            // flagged to show its price.
            if (mobileDetail.showsPrice()) {
                cardNameText.setText(mobileDetail.getName() + "(" + formatWon(mobileDetail.getPrice(), false) + ")");
            } else {
                cardNameText.setText(mobileDetail.getName());
            }
            bonusText2.setText(basePlan.getHeadline());
            detailText.setText(basePlan.getPriceNote());
            bottomText.setText(basePlan.getPlanNote());

            // The display figures below come from this new PhonePlan. The Hello/LG discount
            // zeroing affects only it, not basePlan.
            detailPresenter = new PhonePlan(basePlan);

            // For Hello on LG, with both group names present: if the names do not both contain 알뜰,
            // do not both contain 시니어, and isUnavailableText accepts the new group name, then all
            // five discount parts are zeroed.
            if (telecom == Carrier.Hello && subTelecom == Carrier.LG) {
                if (detailModel != null) {
                    if (detailModel.getPlanCategory() != null && detailPresenter.getPlanCategory() != null) {
                        if ((!detailModel.getPlanCategory().contains("알뜰") || !detailPresenter.getPlanCategory().contains("알뜰"))
                                && (!detailModel.getPlanCategory().contains("시니어") || !detailPresenter.getPlanCategory().contains("시니어"))
                                && isUnavailableText(detailPresenter.getPlanCategory())) {
                            detailPresenter.setFixedDiscount(0);
                            detailPresenter.setPointDiscount(0);
                            detailPresenter.resetMainFee();
                            detailPresenter.setBenefitRule(null);
                            detailPresenter.setExtraBenefit(0);
                        }
                    }
                }
            }

            // CableRecord is copied from the current plan and priced as device price minus its
            // discount amount. For example, 1,000,000 − 200,000 gives 800,000.
            if (isDiscountEligible(selectedPlan)) {
                detailPresenter.setMainFee(new BookingSummary(detailModel.getMainFee()));
                int diffAmount = detailPresenter.getMainFee().getAmount();
                detailPresenter.getMainFee().setPrice(detailPresenter.getContractFee() - diffAmount);
            }
            // 예상 혜택금액
            int pay = detailPresenter.getDisplayPrice(true, true, false);
            // Clamps negatives to 0, then rounds down to a multiple of 10. For example, 12,345
            // becomes 12,340.
            if (pay < 0) pay = 0;
            pay = (int) (Math.floor(pay / 10) * 10);
            boolean isNotLeft = false;
            // A postpone rental flips the size choice, so the benefit text and the bottom price
            // get opposite getMarginSize arguments.
            if (detailModel.isRental() && detailModel.getRentalType() == RentalType.TYPE_POSTPONE) {
                isNotLeft = true;
            }

            benefitText4.setText(formatWon(pay, false));
            benefitText4.setTextSize(TypedValue.COMPLEX_UNIT_PX, getMarginSize(!isNotLeft));
            basePriceText.setText(formatWon(detailPresenter.getPlanPrice(true), false));

            // Shows the net price with a tenth added on. For example, 50000 renders as the
            // formatComma forms of 50000 and 5000 inside "(…+…)".
            int tax = detailPresenter.getPlanPrice(false);
            String standard = "(" + StringUtils.formatComma(tax + "") + "+" + StringUtils.formatComma((tax / 10) + "") + ")";
            contentText.setText(standard);

            ((View) basePriceText.getParent()).setVisibility(TextView.VISIBLE);
            findViewById(2131299255).setVisibility(View.VISIBLE);

            // The deferral row appears only when the plan has a deferral with a positive amount.
            // Its label comes from DeferralPolicy for the carrier.
            boolean showDeferral = false;
            if (detailPresenter.hasDeferral() && detailPresenter.getAdditionalDiscount() > 0) {
                showDeferral = true;
            }

            if (showDeferral) {
                ((TextView) findViewById(2131299252)).setText(DeferralPolicy.Companion.getLabel(telecom));
                findViewById(2131299252).setVisibility(View.VISIBLE);
                extraText.setVisibility(TextView.VISIBLE);
                extraText.setText(formatWon(detailPresenter.getAdditionalDiscount(), false));
            } else {
                findViewById(2131299252).setVisibility(View.GONE);
                extraText.setVisibility(TextView.GONE);
            }

            // Surcharge is plan price plus deferral minus paid amount, floored at 0. For example,
            // 60,000 + 10,000 − 65,000 = 5,000, so the row is shown.
            int extra = Math.max(0, detailPresenter.getPlanFee(true) + detailPresenter.getAdditionalDiscount() - detailPresenter.getDiscountTotalFor(true));
            surchargeText.setText(formatWon(extra, true));

            if (extra > 0) {
                findViewById(2131299250).setVisibility(View.VISIBLE);
                surchargeText.setVisibility(TextView.VISIBLE);
            } else {
                findViewById(2131299250).setVisibility(View.GONE);
                surchargeText.setVisibility(TextView.GONE);
            }

            // The divider shows whenever either the deferral row or the surcharge row is visible.
            divider2.setVisibility((!showDeferral && extra <= 0) ? View.GONE : View.VISIBLE);

            // Resell and postpone rentals show the bottom price: the paid amount plus the Integer
            // tag on discountLayout. A missing or non-Integer tag throws and is caught, leaving
            // the paid amount as is.
            boolean isSuspended = false;
            if (detailPresenter.isRental() &&
                    (detailPresenter.getRentalType() == RentalType.TYPE_RESELL || detailPresenter.getRentalType() == RentalType.TYPE_POSTPONE)) {
                isSuspended = true;
            }
            if (isSuspended) {
                int price = detailPresenter.getDiscountTotalFor(true);
                try {
                    price += (Integer) discountLayout.getTag();
                } catch (Exception e) {
                    // the tag may be missing; the price stays without it
                }
                if (price < 0) price = 0;
                ((TextView) bottomLayout.findViewById(2131299234)).setText(formatWon(price, false));
                ((TextView) bottomLayout.findViewById(2131299234)).setTextSize(TypedValue.COMPLEX_UNIT_PX, getMarginSize(isNotLeft));
            }
            (bottomLayout.findViewById(2131299234)).setVisibility(isSuspended ? View.VISIBLE : View.GONE);
            // True when a point discount exists. It is passed to buildDiscountText and
            // isExceptionPeriod and also selects the label form.
            boolean inLabelX = detailModel.getPointDiscount() > 0;

            // Stays 0 for a non-contracted customer. Later, 0 or 18 hides the contract discount
            // row.
            int tx = 0;
            if (detailModel.isGongsiMode()) {
                int availablePoint = detailModel.getAppliedSupport(true, false);
                int overPrice = detailPresenter.getSupportByMode(true);
                // A value of 18 from either source makes the balance read 확인불가 and sets tx to 18
                // instead of computing a difference.
                if (availablePoint == 18 || overPrice == 18) {
                    balanceText.setText("확인불가");
                    tx = 18;
                } else {
                    // Unless one of the three listed plan kinds applies, a negative balance is
                    // clamped to 0. The exceptions are Telink, Hello, MMobile, and UMobi with a
                    // net price under 44,000. For example, UMobi at 40,000 net with tx −3,000
                    // keeps −3,000, and the balance shows 3,000.
                    tx = availablePoint - (discountEnabled ? 0 : overPrice);
                    if (detailModel.getPlanKind() != PlanKind.SK_PREMIUM_PASS_NONE && detailModel.getPlanKind() != PlanKind.KT_BASIC_COURSE
                            && detailModel.getPlanKind() != PlanKind.LG_BASIC_PLAN) {
                        if (telecom != Carrier.Telink
                                && telecom != Carrier.Hello
                                && telecom != Carrier.MMobile
                                && (
                                telecom != Carrier.UMobi
                                        || (detailModel.getPlanPrice(true) - detailModel.getBasicDiscount(true) >= 44000)
                        ) && tx < 0) tx = 0; // 0 보다 작은 경우에 0 표시
                    }
                    balanceText.setText(formatWon(Math.abs(tx), false));
                }
                String displayText = detailPresenter.buildNoticeText(detailModel.getPlanFee(true) - detailModel.getContractDiscount(true), tx, inLabelX);
                amountText2.setText(displayText);
            }

            // Also fills the discount text when the model asks for it. The row becomes visible
            // only when there is a point discount.
            if (detailModel.isPartnerCarrier()) {
                String displayText = detailPresenter.buildNoticeText(detailModel.getPlanFee(true) - detailModel.getContractDiscount(true), tx, inLabelX);
                if (detailModel.getPointDiscount() > 0) {
                    amountText2.setVisibility(TextView.VISIBLE);
                }
                amountText2.setText(displayText);
            }

            // In an exception period, only the contract row may show, and only when it is
            // displayable and the customer is contracted. The point and combined rows are hidden.
            if (!sangdamMode && !detailModel.isSpecialPlan()) {
                if (detailPresenter.isEligibleForChange(detailModel.getPlanFee(true) - detailModel.getContractDiscount(true), tx, inLabelX, createCalendar(), (CalendarTerm) changeStatusText.getTag())) {
                    if (detailPresenter.hasContract() && detailModel.isGongsiMode()) {
                        findViewById(2131299778).setVisibility(View.VISIBLE);
                        findViewById(2131297493).setVisibility(View.VISIBLE);
                    } else {
                        findViewById(2131299778).setVisibility(View.GONE);
                        findViewById(2131297493).setVisibility(View.GONE);
                    }
                    findViewById(2131297490).setVisibility(View.GONE);
                    findViewById(2131297492).setVisibility(View.GONE);
                    findViewById(2131299777).setVisibility(View.GONE);
                    findViewById(2131299776).setVisibility(View.GONE);
                } else {
                    // Outside an exception period, the contract row shows only for a real amount,
                    // meaning tx is neither 18 nor 0.
                    if (detailModel.isGongsiMode()) { // 약정할인만 표기
                        if (tx != 18 && tx != 0) {
                            findViewById(2131299778).setVisibility(View.VISIBLE);
                            findViewById(2131297493).setVisibility(View.VISIBLE);
                        } else {
                            findViewById(2131299778).setVisibility(View.GONE);
                            findViewById(2131297493).setVisibility(View.GONE);
                        }
                        findViewById(2131297492).setVisibility(View.GONE);
                        findViewById(2131297490).setVisibility(View.GONE);
                        findViewById(2131299777).setVisibility(View.GONE);
                        findViewById(2131299776).setVisibility(View.GONE);
                    } else {
                        findViewById(2131299778).setVisibility(View.GONE);
                        findViewById(2131297493).setVisibility(View.GONE);
                    }
                    if (detailModel.getPointDiscount() > 0) { // 포인트할인만 표기
                        if (!detailModel.isGongsiMode()) {
                            findViewById(2131299778).setVisibility(View.GONE);
                            findViewById(2131297493).setVisibility(View.GONE);
                            findViewById(2131299777).setVisibility(View.GONE);
                            findViewById(2131297490).setVisibility(View.GONE);
                            findViewById(2131299776).setVisibility(View.GONE);
                        }
                        // The point discount row is shown whether or not the customer is
                        // contracted.
                        findViewById(2131297492).setVisibility(View.VISIBLE);
                        findViewById(2131299777).setVisibility(View.VISIBLE);
                    } else {
                        findViewById(2131297492).setVisibility(View.GONE);
                        findViewById(2131298349).setVisibility(View.GONE);
                        penaltyText.setVisibility(TextView.GONE);
                    }

                    // both discounts visible: show the combined row instead
                    if ((findViewById(2131297493).getVisibility() == View.VISIBLE)
                            && (findViewById(2131297492).getVisibility() == View.VISIBLE)) {
                        // Runs after both rows are set individually, so it must stay below them.
                        // Two visible rows collapse into the single combined row.
                        findViewById(2131297493).setVisibility(View.GONE);
                        findViewById(2131297492).setVisibility(View.GONE);
                        findViewById(2131299778).setVisibility(View.GONE);
                        findViewById(2131299777).setVisibility(View.GONE);
                        findViewById(2131297490).setVisibility(View.VISIBLE);
                        findViewById(2131299776).setVisibility(View.VISIBLE);
                    }
                }

                // Penalty row visibility follows the point discount alone, overriding anything set
                // above.
                if (detailModel.getPointDiscount() <= 0) {
                    findViewById(2131298349).setVisibility(View.GONE);
                    penaltyText.setVisibility(TextView.GONE);
                } else {
                    findViewById(2131298349).setVisibility(View.VISIBLE);
                    penaltyText.setVisibility(TextView.VISIBLE);
                }

                // no discount rows when the selected plan costs at least the current plan
                if (mobileDetail.getPrice() >= detailModel.getPlanPrice(false)) {
                    // Compares the selected plan's getPrice with the current getPlanPrice(false).
                    // For example, 69,000 against 55,000 hides all discount rows.
                    findViewById(2131297493).setVisibility(View.GONE);
                    findViewById(2131297492).setVisibility(View.GONE);
                    findViewById(2131297490).setVisibility(View.GONE);
                    findViewById(2131299778).setVisibility(View.GONE);
                    findViewById(2131299777).setVisibility(View.GONE);
                    findViewById(2131299776).setVisibility(View.GONE);
                }

                ((TextView) findViewById(2131298349)).setText(PriceFormatter.formatDifference(viewModel.getSelectedPlanPrice(), detailModel.getPlanFee(false)) + "차액");
            }
            installmentContent.setText(StringUtils.formatPrice(detailPresenter.getBasePrice()));
        }

        // Runs on both paths; detailPresenter may be null here.
        bindPriceNote(detailPresenter, actionText);
        rebuildPriceBlocks();

        // Change status and amount texts show only when plan data exists.
        changeStatusText.setVisibility(mobileDetail == null ? TextView.GONE : TextView.VISIBLE);
        amountText.setVisibility(mobileDetail == null ? TextView.GONE : TextView.VISIBLE);

        // Both texts auto-size uniformly between two dimension resources in 1 px steps.
        int minTextSize = getResources().getDimensionPixelSize(2131166468);
        int maxTextSize = getResources().getDimensionPixelSize(2131165387);
        int stepSize = 1;

        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(changeStatusText
                , minTextSize
                , maxTextSize
                , stepSize
                , 0);

        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(amountText
                , minTextSize
                , maxTextSize
                , stepSize
                , 0);

        // A chosen change term turns into a label, and when both plans exist, into a penalty
        // amount.
        if (changeStatusText.getTag() != null) { // get Change Status(term)
            CalendarTerm tempChangeTerm = (CalendarTerm) changeStatusText.getTag();
            String monthText = "";
            if (tempChangeTerm.getDescription() != null) {
                monthText = tempChangeTerm.getDescription();
            }
            String label = "";
            if (!StringUtils.isEmpty(tempChangeTerm.getStartDate())) {
                String termLabel = StringUtils.getTermLabel(tempChangeTerm, createCalendar());
                // A term label of "-1" reads 유지. Otherwise the label gets " 이후 변경 가능" when the
                // term has no description, or " 이후" when it has one.
                if (termLabel.equals("-1")) {
                    label = "유지";
                } else if (StringUtils.isEmpty(tempChangeTerm.getDescription())) {
                    label = termLabel + " 이후 변경 가능";
                } else {
                    label = termLabel + " 이후";
                }
            }

            changeStatusText.setText(label);

            String amountString = "";
            // The amount text joins label and description with a space, or shows the description
            // alone when there is no label.
            if (!label.isEmpty()) {
                amountString = label + " " + monthText;
            } else {
                amountString = monthText;
            }

            amountText.setText(amountString);

            // The maximum is capped at the current text size but kept at least min + 1, so a long
            // term string can only shrink.
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(amountText
                    , minTextSize
                    , Math.max((int) amountText.getTextSize(), minTextSize + stepSize)
                    , stepSize
                    , 0);

            if (detailModel != null && detailPresenter != null) {
                // The penalty becomes zero when the change date falls more than two years away.
                // The change date is now plus months + 1 months and 1 second, moved to day 1 when
                // months is not −1, plus days when days is not −1. For example, months 3 and days
                // −1 give the 1st of the month four months ahead, so the penalty is kept.
                Calendar cal = createCalendar();
                cal.add(Calendar.YEAR, 2);

                Calendar cancel_cal = createCalendar();
                cancel_cal.add(Calendar.MONTH, tempChangeTerm.getMonths() + 1);
                cancel_cal.add(Calendar.SECOND, 1);
                if (tempChangeTerm.getMonths() != -1) {
                    cancel_cal.set(Calendar.DATE, 1);
                }
                if (tempChangeTerm.getDays() != -1) {
                    cancel_cal.add(Calendar.DAY_OF_YEAR, tempChangeTerm.getDays());
                }

                if (detailModel.isGongsiMode()) {
                    int availablePoint = detailModel.getAppliedSupport(true, false);
                    int overPrice = detailPresenter.getSupportByMode(true);
                    boolean inLabelX = detailModel.getPointDiscount() > 0;
                    int avp = 0;

                    // Recomputes the balance exactly as above so the penalty uses the same figure,
                    // with 18 handled the same way.
                    if (availablePoint == 18 || overPrice == 18) {
                        balanceText.setText("확인불가");
                        avp = 18;
                    } else {
                        avp = availablePoint - (discountEnabled ? 0 : overPrice);
                        if (detailModel.getPlanKind() != PlanKind.SK_PREMIUM_PASS_NONE && detailModel.getPlanKind() != PlanKind.KT_BASIC_COURSE
                                && detailModel.getPlanKind() != PlanKind.LG_BASIC_PLAN) {
                            if (telecom != Carrier.Telink
                                    && telecom != Carrier.Hello
                                    && telecom != Carrier.MMobile
                                    && (
                                    telecom != Carrier.UMobi
                                            || (detailModel.getPlanPrice(true) - detailModel.getBasicDiscount(true) >= 44000)
                            ) && avp < 0) avp = 0;
                        }
                        balanceText.setText(formatWon(Math.abs(avp), false));
                    }

                    int penalty;
                    // Penalty months: with a real label outside an exception period, they are 0
                    // when the new plan costs at least the current one, else
                    // viewModel.getPenaltyMonths(label). Otherwise the default is 6.
                    if (!label.equals("유지") && !label.isEmpty()
                            && !detailPresenter.isEligibleForChange(detailModel.getPlanFee(true) - detailModel.getContractDiscount(true), avp, inLabelX, createCalendar(), (CalendarTerm) changeStatusText.getTag())) {
                        penalty = mobileDetail.getPrice() >= detailModel.getPlanPrice(false) ? 0 : viewModel.getPenaltyMonths(label);
                    } else {
                        penalty = 6;
                    }

                    // A contracted customer is charged over 24, while an expired one uses their
                    // own contract months.
                    int tempPay = viewModel.calcPenalty(detailModel.getPlanPrice(true), detailPresenter.getPlanPrice(true),
                            detailModel.getPointDiscount(), penalty, 24);

                    if (cancel_cal.after(cal)) {
                        tempPay = 0;
                    }

                    penaltyText.setText(formatWon(tempPay, false));
                } else { // 만료된 고객
                    // An expired customer with no real label gets 3 months on a 12-month KT
                    // contract, otherwise 6.
                    boolean inLabelX = detailModel.getPointDiscount() > 0;
                    int penalty;
                    if (!label.equals("유지") && !label.isEmpty()) {
                        if (!detailPresenter.isEligibleForChange(detailModel.getPlanFee(true) - detailModel.getContractDiscount(true), 0, inLabelX, createCalendar(), (CalendarTerm) changeStatusText.getTag())) {
                            penalty = mobileDetail.getPrice() >= detailModel.getPlanPrice(false) ? 0 : viewModel.getPenaltyMonths(label);
                        } else {
                            penalty = 6;
                        }
                    } else if (detailModel.getCurrentLimit() == 12 && telecom == Carrier.KT) {
                        penalty = 3;
                    } else {
                        penalty = 6;
                    }

                    int tempPay = viewModel.calcPenalty(detailModel.getPlanPrice(true), detailPresenter.getPlanPrice(true),
                            detailModel.getPointDiscount(), penalty, detailModel.getCurrentLimit());

                    if (cancel_cal.after(cal)) {
                        tempPay = 0;
                    }

                    penaltyText.setText(formatWon(tempPay, false));
                }
            }
        } else {
            // No term chosen: contracted customers get 6 months over 24. Expired ones get 6
            // months, or 3 on KT with a 12-month contract, over their contract months.
            if (detailModel != null && detailPresenter != null) {
                if (detailModel.isGongsiMode()) { // isContracted
                    int p = viewModel.calcPenalty(detailModel.getPlanPrice(true), detailPresenter.getPlanPrice(true),
                            detailModel.getPointDiscount(), 6, 24);
                    penaltyText.setText(formatWon(p, false));
                } else { // 만료된 고객
                    int penalty = 6;
                    if (telecom == Carrier.KT && detailModel.getCurrentLimit() == 12) {
                        penalty = 3;
                    }
                    int p = viewModel.calcPenalty(detailModel.getPlanPrice(true), detailPresenter.getPlanPrice(true),
                            detailModel.getPointDiscount(), penalty, detailModel.getCurrentLimit());
                    penaltyText.setText(formatWon(p, false));
                }
            }

            // Clears both texts and shows the date-picker hint so the user is prompted to pick a
            // term.
            changeStatusText.setText("");
            amountText.setHint("변경 가능 날짜 선택");
            amountText.setText("");
        }

        View topDiv = findViewById(2131298087);
        View bottomDiv = findViewById(2131297765);

        RelativeLayout.LayoutParams div1 = (RelativeLayout.LayoutParams) topDiv.getLayoutParams();
        RelativeLayout.LayoutParams div2 = (RelativeLayout.LayoutParams) bottomDiv.getLayoutParams();

        // Fallback params are built only when a divider has none. Both dividers are forced to full
        // width in every case.
        if (div1 == null) {
            div1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(2131165369));
            div1.leftMargin = 1;
        }
        if (div2 == null) {
            div2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            div2.addRule(RelativeLayout.BELOW, 2131297765);
        }

        div1.width = ViewGroup.LayoutParams.MATCH_PARENT;
        div2.width = ViewGroup.LayoutParams.MATCH_PARENT;

        topDiv.setLayoutParams(div1);
        bottomDiv.setLayoutParams(div2);
    }

    /*
     * Drives the mobile plan detail screen: it fills a PhonePlan (detailModel) from the state that
     * cableController caches, or else has the view model load it, and then may link a plan taken from
     * the phone bundle. The link applies promo and bundle discounts that depend on the carrier, and it
     * is either applied locally or first checked with a server request. Whenever the plan is replaced,
     * several discount amounts are saved before the change and compared afterwards, so one toast can
     * report every discount that fell from positive to zero. When a rental amount fails its base
     * check, the agreement falls back to CHOICE. The last step of every restore posts onDetailReady to
     * the main thread.
     */
    /**
    * Detail activity that keeps the carrier pair, the edited plan and many views in fields. Its
    * static forwarders let other classes call private members through an instance argument.
    */


    /**
     * Static forwarder to isTerminalMissing for callers that hold only an instance.
     */
    static boolean checkTerminalMissing(MobileDetailActivity activity) {
        return activity.isTerminalMissing();
    }

    /**
     * Colors the left tab label from contractLayout's selected state, looking up txt_tab_left by
     * id on every call.
     */
    private void updateTabOneColor() {

        if (contractLayout.isSelected()) {
            ((TextView)findViewById(R.id.txt_tab_left)).setTextColor(ContextCompat.getColor(context, R.color.W_FF000000));
        } else {
            ((TextView)findViewById(R.id.txt_tab_left)).setTextColor(ContextCompat.getColor(context, R.color.M_000000));
        }
    }

    /** Show plan selection dialog (보험/케어/배상보험) */
    private void showPlanDialog(DetailItem plan, String dialogTag, View view) {

        // The factory gets the carrier pair, a fresh calendar and the item's detail id.
        // The chosen term is set on the plan and the rows redrawn, so the dialog result
        // applies to that item. dialogTag becomes the fragment tag.
        final PlanDialog newDialog = PlanDialog.FACTORY.create(carrier, subTelecom, createCalendar(), plan.getDetailId());
        newDialog.setListener(term -> { plan.setTerm(term); updateViews(); });
        newDialog.show(getSupportFragmentManager(), dialogTag);

        return;
    }

    /** Reset discount and benefit state */
    private void resetOptionsOnToggle(boolean cancelRental, boolean resetDiscount, boolean resetRefund,
                                       boolean resetBenefit, View view) {

        // Each flag clears one value on its own, and refreshAll runs once at the end so any mix of
        // flags costs a single redraw. Example: cancelRental and resetDiscount true gives
        // BenefitType.NONE and a point discount of 0, while the other and cash discounts are kept.
        if (cancelRental) {
            detailModel.setBenefitType(BenefitType.NONE);
        }

        if (resetDiscount) {
            detailModel.setPointDiscount(0);
        }

        if (resetRefund) {
            detailModel.setOtherDiscount(0);
        }

        if (resetBenefit) {
            detailModel.setCashDiscount(0);
        }

        refreshAll();

        return;
    }

    /** Apply dalmelin product change */
    private void applyDalmelinChange(final PlanDetail dalmelinProduct) {

        // Seven amounts are saved before the plan changes so each can be compared after
        // recalculation. Example: oldPoint 5000 that becomes 0 sets bPoint. An oldPoint of 0 never
        // sets it, even if it stays 0.
        int oldPoint = detailModel.getPointDiscount();
        int oldRefund = detailModel.getOtherDiscount();
        int oldBenefit = detailModel.getSharedDiscount();
        int oldInmak = detailModel.getOptionAmount();
        int oldOtherProd = detailModel.getAddonAmount();
        int oldPrice = detailModel.getMainFeeCapped();
        int oldDcInfo = detailModel.getCashDiscount();

        // Read before the plan changes and passed through as is, so the toast reflects the
        // chargeable state of the old plan.
        boolean bCancelCash = detailModel.hasCommonOption();

        boolean bRental = detailModel.isRental();
        // True only for a rental whose discount info covered the old raw fee. It feeds the later
        // check of whether the new rounded fee is still covered.
        boolean bDc_info = bRental && detailModel.getDiscountInfo().contains(detailModel.getRawFee(true));

        // recalculate must follow setPlan, otherwise the getters read below would still return
        // values from the old plan.
        detailModel.setPlan(dalmelinProduct);
        detailModel.recalculate();

        boolean bPoint = (oldPoint > 0 && detailModel.getPointDiscount() == 0) ? true : false;
        boolean bRefund = (oldRefund > 0 && detailModel.getOtherDiscount() == 0) ? true : false;
        boolean bBenefit = (oldBenefit > 0 && detailModel.getSharedDiscount() == 0) ? true : false;
        boolean bInmak = (oldInmak > 0 && detailModel.getOptionAmount() == 0) ? true : false;
        boolean bOtherProd = (oldOtherProd > 0 && detailModel.getAddonAmount() == 0) ? true : false;
        boolean bPriceCap = (oldPrice > 0 && detailModel.getMainFeeCapped() == 0) ? true : false;
        boolean bDcInfo = (oldDcInfo > 0 && detailModel.getCashDiscount() == 0) ? true : false;

        boolean bDiscInfo = false;
        // Only rental plans whose discount type is not TYPE_POSTPONE go through the base amount
        // check.
        if (detailModel.isRental()) {
            if (detailModel.getDiscountType() != RentalType.TYPE_POSTPONE) {
                FeeCalculator input = detailModel.createCalcInput();

                // The base value is truncated to an int before it is compared with the computed
                // amount.
                int rate = (int)input.getBase().getValue();

                // Example: base 30000 and computed 32000 exceeds it. Valid discount info then
                // switches the agreement to CHOICE, while invalid info marks it for clearing. When
                // the amount does not exceed the base, info is cleared only if it covered the old
                // fee but not the new rounded fee.
                if (input.computeAmount(false) > rate) {
                    if (detailModel.getDiscountInfo().isValid()) {
                        detailModel.setDiscountMode(AgreementType.CHOICE);
                        // A target of 0 gets a default: 12 with the flag on only for Carrier.LG
                        // without a sub carrier, otherwise 24 with the flag off.
                        if (detailModel.getCurrentLimit() == 0) {

                            if (carrier == Carrier.LG && subTelecom == null) {
                                detailModel.setFinalPrice(12);
                                detailModel.setFlagOn(true);
                            } else {
                                detailModel.setFinalPrice(24);
                                detailModel.setFlagOn(false);
                            }
                        }
                    } else {
                        bDiscInfo = true;
                    }
                } else if (bDc_info && !detailModel.getDiscountInfo().contains(dalmelinProduct.getRoundedFee(true))) {
                    bDiscInfo = true;
                }

                // One flag both clears the discount info and is reported as its own released item
                // in the toast.
                if (bDiscInfo) {
                    detailModel.clearDiscountInfo();
                }
            }
        }

        // Argument order matters: the nine flags follow two fixed leading values, and a fixed
        // false sits before bDiscInfo.
        showReleaseToast(true, false, bPoint, bRefund, bBenefit, bInmak, bOtherProd, bPriceCap, bDcInfo, bCancelCash, false, bDiscInfo);
        // The screen is redrawn before the plan change toast appears.
        refreshAll();

        ToastUtil.show(context, "요금제가 변경되었습니다.", Gravity.CENTER, 1);

        return;
    }

    private void restoreDetailState() {

        // Must run first, since the cable bundle, phone bundle and position are read from
        // cableController afterwards.
        cableController.onBeforeLaunch();

        carrier = StringUtils.getIntentValue(getIntent(), "telecom", Carrier.class);
        subTelecom = StringUtils.getIntentValue(getIntent(), "subTelecom", Carrier.class);

        // The carrier pair is applied before any cached or loaded data is put into detailModel.
        applyCarrier(carrier, subTelecom);

        // Defaults to false. When false, the whole plan linking block below is skipped and only
        // the restore and the delayed onDetailReady run.
        boolean bConnect = getIntent().getBooleanExtra("bConnect", false);

        Bundle bundle3 = cableController.getCableBundle();

        // The carriers are compared with ==, which matches enum constants, so a cache saved under
        // another carrier pair is ignored and the data is reloaded instead.
        if (bundle3 != null && carrier == StringUtils.getBundleValue(bundle3, "telecom", Carrier.class) && subTelecom == StringUtils.getBundleValue(bundle3, "subTelecom", Carrier.class)) {
            PhonePlan dpMainData = StringUtils.getBundleObject(bundle3, "dpMainData", PhonePlan.class);
            if (dpMainData == null) {
                // An absent "dpMainData" falls back to a new PhonePlan so the constructor below
                // always has a source.
                dpMainData = new PhonePlan();
            }
            detailModel = new PhonePlan(dpMainData);
            // The carrier pair, contract fee and base amount are set explicitly on the new model
            // from the current carriers and the cached plan.
            detailModel.setCarrier(carrier);
            detailModel.setPreviousCarrier(subTelecom);
            detailModel.setContractFee(dpMainData.getContractFee());
            detailModel.setSupport(dpMainData.getSupportByMode(true), detailModel.isSixPlan());

            alternateProduct = StringUtils.getBundleObject(bundle3, "dpMainDataBackup", PhonePlan.class);
            // The sub plan and its date are kept as view tags on cardNameText and changeStatusText
            // rather than in fields.
            cardNameText.setTag(StringUtils.getBundleObject(bundle3, "dpSubData", PhonePlan.class));
            changeStatusText.setTag(StringUtils.getBundleObject(bundle3, "dpSubDataDate", CalendarTerm.class));
            backupSubData = StringUtils.getBundleObject(bundle3, "dpSubDataBackup", PlanDetail.class);
            backupSubDate = StringUtils.getBundleObject(bundle3, "dpSubDataDateBackup", CalendarTerm.class);
            sangdamMode = bundle3.getBoolean("dpSangdamMode", false);

            specView.setIsFolded(bundle3.getBoolean("TAG_VALVORIA_SPEC_VIEW_FOLD", false));
            specView.setValvoriaSpecDetailWidth(bundle3.getInt("TAG_VALVORIA_DETAIL_SPEC_WIDTH", 0));
            specView.setValvoriaSpecDetailHeight(bundle3.getInt("TAG_VALVORIA_DETAIL_SPEC_HEIGHT", 0));
            specView.setSangdamModeHeaderHeight(bundle3.getInt("TAG_VALVORIA_DETAIL_HEADER_HEIGHT", 0));

            // The four fold flags fall back to false when their keys are missing.
            viewModel.setInsuranceChecked(bundle3.getBoolean("TAG_BACKUP_PHONE_KEEP_BTN_FOLD", false));
            viewModel.setEnabled(bundle3.getBoolean("TAG_BACKUP_PHONE_SUB_BTN_FOLD", false));
            viewModel.setFirstVisit(bundle3.getBoolean("TAG_BACKUP_PHONE_ETC_BTN_FOLD", false));
            viewModel.setShowing(bundle3.getBoolean("TAG_BACKUP_PHONE_NOTICE_MEMO_BTN_FOLD", false));

            // The saved memo goes into searchInput.
            searchInput.setText(bundle3.getString("dpMemo"));

            // Seller state is restored from the nested "bSeller" bundle.
            restoreFromBundle(bundle3.getBundle("bSeller"));
        } else {
            // No usable cache, so the model is loaded from stored preferences for the current
            // carrier pair.
            viewModel.loadMobileInfo(PrefUtil.getMemberIndex(getApplicationContext()), carrier, subTelecom);
        }

        if (bConnect) {

            boolean bDirect, bLgTV, bLgDaepyo, bLgGiga;

            // The position picks which plan in the phone bundle's "dcDalmelinList" array is linked.
            Bundle bundle = cableController.getPhoneBundle();

            int iPos = cableController.getPosition();
            PlanDetail yGum = null;

            if (bundle != null) {

                Parcelable[] pArrayDalmelin = StringUtils.getParcelableArray(bundle, "dcDalmelinList", PlanDetail.class);
                // yGum stays null when the phone bundle is absent.
                yGum = (PlanDetail) pArrayDalmelin[iPos];
            }

            Cart mainData = null;
            PlanSummary summary = null;
            BaseCoupon rule = null;

            // a failure at any step leaves the remaining values null
            try {
                // The rule comes from a second lookup of "dcMainData". A failure inside the try
                // leaves summary or rule null, and both are checked before use.
                mainData = bundle != null ? StringUtils.getBundleObject(bundle, "dcMainData", Cart.class) : null;
                summary = mainData != null ? mainData.getPromo() : null;
                rule = bundle != null ? StringUtils.getBundleObject(bundle, "dcMainData", Cart.class).getRule() : null;
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A non-null summary implies that both the bundle and mainData were non-null, which
            // the later reads of mainData and bundle inside this block rely on.
            if (summary != null) {

                // yGum is adopted here only when the model has neither a device id nor a phone
                // code and yGum has a non-blank plan id.
                if (yGum != null && StringUtils.isBlank(detailModel.getContractLabel()) && StringUtils.isBlank(detailModel.getPlanId())) {
                    if (!StringUtils.isBlank(yGum.getPlanId())) {
                        detailModel.setPlan(yGum);
                    }
                }

                if (yGum != null) {

                    // A plan that is ineligible for this carrier and promo name shows a notice and
                    // resets the plan state, which skips all promo discount setup.
                    if (!yGum.isEligibleFor(this.carrier, summary.getDisplayName())) {
                        showPlanNotice(true, summary.getDisplayName());
                        detailModel.resetPlanState();
                    } else {

                        detailModel.setPlanCode(summary.getTitle());

                        // The rule is limited to the position, hidden and reset before a copy of
                        // it is stored together with its plan name.
                        if (rule != null) {
                            rule.setLimit(iPos);
                            rule.setHidden(true);
                            rule.reset();

                            detailModel.setBenefitRule(rule.copy());
                            detailModel.setPlanName(rule.getPlanName());
                        } else {

                            // With no rule, the discount comes from the summary, and its fields
                            // depend on the carrier.
                            detailModel.setBenefitRule(null);

                            if (this.carrier == Carrier.SKT || this.carrier == Carrier.KT) {

                                detailModel.setPlanCode(summary.getTitle());
                                detailModel.setPlanName(summary.getDisplayName());
                                detailModel.setDiscountUnit(summary.getConfig());
                                detailModel.setFixedDiscount(summary.getRank());

                                // For Carrier.SKT and Carrier.KT, a matching promo name replaces
                                // the plan name with the fixed label "TV플러스".
                                if (detailModel.isPromoNamed(summary.getDisplayName())) {
                                    detailModel.setPlanName("TV플러스");
                                }

                            } else if (this.carrier == Carrier.LG) {

                                String title = summary.getDisplayName();

                                // Only Carrier.LG promos whose name contains "YO" when uppercased
                                // get a computed PRICE discount. The bundle is non-null here
                                // because summary is non-null.
                                if (title.toUpperCase().contains("YO")) {

                                    // Internet defaults to true. The other three flags can be true
                                    // only at position 0. Example: at iPos 1, TV, Daepyo and Giga
                                    // are false whatever the bundle holds, so only the internet
                                    // flag shapes the label and the fee.
                                    bDirect = bundle.getBoolean("dcLGYoInternet", true);
                                    bLgTV = iPos == 0 && bundle.getBoolean("dcLGYoTV", false);
                                    bLgDaepyo = iPos == 0 && bundle.getBoolean("dcLGYoDaepyo", false);
                                    bLgGiga = iPos == 0 && bundle.getBoolean("dcLGYoGiga", false);

                                    title = YoBundleDialog.buildLabel(bDirect, bLgTV, bLgDaepyo, bLgGiga);

                                    // Besides the four flags, calcFee gets whether the plan is
                                    // empty or flagged and the raw fee. Its result becomes a fixed
                                    // PRICE discount.
                                    int val = YoBundleDialog.calcFee(bDirect, bLgTV, bLgDaepyo, bLgGiga, detailModel.isPlanRestricted() || detailModel.hasPlanFlag(), detailModel.getPlanFee(false));

                                    detailModel.setPlanName(title);
                                    detailModel.setDiscountUnit(PriceType.PRICE);
                                    detailModel.setFixedDiscount(val);
                                }
                            }
                        }

                        // Bundle and main benefit discounts are applied only when the cart has a
                        // bundle. The TV label and status below are set either way.
                        if (mainData.hasBundle()) {

                            detailModel.setFixedDiscount(mainData.getDiscount());
                            detailModel.setMainBenefit(mainData.getExtraDiscount());
                        }

                        detailModel.setTvLabel(mainData.getDiscountLabel());
                        detailModel.setTvStatus(mainData.getSummary());
                    }
                }
            }

            // Server path: a linked plan exists, and the model already has a device id and a phone
            // code that differ from the linked plan id.
            if (yGum != null && !StringUtils.isBlank(detailModel.getContractLabel()) && !StringUtils.isBlank(detailModel.getPlanId()) && !detailModel.getPlanId().equals(yGum.getPlanId())) {

                // Saved now, before the request, so the callback reports the chargeable state as
                // it was before the change.
                boolean bCancelCash = detailModel.hasCommonOption();
                PlanDetail selectedDalmelin = yGum;

                // checks on the server whether the linked plan fits the current device
                ApiRequest request = new ProductListParser(context, ProductListParser.ListType.DALMELIN_VIEW, false) {

                    // Swaps in the server-approved plan. Unlike applyDalmelinChange it does not
                    // recalculate, clears discount info only when the new raw fee is not covered,
                    // and counts the cash discount as released only while the cash limit is above
                    // 0.
                    private void applyPlanChange(boolean cancelCash, PlanDetail plan) {

                        int oldPoint = MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getPointDiscount();
                        int oldRefund = MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getOtherDiscount();
                        int oldBenefit = MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getSharedDiscount();
                        int oldInmak = MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getOptionAmount();
                        int oldOtherProd = MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getAddonAmount();
                        int oldPrice = MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getMainFeeCapped();
                        int oldDcInfo = MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getCashDiscount();

                        // bHadDcInfo and bHasDcInfo together report the discount info as released
                        // only when it covered the fee before the swap and no longer does after
                        // it.
                        boolean bHadDcInfo = MobileDetailActivity.getDetailModel(MobileDetailActivity.this).isRental()
                                && MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getDiscountInfo()
                                .contains(MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getRawFee(true));

                        MobileDetailActivity.getDetailModel(MobileDetailActivity.this).setPlan(plan);

                        boolean bHasDcInfo = MobileDetailActivity.getDetailModel(MobileDetailActivity.this).isRental()
                                && MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getDiscountInfo()
                                .contains(MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getRawFee(true));

                        if (!bHasDcInfo) {
                            MobileDetailActivity.getDetailModel(MobileDetailActivity.this).clearDiscountInfo();
                        }

                        MobileDetailActivity activity = MobileDetailActivity.this;
                        MobileDetailActivity.showReleaseToastFor(activity, false, false,
                                oldPoint > 0 && MobileDetailActivity.getDetailModel(activity).getPointDiscount() == 0,
                                oldRefund > 0 && MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getOtherDiscount() == 0,
                                oldBenefit > 0 && MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getSharedDiscount() == 0,
                                oldInmak > 0 && MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getOptionAmount() == 0,
                                oldOtherProd > 0 && MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getAddonAmount() == 0,
                                oldPrice > 0 && MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getMainFeeCapped() == 0,
                                oldDcInfo > 0 && MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getPeriodValue() > 0
                                        && MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getCashDiscount() == 0,
                                cancelCash, false,
                                bHadDcInfo && !bHasDcInfo);

                        // A rental with section pricing whose agreement is no longer applicable
                        // gets a toast with the computed section amount. It is then forced to
                        // CHOICE, with the same 12 or 24 default as applyDalmelinChange.
                        if (MobileDetailActivity.getDetailModel(MobileDetailActivity.this).isRental()
                                && MobileDetailActivity.getDetailModel(MobileDetailActivity.this).hasSectionPricing()
                                && !AgreementType.isApplicable(MobileDetailActivity.getDetailModel(MobileDetailActivity.this),
                                MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getDiscountMode(),
                                MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getDiscountInfo())) {

                            String msg = PriceFormatter.formatSupportName(MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getCarrier(),
                                    MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getPreviousCarrier())
                                    + "금 적용 시, 1구간 금액이 기준금액("
                                    + StringUtils.formatNumber(MobileDetailActivity.getDetailModel(MobileDetailActivity.this).createCalcInput().computeAmount(false))
                                    + "원)보다 작아 적용이 불가합니다.\n선택약정으로 변경됩니다.";

                            ToastUtil.show(MobileDetailActivity.getDialogActivity(), msg, Gravity.CENTER, 1);

                            MobileDetailActivity.getDetailModel(MobileDetailActivity.this).setDiscountMode(AgreementType.CHOICE);
                            if (MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getCurrentLimit() == 0) {
                                if (MobileDetailActivity.getCarrier(MobileDetailActivity.this) == Carrier.LG
                                        && MobileDetailActivity.getSubTelecom(MobileDetailActivity.this) == null) {
                                    MobileDetailActivity.getDetailModel(MobileDetailActivity.this).setFinalPrice(12);
                                    MobileDetailActivity.getDetailModel(MobileDetailActivity.this).setFlagOn(true);
                                } else {
                                    MobileDetailActivity.getDetailModel(MobileDetailActivity.this).setFinalPrice(24);
                                    MobileDetailActivity.getDetailModel(MobileDetailActivity.this).setFlagOn(false);
                                }
                            }
                            MobileDetailActivity.updateWithFlag(MobileDetailActivity.this, false);
                        }

                        // The saved state goes into the intent as "bPhoneData" before both
                        // refreshes run.
                        MobileDetailActivity.this.getIntent()
                                .putExtra("bPhoneData", MobileDetailActivity.getDetailBundle(MobileDetailActivity.this));
                        MobileDetailActivity.refreshDetail(MobileDetailActivity.this);
                        MobileDetailActivity.refreshAll(MobileDetailActivity.this);
                    }

                    @Override
                    public void onResponse(int responseCode, ApiResponse2 response) {
                        // "Y" approves the plan: persistDetail stores it and then calls back into
                        // applyPlanChange with the resulting plan. Any other result shows a
                        // not-applicable toast, restores the rule selection at iPos, saves state
                        // and runs only refreshAll.
                        if (response.getResult().equals("Y")) {
                            MobileDetailActivity.persistDetail(MobileDetailActivity.this, selectedDalmelin.getPlanId(),
                                    MobileDetailActivity.isEditMode(MobileDetailActivity.this), selectedDalmelin.isLinkedPlan(),
                                    plan -> applyPlanChange(bCancelCash, plan));
                        } else {
                            ToastUtil.showShort(MobileDetailActivity.getDialogActivity(),
                                    "연동하신 요금제는 현재 단말기에 적용할 수 없는 요금제입니다.");
                            if (MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getBenefitRule() != null) {
                                MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getBenefitRule()
                                        .restoreSelection(iPos, MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getBenefitDetails());
                                MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getBenefitRule().reset();
                            }
                            MobileDetailActivity.this.getIntent()
                                    .putExtra("bPhoneData", MobileDetailActivity.getDetailBundle(MobileDetailActivity.this));
                            MobileDetailActivity.refreshAll(MobileDetailActivity.this);
                        }
                    }
                };
                // The server is sent the telecom index for the carrier pair, the model name and
                // the linked plan id.
                request.addParam("tk_idx", Carrier.getTelecomIdx(this.carrier, subTelecom));
                request.addParam("md_model", detailModel.getModelName());
                request.addParam("p_idx", yGum.getPlanId());
                request.execute(true, false);
            } else {
                // Local path: the plan is linked directly when the phone code is blank or differs
                // from the linked plan id.
                if (StringUtils.isBlank(detailModel.getPlanId()) || !detailModel.getPlanId().equals(yGum.getPlanId())) {

                    // For Carrier.KT, a device type other than PHONE5G shows the LTE notice before
                    // the swap, but only if plan data is present.
                    if (this.carrier == Carrier.KT && yGum != null && detailModel.getPlanDeviceType() != null && !detailModel.getPlanDeviceType().equals(DeviceType.PHONE5G)) {
                        if (!isPlanDataMissing()) {
                            showLteNotice(yGum, getSelectedPlan(), true);
                        }
                    }

                    detailModel.setPlan(yGum);

                    showPlanResetNotice(yGum);

                }

                // Here "bPhoneData" is updated at once. In the server path it is updated only
                // inside the response callback.
                getIntent().putExtra("bPhoneData", buildSaveState());
            }

            boolean bPremiumSingle = false;
            // Example: price 100000 and fee24 30000 give 70000, which is at least 59900. A taxed
            // fee of 35000 then gives 65000, which is under 70000, so bPremiumSingle becomes true.
            if (detailModel.isBundleEligible() && detailModel.getBenefitLabel().contains("프리미엄") && detailModel.getBenefitLabel().contains("싱글결합") && !isPlanDataMissing() && getSelectedPlan().getDeviceType() == DeviceType.PHONE4G && getSelectedPlan().getPrice() - getSelectedPlan().getFee24() >= 59900) {
                if (getSelectedPlan().getPrice() - getSelectedPlan().getFeeWithTax(false, detailModel.getDisplayLimit()) < 70000) {
                    bPremiumSingle = true;
                }
            }
            // The notice shows when plan data is present and the plan is available, and either the
            // selected plan is ineligible for this carrier and benefit label or the premium single
            // case matched.
            if (!isPlanDataMissing() && detailModel.isBundleEligible() && (!getSelectedPlan().isEligibleFor(this.carrier, getSubPlan().getBenefitLabel()) || bPremiumSingle)) {
                showPlanNotice(false, detailModel.getBenefitLabel());
            }

            // Seller state can be restored a second time, this time from the phone bundle's
            // "bSeller", after the cable bundle restore.
            if (bundle != null) {
                restoreFromBundle(bundle.getBundle("bSeller"));
            }
        }

        // onDetailReady runs on the main looper 500 ms after every restore, whichever branch was
        // taken.
        new Handler(Looper.getMainLooper()).postDelayed(this::onDetailReady, 500L);

        return;
    }

    /**
     * Static forwarder to isEligible for callers that hold only an instance.
     */
    static boolean isPlanAvailable(MobileDetailActivity activity, BookingSummary summary) {
        return activity.isEligible(summary);
    }

    /**
     * Does the same as updateTabOneColor for the second tab, but keys off tabTwoLayout and colors
     * the tabTwoText field.
     */
    private void updateTabTwoColor() {

        if (tabTwoLayout.isSelected()) {
            tabTwoText.setTextColor(ContextCompat.getColor(context, R.color.W_FF000000));
        } else {
            tabTwoText.setTextColor(ContextCompat.getColor(context, R.color.M_000000));
        }
    }

    /*
     * Drives the mobile plan detail screen, where a carrier is chosen, discounts and benefits are
     * applied, and the seller, customer and activation-date fields are kept in step with a PhonePlan
     * model. applyCardSelection is the hub: it writes the carrier pair into the model and
     * CarrierInfoHolder, then sets which rows show, their labels and the carrier defaults, and finally
     * calls the notice, button, date and layout refreshes. Spinner, checkbox and reset handlers change
     * detailModel and then call refreshAll, so the views are always rebuilt from the model.
     * Exchange-deadline notices carry "(day+N)" or "(month+N)" tokens, which are swapped for dates
     * computed from the activation calendar.
     */

    /**
     * Sizes dData1Str to the title width plus the card description width plus one pixel, for
     * example 200 + 80 + 1 = 281 px; the widths must already be measured, so call it after layout.
     * When arrowIcon2 is unrotated (rotation 0), title02 is hidden and the width becomes 0.
     */
    private void adjustTitleWidth(ViewGroup view) {
        int width = view.findViewById(R.id.mobile_detail_title).getWidth();
        int contentWidth = width + findViewById(R.id.mobile_detail_card_desc).getWidth();

        contentWidth += 1;
        if (arrowIcon2.getRotation() == 0) {
            findViewById(R.id.title02).setVisibility(View.GONE);
            contentWidth = 0;
        }

        ((ConstraintLayout.LayoutParams) findViewById(R.id.dData1Str).getLayoutParams()).width = contentWidth;
        ((TextView)findViewById(R.id.dData1Str)).requestLayout();
    }

    /**
     * The view argument is unused; the dialog is shown under its class name as the fragment tag.
     */
    private void showSelectionDialog(NumberInputDialog dialog, View v) {
        dialog.show(getSupportFragmentManager(), NumberInputDialog.class.getName());
    }

    /**
     * Applies a carrier choice: the carrier pair goes into detailModel and carrierInfoHolder, each main
     * carrier gets its default PlanKind, visibility and text are set for every carrier-dependent
     * row, and then the notice, buttons, date and layout are refreshed. resetForm calls it again
     * on a fresh model to restore the defaults.
     */
    private void applyCardSelection(Carrier willCarrier, Carrier willSubTelecom) {
        Carrier preCarrier = (Carrier) carrierInfoHolder.carrierIcon.getTag();
        carrier = willCarrier;
        subTelecom = willSubTelecom;

        // The model is updated before any view so that the labels read further down, such as
        // getPlanType, see the new choice.
        detailModel.setCarrier(willCarrier);
        detailModel.setPreviousCarrier(willSubTelecom);
        carrierInfoHolder.setCarriers(carrier, subTelecom);

        // SKT, KT and LG each map to their own PlanKind and show the card description and call
        // rows. Any other carrier gets PlanKind.NONE and those rows are hidden.
        if (carrier == Carrier.SKT) {
            detailModel.setPlanType(PlanKind.SK_PREMIUM_PASS);

            cardDescText.setVisibility(View.VISIBLE);
            callText.setVisibility(View.VISIBLE);
        } else if (carrier == Carrier.KT) {
            detailModel.setPlanType(PlanKind.KT_SIMPLE_COURSE);

            cardDescText.setVisibility(View.VISIBLE);
            callText.setVisibility(View.VISIBLE);
        } else if (carrier == Carrier.LG) {
            detailModel.setPlanType(PlanKind.LG_SIX_PLAN);

            cardDescText.setVisibility(View.VISIBLE);
            callText.setVisibility(View.VISIBLE);
        } else {
            detailModel.setPlanType(PlanKind.NONE);

            cardDescText.setVisibility(View.GONE);
            callText.setVisibility(View.GONE);
        }

        // Read back from the model after the branch above, so these labels always match the
        // PlanKind that was just set.
        callText.setText(detailModel.getPlanType().getActionLabel());
        cardDescText.setText(detailModel.getPlanType().getName());
        ((TextView)findViewById(R.id.mobile_detail_card_label)).setText(CardInfo.Companion.getCardName(willCarrier) + "\n카드");

        // The card label, count, bonus and fee rows appear only for main carriers, as decided by
        // Carrier.isMobileCarrier.
        if (Carrier.isMobileCarrier(willCarrier)) {
            findViewById(R.id.mobile_detail_card_label).setVisibility(View.VISIBLE);
            countLabelText.setVisibility(View.VISIBLE);
            bonusText.setVisibility(View.VISIBLE);
            feeRow.setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.mobile_detail_card_label).setVisibility(View.GONE);
            countLabelText.setVisibility(View.GONE);
            bonusText.setVisibility(View.GONE);
            feeRow.setVisibility(View.GONE);
        }

        // For these five carriers the headline rows are hidden and the model gets the fixed
        // fee-waived headline and price note. Every other carrier shows the headline and clears
        // both model fields.
        if (willCarrier == Carrier.SKT || willCarrier == Carrier.KT || willCarrier == Carrier.LG || willCarrier == Carrier.UMobi || willCarrier == Carrier.Skylife) {
            findViewById(R.id.mobile_detail_headline).setVisibility(View.GONE);
            findViewById(R.id.mobile_detail_head1).setVisibility(View.GONE);

            detailModel.setHeadline("가입비 면제");
            detailModel.setPriceNote("면제");
        } else {
            findViewById(R.id.mobile_detail_headline).setVisibility(View.VISIBLE);
            findViewById(R.id.mobile_detail_head1).setVisibility(View.VISIBLE);

            ((TextView) findViewById(R.id.mobile_detail_headline)).setText("");
            detailModel.setHeadline("");
            detailModel.setPriceNote("");
        }

        // LG gets 12 as the final price value with the flag on. Every other carrier gets 24 with
        // the flag off.
        if (carrier == Carrier.LG) {
            detailModel.setFinalPrice(12);
            detailModel.setFlagOn(true);
        } else {
            detailModel.setFinalPrice(24);
            detailModel.setFlagOn(false);
        }

        LinearLayout menuLayout = findViewById(R.id.menuLayout);
        // Weighted params (width 0, weight 3) are set only when the layout has none, so params
        // that already exist are never overwritten.
        if (menuLayout.getLayoutParams() == null) {
            menuLayout.setLayoutParams(new LinearLayout.LayoutParams(
                    0,
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    3.0f
            ));
        }

        ((TextView) contractLayout.findViewById(R.id.contractTitleValue)).setText("선택약정");

        TextView categoryTitle = findViewById(R.id.categoryTitle);
        categoryTitle.setVisibility(Carrier.isMobileCarrier(willCarrier) ? View.VISIBLE : View.GONE);

        // Each "/" in the category label is preceded by a line break and the max line count is
        // raised to 2. For example, "A/B" becomes "A\n/B" on two lines, while a label with no
        // slash stays on one line.
        String categoryName = Product.categoryLabel(willCarrier).replace("/", "\n/");
        boolean isTwoLine = categoryName.contains("/");

        categoryTitle.setMaxLines(isTwoLine ? 2 : 1);

        categoryTitle.setText(categoryName);

        int padding = getResources().getDimensionPixelSize(R.dimen.text_mobile_category_padding_x);
        // The dimension value is used directly as the text size in pixels.
        categoryTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, padding);

        if (Carrier.isMobileCarrier(willCarrier)) {
            benefitText2.setVisibility(View.VISIBLE);
            benefitDescText.setVisibility(View.VISIBLE);
            findViewById(R.id.mobile_detail_bali_btn).setVisibility(View.VISIBLE);
            contractDiscountText.setVisibility(View.VISIBLE);
            contractMonthsText.setVisibility(View.VISIBLE);
            findViewById(R.id.mobile_detail_monthly_summary_layout).setVisibility(View.VISIBLE);
        } else {
            // Among non-main carriers, only Hello with KT as the sub carrier still shows the
            // benefit rows and the bali button. Contract discount, months and the monthly summary
            // stay hidden.
            boolean isTemp = willCarrier == Carrier.Hello && willSubTelecom == Carrier.KT;
            benefitText2.setVisibility(isTemp ? View.VISIBLE : View.GONE);
            benefitDescText.setVisibility(isTemp ? View.VISIBLE : View.GONE);
            findViewById(R.id.mobile_detail_bali_btn).setVisibility(isTemp ? View.VISIBLE : View.GONE);
            contractDiscountText.setVisibility(View.GONE);
            contractMonthsText.setVisibility(View.GONE);
            findViewById(R.id.mobile_detail_monthly_summary_layout).setVisibility(View.GONE);
        }

        // True for every carrier except Skylife, so the deadline and installment rows are hidden
        // only for Skylife.
        boolean isSky = willCarrier != Carrier.Skylife;
        deadlineText.setVisibility(isSky ? View.VISIBLE : View.GONE);
        installmentText3.setVisibility(isSky ? View.VISIBLE : View.GONE);
        findViewById(R.id.deadlineValue).setVisibility(isSky ? View.VISIBLE : View.GONE);

        changeText.setVisibility(Carrier.isMobileCarrier(willCarrier) ? View.VISIBLE : View.GONE);

        // The discount title text depends on the carrier: SKT and KT get their own labels, and
        // every other main carrier gets the third.
        if (Carrier.isMobileCarrier(willCarrier)) {
            if (willCarrier == Carrier.SKT) {
                discountTitleText.setText("T모아쿠폰");
            } else if (willCarrier == Carrier.KT) {
                discountTitleText.setText("포인트할인");
            } else {
                discountTitleText.setText("포인트파크");
            }

            discountDescText.setVisibility(View.VISIBLE);
            discountTitleText.setVisibility(View.VISIBLE);
        } else {
            discountDescText.setVisibility(View.GONE);
            discountTitleText.setVisibility(View.GONE);
        }

        if (backIcon != null) {
            // Only SKT, KT and LG have a back image; assetId stays 0 for any other carrier, and
            // the icon is then hidden.
            int assetId = 0;
            if (willCarrier == Carrier.SKT) assetId = R.drawable.s_2001;
            else if (willCarrier == Carrier.KT) assetId = R.drawable.k_2001;
            else if (willCarrier == Carrier.LG) assetId = R.drawable.l_2001;

            if (assetId == 0) backIcon.setVisibility(View.GONE);
            else {
                backIcon.setVisibility(View.VISIBLE);
                backIcon.setImageResource(assetId);
            }
        }

        // These run after the model and views above are set, so the notice, sub buttons,
        // activation date check and bound layout all use the new carrier.
        loadNotice();
        updateSubButtons();
        syncTodayDate();
        bindLayout(detailModel, contentLayout);

        cardLogoLeft.setVisibility(willCarrier == Carrier.SKT ? View.VISIBLE : View.GONE);
        thumbnailView.setVisibility(willCarrier == Carrier.SKT ? View.VISIBLE : View.GONE);

        final ConstraintLayout finalContentLayout = findViewById(R.id.contentLayout);
        // Posted so that resizeThumbnail runs after the next layout pass, when the content layout
        // has measured sizes.
        finalContentLayout.post(() -> resizeThumbnail(finalContentLayout));

        TextView deferralText = findViewById(R.id.deferralManual);
        deferralText.setText(DeferralPolicy.Companion.getLabel(willCarrier));
    }

    /**
     * Package-level static bridge that returns isPlanDataMissing() for the given activity.
     */
    static boolean canProceedWithPayment(MobileDetailActivity activity) {
        return activity.isPlanDataMissing();
    }

    /** The contract-date notices of the dialog: the notices with their date placeholders filled in. */
    private ArrayList formatContractDates(int year, int month, int day, ArrayList noticeList) {
        return replaceDatePlaceholders(year, month, day, noticeList);
    }

    // Replaces the "(day+N)" / "(month+N)" placeholder in exchange-date notices with the computed date
    private ArrayList replaceDatePlaceholders(int year, int month, int day, ArrayList noticeList) {
        DateFormat formatter = new SimpleDateFormat("yyyy년 MM월 dd일", Locale.KOREA);
        Calendar calendar = Calendar.getInstance();

        ArrayList updated = new ArrayList();
        if (noticeList == null || noticeList.isEmpty()) return updated;

        for (Object noticeObj : noticeList) {

            // The null is kept so that positions still line up with the input list.
            if (noticeObj == null) {
                updated.add(null);
                continue;
            }

            String text = (String) noticeObj;

            if (!(text.contains("고객님의 교환가능일은") && text.contains("까지입니다.")) || !(text.contains("day+") || text.contains("month+"))) {
                updated.add(text);
                continue;
            }

            int start = text.indexOf('(');
            int end = text.indexOf(')');

            // An entry with no well-formed parentheses pair is passed through unchanged.
            if (start < 0 || end <= start) {
                updated.add(text);
                continue;
            }

            String tag = text.substring(start, end + 1);
            String replacement;

            try {
                if (text.contains("day")) {
                    // The month argument is zero-based, as Calendar requires. Adding days can roll
                    // over into the next month or year; for example, day 30 plus 3 lands early in
                    // the following month.
                    calendar.set(year, month, day);
                    int addDay = StringUtils.toInt(tag);
                    calendar.add(Calendar.DAY_OF_MONTH, addDay);
                    replacement = formatter.format(calendar.getTime());
                } else if (text.contains("month")) {
                    // The day is pinned to 1 before adding months, so the result is always the
                    // first of the target month and never clamps from a day like the 31st.
                    calendar.set(year, month, 1);
                    int addMonth = StringUtils.toInt(tag);
                    calendar.add(Calendar.MONTH, addMonth);
                    replacement = formatter.format(calendar.getTime());
                } else {
                    replacement = formatter.format(calendar.getTime());
                }

                text = text.replace(tag, replacement);

            } catch (Exception ignored) {
            }

            updated.add(text);
        }

        return updated;
    }

    /**
     * Clears the support, benefit and condition texts on the model and then redraws. The view
     * argument is unused.
     */
    private void clearSearchFields(View v) {
        detailModel.setSupportText("");
        detailModel.setBenefitNote("");
        detailModel.setConditionText("");

        updateViews();
    }

    /**
     * A main selection first clears the benefit type. The amount then goes to only one bucket,
     * checked in the order point, other, cash, so when several flags are set the first one wins.
     */
    private void onDiscountOptionChanged(boolean isMainSelected, boolean isSubSelected, int discountValue, boolean isAdditional, boolean isExtra, View v) {
        if (isMainSelected) {
            detailModel.setBenefitType(BenefitType.NONE);
        }

        if (isSubSelected) {
            detailModel.setPointDiscount(discountValue);
        } else if (isAdditional) {
            detailModel.setOtherDiscount(discountValue);
        } else if (isExtra) {
            detailModel.setCashDiscount(discountValue);
        }

        refreshAll();
    }

    /**
     * Fee resets are decided by the two eligibility checks on the chosen plan. The toast names the
     * cards whose fees were reset; when both apply, they are joined as "슈퍼할부카드, 청구할인카드". When
     * neither applies, nothing is reset and no toast is shown.
     */
    private void showPlanResetNotice(final PlanDetail mobilePlan) {
        boolean isPremiumPass = isDiscountEligible(mobilePlan);
        boolean isPlanPass = isDiscountEligibleAlt(mobilePlan);
        String type = "";

        if (isPlanPass) {
            type = "슈퍼할부카드";
            detailModel.resetMainFee();
        }

        if (isPremiumPass) {
            detailModel.resetSubFee();
            type += (type.isEmpty() ? "" : ", ") + "청구할인카드";
        }

        if (isPlanPass || isPremiumPass) {
            ToastUtil.showAt(
                    context,
                    "선택하신 요금제는 프로모션 조건을 충족하지 않아\n" +
                            type +
                            "가 초기화됩니다.",
                    17,
                    1
            );
        }
    }

    /**
     * Fills the minute, count and data labels from the model. An empty or "0" value shows a
     * literal zero with its unit; otherwise the value is computed for the activation calendar.
     */
    private void refreshUsageSummary() {
        searchInput.clearFocus();

        if (StringUtils.isEmpty(detailModel.getMinuteText()) || detailModel.getMinuteText().equals("0")) {
            labelText2.setText("0 분");
        } else {
            labelText2.setText(detailModel.getMinuteTextAt(createCalendar()));
        }

        if (StringUtils.isEmpty(detailModel.getCountText()) || detailModel.getCountText().equals("0")) {
            badgeText.setText("0 건");
        } else {
            badgeText.setText(detailModel.getCountTextAt(createCalendar()));
        }

        if (StringUtils.isEmpty(detailModel.getDataAmountText()) || detailModel.getDataAmountText().equals("0")) {
            actionView.setText("0 MB");
        } else {
            actionView.setText(detailModel.getDataAmountTextAt(createCalendar()));
        }

        int total = detailModel.calcPriceByCalendar(true, true, createCalendar());
        // Negative totals are shown as 0, and other totals are rounded down to a multiple of 10;
        // for example, 12345 becomes 12340 and -50 becomes 0.
        int actual = total < 0 ? 0 : (int) (Math.floor(total / 10f) * 10);

        dataUsageText.setText(formatWon(actual, false));
    }

    /**
     * Static bridge that lets other classes pass a chosen item to bindPlanData.
     */
    static void forwardSelection(MobileDetailActivity activity, MobileItem selectedItem) {
        activity.bindPlanData(selectedItem);
    }

    /**
     * Finds the first RelativeLayout row whose displayed value (child 1) holds the
     * exchange-deadline notice. It rebuilds that text from the row's tag, which keeps the original
     * template with its "(day+N)" or "(month+N)" token, and renders the result as HTML. Only that
     * one row is updated.
     */
    private void updateDateLabel(int targetYear, int targetMonth, int targetDate) {
        DateFormat format = new SimpleDateFormat("yyyy년 MM월 dd일", Locale.KOREA);
        Calendar cal = Calendar.getInstance();

        for (int i = 0; i < extraLayout.getChildCount(); i++) {
            View child = extraLayout.getChildAt(i);
            if (!(child instanceof RelativeLayout)) continue;

            RelativeLayout row = (RelativeLayout) child;
            String rawTag = row.getTag().toString();
            TextView txtValue = (TextView)row.getChildAt(1);

            String currentText = txtValue.getText().toString();

            if (!currentText.contains("고객님의 교환가능일은") || !currentText.contains("까지입니다.")) continue;
            // Read from the tag and not from the displayed text, because the displayed text has
            // already had its token replaced by a date.
            String tag = rawTag.substring(rawTag.indexOf("("), rawTag.indexOf(")") + 1);
            String replacement;

            if (row.getTag().toString().contains("day")) {
                cal.set(targetYear, targetMonth, targetDate);
                cal.add(Calendar.DAY_OF_MONTH, StringUtils.toInt(tag));
                replacement = format.format(cal.getTime());
            } else if (row.getTag().toString().contains("month")) {
                // Pinned to the first of the month before adding, as in replaceDatePlaceholders.
                cal.set(targetYear, targetMonth, 1);
                cal.add(Calendar.MONTH, StringUtils.toInt(tag));
                replacement = format.format(cal.getTime());
            } else {
                replacement = format.format(cal.getTime());
            }

            txtValue.setText(StringUtils.fromHtml(rawTag.replace(tag, replacement)));

            break;
        }
    }

    /**
     * Does the same sizing as adjustTitleWidth: title width plus card description width plus one,
     * or 0 with title02 hidden when arrowIcon2 has rotation 0.
     */
    private void adjustTitleWidthForRotation(ViewGroup view) {
        int totalWidth = view.findViewById(R.id.mobile_detail_title).getWidth();
        int adjustedWidth = totalWidth + findViewById(R.id.mobile_detail_card_desc).getWidth();

        adjustedWidth += 1;

        if (arrowIcon2.getRotation() == 0) {
            findViewById(R.id.title02).setVisibility(View.GONE);
            adjustedWidth = 0;
        }

        ((ConstraintLayout.LayoutParams) findViewById(R.id.dData1Str).getLayoutParams()).width = adjustedWidth;
        ((TextView)findViewById(R.id.dData1Str)).requestLayout();
    }

    /**
     * The first checked flag picks the benefit type in the order point, other, cash. The main fee
     * is reset whenever its capped value is 0, whatever type was picked.
     */
    private void onPaymentMethodChanged(boolean isMinuteChecked, boolean isCountChecked, boolean isDataChecked, View v) {
        if (isMinuteChecked) {
            detailModel.setBenefitType(BenefitType.POINT);
        } else if (isCountChecked) {
            detailModel.setBenefitType(BenefitType.OTHER);
        } else if (isDataChecked) {
            detailModel.setBenefitType(BenefitType.CASH);
        }

        if (detailModel.getMainFeeCapped() == 0) {
            detailModel.resetMainFee();
        }

        refreshAll();
    }

    /**
     * removeDeviceCap clears the contract codes on both plans and switches to gongsi. The model is
     * then replaced and re-seeded with the current carrier pair through applyCardSelection.
     * reloadDetail asks the view model to refetch using the stored phone number. clearSpecView
     * empties the spec list's selection and filters.
     */
    private void resetForm(boolean removeDeviceCap, boolean clearSpecView, boolean reloadDetail) {
        if (removeDeviceCap) {
            if (detailModel.getContract() != null) {
                detailModel.getContract().setCode("");
            }

            if (alternateProduct != null && alternateProduct.getContract() != null) {
                alternateProduct.getContract().setCode("");
            }

            switchToGongsi();
        }

        // The carrier and subTelecom fields survive the reset, so the fresh model gets the same
        // carrier defaults as before.
        detailModel = new PhonePlan();
        applyCardSelection(carrier, subTelecom);

        setSelectedPlan(null);

        changeStatusText.setTag(null);

        // Dropping the print fragment reference means a later print flow has to build a new one.
        bottomBar = null;

        if (reloadDetail) {
            String myNumber = PrefUtil.getPhoneNumber(getApplicationContext());

            viewModel.reloadMobileDetail(myNumber, carrier, subTelecom);
        }

        refreshAll();
        if (clearSpecView) {
            specView.clearSelection();
            specView.clearFilters();
            specView.refreshList();
            updateEmptyState(this.sangdamMode);
        }

        showOptionDialog(false);

        hideStatusMessage();
    }

    /**
     * Runs only when there is saved state. The seller name for carrierInfoHolder comes from preferences
     * under "mName", while the seller phone and the customer fields come from the bundle.
     */
    private void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            carrierInfoHolder.setSellerInfo(
                    PrefUtil.getString(context, "mName"),
                    savedInstanceState.getString("bSellerPhone")
            );

            sellerNameText.setText(savedInstanceState.getString("bSellerName"));
            customerPhoneInput.setText(savedInstanceState.getString("bCustomerPhone"));
            inputField.setText(savedInstanceState.getString("bCustomer"));

            // Starts as today's date, and stays today if reading the saved "bDate" from the cable
            // controller's extras throws.
            Calendar cal = Calendar.getInstance();
            try {
                Bundle bundle = cableController.getExtras();
                cal = StringUtils.getSerializable(bundle.getBundle("bSeller"), "bDate", Calendar.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            calendarHelper.displayDate(cal);

            String signPath = savedInstanceState.getString("bSignPath");

            if (signPath != null) {
                // The trimmed path is stored as the tag and the old bitmap is cleared before
                // Picasso loads the file, so a stale signature is not shown while it loads.
                signImage.setTag(signPath.trim());
                signImage.setImageBitmap(null);

                Picasso.get().load(new File(signPath)).into(signImage);
            }
        }
    }

    /** The plan the selection steps write to: the current presenter. */
    static PhonePlan getSelectedPlan(MobileDetailActivity activity) {
        return activity.getSubPlan();
    }

    /**
     * Does nothing without a calendarHelper. Only year, month and day are compared, so a different
     * time of day on the same date is left alone.
     */
    private void syncTodayDate() {
        if (calendarHelper == null) return;

        Calendar fieldDate = calendarHelper.getSelectedDate();
        Calendar now = Calendar.getInstance();

        boolean isSame = fieldDate.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && fieldDate.get(Calendar.MONTH) == now.get(Calendar.MONTH)
                && fieldDate.get(Calendar.DAY_OF_MONTH) == now.get(Calendar.DAY_OF_MONTH);

        if (!isSame) {
            ZoneId zone = ZoneId.of("Asia/Seoul");

            LocalDateTime wcDate = LocalDateTime.now(zone);
            int year = wcDate.getYear();
            // LocalDateTime months run from 1 to 12, and Calendar months are zero-based, so one is
            // subtracted before passing the month to the view model.
            int month = wcDate.getMonthValue() - 1;
            int day = wcDate.getDayOfMonth();

            viewModel.setOverrideDate(year, month, day);
            // The field shows the device's current date, while the view model gets the date in
            // Asia/Seoul.
            calendarHelper.displayDate(Calendar.getInstance());

            final Handler handler = new Handler(Looper.getMainLooper());
            // The toast is posted 150 ms later on the main looper, after the date has been
            // redrawn.
            handler.postDelayed(() -> showTodaySyncedToast(), 150);
        }
    }

    private static void showTodaySyncedToast() {
        String msg = "개통일이 오늘날짜로 초기화 되었습니다.";
        ToastUtil.show(context, msg);
    }

    /**
     * Position 0 clears the discount, position 1 applies the checked benefit type, and position 2
     * opens the number dialog for a custom amount.
     */
    private void onSpinnerItemSelected(boolean isAction, boolean isMinuteChecked, boolean isCountChecked, boolean isDataChecked, NumberInputDialog dialog, AdapterView<?> parent, View view, int position, long id) {
        if (position == 0) {
            if (isAction) {
                detailModel.setBenefitType(BenefitType.NONE);
                // When no period is set, a rental that has discount periods uses its default
                // period; otherwise the period falls back to 24, and any rental discount info is
                // cleared.
                if (detailModel.getPeriodValue() == 0) {
                    if (detailModel.isRental() == true && detailModel.getDiscountInfo() != null && detailModel.getDiscountInfo().getPeriods() != null && detailModel.getDiscountInfo().getPeriods().length > 0) {
                        detailModel.setContractPeriod(detailModel.getDiscountInfo().getDefaultPeriod());
                    } else {
                        detailModel.setContractPeriod(24);
                        if (detailModel.isRental() == true && detailModel.getDiscountInfo() != null) {
                            detailModel.clearDiscountInfo();
                        }
                    }
                }
            }

            // Unlike the position 1 branch, the final else zeroes the cash discount even when the
            // data flag is false.
            if (isMinuteChecked) {
                detailModel.setPointDiscount(0);
            } else if (isCountChecked) {
                detailModel.setOtherDiscount(0);
            } else {
                detailModel.setCashDiscount(0);
            }

            refreshAll();

            showDiscountNotice();
        } else if (position == 1) {
            if (isMinuteChecked) {
                detailModel.setBenefitType(BenefitType.POINT);
            } else if (isCountChecked) {
                detailModel.setBenefitType(BenefitType.OTHER);
            } else if (isDataChecked) {
                detailModel.setBenefitType(BenefitType.CASH);
            }

            int discountType = detailModel.createFeeCalculator().calcDiscount(true);

            // A zero discount resets the contract period to 0, except for the
            // immediate-compensation rental type, which keeps its period.
            if (discountType == 0 && detailModel.getDiscountType() != RentalType.TYPE_IMMEDIATE_COMPENSATION) {
                detailModel.setContractPeriod(0);
            }

            checkCardRemoved();

            refreshAll();

            showDiscountNotice();

            // The special dialog appears only for the minute-checked option, only when plan data
            // is present, and only when checkCanProceed allows it.
            if (!isPlanDataMissing() && isMinuteChecked == true && checkCanProceed()) {
                showSpecialDialog();
            }
        } else if (position == 2) {
            dialog.show(getSupportFragmentManager(), NumberInputDialog.class.getName());
        }
    }

    private void hideStatusMessage() {
        if (!sangdamMode) {
            noticeLabel.setText("");
        }

        noticeLabel.setVisibility(View.GONE);
    }

    /**
     * Zero is returned as "0원" before any formatting. With withSign, positive values get a leading
     * "-", and other values are formatted without an added sign.
     */
    private String formatWon(int value, boolean withSign) {
        if (value == 0) return "0원";
        String formatted = StringUtils.formatNumber(String.valueOf(value));

        if (withSign) {
            return value > 0 ? "-" + formatted + "원" : formatted + "원";
        }

        return formatted + "원";
    }

    /**
     * Static bridge that lets other classes pass a plan selection into showPlanResetNotice.
     */
    static void onSelectionResult(MobileDetailActivity activity, PlanDetail selection) {
        activity.showPlanResetNotice(selection);
    }

    /**
     * Runs only when extraLayout has more than four children, and sets the visibility of rows 0 to
     * 5 by index. Row 0 is always hidden. Rows 1 and 2 are hidden for an unpurchased plan unless
     * its purchase type contains "자급제". Row 3 is hidden for an unpurchased plan. Row 4 is hidden
     * for excluded series. Row 5 is shown unless the plan is unpurchased, and it is always shown
     * for MMobile, UMobi and Hello.
     */
    private void updatePlanRows() {
        if (extraLayout.getChildCount() > 4) {
            final boolean excluded = StorageDevice.isExcludedModel(detailModel.getContractSeries());
            boolean isSubsidy = detailModel.isUnpurchased();
            boolean isSubsidyPurchased = false;

            if (isSubsidy == true && detailModel.getSaleType() != null && detailModel.getSaleType().contains("자급제")) {
                isSubsidyPurchased = true;
            }

            try {
                extraLayout.getChildAt(0).setVisibility(View.GONE);
                extraLayout.getChildAt(1).setVisibility((isSubsidy && isSubsidyPurchased == false) ? View.GONE : View.VISIBLE);
                extraLayout.getChildAt(2).setVisibility((isSubsidy == true && isSubsidyPurchased == false) ? View.GONE : View.VISIBLE);
                extraLayout.getChildAt(3).setVisibility(isSubsidy ? View.GONE : View.VISIBLE);
                extraLayout.getChildAt(4).setVisibility(excluded ? View.GONE : View.VISIBLE);
                extraLayout.getChildAt(5).setVisibility(!isSubsidy || (this.carrier == Carrier.MMobile || this.carrier == Carrier.UMobi || this.carrier == Carrier.Hello) ? View.VISIBLE : View.GONE);
            } catch (Exception ignored) {
            }

            // The exchange-deadline row is recomputed from the activation calendar each time the
            // rows are updated.
            Calendar calendar = createCalendar();

            updateDateLabel(
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DATE)
            );
        }
    }

    /*
     * Drives a phone detail consultation screen around one PhonePlan, detailModel, which holds the
     * whole price state. When a carrier, product, rental option or model changes, the code changes
     * that plan, recalculates it, and redraws labels through refreshSummary and refreshPriceViews.
     * Steps that can cancel earlier choices first save the discount amounts, then call recalculate,
     * then report each amount that fell from positive to zero through showReleaseToast. Rental checks
     * and insurance lookups go through server requests whose callbacks finish the update, so follow-up
     * work is passed in as a Runnable.
     */

	/**
	 * Shows the close button only for a successful, non-empty coupon list. Cards are shown again
	 * when the list was not shown before or showToast forces it. Failures toast the server message
	 * only when showToast is set.
	 */
	private void showCouponResult(boolean showToast, ResultWrapper result) {
		if (result.isSuccess()) {
			List couponList = result.getData();
			if (couponList != null && couponList.size() != 0) {
				// With showToast false, a list already recorded in CouponHistory keeps the button
				// but shows no cards.
				if (!CouponHistory.Companion.isAlreadyShown(result.getData()) || showToast) {
					showCouponCards(couponList);
				}

				this.closeButton.setVisibility(View.VISIBLE);
			} else {
				this.closeButton.setVisibility(View.GONE);
			}
		} else {
			if (showToast) {
				ToastUtil.show(this.getActivity().getApplicationContext(), result.getMessage());
			}

			this.closeButton.setVisibility(View.GONE);
		}

	}

	/**
	 * Maps the tapped spinner entry to a SubscriptionType by its text, so items must hold names
	 * that fromName accepts.
	 */
	private void onCarrierSelected(ArrayList items, AdapterView parent, View view, int position, long id) {
		this.detailModel.setSubscriptionType(SubscriptionType.fromName((String) items.get(position)));
		this.refreshSummary();
	}

	// Lists the discounts that were cleared and reports them in one toast.
	private void showReleaseToast(boolean remaining, boolean contract, boolean subscript, boolean boam, boolean cardDiscount, boolean optionFee, boolean insurance, boolean chungjeon, boolean sangdam, boolean season_sub, boolean season_insurance, boolean date_check) {
		if (remaining) {
			this.updateButtons(false);
		}

		StringBuilder builder = new StringBuilder();
		// Two input flags share one label slot, so they count as a single item.
		boolean skt = optionFee || insurance;
		Carrier carrier = this.carrier;
		// The point-discount label depends on the carrier; any carrier other than SKT or KT gets
		// the third label.
		String pointLabel = carrier == Carrier.SKT ? "T모아쿠폰 할인액"
				: carrier == Carrier.KT ? "포인트할인 금액"
				: "포인트파크 할인액";

		boolean[] flags = new boolean[]{contract, subscript, boam, cardDiscount, skt, chungjeon, sangdam, season_sub, season_insurance, date_check};
		String[] names = new String[]{"약정플랜", PriceFormatter.getSupportLabel(carrier, this.subTelecom), "기타지원", "중고폰할인 금액", pointLabel, CardInfo.Companion.getCardLabel(this.carrier) + " 카드 납부액", "선납금", "수동입력된 프로모션", "할부개월", RentalProduct.getLabel(this.carrier) + " 상품"};
		int count = 0;

		for (int i3 = 0; i3 < flags.length; ++i3) {
			if (flags[i3]) {
				++count;
				if (builder.length() > 0) {
					builder.append(", ");
				}

				builder.append(names[i3]);
			}
		}

		// Nothing cleared means no toast at all. remaining may still have disabled the buttons
		// above.
		if (builder.length() != 0) {
			StringBuilder message = builder.append("이 해제되었습니다.");
			// Long toast when more than two items were cleared
			ToastUtil.showWithGravity(context, message.toString(), 17, count <= 2 ? 0 : 1);
		}
	}

	/**
	 * Gives both cost blocks LinearLayout params, creating full-width, wrap-height ones when none
	 * are set. The bottom block shows a copy of the plan with default discount info while plan
	 * data is missing, otherwise the current presenter's plan.
	 */
	private void updateLayouts() {
		ConstraintLayout[] layouts = new ConstraintLayout[]{this.contentLayout, this.bottomLayout};

		PhonePlan plan;
		for (int i = 0; i < layouts.length; ++i) {
			ConstraintLayout layout = layouts[i];
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layout.getLayoutParams();
			if (params == null) {
				params = new LinearLayout.LayoutParams(-1, -2);
			}

			layout.setLayoutParams(params);
			this.bindCostLabels(this.detailModel, this.contentLayout);
			if (this.isPlanDataMissing()) {
				plan = new PhonePlan(this.detailModel);
				plan.setDiscountInfo(null); // a plan without data has no discount table
			} else {
				plan = this.getSubPlan();
			}

			this.bindCostLabels(plan, this.bottomLayout);
		}

	}

	/**
	 * Static bridge so code outside this instance can reach the private resetForm.
	 */
	static void refreshWithFlags(MobileDetailActivity activity, boolean a, boolean b, boolean c) {
		activity.resetForm(a, b, c);
	}

	/**
	 * Builds the controller once and reuses it; every call triggers a new request. Denial never
	 * finishes the screen or shows a rationale.
	 */
	private void requestRecordPermission() {
		if (this.recordController == null) {
			this.recordController = new RecordController(this);
			this.recordController.setCancelable(false);
			this.recordController.setTarget(this.recordTarget);
			this.recordController.setListener(new RecordController.Listener() {
				@Override
				public void onGranted() {
				}

				@Override
				public void onRequestResult(String[] permissions, int[] results) {
					MobileDetailActivity.this.recordController.handleResult(permissions, results);
				}

				@Override
				public void onDenied() {
					// Looks up the fragment by tag first so repeated denials do not stack several
					// recording dialogs.
					if (MobileDetailActivity.this.getSupportFragmentManager().findFragmentByTag(RecordingFragment.class.getName()) == null) {
						RecordingFragment.Companion.newInstance().show(MobileDetailActivity.this.getSupportFragmentManager(), RecordingFragment.class.getName());
					}

				}
			});
			this.recordController.setShowRationale(false);
			this.recordController.setFinishOnDeny(false);
			this.recordController.setPermission(PermissionType.RECORD_AUDIO);
		}

		this.recordController.request();
	}

	private void syncScrollOffset() {
		this.adjustTopMargin(this.findViewById(2131296937).getTop());
	}

	/**
	 * Replaces the plan kind. For LG it also recalculates and reports which of the seven saved
	 * amounts fell from positive to zero. Example: prepayment 50000 before and 0 after recalculate
	 * sets prepaymentCleared.
	 */
	private void onProductLoaded(PlanKind plan) {
		this.detailModel.clearPlanKind();
		this.detailModel.setPlanKind(plan);
		if (this.carrier == Carrier.LG) {
			int prepayment = this.detailModel.getCashDiscount();
			int pointDiscount = this.detailModel.getOptionAmount();
			int extraPointDiscount = this.detailModel.getAddonAmount();
			int cardPayment = this.detailModel.getMainFeeCapped();
			int addSupport = this.detailModel.getPointDiscount();
			int otherSupport = this.detailModel.getOtherDiscount();
			int usedPhoneDiscount = this.detailModel.getSharedDiscount();
			this.detailModel.recalculate();
			boolean prepaymentCleared = prepayment > 0 && this.detailModel.getCashDiscount() == 0;
			boolean pointCleared = pointDiscount > 0 && this.detailModel.getOptionAmount() == 0;
			boolean extraPointCleared = extraPointDiscount > 0 && this.detailModel.getAddonAmount() == 0;
			boolean cardCleared = cardPayment > 0 && this.detailModel.getMainFeeCapped() == 0;
			boolean addSupportCleared = addSupport > 0 && this.detailModel.getPointDiscount() == 0;
			boolean otherSupportCleared = otherSupport > 0 && this.detailModel.getOtherDiscount() == 0;
			boolean usedPhoneCleared = usedPhoneDiscount > 0 && this.detailModel.getSharedDiscount() == 0;
			// The leading true also disables the buttons through updateButtons(false).
			this.showReleaseToast(true, false, addSupportCleared, otherSupportCleared, usedPhoneCleared, pointCleared, extraPointCleared, cardCleared, prepaymentCleared, false, false, false);
		}

		this.refreshSummary();
		this.refreshPriceViews();
	}

	/**
	 * Clears service plans, then shows the category row only for KT or LG. Rows are rebuilt only
	 * when the plan count differs from the current child count, so repeat calls for one carrier
	 * keep existing rows.
	 */
	private void updateSubButtons() {
		this.detailModel.initExtras();
		if (this.carrier != Carrier.KT && this.carrier != Carrier.LG) {
			this.categoryText.setVisibility(View.GONE);
			this.bottomLayout2.setVisibility(View.GONE);
		} else {
			if (this.carrier == Carrier.KT) {
				this.categoryText.setText(ServicePlan.KYOWON85V3.getTitle(true) + "/" + ServicePlan.BORAM120.getTitle(true));
			} else {
				this.categoryText.setText(ServicePlan.DAEMYEONG.getTitle(true));
			}

			this.categoryText.setVisibility(View.VISIBLE);
			this.bottomLayout2.setVisibility(View.VISIBLE);

			// KT asks valuesFor with 1, LG with 0.
			ServicePlan[] plans = ServicePlan.valuesFor(this.carrier != Carrier.KT ? 0 : 1);
			if (plans != null && plans.length != this.extraContainer.getChildCount()) {
				this.extraContainer.removeAllViews();

				for (int i = 0; i < plans.length; ++i) {
					View view = View.inflate(context, 2131493134, null);
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, this.getResources().getDimensionPixelSize(2131165284));
					params.topMargin = this.getResources().getDimensionPixelSize(2131165377);
					view.setLayoutParams(params);
					this.extraContainer.addView(view);
				}
			}
		}

		// Runs on every path, so the rows stay hidden until something else shows them.
		this.extraContainer.setVisibility(View.GONE);
	}

	// Resets insurance, care plus and card selections that no longer fit the chosen model.
	private void validateProducts(String modelCode) {
		// The model code is stored and the sub-plan detail requested before the checks below read
		// manufacturer, model and price fields.
		this.detailModel.setModelCode(modelCode);
		this.syncTodayDate();
		MobileDetailActivity activity = this;
		this.showSubPlanDetail(modelCode, this.flagged, this.sangdamMode, (info) -> {
            activity.applyDiscountInfo(info);
        });
		RatePlan insurance = this.detailModel.getPlanDetail();
		boolean cardReset = false;
		if (insurance != null && !StringUtils.isEmpty(this.detailModel.getPlanDetailLabel())) {
			// Resets this one insurance index when the sale type fails the StorageDevice check.
			if (!StorageDevice.isSupported(this.detailModel.getSaleType()) && this.detailModel.getPlanDetailId().equals("260")) {
				ToastUtil.show(context, "보험 상품이 초기화되었습니다.");
				this.detailModel.setPlanDetail(new RatePlan());
			}

			boolean osMismatch;
			// An insurance must have OsType.IOS exactly when the manufacturer string contains the
			// given maker name; either mismatch resets it.
			if ((this.detailModel.getContractSeries().contains("애플") && this.detailModel.getPlanDetail().getOsType() != OsType.IOS) || !this.detailModel.getContractSeries().contains("애플") && this.detailModel.getPlanDetail().getOsType() == OsType.IOS) {
				ToastUtil.show(context, "보험 상품이 초기화되었습니다.");
				this.detailModel.setPlanDetail(new RatePlan());
				osMismatch = true;
			} else {
				osMismatch = false;
			}

			if (this.detailModel.getPlanDetailLabel().contains("갤럭시 케어 Lite") && !this.detailModel.getContractModel().contains("S22")) {
				ToastUtil.show(this.getActivity(), "보험 상품이 초기화되었습니다.");
				this.detailModel.setPlanDetail(new RatePlan());
			}

			// Skipped after an OS reset so the reset insurance is not checked again here.
			if (!osMismatch && StringUtils.isNotApplicable(this.detailModel.getPlanDetail(), this.detailModel.getContractFee(), this.detailModel.getPlanFee(true), this.detailModel.getContractSeries())) {
				ToastUtil.show(this.getActivity(), "보험 상품이 초기화되었습니다.");
				this.detailModel.setPlanDetail(new RatePlan());
			}
		}

		if (this.detailModel.getDevice() != null && !StringUtils.isEmpty(this.detailModel.getDeviceName())) {
			// Care plus is kept only when the manufacturer matches or the sale type contains the
			// given sale-type text.
			if (!this.detailModel.getManufacturer().contains("삼성") && !this.detailModel.getSaleType().contains("자급제")) {
				ToastUtil.show(this.getActivity(), "삼성케어플러스 상품이 초기화되었습니다.");
				this.detailModel.setDevice(new InsuranceParcelable());
			}

			if (StringUtils.isNotApplicable(this.detailModel.getDevice(), this.detailModel.getContractFee(), this.detailModel.getPlanFee(true), this.detailModel.getContractSeries())) {
				ToastUtil.show(this.getActivity(), "삼성케어플러스 상품이 초기화되었습니다.");
				this.detailModel.setDevice(new InsuranceParcelable());
			}
		}

		if (!StringUtils.isEmpty(this.detailModel.getMainFeeName()) && this.isCardChanged(this.detailModel.getMainFee())) {
			this.detailModel.resetMainFee();
			cardReset = true;
		}

		if (!StringUtils.isEmpty(this.detailModel.getSubFeeName()) && this.isCardChanged(this.detailModel.getSubFee())) {
			this.detailModel.resetSubFee();
			cardReset = true;
		}

		if (this.detailModel.getFeeList() != null) {
			// Walks backwards so removing index i does not shift entries still to be checked.
			for (int i = this.detailModel.getFeeList().size() - 1; i >= 0; --i) {
				if (!StringUtils.isEmpty(this.detailModel.getFeeList().get(i).getCode()) && this.isCardChanged(this.detailModel.getFeeList().get(i))) {
					this.detailModel.getFeeList().remove(i);
					cardReset = true;
				}
			}
		}

		// One toast covers any number of card resets.
		if (cardReset) {
			ToastUtil.show(context, "카드 정보가 변경되어 초기화됩니다.");
		}

	}

	/**
	 * Static bridge used by the anonymous request callback to reach the private showReleaseToast.
	 */
	static void showReleaseToastFor(MobileDetailActivity activity, boolean remaining, boolean contract, boolean subscript, boolean boam, boolean cardDiscount, boolean optionFee, boolean insurance, boolean chungjeon, boolean sangdam, boolean season_sub, boolean season_insurance, boolean date_check) {
		activity.showReleaseToast(remaining, contract, subscript, boam, cardDiscount, optionFee, insurance, chungjeon, sangdam, season_sub, season_insurance, date_check);
	}

	/**
	 * Rental plans with a psIdx are checked on the server first; otherwise the toast and r run at
	 * once. In both paths r runs only after the toast, so callers can chain work that needs the
	 * final plan.
	 */
	private void checkValvoriaAndRelease(String rdIdx, String psIdx, boolean subscript, boolean boam,
									  boolean cardDiscount, boolean optionFee, boolean insurance, boolean chungjeon, boolean sangdam,
									  boolean season_sub, boolean season_insurance, boolean dateCheck, Runnable r) {
		if (this.detailModel.isRental() && !StringUtils.isEmpty(psIdx)) {
			ProductResponse requester = new ProductResponse(context, ProductResponse.ProductRequestType.CHECK_VALVORIA, this.carrier, this.subTelecom) {
				@Override
                public void onResponse(int state, ApiResponse2 response) {
                    // Only "Y" keeps the rental product. Anything else clears it, sets 24
                    // installment months and may drop insurance.
                    boolean match = response.getResult().equals("Y");
                    if (!match) {
                        MobileDetailActivity.getDetailModel(MobileDetailActivity.this).clearDiscountInfo();
                        MobileDetailActivity.getDetailModel(MobileDetailActivity.this).setInstallmentMonths(24);
                        if (MobileDetailActivity.getDetailModel(MobileDetailActivity.this).hasPlanDetailFlag() && !MobileDetailActivity.getDetailModel(MobileDetailActivity.this).isRental()) {
                            ToastUtil.show(MobileDetailActivity.getActivityContext(), "보험 상품이 초기화되었습니다.");
                            MobileDetailActivity.getDetailModel(MobileDetailActivity.this).setPlanDetail(new RatePlan());
                        }
                    }

                    // !match fills the last flag slot, so the rental product label is listed only
                    // when the server rejected it.
                    MobileDetailActivity.showReleaseToastFor(MobileDetailActivity.this, true, subscript, boam, cardDiscount, optionFee, insurance, chungjeon, sangdam, season_sub, season_insurance, dateCheck, !match);
                    Runnable runnable = r;
                    if (runnable != null) {
                        runnable.run();
                    }
                }
			};
			requester.addParam("rd_idx", rdIdx);
			requester.addParam("ps_idx", psIdx);
			requester.request(true, false);
		} else {
			this.showReleaseToast(true, subscript, boam, cardDiscount, optionFee, insurance, chungjeon, sangdam,
                    season_sub, season_insurance, dateCheck, false);
			if (r != null) {
				r.run();
			}
		}
	}

	/**
	 * ntype and rentalType are not read; only the current presenter's pps index and comb type
	 * change.
	 */
	private void setPaymentInfo(String pps_idx, int comb, boolean ntype, boolean rentalType) {
		this.getSubPlan().setPpsIdx(pps_idx);
		this.getSubPlan().setCombType(comb);
		this.refreshSummary();
	}

	/** The rental picked in the rental plan dialog (null for none) is applied to the consultation. */
	private void onPromotionPlanSelected(RentalProduct result) {
		applyPostponeOption(result);
	}

	/**
	 * Applies or removes a rental product (null removes it), fixes contract, prepayment and
	 * installment fields to fit, then recalculates and toasts the amounts it cleared.
	 */
	private void applyPostponeOption(RentalProduct rentalProduct) {
		boolean rental = this.detailModel.isRental();
		int addSupport = this.detailModel.getPointDiscount();
		int otherSupport = this.detailModel.getOtherDiscount();
		int usedPhoneDiscount = this.detailModel.getSharedDiscount();
		int pointDiscount = this.detailModel.getOptionAmount();
		int extraPointDiscount = this.detailModel.getAddonAmount();
		int cardPayment = this.detailModel.getMainFeeCapped();
		int prepayment = this.detailModel.getCashDiscount();
		this.detailModel.setRental(rental);
		// Read before the rental flag changes so a switch into CHOICE can be detected below.
		AgreementType previousType = this.detailModel.getAgreementType();
		this.detailModel.setRental(rentalProduct != null);
		this.detailModel.setRentalProduct(rentalProduct);
		if (this.detailModel.getRentalOption() != null && rentalProduct != null) {
			rentalProduct.setOptionCode(this.detailModel.getRentalOption().getCode());
		}

		AgreementType currentType = this.detailModel.getAgreementType();
		AgreementType choice = AgreementType.CHOICE;
		// Contract months are set only on entering CHOICE, not when CHOICE was already active.
		if (currentType == choice && previousType != choice) {
			if (this.carrier == Carrier.LG && this.subTelecom == null) {
				this.detailModel.setFinalPrice(12);
				this.detailModel.setShortContract(true);
			} else {
				this.detailModel.setFinalPrice(24);
				this.detailModel.setShortContract(false);
			}
		}

		// Postponed-subscription rentals force cash prepayment and zero the product's own
		// prepayment.
		if (this.detailModel.isRental() && rentalProduct != null && this.detailModel.getRentalType() == RentalType.TYPE_POSTPONE_SUBSCRIPT) {
			this.detailModel.setBenefitType(BenefitType.CASH);
			rentalProduct.setPrepayment(0);
		} else {
			if (rentalProduct != null && this.detailModel.getCashDiscount() > 0 && this.detailModel.getRentalType() == RentalType.TYPE_SUBSCRIPT) {
				this.detailModel.setCashDiscount(0);
				this.detailModel.setBenefitType(BenefitType.NONE);
				ToastUtil.show(context, "선납금이 초기화 되었습니다.");
			}

			// Any other rental product clears cash, card and total prepayment and sets the method
			// to NONE.
			if (rentalProduct != null) {
				BenefitType prepayMethod = this.detailModel.getBenefitType();
				BenefitType none = BenefitType.NONE;
				if (prepayMethod != none) {
					this.detailModel.setCashDiscount(0);
					this.detailModel.setPrepaymentCard(0);
					this.detailModel.setCashDiscount(0);
					this.detailModel.setBenefitType(none);
				}
			}

			// Zero installment months with no prepayment gets a default: 24, or the product's
			// first month option, which assumes getMonths is not empty.
			if (this.detailModel.getBenefitType() == BenefitType.NONE && this.detailModel.getPeriodValue() == 0) {
				if (rentalProduct == null) {
					this.detailModel.setInstallmentMonths(24);
				} else {
					this.detailModel.setInstallmentMonths(rentalProduct.getMonths()[0]);
				}
			}
		}

		this.detailModel.recalculate();
		this.showReleaseToast(false, false, addSupport > 0 && this.detailModel.getPointDiscount() == 0,
				otherSupport > 0 && this.detailModel.getOtherDiscount() == 0,
				usedPhoneDiscount > 0 && this.detailModel.getSharedDiscount() == 0,
				pointDiscount > 0 && this.detailModel.getOptionAmount() == 0,
				extraPointDiscount > 0 && this.detailModel.getAddonAmount() == 0,
				cardPayment > 0 && this.detailModel.getMainFeeCapped() == 0,
				prepayment > 0 && this.detailModel.getCashDiscount() == 0, false, false, false);
		this.updateButtons(false);
		PrintFragment bottomBar = this.bottomBar;
		if (bottomBar != null) {
			bottomBar.setServiceType(ServiceType.RENTAL);
		}

		if (rentalProduct == null) {
			if (this.detailModel.hasPlanDetailFlag()) {
				this.detailModel.setPlanDetail(null);
			}

			this.refreshSummary();
			this.refreshPriceViews();
		} else {
			// LG resale rentals put release and plan prices back to their defaults.
			if (this.carrier == Carrier.LG && rentalProduct.getRentalType() == RentalType.TYPE_RESELL) {
				if (this.detailModel.getContractFee() != this.detailModel.getContractPrice()) {
					PhonePlan plan = this.detailModel;
					plan.setContractFee(plan.getContractPrice());
				}

				if (this.detailModel.getPlanPrice(true) != this.detailModel.getDefaultPlanPrice()) {
					PhonePlan plan = this.detailModel;
					plan.setPlanPrice(plan.getDefaultPlanPrice(), this.detailModel.getPlanCode());
				}
			}

			// A different, non-empty insurance index other than "0" is fetched from the server;
			// this branch does not refresh the views itself.
			if (!StringUtils.isEmpty(rentalProduct.getInsuranceIdx()) && !this.detailModel.getPlanDetailId().equals(rentalProduct.getInsuranceIdx()) && !rentalProduct.getInsuranceIdx().equals("0")) {
				PlanResultAdapter request = new PlanResultAdapter(this, context, BohumKind.BohumAction.BOHUM_VIEW);
				request.addParam("ins_idx", rentalProduct.getInsuranceIdx());
				request.request(true, true);
			} else {
				// Otherwise insurance that differs from the product's index, or any insurance when
				// the product names none, is removed before refreshing.
				if (this.detailModel.getPlanDetail() != null && this.detailModel.getPlanDetail().getIdx() != null && rentalProduct.getInsuranceIdx() != null && !rentalProduct.getInsuranceIdx().equals(this.detailModel.getPlanDetail().getIdx())) {
					this.detailModel.setPlanDetail(null);
				}

				if (this.detailModel.hasPlanDetailFlag() && StringUtils.isEmpty(rentalProduct.getInsuranceIdx())) {
					this.detailModel.setPlanDetail(null);
				}

				this.refreshSummary();
				this.refreshPriceViews();
			}

			Analytics.log(context, "상세상담 할부지원 적용 : " + rentalProduct.getName());
		}
	}

	/**
	 * Returns to GONGSI and clears flagged, then disables the buttons.
	 */
	private void switchToGongsi() {
		this.flagged = false;
		this.detailModel.setAgreementType(AgreementType.GONGSI);
		this.updateButtons(false);
	}

    /*
     * Renders the price breakdown of a mobile device detail screen from a PhonePlan model, and applies
     * the results that come back from plan selection. updatePlanView reads fees, installments, line
     * discounts, option discounts, customer-type discounts and extra plans from detailModel and writes
     * them into the many TextViews, toggling visibility and enabled state. In the SIM branch it also
     * writes back into the model. applyPlanResult either installs a new plan or, for release codes 502
     * and 301, recomputes the model, may switch the discount mode, and reports what was dropped
     * through showReleaseToast. All methods share detailModel, carrier and the static context, so
     * these must be set before any of them run.
     */

   /**
    * Writes every price row from detailModel, then calls rebuildPriceBlocks and scheduleRefresh.
    * It is not read-only: in the no-contract SIM branch it rewrites the condition text, benefit
    * note, support text and extra fee of the model.
    */
   private void updatePlanView() {
      this.findViewById(2131299291).setVisibility(View.GONE);
      this.searchInput.clearFocus();
      // These two pixel sizes are the start and end paddings used later: the larger pair goes with
      // a priced row and the smaller end padding with a zero-price row.
      int sp15 = this.getResources().getDimensionPixelSize(2131165378);
      int sp10 = this.getResources().getDimensionPixelSize(2131165278);
      String deviceName = this.detailModel.getDeviceModelName();
      // The raw fee without VAT is appended in parentheses only when hasPlanFlag is true;
      // otherwise the bare model name is shown.
      String deviceLabel = this.detailModel.hasPlanFlag() ? deviceName + "(" + this.formatWon(this.detailModel.getRawFee(false), false) + ")" : deviceName;
      this.limitText.setText(deviceLabel);
      if (this.detailModel.getRawFee(true) == 0) {
         this.feeDetailText.setText("");
         this.monthlyPriceText.setText("0원");
      } else {
         int baseFee = this.detailModel.getRawFee(false);
         // VAT is one tenth of the base by integer division, e.g. base 45,455 gives 4,545 and the
         // text "(45,455+4,545)". The large total is read from getRawFee(true), not summed here.
         int baseVat = baseFee / 10;
         int totalFee = this.detailModel.getRawFee(true);
         String feeText = "(" + StringUtils.addCommas("" + baseFee) + "+" + StringUtils.addCommas("" + baseVat) + ")";
         this.feeDetailText.setText(feeText);
         this.monthlyPriceText.setText(this.formatWon(totalFee, false));
      }

      // Zero months shows the fixed no-contract label; any other value shows the count with the
      // month suffix.
      this.monthText.setText(this.detailModel.getPeriodValue() == 0 ? "무약정" : this.detailModel.getPeriodValue() + "개월");
      // Same pattern as the monthly fee: the detail shows the non-VAT amount plus a tenth (30,000
      // gives "(30,000+3,000)") and the total comes from calcDiscountBase(true). A zero or
      // negative amount blanks the detail and shows "0원".
      int installmentFee = this.detailModel.calcDiscountBase(false);
      if (installmentFee > 0) {
         String installmentFeeText = "(" + StringUtils.addCommas("" + installmentFee) + "+" + StringUtils.addCommas("" + installmentFee / 10) + ")";
         this.installmentDetailText.setText(installmentFeeText);
         this.totalPriceText.setText(this.formatWon(this.detailModel.calcDiscountBase(true), true));
      } else {
         this.installmentDetailText.setText("");
         this.totalPriceText.setText("0원");
      }

      if (this.detailModel.getPlan() != null) {
         // The fee rows are hidden only when all four period fees are zero. With a null plan their
         // visibility is left as it was.
         if (this.detailModel.getPlan().getFee12() == 0 && this.detailModel.getPlan().getFee24() == 0 && this.detailModel.getPlan().getFee30() == 0 && this.detailModel.getPlan().getFee36() == 0) {
            this.addonLabel.setVisibility(View.GONE);
            this.feeLayout.setVisibility(View.GONE);
            this.monthText.setVisibility(View.GONE);
         } else {
            this.addonLabel.setVisibility(View.VISIBLE);
            this.feeLayout.setVisibility(View.VISIBLE);
            this.monthText.setVisibility(View.VISIBLE);
         }
      }

      // Zero wins over isYoPlan, and isYoPlan always shows the fixed "12+12개월" text whatever the
      // target value is.
      if (this.detailModel.getCurrentLimit() == 0) {
         this.contractPeriodText.setText("무약정");
      } else if (this.detailModel.isYoPlan()) {
         this.contractPeriodText.setText("12+12개월");
      } else {
         this.contractPeriodText.setText(this.detailModel.getCurrentLimit() + "개월");
      }

      TextView contractIcon = (TextView)this.findViewById(2131299282);
      contractIcon.setText("선택약정");
      int lineDiscount = this.detailModel.calcLineDiscount(true);
      // A yo plan totals over 24 months, and other plans over targetValue months. For example,
      // 5,000 a month over 24 shows "(총 -120,000원)". A zero target gives a total of 0 even when
      // the monthly discount is positive.
      int lineDiscountTotal = this.detailModel.isYoPlan() ? lineDiscount * 24 : this.detailModel.getCurrentLimit() * lineDiscount;
      if (lineDiscount > 0) {
         this.countText.setText("(" + StringUtils.formatNumber("" + this.detailModel.getChoiceDiscount(false)) + "+" + StringUtils.formatNumber("" + this.detailModel.getChoiceDiscount(false) / 10) + ")");
         this.optionPriceText.setText(this.formatWon(lineDiscount, true));
         this.countText2.setText("(총 -" + StringUtils.formatNumber(lineDiscountTotal) + "원)");
      } else {
         this.countText.setText("");
         this.optionPriceText.setText("0원");
         this.countText2.setText("");
      }

      // The clickable rows are the parents of these texts. They, and the text colour, follow
      // isChoiceMode, so outside choice mode the period and option rows cannot be changed.
      View contractButton = (View)this.contractPeriodText.getParent();
      contractButton.setEnabled(this.detailModel.isChoiceMode());
      View optionButton = (View)this.optionPriceText.getParent();
      optionButton.setEnabled(this.detailModel.isChoiceMode());
      this.contractPeriodText.setTextColor(this.detailModel.isChoiceMode() ? -13421773 : -5592406);
      this.optionPriceText.setTextColor(this.detailModel.isChoiceMode() ? -13421773 : -5592406);
      // The SIM and deferral rows are only updated once spec data is loaded. Before that, they
      // keep whatever state they had.
      if (this.specView.getSpecDataOrNull() != null) {
         if (this.detailModel.hasContract()) {
            // With a contract, the carrier-specific deferral label is shown. The extra fee row
            // switches text, background, gravity and end padding depending on whether the fee is
            // positive.
            this.contractText2.setText(DeferralPolicy.Label.of(this.carrier));
            if (this.detailModel.getAdditionalDiscount() > 0) {
               this.installmentText.setText(this.formatWon(this.detailModel.getAdditionalDiscount(), false));
               this.installmentText.setBackgroundResource(2131230973);
               this.installmentText.setGravity(8388629);
               this.installmentText.setPadding(sp15, 0, sp15, 0);
            } else {
               this.installmentText.setText("");
               this.installmentText.setBackgroundResource(2131231597);
               this.installmentText.setGravity(8388627);
               this.installmentText.setPadding(sp15, 0, sp10, 0);
            }

            this.contractText2.setVisibility(View.VISIBLE);
            this.installmentText.setVisibility(View.VISIBLE);
         } else {
            // getSimTypeName and getConditionText must not be null here, because toUpperCase is
            // called on them. Without a contract id and with an ESIM SIM type, the three texts are
            // filled from the DEFFER labels. Otherwise, a previously chosen ESIM condition is
            // wiped.
            if (!this.detailModel.hasContract() && this.detailModel.getSaleType().toUpperCase().contains("ESIM")) {
               this.detailModel.setConditionText(this.getDeferPlanLabel(DeferralPolicy.DeferType.DEFFER));
               this.detailModel.setBenefitNote(this.getDiscountLabel(DeferralPolicy.DeferType.DEFFER));
               this.detailModel.setSupportText(this.getSimTypeNotice(DeferralPolicy.DeferType.DEFFER));
            } else if (this.detailModel.getConditionText().toUpperCase().contains("ESIM")) {
               // The device cannot take an eSIM, so the eSIM-related choices are cleared
               this.detailModel.setConditionText("");
               this.detailModel.setBenefitNote("");
               this.detailModel.setSupportText("");
               if (this.detailModel.getAdditionalDiscount() > 0) {
                  // The extra fee is still read here before it is zeroed below, so the message
                  // names the deferral label as well whenever a fee was in place.
                  ToastUtil.show(context, "eSIM 가입불가 단말기로 변경되어 '" + DeferralPolicy.Label.of(this.carrier) + "','Nano+eSIM'이 초기화됩니다.");
               } else {
                  ToastUtil.show(context, "eSIM 가입불가 단말기로 변경되어 'eSIM'이 초기화됩니다.");
               }
            }

            this.contractText2.setVisibility(View.GONE);
            this.installmentText.setVisibility(View.GONE);
            // Every no-contract case ends with the extra fee at 0 and both rows hidden, including
            // the branch that just filled the texts.
            this.detailModel.setAdditionalDiscount(0);
         }
      }

      // Option buttons are updated only when a plan and a non-empty item list exist. Otherwise
      // every button view is removed.
      if (this.detailModel.getPlan() != null && this.detailModel.getPlanItems() != null && this.detailModel.getPlanItems().size() > 0) {
         ArrayList optionList = new ArrayList();

         int i1;
         for(i1 = 0; i1 < this.detailModel.getPlanItems().size(); ++i1) {
            OptionItem option = new OptionItem(this.detailModel.getPlanItems().get(i1));
            // An item is kept if it matches the current discount mode's text or is fixed. The
            // index given to calcItemDiscount is the position in the full item list, not in
            // optionList.
            if (option.matchesQuery(this.detailModel.getDiscountMode().toString()) || option.isFixed()) {
               option.setDiscount(this.detailModel.calcItemDiscount(i1, true));
               optionList.add(option);
            }
         }

         // Walks the existing button views and reads optionList at the same position. The filtered
         // list must therefore have at least as many entries as buttonContainer has children, or
         // get throws IndexOutOfBoundsException.
         for(i1 = 0; i1 < this.buttonContainer.getChildCount(); ++i1) {
            OptionItem option = (OptionItem)optionList.get(i1);
            // Fixed options keep their current gravity and background. Non-fixed ones switch both
            // depending on whether their price is zero.
            if (!option.isFixed()) {
               if (option.getPrice() != 0) {
                  ((TextView)this.buttonContainer.getChildAt(i1)).setGravity(8388629);
                  ((TextView)this.buttonContainer.getChildAt(i1)).setBackgroundResource(2131231553);
               } else {
                  ((TextView)this.buttonContainer.getChildAt(i1)).setGravity(8388627);
                  ((TextView)this.buttonContainer.getChildAt(i1)).setBackgroundResource(2131231597);
               }
            }

            String NM = "";
            // Only a Carrier.KT item whose name contains "우리아이", or a Carrier.LG item whose name
            // contains "시그니처", gets an age note. The note is rendered as small superscript HTML
            // before the amount.
            if (this.carrier == Carrier.KT && option.getName().contains("우리아이")) {
               NM = "(만 13세 도래 시까지 할인) ";
            }

            if (this.carrier == Carrier.LG && option.getName().contains("시그니처")) {
               NM = "(만 20세 도래 시까지 할인) ";
            }

            StringBuilder NMSb = new StringBuilder();
            if (NM.length() > 0) {
               NMSb.append("<sup><font color=#eb4079><small><small><small>").append(NM).append("</small></small></small></font></sup>");
            }

            // Rounds the discount to the nearest 10. For example, 12,345 gives 1,234.5, which
            // rounds to 1,235 and then becomes 12,350. A rounded value of 0 leaves the button text
            // empty, and a negative one is shown as 0 through Math.max.
            int roundedDiscount = Math.round(option.getDiscount(false) / 10.0F) * 10;
            ((TextView)this.buttonContainer.getChildAt(i1)).setPadding(sp15, 0, option.isFixed() ? sp15 : (option.getPrice() == 0 ? sp10 : sp15), 0);
            ((TextView)this.buttonContainer.getChildAt(i1)).setText(roundedDiscount != 0 ? Html.fromHtml(NMSb + this.formatWon(Math.max(roundedDiscount, 0), true)) : "");
         }
      } else {
         this.buttonContainer.removeAllViews();
      }

      this.rebuildPriceBlocks();
      this.benefitText2.setText(this.detailModel.getBenefitLabel());
      int discountAmount = this.detailModel.calcDiscountAmount(true);
      this.benefitDescText.setText(this.formatWon(discountAmount, true));
      // A suffix is added only when getPercentValue is positive. Labels containing "차상위" or
      // "주거/교육" are checked first and get one fixed text, "연금" gets another, and all others show
      // the value.
      String label = this.detailModel.getCustomerType();
      if (this.detailModel.getPercentValue() > 0) {
         if (!label.contains("차상위") && !label.contains("주거/교육")) {
            if (label.contains("연금")) {
               label = label + "(50%, 최대 12,100원)";
            } else {
               int amount = this.detailModel.getPercentValue();
               String unit;
               if (this.detailModel.getCalcUnit() == PriceType.PERCENT) {
                  unit = "%";
               } else {
                  // For a non-percent unit, a tenth is added. For example, 11,000 becomes 12,100
                  // and the suffix "(12,100원)". The PERCENT unit shows the raw number with "%".
                  amount = this.detailModel.getPercentValue() + this.detailModel.getPercentValue() / 10;
                  unit = "원";
               }

               label = label + "(" + StringUtils.addCommas("" + amount) + unit + ")";
            }
         } else {
            label = label + "(12,100원+35%, 최대 23,650원)";
         }
      }

      this.contractDiscountText.setText(label);
      int discountedPrice = this.detailModel.calcDiscountedPrice(true);
      this.discountedPriceText.setText(this.formatWon(discountedPrice, true));
      this.contractMonthsText.setText(StringUtils.isNullOrEmpty(this.detailModel.getSubFeeDetail()) ? "" : this.detailModel.getSubFeeDetail());
      this.discountView.setText(this.formatWon(this.detailModel.getSubFeePrice(), true));
      int discountTotal = this.detailModel.getDiscountTotalFor(true);
      this.addonTotalText.setText(this.formatWon(discountTotal, false));
      // Carriers other than Carrier.LG and Carrier.KT only hide the two buttons. extraContainer,
      // the totals and categoryText keep their earlier content.
      if (this.carrier != Carrier.LG && this.carrier != Carrier.KT) {
         this.boramButton.setVisibility(View.GONE);
         this.cardHeaderText.setVisibility(View.GONE);
      } else {
         if (this.detailModel.getExtras() != null && this.detailModel.hasExtraItems()) {
            boolean hasBoram = false;

            int i4;
            for(i4 = 0; i4 < this.detailModel.getExtras().length; ++i4) {
               // Looks for any extra with a positive count whose contract series contains the
               // BORAM120 label. The consult button appears only when this is found and the
               // carrier is Carrier.KT.
               if (this.detailModel.getExtras()[i4].getCount() > 0 && this.detailModel.getExtras()[i4].getPlan().getContractSeries().contains(ServicePlan.BORAM120.getContractLabel(true))) {
                  hasBoram = true;
                  break;
               }
            }

            if (this.carrier == Carrier.KT && hasBoram) {
               this.boramButton.setVisibility(View.VISIBLE);
               this.boramButton.getBackground().setColorFilter(-857371966, PorterDuff.Mode.SRC_IN);
               this.boramButton.setOnClickListener((v) -> {
                  this.onConsultClick(v);
               });
            } else {
               this.boramButton.setVisibility(View.GONE);
            }

            // i4 is reused as a 0/1 flag: it becomes 1 when some counted extra is not a BORAM120
            // series, and that alone decides whether cardHeaderText is shown.
            i4 = 0;

            for(int i5 = 0; i5 < this.detailModel.getExtras().length; ++i5) {
               if (this.detailModel.getExtras()[i5].getCount() > 0 && !this.detailModel.getExtras()[i5].getPlan().getContractSeries().contains(ServicePlan.BORAM120.getContractLabel(true))) {
                  i4 = 1;
                  break;
               }
            }

            this.cardHeaderText.setVisibility(i4 != 0 ? 0 : 8);
            this.cardHeaderText.getBackground().setColorFilter(-863725610, PorterDuff.Mode.SRC_IN);
            // The button text always comes from the first extras entry, so extras[0] and its plan
            // must be non-null here.
            this.cardHeaderText.setText(this.detailModel.getExtras()[0].getPlan().getContractLabel(true) + "\n가입하기");
            this.cardHeaderText.setOnClickListener((v) -> {
               this.showJoinInfo(v);
            });
            this.extraContainer.setVisibility(View.VISIBLE);
            int sub = 0;
            StringBuilder members = new StringBuilder();

            // Walks the existing row views. Rows past the end of the extras array, null entries
            // and zero counts are hidden.
            for(int i = 0; i < this.extraContainer.getChildCount(); ++i) {
               if (i >= this.detailModel.getExtras().length) {
                  this.extraContainer.getChildAt(i).setVisibility(View.GONE);
               } else {
                  SelectedPlan planSelected = this.detailModel.getExtras()[i];
                  if (planSelected == null) {
                     this.extraContainer.getChildAt(i).setVisibility(View.GONE);
                  } else {
                     this.extraContainer.getChildAt(i).setVisibility(planSelected.getCount() == 0 ? 8 : 0);
                     String plan = "";
                     int extraFee = 0;
                     if (planSelected.getCount() > 0) {
                        // For example, a sub fee of 24 with count 2 gives "(24개월 <label>, 2구좌)"
                        // and a row amount of getSubFeeCount × 2. A count of 1 omits the count
                        // part.
                        plan = "(" + planSelected.getPlan().getSubFee() + "개월 " + planSelected.getPlan().getSubFeeLabel();
                        if (planSelected.getCount() > 1) {
                           plan = plan + ", " + planSelected.getCount() + "구좌";
                        }

                        plan = plan + ")";
                        extraFee = planSelected.getPlan().getSubFeeCount() * planSelected.getCount();
                     }

                     ((TextView)this.extraContainer.getChildAt(i).findViewById(2131299423)).setText(plan);
                     ((TextView)this.extraContainer.getChildAt(i).findViewById(2131299422)).setText(this.formatWon(extraFee, true));
                     // Adds the base limit times the count for every non-null entry, so getPlan
                     // must be non-null even when the count is 0.
                     sub += planSelected.getPlan().getBaseLimit() * planSelected.getCount();
                     if (planSelected.getCount() > 0) {
                        int months = planSelected.getPlan().getSubFee();
                        // A month value is appended only if its digits do not already appear in
                        // the text, so 24 followed by 24 yields "24개월" once.
                        if (!members.toString().contains(String.valueOf(months))) {
                           if (members.length() > 0) {
                              members.append(", ");
                           }

                           members.append(months).append("개월");
                        }
                     }
                  }
               }
            }

            this.extraTotalText.setText("(총 -" + StringUtils.formatNumber(sub) + "원)");
            this.benefitText4.setText(members.toString());
         } else {
            this.cardHeaderText.setVisibility(View.GONE);
            this.boramButton.setVisibility(View.GONE);
            this.extraContainer.setVisibility(View.GONE);
            this.extraTotalText.setText("");
            this.benefitText4.setText("");
         }

         String originalBundleText = this.detailModel.getBenefitLabel();
         // The two BORAM series texts are shown as they are. Any other text has its first space
         // turned into a line break, e.g. "A B C" becomes "A\nB C". getBundleText must not be
         // null.
         if (!originalBundleText.equals(ServicePlan.BORAM120.getContractSeries()) && !originalBundleText.equals(ServicePlan.BORAM85N.getContractSeries())) {
            originalBundleText = this.detailModel.getBenefitLabel().replaceFirst(" ", "\n");
         }

         this.categoryText.setText(originalBundleText);
      }

      this.scheduleRefresh();
   }

   /**
    * Static entry point that runs the private checkCardRemoved on the given instance, for callers
    * that hold only a reference to it.
    */
   static void checkCardStatus(final MobileDetailActivity activityModel) {
      activityModel.checkCardRemoved();
   }

   /**
    * Requests the plan list only while pendingPlanName is null. The response caches a name and a
    * flag, so later calls reuse the cached name and skip the request.
    */
   private void openDalmelinSelector(final String periodText) {
      final MobileDetailActivity activityModel = this;
      if (this.pendingPlanName == null) {
         ApiRequest dalmelinRequest = new ProductListParser(context, ProductListParser.ListType.DALMELIN_VIEW, false) {

            @Override
            public void onResponse(int code, ApiResponse2 resultTemp) {
               // A result of "Y" caches the model's plan description and flag. Any other result
               // caches the periodText argument with the flag false. Either way, the cached plan
               // is then validated and applied.
               if (resultTemp.getResult().equals("Y")) {
                  activityModel.pendingPlanName = MobileDetailActivity.getDetailModel(activityModel).getPlanId();
                  activityModel.flagged = MobileDetailActivity.getDetailModel(activityModel).hasPlanFlag();
               } else {
                  activityModel.pendingPlanName = periodText;
                  activityModel.flagged = false;
               }

               MobileDetailActivity.showToast(activityModel, activityModel.pendingPlanName);
            }
         };
         // p_idx is sent only when the plan description is non-empty. tk_idx always depends on
         // both carrier and subTelecom.
         dalmelinRequest.addParam("tk_idx", Carrier.getTelecomIdx(this.carrier, this.subTelecom));
         dalmelinRequest.addParam("md_model", this.detailModel.getModelCode());
         if (!StringUtils.isEmpty(this.detailModel.getPlanId())) {
            dalmelinRequest.addParam("p_idx", this.detailModel.getPlanId());
         }

         dalmelinRequest.execute(true, false);
      } else {
         this.validateProducts(this.pendingPlanName);
      }

   }

   /**
    * Marks the result as premium first. Release codes 502 and 301 recompute the current model and
    * report removals. Any other code installs the result as the selected plan and refreshes the
    * view. Code 555 may then also open the special dialog or the plan picker.
    */
   private void applyPlanResult(final boolean periodSelection, final int releaseEventCode, final boolean closeAction, 
      final int removedBackupCnt, final int removedCardCnt, final int removedCustomerTypeCnt, 
      final int removedBenefitCnt, final int removedBundleCnt, final int removedCashCnt, 
      final boolean requireDialog, final PlanDetail resultSubData) {
      resultSubData.setPremium(periodSelection);
      if (releaseEventCode != 502 && releaseEventCode != 301) {
         this.setSelectedPlan(resultSubData);
         this.refreshDetailView(resultSubData);
         this.updateNoticeLines();
         if (this.checkCanProceed() && releaseEventCode == 555) {
            this.showSpecialDialog();
         }
      } else {
         // The plan is set and recalculated on detailModel before the rental check, so the check
         // below compares against the updated model.
         this.detailModel.setPlan(resultSubData);
         this.detailModel.recalculate();
         boolean require555Dialog_withCard = false;
         // For rentals not of the postpone type, a copy of the model is loaded with the new plan's
         // four fees to test whether the fee total exceeds the support amount.
         if (this.detailModel.isRental() && 
            this.detailModel.getDiscountType() != RentalType.TYPE_POSTPONE) {

            PhonePlan calcModel = new PhonePlan(this.detailModel);
            calcModel.setBaseAmountA(resultSubData.getContractFee());
            calcModel.setBaseAmountB(resultSubData.getBaseFee());
            calcModel.setBaseAmountC(resultSubData.getPremiumFee());
            calcModel.setBaseAmountD(resultSubData.getPremiumBaseFee());
            FeeCalculator calculator = calcModel.createCalcInput();
            int extra = (int) calculator.getSupport().getAmount();
            // When the total exceeds the support, choice mode is used if allowed. With no target,
            // Carrier.LG without subTelecom gets 12 with the flag on, and everything else gets 24
            // with the flag off. If switching is not allowed, or when closing with a fee the
            // discount info rejects, the discount info is cleared.
            if (calculator.getTotal(false) > extra) {
               if (this.detailModel.getDiscountInfo().canSwitchToChoice()) {
                  this.detailModel.setDiscountMode(AgreementType.CHOICE);
                  if (this.detailModel.getCurrentLimit() == 0) {
                     if (this.carrier == Carrier.LG && this.subTelecom == null) {
                        this.detailModel.setFinalPrice(12);
                        this.detailModel.setFlagOn(true);
                     } else {
                        this.detailModel.setFinalPrice(24);
                        this.detailModel.setFlagOn(false);
                     }
                  }
               } else {
                  require555Dialog_withCard = true;
               }
            } else if (closeAction && !this.detailModel.getDiscountInfo().allows(resultSubData.getRoundedFee(true))) {
               require555Dialog_withCard = true;
            }

            if (require555Dialog_withCard) {
               this.detailModel.clearDiscountInfo();
            }
         }

         // Each flag is true only if something of that kind was removed and the matching model
         // amount is now zero. For example, removedCardCnt 2 with a shared discount of 0 sets the
         // card flag.
         this.showReleaseToast(true, false, 
            removedBackupCnt > 0 && this.detailModel.getPointDiscount() == 0, 
            this.previousOtherDiscount > 0 && this.detailModel.getOtherDiscount() == 0, 
            removedCardCnt > 0 && this.detailModel.getSharedDiscount() == 0, 
            removedCustomerTypeCnt > 0 && this.detailModel.getOptionAmount() == 0, 
            removedBenefitCnt > 0 && this.detailModel.getAddonAmount() == 0, 
            removedBundleCnt > 0 && this.detailModel.getMainFeeCapped() == 0, 
            removedCashCnt > 0 && this.detailModel.getCashDiscount() == 0, 
            requireDialog, 
            false, 
            require555Dialog_withCard);
         this.refreshAll();
      }

      // Checked after either branch, so a 555 result can open the picker on both paths. The
      // picker's choice is passed on to setPaymentInfo.
      if (releaseEventCode == 555 && this.detailModel.needsPlanPicker()) {
         PhonePlan current = this.getSubPlan();
         final MobileDetailActivity activityModel = this;
         this.showPicker(false, 
            this.detailModel.getBenefitLabel(), 
            current.isPlanRestricted(), 
            current.hasPlanFlag(), 
            current.getRawFee(false),
            (text, index, periodSelectedSearch, bundlePickerSelection) ->
               activityModel.setPaymentInfo(text, index, periodSelectedSearch, bundlePickerSelection));
      }
   }

   private void onMonthSelected(final ArrayList options, 
      final AdapterView parent, 
      final View view, 
      final int position, 
      final long id) {
      // The last entry means no months and stores 0. Any other entry must be digits followed by
      // "개월", e.g. "24개월" becomes 24. Other text makes parseInt throw NumberFormatException.
      if (position == options.size() - 1) {
         this.detailModel.setBaseDiscount(0);
      } else {
         String optionText = (String)options.get(position);
         this.detailModel.setBaseDiscount(Integer.parseInt(optionText.replace("개월", "")));
      }

      this.refreshAll();
   }

   /**
    * Runs only with a contract and a non-empty add-fee label. It subtracts six discounts from the
    * base amount. For example, base 50,000 minus discounts of 45,000 leaves 5,000, so an add-fee
    * total of 6,000 is reset with a toast. A total equal to the remainder is kept.
    */
   private void checkCardRemoved() {
      if (this.detailModel.getContract() != null && !StringUtils.isNullOrEmpty(this.detailModel.getAddFeeLabel())) {
         int remaining = this.detailModel.createCalcInput().getBaseAmount() 
            - this.detailModel.getPointDiscount() 
            - this.detailModel.getOtherDiscount() 
            - this.detailModel.getOptionAmount() 
            - this.detailModel.getAddonAmount() 
            - this.detailModel.getMainFeeCapped() 
            - this.detailModel.getCashDiscount();
         if (this.detailModel.getAddFeeTotal() > remaining) {
            this.detailModel.resetAddFee();
            ToastUtil.show(context, "수납카드가 해제되었습니다.");
         }
      }

   }

    /*
     * Drives a phone-plan detail screen around one shared PhonePlan, detailModel, which nearly every
     * method reads and changes. Plan-selection results, installment-period picks and a comparison
     * launch all rewrite its prices, discounts and modes, then refresh the affected views. Other paths
     * show a card-promotion notice, open image or link detail items, copy the model into new PhonePlan
     * instances and style option layouts by enabled and selected state. The static activityContext
     * serves as the context for dialogs and color lookups, and carrier and subTelecom are passed on to
     * the comparison screen.
     */

    /**
     * Shows nothing unless one of the two eligibility checks passes. The card name comes from a
     * fixed substring test on the main fee title in the alt case, or on the sub fee detail in the
     * main case.
     */
    private void showExtraDiscountNotice(PlanDetail productInfo) {
        boolean isHyun = false;
        boolean showAlt = isDiscountEligibleAlt(productInfo);
        boolean showMain = isDiscountEligible(productInfo);
        if (!showAlt && !showMain) {
            return;
        }
        // When both checks pass, a match in either text selects the first card name.
        if ((showAlt && detailModel.getMainFeeTitle().contains("현대"))
                || (showMain && detailModel.getSubFeeDetail().contains("현대"))) {
            isHyun = true;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("변경 시 요금제는 ");
        sb.append(isHyun ? "현대카드 M Edition3" : "우리카드 카드의정석 수퍼DC2");
        sb.append("의\n추가할인 프로모션");
        // When both checks pass, the alt wording wins.
        if (showAlt) {
            sb.append(" 혜택을 받을 수 없습니다.\n카드 청구서에 기본할인액으로 반영됩니다.");
        } else {
            sb.append("을 적용하실 수 없습니다.\n해당 카드의 기본할인액으로 적용됩니다.");
        }
        MessageDialog md = new MessageDialog(activityContext);
        // The dialog is capped at 55% of the screen width, so a 1080-pixel screen gives 594.
        md.setMaxWidth((int) (StringUtils.getScreenWidth(getWindowManager()) * 0.55f));
        md.setMessage(sb.toString());
        md.setPositiveButton(null);
        md.show();
    }

    /**
     * Request code 555 marks a path without a progress indicator; a null selection under it clears
     * the plan detail and only refreshes views.
     */
    private void handlePlanResult(int requestCode, boolean keepSelection, Object result) {
        if (requestCode == 555 || result == null) {
            ((LinearLayout.LayoutParams) optionContainer.getLayoutParams()).bottomMargin = 0;
        }
        PlanSelection selection = (PlanSelection) result;
        // These values are read now and captured by the callback, so the async result is applied
        // with the amounts as they were when the selection arrived.
        int pointDiscount = detailModel.getPointDiscount();
        int otherDiscount = detailModel.getOtherDiscount();
        int extraDiscount = detailModel.getSharedDiscount();
        int optionAmount = detailModel.getOptionAmount();
        int addonAmount = detailModel.getAddonAmount();
        int mainAmount = detailModel.getMainFeeCapped();
        int cashDiscount = detailModel.getCashDiscount();
        boolean bundled = detailModel.hasCommonOption();
        if (selection == null) {
            if (requestCode == 555) {
                updatePlanDetail(null);
                refreshPlanViews();
            } else {
                // Each visibility flag is true only when its amount is positive. The last flag
                // also needs request code 502 and a positive discount-info amount.
                updateDiscountVisibility(true, false, pointDiscount > 0, otherDiscount > 0, extraDiscount > 0,
                        detailModel.getOptionAmount() > 0, detailModel.getAddonAmount() > 0, mainAmount > 0,
                        cashDiscount > 0, bundled, false,
                        requestCode == 502 && detailModel.hasDiscountInfo()
                                && detailModel.getDiscountInfo().getAmount() > 0);
                // The plan is reset to an empty PlanDetail, and a positive discount-info amount is
                // then reapplied on top of it.
                detailModel.setPlan(new PlanDetail());
                if (detailModel.hasDiscountInfo() && detailModel.getDiscountInfo().getAmount() > 0) {
                    detailModel.recalculate();
                }
                updatePlanState(false);
            }
        } else {
            boolean showProgress = requestCode != 555;
            boolean changed = selection.isChanged();
            // Computed before the request starts, from the plan key with its flag set to true.
            boolean matched = detailModel.hasDiscountInfo()
                    && detailModel.getDiscountInfo().matches(detailModel.getPlanFee(true));
            ClickAction callback = detail -> applyPlanSelection(changed, requestCode, matched,
                    pointDiscount, extraDiscount, optionAmount, addonAmount, mainAmount, cashDiscount, bundled,
                    detail);
            requestPlanDetail(selection.getCode(), showProgress, keepSelection, changed, true, true, callback);
        }
    }

    /**
     * The last list entry means no period. The final price drops to 0, and if point or other
     * discounts exist they are hidden, zeroed and replaced by BenefitType.NONE with 24
     * installment months.
     */
    private void onPeriodItemClick(ArrayList list, AdapterView parent, View view, int position, long id) {
        if (position == list.size() - 1) {
            detailModel.setFinalPrice(0);
            detailModel.setFlagOn(false);
            boolean hasPointDiscount = detailModel.getPointDiscount() > 0;
            boolean hasOtherDiscount = detailModel.getOtherDiscount() > 0;
            if (hasPointDiscount || hasOtherDiscount) {
                updateDiscountVisibility(true, false, hasPointDiscount, hasOtherDiscount,
                        false, false, false, false, false, false, false, false);
                detailModel.setBenefitType(BenefitType.NONE);
                detailModel.setInstallmentMonths(24);
                if (hasPointDiscount) {
                    detailModel.setPointDiscount(0);
                }
                if (hasOtherDiscount) {
                    detailModel.setOtherDiscount(0);
                }
            }
        } else {
            String label = (String) list.get(position);
            try {
                // A label such as "24개월" becomes 24. A label with the longer reservation suffix
                // fails this parse and falls into the catch.
                detailModel.setFinalPrice(Integer.parseInt(label.replace("개월", "")));
                detailModel.setFlagOn(false);
            } catch (NumberFormatException e) {
                // label carries the pre-reservation suffix
                detailModel.setFinalPrice(Integer.parseInt(label.replace("개월(추가 12개월 사전예약)", "")));
                detailModel.setFlagOn(true);
            }
            if (sangdamMode) {
                detailModel.setDiscountMode(AgreementType.CHOICE);
                updateSangdamView(false);
            }
        }
        // Runs on every path, so the total always reflects the pick.
        updateTotalPrice();
    }

    /**
     * Image items with no images show a toast instead of a popup. For link items, any exception
     * from building or starting the intent shows a toast. Other types do nothing.
     */
    private void openDetailItem(ResourceItem item) {
        if (item.getType() == DetailType.IMAGES) {
            if (item.getImages().isEmpty()) {
                ToastUtil.showToast(getApplicationContext(), "등록된 이미지가 없습니다.");
            } else {
                new ImagePopupFragment.ImagePopupBuilder(item.getTitle(), item.getImages())
                        .build().show(getSupportFragmentManager(), ImagePopupFragment.class.getName());
            }
        } else if (item.getType() == DetailType.LINK) {
            try {
                startActivity(StringUtils.createViewIntent(item.getLink()));
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.showToast(getApplicationContext(), "페이지를 찾을 수 없습니다.");
            }
        } else {
            item.getType();
        }
    }

    /** The plan list's compare button: the comparison screen opens for the intent the list made. */
    private void handleDalmelinResult(DalmelinFragment dialog, Intent intent) {
        openCompareActivity(dialog, intent);
    }

    private void openCompareActivity(DalmelinFragment dialog, Intent intent) {
        Bundle args;
        // Any running comparison activity is finished first, so the new one starts fresh.
        if (ActCompareDalmelin.getCurrentActivity() != null) {
            ActCompareDalmelin.getCurrentActivity().finish();
        }
        // The comparison gets a copy of the plan with contract and base fees zeroed, leaving the
        // shown plan untouched.
        PlanDetail plan = new PlanDetail(detailModel.getPlan());
        plan.setContractFee(0);
        plan.setBaseFee(0);
        // Unlike the plan copy, this changes the live model: in GONGSI mode the final price is
        // forced to 24 before the arguments are built.
        if (detailModel.getDiscountMode() == AgreementType.GONGSI) {
            detailModel.setFinalPrice(24);
            detailModel.setFlagOn(false);
        }
        args = ActCompareDalmelin.createArguments(carrier, subTelecom,
                plan, detailModel.getDiscountMode(),
                detailModel.getTransferType(), detailModel.getDisplayLimit(), 0);
        intent.putExtras(args);
        intent.setFlags(67108864);
        startActivity(intent);
        dialog.dismiss();
    }

    private PhonePlan copyDetail(PlanDetail detail) {
        return copyDetailWithIndex(detail, -1);
    }

    /**
     * An index of -1 skips the base-amount step, which is how copyDetail calls it.
     */
    private PhonePlan copyDetailWithIndex(PlanDetail detail, int index) {
        String customName = null;
        // A custom name is kept only when the presenter's plan name contains "Yo" and the model is
        // a Yo plan.
        if (getSubPlan() != null && getSubPlan().getPlanName().contains("Yo")) {
            if (detailModel.isYoPlan()) {
                customName = getSubPlan().getPlanName();
            }
        }
        PhonePlan newModel = new PhonePlan(detailModel);
        if (newModel.getDiscountInfo() != null) {
            // The copy's discount info starts again from its initial value instead of the current
            // selection.
            newModel.getDiscountInfo().setSelectedValue(newModel.getDiscountInfo().getInitialValue());
        }
        newModel.setPlan(detail);
        if (index != -1) {
            newModel.setSupport(
                    detailModel.getSupportByMode(true), detailModel.isSixPlan());
        }
        newModel.setPointDiscount(detailModel.getPointDiscount());
        newModel.setOtherDiscount(detailModel.getOtherDiscount());
        newModel.setOptionAmount(detailModel.getOptionAmount(), detailModel.getOptionList());
        newModel.setAddonAmountAndList(detailModel.getAddonAmount(), detailModel.getAddonList());
        newModel.setMainFee(detailModel.getMainFee());
        newModel.setCashDiscount(detailModel.getCashDiscount());
        newModel.setBaseDiscount(detailModel.getDisplayLimit());
        // The copy's final price comes from the target value, not from the source's final price.
        newModel.setFinalPrice(detailModel.getCurrentLimit());
        if (customName != null) {
            newModel.setPlanName(customName);
        }
        if (getSubPlan() != null) {
            newModel.setPlanItems(getSubPlan().getPlanItems());
        }
        return newModel;
    }

    /**
     * Expects child 0 of the layout to be a TextView. Enabled state is checked before selection,
     * so a disabled layout always gets the gray style whatever selected says.
     */
    private void setLayoutSelected(RelativeLayout layout, boolean selected) {
        layout.setSelected(selected);
        if (layout == defaultOptionLayout) {
            layout.setSelected(selected);
        }
        if (!layout.isEnabled()) {
            ((TextView) layout.getChildAt(0)).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            ((TextView) layout.getChildAt(0)).setTextColor(-5592406);
            layout.setBackgroundColor(-1381654);
        } else if (!selected) {
            ((TextView) layout.getChildAt(0)).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            ((TextView) layout.getChildAt(0)).setTextColor(
                    ContextCompat.getColorStateList(activityContext, android.R.color.black));
            layout.setBackgroundResource(android.R.color.white);
        } else {
            ((TextView) layout.getChildAt(0)).setCompoundDrawablesWithIntrinsicBounds(
                    2131231067, 0, 0, 0);
            ((TextView) layout.getChildAt(0)).setTextColor(
                    ContextCompat.getColorStateList(activityContext, 2131100653));
            layout.setBackgroundResource(2131231567);
        }
        // Both tab colors are refreshed after every restyle.
        updateTabTwoColor();
        updateTabOneColor();
    }

    /*
     * Turns taps on the phone plan detail screen into the matching dialog, picker or toast, choosing
     * the branch by the tapped view's id. Most branches make a new PhonePlan from detailModel, zero or
     * clear the discount being edited, and ask FeeCalculator for the largest amount still allowed.
     * They pass that limit to a dialog and send the confirmed value back to a handler on this
     * activity. The fields detailModel, carrier, subTelecom, sangdamMode and the static context are
     * shared by every branch. A terminal and a plan code must already be chosen before the price and
     * discount editors lower in the chain will open.
     */
    /**
    * Detail screen for one phone plan; handleClick turns each tap into a dialog whose result is
    * applied through listener methods on this activity.
    */

    /**
     * One nested if/else chain keyed on view.getId(); the order matters, because the terminal and
     * plan code guards further down only apply to ids that no earlier branch has matched.
     */
    private void handleClick(View view) {
        // The two plan title ids skip the whole chain and go to the final else, which needs a
        // terminal and then opens the plan picker.
        if (view.getId() != R.id.change_dalmelin_title && view.getId() != R.id.default_dalmelin_title) {
            // The two cancel text ids go to the else branch that shows the detail of the default
            // or selected plan.
            if (view.getId() != R.id.dalmelin_cancel_define_text && view.getId() != R.id.dalmelin_cancel_undefine_text) {
                if (view.getId() == 2131299197) {
                    // The scratch plan has its option and addon selections and its add fee
                    // cleared, so the limit counts the room those point choices take up now.
                    PhonePlan pointPlan = new PhonePlan(detailModel);
                    pointPlan.setOptionAmount(0, null);
                    pointPlan.setAddonAmountAndList(0, null);
                    pointPlan.setAddFee(new BookingSummary());
                    // A present benefit is cleared and the installment is forced to 24 months, so
                    // the cap is not lowered by the benefit already applied.
                    if (detailModel.hasBenefit()) {
                        pointPlan.setBenefitType(BenefitType.NONE);
                        pointPlan.setInstallmentMonth(24);
                    }
                    int maxPoint = pointPlan.createFeeCalculator().getMaxApplicable();
                    // KT gets the info dialog, which takes both the option and the addon lists
                    // with their amounts; other carriers get the simpler selector with only the
                    // option list, default and max.
                    if (detailModel.getCarrier() == Carrier.KT) {
                        PointInfoDialogFragment pointInfoDialog = PointInfoDialogFragment.Companion.newInstance(detailModel.getCarrier(), detailModel.getOptionList(), detailModel.getOptionAmount(), detailModel.getAddonList(), detailModel.getAddonAmount(), maxPoint);
                        pointInfoDialog.setListener(new SelectionConfirmListener(this));
                        pointInfoDialog.show(getSupportFragmentManager(), PointInfoDialogFragment.class.getName());
                    } else {
                        PointSelectDialog pointDialog = new PointSelectDialog.PointDialogBuilder()
                                .setCarrier(detailModel.getCarrier())
                                .setList(detailModel.getOptionList())
                                .setDefaultPoint(detailModel.getOptionAmount())
                                .setMaxPoint(maxPoint)
                                .build();
                        // The chosen position and list are handed to applySelectedPlan, which
                        // applies the point selection.
                        pointDialog.setOnPointSelectedListener((position, list) -> applySelectedPlan(position, list));
                        pointDialog.show(getSupportFragmentManager(), "dlg_pointPark");
                    }
                    // The event is logged for both carriers' dialogs, after the dialog has been
                    // set up.
                    Analytics.logEvent(context, "상세상담 포인트파크 클릭");
                } else if (view.getId() == R.id.info_storage_text) {
                    // The storage card info request sends the storage card type code and a single
                    // carrier index built from carrier and subTelecom; viewModel.updateDetail
                    // handles the reload.
                    Map addParms = new HashMap();
                    addParms.put("dcd_type", CardInfo.CardType.STORAGECARD.getCode());
                    addParms.put("tk_idx", Carrier.getTelecomIdx(carrier, subTelecom));
                    viewModel.updateDetail(addParms);
                } else if (view.getId() == R.id.storage_price_title) {
                    // The resell rules apply only when both price guarantee is on and the rental
                    // type is resell.
                    boolean isResell = detailModel.isRental() && detailModel.getRentalType() == RentalType.TYPE_RESELL;

                    // enableValue is the cap with the shared discount zeroed and any benefit
                    // cleared at 24 months, but with the add fee kept.
                    PhonePlan tempDescounPlan = new PhonePlan(detailModel);
                    tempDescounPlan.setSharedDiscount(0);
                    if (tempDescounPlan.hasBenefit()) {
                        tempDescounPlan.setBenefitType(BenefitType.NONE);
                        tempDescounPlan.setInstallmentMonth(24);
                    }
                    int enableValue = tempDescounPlan.createFeeCalculator().getMaxApplicable();

                    // maxValue comes from a second plan that also resets the add fee: the first
                    // section amount for resell, otherwise the full principal.
                    final PhonePlan enablePhoneModel = new PhonePlan(detailModel);
                    enablePhoneModel.setBenefitType(BenefitType.NONE);
                    enablePhoneModel.setSharedDiscount(0);
                    enablePhoneModel.setAddFee(new BookingSummary());
                    FeeCalculator feeCalculator = enablePhoneModel.createFeeCalculator();

                    int maxValue;
                    if (detailModel.getRentalType() == RentalType.TYPE_RESELL) {
                        maxValue = (int) feeCalculator.getFirstSection().getAmount();
                    } else {
                        maxValue = feeCalculator.getPrincipal();
                    }

                    NumberInputDialog.Builder dialogBuilder = new NumberInputDialog.Builder();
                    dialogBuilder.setUnit("원");
                    // Integer.MAX_VALUE from getMaxApplicable means no cap, so the dialog then
                    // gets no info, max or over message.
                    if (enableValue != Integer.MAX_VALUE) {
                        // Resell example: with enableValue 300,000 and a first section of 500,000,
                        // the message allows up to 300,000 or exactly 500,000, and setEnableValue
                        // passes the 500,000 alongside setMaxValue(300,000).
                        if (isResell) {
                            dialogBuilder.setInfoMessage("구간할부시 최대 적용 가능한 금액은 " + StringUtils.formatNumber(enableValue) + "원 이하이거나,\n1구간 전액(" + StringUtils.formatNumber(maxValue) + "원)일 시에만 가능합니다.");
                            dialogBuilder.setEnableValue(maxValue);
                        } else {
                            dialogBuilder.setInfoMessage("최대 적용 가능 금액은 " + StringUtils.formatNumber(enableValue) + "원 입니다.");
                        }
                        dialogBuilder.setMaxValue(enableValue);
                        dialogBuilder.setOverMessage("최대 적용 가능 금액을 초과하였습니다");
                    }

                    final NumberInputDialog dialog = dialogBuilder.build();
                    // The confirmed number goes to applySelectedCard.
                    dialog.setOnValueConfirmedListener(input -> applySelectedCard(input));
                    dialog.show(getSupportFragmentManager(),
                            NumberInputDialog.class.getName());
                } else if (view.getId() == R.id.gong_title) {
                    MessageDialog alertDialog = new MessageDialog(context);
                    SpannableString span = new SpannableString("※ 중고폰 할인이란?");
                    int color = ResourcesCompat.getColor(getResources(), R.color.monkey_blue_1, null);
                    // The span colors characters 0 to 11, which is the whole 11-character heading
                    // string, in monkey_blue_1.
                    span.setSpan(new ForegroundColorSpan(color), 0, 11, 0);
                    alertDialog.setMessage(span);
                    alertDialog.setMainText("고객님의 기존 단말기 (중고폰)의 중고가를\n신규 단말기에 할인하여 개통할 시 이용");
                    alertDialog.setPositiveButton(null);
                    alertDialog.show();
                } else if (view.getId() != R.id.card_option_title && view.getId() != R.id.card_option_text) {
                    if (view.getId() == R.id.phoneplus_title) {
                        // The listener is given the dialog instance too, along with this activity.
                        AddOnDialog f = AddOnDialog.Companion.newInstance(carrier, subTelecom, true);
                        f.setOnAddonSelectedListener(new PlanSelectCallback(this, f));
                        f.show(getSupportFragmentManager(),
                                AddOnDialog.class.getName());
                    } else if (view.getId() == R.id.gonggu_title) {
                        // The coupon dialog only opens for carriers where supportsDiscount is
                        // true; other carriers get an "unsupported discount" toast.
                        if (Carrier.supportsDiscount(carrier)) {
                            CouponDialogFragment f = new CouponDialogFragment.Factory().create();
                            f.setListener((v, px, py) -> setSortOrder(v, px, py));
                            f.show(getSupportFragmentManager(), "bokji");
                        } else {
                            ToastUtil.show(context, "지원되지 않는 할인입니다.");
                        }
                    } else if (view.getId() == R.id.card_more_title) {
                        // The builder argument is 1 for KT and 0 otherwise, and the fragment tag
                        // also differs by carrier; the current extras are preselected.
                        InstallmentSelectFragment.InstallmentSelectBuilder builder = new InstallmentSelectFragment.InstallmentSelectBuilder(carrier == Carrier.KT ? 1 : 0);
                        builder.setSelections(detailModel.getExtras());
                        InstallmentSelectFragment f = builder.build();
                        f.setListener(cardList -> onCardResultsSelected(cardList));
                        f.show(getSupportFragmentManager(),
                                carrier == Carrier.KT ? "교원" : "대명");
                    } else if (view.getId() == R.id.delivery_option_title) {
                        // The current selection is read from planNameText's tag, so that tag must
                        // be either unset or a PlanSelection, or the cast throws.
                        PlanDialog planDialog = PlanDialog.Companion.newInstance(carrier, subTelecom, createCalendar(), (PlanSelection) planNameText.getTag());
                        planDialog.setOnPlanSelectedListener(new TagCallback(this));
                        planDialog.show(getSupportFragmentManager(), "PLAN");
                    } else if (isTerminalMissing()) {
                        ToastUtil.show(context, "단말기를 선택해주세요!");
                    } else if (StringUtils.isEmpty(detailModel.getPlanCode())) {
                        ToastUtil.show(context, "요금제를 선택해주세요!");
                    } else if (view.getId() != R.id.edit_price_manual && view.getId() != R.id.edit_sup_price_manual) {
                        // The light card ids go to the card amount branch, and the payment, cash
                        // and benefit ids go to the amount input branch.
                        if (view.getId() != R.id.lightcard_option_title && view.getId() != R.id.lightcard_option_text) {
                            if (view.getId() != R.id.payment_title && view.getId() != R.id.cash_title
                                    && view.getId() != R.id.benefit_title) {
                                if (view.getId() == 2131298863) {
                                    // typeList is passed on to the handler so that it can map the
                                    // tapped position back to its label.
                                    ArrayList<String> typeList = new ArrayList<>(Arrays.asList(getResources().getStringArray(2130903079)));
                                    OptionRow[] items = OptionRow.fromList(typeList);
                                    OptionDialog dialog = new OptionDialog.OptionDialogBuilder(items).build();
                                    dialog.setOnItemClickListener((parent, itemView, position, rowId) ->
                                            onDiscountTypeSelected(typeList, parent, itemView, position, rowId));
                                    dialog.show(getSupportFragmentManager(), OptionDialog.class.getName());
                                } else if (view.getId() == R.id.deposit_title) {
                                    // The yakjung dialog is seeded with yakjungText's current
                                    // text, and the chosen product goes to onProductLoaded.
                                    YakjungPlanDialog yakjungDialog = YakjungPlanDialog.Companion.newInstance(yakjungText.getText().toString(), carrier);
                                    yakjungDialog.setListener(product -> onProductLoaded(product));
                                    yakjungDialog.show(getSupportFragmentManager(),
                                            YakjungPlanDialog.class.getSimpleName());
                                } else if (view.getId() == 2131298863) {
                                    OptionRow[] items = OptionRow.fromList(new ArrayList<>(Arrays.asList(getResources().getStringArray(2130903079))));
                                    OptionDialog dialog = new OptionDialog.OptionDialogBuilder(items).build();
                                    dialog.setOnItemClickListener(new EmptyItemClickListener(this));
                                    dialog.show(getSupportFragmentManager(), OptionDialog.class.getName());
                                } else if (view.getId() == R.id.sangdam_title) {
                                    ProductPlanDialog.Builder sangdamDialogBuilder = new ProductPlanDialog.Builder();
                                    sangdamDialogBuilder.setProduct(detailModel.getContract());
                                    sangdamDialogBuilder.setPhonePlan(new PhonePlan(detailModel));
                                    PlanDetail sangdamPlan;
                                    // When plan data is missing, the dialog gets a null
                                    // PlanDetail; otherwise it gets a new PlanDetail built from
                                    // the selected plan.
                                    if (isPlanDataMissing()) {
                                        sangdamPlan = null;
                                    } else {
                                        sangdamPlan = new PlanDetail(getSelectedPlan());
                                    }
                                    sangdamDialogBuilder.setPlanDetail(sangdamPlan);
                                    ProductPlanDialog f = sangdamDialogBuilder.build();
                                    f.setOnPlanSelectedListener(result -> onPromotionPlanSelected(result));
                                    f.show(context.getSupportFragmentManager(),
                                            ProductPlanDialog.class.getName());
                                } else if (view.getId() == R.id.installment_title) {
                                    // A price guarantee with a fixed-installment rental type
                                    // blocks changing the months; the toast names the rental type.
                                    if (detailModel.isRental() && RentalType.isFixedInstallment(detailModel.getRentalType())) {
                                        ToastUtil.show(context, detailModel.getRentalTypeName() + " 적용 시 \n할부개월을 변경할 수 없습니다.");
                                    } else {
                                        // The month list resource depends on carrier: SKT, KT
                                        // (with a v2 list for models StorageDevice excludes), LG,
                                        // and a shared list for everything else.
                                        int stringArrInstMonth = carrier == Carrier.SKT ? R.array.installment_month_array_skt
                                                : carrier == Carrier.KT ? StorageDevice.isExcludedModel(detailModel.getModelCode()) ? R.array.installment_month_array_kt_v2 : R.array.installment_month_array_kt
                                                : carrier == Carrier.LG ? R.array.installment_month_array_lg : R.array.installment_month_array_mno;

                                        ArrayList<String> arrEditOption = new ArrayList<>(Arrays.asList(getResources().getStringArray(stringArrInstMonth)));
                                        OptionRow[] items = OptionRow.fromList(arrEditOption);
                                        OptionDialog dialog = new OptionDialog.OptionDialogBuilder(items).build();
                                        dialog.setOnItemClickListener(new MonthItemClickListener(this, arrEditOption));
                                        // For discount-supporting carriers on models that are not
                                        // excluded, the first month entry is dropped unless there
                                        // is a price guarantee or the installment option is fixed.
                                        // The same list object given to the listener is trimmed,
                                        // and setItems refreshes the dialog.
                                        if (Carrier.supportsDiscount(carrier) && !StorageDevice.isExcludedModel(detailModel.getModelCode())) {
                                            if (!detailModel.isRental() && !detailModel.getInstallmentOption().isFixed()) {
                                                arrEditOption.remove(0);
                                                dialog.setItems(OptionRow.fromList(arrEditOption));
                                            }
                                            dialog.show(getSupportFragmentManager(),
                                                    OptionDialog.class.getName());
                                        } else {
                                            dialog.show(getSupportFragmentManager(),
                                                    OptionDialog.class.getName());
                                        }
                                    }
                                } else if (view.getId() == R.id.selyak_title) {
                                    ArrayList<String> arrEditOption;
                                    // MMobile and Hello use the mno month array; every carrier
                                    // then gets the no-contract entry appended as the last item.
                                    if (carrier != Carrier.MMobile && carrier != Carrier.Hello) {
                                        arrEditOption = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.selyak_month_array)));
                                    } else {
                                        arrEditOption = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.selyak_month_array_mno)));
                                    }
                                    arrEditOption.add("무약정");
                                    OptionRow[] items = OptionRow.fromList(arrEditOption);
                                    OptionDialog.OptionDialogBuilder optionDialogBuilder = new OptionDialog.OptionDialogBuilder(items);
                                    OptionDialog dialog = optionDialogBuilder.build();
                                    dialog.setOnItemClickListener((parent, itemView, position, rowId) ->
                                            onSelyakMonthSelected(arrEditOption, parent, itemView, position, rowId));
                                    dialog.show(getSupportFragmentManager(),
                                            OptionDialog.class.getName());
                                } else if (view.getId() == R.id.gihyul_title) {
                                    // While a support price is applied, this option is refused
                                    // outside sangdam mode, and the toast names the carrier's
                                    // support label.
                                    if (detailModel.isSupportApplied() && !sangdamMode) {
                                        ToastUtil.show(context, PriceFormatter.getSupportLabel(detailModel.getCarrier(), detailModel.getSubTelecom()) + "과 동시할인이 불가능합니다.");
                                    } else {
                                        String[] arrEditOption = new String[]{"24개월", "12개월", "무약정"};
                                        ArrayList<String> addArr = new ArrayList<>(Arrays.asList(arrEditOption));
                                        // For discount-supporting carriers, the pre-order entry is
                                        // inserted at index 2, giving 24 months, 12 months, 12
                                        // months plus pre-order, no contract; the handler receives
                                        // this same list.
                                        if (Carrier.supportsDiscount(carrier)) {
                                            addArr.add(2, "12개월(추가 12개월 사전예약)");
                                        }
                                        OptionRow[] items = OptionRow.fromList(addArr);
                                        OptionDialog.OptionDialogBuilder optionDialogBuilder = new OptionDialog.OptionDialogBuilder(items);
                                        OptionDialog dialog = optionDialogBuilder.build();
                                        dialog.setOnItemClickListener((parent, itemView, position, rowId) ->
                                                onGihyulMonthSelected(addArr, parent, itemView, position, rowId));
                                        dialog.show(getSupportFragmentManager(),
                                                OptionDialog.class.getName());
                                    }
                                } else if (view.getId() == R.id.subscription_title) {
                                    SubscriptionDialog subscriptionDialog = SubscriptionDialog.Companion.newInstance(carrier);
                                    // The chosen subscription is applied through
                                    // QuantityChangeCallback.
                                    subscriptionDialog.setListener(new QuantityChangeCallback(this));
                                    subscriptionDialog.show(getSupportFragmentManager(),
                                            SubscriptionDialog.class.getName());
                                }
                            } else {
                                // Exactly one of isPoint, isOther and isCash is true here, since
                                // only those three ids reach this branch.
                                boolean isPoint = view.getId() == R.id.payment_title;
                                boolean isOther = view.getId() == R.id.benefit_title;
                                boolean isCash = view.getId() == R.id.cash_title;
                                // isCurrentBenefit tells the handlers whether the tapped type is
                                // already the active benefit, so applying or clearing can also
                                // reset the benefit type.
                                boolean isCurrentBenefit = isPoint && detailModel.getBenefitType() == BenefitType.POINT
                                        || isOther && detailModel.getBenefitType() == BenefitType.OTHER
                                        || isCash && detailModel.getBenefitType() == BenefitType.CASH;
                                // A select discount with 0 contract months means no contract, and
                                // the point discount is refused for it.
                                boolean isOnlyDiscount = detailModel.isChoiceMode() && detailModel.getCurrentLimit() == 0;
                                if (isPoint && isOnlyDiscount) {
                                    ToastUtil.show(context, "선택약정 무약정을 선택한 경우, 추가지원은 제공되지 않습니다.");
                                    return;
                                }
                                // canAddDiscount(true) limits how many extra discounts can be
                                // stacked; when it fails, a toast is shown and nothing opens.
                                if (isPoint && !canAddDiscount(true)) {
                                    ToastUtil.show(context, "더 이상 추가할 수 없습니다.");
                                    return;
                                }
                                boolean isResell = detailModel.isRental() && detailModel.getRentalType() == RentalType.TYPE_RESELL;
                                // Only the tapped discount is zeroed on this plan, so its current
                                // value counts as free room again; for example, an existing 50,000
                                // point discount is added back into the cap.
                                PhonePlan cal = new PhonePlan(detailModel);
                                if (isPoint) {
                                    cal.setPointDiscount(0);
                                }
                                if (isOther) {
                                    cal.setOtherDiscount(0);
                                }
                                if (isCash) {
                                    cal.setCashDiscount(0);
                                }
                                if (detailModel.hasBenefit()) {
                                    cal.setBenefitType(BenefitType.NONE);
                                }
                                cal.setAddFee(new BookingSummary());
                                int enableValue = cal.createFeeCalculator().getMaxApplicable();

                                // maxValue is worked out on a second plan that always clears the
                                // benefit, with the same discount zeroed.
                                final PhonePlan enablePhoneModel = new PhonePlan(detailModel);
                                enablePhoneModel.setBenefitType(BenefitType.NONE);
                                if (isPoint) {
                                    enablePhoneModel.setPointDiscount(0);
                                } else if (isCash) {
                                    enablePhoneModel.setCashDiscount(0);
                                } else if (isOther) {
                                    enablePhoneModel.setOtherDiscount(0);
                                }
                                enablePhoneModel.setAddFee(new BookingSummary());
                                FeeCalculator feeCalculator = enablePhoneModel.createFeeCalculator();
                                int maxValue;
                                // Per rental type: resell uses the first section amount; immediate
                                // compensation uses the first section amount minus
                                // getFirstSectionPrincipal(true).
                                if (detailModel.getRentalType() == RentalType.TYPE_RESELL) {
                                    maxValue = (int) feeCalculator.getFirstSection().getAmount();
                                } else if (detailModel.getRentalType() == RentalType.TYPE_IMMEDIATE_COMPENSATION) {
                                    maxValue = (int) feeCalculator.getFirstSection().getAmount() - feeCalculator.getFirstSectionPrincipal(true);
                                } else if (detailModel.getRentalType() != RentalType.TYPE_ADVANCE_COMPENSATION || feeCalculator.getCompensation() == null) {
                                    maxValue = feeCalculator.getPrincipal();
                                } else {
                                    // Advance compensation adds the compensation to the first
                                    // section, for example 600,000 + 200,000 = 800,000.
                                    maxValue = (int) (feeCalculator.getFirstSection().getAmount() + feeCalculator.getCompensation().getAmount());
                                }
                                NumberInputDialog.Builder dialogBuilder = new NumberInputDialog.Builder();
                                dialogBuilder.setUnit("원");
                                // Integer.MAX_VALUE again means no cap, so no limit messages are
                                // set.
                                if (enableValue != Integer.MAX_VALUE) {
                                    if (isResell) {
                                        dialogBuilder.setInfoMessage("구간할부시 최대 적용 가능한 금액은 " + StringUtils.formatNumber(enableValue) + "원 이하이거나,\n1구간 전액(" + StringUtils.formatNumber(maxValue) + "원)일 시에만 가능합니다.");
                                        dialogBuilder.setEnableValue(maxValue);
                                    } else if (detailModel.isRental() && detailModel.getRentalType() == RentalType.TYPE_IMMEDIATE_COMPENSATION) {
                                        dialogBuilder.setInfoMessage("최대 적용 가능 금액은 " + StringUtils.formatNumber(maxValue) + "원 입니다.");
                                        dialogBuilder.setEnableValue(maxValue);
                                    } else {
                                        dialogBuilder.setInfoMessage("최대 적용 가능 금액은 " + StringUtils.formatNumber(enableValue) + "원 입니다.");
                                    }
                                    dialogBuilder.setMaxValue(enableValue);
                                    dialogBuilder.setOverMessage("최대 적용 가능 금액을 초과하였습니다");
                                }
                                final NumberInputDialog dialog = dialogBuilder.build();
                                // The lambda captures the flags and maxValue; each of these is
                                // assigned exactly once, which keeps them effectively final.
                                dialog.setOnValueConfirmedListener(input ->
                                        applyDiscountChange(isCurrentBenefit, maxValue, isResell, isPoint, isCash, isOther, input));
                                // Resell shows a choice dialog first, and only its direct-input
                                // button opens the number dialog built above.
                                if (isResell) {
                                    StringBuilder builderStr = new StringBuilder();
                                    // The message names the other discount when isPoint is true
                                    // and the prepayment in every other case, including isOther.
                                    if (isPoint) {
                                        builderStr.append("기타할인을");
                                    } else {
                                        builderStr.append("선납금을");
                                    }
                                    // The first section principal limit comes from
                                    // getFirstSectionPrincipal(false); a value at or above it, or
                                    // exactly 0, is allowed.
                                    builderStr.append(" 적용한 1구간 할부원금이 ").append(StringUtils.formatNumber(feeCalculator.getFirstSectionPrincipal(false))).append("원 이상이거나,\n 0원일 시에만 적용가능합니다.");

                                    MessageDialogFragment.MessageDialogBuilder messageDialogBuilder = new MessageDialogFragment.MessageDialogBuilder();
                                    messageDialogBuilder.setMessage(builderStr.toString());
                                    messageDialogBuilder.setNotice("※ 중고폰 가격보장 구간할부는 1구간 : 2구간 비율에서 1구간의 비율은 35% 이상이어야 합니다.");

                                    if (isPoint || isCash || isOther) {
                                        messageDialogBuilder.addButton("미적용", v -> resetOptionsOnToggle(isCurrentBenefit, isPoint, isOther, isCash, v));
                                    }

                                    messageDialogBuilder.addButton("직접 입력", v -> showSelectionDialog(dialog, v));

                                    // The two preset buttons show their amounts, enableValue and
                                    // the first section total maxValue, and apply them through the
                                    // matching handlers.
                                    messageDialogBuilder.addButton("최대 가능 금액 적용\n(" + StringUtils.formatNumber(enableValue) + "원)", v -> onDiscountOptionChanged(isCurrentBenefit, isPoint, enableValue, isOther, isCash, v));

                                    messageDialogBuilder.addButton("1구간 전액 적용\n(" + StringUtils.formatNumber(maxValue) + "원)", v -> onPaymentMethodChanged(isPoint, isOther, isCash, v));

                                    messageDialogBuilder.build().show(getSupportFragmentManager(),
                                            MessageDialogFragment.class.getName());
                                } else if (!isPoint && !isCash && !isOther) {
                                    dialog.show(getSupportFragmentManager(),
                                            NumberInputDialog.class.getName());
                                } else {
                                    // The first entry is always "not applied"; cash offers full
                                    // and partial prepayment, while point and other offer full
                                    // payment and direct input. The handler receives the number
                                    // dialog for the custom-entry case.
                                    OptionRow[] arrEditOption = OptionRow.of("미적용",
                                            (!isPoint && !isOther ? "전액선납" : "전액완납") + "",
                                            !isPoint && !isOther ? "부분선납" : "직접입력하기");
                                    OptionDialog optionDialog = new OptionDialog.OptionDialogBuilder(arrEditOption).build();
                                    optionDialog.setOnItemClickListener((parent, itemView, position, rowId) -> onSpinnerItemSelected(isCurrentBenefit, isPoint, isOther, isCash, dialog, parent, itemView, position, rowId));
                                    optionDialog.show(getSupportFragmentManager(), OptionDialog.class.getName());
                                }
                            }
                        } else {
                            // The title id means light card and checks the primary card code; the
                            // text id checks the secondary card code. If the checked code is
                            // empty, a toast asks for a card.
                            boolean isLightCard = view.getId() == R.id.lightcard_option_title;
                            if (StringUtils.isEmpty(isLightCard ? detailModel.getPrimaryCardCode() : detailModel.getSecondaryCardCode())) {
                                ToastUtil.show(context, "카드가 선택되지 않았습니다. 카드를 선택해주세요.");
                                return;
                            }
                            if (isLightCard) {
                                CardAmountDialog f = CardAmountDialog.Companion.newInstance(carrier, subTelecom, detailModel.getMainFeeDetail(), CardInfo.CardType.LIGHTCARD);
                                f.setPlanCode(detailModel.getPlanCode());
                                f.setSubscriptionType(detailModel.getSubscriptionType());
                                f.setLightCard(detailModel.getMainFee());
                                f.setHasFamilyCode(!StringUtils.isEmpty(detailModel.getPlanCode()));
                                // The names of the selected options are copied into a plain array
                                // for the card dialog.
                                int size = detailModel.getSelectedOptions().size();
                                String[] optionNames = new String[size];
                                for (int i = 0; i < size; i++) {
                                    optionNames[i] = detailModel.getSelectedOptions().get(i).getName();
                                }
                                f.setSelectedOptions(optionNames);
                                String cardLightInfo = detailModel.getMainFee().getName();
                                String aftercardLightInfo = detailModel.getSubFee().getName();
                                // The card is marked conditional only for non-KT carriers when
                                // both names are non-empty and one contains the conditional
                                // keyword while the other is not the not-required value.
                                f.setConditional(carrier != Carrier.KT && !StringUtils.isEmpty(cardLightInfo) && !StringUtils.isEmpty(aftercardLightInfo) &&
                                        (!cardLightInfo.equals("미필수") && aftercardLightInfo.contains("조건부") ||
                                                !aftercardLightInfo.equals("미필수") && cardLightInfo.contains("조건부")));

                                // Card fee, add fee and benefit are all cleared, so the cap does
                                // not subtract the card discount already applied.
                                PhonePlan tempDescounPlan = new PhonePlan(detailModel);
                                tempDescounPlan.setMainFee(new BookingSummary());
                                tempDescounPlan.setAddFee(new BookingSummary());
                                tempDescounPlan.setBenefitType(BenefitType.NONE);
                                FeeCalculator feeCalculator = tempDescounPlan.createFeeCalculator();
                                int maxCashForDeposit = feeCalculator.getMaxApplicable();
                                // -1 is passed as the max when no terminal is chosen.
                                if (isTerminalMissing()) {
                                    maxCashForDeposit = -1;
                                }

                                // Only KT gets the phone, release price, support price and
                                // principal of the scratch plan, and only once a terminal exists.
                                if (carrier == Carrier.KT && !isTerminalMissing()) {
                                    f.setKtPriceInfo(tempDescounPlan.getContract(), tempDescounPlan.getContractFee(), tempDescounPlan.getAppliedSupport(), tempDescounPlan.createFeeCalculator().getPrincipal());
                                }

                                // Resell uses getMaxApplicable directly even without a terminal,
                                // and passes a prebuilt guarantee notice plus the first section
                                // total as the full-amount option.
                                if (detailModel.getRentalType() == RentalType.TYPE_RESELL) {
                                    f.setMaxAmount(feeCalculator.getMaxApplicable());
                                    int maxCashForGuarantee = (int) feeCalculator.getFirstSection().getAmount();
                                    String infoMsg = "제휴카드 할인을 적용한 1구간 할부원금이 " + StringUtils.formatNumber(feeCalculator.getFirstSectionPrincipal(false)) + "원 이상이거나,\n 0원일 시에만 적용 가능합니다.";
                                    MessageDialogFragment.MessageDialogBuilder messageBuilder = new MessageDialogFragment.MessageDialogBuilder();
                                    messageBuilder.setMessage(infoMsg);
                                    messageBuilder.setNotice("※ 중고폰 가격보장 구간할부는 1구간 : 2구간 비율에서 1구간의 비율은 35% 이상이어야 합니다.");
                                    MessageDialogFragment guaranteeNotice = messageBuilder.build();
                                    f.setPriceGuarantee(detailModel.isRental() && detailModel.getRentalType() == RentalType.TYPE_RESELL);
                                    f.setFullAmountLabel("1구간 전액 " + StringUtils.formatNumber(maxCashForGuarantee) + "원");
                                    f.setFullAmount(maxCashForGuarantee);
                                    f.setGuaranteeNotice(guaranteeNotice);
                                } else {
                                    f.setMaxAmount(maxCashForDeposit);
                                }

                                f.setListener(selectPlan -> confirmTerminal(selectPlan));
                                f.show(getSupportFragmentManager(),
                                        CardAmountDialog.class.getName());
                            } else {
                                // The outgoing dialog's scratch plan resets only the add fee, so
                                // the current outgoing amount still counts against the cap; that
                                // amount is also prefilled.
                                OutgoingDialog f = OutgoingDialog.Companion.newInstance(carrier, subTelecom, detailModel.getAddFeeLabel());
                                PhonePlan tempDescounPlan = new PhonePlan(detailModel);
                                tempDescounPlan.setAddFee(new BookingSummary());
                                int maxCashForDeposit = tempDescounPlan.createFeeCalculator().getMaxApplicable();
                                f.setMaxAmount(isTerminalMissing() ? -1 : maxCashForDeposit);
                                f.setAmount(detailModel.getAddFeeAmount());
                                // The result goes to confirmPlan, and the dialog is tagged with
                                // this activity's simple name.
                                f.setListener(selectPlan -> confirmPlan(selectPlan));
                                f.show(getSupportFragmentManager(),
                                        MobileDetailActivity.class.getSimpleName());
                            }
                        }
                    } else {
                        // Release price editing is refused in sangdam mode and for an LG
                        // price-guarantee resell plan.
                        if (view.getId() == R.id.edit_price_manual) {
                            if (sangdamMode) {
                                ToastUtil.show(context, "현재 모드에서는 설정할 수 없습니다.");
                                return;
                            }
                            if (carrier == Carrier.LG && detailModel.isRental() && detailModel.getRentalType() == RentalType.TYPE_RESELL) {
                                ToastUtil.show(context, "중고폰 가격보장-구간할부 이용시에는 출고가를 변경할 수 없습니다.");
                                return;
                            }
                        }
                        // Support price editing is refused for the same LG resell case, and also
                        // under a select discount or in sangdam mode.
                        if (view.getId() == R.id.edit_sup_price_manual) {
                            if (carrier == Carrier.LG && detailModel.isRental() && detailModel.getRentalType() == RentalType.TYPE_RESELL) {
                                ToastUtil.show(context, "중고폰 가격보장-구간할부 이용시에는" + PriceFormatter.getSupportLabel(detailModel.getCarrier(), detailModel.getSubTelecom()) + "금을 변경할 수 없습니다.");
                                return;
                            }
                            if (detailModel.isChoiceMode() || sangdamMode) {
                                ToastUtil.show(context, "현재 모드에서는 설정할 수 없습니다.");
                                return;
                            }
                        }
                        // A locked plan returns silently after the mode checks, with no toast.
                        if (detailModel.isSpecialPlan()) {
                            return;
                        }
                        // isEdit picks the release price titles; otherwise the three titles are
                        // built from the carrier's support label, and the handler uses isEdit to
                        // tell them apart.
                        boolean isEdit = view.getId() == R.id.edit_price_manual;
                        String[] arrTitle = new String[]{"최신 출고가 적용", "출고가 변동내역", "출고가 직접입력"};
                        String strCarrierName = PriceFormatter.getSupportLabel(carrier, subTelecom);
                        String[] arrSupTitle = new String[]{"최신 " + strCarrierName + " 적용", strCarrierName + " 변동내역", strCarrierName + " 직접입력"};

                        OptionRow[] items = OptionRow.fromList(new ArrayList<>(Arrays.asList(!isEdit ? arrSupTitle : arrTitle)));
                        OptionDialog dialog = new OptionDialog.OptionDialogBuilder(items).build();
                        dialog.setOnItemClickListener((parent, itemView, position, rowId) ->
                                onOptionSelected(isEdit, parent, itemView, position, rowId));
                        dialog.show(getSupportFragmentManager(), OptionDialog.class.getName());
                    }
                } else {
                    // The title id edits the light card and the text id edits the after card; in
                    // each case the other card is sent as the paired card.
                    boolean isCard = view.getId() == R.id.card_option_title;

                    // Only the light card requires a discount-supporting carrier.
                    if (isCard && !Carrier.supportsDiscount(carrier)) {
                        ToastUtil.show(context, "지원되지 않는 할인입니다.");
                        return;
                    }

                    AfterCardDialog.Args.Builder argsBuilder = new AfterCardDialog.Args.Builder();
                    argsBuilder.setCard(isCard ? detailModel.getMainFee() : detailModel.getSubFee());
                    argsBuilder.setPlanCode(detailModel.getPlanCode());
                    argsBuilder.setSubscriptionType(detailModel.getSubscriptionType());
                    argsBuilder.setHasFamilyCode(!StringUtils.isEmpty(detailModel.getPlanCode()));
                    int size = detailModel.getSelectedOptions().size();
                    String[] optionNames = new String[size];
                    for (int i = 0; i < size; i++) {
                        optionNames[i] = detailModel.getSelectedOptions().get(i).getName();
                    }
                    argsBuilder.setSelectedOptions(optionNames);
                    argsBuilder.setPairedCardName((isCard ? detailModel.getSubFee() : detailModel.getMainFee()).getName());
                    argsBuilder.setPairedCardCode((isCard ? detailModel.getSubFee() : detailModel.getMainFee()).getCode());
                    // The light card path sends the linked card code, and the after card path
                    // sends the primary card code.
                    argsBuilder.setCardCode(isCard ? detailModel.getSecondaryCardCode() : detailModel.getPrimaryCardCode());
                    PhonePlan tempDescounPlan = new PhonePlan(detailModel);
                    // Amount limits, KT price info and resell guarantee data are only computed for
                    // the light card; the after card dialog gets none of them.
                    if (isCard) {
                        tempDescounPlan.setMainFee(new BookingSummary());
                        tempDescounPlan.setAddFee(new BookingSummary());
                        tempDescounPlan.setBenefitType(BenefitType.NONE);
                        FeeCalculator feeCalculator = tempDescounPlan.createFeeCalculator();
                        int maxCashForDeposit = feeCalculator.getMaxApplicable();
                        if (isTerminalMissing()) {
                            maxCashForDeposit = -1;
                        }
                        if (carrier == Carrier.KT && !isTerminalMissing()) {
                            argsBuilder.setKtPriceInfo(tempDescounPlan.getContract(), tempDescounPlan.getContractFee(), tempDescounPlan.getAppliedSupport(), tempDescounPlan.createFeeCalculator().getPrincipal());
                        }
                        if (detailModel.getRentalType() == RentalType.TYPE_RESELL) {
                            argsBuilder.setMaxAmount(feeCalculator.getMaxApplicable());
                            int maxCashForGuarantee = (int) feeCalculator.getFirstSection().getAmount();
                            String infoMsg = "제휴카드 할인을 적용한 1구간 할부원금이 " + StringUtils.formatNumber(feeCalculator.getFirstSectionPrincipal(false)) + "원 이상이거나,\n 0원일 시에만 적용 가능합니다.";
                            MessageDialogFragment.MessageDialogBuilder messageBuilder = new MessageDialogFragment.MessageDialogBuilder();
                            messageBuilder.setMessage(infoMsg);
                            messageBuilder.setNotice("※ 중고폰 가격보장 구간할부는 1구간 : 2구간 비율에서 1구간의 비율은 35% 이상이어야 합니다.");
                            MessageDialogFragment guaranteeNotice = messageBuilder.build();
                            argsBuilder.setPriceGuarantee(detailModel.isRental() && detailModel.getRentalType() == RentalType.TYPE_RESELL);
                            argsBuilder.setFullAmountLabel("1구간 전액 " + StringUtils.formatNumber(maxCashForGuarantee) + "원");
                            argsBuilder.setFullAmount(maxCashForGuarantee);
                            argsBuilder.setGuaranteeNotice(guaranteeNotice);
                        } else {
                            argsBuilder.setMaxAmount(maxCashForDeposit);
                        }
                    }
                    // The card type passed to build matches the same isCard choice, and the result
                    // goes to applySelection with that flag.
                    AfterCardDialog afterCardDialog = argsBuilder.build(carrier, subTelecom, isCard ? CardInfo.CardType.LIGHTCARD : CardInfo.CardType.AFTERCARD);
                    afterCardDialog.setListener(e -> applySelection(isCard, e));
                    afterCardDialog.show(getSupportFragmentManager(), AfterCardDialog.class.getName());
                }
            } else {
                PlanDetail selPlan;
                // A view whose parent is contentLayout shows the default plan, and any other view
                // shows the selected plan; a null plan gives a toast instead.
                if (view.getParent().equals(contentLayout)) {
                    selPlan = detailModel.getPlan();
                } else {
                    selPlan = getSelectedPlan();
                }
                if (selPlan == null) {
                    ToastUtil.show(context, "요금제 정보를 찾을 수 없습니다.");
                } else {
                    // This event is logged with getDialogContext() rather than the static context.
                    Analytics.logEvent(getDialogContext(), "상세상담 요금제 상세보기 클릭");
                    TelecomInfoFragment.newInstance(selPlan, carrier, subTelecom)
                            .show(getSupportFragmentManager(), "dalmelin_detail");
                }
            }
        } else if (isTerminalMissing()) {
            ToastUtil.show(context, "단말기를 선택해주세요!");
        } else {
            // The picker code is 555 for the default plan title, otherwise 301 in sangdam mode and
            // 502 in normal mode; it is passed with the current plan type.
            int pickerCode = view.getId() == R.id.default_dalmelin_title ? 555 : sangdamMode ? 301 : 502;
            showDalmelinPicker(detailModel.getPlanType(), pickerCode);
        }
    }

    /*
     * Android screen for one phone's plan details. Its state is two PhonePlan objects: detailModel,
     * and alternateProduct, which takes over some checks while sangdamMode is on. View-model events
     * and flow values reach the handle/on* callbacks, which open dialogs or call refreshScreen;
     * refreshScreen re-runs the view updates in a fixed order. The actionPanel tag mirrors its
     * visibility as View.VISIBLE (0) or View.GONE (8). buildSaveState copies plans, folded-section
     * flags, the memo and seller fields into a Bundle.
     */

    /**
     * Requires detailModel to be non-null. In sangdamMode with a null alternateProduct the first
     * two branches fail and the option layout stays enabled but is shown off, because the final
     * condition also requires !sangdamMode.
     */
    private void updatePlanLayouts() {
        applyLayoutState(deferLayout, sangdamMode);
        // The plan that is checked for being unpurchased depends on the mode: detailModel outside
        // sangdamMode, alternateProduct inside it.
        if (!sangdamMode && detailModel.isUnpurchased()) {
            defaultOptionLayout.setEnabled(false);
            applyLayoutState(defaultOptionLayout, false);
        } else if (sangdamMode && alternateProduct != null && alternateProduct.isUnpurchased()) {
            defaultOptionLayout.setEnabled(false);
            applyLayoutState(defaultOptionLayout, false);
        } else {
            defaultOptionLayout.setEnabled(true);
            applyLayoutState(defaultOptionLayout, detailModel.isGongsiMode() && !sangdamMode);
        }
        applyLayoutState(contractLayout, detailModel.isChoiceMode());
    }

    private void showSpecialDialog() {

        // The visibility of the two maker views picks which ProductOptionDialog variant is shown
        // below.
        boolean isSubDataVisible = findViewById(R.id.bPhoneMaker).getVisibility() == View.VISIBLE;
        boolean isDateVisible = findViewById(R.id.bPhoneMaker1).getVisibility() == View.VISIBLE;
        Carrier telecom = viewModel.getTelecom();
        String subTabType = "";
        List list = new ArrayList<>();
        // With no detailModel or no dalmelin info the schedule stays empty; otherwise gongsi mode
        // always spans 24 months and other modes use the plan's base limit.
        if (detailModel != null && viewModel.getDalmelinInfo() != null) {
            if (detailModel.isGongsiMode())
                list = viewModel.buildInstallmentSchedule(detailModel.getRawFee(true), viewModel.getDalmelinInfo().getRawFee(true), detailModel.getPointDiscount(), 24);
            else
                list = viewModel.buildInstallmentSchedule(detailModel.getRawFee(true), viewModel.getDalmelinInfo().getRawFee(true), detailModel.getPointDiscount(), detailModel.getBaseLimit());
        }
        // Removes the currency suffix only, so "12,000원" becomes "12,000" with its comma kept.
        String balance = balanceText.getText().toString().replace("원", "");
        // The tab is "1" or "2" for SKT. For KT and LG it stays "" when the plan type matches
        // neither listed kind.
        if (telecom == Carrier.SKT) {
            if (detailModel.getPlanType() == PlanKind.SK_PREMIUM_PASS) subTabType = "1";
            else subTabType = "2";
        } else if (telecom == Carrier.KT) {
            if (detailModel.getPlanType() == PlanKind.KT_SIMPLE_COURSE) subTabType = "1";
            else if (detailModel.getPlanType() == PlanKind.KT_BASIC_COURSE) subTabType = "2";
        } else if (telecom == Carrier.LG) {
            if (detailModel.getPlanType() == PlanKind.LG_SIX_PLAN) subTabType = "1";
            else if (detailModel.getPlanType() == PlanKind.LG_BASIC_PLAN) subTabType = "2";
        }

        if (!isPlanDataMissing()) {
            // 0 is overwritten on every path. A chosen date (a tag on changeStatusText) is
            // validated against the selected plan; otherwise KT with a 12-month base limit gives
            // 3, and everything else gives 6.
            int changeFlag = 0;
            if (changeStatusText.getTag() != null) {
                changeFlag = validatePlanChange(getSelectedPlan());
            } else if (telecom == Carrier.KT && detailModel.getBaseLimit() == 12) {
                changeFlag = 3;
            } else {
                changeFlag = 6;
            }

            // Strictly less: when the selected plan's base fee equals the raw fee, no dialog
            // opens.
            boolean canIssueOption = getSelectedPlan().getBaseFee() < detailModel.getRawFee(false);

            if (canIssueOption) {
                // At most one dialog. Sub data shown without a date gets an empty list and the
                // balance. With neither shown, it needs a positive point discount and gets the
                // schedule with "0" as the balance. A visible date gets the schedule and the
                // balance. Neither shown with zero discount opens nothing.
                if (isSubDataVisible && !isDateVisible) {
                    ProductOptionDialog.FACTORY.create(new ArrayList<>(), balance, telecom, subTelecom, true, false, subTabType, changeFlag).show(getSupportFragmentManager(), ProductOptionDialog.class.getName());
                } else if (!isSubDataVisible && !isDateVisible && detailModel.getPointDiscount() > 0) {
                    ProductOptionDialog.FACTORY.create(list, "0", telecom, subTelecom, false, false, subTabType, changeFlag).show(getSupportFragmentManager(), ProductOptionDialog.class.getName());
                } else if (isDateVisible) {
                    ProductOptionDialog.FACTORY.create(list, balance, telecom, subTelecom, false, true, subTabType, changeFlag).show(getSupportFragmentManager(), ProductOptionDialog.class.getName());
                }
            }
        }
    }

    /**
     * Does nothing without a carrier. The same flag is passed through to showCouponResult when the
     * navigator returns its details.
     */
    private void showOptionDialog(boolean flag) {
        if (carrier != null) {
            MobileDetailActivity activity = this;
            ProductNavigator.ServiceManager.navigate(
                    getContext(), Carrier.getTelecomIdx(carrier, subTelecom), service.ServiceType.MOBILE.getCode(),
                    details -> activity.showCouponResult(flag, details)
            );
        }
    }

    private void onActionPanelClick(View view) {
        // The close button stores the shown date under the carrier/sub-carrier key before hiding
        // the panel; unlike the other hide paths, it does not call onActionPanelClosed.
        if (view.getId() == R.id._actionPanelClose) {
            viewModel.saveDialogShownDate(Carrier.getTelecomIdx(carrier, subTelecom));
            actionPanel.setTag(8);
            actionPanel.setVisibility(View.GONE);
        } else if (view.getId() == R.id._actionPanel) {
            actionPanel.setTag(8);
            actionPanel.setVisibility(View.GONE);
            onActionPanelClosed();
        } else if (view.getId() == R.id._arrowImage) {
            try {
                // The clicked view's tag must be a URL string; if building or starting the intent
                // throws, the screen simply stays as it is.
                startActivity(StringUtils.createViewIntent((String) view.getTag()));
            } catch (Exception e) {

            }
        }
    }

    /**
     * Hands the event to the view's own handler and returns false, so the caller treats it as not
     * consumed and normal dispatch continues.
     */
    private static boolean forwardTouch(View view, View other, MotionEvent event) {
        view.onTouchEvent(event);
        return false;
    }

    private void scheduleRefresh() {
        MobileDetailActivity activity = this;
        // Posting to firstRow runs alignRowLayouts later on the UI thread, after work already
        // queued by the preceding view updates.
        firstRow.post(() -> activity.alignRowLayouts());
    }

    private void showDiscountNotice() {
        // A non-positive period falls back to 24 months.
        int month = detailModel.getPeriodValue() > 0 ? detailModel.getPeriodValue() : 24;

        // All conditions must hold. Example: main fee count 10,000 over 24 months gives 240,000,
        // so a base price of 200,000 shows the notice while 240,000 does not.
        if (carrier == Carrier.KT && detailModel.getMainFeeCapped() > 0 &&
                !detailModel.getMainFee().getPlanName().equals("미필수") &&
                detailModel.getSubFeePrice() > 0 &&
                detailModel.createFeeCalculator().getBasePrice() < detailModel.getMainFeeCount() * month) {
            MessageDialog messageDialog = new MessageDialog(context);
            messageDialog.setMaxWidth((int) (StringUtils.getScreenWidth(getWindowManager()) * 0.7f));
            SpannableString subString = new SpannableString("※ 주의 ※\n현재 더블할인(슈퍼할부 카드 + 청구할인 카드)으로 진행 중입니다.\n더블할인으로 진행 시 월 할부금이 월 할인액보다 낮을 경우\n" + "월 할부금까지만 할인제공됩니다.");
            // Characters 0–6 cover the "※ 주의 ※" heading, which is greyed. The red span starts at
            // the first "더블할인으로", which is the third sentence because the earlier mention is
            // "더블할인(", and it runs to the end.
            subString.setSpan(new ForegroundColorSpan(ResourcesCompat.getColor(getResources(), R.color.warm_grey, null)), 0, 6, 0);
            subString.setSpan(new ForegroundColorSpan(ResourcesCompat.getColor(getResources(), R.color.darkish_red, null)), subString.toString().indexOf("더블할인으로"), subString.length(), 0);
            messageDialog.setMessage(subString);
            // The threshold and monthly amount in the text use the same mainFeeCount and month as
            // the condition above, so the dialog states the numbers that triggered it.
            messageDialog.setMainText(new SpannableString("더블할인으로 진행 시\n" +
                    "{잔여 할부원금이 " + StringUtils.formatWon(detailModel.getMainFeeCount() * month, false) + " 미만(" + month + "개월 기준)}인 경우\n" +
                    "월 " + StringUtils.formatWon(detailModel.getMainFeeCount(), false) + " 할인보다 할인액이 적거나 없을 수 있습니다."
            ));
            messageDialog.setPositiveButton(null);

            messageDialog.show();
        }
    }

    /**
     * Shaped as a Kotlin suspend callback, taking the value and a Continuation. It completes
     * immediately by returning Unit.INSTANCE after opening the resource.
     */
    private Object onDetailResource(DetailResource resource, Continuation continuation) {
        openDetailItem(resource);
        return Unit.INSTANCE;
    }

    private void openDalmelinDetail(View view) {
        // Works on a new PhonePlan built from the current presenter, so the base-amount change is
        // made on that new object, not on the presenter the screen holds.
        PhonePlan subModel = new PhonePlan(getSubPlan());
        subModel.setSupport(detailModel.getAppliedSupport(), detailModel.isSixPlan());
        DalmelinDetailDialog.FACTORY.create(subModel).show(getSupportFragmentManager(), "subDalmelinDetail");
    }

    private void showInfoDialog() {
        NoticeDialog.FACTORY.create(true).show(getSupportFragmentManager(), NoticeDialog.class.getName());
    }

    private void refreshAll() {
        refreshScreen(true, true);
    }

    /**
     * Example from a selected date of 15 March. Offsets (0, -1) give 1 April. (1, 3) gives 1 May
     * plus 3 days, which is 4 May. (-1, 5) adds no months, keeps the day, and gives 20 March.
     */
    private Calendar calculateDate(CalendarTerm term) {
        Calendar calendar = createCalendar();
        // 날짜 데이터
        if (term != null) {
            calendar.add(Calendar.MONTH, term.getMonthOffset() + 1); // 월 세팅 (+1)
            // Only a real month offset snaps to the 1st; -1 keeps the selected day.
            if (term.getMonthOffset() != -1) {
                calendar.set(Calendar.DAY_OF_MONTH, 1); // 실제로 해당 월의 1일로 변경
            }
            // -1 means no day offset.
            if (term.getDayOffset() != -1)
                calendar.add(Calendar.DAY_OF_YEAR, term.getDayOffset());
        }
        return calendar;
    }

    private Object onPendingNotice(ValvoriaDetailItem item, Continuation continuation) {
        // ConfirmDialog.DEFAULT is a shared config; clearing its shown flag after opening the
        // compare flow keeps a repeated emission from opening it again.
        ConfirmDialog.DialogConfig dialogConfig = ConfirmDialog.DEFAULT;
        boolean shown = dialogConfig.isShown();
        if (item.getItem() != null && shown) {
            openCompareFlow(false, item);
            dialogConfig.setShown(false);
        }
        return Unit.INSTANCE;
    }

    private void focusMemoInput(View view) {
        // Focus must be set first so the soft keyboard attaches to searchInput.
        searchInput.requestFocus();
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(searchInput, 0);
    }

    private void refreshWith(boolean flag) {
        refreshScreen(flag, true);
    }

    private void showSignDialog(boolean flag) {
        // osType is null when the contract code is null or the device is unpurchased. Otherwise
        // "애플" gives IOS and any other code gives ANDROID.
        OsType osType = detailModel.getContractCode() != null && !detailModel.isUnpurchased() ? detailModel.getContractCode().equals("애플") ? OsType.IOS : OsType.ANDROID : null;

        Product product = detailModel.getDiscountInfo();
        // Stays "" unless discount info exists and its formatted name is non-null.
        String discountCode = "";
        if (product != null && detailModel.getDiscountInfo().getFormattedName(true) != null)
            discountCode = detailModel.getDiscountInfo().getFormattedName(true);
        // true opens the select fragment with positional arguments that mirror the builder setters
        // in the else branch, so a change to one argument must be made in both. Results go to
        // applySelection or applySelectionChecked.
        if (flag) {
            InsuranceSelectFragment selectFragment = InsuranceSelectFragment.newInstance(
                    carrier, subTelecom,
                    osType,
                    !StorageDevice.isExcludedModel(detailModel.getContractSeries()) ? "" : "버즈",
                    carrier == Carrier.LG && detailModel.isRental() && !detailModel.getDiscountCode().contains("유예") ? true : false,
                    detailModel.getContract() != null ? detailModel.getContract().getDescription() : "",
                    detailModel.getContractModel(), detailModel.getContractCode(), detailModel.getContractLabel(), detailModel.getContractFee(), discountCode);
            MobileDetailActivity activity = this;
            selectFragment.setListener(result -> activity.applySelection(result));
            selectFragment.show(getSupportFragmentManager(), InsuranceSelectFragment.class.getName());
        } else {
            InsuranceListFragment.ListArgsBuilder builder = new InsuranceListFragment.ListArgsBuilder(
                    carrier, subTelecom,
                    osType);

            // Only the list variant receives the device type.
            builder.setModelType(detailModel.getPlanDeviceType());
            builder.setEnableCategoryKeyword(!StorageDevice.isExcludedModel(detailModel.getContractSeries()) ? "" : "버즈");
            builder.setRentalMode(carrier == Carrier.LG && detailModel.isRental() && !detailModel.getDiscountCode().contains("유예") ? true : false);
            builder.setBasicCategory(detailModel.getContract() != null ? detailModel.getContract().getDescription() : "");
            builder.setPhoneName(detailModel.getPhoneName());
            builder.setPhoneMaker(detailModel.getContractCode());
            builder.setPhoneMdIdx(detailModel.getContractLabel());
            builder.setChulgoPrice(detailModel.getContractFee());
            InsuranceListFragment fragment = builder.build();
            MobileDetailActivity activity = this;
            fragment.setListener(result -> activity.applySelectionChecked(InsuranceSelectFragment.toSelection(result)));
            fragment.show(getSupportFragmentManager(), InsuranceListFragment.class.getName());
        }
    }

    // Collects the current screen state so it can be restored later
    private Bundle buildSaveState() {
        Bundle state;
        state = new Bundle();
        // Code reading this Bundle must use these same key strings; the two carriers are stored as
        // Serializable.
        state.putSerializable("telecom", carrier);
        state.putSerializable("subTelecom", subTelecom);

        // Both plans are wrapped in new PhonePlan objects before being stored.
        PhonePlan mainData = new PhonePlan(detailModel);
        PhonePlan mainBackup = new PhonePlan(alternateProduct);

        state.putParcelable("dpMainData", mainData);
        state.putParcelable("dpMainDataBackup", mainBackup);
        state.putParcelable("dpSubData", getSubPlan());
        // The date tag is cast, so a non-CalendarTerm tag throws here; a null tag is stored as
        // null.
        state.putParcelable("dpSubDataDate", (CalendarTerm) changeStatusText.getTag());
        state.putParcelable("dpSubDataBackup", backupSubData);
        state.putParcelable("dpSubDataDateBackup", backupSubDate);

        state.putBoolean("dpSangdamMode", sangdamMode);

        state.putBoolean("TAG_VALVORIA_SPEC_VIEW_FOLD", specView.getIsFolded());
        state.putInt("TAG_VALVORIA_DETAIL_SPEC_WIDTH", specView.getValvoriaDetailSpecWidth());
        state.putInt("TAG_VALVORIA_DETAIL_SPEC_HEIGHT", specView.getValvoriaDetailSpecHeight());
        state.putInt("TAG_VALVORIA_DETAIL_HEADER_HEIGHT", specView.getSangdamModeHeaderHeight());

        // The key names do not follow the getters: KEEP stores isInsuranceChecked, SUB stores
        // isEnabled, ETC stores isFirstVisit, and NOTICE_MEMO stores isShowing.
        state.putBoolean("TAG_BACKUP_PHONE_KEEP_BTN_FOLD", viewModel.isInsuranceChecked());
        state.putBoolean("TAG_BACKUP_PHONE_SUB_BTN_FOLD", viewModel.isEnabled());
        state.putBoolean("TAG_BACKUP_PHONE_ETC_BTN_FOLD", viewModel.isFirstVisit());
        state.putBoolean("TAG_BACKUP_PHONE_NOTICE_MEMO_BTN_FOLD", viewModel.isShowing());

        state.putString("dpMemo", searchInput.getText().toString());

        // Seller and customer fields go into a nested Bundle under "bSeller". The sign path is
        // null when no image tag is set, and the date is the hintText tag cast to Serializable.
        Bundle seller = new Bundle();
        seller.putString("bSellerName", sellerNameText.getText().toString());
        seller.putString("bSellerPhone", sessionHolder.getTelephone());
        seller.putString("bCustomer", inputField.getText().toString());
        seller.putString("bCustomerPhone", customerPhoneInput.getText().toString());
        seller.putString("bSignPath", signImage.getTag() != null ? signImage.getTag().toString() : null);
        seller.putSerializable("bDate", (Serializable) hintText.getTag());
        state.putBundle("bSeller", seller);
        return state;
    }

    /**
     * Checks types in order and acts only on the first match; unmatched events are ignored. A
     * BannerItem toasts and then hides the panel through the same path as a panel click.
     */
    private Unit handleEvent(DetailEvent event) {
        if (event instanceof DetailEvent.SignEvent) showSignDialog(((DetailEvent.SignEvent) event).getFlag());
        else if (event instanceof DetailEvent.SelectEvent) openDetailItem(((DetailEvent.SelectEvent) event).getResource());
        else if (event instanceof ToastMessage) ToastUtil.show(getApplicationContext(), ((ToastMessage) event).getMessage());
        else if (event instanceof BannerItem) {
            ToastUtil.show(getApplicationContext(), ((BannerItem) event).getMessage());
            actionPanel.setVisibility(View.GONE);
            actionPanel.setTag(8);
            onActionPanelClosed();
        } else if (event instanceof DetailEvent.CompareEvent) {
            ValvoriaDetailItem item = ((DetailEvent.CompareEvent) event).getItem();
            openCompareFlow(false, item);
        }
        return Unit.INSTANCE;
    }

    private void onSaveComplete(InputDialogFragment dialog, int code, ApiResponse2 response) {
        // Fired from the saveForm callback in pickSignImage; the toast and dismiss happen whatever
        // code and response hold.
        ToastUtil.show(getContext(), "저장되었습니다.");
        dialog.dismiss();
    }

    /**
     * flag2 rebuilds the plan views before anything else reads them, and flag adds updateViews.
     * refreshAll passes (true, true) and refreshWith passes (flag, true). reloadPlanState is
     * scheduled rather than run inline, and row alignment is posted after the other updates.
     */
    private void refreshScreen(boolean flag, boolean flag2) {
        if (flag2) rebuildPlanViews();
        refreshDetailViews();
        updatePlanView();
        MobileDetailActivity activity = this;
        scheduleTask(() -> activity.reloadPlanState());
        updateLayouts();
        updateNoticeLines();
        if (flag) updateViews();
        scheduleRefresh();
        updatePlanRows();
        updatePriceVisibility();
    }

    private void showPreciousNotice() {
        MessageDialog messageDialog = new MessageDialog(context);
        // The message begins with the plan's discount code, so that product name appears in the
        // text.
        messageDialog.setMessage(detailModel.getDiscountCode() + " 상품으로 개통 시\n" +
                "전산상 선납금납부로 진행이 불가능합니다.\n" +
                "선납금납부를 원하시면 개통 완료 후 진행바랍니다.");
        messageDialog.setPositiveButton(null);

        messageDialog.show();
    }

    private Calendar createCalendar() {
        // Every date from calculateDate starts from the consult helper's selected date.
        return calendarHelper.getSelectedDate();
    }

    private Object onSubscriptionChanged(StandardHalbuYakjungState state, Continuation continuation) {
        // An empty tkIdx skips both applying the installment and the full refresh.
        if (!state.getTkIdx().isEmpty()) {
            applyInstallment(state);
            refreshAll();
        }
        return Unit.INSTANCE;
    }

    private void pickSignImage(InputDialogFragment dialog, DialogFragment manager, String[] values) {
        // values must hold at least one element; a blank title becomes "제목없음".
        String memo = StringUtils.isBlank(values[0]) ? "제목없음" : values[0];

        ItemRecord record = createRequestData();
        record.setCode(memo);

        String signPath = signImage.getTag() == null ? "" : "file://" + signImage.getTag().toString();
        MobileDetailActivity activity = this;
        // Both boolean options are fixed to true here, and the result is handed to onSaveComplete
        // with the same dialog.
        FormDataWriter.saveForm(getContext(), true, true, record, "", signPath, null, (code, response) -> {
            activity.onSaveComplete(dialog, code, response);
        });
    }

    private void showImage(String url) {
        // An empty URL hides the panel and runs the close hook, the same as onImageChanged without
        // an image.
        if (!url.isEmpty()) {
            // Example: a 1080px screen with 24px xl margins gives 1032, so the override width
            // becomes 1500.
            int imageWidth = StringUtils.getScreenWidth(getWindowManager()) - getResources().getDimensionPixelSize(R.dimen._margin_padding_xl) * 2;
            actionPanel.setVisibility(View.VISIBLE);
            actionPanel.setTag(0);
            // Width at least 1500px, height kept at the original size
            Glide.with(arrowImage.getContext())
                    .load(url)
                    .apply(new RequestOptions().override(Math.max(imageWidth, 1500), Integer.MIN_VALUE))
                    .into(arrowImage);
            MobileDetailActivity activity = this;
            arrowImage.setOnClickListener(view -> activity.showCarrierPicker(view));
            // Clicking the image goes to showCarrierPicker, not onActionPanelClick.
            registerWindowFocusListener();
        } else {
            actionPanel.setVisibility(View.GONE);
            actionPanel.setTag(8);
            onActionPanelClosed();
        }
    }

    private void showLteNotice(PlanDetail currentMainData, PlanDetail newMainData, boolean canIssue) {
        // The two flags differ only in canIssue, so together they show the notice for either
        // value. It appears on KT when moving from a 5G to a 4G plan whose taxed fee at the
        // display limit is positive.
        boolean is5g2lte = carrier == Carrier.KT && canIssue
                && currentMainData.getDeviceType().equals(DeviceType.PHONE5G)
                && newMainData.getFeeWithTax(true, detailModel.getDisplayLimit()) > 0
                && newMainData.getDeviceType().equals(DeviceType.PHONE4G);

        boolean is5g2lte_not = carrier == Carrier.KT && !canIssue
                && currentMainData.getDeviceType().equals(DeviceType.PHONE5G)
                && newMainData.getFeeWithTax(true, detailModel.getDisplayLimit()) > 0
                && newMainData.getDeviceType().equals(DeviceType.PHONE4G);

        if (is5g2lte || is5g2lte_not) {
            MessageDialog messageDialog = new MessageDialog(context);
            messageDialog.setMaxWidth((int) (StringUtils.getScreenWidth(getWindowManager()) * 0.6f));
            messageDialog.setMessage("선택하신 변경 후 요금제는 LTE 스폰서/심플 신청 시 약정할인을 받을 수 있습니다.");
            messageDialog.setMessageTextSize(getResources().getDimensionPixelSize(R.dimen._14sp));
            messageDialog.setFooterText("※ 단, LTE 스폰서/심플 신청 시 5G 스폰서가 해지되어\n" + " 할인받은 지원금이 위약금으로 청구되니 주의 바랍니다.");

            messageDialog.setPositiveButton(null);

            messageDialog.show();
        }
    }

    private void showSubPlanDetail(String planCode, boolean flag1, boolean flag2, ClickAction clickAction) {
        // Fixes the second and fifth option flags to true and the sixth to false; only the plan
        // code, the two flags and the click action vary.
        openProductOption(planCode, true, flag1, flag2, true, false, clickAction);
    }

    private Object onImageChanged(ResultItem item, Continuation continuation) {
        // Without an image the panel is hidden and onActionPanelClosed runs, the same as the
        // empty-URL branch of showImage.
        if (item.hasImage()) showImage(item.getImageUrl());
        else {
            actionPanel.setVisibility(View.GONE);
            actionPanel.setTag(8);
            onActionPanelClosed();
        }
        return Unit.INSTANCE;
    }

    /*
     * Drives the mobile-detail screen's click handling. Each tap opens a dialog fragment: a title
     * input, preset lists, consulting, renewal, the service-card picker or an option picker. The
     * dialog's result is routed back into the shared detail model through helpers inherited from the
     * base activity. The service-card flow is the only one here that writes to the model: it replaces
     * the model's service cards and then triggers a refresh. Static accessors expose the dirty flag
     * and rebuild step to code that holds only an activity reference.
     */


   /**
    * Shows the bitmap and stores sign.png under the storage directory as the view tag, so later
    * code can read the path from the view. Nothing is written to disk here.
    */
   private void setSignBitmap(Bitmap bitmap) {
      signImage.setImageBitmap(bitmap);
      signImage.setTag(StorageDevice.getStorageDir(context) + "/sign.png");
   }


   /**
    * which picks the dialog. 0 opens a required title-input dialog, 1 opens the preset overwrite
    * list in mobile mode, and any other value opens the preset message dialog. The view argument
    * is not used.
    */
   private void showSelectionMenu(int which, View view) {
      if (which == 0) {
         AddOn addOn = new AddOn(1, true);
         addOn.setDescription("제목을 입력해주세요");
         addOn.setRequired(true);
         InputDialogFragment.Builder builder = new InputDialogFragment.Builder("선택사항", addOn);
         builder.setMainWarning("즐겨찾기 리스트에 표시될 제목을 입력해주세요.");
         builder.setSubWarning("미입력 시 제목없음으로 표시됩니다");
         builder.setCancelable(false);
         InputDialogFragment dialog = builder.build();
         // The lambda captures the dialog itself so that pickSignImage receives the dialog
         // instance along with its result values.
         dialog.setResultListener((m, values) -> pickSignImage(dialog, m, values));
         dialog.show(getSupportFragmentManager(), InputDialogFragment.class.getSimpleName());
      } else if (which == 1) {
         PresetOverwriteListDialogFragment.Companion.newInstance(PresetOverwriteListDialogFragment.MobileMode.MODE_MOBILE, createRequestData()).show(getSupportFragmentManager(), PresetOverwriteListDialogFragment.class.getSimpleName());
      } else {
         (new PresetMessageDialogFragment()).show(getSupportFragmentManager(), PresetMessageDialogFragment.class.getSimpleName());
      }

   }

   private void bindClickListeners() {
      MobileDetailActivity activity = this;
      // The action view is the only view routed to openServiceList.
      actionView.setOnClickListener(view -> {
         activity.openServiceList(view);
      });
      // A ClickListener is used here rather than a plain lambda, so the picker opens from
      // onSingleClick.
      feeView.setOnClickListener(new ClickListener() {
         @Override
         public void onSingleClick(View view) {
            AfterCardDialog.Options.Builder optionsBuilder = new AfterCardDialog.Options.Builder();
            optionsBuilder.setCardGroup(MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getSubFeeLabel());
            ArrayList list = new ArrayList();
            // When the model has no service cards, or the list is null, setSelectedCodes is
            // skipped entirely rather than given an empty list.
            if (MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getFeeList() != null && MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getFeeList().size() > 0) {
               Iterator iterator = MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getFeeList().iterator();

               while (iterator.hasNext()) {
                  BookingSummary item = (BookingSummary) iterator.next();
                  // Only the codes are passed. For example, cards with codes A and B produce the
                  // list [A, B] in iteration order.
                  list.add(item.getCode());
               }

               optionsBuilder.setSelectedCodes(list);
            }

            // The picker is built with the screen's mode and price-type settings, and is limited
            // to service-type cards.
            AfterCardDialog afterCardDialog = optionsBuilder.build(MobileDetailActivity.getCarrier(MobileDetailActivity.this), MobileDetailActivity.getSubTelecom(MobileDetailActivity.this), CardInfo.CardType.SERVICECARD);
            afterCardDialog.setOnResultListener(list1 -> submitSelection(list1));
            afterCardDialog.show(MobileDetailActivity.this.getSupportFragmentManager(), AfterCardDialog.class.getName());
         }

         // Runs two guards before touching the model. When isDetailAllowed returns true, or the
         // device model name is empty, a toast is shown and the method returns with the model
         // unchanged.
         private void submitSelection(ArrayList list) {
         	if(isDetailAllowed(MobileDetailActivity.this)){
         	 	ToastUtil.show(MobileDetailActivity.getActivityContext(),"단말기를 선택해주세요!");
         	 	return;
			}
			if(StringUtils.isEmpty(MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getDeviceModelName())){
				ToastUtil.show(MobileDetailActivity.getActivityContext(),"요금제를 선택해주세요!");
				return;
			}

            // The selection replaces the whole service-card list; it is not merged with the
            // previous one. The refresh that follows redraws the screen from the updated model.
            MobileDetailActivity.getDetailModel(MobileDetailActivity.this).setFeeList(list);
            MobileDetailActivity.refreshAll(MobileDetailActivity.this);
         }
      });
      // One listener is shared by seven views, so handleServiceClick has to tell them apart by the view
      // it receives.
      View.OnClickListener listener = view -> activity.handleServiceClick(view);
      discountText2.setOnClickListener(listener);
      summaryText.setOnClickListener(listener);
      cashDiscountText.setOnClickListener(listener);
      binding.optionBar.firstButton.setOnClickListener(listener);
      binding.optionBar.secondButton.setOnClickListener(listener);
      cardLogoLeft.setOnClickListener(listener);
      thumbnailView.setOnClickListener(listener);
   }

   /**
    * 0 opens the consulting dialog and keeps it in dialogHolder, 1 opens the renewal list in
    * mobile mode, and any other value opens SavedListDialog keyed by the request key.
    */
   private void showOptionDialog(int which, View view) {
      if (which == 0) {
         dialogHolder = new ConsultingDialogFragment.ConsultingFragmentBuilder(createRequestData()).build();
         dialogHolder.show(getSupportFragmentManager(), ConsultingDialogFragment.class.getName());
      } else if (which == 1) {
         RenewalListFragment.Companion.newInstance(RenewalListFragment.LoadMode.MODE_MOBILE, createRequestData()).show(getSupportFragmentManager(), RenewalListFragment.class.getSimpleName());
      } else {
         SavedListDialog.newInstance(0, false, "", createRequestData().getRequestKey()).show(getSupportFragmentManager(), SavedListDialog.class.getName());
      }

   }

   private void showPicker(boolean cancelable, String title, boolean first, boolean second, int count, YoBundleDialog.ResultCallback callback) {
      YoBundleDialog.Builder builder = new YoBundleDialog.Builder();
      builder.setTitle(title);
      // The bundle is restricted when either flag is true. For example, first=false and
      // second=true still restricts it.
      builder.setRestricted(first || second);
      builder.setFee(count);
      builder.setCancelable(cancelable);
      YoBundleDialog dialog = builder.build();
      // The cancelable flag is applied twice, once on the builder and once on the built instance.
      dialog.setCancelable(cancelable);
      MobileDetailActivity activity = this;
      // The caller's callback is not attached to the dialog directly; it is handed to selectOption
      // together with each selection.
      dialog.setOnSelectListener((selected, index, flag1, flag2) -> {
         activity.selectOption(callback, selected, index, flag1, flag2);
      });
      dialog.show(getSupportFragmentManager(), YoBundleDialog.class.getName());
   }


   static boolean isDirty(MobileDetailActivity activity) {
      return activity.dirty;
   }

   static void refreshData(MobileDetailActivity activity) {
      activity.rebuildPlanViews();
   }

   /**
    * Forwards to openProductOption with the last two flags fixed to true and false, so callers
    * supply only the first three.
    */
   private void submitDetail(String value, boolean z1, boolean z2, boolean z3, ClickAction action) {
      openProductOption(value, z1, z2, z3, true, false, action);
   }

    /*
     * Rebuilds the device detail screen from the PhonePlan in detailModel and the current carrier,
     * rewriting texts, colours and visibility of the views held in the fields. refreshDetailViews
     * fills the header notes, subsidy and discount rows, and the reservation and coupon buttons first.
     * It then asks FeeCalculator for the main and extra SummaryVector amounts and splits them into a
     * first and a second payment segment with monthly figures. Last, it picks one of three row layouts
     * by RentalType, and two of those layouts return early. Colours and toasts are resolved through
     * the static activityContext.
     */
    /**
    * Holds direct references to every row it rewrites, so a refresh changes views in place rather
    * than reinflating them. Running refreshDetailViews again after the model changes brings the whole
    * screen up to date.
    */

    /**
     * Works top-down. It writes the sections whose content does not depend on the layout, then
     * computes the two-segment cost split, then chooses row visibility in three exclusive
     * branches. The installment branch and the subscription/compensation branch return before the
     * rental layout at the end. Every branch sets most of the visibilities it relies on, because a
     * previous run may have left any of them hidden.
     */
    private void refreshDetailViews() {
        int spWidth, spHeight;
        // These two dimensions are used only as horizontal padding for discountDescText. The
        // unapplied bubble gets different left and right padding, while the amount form uses
        // spWidth on both sides.
        spWidth = getResources().getDimensionPixelSize(R.dimen.mypage_more_basic);
        spHeight = getResources().getDimensionPixelSize(R.dimen.mypage_more_tab);

        // Focus is dropped from the search field before the views under it are rewritten.
        searchInput.clearFocus();
        // The notice appears in consultation mode or when the product is unpurchased. Consultation
        // mode uses the fixed plan word, and the other case uses the model's type label, so both
        // cases produce the same sentence shape.
        if (sangdamMode || detailModel.isUnpurchased()) {
            String basetext = (sangdamMode ? "요금제" : detailModel.getContractCode()) + " 상담 모드에서는 선택할 수 없습니다";
            consultNoticeText.setText(basetext);
            consultNoticeText.setVisibility(View.VISIBLE);
        } else {
            consultNoticeText.setVisibility(View.GONE);
        }
        // The notice is sized to cover the border_bg3 view. getHeight returns 0 until that view
        // has been laid out, so a call before the first layout pass gives the notice zero height.
        consultNoticeText.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, findViewById(R.id.border_bg3).getHeight()));

        titleText.setText(int_KRW(detailModel.getContractFee(), false));

        String subtitle = "";

        // The date suffix is built only when the contract size has not been changed. Any
        // exception, such as a null note or one shorter than ten characters, is printed and leaves
        // the subtitle empty.
        if (!detailModel.isContractFeeChanged()) {
            try {
                // Characters 2 to 9 are kept, so a note that starts with a four-digit year and
                // dashes yields a two-digit-year form. The dashes then become slashes.
                String avgDe = detailModel.getContractDescription().substring(2, 10);
                avgDe = avgDe.replace("-", "/");
                // The all-zero form marks a missing date, so no "(… 기준)" suffix is produced for
                // it.
                if (!avgDe.equals("00/00/00")) {
                    subtitle = "(" + avgDe + " 기준)";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        discountText.setText(subtitle);

        // Outside public-subsidy mode the subsidy row shows zero, has no suffix, and its parent is
        // disabled and greyed out. The else branch re-enables it, so switching modes back and
        // forth stays consistent.
        if (!detailModel.isGongsiMode()) {
            dataText.setText(int_KRW(0, false));
            installmentText2.setText("");
            ((View) dataText.getParent()).setEnabled(false);
            dataText.setTextColor(0xFFAAAAAA);
        } else {
            ((View) dataText.getParent()).setEnabled(true);
            dataText.setTextColor(0xFF333333);
            // Special plans show a fixed "cannot confirm" text instead of a computed deduction,
            // and clear the date suffix.
            if (detailModel.isSpecialPlan()) {
                installmentText2.setText("");
                dataText.setText("확인불가");
            } else {
                dataText.setText(int_KRW(detailModel.getDeductibleDiscount(detailModel.isGongsiMode(), false), true));
                String supplementText = "";
                // This uses the same two-digit-year date extraction as the contract note, but
                // reads the data note and is gated on the fee not having been changed. Failures
                // here are swallowed silently and leave the suffix empty.
                if (!detailModel.isSupportChanged()) {
                    try {
                        String avgDe = detailModel.getDataNote().substring(2, 10);
                        avgDe = avgDe.replace("-", "/");
                        if (!avgDe.equals("00/00/00")) {
                            supplementText = "(" + avgDe + " 기준)";
                        }
                    } catch (Exception ignored) {
                    }
                }
                installmentText2.setText(supplementText);
            }
        }

        // Both the card description and the plan type label appear only for mobile carriers in
        // public-subsidy mode.
        cardDescText.setVisibility(Carrier.isMobileCarrier(carrier) && detailModel.isGongsiMode() ? View.VISIBLE : View.GONE);
        callText.setVisibility(Carrier.isMobileCarrier(carrier) && detailModel.isGongsiMode() ? View.VISIBLE : View.GONE);
        callText.setText(detailModel.getPlanType().getLabel());

        installmentText.setVisibility(detailModel.isGongsiMode() ? View.VISIBLE : View.GONE);
        deliveryText.setVisibility(detailModel.isGongsiMode() ? View.VISIBLE : View.GONE);

        // A null transfer type leaves deliveryText with whatever text it already had.
        if (detailModel.getTransferType() != null) {
            deliveryText.setText(detailModel.getTransferType().getDiscountUnit());
        }

        // When both the option amount and the add-on amount are zero, a start-aligned "미적용" bubble
        // is shown. Otherwise their sum is shown end-aligned, and scheduleRefresh is triggered
        // only in that nonzero case.
        if (detailModel.getOptionAmount() == 0 && detailModel.getAddonAmount() == 0) {
            discountDescText.setBackgroundResource(R.drawable.bg_text_bubble);
            discountDescText.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            discountDescText.setText("미적용");
            discountDescText.setPadding(spWidth, 0, spHeight, 0);
        } else {
            discountDescText.setBackgroundResource(R.drawable.bg_text_disallow);
            discountDescText.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            discountDescText.setText(int_KRW(detailModel.getOptionAmount() + detailModel.getAddonAmount(), true));

            discountDescText.setPadding(spWidth, 0, spWidth, 0);

            scheduleRefresh();
        }
        // The reservation button is shown only for a mobile carrier whose model has a contract
        // with a media kind other than NONE. Its click behaviour is chosen from that media kind.
        if (Carrier.isMobileCarrier(carrier) && detailModel.getContract() != null && detailModel.getContract().getMediaKind() != MediaKind.NONE) {
            brandText2.setVisibility(View.VISIBLE);
            brandText2.getBackground().setColorFilter(-857892392, PorterDuff.Mode.SRC_IN);
            brandText2.setOnClickListener(new View.OnClickListener() {
                private void showImageReservation() {
                    // The response handler opens an image popup with the returned data when the
                    // result is "Y". Any other result shows a toast saying the reservation
                    // information is being changed.
                    ApiRequest request = new ImageUrlResponseParser(MobileDetailActivity.getDialogActivity(), ImageUrlResponseParser.ImageMode.RESERVAT) {
                        @Override
                        public void onResponse(int code, ApiResponse2 response) {
                            if (response.getResult().equals("Y")) {
                                new ImagePopupFragment.ImagePopupBuilder("사전 예약", response.getImageUrl()).build()
                                        .show(MobileDetailActivity.this.getSupportFragmentManager(), ImagePopupFragment.class.getSimpleName());
                            } else {
                                ToastUtil.show(MobileDetailActivity.getDialogActivity(), "사전 예약 정보가 변경중입니다.");
                            }
                        }
                    };
                    // The request type is the "IMAGE_RESERV_" prefix plus the code of the current
                    // mode, and it is sent as soon as the request is built.
                    request.addParam("VI_type", "IMAGE_RESERV_" + MobileDetailActivity.getCarrier(MobileDetailActivity.this).getCode());
                    request.send(true, false);
                }

                private void onImageClicked(View v) {
                    showImageReservation();
                }

                private void onFormClicked(View v) {
                    openPrintForm();
                }

                private void openPrintForm() {
                    // The receipt form is built with both telecom values, then given its listener
                    // before it is shown. The listener is set on the built fragment, not on the
                    // builder.
                    BaseTelecomFragment2.TelecomBuilder telecomBuilder = new ReceiptFormFragment.Factory(true);
                    telecomBuilder.setTelecom(MobileDetailActivity.getCarrier(MobileDetailActivity.this));
                    telecomBuilder.setSubTelecom(MobileDetailActivity.getSubTelecom(MobileDetailActivity.this));
                    ReceiptFormFragment receiptForm = (ReceiptFormFragment) telecomBuilder.build();
                    receiptForm.setListener(MobileDetailActivity.getPriceSection(MobileDetailActivity.this));
                    receiptForm.show(MobileDetailActivity.this.getSupportFragmentManager(), "printReservat");
                }

                @Override
                public void onClick(View v) {
                    // The media kind is read again on every click through getDetailModel, so a
                    // contract change made after the listener was attached still picks the right
                    // action. A URL kind opens a page keyed by the mode code, FORM opens the
                    // receipt form, and IMAGE requests the image. IMAGE_FORM offers both through a
                    // two-button dialog, and any other kind does nothing.
                    if (MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getContract().getMediaKind() == MediaKind.URL) {
                        StringUtils.openWebPage(MobileDetailActivity.getDialogActivity(), "reservat_" + MobileDetailActivity.getCarrier(MobileDetailActivity.this).getCode(), "사전예약");
                    } else if (MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getContract().getMediaKind() == MediaKind.FORM) {
                        openPrintForm();
                    } else if (MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getContract().getMediaKind() == MediaKind.IMAGE) {
                        showImageReservation();
                    } else if (MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getContract().getMediaKind() == MediaKind.IMAGE_FORM) {
                        DualButtonFragment dualButtonDialog = new DualButtonFragment();
                        // The first button routes to the image request and the second to the
                        // receipt form, both through this same listener object.
                        dualButtonDialog.setFirstClickListener(this::onImageClicked);
                        dualButtonDialog.setSecondClickListener(this::onFormClicked);
                        dualButtonDialog.show(MobileDetailActivity.this.getSupportFragmentManager(), "reservat");
                    }
                }
            });
        } else {
            brandText2.setVisibility(View.GONE);
        }

        // The coupon button appears only when a contract exists and the cash discount is at least
        // 100000. For example, 99999 hides it and 100000 shows it.
        if (detailModel.getContract() != null && detailModel.getCashDiscount() >= 100000) {
            couponText.setVisibility(View.VISIBLE);
            couponText.getBackground().setColorFilter(-865613092, PorterDuff.Mode.SRC_IN);
            couponText.setOnClickListener(MobileDetailActivity.this::openSearchDialog);
        } else {
            couponText.setVisibility(View.GONE);
        }

        amountText3.setText(int_KRW(detailModel.getPointDiscount(), true));
        benefitText3.setText(int_KRW(detailModel.getOtherDiscount(), true));
        couponText2.setText(int_KRW(detailModel.getSharedDiscount(), true));

        // A zero period shows "미적용"; otherwise the month count gets the month suffix, so 24
        // becomes "24개월".
        labelText.setText(detailModel.getPeriodValue() == 0 ? "미적용" : detailModel.getPeriodValue() + "개월");
        bonusText.setText(int_KRW(detailModel.getMainFeeCapped(), true));
        // With a nonzero capped fee and a rate of 24, this reads "(24개월 할부)". A zero capped fee
        // leaves it empty and sets the label below to "미적용".
        countText2.setText(detailModel.getMainFeeCapped() == 0 ? "" : "(" + detailModel.getPeriodValue() + "개월 할부)");
        if (detailModel.getMainFeeCapped() == 0) {
            countLabelText.setText("미적용");
        } else {
            countLabelText.setText(StringUtils.isBlank(detailModel.getMainFeeTitle()) ? "" : detailModel.getMainFeeTitle());
        }
        amountText4.setText(StringUtils.isBlank(detailModel.getAddFeeLabel()) ? "" : detailModel.getAddFeeLabel());
        cancelText.setText(int_KRW(detailModel.getAddFeeTotal(), true));
        // The calculator is given the carrier, the discount mode and the model itself. It is
        // queried for segment amounts only later, when the period value is nonzero.
        FeeCalculator calculator = new FeeCalculator(carrier, detailModel.getDiscountMode(), detailModel);

        // A KT rental whose discount code contains all three keywords, on a device model without
        // "체인지", triggers a toast and clears the model's discount info. Every line after this
        // reads the model in its cleared state.
        if (carrier == Carrier.KT && detailModel.isRental() && detailModel.getDiscountCode().contains("체인지") && detailModel.getDiscountCode().contains("AI") && detailModel.getDiscountCode().contains("클럽") && !detailModel.getDeviceModelName().contains("체인지")) {
            ToastUtil.show(activityContext, detailModel.getDiscountCode() + "상품이 초기화 되었습니다.");
            detailModel.clearDiscountInfo();
        }

        // The title shrinks uniformly between the two dimension sizes in steps of 2 pixels. The
        // last argument 0 is TypedValue.COMPLEX_UNIT_PX, so both sizes are taken as pixels.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(discountTitleText, getResources().getDimensionPixelSize(R.dimen.title_default), getResources().getDimensionPixelSize(R.dimen.spinner_text), 2, 0);
        discountTitleText.setText(detailModel.getDiscountCode());

        // For rental subscriptions the discount is recomputed from the summary as Y plus Z minus
        // X, then scaled by the integer ratio of the period to the period minus the extra count.
        // For example, a net of 120000 with period 24 and extra count 12 gives a ratio of 2, a raw
        // total of 240000, 10000 a month and a shown total of 240000.
        if (detailModel.getDiscountType() == RentalType.TYPE_RENTAL_SUBSCRIPT) {
            SummaryVector summarys = detailModel.createFeeCalculator().getSummary();
            int rawDiscountTotal = (summarys != null ? (int) (summarys.getY() + summarys.getZ() - summarys.getX()) * (detailModel.getPeriodValue() / (detailModel.getPeriodValue() - detailModel.getDiscountInfo().getExtraCount())) : 0);
            // The monthly figure is rounded first and the total is rebuilt from it. This keeps the
            // shown total an exact multiple of the monthly amount.
            int oneDiscountTotal = Math.round((float) rawDiscountTotal / detailModel.getPeriodValue());
            dateText.setText(int_KRW(detailModel.getPeriodValue() * oneDiscountTotal, true));
            monthlyRoundText.setText("(월 " + int_KRW(oneDiscountTotal, true) + ")");
        } else {
            // Other types show the model's stored discount total and per-month value unchanged.
            dateText.setText(int_KRW(detailModel.getRentalTotal(), true));
            monthlyRoundText.setText("(월 " + int_KRW(detailModel.getMonthlyAmount(), true) + ")");
        }

        cashDiscountText.setText(int_KRW(detailModel.getCashDiscount(), false));

        // A zero period skips the calculator entirely and writes zero into every segment field.
        // The period layouts' tags are not touched in this case, so they keep the values from the
        // last nonzero run.
        if (detailModel.getPeriodValue() == 0) {
            originalAmountText.setText("0원");
            cardInfoText.setText("0원");
            limitText.setVisibility(View.GONE);
            infoText.setText("0원");
            limitText2.setVisibility(View.GONE);
            rentalFeeText.setText("0원");
            dateText2.setText("0원");
            totalFeeText.setText("0원");

            daysText.setText("0원+0원");
            contractText.setText("0원+0원");

            subtitleText2.setText(int_KRW(0, false));
            interestText.setText(int_KRW(0, false));
        } else {
            // p holds the first segment's amounts and p2 the second's. Y and Z are added together
            // as the segment total, and X is what gets spread over the months.
            SummaryVector p = calculator.getMainAmount();
            SummaryVector p2 = calculator.getExtraAmount();
            int discountBasePeriod;
            // Resell, postpone, postpone-subscription and compensation rentals end the first
            // segment after the discount info's extra count. Every other case treats the whole
            // period as one segment.
            if (detailModel.isRental() && (detailModel.getDiscountType() == RentalType.TYPE_RESELL || detailModel.getDiscountType() == RentalType.TYPE_POSTPONE || detailModel.getDiscountType() == RentalType.TYPE_POSTPONE_SUBSCRIPT || RentalType.isCompensation(detailModel.getDiscountType()))) {
                discountBasePeriod = detailModel.getDiscountInfo().getExtraCount();
            } else {
                discountBasePeriod = detailModel.getPeriodValue();
            }

            // This is the exact complement of the case above within rentals. The extra amounts are
            // folded into the main vector and p2 is dropped, so the second segment stays at zero.
            if (detailModel.isRental() && detailModel.getDiscountType() != RentalType.TYPE_RESELL && detailModel.getDiscountType() != RentalType.TYPE_POSTPONE && detailModel.getDiscountType() != RentalType.TYPE_POSTPONE_SUBSCRIPT && !RentalType.isCompensation(detailModel.getDiscountType())) {
                p.setY(p.getY() + (p2 == null ? 0.0 : p2.getY()));
                p.setZ(p.getZ() + (p2 == null ? 0.0 : p2.getZ()));
                p.setX(p.getX() + (p2 == null ? 0.0 : p2.getX()));

                p2 = null;
            }

            int mainTotal, mainA, mainB, mainTotalMonth, mainPrincipalMonth, mainExtraMonth;
            if (p != null && discountBasePeriod != 0) {
                mainA = (int) p.getY();
                mainB = (int) p.getZ();
                mainTotal = mainA + mainB;

                // The monthly total is X over the base period, truncated to whole units and then
                // down to a multiple of 10. For example, X of 100000 over 24 months gives 4166,
                // then 4160. With Y of 96000 the principal month is 4000, leaving 160 as the fee
                // part.
                mainTotalMonth = (int) (Math.floor((int) (p.getX() / discountBasePeriod) / 10.0) * 10.0);
                mainPrincipalMonth = mainA / discountBasePeriod;
                // The fee part is clamped at zero, so rounding down the total can never produce a
                // negative fee month.
                mainExtraMonth = Math.max(0, mainTotalMonth - mainPrincipalMonth);
            } else {
                mainTotalMonth = mainPrincipalMonth = mainA = mainB = mainTotal = mainExtraMonth = 0;
            }
            int extraExtraPeriod;
            // Compensation types use the inventory count as the second segment length, or the
            // whole period when that count is 0. Other types get whatever months remain after the
            // base period, which is 0 in the single-segment case.
            if (RentalType.isCompensation(detailModel.getDiscountType())) {
                if (detailModel.getDiscountInfo().getInventoryCount() == 0) {
                    extraExtraPeriod = detailModel.getPeriodValue();
                } else {
                    extraExtraPeriod = detailModel.getDiscountInfo().getInventoryCount();
                }
            } else {
                extraExtraPeriod = detailModel.getPeriodValue() - discountBasePeriod;
            }

            int extraTotal, extraA, extraB, extraTotalMonth, extraPrincipalMonth, extraExtraMonth;
            if (p2 != null && extraExtraPeriod != 0) {
                extraA = (int) p2.getY();
                extraB = (int) p2.getZ();
                extraTotal = extraA + extraB;
                // The second segment is rounded the same way as the first, truncated and then
                // floored to a multiple of 10.
                extraTotalMonth = (int) (Math.floor((int) (p2.getX() / extraExtraPeriod) / 10.0) * 10.0);
                extraPrincipalMonth = extraA / extraExtraPeriod;
                extraExtraMonth = Math.max(0, extraTotalMonth - extraPrincipalMonth);
            } else {
                extraB = extraA = extraTotalMonth = extraPrincipalMonth = extraTotal = extraExtraMonth = 0;
            }
            // Basic rentals add the discount total to the principal shown in the first period
            int displayMainTotal;
            // This step runs after the monthly split has been computed. Adding the discount total
            // therefore changes only the displayed principal and total of basic rentals, not their
            // monthly figures.
            if (RentalType.isBasicRental(detailModel.getDiscountType())) {
                mainA += detailModel.getRentalTotal();
                displayMainTotal = detailModel.getRentalTotal() + mainTotal;
            } else {
                displayMainTotal = mainTotal;
            }
            originalAmountText.setText(int_KRW(mainA, false));
            cardInfoText.setText(int_KRW(extraA, false));
            // The fee caption next to each segment appears only when that segment's fee part is
            // positive.
            limitText.setVisibility(mainB > 0 ? View.VISIBLE : View.GONE);
            infoText.setText(int_KRW(mainB, false));
            limitText2.setVisibility(extraB > 0 ? View.VISIBLE : View.GONE);
            rentalFeeText.setText(int_KRW(extraB, false));

            dateText2.setText(int_KRW(displayMainTotal, false));
            totalFeeText.setText(int_KRW(extraTotal, false));

            // Each segment's monthly line shows the principal month and the fee month joined by
            // "+".
            daysText.setText(int_KRW(mainPrincipalMonth, false) + "+" + int_KRW(mainExtraMonth, false));
            contractText.setText(int_KRW(extraPrincipalMonth, false) + "+" + int_KRW(extraExtraMonth, false));

            subtitleText2.setText(int_KRW(mainTotalMonth, false));

            // The tags carry the rounded monthly totals as Integer values for code outside this
            // method that reads these layouts.
            firstPeriodLayout.setTag(mainTotalMonth);
            discountLayout.setTag(extraTotalMonth);
            rentalBreakdown = breakdownOf(mainA, mainB, displayMainTotal, extraA, extraB, extraTotal, discountBasePeriod);

            // Basic rentals and rental exemptions show the segment total, clamped at zero. Rental
            // subscriptions show the period times the rounded monthly total, and every other type
            // shows zero.
            if ((detailModel.isRental() && RentalType.isBasicRental(detailModel.getDiscountType())) || detailModel.getDiscountType() == RentalType.TYPE_RENTAL_EXEMPTION) {
                interestText.setText(int_KRW(Math.max(0, mainTotal), false));
                interestNoteView.setText(int_KRW(mainTotalMonth, false));
            } else if (detailModel.getDiscountType() == RentalType.TYPE_RENTAL_SUBSCRIPT) {
                interestText.setText(int_KRW(Math.max(0, detailModel.getPeriodValue() * mainTotalMonth), false));
                interestNoteView.setText(int_KRW(mainTotalMonth, false));
            } else {
                interestText.setText("0원");
                interestNoteView.setText("0원");
            }
        }

        // Both fee captions get the same fixed rate text whichever branch ran above.
        limitText.setText("(원리금균등 연5.9%)");
        limitText2.setText("(원리금균등 연5.9%)");

        // isDiscount marks basic rentals, and isPostpone marks rentals that pay in two segments
        // with a deferred part. These two flags select the labels, colours and segment blocks
        // below.
        boolean isDiscount = detailModel.isRental() && RentalType.isBasicRental(detailModel.getDiscountType());
        boolean isPostpone = detailModel.isRental() && (detailModel.getDiscountType() == RentalType.TYPE_RESELL || detailModel.getDiscountType() == RentalType.TYPE_POSTPONE || detailModel.getDiscountType() == RentalType.TYPE_POSTPONE_SUBSCRIPT);
        // The count text turns red when a cash discount exists. The installment branch repeats
        // this after making the view visible.
        countText.setTextColor(detailModel.getCashDiscount() > 0 ? ContextCompat.getColor(activityContext, R.color.red_text_color) : ContextCompat.getColor(activityContext, R.color.color333));

        // Installment-style types take this branch: anything except basic rental, rental exemption
        // and rental subscription. Subscription, postpone-subscription and compensation types are
        // then sent past the inner block to the layout that starts below it.
        if (!isDiscount && detailModel.getDiscountType() != RentalType.TYPE_RENTAL_EXEMPTION && detailModel.getDiscountType() != RentalType.TYPE_RENTAL_SUBSCRIPT) {
            // Plain installments and two-segment postpone types are laid out here, and this block
            // always returns at its end.
            if (detailModel.getDiscountType() != RentalType.TYPE_POSTPONE_SUBSCRIPT && detailModel.getDiscountType() != RentalType.TYPE_SUBSCRIPT && !RentalType.isCompensation(detailModel.getDiscountType())) {
                ((View) dataText.getParent()).setVisibility(View.VISIBLE);
                benefitText.setVisibility(View.VISIBLE);
                amountText3.setVisibility(View.VISIBLE);
                amountTitleText3.setVisibility(View.VISIBLE);
                // The subsidy, option and fee rows that concern mobile carriers are shown only
                // when the carrier is a mobile one.
                discountDescText.setVisibility(Carrier.isMobileCarrier(carrier) ? View.VISIBLE : View.GONE);
                discountLabelText.setVisibility(Carrier.isMobileCarrier(carrier) ? View.VISIBLE : View.GONE);
                countLabelText.setVisibility(Carrier.isMobileCarrier(carrier) ? View.VISIBLE : View.GONE);
                bonusText.setVisibility(Carrier.isMobileCarrier(carrier) ? View.VISIBLE : View.GONE);
                feeRow.setVisibility(Carrier.isMobileCarrier(carrier) ? View.VISIBLE : View.GONE);
                findViewById(R.id.amount6_row).setVisibility(Carrier.isMobileCarrier(carrier) ? View.VISIBLE : View.GONE);
                cancelText.setVisibility(View.GONE);
                amountText4.setVisibility(View.GONE);
                findViewById(R.id.amount8_row).setVisibility(View.GONE);
                cashDiscountText.setVisibility(View.VISIBLE);
                countText.setVisibility(View.VISIBLE);
                countText.setTextColor(detailModel.getCashDiscount() > 0 ? ContextCompat.getColor(activityContext, R.color.red_text_color) : ContextCompat.getColor(activityContext, R.color.color333));
                labelText.setVisibility(View.VISIBLE);
                findViewById(R.id.amount7_row).setVisibility(View.VISIBLE);
                // Postpone types label both blocks as numbered segments with month ranges. For
                // example, an extra count of 12 and a period of 24 give "1~12개월" and "13~24개월".
                if (isPostpone) {
                    firstPeriodLayout.findViewById(R.id.period_val_title).setVisibility(View.VISIBLE);
                    firstPeriodLayout.findViewById(R.id.period_val).setVisibility(View.VISIBLE);
                    // A single 70% size span is shared by both builders. It starts where the range
                    // text ends, so only the optional suffix appended after it is shrunk.
                    RelativeSizeSpan span = new RelativeSizeSpan(0.7F);
                    SpannableStringBuilder builder = new SpannableStringBuilder("1~" + detailModel.getDiscountInfo().getExtraCount() + "개월");
                    int length = builder.length();
                    if (detailModel.getDiscountType() == RentalType.TYPE_POSTPONE) {
                        builder.append(" (할부유예)");
                    }
                    builder.setSpan(span, length, builder.length(), 0);
                    ((TextView) firstPeriodLayout.findViewById(R.id.period_val_title)).setText("1구간");
                    ((TextView) firstPeriodLayout.findViewById(R.id.period_val)).setText(builder);
                    discountLayout.findViewById(R.id.period_val_title).setVisibility(View.VISIBLE);
                    discountLayout.findViewById(R.id.period_val).setVisibility(View.VISIBLE);
                    SpannableStringBuilder builder1 = new SpannableStringBuilder((detailModel.getDiscountInfo().getExtraCount() + 1) + "~" + detailModel.getPeriodValue() + "개월");
                    int length1 = builder1.length();
                    if (detailModel.getDiscountType() == RentalType.TYPE_RESELL) {
                        builder1.append(" (기기 반납 시 면제)");
                    }
                    builder1.setSpan(span, length1, builder1.length(), 0);
                    ((TextView) discountLayout.findViewById(R.id.period_val_title)).setText("2구간");
                    ((TextView) discountLayout.findViewById(R.id.period_val)).setText(builder1);
                } else {
                    firstPeriodLayout.findViewById(R.id.period_val_title).setVisibility(View.GONE);
                    firstPeriodLayout.findViewById(R.id.period_val).setVisibility(View.GONE);
                    discountLayout.findViewById(R.id.period_val_title).setVisibility(View.GONE);
                    discountLayout.findViewById(R.id.period_val).setVisibility(View.GONE);
                }
                // Both principal labels turn red only when there is installment support and the
                // plan is not a postpone type.
                principalText.setTextColor(detailModel.getAppliedSupport() > 0 && !isPostpone ? ContextCompat.getColor(activityContext, R.color.red_text_color) : ContextCompat.getColor(activityContext, R.color.color333));
                principalText2.setTextColor(detailModel.getAppliedSupport() > 0 && !isPostpone ? ContextCompat.getColor(activityContext, R.color.red_text_color) : ContextCompat.getColor(activityContext, R.color.color333));
                // Postpone types hide the combined principal-plus-fee total rows in both blocks
                // and keep only the monthly lines.
                dateText2.setVisibility(isPostpone ? View.GONE : View.VISIBLE);
                firstPeriodLayout.findViewById(R.id.dayRow2).setVisibility(isPostpone ? View.GONE : View.VISIBLE);
                totalFeeText.setVisibility(isPostpone ? View.GONE : View.VISIBLE);
                discountLayout.findViewById(R.id.dayRow2).setVisibility(isPostpone ? View.GONE : View.VISIBLE);
                ((TextView) firstPeriodLayout.findViewById(R.id.date_val_title)).setTextColor(isPostpone && detailModel.getDiscountType() != RentalType.TYPE_RENTAL_EXEMPTION ? ContextCompat.getColor(activityContext, R.color.red_text_color) : ContextCompat.getColor(activityContext, R.color.color333));
                ((TextView) discountLayout.findViewById(R.id.date_val_title)).setTextColor(isPostpone && detailModel.getDiscountType() != RentalType.TYPE_RENTAL_EXEMPTION ? ContextCompat.getColor(activityContext, R.color.red_text_color) : ContextCompat.getColor(activityContext, R.color.color333));
                if (detailModel.getDiscountType() == RentalType.TYPE_RENTAL_EXEMPTION) {
                    ((TextView) findViewById(R.id.amount7_row)).setText("렌탈기간");
                    principalText.setText("분할상환원금");
                    principalText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(2131165388));
                    ((TextView) firstPeriodLayout.findViewById(2131298079)).setText("상환수수료");
                    ((TextView) firstPeriodLayout.findViewById(R.id.dayRow2)).setVisibility(View.GONE);
                    dateText2.setVisibility(View.GONE);
                    ((TextView) findViewById(R.id.standard3)).setText("월 렌탈료");
                    daysText.setVisibility(View.GONE);
                    firstPeriodLayout.findViewById(R.id.date_val_title).setVisibility(View.GONE);
                    contractText.setVisibility(View.GONE);
                    discountLayout.findViewById(R.id.date_val_title).setVisibility(View.GONE);
                    interestText.setVisibility(View.VISIBLE);
                    findViewById(R.id.standard5_row).setVisibility(View.VISIBLE);
                    findViewById(R.id.standard6_row).setVisibility(View.VISIBLE);
                    interestNoteView.setVisibility(View.VISIBLE);
                } else {
                    ((TextView) findViewById(R.id.amount7_row)).setText("할부");
                    principalText.setText("할부원금");
                    principalText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(2131165387));
                    ((TextView) firstPeriodLayout.findViewById(2131298079)).setText("할부수수료");
                    ((TextView) firstPeriodLayout.findViewById(R.id.dayRow2)).setText("할부원금\n+할부수수료");
                    ((TextView) findViewById(R.id.standard3)).setText((isPostpone ? "1구간 " : "") + "월 단말기 할부금");
                    dateText2.setVisibility(isPostpone ? View.GONE : View.VISIBLE);
                    ((TextView) firstPeriodLayout.findViewById(R.id.dayRow2)).setVisibility(isPostpone ? View.GONE : View.VISIBLE);
                    daysText.setVisibility(View.VISIBLE);
                    firstPeriodLayout.findViewById(R.id.date_val_title).setVisibility(View.VISIBLE);
                    contractText.setVisibility(View.VISIBLE);
                    discountLayout.findViewById(R.id.date_val_title).setVisibility(View.VISIBLE);
                    interestText.setVisibility(View.GONE);
                    findViewById(R.id.standard5_row).setVisibility(View.GONE);
                    findViewById(R.id.standard6_row).setVisibility(View.GONE);
                    interestNoteView.setVisibility(View.GONE);
                }
                // The date rows are always hidden in this layout, and the second block appears
                // only for postpone types.
                principalText2.setText("할부원금");
                ((View) dateText.getParent()).setVisibility(View.GONE);
                findViewById(R.id.date2_row).setVisibility(View.GONE);
                discountLayout.setVisibility(isPostpone ? View.VISIBLE : View.GONE);
                ((RelativeLayout.LayoutParams) firstPeriodLayout.getLayoutParams()).addRule(RelativeLayout.BELOW, R.id.date_row);
                ((TextView) firstPeriodLayout.findViewById(R.id.fee_2)).setVisibility(View.GONE);
                ((TextView) firstPeriodLayout.findViewById(R.id.fee_3)).setVisibility(View.GONE);
                ((TextView) firstPeriodLayout.findViewById(R.id.fee_4)).setVisibility(View.GONE);
                ((TextView) firstPeriodLayout.findViewById(R.id.fee_5)).setVisibility(View.GONE);
                ((TextView) discountLayout.findViewById(R.id.fee_2)).setVisibility(View.GONE);
                ((TextView) discountLayout.findViewById(R.id.fee_3)).setVisibility(View.GONE);
                ((TextView) discountLayout.findViewById(R.id.fee_4)).setVisibility(View.GONE);
                ((TextView) discountLayout.findViewById(R.id.fee_5)).setVisibility(View.GONE);
                firstPeriodLayout.findViewById(R.id.date_val_notice).setVisibility(View.GONE);
                discountLayout.findViewById(R.id.date_val_notice).setVisibility(View.GONE);
                // Returning here keeps the rental layout at the end of the method from overriding
                // this layout.
                return;
            }

            // This layout serves subscription, postpone-subscription and compensation types.
            // Compensation shows the full discount rows, while the others hide them and keep only
            // the carrier-dependent rows.
            boolean isCompensation = RentalType.isCompensation(detailModel.getDiscountType());
            ((View) dataText.getParent()).setVisibility(View.VISIBLE);
            benefitText.setVisibility(View.VISIBLE);
            if (isCompensation) {
                amountText3.setVisibility(View.VISIBLE);
                amountTitleText3.setVisibility(View.VISIBLE);
                discountDescText.setVisibility(View.VISIBLE);
                discountLabelText.setVisibility(View.VISIBLE);
                countLabelText.setVisibility(View.VISIBLE);
                bonusText.setVisibility(View.VISIBLE);
                feeRow.setVisibility(View.VISIBLE);
                findViewById(R.id.amount6_row).setVisibility(View.VISIBLE);

                cashDiscountText.setVisibility(View.VISIBLE);
                countText.setVisibility(View.VISIBLE);
                labelText.setVisibility(View.VISIBLE);
                findViewById(R.id.amount7_row).setVisibility(View.VISIBLE);
            } else {
                amountText3.setVisibility(View.GONE);
                amountTitleText3.setVisibility(View.GONE);
                discountDescText.setVisibility(View.GONE);
                discountLabelText.setVisibility(View.GONE);
                // For non-mobile carriers these rows stay visible here, the reverse of the
                // installment layout.
                countLabelText.setVisibility(Carrier.isMobileCarrier(carrier) ? View.GONE : View.VISIBLE);
                bonusText.setVisibility(Carrier.isMobileCarrier(carrier) ? View.GONE : View.VISIBLE);
                feeRow.setVisibility(Carrier.isMobileCarrier(carrier) ? View.GONE : View.VISIBLE);
                findViewById(R.id.amount6_row).setVisibility(Carrier.isMobileCarrier(carrier) ? View.GONE : View.VISIBLE);

                cashDiscountText.setVisibility(View.GONE);
                countText.setVisibility(View.GONE);
                labelText.setVisibility(View.GONE);
                findViewById(R.id.amount7_row).setVisibility(View.GONE);
            }
            findViewById(R.id.amount8_row).setVisibility(View.GONE);
            cancelText.setVisibility(View.GONE);
            amountText4.setVisibility(View.GONE);

            principalText.setTextColor(ContextCompat.getColor(activityContext, R.color.color333));
            principalText2.setTextColor(ContextCompat.getColor(activityContext, R.color.color333));
            dateText2.setVisibility(View.GONE);
            firstPeriodLayout.findViewById(R.id.dayRow2).setVisibility(View.GONE);
            totalFeeText.setVisibility(View.GONE);
            discountLayout.findViewById(R.id.dayRow2).setVisibility(View.GONE);
            ((TextView) firstPeriodLayout.findViewById(R.id.date_val_title)).setTextColor(ContextCompat.getColor(activityContext, R.color.red_text_color));

            principalText.setText("할부원금");
            principalText2.setText("할부원금");
            principalText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(2131165387));
            ((TextView) findViewById(R.id.standard3)).setText("월 단말기 할부금");
            interestText.setVisibility(View.GONE);
            findViewById(R.id.standard5_row).setVisibility(View.GONE);
            findViewById(R.id.standard6_row).setVisibility(View.GONE);
            interestNoteView.setVisibility(View.GONE);

            ((View) dateText.getParent()).setVisibility(View.GONE);
            findViewById(R.id.date2_row).setVisibility(View.GONE);
            discountLayout.setVisibility(View.VISIBLE);

            // Compensation anchors the first block below the period label. Other types anchor it
            // to a fixed view id and show the cash-discount field.
            if (isCompensation) {
                firstPeriodLayout.findViewById(R.id.fee_2).setVisibility(View.GONE);
                firstPeriodLayout.findViewById(R.id.fee_2).setVisibility(View.GONE);
                ((RelativeLayout.LayoutParams) firstPeriodLayout.getLayoutParams()).addRule(RelativeLayout.BELOW, labelText.getId());
            } else {
                firstPeriodLayout.findViewById(R.id.fee_2).setVisibility(View.VISIBLE);
                firstPeriodLayout.findViewById(R.id.fee_2).setVisibility(View.VISIBLE);
                ((RelativeLayout.LayoutParams) firstPeriodLayout.getLayoutParams()).addRule(RelativeLayout.BELOW, 2131299207);
            }

            // fee_2 opens the options dialog only for subscription rentals. Clearing the listener
            // otherwise stops a listener attached by an earlier refresh from staying active.
            if (detailModel.isRental() && detailModel.getDiscountType() == RentalType.TYPE_SUBSCRIPT) {
                firstPeriodLayout.findViewById(R.id.fee_2).setOnClickListener(MobileDetailActivity.this::showOptionsDialog);
            } else {
                firstPeriodLayout.findViewById(R.id.fee_2).setOnClickListener(null);
            }

            if (isCompensation) {
                firstPeriodLayout.findViewById(R.id.fee_4).setVisibility(View.GONE);
                firstPeriodLayout.findViewById(R.id.fee_5).setVisibility(View.GONE);
            } else {
                firstPeriodLayout.findViewById(R.id.fee_4).setVisibility(View.VISIBLE);
                firstPeriodLayout.findViewById(R.id.fee_5).setVisibility(View.VISIBLE);
            }

            firstPeriodLayout.findViewById(R.id.period_val_title).setVisibility(View.VISIBLE);
            firstPeriodLayout.findViewById(R.id.period_val).setVisibility(View.VISIBLE);
            firstPeriodLayout.findViewById(R.id.date_val_notice).setVisibility(View.VISIBLE);
            // The first block's title depends on the type: postpone subscription, subscription, or
            // the generic first segment label for compensation.
            String titleText = detailModel.getDiscountType() == RentalType.TYPE_POSTPONE_SUBSCRIPT ? "유예기간" : detailModel.getDiscountType() == RentalType.TYPE_SUBSCRIPT ? "납부기간" : "1구간";
            ((TextView) firstPeriodLayout.findViewById(R.id.period_val_title)).setText(titleText);
            ((TextView) firstPeriodLayout.findViewById(R.id.period_val)).setText("1~" + detailModel.getDiscountInfo().getExtraCount() + "개월");
            ((TextView) firstPeriodLayout.findViewById(R.id.date_val_notice)).setText(detailModel.getDiscountType() == RentalType.TYPE_POSTPONE_SUBSCRIPT ? "* 개통 시 즉납 필수" : "");
            ((TextView) firstPeriodLayout.findViewById(R.id.fee_2)).setText(int_KRW(detailModel.getCashDiscount(), false));
            ((TextView) firstPeriodLayout.findViewById(R.id.fee_4)).setText(detailModel.getPeriodValue() == 0 ? "미적용" : detailModel.getPeriodValue() + "개월");

            ((TextView) firstPeriodLayout.findViewById(2131298079)).setText("할부수수료");
            ((TextView) firstPeriodLayout.findViewById(R.id.dayRow2)).setText("할부원금\n+할부수수료");

            discountLayout.findViewById(R.id.fee_2).setVisibility(View.GONE);
            discountLayout.findViewById(R.id.fee_3).setVisibility(View.GONE);
            discountLayout.findViewById(R.id.fee_4).setVisibility(View.GONE);
            discountLayout.findViewById(R.id.fee_5).setVisibility(View.GONE);

            discountLayout.findViewById(R.id.period_val_title).setVisibility(View.VISIBLE);
            discountLayout.findViewById(R.id.period_val).setVisibility(View.VISIBLE);
            discountLayout.findViewById(R.id.date_val_notice).setVisibility(View.VISIBLE);
            // The second block is titled as the second segment for compensation, and as
            // deferred-amount repayment for the other types.
            String discountTitle = isCompensation ? "2구간" : "유예금 상환";
            ((TextView) discountLayout.findViewById(R.id.period_val_title)).setText(discountTitle);

            // Compensation with a zero inventory count shows "권리실행". With an extra count of 12 and
            // an inventory count of 12 it shows "13~24개월". Non-compensation types show "12개월 이후"
            // for the same extra count.
            String basepriodText = isCompensation ? (detailModel.getDiscountInfo().getInventoryCount() == 0 ? "권리실행" : ((detailModel.getDiscountInfo().getExtraCount() + 1) + "~" + (detailModel.getDiscountInfo().getExtraCount() + detailModel.getDiscountInfo().getInventoryCount()) + "개월")) : detailModel.getDiscountInfo().getExtraCount() + "개월 이후";
            ((TextView) discountLayout.findViewById(R.id.period_val)).setText(basepriodText);
            String notice2, standard2;
            // The second block's notice and principal label depend on the compensation kind. The
            // immediate kind's notice also changes with whether an inventory count exists.
            if (detailModel.getDiscountType() == RentalType.TYPE_ADVANCE_COMPENSATION) {
                standard2 = "미리보상금";
                notice2 = "(미반납 시 할부 청구)";
            } else if (detailModel.getDiscountType() == RentalType.TYPE_IMMEDIATE_COMPENSATION) {
                notice2 = detailModel.getDiscountInfo().getInventoryCount() == 0 ? "(미반납 시 즉시 청구)" : "(미반납 시 할부 청구)";
                standard2 = "즉시보상금";
            } else {
                standard2 = "할부 유예금";
                notice2 = "* 단말기 미반납 시 일시 청구";
            }
            ((TextView) discountLayout.findViewById(R.id.date_val_notice)).setText(notice2);
            principalText2.setText(standard2);

            // With a percent unit, the discount period value is treated as a percentage of the
            // contract fee, truncated. For example, a fee of 1000000 at 30 gives 300000; any other
            // unit uses the value as an amount.
            int mFinalDiscountBasePrice = detailModel.getDiscountInfo().getDiscountUnit() == Product.DiscountUnit.PERCENT ? (int) (detailModel.getContractFee() * (detailModel.getMonthlyAmount() / 100.0F)) : detailModel.getMonthlyAmount();
            // For non-compensation types this replaces the extra principal written earlier in
            // cardInfoText with the deferred base amount.
            if (!isCompensation) {
                cardInfoText.setText(int_KRW(mFinalDiscountBasePrice, false));
            }

            daysText.setVisibility(View.VISIBLE);
            firstPeriodLayout.findViewById(R.id.date_val_title).setVisibility(View.VISIBLE);
            discountLayout.findViewById(2131298079).setVisibility(View.GONE);
            discountLayout.findViewById(R.id.standard1_row).setVisibility(View.GONE);
            discountLayout.findViewById(R.id.dayRow2).setVisibility(View.GONE);
            discountLayout.findViewById(R.id.date_val_title).setVisibility(View.GONE);
            totalFeeText.setVisibility(View.GONE);

            // Compensation hides the cash-discount fields. The second block's monthly row appears
            // only when an inventory count exists, because a zero count means a lump-sum exercise
            // instead of monthly payments.
            if (isCompensation) {
                firstPeriodLayout.findViewById(R.id.fee_2).setVisibility(View.GONE);
                firstPeriodLayout.findViewById(R.id.fee_3).setVisibility(View.GONE);
                if (detailModel.getDiscountInfo().getInventoryCount() != 0) {
                    discountLayout.findViewById(R.id.date_val_title).setVisibility(View.VISIBLE);
                    contractText.setVisibility(View.VISIBLE);
                    return;
                }
                discountLayout.findViewById(R.id.date_val_title).setVisibility(View.GONE);
                contractText.setVisibility(View.GONE);
                return;
            }
            // Non-compensation types keep the cash-discount fields and colour them red when a cash
            // discount exists. The second block shows no monthly row.
            firstPeriodLayout.findViewById(R.id.fee_2).setVisibility(View.VISIBLE);
            firstPeriodLayout.findViewById(R.id.fee_3).setVisibility(View.VISIBLE);
            ((TextView) firstPeriodLayout.findViewById(R.id.fee_3)).setTextColor(detailModel.getCashDiscount() > 0 ? ContextCompat.getColor(activityContext, R.color.red_text_color) : ContextCompat.getColor(activityContext, R.color.color333));
            discountLayout.findViewById(R.id.date_val_title).setVisibility(View.GONE);
            contractText.setVisibility(View.GONE);
            return;
        }

        ((View) dataText.getParent()).setVisibility(detailModel.getDiscountType() != RentalType.TYPE_RENTAL_NONE && detailModel.getDiscountType() != RentalType.TYPE_RENTAL_SUBSCRIPT ? View.VISIBLE : View.GONE);
        benefitText.setVisibility(detailModel.getDiscountType() != RentalType.TYPE_RENTAL_NONE && detailModel.getDiscountType() != RentalType.TYPE_RENTAL_SUBSCRIPT ? View.VISIBLE : View.GONE);
        amountText3.setVisibility(View.GONE);
        amountTitleText3.setVisibility(View.GONE);
        discountDescText.setVisibility(View.GONE);
        discountLabelText.setVisibility(View.GONE);
        countLabelText.setVisibility(Carrier.isMobileCarrier(carrier) ? View.GONE : View.VISIBLE);
        bonusText.setVisibility(Carrier.isMobileCarrier(carrier) ? View.GONE : View.VISIBLE);
        feeRow.setVisibility(Carrier.isMobileCarrier(carrier) ? View.GONE : View.VISIBLE);
        findViewById(R.id.amount6_row).setVisibility(Carrier.isMobileCarrier(carrier) ? View.GONE : View.VISIBLE);
        cancelText.setVisibility(View.GONE);
        amountText4.setVisibility(View.GONE);
        findViewById(R.id.amount8_row).setVisibility(View.GONE);

        cashDiscountText.setVisibility(View.GONE);
        countText.setVisibility(View.GONE);
        labelText.setVisibility(View.VISIBLE);
        findViewById(R.id.amount7_row).setVisibility(View.VISIBLE);

        // Segment titles, ranges and notices are hidden in both blocks because rentals show a
        // single segment.
        firstPeriodLayout.findViewById(R.id.period_val_title).setVisibility(View.GONE);
        firstPeriodLayout.findViewById(R.id.period_val).setVisibility(View.GONE);
        firstPeriodLayout.findViewById(R.id.date_val_notice).setVisibility(View.GONE);
        discountLayout.findViewById(R.id.period_val_title).setVisibility(View.GONE);
        discountLayout.findViewById(R.id.period_val).setVisibility(View.GONE);
        discountLayout.findViewById(R.id.date_val_notice).setVisibility(View.GONE);

        principalText.setTextColor(ContextCompat.getColor(activityContext, R.color.color333));
        principalText2.setTextColor(ContextCompat.getColor(activityContext, R.color.color333));
        dateText2.setVisibility(View.VISIBLE);
        firstPeriodLayout.findViewById(R.id.dayRow2).setVisibility(View.VISIBLE);
        totalFeeText.setVisibility(View.VISIBLE);
        discountLayout.findViewById(R.id.dayRow2).setVisibility(View.VISIBLE);
        ((TextView) firstPeriodLayout.findViewById(R.id.date_val_title)).setTextColor(ContextCompat.getColor(activityContext, R.color.color333));
        ((TextView) discountLayout.findViewById(R.id.date_val_title)).setTextColor(ContextCompat.getColor(activityContext, R.color.color333));
        // The period label switches between subscription period and rental period wording.
        if (detailModel.getDiscountType() == RentalType.TYPE_RENTAL_SUBSCRIPT) {
            ((TextView) findViewById(R.id.amount7_row)).setText("구독기간");
        } else {
            ((TextView) findViewById(R.id.amount7_row)).setText("렌탈기간");
        }
        // Rental wording replaces the installment labels, renaming principal and fee to repayment
        // principal and repayment fee.
        principalText.setText("분할상환원금");
        principalText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(2131165388));
        ((TextView) firstPeriodLayout.findViewById(2131298079)).setText("상환수수료");
        ((TextView) firstPeriodLayout.findViewById(R.id.dayRow2)).setText("상환원금\n+상환수수료");

        ((TextView) firstPeriodLayout.findViewById(R.id.dayRow2)).setVisibility(View.VISIBLE);
        dateText2.setVisibility(View.VISIBLE);
        daysText.setVisibility(View.GONE);
        firstPeriodLayout.findViewById(R.id.date_val_title).setVisibility(View.GONE);
        contractText.setVisibility(View.GONE);
        discountLayout.findViewById(R.id.date_val_title).setVisibility(View.GONE);
        ((View) dateText.getParent()).setVisibility((!isDiscount && detailModel.getDiscountType() != RentalType.TYPE_RENTAL_SUBSCRIPT) ? View.GONE : View.VISIBLE);
        findViewById(R.id.date2_row).setVisibility((!isDiscount && detailModel.getDiscountType() != RentalType.TYPE_RENTAL_SUBSCRIPT) ? View.GONE : View.VISIBLE);
        TextView tview = findViewById(R.id.standard5_row);
        TextView tview2 = findViewById(R.id.standard6_row);
        // The total and monthly rental or subscription rows are always visible in this layout.
        // They show the interest figures computed in the segment split.
        interestText.setVisibility(View.VISIBLE);
        findViewById(R.id.standard5_row).setVisibility(View.VISIBLE);
        tview.setVisibility(View.VISIBLE);
        tview2.setVisibility(View.VISIBLE);
        interestNoteView.setVisibility(View.VISIBLE);
        // Subscription and rental wording is chosen for the discount row and for the total and
        // monthly labels.
        if (detailModel.getDiscountType() == RentalType.TYPE_RENTAL_SUBSCRIPT) {
            ((TextView) findViewById(R.id.date2_row)).setText("구독 할인");
            tview.setText("총 구독료");
            tview2.setText("월 구독료");
            ((TextView) findViewById(R.id.standard3)).setText("월 구독료");
        } else {
            ((TextView) findViewById(R.id.date2_row)).setText("렌탈 할인");
            tview.setText("총 렌탈료");
            tview2.setText("월 렌탈료");
            ((TextView) findViewById(R.id.standard3)).setText("월 렌탈료");
        }
        // Only the first block is used here. Its fee fields are hidden and it is anchored below
        // the date row, matching the installment layout.
        discountLayout.setVisibility(View.GONE);
        ((TextView) firstPeriodLayout.findViewById(R.id.fee_2)).setVisibility(View.GONE);
        ((TextView) firstPeriodLayout.findViewById(R.id.fee_3)).setVisibility(View.GONE);
        ((TextView) firstPeriodLayout.findViewById(R.id.fee_4)).setVisibility(View.GONE);
        ((TextView) firstPeriodLayout.findViewById(R.id.fee_5)).setVisibility(View.GONE);
        ((TextView) discountLayout.findViewById(R.id.fee_2)).setVisibility(View.GONE);
        ((TextView) discountLayout.findViewById(R.id.fee_3)).setVisibility(View.GONE);
        ((TextView) discountLayout.findViewById(R.id.fee_4)).setVisibility(View.GONE);
        ((TextView) discountLayout.findViewById(R.id.fee_5)).setVisibility(View.GONE);
        ((RelativeLayout.LayoutParams) firstPeriodLayout.getLayoutParams()).addRule(RelativeLayout.BELOW, R.id.date_row);
    }

    /*
     * Shows a phone-plan detail screen whose state lives in one PhonePlan model (detailModel) and
     * whose actions turn that model plus on-screen text into dialogs and server requests. Plan picking
     * goes through showPlanDialog, which either reopens the model's current benefit rule for editing
     * or starts a blank builder, and hands the user's choice to handleOptionSelected. bindDetailViews
     * builds the fee cards and loads everything into a single reused PrintFragment before showing it,
     * while createDetailRequest reads the visible views back into a print dialog. Network work
     * (notices, product options) and the sign image use the shared static activityContext and post
     * results back onto this activity.
     */

  /**
   * Callers pass the presenter code and plan name; the presenter code is only forwarded to
   * handleOptionSelected when the dialog reports a selection.
   */
  private void showPlanDialog(String presenterCode, String planName) {
    PlanSelectDialog.Builder builder;
    PlanType planType;
    String currentPlanName;
    Bundle bundle = bundleProvider.getBundle();
    Cart cart = null;
    if (bundle != null) {
      // The cart is optional; when absent, the bundle item is simply never set on the price-sum
      // builder.
      cart = StringUtils.getParcelable(bundle, "dcMainData", Cart.class);
    }

    // The dialog opens only when no plan is set yet or the current plan allows this plan name;
    // otherwise a plan notice is shown instead.
    if (detailModel.getPlan() == null || detailModel.isBundleEligible(planName)) {
      planType = PlanType.fromName(planName);
      // currentPlanName is the existing benefit label with its discount suffix removed, so it can
      // be compared with the plain plan name requested.
      if (detailModel.getBenefitRule() == null) {
        currentPlanName = "";
      } else {
        currentPlanName = detailModel.getBenefitLabel();
        if (carrier == Carrier.KT) {
          // For KT everything from the first parenthesis is dropped, e.g. label "A(B)" becomes
          // "A".
          if (currentPlanName.contains("(")) {
            currentPlanName = currentPlanName.substring(0, currentPlanName.indexOf("("));
          }
        } else if (currentPlanName.contains("(" + detailModel.getBenefitRule().getDiscountLabel()) || currentPlanName.contains("-" + detailModel.getBenefitRule().getDiscountLabel())) {
          // For other carriers only a suffix starting with "(" or "-" followed by the rule's
          // discount label is cut; with discount label "D", both "A(D..." and "A-D..." become "A",
          // while "A(X)" stays unchanged.
          currentPlanName = currentPlanName.substring(0, currentPlanName.contains("(" + detailModel.getBenefitRule().getDiscountLabel()) ? currentPlanName.indexOf("(" + detailModel.getBenefitRule().getDiscountLabel()) : currentPlanName.indexOf("-" + detailModel.getBenefitRule().getDiscountLabel()));
        }
      }

      // Same plan as the stored rule: the builder is seeded from the existing rule so the user
      // edits it instead of starting over.
      if (detailModel.getBenefitRule() != null && planName.equals(currentPlanName)) {
        if (planType == PlanType.TYPE_PRICESUM) {
          Carrier defaultCarrier = this.carrier;
          Product2 selectedPlan = ((MobilePlan) detailModel.getBenefitRule()).getFirstPlan();
          // Carriers that take their carrier from the plan use the first plan's carrier when it
          // has one; all others keep this screen's carrier.
          Carrier targetCarrier = Carrier.usesPlanCarrier(this.carrier) && selectedPlan != null && selectedPlan.getCarrier() != null ? selectedPlan.getCarrier() : defaultCarrier;
          ((ExtendedCoupon) detailModel.getBenefitRule()).setCarrier(targetCarrier);
          TvPlanFragment.TvPlanBuilder planBuilder = new TvPlanFragment.TvPlanBuilder((MobilePlan) detailModel.getBenefitRule());
          builder = planBuilder;
          if (Carrier.usesPlanCarrier(this.carrier) && cart != null) {
            planBuilder.setBundleItem(cart.getAltItem(0));
          }
        } else if (planType == PlanType.TYPE_LGEASY) {
          builder = new FamilyShareFragment.FamilyShareInfo((CarrierPlan) detailModel.getBenefitRule());
        } else if (planType == PlanType.TYPE_GAMUSA_MOBILE) {
          builder = new OldCustomerFragment.OldCustomerState((BonusPlan) detailModel.getBenefitRule());
        } else if (planType == PlanType.TYPE_SIMPLE) {
          builder = new DiscountPlanFragment.DiscountPlanState((DiscountPlan) detailModel.getBenefitRule());
        } else if (planType == PlanType.TYPE_DUAL) {
          builder = new DualPlanFragment.DualPlanArgs((SkyPlan) detailModel.getBenefitRule());
        } else if (planType == PlanType.TYPE_UTOGETHER) {
          builder = new YouthDiscountFragment.YouthDiscountArgs((MultiLinePlan) detailModel.getBenefitRule());
        } else {
          // Plan types outside this list produce no builder, and the method then does nothing.
          builder = null;
        }
      } else {
        // Stays an empty PlanDetail unless the model has a plan description, in which case it is
        // built from the current plan.
        PlanDetail planDetail = new PlanDetail();
        if (!StringUtils.isEmpty(detailModel.getPlanId())) {
          planDetail = new PlanDetail(detailModel.getPlan());
        }
        // A different plan name means the old rule no longer applies, so it is dropped before
        // building a blank state with zero values.
        if (!planName.equals(currentPlanName)) {
          detailModel.setBenefitRule(null);
        }
        if (planType == PlanType.TYPE_PRICESUM) {
          TvPlanFragment.TvPlanBuilder planBuilder = new TvPlanFragment.TvPlanBuilder(this.carrier, planName, 0, planDetail);
          builder = planBuilder;
          if (Carrier.usesPlanCarrier(this.carrier) && cart != null) {
            planBuilder.setBundleItem(cart.getAltItem(0));
          }
        } else if (planType == PlanType.TYPE_LGEASY) {
          builder = new FamilyShareFragment.FamilyShareInfo(planName, 0, planDetail);
        } else if (planType == PlanType.TYPE_GAMUSA_MOBILE) {
          builder = new OldCustomerFragment.OldCustomerState(planName, 0, planDetail);
        } else if (planType == PlanType.TYPE_SIMPLE) {
          builder = new DiscountPlanFragment.DiscountPlanState(planName, 0, planDetail);
        } else if (planType == PlanType.TYPE_DUAL) {
          builder = new DualPlanFragment.DualPlanArgs(this.carrier, null, Carrier.Hello, planName, 0, planDetail);
        } else if (planType == PlanType.TYPE_UTOGETHER) {
          builder = new YouthDiscountFragment.YouthDiscountArgs(this.carrier, planName, 0, planDetail);
        } else {
          builder = null;
        }
      }

      // Common settings are applied after the type-specific builder is chosen, so every dialog
      // gets the model code, editable mode, no-plan flag and consult mode.
      if (builder != null) {
        builder.setModelCode(detailModel.getModelCode());
        builder.setEditable(true);
        builder.setNoPlan(StringUtils.isEmpty(detailModel.getPlanId()));
        builder.setConsultMode(sangdamMode);
        // The channel is carried over only for PlanState builders and only when a rule still
        // exists after the clearing step.
        if ((builder instanceof BasePlanFragment.PlanState) && (ExtendedCoupon) detailModel.getBenefitRule() != null) {
          ((BasePlanFragment.PlanState) builder).setChannel(((ExtendedCoupon) detailModel.getBenefitRule()).getChannel());
        }
        // The listener captures both arguments so the selection is reported against the plan that
        // opened the dialog.
        PlanSelectDialog.PlanSelectListener planListener = selected -> handleOptionSelected(presenterCode, planName, selected);
        PlanSelectDialog build = builder.build();
        build.setOnPlanSelectedListener(planListener);
        build.show(getSupportFragmentManager(), PlanSelectDialog.class.getName());
      }
    } else {
      showPlanNotice(true, planName);
    }
  }

  /**
   * Static accessors give callbacks and helpers outside this class access to private state and
   * methods.
   */
  static boolean isEditMode(MobileDetailActivity activity) {
    return activity.sangdamMode;
  }

  static void refreshDetailView(MobileDetailActivity activity) {
    activity.rebuildPriceBlocks();
  }

  /**
   * With no product code nothing is requested and the flow continues straight to the plan check.
   */
  private void openProductOption(String productCode, boolean isDirect, boolean isNewCustomer, boolean isSelected, boolean simpleQuery, boolean skipNotice, ClickAction ventureAction) {
    if (StringUtils.isEmpty(productCode)) {
      checkPlanAndProceed(null, ventureAction, isDirect);
      return;
    }
    // The handler treats the request as a new-customer case when either isNewCustomer is set or
    // the model has no model code yet.
    ApiRequest callback = new DetailResponseHandler(this, activityContext, ProductListParser.ListType.DALMELIN_VIEW, isNewCustomer || StringUtils.isEmpty(detailModel.getModelCode()), isSelected, isDirect, skipNotice, simpleQuery, ventureAction);
    // Existing customers also send the carrier index, built from the carrier and sub-carrier, and
    // the model code; new customers send only the product code.
    if (!isNewCustomer) {
      callback.addParam("tk_idx", Carrier.getTelecomIdx(carrier, this.subTelecom));
      callback.addParam("md_model", detailModel.getModelCode());
    }
    callback.addParam("p_idx", productCode);
    callback.send(true, true);
  }

  /**
   * Picasso's blocking get() must not run on the main thread, so this method is expected to be
   * called from a background thread; the result is posted back with runOnUiThread.
   */
  private void saveSignImage(MobileItem signInfo) {
    Uri uri = Uri.parse(signInfo.getImageUrl());
    try {
      // Both memory-cache policies are set so the image is fetched fresh and not kept in Picasso's
      // memory cache.
      Bitmap bitmap = Picasso.get().load(uri).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).get();
      StringUtils.saveBitmap(activityContext, bitmap, "sign.png", 100);
      MobileDetailActivity activity = this;
      runOnUiThread(() -> activity.setSignBitmap(bitmap));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Order matters: for CHOICE, a zero target value first sets 24 with the flag off, then LG
   * without a sub-carrier overrides this with 12 and the flag on. Example: LG, no sub-carrier,
   * target 0 gives 24, then 12 with the flag on.
   */
  private void applyChoiceType(AgreementType choiceType) {
    detailModel.setDiscountMode(choiceType);
    if (choiceType == AgreementType.CHOICE) {
      if (detailModel.getCurrentLimit() == 0) {
        detailModel.setFinalPrice(24);
        detailModel.setFlagOn(false);
      }
      if (carrier == Carrier.LG && subTelecom == null) {
        detailModel.setFinalPrice(12);
        detailModel.setFlagOn(true);
      }
    }
    // The selection state is refreshed for every agreement type, not only CHOICE.
    updateSelectionState(true);
  }

  private void requestNotice() {
    new ApiCallback(activityContext) {
      @Override
      public void onResponse(int index, ApiResponse2 response) {
        // Only a "Y" status is parsed; any other status hides the notice view.
        if (response.getStatus().equals("Y")) {
          ArrayList list = response.getItems();
          // The notice is matched against the model's device code, plan code and join type; no
          // match also hides the view.
          Notice notice = NoticeFinder.find(MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getContractAlias(),
              MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getPlanCode(),
              MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getTransferType(), list);
          if (notice != null) {
            MobileDetailActivity.getNoticeLabel(MobileDetailActivity.this).setText(notice.getText());
            MobileDetailActivity.getNoticeLabel(MobileDetailActivity.this).setSelected(true);
            MobileDetailActivity.getNoticeLabel(MobileDetailActivity.this).setVisibility(View.VISIBLE);
          } else {
            MobileDetailActivity.getNoticeLabel(MobileDetailActivity.this).setVisibility(View.GONE);
          }
        } else {
          MobileDetailActivity.getNoticeLabel(MobileDetailActivity.this).setVisibility(View.GONE);
        }
        // Called on every response path, so whatever follows the notice check always runs once the
        // reply arrives.
        MobileDetailActivity.onNoticeChecked(MobileDetailActivity.this);
      }
    }.send(true, false);
  }

  /**
   * Builds the card dialogs from the model's fee data, then feeds them and the rest of the model
   * into bottomBar and shows it.
   */
  private void bindDetailViews() {
    CardAmountDialog lightCard = null;
    CardAmountDialog afterCard = null;
    OutgoingDialog outgoing = null;
    ArrayList cardList = null;
    ArrayList serviceList = null;

    if (!StringUtils.isEmpty(detailModel.getMainFeeDetail())) {
      // The capped main fee is compared below with the calculator's first-period and maximum
      // discounts.
      int cardAmount = detailModel.getMainFeeCapped();
      lightCard = CardAmountDialog.Companion.newInstance(carrier, subTelecom, detailModel.getMainFeeDetail(), CardInfo.CardType.LIGHTCARD);
      lightCard.bindItem(detailModel.getMainFee());

      if (detailModel.isRental() && detailModel.getDiscountType() == RentalType.TYPE_RESELL) {
        // The calculator is built only for resale rentals, with the extra arguments fixed at 0 and
        // false.
        FeeCalculator calculator = new FeeCalculator(carrier,
            detailModel.getDiscountInfo(), detailModel.getContract(), detailModel.getPeriodValue(),
            detailModel.getContractFee(), detailModel.getDeviceDiscount(),
            detailModel.getCashDiscount(), detailModel.getPointDiscount(),
            detailModel.getOtherDiscount(), detailModel.getSharedDiscount(),
            detailModel.getOptionAmount(), detailModel.getAddonAmount(),
            0, false, 0, false);

        int firstPeriodDiscount = (int) calculator.getFirstSection().getAmount();
        int maxDiscount = calculator.getMaxDiscount();
        // The label is set only on an exact match; if the amount equals both values, the
        // first-period label wins.
        if (cardAmount == firstPeriodDiscount || cardAmount == maxDiscount) {
          String discountLabel = (cardAmount == firstPeriodDiscount)
              ? "1구간 전액 " + StringUtils.formatNumber(cardAmount) + "원"
              : "최대 할인액 " + StringUtils.formatNumber(cardAmount) + "원";
          boolean show = detailModel.isRental() && detailModel.getDiscountType() == RentalType.TYPE_RESELL;
          lightCard.setResellVisible(show);
          lightCard.setDiscountLabel(discountLabel);
          lightCard.setDiscountAmount(cardAmount);
        }
      }
    }

    if (!StringUtils.isEmpty(detailModel.getSecondaryCardCode())) {
      afterCard = CardAmountDialog.Companion.newInstance(carrier, subTelecom, detailModel.getSecondaryCardCode(), CardInfo.CardType.AFTERCARD);
      afterCard.bindItem(detailModel.getSubFee());
    }

    if (!StringUtils.isEmpty(detailModel.getAddFeeLabel())) {
      outgoing = OutgoingDialog.Companion.newInstance(carrier, subTelecom, detailModel.getAddFeeLabel());
      outgoing.bindItem(detailModel.getAddFee());
    }

    // Entries with an empty name are skipped, so cardList and serviceList stay index-aligned, one
    // card per name.
    if (detailModel.getFeeList() != null) {
      cardList = new ArrayList();
      serviceList = new ArrayList();
      for (BookingSummary summary : detailModel.getFeeList()) {
        if (!StringUtils.isEmpty(summary.getName())) {
          serviceList.add(summary.getName());
          CardIssueFragment serviceCard = CardAmountDialog.Companion.newInstance(carrier, subTelecom, summary.getName(), CardInfo.CardType.SERVICECARD);
          serviceCard.bindItem(summary);
          cardList.add(serviceCard);
        }
      }
    }

    // bottomBar is created only once, with the carrier, sub-carrier and detail mode fixed at that
    // time.
    if (bottomBar == null) {
      BaseTelecomFragment2.TelecomBuilder builder = new PrintFragment.Companion.Args(true);
      builder.setCarrier(carrier);
      builder.setSubCarrier(this.subTelecom);
      builder.setDetailMode(true);
      bottomBar = (PrintFragment) builder.build();
    }
    bottomBar.setBaseDate(createCalendar());

    // A null service list leaves the bar's earlier service items untouched; an empty list clears
    // them; otherwise each item's sub-items are flattened into one list.
    if (detailModel.getServiceList() != null) {
      if (!detailModel.getServiceList().isEmpty()) {
        ArrayList bequestList = new ArrayList();
        for (DetailItem item : detailModel.getServiceList()) {
          if (item.getItems() != null) {
            bequestList.addAll(Arrays.asList(item.getItems()));
          }
        }
        bottomBar.setServiceItems(bequestList, ServiceType.BUGASERVICE);
      } else {
        bottomBar.clearServiceItems(ServiceType.BUGASERVICE);
      }
      bottomBar.setServiceList(detailModel.getServiceList());
    }

    // Rental items are replaced whenever they exist and cleared otherwise, so stale rental rows
    // never remain.
    if (detailModel.getDiscountInfo() != null && detailModel.getDiscountInfo().getRentalItems() != null) {
      ArrayList newCardList = new ArrayList(Arrays.asList(detailModel.getDiscountInfo().getRentalItems()));
      bottomBar.setServiceItems(newCardList, ServiceType.RENTAL);
    } else {
      bottomBar.clearServiceItems(ServiceType.RENTAL);
    }

    bottomBar.setDiscountInfo(detailModel.getDiscountInfo());
    OrderBuilder orderBuilder = bottomBar.getOrderBuilder();
    // The order request is linked to the bar's order builder before the add-on plan is chosen.
    PortRequest orderRequest = buildOrderRequest();
    if (orderRequest != null) {
      orderRequest.setDetail(orderBuilder);
      if (bottomBar != null && detailModel.isGongsiMode()) {
        if (orderBuilder != null && orderBuilder.getAddonPlan() != null) {
          orderBuilder.getAddonPlan();
          app.model.PlanType defaultPlan = app.model.PlanType.NONE;
        }
        // In gongsi mode, U+ mobile picks the add-on by net monthly amount: total fee 50000 minus
        // discount 10000 gives 40000, which is below 44000, so UMOBI_BASIC; 44000 or more gives
        // UMOBI_SIX.
        if (carrier == Carrier.UMobi) {
          if (detailModel.getTotalFee(true) - detailModel.getTotalDiscount(true) < 44000) {
            orderRequest.setStatus(app.model.PlanType.UMOBI_BASIC);
          } else {
            orderRequest.setStatus(app.model.PlanType.UMOBI_SIX);
          }
        }
      }
    }
    if (bottomBar != null) {
      // The request is passed on even when it is null.
      bottomBar.setPortRequest(orderRequest);
    }

    // Preview is turned off only outside consult mode when the terminal is missing and there is no
    // plan description.
    if (!sangdamMode && isTerminalMissing() && StringUtils.isEmpty(detailModel.getPlanId())) {
      bottomBar.setPreviewHost(null);
    } else if (bottomBar != null) {
      bottomBar.setPreviewHost(this);
    }

    if (detailModel.hasExtras()) {
      bottomBar.setExtras(detailModel.getExtras());
    } else {
      bottomBar.setExtras(null);
    }

    bottomBar.setLightCard(lightCard, detailModel.getMainFeeDetail());
    bottomBar.setAfterCard(afterCard, detailModel.getSecondaryCardCode());
    bottomBar.setOutgoing(outgoing, detailModel.getAddFeeLabel());
    bottomBar.setServiceCards(cardList, serviceList);

    // The print dialog is attached only when there is device info or a plan note, and specView
    // exists.
    if ((detailModel.getContract() != null || (detailModel.getPlan() != null && !StringUtils.isEmpty(detailModel.getPlan().getNote()))) && specView != null) {
      NewPrintDialogFragment formInfo = createDetailRequest();
      bottomBar.setPrintDialog(formInfo);
      bottomBar.setExtraEntries(detailModel.getExtraEntries());
      bottomBar.setConsultMode(sangdamMode);

      if (detailModel.getContractCode() != null) {
        // The purchased flag is false only for that exact contract-code string; a null code leaves
        // the flag unchanged.
        bottomBar.setPurchased(!detailModel.getContractCode().equals("단말기 미구매"));
      }
    }

    // A rental summary is shown only for rentals that have a discount title; otherwise it is
    // cleared.
    if (detailModel.isRental() && !StringUtils.isEmpty(detailModel.getDiscountCode())) {
      bottomBar.setRentalSummary(detailModel.getDiscountInfo().getSummary());
    } else {
      bottomBar.setRentalSummary(null);
    }

    // Capacity is taken from the current presenter and is skipped when plan data is missing.
    if (!isPlanDataMissing()) {
      bottomBar.setCapacity(getSubPlan().getPlanPriceText(true), getSubPlan().getAppliedSupport(detailModel.isGongsiMode(), false));
    }

    bottomBar.setGuideType(bugaServiceResult);
    bottomBar.show(getSupportFragmentManager(), MobileDetailActivity.class.getSimpleName());
  }

  static PhonePlan getDetailModel(MobileDetailActivity activity) {
    return activity.detailModel;
  }

  static void dispatchOptionSelected(MobileDetailActivity activity, int position) {
    activity.selectOption(position);
  }

  /** The save menu's entry at the position, as its dialog opens it. */
  private void selectOption(int position) {
    showOptionDialog(position, null);
  }

  /**
   * Reads the screen back as text and bundles it, with the model, into a print dialog; it relies
   * on the views already having been filled in.
   */
  private NewPrintDialogFragment createDetailRequest() {
    Bitmap signBitmap = null;

    // Assumes any drawable in the sign image is a BitmapDrawable; other drawable types would fail
    // the cast.
    if (signImage.getDrawable() != null) {
      signBitmap = ((BitmapDrawable) signImage.getDrawable()).getBitmap();
    }
    // Outside consult mode, the color chosen in the spec panel is written into the campaign before
    // it is printed.
    if (!sangdamMode && detailModel.getCampaign() != null) {
      detailModel.getCampaign().setColorIndex(specView.getSelectedColorIndex());
    }
    ArrayList plans = new ArrayList();
    SimpleDate selectedDate = viewModel.getSelectedDate();
    // The notice texts get their date placeholders filled from the view model's selected date.
    ArrayList noticeTexts = replaceDatePlaceholders(selectedDate.getYear(), selectedDate.getMonth(), selectedDate.getDay(), viewModel.getNoticeList());

    boolean addonSupported = Carrier.supportsAddon(carrier);
    if (addonSupported && detailModel.getPlanType() != PlanKind.NONE) {
      View addonView = View.inflate(activityContext, 2131493079, null);
      LinearLayout addonPlanLayout = (LinearLayout) addonView.findViewById(2131297830);
      // A single leading '·' is removed from the add-on details, e.g. "·X" becomes "X"; this
      // assumes the details are not empty.
      String addonTerm = detailModel.getPlanType().getDetails().charAt(0) == '·' ? detailModel.getPlanType().getDetails().substring(1) : detailModel.getPlanType().getDetails();
      View planTermView = createRowView(addonTerm, true);
      TextView termText = (TextView) planTermView.findViewById(2131299506);
      termText.setText(termText.getText());
      addonPlanLayout.addView(planTermView);
      TextView addonTitleText = (TextView) addonView.findViewById(2131299232);
      addonTitleText.setText(detailModel.getPlanType().getTitle());
      plans.add((LinearLayout) addonView);
    }

    // Visible option rows are appended in on-screen order, and each child is assumed to be a
    // LinearLayout.
    if (optionContainer.getVisibility() == View.VISIBLE) {
      for (int i = 0; i < optionContainer.getChildCount(); i++) {
        plans.add((LinearLayout) optionContainer.getChildAt(i));
      }
    }

    if (findViewById(2131296942).getVisibility() == View.VISIBLE) {
      plans.add((LinearLayout) findViewById(2131296942));
    }

    // Hidden fee and add-on amounts print as "0원" instead of whatever stale text the views hold.
    String monthlyFee = contentLayout.findViewById(2131299234).getVisibility() == View.VISIBLE
        ? ((TextView) contentLayout.findViewById(2131299234)).getText().toString() : "0원";
    String addonAmount = bottomLayout.findViewById(2131299234).getVisibility() == View.VISIBLE
        ? ((TextView) bottomLayout.findViewById(2131299234)).getText().toString() : "0원";

    // Each notice line is wrapped in an ImageItem so it can travel as print body text.
    ArrayList bodyTextDataArray = new ArrayList();
    for (String noticeText : (ArrayList<String>) noticeTexts) {
      ImageItem imageItem = new ImageItem();
      imageItem.setText(noticeText);
      bodyTextDataArray.add(imageItem);
    }

    // PriceInfo takes its values by position, so this argument order must match its constructor;
    // the second argument is the PhonePlan stored in cardNameText's tag.
    return NewPrintDialogFragment.Companion.newInstance(detailModel, (PhonePlan) cardNameText.getTag(), PrintRowCollector.collectTitles((LinearLayout) findViewById(2131297777)),
        PrintRowCollector.collectHeaders((LinearLayout) findViewById(2131297776)), PrintRowCollector.collectValues((LinearLayout) findViewById(2131297777)),
        PrintRowCollector.collectRows(plans), bodyTextDataArray, searchInput.getText().toString(),
        new ContactInfo(hintText.getText().toString(), sellerNameText.getText().toString().trim(), customerPhoneInput.getText().toString().trim(), inputField.getText().toString().trim(), signBitmap),
        new PriceInfo(originalAmountText.getText().toString(), ((TextView) firstPeriodLayout.findViewById(2131299180)).getText().toString(), infoText.getText().toString(),
            limitText2.getText().toString(), cardInfoText.getText().toString(), ((TextView) discountLayout.findViewById(2131299180)).getText().toString(), rentalFeeText.getText().toString(), interestNoteView.getText().toString(), subtitleText2.getText().toString(),
            dataUsageText.getText().toString(), priceText.getText().toString(), monthlyFee, benefitText4.getText().toString(), addonAmount, changeStatusText.getText().toString(), amountText.getText().toString(),
            balanceText.getText().toString(), amountText2.getText().toString(), penaltyText.getText().toString(), discountText.getText().toString()),
        sangdamMode, createCalendar(), this.carrierInfoHolder.getFormattedNumber());
  }

    /*
     * Shows and edits the details of one mobile phone plan consultation, kept in the shared PhonePlan
     * model detailModel. applyBundleState copies values from a Bundle into that model and then
     * refreshes the summary. onButtonClick sends each button to its own dialog, and dialog callbacks
     * (applyChoiceType, applyOptionChange, appendSelectedItem, applyItemSelection) write the result
     * back to the model or the input field. updateViews then redraws the texts from the model, drops
     * selected cards that no longer match, and rebuilds the option list through updateInsuranceList
     * and rebuildDetailList. The readOnly flag blocks the two comparison actions, and carrier controls
     * the SKT-only views.
     */

    /**
     * For KT the free SMS text is never set here, whatever hasFreeSms says; for other carriers it
     * runs only when hasFreeSms is true. The price, discount and benefit fields are set for every
     * carrier.
     */
    private void applyBundleState(boolean hasFreeSms, Carrier carrier, Bundle bundle, PlanDetail planDetail) {
        if (hasFreeSms && carrier != Carrier.KT) {
            String free_sms = bundle.getString("free_sms");
            // If the value contains the fixed marker text, that marker is copied as it is;
            // otherwise StringUtils pulls the number out of it, formats it and adds a unit suffix.
            if (free_sms.contains("\ubb34\uc81c\ud55c")) {
                planDetail.setFreeSmsText("\ubb34\uc81c\ud55c");
            } else {
                planDetail.setFreeSmsText(StringUtils.formatNumber("" + StringUtils.parseNumber(free_sms)) + " \uac74");
            }
        }

        // Both fields are set in the same block, so a failure sets both to fallbacks: the model's
        // default limit and false.
        try {
            detailModel.setFinalPrice(bundle.getInt("choiceyakjungMonth"));
            detailModel.setFlagOn(bundle.getBoolean("choiceyakjungMonthAdditional12"));
        } catch (Exception e) {
            detailModel.setFinalPrice(detailModel.getDefaultLimit());
            detailModel.setFlagOn(false);
        }

        // If reading the base discount throws, it falls back to 24.
        try {
            detailModel.setBaseDiscount(bundle.getInt("yakjungMonth"));
        } catch (Exception e) {
            detailModel.setBaseDiscount(24);
        }

        detailModel.setPlan(planDetail);
        // A missing key gives 0 for each of these three discounts, through the getInt default.
        detailModel.setPointDiscount(
                bundle.getInt("pointDiscount", 0));
        detailModel.setOtherDiscount(
                bundle.getInt("otherDiscount", 0));
        detailModel.setCashDiscount(
                bundle.getInt("cashDiscount", 0));

        // An explicit directPayType wins. Without one, the type comes from halbuMonth: 0 gives
        // CASH and any other value gives NONE. For example, halbuMonth 24 with no directPayType
        // gives NONE.
        BenefitType benefitType =
                StringUtils.getSerializable(bundle, "directPayType", BenefitType.class);
        if (benefitType == null) {
            if (bundle.getInt("halbuMonth") == 0) {
                detailModel.setBenefitType(BenefitType.CASH);
            } else {
                detailModel.setBenefitType(BenefitType.NONE);
            }
        } else {
            detailModel.setBenefitType(benefitType);
        }
        // Called last, so the summary sees the plan, discounts and benefit type together.
        refreshSummary();
    }

    /**
     * Picks the branch by the clicked view id; most branches log an analytics event before opening
     * their dialog.
     */
    private void onButtonClick(View v) {
        if (v.getId() == R.id.tv_btn_pick) {
            Analytics.logEvent(getActivityContext(), "\ubb34\uc120\uc0c1\ub2f4 \uc990\uaca8\ucc3e\uae30 \ud074\ub9ad");
            int[] resource = new int[]{R.drawable.yd_icon_favorites, R.drawable.yd_icon_copy, R.drawable.icon_favoritelist};
            String[] title = new String[]{"\uc0c1\ub2f4\ub370\uc774\ud130 \uc990\uaca8\ucc3e\uae30\ub85c \ub4f1\ub85d",
                    "\ub36e\uc5b4\uc4f0\uae30", "\uc990\uaca8\ucc3e\uae30 \ub9ac\uc2a4\ud2b8"};
            // Each lambda captures its own final copy of i, so entry 0, 1 or 2 reports that index
            // to onFavoriteMenuClick. The resource, title and listener arrays must stay the same
            // length.
            View.OnClickListener[] listeners = new View.OnClickListener[3];
            for (int i = 0; i < 3; i++) {
                final int position = i;
                listeners[i] = view -> onFavoriteMenuClick(position, view);
            }

            // This menu is tagged with the simple class name, while the save menu below uses the
            // full class name.
            new ButtonDialogFragment
                    .Builder(resource, title, listeners)
                    .build()
                    .show(getSupportFragmentManager(), ButtonDialogFragment.class.getSimpleName());

        } else if (v.getId() == R.id.tv_btn_save) {
            Analytics.logEvent(getActivityContext(), "\ubb34\uc120\uc0c1\ub2f4 \uc800\uc7a5&\ubd88\ub7ec\uc624\uae30 \ud074\ub9ad");
            int[] resource = new int[]{2131231251, R.drawable.yd_icon_copy, R.drawable.icon_load_take};
            String[] title = new String[]{"\uc0c1\ub2f4\ub370\uc774\ud130 \uc800\uc7a5\ud558\uae30", "\ub36e\uc5b4\uc4f0\uae30",
                    "\ubd88\ub7ec\uc624\uae30"};
            View.OnClickListener[] listeners = new View.OnClickListener[3];
            // Same pattern as the favorites menu, but indexes go to onSaveMenuClick.
            for (int i = 0; i < 3; i++) {
                final int position = i;
                listeners[i] = view -> onSaveMenuClick(position, view);
            }

            new ButtonDialogFragment
                    .Builder(resource, title, listeners)
                    .build()
                    .show(getSupportFragmentManager(), ButtonDialogFragment.class.getName());

        } else if (v.getId() == R.id.tv_btn_copy) {
            Analytics.logEvent(getActivityContext(), "\ubb34\uc120\uc0c1\ub2f4 \ucd9c\ub825&\uacf5\uc720 \ud074\ub9ad");
            bindDetailViews();
        } else if (v.getId() == R.id.tv_btn_bibo) {
            Analytics.logEvent(getActivityContext(), "\ubb34\uc120\uc0c1\ub2f4 \ud560\ubd80/\uc704\uc57d\uae08 \uc870\ud68c \ud074\ub9ad");
            showInfoDialog();
        } else if (v.getId() == R.id.tv_choice_year) {
            Analytics.logEvent(getActivityContext(), "\ubb34\uc120\uc0c1\ub2f4 \uacf5\uc2dc/\uc120\ud0dd \ud560\uc778\ube44\uad50 \ud074\ub9ad");
            // The checks run in order: read-only mode, then device and plan selection, then the
            // unpurchased case, then the rental agreement rules. The first one that fails shows a
            // toast and stops.
            if (readOnly) {
                ToastUtil.show(context, "\ud604\uc7ac \ubaa8\ub4dc\uc5d0\uc11c\ub294 \ubcfc \uc218 \uc5c6\uc2b5\ub2c8\ub2e4.");
                return;
            }
            if (StringUtils.isEmpty(detailModel.getContractSeries())
                    || StringUtils.isEmpty(detailModel.getDeviceModelName())) {
                ToastUtil.show(context, "\uad6c\uc785\ubaa8\ub378\uacfc \uc694\uae08\uc81c\ub97c \uc120\ud0dd\ud574\uc8fc\uc138\uc694.");
                return;
            }
            if (detailModel.isUnpurchased()) {
                ToastUtil.show(context,
                        "\ub2e8\ub9d0\uae30 \ubbf8\uad6c\ub9e4 \uc0c1\ub2f4\uc740 \ud560\uc778\ube44\uad50\ub97c \uc81c\uacf5\ud558\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4.");
                return;
            }
            // Only rental plans with discount info reach the agreement checks; every other plan
            // goes straight to the comparison dialog.
            if (detailModel.isRental() && detailModel.getDiscountInfo() != null) {
                boolean isGongsi =
                        AgreementType.matches(detailModel, AgreementType.GONGSI, detailModel.getDiscountInfo());
                boolean isChoice =
                        AgreementType.matches(detailModel, AgreementType.CHOICE, detailModel.getDiscountInfo());

                // Comparison is only offered when both agreement types are possible
                if ((detailModel.getDiscountInfo().isGongsiAvailable()
                        ^ detailModel.getDiscountInfo().isChoiceAvailable())
                        || isGongsi ^ isChoice) {
                    // Stays empty when neither available-and-matching pair holds, so the toast
                    // then starts directly with the fixed text.
                    String discountType = "";
                    if (detailModel.getDiscountInfo().isGongsiAvailable() && isGongsi) {
                        // For the gongsi case, the label comes from PriceFormatter.formatRange
                        // using the plan type and previous carrier.
                        discountType =
                                PriceFormatter.formatRange(detailModel.getPlanType(), detailModel.getPreviousCarrier());
                    } else if (detailModel.getDiscountInfo().isChoiceAvailable() && isChoice) {
                        discountType = "\uc120\ud0dd\uc57d\uc815";
                    }
                    ToastUtil.showAt(context,
                            discountType
                                    + "\ub9cc \uac00\ub2a5\ud55c \uc870\uac74\uc774\ubbc0\ub85c, \ube44\uad50\uae30\ub2a5\uc744 \uc9c0\uc6d0\ud558\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4.",
                            Gravity.CENTER, Toast.LENGTH_LONG);
                    return;
                }
            }
            IxviVioDialog dialog = IxviVioDialog.FACTORY.newInstance(detailModel);
            // The choice made in the dialog comes back through applyChoiceType.
            dialog.setOnAfterChoiceListener(this::applyChoiceType);
            dialog.show(getSupportFragmentManager(), IxviVioDialog.class.getName());
        } else if (v.getId() == R.id.tv_choice_half) {
            Analytics.logEvent(getActivityContext(),
                    "\ubb34\uc120\uc0c1\ub2f4 \uacf5\uc2dc/\uc120\ud0dd \uc608\uc0c1\uc704\uc57d\uae08 \ud074\ub9ad");
            if (readOnly) {
                ToastUtil.show(context, "\ud604\uc7ac \ubaa8\ub4dc\uc5d0\uc11c\ub294 \ubcfc \uc218 \uc5c6\uc2b5\ub2c8\ub2e4.");
                return;
            }
            if (StringUtils.isEmpty(detailModel.getContractSeries())
                    || StringUtils.isEmpty(detailModel.getDeviceModelName())) {
                ToastUtil.show(context,
                        "\uad6c\uc785\ubaa8\ub378\uacfc \uc694\uae08\uc81c\ub97c \uc120\ud0dd\ud574\uc8fc\uc138\uc694.");
                return;
            }
            // Unlike the comparison button, this path skips the unpurchased and rental checks once
            // read-only and selection checks pass.
            IxviVioFragment.Companion.newInstance(detailModel)
                    .show(getSupportFragmentManager(), IxviVioFragment.class.getName());

        } else if (v.getId() == R.id.btn_pick) {
            // Receives false plus both the main carrier and subTelecom.
            DataTransferGuideDialog.newInstance(false, carrier, subTelecom)
                    .show(getSupportFragmentManager(), DataTransferGuideDialog.class.getName());
            Analytics.logEvent(context, "\uc0c1\uc138\uc0c1\ub2f4 \ub370\uc774\ud130\uc804\uc1a1\uac00\uc774\ub4dc \ud074\ub9ad");
        } else if (v.getId() == R.id.tv_jajfoulsil) {
            GuideNormalDialogFragment.FACTORY.create(
                    "\uc790\ub8cc\uc2e4", carrier, subTelecom, true)
                    .show(getSupportFragmentManager(), GuideNormalDialogFragment.class.getName());
            Analytics.logEvent(getActivityContext(), "\uc0c1\uc138\uc0c1\ub2f4 \uc790\ub8cc\uc2e4 \ud074\ub9ad");
        } else if (v.getId() == R.id.md_frequent_word_button) {
            // The frequent phrases: the one applied is appended to the memo (appendSelectedItem).
            showSearchPicker(v);
        }
    }

    /**
     * Each text here depends on a different field being non-empty. For example, the headline
     * decides whether priceNote is shown, and the subtitle decides whether benefitNote is shown.
     */
    private void updateViews() {
        searchInput.clearFocus();

        if (!StringUtils.isEmpty(detailModel.getHeadline())) {
            discountText2.setText(detailModel.getPriceNote());
        } else {
            discountText2.setText("");
        }

        if (!StringUtils.isEmpty(detailModel.getConditionText())) {
            summaryText.setText(detailModel.getBenefitNote());
        } else {
            summaryText.setText("");
        }

        if (!StringUtils.isEmpty(detailModel.getPlanDetailId())) {
            cashDiscountText
                    .setText(
                            detailModel.getPlanDetailId()
                                    + "("
                                    + formatWon(detailModel.getPlanDetailAmount(false), false)
                                    + ")");
        } else {
            cashDiscountText.setText("");
        }

        // Only one of the two insurance texts is written, chosen by whether the primary one is
        // currently visible.
        if (binding.detailContent.primaryInsuranceText.getVisibility() == View.VISIBLE) {
            if (!StringUtils.isEmpty(detailModel.getDeviceModel())) {
                binding.detailContent.primaryInsuranceText.setText(
                        detailModel.getDeviceModel()
                                + "("
                                + formatWon(detailModel.getDeviceFee(false), false)
                                + ")");
            } else {
                binding.detailContent.primaryInsuranceText.setText("");
            }
        } else {
            if (!StringUtils.isEmpty(detailModel.getDeviceModel())) {
                binding.detailContent.secondaryInsuranceText.setText(
                        detailModel.getDeviceModel()
                                + "("
                                + formatWon(detailModel.getDeviceFee(false), false)
                                + ")");
            } else {
                binding.detailContent.secondaryInsuranceText.setText("");
            }
        }

        // Both images are shown only for SKT.
        cardLogoLeft.setVisibility(carrier == Carrier.SKT ? View.VISIBLE : View.GONE);
        thumbnailView.setVisibility(
                carrier == Carrier.SKT ? View.VISIBLE : View.GONE);

        // With no services, a fixed hint is shown and both the fee view and the add-card button
        // are hidden.
        if (detailModel.getServiceList().size() == 0) {
            discountText3.setHint("\ubbf8\uc801\uc6a9");
            feeView.setVisibility(View.GONE);
            findViewById(R.id.btn_add_card).setVisibility(View.GONE);
        } else {
            // Adds up the fee of every service. For example, fees 3000 and 5500 give a hint of the
            // count 2 with formatWon(8500). If any service has a discount card id, the fee view
            // and add-card button are shown.
            int finalPrice = 0;
            boolean haveNote = false;
            for (DetailItem model :
                    detailModel.getServiceList()) {
                finalPrice += model.getFee();
                if (!StringUtils.isEmpty(model.getDiscountCardId())) {
                    haveNote = true;
                }
            }
            discountText3.setHint(detailModel.getServiceList().size() + "\uac1c (" + formatWon(finalPrice, false) + ")");
            feeView.setVisibility(haveNote ? View.VISIBLE : View.GONE);
            findViewById(R.id.btn_add_card).setVisibility(haveNote ? View.VISIBLE : View.GONE);
        }

        if (detailModel.getFeeList() != null && detailModel.getFeeList().size() > 0) {
            boolean isEmpty = false;
            // Drop selected cards whose service is no longer among the chosen services
            for (int i = 0; i < detailModel.getFeeList().size(); i++) {
                boolean isContain = false;
                for (DetailItem item :
                        detailModel.getServiceList()) {
                    if (Objects.equals(detailModel.getFeeList().get(i).getDiscountCardId(), item.getDiscountCardId())) {
                        isContain = true;
                    }
                }
                if (!isContain) {
                    detailModel.getFeeList().remove(i);
                    i--;
                    isEmpty = true;
                }
            }
            // Only one toast is shown, however many cards were removed.
            if (isEmpty) {
                ToastUtil.show(getActivityContext(),
                        "\ubd80\uac00\uc11c\ube44\uc2a4 \ud560\uc778\uce74\ub4dc \uc120\ud0dd \uc870\uac74\uc744 \ucda9\uc871\ud558\uc9c0 \uc54a\uc544 \ucd08\uae30\ud654\ub429\ub2c8\ub2e4.");
            }
        }

        // Checked again after pruning, because the list may now be empty; the remaining names are
        // joined with ", ".
        if (detailModel.getFeeList() != null && detailModel.getFeeList().size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (BookingSummary search :
                    detailModel.getFeeList()) {
                if (builder.length() > 0) {
                    builder.append(", ");
                }
                builder.append(search.getName());
            }
            feeView.setText(builder.toString());
        } else {
            feeView.setText("");
        }

        // Hidden only when all three hold: no extra fee, (a contract id or a SIM type name without
        // ESIM), and a subtitle without ESIM. Both text tests ignore case. For example, extra fee
        // 0, no contract id and SIM type "eSIM" keep it visible and clickable.
        if (detailModel.getAdditionalDiscount() <= 0
                && (detailModel.hasContract() || !detailModel.getSaleType().toUpperCase().contains("ESIM"))
                && !detailModel.getConditionText().toUpperCase().contains("ESIM")) {
            subtitleText.setVisibility(View.GONE);
        } else {
            subtitleText.setVisibility(View.VISIBLE);
            subtitleText.getBackground().setColorFilter(0xCC63E1A9, PorterDuff.Mode.SRC_IN);
            subtitleText.setOnClickListener(this::openEsimDialog);
        }

        // Runs after the card pruning above, so removed cards are not drawn again.
        updateInsuranceList();
        rebuildDetailList();
    }

    /**
     * isCurrent chooses detailModel or the presenter's plan, and nothing happens when that plan is
     * null. The listener captures plan, position and isCurrent, so applyOptionChange writes to the
     * same plan the remaining fee came from.
     */
    private void showSelectDialog(final int position, OptionItem optionItem, final boolean isCurrent) {
        PhonePlan plan =
                isCurrent ? detailModel : getSubPlan();
        if (plan != null) {
            MobilePromotionDialog dialog =
                    MobilePromotionDialog.Companion.create(
                            optionItem, plan.calcRemainingFee(position, true), !isCurrent);
            dialog.setSelectedPrice(optionItem.getPrice());
            dialog.setSelectionListener(
                    (sequence, tag) -> applyOptionChange(plan, position, isCurrent, sequence, tag));
            dialog.show(getSupportFragmentManager(), optionItem.getTag());
        }
    }

    /**
     * Only DEFFER gets the first notice; every other kind, including null, gets the second.
     */
    private String getSimTypeNotice(final DeferralPolicy.Kind kind) {
        return kind == DeferralPolicy.Kind.DEFFER
                ? "\u203b NFC \uae30\ub2a5 \ubbf8\uc9c0\uc6d0 \ubc0f \uc120\ubd88\uc694\uae08\uc81c \uac00\uc785 \ubd88\uac00\n\u25b6 \uac00\uc785\uc790 \uc815\ubcf4\ub97c \uc800\uc7a5\ud558\uc5ec \uc2dd\ubcc4\ud558\ub294 \uc5ed\ud560\uc744 \ud558\uba70, \ub2e8\ub9d0\uae30\uc5d0 \ub0b4\uc7a5\ub418\uc5b4 \uc788\ub294 \ub514\uc9c0\ud138 \ud615\ud0dc\uc758 SIM"
                : "\u203b eSIM\uc740 NFC \uae30\ub2a5 \ubbf8\uc9c0\uc6d0 \ubc0f \uc120\ubd88\uc694\uae08\uc81c \uac00\uc785 \ubd88\uac00\n\u25b6 \uac00\uc785\uc790 \uc815\ubcf4\ub97c \uc800\uc7a5\ud558\uc5ec \uc2dd\ubcc4\ud558\ub294 \uc5ed\ud560\uc744 \ud558\uba70, \ubb3c\ub9ac\uc801\uc73c\ub85c \uc2a4\ub9c8\ud2b8\ud3f0\uc5d0 \uc0bd\uc785\ud558\uc5ec \uc774\uc6a9\ud558\ub294 Nano USIM\uacfc \ub2e8\ub9d0\uae30\uc5d0 \ub0b4\uc7a5\ub418\uc5b4 \uc788\ub294 eSIM";
    }

    private void onCloseClick(View v) {
        finish();
    }

    /**
     * Only the first element of selection is used. A newline is added only when the field already
     * has text: "A" plus {"B"} gives "A\nB", and an empty field gives "B".
     */
    private void appendSelectedItem(DialogFragment fragment, String[] selection) {
        String existingInput = searchInput.getText().toString();
        String nextItem = selection[0];
        searchInput.setText(existingInput + (StringUtils.isEmpty(existingInput) ? "" : "\n") + nextItem);
    }

    /**
     * Rows are rebuilt from scratch in a fixed order: subtitle row, device insurance, plan detail
     * insurance, then services. The boolean passed is true for every row after the first.
     */
    private void updateInsuranceList() {
        LinearLayout listContainer = (LinearLayout) findViewById(R.id.list_option_normal);
        listContainer.removeAllViews();

        // The subtitle row is added when the subtitle is non-empty, lacks the first marker text
        // (unless it also contains ESIM, ignoring case), and lacks the second marker text.
        if (!StringUtils.isEmpty(detailModel.getConditionText())
                && (!detailModel.getConditionText().contains("\uae30\uc874")
                || detailModel.getConditionText().toUpperCase().contains("ESIM"))
                && !detailModel.getConditionText().contains("\ub300\ub0a9")) {
            addPlanRow(listContainer, detailModel.getConditionText(), detailModel.getBenefitNote());
        }
        if (!StringUtils.isEmpty(detailModel.getDeviceModel())) {
            addItemView(listContainer, detailModel.getDevice(), "INSURANCE",
                    listContainer.getChildCount() > 0);
        }
        if (!StringUtils.isEmpty(detailModel.getPlanDetailId())) {
            addItemView(listContainer, detailModel.getPlanDetail(), "INSURANCE",
                    listContainer.getChildCount() > 0);
        }
        for (int i = 0; i < detailModel.getServiceList().size(); i++) {
            addItemView(listContainer, detailModel.getServiceList().get(i), "SERVICE",
                    listContainer.getChildCount() > 0);
        }

        // The list's visibility changes only when arrowIcon2 is rotated exactly 180 degrees; at
        // any other rotation the list keeps its current visibility.
        if (arrowIcon2.getRotation() == 180f) {
            findViewById(R.id.list_option_normal)
                    .setVisibility(listContainer.getChildCount() > 0 ? View.VISIBLE : View.GONE);
        }
        // The arrow, the additional fee layout and the sections container are all shown only when
        // at least one row was added.
        arrowIcon2.setVisibility(listContainer.getChildCount() > 0 ? View.VISIBLE : View.GONE);
        findViewById(R.id.layout_additional_fee).setVisibility(listContainer.getChildCount() > 0 ? View.VISIBLE : View.GONE);
        findViewById(R.id.sections_container).setVisibility(listContainer.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * The positive button passes onConfirm and the clicked view to runAfterConfirm; the negative
     * button gets no listener.
     */
    private void showConfirmDialog(String message, final Runnable onConfirm) {
        new MessageDialog(context)
                .setMessage(message)
                .setPositiveButton(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                runAfterConfirm(onConfirm, view);
                            }
                        })
                .setNegativeButton(null)
                .show();
    }

    /**
     * PRE_DEFFER and DEFFER_DEFFER labels carry the same larger amount, while EXISTING_DEFFER and
     * the fallback carry the smaller one. Any other kind, including null, gets the last label.
     */
    private String getDeferPlanLabel(DeferralPolicy.Kind kind) {
        if (kind == DeferralPolicy.Kind.PRE_DEFFER) {
            return "Nano \uc120\ub0a9+eSIM \ud6c4\ub0a9 (10,450\uc6d0)";
        } else if (kind == DeferralPolicy.Kind.DEFFER_DEFFER) {
            return "Nano+eSIM \ud6c4\ub0a9 (10,450\uc6d0)";
        } else if (kind == DeferralPolicy.Kind.EXISTING_DEFFER) {
            return "\uae30\uc874\uc720\uc2ec+eSIM \ud6c4\ub0a9 (2,750\uc6d0)";
        } else {
            return "eSIM \ud6c4\ub0a9 (2,750\uc6d0)";
        }
    }

    /**
     * The terminal check runs before the plan-name check, so only one toast appears. The card is
     * stored only when both pass, then price views refresh before the summary.
     */
    private void applyItemSelection(BookingSummary card) {
        if (isTerminalMissing()) {
            ToastUtil.show(context, "\ub2e8\ub9d0\uae30\ub97c \uc120\ud0dd\ud574\uc8fc\uc138\uc694!");
        } else if (StringUtils.isEmpty(detailModel.getDeviceModelName())) {
            ToastUtil.show(context, "\uc694\uae08\uc81c\ub97c \uc120\ud0dd\ud574\uc8fc\uc138\uc694!");
        } else {
            detailModel.setAddFee(card);
            refreshPriceViews();
            refreshSummary();
        }
    }

    private void showSearchPicker(View anchorView) {
        // The dialog is built with the PrefUtil instance for the application, and each chosen word
        // goes to appendSelectedItem.
        FrequentWordDialog dialog = FrequentWordDialog.Factory.newInstance(PrefUtil.getMemberIndex(getApplication()));
        dialog.setResultListener(this::appendSelectedItem);
        dialog.show(getSupportFragmentManager(), FrequentWordDialog.class.getName());
    }

    /*
     * Builds the fee breakdown on a mobile plan detail screen. rebuildDetailList reads detailModel and
     * sorts its headline fee, SIM charges, plan, linked service, device and extra services into four
     * lists: the current month's bill, later months, a list used only to derive extra month labels,
     * and a standing monthly row. It prices those lists through ChargeLookup and ChargeCalculator,
     * builds one FeeRow per month plus the standing row, sorts them with ChargeLookup.sortRows and
     * adds each to a cleared container through the inherited addSummaryRow. Every "now" comparison
     * uses the inherited createCalendar, and a promotion that cannot be priced aborts the rebuild and
     * calls updateViews instead.
     */

    // Rebuilds the fee rows for the current month, for the following months and for the totals.
    private void rebuildDetailList() {
        // The container is emptied first because every call appends its rows anew; without
        // removeAllViews a second rebuild would show each row twice.
        LinearLayout container = (LinearLayout) findViewById(R.id.empty_msg_text);
        container.removeAllViews();
        // totalSources feeds the current-month bill, monthlySources the per-month rows, and
        // deductSources the standing row with no month. prepaySources only yields extra month
        // labels for uniqueDatesSet. One DetailItem can sit in several lists at once, so a label
        // or term set on it is seen by all of them.
        List<DetailItem> totalSources = new ArrayList<>();
        ArrayList<DetailItem> monthlySources = new ArrayList<>();
        ArrayList<DetailItem> prepaySources = new ArrayList<>();
        ArrayList<DetailItem> deductSources = new ArrayList<>();
        // A TreeSet drops duplicate month labels, so a plan and its linked service ending in the
        // same month produce a single month row; the labels are iterated in string order.
        Set<String> uniqueDatesSet = new TreeSet<>();

        if (!StringUtils.isEmpty(detailModel.getHeadline())) {
            String totalPrice;
            // With parentheses present, the text from the last "(" up to, but not including, the
            // last ")" is parsed, so "Fee (3300)" hands "(3300" to StringUtils.toInt; without them
            // the whole headline is parsed.
            if (detailModel.getHeadline().contains("(") && detailModel.getHeadline().contains(")")) {
                totalPrice = detailModel.getHeadline().substring(detailModel.getHeadline().lastIndexOf("("), detailModel.getHeadline().lastIndexOf(")"));
            } else {
                totalPrice = detailModel.getHeadline();
            }
            int price = StringUtils.toInt(totalPrice);
            // A headline containing "후납" only adds to this month's bill. One containing "분납" gets
            // a one-period term offset by -1, is labelled with that term's month and also enters
            // the month rows; the prepay list gets a blank item labelled with the current month,
            // then the fee item itself. Calendar.MONTH is zero-based, hence the +1: March yields 2
            // and the label "3월". Headlines with neither marker add nothing.
            if (detailModel.getHeadline().contains("후납")) {
                totalSources.add(new DetailItem("가입비", price, BohumKind.ChargeType.PRE_MONTH));
            } else if (detailModel.getHeadline().contains("분납")) {
                CalendarTerm planCalendarTerm = new CalendarTerm();
                planCalendarTerm.setPeriod(1);
                planCalendarTerm.setOffset(-1);
                DetailItem installmentItem = new DetailItem("가입비", price, BohumKind.ChargeType.PRE_MONTH);
                installmentItem.setTerm(planCalendarTerm);
                installmentItem.setMonthLabel(formatDate(planCalendarTerm));
                totalSources.add(installmentItem);
                monthlySources.add(installmentItem);
                uniqueDatesSet.add(formatDate(planCalendarTerm));

                DetailItem dummyMonthItem = new DetailItem();
                dummyMonthItem.setMonthLabel((createCalendar().get(Calendar.MONTH) + 1) + "월");
                prepaySources.add(dummyMonthItem);
                prepaySources.add(installmentItem);
            }
        }

        // Condition texts count only when they contain "후납". Latin markers are matched after
        // toUpperCase, so "esim" and "Nano" match too. With an ESIM marker plus either NANO or
        // "기존": only the fixed eSIM amount is billed when "선납" or "기존" is present; otherwise the
        // fixed Nano and eSIM amounts are both billed.
        if (!StringUtils.isEmpty(detailModel.getConditionText()) && detailModel.getConditionText().contains("후납")) {
            if ((detailModel.getConditionText().toUpperCase().contains("NANO") || detailModel.getConditionText().contains("기존"))
                    && detailModel.getConditionText().toUpperCase().contains("ESIM")) {
                if (detailModel.getConditionText().contains("선납") || detailModel.getConditionText().contains("기존")) {
                    totalSources.add(new DetailItem("eSIM", 2750, BohumKind.ChargeType.PRE_MONTH));
                } else {
                    totalSources.add(new DetailItem("Nano", 7700, BohumKind.ChargeType.PRE_MONTH));
                    totalSources.add(new DetailItem("eSIM", 2750, BohumKind.ChargeType.PRE_MONTH));
                }
            } else {
                int quantity;
                String normalizedTitle;
                // The title is cut just after the first "SIM", keeping those three letters, so
                // "USIM 후납 (5500)" becomes "USIM". If the text has a space, the amount is read
                // between the last parentheses; otherwise the whole text goes to
                // StringUtils.toInt.
                if (detailModel.getConditionText().toUpperCase().contains("SIM")) {
                    int simIndex = detailModel.getConditionText().toUpperCase().indexOf("SIM");
                    normalizedTitle = detailModel.getConditionText().substring(0, simIndex + 3);
                } else {
                    normalizedTitle = detailModel.getConditionText();
                }
                if (detailModel.getConditionText().contains(" ")) {
                    quantity = StringUtils.toInt(detailModel.getConditionText().substring(detailModel.getConditionText().lastIndexOf("("), detailModel.getConditionText().lastIndexOf(")")));
                } else {
                    quantity = StringUtils.toInt(detailModel.getConditionText());
                }
                totalSources.add(new DetailItem(normalizedTitle, quantity, BohumKind.ChargeType.PRE_MONTH));
            }
        }

        // Three term cases decide where the plan row goes. A missing term or missing start date,
        // and a term whose month and day counts are both -1, are treated alike as open-ended: the
        // row enters all four lists and is labelled by formatDate. Otherwise the term's end date
        // from calculateDate is compared with the current month and year.
        if (!StringUtils.isEmpty(detailModel.getPlanDetailId())) {
            CalendarTerm timeRange = detailModel.getPlanDetail().getTerm();
            DetailItem planSource = new DetailItem(detailModel.getPlanDetailId(), detailModel.getPlanDetailAmount(false), BohumKind.ChargeType.NONE);
            PlanSummary linkedService = detailModel.getPlanDetail().getLinkedPlan();
            DetailItem serviceSource = linkedService != null ? new DetailItem(linkedService.getTitle(), linkedService.getQuantity(), BohumKind.ChargeType.NONE) : null;
            if (timeRange == null || StringUtils.isEmpty(timeRange.getStartDate())) {
                planSource.setMonthLabel(formatDate(timeRange));
                planSource.setTerm(timeRange);
                monthlySources.add(planSource);
                prepaySources.add(planSource);
                totalSources.add(planSource);
                deductSources.add(planSource);

                if (serviceSource != null) {
                    serviceSource.setMonthLabel(formatDate(timeRange));
                    serviceSource.setTerm(timeRange);
                    monthlySources.add(serviceSource);
                    prepaySources.add(serviceSource);
                    totalSources.add(serviceSource);
                    deductSources.add(serviceSource);
                }
            } else if (timeRange.getMonthCount() == -1 && timeRange.getDayCount() == -1) {
                planSource.setMonthLabel(formatDate(timeRange));
                planSource.setTerm(timeRange);
                monthlySources.add(planSource);
                prepaySources.add(planSource);
                deductSources.add(planSource);
                totalSources.add(planSource);
                if (serviceSource != null) {
                    serviceSource.setMonthLabel(formatDate(timeRange));
                    serviceSource.setTerm(timeRange);
                    monthlySources.add(serviceSource);
                    prepaySources.add(serviceSource);
                    totalSources.add(serviceSource);
                    deductSources.add(serviceSource);
                }
            } else {
                // A plan ending this month is billed only in the current-month total and gets no
                // month label, so it yields no later month row. One ending later is labelled with
                // its end month, enters the month rows and adds that label to uniqueDatesSet, with
                // a blank current-month prepay item placed before it. The linked service, when
                // present, always mirrors the plan's placement.
                Calendar endCal = calculateDate(timeRange);
                if (endCal.get(Calendar.MONTH) == createCalendar().get(Calendar.MONTH) && endCal.get(Calendar.YEAR) == createCalendar().get(Calendar.YEAR)) {
                    planSource.setTerm(timeRange);
                    totalSources.add(planSource);
                    if (serviceSource != null) {
                        serviceSource.setTerm(timeRange);
                        totalSources.add(serviceSource);
                    }
                } else {
                    planSource.setTerm(timeRange);
                    planSource.setMonthLabel(formatDate(timeRange));
                    totalSources.add(planSource);
                    monthlySources.add(planSource);

                    DetailItem prepayScript = new DetailItem();
                    prepayScript.setMonthLabel((createCalendar().get(Calendar.MONTH) + 1) + "월");
                    prepaySources.add(prepayScript);
                    prepaySources.add(planSource);
                    uniqueDatesSet.add(formatDate(timeRange));
                    if (serviceSource != null) {
                        serviceSource.setTerm(timeRange);
                        serviceSource.setMonthLabel(formatDate(timeRange));
                        totalSources.add(serviceSource);
                        monthlySources.add(serviceSource);

                        DetailItem serviceScript = new DetailItem();
                        serviceScript.setMonthLabel((createCalendar().get(Calendar.MONTH) + 1) + "월");
                        prepaySources.add(serviceScript);
                        prepaySources.add(serviceSource);
                        uniqueDatesSet.add(formatDate(timeRange));
                    }
                }
            }
            // Runs for every plan case, after placement, and receives the plan, its row, the
            // shared label set and the month and prepay lists.
            collectAddonItems(detailModel.getPlanDetail(), planSource, uniqueDatesSet, monthlySources, prepaySources);
        }

        // The device row gets the same term and label treatment as the plan, but this block adds
        // it to none of the lists; only collectAddonItems receives it, together with the shared
        // collections.
        if (!StringUtils.isEmpty(detailModel.getDeviceModel())) {
            CalendarTerm timeRange = detailModel.getDevice().getTerm();
            DetailItem deviceSource = new DetailItem(detailModel.getDeviceModel(), detailModel.getDeviceFee(false), BohumKind.ChargeType.NONE);
            if (timeRange == null || StringUtils.isEmpty(timeRange.getStartDate())) {
                deviceSource.setMonthLabel(formatDate(timeRange));
                deviceSource.setTerm(timeRange);
            } else if (timeRange.getMonthCount() == -1 && timeRange.getDayCount() == -1) {
                deviceSource.setMonthLabel(formatDate(timeRange));
                deviceSource.setTerm(timeRange);
            } else {
                Calendar endCal = calculateDate(timeRange);
                if (endCal.get(Calendar.MONTH) == createCalendar().get(Calendar.MONTH) && endCal.get(Calendar.YEAR) == createCalendar().get(Calendar.YEAR)) {
                    deviceSource.setTerm(timeRange);
                } else {
                    deviceSource.setTerm(timeRange);
                    deviceSource.setMonthLabel(formatDate(timeRange));
                    new DetailItem().setMonthLabel((createCalendar().get(Calendar.MONTH) + 1) + "월");
                }
            }
            collectAddonItems(detailModel.getDevice(), deviceSource, uniqueDatesSet, monthlySources, prepaySources);
        }

        if (detailModel.getServiceList() != null) {
            // Each service is copied into a new DetailItem, so the labels and terms set here do
            // not touch the model's own items. The discount key is copied only when a fee list
            // exists.
            for (DetailItem serviceItem : detailModel.getServiceList()) {
                CalendarTerm timeRange = serviceItem.getTerm();
                DetailItem serviceSource = new DetailItem(serviceItem.getName(), serviceItem.getPrice(), serviceItem.getChargeType());
                if (detailModel.getFeeList() != null) serviceSource.setDiscountKey(serviceItem.getDiscountKey());

                if (timeRange == null || StringUtils.isEmpty(timeRange.getStartDate())) {
                    serviceSource.setMonthLabel(formatDate(timeRange));
                    serviceSource.setTerm(timeRange);
                    monthlySources.add(serviceSource);
                    prepaySources.add(serviceSource);
                    totalSources.add(serviceSource);
                    deductSources.add(serviceSource);
                } else if (timeRange.getMonthCount() == -1 && timeRange.getDayCount() == -1) {
                    serviceSource.setMonthLabel(formatDate(timeRange));
                    serviceSource.setTerm(timeRange);
                    monthlySources.add(serviceSource);
                    prepaySources.add(serviceSource);
                    deductSources.add(serviceSource);
                    totalSources.add(serviceSource);
                } else {
                    Calendar endCal = calculateDate(timeRange);
                    if (endCal.get(Calendar.MONTH) == createCalendar().get(Calendar.MONTH) && endCal.get(Calendar.YEAR) == createCalendar().get(Calendar.YEAR)) {
                        serviceSource.setTerm(timeRange);
                        totalSources.add(serviceSource);
                    } else {
                        // A service ending after this month adds its end-month label to
                        // uniqueDatesSet. Its blank prepay item carries that end-month label, not
                        // the current month as in the plan branch.
                        uniqueDatesSet.add(formatDate(timeRange));
                        serviceSource.setMonthLabel(formatDate(timeRange));
                        serviceSource.setTerm(timeRange);
                        DetailItem script = new DetailItem();
                        script.setMonthLabel(formatDate(timeRange));
                        prepaySources.add(script);
                        totalSources.add(serviceSource);
                        monthlySources.add(serviceSource);
                        prepaySources.add(serviceSource);
                    }
                }
                // collectSelectedItems receives each service and its copy after placement.
                collectSelectedItems(serviceItem, serviceSource, uniqueDatesSet, monthlySources, prepaySources);
                for (int i = 0; i < monthlySources.size(); i++) {
                    DetailItem item = monthlySources.get(i);
                }
            }
        }

        // The current-month bill prices every item in totalSources for the days left this month
        // and subtracts capped discounts. When nothing was collected, this block is skipped and no
        // current-month row appears.
        if (totalSources.size() > 0) {
            int totalFee = 0;
            int currentFee;
            int daysInMonth;
            StringBuilder totalFeeText = new StringBuilder();

            // One discount slot per fee-list entry, indexed like the list; a missing list gives a
            // zero-length array, so the discount loops never run.
            int[] discountFeeArray = new int[detailModel.getFeeList() != null ? detailModel.getFeeList().size() : 0];

            for (int t = 0; t < totalSources.size(); t++) {
                DetailItem item = totalSources.get(t);

                Calendar endCal = calculateDate(item.getTerm());
                int chargePeriod = createCalendar().getActualMaximum(Calendar.DAY_OF_MONTH);
                // An item whose term has a real count and ends this month is charged from today
                // through its end day inclusive: today 10 and end 20 give 20 + 1 - 10 = 11 days.
                // Anything else runs to month end inclusive: in a 30-day month, today 10 gives 30
                // - (10 - 1) = 21 days. chargePeriod is the current month's length.
                if (item.getTerm() != null && (item.getTerm().getDayCount() != -1 || item.getTerm().getMonthCount() != -1)
                        && endCal.get(Calendar.MONTH) == createCalendar().get(Calendar.MONTH)
                        && endCal.get(Calendar.YEAR) == createCalendar().get(Calendar.YEAR)) {
                    daysInMonth = (endCal.get(Calendar.DAY_OF_MONTH) + 1) - createCalendar().get(Calendar.DAY_OF_MONTH);
                } else {
                    daysInMonth = chargePeriod - (createCalendar().get(Calendar.DAY_OF_MONTH) - 1);
                }
                // ChargeLookup.promotionFee returns -1 when a promotion cannot be priced. A toast
                // is then shown, the model's service list is cleared, the bottom bar's service
                // forms are dropped and updateViews runs; the method returns with the container
                // already emptied and no rows added.
                if (item.isPromotion()) {
                    currentFee = ChargeLookup.promotionFee(item, carrier, chargePeriod, daysInMonth, createCalendar());
                    if (currentFee == -1) {
                        ToastUtil.show(getApplicationContext(), item.getName() + " 프로모션을 적용할 수 없습니다. 관리자에게 문의해주세요");
                        detailModel.setServiceList(null);
                        if (bottomBar != null) bottomBar.removeServiceForms(ServiceType.BUGASERVICE);
                        updateViews();
                        return;
                    }
                } else if (item.isBundle()) {
                    if (item.getChargeType() != BohumKind.ChargeType.DEFERRED) {
                        currentFee = ChargeCalculator.proratedFee(item, carrier, chargePeriod, daysInMonth);
                    } else {
                        currentFee = 0;
                    }
                } else if (item.getChargeType() != BohumKind.ChargeType.DEFERRED) {
                    currentFee = ChargeLookup.proratedFee(item, carrier, chargePeriod, daysInMonth);
                } else {
                    currentFee = 0;
                }


                totalFee += currentFee;

                // Builds text like "A(amount) + B(amount)", each amount formatted by formatWon.
                if (totalFeeText.length() > 0) {
                    totalFeeText.append(" + ");
                }
                totalFeeText.append(item.getName());
                totalFeeText.append("(");

                totalFeeText.append(item.getChargeType() == BohumKind.ChargeType.DEFERRED ? "익월적용" : formatWon(currentFee, false));


                totalFeeText.append(")");

                if (detailModel.getFeeList() != null && detailModel.getFeeList().size() > 0) {
                    for (int k = 0; k < detailModel.getFeeList().size(); k++) {
                        BookingSummary fee = detailModel.getFeeList().get(k);

                        // When an item's discount key matches a fee entry, a fee below the entry's
                        // limit is added to that entry's slot; a fee at or above the limit sets
                        // the slot to the limit itself.
                        if (item.getDiscountKey().equals(fee.getKey())) {
                            if (currentFee < fee.getLimit()) {
                                discountFeeArray[k] += currentFee;
                            } else {
                                discountFeeArray[k] = fee.getLimit();
                            }
                        }

                        // Discounts are applied once, while handling the last item: each positive
                        // slot is subtracted from the total and appended as a "- name(amount)"
                        // span inside a font tag.
                        if (t == totalSources.size() - 1 && discountFeeArray[k] > 0) {
                            totalFee -= discountFeeArray[k];
                            totalFeeText.append("<font color=\"#eb4079\">");
                            totalFeeText.append(" - ");

                            totalFeeText.append(fee.getName());
                            totalFeeText.append("(");
                            totalFeeText.append(formatWon(discountFeeArray[k], false));
                            totalFeeText.append(")");

                            totalFeeText.append("</font>");
                        }
                    }
                }
            }
            // Integer division truncates toward zero to a multiple of ten, so 12345 becomes 12340
            // and -15 becomes -10; Carrier.MMobile totals keep their units.
            if (carrier != Carrier.MMobile) {
                totalFee = (totalFee / 10 * 10);
            }


            // The last argument tells addSummaryRow whether a row is already in the container.
            addSummaryRow(container, totalFeeText.toString(), "당월 사용 청구금액", totalFee, container.getChildCount() > 0);
        }


        // Each prepay entry's label is read as a month. Labels without "년" get the current year
        // prefixed and parse with "yyyy년 MM월"; the rest parse with "yy년 MM월". The parsed month
        // start, moved back one month, is kept only if it is after now and the entry is NONE or
        // DEFERRED. Mid-March, "5월" parses to the start of May and moves back to the start of
        // April, which is later, so "04월" joins uniqueDatesSet; "4월" moves back to the start of
        // March and is skipped. An unparseable label is only logged.
        for (DetailItem source : prepaySources) {
            Calendar cal = createCalendar();
            SimpleDateFormat dateFormat = source.getMonthLabel().contains("년") ? new SimpleDateFormat("yy년 MM월") : new SimpleDateFormat("yyyy년 MM월");
            try {
                Date date = dateFormat.parse((source.getMonthLabel().contains("년") ? "" : (createCalendar().get(Calendar.YEAR) + "년 ")) + source.getMonthLabel());
                if (date != null) cal.setTime(date);
                cal.add(Calendar.MONTH, -1);

                if (cal.after(createCalendar())) {
                    // The new label omits the year when it matches the current year and otherwise
                    // uses a two-digit year, formatted in Locale.KOREA.
                    dateFormat = createCalendar().get(Calendar.YEAR) == cal.get(Calendar.YEAR) ? new SimpleDateFormat("MM월") : new SimpleDateFormat("yy년 MM월");

                    if (source.getChargeType() == BohumKind.ChargeType.NONE || source.getChargeType() == BohumKind.ChargeType.DEFERRED) {
                        uniqueDatesSet.add(new SimpleDateFormat(dateFormat.toPattern(), Locale.KOREA).format(cal.getTime()));
                    }
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // One row per label in uniqueDatesSet, in the set's order; the set is turned into an array
        // on each pass to pick entry y.
        List<FeeRow> chargeList = new ArrayList<>();
        for (int y = 0; y < uniqueDatesSet.size(); y++) {
            String dateStr = uniqueDatesSet.toArray()[y].toString();

            StringBuilder strBuilder = new StringBuilder();
            int totalFee = 0;
            int currentFee = 0;

            int[] discountFeeArray = new int[detailModel.getFeeList() != null ? detailModel.getFeeList().size() : 0];

            for (int t = 0; t < monthlySources.size(); t++) {
                DetailItem item = monthlySources.get(t);

                // An item enters a month row when it has a name and either the row's month number
                // does not exceed its end-month number, it has no term, or its term is open-ended.
                // With labels "4월" and "5월", an item ending "5월" appears in both rows, while one
                // ending "4월" appears only in the first.
                if(!StringUtils.isEmpty(item.getName()) && (StringUtils.toInt(dateStr.substring(0, dateStr.indexOf("월"))) <= StringUtils.toInt(item.getMonthLabel()) || item.getTerm() == null ||
                        (item.getTerm() != null && item.getTerm().getMonthCount() == -1 && item.getTerm().getDayCount() == -1))){
                    Calendar cal = calculateDate(item.getTerm());

                    // In the item's final month the fee is partial, and a PRE_DAY item whose end
                    // day is already behind today costs 0 and is shown as "선납". Otherwise, a
                    // promotion uses termMonthFee when its term has a count and monthFee when not.
                    // A bundle uses ChargeCalculator.currentMonthFee. Anything else is prorated
                    // over the end month's length with the end day as days used: an end on the
                    // 20th of a 31-day month calls proratedFee with 31 and 20.
                    if(StringUtils.toInt(dateStr) == StringUtils.toInt(item.getMonthLabel())) {
                        // 선납상품일 이요금 계산 (예외처리)
                        if(item.getChargeType().equals(BohumKind.ChargeType.PRE_DAY) && (createCalendar().get(Calendar.DAY_OF_MONTH) > cal.get(Calendar.DAY_OF_MONTH))) {
                            currentFee = 0;
                        }
                        else {
                            if (item.isPromotion()) {
                                if(item.getChargeType().equals(BohumKind.ChargeType.PRE_DAY) && (createCalendar().get(Calendar.DAY_OF_MONTH) > cal.get(Calendar.DAY_OF_MONTH))) {
                                    currentFee = 0;
                                }else if(item.getTerm() != null && (item.getTerm().getDayCount() != -1 || item.getTerm().getMonthCount() != -1)){
                                    currentFee = ChargeLookup.termMonthFee(item, carrier, createCalendar(), dateStr);

                                }
                                else{
                                    currentFee = ChargeLookup.monthFee(item, carrier, createCalendar(), dateStr);
                                }
                            } else if (item.isBundle()) {
                                currentFee = ChargeCalculator.currentMonthFee(item, createCalendar(), dateStr, carrier, cal.getActualMaximum(Calendar.DAY_OF_MONTH), cal.get(Calendar.DAY_OF_MONTH));
                            } else {
                                currentFee = ChargeLookup.proratedFee(item, carrier, cal.getActualMaximum(Calendar.DAY_OF_MONTH), cal.get(Calendar.DAY_OF_MONTH));
                            }


                        }
                    }
                    else {

                        // Months before the item's last are charged in full: promotions and
                        // bundles through their monthFee lookups, other items at their listed
                        // price.
                        if(item.isPromotion()){
                            currentFee = ChargeLookup.monthFee(item, carrier, createCalendar(), dateStr);

                        }else if (item.isBundle()) {
                            currentFee = ChargeCalculator.monthFee(item, createCalendar(), dateStr);
                        }else{
                            currentFee = item.getPrice();
                        }

                    }

                    totalFee += currentFee;
                    if (strBuilder.length() > 0) {
                        strBuilder.append(" + ");
                    }
                    strBuilder.append(item.getName());
                    strBuilder.append("(");

                    strBuilder.append((item.getChargeType().equals(BohumKind.ChargeType.PRE_DAY) && currentFee == 0) ? "선납" : formatWon(currentFee, false));

                    strBuilder.append(")");
                }

                // Discounts follow the same slot and limit rule as the current-month bill and are
                // subtracted once, at the last monthly item.
                if (detailModel.getFeeList() != null && detailModel.getFeeList().size() > 0) {
                    for (int k = 0; k < detailModel.getFeeList().size(); k++) {
                        BookingSummary fee = detailModel.getFeeList().get(k);

                        if (item.getDiscountKey().equals(fee.getKey())) {
                            if (currentFee < fee.getLimit()) {
                                discountFeeArray[k] += currentFee;
                            } else {
                                discountFeeArray[k] = fee.getLimit();
                            }
                        }

                        if (t == monthlySources.size() - 1 && discountFeeArray[k] > 0) {
                            totalFee -= discountFeeArray[k];
                            strBuilder.append("<font color=\"#eb4079\">");
                            strBuilder.append(" - ");

                            strBuilder.append(fee.getName());
                            strBuilder.append("(");

                            strBuilder.append(formatWon(discountFeeArray[k], false));
                            strBuilder.append(")");

                            strBuilder.append("</font>");
                        }
                    }
                }

            }

            if (carrier != Carrier.MMobile) {
                totalFee = (totalFee / 10 * 10);
            }

            // Labels are reformatted to drop a leading zero in the month, so "04월" becomes "4월"; a
            // label that fails to parse is kept as it was.
            SimpleDateFormat formatter = new SimpleDateFormat("yy년 M월");
            SimpleDateFormat formatter2 = new SimpleDateFormat("M월");
            String dateStr2;
            try {
                if (dateStr.contains("년")) {
                    Date date = formatter.parse(dateStr);
                    Objects.requireNonNull(date);
                    dateStr2 = formatter.format(date);
                } else {
                    dateStr2 = formatter2.format(formatter2.parse(dateStr));
                }

            } catch (ParseException e) {
                e.printStackTrace();
                dateStr2 = dateStr;
            }

            // A month to which no item contributed text produces no row.
            if (!StringUtils.isEmpty(strBuilder.toString())) {
                chargeList.add(new FeeRow(strBuilder.toString(), dateStr2, totalFee));
            }
        }

        // The standing row prices each item at its unprorated fee. A promotion uses its record's
        // fee, looked up by promotion code. A bundle uses its amount, looked up by bundle code;
        // the amount is floored at 0 per item, and the running total is also floored after adding
        // it. Any other item, and any item whose lookup returns null, uses its price.
        if (deductSources.size() > 0) {
            int totalFee = 0;

            StringBuilder strBuilder = new StringBuilder();
            int[] discountFeeArray = new int[detailModel.getFeeList() != null ? detailModel.getFeeList().size() : 0];

            for (int t = 0; t < deductSources.size(); t++) {
                DetailItem item = deductSources.get(t);

                if (strBuilder.length() > 0) {
                    strBuilder.append(" + ");
                }

                ChargeRecord plan = ChargeLookup.findPromotion(item.getPromotionCode());

                PriceResult xfinLog = ChargeCalculator.findPlan(item.getBundleCode());

                int currentFee;
                if (item.isPromotion() && plan != null) {
                    currentFee = plan.getFee();
                } else if (item.isBundle() && xfinLog != null) {
                    currentFee = xfinLog.getAmount();
                    currentFee = currentFee < 0 ? 0 : currentFee;
                } else {
                    currentFee = item.getPrice();
                }

                strBuilder.append(item.getName());
                strBuilder.append("(");
                strBuilder.append(formatWon(currentFee, false));
                strBuilder.append(")");

                if (item.isPromotion() && plan != null) {
                    totalFee += plan.getFee();
                } else if (item.isBundle() && xfinLog != null) {
                    totalFee += xfinLog.getAmount();
                    totalFee = totalFee < 0 ? 0 : totalFee;
                } else {
                    totalFee += item.getPrice();
                }

                if (detailModel.getFeeList() != null && detailModel.getFeeList().size() > 0) {
                    for (int k = 0; k < detailModel.getFeeList().size(); k++) {
                        BookingSummary fee = detailModel.getFeeList().get(k);

                        if (item.getDiscountKey().equals(fee.getKey())) {
                            // Here the discount base comes from ChargeLookup.discountBase with the
                            // plan description, not from the fee shown. The limit rule and the
                            // single subtraction at the last item are the same as above.
                            int feeValue = ChargeLookup.discountBase(detailModel.getPlanId(), item);

                            if (feeValue < fee.getLimit()) {
                                discountFeeArray[k] += feeValue;
                            } else {
                                discountFeeArray[k] = fee.getLimit();
                            }
                        }

                        if (t == deductSources.size() - 1 && discountFeeArray[k] > 0) {
                            totalFee -= discountFeeArray[k];
                            strBuilder.append("<font color=\"#eb4079\">");
                            strBuilder.append(" - ");

                            strBuilder.append(fee.getName());
                            strBuilder.append("(");

                            strBuilder.append(formatWon(discountFeeArray[k], false));
                            strBuilder.append(")");


                            strBuilder.append("</font>");
                        }
                    }
                }

            }

            if (carrier != Carrier.MMobile) {
                totalFee = (totalFee / 10 * 10);
            }


            // A null month marks this as the row without a month label.
            chargeList.add(new FeeRow(strBuilder.toString(), null, totalFee));
        }
        if (chargeList.size() > 0) {
            // ChargeLookup.sortRows sets the display order of the month rows and the standing row;
            // its result is cast to List<FeeRow>.
            for (FeeRow dt : ChargeLookup.sortRows(chargeList)) {
                addSummaryRow(container, dt.getDetail(), dt.getMonth(), dt.getAmount(), container.getChildCount() > 0);
            }
        }




        // When the arrow is turned to 180 degrees, the address section is shown if it was already
        // visible or any fee row exists, and hidden otherwise. At other rotations its visibility
        // stays as it was.
        if(arrowIcon2.getRotation() == 180){
            findViewById(R.id.address_recycler).setVisibility(findViewById(R.id.address_recycler).getVisibility() == View.VISIBLE || container.getChildCount() > 0? View.VISIBLE:View.GONE);

        }
        // The charges header appears only when the address section has children and either that
        // section is visible or fee rows exist. The discount description below uses the same
        // visibility test without requiring children.
        if(((LinearLayout)findViewById(R.id.address_recycler)).getChildCount() > 0){
            findViewById(R.id.charges_header_text).setVisibility(findViewById(R.id.address_recycler).getVisibility() == View.VISIBLE || container.getChildCount() > 0? View.VISIBLE:View.GONE);

        }else{
            findViewById(R.id.charges_header_text).setVisibility(View.GONE);
        }
        findViewById(R.id.discount_desc_text).setVisibility(findViewById(R.id.address_recycler).getVisibility() == View.VISIBLE || container.getChildCount() > 0? View.VISIBLE:View.GONE);


    }

    /*
     * Drives a phone-plan detail screen: it wires click, touch and toggle listeners on many views and
     * routes taps to handleClick and other handlers from MobileDetailBaseActivity. Four collapsible
     * sections write their shown or hidden state into DetailMobileViewModel, and
     * refreshSectionVisibility later rebuilds the same layout from those flags. The plan being shown
     * is held in detailModel: setItems replaces its extra entries, and the dialogs read its contract
     * code, group and fee. Dialog results go back through base-class methods such as selectPlan,
     * applyItemChange, showAmountInput and onItemCleared.
     */

    /**
     * Builds the message in layers. A not-met line comes first only when condition is false, the
     * combination requirement text is always included, and a change-plan question is added when
     * isCancelButton is true. For example, condition=true with isCancelButton=false gives just the
     * requirement text. isDis30 adds a footer. The dialog cannot be cancelled, so the user must
     * press a button.
     */
    private void showConditionDialog(boolean condition, boolean isCancelButton, boolean isDis30, String posButtonText, View.OnClickListener posButtonClick, String negButtonText, View.OnClickListener negButtonClick) {

        // For any other carrier, nothing is shown and neither button callback can run.
        if (carrier != Carrier.KT) {
            return;
        }
        MessageDialog dialog = new MessageDialog(context);
        StringBuilder builder = new StringBuilder();
        if (!condition)
            builder.append("조건이 충족되지 않습니다.\n").append("\n");
        builder.append("※ 프리미엄 싱글결합 조건 ※\n").append("인터넷 500M 이상 + 모바일 월정액 77,000원 이상");
        if (isCancelButton)
            builder.append("\n\n결합을 해제하고 요금제를 변경하시겠습니까?");
        dialog.setMessage(builder.toString());
        if (isDis30)
            dialog.setFooterText("※ 22.12.01 이전 결합한 LTE 65,800원 이상 할인 유지");
        dialog.setPositiveButton(posButtonText, posButtonClick);
        // With an empty negative label the dialog has only the positive button.
        if (!StringUtils.isEmpty(negButtonText))
            dialog.setNegativeButton(negButtonText, negButtonClick);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Puts a prefix in front of the base charge text to match the deferral type. For example,
     * PRE_DEFFER gives "7,700원 선납+2,750원 1회 청구". Any other type, including null, returns the base
     * text unchanged.
     */
    private String getDiscountLabel(DeferralPolicy.Kind deferralType) {
        String ret = "2,750원 1회 청구";
        if (deferralType == DeferralPolicy.Kind.PRE_DEFFER) {
            ret = "7,700원 선납+" + ret;
        } else if (deferralType == DeferralPolicy.Kind.DEFFER_DEFFER) {
            ret = "7,700원+" + ret;
        } else if (deferralType == DeferralPolicy.Kind.EXISTING_DEFFER) {
            ret = "기존유심+" + ret;
        }
        return ret;
    }

    /**
     * Resets detail state and the spec view, then puts every toggle section into its shown state.
     * Here, shown means the content is visible and the arrow is rotated to 180°, the same mapping
     * the toggle handlers use. It also clears the search text, the calendar helper and the seek
     * bar.
     */
    private void collapseAll() {
        resetDetailState(true, true, true);
        specView.resetView();
        arrowImage1.setRotation(180.0f);
        iconImage.setRotation(180.0f);
        arrowIcon2.setRotation(180.0f);
        arrowImage2.setRotation(180.0f);
        callText2.setVisibility(View.VISIBLE);
        installmentContent.setVisibility(View.VISIBLE);
        findViewById(R.id.ko_flow_item).setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) contentLayout.getLayoutParams();
        // Zero height with weight 1 makes contentLayout fill the space left in its LinearLayout
        // parent instead of wrapping its content.
        params.height = 0;
        params.weight = 1f;
        searchInput.setText("");
        calendarHelper.reset();
        colorSeekBar.setProgress(0);
    }

    private void showDetailsDialog(View view) {
        LinearLayout layout = findViewById(R.id.fl_details_process);
        ArrayList noticeList = new ArrayList<>();
        SimpleDate date = viewModel.getSelectedDate();
        // The dialog list is built from the view model's selected date, split into year, month and
        // day, together with its notice list, both passed through formatContractDates.
        noticeList.addAll(formatContractDates(date.getYear(), date.getMonth(), date.getDay(), viewModel.getNoticeList()));
        ContractDatesDialog.newInstance(noticeList)
                .show(getSupportFragmentManager(), ContractDatesDialog.class.getName());
    }

    /**
     * A null list leaves the current extra entries untouched. Each element must be an
     * ExtraEntryResponse, or the cast throws. Every element is converted before the old entries
     * are cleared, so a bad element leaves detailModel unchanged. An empty list clears all
     * entries.
     */
    private void setItems(List items) {
        if (items != null) {
            ArrayList<ExtraEntry> list = new ArrayList<>();
            for (int i = 0; i < items.size(); i++) {
                ExtraEntryResponse item = (ExtraEntryResponse) items.get(i);
                list.add(new ExtraEntry(item.getId(), item.getName(), item.getCode(), item.getPrice(), item.getDescription(), item.getType()));
            }
            // The entry list is created on first use so that clear and addAll below always have a
            // list to work on.
            if (detailModel.getExtraEntries() == null) {
                detailModel.setExtraEntries(new ArrayList<>());
            }
            detailModel.getExtraEntries().clear();
            detailModel.getExtraEntries().addAll(list);
        }
    }

    private void showNoticeDialog() {
        // Opens the care-plus dialog with the plan's contract code, group and fee. The plan the
        // user picks there goes to selectPlan.
        CaldeLixPlusDialogFragment dialog = CaldeLixPlusDialogFragment.newInstance(detailModel.getContractCode(), detailModel.getContractTitle(), detailModel.getContractFee());
        dialog.setSelectionListener(plan -> selectPlan(plan));
        dialog.show(getSupportFragmentManager(), CaldeLixPlusDialogFragment.class.getName());
    }

    /**
     * Inflates an item_optional2 row with a bold title. In multi-colour mode the title goes
     * through toDisplayText. Otherwise it is drawn in the text_color_info colour. The row is
     * inflated without a root, so its layout params are set here: full width and wrap-content
     * height, for a LinearLayout parent.
     */
    private View createRowView(String title, boolean multiColorText) {
        View child = View.inflate(context, R.layout.item_optional2, null);
        TextView titleType = child.findViewById(R.id.amountText3);
        titleType.setTypeface(Typeface.DEFAULT_BOLD);
        if (multiColorText) {
            // Braces in the text stand for HTML tag brackets
            if (title.contains("{") && title.contains("}"))
                title = title.replaceAll("\\{", "<").replaceAll("\\}", ">");
            titleType.setText(StringUtils.fromHtml(title));
        } else {
            StringUtils.setTextWithColor(titleType, title, ResourcesCompat.getColor(getResources(), R.color.text_color_info, null));
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        child.setLayoutParams(params);
        return child;
    }

    /**
     * The field counts as overflowing when lineHeight × lineCount exceeds its height. For example,
     * 4 lines of 40px give 160, which is more than a 120px field. Returning false lets the field
     * still handle the event itself.
     */
    private boolean onScrollTouch(View v, MotionEvent event) {
        // Keep the parent from intercepting while the field's own text overflows and scrolls
        if (v.getId() == searchInput.getId()) {
            int cntLineCount = searchInput.getLineCount();
            int lineHeight = searchInput.getLineHeight();
            int limitHeight = searchInput.getHeight();
            boolean isLimitLine = (lineHeight * cntLineCount) > limitHeight;
            if (isLimitLine) {
                // The parent is blocked until the finger lifts, so dragging scrolls the text and
                // not the page.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
        }
        return false;
    }

    /**
     * Calls scaleTextSize on the amountText3 title and iconImage1 icon of each row in extraLayout.
     * The local iconImage hides the field of the same name inside this loop.
     */
    private void applyColorToRows(Integer title) {
        for (int i = 0; i < extraLayout.getChildCount(); i++) {
            TextView titleType = extraLayout.getChildAt(i).findViewById(R.id.amountText3);
            ImageView iconImage = extraLayout.getChildAt(i).findViewById(R.id.iconImage1);
            scaleTextSize(titleType, iconImage, title);
        }
    }

    private void bindToggleListeners() {
        arrowImage1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // True means the section is visible now and is about to be hidden. The same value
                // is stored with setInsuranceChecked, so a true flag in the view model means
                // hidden.
                boolean newState = callText2.getVisibility() == View.VISIBLE;
                // The content area shrinks to its content when this section closes, but only while
                // contentLayout2 is gone. Otherwise the weighted layout stays as it is.
                if (contentLayout2.getVisibility() == View.GONE) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) contentLayout.getLayoutParams();
                    params.height = (newState) ? ViewGroup.LayoutParams.WRAP_CONTENT : 0;
                    params.weight = (newState) ? 0.0f : 1.0f;
                }
                viewModel.setInsuranceChecked(newState);
                callText2.setVisibility(newState ? View.GONE : View.VISIBLE);
                arrowImage1.setRotation(newState ? 0.0f : 180.0f);
                // The LayoutParams are changed in place, so a layout pass is requested to measure
                // the new sizes.
                memoLayout.requestLayout();
            }
        });
        iconImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // As in the handler above, the stored flag is true when the installment content is
                // being hidden.
                boolean newState = installmentContent.getVisibility() == View.VISIBLE;
                viewModel.setEnabled(newState);
                installmentContent.setVisibility(newState ? View.GONE : View.VISIBLE);
                iconImage.setRotation(newState ? 0.0f : 180.0f);
                memoLayout.requestLayout();
            }
        });
        arrowIcon2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LinearLayout container = findViewById(R.id.fl_ddr_layout);
                ViewGroup itemV = findViewById(R.id.ll_container_list);
                boolean visible = container.getVisibility() == View.VISIBLE;
                // The stored flag is true when the fl_ddr_layout container is being hidden;
                // refreshSectionVisibility reads it back with isFirstVisit.
                viewModel.setFirstVisit(visible);
                if (container.getChildCount() > 0) {
                    for (int i = 0; i < container.getChildCount(); i++) {
                        TextViewCompat.setAutoSizeTextTypeWithDefaults(container.getChildAt(i).findViewById(R.id.amountText4), 0);
                    }
                    // The border follows the container only when the container has children.
                    findViewById(R.id.fl_border).setVisibility(visible ? View.GONE : View.VISIBLE);
                }
                // The mid banner is switched only when the list container is empty and
                // fl_ddr_layout has children.
                if ((itemV.getChildCount() == 0 && container.getChildCount() > 0)) {
                    findViewById(R.id.iv_mid_banner).setVisibility(visible ? View.GONE : View.VISIBLE);
                }
                container.setVisibility(visible ? View.GONE : View.VISIBLE);
                arrowIcon2.setRotation(visible ? 0.0f : 180.0f);
            }
        });
        arrowImage2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean visible = findViewById(R.id.ko_flow_item).getVisibility() == View.VISIBLE;
                viewModel.setShowing(visible);
                // Reads back the value just stored, so the view model's isShowing drives the
                // visibility here.
                findViewById(R.id.ko_flow_item).setVisibility(viewModel.isShowing() ? View.GONE : View.VISIBLE);
                arrowImage2.setRotation(viewModel.isShowing() ? 0.0f : 180.0f);
            }
        });
    }

    /**
     * errorText actually holds the model name. While loading, the Valvoria info and the confirm
     * button are hidden, loading text is shown, and promo rows are shown before the early return.
     * After loading, the confirm button shows only when there is no model name. The Valvoria info
     * shows only when there is a model name and spec data.
     */
    private void updateEmptyState(boolean loading) {
        String errorText = detailModel.getModelName();
        specView.setValvoriaInfoViewVisibility((!loading && !StringUtils.isEmpty(errorText) && specView.getSpecDataOrNull() != null) ? View.VISIBLE : View.GONE);
        confirmButton.setVisibility((!loading && StringUtils.isEmpty(errorText)) ? View.VISIBLE : View.GONE);
        if (loading) {
            String loadingpText = getString(R.string.text_selectphone_to_load_infomation);
            specView.setEmptyViewVisibility(View.VISIBLE);
            specView.setEmptyViewText(loadingpText);
            hidePromoRows(true);
            return;
        }
        // Promo rows are shown when the contract code or series contains either of two fixed
        // substrings. If either value is null, the rows are hidden.
        if (detailModel.getContractCode() != null && detailModel.getContractSeries() != null) {
            hidePromoRows(detailModel.getContractCode().contains("삼성") || detailModel.getContractSeries().contains("자급제"));
        } else {
            hidePromoRows(false);
        }
        // There is a model name but no spec data. If the contract code contains the defer-benefit
        // title, the whole-image view replaces the error message. Otherwise an API error message
        // with the model name is shown.
        if (!StringUtils.isEmpty(errorText) && specView.getSpecDataOrNull() == null) {
            if (detailModel.getContractCode().contains(getString(R.string.text_defer_benefit_title))) {
                specView.setWholeImageViewVisibility(View.VISIBLE);
                specView.setEmptyViewVisibility(View.GONE);
                specView.setEmptyViewText("");
                return;
            }
            String errorMsg = getString(R.string.text_api_error_desc, errorText);
            specView.setEmptyViewVisibility(View.VISIBLE);
            specView.setEmptyViewText(errorMsg);
        } else {
            specView.setEmptyViewVisibility(View.GONE);
            specView.setEmptyViewText("");
        }
    }

    private int getTextLength(TextView textView) {
        // A hidden view counts as zero characters, whatever text it holds.
        return textView.getVisibility() == View.VISIBLE ? textView.getText().length() : 0;
    }

    private void scrollToTop() {
        findViewById(R.id.scroll_layout).scrollTo(0, 0);
    }

    private void applyDiscountRow(Integer optionType) {
        // Passes searchInput as the view for setPriceText.
        setPriceText(searchInput, optionType);
    }

    /**
     * Rebuilds all four sections from the stored flags without flipping them, using the same
     * mapping as the toggle handlers: true means hidden with the arrow at 0°. Unlike the first
     * toggle handler, it leaves contentLayout's size unchanged.
     */
    private void refreshSectionVisibility() {
        callText2.setVisibility(viewModel.isInsuranceChecked() ? View.GONE : View.VISIBLE);
        arrowImage1.setRotation(viewModel.isInsuranceChecked() ? 0.0f : 180.0f);
        installmentContent.setVisibility(viewModel.isEnabled() ? View.GONE : View.VISIBLE);
        iconImage.setRotation(viewModel.isEnabled() ? 0.0f : 180.0f);
        LinearLayout container = findViewById(R.id.fl_ddr_layout);
        ViewGroup itemV = findViewById(R.id.ll_container_list);
        boolean visible = viewModel.isFirstVisit();
        if (container.getChildCount() > 0) {
            for (int i = 0; i < container.getChildCount(); i++) {
                TextViewCompat.setAutoSizeTextTypeWithDefaults(container.getChildAt(i).findViewById(R.id.amountText4), 0);
            }
            findViewById(R.id.fl_border).setVisibility(visible ? View.GONE : View.VISIBLE);
        }
        if ((itemV.getChildCount() == 0 && container.getChildCount() > 0)) {
            findViewById(R.id.iv_mid_banner).setVisibility(visible ? View.GONE : View.VISIBLE);
        }
        container.setVisibility(visible ? View.GONE : View.VISIBLE);
        arrowIcon2.setRotation(visible ? 0.0f : 180.0f);
        findViewById(R.id.ko_flow_item).setVisibility(viewModel.isShowing() ? View.GONE : View.VISIBLE);
        arrowImage2.setRotation(viewModel.isShowing() ? 0.0f : 180.0f);
    }

    private void showManualDiscountDialog(int type, ArrayList list, boolean isSelect) {
        // type is used as an index into list, so a value out of range throws before any dialog is
        // built.
        OptionItem detailItem = (OptionItem) list.get(type);
        MessageDialog dialog = new MessageDialog(context);
        dialog.setMessage("프로모션 할인 금액이 수동입력되었습니다.\n변경 후 요금제에도 프로모션할인을 수동입력하시겠습니까?");
        // "예" (yes) goes on to manual amount entry, and "아니요" (no) clears the item. Touching
        // outside does not close the dialog, so one of the two paths always runs.
        dialog.setPositiveButton("예", (view) -> showAmountInput(detailItem, isSelect, list, type, view));
        dialog.setNegativeButton("아니요", (view) -> onItemCleared(detailItem, isSelect, list, type, view));
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private int getLineCount(TextView textView) {
        // split drops trailing empty parts. For example, "a\nb\n" counts as 2, while empty visible
        // text counts as 1.
        return textView.getVisibility() == View.VISIBLE ? textView.getText().toString().split("\n").length : 0;
    }

    /**
     * The new date is stored in the view model first, so that the summary, views and selected-plan
     * refresh that follow all use it. The toast then tells the user that the amounts were
     * recalculated.
     */
    private void onDateChanged(DatePicker view, int year, int month, int day) {
        viewModel.setOverrideDate(year, month, day);
        markContractDate(year, month, day);
        refreshUsageSummary();
        updateViews();
        refreshDetailView(getSelectedPlan());
        ToastUtil.show(MobileDetailActivity.context, "변경된 날짜 기준으로 당월청구금액, 유지기간이 자동세팅됩니다.");
    }

    /**
     * Leaves sangdamMode and clears the model's discount info, then replays the view's click so
     * its handler runs again on the cleared state.
     */
    private void resumeAfterClose(PhonePlan model, View view) {
        sangdamMode = false;
        model.clearDiscountInfo();
        view.performClick();
    }

    private void bindInfoClickListeners() {
        // One listener serves all these views, so handleClick must tell them apart by the view it
        // receives.
        View.OnClickListener listener = view -> handleClick(view);
        limitText.setOnClickListener(listener);
        findViewById(R.id.tv_mid_content).setOnClickListener(listener);
        dataText.setOnClickListener(listener);
        View parent = findViewById(R.id.tv_layout_data_refund);
        parent.setOnClickListener(listener);
        // Touches on dataText are also passed to its parent row through forwardTouch.
        dataText.setOnTouchListener((v, event) -> forwardTouch(parent, v, event));
        deliveryText.setOnClickListener(listener);
        callText.setOnClickListener(listener);
        actionView.setOnClickListener(listener);
        discountDescText.setOnClickListener(listener);
        addonLabel.setOnClickListener(listener);
        discountView.setOnClickListener(listener);
        countLabelText.setOnClickListener(listener);
        bonusText.setOnClickListener(listener);
        amountText4.setOnClickListener(listener);
        cancelText.setOnClickListener(listener);
        labelText.setOnClickListener(listener);
        levelText.setOnClickListener(listener);
        changeText.setOnClickListener(listener);
        hintText.setOnClickListener(listener);
        dateView.setOnClickListener(listener);
        findViewById(R.id.how_to_install_tv3).setOnClickListener(listener);
        addonText.setOnClickListener(listener);
        benefitText2.setOnClickListener(listener);
        contractDiscountText.setOnClickListener(listener);
        installmentText3.setOnClickListener(listener);
        bottomLayout2.setOnClickListener(listener);
        findViewById(R.id.tv_mid).setOnClickListener(listener);
        cardNameText.setOnClickListener(listener);
        contactView.setOnClickListener(listener);
        firstDivider.setOnClickListener(listener);
        // divider2 is the only view here that goes to openDalmelinDetail and not to the shared
        // listener.
        divider2.setOnClickListener(view -> openDalmelinDetail(view));
        findViewById(R.id.default_dalmelin_title).setOnClickListener(listener);
        findViewById(R.id.change_dalmelin_title).setOnClickListener(listener);
        findViewById(R.id.selyak_title).setOnClickListener(listener);
        findViewById(R.id.info_storage_text).setOnClickListener(listener);
        findViewById(R.id.card_option_title).setOnClickListener(listener);
        // The release price (titleText), the twin of the support price row above: handleClick edits it.
        titleText.setOnClickListener(listener);
    }

    /**
     * Does nothing when no plan is selected. The item at index is matched by id against the
     * presenter's plan items. Only the first match opens the dialog, with the remaining fee for
     * that plan position and the item's price preselected. If no id matches, nothing opens.
     */
    private void showItemDialog(int index, ArrayList source) {
        if (getSelectedPlan() == null) {
            return;
        }
        OptionItem item = (OptionItem) source.get(index);
        for (int i = 0; i < getSubPlan().getPlanItems().size(); i++) {
            OptionItem planItem = getSubPlan().getPlanItems().get(i);
            if (item.getId().equals(planItem.getId())) {
                boolean isSelect = true;
                MobilePromotionDialog dialog = MobilePromotionDialog.Companion.newInstance(item, getSubPlan().calcRemainingFee(i, isSelect), isSelect);
                dialog.setSelectedPrice(item.getPrice());
                // The chosen position and item are applied to the matched plan item, together with
                // the original index and source list.
                dialog.setSelectionListener((newPos, newItem) -> applyItemChange(planItem, index, source, newPos, newItem));
                dialog.show(getSupportFragmentManager(), item.getName());
                return;
            }
        }
    }

    /*
     * Drives the mobile product detail screen: it reacts to agreement-option taps, contract and
     * installment choices, plan-list and notice responses, and redraws the price and notice views from
     * the current plan. Almost every path reads or mutates the shared PhonePlan in detailModel, or
     * alternateProduct while sangdamMode is on, and then calls a refresh helper so the views match the
     * model. Network work runs through anonymous ApiRequest subclasses whose onResponse callbacks
     * reach back into the activity through static accessors such as getViewModel. Discount changes are
     * handled the same way each time: amounts are snapshotted, the model is changed or recalculated,
     * and each amount that dropped from positive to zero is reported as a release flag.
     */

    /**
     * Requests the plan list for the current carrier pair and model series, applies the first
     * returned plan, then clears point, other and cash discounts and reports which amounts were
     * released.
     */
    private void requestDalmelinList() {
        // Discount amounts are captured before the request so the response callback can tell which
        // ones dropped from positive to zero.
        int pointDiscount = this.detailModel.getPointDiscount();
        int otherDiscount = this.detailModel.getOtherDiscount();
        int sharedDiscount = this.detailModel.getSharedDiscount();
        int optionAmount = this.detailModel.getOptionAmount();
        int addonAmount = this.detailModel.getAddonAmount();
        int mainFeeCapped = this.detailModel.getMainFeeCapped();
        int cashDiscount = this.detailModel.getCashDiscount();
        boolean hasChargeable = this.detailModel.hasCommonOption();
        ApiRequest request = new ProductListParser(activityContext, ProductListParser.ListType.DALMELIN_LIST, false) {
            private void applyPlanDetail(PlanDetail selected) {
                MobileDetailActivity.getDetailModel(MobileDetailActivity.this).setPlan(selected);
                MobileDetailActivity.refreshWithFlag(MobileDetailActivity.this, true);
            }

            private void refreshDetail() {
                MobileDetailActivity.refreshAll(MobileDetailActivity.this);
            }

            @Override
            public void onResponse(int requestCode, ApiResponse2 response) {
                // Only a "Y" result applies a plan, and it always takes element 0, so a "Y" with
                // an empty list would throw here.
                if (response.getResultCode().equals("Y")) {
                    PlanBase plan = (PlanBase) response.getList().get(0);
                    MobileDetailActivity mobileDetailActivity = MobileDetailActivity.this;
                    String planCode = plan.getCode();
                    boolean isEditMode = MobileDetailActivity.isEditMode(mobileDetailActivity);
                    // persistDetail hands the chosen PlanDetail to applyPlanDetail, which sets it
                    // on the model and refreshes with the flag set to true.
                    MobileDetailActivity.persistDetail(mobileDetailActivity, planCode, isEditMode, false, selected -> applyPlanDetail(selected));
                }
                // These resets run whatever the result code was, so even a failed request clears
                // point, other and cash discounts.
                MobileDetailActivity.getDetailModel(MobileDetailActivity.this).setPointDiscount(0);
                MobileDetailActivity.getDetailModel(MobileDetailActivity.this).setOtherDiscount(0);
                // An active benefit is removed along with its contract term, and the term returns
                // to 24 months.
                if (MobileDetailActivity.getDetailModel(MobileDetailActivity.this).hasBenefit()) {
                    MobileDetailActivity.getDetailModel(MobileDetailActivity.this).setBenefitType(BenefitType.NONE);
                    MobileDetailActivity.getDetailModel(MobileDetailActivity.this).setContractPeriod(24);
                }
                MobileDetailActivity.getDetailModel(MobileDetailActivity.this).setCashDiscount(0);
                MobileDetailActivity mobileDetailActivity2 = MobileDetailActivity.this;
                String discountTitle = MobileDetailActivity.getDetailModel(mobileDetailActivity2).getDiscountCode();
                String contractGroup = MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getContractTitle();
                // Each flag is true only when the amount was positive before the request and is
                // zero now; for example a point discount of 5000 before and 0 after gives true.
                // Point, other and cash were just set to 0, so their flags are true whenever they
                // started positive.
                boolean pointCleared = pointDiscount > 0 && MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getPointDiscount() == 0;
                boolean otherCleared = otherDiscount > 0 && MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getOtherDiscount() == 0;
                boolean sharedCleared = sharedDiscount > 0 && MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getSharedDiscount() == 0;
                boolean optionCleared = optionAmount > 0 && MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getOptionAmount() == 0;
                boolean addonCleared = addonAmount > 0 && MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getAddonAmount() == 0;
                boolean mainFeeCleared = mainFeeCapped > 0 && MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getMainFeeCapped() == 0;
                boolean cashCleared = cashDiscount > 0 && MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getCashDiscount() == 0;
                // The release flags and the chargeable state captured earlier go to applyOptions,
                // and refreshDetail runs once it finishes.
                MobileDetailActivity.applyOptions(mobileDetailActivity2, discountTitle, contractGroup, false, pointCleared, otherCleared, sharedCleared, optionCleared, addonCleared, mainFeeCleared, cashCleared, hasChargeable, false, () -> refreshDetail());
            }
        };
        request.addParam("tk_idx", Carrier.getTelecomIdx(this.detailModel.getCarrier(), this.detailModel.getPreviousCarrier()));
        request.addParam("md_model", this.detailModel.getContractSeries());
        // The request is sent only after both parameters are added, because the anonymous parser
        // reads nothing from the activity until onResponse.
        request.execute(true, true);
    }

    /**
     * Stores the saved "mName" preference together with imsi in carrierInfoHolder and keeps imsi as
     * pendingTag; the name argument does not affect what is stored.
     */
    private void applyName(String name, String imsi) {
        this.carrierInfoHolder.setInfo(PrefUtil.getString(activityContext, "mName"), imsi);
        this.pendingTag = imsi;
    }

    /**
     * Click handler for the agreement options: it toggles consultation mode, checks rental
     * eligibility and first-section amounts, switches between GONGSI and CHOICE, and reports
     * released discounts. Every path that does not return early ends with updateButtons(true).
     */
    private void onOptionClick(View v) {
        if (v.getId() == R.id.mobile_detail_alt_plan_layout) {
            this.sangdamMode = !this.sangdamMode;
            if (this.sangdamMode) {
                Analytics.logEvent(activityContext, "상세상담 요금제상담 클릭");
            } else {
                // Leaving consultation mode resets the main plan to GONGSI and shows the notice
                // label again if it has text but is hidden.
                this.detailModel.setDiscountMode(AgreementType.GONGSI);
                if (!StringUtils.isBlank(this.noticeLabel.getText().toString()) && this.noticeLabel.getVisibility() == View.GONE) {
                    this.noticeLabel.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // While in consultation mode the checks run against the alternative plan, which may be
            // null; the null check below then skips them.
            PhonePlan plan;
            if (this.sangdamMode) {
                plan = this.alternateProduct;
            } else {
                plan = this.detailModel;
            }
            AgreementType type = null;
            // The eligibility and section checks apply only to rental plans that have discount
            // info, and only for the resell and installment options.
            if (plan != null && plan.getDiscountInfo() != null && plan.isRental() && (v.getId() == R.id.mobile_detail_resell_layout || v.getId() == R.id.mobile_detail_installment_layout)) {
                // Resell requires GONGSI to be allowed and installment requires CHOICE; otherwise
                // the user is asked whether to switch to a general purchase consultation.
                if ((!plan.getDiscountInfo().isGongsiAllowed() && v.getId() == R.id.mobile_detail_resell_layout) || (!plan.getDiscountInfo().isChoiceAllowed() && v.getId() == R.id.mobile_detail_installment_layout)) {
                    String str = plan.getDiscountCode() + " 상품의 가입 조건이 충족되지 않습니다.\n일반구매 상담으로 전환하시겠습니까?";
                    Runnable runnable;
                    // On confirm, consultation mode continues through resumeAfterClose with the
                    // same plan and view; otherwise the same view is clicked again.
                    if (this.sangdamMode) {
                        runnable = () -> resumeAfterClose(plan, v);
                    } else {
                        runnable = () -> v.performClick();
                    }
                    showConfirmDialog(str, runnable);
                    return;
                }
                // Sectioned installment needs a first-section amount of at least the base amount
                PhonePlan sectionPlan = new PhonePlan(plan);
                sectionPlan.applyPlan(sectionPlan.getPlanCode(), sectionPlan.getPlanName());
                sectionPlan.setDiscountMode(v.getId() == R.id.mobile_detail_resell_layout ? AgreementType.GONGSI : AgreementType.CHOICE);
                FeeCalculator calculator = sectionPlan.createFeeCalculator();
                int baseAmount = calculator.getBaseAmount(false);
                RentalType rentalType = sectionPlan.getDiscountType();
                int firstSectionAmount;
                // Resell measures the guaranteed resale amount, truncated to int; every other
                // rental type uses the calculator's first-section amount.
                if (rentalType == RentalType.TYPE_RESELL) {
                    firstSectionAmount = (int) calculator.getResellGuarantee().getAmount();
                } else {
                    firstSectionAmount = calculator.getFirstSectionAmount();
                }
                // The option is blocked when the base amount exceeds the first-section amount; for
                // example a base of 300000 against a first section of 250000 shows the dialog and
                // returns.
                if (baseAmount > firstSectionAmount) {
                    MessageDialog dialog = new MessageDialog(activityContext);
                    if (baseAmount > firstSectionAmount) {
                        dialog.setMessage(PriceFormatter.getDiscountName(this.detailModel.getCarrier(), this.detailModel.getPreviousCarrier())
                                + "금 적용 시, 1구간 금액이 기준금액("
                                + StringUtils.formatNumber(baseAmount)
                                + "원)보다 작아 적용이 불가합니다.\n선택약정 또는 일반할부를 선택해주세요.");
                    } else {
                        dialog.setMessage("구간할부 적용 시 1구간 할부원금이 "
                                + StringUtils.formatNumber(baseAmount)
                                + "원 이상이거나, 0원일 시에만 적용 가능합니다.");
                        dialog.setSubMessage("초과된 할인항목 : 추가지원금\n위 항목을 재설정하시거나 일반 할부를 선택해주세요.");
                    }
                    // Resell adds the notice about the minimum first-section ratio.
                    if (plan.getDiscountType() == RentalType.TYPE_RESELL) {
                        dialog.setNoticeText("※ 중고폰 가격보장 구간할부는 1구간 : 2구간 비율에서 1구간의 비율은 35% 이상이어야 합니다.");
                    }
                    // The dialog has no confirm action, and the early return skips updateButtons,
                    // so the selection stays as it was.
                    dialog.setOnConfirmListener(null);
                    dialog.show();
                    return;
                }
            }
            if (v.getId() == R.id.mobile_detail_resell_layout || v.getId() == R.id.mobile_detail_installment_layout) {
                if (!StringUtils.isBlank(this.noticeLabel.getText().toString()) && this.noticeLabel.getVisibility() == View.GONE && this.sangdamMode && v.getId() != R.id.mobile_detail_installment_layout) {
                    this.noticeLabel.setVisibility(View.VISIBLE);
                }
                // Tapping an option that is already selected only matters for installment: in
                // consultation mode or on an unpurchased plan it falls back to GONGSI.
                if (v.isSelected()) {
                    if (v.getId() == R.id.mobile_detail_installment_layout && (this.sangdamMode || this.detailModel.isUnpurchased())) {
                        this.detailModel.setDiscountMode(AgreementType.GONGSI);
                    }
                } else {
                    // Choosing resell always leaves consultation mode and resets the alternative
                    // plan to GONGSI before GONGSI is applied to the main plan.
                    if (v.getId() == R.id.mobile_detail_resell_layout) {
                        if (this.sangdamMode) {
                            this.sangdamMode = false;
                            if (this.alternateProduct != null) {
                                this.alternateProduct.setDiscountMode(AgreementType.GONGSI);
                            }
                        }
                        type = AgreementType.GONGSI;
                    } else if (v.getId() == R.id.mobile_detail_installment_layout) {
                        type = AgreementType.CHOICE;
                        // With no current limit, CHOICE cannot keep point or other discounts or a
                        // benefit, so they are cleared after a toast that lists them; the benefit
                        // flag passed is true.
                        boolean noLimit = this.detailModel.getCurrentLimit() == 0;
                        boolean hasPoint = this.detailModel.getPointDiscount() > 0;
                        boolean hasOther = this.detailModel.getOtherDiscount() > 0;
                        if (noLimit && (hasPoint || hasOther || this.detailModel.getBenefitType() != BenefitType.NONE)) {
                            showReleaseToast(true, false, hasPoint, hasOther, false, false, false, false, false, false, false, false);
                            this.detailModel.setBenefitType(BenefitType.NONE);
                            this.detailModel.setContractPeriod(24);
                            if (hasPoint) {
                                this.detailModel.setPointDiscount(0);
                            }
                            if (hasOther) {
                                this.detailModel.setOtherDiscount(0);
                            }
                        }
                    }
                    // When neither option matched, type is still null here and is passed on as
                    // null.
                    this.detailModel.setDiscountMode(type);
                    // Amounts are snapshotted before recalculate so the release toast lists only
                    // items the recalculation zeroed.
                    int optionBefore = this.detailModel.getOptionAmount();
                    int addonBefore = this.detailModel.getAddonAmount();
                    int pointBefore = this.detailModel.getPointDiscount();
                    int otherBefore = this.detailModel.getOtherDiscount();
                    int sharedBefore = this.detailModel.getSharedDiscount();
                    int mainFeeBefore = this.detailModel.getMainFeeCapped();
                    int cashBefore = this.detailModel.getCashDiscount();
                    this.detailModel.recalculate();
                    boolean releasePoint = pointBefore > 0 && this.detailModel.getPointDiscount() == 0;
                    boolean releaseOther = otherBefore > 0 && this.detailModel.getOtherDiscount() == 0;
                    boolean releaseShared = sharedBefore > 0 && this.detailModel.getSharedDiscount() == 0;
                    boolean releaseOption = optionBefore > 0 && this.detailModel.getOptionAmount() == 0;
                    boolean releaseAddon = addonBefore > 0 && this.detailModel.getAddonAmount() == 0;
                    boolean releaseMainFee = mainFeeBefore > 0 && this.detailModel.getMainFeeCapped() == 0;
                    // Cash counts as released only when the plan also has a positive period value.
                    boolean releaseCash = cashBefore > 0 && this.detailModel.getPeriodValue() > 0 && this.detailModel.getCashDiscount() == 0;
                    showReleaseToast(false, false, releasePoint, releaseOther, releaseShared, releaseOption, releaseAddon, releaseMainFee, releaseCash, false, false, false);
                }
            }
        }
        updateButtons(true);
    }

    /**
     * Applies an installment and agreement pair: the installment name sets the contract period and
     * the agreement name sets the limit, final price and flags.
     */
    private void applyInstallment(StandardHalbuYakjungState entry) {
        String halbu = entry.getHalbuName();
        // Takes the number before "개월"; "24개월" gives 24. A name without "개월" makes indexOf return
        // -1 and substring throw.
        int contractMonths = Integer.parseInt(halbu.substring(0, halbu.indexOf("개월")));
        this.detailModel.setContractPeriod(contractMonths);
        String yakjung = entry.getYakjungName();
        // "무약정" (no agreement) zeroes the limit and the final price and turns the flag off.
        if (yakjung.equals("무약정")) {
            this.detailModel.setDefaultLimit(0);
            this.detailModel.setFinalPrice(0);
            this.detailModel.setFlagOn(false);
        } else {
            try {
                // A plain term such as "12개월" gives 12, which becomes both the default limit and
                // the final price.
                int monthlyLimit = Integer.parseInt(yakjung.replace("개월", ""));
                this.detailModel.setDefaultLimit(monthlyLimit);
                this.detailModel.setFinalPrice(monthlyLimit);
                this.detailModel.setFlagOn(false);
            } catch (NumberFormatException fallback) {
                // "12+12개월" style contracts
                int monthlyLimit2 = Integer.parseInt(yakjung.replace("12+12개월", "12"));
                this.detailModel.setDefaultLimit(monthlyLimit2);
                this.detailModel.setFinalPrice(monthlyLimit2);
                this.detailModel.setAutoRenew(true);
                this.detailModel.setFlagOn(true);
            }
            // Consultation mode forces CHOICE and redraws the buttons without the flag used by
            // onOptionClick; the no-agreement branch skips this step.
            if (this.sangdamMode) {
                this.detailModel.setDiscountMode(AgreementType.CHOICE);
                updateButtons(false);
            }
        }
    }

    /**
     * Opens the benefit dialog for the current carrier; the chosen monthly price and contract code
     * go to applyPlanSelection together with the caller's plan type, contract name, previous limit
     * and data type.
     */
    private void showPeriodPicker(String contractName, String planType, int previousLimit, PriceType currentDataType) {
        TelecomBenefitFragment dialog = new TelecomBenefitFragment.TelecomBenefitBuilder(this.carrier).build();
        dialog.setOnPlanChangeListener((newMonthlyPrice, contractCode) -> applyPlanSelection(planType, contractName, previousLimit, currentDataType, newMonthlyPrice, contractCode));
        dialog.show(getSupportFragmentManager(), TelecomBenefitFragment.class.getName());
    }

    /**
     * Static accessors like this one let the anonymous request classes reach private members of
     * the activity.
     */
    static void refreshContent(MobileDetailActivity activity) {
        activity.showSpecialDialog();
    }

    /**
     * Loads the mobile notices, rebuilds extraLayout from them and passes the messages to the view
     * model; refreshMain runs whether or not the request succeeded.
     */
    private void loadNotice() {
        new NoticeRequest(activityContext, NoticeRequest.NoticeType.MOBILE_NOTICE) {
            @Override
            public void onResponse(int requestCode, ApiResponse2 response) {
                if (response.getResultCode().equals("Y")) {
                    // The layout is cleared first so a repeated load replaces the notices instead
                    // of appending to them.
                    MobileDetailActivity.this.extraLayout.removeAllViews();
                    LinearLayout layout = new LinearLayout(MobileDetailActivity.getDialogActivity());
                    layout.setOrientation(LinearLayout.VERTICAL);
                    layout.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
                    // A fixed policy paragraph is added ahead of the server notices.
                    layout.addView(MobileDetailActivity.getSequenceView(MobileDetailActivity.this, "단순 변심에 의한 구매취소는 불가하며, 불량단말일 경우 1년이내 해당 AS센터 방문하여 동일기종/색상으로 수리 또는 교환 가능합니다.\n※ 기가라이브 TV의 경우 유선(1661-8437)으로 A/S접수 후 교환가능 대리점에서만 교환가능"));
                    Calendar calendar = Calendar.getInstance();
                    // Calendar field 1 is YEAR and 6 is DAY_OF_YEAR, so the exchange deadline
                    // shown is one year from now minus one day.
                    calendar.add(1, 1);
                    calendar.add(6, -1);
                    layout.addView(MobileDetailActivity.getSequenceView(MobileDetailActivity.this, new SimpleDateFormat("고객님의 교환가능일은 yyyy년 MM월 dd일까지입니다.").format(calendar.getTime())));
                    // Value 8 is View.GONE, so the fixed block is added to the layout but stays
                    // hidden.
                    layout.setVisibility(View.GONE);
                    MobileDetailActivity.this.extraLayout.addView(layout);
                    ArrayList<String> messages = new ArrayList<>();
                    // Each item is extracted with the current mode three ways: the message list
                    // gets br tags turned into newlines, the view shows the display form, and the
                    // tag keeps the raw extracted text.
                    for (int index = 0; index < response.getList().size(); index++) {
                        String item = response.getList().get(index).toString();
                        messages.add(StringUtils.extractText(MobileDetailActivity.getCarrier(MobileDetailActivity.this), item).replaceAll("(?i)<br\\s*/?>\\s*", "\n"));
                        View itemView = MobileDetailActivity.getSequenceView(MobileDetailActivity.this, StringUtils.fromHtml(StringUtils.extractText(MobileDetailActivity.getCarrier(MobileDetailActivity.this), item)));
                        itemView.setTag(StringUtils.extractText(MobileDetailActivity.getCarrier(MobileDetailActivity.this), item));
                        MobileDetailActivity.this.extraLayout.addView(itemView);
                    }
                    MobileDetailActivity.getViewModel(MobileDetailActivity.this).setNoticeList(messages);
                } else {
                    ToastUtil.show(MobileDetailActivity.getDialogActivity(), response.getMessage());
                }
                // This runs after both branches, so the main view is refreshed even when an error
                // toast was shown.
                MobileDetailActivity.refreshMain(MobileDetailActivity.this);
            }
        }.execute(true, true);
    }

    /**
     * A height under 10 px, such as 0 before layout, gets a match-parent width, the section height
     * from resources and side and top margins.
     */
    private void fixLayoutHeight(LinearLayout target) {
        if (target.getHeight() < 10) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1,
                    getResources().getDimensionPixelSize(R.dimen.mobile_detail_section_height));
            params.leftMargin = getResources().getDimensionPixelSize(R.dimen.mobile_detail_section_margin_side);
            params.rightMargin = getResources().getDimensionPixelSize(R.dimen.mobile_detail_section_margin_side);
            params.topMargin = getResources().getDimensionPixelSize(R.dimen.mobile_detail_section_margin_top);
            target.setLayoutParams(params);
        }
    }

    /**
     * Called when the spec data arrives: it updates the empty state, copies the spec into the plan
     * as its campaign and refreshes before choosing what to show for the contract.
     */
    private void onSpecLoaded(int code, ApiResponse2 response) {
        updateEmptyState(this.sangdamMode);
        this.detailModel.setCampaign(this.specView.getSpecDataOrNull());
        refreshAll();
        // A missing contract code, or one containing "미구매" (not purchased), hides the notice
        // label; any other code opens the card picker.
        if (this.detailModel.getContractCode() == null || this.detailModel.getContractCode().contains("미구매")) {
            this.noticeLabel.setVisibility(View.GONE);
        } else {
            showCardPicker();
        }
    }

    /**
     * Copies the plan's text and prices into the views and runs the optional runnable last, after
     * everything has been bound.
     */
    private void updateViews(Runnable runnable) {
        this.searchInput.clearFocus();
        // The contact view and its arrow are shown only when the device model name is not blank.
        this.contactView.setVisibility(StringUtils.isBlank(this.detailModel.getDeviceModelName()) ? View.GONE : View.VISIBLE);
        this.arrowImage1.setVisibility(!StringUtils.isBlank(this.detailModel.getDeviceModelName()) ? View.VISIBLE : View.GONE);
        this.minuteText.setText(this.detailModel.getMinuteText());
        this.benefitText.setText(this.detailModel.getCountText());
        this.modelText.setText(this.detailModel.getDataAmountText());
        this.callText2.setText(StringUtils.fromHtml(this.detailModel.getPlanMemo()));
        int displayPrice = this.detailModel.calcDisplayPrice(true, true, true);
        // Negative prices show as 0; otherwise integer division by 10 rounds down to tens, so
        // 12345 becomes 1234 and then 12340.
        int displayValue = displayPrice < 0 ? 0 : (int) (Math.floor(displayPrice / 10) * 10.0d);
        // Postponed rental uses the opposite text size flag, so the main price and the charge
        // value swap emphasis.
        boolean failed = this.detailModel.isRental() && this.detailModel.getDiscountType() == RentalType.TYPE_POSTPONE;
        this.priceText.setText(formatWon(displayValue, false));
        this.priceText.setTextSize(0, getMarginSize(!failed));
        // The charge value is shown only for resell, postpone and postpone-subscription rentals.
        if (this.detailModel.isRental() && (this.detailModel.getDiscountType() == RentalType.TYPE_RESELL || this.detailModel.getDiscountType() == RentalType.TYPE_POSTPONE || this.detailModel.getDiscountType() == RentalType.TYPE_POSTPONE_SUBSCRIPT)) {
            int rentalDisplay = this.detailModel.getDiscountTotalFor(true);
            try {
                // An Integer tag on discountLayout is added to the total; a missing or non-Integer
                // tag throws, and the total stays as it was.
                rentalDisplay += ((Integer) this.discountLayout.getTag()).intValue();
            } catch (Exception ignored) {
            }
            // The rental total is clamped to 0 so a discount larger than the charge never shows a
            // negative amount.
            if (rentalDisplay < 0) {
                rentalDisplay = 0;
            }
            ((TextView) this.contentLayout.findViewById(R.id.mobile_detail_charge_value)).setText(formatWon(rentalDisplay, false));
            ((TextView) this.contentLayout.findViewById(R.id.mobile_detail_charge_value)).setTextSize(0, getMarginSize(failed));
        }
        bindPriceNote(this.detailModel, this.contractText3);
        if (runnable != null) {
            runnable.run();
        }
    }

    /**
     * The options are passed on as a new ArrayList with the same entries.
     */
    private void showDetailList(List<String> options) {
        ProductNavigator.Companion.openServiceList(getSupportFragmentManager(), service.ServiceType.MOBILE, new ArrayList<>(options), this.carrier, this.subTelecom);
    }

    static void setAlternateProduct(MobileDetailActivity activity, PhonePlan mSelectedItem) {
        activity.alternateProduct = mSelectedItem;
    }

    static void refreshSummary(MobileDetailActivity activity) {
        activity.reloadDiscountList();
    }

    /**
     * Builds constraints that pin the target spec group beside the basic layout; its width is half
     * of the screen width minus three base gaps, so a 1080 px screen with a 16 px gap gives (1080
     * - 48) × 0.5 = 516.
     */
    private ConstraintSet buildConstraintSet() {
        int value = getResources().getDimensionPixelSize(R.dimen.mobile_detail_base_gap) * 3;
        int width = StringUtils.getScreenWidth(getWindowManager()) - value;
        ConstraintSet constraints = new ConstraintSet();
        // The set is cloned from constraintRoot, so every other view keeps its current
        // constraints.
        constraints.clone(this.constraintRoot);
        constraints.constrainWidth(R.id.mobile_detail_target_spec_group, (int) (width * 0.5d));
        constraints.constrainHeight(R.id.mobile_detail_target_spec_group, 0);
        // Sides 3, 4, 6 and 7 are TOP, BOTTOM, START and END: the group aligns its top and bottom
        // with the basic layout, starts at that layout's end and ends at the parent's end (id 0).
        constraints.connect(R.id.mobile_detail_target_spec_group, 3, R.id.mobile_detail_basic_layout, 3);
        constraints.connect(R.id.mobile_detail_target_spec_group, 4, R.id.mobile_detail_basic_layout, 4);
        constraints.connect(R.id.mobile_detail_target_spec_group, 6, R.id.mobile_detail_basic_layout, 7);
        constraints.connect(R.id.mobile_detail_target_spec_group, 7, 0, 7);
        return constraints;
    }

    /**
     * Clears the benefit rule and the plan state and then redraws everything from the reset plan.
     */
    private void resetOptions(View target) {
        this.detailModel.setBenefitRule(null);
        this.detailModel.resetPlanState();
        refreshAll();
    }

    /*
     * Runs a device consultation detail screen. It loads a spec (color) selector through specView,
     * lays out a memo text row beside a banner image, wires a shared click handler for tool buttons,
     * and builds a consult request from detailModel and the form fields. detailModel,
     * alternateProduct, sangdamMode and specView are shared state: refreshDetail, loadSpecData and
     * buildConsultRequest all read them. fitCableText(true) saves the memo text in pendingNote and
     * fitCableText(false) restores it, so the fit call must come first. The static activityContext is
     * used to inflate views, create scratch EditTexts and read preferences, so it must hold a context
     * before those methods run.
     */

    /**
     * An empty specType tears the selector down completely (release, clear, hide) and shows the
     * empty state. Any other value reloads only when no spec is loaded or the key differs. Edit
     * mode then applies the selection on every call, even when the spec did not change.
     */
    private void loadSpecData(
            String specType,
            String annotation,
            boolean isEditMode,
            int position) {
        if (StringUtils.isEmpty(specType)) {
            specView.release();
            specView.clear();
            specView.hide();
            updateEmptyState(sangdamMode);
        } else {
            // 기존 데이터와 다름 → 새로 설정
            if (specView.getSpecDataOrNull() == null ||
                    !specType.equals(specView.getSpecDataOrNull().getKey())) {
                // Release the previous spec only when one exists; on the first load there is
                // nothing to release.
                if (specView.getSpecDataOrNull() != null) {
                    specView.release();
                }
                specView.setSpec(specType, annotation);
                // Loading reports its result through onSpecLoaded. The spec key was set just
                // before, so the next call with the same key skips this branch.
                specView.load(sangdamMode, true, this::onSpecLoaded);
            }

            // 수정 모드일 경우 특정 옵션 선택
            if (isEditMode) {
                // position is used as the color index. It is applied even when the key matched, so
                // the same spec can switch to a different selected color.
                specView.setSelectedColorIndex(position);
                specView.applySelection();
            }
        }
    }

    /**
     * In fit mode, a view wider than the ratio threshold is narrowed to height × 0.7070707 × 0.98.
     * For example, a 300×200 view has ratio 1.5, so its width becomes about 138 px. lineParener is
     * then sized and chained on every call. Finally the memo text is re-wrapped to the width
     * limits, and heights are grown or reset.
     */
    private void fitCableText(boolean isFit, View view) {
        View p1 = (View) searchInput.getParent();
        // view2 is later cast to LinearLayout, so lineParener must be a LinearLayout.
        View view2 = findViewById(R.id.lineParener);

        ConstraintSet set = createConstraintSet();
        if (isFit) {
            // Width divided by height is compared with the threshold; for example, a 140×200 view
            // has ratio 0.7 and is left unchanged.
            if (((double) view.getWidth() / (double) view.getHeight()) > 0.7070707070707071) {
                view.setLayoutParams(new FrameLayout.LayoutParams((int) (view.getHeight() * 0.7070707070707071 * 0.98), ViewGroup.LayoutParams.WRAP_CONTENT));
                int containerPadding = getResources().getDimensionPixelSize(R.dimen._13sdp) * 3;
                int padding = (int) ((view.getHeight() * 0.7070707070707071 * 0.98) - containerPadding);
                set.constrainWidth(R.id.bannerImg, (int) (padding * 0.5));
                set.constrainHeight(R.id.bannerImg, 0);
                set.connect(R.id.bannerImg, ConstraintSet.TOP, R.id.lineParener, ConstraintSet.TOP);
                set.connect(R.id.bannerImg, ConstraintSet.BOTTOM, R.id.lineParener, ConstraintSet.BOTTOM);
                set.connect(R.id.bannerImg, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
                set.setMargin(R.id.bannerImg, ConstraintSet.START, getResources().getDimensionPixelSize(R.dimen._13sdp));
            }
        }

        // Runs whether or not isFit is true. It uses half of (screen width − 3 × _13sdp); for
        // example, 1080 − 117 = 963 gives 481 px.
        int containerPadding = getResources().getDimensionPixelSize(R.dimen._13sdp) * 3;
        int padding = StringUtils.getScreenWidth(getWindowManager()) - containerPadding;
        ConstraintSet rootSet = new ConstraintSet();
        rootSet.clone(constraintRoot);
        rootSet.constrainWidth(R.id.lineParener, (int) (padding * 0.5));
        rootSet.constrainHeight(R.id.lineParener, ViewGroup.LayoutParams.WRAP_CONTENT);
        rootSet.connect(R.id.lineParener, ConstraintSet.TOP, R.id.listMainLayout, ConstraintSet.BOTTOM);
        rootSet.connect(R.id.lineParener, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        rootSet.connect(R.id.lineParener, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
        rootSet.connect(R.id.lineParener, ConstraintSet.END, R.id.bannerImg, ConstraintSet.START);
        rootSet.applyTo(constraintRoot);

        // Re-wrap the text line by line so that each line fits the available width
        String str = searchInput.getText().toString();
        StringBuilder sb = new StringBuilder();
        int limit = 0;
        // step is the horizontal margin: each width check subtracts 2 × step from the available
        // width.
        int step = getResources().getDimensionPixelSize(R.dimen._10sdp);
        try {
            // For each index, searchInput temporarily holds the prefix up to that character. At
            // index 0, or when that character is a newline, _et gets the rest of the text cut at
            // the next line end. That line is appended only if it fits within p1's width minus 2 ×
            // step.
            for (int i = 0; i < str.length(); i++) {
                // A new EditText is created for each character only as a scratch text holder;
                // creating it needs activityContext.
                EditText _et = new EditText(activityContext);
                // searchInput is overwritten on every pass; its final text is set after the loop.
                searchInput.setText(str.substring(0, i + 1));
                if (i == 0 || searchInput.getText().toString().substring(i).contains("\n")) {
                    _et.setText(str.substring(i == 0 ? 0 : i + 1));
                    if (i == 0 && searchInput.getText().toString().substring(i).contains("\n")) {
                        if (!_et.getText().toString().substring(i + 1, _et.getText().length()).contains("\n")) {
                            limit = _et.getText().toString().length();
                        } else {
                            limit = _et.getText().toString().substring(i + 1, _et.getText().length() + 1).indexOf("\n") + 1;
                        }
                    } else {
                        if (!_et.getText().toString().contains("\n")) {
                            limit = _et.getText().toString().length();
                        } else {
                            limit = _et.getText().toString().indexOf("\n") + 1;
                        }
                    }
                    _et.setText(_et.getText().toString().substring(0, limit));
                    if (!(searchInput.getPaint().measureText(_et.getText().toString().substring(0, limit - 1)) > p1.getWidth() - 2 * step)) {
                        sb.append(_et.getText());
                    }
                }
                // When the scratch line is wider than the value set.q gives for bannerImg, it is
                // split at the first prefix wider than that value minus 2 × step. The head is
                // appended with a newline, and splitting continues on the tail.
                if (searchInput.getPaint().measureText(_et.getText().toString()) > set.getWidth(R.id.bannerImg)) {
                    for (int j = 0; j < _et.getText().toString().length(); j++) {
                        if (searchInput.getPaint().measureText(_et.getText().toString().substring(0, j)) > set.getWidth(R.id.bannerImg) - 2 * step) {
                            j--;
                            String firstPart = _et.getText().toString().substring(0, j);
                            _et.setText(_et.getText().toString().substring(j, _et.length()));
                            j = 0;
                            sb.append(firstPart);
                            sb.append(StringUtils.isEmpty(_et.getText().toString()) ? "" : "\n");
                        }
                    }
                    sb.append(_et.getText());
                }

            }

        } catch (Exception e) {
        }

        if (isFit) {
            // pendingNote is updated only on the fit path, so the unfit path restores whatever the
            // last fit call saved.
            pendingNote = str;
        }
        // If nothing was built, the fit path falls back to the original text rather than leaving
        // the field empty.
        searchInput.setText(isFit ? (StringUtils.isEmpty(sb.toString()) ? str : sb.toString()) : pendingNote);

        if (isFit) {
            // measure(0, 0) passes an unspecified size with no limit, giving the natural height of
            // the wrapped text.
            searchInput.measure(0, 0);
            p1.measure(0, 0);
            // Example: a measured height of 200 with _3sdp = 9 gives (200 + 9) × 1.15 = 240.35,
            // truncated to 240.
            int tempHeight = (int) ((p1.getMeasuredHeight() + getResources().getDimensionPixelSize(R.dimen._3sdp)) * 1.15f);

            int defaultHeight = view2.getHeight();
            // The three heights grow only when the wrapped text is taller than lineParener's
            // current height; otherwise they are left as they are.
            if (p1.getMeasuredHeight() > defaultHeight) {
                searchInput.getLayoutParams().height = tempHeight;
                p1.getLayoutParams().height = tempHeight;
                view2.getLayoutParams().height = tempHeight;
            }
            ((LinearLayout) view2).setGravity(Gravity.TOP);
        } else {
            // The unfit path reverses fit sizing: the field fills its parent, p1 goes to height 0,
            // lineParener wraps its content and is centered again.
            searchInput.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            p1.getLayoutParams().height = 0;
            view2.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            ((LinearLayout) view2).setGravity(Gravity.CENTER);

        }


        // The heights above were changed in place rather than through setLayoutParams; these calls
        // only ask for a redraw of the three views.
        searchInput.invalidate();
        p1.invalidate();
        view2.invalidate();
    }

    /**
     * Stores d as backupSubData and does nothing else.
     */
    static void setProductItem(MobileDetailActivity c, PlanDetail d) {
        c.backupSubData = d;
    }

    /**
     * Forwards to the private showLteNotice with the same arguments.
     */
    static void callShowLteNotice(MobileDetailActivity activity, PlanDetail baseProduct, PlanDetail alternateProduct, boolean hasRestrictions) {
        activity.showLteNotice(baseProduct, alternateProduct, hasRestrictions);
    }

    /**
     * The row is inflated with a null parent, so its own layout params are replaced by
     * MATCH_PARENT × WRAP_CONTENT LinearLayout params; callers are expected to add it to a
     * LinearLayout. The font scale value is cast to Integer before scaleTextSize gets it.
     */
    private View createInfoRow(CharSequence message) {
        ViewGroup root = (ViewGroup) View.inflate(activityContext, R.layout.item_spec_header, null);
        ((TextView) root.findViewById(R.id.explainText)).setText(message);
        scaleTextSize(
                (TextView) root.findViewById(R.id.explainText),
                (ImageView) root.findViewById(R.id.noticeImageView),
                viewModel.getFontScale().getValue()
        );
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        root.setLayoutParams(layoutParams);
        return root;
    }

    private void applyAndRefresh(
            ClickAction clearFlag,
            PlanDetail order,
            View view
    ) {
        // Order matters: the plan state is reset first, so orderList holds the plan items after
        // the reset.
        detailModel.resetPlanState();
        ArrayList orderList = detailModel.getPlanItems();

        // The action is applied to order before the captured list is attached as its addons, and
        // only then is the screen refreshed.
        clearFlag.onResult(order);

        order.setAddons((List<OptionItem>) orderList);

        refreshAll();
    }

    /**
     * Rebuilds the plan layouts, clears memo focus and scrolls to the top. It then shows the
     * delayed message for the current product, refreshes everything, and finally updates promo row
     * visibility.
     */
    private void refreshDetail() {
        updatePlanLayouts();

        searchInput.clearFocus();
        View v = findViewById(R.id.adjustScroll);
        v.scrollTo(0, 0);

        // In sangdam mode with an alternate product, that product's data is shown. The color index
        // comes from the "phoneColorIndex" extra and defaults to 0 when the extra is absent.
        showDelayedMessage(
                sangdamMode && alternateProduct != null ? alternateProduct.getContractTitle() : detailModel.getContractTitle(),
                sangdamMode && alternateProduct != null ? alternateProduct.getContractLabel() : detailModel.getContractLabel(),
                getIntent().getIntExtra("phoneColorIndex", 0),
                true);

        refreshAll();

        // Promo rows are touched only when both contract code and series are non-null. They are
        // shown when the code contains the first fixed word or the series contains the second.
        if (detailModel.getContractCode() != null && detailModel.getContractSeries() != null) {
            hidePromoRows(detailModel.getContractCode().contains("삼성") ||
                    detailModel.getContractSeries().contains("자급제"));


        }
    }

    /**
     * Applies the same lineParener sizing as fitCableText, then makes a tap on the banner image
     * focus the memo input.
     */
    private void initOrderButton() {
        int containerPadding = getResources().getDimensionPixelSize(R.dimen._13sdp) * 3;
        int padding = StringUtils.getScreenWidth(getWindowManager()) - containerPadding;
        ConstraintSet set = new ConstraintSet();
        set.clone(constraintRoot);
        set.constrainWidth(R.id.lineParener, (int) (padding * 0.5));
        set.constrainHeight(R.id.lineParener, ViewGroup.LayoutParams.WRAP_CONTENT);
        set.connect(R.id.lineParener, ConstraintSet.TOP, R.id.listMainLayout, ConstraintSet.BOTTOM);
        set.connect(R.id.lineParener, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        set.connect(R.id.lineParener, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
        set.connect(R.id.lineParener, ConstraintSet.END, R.id.bannerImg, ConstraintSet.START);
        set.applyTo(constraintRoot);

        findViewById(R.id.bannerImg).setOnClickListener(v -> {
            focusMemoInput(v);

        });
    }
    private void updatePriceVisibility() {

        // The installment and delivery views are always shown or hidden together. getDeliveryInfo
        // is read only when hasDeliveryInfo is true.
        if (detailModel.hasDeliveryInfo()) {
            installmentText.setVisibility(View.VISIBLE);
            deliveryText.setVisibility(View.VISIBLE);
            deliveryText.setText(detailModel.getCampaign().getLabel());
        } else {
            installmentText.setVisibility(View.GONE);
            deliveryText.setVisibility(View.GONE);
        }
    }

    /**
     * Stores d as backupSubDate and does nothing else.
     */
    static void setSpecInfo(MobileDetailActivity c, CalendarTerm d) {
        c.backupSubDate = d;
    }


    /**
     * Returns null unless both the contract series and the model code are non-empty, so callers
     * must handle null. The seller name comes from the "mName" preference; the forms are dated
     * with the consultation's date. The discount type is CHOICE only for AgreementType.CHOICE;
     * every other agreement type maps to GONGSI.
     */
    private PortRequest buildConsultRequest() {
        PlanCondition request;
        if (!StringUtils.isEmpty(detailModel.getContractSeries()) && !StringUtils.isEmpty(detailModel.getModelCode())) {
            String number = contactNumber;
            String telephone = StringUtils.isEmpty(number) ? PrefUtil.getString(activityContext, "mTelephone") : number;
            request = new PlanCondition(carrier, subTelecom, PrefUtil.getString(activityContext, "mName"),
                    sellerNameText.getText().toString(), telephone, new SimpleDateFormat("yyyy.MM.dd", Locale.KOREA).format(createCalendar().getTime()), detailModel,
                    specView.getSpecColorText(),
                    detailModel.getDiscountMode() == AgreementType.CHOICE ? FormKind.SellerType.CHOICE : FormKind.SellerType.GONGSI);
            // Coupon text and customer phone are set only when their fields are non-empty, so
            // empty fields leave those request values unset.
            if (couponText.getText().length() != 0) {
                request.setMemo(couponText.getText().toString());
            }
            if (customerPhoneInput.getText().length() > 0) {
                request.setMemo2(customerPhoneInput.getText().toString());
            }
            // Cable data comes from the "dcMainData" entry of the "bCableData" intent bundle. Any
            // failure is ignored, and the request is returned without cable data.
            try {
                request.setSubInfo(StringUtils.getExtra(
                        getIntent().getBundleExtra("bCableData"), "dcMainData", Cart.class));
            } catch (Exception e) {
            }
        } else {
            request = null;
        }
        return request;
    }

    /**
     * Offsets the two rows so their bottoms line up. Whichever side is chosen gets the height
     * difference plus _25sdp as its top margin, and the other gets only _25sdp. Example with
     * _25sdp = 75: heights 300 and 200 give diff 100, so contentPanel gets 175 and firstRow gets
     * 75. Called before layout, both heights are 0 and both margins are 75.
     */
    private void alignRowLayouts() {
        int p1Height = firstRowContainer.getHeight();
        int p2Height = bottomSheet.getHeight();
        int p2Width = bottomSheet.getWidth();

        int diff = Math.abs(p1Height - p2Height);


        int dimFirst = getResources().getDimensionPixelSize(R.dimen._25sdp);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);


        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
                p2Width, RelativeLayout.LayoutParams.WRAP_CONTENT);


        if (p1Height < p2Height) {
            // The new params start with a top margin of 0, so the other margin only adds to diff +
            // dimFirst in this expression.
            params.topMargin = diff + params2.topMargin + dimFirst;
            params2.topMargin = dimFirst;
        } else {
            params2.topMargin = diff + params.topMargin + dimFirst;
            params.topMargin = dimFirst;
        }
        // Each row is anchored below a view given by a fixed numeric id.
        params.addRule(RelativeLayout.BELOW, 2131298073);
        firstRow.setLayoutParams(params);
        params2.addRule(RelativeLayout.BELOW, 2131298087);

        contentPanel.setLayoutParams(params2);

    }

    /**
     * Uses thumbnailView's width as read at call time, so calling this before layout passes 0.
     */
    private void resizeThumbnail(ConstraintLayout root) {
        ConstraintSet set = new ConstraintSet();
        set.clone(root);
        set.constrainWidth(R.id.mImageImageView, thumbnailView.getWidth());


        set.applyTo(root);

    }

    /**
     * Nine views share one ClickListener that branches on the clicked view's id. The eight menu
     * items go to onMenuItemClick and the divider goes to onDividerClick.
     */
    private void bindMenuClickListeners() {
        ClickListener clickListener = new ClickListener() {
            // On an emulator, shows a short toast with a fixed message; otherwise starts
            // recording.
            private void showRecordResult(boolean isEmulator) {
                if (isEmulator) {
                    Toast.makeText(MobileDetailActivity.this.getActivity(),
                            "\uac00\uc0c1\uae30\uae30\uc5d0\uc11c\ub294 \ub179\uc74c \uae30\ub2a5\uc744 \uc774\uc6a9\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4.",
                            Toast.LENGTH_SHORT).show();
                } else {
                    MobileDetailActivity.startRecording(MobileDetailActivity.this);
                }
            }

            private void postRecordResult(boolean isEmulator) {
                // Posting to the main looper makes the toast or the recording start run on the
                // main thread, whatever thread the check callback uses.
                new Handler(Looper.getMainLooper()).post(() -> showRecordResult(isEmulator));
            }

            @Override
            public void onViewClick(View view) {
                // Flips the menu-open flag and the button's selected state, then slides
                // bottomDivider and the button at the same time. The offset is d1 + 2 × d2 + d3;
                // for example 10 + 40 + 30 = 80, so on opening the panel moves from −80 to 0 and
                // the button from 0 to 50.
                if (view.getId() == 2131296557) {
                    // Slide the menu panel and the toggle button in or out
                    boolean wasOpen = MobileDetailActivity.getViewModel(MobileDetailActivity.this).isMenuOpen();
                    boolean open = !wasOpen;
                    view.setSelected(open);
                    MobileDetailActivity.getViewModel(MobileDetailActivity.this).setMenuOpen(open);
                    float offset = MobileDetailActivity.this.getResources().getDimensionPixelSize(2131165289)
                            + MobileDetailActivity.this.getResources().getDimensionPixelSize(2131165377) * 2
                            + MobileDetailActivity.this.getResources().getDimensionPixelSize(2131165379);
                    float panelFrom = 0.0F;
                    float buttonTo;
                    float panelTo;
                    float buttonFrom;
                    if (!wasOpen) {
                        // The divider is made visible only when opening; closing slides it out but
                        // never hides it here.
                        MobileDetailActivity.this.bottomDivider.setVisibility(View.VISIBLE);
                        buttonTo = offset - MobileDetailActivity.this.getResources().getDimensionPixelSize(2131165379);
                        panelFrom = -offset;
                        panelTo = 0.0F;
                        buttonFrom = 0.0F;
                    } else {
                        panelTo = -offset;
                        buttonFrom = offset - MobileDetailActivity.this.getResources().getDimensionPixelSize(2131165379);
                        buttonTo = 0.0F;
                    }
                    // Both animations last 300 ms and start together, so the panel and the button
                    // move in step.
                    ObjectAnimator panelAnimator = ObjectAnimator.ofFloat(MobileDetailActivity.this.bottomDivider,
                            View.TRANSLATION_X, panelFrom, panelTo);
                    panelAnimator.setDuration(300L);
                    panelAnimator.start();
                    ObjectAnimator buttonAnimator = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, buttonFrom, buttonTo);
                    buttonAnimator.setDuration(300L);
                    buttonAnimator.start();
                } else if (view.getId() == 2131296550) {
                    Analytics.logEvent(MobileDetailActivity.getActivityContext(), "\uc0c1\uc138\uc0c1\ub2f4 \uacc4\uc0b0\uae30 \ud074\ub9ad");
                    CalculatorSerivce.start(MobileDetailActivity.getActivityContext());
                } else if (view.getId() == 2131296560) {
                    MobileDetailActivity activity = MobileDetailActivity.this;
                    // The presenter gets the cable bundle and the detail bundle before show. The
                    // color index is passed only when the detail has a color spec and a spec view
                    // exists.
                    activity.cablePresenter.setCableData(activity.getIntent().getBundleExtra("bCableData"));
                    activity.cablePresenter.setPhoneData(MobileDetailActivity.getDetailBundle(activity));
                    if (!StringUtils.isEmpty(MobileDetailActivity.getDetail(activity).getContractLabel())
                            && MobileDetailActivity.getSpecView(activity) != null) {
                        activity.cablePresenter.setPhoneColorIndex(
                                MobileDetailActivity.getSpecView(activity).getSelectedColorIndex());
                    }
                    activity.cablePresenter.proceed();
                    Analytics.logEvent(MobileDetailActivity.getActivityContext(),
                            "\uc0c1\uc138\uc0c1\ub2f4 \uc720\uc120\uc0c1\ub2f4\uc5f0\ub3d9 \ud074\ub9ad");
                } else if (view.getId() == 2131296555) {
                    Analytics.logEvent(MobileDetailActivity.getActivityContext(),
                            "\uc0c1\uc138\uc0c1\ub2f4 \uacf5\uc2dc\ubcc0\ub3d9 \ud074\ub9ad");
                    MobileDetailActivity.this.startActivity(new Intent(MobileDetailActivity.getActivityContext(),
                            MidaNoChangeActivity.class));
                } else if (view.getId() == 2131296553) {
                    Analytics.logEvent(MobileDetailActivity.getActivityContext(),
                            "\uc0c1\uc138\uc0c1\ub2f4 \uc804\uc790\uccad\uc57d \uc5f0\uacb0 \ud074\ub9ad");
                    // Opens the e-subscription page for the carrier returned by getCarrier.
                    ConfirmHelper.startConfirm(MobileDetailActivity.getActivityContext(),
                            Carrier.toCode(MobileDetailActivity.getCarrier(MobileDetailActivity.this)));
                } else if (view.getId() == 2131296558) {
                    // The recorder check reports whether the device is an emulator; its result is
                    // handled through postRecordResult.
                    RecordUtil.with(MobileDetailActivity.this.getActivity()).check(isEmulator -> postRecordResult(isEmulator));
                    Analytics.logEvent(MobileDetailActivity.getActivityContext(), "\uc0c1\uc138\uc0c1\ub2f4 \ub179\uc74c\uae30 \ud074\ub9ad");
                } else if (view.getId() == 2131296441) {
                    // The dialog is passed getSupportFragmentManager() and uses its class name as the tag.
                    QnaDialogFragment.newInstance().show(MobileDetailActivity.this.getSupportFragmentManager(), QnaDialogFragment.class.getName());
                    Analytics.logEvent(MobileDetailActivity.getActivityContext(),
                            "\uc0c1\uc138\uc0c1\ub2f4 \uc138\ubb34\ud68c\uacc4 \ud074\ub9ad");
                } else if (view.getId() == 2131296552) {
                    Analytics.logEvent(MobileDetailActivity.getActivityContext(),
                            "\ubb34\uc120\uc0c1\ub2f4 \ubb38\uc758\ud558\uae30 \ud074\ub9ad");
                    // Unlike the dialog above, this one uses the simple class name as its tag.
                    new QnaDialogFragment()
                            .show(MobileDetailActivity.this.getSupportFragmentManager(), QnaDialogFragment.class.getSimpleName());
                } else if (view.getId() == 2131296561) {
                    // Forwards to handleExtraClick with true.
                    MobileDetailActivity.handleExtraClick(MobileDetailActivity.this, true);
                }
            }
        };
        backIcon.setOnClickListener(clickListener);
        closeIcon.setOnClickListener(clickListener);
        arrowIcon3.setOnClickListener(clickListener);
        checkImage.setOnClickListener(clickListener);
        arrowIcon4.setOnClickListener(clickListener);
        arrowImage2.setOnClickListener(clickListener);
        callButton.setOnClickListener(clickListener);
        signImage.setOnClickListener(clickListener);
        closeButton.setOnClickListener(clickListener);
        // The link to the wired consultation, which the listener above handles by its id.
        iconImage2.setOnClickListener(clickListener);
        // The calculator (550), recorder (558), tax Q&A (441) and inquiry (552) entries, looked up
        // in onCreate under these names, which the listener above handles by their ids.
        addonToggleIcon.setOnClickListener(clickListener);
        arrowImageView.setOnClickListener(clickListener);
        infoIcon.setOnClickListener(clickListener);
        closeImageView.setOnClickListener(clickListener);
        View.OnClickListener menuListener = v -> onMenuItemClick(v);
        findViewById(2131296569).setOnClickListener(menuListener);
        findViewById(2131296576).setOnClickListener(menuListener);
        findViewById(2131296570).setOnClickListener(menuListener);
        findViewById(2131296563).setOnClickListener(menuListener);
        findViewById(2131296547).setOnClickListener(menuListener);
        findViewById(2131296568).setOnClickListener(menuListener);
        findViewById(2131296562).setOnClickListener(menuListener);
        findViewById(2131296567).setOnClickListener(menuListener);
        arrowImageView4.setOnClickListener(menuListener);
        View.OnClickListener dividerListener = v -> onDividerClick(v);
        divider.setOnClickListener(dividerListener);
    }

    /**
     * Only sets the flag; it does not trigger any refresh by itself.
     */
    static void setDirty(MobileDetailActivity activity, boolean dirty) {
        activity.dirty = dirty;
    }


    /*
     * Turns the phone-plan detail screen into a quote: it packs the current PhonePlan model and the
     * on-screen inputs into a MobileItem request, switches between normal and consultation modes by
     * backing up and restoring the model, works out how many months must pass before a plan change,
     * applies a newly chosen plan and recalculates its benefits, and records the selected add-on
     * services. detailModel is the shared state that nearly every method reads and changes. The tag on
     * changeStatusText carries the CalendarTerm used for change-date checks. Several steps flip flags
     * on the model to read other values and then restore them, so their order matters. Methods call
     * refreshAll or updateViews after changing the model.
     */

    private MobileItem createRequestData() {
        // Read before the rental flag is cleared below, so it is the period under the current
        // rental state. after_nPeriod is the same value with rental off, and both go into the
        // request.
        int nPeriod = detailModel.getPeriodValue();
        int textBonus;
        boolean isGongsi;
        // The bonus value and the isGongsi flag come from different getters depending on the
        // agreement mode.
        if (detailModel.isGongsiMode()) {
            textBonus = detailModel.getDefaultLimit();
            isGongsi = detailModel.isAutoRenew();
        } else {
            textBonus = detailModel.getCurrentLimit();
            isGongsi = detailModel.isFlagOn();
        }
        // Uses the current mode. The rental CHOICE case below replaces it with the GONGSI figure.
        int deductibleDiscount = detailModel.getDeductibleDiscount(detailModel.isGongsiMode(), false);
        int granfun = detailModel.getPointDiscount();
        int otherDiscount = detailModel.getOtherDiscount();
        int benefitPrice = detailModel.getCashDiscount();

        // For rentals in CHOICE mode the deductible discount is taken as if GONGSI were selected
        if (detailModel.isRental() && detailModel.getDiscountInfo() != null && detailModel.getDiscountMode() == AgreementType.CHOICE) {
            detailModel.setDiscountMode(AgreementType.GONGSI);
            deductibleDiscount = detailModel.getDeductibleDiscount(detailModel.isGongsiMode(), false);
            // Setting CHOICE back straight after the read leaves the mode unchanged, so
            // before_contract and after_contract below still see CHOICE.
            detailModel.setDiscountMode(AgreementType.CHOICE);
        }

        // The rental flag is cleared while the remaining values are read and restored afterwards
        AgreementType before_contract = detailModel.getDiscountMode();
        boolean before_isRen = detailModel.isRental();
        // Rental stays off for every read from here to the constructor call. The original flag
        // travels as before_isRen and is put back just before returning.
        detailModel.setRental(false);
        int after_nPeriod = detailModel.getPeriodValue();
        AgreementType after_contract = detailModel.getDiscountMode();

        // Four parallel comma-separated strings: names, codes, amounts and amount-choice indexes,
        // one entry per option item, in the same order.
        StringBuilder sb = new StringBuilder();
        StringBuilder sb_code = new StringBuilder();
        StringBuilder sb_describe = new StringBuilder();
        StringBuilder optionAmount = new StringBuilder();

        if (detailModel.getPlanItems() != null) {
            for (OptionItem oi : detailModel.getPlanItems()) {
                if (sb.length() > 0) sb.append(",");
                sb.append(oi.getName());

                if (sb_code.length() > 0) sb_code.append(",");
                sb_code.append(oi.getCode());

                if (sb_describe.length() > 0) sb_describe.append(",");
                sb_describe.append(oi.getAmount());

                if (optionAmount.length() > 0) optionAmount.append(",");
                // Appends the index of the first choice equal to the amount, or -1 for a zero or
                // custom amount. For example, amount 3000 with choices ["1000","3000"] gives "1".
                // With no match or an empty choice list, nothing is appended and the slot stays
                // empty. A non-numeric choice makes parseInt throw.
                for (int i = 0; i < oi.getAmountChoices().size(); i++) {
                    if (oi.getAmount() == 0 || oi.isCustomAmount()) {
                        optionAmount.append(-1);
                        break;
                    }
                    if (oi.getAmount() == Integer.parseInt(oi.getAmountChoices().get(i))) {
                        optionAmount.append(i);
                        break;
                    }
                }
            }
        }

        StringBuilder sb2 = new StringBuilder();
        StringBuilder sb2_code = new StringBuilder();
        StringBuilder sb2_describe = new StringBuilder();
        StringBuilder optionAmount2 = new StringBuilder();

        // Same encoding for the presenter's items. All four strings stay empty when there is no
        // presenter or it has no items.
        if (getSubPlan() != null && getSubPlan().getPlanItems() != null) {
            for (OptionItem oi : getSubPlan().getPlanItems()) {
                if (sb2.length() > 0) sb2.append(",");
                sb2.append(oi.getName());

                if (sb2_code.length() > 0) sb2_code.append(",");
                sb2_code.append(oi.getCode());

                if (sb2_describe.length() > 0) sb2_describe.append(",");
                sb2_describe.append(oi.getAmount());

                if (optionAmount2.length() > 0) optionAmount2.append(",");
                for (int i = 0; i < oi.getAmountChoices().size(); i++) {
                    if (oi.getAmount() == 0 || oi.isCustomAmount()) {
                        optionAmount2.append(-1);
                        break;
                    }
                    if (oi.getAmount() == Integer.parseInt(oi.getAmountChoices().get(i))) {
                        optionAmount2.append(i);
                        break;
                    }
                }
            }
        }

        String gongsiDevice = gongsiDeviceInput.getText().toString();
        PlanDetail selectedPlan;
        // With plan data missing, the request gets an empty code, an empty title and false for
        // promotion.
        if (isPlanDataMissing()) {
            selectedPlan = null;
        } else {
            selectedPlan = getSelectedPlan();
        }
        // The change-status term goes in as start date, months and a flag. The flag is true only
        // when the start date is empty and the end date is present.
        String str_bo1 = (changeStatusText.getTag() == null ? "" : ((CalendarTerm) changeStatusText.getTag()).getStartDate());
        int str_bo2 = (changeStatusText.getTag() == null ? 0 : ((CalendarTerm) changeStatusText.getTag()).getMonths());
        CalendarTerm str_cal = (CalendarTerm) changeStatusText.getTag();
        boolean str_bo3 = str_cal != null && StringUtils.isEmpty(str_cal.getStartDate()) && !StringUtils.isEmpty(str_cal.getEndDate());

        // Exactly five service slots are sent. Services past the fifth are ignored, and slots with
        // no service keep the defaults set below.
        String[] appService_title = new String[5];
        String[] appService_bo1 = new String[5];
        int[] appService_bo2 = new int[5];
        boolean[] appService_bo3 = new boolean[5];
        String[] appService_text = new String[5];

        ArrayList<DetailItem> serviceList = detailModel.getServiceList();
        for (int i = 0; i < 5; i++) {
            // get(i) past the end of the list throws. The catch leaves that title null and the
            // text empty, so a short list still fills all five slots.
            try {
                appService_title[i] = serviceList.get(i).getTitle();
            } catch (Exception unused) {
                appService_text[i] = "";
            }

            CalendarTerm appService_cal = null;
            try {
                appService_cal = detailModel.getServiceList().get(i).getCalendarTerm();
            } catch (Exception unused) {}

            // A slot with no calendar term, or with a term that has no end date, sends an empty
            // start, zero months and false. A term without an end date still sends its title.
            if (appService_cal == null) {
                appService_bo1[i] = "";
                appService_bo2[i] = 0;
                appService_bo3[i] = false;
                appService_text[i] = "";
            } else {
                if (StringUtils.isEmpty(appService_cal.getEndDate())) {
                    appService_bo1[i] = "";
                    appService_bo2[i] = 0;
                    appService_bo3[i] = false;
                } else {
                    appService_bo1[i] = appService_cal.getStartDate();
                    appService_bo2[i] = appService_cal.getMonths();
                    appService_bo3[i] = StringUtils.isEmpty(appService_cal.getStartDate());
                }
                appService_text[i] = appService_cal.getTitle();
            }
        }

        int resPosition = specView.getSelectedColorIndex();
        CalendarTerm mainDeviceBo = detailModel.getPlanDetail() == null ? null : detailModel.getPlanDetail().getCalendarTerm();
        String mainDevice_title = (detailModel.getPlanDetail().getCalendarTerm() == null ? "" : detailModel.getPlanDetail().getCalendarTerm().getTitle());
        CalendarTerm deviceBo = detailModel.getDevice() == null ? null : detailModel.getDevice().getCalendarTerm();
        String device_title = (detailModel.getDevice().getCalendarTerm() == null ? "" : detailModel.getDevice().getCalendarTerm().getTitle());

        // Positional constructor: the argument order must match MobileItem's parameter list
        // exactly, since many neighbours share a type and a swap would not fail to compile.
        MobileItem mbsd = new MobileItem(PrefUtil.getMemberIndex(context), "", "", "", carrier, subTelecom,
                detailModel.getContractTitle(),
                detailModel.getContractLabel(),
                resPosition,
                nPeriod, after_nPeriod,
                detailModel.getBenefitType(),
                detailModel.getDisplayLimit(),
                textBonus,
                detailModel.getHeadline(),
                detailModel.getPriceNote(),
                detailModel.getConditionText(),
                detailModel.getBenefitNote(),
                detailModel.getSupportText(),
                detailModel.getMainFee(),
                detailModel.getSubFee(),
                detailModel.getAddFee(),
                detailModel.getFeeList(),
                detailModel.getPlanCode(),
                detailModel.buildDiscountLabel(false),
                (getSubPlan() == null ? detailModel : getSubPlan()).getBenefitLabel(),
                detailModel.getDiscountUnit(), detailModel.getBundlePercent(),
                detailModel.getExtraBenefit(), detailModel.getTvLabel(),
                detailModel.getMainBenefit(), detailModel.getTvStatus(),
                detailModel.getCustomerType(), detailModel.getCalcUnit(),
                detailModel.getPercentValue(),
                granfun,
                otherDiscount,
                detailModel.getSharedDiscount(),
                detailModel.getPlanDetailLabel(),
                mainDeviceBo == null ? "" : detailModel.getPlanDetail().getCalendarTerm().getStartDate(),
                mainDeviceBo == null ? 0 : mainDeviceBo.getMonths(),
                mainDeviceBo != null && StringUtils.isEmpty(mainDeviceBo.getStartDate()) && !StringUtils.isEmpty(mainDeviceBo.getEndDate()),
                detailModel.getPlanDetailCode(),
                detailModel.hasPlanDetailFlag(),
                benefitPrice,
                detailModel.getContractFee(),
                deductibleDiscount,
                detailModel.getTransferType(),
                detailModel.getPlanType(),
                detailModel.getPlanId(),
                detailModel.hasPlanFlag(),
                selectedPlan == null ? "" : selectedPlan.getCode(),
                selectedPlan == null ? "" : selectedPlan.getTitle(),
                selectedPlan != null && selectedPlan.isPromotion(),
               str_bo1, str_bo2, str_bo3, appService_title, appService_bo1, appService_bo2, appService_bo3,
                inputField.getText().toString(),
               gongsiDevice, hintText.getText().toString(), sellerNameText.getText().toString(),
               searchInput.getText().toString(), signImage.getTag() == null ? "" : signImage.getTag().toString(),
                "",
                before_contract == AgreementType.GONGSI,
                before_contract == AgreementType.CHOICE,
                after_contract, this.sangdamMode,
                detailModel.getOptionList(),
                detailModel.getOptionAmount(),
                detailModel.getAddonList(),
                detailModel.getAddonAmount(),
                detailModel.getExtras(),
                before_isRen, detailModel.getDiscountInfo(), amountText.getText().toString(),
               mainDevice_title, appService_text,
                detailModel.getAdditionalDiscount(),
               sb.toString(), sb_code.toString(), sb_describe.toString(), optionAmount.toString(),
               sb2.toString(), sb2_code.toString(), sb2_describe.toString(), optionAmount2.toString(),
               isGongsi, detailModel.getDeviceName(), deviceBo == null ? "" : detailModel.getDevice().getCalendarTerm().getStartDate(),
                deviceBo == null ? 0 : deviceBo.getMonths(),
                deviceBo != null && StringUtils.isEmpty(deviceBo.getStartDate()) && !StringUtils.isEmpty(deviceBo.getEndDate()),
               device_title);

        // Restoring rental has to follow the constructor call, because the getters above rely on
        // rental being off.
        mbsd.setMemo(detailModel.getHeadline());
        detailModel.setRental(before_isRen);
        return mbsd;
    }

    /**
     * Redraws the detail view with the selected plan, or null when plan data is missing, then
     * refreshes the usage summary.
     */
    private void reloadPlanState() {
        refreshDetailView(isPlanDataMissing() ? null : getSelectedPlan());
        refreshUsageSummary();
    }

    /**
     * Callback handed to submitDetail in applyPlanChange. It redraws the view with the plan detail
     * it receives.
     */
    private void applySubscription(PlanDetail subscription) {
        refreshDetailView(subscription);
    }

    /**
     * Handles a change of mode or layout selection. When the consultation flag differs from
     * deferLayout's selection, it backs up or restores the model. It then reapplies the base
     * discount, recalculates benefits, reports any benefits lost and redraws. isRelease also
     * triggers the plan picker and a full refresh.
     */
    private void updateSelectionState(boolean isRelease) {
        if ((this.sangdamMode && !deferLayout.isSelected()) || (detailModel.isGongsiMode() && !defaultOptionLayout.isSelected() && deferLayout.isSelected() && !this.sangdamMode)) {
            if (this.sangdamMode && !deferLayout.isSelected()) {
                // Back up the current state before switching to consultation mode
                alternateProduct = new PhonePlan(detailModel);
                // The selected plan and the change-status tag are saved only when plan data
                // exists. Otherwise the earlier backups stay as they were.
                if (!isPlanDataMissing()) {
                    backupSubData = new PlanDetail(getSelectedPlan());
                }
                if (!isPlanDataMissing()) {
                    backupSubDate = (CalendarTerm) changeStatusText.getTag();
                }
                resetForm(false, false, false);
                if (isRelease) {
                    // In release mode the form reset is followed by the plan picker and a full
                    // refresh.
                    showDalmelinPicker("", 301);
                    refreshAll();
                }

            } else if (deferLayout.isSelected() && !this.sangdamMode) {
                // Restore the state backed up when consultation mode was entered
                if (alternateProduct == null) {
                    // With no backup to restore, the compare flow opens and detailModel is left as
                    // it is.
                    openCompareFlow(true);
                } else {
                    detailModel = new PhonePlan(alternateProduct);
                    // Clearing the backup means a later exit without a new entry falls back to
                    // openCompareFlow.
                    alternateProduct = null;
                }
                // A backup whose string form is "0" is treated the same as having no saved plan.
                if (backupSubData != null && !backupSubData.toString().equals("0")) {
                    setSelectedPlan(new PlanDetail(backupSubData));
                    backupSubData = null;
                } else {
                    setSelectedPlan(null);
                }

                if(backupSubDate == null) changeStatusText.setTag(null);
                else changeStatusText.setTag(backupSubDate);

                refreshAll();
            }
        }

        // Runs only when the flag and deferLayout's selection disagree, in either direction:
        // entering or leaving consultation mode.
        if ((this.sangdamMode && !deferLayout.isSelected()) || (!this.sangdamMode && deferLayout.isSelected())) {
            updateEmptyState(this.sangdamMode);
            if (this.specView != null) {
                if(this.sangdamMode) this.specView.showConsultMode();
                else this.specView.hideConsultMode();
            }
        }

        // A base discount of 24 is applied whenever the chosen agreement mode's matching layout is
        // selected.
        if ((detailModel.isChoiceMode() && defaultOptionLayout.isSelected()) || (detailModel.isGongsiMode() && contractLayout.isSelected() )) {
            detailModel.setBaseDiscount( 24);
        }

        if (!StringUtils.isEmpty(detailModel.getContractLabel())) {
            // Benefit values are snapshotted before recalculate. Each one that was above zero and
            // is now zero is passed to showReleaseToast as dropped.
            int old_point_benefit = detailModel.getPointDiscount();
            int old_other_benefit = detailModel.getOtherDiscount();
            int old_card_benefit = detailModel.getSharedDiscount();
            int old_option_benefit = detailModel.getOptionAmount();
            int old_addon_benefit = detailModel.getAddonAmount();
            int old_contract_benefit = detailModel.getMainFeeCapped();
            int old_benefitPrice = detailModel.getCashDiscount();

            detailModel.recalculate();
            // Report every benefit that was dropped by the recalculation
            showReleaseToast(false, false,
                    old_point_benefit > 0 && detailModel.getPointDiscount() == 0,
                    old_other_benefit > 0 && detailModel.getOtherDiscount() == 0,
                    old_card_benefit > 0 && detailModel.getSharedDiscount() == 0,
                    old_option_benefit > 0 && detailModel.getOptionAmount() == 0,
                    old_addon_benefit > 0 && detailModel.getAddonAmount() == 0,
                    old_contract_benefit > 0 && detailModel.getMainFeeCapped() == 0,
                    old_benefitPrice > 0 && detailModel.getCashDiscount() == 0,
                    false, false, false
            );

            refreshCheckCardRemoved();

        }

        updatePlanLayouts();

        // Without isRelease only the layouts update. The full refresh and the discount notice wait
        // for a release call.
        if (isRelease) {
            refreshAll();
            showDiscountNotice();
        }

    }

    /**
     * Returns the number of months before the given plan can be taken, and in GONGSI mode also
     * writes the fee difference into balanceText. GONGSI results are never below 6. For example, 4
     * months between dates gives 6, and 9 gives 9. Other modes can return 0, or be raised to 3 or
     * 6 for one carrier.
     */
    private int validatePlanChange(PlanDetail plan) {
        int pointDiscount = detailModel.getPointDiscount();
        int mbsd_downperiod = 0;
        boolean hasPointDiscount = pointDiscount > 0;

        PhonePlan detailTEMP = copyDetailWithIndex(plan, detailModel.getBaseFeeByMode(true));

        // The change-status term must be set here, since its end date is read directly. A change
        // date of "-1" becomes the marker "유지", and any other date becomes the date followed by
        // the change-allowed text.
        CalendarTerm tempCalendar = (CalendarTerm)changeStatusText.getTag();
        String remaining;
        if (!StringUtils.isEmpty(tempCalendar.getEndDate())) {
            String changeDate = StringUtils.formatChangeDate(tempCalendar, createCalendar());
            if(changeDate.equals("-1")) remaining = "유지";
            else remaining = changeDate + " 이후 변경 가능";
        } else {
            remaining = "";
        }

        if (detailModel.isGongsiMode()) {
            int threshold = detailModel.getDeductibleDiscount(true, false);
            int mbsd_bdiscount_fasle = detailTEMP.getSupportByMode(true);
            // 18 marks a value that cannot be determined
            int difference = 18;

            if(threshold != 18 && mbsd_bdiscount_fasle != 18) {
                // Example: threshold 30000 with a new monthly fee 35000 gives -5000. That becomes
                // 0 unless the plan type or carrier is one of those excluded below.
                difference = threshold - (discountEnabled ? 0 : mbsd_bdiscount_fasle);

                // Negative differences are cut to zero except for these plans and carriers
                if(detailModel.getPlanType() != PlanKind.SK_PREMIUM_PASS_NONE && detailModel.getPlanType() != PlanKind.KT_BASIC_COURSE
                    && detailModel.getPlanType() != PlanKind.LG_BASIC_PLAN) {
                    // One of the carriers checked here is clamped only when raw fee minus discount
                    // base is at least 44000. For example, 40000 keeps a negative difference.
                    if(this.carrier != Carrier.Telink && this.carrier != Carrier.Hello && this.carrier != Carrier.MMobile
                        && (this.carrier != Carrier.UMobi || detailModel.getRawFee(true) - detailModel.calcDiscountBase(true) >= 44000)
                        && difference < 0) {
                        difference = 0;
                    }
                }
                // Shows the absolute value, so a negative difference that was kept still displays
                // as a positive amount.
                balanceText.setText(formatWon(Math.abs(difference), false));
            } else {
                balanceText.setText("확인불가");
            }
            // An ineligible change to a cheaper plan waits the months up to the change date. An
            // ineligible change that is not cheaper leaves 0, which the floor below lifts to 6. An
            // eligible change, or one with no date restriction, gets 6.
            if (!remaining.equals("유지") && !remaining.isEmpty()
                    && !detailTEMP.isEligibleForChange(detailModel.getRawFee(true) - detailModel.calcDiscountBase(true), difference, hasPointDiscount, createCalendar(), ((CalendarTerm) changeStatusText.getTag()))) {
                if(plan.getFee() < detailModel.getRawFee(false)) {
                    mbsd_downperiod = viewModel.calculateMonthsBetween(remaining);
                }
            } else {
                mbsd_downperiod = 6;
            }
            if(mbsd_downperiod < 6) {
                return 6;
            }
        } else {
            if (!remaining.equals("유지") && !remaining.isEmpty()) {
                if (!detailTEMP.isEligibleForChange(detailModel.getRawFee(true) - detailModel.calcDiscountBase(true), 0, hasPointDiscount, createCalendar(), ((CalendarTerm) changeStatusText.getTag()))) {
                    if(plan.getFee() < detailModel.getRawFee(false)) {
                        mbsd_downperiod = viewModel.calculateMonthsBetween(remaining);
                    }
                } else {
                    mbsd_downperiod = 6;
                }
            } else if (detailModel.getBaseLimit() == 12 && this.carrier == Carrier.KT) {
                mbsd_downperiod = 3;
            } else {
                mbsd_downperiod = 6;
            }
            // Floors for that carrier: 3 months at a base limit of 12, otherwise 6. For example,
            // an ineligible cheaper plan with 2 months left becomes 3 or 6.
            if(this.carrier == Carrier.KT) {
                if (detailModel.getBaseLimit() == 12) {
                    mbsd_downperiod = mbsd_downperiod < 3 ? 3 : mbsd_downperiod;
                } else {
                    mbsd_downperiod = mbsd_downperiod < 6 ? 6 : mbsd_downperiod;
                }
            }
        }

        return mbsd_downperiod;
    }

    private void showCarrierPicker(View v) {
        // The view argument is ignored. Tk info is fetched for the main and sub carriers combined
        // into one value.
        viewModel.fetchTkInfo(Carrier.getTelecomIdx(carrier, subTelecom));
    }

    /**
     * Applies a chosen plan. Null requests the plan list instead. Otherwise it sets the plan,
     * submits or redraws it, strips preset discounts, recalculates, clamps the contract period and
     * reports any released benefits.
     */
    private void applyPlanChange(PlanDetail plan) {
        if (plan == null) {
            requestDalmelinList();
        } else {
            detailModel.setPlan(plan);
            if (isPlanDataMissing()) {
                refreshDetailView((PlanDetail) null);
            } else {
                PlanDetail mbsd = getSelectedPlan();
                // The selected plan is submitted with the consultation flag. applySubscription
                // redraws the view when the result returns.
                submitDetail(mbsd.getCode(), false, sangdamMode,
                        mbsd.isPromotion(), this::applySubscription);
            }

            if (!StringUtils.isEmpty(presetCode)) {
                detailModel.setOtherDiscount(0);

                // The benefit type is dropped only with no earlier period or for a rental, and the
                // period resets to 24 only in the first case.
                if(detailModel.hasBenefit() && (previousPeriod == 0 || detailModel.isRental()))
                {
                    detailModel.setBenefitType(BenefitType.NONE);
                    if(previousPeriod == 0) detailModel.setContractPeriod( 24);
                }
                detailModel.setCashDiscount(0);
            }
            detailModel.recalculate();
            // Excluded models keep only periods 24, 12, 6 or 0, and anything else becomes 24.
            // Other contracts lose a 48-month period, which drops to 24 when long terms are
            // unsupported.
            if(StorageDevice.isExcludedModel(detailModel.getContractSeries())) {
                if(detailModel.getPeriodValue() != 24 && detailModel.getPeriodValue() != 12 && detailModel.getPeriodValue() != 6 && detailModel.getPeriodValue() != 0 ) {
                    detailModel.setContractPeriod( 24);
                }
            } else if(!detailModel.getContract().supportsLongTerm() && detailModel.getPeriodValue() == 48) {
                detailModel.setContractPeriod( 24);
            }

            // The premium flag is set when the display name contains either of the two marker
            // words.
            detailModel.getPlan().setPremium(plan.getDisplayName().contains("맞춤형") || plan.getDisplayName().contains("선택형"));

            String bo1 = detailModel.getDiscountCode();
            String bo3Tel = detailModel.getContractTitle();
            // Each release flag pairs an earlier snapshot above zero with a benefit now at zero.
            // refreshAll runs as the completion callback.
            checkValvoriaAndRelease(bo1, bo3Tel, false,previousPointDiscount > 0 && detailModel.getPointDiscount() == 0,
                    previousOtherDiscount > 0 && detailModel.getOtherDiscount() == 0,
                    previousSharedDiscount > 0 && detailModel.getSharedDiscount() == 0,
                    previousOptionAmount > 0 && detailModel.getOptionAmount() == 0,
                    previousAddonAmount > 0 && detailModel.getAddonAmount() == 0,
                    previousMainFeeCapped > 0 && detailModel.getMainFeeCapped() == 0,
                    previousCashDiscount > 0 && detailModel.getCashDiscount() == 0,
                    isLayoutChecked, previousPeriod != detailModel.getPeriodValue(), () -> refreshAll()
            );
        }

    }

    private void bindHelpButton() {
        // The help arrow opens the details dialog through a method reference.
        View.OnClickListener confirmListener = this::showDetailsDialog;
        arrowIcon3.setOnClickListener(confirmListener);
    }

    /**
     * Formats the target term's calendar date as month only when it falls in the current year.
     * Otherwise a two-digit year comes first, with Korean locale suffixes, for example "05월"
     * versus "26년 05월".
     */
    private String formatDate(CalendarTerm target) {
        Calendar targetCal = calculateDate(target);
        SimpleDateFormat sdf;
        if(createCalendar().get(Calendar.YEAR) == targetCal.get(Calendar.YEAR)) sdf = new SimpleDateFormat("MM월", Locale.KOREA);
        else sdf = new SimpleDateFormat("yy년 MM월", Locale.KOREA);
        return sdf.format(targetCal.getTime());
    }

    private static int compareByPriority(DetailItem lhs, DetailItem rhs) {
        // Sorts by descending priority. For priorities 5 and 2 the result is -3, so the item with
        // 5 comes first.
        return (lhs.getPriority() - rhs.getPriority()) * -1;
    }

    private void onConsultClick(View v) {
            // Opens the join page, then shows a type-2 notification with a fixed title and message and
            // no callback.
            StringUtils.openWebPage(context, ServicePlan.BORAM120.toString(), "보람상조 가입하기");

            new NotificationHelper(this)
                    .show(2, "보람상조 가입 안내", "전자청약 비밀번호는 PASSWORD_PLACEHOLDER입니다.", null);
    }

    private void setPriceText(TextView pricef, int price) {
        // Delegates to scaleTextSize with no second view, so the text size scales with the price.
        scaleTextSize(pricef, null, price);
    }

    private void scheduleLayoutReady() {
        // post queues onLayoutReady on that view's message queue, so it runs after the current UI
        // work rather than straight away.
        findViewById(2131296937).post(() -> onLayoutReady());
    }

    /**
     * Stores the chosen add-on services. It first requires a terminal and a device model name, and
     * shows a toast and changes nothing if either is missing. Null input clears the list. The
     * final view update runs only when both checks pass.
     */
    private void applySelectedItems(Object[] selectedItems) {
        if(isTerminalMissing()) ToastUtil.show(context, "단말기를 선택해주세요!");
        else if(StringUtils.isEmpty(detailModel.getDeviceModelName())) ToastUtil.show(context, "요금제를 선택해주세요!");
        else {
            if(selectedItems != null)
            {
                if(detailSheet != null) detailSheet.removeServiceForms(ServiceType.BUGASERVICE);
                DetailItem[] mbsd_bugaserviceObj_temp = new DetailItem[selectedItems.length];
                for(int temp = 0; temp < selectedItems.length; temp++) {
                    // Each selected object is cast to DetailItem, so any other element type throws
                    // here.
                    mbsd_bugaserviceObj_temp[temp] = (DetailItem) selectedItems[temp];
                }

                ArrayList<DetailItem> mbsd_bugaserviceObj = new ArrayList<>(Arrays.asList(mbsd_bugaserviceObj_temp));
                // The stored service list is in descending priority order, the same order that
                // createRequestData later copies into its five slots.
                Collections.sort(mbsd_bugaserviceObj, (o1, o2) -> compareByPriority(o1, o2));
                detailModel.setServiceList(mbsd_bugaserviceObj);
                // Only transmission is needed when no selected service links to another one
                boolean foundTransmission = true;
                for (DetailItem serviceItem : mbsd_bugaserviceObj) {
                    if (serviceItem.getLinkedService() != null) {
                        foundTransmission = false;
                        break;
                    }
                }
                // An empty selection has no linked services, so it also ends up as TRANSMISSION.
                bugaServiceResult = foundTransmission ? GuideType.TRANSMISSION : GuideType.BUGASERVICE;
            }
            else
            {
                detailModel.setServiceList(null);
                // Clearing the selection also removes the add-on service forms from the sheet,
                // when a sheet exists.
                if(detailSheet != null) detailSheet.removeServiceForms(ServiceType.BUGASERVICE);
                bugaServiceResult = GuideType.TRANSMISSION;
            }
            updateViews();
        }
    }

    /*
     * Drives a phone-plan detail screen by reading and changing one shared PhonePlan (detailModel) in
     * response to clicks, dialogs and spinner choices, then redrawing the views that depend on it.
     * Most handlers first check that a device and a plan are chosen. If either is missing they show a
     * toast and return; otherwise they change the model and call a refresh such as updateViews,
     * refreshAll or refreshDetailView. Option rows, price notice blocks and rental add-on notices are
     * rebuilt from the model's OptionItem and Addon lists by clearing their containers and adding rows
     * again. The static methods pass calls through to instance members so that code outside the class
     * can reach them.
     */

    /**
     * For the carrier tested first, opens a web page for a fixed service plan, titled with the
     * first extra's service plan name plus a join suffix, so getExtras() must have at least one
     * element. Any other carrier gets a one-button message dialog instead.
     */
    private void showJoinInfo(View v) {
        if (carrier == Carrier.KT) {
            StringUtils.openWebPage(activityContext, ServicePlan.KYOWON85V3.getDisplayName(true),
                    detailModel.getExtras()[0].getServicePlan().getDisplayName(true) + " 가입하기");
        } else {
            MessageDialog builder = new MessageDialog(activityContext);
            builder.setMessage("대명U라이프는 개통실을 통해 접수 후 고객 연락처로 가입연락을 통해 최종가입됩니다.");
            builder.setPositiveButton(null);
            builder.show();
        }
    }

    /**
     * Sets the text size to the default dimension times the view model's zoom for pos; for
     * example, 14 px at zoom 1.5 gives 21 px. An icon without layout params first gets top-left
     * RelativeLayout params with a right margin. Its height is then always reset to the font's
     * top-to-bottom span, which replaces the textHeight used when the params were created.
     */
    private void scaleTextSize(TextView tv, ImageView icon, int pos) {
        Resources res = getResources();
        final float scale = res.getDimensionPixelSize(R.dimen.textSizeDefault) * viewModel.getZoomLevel(pos);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, scale);

        if (icon != null) {
            int textHeight = (int) (tv.getLineHeight() + tv.getPaddingBottom() + tv.getPaddingTop() + tv.getLineSpacingExtra());
            if (icon.getLayoutParams() == null) {
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, textHeight);
                lp.rightMargin = res.getDimensionPixelSize(R.dimen.viewSmallSize065);
                lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                icon.setLayoutParams(lp);
            }
            icon.getLayoutParams().height = (int) (tv.getPaint().getFontMetrics().bottom - tv.getPaint().getFontMetrics().top);
        }
    }

    /**
     * Static pass-through to handleEvent; it returns that method's result unchanged.
     */
    public static Object dispatchEvent(MobileDetailActivity activity, DetailEvent event, TaskCallback callback) {
        return activity.handleEvent(event, callback);
    }

    static void reloadPlans(MobileDetailActivity mobileDetailActivity) {
        // Only calls requestRecordPermission and does nothing else.
        mobileDetailActivity.requestRecordPermission();
    }

    static void updateRowChoices(MobileDetailActivity mobileDetailActivity, int position, ArrayList list, boolean checked) {
        mobileDetailActivity.showItemChoiceDialog(position, list, checked);
    }

    // Reports the content's top position once the window first gains focus.
    private void observeContentTop() {
        findViewById(2131296937).getViewTreeObserver()
                .addOnWindowFocusChangeListener(new ViewTreeObserver.OnWindowFocusChangeListener() {
            @Override
            public void onWindowFocusChanged(boolean hasFocus) {
                // Removing the listener on the first focus gain makes the top position be reported
                // once only.
                if (hasFocus) {
                    MobileDetailActivity.this.findViewById(2131296937).getViewTreeObserver()
                            .removeOnWindowFocusChangeListener(this);
                    MobileDetailActivity activity = MobileDetailActivity.this;
                    MobileDetailActivity.onContentTopMeasured(activity, activity.findViewById(2131296937).getTop());
                }
            }
        });
    }

    /**
     * Builds the service-list dialog for the current carrier pair, hands it the model's current
     * service codes, and routes the chosen items to applySelectedItems.
     */
    private void openServiceList(View v) {
        PlanListFragment dialog = new PlanListFragment.Builder(carrier, subTelecom, ListMode.LIST_SERVICE).build();
        dialog.setSelectionListener(this::applySelectedItems, detailModel.getServiceCodes());
        dialog.show(getSupportFragmentManager(), PlanListFragment.class.getName());
    }

    /**
     * A null selection clears the stored one by storing an empty ServiceSelection, with no guard.
     * A non-null one is refused with a toast if no device is chosen, or if the device model name
     * is empty while sangdamMode is on or a contract series exists. An accepted value clears the
     * plan-detail flag before it is stored, and updateViews then redraws.
     */
    private void applySelection(ServiceSelection selected) {
        if (selected == null) {
            selected = new ServiceSelection();
        } else {
            if (isTerminalMissing()) {
                ToastUtil.show(activityContext, "단말기를 선택해 주세요!");
                return;
            }
            if (StringUtils.isEmpty(detailModel.getDeviceModelName()) && (sangdamMode || !StringUtils.isEmpty(detailModel.getContractSeries()))) {
                ToastUtil.show(activityContext, "요금제를 선택해 주세요!");
                return;
            }
        }
        detailModel.setPlanDetailFlag(false);
        detailModel.setPlanDetail(selected);
        updateViews();
    }

    private void observeViewModel() {
        // The observers live as long as this activity's lifecycle; each posted value is cast to
        // Integer and passed to the matching static label handler.
        viewModel.getPeriodUnit().observe(this, periodVal -> handlePeriodLabel(this, periodVal));
        viewModel.getPriceUnit().observe(this, priceType -> handlePriceLabel(this, priceType));
    }

    static void refreshPlanStateOf(MobileDetailActivity mobileDetailActivity) {
        mobileDetailActivity.refreshPlanState();
    }

    static void updateRows(MobileDetailActivity mobileDetailActivity, int position, ArrayList list) {
        mobileDetailActivity.showItemDialog(position, list);
    }

    /**
     * The PhonePlan being shown is kept as cardNameText's tag. It is null until a tag is set,
     * which getSelectedPlan and rebuildPriceBlocks both check.
     */
    private PhonePlan getDetailTag() {
        return (PhonePlan) cardNameText.getTag();
    }

    private void handleServiceClick(View v) {
        int resId = v.getId();
        // The join and USIM buttons share one request path: the view id picks the request type,
        // the carrier pair's telecom index is sent as tk_idx, and the request is sent.
        if (resId == R.id.btnJoinService || resId == R.id.btnUsimService) {
            OptionAdapter builder = new OptionListAdapter(this, activityContext,
                    resId == R.id.btnJoinService ? ApiRequest.Type.JOIN : ApiRequest.Type.USIM, resId);
            builder.addParam("tk_idx", Carrier.getTelecomIdx(carrier, subTelecom));
            builder.request(true, true);
        } else if (v.getId() == R.id.p4Txt2IconText) {
            viewModel.toggleDisplayMode();
        } else if (v.getId() == R.id.savingsTextView) {
            StringUtils.openWebPage(activityContext, PaymentUrlResponse.ScrollTarget.T_ALL_TOP.toString(), "T ALL케어 플러스 서비스");
            Analytics.logEvent(activityContext, "상세상담 T ALL 케어 말풍선 상단 클릭");
        } else if (v.getId() == R.id.txtSupportRate) {
            StringUtils.openWebPage(activityContext, PaymentUrlResponse.ScrollTarget.T_ALL_BOTTOM.toString(), "T ALL케어 플러스 서비스");
            Analytics.logEvent(activityContext, "상세상담 T ALL 케어 말풍선 하단 클릭");
        } else if (v.getId() == binding.careLayout.careTopText.getId() || v.getId() == binding.careLayout.careBottomText.getId()) {
            Analytics.logEvent(activityContext, "무선상담 삼성 케어 플러스 클릭");
            showNoticeDialog();
        } else if (v == cashDiscountText) {
            // The insurance text (updateViews writes the picked insurance there): the view model
            // answers with a SignEvent, and showSignDialog opens the insurance picker.
            viewModel.getEnabledState();
        }
    }

    /**
     * Applies the same guards and the same effect as applySelection, written as a single else-if
     * chain.
     */
    private void applySelectionChecked(ServiceSelection result) {
        if (result == null) {
            result = new ServiceSelection();
        } else if (isTerminalMissing()) {
            ToastUtil.show(activityContext, "단말기를 선택해 주세요!");
            return;
        } else if (StringUtils.isEmpty(detailModel.getDeviceModelName()) && (sangdamMode || !StringUtils.isEmpty(detailModel.getContractSeries()))) {
            ToastUtil.show(activityContext, "요금제를 선택해 주세요!");
            return;
        }

        detailModel.setPlanDetailFlag(false);
        detailModel.setPlanDetail(result);
        updateViews();
    }

    private void rebuildPlanViews() {
        if (detailModel != null) {
            ArrayList optionList = detailModel.getPlanItems();
            // Both containers are cleared first so that repeated calls never duplicate rows.
            buttonContainer.removeAllViews();
            usimLayout.removeAllViews();
            if (optionList != null) {
                int planCount = 0;

                for (Iterator iterator = optionList.iterator(); iterator.hasNext(); ) {
                    OptionItem optionItem = (OptionItem) iterator.next();

                    // Only the first plan code that equals the model's plan description counts for
                    // each item. planCount rises for every such item, shown or not, so it is an
                    // index among matching items. For example, if A is shown, B matches but is
                    // hidden by the discount mode, and C is shown, C gets index 2.
                    for (String planCode : optionItem.getPlanCodes()) {
                        if (planCode.equals(detailModel.getPlanId())) {
                            if (optionItem.isAlways() || optionItem.matchesMode(detailModel.getDiscountMode().toString())) {
                                buttonContainer.addView(createPriceInputView(optionItem, buttonContainer.getChildCount() > 0, planCount));
                                usimLayout.addView(createItemNameView(optionItem, usimLayout.getChildCount() > 0));
                            }

                            ++planCount;
                            break;
                        }
                    }
                }

                // With a selected plan the detail view is refreshed first. Price blocks and the
                // screen are rebuilt either way, but only when the item list is non-null.
                if (!isPlanDataMissing()) {
                    refreshDetailView(getSelectedPlan());
                }

                rebuildPriceBlocks();
                refreshScreen(true, false);
            }
        } else {
            buttonContainer.removeAllViews();
            usimLayout.removeAllViews();
        }
    }

    static void showConfirm(MobileDetailActivity mobileDetailActivity, String title, String message, boolean flag1, boolean flag2,
            boolean flag3, boolean flag4, boolean flag5, boolean flag6, boolean flag7, boolean flag8, boolean flag9,
            boolean flag10, Runnable runnable) {
        mobileDetailActivity.showConfirmDialog(title, message, flag1, flag2, flag3, flag4, flag5, flag6, flag7, flag8, flag9, flag10, runnable);
    }


    private PlanDetail getSelectedPlan() {
        if (getDetailTag() == null) return null;
        else return getDetailTag().getPlan();
    }

    private void openSearchDialog(View v) {
        ReceiptInfoFragment.Builder builder = new ReceiptInfoFragment.Builder();
        builder.setTelecom(carrier);
        builder.setSubTelecom(subTelecom);
        builder.build().show(getSupportFragmentManager(), ReceiptInfoFragment.class.getName());
    }

    /**
     * Uses the usual device and plan guards, but the toast appears only for a non-empty planCode,
     * so an empty code fails without a message. When both are chosen, the listener, if present,
     * receives every argument unchanged.
     */
    private void selectOption(OptionPicker.OnOptionListener listener, String planCode, int position, boolean amount, boolean percent) {
        if (isTerminalMissing()) {
            if (!StringUtils.isEmpty(planCode)) {
                ToastUtil.show(activityContext, "단말기를 선택해주세요!");
            }

        } else if (StringUtils.isEmpty(detailModel.getDeviceModelName())) {
            if (!StringUtils.isEmpty(planCode)) {
                ToastUtil.show(activityContext, "요금제를 선택해주세요!");
            }

        } else {
            if (listener != null) {
                listener.onOption(planCode, position, amount, percent);
            }

        }
    }

    private void rebuildPriceBlocks() {
        // Notice blocks need a plan and at least one option item; in any other case the container
        // is just emptied.
        if (detailModel.getPlan() != null && detailModel.getPlanItems() != null && detailModel.getPlanItems().size() > 0) {
            optionContainer.removeAllViews();
            ArrayList<OptionItem> priceItems = new ArrayList<>();

            int planCount;
            OptionItem optionItem;
            if (detailModel.getPlanItems() != null) {
                for (planCount = 0; planCount < detailModel.getPlanItems().size(); ++planCount) {
                    optionItem = detailModel.getPlanItems().get(planCount);
                    if (optionItem.matchesMode(detailModel.getDiscountMode().toString()) && optionItem.getCount() > 0 && optionItem.getNotice().length() > 0) {
                        priceItems.add(optionItem);
                    }
                }
            }

            // Items from the tagged PhonePlan are added after the model's own items, skipping any
            // already present by equals, so a shared item appears once. Each side's items must
            // match that side's own discount mode, have a positive count and carry a non-empty
            // notice.
            if (getDetailTag() != null && getDetailTag().getPlanItems() != null) {
                for (planCount = 0; planCount < getDetailTag().getPlanItems().size(); ++planCount) {
                    optionItem = getDetailTag().getPlanItems().get(planCount);
                    if (optionItem.matchesMode(getDetailTag().getDiscountMode().toString()) && optionItem.getCount() > 0 && optionItem.getNotice().length() > 0 && !priceItems.contains(optionItem)) {
                        priceItems.add(optionItem);
                    }
                }
            }

            for (planCount = 0; planCount < priceItems.size(); ++planCount) {
                optionItem = priceItems.get(planCount);
                ViewGroup optionView = (ViewGroup) View.inflate(activityContext, R.layout.dialog_plan_notice_title, null);
                // split takes a regex, so the asterisk is escaped. Empty pieces, such as one
                // before a leading '*', are skipped below.
                String[] rowValues = optionItem.getNotice().split("\\*");
                String[] split = rowValues;
                int len = rowValues.length;

                for (int index = 0; index < len; ++index) {
                    String value = split[index];
                    if (value.length() > 0) {
                        // Drops a trailing line break from the notice line
                        if (value.startsWith("<br />", value.length() - 16) && value.substring(16).contains("{/small}")) {
                            value = value.substring(0, value.length() - 16);
                        } else if (value.startsWith("<br />", value.length() - 8)) {
                            value = value.substring(0, value.length() - 8);
                        }

                        View rowView = createRowView(value, true);
                        TextView txt = rowView.findViewById(R.id.amountText3);
                        CharSequence beforeStr = txt.getText();
                        SpannableStringBuilder afterStr = new SpannableStringBuilder(beforeStr);
                        // For text with a line break and a ': ' separator, a leading margin as
                        // wide as the measured text up to and including the first ': ' is applied
                        // from the first line break to the end.
                        if (beforeStr.toString().contains("\n") && beforeStr.toString().contains(": ")) {
                            LeadingMarginSpan headerMarginSpan = new LeadingMarginSpan.Standard((int) txt.getPaint().measureText(beforeStr.toString().substring(0, beforeStr.toString().indexOf(": ") + 2)));
                            afterStr.setSpan(headerMarginSpan, beforeStr.toString().indexOf("\n"), beforeStr.length(), 0);
                        }

                        // A row is added only when its text is non-empty.
                        if (afterStr.length() > 0) {
                            txt.setText(afterStr);
                            LinearLayout ll = optionView.findViewById(R.id.contentLayer);
                            ll.addView(rowView);
                        }
                    }
                }

                TextView titleText = optionView.findViewById(R.id.title_text);
                titleText.setText(optionItem.getTitle());
                // Every block after the first gets a small top margin; the first keeps the default
                // layout params.
                if (optionContainer.getChildCount() > 0) {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.viewSmallSize025);
                    optionView.setLayoutParams(layoutParams);
                }

                optionContainer.addView(optionView);
            }
        } else {
            optionContainer.removeAllViews();
        }
    }


    public static AppCompatActivity getDialogContext() {
        return activityContext;
    }

    /**
     * Returns a pixel dimension: the larger one when title is true, else the smaller one.
     */
    private float getMarginSize(boolean title) {
        return (title ? this.getResources().getDimension(R.dimen.viewSmallSize05) : this.getResources().getDimension(R.dimen.viewSmallSize035));
    }

    /**
     * Receives the amount entered in the dialog. If the cash benefit was active and the amount is
     * below the maximum, the benefit is cleared. For non-rental plans, plans without discount
     * info, or the listed carrier cases, the contract period is then reset to the discount info's
     * default when it has periods, else to 24.
     */
    private void onCashAmountChanged(final int maxAmount, int amount) {
        BenefitType type = detailModel.getBenefitType();
        BenefitType cash = BenefitType.CASH;
        if (type == cash && amount < maxAmount) {
            detailModel.setBenefitType(BenefitType.NONE);
            if (!detailModel.isRental() || detailModel.getDiscountInfo() == null || carrier == Carrier.KT || (carrier == Carrier.SKT && detailModel.getDiscountType() == RentalType.TYPE_CHANGE)) {
                if (detailModel.getDiscountInfo() != null && detailModel.isRental() && (detailModel.getDiscountInfo().getPeriods() != null)) {
                    detailModel.setContractPeriod((detailModel.getDiscountInfo().getDefaultPeriod()));

                } else detailModel.setContractPeriod(24);
            }
        }

        // An amount at or above the maximum selects the cash benefit without storing the amount; a
        // smaller one is stored as the cash discount. For example, with a maximum of 300000,
        // entering 300000 selects CASH, while entering 100000 stores 100000.
        if (amount >= maxAmount) {
            detailModel.setBenefitType(cash);
        } else {
            detailModel.setCashDiscount(amount);
        }

        updateDiscountViews();
        refreshAll();
    }

    /**
     * Toasts appear only when a coupon is given. After both guards pass, the plan state is reset
     * and the coupon, even a null one, is stored as the benefit rule.
     */
    private void handleOptionSelected(String code, String name, BaseCoupon item) {
        if (isTerminalMissing()) {
            if (item != null) {
                ToastUtil.show(activityContext, "단말기를 선택해주세요!");
            }
        } else if (StringUtils.isEmpty(detailModel.getDeviceModelName())) {
            if (item != null) {
                ToastUtil.show(activityContext, "요금제를 선택해주세요!");
            }
        } else {
            detailModel.resetPlanState();
            detailModel.setBenefitRule(item);
            if (item != null) {
                detailModel.setPlanCode(code);
                detailModel.setPlanName(name);
                if (item instanceof ExtendedCoupon) {
                    cableController.setPosition(item.getLimit());
                }

                // The coupon's item at its limit is compared by code with the current plan. A
                // different code opens the sub-plan detail flow, with applyDalmelinChange as the
                // callback; the same code only refreshes.
                PlanDetail subData = item.getItem(item.getLimit());
                if (!detailModel.getPlan().getCode().equals(subData.getCode())) {
                    showSubPlanDetail(subData.getCode(), sangdamMode, subData.isPremium(), this::applyDalmelinChange);
                } else {
                    refreshAll();
                }

                // Shows a notice when the selected plan is not eligible for this carrier and
                // coupon name.
                if (getSelectedPlan() != null && !getSelectedPlan().isEligibleFor(carrier, name)) {
                    showPlanNotice(false, name);
                }

            } else {
                // With no coupon, the controller is told to force a refresh before refreshAll
                // runs.
                if (this.cableController != null) {
                    ((CableDetailPresenter) this.cableController).setForceRefresh(true);
                }

                refreshAll();
            }
        }
    }

    private void updateNoticeLines() {
        boolean hasNotice = false;
        // Notices exist only for a rental plan whose discount info has at least one add-on.
        if (detailModel.isRental() && detailModel.getDiscountInfo() != null && detailModel.getDiscountInfo().getAddons() != null && detailModel.getDiscountInfo().getAddons().length > 0) {
            hasNotice = true;
        }

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) optionContainer.getLayoutParams();
        // With notices the option container's bottom margin becomes 0. Without them, a non-empty
        // container gets a small margin, and an empty one keeps the margin it already had.
        if (hasNotice && optionContainer.getChildCount() > 0 || hasNotice) {
            layoutParams.bottomMargin = 0;
        } else if (optionContainer.getChildCount() > 0) {
            layoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.viewSmallSize025);
        }

        itemContainer.setVisibility(hasNotice ? View.VISIBLE : View.GONE);
        dialogLayout.removeAllViews();
        if (hasNotice) {
            noticeText.setText(detailModel.getDiscountInfo().getDisplayName());
            if (detailModel.getDiscountInfo().getAddons() != null) {
                Addon[] addonList = detailModel.getDiscountInfo().getAddons();
                int addonCount = addonList.length;

                for (int listCount = 0; listCount < addonCount; ++listCount) {
                    Addon addition = addonList[listCount];
                    // The add-on's scope decides whether it is shown: ALWAYS always, MAIN only
                    // when no plan data is selected, BOTH only when it is. && binds tighter than
                    // ||, so each scope pairs with its own test.
                    if (addition.getScope() == Addon.Scope.ALWAYS || addition.getScope() == Addon.Scope.MAIN && isPlanDataMissing() || addition.getScope() == Addon.Scope.BOTH && !isPlanDataMissing()) {
                        String message = addition.getLabel();
                        // Placeholders are filled one after another. {price2} is replaced only
                        // when plan data exists.
                        if (message.contains("{dalmelin}")) {
                            message = message.replace("{dalmelin}", detailModel.getDeviceModelName());
                        }

                        if (message.contains("{dalmelin2}")) {
                            message = message.replace("{dalmelin2}", (isPlanDataMissing() ? "변경 요금제" : getSelectedPlan().getDisplayName()));
                        }

                        if (message.contains("{price}")) {
                            message = message.replace("{price}", StringUtils.formatNumber(detailModel.getDiscountInfo().getFee()));
                        }

                        if (message.contains("{price2}") && !isPlanDataMissing()) {
                            message = message.replace("{price2}", StringUtils.formatNumber(detailModel.getDiscountInfo().getPrice()));
                        }

                        View rowView = createRowView(message, false);
                        dialogLayout.addView(rowView);
                    }
                }

            }
        }
    }


    private void onSpinnerSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 clears cash. If cash was the benefit it becomes NONE, and a zero contract
        // period becomes the discount info's default when it has periods. Otherwise the period
        // becomes 24 and rental discount info is cleared. The cash discount is zeroed in every
        // case.
        if (position == 0) {
            if (detailModel.getBenefitType() == BenefitType.CASH) {
                detailModel.setBenefitType(BenefitType.NONE);
                if (detailModel.getPeriodValue() == 0) {
                    if (detailModel.isRental() && detailModel.getDiscountInfo() != null && detailModel.getDiscountInfo().getPeriods() != null && detailModel.getDiscountInfo().getPeriods().length > 0) {
                        detailModel.setContractPeriod(detailModel.getDiscountInfo().getDefaultPeriod());
                    } else {
                        detailModel.setContractPeriod(24);
                        if (detailModel.isRental() && detailModel.getDiscountInfo() != null) {
                            detailModel.clearDiscountInfo();
                        }
                    }
                }
            }

            detailModel.setCashDiscount(0);
            refreshAll();
        } else if (position == 1) {
            detailModel.setBenefitType(BenefitType.CASH);
            if (detailModel.createFeeCalculator().getCashTotal(true) == 0) {
                detailModel.setContractPeriod(0);
            }
            refreshAll();
            updateDiscountViews();
        } else if (position == 2) {
            // The maximum comes from a new PhonePlan built from the model with a zero cash
            // discount and no benefit, so the limit ignores any amount or benefit already applied.
            PhonePlan dmobj = new PhonePlan(detailModel);
            dmobj.setCashDiscount(0);
            if (detailModel.hasBenefit()) {
                dmobj.setBenefitType(BenefitType.NONE);
            }

            int maxAmount = dmobj.createFeeCalculator().getMaxDiscount();
            NumberInputDialog.Builder builder = new NumberInputDialog.Builder();
            builder.setUnit("원");
            builder.setInfoMessage("최대 적용 가능 금액은 " + StringUtils.formatNumber(maxAmount) + "원 입니다.");
            builder.setMaxValue(maxAmount);
            builder.setOverMessage("최대 적용 가능 금액을 초과하였습니다");
            NumberInputDialog dialog = builder.build();
            dialog.setValueListener((value) -> onCashAmountChanged(maxAmount, value));
            dialog.show(getSupportFragmentManager(), NumberInputDialog.class.getName());
        }

    }

    /**
     * A zero count also keeps the item out of rebuildPriceBlocks, which requires a positive count;
     * then the detail view is redrawn.
     */
    private void removeItem(final OptionItem item, final View v) {
        item.setCount(0);
        refreshDetailView(getSelectedPlan());
    }

    /**
     * The note is shown only for a rental plan whose discount info has services and a positive
     * fee. The service name falls back to the carrier's category label when empty, and the fee is
     * formatted by StringUtils.formatNumber.
     */
    private void bindPriceNote(PhonePlan pm, TextView aText) {
        if (pm != null && pm.isRental() && pm.getDiscountInfo() != null && pm.getDiscountInfo().getServices() != null && pm.getDiscountInfo().getServices().length > 0 && pm.getDiscountInfo().getFee() > 0) {
            aText.setVisibility(View.VISIBLE);
            String appstore = pm.getDiscountInfo().getServiceName();
            if (StringUtils.isEmpty(appstore)) {
                appstore = Product.categoryLabel(carrier);
            }
            aText.setText("※ " + appstore + " 이용료 " + StringUtils.formatNumber(pm.getDiscountInfo().getFee()) + "원 포함");
            aText.setOnClickListener(v -> showRentalFeeDetail(pm.getDiscountInfo()));
        } else {
            aText.setVisibility(View.GONE);
        }
    }

    /** The rental's sections as the screen last worked them out, for its cost table. */
    private app.rental.RentalBreakdownFragment.Builder rentalBreakdown;

    /**
     * The cost table of the rental's sections: principal, interest, monthly and total of each (the
     * monthly ones from the section layouts' tags), beside buying the phone on installment.
     */
    private app.rental.RentalBreakdownFragment.Builder breakdownOf(int mainA, int mainB, int mainTotal, int extraA, int extraB, int extraTotal, int mandatoryMonths) {
        app.rental.RentalBreakdownFragment.Builder builder = new app.rental.RentalBreakdownFragment.Builder();
        Product rental = detailModel.getDiscountInfo();
        builder.setRentalType(detailModel.getDiscountType());
        builder.setRentalName(rental == null ? "" : rental.getDisplayName());
        builder.setMandatoryAmounts(mainA, mainB, (Integer) firstPeriodLayout.getTag(), mainTotal);
        builder.setExemptions(extraA, extraB, (Integer) discountLayout.getTag(), extraTotal);
        builder.setMonthlyValues(mandatoryMonths, detailModel.getPeriodValue(), rental == null ? 0 : rental.getInventoryCount());
        PhonePlan purchase = new PhonePlan(detailModel);
        purchase.clearDiscountInfo();
        builder.setNormalData(purchase);
        if (rental != null) {
            builder.setDiscountValue(rental.getDiscountUnit() == Product.DiscountUnit.PERCENT ? (int) (detailModel.getContractFee() * (detailModel.getMonthlyAmount() / 100.0F)) : detailModel.getMonthlyAmount());
        }
        return builder;
    }

    /** The rental's first section, tapped: its cost table ("청구요금 상세보기"). */
    private void showRentalBreakdown(View view) {
        if (detailModel.isRental() && rentalBreakdown != null) {
            rentalBreakdown.build().show(getSupportFragmentManager(), app.rental.RentalBreakdownFragment.class.getName());
        }
    }

    /** The rental's usage fee in detail: its monthly fee under each of its discounts, over the months it is kept. */
    private void showRentalFeeDetail(Product rental) {
        app.model.Discount[] discounts = rental.getDiscounts() == null ? new app.model.Discount[0] : rental.getDiscounts();
        model.RentalOption[] options = new model.RentalOption[discounts.length];
        for (int i = 0; i < discounts.length; i++) {
            options[i] = new model.RentalOption(discounts[i].getCondition(), discounts[i].getPriceType(), discounts[i].getAmount());
        }
        String plain = rental.getSummary() == null ? "" : rental.getSummary();
        app.rental.RentalPlanDetailDialog.Companion.newInstance(plain, rental.getFee(), rental.getExtraCount(), options)
                .show(getSupportFragmentManager(), app.rental.RentalPlanDetailDialog.class.getName());
    }

    /*
     * Runs the mobile plan detail screen. It binds click handlers and cost labels, listens to the view
     * model's state streams, writes option and plan changes into the PhonePlan held in detailModel,
     * and switches the layout between editing and preview. Most methods read or change detailModel and
     * then call refreshAll or refreshDetailView so the views follow the model. setupFoldView must run
     * before setPreviewVisible, which reads the spec view's fold state, and detailModel must be set
     * before either of them runs. The static helpers hand instance methods to code that only holds an
     * activity reference.
     */
    /**
    * Implements PreviewHost, and setPreviewVisible is the entry point that switches the screen into
    * or out of preview.
    */

    /**
     * Static wrapper that returns whatever createSaveBundle builds for the given activity.
     */
    static Bundle saveStateOf(MobileDetailActivity activity) {
        return activity.createSaveBundle();
    }

    /**
     * All three views share one listener, so onActionPanelClick has to tell them apart by the View it
     * receives.
     */
    private void bindButtonClicks() {
        View.OnClickListener listener = view -> onActionPanelClick(view);
        arrowImage.setOnClickListener(listener);
        divider3.setOnClickListener(listener);
        helpImage.setOnClickListener(listener);
    }

    /**
     * Offers three fixed choices; the tapped position (0, 1 or 2) goes to onSpinnerSelected, which
     * decides the effect. The dialog is tagged with the OptionDialog class name.
     */
    private void showOptionsDialog(View view) {
        OptionDialog dialog = new OptionDialog.OptionDialogBuilder(OptionRow.of(
                "\ubbf8\uc801\uc6a9",    // "Not applied"
                "\uc804\uc561\uc120\ub0a9",  // "Full prepayment"
                "\ubd80\ubd84\uc120\ub0a9"   // "Partial prepayment"
        ))
                .build();
        dialog.setOnItemClickListener((parent, itemView, position, id) ->
                onSpinnerSelected(parent, itemView, position, id));
        dialog.show(getSupportFragmentManager(), OptionDialog.class.getName());
    }

    /**
     * Does nothing; it serves as the negative button of the removal dialog in applyOptionChange,
     * so choosing it changes no state.
     */
    private static void ignoreClick(View view) {
    }

    /**
     * Shows the VAT-include row and the extra title and value only for a rental plan whose
     * discount type is TYPE_RESELL or TYPE_POSTPONE, and relabels the VAT line to match. A null
     * plan, a non-rental plan or any other discount type takes the else branch, which hides those
     * views and restores the plain VAT label.
     */
    private void bindCostLabels(PhonePlan plan, ConstraintLayout layout) {
        if (plan != null && plan.isRental()
                && (plan.getDiscountType() == RentalType.TYPE_RESELL
                || plan.getDiscountType() == RentalType.TYPE_POSTPONE)) {
            layout.findViewById(R.id.v_detail_vat_include).setVisibility(View.VISIBLE);
            ((TextView) layout.findViewById(R.id.tv_detail_vat)).setText("1구간 청구요금");  // "1st section billing amount"
            layout.findViewById(R.id.tv_detail_extra_title).setVisibility(View.VISIBLE);
            layout.findViewById(R.id.tv_detail_extra).setVisibility(View.VISIBLE);
        } else {
            layout.findViewById(R.id.v_detail_vat_include).setVisibility(View.GONE);
            ((TextView) layout.findViewById(R.id.tv_detail_vat)).setText("(VAT 포함)");  // "(VAT included)"
            layout.findViewById(R.id.tv_detail_extra_title).setVisibility(View.GONE);
            layout.findViewById(R.id.tv_detail_extra).setVisibility(View.GONE);
        }
    }

    /**
     * Static wrapper returning the consultation calendar from getConsultCalendar.
     */
    static Calendar calendarOf(MobileDetailActivity activity) {
        return activity.getConsultCalendar();
    }

    /**
     * Subscribes to six view model streams. The main state stream drives the card dialog; the
     * others forward each value to a static handler that casts it to its expected type and
     * delegates to an instance method.
     */
    private void observeViewModelStreams() {
        ObserverUtil.observe(this, viewModel.getMainState(), new CoroutineBlock() {
            // Loading and Idle are ignored. Success either opens the card dialog or shows a toast,
            // depending on the result code. Failure only prints the stack trace of a non-null
            // error, and any other effect type is ignored.
            public Object handleEffect(SideEffect effect, ResultCallback callback) {
                if (effect instanceof SideEffect.Loading) {
                    return Unit.INSTANCE;
                }
                if (effect instanceof SideEffect.Idle) {
                    return Unit.INSTANCE;
                }
                if (effect instanceof SideEffect.Success) {
                    SideEffect.Success success = (SideEffect.Success) effect;
                    // A result code of "Y" takes the dialog path and any other code shows the
                    // toast; only the first item of the result list is read, so this path expects
                    // at least one item.
                    if (((ProductResult) success.getData()).getResultCode().equals("Y")) {
                        ProductItem product = (ProductItem) ((ProductResult) success.getData()).getItems().get(0);

                        OutgoingDialog dialog = OutgoingDialog.Companion.newInstance(
                                getCarrier(MobileDetailActivity.this),
                                getSubTelecom(MobileDetailActivity.this),
                                product.getProductCode()
                        );
                        // The limit is computed from a PhonePlan built from the detail model with
                        // an empty BookingSummary as its add fee, while the detail model's own add
                        // fee is handed to the dialog separately.
                        PhonePlan modelCopy = new PhonePlan(getDetailModel(MobileDetailActivity.this));
                        modelCopy.setAddFee(new BookingSummary());
                        int monthlyPayment = modelCopy.createFeeCalculator().getMonthlyPayment();

                        // Passes -1 when isDetailAllowed is true and the computed monthly payment
                        // otherwise.
                        dialog.setLimit(isDetailAllowed(MobileDetailActivity.this) ? -1 : monthlyPayment);
                        dialog.setAddFee(getDetailModel(MobileDetailActivity.this).getAddFee());
                        dialog.setClickCallback(createPriceListener());
                        dialog.show(MobileDetailActivity.this.getSupportFragmentManager(),
                                MobileDetailActivity.class.getSimpleName());
                    } else {
                        ToastUtil.showMessage(getDialogActivity(), "등록된 수납카드 상품이 없습니다."
                        );
                    }
                } else {
                    if (!(effect instanceof SideEffect.Failure)) {
                        return Unit.INSTANCE;
                    }
                    SideEffect.Failure failure = (SideEffect.Failure) effect;
                    if (failure.getError() != null) {
                        failure.getError().printStackTrace();
                    }
                }
                return Unit.INSTANCE;
            }

            @Override
            public Object invoke(Object value, Object callback) {
                return handleEffect((SideEffect) value, (ResultCallback) callback);
            }
        });

        ObserverUtil.observe(this, viewModel.getCounter(), (state, callback) ->
                onHalbuState(this, (StandardHalbuYakjungState) state, (ResultCallback) callback));

        ObserverUtil.observe(this, viewModel.getResult(), (state, callback) ->
                onResultItem(this, (formstate.MobileDetailState) state, (ResultCallback) callback));

        ObserverUtil.observe(this, viewModel.getLoading(), (state, callback) ->
                onResourceItem(this, (formstate.LoadingState) state, (ResultCallback) callback));

        ObserverUtil.observe(this, viewModel.getSelection(), (state, callback) ->
                onValvoriaItem(this, (ValvoriaDetailItem) state, (ResultCallback) callback));

        // The notice list is subscribed through observeOnce, unlike the five streams above, which
        // use observe.
        ObserverUtil.observeOnce(this, viewModel.getNoticeList(), item ->
                onNoticeItem(this, item));

        // The view model's one-off events (the insurance picker, the compare flow, messages) go
        // to handleEvent, each once.
        ObserverUtil.observe(this, kotlinx.coroutines.flow.FlowKt.receiveAsFlow(viewModel.getEffects()), (event, callback) ->
                dispatchEvent(this, (DetailEvent) event, (TaskCallback) callback));
    }

    /**
     * Opens the factory-built eSIM dialog for the current carrier, tagged with the
     * EsimDialogHelper class name.
     */
    private void openEsimDialog(View view) {
        EsimDialogHelper.FACTORY
                .create("eSIM", carrier)
                .show(getSupportFragmentManager(), EsimDialogHelper.class.getName());
    }

    /**
     * Stores the new amount and text on the plan item at index. With refresh false it only redraws
     * the detail view. With refresh true it redraws everything, then checks the presenter's item
     * with the same code to decide whether to open a selection dialog, zero the item, ask to
     * remove it, or warn that the promotion discount will not apply.
     */
    private void applyOptionChange(PhonePlan plan, int index, boolean refresh, int amount, String text) {
        plan.getPlanItems().get(index).setAmount(amount);
        plan.getPlanItems().get(index).setText(text);

        if (refresh) {
            refreshAll();

            // Skipped entirely when plan data is missing or the presenter has no item list, so no
            // dialog or toast appears in that case.
            if (!isPlanDataMissing() && getSubPlan().getPlanItems() != null) {
                boolean matched = false;

                // The loop never breaks, so every presenter item with a matching code is handled
                // in turn.
                for (int j = 0; j < getSubPlan().getPlanItems().size(); j++) {
                    OptionItem currentItem = getSubPlan().getPlanItems().get(j);

                    // Matching uses the item at index in detailModel, not the plan argument, and
                    // compares codes with equals.
                    if (detailModel.getPlanItems().get(index).getCode().equals(currentItem.getCode())) {
                        // An item that is not applicable to the current discount mode still counts
                        // as matched below, so the trailing toast is not shown for it.
                        if (currentItem.isApplicable(detailModel.getDiscountMode().toString())) {
                            switch (currentItem.getApplyType()) {
                                // For example, amount 3000 opens the selection dialog for item j,
                                // while amount 0 sets the presenter item's amount to 0 and
                                // redraws.
                                case CONDITIONAL:
                                    if (amount > 0) {
                                        showSelectDialog(j, currentItem, false);
                                    } else {
                                        currentItem.setAmount(0);
                                        refreshDetailView(getDefaultInfo());
                                    }
                                    break;

                                // With amount 0, the removal confirmation appears only when the
                                // item still carries a discount amount above 0; otherwise nothing
                                // happens.
                                case ALWAYS:
                                    if (amount > 0) {
                                        showSelectDialog(j, currentItem, false);
                                    } else if (currentItem.getDiscountAmount() > 0) {
                                        MessageDialog dialog = new MessageDialog(context);
                                        // Pick the object particle by whether the last Hangul syllable has a final consonant
                                        String particle = (currentItem.getName().charAt(currentItem.getName().length() - 1) - 44032) % 28 > 0
                                                ? "\uc744" : "\ub97c";
                                        dialog.setMessage(
                                                "변경시 요금제에도 " + "\"" + currentItem.getName() + "\"" + particle + " 해제하시겠습니까?"
                                        );

                                        dialog.setPositiveButton("예", view -> removeItem(currentItem, view));
                                        dialog.setNegativeButton("아니요", view -> ignoreClick(view));
                                        // Touching outside cannot dismiss the dialog, so the user
                                        // must answer with one of the two buttons.
                                        dialog.setCanceledOnTouchOutside(false);
                                        dialog.show();
                                    }
                                    break;

                                // Any other apply type only warns when a positive amount is set.
                                default:
                                    if (amount > 0) {
                                        ToastUtil.showMessage(context, "변경 시 요금제에는 프로모션 할인이 적용되지 않습니다.");
                                    }
                                    break;
                            }
                        }
                        matched = true;
                    }
                }

                // Covers an option whose code the presenter does not list at all: a positive
                // amount still produces the warning.
                if (!matched && amount > 0) {
                    ToastUtil.showMessage(context, "변경 시 요금제에는 프로모션 할인이 적용되지 않습니다.");
                }
            }
        } else {
            refreshDetailView(getDefaultInfo());
        }
    }

    /**
     * Positions the main scroll view below a header of height topOffset. For example, topOffset
     * 120 gives a top margin of 120 plus the dimen_15 pixel size.
     */
    private void scrollTo(int topOffset) {
        View view = findViewById(R.id.scroll_detail_main);
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) view.getLayoutParams();

        // When the view has no layout params yet, they are built from scratch: wrap content by
        // match parent, a dimen_7 right margin, and the i, l and v constraints set to the parent.
        if (lp == null) {
            lp = new ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    ConstraintLayout.LayoutParams.MATCH_PARENT
            );
            lp.rightMargin = getResources().getDimensionPixelSize(R.dimen.dimen_7);
            lp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            lp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            lp.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        }

        lp.topMargin = topOffset + getResources().getDimensionPixelSize(R.dimen.dimen_15);
        view.setLayoutParams(lp);
    }

    /**
     * Handler for the loading stream; it returns whatever onSubDataLoaded returns for the item and
     * callback.
     */
    public static Object onResourceItem(MobileDetailActivity activity, ResourceItem item, ResultCallback callback) {
        return activity.onSubDataLoaded(item, callback);
    }

    /**
     * Static wrapper that passes all four arguments unchanged to doPersistDetail.
     */
    static void persistDetail(MobileDetailActivity mobileDetailActivity, String str, boolean flag, boolean flag1, ClickAction clickaction) {
        mobileDetailActivity.doPersistDetail(str, flag, flag1, clickaction);
    }

    /**
     * Builds the spec view from the model's spec title and text, sizes its container from the fold
     * callback, inserts it into the spec title container and starts it folded. detailModel must
     * already be set.
     */
    private void setupFoldView() {
        specView = new SpecController(context,
                detailModel.getContractModel(),
                detailModel.getContractTitle(),
                false, false);

        specView.setOnFoldBtnClickListener(new SelectionListener() {
            @Override
            public void onSelectionChanged(int expandedHeight, boolean expanded) {
                // When folded, the container takes the fixed spec_folded_height; when expanded, it
                // takes the height the callback reports. It keeps full width and side margins of
                // dimen_5 with a dimen_10 top margin.
                View contentView = findViewById(R.id.constraint_detail_spec_title);
                int height = !expanded
                        ? getResources().getDimensionPixelSize(R.dimen.spec_folded_height)
                        : expandedHeight;

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, height);
                params.setMargins(
                        getResources().getDimensionPixelSize(R.dimen.dimen_5),
                        getResources().getDimensionPixelSize(R.dimen.dimen_10),
                        getResources().getDimensionPixelSize(R.dimen.dimen_5),
                        0
                );
                contentView.setLayoutParams(params);
            }
        });

        // Zero width and height inside a ConstraintLayout mean the size comes from the
        // constraints, and i, l, t and v are all set to 0, the parent id.
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(0, 0);
        layoutParams.topToTop = 0;
        layoutParams.bottomToBottom = 0;
        layoutParams.startToStart = 0;
        layoutParams.endToEnd = 0;
        specView.setLayoutParams(layoutParams);

        ((ConstraintLayout) findViewById(R.id.constraint_detail_spec_title))
                .addView(specView, 0);

        specView.setActionButton(
                R.drawable.sjw_24checkbox,
                false,
                new ClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The action button always opens the compare flow with TRUE.
                        openCompareFlow(Boolean.TRUE);
                    }
                });

        // setPreviewVisible reads getIsFolded, so this starting state decides whether the memo
        // relocation there can run.
        specView.setFolded(true);
    }

    /**
     * Needs both a terminal and a non-empty device model name; when either is missing, a toast is
     * shown and the model is left unchanged. Otherwise it applies the option list at index, then
     * runs the card removal check, the discount notice and a full refresh, in that order.
     */
    private void applySelectedPlan(int index, ArrayList list) {
        if (isTerminalMissing()) {
            ToastUtil.showMessage(context, "단말기를 선택해주세요!");
        } else if (StringUtils.isEmpty(detailModel.getDeviceModelName())) {
            ToastUtil.showMessage(context, "요금제를 선택해주세요!");
        } else {
            detailModel.setOptionAmount(index, list);
            checkCardRemoved();
            showDiscountNotice();
            refreshAll();
        }
    }

    /**
     * Discount info is cleared before the action runs; a null action is allowed and then only the
     * clearing happens.
     */
    private void runAfterConfirm(Runnable action, View view) {
        detailModel.clearDiscountInfo();

        if (action != null) {
            action.run();
        }
    }

    /**
     * Shows the device, device discount, divider and price preview rows when the contract takes
     * the device care plan (the callers pass true for the maker or self-bought series markers).
     * Otherwise it clears the device on the model and hides those rows.
     */
    private void hidePromoRows(boolean carePlanShown) {
        if (!carePlanShown) detailModel.setDevice(null);
        int visibility = carePlanShown ? View.VISIBLE : View.GONE;
        binding.pricingLayout.deviceRow.setVisibility(visibility);
        binding.pricingLayout.deviceDiscountRow.setVisibility(visibility);
        binding.pricingLayout.pricingDivider.setVisibility(visibility);
        binding.pricingLayout.pricePreview.setVisibility(visibility);
    }

    @Override
    public void setPreviewVisible(boolean previewMode) {
        // Read first because the width cap and fitCableText below both work on this view.
        View previewView = getPreviewView();

        // Drops focus from the three input fields, so no field stays focused while the screen is
        // in preview.
        if (previewMode) {
            inputField.clearFocus();
            customerPhoneInput.clearFocus();
            searchInput.clearFocus();
        }

        // Hidden marker views hold each common row's intended state; 0 is View.VISIBLE, so a
        // visible marker yields 1 and that row is shown again when preview ends.
        int row1Visibility = findViewById(R.id.v_common_first_row_state)
                .getVisibility() == View.VISIBLE ? 1 : 0;
        int row2Visibility = findViewById(R.id.v_common_second_row_state)
                .getVisibility() == View.VISIBLE ? 1 : 0;
        int row3Visibility = findViewById(R.id.v_common_third_row_state)
                .getVisibility() == View.VISIBLE ? 1 : 0;

        // Preview hides all three rows. Leaving preview restores each row from its marker rather
        // than simply showing it.
        if (previewMode) {
            findViewById(R.id.constraint_detail_common_first_row).setVisibility(View.GONE);
            findViewById(R.id.constraint_detail_common_second_row).setVisibility(View.GONE);
            findViewById(R.id.constraint_detail_common_third_row).setVisibility(View.GONE);
        } else {
            findViewById(R.id.constraint_detail_common_second_row)
                    .setVisibility(row2Visibility != 0 ? View.VISIBLE : View.GONE);
            findViewById(R.id.constraint_detail_common_first_row)
                    .setVisibility(row1Visibility != 0 ? View.VISIBLE : View.GONE);
            findViewById(R.id.constraint_detail_common_third_row)
                    .setVisibility(row3Visibility != 0 ? View.VISIBLE : View.GONE);
        }

        if (sangdamMode) {
            findViewById(R.id.constraint_detail_spec_title)
                    .setVisibility(previewMode ? View.GONE : View.VISIBLE);

            leftColumn.setVisibility(previewMode ? View.GONE : View.VISIBLE);

            // The content panel spans the full width in preview and wraps its content otherwise.
            RelativeLayout.LayoutParams contentParams = (RelativeLayout.LayoutParams) contentPanel.getLayoutParams();
            contentParams.width = previewMode ? ConstraintLayout.LayoutParams.MATCH_PARENT
                    : ConstraintLayout.LayoutParams.WRAP_CONTENT;
            contentPanel.setLayoutParams(contentParams);

            TextView titleText = findViewById(R.id.tv_detail_pricing_memo_title);
            // The trailing drawable is removed in preview and restored otherwise, so the title
            // shows no arrow while previewing.
            titleText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0, 0, previewMode ? 0 : R.drawable.more_back_ic55, 0);

            findViewById(R.id.constraint_detail_discount_all_product_type)
                    .setVisibility(previewMode ? View.GONE : View.VISIBLE);
            findViewById(R.id.constraint_detail_discount_product_type)
                    .setVisibility(previewMode ? View.GONE : View.VISIBLE);
            findViewById(R.id.constraint_detail_discount_free_product)
                    .setVisibility(previewMode ? View.GONE : View.VISIBLE);

            TextView discountTitle = findViewById(R.id.tv_detail_discount_title);
            discountTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0, 0, previewMode ? 0 : R.drawable.ic_25, 0);

            findViewById(R.id.tv_detail_discount_desc)
                    .setVisibility(previewMode ? View.VISIBLE : View.GONE);

            RelativeLayout.LayoutParams sheetParams = (RelativeLayout.LayoutParams) bottomSheet.getLayoutParams();
            // In preview the bottom sheet is fixed at 900 dp, converted to pixels with the display
            // metrics; otherwise it wraps its content.
            sheetParams.height = previewMode
                    ? (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 900.0F, getResources().getDisplayMetrics())
                    : ConstraintLayout.LayoutParams.WRAP_CONTENT;
            bottomSheet.setLayoutParams(sheetParams);

            TextView tvDefer1 = findViewById(R.id.tv_detail_defer_state_memo);
            TextView tvDefer2 = findViewById(R.id.tv_detail_defer_state_memo2);
            TextView tvDefer3 = findViewById(R.id.tv_detail_switching_period);
            TextView tvDefer4 = findViewById(R.id.tv_detail_check_deferred_phone);
            TextView tvDefer8 = findViewById(R.id.tv_detail_check_issue_memo);
            // The defer section is toggled only when all five of its fields are empty or at their
            // default hint or value; if any field has content, its visibility is left as it is.
            if (tvDefer1.getText().equals("")
                    && tvDefer2.getText().equals("")
                    && tvDefer3.getHint().equals("미적용")
                    && (tvDefer4.getText().equals("") || tvDefer4.getText().equals("면제"))
                    && tvDefer8.getText().equals("")) {
                findViewById(R.id.constraint_defer_state_section)
                        .setVisibility(previewMode ? View.GONE : View.VISIBLE);
            }
        }

        headerIcon.setVisibility(previewMode ? View.GONE : View.VISIBLE);
        findViewById(R.id.guide_bottom_layer).setVisibility(previewMode ? View.GONE : View.VISIBLE);
        arrowImage1.setVisibility(previewMode ? View.GONE : View.VISIBLE);
        iconImage.setVisibility(previewMode ? View.GONE : View.VISIBLE);

        applyHighlightStyle(previewMode);

        // The card logo and thumbnail appear only outside preview and only when the carrier is
        // SKT.
        cardLogoLeft.setVisibility(!previewMode && carrier == Carrier.SKT ? View.VISIBLE : View.GONE);
        thumbnailView.setVisibility(!previewMode && carrier == Carrier.SKT ? View.VISIBLE : View.GONE);

        LinearLayout carriersLayout = findViewById(R.id.linear_supported_carriers);

        // Each supported carrier row has its own arrow, and each one is hidden or shown in turn.
        for (int i = 0; i < carriersLayout.getChildCount(); i++) {
            View carrier = carriersLayout.getChildAt(i);
            carrier.findViewById(R.id.iv_supported_carrier_arrow).setVisibility(previewMode ? View.GONE : View.VISIBLE);
        }

        if (carriersLayout.getChildCount() > 0) {
            arrowImage2.setVisibility(previewMode ? View.GONE : View.VISIBLE);
        }

        arrowIcon3.setVisibility(previewMode ? View.GONE : View.VISIBLE);
        findViewById(R.id.iv_detail_top_right_button).setVisibility(previewMode ? View.GONE : View.VISIBLE);
        findViewById(R.id.tv_detail_plan_product_count).setVisibility(previewMode ? View.INVISIBLE : View.VISIBLE);
        bottomDivider.setVisibility(previewMode ? View.GONE : View.VISIBLE);
        closeIcon.setVisibility(previewMode ? View.GONE : View.VISIBLE);

        // The action panel's tag holds the Integer visibility to restore after preview; with no
        // tag it stays GONE.
        actionPanel.setVisibility(previewMode ? View.GONE : actionPanel.getTag() != null
                ? ((Integer) actionPanel.getTag()).intValue() : View.GONE);

        // noContent is true only in preview with no plan data, and then the category strip and the
        // bottom layout are hidden.
        boolean noContent = previewMode && isPlanDataMissing();
        contactView.setVisibility(!previewMode && !StringUtils.isEmpty(detailModel.getDeviceModelName())
                ? View.VISIBLE : View.GONE);

        firstDivider.setVisibility(!previewMode && !isPlanDataMissing() ? View.VISIBLE : View.GONE);
        divider.setVisibility(previewMode ? View.GONE : View.VISIBLE);
        findViewById(R.id.tv_detail_plan_product_count).setVisibility(previewMode ? View.GONE : View.VISIBLE);

        // The line and character counts below are read only after updateLayouts has run.
        updateLayouts();

        int memoLines = getLineCount(callText2);
        int memoChars = getTextLength(callText2);
        int panelLines = getLineCount(installmentContent);
        int panelChars = getTextLength(installmentContent);

        contentLayout.findViewById(R.id.ln_detail_mobile_category)
                .setVisibility(noContent ? View.GONE : View.VISIBLE);

        if (noContent) {
            bottomLayout.setVisibility(View.GONE);
        } else {
            bottomLayout.setVisibility(View.VISIBLE);

            // The memo relocation runs only outside compare and summary mode and with the spec
            // view unfolded.
            if (!viewModel.isCompareMode() && !viewModel.isSummaryMode() && !specView.getIsFolded()) {
                int totalLines = memoLines + panelLines;
                int totalChars = memoChars + panelChars;

                // Long memo content: move the memo panel into the left column
                if ((totalLines > 35 && totalChars > 1400) || totalLines > 40) {
                    ((ViewGroup) memoLayout.getParent()).removeView(memoLayout);

                    leftColumn.setLayoutParams(new LinearLayout.LayoutParams(0, -1, 0.5F));
                    firstRow.setLayoutParams(new RelativeLayout.LayoutParams(-1, -2));
                    memoLayout.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));

                    int topMargin = getResources().getDimensionPixelSize(R.dimen.dimen_11);

                    RelativeLayout.LayoutParams rowParams = new RelativeLayout.LayoutParams(-2, -2);
                    rowParams.topMargin = topMargin;
                    rowParams.addRule(RelativeLayout.BELOW, R.id.ll_detail_bottom_section_right);
                    firstRowContainer.setLayoutParams(rowParams);

                    RelativeLayout.LayoutParams contentParams2 = new RelativeLayout.LayoutParams(-2, -2);
                    contentParams2.topMargin = topMargin;
                    contentParams2.addRule(RelativeLayout.BELOW, R.id.relative_detail_bottom_sheet_main);

                    contentPanel.setLayoutParams(contentParams2);

                    findViewById(R.id.linear_memo_header).setVisibility(View.VISIBLE);
                    findViewById(R.id.linear_supported_carrier_header).setVisibility(View.GONE);

                    // In preview the memo goes into the left column; otherwise it is inserted at
                    // index 2 of the memo section, the left column takes full weight and the
                    // headers swap back.
                    if (previewMode) {
                        leftColumn.addView(memoLayout);
                    } else {
                        LinearLayout.LayoutParams memoParams = new LinearLayout.LayoutParams(0, -1, 1.0F);
                        memoLayout.setLayoutParams(memoParams);

                        leftColumn.setLayoutParams(new LinearLayout.LayoutParams(0, -1, 1.0F));
                        ((ViewGroup) findViewById(R.id.linear_memo_section)).addView(memoLayout, 2);

                        RelativeLayout.LayoutParams rowParams2 = new RelativeLayout.LayoutParams(-2, -2);
                        rowParams.addRule(RelativeLayout.BELOW, R.id.ll_detail_bottom_section_right);
                        firstRowContainer.setLayoutParams(rowParams2);

                        findViewById(R.id.linear_memo_header).setVisibility(View.GONE);
                        findViewById(R.id.linear_supported_carrier_header).setVisibility(View.VISIBLE);

                        // After the memo is moved back outside preview, a refresh is scheduled.
                        scheduleRefresh();
                    }
                }
            }
        }

        // divider2 is hidden in preview or when there is no presenter. Otherwise it shows when the
        // contract carries a positive extra fee or the surcharge text is neither empty nor "0원".
        if (previewMode || getSubPlan() == null) {
            divider2.setVisibility(View.GONE);
        } else {
            boolean hasExtraFee = getSubPlan().hasContract()
                    && getSubPlan().getAdditionalDiscount() > 0;

            String surchargeValue = surchargeText.getText().toString();
            boolean hasSurcharge = !StringUtils.isEmpty(surchargeValue)
                    && !surchargeValue.equals("0원");

            divider2.setVisibility(hasExtraFee || hasSurcharge ? View.VISIBLE : View.GONE);
        }

        fitCableText(previewMode, previewView);

        // The spec view's action, detail and fold buttons are updated only when the model has spec
        // text; each receives previewMode.
        if (!StringUtils.isEmpty(detailModel.getContractTitle())) {
            specView.setActionButtonVisibility(previewMode);
            specView.setDetailSpecVisibility(previewMode);
            specView.setFoldActionButtonVisibility(previewMode);
        }

        // The button holder is re-anchored below the spec title and to the parent bottom on every
        // call, in both modes.
        RelativeLayout.LayoutParams btnLayoutParams = new RelativeLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT);
        btnLayoutParams.addRule(RelativeLayout.BELOW, R.id.relative_detail_spec_title);
        btnLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        findViewById(R.id.linear_btn_holder).setLayoutParams(btnLayoutParams);

        if (previewMode) {
            // Cap the preview width to a fixed page aspect ratio
            double aspectRatio = (double) previewView.getWidth() / previewView.getHeight();

            // For example, a 900 by 1000 preview has ratio 0.9, so its width becomes (int)(1000 ×
            // 0.7070707 × 0.98) = 692; a view already at or below the ratio keeps its params.
            if (aspectRatio > 0.7070707070707071) {
                previewView.setLayoutParams(new FrameLayout.LayoutParams(
                        (int) (previewView.getHeight() * 0.7070707070707071 * 0.98),
                        ConstraintLayout.LayoutParams.WRAP_CONTENT));
            }

            noticeLabel.setVisibility(View.GONE);
        } else {
            // Leaving preview restores full width; the notice label is shown again only when it
            // has text, and otherwise its visibility is left as it is.
            previewView.setLayoutParams(new FrameLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT));

            if (!StringUtils.isEmpty(noticeLabel.getText().toString())) {
                noticeLabel.setVisibility(View.VISIBLE);
            }
        }
    }

    /*
     * Drives a device detail screen: it loads comparison model names, shows a plan list, applies the
     * chosen contract to detailModel, and checks a picked plan against the model's benefit label
     * before running the caller's action. openCompareFlow sends a PlanListResponse request; its
     * callback may first apply a remembered Skylife item, then opens ValvoriaFragment, whose list
     * selection also ends in applyDetailResult. applyDetailResult copies values out of detailModel,
     * compares the old and new device types, swaps the contract, refreshes views and ends in
     * openDalmelinSelector, either at once or after a second model-name request. checkPlanAndProceed and
     * showPlanNotice share one lazily built dialog, and back presses and touches are handled
     * separately.
     */

    /**
     * The varargs parameter lets callers leave out the item; only the first element is read, and
     * an empty array gives null.
     */
    void openCompareFlow(Boolean showCompare, ValvoriaDetailItem... view) {
        ValvoriaDetailItem item;
        if (view.length > 0) {
            item = view[0];
        } else {
            item = null;
        }
        if (carrier == Carrier.Skylife && item != null) {
            pendingDialog = item;
        }
        if (sangdamMode) {
            ToastUtil.show(context, getString(R.string.msg_sangdam_not_mvno));
        } else {
            // onResult runs after the request's execute call; everything after the response,
            // including showing the list, happens inside it.
            ApiRequest request = new PlanListResponse(getContext(), PlanListResponse.PlanOperation.LOAD) {

                @Override
                public void onResult(int resultCode, ApiResponse2 response) {
                    // The stored sort order and subsidy filter fall back to these literals when no
                    // preference has been saved.
                    String sorted = PrefUtil.getString(MobileDetailActivity.this.getContext(), "_RENEWAL_VALVORIA_COMPARE", "기본정렬순");
                    String modelName = PrefUtil.getString(MobileDetailActivity.this.getContext(), "_RENEWAL_VALVORIA_SUBSIDY", "전체");
                    String compareModel = "";
                    String compareModelId = "";
                    // On failure both compare names stay empty strings and are still passed to the
                    // fragment.
                    if (response.isSuccess()) {
                        compareModelId = ((CompareModel) response.getList().get(0)).get5gModel();
                        compareModel = ((CompareModel) response.getList().get(0)).getLteModel();
                    }

                    // carrier is read again at response time, so a remembered item is applied only
                    // if the carrier is still Skylife.
                    if (pendingDialog != null && carrier == Carrier.Skylife && pendingDialog.getSkylifePlan() != null) {
                        final SkylifePlan loadOptions = pendingDialog.getSkylifePlan();
                        // Copies the SkylifePlan fields into the ProductDetail constructor in its
                        // parameter order; the network level is converted to int and the unlimited
                        // flag is boxed.
                        ProductDetail detail = new ProductDetail(loadOptions.getPlanIdx(), loadOptions.getPlanCode(), loadOptions.getPlanName(), loadOptions.getPlanSummary(), loadOptions.getCategory(), loadOptions.getMonthlyFee(), loadOptions.getDataInfo(), loadOptions.getCallInfo(), Integer.valueOf(loadOptions.getNetworkLevel()).intValue(), Boolean.valueOf(loadOptions.isUnlimited()), loadOptions.getBenefitText(), loadOptions.getPlanGroup(), loadOptions.getTelecomCode(), loadOptions.getDiscountInfo(), loadOptions.getDescription(), loadOptions.getExtraInfo());
                        // upgrade is false here, so the transfer type is left as it is.
                        applyDetailResult(detail, loadOptions.getPlanItems(), false, pendingDialog.getDiscountType());
                    }

                    // showCompare is a Boolean and is unboxed here, so callers must pass a
                    // non-null value.
                    if (showCompare) {
                        String modelPrice = PriceFormatter.format(modelName, carrier, subTelecom);
                        final ValvoriaFragment valvoriaFragment = ValvoriaFragment.Companion.newInstance(true, carrier, subTelecom, false, compareModelId, compareModel, sorted, "", modelPrice, false, detailModel.getPlanType().getCode(), detailModel.getContractCode());
                        // Finishes any open ActCompareSpec before starting a new one, so at most
                        // one comparison screen is kept; spec arguments are added only when
                        // specView exists.
                        valvoriaFragment.setOnCompareClickListener(intent -> {
                            if (ActCompareSpec.getActivityInstance() != null) {
                                ActCompareSpec.getActivityInstance().finish();
                            }

                            if (specView != null) {
                                intent.putExtras(ActCompareSpec.buildSpecArguments(specView.getSpecDataOrNull(), specView.getSelectedColorIndex(), 0));
                            }
                            valvoriaFragment.dismiss();
                            MobileDetailActivity.this.startActivity(intent);
                        });
                        // A list pick goes through the same applyDetailResult path as the
                        // remembered Skylife item.
                        valvoriaFragment.setOnSelectListItemListener(new OnSelectListItemListener() {

                            @Override
                            public void onItemSelected(ProductDetail productDetail, List items, boolean b, AgreementType discountType) {
                                applyDetailResult(productDetail, items, b, discountType);
                            }
                        });
                        valvoriaFragment.show(MobileDetailActivity.this.getSupportFragmentManager(), ValvoriaFragment.class.getSimpleName());
                    }
                }
            };
            // Both request parameters identify the carrier pair and the member; the same pair is
            // sent by the second request in applyDetailResult.
            request.addParam("MCDP_tk_idx", Carrier.getTelecomIdx(carrier, subTelecom));
            request.addParam("MCDP_m_idx", PrefUtil.getMemberIdx(getContext()));
            request.execute(true, false);
        }
    }

    /**
     * Applies a newly chosen contract: replaces extras, sets the transfer and discount modes,
     * saves the current values, decides isCustomized, swaps the contract, refreshes, then opens
     * the plan selector by one of several routes.
     */
    void applyDetailResult(ProductDetail contract, List extras, boolean upgrade, AgreementType discountType) {
        // A null list keeps the current entries; a non-null one replaces the contents of the
        // existing list object instead of swapping the reference.
        if (extras != null) {
            if (detailModel.getExtraEntries() == null) {
                detailModel.setExtraEntries(new ArrayList<>());
            }
            detailModel.getExtraEntries().clear();
            detailModel.getExtraEntries().addAll(extras);
        }
        // An upgrade always forces MNP as the transfer type.
        if (upgrade) {
            detailModel.setTransferType(SubscriptionType.MNP);
        }
        // Read as (code non-empty and has the marker) or (new type name lacks the marker). If the
        // new name lacks it, discountType is applied; if both the new name and the current code
        // have it, nothing changes; if only the new name has it, GONGSI is forced.
        if (!StringUtils.isNullOrEmpty(detailModel.getContractCode()) && detailModel.getContractCode().contains("미구매") || !contract.getTypeName().contains("미구매")) {
            if (!contract.getTypeName().contains("미구매")) {
                detailModel.setDiscountMode(discountType);
            }
        } else {
            detailModel.setDiscountMode(AgreementType.GONGSI);
        }

        // Read before setContract so the later SD-B190 test can compare the old series with the
        // new one from getContractSeries.
        String compareModelName = detailModel.getContractSeries();
        String compareModelTypeName = detailModel.getDeviceModelName();
        planSelection = null;
        // keep the values of the current plan before the new contract is applied
        contractLabel = detailModel.getContractLabel();
        pointDiscount = detailModel.getPointDiscount();
        otherDiscount = detailModel.getOtherDiscount();
        sharedDiscount = detailModel.getSharedDiscount();
        optionAmount = detailModel.getOptionAmount();
        addonAmount = detailModel.getAddonAmount();
        mainFeeCapped = detailModel.getMainFeeCapped();
        cashDiscount = detailModel.getCashDiscount();
        periodValue = detailModel.getPeriodValue();
        hasChargeableItem = detailModel.hasCommonOption();

        // Falls back to the plan's own device type when the model has none or holds
        // DeviceType.NULL.
        DeviceType planDeviceType = detailModel.getDeviceType();
        if (planDeviceType == null || planDeviceType == DeviceType.NULL) {
            planDeviceType = detailModel.getPlanDeviceType();
        }
        DeviceType contractDeviceType = contract.getKind();

        // Example: an old PHONE4G plan with a new PHONE5G contract gives true, while UNKNOWN_4G
        // against PHONE4G is reset to false by the next check.
        isCustomized = planDeviceType != null && !planDeviceType.equals(contractDeviceType);
        if (planDeviceType == DeviceType.UNKNOWN_4G && contractDeviceType == DeviceType.PHONE4G || planDeviceType == DeviceType.PHONE4G && contractDeviceType == DeviceType.UNKNOWN_4G) {
            isCustomized = false;
        }
        if (planDeviceType == DeviceType.UNKNOWN_5G && contractDeviceType == DeviceType.PHONE5G || planDeviceType == DeviceType.PHONE5G && contractDeviceType == DeviceType.UNKNOWN_5G) {
            isCustomized = false;
        }

        // refreshSpec and refreshDetailViews run after setContract, so they see the new contract.
        detailModel.setContract(contract);
        refreshSpec(0);
        refreshDetailViews();
        // Promo rows are shown when the new contract code or series contains either marker
        // substring.
        hidePromoRows(detailModel.getContractCode().contains("삼성") || detailModel.getContractSeries().contains("자급제"));

        // Reset before the branches, so a stale name from an earlier pick never survives.
        pendingPlanName = null;
        flagged = false;
        // A NullPointerException anywhere below abandons the remaining steps, but the contract and
        // fields already changed stay changed.
        try {
            // Direct path: a device name exists, the move is not a 4G plan to a 5G contract, the
            // types match, and a phone on either side is paired with a phone or a tablet on the
            // other.
            if (!StringUtils.isNullOrEmpty(detailModel.getDeviceModelName())
                    && (detailModel.getPlanDeviceType() != DeviceType.PHONE4G || contractDeviceType != DeviceType.PHONE5G)
                    && !isCustomized
                    && (DeviceType.isPhone(planDeviceType) || DeviceType.isTablet(planDeviceType) || !DeviceType.isPhone(contractDeviceType))
                    && (DeviceType.isPhone(contractDeviceType) || DeviceType.isTablet(contractDeviceType) || !DeviceType.isPhone(planDeviceType))) {
                // Both branches open the selector with the summary; the else branch also keeps the
                // summary as pendingPlanName. It is taken when the old series has SD-B190 and the
                // old model name has both ZEM and the marker, or when only the new series has
                // SD-B190.
                if (!StringUtils.isNullOrEmpty(detailModel.getDeviceModelName())
                        && (StringUtils.isNullOrEmpty(compareModelName) || StringUtils.isNullOrEmpty(compareModelTypeName) || !compareModelName.contains("SD-B190") || !compareModelTypeName.contains("ZEM") || !compareModelTypeName.contains("라이트"))
                        && (StringUtils.isNullOrEmpty(compareModelName) || StringUtils.isNullOrEmpty(detailModel.getContractSeries()) || compareModelName.contains("SD-B190") || !detailModel.getContractSeries().contains("SD-B190"))) {
                    openDalmelinSelector(contract.getSummary());
                } else {
                    pendingPlanName = contract.getSummary();
                    flagged = false;
                    openDalmelinSelector(contract.getSummary());
                }
            } else {
                // A non-phone contract needs no model-name lookup, so the selector opens at once
                // with the summary kept as pending.
                if (contract.getKind() != DeviceType.PHONE4G && contract.getKind() != DeviceType.PHONE5G) {
                    pendingPlanName = contract.getSummary();
                    flagged = false;
                    openDalmelinSelector(contract.getSummary());
                } else {
                    // For a 4G or 5G phone contract, the stored LTE or 5G standard plan's index
                    // becomes the plan's index before the selector opens.
                    ApiRequest request = new PlanListResponse(getContext(), PlanListResponse.PlanOperation.LOAD) {

                        @Override
                        public void onResult(int resultCode, ApiResponse2 response) {
                            if (response.isSuccess()) {
                                pendingPlanName = null;
                                flagged = false;
                                String str;
                                if (contract.getKind() == DeviceType.PHONE4G) {
                                    str = ((CompareModel) response.getList().get(0)).getLteModel();
                                } else {
                                    str = ((CompareModel) response.getList().get(0)).get5gModel();
                                }
                                // An empty stored name falls back to the contract summary.
                                if (str.equals("")) {
                                    str = contract.getSummary();
                                }
                                // The plan items are saved first and put back, so replacing the
                                // plan with a fresh PlanDetail keeps them.
                                ArrayList ext = detailModel.getPlanItems();
                                detailModel.setPlan(new PlanDetail());
                                detailModel.getPlan().setPlanIdx(str);
                                detailModel.setPlanItems(ext);
                                openDalmelinSelector(contract.getSummary());
                            } else {
                                pendingPlanName = contract.getSummary();
                                flagged = false;
                                openDalmelinSelector(contract.getSummary());
                            }
                        }
                    };
                    request.addParam("MCDP_tk_idx", Carrier.getTelecomIdx(carrier, subTelecom));
                    request.addParam("MCDP_m_idx", PrefUtil.getMemberIdx(getContext()));
                    request.execute(true, false);
                }

                // Evaluated in the same call, whatever the request later returns: a type mismatch,
                // or a phone on one side paired with a non-phone, non-tablet on the other, clears
                // the selected plan.
                if (isCustomized
                        || !DeviceType.isPhone(planDeviceType) && !DeviceType.isTablet(planDeviceType) && DeviceType.isPhone(contractDeviceType)
                        || !DeviceType.isPhone(contractDeviceType) && !DeviceType.isTablet(contractDeviceType) && DeviceType.isPhone(planDeviceType)) {
                    setSelectedPlan(null);
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Decides whether and when act runs for the picked plan: a null act does nothing, a null item
     * runs act(null), and a model with no benefit label runs act(item). Otherwise the label's
     * combination rules add notices, dialogs or plan resets around the call.
     */
    protected void checkPlanAndProceed(final PlanDetail item, final ClickAction act, final boolean show) {
        if (act != null) {
            try {
                if (item == null) {
                    act.onResult(null);
                } else if (StringUtils.isNullOrEmpty(detailModel.getBenefitLabel())) {
                    act.onResult(item);
                } else if (PlanType.TYPE_PRICESUM != PlanType.fromName(detailModel.getBenefitLabel()) && PlanType.TYPE_GAMUSA_MOBILE != PlanType.fromName(detailModel.getBenefitLabel())) {
                    boolean isAvailable = item.isCombinable(carrier, detailModel.getBenefitLabel());
                    // Example: monthly price 69000 and discount 5000 give 64000, which falls in
                    // [59900, 70000), so a PHONE4G item is restricted.
                    int userAmount = item.getMonthlyPrice(false) - item.getDiscountAmount(false, detailModel.getDisplayLimit());
                    boolean isRestricted = item.getDeviceType() == DeviceType.PHONE4G && userAmount >= 59900 && userAmount < 70000;
                    boolean isPrime = detailModel.getBenefitLabel().contains("프리미엄") && detailModel.getBenefitLabel().contains("싱글결합");
                    // With show set, the prime check runs on the default plan info, otherwise on
                    // the item itself.
                    PlanDetail defaultOption = show ? getDefaultInfo() : item;
                    // The lower bound subtracts the base discount, but the upper bound subtracts
                    // the display-limited discount amount.
                    boolean isPrimeStandard = isPrime && !isPlanDataMissing() && defaultOption.getDeviceType() == DeviceType.PHONE4G && defaultOption.getBasePrice() - defaultOption.getBaseDiscount() >= 59900 && defaultOption.getBasePrice() - defaultOption.getDiscountAmount(false, detailModel.getDisplayLimit()) < 70000;
                    if (isPrime && !isAvailable && (!StringUtils.isEmpty(detailModel.getPlanId()) || isRestricted && show)) {
                        if (show) {
                            if (isRestricted) {
                                act.onResult(item);
                                // In the restricted case act has already run before the dialog
                                // appears; the negative button only calls resetOptions.
                                showConditionDialog(true, false, true, "적용", null, "미적용", this::resetOptions);
                            } else {
                                // Here act is deferred to applyAndRefresh on the positive button;
                                // the negative button has no handler, so act never runs.
                                showConditionDialog(true, true, false, "변경", (view) -> applyAndRefresh(act, item, view), "변경하지 않음", null);
                            }
                        } else {
                            showPlanNotice(false, detailModel.getBenefitLabel());
                            act.onResult(item);
                        }
                    } else {
                        if (show) {
                            // With show set, the notice depends on the default plan info rather
                            // than the picked item.
                            if (!isPlanDataMissing() && (!getDefaultInfo().isCombinable(carrier, detailModel.getBenefitLabel()) || isPrimeStandard)) {
                                showPlanNotice(false, detailModel.getBenefitLabel());
                            }
                        } else if (!isAvailable || isPrimeStandard) {
                            showPlanNotice(false, detailModel.getBenefitLabel());
                        }

                        // Both branches run act; an unavailable plan shown to the user also resets
                        // the model's plan state first.
                        if (!isAvailable) {
                            if (show) {
                                detailModel.resetPlanState();
                            }
                            act.onResult(item);
                        } else {
                            act.onResult(item);
                        }
                    }
                } else if (item.isCombinable(carrier, detailModel.getBenefitLabel())) {
                    act.onResult(item);
                    if (!isPlanDataMissing() && !getDefaultInfo().isCombinable(carrier, detailModel.getBenefitLabel())) {
                        showPlanNotice(false, detailModel.getBenefitLabel());
                    }
                } else {
                    // show is passed as the notice's desc flag; the plan state is reset on the
                    // model when shown, otherwise on the current presenter if one exists.
                    showPlanNotice(show, detailModel.getBenefitLabel());
                    if (show) {
                        detailModel.resetPlanState();
                    } else if (getSubPlan() != null) {
                        getSubPlan().resetPlanState();
                    }
                    act.onResult(item);
                }

            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.show(context, "해당 단말기에 적용할 수 없는 요금제입니다.");
            }
        }
    }

    @Override
    protected void handleBackPressed() {
        if (detailModel != null) {
            if (StringUtils.isEmpty(detailModel.getContractSeries()) && StringUtils.isEmpty(detailModel.getPlanId())) {
                finish();
            } else if (!context.isDestroyed()) {
                new MessageDialog(context).setMessage("이전 페이지로 돌아가시겠습니까?").setPositiveButton(this::onCloseClick).setNegativeButton(null).show();
            }
        } else {
            finish();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Rect dialogRect = new Rect();
        int[] location = new int[2];
        searchInput.getLocationInWindow(location);

        // The raw event coordinates are tested against each field's global visible rectangle.
        searchInput.getGlobalVisibleRect(dialogRect);

        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            if (dialogRect.contains((int) ev.getX(), (int) ev.getY())) {
                if (searchInput.hasFocus()) {
                    searchInput.clearFocus();
                    InputMethodManager imm1 = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm1.hideSoftInputFromWindow(inputField.getWindowToken(), 0);
                    imm1.hideSoftInputFromWindow(customerPhoneInput.getWindowToken(), 0);
                    imm1.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);

                    ((View) searchInput.getParent()).requestFocus();
                }
            }
        } else if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 현재 focus가 edittext 1,2 클릭 시 해당 edittext에 포커스 요청
            Rect r1 = new Rect(), r2 = new Rect();
            int[] location1 = new int[2];
            int[] location2 = new int[2];

            inputField.getLocationInWindow(location1);
            customerPhoneInput.getLocationInWindow(location2);

            inputField.getGlobalVisibleRect(r1);
            customerPhoneInput.getGlobalVisibleRect(r2);

            int x = (int) ev.getX();
            int y = (int) ev.getY();

            // Fields are checked in a fixed order, so where rectangles overlap, inputField wins
            // over customerPhoneInput, which wins over the search field.
            if (r1.contains(x, y)) {
                inputField.requestFocus();
            } else if (r2.contains(x, y)) {
                customerPhoneInput.requestFocus();
            } else if (dialogRect.contains(x, y)) {
                searchInput.requestFocus();
            } else if (inputField.hasFocus() || customerPhoneInput.hasFocus() || searchInput.hasFocus()) {
                inputField.clearFocus();
                customerPhoneInput.clearFocus();
                searchInput.clearFocus();
                // 포커스 제거
                InputMethodManager imm1 = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm1.hideSoftInputFromWindow(inputField.getWindowToken(), 0);
                imm1.hideSoftInputFromWindow(customerPhoneInput.getWindowToken(), 0);
                imm1.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);

                ((View) searchInput.getParent()).requestFocus();
            }
        }

        // The event is always passed on, so the focus handling never consumes a touch.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * The selective agreement (CHOICE) taken on, or dropped back to the public subsidy (GONGSI),
     * for the plan of this benefit label.
     */
    void updateSelectiveAgreement(boolean selective, String benefitLabel) {
        detailModel.setDiscountMode(selective ? AgreementType.CHOICE : AgreementType.GONGSI);
    }

    /**
     * An empty or null name shows nothing; the dialog is built once, its message is replaced on
     * every call, and it is shown only if not already visible.
     */
    protected void showPlanNotice(boolean desc, String name) {
        if (!StringUtils.isNullOrEmpty(name)) {
            if (alertDialog == null) {
                alertDialog = new MessageDialog(context);
                alertDialog.setPositiveButton(null);
            }
            // The prefix depends on desc; only the second one ends with a space before the
            // newline.
            String notice = desc ? "해당 요금제는" : "변경할 요금제는 ";
            // Cuts the name at the opening bracket before the benefit rule's name: with rule name
            // Rule, the name Plan A(Rule) becomes Plan A.
            if (detailModel.getBenefitRule() != null && name.contains("(" + detailModel.getBenefitRule().getName())) {
                name = name.substring(0, name.indexOf("(" + detailModel.getBenefitRule().getName()));
            }
            // Any part from the TV add-on marker onward is also cut off.
            if (name.contains("+TV플러스")) {
                name = name.substring(0, name.indexOf("+TV플러스"));
            }
            // The message is the prefix, a newline, the bracketed name, a newline, then the fixed
            // sentence.
            notice += ('\n');
            notice += '[' + name + "]";
            notice += '\n';
            notice += "결합 상품 가입이 불가능합니다.";
            alertDialog.setMessage(notice);

            if (!alertDialog.isShowing()) {
                alertDialog.show();
            }
        }
    }

    /*
     * Builds the mobile plan detail screen in one long onCreate pass: inflate the binding, look up
     * views into fields, set text auto-sizing, then wire the carrier picker, date form, section tabs
     * and compare button, and finally apply intent extras and stored preferences. Carrier choice is
     * the main data path: it arrives from intent extras at start-up, or later through the
     * CarrierInfoHolder result listener, and is pushed into the view model, the base-class state and
     * several price labels. Shared state lives in the view model, the inherited static helpers that
     * take this activity as argument, and the static activityContext. Order matters: views must be
     * found before listeners and helpers touch them, and calendarHelper is only assigned after the
     * carrier listener that resets it is registered.
     */
    /**
    * The inherited static helpers called below (getViewModel, setCarrier, setSubTelecom,
    * refreshContent and others) each take this activity as their first argument and act on its state.
    */

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The base activity must initialise before the content view is set or the view model is
		// requested.
		super.onCreate(savedInstanceState);

		// Every findViewById below searches the hierarchy installed here, so these two lines must
		// come before any lookup.
		binding = MobileDetailBinding.inflate(LayoutInflater.from(this));
		setContentView(binding.getRoot());
		// Assigned before the preference read just below, which uses it as the context.
		activityContext = MobileDetailActivity.this;

		// ViewModelProvider scoped to this activity returns the same DetailMobileViewModel
		// instance across configuration changes.
		viewModel = new ViewModelProvider(this).get(DetailMobileViewModel.class);
		// Only the exact value "Y" keeps the screen on; any other stored value leaves the window's
		// default timeout.
		String alwaysON = PrefUtil.getPref(activityContext, "mAlwaysOn");
		if (alwaysON.equals("Y"))
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// Image and text fields are resolved once here because the listeners registered later read
		// these fields rather than looking the views up again.
		dateIcon = findViewById(2131297462);
		iconImage = findViewById(2131297491);
		arrowImageView2 = findViewById(2131297449);
		arrowImageView3 = findViewById(2131297472);
		arrowIcon = findViewById(2131296557);
		addonToggleIcon = findViewById(2131296550);
		iconImage2 = findViewById(2131296560);
		backIcon = findViewById(2131296553);
		checkImage = findViewById(2131296555);
		arrowImageView = findViewById(2131296558);
		infoIcon = findViewById(2131296441);
		closeImageView = findViewById(2131296552);
		bottomDivider = findViewById(2131297753);
		subtitleText = findViewById(2131296556);
		couponText2 = findViewById(2131296549);
		brandText2 = findViewById(2131296559);
		couponText = findViewById(2131296551);
		subtitleText2 = findViewById(2131296554);
		closeButton = findViewById(2131296561);
		divider = findViewById(2131296571);

		defaultOptionLayout = findViewById(2131296566);
		contractLayout = findViewById(2131296565);
		deferLayout = findViewById(2131296575);
		// Scoped to defaultOptionLayout, so the id resolves inside that block rather than to the
		// first match in the window.
		monthText = defaultOptionLayout.findViewById(2131298352);
		installmentContent = findViewById(2131299174);
		titleText = findViewById(2131299173);
		benefitText = findViewById(2131299177);
		dataText = findViewById(2131299175);
		discountText = findViewById(2131299176);
		deliveryText = findViewById(2131298863);
		installmentText = findViewById(2131298862);
		callText = findViewById(2131299216);
		discountText2 = findViewById(2131299217);
		installmentText2 = findViewById(2131299196);
		amountText3 = findViewById(2131299195);
		dateView = findViewById(2131298351);
		benefitText3 = findViewById(2131298350);
		externalText = findViewById(2131299214);
		couponText3 = findViewById(2131299215);

		deviceNameText = findViewById(2131299198);
		discountDescText = findViewById(2131299197);
		countLabelText = findViewById(2131299167);
		bonusText = findViewById(2131299169);
		countText = findViewById(2131299168);
		amountText4 = findViewById(2131299208);
		cancelText = findViewById(2131299209);
		labelText = findViewById(2131299183);
		levelText = findViewById(2131299189);
		amountLabelText = findViewById(2131299190);

		// Both period blocks reuse the same child ids, which is why every lookup in them is scoped
		// to its own container.
		firstPeriodLayout = findViewById(2131298077);
		firstPeriodLayout.setOnClickListener(this::showRentalBreakdown);
		TextView period1Title = firstPeriodLayout.findViewById(2131299179);
		// The first block's title text is set but then hidden, together with two sibling views, so
		// only the second block shows its header row.
		period1Title.setText("1구간");
		firstPeriodLayout.findViewById(2131299179).setVisibility(View.GONE);
		firstPeriodLayout.findViewById(2131299180).setVisibility(View.GONE);
		firstPeriodLayout.findViewById(2131299181).setVisibility(View.GONE);

		secondPeriodLayout = findViewById(2131298076);
		TextView period2Title = secondPeriodLayout.findViewById(2131299179);
		// The second block's title stays visible, so it is the only period header shown.
		period2Title.setText("2구간");

		// The six lookups here and the six under secondPeriodLayout use identical ids, so each
		// pair of fields points at the matching slot in the two blocks.
		discountValueText = firstPeriodLayout.findViewById(2131299193);
		limitText2 = firstPeriodLayout.findViewById(2131299194);
		infoText = firstPeriodLayout.findViewById(2131299185);
		pointInfoText = firstPeriodLayout.findViewById(2131299211);
		deadlineText2 = firstPeriodLayout.findViewById(2131299186);
		bannerText = firstPeriodLayout.findViewById(2131299191);

		cardInfoText = secondPeriodLayout.findViewById(2131299193);
		limitText = secondPeriodLayout.findViewById(2131299194);
		rentalFeeText = secondPeriodLayout.findViewById(2131299185);
		subtitleText3 = secondPeriodLayout.findViewById(2131299211);
		totalFeeText = secondPeriodLayout.findViewById(2131299186);
		contractText = secondPeriodLayout.findViewById(2131299191);

		changeText = findViewById(2131299199);
		priceText = findViewById(2131299205);
		amountText2 = findViewById(2131299203);
		modelText = findViewById(2131299202);
		totalPriceText = findViewById(2131299200);
		limitText3 = findViewById(2131299212);
		descText = findViewById(2131299188);

		leftColumn = findViewById(2131297752);
		firstRow = findViewById(2131298073);
		memoLayout = findViewById(2131298084);
		bottomSheet = findViewById(2131298087);
		firstRowContainer = findViewById(2131298081);
		contentPanel = findViewById(2131298090);
		feeRow = findViewById(2131298072);
		monthlyPriceText = findViewById(2131299292);
		cardNameText = findViewById(2131299293);
		feeDetailText = findViewById(2131299294);
		addonLabel = findViewById(2131299166);
		feeLayout = findViewById(2131298091);
		discountView = findViewById(2131299299);
		addonTotalText = findViewById(2131299297);
		installmentDetailText = findViewById(2131299298);
		contractPeriodText = findViewById(2131299280);
		esimNoticeText = findViewById(2131299281);
		disabledOptionText = findViewById(2131299278);
		summaryText = findViewById(2131299279);
		((View) contractPeriodText.getParent()).setEnabled(false);
		((View) disabledOptionText.getParent()).setEnabled(false);
		contractPeriodText.setTextColor(0xffaaaaaa);
		disabledOptionText.setTextColor(0xffaaaaaa);

		summaryLabelText = findViewById(2131299284);
		discountText3 = findViewById(2131299283);
		benefitText2 = findViewById(2131299285);
		benefitDescText = findViewById(2131299286);
		externalText2 = findViewById(2131299275);
		deadlineText = findViewById(2131299276);
		installmentRateText = findViewById(2131299272);
		deadlineValueText = findViewById(2131299273);
		contractText2 = findViewById(2131299296);
		bottomLayout = findViewById(2131298088);
		discountAmountText = findViewById(2131299288);
		discountTitleText = findViewById(2131299290);
		optionContainer = findViewById(2131297762);
		buttonContainer = findViewById(2131297763);
		usimLayout = findViewById(2131297764);
		categoryText = findViewById(2131299289);

		// Local container used only to scope the lookups that follow, because the same ids also
		// exist elsewhere in the layout.
		RelativeLayout arrowTextArea = findViewById(2131298083);
		contentLayout = findViewById(2131297894);
		optionLayout = findViewById(2131296944);
		constraintRoot = findViewById(2131296873);
		bottomPanelLayout = findViewById(2131296943);

		labelText2 = arrowTextArea.findViewById(2131299262);
		levelText2 = arrowTextArea.findViewById(2131299247);
		actionText = arrowTextArea.findViewById(2131299240);
		dataUsageText = arrowTextArea.findViewById(2131299258);
		originText = contentLayout.findViewById(2131299260);
		brandText = contentLayout.findViewById(2131299245);
		modelText2 = contentLayout.findViewById(2131299238);
		callText2 = contentLayout.findViewById(2131299236);
		priceText2 = contentLayout.findViewById(2131299241);
		contractText3 = contentLayout.findViewById(2131299243);
		contactView = contentLayout.findViewById(2131296572);
		optionTitleText = optionLayout.findViewById(2131299263);
		bonusText2 = optionLayout.findViewById(2131299261);
		detailText = optionLayout.findViewById(2131299246);
		bottomText = optionLayout.findViewById(2131299239);
		optionNoteText = optionLayout.findViewById(2131299237);
		benefitText4 = optionLayout.findViewById(2131299241);
		optionActionText = optionLayout.findViewById(2131299243);
		changeStatusText = optionLayout.findViewById(2131299233);
		amountText = optionLayout.findViewById(2131299244);
		balanceText = optionLayout.findViewById(2131299253);
		penaltyText = optionLayout.findViewById(2131298348);
		contractText4 = optionLayout.findViewById(2131299248);
		contentText = optionLayout.findViewById(2131299268);
		contentText2 = optionLayout.findViewById(2131299269);
		extraText = optionLayout.findViewById(2131299251);
		surchargeText = optionLayout.findViewById(2131299249);
		firstDivider = optionLayout.findViewById(2131296573);
		secondDivider = optionLayout.findViewById(2131296574);

		statusText = findViewById(2131299219);
		summaryValueText = findViewById(2131299226);
		cashDiscountText = findViewById(2131299218);
		discountRateText = findViewById(2131299222);
		feeText = findViewById(2131299223);
		cardLogoLeft = findViewById(2131297528);
		cardLogoRight = findViewById(2131297527);
		((AnimationDrawable) cardLogoLeft.getDrawable()).start();
		((AnimationDrawable) cardLogoRight.getDrawable()).start();

		itemContainer = findViewById(2131296942);
		noticeText = itemContainer.findViewById(2131299232);
		itemLayout = itemContainer.findViewById(2131297830);
		optionsLayout = findViewById(2131297758);
		toggleIcon = findViewById(2131296681);
		iconView = findViewById(2131296682);
		seekBar = findViewById(2131298148);

		// Each view in this group auto-sizes between half the base dimension and the full base
		// dimension in 2-pixel steps (unit 0 is pixels). For example, a base of 41px gives
		// 20..41px, because the integer division floors 41/2 to 20.
		TextView[] halfTextViews = {
				discountDescText, countLabelText, deadlineText2, deadlineText2,
				totalFeeText, bannerText, contractText, monthlyPriceText,
				benefitText2, externalText2,
				installmentRateText, optionTitleText, statusText,
				summaryValueText, cashDiscountText, binding.settingsPanel.amountTextA, binding.settingsPanel.amountTextB };

		// This group shrinks in 1-pixel steps between two fixed dimensions, instead of a range
		// derived from baseSize.
		TextView[] fullTextViews = {
				titleText, discountText, pointInfoText, subtitleText3,
				feeDetailText, installmentDetailText, summaryText, discountTitleText };

		// Auto-size the price texts between half of and the full base size
		int baseSize = getResources().getDimensionPixelSize(2131165385);
		for (TextView tv : halfTextViews) {
			TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(tv, baseSize / 2, baseSize, 2, 0);
		}

		for (TextView tv : fullTextViews) {
			TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(tv,
					getResources().getDimensionPixelSize(2131165270),
					getResources().getDimensionPixelSize(2131165386),
					1, 0);
		}

		// esimNoticeText uses the same minimum but a separate maximum dimension.
		TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(esimNoticeText,
				getResources().getDimensionPixelSize(2131165270),
				getResources().getDimensionPixelSize(2131165388),
				1, 0);
		// The last auto-size configuration wins, so this call replaces the range that the loop
		// above gave discountTitleText.
		TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(discountTitleText,
				getResources().getDimensionPixelSize(2131165270),
				getResources().getDimensionPixelSize(2131165388),
				1, 0);

		inputContainer = findViewById(2131297756);
		requestInput = findViewById(2131297165);
		consultInput = findViewById(2131297166);
		salesInput = findViewById(2131297117);
		consultFormText = findViewById(2131299733);
		infoMessageText = findViewById(2131299735);
		optionIcon = findViewById(2131297636);
		arrowImageView4 = findViewById(2131296548);
		compareButton = findViewById(2131296577);

		dateLayout = findViewById(2131298070);
		markerView = findViewById(2131298955);

		helpImage = findViewById(2131296474);
		arrowImage = findViewById(2131297524);
		noticeLabel = findViewById(2131298353);
		// Views that other parts of the screen read under their own names.
		cardDescText = findViewById(R.id.mobile_detail_card_desc);
		addonText = findViewById(R.id.subscription_title);
		feeView = findViewById(R.id.md_fee_view);
		contractDiscountText = findViewById(R.id.gonggu_title);
		installmentText3 = findViewById(R.id.installment_title);
		divider2 = findViewById(R.id.md_divider_2);
		contentLayout2 = findViewById(R.id.md_content_layout_2);
		discountLayout = secondPeriodLayout;
		tabTwoLayout = findViewById(R.id.md_tab_two_layout);
		tabTwoText = findViewById(R.id.md_tab_two_text);
		arrowIcon2 = findViewById(R.id.md_arrow_icon_2);
		contractMonthsText = findViewById(R.id.md_contract_months_text);
		thumbnailView = findViewById(R.id.txtSupportRate);
		badgeText = findViewById(R.id.md_badge_text);
		actionView = findViewById(R.id.md_action_view);
		extraLayout = findViewById(R.id.md_extra_layout);
		sellerNameText = findViewById(R.id.md_seller_name_text);
		signImage = findViewById(R.id.md_sign_image);
		planNameText = findViewById(R.id.md_plan_name_text);
		yakjungText = findViewById(R.id.deposit_title);
		actionPanel = findViewById(R.id.md_action_panel);
		// The consult form's date, customer name and phone (calendarHelper's views): what the print signs
		// as date, name and phone and what a saved consultation keeps as detail, start and end time.
		hintText = findViewById(R.id.consult_date_view);
		consultNoticeText = findViewById(R.id.md_consult_notice_text);
		dateText = findViewById(R.id.md_date_text);
		monthlyRoundText = findViewById(R.id.md_monthly_round_text);
		originalAmountText = findViewById(R.id.md_original_amount_text);
		dateText2 = findViewById(R.id.md_date_text_2);
		interestText = findViewById(R.id.md_interest_text);
		interestNoteView = findViewById(R.id.md_interest_note_view);
		amountTitleText3 = findViewById(R.id.md_amount_title_text_3);
		discountLabelText = findViewById(R.id.md_discount_label_text);
		principalText = findViewById(R.id.md_principal_text);
		principalText2 = findViewById(R.id.md_principal_text_2);
		arrowImage1 = findViewById(R.id.md_arrow_image_1);
		arrowImage2 = findViewById(R.id.md_arrow_image_2);
		colorSeekBar = findViewById(R.id.md_color_seek_bar);
		confirmButton = findViewById(R.id.md_confirm_button);
		bottomLayout2 = findViewById(R.id.card_more_title);
		arrowIcon3 = findViewById(R.id.md_arrow_icon_3);
		arrowIcon4 = findViewById(R.id.md_arrow_icon_4);
		callButton = findViewById(R.id.md_call_button);
		gongsiDeviceInput = findViewById(R.id.normal_phone_edit);
		divider3 = findViewById(R.id.md_divider_3);
		headerIcon = findViewById(R.id.md_header_icon);
		extraContainer = findViewById(R.id.md_extra_container);
		overlayView = findViewById(R.id.md_overlay_view);
		minuteText = findViewById(R.id.md_minute_text);
		basePriceText = findViewById(R.id.md_base_price_text);
		optionPriceText = findViewById(R.id.md_option_price_text);
		countText2 = findViewById(R.id.md_count_text2);
		discountedPriceText = findViewById(R.id.md_discounted_price_text);
		boramButton = findViewById(R.id.md_boram_button);
		cardHeaderText = findViewById(R.id.md_card_header_text);
		extraTotalText = findViewById(R.id.md_extra_total_text);
		daysText = findViewById(R.id.md_days_text);
		dialogLayout = findViewById(R.id.md_dialog_layout);
		context = this;
		// The side menu toggle (557): onResume restores its selected state and slide as its click sets them.
		closeIcon = arrowIcon;
		searchInput = salesInput;
		inputField = findViewById(R.id.normal_name_edit);
		customerPhoneInput = gongsiDeviceInput;
		// These three labels and the one just below are rebuilt by the same formatter calls in the
		// carrier listener, so both places stay in step.
		monthText.setText(PriceFormatter.formatPrice(viewModel.getTelecom(), detailModel.getPreviousCarrier()));
		benefitText.setText(PriceFormatter.formatPrice(viewModel.getTelecom(), detailModel.getPreviousCarrier()));
		installmentText2.setText(PriceFormatter.formatBasePrice(viewModel.getTelecom(), detailModel.getPreviousCarrier()));

		TextView contractContentText = findViewById(2131299254);
		contractContentText.setText(PriceFormatter.formatPrice(viewModel.getTelecom(), detailModel.getPreviousCarrier()) + "차액");

		// Bound before its callbacks are set; the reset action collapses every expandable section.
		carrierInfoHolder = new CarrierInfoHolder(activityContext, findViewById(2131297305), true);
		carrierInfoHolder.bind();
		carrierInfoHolder.setResetAction(() -> collapseAll());
		sessionHolder = carrierInfoHolder;

		// Runs after the user picks a carrier pair. netHoldCarrier becomes the main telecom and
		// netCarrier the secondary one throughout.
		carrierInfoHolder.setCarrierListener(new ConfirmDialog.ResultListener() {
			@Override
			public void onResult(DialogFragment dialog, Carrier netHoldCarrier, Carrier netCarrier) {
				// A null dialog is tolerated; Y1 is only called on a dialog that is present.
				if (dialog != null)
					dialog.dismiss();
				// Re-resolved on each result instead of being cached in a field.
				LinearLayout card = findViewById(2131297749);

				// Posting defers the height check until after the pending layout pass, so
				// getHeight reflects a measured size.
				card.post(() -> fitLayoutHeight(card));

				TextView label1 = card.findViewById(2131298336);
				// Both card labels are rebuilt from the new pair, so they show the new carriers
				// rather than the ones passed in at start-up.
				label1.setText(PriceFormatter.formatCarrierPair(netHoldCarrier, netCarrier) + "/선택\n할인비교");
				TextView label2 = card.findViewById(2131298749);
				label2.setText(PriceFormatter.formatCarrierPair(netHoldCarrier, netCarrier) + "/선택\n예상위약금");

				// The view model telecom must be updated before the label rebuilds further down,
				// since they read getTelecom.
				getViewModel(MobileDetailActivity.this).setTelecom(netHoldCarrier);
				Analytics.track(getActivityContext(), "무선상담 통신사선택 : " + netHoldCarrier + " / " + netCarrier);

				// Applies the full selection: base-class state, cleared product and spec data,
				// refreshed content, and a reset form.
				applyCarrierSelection(netHoldCarrier, netCarrier);

				// Clears the date form on every carrier change. calendarHelper must already be
				// assigned by this point.
				calendarHelper.reset();

				// Unchecks the layout and resets the spec view so that no choice made under the
				// previous carrier survives.
				setLayoutChecked(MobileDetailActivity.this, false);
				getSpecView(MobileDetailActivity.this).resetSpec();

				// These three views are forced visible whatever state the previous selection left
				// them in.
				callText2.setVisibility(View.VISIBLE);
				optionNoteText.setVisibility(View.VISIBLE);
				findViewById(2131297757).setVisibility(View.VISIBLE);

				monthText.setText(PriceFormatter.formatPrice(getViewModel(MobileDetailActivity.this).getTelecom(),
						getDetailModel(MobileDetailActivity.this).getPreviousCarrier()));
				benefitText.setText(PriceFormatter.formatPrice(getViewModel(MobileDetailActivity.this).getTelecom(),
						getDetailModel(MobileDetailActivity.this).getPreviousCarrier()));
				installmentText2.setText(PriceFormatter.formatBasePrice(getViewModel(MobileDetailActivity.this).getTelecom(),
						getDetailModel(MobileDetailActivity.this).getPreviousCarrier()));

				TextView priceDiffText = findViewById(2131299254);
				priceDiffText.setText(PriceFormatter.formatPrice(getViewModel(MobileDetailActivity.this).getTelecom(),
						getDetailModel(MobileDetailActivity.this).getPreviousCarrier()) + "차액");

				// A height of 0 with weight 1 makes contentLayout fill the space left in its
				// LinearLayout parent. The params object is changed in place.
				LinearLayout.LayoutParams contentParams = (LinearLayout.LayoutParams) contentLayout.getLayoutParams();
				contentParams.height = 0;
				contentParams.weight = 1.0f;

				// All four arrow or indicator icons are flipped 180 degrees together.
				dateIcon.setRotation(180);
				iconImage.setRotation(180);
				arrowImageView2.setRotation(180);
				arrowImageView3.setRotation(180);

				// Skylife alone triggers an extra default check in the view model.
				if (netHoldCarrier == Carrier.Skylife) {
					getViewModel(MobileDetailActivity.this).checkSkylifeDefault();
				}
			}

			// Gives the card a fixed height and margins when it has not been laid out yet
			private void fitLayoutHeight(LinearLayout card) {
				// Heights under 10px count as not yet laid out. For example, a height of 0 gets
				// the fixed height and margins, while 120 is left untouched. The new params
				// replace any existing ones, so weight and gravity fall back to defaults.
				if (card.getHeight() < 10) {
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT,
							getResources().getDimensionPixelSize(2131165293));
					params.leftMargin = getResources().getDimensionPixelSize(2131165275);
					params.rightMargin = getResources().getDimensionPixelSize(2131165275);
					params.topMargin = getResources().getDimensionPixelSize(2131165273);
					card.setLayoutParams(params);
				}
			}

			private void applyCarrierSelection(Carrier netHoldCarrier, Carrier netCarrier) {
				// The 500ms delay lets refreshContent and the form reset settle before the scroll
				// position returns to the top.
				Handler handler = new Handler(Looper.getMainLooper());
				handler.postDelayed(() -> resetScroll(), 500);

				// The order is: store both carriers, set the view model telecom, clear the edit
				// mode and the alternate, product and spec data, then refresh every content
				// section.
				setCarrier(MobileDetailActivity.this, netHoldCarrier);
				setSubTelecom(MobileDetailActivity.this, netCarrier);

				getViewModel(MobileDetailActivity.this).setTelecom(netHoldCarrier);

				updateLayoutSelection(MobileDetailActivity.this, defaultOptionLayout, true);
				setEditMode(MobileDetailActivity.this, false);
				setAlternateProduct(MobileDetailActivity.this, null);
				setProductItem(MobileDetailActivity.this, null);
				setSpecInfo(MobileDetailActivity.this, null);

				refreshContent(MobileDetailActivity.this, true, true, true);
				getViewModel(MobileDetailActivity.this).resetForm();
				// The selected telecom is set last, from the resolved pair, after the form reset
				// has cleared earlier values.
				getViewModel(MobileDetailActivity.this).setSelectedTelecom(Carrier.getTelecomIdx(netHoldCarrier, netCarrier));
			}

			private void resetScroll() {
				findViewById(2131298238).scrollTo(0, 0);
			}
		});

		// Both extras are read with an explicit class and then cast. setPendingCarrier holds them
		// for later application.
		Carrier intentTelecom = StringUtils.getExtra(getIntent(), "telecom", Carrier.class);
		Carrier intentSubTelecom = StringUtils.getExtra(getIntent(), "subTelecom", Carrier.class);
		setPendingCarrier(intentTelecom, intentSubTelecom);

		// Clearing focus keeps all three input fields from starting focused when the screen opens.
		salesInput.clearFocus();
		requestInput.clearFocus();
		consultInput.clearFocus();

		// One shared touch listener sends touches on all three inputs through onScrollTouch.
		View.OnTouchListener scrollTouchAnchor = (view, event) -> onScrollTouch(view, event);
		requestInput.setOnTouchListener(scrollTouchAnchor);
		consultInput.setOnTouchListener(scrollTouchAnchor);
		salesInput.setOnTouchListener(scrollTouchAnchor);

		// The 100ms delay runs the scroll after the first layout, when scroll positions are
		// meaningful.
		new Handler(Looper.getMainLooper()).postDelayed(() -> scrollToTop(), 100);

		observeViewModel();
		bindButtonClicks();
		observeLoadingState();
		setupFoldView();

		updateEmptyState(false);

		initOrderButton();

		bindToggleListeners();
		bindInfoClickListeners();
		setupClickListeners();

		bindOptionClickListeners();
		bindClickListeners();
		bindMenuClickListeners();
		bindStandardSettings();
		bindHelpButton();

		// ClickListener routes clicks through onSingleClick. The compare flow is always opened
		// with TRUE from this button.
		ClickListener compareListener = new ClickListener() {
			@Override
			public void onSingleClick(View v) {
				openCompareFlow(Boolean.TRUE);
			}
		};
		compareButton.setOnClickListener(compareListener);

		findViewById(2131299777).setOnClickListener(new ClickListener() {
			@Override
			public void onSingleClick(View v) {
				// This tab toggles only while the first panel is showing and the second is hidden.
				// The tab at 622 needs the opposite state, so tapping a tab that is already active
				// does nothing.
				if (findViewById(2131297492).getVisibility() == View.VISIBLE
						&& findViewById(2131297493).getVisibility() == View.GONE) {
					toggleSection(MobileDetailActivity.this);
				}
			}
		});

		findViewById(2131299778).setOnClickListener(new ClickListener() {
			@Override
			public void onSingleClick(View v) {
				if (findViewById(2131297492).getVisibility() == View.GONE
						&& findViewById(2131297493).getVisibility() == View.VISIBLE) {
					toggleSection(MobileDetailActivity.this);
				}
			}
		});

		findViewById(2131299776).setOnClickListener(new ClickListener() {
			@Override
			public void onSingleClick(View v) {
				// This third tab toggles only while its own panel is visible.
				if (findViewById(2131297490).getVisibility() == View.VISIBLE) {
					toggleSection(MobileDetailActivity.this);
				}
			}
		});

		// Built and bound to its container, then refreshed once so that its fields start
		// populated.
		calendarHelper = new DateConsultFormHelper(activityContext);
		calendarHelper.bindViews(findViewById(2131297760));
		calendarHelper.refresh();
		calendarHelper.setDateListener((picker, year, month, day) -> onDateChanged(picker, year, month, day));

		updateSelectionState(false);

		cableController = new CableDetailPresenter(activityContext);
		// The wired link's click reads the same presenter under this name.
		cablePresenter = (CableDetailPresenter) cableController;
		// The bundle-plan pickers read the cable consultation's data (its "dcMainData" cart) here.
		bundleProvider = new BundleProvider() {
			@Override
			public Bundle getArgs() {
				return cableController.getCableBundle();
			}

			@Override
			public Bundle getBundleFor(String id) {
				return getArgs();
			}
		};
		// A second refresh runs only when the presenter has neither a cable bundle nor a phone
		// bundle. Otherwise the refresh just above is the only one.
		if (cableController.getCableBundle() == null && cableController.getPhoneBundle() == null)
			calendarHelper.refresh();

		calendarHelper.setValueListener((first, second) -> applyName(first, second));

		// Intent extras are applied after the helpers exist, because they may configure them.
		readIntentExtras();

		refreshSectionVisibility();
		// Same deferred height check as in the carrier listener, here through the base-class
		// fixLayoutHeight.
		LinearLayout card = findViewById(2131297749);
		card.post(() -> fixLayoutHeight(card));

		TextView telecomView1 = card.findViewById(2131298336);    // 할인비교
		// At start-up these labels are built from the carrier and subTelecom fields. Later carrier
		// picks rebuild them in the listener.
		telecomView1.setText(PriceFormatter.formatCarrierPair(carrier, subTelecom) + "/선택\n할인비교");
		TextView telecomView2 = card.findViewById(2131298749);    // 예상위약금
		telecomView2.setText(PriceFormatter.formatCarrierPair(carrier, subTelecom) + "/선택\n예상위약금");

		scheduleRefresh();
		showOptionDialog(false);

		try {
			// Both preferences default to "0". A non-numeric value in either one throws
			// NumberFormatException, and the catch then sets progress to 0, even when the memo
			// size alone was valid.
			String noticeSize = PrefUtil.getPrefOrDefault(this, "mNoticeFontSize", "0");
			String memoSize = PrefUtil.getPrefOrDefault(this, "mMemoFontSize", "0");
			Integer.parseInt(noticeSize);
			int mm = Integer.parseInt(memoSize);
			// A memo size of "14" sets progress 14. SeekBar clamps any value outside its range.
			seekBar.setProgress(mm);
		} catch (Exception e) {
			seekBar.setProgress(0);
		}

		// The initial selected telecom is resolved from the same carrier pair that the card labels
		// use.
		viewModel.setSelectedTelecom(Carrier.getTelecomIdx(carrier, subTelecom));
	}

    /*
     * Shows the detail screen for a phone plan. IntentBuilder starts it by packing the chosen
     * carriers, plan and model indexes, discount amounts, and instalment and contract months into
     * Intent extras, with fixed defaults. On resume it mirrors the view model's refreshing state into
     * the close icon and divider offsets, clears the plan model's device and refreshes the promo and
     * insurance rows. showDalmelinPicker opens a plan list dialog for the current carrier and model, and
     * sends the selection and result back to handleResponse and handleDalmelinResult.
     */


    /**
     * Collects launch parameters for this activity. Carriers come only from the constructor.
     * Fields left unset keep their initial values, for example a 24-month instalment and contract
     * term, the GONGSI agreement and signup type "CHANGE".
     */
    public static class IntentBuilder {
        Carrier telecom;
        Carrier subTelecom;
        String phoneModelIdx = "";
        String dalmelinIdx = "";
        AgreementType discountModeType = AgreementType.GONGSI;
        String signupType = "CHANGE";
        boolean isAdditionalMode = false;
        int factoryDiscount = 0;
        int gongsiDiscount = 0;
        int additionalDiscount = 0;
        int pointDiscount = 0;
        int otherDiscount = 0;
        int cashDiscount = 0;
        BenefitType directPayType;
        int halbuMonth = 24;
        String bokji = "";

        boolean isCustomizeDalmelin = false;
        int yakjungMonth = 24;
        int choiceyakjungMonth = 24;
        boolean choiceyakjungMonthAdditional12 = false;
        String freeSms = "";
        int phoneColorIndex = 0;
        String activity;
        ArrayList mobilePromotion;
        SubscriptionType joinType;

        public void setActivity(String str) {
            this.activity = str;
        }

        public void setPhoneModelIdx(String str) {
            this.phoneModelIdx = str;
        }

        public void setPointDiscount(int i) {
            this.pointDiscount = i;
        }

        public void setDalmelinIdx(String str) {
            this.dalmelinIdx = str;
        }

        public void setCashDiscount(int i) {
            this.cashDiscount = i;
        }

        public void setAdditionalDiscount(int i) {
            this.additionalDiscount = i;
        }

        public void setAdditionalMode(boolean z) {
            this.isAdditionalMode = z;
        }

        public void setDirectPayType(BenefitType directPayType2) {
            this.directPayType = directPayType2;
        }

        public void setDiscountModeType(AgreementType gs4AgreementType) {
            this.discountModeType = gs4AgreementType;
        }

        public void setFreeSms(String str) {
            this.freeSms = str;
        }

        public void setHalbuMonth(int halbuMonth2) {
            this.halbuMonth = halbuMonth2;
        }

        public void setJoinType(SubscriptionType joinType2) {
            this.joinType = joinType2;
        }

        public void setPhoneColorIndex(int phoneColorIndex2) {
            this.phoneColorIndex = phoneColorIndex2;
        }

        public void setSignupType(String signupType2) {
            this.signupType = signupType2;
        }

        public void setYakjungMonth(int yakjungMonth2) {
            this.yakjungMonth = yakjungMonth2;
        }

        public void setCustomizeDalmelin(boolean isCustomizeDalmelin2) {
            this.isCustomizeDalmelin = isCustomizeDalmelin2;
        }

        public IntentBuilder(Carrier telecom2, Carrier subTelecom2) {
            this.telecom = telecom2;
            this.subTelecom = subTelecom2;
        }

        /**
         * Builds an explicit Intent for this activity and copies every builder field into an
         * extra. The key strings are what a reader of the Intent looks up, so renaming one
         * silently drops that value. freeSms is stored under "free_sms", not its field name.
         */
        public Intent toIntent(Context context) {
            Intent intent = new Intent(context, MobileDetailActivity.class);
            intent.putExtra("telecom", this.telecom);
            intent.putExtra("subTelecom", this.subTelecom);
            intent.putExtra("phoneModelIdx", this.phoneModelIdx);
            intent.putExtra("dalmelinIdx", this.dalmelinIdx);
            intent.putExtra("discountModeType", this.discountModeType);
            intent.putExtra("signupType", this.signupType);
            intent.putExtra("factoryDiscount", this.factoryDiscount);
            intent.putExtra("gongsiDiscount", this.gongsiDiscount);
            intent.putExtra("isAdditionalMode", this.isAdditionalMode);
            intent.putExtra("additionalDiscount", this.additionalDiscount);
            intent.putExtra("pointDiscount", this.pointDiscount);
            intent.putExtra("otherDiscount", this.otherDiscount);
            intent.putExtra("cashDiscount", this.cashDiscount);
            intent.putExtra("directPayType", this.directPayType);
            intent.putExtra("halbuMonth", this.halbuMonth);
            intent.putExtra("isCustomizeDalmelin", this.isCustomizeDalmelin);
            intent.putExtra("yakjungMonth", this.yakjungMonth);
            intent.putExtra("choiceyakjungMonth", this.choiceyakjungMonth);
            intent.putExtra("choiceyakjungMonthAdditional12", this.choiceyakjungMonthAdditional12);
            intent.putExtra("bokji", this.bokji);
            intent.putExtra("free_sms", this.freeSms);
            intent.putExtra("phoneColorIndex", this.phoneColorIndex);
            intent.putExtra("mobilePromotion", this.mobilePromotion);
            intent.putExtra("activity", this.activity);
            intent.putExtra("joinType", this.joinType);
            return intent;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Acts only when a controller exists and was left running. It clears the running flag,
        // points the controller at pendingKey, unpauses it and starts it again, so recording
        // continues on the pending target after the activity returns from stopped.
        RecordController recordController = this.recordController;
        if (recordController != null && recordController.isRunning()) {
            this.recordController.setRunning(false);
            this.recordController.setTarget(this.pendingKey);
            this.recordController.setPaused(false);
            this.recordController.start();
        }
    }

    @Override
    protected void onResume() {
        float width;
        super.onResume();
        // viewModel, detailModel and the bound views must already be set by this point, or
        // onResume throws a NullPointerException.
        this.closeIcon.setSelected(this.viewModel.isRefreshing());
        // Full slide distance is radius_full plus two padding_mdpi plus one padding_xhdpi. With
        // 24, 8 and 16 px it is 24 + 16 + 16 = 56 px.
        float width2 = (float) (getResources().getDimensionPixelSize(R.dimen.radius_full) + (getResources().getDimensionPixelSize(R.dimen.padding_mdpi) * 2) + getResources().getDimensionPixelSize(R.dimen.padding_xhdpi));
        // Slide the close icon in and the divider out while refreshing, and the other way round otherwise
        boolean refreshing = this.viewModel.isRefreshing();
        // While refreshing, the icon shifts by the distance minus padding_xhdpi (40 px in that
        // example) and the divider sits at 0. Otherwise the icon sits at 0 and the divider moves
        // left by the full 56 px.
        if (refreshing) {
            width = width2 - ((float) getResources().getDimensionPixelSize(R.dimen.padding_xhdpi));
        } else {
            width = 0.0f;
        }
        float f = -width2;
        if (refreshing) {
            f = 0.0f;
        }
        this.closeIcon.setTranslationX(width);
        this.bottomDivider.setTranslationX(f);
        // Runs on every resume, after the offsets are applied, so the screen always resumes with
        // no device on detailModel.
        this.detailModel.setDevice(null);
        hidePromoRows(false);
        updateInsuranceList();
    }

    /**
     * str only chooses the list mode: empty gives LIST_DALMELIN_SANGDAM, anything else gives
     * LIST_DALMELIN, and its text is not passed on. i goes to handleResponse with the emptiness flag,
     * and only i == 555 turns request mode on.
     */
    protected void showDalmelinPicker(String str, int i) {
        ListMode listMode;
        boolean empty = StringUtils.isEmpty(str);
        if (empty) {
            listMode = ListMode.LIST_DALMELIN_SANGDAM;
        } else {
            listMode = ListMode.LIST_DALMELIN;
        }
        ListMode listMode2 = listMode;
        // Captures i and empty so the selection handler knows which request and list mode produced
        // the item.
        BaseProductListFragment.ItemSelectListener listener = item -> handleResponse(i, empty, item);
        boolean z = false;
        if (i == 555) {
            z = true;
        }
        DalmelinFragment.DalmelinFragmentFactory factory = new DalmelinFragment.DalmelinFragmentFactory(this.carrier, this.subTelecom, listMode2);
        factory.setModelName(this.detailModel.getContractSeries());
        factory.setRequestMode(z);
        factory.setPlanCategory(this.detailModel.getPlanCategory());
        // The factory result is cast to DalmelinFragment. The result listener closes over this same
        // instance, so handleDalmelinResult gets the fragment that produced the intent.
        DalmelinFragment fragment = (DalmelinFragment) factory.build();
        fragment.setOnResultListener(intent -> handleDalmelinResult(fragment, intent));
        fragment.setSingleSelect(listener);
        // Tagged with the fragment's class name, so the fragment manager can look it up by
        // DalmelinFragment.class.getName().
        fragment.show(getSupportFragmentManager(), DalmelinFragment.class.getName());
    }

    @Override
    public View getPreviewView() {
        return findViewById(R.id.main_container);
    }


    /*
     * Accessors and helpers that the screen's callbacks call. Each one reaches the field or the
     * method that holds the behaviour its callers describe.
     */

    static AppCompatActivity getActivityContext() {
        return activityContext;
    }

    static AppCompatActivity getDialogActivity() {
        return activityContext;
    }

    static Bundle getDetailBundle(MobileDetailActivity activity) {
        return activity.buildSaveState();
    }

    static Carrier getCarrier(MobileDetailActivity activity) {
        return activity.carrier;
    }

    static Carrier getSubTelecom(MobileDetailActivity activity) {
        return activity.subTelecom;
    }

    static PhonePlan getDetail(MobileDetailActivity activity) {
        return activity.detailModel;
    }

    static PhonePlan getMainPlan(MobileDetailActivity activity) {
        return activity.detailModel;
    }

    static PhonePlan getPlan(MobileDetailActivity activity) {
        return activity.detailModel;
    }

    static PhonePlan getSubPlan(MobileDetailActivity activity) {
        return activity.getSubPlan();
    }

    static Map getOptionMap(MobileDetailActivity activity) {
        return activity.extras;
    }

    static Map getStateMap(MobileDetailActivity activity) {
        return activity.extraValues;
    }

    static SpecController getSpecView(MobileDetailActivity activity) {
        return activity.specView;
    }

    static DetailMobileViewModel getViewModel(MobileDetailActivity activity) {
        return activity.viewModel;
    }

    static TextView getNoticeLabel(MobileDetailActivity activity) {
        return activity.noticeLabel;
    }

    static View getSequenceView(MobileDetailActivity activity, CharSequence text) {
        return createInfoRowFor(activity, text);
    }

    static boolean isDetailAllowed(MobileDetailActivity activity) {
        return activity.isTerminalMissing();
    }

    static void setExpanded(MobileDetailActivity activity, boolean expanded) {
        setDirty(activity, expanded);
    }

    /** The plan list's answer: the cached plan is checked and applied, as a later call does at once. */
    static void showToast(MobileDetailActivity activity, String text) {
        activity.validateProducts(text);
    }

    static void startRecording(MobileDetailActivity activity) {
        activity.requestRecordPermission();
    }

    static void handleExtraClick(MobileDetailActivity activity, boolean showToast) {
        activity.showOptionDialog(showToast);
    }

    static void handlePeriodLabel(MobileDetailActivity activity, Integer value) {
        activity.applyColorToRows(value);
    }

    static void handlePriceLabel(MobileDetailActivity activity, Integer value) {
        activity.applyDiscountRow(value);
    }

    static void onContentTopMeasured(MobileDetailActivity activity, int top) {
        activity.scrollTo(top);
    }

    static void onNoticeChecked(MobileDetailActivity activity) {
        activity.scheduleRefresh();
    }

    /** A notice of the view model's list has been seen: the screen refreshes as after a notice check. */
    static void onNoticeItem(MobileDetailActivity activity, Object notice) {
        onNoticeChecked(activity);
    }

    static Object onHalbuState(MobileDetailActivity activity, StandardHalbuYakjungState state, ResultCallback callback) {
        return activity.onSubscriptionChanged(state, null);
    }

    static Object onResultItem(MobileDetailActivity activity, ResultItem item, ResultCallback callback) {
        return activity.onImageChanged(item, null);
    }

    /** The view model's banner state: its image, as the action panel shows it. */
    static Object onResultItem(MobileDetailActivity activity, formstate.MobileDetailState state, ResultCallback callback) {
        return onResultItem(activity, new ResultItem(state.getImageUrl()), callback);
    }

    /** The view model's selected banner: opened once it is loaded and due to show. */
    static Object onResourceItem(MobileDetailActivity activity, formstate.LoadingState state, ResultCallback callback) {
        return state.isVisible() && state.getData() != null ? onResourceItem(activity, state.getData(), callback) : Unit.INSTANCE;
    }

    static Object onValvoriaItem(MobileDetailActivity activity, ValvoriaDetailItem item, ResultCallback callback) {
        return activity.onPendingNotice(item, null);
    }

    private Object onSubDataLoaded(ResourceItem item, ResultCallback callback) {
        openDetailItem(item);
        return Unit.INSTANCE;
    }

    static void refreshAmount(MobileDetailActivity activity, PlanDetail plan) {
        activity.refreshDetailView(plan);
    }

    static void refreshAll(MobileDetailActivity activity) {
        activity.refreshAll();
    }

    static void refreshMain(MobileDetailActivity activity) {
        activity.refreshAll();
    }

    static void refreshViews(MobileDetailActivity activity) {
        activity.refreshAll();
    }

    static void refreshOptionViews(MobileDetailActivity activity) {
        activity.rebuildPlanViews();
    }

    static void refreshPriceViews(MobileDetailActivity activity, boolean withViews, boolean withPlanViews) {
        activity.refreshScreen(withViews, withPlanViews);
    }

    static void refreshWithOptions(MobileDetailActivity activity, boolean withViews, boolean withPlanViews) {
        activity.refreshScreen(withViews, withPlanViews);
    }

    static void refreshWithFlag(MobileDetailActivity activity, boolean withViews) {
        activity.refreshWith(withViews);
    }

    static void updateWithFlag(MobileDetailActivity activity, boolean withViews) {
        activity.refreshWith(withViews);
    }

    /** The restore's changed (sub) plan, installed before its promotions answer (they fill getSubPlan). */
    static void updateFromPlan(MobileDetailActivity activity, PlanDetail plan) {
        activity.updatePlanDetail(plan);
    }

    /** A bundle plan of a special type picked in the add-on list opens its discount dialog (showPlanDialog). */
    static void updateLabels(MobileDetailActivity activity, String planCode, String planName) {
        activity.showPlanDialog(planCode, planName);
    }

    static void updateListItems(MobileDetailActivity activity, int index, ArrayList list, boolean select) {
        activity.showManualDiscountDialog(index, list, select);
    }

    static void updateSelectionViews(MobileDetailActivity activity) {
        activity.rebuildPlanViews();
    }

    static void applyOptions(MobileDetailActivity activity, String title, String message, boolean flag1, boolean flag2,
                             boolean flag3, boolean flag4, boolean flag5, boolean flag6, boolean flag7, boolean flag8,
                             boolean flag9, boolean flag10, Runnable after) {
        showConfirm(activity, title, message, flag1, flag2, flag3, flag4, flag5, flag6, flag7, flag8, flag9, flag10, after);
    }

    private void applyCarrier(Carrier carrier, Carrier subTelecom) {
        applyCardSelection(carrier, subTelecom);
    }

    private void applyLayoutState(RelativeLayout layout, boolean selected) {
        setLayoutSelected(layout, selected);
    }

    private void applySelectedCard(int amount) {
        applyPeriod(amount);
    }

    private boolean canAddDiscount(boolean isUsed) {
        return isOverLimit(isUsed);
    }

    /**
     * The action panel and its close button report to onActionPanelClick.
     */
    private void bindOptionClickListeners() {
        View.OnClickListener listener = view -> onActionPanelClick(view);
        actionPanel.setOnClickListener(listener);
        findViewById(R.id._actionPanelClose).setOnClickListener(listener);
    }

    private void bindLayout(PhonePlan plan, ConstraintLayout layout) {
        bindCostLabels(plan, layout);
    }

    private PortRequest buildOrderRequest() {
        return buildConsultRequest();
    }

    private ConstraintSet createConstraintSet() {
        return buildConstraintSet();
    }

    private Bundle createSaveBundle() {
        return buildSaveState();
    }

    private Calendar getConsultCalendar() {
        return createCalendar();
    }

    /**
     * The changed (sub) plan's consultation, kept as cardNameText's tag (null before one is
     * picked): the saved state writes it as dpSubData and reads that back into the tag.
     */
    private PhonePlan getSubPlan() {
        return getDetailTag();
    }

    private PlanDetail getDefaultInfo() {
        return getSelectedPlan();
    }

    private void handleResponse(int requestCode, boolean keepSelection, Object result) {
        handlePlanResult(requestCode, keepSelection, result);
    }

    private String int_KRW(int value, boolean withSign) {
        return formatWon(value, withSign);
    }

    private void markContractDate(int year, int month, int day) {
        updateDateLabel(year, month, day);
    }

    private void observeLoadingState() {
        observeViewModelStreams();
    }

    private void onActionPanelClosed() {
        syncScrollOffset();
    }

    private void onLayoutReady() {
        syncScrollOffset();
    }

    private void adjustTopMargin(int top) {
        scrollTo(top);
    }

    private void onDividerClick(View view) {
        onActionPanelClick(view);
    }

    private void onFavoriteMenuClick(int which, View view) {
        showSelectionMenu(which, view);
    }

    private void onSaveMenuClick(int which, View view) {
        showOptionDialog(which, view);
    }

    private void onMenuItemClick(View view) {
        onButtonClick(view);
    }

    private void refreshCheckCardRemoved() {
        checkCardRemoved();
    }

    private void refreshPlanState() {
        reloadPlanState();
    }

    private void refreshPlanViews() {
        rebuildPlanViews();
    }

    private void refreshPriceViews() {
        refreshAll();
    }

    private void refreshSummary() {
        reloadDiscountList();
    }

    private void registerWindowFocusListener() {
        observeContentTop();
    }

    private void resetDetailState(boolean removeDeviceCap, boolean clearSpecView, boolean reloadDetail) {
        resetForm(removeDeviceCap, clearSpecView, reloadDetail);
    }

    private void restoreFromBundle(Bundle bundle) {
        restoreState(bundle);
    }

    private void scheduleTask(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    private void showCardPicker() {
        requestNotice();
    }

    private void showPriceInputDialog(int index, ArrayList list, boolean select) {
        showManualDiscountDialog(index, list, select);
    }

    private void showItemChoiceDialog(int index, ArrayList list, boolean select) {
        showManualDiscountDialog(index, list, select);
    }

    /** Under its callers' name, updateSelectionState: an option click just toggled the consultation flag, so the plan is backed up or restored. */
    private void updateButtons(boolean refresh) {
        updateSelectionState(refresh);
    }

    private void updateSangdamView(boolean refresh) {
        updateButtons(refresh);
    }

    private void updateDiscountViews() {
        updateViews();
    }

    private void updateDiscountVisibility(boolean remaining, boolean contract, boolean subscript, boolean boam,
                                          boolean cardDiscount, boolean optionFee, boolean insurance, boolean chungjeon,
                                          boolean sangdam, boolean seasonSub, boolean seasonInsurance, boolean dateCheck) {
        showReleaseToast(remaining, contract, subscript, boam, cardDiscount, optionFee, insurance, chungjeon, sangdam,
                seasonSub, seasonInsurance, dateCheck);
    }

    private void updatePlanDetail(PlanDetail plan) {
        setSelectedPlan(plan);
    }

    private void updatePlanState(boolean withViews) {
        refreshWith(withViews);
    }

    private void updateTotalPrice() {
        refreshAll();
    }

    static void applyItems(MobileDetailActivity activity, List items) {
        activity.setItems(items);
    }

    static void applyReadOnlyFlag(MobileDetailActivity activity, boolean carePlanShown) {
        activity.hidePromoRows(carePlanShown);
    }

    /** Asks for the saved plan's product option, as a plan change does, then applies it. */
    static void forwardUpdate(MobileDetailActivity activity, String planCode, boolean isNewCustomer, boolean isSelected,
                              boolean simpleQuery) {
        activity.openProductOption(planCode, false, isNewCustomer, isSelected, simpleQuery, false, activity::applySubscription);
    }

    static void forwardUpdate(MobileDetailActivity activity, boolean carePlanShown) {
        applyReadOnlyFlag(activity, carePlanShown);
    }

    /** openProductOption with every flag given, as the five-argument form passes its defaults. */
    static void forwardUpdate(MobileDetailActivity activity, String planCode, boolean isDirect, boolean isNewCustomer,
                              boolean isSelected, boolean simpleQuery, boolean skipNotice, ClickAction callback) {
        activity.openProductOption(planCode, isDirect, isNewCustomer, isSelected, simpleQuery, skipNotice, callback);
    }

    static void applyPlanChoice(MobileDetailActivity activity, String contractName, String planType, int previousLimit,
                                PriceType currentDataType) {
        activity.showPeriodPicker(contractName, planType, previousLimit, currentDataType);
    }

    static void updateCourseSlot(MobileDetailActivity activity, int position, OptionItem item, boolean isCurrent) {
        activity.showSelectDialog(position, item, isCurrent);
    }

    private void applyItemChange(OptionItem option, int position, ArrayList list, int price, String priceType) {
        onOptionPriceSelected(option, position, list, price, priceType);
    }

    private View createItemNameView(OptionItem option, boolean addTopMargin) {
        return createOptionLabel(option, addTopMargin);
    }

    private void applyPlanSelection(String name, String code, int fee, PriceType priceType, int bonusDiscount, int planFee) {
        applySelectedPlan(name, code, fee, priceType, bonusDiscount, planFee);
    }

    private void applyPlanSelection(boolean periodSelection, int releaseEventCode, boolean closeAction, int removedBackupCnt,
                                    int removedCardCnt, int removedCustomerTypeCnt, int removedBenefitCnt, int removedBundleCnt,
                                    int removedCashCnt, boolean requireDialog, PlanDetail resultSubData) {
        applyPlanResult(periodSelection, releaseEventCode, closeAction, removedBackupCnt, removedCardCnt,
                removedCustomerTypeCnt, removedBenefitCnt, removedBundleCnt, removedCashCnt, requireDialog, resultSubData);
    }

    /**
     * Loads one plan (dalmelin) for the current carrier and hands the first plan of the reply, or
     * null, to the callback; a plan goes with its promotions (MOB_PROMOTION_LIST), as the compare
     * screens load a plan's add-ons after its detail. withModel adds the device model code and
     * withCarrier the carrier index, as the other plan-view requests of this screen do.
     */
    private void requestPlanDetail(String planCode, boolean showProgress, boolean keepSelection, boolean changed,
                                   boolean withModel, boolean withCarrier, ClickAction callback) {
        ApiRequest request = new ProductListParser(activityContext, ProductListParser.ListType.DALMELIN_VIEW, false) {
            @Override
            public void onResponse(int code, ApiResponse2 response) {
                PlanDetail plan = null;
                if (response.getResult().equals("Y") && response.getList() != null && !response.getList().isEmpty()) {
                    plan = (PlanDetail) response.getList().get(0);
                }
                if (plan != null) {
                    loadPlanPromotions(plan, callback);
                } else if (callback != null) {
                    callback.onResult(plan);
                }
            }
        };
        if (withCarrier) {
            request.addParam("tk_idx", Carrier.getTelecomIdx(carrier, subTelecom));
        }
        if (withModel && !StringUtils.isEmpty(detailModel.getContractAlias())) {
            request.addParam("md_model", detailModel.getContractAlias());
        }
        request.addParam("p_idx", planCode);
        request.send(true, showProgress);
    }

    private void loadPlanPromotions(PlanDetail plan, ClickAction callback) {
        ApiRequest request = new PromotionParser(activityContext, PromotionParser.PromotionMode.MOB_PROMOTION_LIST) {
            @Override
            public void onResponse(int code, ApiResponse2 response) {
                plan.setPlanItems(response.getItems());
                if (callback != null) {
                    callback.onResult(plan);
                }
            }
        };
        request.addParam("tk_idx", Carrier.getTelecomIdx(carrier, subTelecom));
        request.addParam("p_idx", plan.getProductId());
        request.execute(true, false);
    }

    private void loadCardInfo(String planCode, boolean showProgress, boolean customized, ClickAction callback) {
        requestPlanDetail(planCode, showProgress, customized, false, true, true, callback);
    }

    static PortRequest getPriceSection(MobileDetailActivity activity) {
        return activity.buildConsultRequest();
    }

    static boolean isBundleMode(MobileDetailActivity activity) {
        return activity.isCustomized;
    }

    private void onCardResultsSelected(SelectedPlan[] cards) {
        submitSelection(cards);
    }

    /**
     * Lists the carrier's coupons in a message and records that this list was shown.
     */
    private void showCouponCards(List coupons) {
        CouponHistory.Companion.markShown(coupons);
        StringBuilder text = new StringBuilder();
        for (Object coupon : coupons) {
            text.append(coupon).append('\n');
        }
        MessageDialog dialog = new MessageDialog(this);
        dialog.setMessage(text.toString().trim());
        dialog.setPositiveButton(null);
        dialog.show();
    }

    private void reloadDiscountList() {
        rebuildDetailList();
    }

    /**
     * The carriers the screen was opened with are shown in the carrier box and applied to the
     * model; none leaves the screen waiting for the user's pick.
     */
    private void setPendingCarrier(Carrier telecom, Carrier subTelecom) {
        if (telecom != null) {
            carrierInfoHolder.setCarriers(telecom, subTelecom);
            applyCarrier(telecom, subTelecom);
        }
    }

    /**
     * Closes the dialog it was built with, whichever view was clicked.
     */
    static class DismissClickListener implements View.OnClickListener {
        final MobileDetailActivity activity;
        final MessageDialog dialog;

        DismissClickListener(MobileDetailActivity mobileDetailActivity, MessageDialog messageDialog) {
            this.activity = mobileDetailActivity;
            this.dialog = messageDialog;
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            this.dialog.dismiss();
        }
    }

    // Helpers the screen's code calls.

    private MobileDetailActivity getActivity() {
        return this;
    }

    static void setCarrier(MobileDetailActivity activity, Carrier carrier) {
        activity.carrier = carrier;
    }

    static void setSubTelecom(MobileDetailActivity activity, Carrier subTelecom) {
        activity.subTelecom = subTelecom;
    }

    /** The consultation (sangdam) mode that isEditMode reads. */
    static void setEditMode(MobileDetailActivity activity, boolean editMode) {
        activity.sangdamMode = editMode;
    }

    static void setLayoutChecked(MobileDetailActivity activity, boolean checked) {
        activity.isLayoutChecked = checked;
    }

    /** Marks the agreement block as the chosen one. */
    static void updateLayoutSelection(MobileDetailActivity activity, RelativeLayout layout, boolean selected) {
        layout.setSelected(selected);
    }

    /** Switches the detail tabs' two panels: the shown one hides and the hidden one shows. */
    static void toggleSection(MobileDetailActivity activity) {
        View first = activity.findViewById(2131297492);
        View second = activity.findViewById(2131297493);
        boolean firstShown = first.getVisibility() == View.VISIBLE;
        first.setVisibility(firstShown ? View.GONE : View.VISIBLE);
        second.setVisibility(firstShown ? View.VISIBLE : View.GONE);
    }

    /** The months of a "<n>개월" label; 0 for "무약정". */
    private static int parseMonths(String label) {
        int end = label.indexOf("개월");
        return end < 0 ? 0 : StringUtils.toInt(label.substring(0, end));
    }

    /** The subscription type picked from the type list (신규가입, 번호이동, 기기변경). */
    private void onDiscountTypeSelected(ArrayList<String> types, AdapterView<?> parent, View view, int position, long id) {
        SubscriptionType type = SubscriptionType.fromLabel(types.get(position));
        if (type != null) {
            detailModel.setTransferType(type);
        }
        refreshAll(this);
        refreshSummary(this);
    }

    /** The rate-discount (선택약정) months picked; "무약정" is 0. */
    private void onSelyakMonthSelected(ArrayList<String> months, AdapterView<?> parent, View view, int position, long id) {
        detailModel.setFinalPrice(parseMonths(months.get(position)));
        refreshAll(this);
        refreshSummary(this);
    }

    /** The device-support contract months picked; the pre-order entry keeps 12 months. */
    private void onGihyulMonthSelected(ArrayList<String> months, AdapterView<?> parent, View view, int position, long id) {
        detailModel.setContractMonths(parseMonths(months.get(position)));
        refreshAll(this);
        refreshSummary(this);
    }

    /** A card whose required plan fee the current plan no longer reaches. */
    private boolean isCardChanged(BookingSummary card) {
        return card != null && card.getThreshold() > 0 && detailModel.getPlanFee(true) < card.getThreshold();
    }

    /** Loads the device's spec and colours (as refreshDetail does), the colour index selected. */
    static void loadColors(MobileDetailActivity activity, String modelIdx, String modelName, int colorIndex, boolean editMode) {
        activity.showDelayedMessage(modelIdx, modelName, colorIndex, editMode);
    }

    /** Loads one plan (dalmelin) for the screen; the arguments are requestPlanDetail's. */
    static void loadPlan(MobileDetailActivity activity, String planCode, boolean showProgress, boolean keepSelection,
                         boolean changed, boolean withModel, boolean withCarrier, ClickAction callback) {
        activity.requestPlanDetail(planCode, showProgress, keepSelection, changed, withModel, withCarrier, callback);
    }

    /** Opens the plan's option detail, as showSubPlanDetail does, and hands the plan to the action. */
    private void doPersistDetail(String planCode, boolean editMode, boolean linked, ClickAction action) {
        showSubPlanDetail(planCode, editMode, linked, action);
    }

    /**
     * The sub-plan detail of a newly chosen model redraws the plan block, and its plan becomes the
     * consultation's plan, with its promotions, as a plan picked from the plan list does.
     */
    private void applyDiscountInfo(PlanDetail info) {
        refreshDetailView(info);
        if (info != null) {
            loadPlanPromotions(info, plan -> applyPlanResult(info.isPremium(), 502, false, 0, 0, 0, 0, 0, 0, false, info));
        }
    }

    /** After a saved consultation or preset is restored, everything is redrawn once. */
    private void onDetailReady() {
        refreshAll();
    }

    static void refreshDetail(MobileDetailActivity activity) {
        activity.refreshDetail();
    }

    /** Starts the consultation again on the stored carrier pair, as resetForm. */
    static void refreshContent(MobileDetailActivity activity, boolean removeDeviceCap, boolean clearSpecView, boolean reloadDetail) {
        activity.resetForm(removeDeviceCap, clearSpecView, reloadDetail);
    }

    /** The view model's events: the callback is not needed to handle them. */
    private Object handleEvent(DetailEvent event, TaskCallback callback) {
        return handleEvent(event);
    }

    /**
     * After a plan change: reports in one toast what the change released (remaining disables the
     * buttons; then point, other support, used-phone discount, option and add-on amounts, card
     * payment, prepayment and the contract plan), then runs after.
     */
    private void showConfirmDialog(String title, String message, boolean remaining, boolean point, boolean other,
                                   boolean shared, boolean option, boolean addon, boolean mainFee, boolean cash,
                                   boolean chargeable, boolean contract, Runnable after) {
        showReleaseToast(remaining, contract, false, other, shared, point, false, mainFee, cash, option || addon, false, false);
        if (after != null) {
            after.run();
        }
    }

    // Static accessors the screen's helpers (loaders, callbacks, adapters) call.

    /** The eSIM condition text of the SIM-fee kind. */
    static String getDetailText(MobileDetailActivity activity, DeferralPolicy.Kind kind) {
        return activity.getDeferPlanLabel(kind);
    }

    /** The SIM-fee billing text of the kind. */
    static String getOptionText(MobileDetailActivity activity, DeferralPolicy.Kind kind) {
        return activity.getDiscountLabel(kind);
    }

    /** The SIM notice of the kind. */
    static String getPriceText(MobileDetailActivity activity, DeferralPolicy.Kind kind) {
        return activity.getSimTypeNotice(kind);
    }

    static void showConfirmDialog(MobileDetailActivity activity, String message, Runnable onConfirm) {
        activity.showConfirmDialog(message, onConfirm);
    }

    /** An amount as the screen writes it ("1,000원"). */
    static String formatTitle(MobileDetailActivity activity, int amount, boolean withSign) {
        return activity.formatWon(amount, withSign);
    }

    /** The plan the screen compares changes with: the current presenter. */
    static PhonePlan getOriginalPlan(MobileDetailActivity activity) {
        return activity.getSubPlan();
    }

    /** Applies the promotion at the position, as updateCourseSlot. */
    static void applyPromotion(MobileDetailActivity activity, int position, OptionItem item, boolean isCurrent) {
        updateCourseSlot(activity, position, item, isCurrent);
    }

    /** Opens the bundle-event picker (showPicker) with the plan's flags and fee. */
    static void forwardSalesState(MobileDetailActivity activity, boolean cancelable, String title, boolean restricted,
                                  boolean flagged, int fee, YoBundleDialog.ResultCallback callback) {
        activity.showPicker(cancelable, title, restricted, flagged, fee, callback);
    }

    /** The apply/skip dialog of a bundle (showConditionDialog). */
    static void showOptionDialog(MobileDetailActivity activity, boolean condition, boolean cancelButton, boolean dis30,
                                 String positiveText, View.OnClickListener positive, String negativeText,
                                 View.OnClickListener negative) {
        activity.showConditionDialog(condition, cancelButton, dis30, positiveText, positive, negativeText, negative);
    }

    /** The consultation screen now open, null when none is. */
    static MobileDetailActivity getInstance() {
        return activityContext instanceof MobileDetailActivity && !activityContext.isFinishing()
                ? (MobileDetailActivity) activityContext : null;
    }

    /** The plan picker for a plan kind: its name picks the list (none, the consultation list). */
    protected void showDalmelinPicker(PlanKind kind, int code) {
        showDalmelinPicker(kind == null ? "" : kind.getName(), code);
    }

    /**
     * The setting button: the member's standard plans and standard installment and contract months
     * of every carrier, which consultations start from. Saved months apply to this consultation at
     * once, as its start loads them.
     */
    private void bindStandardSettings() {
        settingButton = findViewById(R.id.md_setting_button);
        settingButton.setOnClickListener(v -> new ButtonDialogFragment.Builder(
                new int[]{R.drawable.icon_comparative, R.drawable.yd_icon_copy},
                new String[]{"기준 요금제 설정", "기준 할부/약정 설정"},
                new View.OnClickListener[]{view -> new StandardDalmelinDialog().show(getSupportFragmentManager(), StandardDalmelinDialog.class.getName()),
                        view -> showStandardHalbuYakjung()})
                .build().show(getSupportFragmentManager(), ButtonDialogFragment.class.getName()));
    }

    private void showStandardHalbuYakjung() {
        String mIdx = PrefUtil.getMemberIndex(getApplicationContext());
        StandardHalbuYakjungDialog dialog = StandardHalbuYakjungDialog.Companion.create(mIdx);
        dialog.setDismissListener(() -> {
            viewModel.loadMobileInfo(mIdx, carrier, subTelecom);
            return Unit.INSTANCE;
        });
        dialog.show(getSupportFragmentManager(), StandardHalbuYakjungDialog.class.getName());
    }
}
