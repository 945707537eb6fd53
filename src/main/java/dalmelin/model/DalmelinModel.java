/*
 * Holds one immutable record of twenty-six values, mostly strings and int amounts, and turns it
 * into a mutable PlanDetail through toDto. copy builds a fresh instance from a full argument list,
 * and copy$default lets a caller supply only some new values by flagging the rest in a bit mask so
 * they are read from an existing instance. equals, hashCode and toString each cover all twenty-six
 * fields in declaration order, so two models are equal only when every field matches.
 */
package dalmelin.model;

import app.model.AgeGroup;
import app.model.DeviceType;
import app.model.PlanDetail;

import kotlin.jvm.internal.Intrinsics;

/**
 * Field order is shared by the constructor, copy, the bit order in copy$default, equals, hashCode
 * and toString, so a new field must be added in the same position in all six.
 */
public final class DalmelinModel {
    /**
     * Carried through copy, equals, hashCode and toString but never read by toDto; the same holds
     * for releasePrice and releaseDate.
     */
    private final String mdIdx;
    private final String releasePrice;
    private final String releaseDate;
    private final String gongsiChangeDate;
    /**
     * Stored as text but parsed as a decimal int in toDto, so it must hold plain digits there or
     * toDto throws NumberFormatException.
     */
    private final String gongsiPrice;
    private final String yogumjeIdx;
    private final String yogumjeGroupIdx;
    private final String dalmelinGroupName;
    /**
     * This field and ageType are compared by reference in equals rather than through
     * Intrinsics.areEqual.
     */
    private final DeviceType dalmelinType;
    private final AgeGroup ageType;
    private final boolean isPureDalmelin;
    private final String name;
    /**
     * These int amounts reach PlanDetail unchanged: defaultPrice as planPrice,
     * dalmelinPriceWithoutSMS as totalFee, choiceDiscount as rawFee, and each yakjungDiscount
     * through the fee setter with the same number suffix.
     */
    private final int defaultPrice;
    private final int dalmelinPriceWithoutSMS;
    private final int choiceDiscount;
    private final int yakjungDiscount0;
    private final int yakjungDiscount12;
    private final int yakjungDiscount24;
    private final int yakjungDiscount30;
    private final int yakjungDiscount36;
    /**
     * The three amount fields stay text and are passed to PlanDetail without parsing.
     */
    private final String lteAmount;
    private final String telAmount;
    private final String smsAmount;
    private final String dalmelinInfo;
    private final String dalmelinSimpleInfo;
    private final boolean isCustomizeDalmelin;
    
    /**
     * Values are stored in field order with no checks; a null reference argument is accepted here
     * but makes hashCode throw later, and a null gongsiPrice also makes toDto throw.
     */
    public DalmelinModel(String mdIdx, String releasePrice, String releaseDate, String gongsiChangeDate,
    String gongsiPrice, String yogumjeIdx, String yogumjeGroupIdx, String dalmelinGroupName,
    DeviceType dalmelinType, AgeGroup ageType, boolean isPureDalmelin,
    String name, int defaultPrice, int dalmelinPriceWithoutSMS, int choiceDiscount, int yakjungDiscount0, int yakjungDiscount12, int yakjungDiscount24, int yakjungDiscount30, int yakjungDiscount36,
    String lteAmount, String telAmount, String smsAmount, String dalmelinInfo,
    String dalmelinSimpleInfo, boolean isCustomizeDalmelin) {
        super();
        this.mdIdx = mdIdx;
        this.releasePrice = releasePrice;
        this.releaseDate = releaseDate;
        this.gongsiChangeDate = gongsiChangeDate;
        this.gongsiPrice = gongsiPrice;
        this.yogumjeIdx = yogumjeIdx;
        this.yogumjeGroupIdx = yogumjeGroupIdx;
        this.dalmelinGroupName = dalmelinGroupName;
        this.dalmelinType = dalmelinType;
        this.ageType = ageType;
        this.isPureDalmelin = isPureDalmelin;
        this.name = name;
        this.defaultPrice = defaultPrice;
        this.dalmelinPriceWithoutSMS = dalmelinPriceWithoutSMS;
        this.choiceDiscount = choiceDiscount;
        this.yakjungDiscount0 = yakjungDiscount0;
        this.yakjungDiscount12 = yakjungDiscount12;
        this.yakjungDiscount24 = yakjungDiscount24;
        this.yakjungDiscount30 = yakjungDiscount30;
        this.yakjungDiscount36 = yakjungDiscount36;
        this.lteAmount = lteAmount;
        this.telAmount = telAmount;
        this.smsAmount = smsAmount;
        this.dalmelinInfo = dalmelinInfo;
        this.dalmelinSimpleInfo = dalmelinSimpleInfo;
        this.isCustomizeDalmelin = isCustomizeDalmelin;
    }
    
