/*
 * Shows a dialog where the user builds a carrier plan from three choices: a base plan, a data
 * amount and an SMS option. The option lists come from string arrays chosen by carrier and
 * internal mode. Each pick updates shared string fields and calls submitSelection, which sends the
 * whole selection to the server. The reply sets planCode, planId and the monthly fee shown in
 * feeView. Confirm hands a PlanBase to the listener and dismisses; cancel hands null. Instances
 * are made through Builder, whose arguments onCreate reads back.
 */
package app.plan;

import app.R;
import app.api.response.ApiRequest;
import app.api.response.ApiResponse2;
import app.api.response.PlanApiRequest;
import app.dialog.BaseDialog;
import app.model.OptionRow;
import app.model.PlanBase;
import app.spinner.OptionDialog;
import app.telecom.Carrier;
import app.util.StringUtils;
import app.util.ToastUtil;

import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;

public class PlanPickerDialog extends BaseDialog {

	/**
	 * Plan names and planCodes are read by the same index, so a picked position yields both the
	 * name and its code.
	 */
	private ArrayList planNames;
	private ArrayList planCodes;
	private ArrayList dataOptions;
	private ArrayList smsOptions;

	private TextView feeView;
	private TextView planNameView;
	private TextView dataView;
	private TextView smsView;
	private View confirmView;

	private Carrier telecom;
	private boolean internalMode;
	/**
	 * These selection strings start empty rather than null, because the SMS picker calls contains
	 * on telCode before a plan may have been chosen.
	 */
	private String telCode="";
	private String dataLimit="";
	private String smsValue="";
	/**
	 * Set from the server reply, and null after a result other than Y. Confirm refuses to finish
	 * while it is empty.
	 */
	private String planCode="";
	private String planId="";

	/**
	 * True when the chosen plan name contains 끼리, 무한 or 무제한. It then forces SMS to unlimited and,
	 * for SKT, stops the SMS picker from opening.
	 */
	private boolean unlimitedPlan;

	/**
	 * The fee from the last server reply, or 0 when that reply gave no usable plan.
	 */
	private int monthlyFee;

