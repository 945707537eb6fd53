package option;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.List;

import app.model.PriceItem;
import app.telecom.Carrier;

/**
 * Product options: what a premium plan's extra discount costs back when the plan is changed, by
 * how soon (the consultation's schedule of rows), the balance left, and after how many months the
 * plan may be changed freely.
 */
public class ProductOptionDialog extends DialogFragment {
    public static final Factory FACTORY = new Factory();

    private static final String KEY_ROWS = "rows";
    private static final String KEY_BALANCE = "balance";
    private static final String KEY_TELECOM = "telecom";
    private static final String KEY_TAB = "subTabType";
    private static final String KEY_MONTHS = "changeMonths";
    private static final String KEY_DATED = "dated";

    public static final class Factory {
        /**
         * rows: the schedule; balance: the amount left; balanceOnly shows the balance without the
         * schedule; dated: a change date was chosen; changeMonths: months before a free change.
         */
        public ProductOptionDialog create(List rows, String balance, Carrier telecom, Carrier subTelecom, boolean balanceOnly,
                                          boolean dated, String subTabType, int changeMonths) {
            ArrayList<String> lines = new ArrayList<>();
            if (!balanceOnly && rows != null) {
                for (Object row : rows) {
                    if (row instanceof PriceItem) {
                        PriceItem item = (PriceItem) row;
                        lines.add(item.getCode() + " : " + item.getName() + "원");
                    }
                }
            }
            ProductOptionDialog dialog = new ProductOptionDialog();
            Bundle args = new Bundle();
            args.putStringArrayList(KEY_ROWS, lines);
            args.putString(KEY_BALANCE, balance);
            args.putSerializable(KEY_TELECOM, telecom);
            args.putString(KEY_TAB, subTabType);
            args.putInt(KEY_MONTHS, changeMonths);
            args.putBoolean(KEY_DATED, dated);
            dialog.setArguments(args);
            return dialog;
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        StringBuilder text = new StringBuilder();
        ArrayList<String> rows = args.getStringArrayList(KEY_ROWS);
        if (rows != null && !rows.isEmpty()) {
            text.append("요금제 변경 시기별 반환금\n").append(String.join("\n", rows)).append("\n\n");
        }
        text.append("잔여 금액 : ").append(args.getString(KEY_BALANCE)).append("원");
        if (args.getInt(KEY_MONTHS) > 0) {
            text.append("\n").append(args.getInt(KEY_MONTHS)).append("개월 이후 요금제 변경 시 반환금이 없습니다.");
        }
        return new AlertDialog.Builder(requireContext())
                .setTitle(args.getBoolean(KEY_DATED) ? "요금제 변경 예정일 안내" : "요금제 변경 안내")
                .setMessage(text.toString())
                .setPositiveButton("확인", null)
                .create();
    }
}
