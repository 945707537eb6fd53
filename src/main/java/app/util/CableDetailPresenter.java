/*
 * Decides, when the cable detail screen is opened, whether the plan data carried in the intent
 * differs from the presenter's phoneData, and whether the user must confirm which carrier to link.
 * proceed calls isDataChanged and derives a confirm flag from the carriers in main, the phone
 * bundle and its cart. It then either shows a TelecomSelectDialog or falls back to applyDefault.
 * Both the dialog's confirm path and applyDefault end in launchDetail, after setting the inherited
 * connected flag to true or false. setForceRefresh must be called before proceed for it to affect
 * that call.
 */
package app.util;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Arrays;

import app.coupon.BaseCoupon;
import app.coupon.ExtendedCoupon;
import app.coupon.MobilePlan;
import app.coupon.PlanType;
import app.coupon.SharingMode;
import app.coupon.SkyPlan;
import app.dialog.TelecomSelectDialog;
import app.model.Cart;
import app.model.SohoType;
import app.model.PhonePlan;
import app.model.PlanDetail;
import app.telecom.Carrier;
import sjw.core.monkeysphone.ui.screen.detailcable.CableDetailActivity;

public class CableDetailPresenter extends BaseDetailFlow {
    /**
     * When true, proceed treats the link as reset; it is read only in proceed and stays set until
     * setForceRefresh changes it.
     */
    boolean forceRefresh = false;

    public CableDetailPresenter(AppCompatActivity activity) {
        super(activity);
    }