	String groupIdx;
	String groupName;
	BaseProductListFragment.ItemSelectListener resultListener;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		// These keys must match the ones Builder.create writes.
		telecom = (Carrier) StringUtils.getExtra(bundle, "telecom", Carrier.class);
		groupIdx = bundle.getString("_P_DALMELIN_GROUP_IDX");
		groupName = bundle.getString("_P_DALMELIN_GROUP_NAME");
		internalMode = bundle.getBoolean("_P_INTERNAL_MODE");
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.dialog_dalmelin_plan_v2, null);
	}

	public void setResultListener(BaseProductListFragment.ItemSelectListener listener) {
		resultListener = listener;
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// A ColorDrawable of 0 is fully transparent, so the default dialog frame colour does not
		// show behind the layout.
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
		// Headers are set before the lists and listeners. updateHeaders relies on getView, which
		// returns the view only from this callback on.
		updateHeaders();
		loadOptionLists();
		bindViews();
	}

	/**
	 * 부제목과 라벨을 설정한다.
	 */
	private void updateHeaders() {
		// KT bundles voice and text, so its SMS section is hidden. Other carriers show that
		// section under a voice-only title.
		if (telecom == Carrier.KT) {
			((TextView)getView().findViewById(R.id.sms_title)).setText("음성+문자(필수)");
			getView().findViewById(R.id.sms_section).setVisibility(View.GONE);
		} else {
			((TextView)getView().findViewById(R.id.sms_title)).setText("음성통화(필수)");
			getView().findViewById(R.id.sms_section).setVisibility(View.VISIBLE);
		}
		String label = "";
		// A carrier outside the three known ones leaves the subtitle empty.
		if (telecom == Carrier.SKT) {
			label = internalMode ? "LTE New T끼리 맞춤형 요금제" : "DIY 맞춤형 요금제";
		} else if (telecom == Carrier.KT) {
			label = internalMode ? "LTE 순 망내무한 선택형 요금제" : "DIY 선택형 요금제";
		} else if (telecom == Carrier.LG) {
			label = internalMode ? "LTE 순 망내무한 선택형 요금제" : "DIY 선택형 요금제";
		}
		((TextView)getView().findViewById(R.id.subtitle)).setText(label);

        // LG gets a fixed SMS text: unlimited in internal mode, otherwise not provided.
        if (telecom == Carrier.LG) {
            if (internalMode) {
                ((TextView)getView().findViewById(R.id.sms_text)).setText("무제한");
            }else {
                ((TextView)getView().findViewById(R.id.sms_text)).setText("미제공");
            }
        }

	}

	/**
	 * 뷰들의 클릭 핸들러 설정
	 */
	private void bindViews() {
		feeView = getView().findViewById(R.id.fee_text);
		planNameView = getView().findViewById(R.id.plan_name_text);
		dataView = getView().findViewById(R.id.data_text);
		smsView = getView().findViewById(R.id.sms_text);
		confirmView = getView().findViewById(R.id.confirm);

		/**
		 * 클릭과 포커스에 대응하는 핸들러 정의
		 */
		View.OnClickListener clickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// One shared listener serves all three fields. The view id picks the option list
				// and the handler, and any id other than the plan name or SMS view falls to the
				// data picker.
				ArrayList optionList;
				AdapterView.OnItemClickListener clickListener;
				if (v.getId() == R.id.plan_name_text) {
					optionList = planNames;
					clickListener = new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
							String planName = (String) planNames.get(pos);
							planNameView.setText(planName); // 요금제명 설정
							telCode = (String) planCodes.get(pos); // 요금제코드 설정

							// 무제한 요금제 여부에 따른 문자 무제한 설정
							unlimitedPlan = planName.contains("끼리") || planName.contains("무한") || planName.contains("무제한");
							// For unlimited plans smsValue is forced to 무제한. Only SKT also
							// rewrites the SMS text and refreshes the fee; KT and LG keep the text
							// already shown.
							if (unlimitedPlan) {
								smsValue = "무제한";

								if (telecom == Carrier.SKT && planName.contains("끼리")) {
									smsView.setText("T끼리 문자 무제한");
									updateFeeText();

                                } else if(telecom == Carrier.SKT && planName.contains("무제한")) {
                                    smsView.setText("무제한");
                                    updateFeeText();
                                }
							} else {
								if (telecom == Carrier.SKT && planNameView.getText().toString().contains("무제한")) {
									smsValue = "무제한";
									updateFeeText();
								} else if (telecom == Carrier.KT) {
									// KT reads the SMS option at the plan's index, so its SMS list
									// is ordered in step with planNames. Other carriers fall back
									// to the first SMS option.
									smsValue = (String) smsOptions.get(pos); // SMS 설정
								} else {
									smsValue = (String) smsOptions.get(0);
								}

								smsView.setText(smsValue); // SMS 표시
							}
							// Each pick resubmits the whole current selection, so the server
							// prices partial input too.
							submitSelection(); // 서브밋
						}
					};
				} else if (v.getId() == R.id.sms_text) {
					optionList = smsOptions;
					// SMS 선택시 (특히 T끼리 문자 무제한 요금제인 경우)
					clickListener = new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
							// An unlimited SMS option is accepted only in internal mode or when
							// telCode contains 끼리. Otherwise a toast explains the rule and nothing
							// changes.
							if (internalMode || telCode.contains("끼리") || !((String) smsOptions.get(pos)).contains("무제한")) {
								smsValue = (String) smsOptions.get(pos); // SMS 설정
								smsView.setText(smsValue);

								// The view keeps the full option text while smsValue is
								// normalised. Anything containing 무제한 becomes just 무제한, and for
								// carriers other than SKT an empty option or one containing 기본
								// becomes empty.
								if (smsValue.contains("무제한")) {
									smsValue = "무제한";
								} else if (telecom != Carrier.SKT && (StringUtils.isEmpty(smsValue) || smsValue.contains("기본"))) {
									smsValue = "";
								}

								submitSelection(); // 서브밋
							} else {
								ToastUtil.show(getContext(), "문자 무제한 제공은 T끼리 요금제에서만 가능합니다.");
							}
						}
					};
				} else {
					optionList = dataOptions;
					clickListener = new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
							// Data needs no normalising: the shown text and the submitted
							// dataLimit are the same option string.
							dataView.setText((String) dataOptions.get(pos)); // 데이터량 설정
							dataLimit = (String) dataOptions.get(pos); // 데이터 설정
							submitSelection(); // 서브밋
						}
					};
				}
				// This check runs after the handler is built but before any picker opens. For SKT
				// unlimited plans, tapping the SMS field only shows a toast explaining why SMS is
				// fixed.
				if(unlimitedPlan && telecom == Carrier.SKT && v.getId() == R.id.sms_text) {
                    if(planNameView.getText().toString().contains("끼리")) {
                        ToastUtil.show(getContext(), "T끼리 맞춤 요금에서는 문자가 무제한으로 제공됩니다.");
                    } else{
                        ToastUtil.show(getContext(), "유무선/무선 무제한 선택 시 문자가 무제한으로 제공됩니다.");
                    }
				} else {
                    // The picker opens as a child fragment of this dialog, tagged with the
                    // OptionDialog class name.
                    OptionDialog dialog = new OptionDialog.OptionDialogBuilder(OptionRow.toArray(optionList)).build();
                    dialog.setOnItemClickListener(clickListener);
                    dialog.show(getChildFragmentManager(), OptionDialog.class.getSimpleName());
                }
			}
		};

		planNameView.setOnClickListener(clickListener);
		smsView.setOnClickListener(clickListener);
		dataView.setOnClickListener(clickListener);

		/**
		 * 포커스를 받으면 클릭 이벤트를 발생시킨다.
		 */
		View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
			// Moving focus onto a field opens the same picker that a tap would.
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					clickListener.onClick(v);
				}
			}
		};

		planNameView.setOnFocusChangeListener(focusChangeListener);
		smsView.setOnFocusChangeListener(focusChangeListener);
		dataView.setOnFocusChangeListener(focusChangeListener);
		confirmView.setOnClickListener(this::onConfirmClicked);
		getView().findViewById(R.id.cancel).setOnClickListener(this::onCancelClicked);
	}

	/**
	 * 확인버튼을 클릭하면 선택값을 매개변수로 실어 리스너를 호출한다.
	 * @param v
	 */
	private void onConfirmClicked(View v) {
		// Checks run in order: plan name, data, then the server-assigned planCode. Only the first
		// failure is shown.
		if (StringUtils.isEmpty(planNameView.getText().toString())) {
			ToastUtil.show(getContext(), "음성 통화 제공은 필수 선택 항목입니다.");
		} else if (StringUtils.isEmpty(dataView.getText().toString())) {
			ToastUtil.show(getContext(), "데이터 제공은 필수 선택 항목입니다.");
		} else if (StringUtils.isEmpty(planCode)) {
			ToastUtil.show(getContext(), "해당하는 요금제가 없습니다. 다시 선택해주세요.");
		} else {
			// The SMS sent to the listener comes from the displayed text, not smsValue. Empty
			// text, 미적용 or any text with 기본 becomes 0 건, and anything with 무제한 becomes 무제한; other
			// text passes through unchanged.
			String sms = smsView.getText().toString();
			if (StringUtils.isEmpty(sms) || sms.equals("미적용") || sms.contains("기본")) {
				sms = "0 건";
			} else if (sms.contains("무제한")) {
				sms = "무제한";
			}

			PlanBase base = new PlanBase();
			base.setPlanCode(planCode);
			base.setTelCode(telCode);
			base.setSms(sms);
			base.setDataLimit(dataLimit);
			base.setGroupIdx(groupIdx);
			base.setGroupName(groupName);
			base.setFee(monthlyFee);
			base.setPlanId(planId);
			base.setSelected(true);

			// The listener is optional; dismiss runs whether or not one is set.
			if (resultListener != null) {
				resultListener.accept(base);
			}
			dismiss();
		}
	}

	/**
	 * 취소버튼 클릭 시 null을 반환한다.
	 * @param v
	 */
	private void onCancelClicked(View v) {
		// A null result tells the listener that the user backed out.
		if (resultListener != null) {
			resultListener.accept(null);
		}
		dismiss();
	}

	/**
	 * 진입시 옵션값을 로딩한다.
	 */
	private void loadOptionLists() {
		// The lists start empty, so a carrier outside the three known ones gets empty pickers
		// rather than null lists.
		planNames = new ArrayList();
		planCodes = new ArrayList();
		dataOptions = new ArrayList();
		smsOptions = new ArrayList();

		Resources resources = getContext().getResources();
		if (telecom == Carrier.SKT) {
			if (internalMode) {
				planNames = new ArrayList(Arrays.asList(resources.getStringArray(R.array.skt_dalmelin_internal_price_option_v2)));
				planCodes = new ArrayList(Arrays.asList(resources.getStringArray(R.array.skt_dalmelin_internal_price_code)));
				// Internal modes offer a single fixed SMS option instead of a resource array.
				smsOptions = new ArrayList(Arrays.asList("T끼리 문자 무제한"));
			} else {
				planNames = new ArrayList(Arrays.asList(resources.getStringArray(R.array.skt_dalmelin_price_option_v4)));
				planCodes = new ArrayList(Arrays.asList(resources.getStringArray(R.array.skt_dalmelin_price_code_v4)));
				smsOptions = new ArrayList(Arrays.asList(resources.getStringArray(R.array.skt_dalmelin_sms_option_v2)));
			}
			dataOptions = new ArrayList(Arrays.asList(resources.getStringArray(R.array.skt_dalmelin_data_option_v2)));
		} else if (telecom == Carrier.KT) {
			if (internalMode) {
				planNames = new ArrayList(Arrays.asList(resources.getStringArray(R.array.kt_dalmelin_internal_price_option_v2)));
				planCodes = new ArrayList(Arrays.asList(resources.getStringArray(R.array.kt_dalmelin_internal_price_code)));
				smsOptions = new ArrayList(Arrays.asList("무제한"));
			} else {
				planNames = new ArrayList(Arrays.asList(resources.getStringArray(R.array.kt_dalmelin_price_option_v2)));
				planCodes = new ArrayList(Arrays.asList(resources.getStringArray(R.array.kt_dalmelin_price_code_v2)));
				smsOptions = new ArrayList(Arrays.asList(resources.getStringArray(R.array.kt_dalmelin_sms_option_v2)));
			}
			dataOptions = new ArrayList(Arrays.asList(resources.getStringArray(R.array.kt_dalmelin_data_option_v2)));
		} else if (telecom == Carrier.LG) {
			if (internalMode) {
				planNames = new ArrayList(Arrays.asList(resources.getStringArray(R.array.lg_dalmelin_internal_price_option_v2)));
				planCodes = new ArrayList(Arrays.asList(resources.getStringArray(R.array.lg_dalmelin_internal_price_code)));
				smsOptions = new ArrayList(Arrays.asList("무제한"));
				dataOptions = new ArrayList(Arrays.asList(resources.getStringArray(R.array.lg_dalmelin_data_option_v2)));
			} else {
				// LG outside internal mode uses one array as both names and codes, so the telCode
				// stored on a pick equals the shown name.
				planCodes = planNames = new ArrayList(Arrays.asList(resources.getStringArray(R.array.lg_dalmelin_price_code_v2)));
				smsOptions = new ArrayList(Arrays.asList(resources.getStringArray(R.array.lg_dalmelin_sms_option)));
				dataOptions = new ArrayList(Arrays.asList(resources.getStringArray(R.array.lg_dalmelin_data_option)));
			}
		}
	}

	@Override
	protected int computeHeight() {
		// The dialog height is 60 percent of the screen; for a 2000-pixel screen the cast gives
		// 1200.
		return (int)(0.6f * StringUtils.getScreenHeight(getDialog().getWindow().getWindowManager()));
	}

	protected void updateFeeText() {
		// The fee is copied before the loop and written back after, so monthlyFee and the text
		// agree. For example, a monthlyFee of 33000 is passed through StringUtils.formatNumber
		// with 원 appended.
		int fee = monthlyFee;
		ArrayList fees = new ArrayList(Arrays.asList(getContext().getResources().getStringArray(R.array.fee_option_v2)));

		try {
			for (int i = 0; i < smsOptions.size(); i++) {
				if (smsValue.equals(smsOptions.get(i))) {
					// 결과는 요금에 더하지 않고 숫자 형식만 확인한다
					Integer.parseInt((String)fees.get(i));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		monthlyFee = fee;
		String feeText = StringUtils.formatNumber(fee + "") + "원";
		feeView.setText(feeText);
	}

	/**
	 * Setters must be called before create, which copies the current values into the bundle once.
	 */
	public static class Builder {
		Carrier telecom;
		String groupIdx;
		String groupName;
		boolean internalMode;

		public Builder(Carrier telecom) {
			this.telecom = telecom;
		}

		public PlanPickerDialog create() {
			Bundle bundle = new Bundle();
			// Carrier is stored as a Serializable and read back in onCreate under the same key.
			bundle.putSerializable("telecom", telecom);
			bundle.putString("_P_DALMELIN_GROUP_IDX", groupIdx);
			bundle.putString("_P_DALMELIN_GROUP_NAME", groupName);
			bundle.putBoolean("_P_INTERNAL_MODE", internalMode);

			PlanPickerDialog dialog = new PlanPickerDialog();
			dialog.setArguments(bundle);
			return dialog;
		}

		public void setInternalMode(boolean mode) {
			internalMode = mode;
		}

		public void setGroup(String idx, String name) {
			groupIdx = idx;
			groupName = name;
		}
	}

	private void submitSelection() {
		ApiRequest req = new PlanApiRequest(getContext()) {
			@Override
			public void onResponse(int requestCode, ApiResponse2 response) {
				ArrayList list = response.getList();
				int fee = 0;

				// On result Y, the first list entry supplies planCode, planId and fee. An
				// exception stops the copying where it occurred, leaves the remaining fields
				// unchanged and keeps the fee at 0.
				if (response.getResult().equals("Y")) {
					try {
						planCode = ((PlanBase)list.get(0)).getPlanCode();
						planId = ((PlanBase)list.get(0)).getPlanId();
						fee = ((PlanBase)list.get(0)).getFee();
					} catch (Exception e) {}
				} else {
					planCode = null;
					planId = null;
				}

				// The fee is applied on every reply, so a reply without a usable plan shows 0.
				monthlyFee = fee;
				updateFeeText();

				// The server message is shown only for result N, and only once both plan name and
				// data are filled in, so a half-finished selection stays quiet.
				if (response.getResult().equals("N") && !StringUtils.isEmpty(planNameView.getText().toString()) && !StringUtils.isEmpty(dataView.getText().toString())) {
					ToastUtil.show(getContext(), response.getMessage());
				}
			}
		};

		// Unlimited plans add a p_plan_name keyword taken from the displayed name. SKT and LG
		// check 유무선 before 무선, because any name containing 유무선 also contains 무선.
		if (unlimitedPlan) {
			if (telecom == Carrier.SKT) {
				if (planNameView.getText().toString().contains("끼리")) {
					req.addParam("p_plan_name", "T끼리");
				} else if (planNameView.getText().toString().contains("유무선") && planNameView.getText().toString().contains("무제한")) {
					req.addParam("p_plan_name", "유무선무제한");
				} else if (planNameView.getText().toString().contains("무선") && planNameView.getText().toString().contains("무제한")) {
					req.addParam("p_plan_name", "무선무제한");
				}
			} else if (telecom == Carrier.KT) {
				req.addParam("p_plan_name", "망내무한");
			} else if (telecom == Carrier.LG) {
				if (planNameView.getText().toString().contains("유무선")) {
					req.addParam("p_plan_name", "유무선무한");
				} else if (planNameView.getText().toString().contains("무선")) {
					req.addParam("p_plan_name", "무선무한");
				} else {
					req.addParam("p_plan_name", "망내무한");
				}
			}
		}

		// These parameters are always sent, so partial selections go out with empty strings.
		req.addParam("tk_idx", Carrier.getTelecomIdx(telecom, null));
		req.addParam("p_tel", telCode);
		req.addParam("p_lte", dataLimit);

		String sms = smsValue;

		// For SKT the SMS value is mapped to its server text through two arrays paired by index. A
		// value with no match is sent unchanged.
		if (telecom == Carrier.SKT) {
			String[] caKey = getContext().getResources().getStringArray(R.array.skt_dalmelin_sms_option_v2);
			String[] caName = getContext().getResources().getStringArray(R.array.skt_dalmelin_sms_text);
			for (int i = 0; i < caKey.length; i++) {
				if (caKey[i].equals(smsValue)) {
					sms = caName[i];
				}
			}
		} else {
			// Other carriers send 0 건 when the value contains 미제공 or 기본.
			if (sms.contains("미제공") || smsValue.contains("기본")) {
				sms = "0 건";
			}
		}

		req.addParam("p_sms", sms);
		// 일반 is sent only for SKT outside internal mode; every other case sends 순액.
		req.addParam("p_pure_type", telecom == Carrier.SKT && !internalMode ? "일반" : "순액");

		req.execute(true, true);
	}
}
