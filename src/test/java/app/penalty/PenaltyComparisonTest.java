package app.penalty;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.R;
import app.ixvivio.IxviVioFragment;
import app.model.PhonePlan;
import app.model.PlanDetail;
import app.model.ProductDetail;
import app.telecom.Carrier;
import app.ui.binding.ItemDetailBinding;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job 19: the consultation's support/rate-discount comparison and the expected early-termination
 * charges, both worked out from the consultation's PhonePlan.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PenaltyComparisonTest {

    /** SKT, a 89,000 plan with a 22,250 rate discount and 445,000 support, on a 1,155,000 phone. */
    private static PhonePlan consultation() {
        PlanDetail plan = new PlanDetail();
        plan.setPlanPrice(89000);
        plan.setTotalFee(89000);
        plan.setRawFee(22250);
        plan.setContractFee(445000);
        ProductDetail phone = new ProductDetail();
        phone.setCount(1155000);
        PhonePlan consultation = new PhonePlan();
        consultation.setCarrier(Carrier.SKT);
        consultation.setPlan(plan);
        consultation.setContract(phone);
        consultation.setContractPeriod(24);
        consultation.setBaseDiscount(0);
        return consultation;
    }

    private static View shown(androidx.fragment.app.DialogFragment dialog) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        dialog.show(host.getSupportFragmentManager(), "dialog");
        // The amounts count up over a second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return dialog.requireView();
    }

    private static String text(View root, int rowsId, boolean month) {
        ItemDetailBinding rows = ItemDetailBinding.bind(root.findViewById(rowsId));
        return (month ? rows.authorText : rows.priceText).getText().toString();
    }

    @Test
    public void comparisonShowsWhatEachAgreementCostsAMonth() {
        View root = shown(IxviVioDialog.FACTORY.newInstance(consultation()));

        // Support: 710,000 left on the phone (31,430 a month) plus the full plan, 97,900.
        assertEquals("129,330원", text(root, R.id.gongsi_compare_gongsi_rows, true));
        assertEquals("31,430원", text(root, R.id.gongsi_compare_gongsi_rows, false));
        assertEquals("445,000원", ((android.widget.TextView) root.findViewById(R.id.gongsi_compare_gongsi_discount)).getText().toString());
        // Rate discount: the whole phone (51,130) plus the plan less 24,480, over 24 months 587,520.
        assertEquals("124,550원", text(root, R.id.gongsi_compare_choice_rows, true));
        assertEquals("51,130원", text(root, R.id.gongsi_compare_choice_rows, false));
        assertEquals("587,520원", ((android.widget.TextView) root.findViewById(R.id.gongsi_compare_choice_discount)).getText().toString());
    }

    @Test
    public void penaltiesShrinkWithTheMonthsOfUse() {
        View root = shown(IxviVioFragment.Companion.newInstance(consultation()));

        // Support is paid back for the months left of 24: half after 12, a quarter after 18.
        assertEquals("222,500원", text(root, R.id.ixvivio_gongsi_12, true));
        assertEquals("111,250원", text(root, R.id.ixvivio_gongsi_18, true));
        // The rate discount received is paid back in full for the first 12 months, 60% for the
        // next four, and the last months count against it.
        assertEquals("293,760원", text(root, R.id.ixvivio_choice_12, true));
        assertEquals("342,720원", text(root, R.id.ixvivio_choice_18, true));
        assertEquals("12개월", ItemDetailBinding.bind(root.findViewById(R.id.ixvivio_choice_12)).footerText.getText().toString());
    }
}
