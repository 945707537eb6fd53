package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A mobile rate plan as the plan list (P_* fields) gives it: id, group, name, monthly fee, device
 * type, age group and the data, voice and message allowances. PlanDetail adds the support and
 * contract figures of one device.
 */
public class PlanBase implements Parcelable, BillEntry, model.PlanSelection {

    private static final Pattern NUMBER = Pattern.compile("(\\d+(?:\\.\\d+)?)");

    protected String planCode = "";
    protected String planName = "";
    private int monthlyFee;
    protected String dataAllowance = "";
    protected String voiceAllowance = "";
    protected String messageAllowance = "";
    protected String extraBenefit = "";
    protected String planGroup = "";
    protected String planCategory = "";
    protected DeviceType planType = DeviceType.NULL;
    private AgeGroup ageType = AgeGroup.NONE;
    private int order;
    private boolean customized;
    /** The plan's promotion items: none until they load. */
    ArrayList options = new ArrayList();
    /** A plan put together in the plan picker: its plan id, and that it was picked there. */
    private String planId = "";
    private boolean selected;

    public static final Creator<PlanBase> CREATOR = new Creator<PlanBase>() {
        @Override
        public PlanBase createFromParcel(Parcel source) {
            return new PlanBase(source);
        }

        @Override
        public PlanBase[] newArray(int size) {
            return new PlanBase[size];
        }
    };

    public PlanBase() {
    }

    public PlanBase(PlanBase src) {
        if (src == null) {
            return;
        }
        planCode = src.planCode;
        planName = src.planName;
        monthlyFee = src.monthlyFee;
        dataAllowance = src.dataAllowance;
        voiceAllowance = src.voiceAllowance;
        messageAllowance = src.messageAllowance;
        extraBenefit = src.extraBenefit;
        planGroup = src.planGroup;
        planCategory = src.planCategory;
        planType = src.planType;
        ageType = src.ageType;
        order = src.order;
        customized = src.customized;
        options = src.options;
        planId = src.planId;
        selected = src.selected;
    }

