/*
 * Extends a port request with the chosen phone plan, a plan code, a seller type, a second memo and
 * agency details, and presents them to contract forms. The constructor fixes the request status,
 * picking a UMobi tier from the plan fee when the source carrier is UMobi. A block of getters
 * gives base-class values the form's field names and splits dashed numbers into parts. The many
 * boolean checks combine the source carrier with text matches on the plan's labels, model names
 * and service list. copy() duplicates the request through a private constructor.
 */
package app.model;

import app.api.response.FormKind;
import app.product.OsType;
import app.product.RentalType;
import app.telecom.Carrier;
import app.util.StringUtils;

public class PlanCondition extends PortRequest{

    private FormKind.SellerType sellerType = FormKind.SellerType.GONGSI;
    private PhonePlan product;
    private Cart subInfo;
    private String planCode;
    private String memo2;
    private String agencyName;
    private String agencyCode;
    /**
     * phonePlan may be null, and only the UMobi branch below guards against that. The getters and
     * checks further down dereference product, so they need a non-null plan.
     */
    public PlanCondition(Carrier fromCarrier, Carrier toCarrier, String portInCode, String customerName, String contactNo, String inCarrierNo, PhonePlan phonePlan, String planCode, FormKind.SellerType sellerType) {
        super(fromCarrier, toCarrier, portInCode, customerName, contactNo, inCarrierNo);
        this.product = phonePlan;
        this.planCode = planCode;
        this.sellerType = sellerType;
        // The status starts from whatever the superclass already set, with NONE as the fallback.
        // For a UMobi source, a fee under 44000 picks UMOBI_BASIC and anything from 44000 up picks
        // UMOBI_SIX: 39000 gives UMOBI_BASIC and 44000 gives UMOBI_SIX. Other carriers keep the
        // earlier status.
        PlanType status = getStatus();
        if(status==null)status = PlanType.NONE;

        if(fromCarrier==Carrier.UMobi && phonePlan!=null){
            if(phonePlan.getPlanFee(true)<44000) {
                status = PlanType.UMOBI_BASIC;
            }else{
                status = PlanType.UMOBI_SIX;
            }
        }

        setStatus(status);
    }

    public void setMemo2(String memo2) {
        this.memo2 = memo2;
    }

    public String getMemo2() {
        return memo2;
    }

    /**
     * The form's model name is taken from the plan detail id.
     */
    public String getModelName() {
        return product.getPlanDetailId();
    }

    public String getSummary() {
        return product.getServiceNames();
    }

    public String getPlanCode() {
        return planCode;
    }

    // The contract form's names for the request's values.

    public String getApplicantName() { return getPersonName(); }

    /**
     * getSignerName and getNameSuffix both read the note field, so a form shows the same value in
     * both places.
     */
    public String getSignerName() { return getNote(); }

    public String getNameSuffix() { return getNote(); }

    public String getPhoneNumber() { return getTitle(); }

    public String getContactNumber() { return getContact(); }

    public String getAddress() { return getMemo(); }

    public String getAdditionalNote() { return getMemo2(); }

    public String getSerialNumber() { return getSerial(); }

    /**
     * All three carrier-text getters return the account number field.
     */
    public String getPreviousCarrier() { return getAccountNo(); }

    public String getCarrierCode() { return getAccountNo(); }

    public String getCarrierName() { return getAccountNo(); }

    /**
     * These four getters all return the source carrier; only getHostCarrier gives the destination
     * carrier.
     */
    public Carrier getCarrier() { return getFromCarrier(); }

    public Carrier getMvno() { return getFromCarrier(); }

    public Carrier getDeferralAmount() { return getFromCarrier(); }

    public Carrier getMembershipCode() { return getFromCarrier(); }

    public Carrier getHostCarrier() { return getToCarrier(); }

    public ChangeType getJoinType() { return getChangeType(); }

