/*
 * Click handler for MainActivity's toolbar and menu buttons. Menu opens the drawer and reloads pay
 * status, reset re-runs the login check and data load, and notice and cafe open at once. Every
 * other button first passes an asynchronous VIP pay check, and only a verified reply reaches
 * handleMenuClick, which opens the matching activity, dialog or service. Carrier-based buttons
 * chain a ConfirmDialog whose choice opens a detail activity or a guide dialog.
 */
package sjw.core.monkeysphone.ui.screen.main;

import analytics.Analytics;

import app.api.response.ConfirmHelper;
import app.api.response.PayCheckRequest;

import guide.normal.GuideNormalDialogFragment;

import binding.MainActivityBinding;
import app.ui.binding.MainMenuBinding;

import confirm.ConfirmDialog;

import app.util.PrefUtil;
import app.util.StringUtils;
import app.util.ToastUtil;

import device.RecordUtil;

import app.dialog.ButtonDialogFragment;
import app.dialog.ReceiptFormFragment;

import guide.GuidebookEntryDialog;

import preset.PresetMessageDialogFragment;

import app.list.SavedListDialog;

import qna.QnaDialogFragment;

import app.telecom.Carrier;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import core.monkeysphone.CalculatorSerivce;
import core.monkeysphone.R;
import sjw.core.monkeysphone.ui.screen.comparesangdam.ActCompareSpec;
import sjw.core.monkeysphone.ui.screen.comparesangdam.ActCompareTotal;
import sjw.core.monkeysphone.ui.screen.comparesangdam.ActCompareDalmelin;
import sjw.core.monkeysphone.ui.screen.detailcable.CableDetailActivity;
import app.core.monkeysphone.ui.screen.detailmobile.MobileDetailActivity;
import sjw.core.monkeysphone.ui.screen.notice.NoticeActivity;
import sjw.core.monkeysphone.ui.screen.ranking.RankingActivity;
import sjw.core.monkeysphone.ui.screen.search.SearchActivity;
import sjw.core.monkeysphone.ui.screen.supportpricechange.MidaNoChangeActivity;
import sjw.core.monkeysphone.widget.MainButtonView;

class MainClickListener implements View.OnClickListener {
        /**
         * Read by VoiceRecordRunnable to reach the activity after the recorder check.
         */
        final MainActivity activity;

        MainClickListener(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            MainActivity activity = this.activity;
            MainActivityBinding binding = this.activity.binding;

            ImageView menuButton = binding.menuButton;
            View resetButton = binding.resetButton;

            if (view == menuButton || view == resetButton) {
                if (view == menuButton) {
                    binding.drawerLayout.openDrawer(Gravity.LEFT);
                    // Opening the drawer also refreshes the pay status shown in it.
                    MainActivity.refreshPayCheck(activity);
                } else {
                    Analytics.log(activity.getContext(), "메인화면 초기화 클릭");
                    // Reset runs checkLogin, which reloads every main section.
                    MainActivity.checkLoginState(activity);
                }
            } else {
                MainMenuBinding db = binding.content;

                if (view == db.noticeButton) {
                    Analytics.log(activity.getContext(), "메인화면 공지사항 클릭");
                    this.activity.startActivity(new Intent(this.activity.getContext(), NoticeActivity.class));
                } else if (view == db.cafeButton) {
                    Analytics.log(activity.getContext(), "메인화면 카페바로가기 클릭");
                    this.activity.startActivity(StringUtils.createViewIntent("http://cafe.naver.com/samplecafe?viewType=pc"));
                } else {
                    // All other buttons, ranking included, wait for the pay check; the clicked
                    // view is captured so the async result can be routed.
                    PayCheckRequest.checkPayCheck(activity.getContext(), (isVerified, token, message) -> onVipVerified(view, isVerified, token, message));
                }
            }
        }

