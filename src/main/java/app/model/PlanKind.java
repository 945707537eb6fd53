/*
 * Lists the contract-course choices offered per carrier, each carrying a group label, a title, a
 * short action label and a details text; NONE has all four empty. The details strings contain HTML
 * tags for line breaks, font colours and underline, so they show as intended only when rendered as
 * HTML.
 */
package app.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PlanKind {

    NONE("", "", "", ""),
    /**
     * SK_PREMIUM_PASS and SK_PREMIUM_PASS_NONE share one group label and differ in title, action
     * label and details, so code matching on getName finds both. The KT and LG pairs follow the
     * same pattern.
     */
    SK_PREMIUM_PASS("프리미엄패스", "프리미엄패스 가입", "가입","· 지원금 약정기간 : 24개월 / 요금제 약정기간 : 180일<br/>① <u>요금제 약정기간(180일) 이후</u> 하위 요금제로 변경 시 <font color=#eb4079>차액 정산금 미발생</font><br/>- 5G 단말 42,000원 미만, LTE/3G 단말 20,000원 미만 요금제로 변경 시 차액 정산금 발생<br/>② 지원금 약정기간(24개월) 이내 상위 요금제로 변경 시 <font color=#eb4079>차액 정산금 추가 미지급</font>"),
    SK_PREMIUM_PASS_NONE("프리미엄패스", "프리미엄패스 미가입", "미가입", "<font color=#df0001>※ 개통 후 14일 이내 별도 해지 필수</font><br/><br/>· 지원금 약정기간 : 24개월 / 요금제 약정기간 : 24개월<br/>① <u>요금제 약정기간(24개월) 이내</u> 하위 요금제로 변경 시 <font color=#eb4079>차액 정산금 발생</font><br/>② 지원금 약정기간(24개월) 이내 상위 요금제로 변경 시 <font color=#eb4079>차액 정산금 추가 지급</font>"),
    KT_SIMPLE_COURSE("약정코스", "심플코스", "심플코스", "· 지원금 약정기간 : 24개월 / 요금제 약정기간 : 180일<br/>① <u>요금제 약정기간(180일) 이후</u> 하위 요금제로 변경 시 <font color=#eb4079>차액 정산금 미발생</font><br/>- 5G 단말 47,000원 미만, LTE/3G 단말 20,000원 미만 요금제로 변경 시 차액 정산금 발생<br/>(단, 시니어 A형/B형/C형 요금제로 변경 시 지원금 차액 미부과)<br/>② 지원금 약정기간(24개월) 이내 상위 요금제로 변경 시 <font color=#eb4079>차액 정산금 추가 미지급</font>"),
    KT_BASIC_COURSE("약정코스", "베이직코스", "베이직코스", "· 지원금 약정기간 : 24개월 / 요금제 약정기간 : 24개월<br/>① <u>요금제 약정기간(24개월) 이내</u> 하위 요금제로 변경 시 <font color=#eb4079>차액 정산금 발생</font><br/>② 지원금 약정기간(24개월) 이내 상위 요금제로 변경 시 <font color=#eb4079>차액 정산금 추가 지급</font>"),
    LG_SIX_PLAN("약정플랜", "식스플랜", "식스플랜", "· 지원금 약정기간 : 24개월 / 요금제 약정기간 : 180일<br/>① <u>요금제 약정기간(180일) 이후</u> 하위 요금제로 변경 시 <font color=#eb4079>차액 정산금 미발생</font><br/>- 5G 단말 45,000원 미만, LTE 단말 26,400원 미만 요금제로 변경 시 차액 정산금 발생<br/>* 정산금 발생 예외 기준<br/>- 5G 시니어 B형/C형, 5G 키즈 29/39, LTE 시니어 33, LTE 키즈 22/29/39 요금제로 변경 시 지원금 차액 미부과<br/>② 지원금 약정기간(24개월) 이내 상위 요금제로 변경 시 <font color=#eb4079>차액 정산금 추가 미지급</font>"),
    LG_BASIC_PLAN("약정플랜", "베이직플랜", "베이직플랜", "· 지원금 약정기간 : 24개월 / 요금제 약정기간 : 24개월<br/>① <u>요금제 약정기간(24개월) 이내</u> 하위 요금제로 변경 시 <font color=#eb4079>차액 정산금 발생</font><br/>② 지원금 약정기간(24개월) 이내 상위 요금제로 변경 시 <font color=#eb4079>차액 정산금 추가 지급</font>")
    ;

    private static final EnumEntries<PlanKind> LOOKUP = EnumEntriesKt.enumEntries(PlanKind.values());

    /**
     * Separate from Enum.name(): getName returns this group label, while getCode returns the
     * constant's identifier, such as KT_BASIC_COURSE.
     */
    private final String name;
    private final String title;
    private final String actionLabel;
    private final String details;

    /**
     * Arguments are stored in order as name, title, actionLabel and details.
     */
    PlanKind(String _name, String _title, String _actionLabel, String _details)
    {
        this.name = _name;
        this.title = _title;
        this.actionLabel = _actionLabel;
        this.details = _details;
    }

    public String getDetails() {
        return details;
    }

    public String getActionLabel() {
        return actionLabel;
    }

    public String getName() {
        return this.name;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Same text as getTitle.
     */
    public String getLabel() {
        return title;
    }

    /** The kind's code, as the compare screen takes it: the constant's name. */
    public String getCode() {
        return name();
    }
}
