/*
 * Base screen for a side-by-side comparison of three group cards, with subclasses supplying each
 * card's layout, its contents and how it is restored or cleared. onCreate inflates the cards,
 * wires their buttons and the toolbar, header and tabs, then restores the cards from the intent
 * after a 200 ms delay and starts the compare-list fetch. The selections array records what each
 * card holds; back navigation, reset and the subclasses read or clear it. The slide panel's open
 * state lives in the ViewModel so onResume can re-place it, and loadComparison chains a plan
 * request and an addon request before calling back.
 */
package sjw.core.monkeysphone.ui.screen.comparesangdam;

import app.util.ClickListener;
import app.util.MessageDialog;
import app.util.PrefUtil;
import app.util.PreviewHost;
import app.util.StringUtils;
import app.util.ToastUtil;

import app.model.PlanDetail;

import app.dialog.BaseDialog;
import app.dialog.NoticeDialogFragment;
import app.dialog.PrintFragment;

import app.api.response.ApiResponse2;
import app.api.response.ConfirmHelper;
import app.api.response.ProductListParser;
import app.api.response.PromotionParser;

import qna.QnaDialogFragment;

import confirm.ConfirmDialog;

import analytics.Analytics;
import callback.ClickAction;
import record.PermissionType;
import record.RecordController;
import app.option.OptionItem;
import app.promotion.PromoSelect;
import recording.RecordingFragment;
import result.ApiResult;
import app.telecom.Carrier;
import voice.Voice;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.telephony.PhoneNumberUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import service.ServiceManager;
import service.ServiceType;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import viewmodel.CompareViewModel;

import core.monkeysphone.CalculatorSerivce;
import core.monkeysphone.BundleProvider;
import core.monkeysphone.BaseActivity;
import core.monkeysphone.R;
import faq.contact.ContactTypeBottomSheet;
import sjw.core.monkeysphone.ui.screen.detailcable.CableDetailActivity;
import sjw.core.monkeysphone.ui.screen.supportpricechange.MidaNoChangeActivity;

/**
 * Subclasses fill and clear each card through the abstract hooks below, and this class drives when
 * those hooks run.
 */
public abstract class CompareActivity extends core.monkeysphone.HiltActivity implements BundleProvider, PreviewHost
{
	/**
	 * 비교 그룹 수
	 */
	final int groupCount = 3;
	private AppCompatActivity activity;
	/**
	 * One slot per card, null meaning empty; handleBackPressed counts the nulls to decide whether
	 * to ask before leaving.
	 */
	private final Object[] selections = new Object[groupCount]; //선택값 저장
	/**
	 * mode
	 */
	protected static int MODE_NONE = 0;
	protected static int MODE_SINGLE = 1;
	protected static int MODE_DOUBLE = 2;
	/**
	 * -1 stands for no selection; it changes only through setSelectedIndex.
	 */
	private int selectedIndex = -1;
	private CompareViewModel viewModel;
	View[] tabViews;
	View slidePanel;
	View toggleButton, calculatorButton, dialogButton, shareButton, midaNoButton, recordingButton, jobsButton, inquiryButton;
	AppCompatImageView hintImage;
	LinearLayout cardContainer;
	/**
	 * Filled in onCreate in the same order as the cards are added to cardContainer, so index i
	 * matches selections[i].
	 */
	private final ViewGroup[] groups = new ViewGroup[groupCount]; //그룹
	private final boolean[] groupChecked = new boolean[groupCount]; //그룹선택값 저장
	/**
	 * Built lazily on the first print click and reused after that.
	 */
	private PrintFragment loadingDialog;
	/**
	 * Updated only by applyCompareResult when the fetch succeeds; setPreviewVisible reads it to
	 * decide whether the hint button may reappear.
	 */
	private boolean hasItems = false;
	/**
	 * Guards resizeContainer so it runs on the first focus gain only.
	 */
	private boolean layoutDone = false;