    public String getPaymentDigits(int position) { return getDigit(position); }

    public OrderBuilder.PaymentNumberType getPaymentNumberType() { return getNetworkType(); }

    /**
     * The contact number is split at its dashes, or cut into 3, 4 and remaining characters when it
     * has none.
     */
    public String getFirstPart() { return part(getContact(), 0); }

    public String getSecondPart() { return part(getContact(), 1); }

    public String getThirdPart() { return part(getContact(), 2); }

    /**
     * The title field is split into phone number parts the same way as the contact number.
     */
    public String getPhonePart1() { return part(getTitle(), 0); }

    public String getPhonePart2() { return part(getTitle(), 1); }

    public String getPhonePart3() { return part(getTitle(), 2); }

    /**
     * The serial is split the same way, so an undashed serial gives its first three characters as
     * the prefix.
     */
    public String getModelPrefix() { return part(getSerial(), 0); }

    public String getSerialMiddle() { return part(getSerial(), 1); }

    public String getSerialLast() { return part(getSerial(), 2); }

    public String getBenefitNote() { return product.getBenefitNote(); }

    public String getOtherRequest() { return product.getPlanMemo(); }

    public String getUsimInfo() { return product.getContractModel(); }

    public String getPlanDetailText() { return product.getPlanDetailText(); }

    /**
     * Returns true for any change type other than CHANGE, including a null type.
     */
    public boolean isNewSubscriber() { return getChangeType() != ChangeType.CHANGE; }

    public boolean hasExtraPlan() { return hasPlan(); }

    public app.garnevan.InsuranceParcelable getDevice() { return product.getDevice(); }

    /** The shop's name and code, printed on the forms as the agency (대리점). */
    public void setAgency(String name, String code) {
        agencyName = name;
        agencyCode = code;
    }

    public String getAgencyName() { return agencyName; }

    public String getAgencyCode() { return agencyCode; }

    /**
     * Each of the three date getters reads the clock on its own call and formats with the Korean
     * locale.
     */
    public String getSignYear() { return signDate("yyyy"); }

    public String getSignMonth() { return signDate("MM"); }

    public String getSignDay() { return signDate("dd"); }

    /**
     * Part index of a number written with dashes, e.g. part of "010-1234-5678" at 1 is "1234"; a
     * number without dashes is cut into three, the last part taking the rest. Missing parts are "".
     */
    private static String part(String number, int index) {
        // A null number gives an empty part rather than throwing.
        if (number == null) {
            return "";
        }
        // Without dashes, "01012345678" cuts to "010", "1234" and "5678", and a short "12345"
        // gives "123", "45" and "". The Math.min bounds keep every substring inside the string.
        // With dashes, split drops trailing empty parts, so "010-1234-" yields only two parts.
        String[] parts = number.contains("-") ? number.split("-") : new String[]{
                number.substring(0, Math.min(3, number.length())),
                number.substring(Math.min(3, number.length()), Math.min(7, number.length())),
                number.substring(Math.min(7, number.length()))};
        // An index past the last part, such as 3, or such as 2 on a number with only one dash,
        // returns an empty string.
        return index < parts.length ? parts[index] : "";
    }

    /** Today's date in the given pattern, the day the form is signed. */
    private static String signDate(String pattern) {
        // A fresh SimpleDateFormat is built on each call, so no formatter instance is shared
        // between callers.
        return new java.text.SimpleDateFormat(pattern, java.util.Locale.KOREA).format(new java.util.Date());
    }


    public boolean hasAllDiscount() {
        return product.hasServiceNamed("모두의할인" );
    }