        /**
         * Runs only after a positive check. Matching is by view identity against the binding, and
         * a view matching no branch does nothing.
         */
        private void handleMenuClick(View view) {
            MainActivity activity = this.activity;
            MainMenuBinding db = this.activity.binding.content;
            if (view == db.rankingButton) {
                Analytics.log(activity.getContext(), "메인화면 랭킹 클릭");
                this.activity.startActivity(new Intent(this.activity.getContext(), RankingActivity.class));
            } else {
                MainButtonView mainButtonView = db.wirelessButton;
                // Wireless and wired share one path; the wireless flag comes from the clicked view
                // and goes to both the dialog builder and the selection handler.
                if (view == mainButtonView || view == db.wiredButton) {
                    ConfirmDialog.DialogConfig.DialogBuilder dialogBuilder = new ConfirmDialog.DialogConfig.DialogBuilder();
                    dialogBuilder.setWireless(view == mainButtonView);
                    ConfirmDialog confirmDialog = dialogBuilder.build();
                    Analytics.log(this.activity.getContext(), view == mainButtonView ? "메인화면 무선상담 클릭" : "메인화면 유선상담 클릭");
                    // The carrier chosen in the dialog opens the matching detail screen through
                    // openTelecomDetail.
                    confirmDialog.setOnSelectListener((fragment, telecom, typeName) -> {
                        openTelecomDetail(view == mainButtonView, fragment, telecom, typeName);
                    });
                    confirmDialog.show(this.activity.getSupportFragmentManager(), ConfirmDialog.class.getSimpleName());
                } else if (view == db.favoriteButton) {
                    Analytics.log(activity.getContext(), "즐겨찾기 클릭");
                    PresetMessageDialogFragment presetListFragment = new PresetMessageDialogFragment();
                    presetListFragment.show(this.activity.getSupportFragmentManager(), PresetMessageDialogFragment.class.getSimpleName());
                } else if (view == db.searchButton) {
                    Analytics.log(activity.getContext(), "메인화면 맞춤검색 클릭");
                    this.activity.startActivity(new Intent(this.activity.getContext(), SearchActivity.class));
                } else if (view == db.compareButton) {
                    Analytics.log(activity.getContext(), "메인화면 비교상담 클릭");
                    // The three arrays are parallel, so index i pairs icon, label and target
                    // activity; each listener captures its own final copy of the index, since the
                    // loop variable changes.
                    int[] compareIcons = {R.drawable.icon_versus3, R.drawable.icon_recommand2, R.drawable.icon_comparative};
                    String[] compareNames = {"요금비교", "스펙비교", "요금제비교"};
                    Class[] compareClasses = {ActCompareTotal.class, ActCompareSpec.class, ActCompareDalmelin.class};
                    View.OnClickListener[] compareListeners = new View.OnClickListener[3];
                    for (int i = 0; i < 3; i++) {
                        final int index = i;
                        compareListeners[i] = iView -> openCompare(compareNames, index, compareClasses, iView);
                    }
                    ButtonDialogFragment buttonDialogFragment = new ButtonDialogFragment.Builder(compareIcons, compareNames, compareListeners).build();
                    buttonDialogFragment.show(this.activity.getSupportFragmentManager(), ButtonDialogFragment.class.getSimpleName());
                } else if (view == db.guidebookButton) {
                    Analytics.log(activity.getContext(), "메인화면 가이드북 클릭");
                    GuidebookEntryDialog.newInstance(false, null, null)
                            .show(this.activity.getSupportFragmentManager(), GuidebookEntryDialog.class.getName());
                } else if (view == db.loadButton) {
                    Analytics.log(activity.getContext(), "메인화면 불러오기 클릭");
                    SavedListDialog.newInstance(0, false, "", PrefUtil.getMemberIdx(this.activity))
                            .show(this.activity.getSupportFragmentManager(), SavedListDialog.class.getName());
                } else if (view == db.formButton) {
                    Analytics.log(activity.getContext(), "메인화면 서식지 클릭");
                    ReceiptFormFragment receiptFormFragment = (ReceiptFormFragment) new ReceiptFormFragment.Factory(true).build();
                    receiptFormFragment.show(this.activity.getSupportFragmentManager(), MainActivity.class.getSimpleName());
                } else if (view == db.midaNoButton) {
                    Analytics.log(activity.getContext(), "메인화면 공시지원변동사항 클릭");
                    this.activity.startActivity(new Intent(this.activity, MidaNoChangeActivity.class));
                } else if (view == db.subscriptionButton) {
                    // ConfirmHelper gets showAgreementInfo as its callback, which only logs the
                    // analytics event.
                    ConfirmHelper.open(activity.getContext(), this.activity.getSupportFragmentManager(), this::showAgreementInfo);
                } else if (view == db.archiveButton) {
                    Analytics.log(activity.getContext(), "메인화면 자료실 클릭");
                    int[] informationIcons = {R.drawable.icon_wirele, R.drawable.icon_wired};
                    String[] informationNames = {"무선자료", "유선자료"};
                    View.OnClickListener[] informationListeners = new View.OnClickListener[2];
                    // Same parallel-array pattern: index 0 is wireless data and 1 wired, as
                    // openPlanByType reads it.
                    for (int i = 0; i < 2; i++) {
                        final int index = i;
                        informationListeners[i] = iView2 -> openPlanByType(index, iView2);
                    }
                    ButtonDialogFragment informationDialog = new ButtonDialogFragment.Builder(informationIcons, informationNames, informationListeners).build();
                    informationDialog.show(this.activity.getSupportFragmentManager(), ButtonDialogFragment.class.getSimpleName());
                } else if (view == db.calculatorButton) {
                    Analytics.log(activity.getContext(), "메인화면 계산기 클릭");
                    CalculatorSerivce.start(this.activity.getContext());
                } else if (view == db.recordButton) {
                    // RecordUtil reports the check result to notifyRecordState, which moves the
                    // follow-up onto the main looper.
                    RecordUtil.with(activity.getContext()).check(this::notifyRecordState);
                    Analytics.log(this.activity.getContext(), "메인화면 녹음기 클릭");
                } else if (view == db.taxButton) {
                    QnaDialogFragment.newInstance()
                            .show(this.activity.getSupportFragmentManager(), QnaDialogFragment.class.getName());
                    Analytics.log(this.activity.getContext(), "메인화면 세무회계 클릭");
                } else if (view == db.banner1) {
                    // Banner ids are 1-based, matching showBannerDetailPopup's bannerList lookup.
                    MainActivity.showBannerDetail(activity, 1);
                } else if (view == db.banner2) {
                    MainActivity.showBannerDetail(activity, 2);
                } else if (view == db.banner3) {
                    MainActivity.showBannerDetail(activity, 3);
                } else if (view == db.banner4) {
                    MainActivity.showBannerDetail(activity, 4);
                }
            }
        }
        private void showAgreementInfo() {
            Analytics.log(activity.getContext(), "메인화면 전자청약 연결 클릭");
        }
        /**
         * Closes the carrier dialog, then opens the guide dialog with a fixed title for the chosen
         * carrier and type.
         */
        private void openInfoDetail(boolean isWireless, DialogFragment fragment, Carrier telecom, Carrier typeName) {
            if (fragment != null) {
                fragment.dismiss();
            }
            GuideNormalDialogFragment guideDialog = GuideNormalDialogFragment.Companion.newInstance("자료실", telecom, typeName, isWireless);
            guideDialog.show(this.activity.getSupportFragmentManager(), GuideNormalDialogFragment.class.getName());
        }