    /**
     * Each set bit of mask keeps the source's value for the parameter at that position.
     */
    public static DalmelinModel copy$default(DalmelinModel source, String mdIdx, String releasePrice, String releaseDate,
    String gongsiChangeDate, String gongsiPrice, String yogumjeIdx, String yogumjeGroupIdx, String dalmelinGroupName,
    DeviceType dalmelinType, AgeGroup ageType, boolean isPureDalmelin, String name, int defaultPrice,
    int dalmelinPriceWithoutSMS, int choiceDiscount, int yakjungDiscount0, int yakjungDiscount12, int yakjungDiscount24,
    int yakjungDiscount30, int yakjungDiscount36, String lteAmount, String telAmount, String smsAmount,
    String dalmelinInfo, String dalmelinSimpleInfo, boolean isCustomizeDalmelin, int mask, Object marker) {
        // Bit n of mask matches the parameter at position n counting from 0, from mdIdx at 0x1 up
        // to isCustomizeDalmelin at 0x2000000. Example: mask 0x3FFEFFF has every one of those bits
        // set except 0x1000, so only the passed defaultPrice is used and the other twenty-five
        // values come from source. Parameters whose bit is clear are used exactly as passed, even
        // when null or zero.
        return source.copy((mask & 1) != 0 ? source.mdIdx : mdIdx,
                (mask & 2) != 0 ? source.releasePrice : releasePrice,
                (mask & 4) != 0 ? source.releaseDate : releaseDate,
                (mask & 8) != 0 ? source.gongsiChangeDate : gongsiChangeDate,
                (mask & 0x10) != 0 ? source.gongsiPrice : gongsiPrice,
                (mask & 0x20) != 0 ? source.yogumjeIdx : yogumjeIdx,
                (mask & 0x40) != 0 ? source.yogumjeGroupIdx : yogumjeGroupIdx,
                (mask & 0x80) != 0 ? source.dalmelinGroupName : dalmelinGroupName,
                (mask & 0x100) != 0 ? source.dalmelinType : dalmelinType,
                (mask & 0x200) != 0 ? source.ageType : ageType,
                (mask & 0x400) != 0 ? source.isPureDalmelin : isPureDalmelin,
                (mask & 0x800) != 0 ? source.name : name,
                (mask & 0x1000) != 0 ? source.defaultPrice : defaultPrice,
                (mask & 0x2000) != 0 ? source.dalmelinPriceWithoutSMS : dalmelinPriceWithoutSMS,
                (mask & 0x4000) != 0 ? source.choiceDiscount : choiceDiscount,
                (mask & 0x8000) != 0 ? source.yakjungDiscount0 : yakjungDiscount0,
                (mask & 0x10000) != 0 ? source.yakjungDiscount12 : yakjungDiscount12,
                (mask & 0x20000) != 0 ? source.yakjungDiscount24 : yakjungDiscount24,
                (mask & 0x40000) != 0 ? source.yakjungDiscount30 : yakjungDiscount30,
                (mask & 0x80000) != 0 ? source.yakjungDiscount36 : yakjungDiscount36,
                (mask & 0x100000) != 0 ? source.lteAmount : lteAmount,
                (mask & 0x200000) != 0 ? source.telAmount : telAmount,
                (mask & 0x400000) != 0 ? source.smsAmount : smsAmount,
                (mask & 0x800000) != 0 ? source.dalmelinInfo : dalmelinInfo,
                (mask & 0x1000000) != 0 ? source.dalmelinSimpleInfo : dalmelinSimpleInfo,
                (mask & 0x2000000) != 0 ? source.isCustomizeDalmelin : isCustomizeDalmelin);
    }
    
    /**
     * Reads no field of this instance, so every value must be supplied; copy$default fills in the
     * kept values before calling it.
     */
    public final DalmelinModel copy(String mdIdx, String releasePrice, String releaseDate, String gongsiChangeDate,
    String gongsiPrice, String yogumjeIdx, String yogumjeGroupIdx, String dalmelinGroupName,
    DeviceType dalmelinType, AgeGroup ageType, boolean isPureDalmelin,
    String name, int defaultPrice, int dalmelinPriceWithoutSMS, int choiceDiscount, int yakjungDiscount0, int yakjungDiscount12, int yakjungDiscount24, int yakjungDiscount30, int yakjungDiscount36,
    String lteAmount, String telAmount, String smsAmount, String dalmelinInfo,
    String dalmelinSimpleInfo, boolean isCustomizeDalmelin) {
        return new DalmelinModel(mdIdx, releasePrice, releaseDate, gongsiChangeDate, gongsiPrice, yogumjeIdx,
                yogumjeGroupIdx, dalmelinGroupName, dalmelinType, ageType, isPureDalmelin, name, defaultPrice,
                dalmelinPriceWithoutSMS, choiceDiscount, yakjungDiscount0, yakjungDiscount12, yakjungDiscount24,
                yakjungDiscount30, yakjungDiscount36, lteAmount, telAmount, smsAmount, dalmelinInfo, dalmelinSimpleInfo,
                isCustomizeDalmelin);
    }
    
