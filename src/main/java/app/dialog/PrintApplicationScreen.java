/*
 * Sets the options of the printable application screen for its base form fragment: mobile mode, a
 * plan form list for selection, an always-shown notice, a transfer option only when a device model
 * name exists, and plan options from the product's plan flag. A form group change can also show a
 * toast.
 */
package app.dialog;

import android.view.Gravity;
import android.widget.Toast;

import app.model.PlanCondition;
import app.telecom.Carrier;
import app.util.StringUtils;
import app.util.ToastUtil;

import form.FormListFragment;
import form.PlanFormFragment;

/**
 * 프린트 가능한 신청 양식 화면(프래그먼트). 본 클래스에서는 BaseFormFragment 에서 제어가 불가능한 선언적인 옵션만 정의한다.
 *
 */
public class PrintApplicationScreen extends BaseFormFragment {
	@Override protected boolean isMobileMode() { return true; }

	@Override
	protected FormListFragment createSelectionFragment() {
		return new PlanFormFragment();
	}

	@Override
	protected void onFormGroupChanged() {
		// The base handling runs first, and the toast is added afterwards.
		super.onFormGroupChanged();
		// The toast appears only for an LG carrier condition whose isLgWithD flag is set.
		if (formData != null && formData.getFromCarrier() == Carrier.LG && ((PlanCondition)formData).isLgWithD()) {
			ToastUtil.showWithGravity(getContext(), "복지 신청서 출력을 원하실 경우 좌측 '서식지 선택'에서 복지 신청서를 선택해주세요.", Gravity.CENTER, Toast.LENGTH_LONG);
		}
	}

	@Override protected boolean hasNotice() { return true; }
	/**
	 * A null form, a non-PlanCondition form or a missing product gives an empty string, so the
	 * transfer option stays hidden.
	 */
	@Override protected boolean hasTransferOption() { return !StringUtils.isEmpty(formData != null && formData instanceof PlanCondition ? ((PlanCondition) formData).getProduct() != null ? ((PlanCondition) formData).getProduct().getDeviceModelName() : "" : ""); }
	@Override protected boolean hasPlanOptions() { return ((PlanCondition)formData).getProduct().hasPlanFlag(); }
}