    /**
     * Only SKT plans are scanned. The loop skips null service items and returns true at the first
     * name containing either text. Upper-casing first lets Latin letters match in any case; with
     * no match the result stays false.
     */
    public boolean hasGamePackage() {
        boolean result = false;
        if(fromCarrier==Carrier.SKT && product.getServiceList()!=null){
            for(int i=0;i<product.getServiceList().size();i++){
                DetailItem item = product.getServiceList().get(i);
                if(item!=null){
                    if(item.getName().toUpperCase().contains("게임패스") || item.getName().toUpperCase().contains("얼티밋"))return true;
                }
            }
        }
        return result;
    }

    public boolean hasExclusive() {
        return product.hasServiceNamed("유독" );
    }

    /**
     * For a Hello source, isHelloSolo and isHelloNonSolo are complements: exactly one holds,
     * depending on whether the contract model equals the text exactly.
     */
    public boolean isHelloSolo() {
        return fromCarrier == Carrier.Hello && product.getContractModel().equals("유심단독");
    }
    public boolean isHelloNonSolo(){
        return fromCarrier == Carrier.Hello && !product.getContractModel().equals("유심단독");
    }

    /**
     * For an MMobile source, isMmobileSingle and isMmobileCombo split the same way on an exact
     * contract model match.
     */
    public boolean isMmobileSingle(){
        return fromCarrier == Carrier.MMobile && product.getContractModel().equals("유심단독");
    }

    public boolean isMmobileCombo(){
        return fromCarrier == Carrier.MMobile && !product.getContractModel().equals("유심단독");
    }

    /**
     * The android flag picks which OS the plan detail must report. Both branches also require
     * MMobile and a non-empty detail label.
     */
    public boolean isMmobileOs(boolean android){
        if(android){
            return fromCarrier == Carrier.MMobile && !StringUtils.isEmpty(product.getPlanDetailLabel()) && product.getPlanDetail().getOsType() == OsType.ANDROID;
        }
        return fromCarrier == Carrier.MMobile && !StringUtils.isEmpty(product.getPlanDetailLabel()) && product.getPlanDetail().getOsType() == OsType.IOS;
    }

    public boolean isUmobiWelfare(){
        return fromCarrier == Carrier.UMobi && product.getDeviceModelName().contains("복지");
    }

    public boolean isUmobiNonEmpty(){
        return fromCarrier == Carrier.UMobi && !StringUtils.isEmpty(product.getPlanDetailLabel());
    }

    public boolean isSktSplitBreak(){
        return fromCarrier == Carrier.SKT && !StringUtils.isEmpty(product.getPlanDetailLabel()) && product.getPlanDetailText().contains("분실파손");
    }

    public boolean isSktBreakage(){
        return fromCarrier == Carrier.SKT && !StringUtils.isEmpty(product.getPlanDetailLabel()) && product.getPlanDetailText().contains("중고파손");
    }

    public boolean isSktIphone(){
        return fromCarrier == Carrier.SKT && product.getContractModel().contains("아이폰");
    }


    public boolean isTAllWatch() {
        return matchesSktFiveG(false) && product.getPlanDetailText().contains("T ALL") && product.getPlanDetailText().contains("스위치");
    }

    public boolean isTAllF7() {
        return matchesSktFiveG(false) && product.getPlanDetailText().contains("T ALL") && product.getPlanDetailText().contains("F7");
    }
    /**
     * matchesSktFiveG rejects detail text containing this same text, so this check never holds
     * together with any of the T ALL checks.
     */
    public boolean isSktIphoneCare(){
        return fromCarrier == Carrier.SKT && !StringUtils.isEmpty(product.getPlanDetailLabel()) && product.getPlanDetailText().contains("아이폰 케어");
    }
    /**
     * This check holds for a T ALL plan only when none of the switch, S25 and F7 texts appear, so
     * it never overlaps isTAllWatch, isTAllS25 or isTAllF7.
     */
    public boolean isTAllNoWatch() {
        return matchesSktFiveG(false) && product.getPlanDetailText().contains("T ALL") && !product.getPlanDetailText().contains("스위치") && !product.getPlanDetailText().contains("S25") && !product.getPlanDetailText().contains("F7");
    }

