package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.R;
import app.model.PlanKind;
import app.telecom.Carrier;

/** Job 21, plan agreement: the carrier's two plans are offered and the one tapped is applied. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class YakjungPlanDialogTest {
    @Test
    public void ktOffersSimpleAndBasicCourse_andTheSecondButtonAppliesTheBasicCourse() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        PlanKind[] applied = {null};
        YakjungPlanDialog dialog = YakjungPlanDialog.Companion.newInstance("약정코스 선택", Carrier.KT);
        dialog.setOnApplyListener(plan -> applied[0] = plan);
        dialog.show(activity.getSupportFragmentManager(), "plan");
        shadowOf(Looper.getMainLooper()).idle();

        View root = dialog.getDialog().getWindow().getDecorView();
        assertEquals("심플코스", ((TextView) root.findViewById(R.id.tv_yakjung_plan_name1)).getText().toString());
        assertEquals("베이직코스", ((TextView) root.findViewById(R.id.tv_yakjung_plan_name2)).getText().toString());
        // The plan texts arrive as markup and are shown as text.
        assertFalse(((TextView) root.findViewById(R.id.tv_yakjung_plan_info1)).getText().toString().contains("<br/>"));

        root.findViewById(R.id.btn_plan2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PlanKind.KT_BASIC_COURSE, applied[0]);
    }
}
