/*
 * Kinds of customer, with parse mapping free text to one of them by keyword.
 */
package app.model;

public enum CustomerType {
    ADULT,YOUTH,CHANGE,YOUTH_CHANGE,ADULT_OLD,YOUTH_OLD;

    public static CustomerType parse(String str)
    {
        // Keywords are checked in the order 기변, then 청소년, then 구, so text with 기변 never yields an
        // OLD value; for example 청소년 구 gives YOUTH_OLD, and text with none of them gives ADULT. A
        // null str throws NullPointerException.
        if(str.contains("기변"))
        {
            if(str.contains("청소년"))
            {
                return YOUTH_CHANGE;
            }
            else
            {
                return CHANGE;
            }
        }
        else
        {
            if(str.contains("청소년"))
            {
                if(str.contains("구"))
                {
                    return YOUTH_OLD;
                }
                else
                {
                    return YOUTH;
                }
            }
            else
            {
                if(str.contains("구"))
                {
                    return ADULT_OLD;
                }
                else
                {
                    return ADULT;
                }
            }
        }
    }
}
