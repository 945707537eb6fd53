package api;

/**
 * A group of card products as the server sends it, with its six spending tiers.
 */
public final class ApiProductGroup {
    private String id;
    private String name;
    private String subTitle;
    private String backgroundImageUrl;
    private String notice;
    private String tag;
    private String period;
    private String options;
    private String tierAmount1;
    private String tierBenefit1;
    private String tierAmount2;
    private String tierBenefit2;
    private String tierAmount3;
    private String tierBenefit3;
    private String tierAmount4;
    private String tierBenefit4;
    private String tierAmount5;
    private String tierBenefit5;
    private String tierAmount6;
    private String tierBenefit6;
    private int sortOrder;
    private int conflictOrder;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getBackgroundImageUrl() {
        return backgroundImageUrl;
    }

    public String getNotice() {
        return notice;
    }

    public String getTag() {
        return tag;
    }

    public String getPeriod() {
        return period;
    }

    public String getOptions() {
        return options;
    }

    public String getTierAmount1() {
        return tierAmount1;
    }

    public String getTierBenefit1() {
        return tierBenefit1;
    }

    public String getTierAmount2() {
        return tierAmount2;
    }

    public String getTierBenefit2() {
        return tierBenefit2;
    }

    public String getTierAmount3() {
        return tierAmount3;
    }

    public String getTierBenefit3() {
        return tierBenefit3;
    }

    public String getTierAmount4() {
        return tierAmount4;
    }

    public String getTierBenefit4() {
        return tierBenefit4;
    }

    public String getTierAmount5() {
        return tierAmount5;
    }

    public String getTierBenefit5() {
        return tierBenefit5;
    }

    public String getTierAmount6() {
        return tierAmount6;
    }

    public String getTierBenefit6() {
        return tierBenefit6;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public int getConflictOrder() {
        return conflictOrder;
    }
}
