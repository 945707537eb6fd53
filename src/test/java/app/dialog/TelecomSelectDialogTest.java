/*
 * Builds TelecomSelectDialog in a bare AppCompatActivity with no server, in two ways: through its
 * Builder, with a selectable carrier list and plan list, and through its static showSelectDialog.
 * A confirm listener copies what it receives into the shared confirmed array, and each test reads
 * that array to see whether the dialog confirmed and with which values. The first test checks that
 * confirming with only Carrier.LG is refused with a toast until the soho view is clicked. The
 * second checks that the static entry with Carrier.LG preselected confirms it directly.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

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

/**
 * Job 24, the link between a phone consultation with a bundle and the wired one (reached from the
 * launcher in app.discount.ChoiceDialogTest): an LG link needs the consultation kind picked first.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TelecomSelectDialogTest {
    /**
     * Holds the carrier, sub-carrier and position from the last confirm callback; a null first
     * slot means the listener never ran. JUnit creates a new test instance for each test, so the
     * tests never see each other's values.
     */
    private final Object[] confirmed = new Object[3];

    /**
     * The theme is set before the dialog is shown so that its views inflate with the app's styles.
     * Idling the main looper afterwards runs the pending fragment transaction, so getView is
     * non-null once this returns.
     */
    private TelecomSelectDialog show(Carrier[] carriers, PlanDetail[] lines) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        TelecomSelectDialog.Builder builder = new TelecomSelectDialog.Builder();
        builder.setTelecomList(carriers);
        builder.setSelectTelecom(true);
        builder.setDalmelinList(lines);
        builder.setSelectDalmelin(true);
        TelecomSelectDialog dialog = builder.build();
        // The fourth callback argument is ignored; only the first three are recorded.
        dialog.setConfirmListener((telecom, subTelecom, position, sohoType) -> {
            confirmed[0] = telecom;
            confirmed[1] = subTelecom;
            confirmed[2] = position;
        });
        dialog.show(activity.getSupportFragmentManager(), "telecom");
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    /**
     * Builds a plan with only its name set, which is enough to fill a row of the plan list.
     */
    private static PlanDetail line(String name) {
        PlanDetail plan = new PlanDetail();
        plan.setPlanName(name);
        return plan;
    }

    @Test
    public void lgNeedsTheConsultationKindBeforeConfirming() {
        TelecomSelectDialog dialog = show(new Carrier[]{Carrier.LG}, new PlanDetail[]{line("5G 라이트")});
        View root = dialog.getView();
        // Confirming before the consultation kind is picked must not fire the listener and must
        // show a toast asking for the choice.
        root.findViewById(R.id.confirm).performClick();
        assertNull(confirmed[0]);
        assertEquals("연동할 상담을 선택해주세요", ShadowToast.getTextOfLatestToast());

        // After soho is clicked, the same confirm goes through with the single carrier.
        root.findViewById(R.id.soho).performClick();
        root.findViewById(R.id.confirm).performClick();
        assertEquals(Carrier.LG, confirmed[0]);
    }

    @Test
    public void theCarrierChoiceWithLgPickedConfirmsLg() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        TelecomSelectDialog.showSelectDialog(activity, Carrier.LG, (shown, telecom, subTelecom) -> confirmed[0] = telecom);
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is found under the class's full name as its tag, after idle() has committed
        // the transaction that showSelectDialog started.
        TelecomSelectDialog dialog = (TelecomSelectDialog) activity.getSupportFragmentManager().findFragmentByTag(TelecomSelectDialog.class.getName());
        dialog.getView().findViewById(R.id.confirm).performClick();
        assertEquals(Carrier.LG, confirmed[0]);
    }
}
