/*
 * Fills each slot of the comparison group with a phone-and-plan selection and shows its device
 * price, support, installment, plan fee, plan discount and monthly total. Selections arrive as
 * intent extras keyed by slot number. restoreItem reads them and, when campaign, carrier and plan
 * are all set, loadPrices fetches the model and then the plan comparison before clearGroup redraws
 * the slot. getArgs and getBundleFor write the selections back out for the other comparison
 * screens. The images array runs parallel to the selections and is cleared with them in
 * clearSelection.
 */
package sjw.core.monkeysphone.ui.screen.comparesangdam;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import app.api.response.ApiRequest;
import app.api.response.ApiResponse2;
import app.api.response.PhoneListParser;
import app.core.monkeysphone.ui.screen.detailmobile.MobileDetailActivity;
import app.dialog.BaseDialog;
import app.dialog.TelecomInfoFragment;
import app.model.PhonePlan;
import app.model.ProductDetail;
import app.telecom.Carrier;
import app.util.MessageDialog;
import app.util.StringUtils;
import app.util.ToastUtil;
import core.monkeysphone.R;
import price.ComparePriceInfo;

/**
 * 요금 비교 화면: each slot holds a phone with its plan (a PhonePlan), as the spec and plan
 * comparisons hand them on, and shows what it costs a month.
 */
public class ActCompareTotal extends CompareActivity {

    /**
     * Set in onCreate and cleared in onDestroy.
     */
    private static Activity activity;

    /**
     * Works out each slot's prices; CompareTotalBinder sets it.
     */
    ComparePriceInfo apiFactory;

    /**
     * The phone image of each slot: a URL, "" or the "_spec_img_not_registered" marker.
     */
    private final String[] images = new String[getGroupCount()];

    /**
     * getActivity and getInstance return the same static, which is null before any instance is
     * created and after onDestroy.
     */
    public static Activity getActivity() {
        return activity;
    }

    public static Activity getInstance() {
        return activity;
    }

    /**
     * One slot's arguments: "phonecompare" the phone and plan, "phonecompare_img" its image (a
     * path is made a full URL) and "phonecompare_custom" whether the plan is a customised one.
     */
    public static Bundle createCompareArgs(Context context, PhonePlan plan, String image, boolean customized, int slot) {
        // Each key carries the slot number. For slot 1 they are "phonecompare1",
        // "phonecompare_img1" and "phonecompare_custom1", so bundles for several slots merge with
        // putAll without clashing.
        Bundle args = new Bundle();
        args.putParcelable("phonecompare" + slot, plan);
        // An empty image or the not-registered marker is stored unchanged, so clearGroup can still
        // tell them apart; anything else is treated as a path and resolved into a URL.
        boolean isPath = !StringUtils.isEmpty(image) && !image.equals("_spec_img_not_registered");
        args.putString("phonecompare_img" + slot, isPath ? StringUtils.resolveUrl(context, image) : image);
        args.putBoolean("phonecompare_custom" + slot, customized);
        return args;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // apiFactory is set up before super.onCreate runs. This matters if that call leads to
        // clearGroup, which reads apiFactory for every non-empty slot.
        if (apiFactory == null) {
            CompareTotalBinder.bindTotalPrice(this, new ComparePriceInfo());
        }
        super.onCreate(savedInstanceState);
        activity = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        activity = null;
    }

    @Override
    public int getCurrentIndex() {
        return MODE_NONE;
    }

    @Override
    public int getGroupLayoutId() {
        return R.layout.act_compare_total;
    }

    @Override
    protected String getPreviousActivityName() {
        return ActCompareTotal.class.getSimpleName();
    }

    /**
     * Nothing is prepared per slot here; clearGroup sets all of a slot's views.
     */
    @Override
    protected void setupGroupView(ViewGroup group, int slot) {
    }

    @Override
    public void restoreItem(Intent intent, int slot) {
        // Reads from the activity's own intent, using the same keys createCompareArgs writes.
        setSelection(StringUtils.getExtra(getIntent(), "phonecompare" + slot, PhonePlan.class), slot);
        images[slot] = getIntent().getStringExtra("phonecompare_img" + slot);
        PhonePlan plan = (PhonePlan) getSelection(slot);
        // Prices are fetched only when campaign, carrier and plan are all present; otherwise the
        // slot keeps just the restored selection.
        if (plan != null && plan.getCampaign() != null && plan.getCarrier() != null && plan.getPlan() != null) {
            loadPrices(plan, slot);
        }
    }

