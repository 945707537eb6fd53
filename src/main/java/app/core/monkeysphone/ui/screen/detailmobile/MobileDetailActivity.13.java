/*
 * Drives the mobile-detail screen's click handling. Each tap opens a dialog fragment: a title
 * input, preset lists, consulting, renewal, the service-card picker or an option picker. The
 * dialog's result is routed back into the shared detail model through helpers inherited from the
 * base activity. The service-card flow is the only one here that writes to the model: it replaces
 * the model's service cards and then triggers a refresh. Static accessors expose the dirty flag
 * and rebuild step to code that holds only an activity reference.
 */
package app.core.monkeysphone.ui.screen.detailmobile;

import action.ClickAction;
import card.CardInfo;
import app.cardissue.AfterCardDialog;
import app.consulting.ConsultingDialogFragment;
import databinding.ActivityMobileDetailBinding;
import app.dialog.InputDialogFragment;
import app.discount.EventData;
import list.ListCallbacks;
import app.model.AddOn;
import app.model.DetailItem;
import model.MobileDetailState;
import preset.PresetMessageDialogFragment;
import app.ui.presetlist.PresetOverwriteListDialogFragment;
import app.renewal.RenewalListFragment;
import app.util.ClickListener;
import app.util.PreviewHost;
import app.util.StorageDevice;
import app.util.StringUtils;
import app.util.ToastUtil;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;
import java.util.Iterator;

public class MobileDetailActivity extends MobileDetailBaseActivity implements PreviewHost {
   LinearLayout extraLayout;
   EditText inputField;
   TextView cashDiscountText;
   TextView summaryText;
   TextView feeView;
   int maxInstallment;
   TextView actionView;
   TextView discountText2;
   LinearLayout extraContainer;
   /**
    * Private, but readable from outside through the static isDirty accessor.
    */
   private boolean dirty;
   TextView infoText;
   ImageView thumbnailView;
   View divider3;
   LinearLayout buttonContainer;
   TextView actionText;
   boolean flagged;
   private ActivityMobileDetailBinding binding;
   TextView discountText3;
   LinearLayout optionContainer;
   ConstraintLayout contentLayout2;
   ImageView arrowImage2;
   private final int defaultAction;
   ImageView signImage;
   ImageView cardLogoLeft;
   LinearLayout dialogLayout;
   TextView callText2;
   /**
    * Static, so it is shared by every instance. setSignBitmap relies on it to resolve the storage
    * directory.
    */
   private static androidx.appcompat.app.c_2 context;
   TextView dateView;
   private final int requestCode;
   TextView limitText;
   ConsultingDialogFragment dialogHolder;
   TextView installmentText2;
   private MobileDetailState detailState;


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
         dialog.n2(n0(), InputDialogFragment.class.getSimpleName());
      } else if (which == 1) {
         PresetOverwriteListDialogFragment.Companion.newInstance(PresetOverwriteListDialogFragment.MobileMode.MODE_MOBILE, createRequestData()).n2(n0(), PresetOverwriteListDialogFragment.class.getSimpleName());
      } else {
         (new PresetMessageDialogFragment()).n2(n0(), PresetMessageDialogFragment.class.getSimpleName());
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
            optionsBuilder.setCardGroup(MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getCardGroup());
            ArrayList list = new ArrayList();
            // When the model has no service cards, or the list is null, setSelectedCodes is
            // skipped entirely rather than given an empty list.
            if (MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getServiceCards() != null && MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getServiceCards().size() > 0) {
               Iterator iterator = MobileDetailActivity.getDetailModel(MobileDetailActivity.this).getServiceCards().iterator();

               while (iterator.hasNext()) {
                  DetailItem item = (DetailItem) iterator.next();
                  // Only the codes are passed. For example, cards with codes A and B produce the
                  // list [A, B] in iteration order.
                  list.add(item.getCode());
               }

               optionsBuilder.setSelectedCodes(list);
            }

            // The picker is built with the screen's mode and price-type settings, and is limited
            // to service-type cards.
            AfterCardDialog afterCardDialog = optionsBuilder.build(MobileDetailActivity.getMode(MobileDetailActivity.this), MobileDetailActivity.getPriceTypeSettings(MobileDetailActivity.this), CardInfo.CardType.SERVICECARD);
            afterCardDialog.setOnResultListener(list1 -> submitSelection(list1));
            afterCardDialog.n2(MobileDetailActivity.this.n0(), AfterCardDialog.class.getName());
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
            MobileDetailActivity.getDetailModel(MobileDetailActivity.this).setServiceCards(list);
            MobileDetailActivity.refreshDetail2(MobileDetailActivity.this);
         }
      });
      // One listener is shared by seven views, so handleClick3 has to tell them apart by the view
      // it receives.
      View.OnClickListener listener = view -> activity.handleClick3(view);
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
    * mobile mode, and any other value opens ListCallbacks keyed by the request key.
    */
   private void showOptionDialog(int which, View view) {
      if (which == 0) {
         dialogHolder = new ConsultingDialogFragment.ConsultingFragmentBuilder(createRequestData()).build();
         dialogHolder.n2(n0(), ConsultingDialogFragment.class.getName());
      } else if (which == 1) {
         RenewalListFragment.Companion.newInstance(RenewalListFragment.LoadMode.MODE_MOBILE, createRequestData()).n2(n0(), RenewalListFragment.class.getSimpleName());
      } else {
         ListCallbacks.newInstance(0, false, "", createRequestData().getRequestKey()).n2(n0(), ListCallbacks.class.getName());
      }

   }

   private void showPicker(boolean cancelable, String title, boolean first, boolean second, int count, EventData.ResultCallback callback) {
      EventData.Builder builder = new EventData.Builder();
      builder.setTitle(title);
      // The option is enabled when either flag is true. For example, first=false and second=true
      // still enables it.
      builder.setOptionEnabled(first || second);
      builder.setCount(count);
      builder.setCancelable(cancelable);
      EventData eventData = builder.build();
      // The cancelable flag is applied twice, once on the builder and once on the built instance.
      eventData.j2(cancelable);
      MobileDetailActivity activity = this;
      // The caller's callback is not attached to the dialog directly; it is handed to selectOption
      // together with each selection.
      eventData.setOnSelectListener((selected, index, flag1, flag2) -> {
         activity.selectOption(callback, selected, index, flag1, flag2);
      });
      eventData.n2(n0(), EventData.class.getName());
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
}
