/*
 * Shows a plan summary card and lets the card be captured as an image. newInstance packs the plan
 * texts and two carriers into the arguments, and onCreateView reads them, fills the text views and
 * wires the buttons. The info button opens a PrintFragment that receives this fragment as its
 * preview host. The capture logic inherited from ScreenCaptureFragment calls setPreviewVisible and
 * getPreviewView to hide the buttons and resize the card while capturing.
 */
package app.dialog;

import app.R;
import app.model.PlanDetail;
import app.telecom.Carrier;
import app.util.StringUtils;
import app.util.ToastUtil;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public class TelecomInfoFragment extends ScreenCaptureFragment {
  /**
   * These Bundle keys are shared by newInstance and the reads in onCreateView. Changing a key in only one
   * place leaves that field null.
   */
  private static String NAME_KEY     = "yName";
  private static String VOICE_KEY    = "yVoice";
  private static String SMS_KEY      = "ySms";
  private static String DATA_KEY     = "yData";
  private static String INFO_KEY     = "yInfo";
  private static String TELECOM_KEY  = "yTelecom";
  private static String SUB_TELECOM_KEY  = "ySubTelecom";

  /**
   * These are set only in onCreateView, and only when the arguments hold a plan name. Otherwise
   * they stay null.
   */
  String   productName, voiceText, smsText, dataText, infoText;
  Carrier  telecomInfo, subTelecomInfo;

  View closeButton;
  FrameLayout infoButton;
  ConstraintLayout cardLayout;

  private PrintFragment printFragment;

  public static TelecomInfoFragment newInstance(PlanDetail detail, Carrier telecom, Carrier subTelecom) {
    TelecomInfoFragment fragment = new TelecomInfoFragment();
    Bundle args = new Bundle();
    args.putString(NAME_KEY, detail.getDisplayName());
    args.putString(VOICE_KEY, detail.getVoiceText());
    args.putString(SMS_KEY, detail.getMessageText());
    args.putString(DATA_KEY, detail.getDataText());
    args.putString(INFO_KEY, detail.getTitle());
    args.putSerializable(TELECOM_KEY, telecom);
    args.putSerializable(SUB_TELECOM_KEY, subTelecom);
    fragment.setArguments(args);

    return fragment;
  }

  private void openDetailDialog(View view) {
    // Built once on the first click and then reused. The carriers it captured are the ones read in
    // onCreateView.
    if (printFragment == null) {
      PrintFragment.Companion.Args builder = new PrintFragment.Companion.Args(true);
      builder.setTelecom(telecomInfo);
      builder.setSubTelecom(subTelecomInfo);
      printFragment = (PrintFragment) builder.build();
    }

    // Running pending transactions first makes isAdded true for a show that was queued but not yet
    // run, so a quick second click does not show the same fragment twice.
    getChildFragmentManager().executePendingTransactions();
    if (printFragment.isAdded()) {
      return;
    }

    // The host is set again on every open, before show.
    printFragment.setPreviewHost(this);
    printFragment.show(getChildFragmentManager(), PrintFragment.class.getSimpleName());
  }

  private void onCloseClicked(View view) {
    dismiss();
  }

  @Override
  public void setPreviewVisible(boolean visible) {
    // Capture mode hides both buttons. The close button keeps its space, while the info button is
    // removed from the layout.
    closeButton.setVisibility(visible ? View.INVISIBLE : View.VISIBLE);
    infoButton.setVisibility(visible ? View.GONE : View.VISIBLE);
    // In capture mode the card is computeHeight wide and 1.418 times that tall, so 1000 px gives
    // 1418. Otherwise it is computeHeight wide and computeWidth tall.
    if (visible)
      cardLayout.setLayoutParams(new FrameLayout.LayoutParams(computeHeight(), (int) ((computeHeight() * 1.418))));
    else
      cardLayout.setLayoutParams(new FrameLayout.LayoutParams(computeHeight(), computeWidth()));
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    View view = inflater.inflate(R.layout.fragment_telecom_info, container);

    // Without arguments or a plan name, a toast is shown, dismiss is called and the bare inflated view
    // is returned. No field below gets set.
    if (getArguments() == null || getArguments().getString(NAME_KEY) == null) {
      ToastUtil.show(getContext(), "요금제 정보를 찾을 수 없습니다");
      dismiss();
      return view;
    }

    productName = getArguments().getString(NAME_KEY);
    // 요금제 이름 간소화
    if (productName.contains("맞춤형") || productName.contains("선택형")) {
      // Cuts the name after its first "형", so "5G 맞춤형 요금제" becomes "5G 맞춤형".
      String modifiedName = productName.substring(0, productName.indexOf("형") + 1);
      productName = modifiedName;
    }

    voiceText = getArguments().getString(VOICE_KEY);
    smsText = getArguments().getString(SMS_KEY);
    dataText = getArguments().getString(DATA_KEY);
    infoText = getArguments().getString(INFO_KEY);
    telecomInfo = (Carrier) StringUtils.getExtra(getArguments(), TELECOM_KEY, Carrier.class);
    subTelecomInfo = (Carrier) StringUtils.getExtra(getArguments(), SUB_TELECOM_KEY, Carrier.class);

    infoButton = view.findViewById(R.id.btnInfo);
    closeButton = view.findViewById(R.id.btnClose);
    cardLayout = view.findViewById(R.id.planBodyView);

    // setPreviewVisible also uses these view fields, so a capture started before onCreateView has
    // set them finds them null.
    infoButton.setOnClickListener(this::openDetailDialog);
    closeButton.setOnClickListener(this::onCloseClicked);

    ((TextView) view.findViewById(R.id.telecomPlanName)).setText(productName);
    ((TextView) view.findViewById(R.id.voiceInfo)).setText(voiceText);
    ((TextView) view.findViewById(R.id.messageInfo)).setText(smsText);
    ((TextView) view.findViewById(R.id.dataInfo)).setText(dataText);
    ((TextView) view.findViewById(R.id.infoTvText)).setText(StringUtils.formatText(infoText));

    return view;
  }

  @Override
  protected int computeWidth() {
    // Uses the same padding rule as computeHeight: the larger of the print padding dimension and
    // twice the status bar height, subtracted here from the screen height.
    int padding = Math.max(getContext().getResources().getDimensionPixelSize(R.dimen.print_padding), StringUtils.getStatusBarHeight(getContext()) * 2);
    int width = StringUtils.getScreenHeight(getDialog().getWindow().getWindowManager()) - padding;

    return width;
  }

  @Override
  protected int computeHeight() {
    int padding = Math.max(getContext().getResources().getDimensionPixelSize(R.dimen.print_padding), StringUtils.getStatusBarHeight(getContext()) * 2);
    // With a 1920 px screen width and 60 px of padding the result is 1860. setPreviewVisible uses
    // it as the card width in both modes.
    int height = StringUtils.getScreenWidth(getDialog().getWindow().getWindowManager()) - padding;

    return height;
  }

  @Override
  public View getPreviewView() {
    // The card layout is the view passed to captureNamed, so setPreviewVisible resizes it before
    // each capture.
    return cardLayout;
  }
}