    public boolean isTAllS25(){
        return matchesSktFiveG(false) && product.getPlanDetailText().contains("T ALL") && product.getPlanDetailText().contains("S25");
    }

    /**
     * Needs an exact match of the whole detail text and checks no carrier.
     */
    public boolean isAnsimChain() {
        return product.getPlanDetailText().equals("안심 체인지");
    }


    /**
     * Both texts must appear in the same service name. Upper-casing lets a lowercase "v" match.
     */
    public boolean hasVColoring() {
        boolean result = false;
        if(fromCarrier==Carrier.SKT && product.getServiceList()!=null){
            for(int i=0;i<product.getServiceList().size();i++){
                DetailItem item = product.getServiceList().get(i);
                if(item!=null){
                    if(item.getName().toUpperCase().contains("V") && item.getName().toUpperCase().contains("컬러링"))return true;
                }
            }
        }
        return result;
    }


    public boolean hasSeason() {
        return fromCarrier==Carrier.KT && product.hasServiceNamed("시즌");
    }

    /**
     * Reads the plan's sharedDiscount field directly; zero or a negative value gives false.
     */
    public boolean hasPositiveCount() {
        return product.sharedDiscount>0;
    }

    public boolean hasVColoringKt() {
        return fromCarrier==Carrier.KT && product.hasServiceNamed("V","컬러링");
    }

    public boolean hasWooJuHotpick() {
        return product.hasServiceNamed("우주","핫픽");
    }
    public boolean hasWooJuStandard() {
        return product.hasServiceNamed("우주.패스","스탠다드");
    }
    /**
     * A match on either the category or the name counts, and each needs both texts in the same
     * string.
     */
    public boolean hasWooJuPackage() {
        boolean result = false;
        if(fromCarrier==Carrier.SKT && product.getServiceList()!=null){
            for(int i=0;i<product.getServiceList().size();i++){
                DetailItem item = product.getServiceList().get(i);
                if(item!=null){
                    if(item.getCategory().contains("우주") && item.getCategory().contains("패스"))return true;
                    if(item.getName().contains("우주") && item.getName().contains("패스"))return true;
                }
            }
        }
        return result;
    }
    /**
     * Upper-casing lets "all" or "All" match the ALL text.
     */
    public boolean hasWooJuPackageAll() {
        boolean result = false;
        if(fromCarrier==Carrier.SKT && product.getServiceList()!=null){
            for(int i=0;i<product.getServiceList().size();i++){
                DetailItem item = product.getServiceList().get(i);
                if(item!=null){
                    if(item.getName().toUpperCase().contains("우주.패스") && item.getName().toUpperCase().contains("ALL"))return true;
                }
            }
        }
        return result;
    }


    /**
     * Returns true for SKT when DeviceType.isTablet accepts the plan's device type.
     */
    public boolean isSktPhoneFive() {
        return fromCarrier == Carrier.SKT && DeviceType.isTablet(product.getPlanDeviceType());
    }
    public boolean isKt5gPhone(){
        return fromCarrier == Carrier.KT && product.getPlanDeviceType() == DeviceType.PHONE5G;
    }