        /**
         * Logs with the chosen label, then starts classes[i] with CLEAR_TOP so an existing
         * instance in the task is reused.
         */
        private void openCompare(String[] names, int i, Class[] classes, View view) {
            Analytics.log(activity.getContext(), "비교상담" + names[i] + " 클릭");
            Intent intent = new Intent(activity.getContext(), classes[i]);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        }
        /**
         * Wireless choices set ConfirmDialog's wireless mode and open MobileDetailActivity; wired
         * ones open CableDetailActivity and log only the carrier. Both pass telecom and typeName
         * as extras and close the selection dialog after starting the activity.
         */
        private void openTelecomDetail(boolean isWireless, DialogFragment fragment, Carrier telecom, Carrier typeName) {
            Intent intent;
            if (isWireless) {
                ConfirmDialog.Companion.setWirelessMode(true);
                Analytics.log(activity.getContext(), "무선상담 통신사선택 : " + telecom + " / " + typeName);
                intent = new Intent(activity.getContext(), MobileDetailActivity.class);
            } else {
                Analytics.log(activity.getContext(), "유선상담 통신사선택 : " + telecom);
                intent = new Intent(activity.getContext(), CableDetailActivity.class);
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("telecom", telecom);
            intent.putExtra("subTelecom", typeName);
            activity.startActivity(intent);
            if (fragment != null) {
                fragment.dismiss();
            }
        }

        /**
         * i comes from the archive dialog, where 0 means wireless; the chosen carrier goes to
         * openInfoDetail, not to a detail activity.
         */
        private void openPlanByType(int i, View view) {
            boolean isWireless = i == 0;
            ConfirmDialog.DialogConfig.DialogBuilder dialogBuilder = new ConfirmDialog.DialogConfig.DialogBuilder();
            dialogBuilder.setWireless(isWireless);
            ConfirmDialog carrierDialog = dialogBuilder.build();
            carrierDialog.setOnSelectListener((fragment, telecom, typeName) -> {
                this.openInfoDetail(isWireless, fragment, telecom, typeName);
            });
            carrierDialog.show(this.activity.getSupportFragmentManager(), ConfirmDialog.class.getSimpleName());
        }

        /**
         * Posting to the main looper puts the toast or the recording start on the UI thread,
         * whatever thread calls this.
         */
        private void notifyRecordState(boolean isRecording) {
            new Handler(Looper.getMainLooper()).post(new VoiceRecordRunnable(this, isRecording));
        }

        /**
         * A failed check shows a toast, and the button does nothing else.
         */
        private void onVipVerified(View v, boolean isVerified, String token, String message) {
            if (isVerified) {
                handleMenuClick(v);
            } else {
                ToastUtil.show(this.activity.getContext(), "VIP 종사자 인증 후 사용가능합니다.");
            }
        }
    }