    /**
     * Returns a new [PlanDetail] filled with this model's values.
     */
    public final PlanDetail toDto() {
        // A fresh PlanDetail is built on each call and returned, so this model keeps no reference
        // to it.
        PlanDetail planDetail = new PlanDetail();
        // Example: "33000" becomes 33000, while "33,000", an empty string or null throws
        // NumberFormatException before any later setter runs.
        planDetail.setContractFee(Integer.parseInt(gongsiPrice));
        // The change date becomes the subtitle, dalmelinInfo the title and dalmelinSimpleInfo the
        // memo, so the two info strings end up in different slots.
        planDetail.setSubtitle(gongsiChangeDate);
        planDetail.setTitle(dalmelinInfo);
        planDetail.setMemo(dalmelinSimpleInfo);
        planDetail.setPlanIdx(yogumjeIdx);
        planDetail.setType(dalmelinType);
        planDetail.setAgeType(ageType);
        planDetail.setPgIdx(yogumjeGroupIdx);
        planDetail.setPgName(dalmelinGroupName);
        // The enabled flag is taken from isPureDalmelin, and further down premium is taken from
        // isCustomizeDalmelin.
        planDetail.setEnabled(isPureDalmelin);
        planDetail.setPlanName(name);
        planDetail.setPlanPrice(defaultPrice);
        planDetail.setLte(lteAmount);
        planDetail.setSms(smsAmount);
        // totalFee is the price without SMS, not defaultPrice, which goes to planPrice above.
        planDetail.setTotalFee(dalmelinPriceWithoutSMS);
        planDetail.setTel(telAmount);
        planDetail.setPremium(isCustomizeDalmelin);
        planDetail.setFee0(yakjungDiscount0);
        planDetail.setFee12(yakjungDiscount12);
        planDetail.setFee24(yakjungDiscount24);
        planDetail.setFee30(yakjungDiscount30);
        planDetail.setFee36(yakjungDiscount36);
        planDetail.setRawFee(choiceDiscount);
        return planDetail;
    }
    
    @java.lang.Override()
    public boolean equals(java.lang.Object other) {
        // Identity short-circuit; the class is final, so the instanceof check that follows admits
        // only DalmelinModel itself.
        if (this == other) {
            return true;
        }
        if (!(other instanceof DalmelinModel)) {
            return false;
        }
        DalmelinModel that = (DalmelinModel) other;
        // String fields go through Intrinsics.areEqual, which treats two nulls as equal and
        // otherwise calls equals, so equals tolerates null fields while hashCode does not.
        if (!Intrinsics.areEqual(mdIdx, that.mdIdx)) {
            return false;
        }
        if (!Intrinsics.areEqual(releasePrice, that.releasePrice)) {
            return false;
        }
        if (!Intrinsics.areEqual(releaseDate, that.releaseDate)) {
            return false;
        }
        if (!Intrinsics.areEqual(gongsiChangeDate, that.gongsiChangeDate)) {
            return false;
        }
        if (!Intrinsics.areEqual(gongsiPrice, that.gongsiPrice)) {
            return false;
        }
        if (!Intrinsics.areEqual(yogumjeIdx, that.yogumjeIdx)) {
            return false;
        }
        if (!Intrinsics.areEqual(yogumjeGroupIdx, that.yogumjeGroupIdx)) {
            return false;
        }
        if (!Intrinsics.areEqual(dalmelinGroupName, that.dalmelinGroupName)) {
            return false;
        }
        // Reference comparison: two distinct but equal-valued objects here would make the models
        // unequal.
        if (dalmelinType != that.dalmelinType) {
            return false;
        }
        if (ageType != that.ageType) {
            return false;
        }
        if (isPureDalmelin != that.isPureDalmelin) {
            return false;
        }
        if (!Intrinsics.areEqual(name, that.name)) {
            return false;
        }
        if (defaultPrice != that.defaultPrice) {
            return false;
        }
        if (dalmelinPriceWithoutSMS != that.dalmelinPriceWithoutSMS) {
            return false;
        }
        if (choiceDiscount != that.choiceDiscount) {
            return false;
        }
        if (yakjungDiscount0 != that.yakjungDiscount0) {
            return false;
        }
        if (yakjungDiscount12 != that.yakjungDiscount12) {
            return false;
        }
        if (yakjungDiscount24 != that.yakjungDiscount24) {
            return false;
        }
        if (yakjungDiscount30 != that.yakjungDiscount30) {
            return false;
        }
        if (yakjungDiscount36 != that.yakjungDiscount36) {
            return false;
        }
        if (!Intrinsics.areEqual(lteAmount, that.lteAmount)) {
            return false;
        }
        if (!Intrinsics.areEqual(telAmount, that.telAmount)) {
            return false;
        }
        if (!Intrinsics.areEqual(smsAmount, that.smsAmount)) {
            return false;
        }
        if (!Intrinsics.areEqual(dalmelinInfo, that.dalmelinInfo)) {
            return false;
        }
        if (!Intrinsics.areEqual(dalmelinSimpleInfo, that.dalmelinSimpleInfo)) {
            return false;
        }
        // Reached only when all twenty-five earlier fields matched, so this last flag decides the
        // result.
        return isCustomizeDalmelin == that.isCustomizeDalmelin;
    }
    