    public boolean isKt365Wearable() {
        return fromCarrier == Carrier.KT && !StringUtils.isEmpty(product.getPlanDetailLabel()) && product.getPlanDetailText().contains("365") && product.getPlanDetailText().contains("폰케어") && product.getPlanDetailText().contains("웨어러블");
    }
    public boolean isKt365Simple() {
        return fromCarrier == Carrier.KT && !StringUtils.isEmpty(product.getPlanDetailLabel()) && product.getPlanDetailText().contains("365") && product.getPlanDetailText().contains("폰케어") && product.getPlanDetailText().contains("심플");
    }
    public boolean isKt365Iphone17() {
        return fromCarrier == Carrier.KT && !StringUtils.isEmpty(product.getPlanDetailLabel()) && product.getPlanDetailText().contains("365") && product.getPlanDetailText().contains("폰케어") && product.getPlanDetailText().contains("아이폰17");
    }
    /**
     * This check needs the 365 phone-care text while excluding the simple, wearable and iPhone 17
     * texts, so it never overlaps the three checks above.
     */
    public boolean isKt365PhoneNoSimple() {
        return fromCarrier == Carrier.KT && !StringUtils.isEmpty(product.getPlanDetailLabel()) && product.getPlanDetailText().contains("365") && product.getPlanDetailText().contains("폰케어") && !product.getPlanDetailText().contains("심플")&& !product.getPlanDetailText().contains("웨어러블") && !product.getPlanDetailText().contains("아이폰17");
    }
    /**
     * SKT only. The first non-null service whose name holds both texts makes the result true.
     */
    public boolean hasWonstoryData() {
        boolean result = false;
        if(fromCarrier==Carrier.SKT && product.getServiceList()!=null){
            for(int i=0;i<product.getServiceList().size();i++){
                DetailItem item = product.getServiceList().get(i);
                if(item!=null){
                    if(item.getName().toUpperCase().contains("원스토리") && item.getName().toUpperCase().contains("데이터") )return true;
                }
            }
        }
        return result;
    }
    /**
     * SKT only. Either text alone in a service name is enough.
     */
    public boolean hasWaveOrSmart() {
        boolean result = false;
        if(fromCarrier==Carrier.SKT && product.getServiceList()!=null){
            for(int i=0;i<product.getServiceList().size();i++){
                DetailItem item = product.getServiceList().get(i);
                if(item!=null){
                    if(item.getName().toUpperCase().contains("웅진") || item.getName().toUpperCase().contains("스마트올"))return true;
                }
            }
        }
        return result;
    }

    public boolean hasYoutubeCgv() {
        return product.hasServiceNamed("유튜브 프리미엄", "CGV 구독팩");
    }

    /**
     * Both the non-empty model name test and the text match must hold.
     */
    public boolean hasFoldFlip() {
        boolean a = !StringUtils.isEmpty(product.getDeviceModelName());
        boolean b = product.getDeviceModelName().contains("넷플릭스");
        return a && b;
    }
    public boolean isDidniePlus(){
        return product.getDeviceModelName().contains("디즈니+");
    }
    public boolean isShinhanAir(){
        return product.getDeviceModelName().contains("신한카드 Air");
    }

    public boolean isLgPhoneSafety() {
        return fromCarrier == Carrier.LG && !StringUtils.isEmpty(product.getPlanDetailLabel()) && product.getPlanDetail().getDetailText().contains("폰") && product.getPlanDetail().getDetailText().contains("안심패스") && !product.getPlanDetail().getDetailText().contains("슬림");
    }
    public boolean isUnsold(){
        return product.getContractCode().contains("미구매");
    }
    public boolean isLgPhoneSafetySlim() {
        return fromCarrier == Carrier.LG && !StringUtils.isEmpty(product.getPlanDetailLabel()) && product.getPlanDetail().getDetailText().contains("폰") && product.getPlanDetail().getDetailText().contains("안심패스") && product.getPlanDetail().getDetailText().contains("슬림");
    }

    /**
     * True for LG when the plan's capped main fee is above zero; the KT check below is the same
     * test for KT.
     */
    public boolean isLgWithCount() {
        return fromCarrier == Carrier.LG && product.getMainFeeCapped()>0;
    }
    public boolean isLg5gPlan() {
        return fromCarrier == Carrier.LG &&(product.getPlanBrand().equals("5G 성인") || product.getDeviceModelName().contains("5G 시그니처"));
    }

