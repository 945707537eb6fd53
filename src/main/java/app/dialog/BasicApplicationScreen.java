package app.dialog;

import app.telecom.Carrier;

import form.ApplyFormFragment;
import form.FormListFragment;

/**
 * 일반적인 신청 양식 화면(프래그먼트). 본 클래스에서는 BaseFormFragment 에서 제어가 불가능한 선언적인 옵션만 정의한다.
 *
 */
public class BasicApplicationScreen extends BaseFormFragment {
	@Override protected boolean isMobileMode() { return false; }

	@Override
	protected FormListFragment createSelectionFragment() {
		return new ApplyFormFragment();
	}
	/**
	 * The notice appears only when Carrier.isSupported accepts the form's source carrier.
	 */
	@Override protected boolean hasNotice() { return Carrier.isSupported(formData.getFromCarrier()); }
	@Override protected boolean hasTransferOption() { return false; }
	@Override protected boolean hasPlanOptions() { return false; }
}