	/**
	 * Position of this screen among the three tabs; setItemsVisibility always hides the tab at
	 * this index.
	 */
	public abstract int getCurrentIndex();

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_compare_activity);

		activity = this;
		viewModel = new ViewModelProvider(this).get(CompareViewModel.class);

		// Keeps the screen awake only when the stored "mAlwaysOn" preference is exactly "Y".
		if (PrefUtil.getString(activity.getApplicationContext(), "mAlwaysOn").equals("Y"))
		{
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}

		findViewById(R.id.act_compare_pc).setBackgroundResource(0);

		// The order here (total, spec, service) must match actClass in openCompareActivity and
		// tabLabels in setupTabs, because all three are indexed the same way.
		tabViews = new View[]{
			findViewById(R.id.act_compare_fm_total),
			findViewById(R.id.act_compare_fm_spec),
			findViewById(R.id.act_compare_fm_service)
		};

		slidePanel = findViewById(R.id.act_compare__p_filter);
		toggleButton = findViewById(R.id.act_compare__toggle); //스와이프 토글
		calculatorButton = findViewById(R.id.act_compare__calculator); //계산기
		dialogButton = findViewById(R.id.act_compare_dialog); //인터넷 티비 상담목록
		shareButton = findViewById(R.id.act_compare__share); //공유하기
		midaNoButton = findViewById(R.id.act_compare__support_price); //공시지원금
		recordingButton = findViewById(R.id.act_compare__recording); //녹음기
		jobsButton = findViewById(R.id.act_compare__jobs); //세무회계
		inquiryButton = findViewById(R.id.act_compare_inquiry); //문의하기
		cardContainer = findViewById(R.id.act_compare__container); //카드들이 들어오는 레이아웃
		hintImage = findViewById(R.id.act_compare_help); //안내 목록이 있을 때 표시되는 버튼

		// 그룹 카드 생성 및 설정
		for (int i = 0; i < groupCount; i++)
		{
			View v = View.inflate(activity, getGroupLayoutId(), null);

			// Zero width with weight 1 makes the three cards share the row equally; only cards
			// after the first get a left margin, so there is a gap between cards but none before
			// the first.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
			if (i > 0) params.setMargins(getResources().getDimensionPixelSize(R.dimen.dimen_8_dp), 0, 0, 0);
			v.setLayoutParams(params);

			groups[i] = (ViewGroup) v;

			// A final copy of the loop index is needed so each lambda keeps its own card position.
			final int idx = i;
			v.findViewById(R.id.cg_reset).setOnClickListener(view -> showResetConfirm(idx, view));
			v.findViewById(R.id.cg_carrier).setOnClickListener(view -> onItemOpenClick(idx, view));
			v.findViewById(R.id.cg_telecom).setOnClickListener(view -> onItemInfoClick(idx, view));
			// The subclass prepares the card before it is attached to the container.
			setupGroupView(groups[i], i);

			cardContainer.addView(v);
		}

		setupButtons();
		setupTabs();
		setupHeader();

		// restore items
		new android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(this::loadItemsDelayed, 200);
		loadCompareList(false);
	}

	private void showResetConfirm(int position, View view)
	{
		NoticeDialogFragment.NoticeDialogBuilder builder = new NoticeDialogFragment.NoticeDialogBuilder();
		builder.setMessage("해당 내용을 초기화하시겠습니까?");
		// Confirming clears only this card; cancelling does nothing.
		builder.setPositiveButton("확인", () -> clearAndRefreshItem(position));
		builder.setNegativeButton("취소", null);
		builder.build().show(
			getSupportFragmentManager(),
			NoticeDialogFragment.class.getSimpleName()
		);
	}

	/**
	 * 해당 그룹의 선택값을 지우고 그룹 화면을 초기화함
	 * @param position
	 */
	private void clearAndRefreshItem(int position)
	{
		// The selection is nulled before clearGroup runs, so the card is redrawn with its slot
		// already empty.
		clearSelection(position);
		clearGroup(position);
	}

	protected void setSelection(Object obj, int position)
	{
		selections[position] = obj;
	}

	protected void clearSelection(int position)
	{
		selections[position] = null;
	}

	private void onItemOpenClick(int position, View view)
	{
		openItem(position);
	}

	private void onItemInfoClick(int position, View view)
	{
		// A null fragment from the subclass means the info button shows nothing.
		BaseDialog fragment = getItemFragment(position);
		if (fragment != null)
		{
			fragment.show(getSupportFragmentManager(), getClass().getSimpleName());
		}
	}

	/**
	 * 인텐트로 전달된 값으로 그룹을 복원한 뒤 그룹 화면을 갱신
	 */
	private void loadItemsDelayed()
	{
		// 그룹 카드 복원
		for (int i = 0; i < groupCount; i++)
		{
			// Each card is restored on its own: an exception is printed and the loop goes on, and
			// clearGroup runs for every card whether its restore failed or not.
			try
			{
				restoreItem(getIntent(), i);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			clearGroup(i);
		}
	}

	public abstract void restoreItem(Intent intent, int groupIndex);


	public abstract void clearGroup(int groupIndex);


	private void showTelephoneDialog(View view)
	{
		if (loadingDialog == null)
		{
			// The dialog is built once with these arguments and given this activity through
			// setPurchaseForm; later clicks reuse the same instance.
			PrintFragment.Companion.Args args = new PrintFragment.Companion.Args(true);
			loadingDialog = (PrintFragment) args.build();
			loadingDialog.setPurchaseForm(this);
		}
		loadingDialog.show(getSupportFragmentManager(), PrintFragment.class.getSimpleName());
	}

	private void clearAllItems()
	{
		// Walks every card, clearing the selection before redrawing, the same order as
		// clearAndRefreshItem.
		for (int i = 0; i < selections.length; i++)
		{
			clearSelection(i);
			clearGroup(i);
		}
	}

	private void showClearConfirm(View view)
	{
		NoticeDialogFragment.NoticeDialogBuilder builder = new NoticeDialogFragment.NoticeDialogBuilder();
		builder.setMessage("입력했던 내용을 초기화하시겠습니까?");

		builder.setPositiveButton("확인", this::clearAllItems);
		builder.setNegativeButton("취소", null);
		builder.build().show(
			getSupportFragmentManager(),
			NoticeDialogFragment.class.getSimpleName()
		);
	}

	@Override
	protected void handleBackPressed()
	{
		// Counts empty cards. If all three are empty the screen closes at once; with one card
		// filled the count is 2, which is not 3, so a confirmation is shown instead.
		int emptyCnt = 0;
		for (int i = 0; i < selections.length; i++)
		{
			try
			{
				if (selections[i] == null)
				{
					emptyCnt++;
				}
			}
			catch (Exception e)
			{
				emptyCnt++;
			}
		}

		if (emptyCnt == selections.length)
		{
			Intent intent = new Intent();
			intent.putExtra("BP", true);
			// The "BP" extra set to true with RESULT_CANCELED is the result for a back exit;
			// returnToPrevious sends the same result.
			setResult(RESULT_CANCELED, intent);
			finish();
		}
		else
		{
			// The confirmation is only shown while the activity is still alive.
			if (activity.isDestroyed() == false)
			{
				new MessageDialog(activity).setMessage("이전 페이지로 돌아가시겠습니까?").setPositiveButton(
					view -> returnToPrevious(view)
				).setNegativeButton(null).show();
			}
		}
	}

	private void returnToPrevious(View view)
	{
		Intent intent = new Intent();
		intent.putExtra("BP", true);
		setResult(RESULT_CANCELED, intent);
		finish();
	}

	private void openCompareActivity(int index, View view)
	{
		// Index 0, 1 and 2 pick the total, spec and Dalmelin screens, matching the tab order.
		Class[] actClass = new Class[]{ActCompareTotal.class, ActCompareSpec.class, ActCompareDalmelin.class};

		Intent intent = new Intent(activity, actClass[index]);
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

        // The stored bundle for the target class is added first and getArgs second, so for any key
        // both contain, the getArgs value wins.
        Bundle bnd = getBundleFor(actClass[index].getName());
		if (bnd != null)
			intent.putExtras(bnd);
		intent.putExtras(getArgs());

		// 액티비티 닫기
		if (index == 0 && ActCompareTotal.getActivity() != null)
		{
			ActCompareTotal.getActivity().finish();
		}
		else if (index == 1 && ActCompareSpec.getActivityInstance() != null)
		{
			ActCompareSpec.getActivityInstance().finish();
		}
		else if (index == 2 && ActCompareDalmelin.getCurrentActivity() != null)
		{
			ActCompareDalmelin.getCurrentActivity().finish();
		}

		intent.putExtra("previousActivity", getPreviousActivityName());

		startActivity(intent);
	}

	protected abstract String getPreviousActivityName();


	private void showCategoryChangeDialog(String[] labels, int index, View view)
	{
		MessageDialog message = new MessageDialog(activity);
		// The tab's label is put in front of the fixed change notice; confirming opens the
		// matching screen.
		message.setMessage(labels[index] + "상담으로 변경됩니다.");
		message.setPositiveButton(view1 -> openCompareActivity(index, view1));
		message.setNegativeButton(null);
		message.show();
	}

	private void setupButtons()
	{
		// One listener serves every toolbar button and the hint image, choosing the action by view
		// id.
		ClickListener handler = new ClickListener()
		{
			// Finishes any open cable detail screen, starts a new one with both carriers as
			// extras, then closes the carrier dialog.
			private void openCableDetail(DialogFragment dialog, Carrier telecom, Carrier subTelecom)
			{
				Intent intent = new Intent(activity, CableDetailActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				if (CableDetailActivity.getInstance() != null)
				{
					CableDetailActivity.getInstance().finish();
				}
				intent.putExtra("telecom", telecom);
				intent.putExtra("subTelecom", subTelecom);
				startActivity(intent);
				dialog.dismiss();
			}

			@Override
			public void onViewClick(View v)
			{
				if (v.getId() == R.id.act_compare__toggle)
				{
					// The new state is saved before the animation values are chosen, so the
					// isPanelOpen check below already sees the toggled state.
					boolean isExpanded = !viewModel.isPanelOpen();
					v.setSelected(isExpanded);
					viewModel.setPanelOpen(isExpanded);

					// Worked example: if the three dimensions resolve to 470, 16 and 45 px,
					// panelWidth is 470 + 32 + 45 = 547, the panel slides between -547 and 0, and
					// the button between 0 and 502.
					float panelWidth = getResources().getDimensionPixelSize(R.dimen.command_width_470_dp)
						+ getResources().getDimensionPixelSize(R.dimen.common_normal_pd) * 2
						+ getResources().getDimensionPixelSize(R.dimen.margin_45_dp);

					float openFromR = -panelWidth, openToR = 0f;
					float closeFromR = 0f, closeToR = -panelWidth;
					float fromT = 0f, toT = panelWidth - getResources().getDimensionPixelSize(R.dimen.margin_45_dp);

					float fromP, toP;
					// Opening makes the panel visible before it slides in; closing slides it out
					// and runs the button's path in reverse, from toT back to 0.
					if (viewModel.isPanelOpen())
					{
						slidePanel.setVisibility(View.VISIBLE);
						fromP = openFromR;
						toP = openToR;
					}
					else
					{
						fromP = closeFromR;
						toP = closeToR;
						fromT = toT;
						toT = 0f;
					}
					// Panel and button animate together over the same 300 ms so they stay aligned.
					ObjectAnimator slideAnim = ObjectAnimator.ofFloat(slidePanel, View.TRANSLATION_X, fromP, toP);
					slideAnim.setDuration(300);
					slideAnim.start();

					ObjectAnimator btnAnim = ObjectAnimator.ofFloat(v, View.TRANSLATION_X, fromT, toT);
					btnAnim.setDuration(300);
					btnAnim.start();

				}
				else if (v.getId() == R.id.act_compare__calculator)
				{
					CalculatorSerivce.start(activity);
				}
				else if (v.getId() == R.id.act_compare_dialog)
				{
					ConfirmDialog.DialogConfig.DialogBuilder dialogBuilder = new ConfirmDialog.DialogConfig.DialogBuilder();
					dialogBuilder.setCancelable(false);

					ConfirmDialog cableDialog = dialogBuilder.build();
					cableDialog.setOnCarrierSelectedListener((dialog, telecom, subTelecom) -> openCableDetail(dialog, telecom, subTelecom));

					cableDialog.show(getSupportFragmentManager(), ConfirmDialog.class.getSimpleName());
				}
				else if (v.getId() == R.id.act_compare__share)
				{
					ConfirmHelper.share(activity, getSupportFragmentManager(), null);
				}
				else if (v.getId() == R.id.act_compare__support_price)
				{
					Analytics.logEvent(activity, "비교상담 공시변동 클릭");
					startActivity(new Intent(activity, MidaNoChangeActivity.class));
				}
				else if (v.getId() == R.id.act_compare__recording)
				{
					// The device check's result is posted to the main looper, so the toast or the
					// recorder start runs on the UI thread.
					Voice.getInstance(getContext()).checkVirtualDevice(isVirtualDevice -> new Handler(Looper.getMainLooper()).post(() -> {
						if (isVirtualDevice)
						{
							Toast.makeText(getContext(), "가상기기에서는 녹음 기능을 이용할 수 없습니다.", Toast.LENGTH_SHORT).show();
						}
						else startRecorder();
					}));

					// Logged as soon as the check is started, whatever its outcome.
					Analytics.logEvent(activity, "비교상담 녹음기 클릭");
				}
				else if (v.getId() == R.id.act_compare__jobs)
				{
					QnaDialogFragment.newInstance().show(getSupportFragmentManager(), QnaDialogFragment.class.getName());
					Analytics.logEvent(activity, "비교상담 세무회계 클릭");
				}
				else if (v.getId() == R.id.act_compare_inquiry) {
					Analytics.logEvent(activity, "비교상담 문의하기 클릭");
					new ContactTypeBottomSheet().show(getSupportFragmentManager(), ContactTypeBottomSheet.class.getSimpleName());
				}
				else if (v.getId() == R.id.act_compare_help)
				{
					// Passing true shows the compare dialog even if it was already shown, and
					// shows a toast if the fetch fails.
					loadCompareList(true);
				}
			}

		};

		toggleButton.setOnClickListener(handler);
		calculatorButton.setOnClickListener(handler);
		dialogButton.setOnClickListener(handler);
		shareButton.setOnClickListener(handler);
		midaNoButton.setOnClickListener(handler);
		recordingButton.setOnClickListener(handler);
		jobsButton.setOnClickListener(handler);
		inquiryButton.setOnClickListener(handler);
		hintImage.setOnClickListener(handler);
	}


	private void setupHeader()
	{
		Locale locale = Locale.KOREA;
		// The header text is built as the formatted date, a space, the stored name and the
		// formatted phone number in brackets.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy년 MM월 dd일", locale);
		String dateTime = sdf.format(new Date(System.currentTimeMillis()));

		// A null result from formatting the stored number becomes an empty string, leaving empty
		// brackets in the header.
		String tel = PhoneNumberUtils.formatNumber(PrefUtil.getString(activity, "mTelephone"), locale.getCountry()) == null ? "" : PhoneNumberUtils.formatNumber(PrefUtil.getString(activity, "mTelephone"), locale.getCountry());

		((TextView) findViewById(R.id.act_compare_tv_header)).setText(dateTime + " " + PrefUtil.getString(activity, "mName") + " (" + tel + ")");

		findViewById(R.id.act_compare_clear).setOnClickListener(view -> showClearConfirm(view));
		ImageView printBtn = findViewById(R.id.act_compare_print);
		printBtn.setImageResource(R.drawable.icon_print);
		printBtn.setVisibility(View.VISIBLE);
		findViewById(R.id.act_compare_print).setOnClickListener(view -> showTelephoneDialog(view));
	}

	private void setItemsVisibility(int visibility)
	{
		// The current screen's tab stays hidden in both normal and preview mode; only the other
		// tabs follow the requested visibility.
		for (int i = 0; i < tabViews.length; i++)
		{
			if (i == getCurrentIndex())
			{
				tabViews[i].setVisibility(View.GONE);
			}
			else
			{
				tabViews[i].setVisibility(visibility);
			}
		}
	}

	private void setupTabs()
	{
		// Labels are looked up by the same index as tabViews for the change dialog text.
		String[] tabLabels = {"요금", "스펙", "요금제"};
		setItemsVisibility(View.VISIBLE);
		for (int i = 0; i < tabViews.length; i++)
		{
			final int idx = i;
			tabViews[i].setOnClickListener(view -> showCategoryChangeDialog(tabLabels, idx, view));
		}
	}

	@Override
	protected void onRestart()
	{
		super.onRestart();
		// When the activity comes back from being stopped with a permission request marked as
		// pending, the flag is reset and the request is made again without retry.
		if (recordController != null && recordController.isRequested())
		{
			recordController.setRequested(false);
			recordController.setPermissions(permissionList);
			recordController.setRetry(false);
			recordController.request();
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();

		// The panel and button are placed without animation from the saved ViewModel state, using
		// the same offsets as the toggle's end points.
		toggleButton.setSelected(viewModel.isPanelOpen());

		float panelWidth = getResources().getDimensionPixelSize(R.dimen.command_width_470_dp)
			+ getResources().getDimensionPixelSize(R.dimen.common_normal_pd) * 2
			+ getResources().getDimensionPixelSize(R.dimen.margin_45_dp);

		// Open means the panel sits at 0 and the button at panelWidth minus the 45 dp margin;
		// closed means the panel sits at -panelWidth and the button at 0.
		float openRight = 0f, closeRight = -panelWidth;
		float tX = 0f;

		if (viewModel.isPanelOpen())
		{
			tX = panelWidth - getResources().getDimensionPixelSize(R.dimen.margin_45_dp);
			openRight = 0f;
			closeRight = -panelWidth;
		}
		else
		{
			closeRight = -panelWidth;
		}

		toggleButton.setTranslationX(tX);
		slidePanel.setTranslationX(viewModel.isPanelOpen() ? openRight : closeRight);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus)
	{
		// Sizing waits for the first focus gain and layoutDone stops later focus changes from
		// resizing again.
		if (hasFocus && !layoutDone)
		{
			resizeContainer();
			layoutDone = true;
		}
		super.onWindowFocusChanged(hasFocus);
	}

	private void resizeContainer()
	{
		int screenHeight = StringUtils.getScreenHeight(activity.getWindowManager());
		Resources r = getResources();
		// Card container height is the screen height minus the 30 dp padding and the 8 dp top
		// margin.
		int height = screenHeight
			- r.getDimensionPixelSize(R.dimen.padding_30_dp)
			- r.getDimensionPixelSize(R.dimen.dimen_8_dp);

		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height);
		params.topMargin = r.getDimensionPixelSize(R.dimen.dimen_8_dp);
		findViewById(R.id.act_compare__container).setLayoutParams(params);
	}

	private void showCompareDialog(List data)
	{
		BaseDialog dialog = ServiceManager.Companion.createDialog(ServiceType.COMPARE, data);
		dialog.show(getSupportFragmentManager(), dialog.getClass().getSimpleName());
	}

	/**
	 * On success with an empty list the hint is hidden and hasItems cleared. With data, the dialog
	 * opens if it has not been shown or was asked for, and the hint is shown. On failure the toast
	 * appears only when asked for, the hint is hidden and hasItems keeps its old value.
	 */
	private void applyCompareResult(boolean showCompare, ApiResult result)
	{
		if (result.isSuccess())
		{
			List data = result.getData();
			if (data == null || data.size() == 0)
			{
				hintImage.setVisibility(View.GONE);
				hasItems = false;
			}
			else
			{
				if (!ServiceManager.Companion.isAlreadyShown(result.getData()) || showCompare)
				{
					showCompareDialog(data);
				}
				hintImage.setVisibility(View.VISIBLE);
				hasItems = true;
			}
		}
		else
		{
			if (showCompare)
				ToastUtil.show(getContext().getApplicationContext(), result.getMessage());
			hintImage.setVisibility(View.GONE);
		}
	}

	private void startRecorder()
	{
		// The controller is created and set up once; later calls only repeat request().
		if (recordController == null)
		{
			recordController = new RecordController(this);
			recordController.setShowRationale(false);
			recordController.setPermissions(permissionList);
			recordController.setListener(new RecordController.Listener()
			{
				@Override
				public void onRequestPermissions(String[] permissions, int[] grantResults)
				{
					recordController.handlePermissions(permissions, grantResults);
				}

				@Override
				public void onGranted()
				{
					// Checking the tag first keeps a second recording dialog from opening when
					// permission is granted again.
					if (getSupportFragmentManager().findFragmentByTag(RecordingFragment.class.getName()) == null)
					{
						RecordingFragment.Companion.newInstance().show(getSupportFragmentManager(), RecordingFragment.class.getName());
					}
				}

				@Override
				public void onDenied()
				{
				}
			});
			recordController.setShowSettingsDialog(false);
			recordController.setRetry(false);
			recordController.setPermissionType(PermissionType.RECORD_AUDIO);
		}
		recordController.request();
	}

	private void loadCompareList(boolean showCompare)
	{
		// The fetch result goes to applyCompareResult with the caller's showCompare flag.
		ServiceManager.Companion.fetch(getContext(), ServiceType.COMPARE.getCode(), result -> applyCompareResult(showCompare, result));
	}

	@Override
	public void setPreviewVisible(boolean visible)
	{
		View preview = getPreviewView();
		// Preview mode hides every editing control, resizes the container and, when on, paints the
		// preview with an opaque light grey; leaving preview turns the background transparent and
		// shows the controls again.
		resizeLayout(visible);

		// Update UI based on preview visibility
		findViewById(R.id.act_compare_print).setVisibility(visible ? View.GONE : View.VISIBLE);
		slidePanel.setVisibility(visible ? View.GONE : View.VISIBLE);
		toggleButton.setVisibility(visible ? View.GONE : View.VISIBLE);

		// The hint returns only when the last successful fetch found items.
		if (hasItems)
		{
			hintImage.setVisibility(visible ? View.GONE : View.VISIBLE);
		}

		preview.setBackgroundColor(visible ? 0xfff4f4f4 : 0x00000000);

		// Update group header and related views
		for (ViewGroup group : getGroups())
		{
			group.findViewById(R.id.cg_reset).setVisibility(visible ? View.GONE : View.VISIBLE);
			group.findViewById(R.id.cg_carrier).setVisibility(visible ? View.GONE : View.VISIBLE);
			group.findViewById(R.id.cg_telecom).setVisibility(visible ? View.GONE : View.VISIBLE);
		}

		// Update tab visibility
		setItemsVisibility(visible ? View.GONE : View.VISIBLE);
	}

	protected void resizeLayout(boolean visible)
	{
		int screenWidth = StringUtils.getScreenWidth(activity.getWindowManager());
		int screenHeight = StringUtils.getScreenHeight(activity.getWindowManager());

		Resources r = getResources();
		int height;
		// In preview the height follows the screen width, so a 1000 px wide screen gives 707 px;
		// otherwise it is the screen height minus the 8 dp margin. Both cases then take off the 30
		// dp padding.
		if (visible)
		{
			height = (int) (screenWidth * 0.7070707070707071);
		}
		else
		{
			height = screenHeight - r.getDimensionPixelSize(R.dimen.dimen_8_dp);
		}

		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
			height - r.getDimensionPixelSize(R.dimen.padding_30_dp));
		params.topMargin = r.getDimensionPixelSize(R.dimen.dimen_8_dp);
		findViewById(R.id.act_compare__container).setLayoutParams(params);
	}

	/**
	 * Formats price with default positive sign.
	 *
	 * @param price Price to format
	 * @return Formatted price string
	 */
	protected String formatPrice(int price)
	{
		return formatPriceWithSign(price, false);
	}

	/**
	 * Formats price with optional negative sign.
	 *
	 * @param price      Price to format
	 * @param isMinus True to format as negative price
	 * @return Formatted price string
	 */
	protected String formatPriceWithSign(int price, boolean isMinus)
	{
		String result;

		// Zero always gives "0원", even when isMinus is true; otherwise the comma-formatted amount
		// gets "원" and, if isMinus is set, a leading "-".
		if (price == 0)
		{
			result = "0원";
		}
		else
		{
			String usStr = StringUtils.formatComma(price);
			result = (isMinus ? "-" : "") + usStr + "원";
		}

		return result;
	}

	/**
	 * 셀렉션값 반환
	 */
	protected int getSelectedIndex()
	{
		return selectedIndex;
	}

	protected Object getSelection(int position)
	{
		return selections[position];
	}

	protected void setGroupChecked(boolean checked, int position)
	{
		groupChecked[position] = checked;
	}

	protected void setSelectedIndex(int newIndex)
	{
		selectedIndex = newIndex;
	}

	protected abstract void setupGroupView(ViewGroup v, int pos);

	protected abstract void openItem(int position);

	protected abstract BaseDialog getItemFragment(int position);

	public abstract int getGroupLayoutId();

	@Override
	public View getPreviewView()
	{
		return findViewById(R.id.preview_container);
	}

	protected int getGroupCount()
	{
		return groupCount;
	}

	/**
	 * Returns the live array, so callers see and change the same card views.
	 */
	public ViewGroup[] getGroups()
	{
		return groups;
	}

	/**
	 * Runs two requests in a row: a plan detail request, then an addon request for that plan. The
	 * function receives the plan with its addons, or null when the first request gives no plan.
	 */
	protected final void loadComparison(final Carrier ntCarrier,
								Carrier vtCarrier,
								final String telcoCode,
								final String productCode,
								final boolean isNoLimit,
								final String currentItem,
								ClickAction function)
	{
		// 모델명이 비어 있으면 tk_idx, md_model 을 보내지 않음
		final boolean emptyModelNameFlag = StringUtils.isEmpty(telcoCode);

		ProductListParser request = new ProductListParser(
			activity,
			ProductListParser.ListType.DALMELIN_VIEW,
			emptyModelNameFlag
		)
		{
			@Override
			public void onResponse(int arg, ApiResponse2 response)
			{
				PlanDetail planDetail = null;

				if (response.getResult().equals("Y"))
				{
					// Only the first list entry is used as the plan.
					planDetail = (PlanDetail) response.getList().get(0);

					// For unlimited comparisons on any carrier but KT, usage becomes "무제한" when
					// the current item contains that word, otherwise the parsed usage number
					// followed by " 건".
					if (isNoLimit && ntCarrier != Carrier.KT)
					{
						if (currentItem.contains("무제한"))
						{
							planDetail.setUsageText("무제한");
						}
						else
						{
							String currentNum = "" + StringUtils.parseNumber(planDetail.getUsage());
							planDetail.setUsageText(StringUtils.formatNumber(currentNum) + " 건");
						}
					}

					// The premium flag is true when the plan name contains "맞춤형" or "선택형".
					planDetail.setPremium(planDetail.getPlanName().contains("맞춤형") || planDetail.getPlanName().contains("선택형"));
				}
				else
				{
					// On failure, a toast appears only for this exact connection-failure message;
					// other messages are dropped.
					if (response.getMessage().equals("서버와의 연결에 실패하였습니다.\n네트워크 연결 상태를 확인해주세요."))
						ToastUtil.show(activity, response.getMessage());
				}

				if (planDetail != null)
				{     // addon get
					final PlanDetail spec = planDetail;
					final PromotionParser addonRequest = new PromotionParser(
						activity,
						PromotionParser.PromotionMode.MOB_PROMOTION_LIST
					)
					{
						@Override
						public void onResponse(int arg, ApiResponse2 response2)
						{
							List<OptionItem> addonItemList = response2.getList();
							List<OptionItem> processedList = new java.util.ArrayList<>();

							for (OptionItem addon : addonItemList)
							{
								// For discount addons the first value is parsed as an integer
								// discount and the first name becomes its label; every addon,
								// discount or not, goes into the list.
								if (addon.getSelectType() == PromoSelect.DISCOUNT)
								{
									int discount = Integer.parseInt((String) addon.getValues().get(0));
									addon.setDiscount(discount);
									addon.setDiscountName((String) addon.getNames().get(0));
								}
								processedList.add(addon);
							}

							spec.setAddons(processedList);

							// The callback fires only after the addon list is attached to the
							// plan.
							if (function != null) function.onResult(spec);
						}
					};
					// The carrier index is derived from both carriers, the same way as for the
					// plan request.
					addonRequest.addParam("tk_idx", Carrier.getTelecomIdx(ntCarrier, vtCarrier));
					addonRequest.addParam("p_idx", planDetail.getPlanIdx());
					addonRequest.execute(true, false);
				}
				else
				{
					if (function != null) function.onResult(null);
				}
			}
		};

		// tk_idx and md_model are sent only with a non-empty telcoCode; p_idx is always sent.
		if (!emptyModelNameFlag)
		{
			request.addParam("tk_idx", Carrier.getTelecomIdx(ntCarrier, vtCarrier));
			request.addParam("md_model", telcoCode);
		}
		request.addParam("p_idx", productCode);
		request.execute(true, true);
	}

	protected final void loadComparisonSimple(final Carrier ntCarrier,
											  final Carrier vtCarrier,
											  final String productCode,
											  final boolean isNoLimit,
											  final String currentItem,
											  ClickAction function)
	{
		// With a null telcoCode only p_idx goes to the plan request.
		loadComparison(ntCarrier, vtCarrier, null, productCode, isNoLimit, currentItem, function);
	}

}
