/*
 * Maps free-form option text to a fixed set of bundle-discount kinds, each carrying a display
 * label. fromText upper-cases the text and runs an ordered chain of keyword checks, where the
 * first rule that matches decides the result. Text that matches no rule yields OPTION_NULL. The
 * plain and agency settop tiers share a label, so a label alone does not identify a constant.
 */
package app.model;

import java.util.Locale;

public enum BundleOption {
    OPTION_NULL(""),
    OPTION_MY_HOME("요즘우리집\n결합할인"),
    OPTION_TOGETHER_HAPPY("함께행복할인"),
    OPTION_NET("인터넷 결합 시"),
    OPTION_NET_NORMAL("광랜 결합 시"),
    OPTION_NET_GIGA("기가인터넷 결합 시"),
    OPTION_NET_TV("인터넷+TV 결합 시"),
    OPTION_NET_TV_BASIC("인터넷+TV(이코노미) 결합 시"),
    OPTION_NET_TV_LITE("인터넷+TV(스탠다드) 결합 시"),
    OPTION_NET_TV_CATCH("인터넷+TV(All) 결합 시"),
    OPTION_NET_TV_CHOICE_1G("1G이상+초이스 결합 시"),
    OPTION_SETTOP_100MB_BASIC("인터넷100M+베이직 이상 결합 시"),
    OPTION_SETTOP_100MB_BASIC_AGENCY("인터넷100M+베이직 이상 결합 시"),
    OPTION_SETTOP_500MB_BASIC("인터넷500M+베이직 이상 결합 시"),
    OPTION_SETTOP_500MB_BASIC_AGENCY("인터넷500M+베이직 이상 결합 시"),
    OPTION_SETTOP_500MB_PREMIUM("인터넷500M+프리미엄 이상 결합 시"),
    OPTION_SETTOP_500MB_PREMIUM_AGENCY("인터넷500M+프리미엄 이상 결합 시"),
    OPTION_SETTOP_1G_PREMIUM("인터넷1G+프리미엄 이상 결합 시"),
    OPTION_SETTOP_1G_PREMIUM_AGENCY("인터넷1G+프리미엄 이상 결합 시"),
    OPTION_SETTOP_1G_BASIC("인터넷1G+베이직 이상 결합 시"),
    OPTION_TV("TV 결합 시"),
    OPTION_TV_NETTELL("TV+인터넷 전화 결합 시"),
    OPTION_TV_MOBILE("TV+무선 결합 시"),
    OPTION_TV_UHD("UHD TV 결합 시"),
    OPTION_TV_UHD_GULHAB("결합+UHD TV 결합 시"),
    OPTION_TV_HD("HD TV 결합 시"),
    OPTION_TV_DUAL_PACK_2("듀얼 팩2 할인"),
    OPTION_TV_TRANSFER("프리미엄 환승구독 프로모션"),
    OPTION_CORE_ONLY("핵심요금제결합 시"),
    OPTION_TELL("전화 결합 시"),
    OPTION_NETTELL("인터넷 전화 결합 시"),
    OPTION_MULTI_PRICE("다회선일 시 기본료"),
    OPTION_MULTI_PRICE_SETTOP("다회선일 시 기본료(셋톱)"),
    OPTION_MOBILE("무선 결합 시"),
    OPTION_SENIOR_SETTOP("시니어플러스 요금할인"),
    OPTION_VISION_SETTOP("AI 4 vision\n출시 프로모션"),
    OPTION_SOHO_NET_CCTV("CCTV 결합 시"),
    OPTION_SOHO_NET_TV_CCTV("TV+CCTV 결합 시"),
    OPTION_SOHO_NET_TELL_CCTV("인터넷전화+CCTV 결합 시");

    /**
     * Display text for the option. Some labels contain a line break, as in OPTION_MY_HOME and
     * OPTION_VISION_SETTOP.
     */
    String label;
    BundleOption(String label){
        this.label = label;
    }

    public String getLabel(){
        return label;
    }

