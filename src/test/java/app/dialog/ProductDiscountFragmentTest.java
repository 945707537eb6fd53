package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.R;
import app.model.Cart;
import app.model.Product2;
import app.model.ProductType;
import app.telecom.Carrier;

/** Job 24: the wired consultation's promotion discount and bill detail dialogs. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ProductDiscountFragmentTest {
    private static Product2 product(ProductType type, String name, int price) {
        Product2 product = new Product2();
        product.setProductType(type);
        product.setName(name);
        product.setPrice(price);
        product.setCode(type.name() + price);
        return product;
    }

    private static AppCompatActivity activity() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        return activity;
    }

    @Test
    public void withoutProductsApplyOnlyWarnsAndStaysOpen() {
        AppCompatActivity activity = activity();
        boolean[] called = {false};
        ProductDiscountFragment dialog = new ProductDiscountFragment.Builder(Carrier.KT, new Cart()).build();
        dialog.setDiscountListener((discounts, forceAll) -> called[0] = true);
        dialog.show(activity.getSupportFragmentManager(), "discount");
        shadowOf(Looper.getMainLooper()).idle();

        dialog.getView().findViewById(R.id.applyButton).performClick();
        assertFalse(called[0]);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("프로모션 값이 입력되지 않았습니다."));
        assertTrue(dialog.getDialog().isShowing());
    }

    @Test
    public void theBillAddsEachSectionsItemsAndLabelsItsFee() {
        AppCompatActivity activity = activity();
        Product2 net = product(ProductType.NET, "기가 인터넷", 33000);
        Product2 tv = product(ProductType.TV, "IPTV 베이직", 16500);
        ItemListTask.ItemListTaskFactory factory = new ItemListTask.ItemListTaskFactory();
        factory.setMainItems(ProductType.NET, "인터넷 / TV", new Product2[]{net, null, tv});
        factory.setSubItems(ProductType.WIFI, "WiFi / 셋톱박스", new Product2[]{null});
        BillDialogFragment dialog = factory.build();
        dialog.show(activity.getSupportFragmentManager(), "bill");
        shadowOf(Looper.getMainLooper()).idle();

        View main = dialog.getView().findViewById(R.id.bill_detail_main_container);
        assertEquals("인터넷 / TV", ((TextView) main.findViewById(R.id.bill_section_title)).getText().toString());
        // The section's total sits beside its fee label (the rows carry their own amounts).
        View feeLabel = main.findViewById(R.id.bill_fee_label);
        assertEquals("월 기본료", ((TextView) feeLabel).getText().toString());
        assertEquals("49,500원", ((TextView) ((android.view.ViewGroup) feeLabel.getParent()).getChildAt(1)).getText().toString());
        assertEquals(2, ((RecyclerView) main.findViewById(R.id.bill_recycler_view)).getAdapter().getItemCount());
        // A pane with nothing to bill is hidden.
        assertEquals(View.GONE, dialog.getView().findViewById(R.id.dlg_bill_sub).getVisibility());
    }
}