    protected PlanBase(Parcel in) {
        planCode = in.readString();
        planName = in.readString();
        monthlyFee = in.readInt();
        dataAllowance = in.readString();
        voiceAllowance = in.readString();
        messageAllowance = in.readString();
        extraBenefit = in.readString();
        planGroup = in.readString();
        planCategory = in.readString();
        planType = (DeviceType) in.readSerializable();
        ageType = (AgeGroup) in.readSerializable();
        order = in.readInt();
        customized = in.readInt() != 0;
        options = in.readArrayList(PlanBase.class.getClassLoader());
        planId = in.readString();
        selected = in.readInt() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(planCode);
        dest.writeString(planName);
        dest.writeInt(monthlyFee);
        dest.writeString(dataAllowance);
        dest.writeString(voiceAllowance);
        dest.writeString(messageAllowance);
        dest.writeString(extraBenefit);
        dest.writeString(planGroup);
        dest.writeString(planCategory);
        dest.writeSerializable(planType);
        dest.writeSerializable(ageType);
        dest.writeInt(order);
        dest.writeInt(customized ? 1 : 0);
        dest.writeList(options);
        dest.writeString(planId);
        dest.writeInt(selected ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getId() {
        return planCode;
    }

    /** The plan's code (P_idx), as the wired consultation names it. */
    public String getCode() {
        return planCode;
    }

    /** The plan's index, as a plan view request names it. */
    public String getIdx() {
        return planCode;
    }

    public String getPlanIdx() {
        return planCode;
    }

    public void setPlanIdx(String idx) {
        planCode = idx;
    }

    public String getName() {
        return planName;
    }

    public void setPlanName(String name) {
        planName = name;
    }

    public String getDisplayName() {
        return planName == null ? "" : planName;
    }

    public int getMonthlyFee() {
        return monthlyFee;
    }

    public void setMonthlyFee(int fee) {
        monthlyFee = fee;
    }

    public void setPlanPrice(int fee) {
        monthlyFee = fee;
    }

    public String getCategory() {
        return planGroup;
    }

    public void setPgIdx(String idx) {
        planGroup = idx;
    }

    public String getBrand() {
        return planCategory;
    }

    public void setPgName(String name) {
        planCategory = name;
    }

    /** The name of the plan's group (pg_name), which the plan lists open on. */
    public String getContractName() {
        return getBrand();
    }

    public DeviceType getDeviceType() {
        return planType;
    }

    public void setType(DeviceType type) {
        planType = type == null ? DeviceType.NULL : type;
    }

    public AgeGroup getAgeGroup() {
        return ageType;
    }

    public void setAgeType(AgeGroup group) {
        ageType = group == null ? AgeGroup.NONE : group;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public boolean isPremium() {
        return customized;
    }

    public void setPremium(boolean customized) {
        this.customized = customized;
    }

    /** A customized plan: the consultation keeps it as the premium flag of the plan it loads. */
    public boolean isChanged() {
        return customized;
    }

    public void setLte(String data) {
        dataAllowance = data;
    }

    public void setTel(String voice) {
        voiceAllowance = voice;
    }

    public void setSms(String message) {
        messageAllowance = message;
    }

    public String getNote() {
        return extraBenefit;
    }

    public String getDataText() {
        return textOr(dataAllowance, "0 MB");
    }

    public String getVoiceText() {
        return textOr(voiceAllowance, "0 \ubd84");
    }

    public String getMessageText() {
        return textOr(messageAllowance, "0 \uac74");
    }

    /**
     * The allowance for the month that starts on the calendar's day: the first number in the text
     * is scaled by the days left in that month (the day itself included). "무제한" and other texts
     * without a number stay as they are.
     */
    public String getDataText(Calendar calendar) {
        return prorateText(getDataText(), calendar);
    }

    public String getVoiceText(Calendar calendar) {
        return prorateText(getVoiceText(), calendar);
    }

    public String getMessageText(Calendar calendar) {
        return prorateText(getMessageText(), calendar);
    }

    private static String textOr(String text, String empty) {
        return text == null || text.isEmpty() ? empty : text;
    }

    static String prorateText(String text, Calendar calendar) {
        Matcher matcher = NUMBER.matcher(text);
        if (calendar == null || !matcher.find()) {
            return text;
        }
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        int left = days - calendar.get(Calendar.DAY_OF_MONTH) + 1;
        String number = matcher.group(1);
        double value = Double.parseDouble(number) * left / days;
        String scaled = number.contains(".") ? String.format("%.1f", value) : String.valueOf((int) value);
        return text.substring(0, matcher.start(1)) + scaled + text.substring(matcher.end(1));
    }

    public void setId(String id) {
        setPlanIdx(id);
    }

    public void setName(String name) {
        setPlanName(name);
    }

    public String getPlanCode() {
        return planCode;
    }

    public void setPlanCode(String code) {
        planCode = code;
    }

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public void setPlanItems(ArrayList items) {
        options = items;
    }

    public String getPlanTitle() {
        return getDisplayName();
    }

    public int getFee() {
        return monthlyFee;
    }

    public void setFee(int fee) {
        monthlyFee = fee;
    }

    /** The voice allowance the picker chose (p_tel). */
    public void setTelCode(String code) {
        setTel(code);
    }

    /** The data allowance the picker chose (p_lte). */
    public void setDataLimit(String data) {
        setLte(data);
    }

    public void setGroupIdx(String idx) {
        setPgIdx(idx);
    }

    public void setGroupName(String name) {
        setPgName(name);
    }

    public boolean isCountBased() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /** The plan group's name, shown under the plan's name. */
    public String getSubtitle() {
        return getBrand();
    }

    public String getDetail() {
        return getDataText();
    }

    public String getInfo() {
        return getVoiceText() + " / " + getMessageText();
    }

    public String getCallText() {
        return getVoiceText();
    }

    public String getExtraText() {
        return getNote();
    }

    public String getCountText() {
        return getMessageText();
    }

    /** The message allowance, which tells an unlimited plan ("무제한"). */
    public String getDescription() {
        return getMessageText();
    }

    /** Lists order plans by their order, highest first. */
    @Override
    public int getBaseRank() {
        return order;
    }
}