    /**
     * The slot's phone as its carrier sells it, asked for as the consultation does: the spec's
     * model (its release price), then the plan for that model (its support).
     */
    private void loadPrices(PhonePlan plan, int slot) {
        // The first response item becomes the contract. Its model name, with the plan id, flag and
        // plan name, then feeds loadComparison. A result other than "Y" returns early, so the slot
        // is not redrawn.
        ApiRequest request = new PhoneListParser(this, PhoneListParser.ResponseMode.GET_MODEL_BY_SPEC_IDX, false) {
            @Override
            public void onResponse(int serial, ApiResponse2 body) {
                if (!body.getResultCode().equals("Y")) return;
                plan.setContract((ProductDetail) body.getItems().get(0));
                loadComparison(plan.getCarrier(), plan.getPreviousCarrier(), plan.getContract().getModelName(), plan.getPlanId(),
                        plan.hasPlanFlag(), plan.getPlan().getDisplayName(), detail -> {
                            // A null detail keeps the plan already held, and the slot is redrawn
                            // either way.
                            if (detail != null) plan.setPlan(detail);
                            clearGroup(slot);
                        });
            }
        };
        // The telecom index is derived from both the current and the previous carrier, and ps_idx
        // from the campaign.
        request.addParam("tk_idx", Carrier.getTelecomIdx(plan.getCarrier(), plan.getPreviousCarrier()));
        request.addParam("ps_idx", plan.getCampaign().getId());
        request.execute(true, true);
    }

    @Override
    protected void clearSelection(int slot) {
        super.clearSelection(slot);
        // Keeps images in step with the selections, so a cleared slot cannot show an earlier
        // phone's picture.
        images[slot] = null;
    }

    @Override
    public Bundle getArgs() {
        // Empty slots still write entries: a null plan with its stored image and custom false.
        // With only slot 0 filled, "phonecompare1" and later keys hold null.
        Bundle args = new Bundle();
        for (int i = 0; i < getGroupCount(); i++) {
            PhonePlan plan = (PhonePlan) getSelection(i);
            args.putAll(createCompareArgs(this, plan, images[i], plan != null && plan.hasPlanFlag(), i));
        }
        return args;
    }

    /**
     * The spec comparison gets each slot's spec, the plan comparison its carriers, plan and
     * agreement; the incoming extras go along, so the phones come back on return.
     */
    @Override
    public Bundle getBundleFor(String targetClassName) {
        // Starts from the incoming extras, so entries this loop does not overwrite, such as those
        // of empty slots, pass through unchanged.
        Bundle args = getIntent().getExtras();
        if (args == null) args = new Bundle();
        for (int i = 0; i < getGroupCount(); i++) {
            PhonePlan plan = (PhonePlan) getSelection(i);
            if (plan == null) continue;
            // Only slots with a campaign feed the spec comparison, and only slots with a plan feed
            // the plan comparison. Any other target gets just the incoming extras.
            if (targetClassName.equals(ActCompareSpec.class.getName()) && plan.getCampaign() != null) {
                args.putAll(ActCompareSpec.buildSpecArguments(plan.getCampaign(), 0, i));
            } else if (targetClassName.equals(ActCompareDalmelin.class.getName()) && plan.getPlan() != null) {
                args.putAll(ActCompareDalmelin.createArguments(plan.getCarrier(), plan.getPreviousCarrier(), plan.getPlan(),
                        plan.getDiscountMode(), plan.getTransferType(), plan.getBaseDiscount(), i));
            }
        }
        return args;
    }