    @java.lang.Override()
    public int hashCode() {
        // Folds every field in the same order equals checks, multiplying by 31 each step, so equal
        // models hash alike. Ints are added as their own value and booleans through
        // Boolean.hashCode, which gives 1231 for true and 1237 for false. Int overflow wraps
        // around and only changes the hash value. A null reference field throws
        // NullPointerException here.
        int result = mdIdx.hashCode();
        result = result * 31 + releasePrice.hashCode();
        result = result * 31 + releaseDate.hashCode();
        result = result * 31 + gongsiChangeDate.hashCode();
        result = result * 31 + gongsiPrice.hashCode();
        result = result * 31 + yogumjeIdx.hashCode();
        result = result * 31 + yogumjeGroupIdx.hashCode();
        result = result * 31 + dalmelinGroupName.hashCode();
        result = result * 31 + dalmelinType.hashCode();
        result = result * 31 + ageType.hashCode();
        result = result * 31 + Boolean.hashCode(isPureDalmelin);
        result = result * 31 + name.hashCode();
        result = result * 31 + defaultPrice;
        result = result * 31 + dalmelinPriceWithoutSMS;
        result = result * 31 + choiceDiscount;
        result = result * 31 + yakjungDiscount0;
        result = result * 31 + yakjungDiscount12;
        result = result * 31 + yakjungDiscount24;
        result = result * 31 + yakjungDiscount30;
        result = result * 31 + yakjungDiscount36;
        result = result * 31 + lteAmount.hashCode();
        result = result * 31 + telAmount.hashCode();
        result = result * 31 + smsAmount.hashCode();
        result = result * 31 + dalmelinInfo.hashCode();
        result = result * 31 + dalmelinSimpleInfo.hashCode();
        return result * 31 + Boolean.hashCode(isCustomizeDalmelin);
    }
    
    @java.lang.Override()
    public java.lang.String toString() {
        // Every field prints as name=value in declaration order; string concatenation prints a
        // null field as the text null.
        return "DalmelinModel(mdIdx=" + mdIdx + ", releasePrice=" + releasePrice + ", releaseDate=" + releaseDate
                + ", gongsiChangeDate=" + gongsiChangeDate + ", gongsiPrice=" + gongsiPrice + ", yogumjeIdx="
                + yogumjeIdx + ", yogumjeGroupIdx=" + yogumjeGroupIdx + ", dalmelinGroupName=" + dalmelinGroupName
                + ", dalmelinType=" + dalmelinType + ", ageType=" + ageType + ", isPureDalmelin=" + isPureDalmelin + ", name="
                + name + ", defaultPrice=" + defaultPrice + ", dalmelinPriceWithoutSMS=" + dalmelinPriceWithoutSMS
                + ", choiceDiscount=" + choiceDiscount + ", yakjungDiscount0=" + yakjungDiscount0
                + ", yakjungDiscount12=" + yakjungDiscount12 + ", yakjungDiscount24=" + yakjungDiscount24
                + ", yakjungDiscount30=" + yakjungDiscount30 + ", yakjungDiscount36=" + yakjungDiscount36
                + ", lteAmount=" + lteAmount + ", telAmount=" + telAmount + ", smsAmount=" + smsAmount
                + ", dalmelinInfo=" + dalmelinInfo + ", dalmelinSimpleInfo=" + dalmelinSimpleInfo + ", isCustomizeDalmelin="
                + isCustomizeDalmelin + ")";
    }
}