    /**
     * 옵션 문구에 포함된 키워드로 결합 옵션을 판별한다.
     */
    public static BundleOption fromText(String opt){
        // Upper-casing with the root locale lets the Latin keywords ("GIGA", "ALL", "CCTV",
        // "VISION") match any case and leaves Hangul as it is. A null opt throws
        // NullPointerException here.
        String in = opt.toUpperCase(Locale.ROOT);
        // Rules run top-down and the first match wins. Any text with 인터넷 and no 전화 is resolved in
        // this block and never reaches the later checks, save a settop tier ("+베이직", "+프리미엄"):
        // "인터넷100M+베이직" goes on to the settop rules.
        if(in.contains("인터넷") && !in.contains("전화") && !in.contains("+베이직") && !in.contains("+프리미엄")){
            // Giga is checked before TV, so "기가인터넷+TV" gives OPTION_NET_GIGA. If the text also
            // contains 지니, it falls through to the TV checks. Trace for "인터넷+TV(All) 결합 시": it
            // becomes "...TV(ALL)...", has no 기가, has TV and no 프리, contains ALL, and so gives
            // OPTION_NET_TV_CATCH.
            if((in.contains("기가") || in.contains("GIGA")) && !in.contains("지니"))
                return OPTION_NET_GIGA;
            else if(in.contains("TV") && !in.contains("프리"))
                if(in.toUpperCase().contains("ALL")) return OPTION_NET_TV_CATCH;
                else if(in.contains("베이직") || in.contains("이코노미")) return OPTION_NET_TV_BASIC;
                else
                if(in.contains("라이트") || in.toUpperCase().contains("LITE") || in.toUpperCase().contains("스탠다드"))
                    return OPTION_NET_TV_LITE;
                else  return OPTION_NET_TV;
            else return OPTION_NET;
        }
        else if(in.contains("TV") && !in.contains("CC") && !in.contains("프리") && !in.toUpperCase().contains("BTV") && !in.contains("애플") && !in.contains("환승")) {
            // This block excludes text containing CC, so CCTV texts (which also contain "TV") skip
            // it. UHD is tested before HD because every UHD text also contains HD. For example,
            // "결합+UHD TV 결합 시" starts with 결합, so it gives OPTION_TV_UHD_GULHAB.
            if(in.contains("인터넷") && in.contains("전화"))
                return OPTION_TV_NETTELL;
            else if(in.contains("무선") || in.contains("휴대폰")) return OPTION_TV_MOBILE;
            else if(in.contains("UHD")) if(in.startsWith("결합") ) return OPTION_TV_UHD_GULHAB; else return OPTION_TV_UHD;
            else if(in.contains("HD")) return OPTION_TV_HD;
            else return OPTION_TV;
        }
        else if(in.contains("환승") && in.contains("구독") && in.contains("프로모션"))
            return OPTION_TV_TRANSFER;
        else if(in.contains("핵심") && in.contains("요금"))
            return OPTION_CORE_ONLY;
        else if(in.contains("전화") && !in.contains("인터넷"))
            return OPTION_TELL;
        else if(in.contains("전화") && in.contains("인터넷") && !in.contains("CC"))
            return OPTION_NETTELL;
        else if((in.contains("다셋톱") || in.contains("다셋탑") || in.contains("다회선")) && !in.contains("100M") && !in.contains("500M") && !in.contains("1G"))
            if(in.contains("구글") || in.contains("UHD3"))  return OPTION_MULTI_PRICE_SETTOP;
            else  return OPTION_MULTI_PRICE;
        else if(in.contains("무선") || in.contains("휴대폰"))
            return OPTION_MOBILE;
        else {
            // Settop, senior, vision, CCTV and promotion texts reach this point. For example,
            // "인터넷100M+베이직 이상 결합 시" passed the earlier blocks because of "+베이직", and here it gives
            // OPTION_SETTOP_100MB_BASIC, or the _AGENCY variant when 대리점 appears. "TV+CCTV 결합 시"
            // gives OPTION_SOHO_NET_TV_CCTV, and "인터넷전화+CCTV 결합 시" gives
            // OPTION_SOHO_NET_TELL_CCTV. "1G이상+초이스 결합 시" matches none of the earlier branches and
            // ends at the last check.
            if(in.contains("광랜"))  return OPTION_NET_NORMAL;
            else if(in.contains("100M") && in.contains("베이직"))
                if(in.contains("대리점"))  return OPTION_SETTOP_100MB_BASIC_AGENCY;
                else return OPTION_SETTOP_100MB_BASIC;
            else if(in.contains("500M") && in.contains("베이직"))
                if(in.contains("대리점"))  return OPTION_SETTOP_500MB_BASIC_AGENCY;
                else return OPTION_SETTOP_500MB_BASIC;
            else if(in.contains("500M") && in.contains("프리미엄"))
                if(in.contains("대리점"))  return OPTION_SETTOP_500MB_PREMIUM_AGENCY;
                else return OPTION_SETTOP_500MB_PREMIUM;
            else if(in.contains("1G") && in.contains("프리미엄"))
                if(in.contains("대리점")) return OPTION_SETTOP_1G_PREMIUM_AGENCY;
                else return OPTION_SETTOP_1G_PREMIUM;
            else if(in.contains("1G") && in.contains("베이직"))
                return OPTION_SETTOP_1G_BASIC;
            else if(in.contains("시니어"))  return OPTION_SENIOR_SETTOP;
            else if(in.contains("4") && in.toUpperCase().contains("VISION"))
                return OPTION_VISION_SETTOP;
            else if(!in.contains("TV+") && !in.contains("전화") && in.contains("CCTV") && in.contains("결합"))
                return OPTION_SOHO_NET_CCTV;
            else if(in.contains("TV+") && in.contains("CCTV") && in.contains("결합"))
                return OPTION_SOHO_NET_TV_CCTV;
            else if(!in.contains("TV+") && in.contains("전화") && in.contains("CCTV") && in.contains("결합"))
                return OPTION_SOHO_NET_TELL_CCTV;
            else if(in.contains("요즘") && in.contains("우리집") && in.contains("결합"))
                return OPTION_MY_HOME;
            else if(in.contains("함께행복"))
                return OPTION_TOGETHER_HAPPY;
            else if(in.contains("듀얼 팩2 할인"))
                return OPTION_TV_DUAL_PACK_2;
            else if(in.contains("1G") && in.contains("초이스"))
                return OPTION_NET_TV_CHOICE_1G;
        }

        // Reached when no branch returned, including unmatched text in the final else, because its
        // inner chain has no closing else.
        return OPTION_NULL;
    }

}