    @Override
    public void clearGroup(int slot) {
        PhonePlan plan = (PhonePlan) getSelection(slot);
        ViewGroup group = getGroups()[slot];
        boolean empty = plan == null;

        // total_empty and total_prices are toggled opposite each other, so exactly one of them is
        // visible.
        group.findViewById(R.id.total_empty).setVisibility(empty ? View.VISIBLE : View.GONE);
        group.findViewById(R.id.total_prices).setVisibility(empty ? View.GONE : View.VISIBLE);

        ImageView image = group.findViewById(R.id.total_phone_img);
        String url = images[slot];
        // A slot with no plan or no image shows nothing, the marker shows the placeholder
        // drawable, and any other value is loaded by Picasso as a URL.
        if (empty || StringUtils.isEmpty(url)) {
            image.setImageBitmap(null);
        } else if (url.equals("_spec_img_not_registered")) {
            image.setImageResource(R.drawable.img_dalmelin_phone_placeholder);
        } else {
            Picasso.get().load(url).into(image);
        }

        String name = "";
        String carrier = "";
        String planName = "";
        // The name comes from the campaign first, then the contract. A carrier shows its name and
        // discount-mode label joined by " · ", and the plan shows its display name.
        if (!empty) {
            if (plan.getCampaign() != null) {
                name = plan.getCampaign().getName();
            } else if (plan.getContract() != null) {
                name = plan.getContract().getName();
            }
            if (plan.getCarrier() != null) {
                carrier = plan.getCarrier().getName() + " · " + plan.getDiscountMode().getLabel();
            }
            if (plan.getPlan() != null) {
                planName = plan.getPlan().getDisplayName();
            }
        }
        ((TextView) group.findViewById(R.id.total_phone_name)).setText(name);
        ((TextView) group.findViewById(R.id.total_carrier)).setText(carrier);
        ((TextView) group.findViewById(R.id.total_plan)).setText(planName);
        // An empty slot stops once its texts are blanked, so apiFactory is never asked about a
        // null plan.
        if (empty) {
            return;
        }

        ((TextView) group.findViewById(R.id.total_device_price)).setText(formatPrice(apiFactory.getDevicePrice(plan)));
        ((TextView) group.findViewById(R.id.total_support)).setText(formatPriceWithSign(apiFactory.getSupport(plan), true));
        ((TextView) group.findViewById(R.id.total_installment)).setText(formatPrice(apiFactory.getInstallment(plan)));
        ((TextView) group.findViewById(R.id.total_plan_fee)).setText(formatPrice(apiFactory.getPlanFee(plan)));
        ((TextView) group.findViewById(R.id.total_plan_discount)).setText(formatPriceWithSign(apiFactory.getPlanDiscount(plan), true));
        ((TextView) group.findViewById(R.id.total_sum)).setText(formatPrice(apiFactory.getMonthlyTotal(plan)));
    }

    /**
     * Opens the slot's phone and plan in the wireless consultation.
     */
    @Override
    protected void openItem(int slot) {
        // Leaving for the consultation needs both a phone and a carrier, and the user must confirm
        // in a dialog first.
        PhonePlan plan = (PhonePlan) getSelection(slot);
        if (plan == null) {
            ToastUtil.show(this, "단말기를 선택해주세요");
            return;
        }
        if (plan.getCarrier() == null) {
            ToastUtil.show(this, "통신사를 선택해주세요");
            return;
        }
        MessageDialog dialog = new MessageDialog(this);
        dialog.setMessage("무선상담 페이지로 이동하시겠습니까?");
        dialog.setPositiveButton(v -> openDetail(plan));
        dialog.setNegativeButton(null);
        dialog.show();
    }

    private void openDetail(PhonePlan plan) {
        // A detail screen still held by MobileDetailActivity.getDialogContext is finished before
        // the new one is started.
        if (MobileDetailActivity.getDialogContext() != null) {
            MobileDetailActivity.getDialogContext().finish();
        }
        MobileDetailActivity.IntentBuilder builder = new MobileDetailActivity.IntentBuilder(plan.getCarrier(), plan.getPreviousCarrier());
        builder.setPhoneModelIdx(plan.getContractLabel());
        builder.setDalmelinIdx(plan.getPlanId());
        builder.setCustomizeDalmelin(plan.hasPlanFlag());
        builder.setFreeSms(plan.getMessageText());
        builder.setDiscountModeType(plan.getDiscountMode());
        builder.setYakjungMonth(plan.getBaseDiscount());
        builder.setJoinType(plan.getTransferType());
        // Passes this class's simple name so the detail screen knows which screen opened it.
        builder.setActivity(ActCompareTotal.class.getSimpleName());
        startActivity(builder.toIntent(this));
    }

    @Override
    protected BaseDialog getItemFragment(int slot) {
        PhonePlan plan = (PhonePlan) getSelection(slot);
        // The plan-info sheet needs both a plan and a carrier; otherwise a toast is shown and no
        // sheet is returned.
        if (plan == null || plan.getPlan() == null || plan.getCarrier() == null) {
            ToastUtil.show(this, "요금제를 선택해주세요");
            return null;
        }
        return TelecomInfoFragment.newInstance(plan.getPlan(), plan.getCarrier(), plan.getPreviousCarrier());
    }
}
