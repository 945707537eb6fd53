package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.R;
import app.model.PlanDetail;
import app.telecom.Carrier;

/** Job 24: linking the wired consultation with a mobile one picks the carrier and the line. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TelecomSelectDialogTest {
    private final Object[] confirmed = new Object[3];

    private TelecomSelectDialog show(Carrier[] carriers, PlanDetail[] lines) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        TelecomSelectDialog.Builder builder = new TelecomSelectDialog.Builder();
        builder.setTelecomList(carriers);
        builder.setSelectTelecom(true);
        builder.setDalmelinList(lines);
        builder.setSelectDalmelin(true);
        TelecomSelectDialog dialog = builder.build();
        dialog.setConfirmListener((telecom, subTelecom, position, sohoType) -> {
            confirmed[0] = telecom;
            confirmed[1] = subTelecom;
            confirmed[2] = position;
        });
        dialog.show(activity.getSupportFragmentManager(), "telecom");
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    private static PlanDetail line(String name) {
        PlanDetail plan = new PlanDetail();
        plan.setPlanName(name);
        return plan;
    }

    @Test
    public void thePickedCarrierAndLineAreConfirmed() {
        TelecomSelectDialog dialog = show(new Carrier[]{Carrier.SKT, Carrier.KT}, new PlanDetail[]{line("5G 프라임"), line("LTE 데이터 69"), null});
        View root = dialog.getView();
        LinearLayout carriers = root.findViewById(R.id.telecom_layout);
        LinearLayout lines = root.findViewById(R.id.dalmelin_layout);
        assertEquals(2, carriers.getChildCount());
        assertEquals("2회선 (LTE 데이터 69)", ((TextView) lines.getChildAt(1)).getText().toString());

        carriers.getChildAt(1).performClick();
        assertFalse(carriers.getChildAt(0).isSelected());
        lines.getChildAt(1).performClick();
        // An empty line has no text and cannot be picked.
        lines.getChildAt(2).performClick();
        root.findViewById(R.id.confirm).performClick();

        assertEquals(Carrier.KT, confirmed[0]);
        assertNull(confirmed[1]);
        assertEquals(1, confirmed[2]);
    }

    @Test
    public void lgNeedsTheConsultationKindBeforeConfirming() {
        TelecomSelectDialog dialog = show(new Carrier[]{Carrier.LG}, new PlanDetail[]{line("5G 라이트")});
        View root = dialog.getView();
        root.findViewById(R.id.confirm).performClick();
        assertNull(confirmed[0]);
        assertEquals("연동할 상담을 선택해주세요", ShadowToast.getTextOfLatestToast());

        root.findViewById(R.id.soho).performClick();
        root.findViewById(R.id.confirm).performClick();
        assertEquals(Carrier.LG, confirmed[0]);
    }
}