    public boolean isZPlan(){
        return product.getContractModel().contains("Z플랜");
    }
    public boolean isLgWithD(){
        return fromCarrier==Carrier.LG && !StringUtils.isEmpty(product.getCustomerType());
    }
    public boolean isKtWithCount() {
        return fromCarrier == Carrier.KT && product.getMainFeeCapped()>0;
    }
    public boolean isKtErat(){
        return fromCarrier==Carrier.KT && product.getPlanDetailId().contains("에어팟") && product.getPlanDetailId().contains("안심2");
    }
    public boolean isKtWithPlan() {
        return fromCarrier == Carrier.KT && !StringUtils.isEmpty(product.getBenefitLabel());
    }
    /**
     * Builds on isKt365PhoneNoSimple. It then needs the contract model to contain either of the
     * two texts and not contain "FE" in any case.
     */
    public boolean isKtFoldFlip7() {
        return this.isKt365PhoneNoSimple() && (product.getContract().getModel().contains("폴드7") || product.getContract().getModel().contains("플립7"))&& !product.getContract().getModel().toUpperCase().contains("FE");
    }
    public boolean isKtAnsimMidrange() {
        return fromCarrier == Carrier.KT && !StringUtils.isEmpty(product.getPlanDetailLabel()) && product.getPlanDetailText().contains("안심") && product.getPlanDetailText().contains("폰케어") && product.getPlanDetailText().contains("중고");
    }
    /**
     * a holds the carrier and label test and b the text test; both must hold.
     */
    public boolean isKtAppleConnect(){
        boolean a = fromCarrier == Carrier.KT && !StringUtils.isEmpty(product.getPlanDetailLabel());
        boolean b = product.getPlanDetailText().contains("애플") && product.getPlanDetailText().contains("케어");
        return a && b;
    }
    public boolean isLgDidnie(){
        return fromCarrier == Carrier.LG && (product.getDeviceModelName().contains("디즈니") || product.hasServiceNamed("디즈니+"));
    }
    public boolean isDeviceBundle(){
        return  product.getDeviceModelName().contains("디바이스");
    }

    /**
     * A name with FLO or WAVVE in any case counts, unless it also contains the text that
     * hasWooJuPackageAll looks for.
     */
    public boolean hasFloWavve() {
        boolean result = false;
        if(fromCarrier==Carrier.SKT && product.getServiceList()!=null){
            for(int i=0;i<product.getServiceList().size();i++){
                DetailItem item = product.getServiceList().get(i);
                if(item!=null){
                    if(((item.getName().toUpperCase().contains("FLO") || item.getName().toUpperCase().contains("WAVVE") )) && !(item.getName().contains("우주.패스")))return true;
                }
            }
        }
        return result;
    }

    public boolean hasKtGuide() {
        // Returns true for KT when the add-fee entry has a non-empty name.
        return fromCarrier==Carrier.KT && !StringUtils.isEmpty(product.getAddFee().getName());
    }

    public boolean isSktSignature() {
        return fromCarrier== Carrier.SKT && product.getDeviceModelName().contains("시그니처");
    }

    /**
     * isFive selects whether the detail text must contain "5G" or must lack it. Every caller in
     * this class passes false, so the T ALL checks need text without "5G". The iPhone care
     * exclusion keeps these checks apart from isSktIphoneCare.
     */
    private boolean matchesSktFiveG(boolean isFive){
        boolean skt = fromCarrier==Carrier.SKT && !StringUtils.isEmpty(product.getPlanDetailLabel()) && !product.getPlanDetailText().contains("아이폰 케어");
        boolean has5G = product.getPlanDetailText().contains("5G");
        return skt && isFive==has5G;
    }

    /**
     * super copies the base fields first, then each field of this class is assigned. product and
     * subInfo are references, so the copy and the original share the same plan and cart objects.
     */
    private PlanCondition(PlanCondition org){
        super(org);
        this.product = org.product;
        this.subInfo = org.subInfo;
        this.planCode = org.planCode;
        this.sellerType = org.sellerType;
        this.memo2 = org.memo2;
        this.agencyName = org.agencyName;
        this.agencyCode = org.agencyCode;
    }

