/*
 * Decides, when the user continues to the mobile detail screen, whether to show a telecom-select
 * dialog first or launch directly. hasPlanChanged compares the current cableData field with the
 * copy saved on the host intent under bCableData. It checks the plan name, then per-type rule
 * details, LG flags or SK discount, then the dalmelin list. proceed combines that result with
 * carrier matching and isRestrictedPlan to set goDirect, which picks the dialog message and
 * whether a dalmelin must be chosen. Confirming routes through onPlanConfirmed with connected
 * true. Closing the dialog, or skipping it, uses goToDetailWithoutDialog with connected false.
 */
package app.util;

import app.dialog.TelecomSelectDialog;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.coupon.ExtendedCoupon;
import app.coupon.MobilePlan;
import app.coupon.PlanSummary;
import app.coupon.PlanType;
import app.coupon.SharingMode;
import app.coupon.SkyPlan;
import app.model.Cart;
import app.model.SohoType;
import app.model.PlanDetail;
import app.telecom.Carrier;

import app.core.monkeysphone.ui.screen.detailmobile.MobileDetailActivity;

public class MobileDetailFlow extends BaseDetailFlow {
    public MobileDetailFlow(AppCompatActivity activity) {
        super(activity);
    }

    /**
     * Returns true when the current cableData differs from the intent's saved cable bundle. It
     * returns false early when no current dalmelin entry has a name, and again when both plan
     * names are empty. A different name is a change. For the same name, what is compared depends
     * on the plan type or carrier, and then the dalmelin lists are compared.
     */
    private boolean hasPlanChanged() {
        Bundle bSavedCableData = activity.getIntent().getBundleExtra("bCableData");
        Cart oldCart = null, newCart = null;
        String oldPlanName = "", newPlanName = "";
        Parcelable[] mainItems = (Parcelable[]) Utils.getParcelableArray(cableData, "dcDalmelinList", PlanDetail.class);

        // Stays true unless some entry has a non-empty name, so an empty array also counts as no
        // selection.
        boolean isCableSelectionEmpty = true;
        for (Parcelable item : mainItems) {
            if (item != null && !Utils.isEmpty(((PlanDetail) item).getName())) {
                isCableSelectionEmpty = false;
            }
        }
        if (isCableSelectionEmpty)
            return false;

        // A missing cart or promo is caught here, and oldPlanName then keeps its empty default.
        try {
            oldCart = (Cart) Utils.getParcelable(bSavedCableData, "dcMainData", Cart.class);
            oldPlanName = oldCart.getPromo().getDisplayName();
        } catch (Exception ex) {
            ex.printStackTrace();
            oldCart = null;
        }

        try {
            newCart = (Cart) Utils.getParcelable(cableData, "dcMainData", Cart.class);
            newPlanName = newCart.getPromo().getDisplayName();
        } catch (Exception ex) {
            ex.printStackTrace();
            newCart = null;
        }

        // Example: neither bundle has a promo, so both names stay empty and no change is reported
        // even if the dalmelin lists differ.
        if (Utils.isEmpty(oldPlanName) && Utils.isEmpty(newPlanName))
            return false;

        // 쿠폰 변경
        if (!newPlanName.equals(oldPlanName)) {
            return true;
        } else {
            // 매폰 세부 변경점 있을시 변경
            if (PlanType.fromName(newPlanName) == PlanType.TYPE_PRICESUM || PlanType.fromName(newPlanName) == PlanType.TYPE_LGEASY || PlanType.fromName(newPlanName) == PlanType.TYPE_UTOGETHER) {
                // For the three combined plan types, the rules are compared as ExtendedCoupon.
                // Checked are presence, discount type, selected index under CHOICE, and for
                // TYPE_PRICESUM the MobilePlan TV position and promo compared with !=.
                ExtendedCoupon old3Plan = null, new3Plan= null;
                try {
                    old3Plan = (ExtendedCoupon) oldCart.getRule();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    new3Plan = (ExtendedCoupon) newCart.getRule();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Exactly one side having a rule counts as a change. Past this point, both rules
                // are null or both are set.
                if ((old3Plan == null) != (new3Plan == null)) {
                    return true;
                }
                if (old3Plan != null && old3Plan.getDiscountType() != new3Plan.getDiscountType()) {
                    return true;
                }
                if (old3Plan != null && old3Plan.getDiscountType() == SharingMode.CHOICE && old3Plan.getSelectedIndex() != new3Plan.getSelectedIndex()) {
                    return true;
                }
                if (old3Plan != null && PlanType.fromName(newPlanName) == PlanType.TYPE_PRICESUM) {
                    MobilePlan oldMobile = ((MobilePlan) old3Plan);
                    MobilePlan newMobile = ((MobilePlan) new3Plan);
                    if (oldMobile.getTvPosition() != newMobile.getTvPosition()) {
                        return true;
                    } else if (oldMobile.getPromo() != newMobile.getPromo()) {
                        return true;
                    }
                }
                // The titles default to empty. A null rule or a missing or empty options array
                // lands in a catch and keeps the default. Null titles are replaced below so equals
                // never receives null.
                String oldTv = "", oldAc = "", newTv = "", newAc = "";
                try {
                    oldTv = old3Plan.getOptions()[0].getTitle();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    newTv = new3Plan.getOptions()[0].getTitle();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    oldAc = old3Plan.getExtraOptions()[0].getTitle();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    newAc = new3Plan.getExtraOptions()[0].getTitle();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (oldTv == null)
                    oldTv = "";
                if (newTv == null)
                    newTv = "";
                if (oldAc == null)
                    oldAc = "";
                if (newAc == null)
                    newAc = "";
                if (!oldTv.equals(newTv)) {
                    return true;
                } else if (!oldAc.equals(newAc)) {
                    return true;
                }
                // The main item counts must match first. The loop then walks oldCart's main array
                // by index and reads the same index from newCart's main and secondary arrays.
                if (oldCart.countMainItems() != newCart.countMainItems()) {
                    return true;
                }
                for (int i = 0; i < oldCart.getMainItems().length; i++) {
                    String oldMain = oldCart.getMainItems()[i] == null ? "" : oldCart.getMainItems()[i].getTitle();
                    String newMain = newCart.getMainItems()[i] == null ? "" : newCart.getMainItems()[i].getTitle();
                    String oldSub = oldCart.getSecondaryItems()[i] == null ? "" : oldCart.getSecondaryItems()[i].getTitle();
                    String newSub = newCart.getSecondaryItems()[i] == null ? "" : newCart.getSecondaryItems()[i].getTitle();
                    if (!oldMain.equals(newMain))
                        return true;
                    // An empty old secondary title never counts as a change, so adding a secondary
                    // item alone does not trip this check.
                    if (!Utils.isEmpty(oldSub) && !oldSub.equals(newSub))
                        return true;
                }
            } else if (Utils.getSerializable(cableData, "telecom", Carrier.class) == Carrier.LG && newPlanName.toUpperCase().contains("YO")) {
                boolean oldInternet = false, oldTv = false, oldDaepyo = false, oldGiga = false;
                boolean newInternet = false, newTv = false, newDaepyo = false, newGiga = false;
                try {
                    oldInternet = bSavedCableData.getBoolean("dcLGYoInternet");
                    oldTv = bSavedCableData.getBoolean("dcLGYoTV");
                    oldDaepyo = bSavedCableData.getBoolean("dcLGYoDaepyo");
                    oldGiga = bSavedCableData.getBoolean("dcLGYoGiga");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    newInternet = cableData.getBoolean("dcLGYoInternet");
                    newTv = cableData.getBoolean("dcLGYoTV");
                    newDaepyo = cableData.getBoolean("dcLGYoDaepyo");
                    newGiga = cableData.getBoolean("dcLGYoGiga");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (oldInternet != newInternet || oldTv != newTv || oldDaepyo != newDaepyo || oldGiga != newGiga) {
                    return true;
                }
            } else if (Utils.getSerializable(cableData, "telecom", Carrier.class) == Carrier.SKB || Utils.getSerializable(cableData, "telecom", Carrier.class) == Carrier.SKT) {
                if (oldCart.getDiscount() != newCart.getDiscount()) {
                    return true;
                }
            }
        }

        // dalmelin check
        if (!Utils.isEmpty(newPlanName)) {
            // Each list defaults to a single null slot. If a bundle cannot be read, that side
            // stays as one null entry.
            PlanDetail[] oldDalmelin = new PlanDetail[1], newDalmelin = new PlanDetail[1];
            try {
                Parcelable[] wasyogumList = (Parcelable[]) Utils.getParcelableArray(bSavedCableData, "dcDalmelinList", PlanDetail.class);
                oldDalmelin = new PlanDetail[wasyogumList.length];
                for (int i = 0; i < wasyogumList.length; i++)
                    oldDalmelin[i] = (PlanDetail) wasyogumList[i];
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                Parcelable[] wasyogumList = (Parcelable[]) Utils.getParcelableArray(cableData, "dcDalmelinList", PlanDetail.class);
                newDalmelin = new PlanDetail[wasyogumList.length];
                for (int i = 0; i < wasyogumList.length; i++)
                    newDalmelin[i] = (PlanDetail) wasyogumList[i];
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Walks the old entries only. A slot that is null on one side but not the other is a
            // change, and a new list shorter than the old counts as null there. When both slots
            // are present, name, code and value are compared. Entries only in the new list are not
            // seen. Example: old [A, null] and new [A] leave index 1 null on both sides, so there
            // is no change.
            for (int i = 0; i < oldDalmelin.length; i++) {
                if ((oldDalmelin[i] == null) ^ (i >= newDalmelin.length || newDalmelin[i] == null))
                    return true;
                else if (oldDalmelin[i] != null && newDalmelin[i] != null)
                    if (!oldDalmelin[i].getName().equals(newDalmelin[i].getName()) || !oldDalmelin[i].getCode().equals(newDalmelin[i].getCode()) || oldDalmelin[i].getValue() != newDalmelin[i].getValue())
                        return true;
            }
        }

        return false;
    }

    /**
     * True when the plan name needs the telecom dialog for this carrier. That covers any special
     * name per PlanType, and SK group names that match the keyword checks below or come with a
     * positive discount. For LG it covers names containing YO. A null name and any other carrier
     * give false.
     */
    private boolean isRestrictedPlan(Carrier selectedTelecom, String planName, int sohoDiscount) {
        if (planName == null)
            return false;
        if (PlanType.isSpecialName(planName))
            return true;
        if (Carrier.isSkGroup(selectedTelecom)) {
            if (planName.contains("온") && planName.contains("할인"))
                return true;
            if (planName.contains("프리") || planName.contains("플랜"))
                return true;
            if (sohoDiscount > 0)
                return true;
            if (planName.contains("TV플러스"))
                return true;

            return false;
        } else if (selectedTelecom == Carrier.LG)
            return planName.toUpperCase().contains("YO");
        return false;
    }

    @Override
    public Bundle getCableBundle() {
        // The saved cable bundle from the intent, as distinct from the cableData field set through
        // setCableData.
        return activity.getIntent().getBundleExtra("bCableData");
    }

    @Override
    public Bundle getPhoneBundle() {
        return activity.getIntent().getBundleExtra("bPhoneData");
    }

    @Override
    public Activity getActivity() {
        // Returns MobileDetailActivity's static dialog context, which launchDetail finishes and
        // showConfirmDialog compares against.
        return MobileDetailActivity.getDialogContext();
    }

    @Override
    public Class getTargetClass() {
        return MobileDetailActivity.class;
    }

    @Override
    public void proceed() {
        // The carrier read from cableData is replaced by the rule's carrier when the cart's rule
        // is a SkyPlan.
        Cart cableCart = cableData == null ? null :
                (Cart) Utils.getParcelable(cableData, "dcMainData", Cart.class);
        Carrier selectedTelecom = (Carrier) Utils.getSerializable(cableData, "telecom", Carrier.class);
        if (cableCart != null)
            if (cableCart.getRule() != null)
                if (cableCart.getRule() instanceof SkyPlan)
                    selectedTelecom = cableCart.getRule().getCarrier();
        // cableTelecom comes from the saved cable bundle and imageTelecom from the saved phone
        // bundle, both read off the host intent.
        Carrier cableTelecom = getCableBundle() == null ? null :
                (Carrier) Utils.getSerializable(getCableBundle(), "telecom", Carrier.class);
        Carrier imageTelecom = getPhoneBundle() == null ? null :
                (Carrier) Utils.getSerializable(getPhoneBundle(), "telecom", Carrier.class);

        // True for an SK group carrier. Only the goDirect dialog branch reads it.
        boolean isYoCarrier = Carrier.isSkGroup(selectedTelecom);
        boolean planChanged = hasPlanChanged();
        boolean goDirect = true;
        // goDirect stays true unless both saved bundles exist and the carriers line up. Past that,
        // a missing saved cart or a failed restriction test sets it false, and any exception in
        // these checks also sets it false.
        try {
            if (getCableBundle() != null && getPhoneBundle() != null)
                if (((selectedTelecom == Carrier.SKB || selectedTelecom == Carrier.SKT) && imageTelecom == Carrier.SKT) ||
                        cableTelecom == imageTelecom ||
                        cableCart != null && cableCart.getRule() != null && cableCart.getRule().getCarrier() == imageTelecom) {
                    if ((selectedTelecom == Carrier.SKB && imageTelecom == Carrier.SKT) || selectedTelecom == imageTelecom ||
                            (cableCart != null && cableCart.getRule() != null && cableCart.getRule().getCarrier() == imageTelecom)) {
                        Cart imageCart = (Cart) Utils.getParcelable(getCableBundle(), "dcMainData", Cart.class);
                        if (imageCart != null) {
                            PlanSummary imagePlan = imageCart.getPromo();
                            String imagePlanName = imagePlan != null ?
                                    imagePlan.getDisplayName() : "";
                            Carrier imageCableTelecom = (Carrier) Utils.getSerializable(getCableBundle(), "telecom", Carrier.class);
                            // goDirect ends false when the saved plan is restricted for the saved
                            // carrier, or when the current plan is not restricted for the selected
                            // carrier. Only a non-restricted saved plan together with a restricted
                            // current plan keeps it true.
                            if (isRestrictedPlan(imageCableTelecom, imagePlanName, cableCart.getDiscount())
                                    || !isRestrictedPlan(selectedTelecom,
                                            cableCart.hasPromo() ? cableCart.getPromo().getDisplayName() : "", cableCart.getDiscount())) {
                                goDirect = false;
                            } else {
                                goDirect = true;
                            }
                        } else
                            goDirect = false;
                    } else {
                        goDirect = true;
                    }
                } else
                    goDirect = true;
        } catch (Exception e) {
            goDirect = false;
        }

        int lastSelectedIndex = getPosition();
        // With no stored position the dialog always takes the goDirect path, so the later
        // yogums[lastSelectedIndex] read never sees -1.
        if (lastSelectedIndex == -1)
            goDirect = true;
        if (planChanged) {
            // 요금제가 변경되었으므로 이동통신사 선택창 띄워줌
            Carrier[] telecomList = {selectedTelecom};

            String planName = "";
            if (cableCart != null && cableCart.hasPromo())
                planName = cableCart.getPromo().getDisplayName();
            int sohoDiscount = cableCart == null ? 0 : cableCart.getDiscount();
            // Tests the name against both SK carriers and LG, whatever the selected carrier is.
            boolean isTelecomRestriction = isRestrictedPlan(Carrier.SKT, planName, sohoDiscount) ||
                    isRestrictedPlan(Carrier.SKB, planName, sohoDiscount);
            boolean isYoRestriction = isRestrictedPlan(Carrier.LG, planName, sohoDiscount);
            boolean isDalmelinRestriction = PlanType.isSpecialName(planName);
            // Shows the dialog only for a restricted name that is not live-together and is not a
            // special name ending in E. Example: a special name ending in lower-case e is
            // upper-cased, ends with E, and skips the dialog.
            if (!PlanType.isLiveTogether(planName) && !(isDalmelinRestriction && planName.toUpperCase().endsWith("E")) && (isDalmelinRestriction || isTelecomRestriction || isYoRestriction)) {
                // Read from the current cableData, not the saved bundle. The dialog offers this
                // list.
                Parcelable[] wasyogumList = (Parcelable[]) Utils.getParcelableArray(cableData, "dcDalmelinList", PlanDetail.class);

                PlanDetail[] yogums = new PlanDetail[wasyogumList.length];
                for (int i = 0; i < wasyogumList.length; i++)
                    yogums[i] = (PlanDetail) wasyogumList[i];

                TelecomSelectDialog.Builder builder = new TelecomSelectDialog.Builder();
                if (goDirect) {
                    // When the name has one of these keywords for an SK group carrier, the dialog
                    // asks only for confirmation without picking a dalmelin.
                    if (isYoCarrier && (planName.contains("프리") || planName.contains("무료") || planName.contains("한가족"))) {
                        builder.setMessage("결합 정보가 확인됩니다.\n연동하여 상담하시겠습니까?");
                        builder.setSelectDalmelin(false);
                    } else {
                        builder.setMessage("결합 정보가 확인됩니다.\n연동하여 상담하시려면 연동할 회선의 요금제를 선택해주세요.");
                        builder.setSelectDalmelin(true);
                    }
                    // The goDirect path always starts the dialog at the first position.
                    builder.setSelectedPosition(0);
                } else {
                    // Dalmelin selection is forced when nothing is stored at the last position, or
                    // when the carrier moved between two different SK group carriers.
                    boolean autoDalmelin = false;
                    if (yogums[lastSelectedIndex] == null)
                        autoDalmelin = true;
                    builder.setMessage("연동한 결합 정보가 변경되었습니다.\n변경된 내용을 반영하시겠습니까?");
                    Carrier originSelected = (Carrier) Utils.getSerializableExtra(activity.getIntent(), "telecom", Carrier.class);
                    // The SK checks group together by && precedence and compare against the
                    // telecom extra on the host intent.
                    builder.setSelectDalmelin(autoDalmelin || Carrier.isSkGroup(selectedTelecom) && Carrier.isSkGroup(originSelected) && selectedTelecom != originSelected);
                    // Math.max keeps the starting position at 0 or above.
                    builder.setSelectedPosition(Math.max(0, lastSelectedIndex));
                }
                builder.setTelecomList(telecomList);
                builder.setSelectTelecom(false);
                builder.setDalmelinList(yogums);
                final TelecomSelectDialog dialog = builder.build();
                dialog.setConfirmListener(new TelecomSelectDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(Carrier carrier, Carrier subCarrier, int position, SohoType sohoType) {
                        // The dialog's soho type is not passed on. onPlanConfirmed always launches
                        // with NORMAL.
                        onPlanConfirmed(carrier, subCarrier,
                                position);
                    }
                });

                dialog.setCloseListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closing the dialog still leads to a launch, with connected set false.
                        goToDetailWithoutDialog();
                    }
                });

                dialog.show(activity.getSupportFragmentManager(), TelecomSelectDialog.class.getSimpleName());
            } else {
                goToDetailWithoutDialog();
            }
        } else {
            goToDetailWithoutDialog();
        }
    }

    protected void goToDetailWithoutDialog() {
        // With no phone data, the user picks carriers in the confirm dialog. Otherwise the
        // carriers stored in phoneData are used.
        connected = false;
        if (phoneData == null) {
            showConfirmDialog();
        } else {
            launchDetail(
                    (Carrier) phoneData.get("telecom"),
                    (Carrier) phoneData.get("subTelecom"), SohoType.NORMAL);
        }
    }

    protected void onPlanConfirmed(Carrier carrier, Carrier subCarrier, int position) {
        // Stores the chosen position on the host intent so that launchDetail reads it back through
        // getPosition.
        setPosition(position);
        connected = true;
        // SKB is mapped to SKT, but a rule in the current cart overrides both carriers with its
        // own carrier and secondary carrier.
        if (carrier == Carrier.SKB)
            carrier = Carrier.SKT;
        Cart bCart = (Cart) Utils.getParcelable(cableData, "dcMainData", Cart.class);
        if (cableData != null && bCart != null)
            if (bCart.getRule() != null) {
                carrier = bCart.getRule().getCarrier();
                subCarrier = bCart.getRule().getSecondaryCarrier();
            }

        launchDetail(carrier, subCarrier, SohoType.NORMAL);

    }
}
