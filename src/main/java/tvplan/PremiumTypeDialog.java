package tvplan;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Choice of the KT premium family discount type: same amount for all lines, by contribution, or a
 * fixed amount. The listener of the chosen type runs and the dialog closes.
 */
public class PremiumTypeDialog extends DialogFragment {
    private Function0<Unit> onAllSelected;
    private Function0<Unit> onContributeSelected;
    private Function0<Unit> onFlatRateSelected;

    public static PremiumTypeDialog newInstance() {
        return new PremiumTypeDialog();
    }

    public void setOnAllSelected(Function0<Unit> listener) {
        this.onAllSelected = listener;
    }

    public void setOnContributeSelected(Function0<Unit> listener) {
        this.onContributeSelected = listener;
    }

    public void setOnFlatRateSelected(Function0<Unit> listener) {
        this.onFlatRateSelected = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String[] types = {"동일할인", "기여도할인", "정액할인"};
        return new AlertDialog.Builder(requireContext())
                .setTitle("프리미엄 가족결합 할인 유형")
                .setItems(types, (dialog, which) -> {
                    Function0<Unit> listener = which == 0 ? onAllSelected : which == 1 ? onContributeSelected : onFlatRateSelected;
                    if (listener != null) {
                        listener.invoke();
                    }
                })
                .create();
    }
}