    public boolean isSamsung() {
        return product.getDeviceModelName().contains("삼성");
    }

    /**
     * && binds tighter than ||, so the two texts joined by && must both appear, while each of the
     * other texts alone is enough.
     */
    public boolean isSktFamilyPlan(){
        return fromCarrier==Carrier.SKT && product.getBenefitLabel()!=null &&(product.getBenefitLabel().contains("가족결합") || product.getBenefitLabel().contains("플랜") || product.getBenefitLabel().contains("온") && product.getBenefitLabel().contains("할인") || product.getBenefitLabel().contains("프리") || product.getBenefitLabel().contains("요즘"));
    }

    public boolean isLgFamilyCable() {
        return fromCarrier==Carrier.LG && product.getBenefitLabel()!=null && product.getBenefitLabel().contains("쉬운") && product.getBenefitLabel().contains("가족") && product.getBenefitLabel().contains("케이블");
    }
    public boolean isLgFamilyNoCable() {
        return fromCarrier==Carrier.LG && product.getBenefitLabel()!=null &&  product.getBenefitLabel().contains("쉬운") &&  product.getBenefitLabel().contains("가족") && !product.getBenefitLabel().contains("케이블") ;
    }

    public boolean isLgTogether() {
        return fromCarrier==Carrier.LG && product.getBenefitLabel()!=null &&  product.getBenefitLabel().contains("투게더") ;
    }

    public boolean isLgFamilyUnlimited() {
        return fromCarrier==Carrier.LG && product.getBenefitLabel()!=null &&  product.getBenefitLabel().contains("가족무한사랑(유무선)") ;
    }
    public boolean isLgFamilyFree() {
        return fromCarrier==Carrier.LG && product.getBenefitLabel()!=null &&  product.getBenefitLabel().contains("가족무한사랑(무무선)") ;
    }
    /**
     * Catches LG benefit labels that none of the five named LG benefit checks above accept. For
     * example, a label containing only the together text counts as isLgTogether, not here.
     */
    public boolean isLgOther(){
        return fromCarrier==Carrier.LG && !StringUtils.isEmpty(product.getBenefitLabel()) && !isLgFamilyUnlimited() && !isLgFamilyFree() && !isLgFamilyNoCable() && !isLgFamilyCable() && !isLgTogether();
    }

    public boolean isLgYoutube() {
        boolean result = fromCarrier==Carrier.LG && !StringUtils.isEmpty(product.getDeviceModelName());
        boolean contains = product.getDeviceModelName().contains("유튜브");
        return result && contains;
    }
    /**
     * For a rental product, a discount code containing the fold/flip pass text forces false.
     * Otherwise both branches run the same LG label and detail-id test.
     */
    public boolean isLgPhoneSwap() {
        boolean result = false;
        if(product.rental){
            if(product.getDiscountCode().contains("New 갤럭시 AI 클럽_폰교체 패스 폴드/플립"))return false;
            result = (fromCarrier==Carrier.LG && !StringUtils.isEmpty(product.getPlanDetailLabel()) && product.getPlanDetailId().contains("폰교체") && product.getPlanDetailId().contains("패스"));
        }else{
            result = (fromCarrier==Carrier.LG && !StringUtils.isEmpty(product.getPlanDetailLabel()) && product.getPlanDetailId().contains("폰교체") && product.getPlanDetailId().contains("패스"));
        }
        return result;
    }

    public boolean isLgPhoneSlimSwap() {
        boolean result = false;
        result = (fromCarrier==Carrier.LG && !StringUtils.isEmpty(product.getPlanDetailLabel()) && product.getPlanDetailId().contains("폰교체") && product.getPlanDetailId().contains("슬림"));
        return result;
    }

