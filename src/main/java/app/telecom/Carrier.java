package app.telecom;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;

import confirm.ConfirmDialog;

import app.R;

/**
 * The carriers the app consults on. SKT, KT and LG are the three network carriers; Telink, MMobile,
 * UMobi, Hello and Skylife sell mobile lines on a host network (Hello on KT or LG, picked as its
 * sub-carrier); SKB, Skylife and Hello also sell wired internet and TV.
 *
 * The server keys carriers by tk_idx, one number for a carrier or for a carrier with its
 * sub-carrier: 1 SKT, 2 KT, 3 LG, 4 Telink, 5 MMobile, 6 UMobi, 7 Hello, 8 Hello on KT, 9 Skylife,
 * 10 SKB, 11 ETC, 12 Hello on LG. Keys never hold a comma, so lists of keys (TK_IDX_ARR) are comma
 * separated, and they compare as integers.
 */
public enum Carrier {
    SKT(1, "SKT", "SKT", "SK텔레콤", "SK브로드밴드", R.drawable.carrier_skt),
    KT(2, "KT", "KT", "KT", "KT", R.drawable.carrier_kt),
    LG(3, "LGU", "LG U+", "LG유플러스", "LG유플러스", R.drawable.carrier_lg),
    Hello(7, "HELLO", "헬로모바일", "헬로모바일", "LG헬로비전", R.drawable.carrier_hello),
    UMobi(6, "UMOBI", "U+유모바일", "U+유모바일", "U+유모바일", R.drawable.carrier_umobi),
    MMobile(5, "MMOBILE", "KT M모바일", "KT M모바일", "KT M모바일", R.drawable.carrier_mmobile),
    Telink(4, "TELINK", "세븐모바일", "SK세븐모바일", "SK세븐모바일", R.drawable.carrier_telink),
    SKB(10, "SKB", "SK브로드밴드", "SK브로드밴드", "SK브로드밴드", R.drawable.carrier_skb),
    Skylife(9, "SKYLIFE", "스카이라이프", "스카이라이프", "KT스카이라이프", R.drawable.carrier_skylife),
    ETC(11, "ETC", "기타", "기타", "기타", R.drawable.carrier_etc);

    /** Keys of a carrier on a sub-carrier: carrier, sub-carrier, tk_idx. */
    private static final Object[][] PAIRS = {
            {Hello, KT, 8},
            {Hello, LG, 12},
    };

    private final int id;
    private final String code;
    private final String name;
    private final String displayName;
    private final String cableName;
    private final int iconResId;

    Carrier(int id, String code, String name, String displayName, String cableName, int iconResId) {
        this.id = id;
        this.code = code;
        this.name = name;
        this.displayName = displayName;
        this.cableName = cableName;
        this.iconResId = iconResId;
    }

    /** The carrier's own tk_idx. */
    public int getId() {
        return id;
    }

    /** The carrier code the server names carriers by (TK_etong): SKT, KT, LGU... */
    public String getCode() {
        return code;
    }

    /** The short label shown on buttons and lists. */
    public String getName() {
        return name;
    }

    public String getLabel() { return getName(); }

    public String getDisplayName() {
        return displayName;
    }

    /** The company's name on the mobile side, or on the wired (internet and TV) side. */
    public String getDisplayName(boolean mobile) {
        return mobile ? displayName : cableName;
    }

    public int getIconResId() {
        return iconResId;
    }

    /** The icon as a URL that image loaders read from the app's resources. */
    public String getLogoUrl() {
        return "android.resource://core.monkeysphone/drawable/carrier_" + name().toLowerCase();
    }

    /** The networks this carrier can be consulted on, one of which must be picked; empty for most. */
    public Carrier[] getSubCarriers() {
        return this == Hello ? new Carrier[]{KT, LG} : new Carrier[0];
    }

