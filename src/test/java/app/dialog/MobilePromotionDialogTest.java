package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.R;
import app.option.OptionItem;
import app.promotion.DiscountCondition;
import app.promotion.PromoSelect;
import app.promotion.PromotionType;

/** Job 21: a promotion with price choices, picked in its dialog and reported to the caller. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MobilePromotionDialogTest {
    private static ArrayList<String> list(String... values) {
        return new ArrayList<>(Arrays.asList(values));
    }

    @Test
    public void pickingThePercentChoice_showsItsDiscountOnThePlanAndReportsPriceAndUnit() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        OptionItem promotion = new OptionItem("7", "제휴카드 할인", "월 요금 할인", "", "카드 실적 필요", 0, "",
                PromoSelect.NONE, false, list("5000", "10"), list("GONGSI"), list("5천원 할인", "10% 할인"),
                list("PRICE", "PERCENT"), PromotionType.ALL, DiscountCondition.ALWAYS);
        int[] chosen = {-1};
        String[] unit = {null};
        MobilePromotionDialog dialog = MobilePromotionDialog.Companion.newInstance(promotion, 33333, false);
        dialog.setSelectionListener((price, label) -> {
            chosen[0] = price;
            unit[0] = label;
        });
        dialog.show(activity.getSupportFragmentManager(), "promotion");
        shadowOf(Looper.getMainLooper()).idle();

        View root = dialog.getDialog().getWindow().getDecorView();
        LinearLayout choices = root.findViewById(R.id.ll_promotion_choice);
        TextView price = root.findViewById(R.id.tv_promotion_price);
        assertEquals(2, choices.getChildCount());
        // The first choice is preselected: 5,000 plus a tenth, rounded to tens.
        assertEquals("5,500원", price.getText().toString());

        choices.getChildAt(1).performClick();
        // 10 % of 33,333, truncated to 3,333, then rounded to tens.
        assertEquals("3,330원", price.getText().toString());
        root.findViewById(R.id.btn_dlg_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(10, chosen[0]);
        assertEquals("PERCENT", unit[0]);
    }
}