    public boolean isKakaoFriends3(){
        boolean result = (fromCarrier==Carrier.LG || fromCarrier==Carrier.UMobi) && product.getContractModel().contains("카카오") && product.getContractModel().contains("프렌즈") && product.getContractModel().contains("3");
        return result;
    }

    public boolean isLgBrowse() {
        return fromCarrier==Carrier.LG && product.getContractModel().contains("브라보라이프");
    }

    public boolean isLgAppleWatch4() {
        return fromCarrier==Carrier.LG && product.getContractModel().contains("애플") && product.getContractModel().contains("워치") && product.getContractModel().contains("4");
    }

    public boolean isLgAppleMusic() {
        return fromCarrier==Carrier.LG && (product.hasServiceNamed("애플","뮤직") || product.hasServiceNamed("Apple", "Music"));
    }

    /**
     * Returns a new request built by the private copy constructor, typed as PortRequest.
     */
    @Override
    public PortRequest copy() {
        return new PlanCondition(this);
    }

    public void setSubInfo(Cart cart) {
        this.subInfo = cart;
    }

    /**
     * A contract model containing ESIM in any case settles true. Otherwise, when the condition
     * text mentions ESIM or the extra fee is above zero, the result is whether isSkt agrees with
     * the contract code equalling the given text. With isSkt true the code must equal it, and with
     * isSkt false it must differ. With neither hint the result stays false.
     */
    public boolean isEsim(boolean isSkt) {
        boolean isEsim = product.getContractModel().toUpperCase().contains("ESIM");
        if(!isEsim){
            boolean contains = product.getConditionText().toUpperCase().contains("ESIM");
            if(contains || product.getExtraFee()>0){
                isEsim = isSkt == product.getContractCode().equals("애플");
            }
        }
        return isEsim;
    }

    /**
     * Each of the three contract model texts must match exactly; a value with extra characters
     * does not match.
     */
    public boolean isMidRangeOrFree() {
        return product.getContractModel().equals("중고폰") || product.getContractModel().equals("자급제")|| product.getContractModel().equals("유심단독");
    }
    public FormKind.SellerType getSellerType() {
        return this.sellerType;
    }
    public PhonePlan getProduct() {
        return product;
    }

    /**
     * SKT only, with either text anywhere in the contract series.
     */
    public boolean isSktSubsidy() {
        return (fromCarrier==Carrier.SKT && (this.product.getContractSeries().contains("자급제") || this.product.getContractSeries().contains("중고")));
    }

    /**
     * Both subscription checks need the rental flag; the rental type then tells postponed and
     * plain subscriptions apart.
     */
    public boolean isPostponeSubscript() {
        return product.rental && product.getRentalType()== RentalType.TYPE_POSTPONE_SUBSCRIPT;
    }

    public boolean isSubscript() {
        return product.rental && product.getRentalType()== RentalType.TYPE_SUBSCRIPT;
    }

    /**
     * Returns true only when the plan detail is non-null and its id is non-empty; hasExtraPlan is
     * an alias for this check.
     */
    public boolean hasPlan() {
        return !(getProduct().getPlanDetail()==null || StringUtils.isEmpty(getProduct().getPlanDetailId()));
    }

    /**
     * The toCarrier parameter shadows the field, so this.toCarrier is the request's own
     * destination, compared against the argument.
     */
    public boolean isHelloSameCarrier(Carrier toCarrier) {
        return fromCarrier == Carrier.Hello && this.toCarrier == toCarrier && !StringUtils.isEmpty(product.getPlanDetailLabel());
    }

    /**
     * Needs a Hello to KT request with a non-empty benefit label and a bundle discount above zero
     * when called with false.
     */
    public boolean isHelloKtTrial() {
        return this.fromCarrier == Carrier.Hello && this.toCarrier == Carrier.KT && !StringUtils.isEmpty(this.product.getBenefitLabel()) && this.product.getBundleDiscount(false)>0;
    }
}