    /**
     * Asks which host network a carrier with several (Hello: KT or LG) uses; the listener gets
     * the carrier and the picked network.
     */
    public static void showChangeDialog(Context context, Carrier carrier, ConfirmDialog.ResultListener listener) {
        Carrier[] networks = carrier.getSubCarriers();
        String[] names = new String[networks.length];
        for (int i = 0; i < networks.length; i++) {
            names[i] = networks[i].getName() + "망";
        }
        new AlertDialog.Builder(context).setTitle("통신망 선택")
                .setItems(names, (dialog, which) -> listener.onResult(null, carrier, networks[which])).show();
    }

    public static int getIconResId(Carrier carrier) {
        return carrier == null ? R.drawable.carrier_etc : carrier.getIconResId();
    }

    /** The mobile carriers offered in the custom search, in the order of its grid. */
    public static Carrier[] list() {
        return new Carrier[]{SKT, KT, LG, Telink, MMobile, UMobi, Hello, Skylife};
    }

    /** The carrier's code as the e-subscription page takes it: its tk_idx. */
    public static String toCode(Carrier carrier) {
        return getTelecomIdx(carrier);
    }

    /** tk_idx of a single carrier; null for none. */
    public static String getTelecomIdx(Carrier carrier) {
        return getTelecomIdx(carrier, null);
    }

    /**
     * tk_idx of a carrier on a sub-carrier. A sub-carrier that the carrier does not pair with is
     * left out, so SKT with any sub-carrier gives "1". Null when carrier is null.
     */
    public static String getTelecomIdx(Carrier carrier, Carrier subCarrier) {
        if (carrier == null) {
            return null;
        }
        for (Object[] pair : PAIRS) {
            if (pair[0] == carrier && pair[1] == subCarrier) {
                return String.valueOf(pair[2]);
            }
        }
        return String.valueOf(carrier.id);
    }

    /** The carrier and sub-carrier a tk_idx stands for; both null for an unknown or empty key. */
    public static Carrier[] fromTelecomIdx(String key) {
        Carrier[] carriers = new Carrier[2];
        if (key == null) {
            return carriers;
        }
        String k = key.trim();
        for (Object[] pair : PAIRS) {
            if (String.valueOf(pair[2]).equals(k)) {
                carriers[0] = (Carrier) pair[0];
                carriers[1] = (Carrier) pair[1];
                return carriers;
            }
        }
        carriers[0] = fromCode(k);
        return carriers;
    }

    /** The carrier whose own tk_idx is code; null for a pair key or an unknown code. */
    public static Carrier fromCode(String code) {
        if (code == null) {
            return null;
        }
        for (Carrier carrier : values()) {
            if (String.valueOf(carrier.id).equals(code.trim())) {
                return carrier;
            }
        }
        return null;
    }

    /** The carriers a tk_idx names, without the empty slots: one or two, none for an unknown key. */
    public static Carrier[] parseAll(String key) {
        ArrayList<Carrier> carriers = new ArrayList<>();
        for (Carrier carrier : fromTelecomIdx(key)) {
            if (carrier != null) {
                carriers.add(carrier);
            }
        }
        return carriers.toArray(new Carrier[0]);
    }

    /** The names of the carriers a tk_idx stands for, the sub-carrier's after a space when asked. */
    public static String find(String key, boolean withSubCarrier) {
        Carrier[] carriers = fromTelecomIdx(key);
        if (carriers[0] == null) {
            return "";
        }
        return carriers[0].getName() + (withSubCarrier && carriers[1] != null ? " " + carriers[1].getName() : "");
    }

    public static boolean isMobileCarrier(Carrier carrier) {
        return carrier == SKT || carrier == KT || carrier == LG;
    }

    public static boolean isMvno(Carrier carrier) {
        return carrier == Telink || carrier == MMobile || carrier == UMobi || carrier == Hello || carrier == Skylife;
    }

    public static boolean isSkGroup(Carrier carrier) {
        return carrier == SKT || carrier == SKB;
    }

    public static boolean isKtFamily(Carrier carrier) {
        return carrier == KT || carrier == MMobile || carrier == Skylife;
    }

