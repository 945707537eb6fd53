/*
 * Drives the carrier header of a confirmation screen. It shows the current carrier's icon, an
 * optional sub-carrier change button, a reset button, and a header line with the date, name,
 * telephone and a purchase or subscription confirmation label. The constructor only finds the
 * views, so bind must run afterwards to wire the clicks and fill the header from saved
 * preferences. Carrier picks flow back to the owner through carrierListener, and setCarriers with
 * updateCarrierIcon keeps both icons in step with currentCarrier and selectedCarrier.
 */
package core.monkeysphone;

import confirm.ConfirmDialog;

import app.dialog.NoticeDialogFragment;
import app.telecom.Carrier;
import app.util.PrefUtil;
import app.util.StringUtils;
import app.util.ToastUtil;

import android.telephony.PhoneNumberUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CarrierInfoHolder {
	AppCompatActivity activity;
	View rootView;
	public ImageView carrierIcon, carrierChangeButton;

	TextView receiptText;

	boolean purchased;
	Carrier currentCarrier;
	
	/**
	 * This is the sub-carrier chosen under currentCarrier. Null means none, which hides the change
	 * button.
	 */
	Carrier selectedCarrier;
	/**
	 * Receives carrier picks from both dialogs, each time called with a null dialog argument.
	 */
	ConfirmDialog.ResultListener carrierListener;
	View resetButton;
	/**
	 * Runs only after the user confirms the reset dialog. While it is null, the reset button does
	 * nothing.
	 */
	Runnable resetAction;
	String name, telephone;
	/**
	 * Telephone formatted for Korea, or an empty string when formatting yields null.
	 */
	private String formattedNumber;
	TextView infoText;
	
	public CarrierInfoHolder(AppCompatActivity activity, View rootView, boolean purchased) {
		this.activity = activity;
		this.rootView = rootView;
		
		carrierIcon = rootView.findViewById(R.id.img_icon);
		
		carrierChangeButton = rootView.findViewById(R.id.img_change);
		
		resetButton = rootView.findViewById(R.id.btn_reset);	
		
		receiptText = rootView.findViewById(R.id.txt_header);
		
		this.purchased = purchased;
		infoText = rootView.findViewById(R.id.txt_info);
	}
	
	static void refreshCarrierView(CarrierInfoHolder holder) {
		holder.updateCarrierIcon();
	}
	
	private void bindClickListeners() {
		carrierIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ConfirmDialog.Companion.DialogBuilder b = new ConfirmDialog.Companion.DialogBuilder();
				b.setPurchased(purchased);

				ConfirmDialog dialog  = b.build();
				

				ConfirmDialog.ResultListener listener = new ConfirmDialog.ResultListener() {
					@Override
					public void onResult(DialogFragment dialog, Carrier currentCarrier, Carrier selectedCarrior) {
						if (carrierListener != null) {
							carrierListener.onResult(null, currentCarrier, selectedCarrior);
						}
						dialog.dismiss();
					}
				};
				
				dialog.setResultListener(listener);
				
				dialog.show(activity.getSupportFragmentManager(), ConfirmDialog.class.getSimpleName());
			}
		});
		
		carrierChangeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Only a Hello current carrier offers a network change. For any other carrier the
				// click is ignored.
				if (currentCarrier == Carrier.Hello) {
					Carrier.showChangeDialog(activity, currentCarrier, new ConfirmDialog.ResultListener() {
						@Override
						public void onResult(DialogFragment dialog, Carrier currentCarrier, Carrier selectedCarrior) {
							
							// Any pick other than SKT or KT is shown as LG.
							String carrierName = selectedCarrior == Carrier.SKT ? "SKT" : (selectedCarrior == Carrier.KT ? "KT" : "LG");
							
							// Stores the pick first, so refreshCarrierView shows its icon before
							// the toast and the listener call.
							selectedCarrier = selectedCarrior;
							refreshCarrierView(CarrierInfoHolder.this);
							ToastUtil.show(activity, "통신망이 " + carrierName + "망으로 변경되었습니다.");
							
							if (carrierListener != null) {
								carrierListener.onResult(null, currentCarrier, selectedCarrior);
							}
						}
					});	
					
				}
			}
		});
		
		resetButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				if (resetAction != null) {
					NoticeDialogFragment.NoticeDialogBuilder builder = new NoticeDialogFragment.NoticeDialogBuilder();
					builder.setMessage("입력했던 내용을 초기화하시겠습니까?");
					builder.setPositiveButton("확인", new Runnable() {
						@Override
						public void run() {
							resetAction.run();
						}
					});
					
					builder.setNegativeButton("취소", null);

					NoticeDialogFragment dialog = builder.build();

					dialog.show(activity.getSupportFragmentManager(), NoticeDialogFragment.class.getSimpleName());
				}
			}
		});
		
	}
	
	/**
	 * Sets the change button's icon from selectedCarrier, with SKT and KT mapped directly and
	 * anything else shown as LG. The button shows only when the current carrier has sub-carriers
	 * and a sub-carrier is selected.
	 */
	private void updateCarrierIcon() {
		if (selectedCarrier != null) {
			int carrierChangeIconResourceId;
			if (selectedCarrier == Carrier.SKT) {
				carrierChangeIconResourceId = R.drawable.base_ic_carrier03_skt_on;
			} else if (selectedCarrier == Carrier.KT) {
				carrierChangeIconResourceId = R.drawable.base_ic_carrier02_kt_on;
			} else {
				carrierChangeIconResourceId = R.drawable.base_ic_carrier04_lg_on;
			}

			carrierChangeButton.setImageResource(carrierChangeIconResourceId);
		}
		carrierChangeButton.setVisibility(Carrier.hasSubCarriers(currentCarrier) && selectedCarrier != null ? View.VISIBLE : View.GONE);
	}
	
	public String getFormattedNumber() {
		return formattedNumber;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setCarrierListener(ConfirmDialog.ResultListener listener) {
		this.carrierListener = listener;
	}

	public void setResetAction(Runnable runnable) {
		this.resetAction = runnable;
	}

	/**
	 * Sets a carrier with no sub-carrier, which hides the change button.
	 */
	public void setCarrier(Carrier carrier) {
		setCarriers(carrier, null);
	}
	
	public void setCarriers(Carrier currentCarrier, Carrier selectedCarrier) {
		this.currentCarrier = currentCarrier;
		this.selectedCarrier = selectedCarrier;
		
		// A null carrier falls back to a placeholder icon. SKT, KT, LG and SKB then override with
		// their on_off variants, and other carriers keep getIconResId. Example: setCarriers(Hello,
		// SKT) keeps Hello's own icon and gives the change button the SKT icon, visible only if
		// Hello has sub-carriers.
		int carrierIconResourceId = currentCarrier == null ? R.drawable.base_ic_carrier01_ph_on : currentCarrier.getIconResId(); 
		
		if (currentCarrier == Carrier.SKT) {
			carrierIconResourceId = R.drawable.base_ic_carrier03_skt_on_off;
		} else if (currentCarrier == Carrier.KT) {
			carrierIconResourceId = R.drawable.base_ic_carrier02_kt_on_off;
		} else if (currentCarrier == Carrier.LG) {
			carrierIconResourceId = R.drawable.base_ic_carrier04_lg_on_off;
		} else if (currentCarrier == Carrier.SKB) {
			carrierIconResourceId = R.drawable.base_ic_carrier05_skb_on_off;
		}
		carrierIcon.setImageResource(carrierIconResourceId);
		carrierIcon.setTag(currentCarrier);
		
		updateCarrierIcon();
	}
	
	public void bindInfo() {		
		setInfo(PrefUtil.getString(activity, "mName"), PrefUtil.getString(activity, "mTelephone"));
	}
	
	/** The consultation screen's name for setInfo: the seller's name and telephone. */
	public void setSellerInfo(String name, String telephone) {
		setInfo(name, telephone);
	}

	public void setInfo(String name, String telephone) {
		// An empty telephone falls back to the one saved under mTelephone.
		if (StringUtils.isEmpty(telephone)) {
			telephone = PrefUtil.getString(activity, "mTelephone");
		}
		
		this.name = name;
		this.telephone = telephone;
		
		Locale locale = Locale.KOREA;
		// The date is today's, written in a Korean year-month-day pattern.
		String dateStr = new SimpleDateFormat("yyyy년 MM월 dd일", locale).format(new Date(System.currentTimeMillis()));
		
		formattedNumber = PhoneNumberUtils.formatNumber(telephone, locale.getCountry());
		
		formattedNumber = formattedNumber == null ? "" : PhoneNumberUtils.formatNumber(telephone, locale.getCountry());
		
		// Header order is date, name, then the purchase or subscription confirmation label, then
		// the formatted number in parentheses.
		receiptText.setText(dateStr + " " + name + " " + (purchased ? "구매 확인서" : "청약 확인서") + "(" + formattedNumber + ")");
	}
	
	/**
	 * Wires the listeners and then fills the header. Calling it twice replaces the listeners and
	 * rewrites the header.
	 */
	public void bind() {
		bindClickListeners();
		bindInfo();
	}
}
