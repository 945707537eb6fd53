/*
 * Kinds of product line, each with a display label. The static helpers group the IOT kinds, and
 * labelFor replaces the word "IOT" in a label with carrier-specific wording.
 */
package app.model;

import app.telecom.Carrier;

public enum ProductType {
    NET("인터넷"),
    TV("TV"),
    TELL("전화"),
    NET_TELL("인터넷 전화"),
    CPG("CPG"),
    SETTOP("셋톱박스"),
    WIFI("WiFi"),
    WIFI_TV("헬로 tv WiFi"),
    TELL_WORKSTATION("전화 단말기"),
    IOT_FEE("IOT"),
    IOT_PACKAGE("IOT패키지"),
    IOT_TER("IOT단말기"),
    IOT_HUB("IOT허브"),
    IOT_HUB_PACKAGE("IOT허브"),
    CCTV("지능형CCTV"),
    CCTV_TER("CCTV 단말기"),
    CCTV_AFFILIATE("CCTV 제휴서비스");

    private String label;
    ProductType(String label){
        this.label = label;
    }

    public String getLabel(){
        return label;
    }

    public static boolean isIotTerminal(ProductType type) {
        return type == IOT_TER || type == IOT_HUB || type == IOT_HUB_PACKAGE;
    }
    public static boolean isIotPackage(ProductType type) {
        return type == IOT_PACKAGE || type == IOT_FEE;
    }
    /**
     * Only IOT_FEE, IOT_HUB, IOT_HUB_PACKAGE, IOT_PACKAGE and IOT_TER are rewritten. For example,
     * IOT_TER shows "스마트홈단말기" for smart-home carriers or LG and "CCTV단말기" for Hello. Other
     * carriers and kinds keep the plain label. Comparing ordinals matches comparing the constants.
     */
    public String labelFor(Carrier carrier) {
        String label = this.label;
        if(this.ordinal() == IOT_FEE.ordinal() || this.ordinal() == IOT_HUB.ordinal() ||
                this.ordinal() == IOT_HUB_PACKAGE.ordinal() || this.ordinal() == IOT_PACKAGE.ordinal()
                || this.ordinal() == IOT_TER.ordinal()){
            if(Carrier.isSmartHomeCarrier(carrier) || carrier == Carrier.LG) label = label.replace("IOT", "스마트홈");
            else if(carrier == Carrier.Hello) label = label.replace("IOT", "CCTV");
        }
        return label;
    }

}