    /** Whether a sub-carrier (the host network) must be picked with this carrier. */
    public static boolean hasSubCarriers(Carrier carrier) {
        return carrier != null && carrier.getSubCarriers().length > 0;
    }

    /** Whether the carrier stands alone, with no sub-carrier to pick; true for none. */
    public static boolean isSingle(Carrier carrier) {
        return !hasSubCarriers(carrier);
    }

    /** Whether the pair can be consulted on the mobile side. */
    public static boolean isWirelessAvailable(Carrier carrier, Carrier subCarrier) {
        if (carrier == null || carrier == SKB || carrier == ETC) {
            return false;
        }
        return !hasSubCarriers(carrier) || subCarrier == KT || subCarrier == LG;
    }

    /** Whether the pair can be consulted on the wired side (SK's wired data stand under SKT too). */
    public static boolean isWiredAvailable(Carrier carrier, Carrier subCarrier) {
        if (carrier == Hello) {
            return subCarrier == null;
        }
        return carrier == SKT || carrier == SKB || carrier == KT || carrier == LG || carrier == Skylife;
    }

    public static boolean isCarrierChanged(Carrier carrier, Carrier previousCarrier) {
        return previousCarrier != null && previousCarrier != carrier;
    }

    /** Carriers whose bundle discount is TV플러스. */
    public static boolean isTvPlusCarrier(Carrier carrier) {
        return carrier == LG;
    }

    public static boolean isSktGroup(Carrier carrier) { return isSkGroup(carrier); }

    public static boolean usesTvPlus(Carrier carrier) { return isTvPlusCarrier(carrier); }

    /** Carriers whose wired products are named 스마트홈 rather than IOT (LG is named by callers). */
    public static boolean isSmartHomeCarrier(Carrier carrier) {
        return carrier == SKT || carrier == SKB || carrier == KT;
    }

    /** Carriers with their own sign-up form and notice. */
    public static boolean isSupported(Carrier carrier) {
        return isMobileCarrier(carrier) || carrier == SKB;
    }

    /** Carriers with an electronic application (T폼, 스마트 신청서, U+ 전자신청서, 온라인 서식). */
    public static boolean supportsApplication(Carrier carrier) {
        return isMobileCarrier(carrier) || carrier == Telink || carrier == SKB;
    }

    public static boolean hasElectronicForm(Carrier carrier) {
        return isMobileCarrier(carrier) || carrier == Telink;
    }

    public static boolean supportsDiscount(Carrier carrier) {
        return isMobileCarrier(carrier);
    }

    public static boolean supportsAddon(Carrier carrier) {
        return isMobileCarrier(carrier);
    }

    public static boolean supportsProxyPayment(Carrier carrier) {
        return isMobileCarrier(carrier);
    }

    /** MVNOs sell 4G plans only. */
    public static boolean supports5G(Carrier carrier) {
        return carrier != null && !isMvno(carrier);
    }

    public static boolean isPrepaid(Carrier carrier) {
        return isMvno(carrier);
    }

    /** Carriers whose bundle takes its carrier from the bundled plan. */
    public static boolean usesPlanCarrier(Carrier carrier) {
        return isMvno(carrier);
    }

    /** Carriers whose group plan moved into the plan detail. */
    public static boolean isMovedGp(Carrier carrier) {
        return isMvno(carrier);
    }

    /** Carriers with the LTE tailored and in-network plans. */
    public static boolean isLte(Carrier carrier) {
        return carrier == SKT || carrier == KT;
    }

    public static boolean isNewPlanCarrier(Carrier carrier) {
        return carrier == SKT;
    }

    /** Carriers whose installment total adds the extra fee for the months left of 36. */
    public static boolean chargesExtraFee(Carrier carrier) {
        return carrier == SKT;
    }

    /** The unit a discount is rounded down to, in won. */
    public static double getRoundingUnit(Carrier carrier) {
        return isMobileCarrier(carrier) ? 10 : 100;
    }
}