    /**
     * Returns true when the PhonePlan under "dpMainData" in the intent's bPhoneData bundle differs
     * from the one in phoneData. The comparison moves through price, plan id, fee text, label,
     * discount and plan code, and for some plan types goes on to their coupon rules. Any missing
     * piece falls back to 0 or "", so a missing bundle mostly counts as unchanged.
     */
    private boolean isDataChanged() {
        Bundle c2Data = activity.getIntent().getBundleExtra("bPhoneData");
        Bundle phoneData = this.phoneData;
        Bundle dccableData = activity.getIntent().getBundleExtra("bCableData");

        // Stays "" when the bundle, the array or the getPosition() entry is missing; the caught
        // exception then just disables the fee check at the first if.
        String dccableDalmelinFee = "";

        try {
            dccableDalmelinFee = ((PlanDetail) ((Parcelable[]) StringUtils.getParcelableArray(dccableData, "dcDalmelinList", PlanDetail.class))[getPosition()]).getContractFeeText();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Each value keeps its default if the bundle or plan is absent, because the empty catch
        // swallows the failure and comparison goes on with 0 and "".
        String c2Name = "";
        int c2Price = 0;
        int c2PriceDiscount = 0;
        PhonePlan plan2 = null;
        String c2PlanName = "";
        String c2PlanNum = "";
        try {
            plan2 = (PhonePlan) StringUtils.getParcelable(c2Data, "dpMainData", PhonePlan.class);
            c2Name = plan2.getBenefitLabel();
            c2PriceDiscount = plan2.getBundleDiscount(false);
            c2Price = plan2.getPlanFee(false);
            c2PlanName = plan2.getPlanId();
            c2PlanNum = plan2.getPlanCode();
        } catch (Exception e) {

        }

        String phoneName = "";
        int phonePrice = 0;
        int phonePriceDiscount = 0;
        PhonePlan plan1 = null;
        String phoneplanName = "";
        String phoneplanNum = "";
        try {
            plan1 = (PhonePlan) StringUtils.getParcelable(phoneData, "dpMainData", PhonePlan.class);
            phoneName = plan1.getBenefitLabel();
            phonePriceDiscount = plan1.getBundleDiscount(false);
            phonePrice = plan1.getPlanFee(false);
            phoneplanName = plan1.getPlanId();
            phoneplanNum = plan1.getPlanCode();
        } catch (Exception e) {

        }

        // Price, plan id and fee text are checked first. For example, c2Price 0 means there is no
        // intent plan, so the price test is skipped, and an empty c2PlanName skips the id test.
        // The fee text is compared against c2PlanName.
        if ((c2Price != 0 && c2Price != phonePrice) ||
                (!StringUtils.isNullOrEmpty(c2PlanName) && !c2PlanName.equals(phoneplanName)) ||
                (!StringUtils.isNullOrEmpty(dccableDalmelinFee) && !dccableDalmelinFee.equals(c2PlanName)))
            return true;
        else {
            // When both labels are empty nothing further is compared and the method returns false.
            if (!(StringUtils.isNullOrEmpty(c2Name) && StringUtils.isNullOrEmpty(phoneName))) {
                // A differing label or bundle discount returns true through the else branch at the
                // end. Matching ones fall through to the plan code and coupon checks.
                if (c2Name.equals(phoneName) && c2PriceDiscount == phonePriceDiscount) {
                    if (!c2PlanNum.equals(phoneplanNum)) {
                        return true;
                    } else {
                        // Deep coupon comparison runs only for these plan types. Other types with
                        // equal label, discount and code count as unchanged.
                        if (PlanType.isSpecialName(phoneName) || PlanType.fromName(phoneName) == PlanType.TYPE_LGEASY || PlanType.fromName(phoneName) == PlanType.TYPE_UTOGETHER) {
                            // phoneCoup is read from plan2 (the intent plan) and c2Coup from plan1
                            // (phoneData); a null plan leaves its coupon null.
                            ExtendedCoupon phoneCoup = plan2 == null ? null : (ExtendedCoupon) plan2.getBenefitRule();
                            ExtendedCoupon c2Coup = plan1 == null ? null : (ExtendedCoupon) plan1.getBenefitRule();
                            ArrayList<PlanDetail> c2PlanDetailList = new ArrayList<>(), phonePlanDetailList = new ArrayList<>();
                            String phoneFirstName = "", phoneSecondName = "";
                            String c2FirstName = "", c2SecondName = "";
                            // A null coupon or empty option arrays make the try stop early,
                            // leaving the names "" and the list empty. Two coupons that both lack
                            // options therefore compare equal here.
                            try {
                                phonePlanDetailList = new ArrayList<>(Arrays.asList(phoneCoup.getItems()));
                                phoneFirstName = phoneCoup.getOptions()[0].getName();
                                phoneSecondName = phoneCoup.getExtraOptions()[0].getName();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            try {
                                c2PlanDetailList = new ArrayList<>(Arrays.asList(c2Coup.getItems()));
                                c2FirstName = c2Coup.getOptions()[0].getName();
                                c2SecondName = c2Coup.getExtraOptions()[0].getName();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // getName may return null, so each name is normalised to "" before the
                            // equals calls below.
                            if(phoneSecondName == null){
                                phoneSecondName = "";
                            }
                            if(c2SecondName == null){
                                c2SecondName = "";
                            }
                            if(phoneFirstName == null){
                                phoneFirstName = "";
                            }
                            if(c2FirstName == null){
                                c2FirstName = "";
                            }

                            if (!phoneFirstName.equals(c2FirstName) || !phoneSecondName.equals(c2SecondName))
                                return true;

                            // The loop runs over phoneCoup's option count, and indices past
                            // c2Coup's arrays read as "". For example, with 2 phone options and 3
                            // c2 options, the third c2 option is never compared.
                            for (int i = 0; phoneCoup != null && c2Coup != null && i < phoneCoup.getOptions().length; i++) {
                                String proOptionPh = phoneCoup.getOptions()[i] == null ? "" : phoneCoup.getOptions()[i].getName();
                                String proOptionC2 = i >= c2Coup.getOptions().length || c2Coup.getOptions()[i] == null ? "" : c2Coup.getOptions()[i].getName();
                                String exOptionPh = i >= phoneCoup.getExtraOptions().length || phoneCoup.getExtraOptions()[i] == null ? "" : phoneCoup.getExtraOptions()[i].getName() == null ? "" : phoneCoup.getExtraOptions()[i].getName();
                                String exOptionC2 = i >= c2Coup.getExtraOptions().length || c2Coup.getExtraOptions()[i] == null ? "" : c2Coup.getExtraOptions()[i].getName() == null ? "" : c2Coup.getExtraOptions()[i].getName();
                                if (!proOptionPh.equals(proOptionC2))
                                    return true;
                                if (!exOptionPh.equals(exOptionC2))
                                    return true;
                            }
                            // The discount type must match. The selected index is compared only
                            // when both coupons use SharingMode.CHOICE.
                            if (c2Coup == null || phoneCoup == null) {
                                // nothing...
                            } else {
                                if (phoneCoup.getDiscountType() != c2Coup.getDiscountType())
                                    return true;
                                if (phoneCoup.getDiscountType() == SharingMode.CHOICE && c2Coup.getDiscountType() == SharingMode.CHOICE) {
                                    if (phoneCoup.getSelectedIndex() != c2Coup.getSelectedIndex())
                                        return true;
                                }
                            }

                            // Only checked when phoneCoup is a MobilePlan. It then requires c2Coup
                            // to be one too, with equal TV position and promo.
                            if (phoneCoup instanceof MobilePlan){
                                if (!(c2Coup instanceof MobilePlan) || ((MobilePlan) phoneCoup).getTvPosition() != (((MobilePlan) c2Coup).getTvPosition())
                                        || ((MobilePlan) phoneCoup).getPromo() != ((MobilePlan) c2Coup).getPromo()) {
                                    return true;
                                }
                            }

                            // toArray into a new array of the larger size leaves the tail null.
                            // For example, with 3 phone items and 2 c2 items, both arrays have
                            // length 3 and c2PlanDetailArray[2] is null.
                            PlanDetail[] c2PlanDetailArray = c2PlanDetailList.toArray(new PlanDetail[Math.max(phonePlanDetailList.size(), c2PlanDetailList.size())]);
                            PlanDetail[] phonePlanDetailArray = phonePlanDetailList.toArray(new PlanDetail[Math.max(phonePlanDetailList.size(), c2PlanDetailList.size())]);

                            for (int i = 0; i < c2PlanDetailArray.length; i++) {
                                PlanDetail c2Detail = c2PlanDetailArray[i];
                                PlanDetail phoneDetail = phonePlanDetailArray[i];

                                // Pairs are compared on contract fee, display name and premium
                                // fee. When exactly one side is null (the padded tail), the XOR
                                // reports a change.
                                if (c2Detail != null && phoneDetail != null) {
                                    if (phoneDetail.getContractFee() != c2Detail.getContractFee() || !phoneDetail.getDisplayName().equals(c2Detail.getDisplayName()) || phoneDetail.getPremiumFee() != c2Detail.getPremiumFee()) {
                                        return true;
                                    }
                                } else if (c2Detail != null ^ phoneDetail != null) {
                                    return true;
                                }
                            }
                        }
                    }
                } else {
                    return true;
                }
            }
        }

        // Reached when no check found a difference, including when both labels are empty.
        return false;
    }

    @Override
    public Bundle getCableBundle() {
        return activity.getIntent().getBundleExtra("bPhoneData");
    }

    @Override
    public Bundle getPhoneBundle() {
        return activity.getIntent().getBundleExtra("bCableData");
    }

    @Override
    public Activity getActivity() {
        return CableDetailActivity.getInstance();
    }

    @Override
    public Class getTargetClass() {
        return CableDetailActivity.class;
    }

    /**
     * Chooses between the carrier confirmation dialog and applyDefault. The dialog appears only
     * when isDataChanged reports a change and the main plan's label or type qualifies.
     */
    @Override
    public void proceed() {
        // Falls back to an empty PhonePlan when phoneData is null. getParcelable can still yield
        // null, which is why later steps check main.
        PhonePlan main = phoneData == null ? new PhonePlan() : (PhonePlan) StringUtils.getParcelable(phoneData, "dpMainData", PhonePlan.class);

        int slot;
        boolean dataChanged = isDataChanged();
        // The link counts as reset when forceRefresh is set or there is no phone bundle, and a
        // reset keeps needConfirm true.
        boolean isLinkReset = forceRefresh;
        try {
            if (!isLinkReset) {
                if (getPhoneBundle() != null) {

                } else {
                    isLinkReset = true;
                }
            }
        } catch (Exception e) {
        }

        Carrier c2Telecom = main != null ? main.getCarrier() : null;
        Carrier phoneCarrier = null;
        Carrier selectedCarrier = null;
        // The phone carrier comes from the bundle's "telecom". When the pair is not SKB with SKT
        // and both the cart and main have rules, it is replaced by the cart rule's carrier. The
        // bundle value is kept in selectedCarrier only in that case, so selectedCarrier is
        // otherwise null.
        if (getPhoneBundle() != null) {
            phoneCarrier = (Carrier) StringUtils.getSerializable(getPhoneBundle(), "telecom", Carrier.class);
            try {
                Cart cart = (Cart) StringUtils.getParcelable(getPhoneBundle(), "dcMainData", Cart.class);
                if ((phoneCarrier != Carrier.SKB || c2Telecom != Carrier.SKT) && cart != null && cart.getRule() != null && main != null && main.getBenefitRule() != null) {
                    phoneCarrier = cart.getRule().getCarrier();
                    selectedCarrier = (Carrier) StringUtils.getSerializable(getPhoneBundle(), "telecom", Carrier.class);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        boolean needConfirm = true; //통신사 확인을 필요?하는지 여부

        // Confirmation is dropped when the carriers match or either one is SKT or SKB.
        if(!isLinkReset) {
            if (forceRefresh || (phoneCarrier == c2Telecom || phoneCarrier == Carrier.SKT || phoneCarrier == Carrier.SKB || c2Telecom == Carrier.SKT || c2Telecom == Carrier.SKB)) {
                needConfirm = false;
            }
        }

        // For ExtendedCoupon rules the flag is decided again and can stay false only if it already
        // was. SkyPlan needs selectedCarrier to equal the product carrier. Other rules need both
        // carriers to be MVNO or the phone carrier to equal the product carrier.
        if (main != null && main.getBenefitRule() != null && main.getBenefitRule() instanceof ExtendedCoupon) {
            if (main.getBenefitRule() instanceof SkyPlan) {
                if (!needConfirm && (forceRefresh || selectedCarrier == ((ExtendedCoupon) main.getBenefitRule()).getProductCarrier())) {
                    needConfirm = false;
                } else
                    needConfirm = true;
            } else {
                if (!needConfirm && (forceRefresh || (Carrier.isMvno(phoneCarrier) && Carrier.isMvno(((ExtendedCoupon) main.getBenefitRule()).getProductCarrier())) || phoneCarrier == ((ExtendedCoupon) main.getBenefitRule()).getProductCarrier())) {
                    needConfirm = false;
                } else {
                    needConfirm = true;
                }
            }
        }

        // These two overrides force confirmation: LG on both sides with no selectedCarrier, or a
        // non-SkyPlan rule with Hello against SKT.
        if (main != null && main.getBenefitRule() instanceof ExtendedCoupon && selectedCarrier == null && phoneCarrier == Carrier.LG && c2Telecom == Carrier.LG) {
            needConfirm = true;
        }

        if (main != null && !(main.getBenefitRule() instanceof SkyPlan) && (selectedCarrier == Carrier.Hello || phoneCarrier == Carrier.Hello) && c2Telecom == Carrier.SKT) {
            needConfirm = true;
        }

        // Uses the coupon's limit when there is a rule and the screen position otherwise, so
        // negative values become 0.
        int index = getPosition();
        BaseCoupon coupon = main == null ? null : main.getBenefitRule();
        if (coupon != null) {
            // slot is clamped at 0 and is later used as an index into dalmelinArr, so it must stay
            // below limit.
            slot = Math.max(0, coupon.getLimit());
        } else {
            slot = Math.max(0, index);
        }

        // Without a data change, or with no main plan, the dialog is skipped and applyDefault
        // runs.
        if (dataChanged && main != null) {
            String name = main.getBenefitLabel();
            // The three label flags test substrings of the benefit label. etcProdFlag is false
            // only when the rule is an ExtendedCoupon whose product carrier is ETC, and that
            // blocks the dialog even for qualifying labels.
            boolean proProductFlag = (name.contains("온") && name.contains("할인")) || name.contains("프리") || name.contains("TV플러스");
            boolean ceoSingleFlag = (name.contains("프리미엄") && name.contains("싱글"));
            boolean omniummontFlag = name.toUpperCase().contains("HOME2") || name.toUpperCase().contains("YO");
            boolean etcProdFlag = main.getBenefitRule() == null || !(main.getBenefitRule() instanceof ExtendedCoupon) || ((ExtendedCoupon) main.getBenefitRule()).getProductCarrier() != Carrier.ETC;
            if ((PlanType.isSpecialType(PlanType.fromName(name))
                    || proProductFlag || ceoSingleFlag || omniummontFlag)
                    && etcProdFlag) {
                // The list has 5 slots unless a special-type rule supplies maxItems; only the slot
                // entry is filled with the main plan.
                int limit = 5;
                if (main.getBenefitRule() != null && PlanType.isSpecialType(PlanType.fromName(name))) {
                    limit = main.getBenefitRule().maxItems();
                }
                PlanDetail[] dalmelinArr = new PlanDetail[limit];
                dalmelinArr[slot] = main.getPlan();
                TelecomSelectDialog.Builder builder = new TelecomSelectDialog.Builder();

                // Keeps the phone carrier only for SKB with SKT and uses c2Telecom otherwise. A
                // Hello product carrier overrides both, and a null result leaves c2Telecom
                // unchanged.
                Carrier usingCarrier = phoneCarrier;

                if (phoneCarrier == Carrier.SKB && c2Telecom == Carrier.SKT) {
                    usingCarrier = phoneCarrier;
                } else {
                    usingCarrier = c2Telecom;
                }

                if (main.getBenefitRule() != null && main.getBenefitRule() instanceof ExtendedCoupon && ((ExtendedCoupon) main.getBenefitRule()).getProductCarrier() == Carrier.Hello) {
                    usingCarrier = ((ExtendedCoupon) main.getBenefitRule()).getProductCarrier();
                }

                if (usingCarrier != null) {
                    c2Telecom = usingCarrier;
                }

                // The dialog normally offers one carrier. When confirmation is needed, an MVNO
                // carrier offers SKT and SKB instead, and LG with no rule or an empty first option
                // offers LG twice.
                Carrier[] carrierArr = new Carrier[]{c2Telecom};

                if (needConfirm && Carrier.isMvno(c2Telecom)) {
                    carrierArr = new Carrier[]{Carrier.SKT, Carrier.SKB};
                }

                if (needConfirm && c2Telecom == Carrier.LG && ((main.getBenefitRule() instanceof ExtendedCoupon && ((ExtendedCoupon) main.getBenefitRule()).getOptions()[0] == null) || main.getBenefitRule() == null)) {
                    carrierArr = new Carrier[]{Carrier.LG, Carrier.LG};
                }

                // With confirmation the message asks whether to link the found bundle info for
                // consultation. Otherwise it asks whether to apply the changed linked info.
                if (needConfirm) {
                    builder.setMessage("결합 정보가 확인됩니다.\n연동하여 상담하시겠습니까?");
                } else {
                    builder.setMessage("연동한 결합 정보가 변경되었습니다.\n변경된 내용을 반영하시겠습니까?");
                }
                builder.setTelecomList(carrierArr);
                builder.setSelectTelecom(carrierArr.length > 1); //set true if you have many select telecom.
                builder.setDalmelinList(dalmelinArr);
                builder.setSelectDalmelin(false);
                TelecomSelectDialog dialog = builder.build();
                dialog.setConfirmListener(new TelecomSelectDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(Carrier telecom, Carrier subTelecom, int dalmelinNumber, SohoType customerType) {
                        // A missing "bPosition" extra reads as -1, which resets the position to 0
                        // before launching with the chosen carrier and no sub-carrier.
                        if (activity.getIntent().getIntExtra("bPosition", -1) == -1) {
                            setPosition(0);
                        }
                        connected = true;

                        launchDetail(telecom, null, customerType);
                    }
                });
                dialog.setCloseListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closing the dialog behaves as if it had never been shown.
                        applyDefault();
                    }
                });
                dialog.show(activity.getSupportFragmentManager(), TelecomSelectDialog.class.getSimpleName());
            } else {
                applyDefault();
            }
        } else {
            applyDefault();
        }
    }

    /**
     * Clears connected and launches with the telecom and subTelecom stored in cableData as a
     * NORMAL customer. With no cableData it shows the confirm dialog instead.
     */
    protected void applyDefault(){
        connected = false;
        if (cableData == null) {
            showConfirmDialog();
            return;
        }
        launchDetail((Carrier) StringUtils.getSerializable(cableData, "telecom", Carrier.class),
                (Carrier) StringUtils.getSerializable(cableData, "subTelecom", Carrier.class),
                SohoType.NORMAL
        );
    }

    public void setPhoneColorIndex(int phoneColorIndex) {
        // Writes into the existing phoneData bundle and does nothing when there is none.
        if(phoneData != null){
            phoneData.putInt("phoneColorIndex", phoneColorIndex);
        }
    }

    public void setForceRefresh(boolean forceRefresh) {
        this.forceRefresh = forceRefresh;
    }
}
