/*
 * Declares the app's HTTP API as a Retrofit interface. Retrofit turns each abstract method into
 * one request: the annotation picks GET or POST, the path relative to the base URL, and the body
 * format. Most methods are Kotlin suspend functions as Java sees them, with a trailing
 * Continuation and an Object return, so coroutine callers receive the parsed body wrapped in
 * ApiResponse. A few methods return a plain Retrofit Call instead, and two default methods pass
 * those Calls on to the consultation restore step. Parameters reach the server as single form
 * fields, a whole field map, or multipart parts, and the interface keeps no state and needs no
 * call order.
 */
package data.network.api;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import kotlin.coroutines.Continuation;

import okhttp3.MultipartBody;

import sjw.core.monkeysphone.data.network.retrofit.ApiResponse;

import valvoria.response.ValvoriaDatasResponse;
import valvoria.response.ValvoriaDetailDatasResponse;
import valvoria.response.BookMarkerListResponse;
import valvoria.response.MobileEventDetailResponse;
import valvoria.response.MobileEventListResponse;
import valvoria.response.MobileMakerResponse;
import valvoria.response.MobileSpecListResponse;
import valvoria.response.PhoneSeriesResponse;
import valvoria.response.BookMarkerChangeResponse;

import app.valvoria.ModelBySpecIdxResponse;
import app.valvoria.PhoneSpecDetailResponse;

import app.data.guide.GuidePrintCategoryListResponse;
import app.data.guide.GuidePrintContentListResponse;

import insurance.response.InsuranceListResponse;
import insurance.response.InsuranceResponse;
import insurance.response.CaldeLixCategoryResponse;
import insurance.response.CaldeLixGuideResponse;

import app.cardlist.CardListResponse;
import discountcard.CardsResponse;
import discountcard.DiscountBookMarkerResponse;
import discountcard.DiscountCardDetailResponse;
import discountcard.DiscountCardListResponse;
import discountcard.DiscountBookMarkerChangeResponse;

import guide.AppShowGuideResponse;
import guide.AppUseGuideResponse;
import guide.TransmissionGuideResponse;
import guide.EtcGuideResponse;
import guide.ServiceJoinGuideResponse;

import remote.RankingResponse;

import remote.RawPresetGroup;
import remote.RawPresetList;

import customer.FaqListResponse;
import customer.InquiryResponse;

import cablestorage.CableDeleteAllResponse;
import cablestorage.CableDeleteResponse;
import cablestorage.CableReplaceResponse;
import cablestorage.CableStorageListResponse;

import daemyeong.DaemyeongCategoryResponse;
import daemyeong.DaemyeongDetailResponse;

import storecode.StoreCodeResponse;

import member.FindIdResponse;
import member.FindPasswordResponse;

import dualnumber.DualNumberCategoryResponse;
import dualnumber.DualNumberDetailResponse;

import qna.QnaAddResponse;
import qna.QnaDeleteResponse;
import qna.QnaDetailResponse;
import qna.QnaListResponse;

import dataplan.DataPlanOnceResponse;

import banner.BannerCountResponse;
import banner.BannerImageResponse;
import banner.BannerResponse;

import gongsi.GongsiWordsResponse;

import eanseimages.ObvaviaDetailImagesResponse;

import join.AddJoinDataResponse;
import join.CheckJoinDataResponse;
import join.TermsResponse;

import supportamount.SupportAmountDetailResponse;

import chulgong.ChulGongDetailResponse;
import chulgong.ChulGongListResponse;
import chulgong.ChulGongPartResponse;

import customsetup.DataSetupOnceResponse;
import customsetup.MobileCustomSetupListResponse;
import customsetup.SaveDataSetupResponse;

import plan.MobilePlanDetailResponse;

import consultingstorage.ConsultingDeleteAllResponse;
import consultingstorage.ConsultingDeleteResponse;
import consultingstorage.ConsultingReplaceResponse;
import consultingstorage.ConsultingStorageListResponse;

import installment.InstallmentCategoryResponse;
import installment.InstallmentPenaltyResponse;

import insurance.InsuranceCategoryResponse;
import insurance.InsuranceSearchResponse;

import logincode.LoginCodeResponse;

import pointpark.PointParkResponse;

import consult.ConsultDataResponse;

import frequentqna.FreqQnaResponse;

import apppreview.AppPreviewDataResponse;

import textbau.TextBauListResponse;
import textbau.TextBauResponse;

import java.util.List;
import java.util.Map;

/**
 * Retrofit API interface.
 */
public interface ApiService {

    // region Bookmarks
    @FormUrlEncoded
    @POST("_app/bookMarker/modeListBookMarker")
    Object listBookMarkers(@Field("fn_memberIdx") String memberIdx,
                           @Field("serviceType") String serviceType,
                           Continuation<? super ApiResponse<BookMarkerListResponse>> callback);

    /**
     * Like every method here with a trailing Continuation, this is a suspend function. Retrofit
     * detects the Continuation, runs the request and resumes the caller, so the Object return only
     * carries coroutine bookkeeping. Retrofit drops form fields whose value is null rather than
     * sending them empty, so a null productIdx produces a request with no productIdx key.
     */
    @FormUrlEncoded
    @POST("_app/bookMarker/modeSaveBookMarker")
    Object saveBookMarker(@Field("fn_memberIdx") String memberIdx,
                          @Field("serviceType") String serviceType,
                          @Field("productIdx") String productIdx,
                          Continuation<? super ApiResponse<BookMarkerChangeResponse>> callback);

    /**
     * The leading slash makes Retrofit resolve this path from the host root instead of appending
     * it to the base URL's path, unlike the list and save calls beside it. The two forms reach the
     * same address only when the base URL has no path of its own.
     */
    @FormUrlEncoded
    @POST("/_app/bookMarker/modeDeleteBookMarker")
    Object deleteBookMarker(@Field("fn_memberIdx") String memberIdx,
                            @Field("serviceType") String serviceType,
                            @Field("productIdx") String productIdx,
                            Continuation<? super ApiResponse<BookMarkerChangeResponse>> callback);
    // endregion

    // region Phones
    @FormUrlEncoded
    @POST("_app/phoneSpec/modeListPhoneMaker")
    Object listPhoneMakers(@Field("showAllMaker") String showAllMaker,
                           Continuation<? super ApiResponse<MobileMakerResponse>> callback);

    /**
     * Parses into the same MobileMakerResponse as listPhoneMakers but posts to the mobile module
     * instead of phoneSpec, and it also sends tk_idx.
     */
    @FormUrlEncoded
    @POST("_app/mobile/modeListMobileMaker")
    Object listMobileMakers(@Field("tk_idx") String tkIdx,
                            @Field("showAllMaker") String showAllMaker,
                            Continuation<? super ApiResponse<MobileMakerResponse>> callback);

    /**
     * Both keys are plain strings, so a null one is left out of the form rather than sent blank.
     */
    @FormUrlEncoded
    @POST("_app/PhoneSeries/modeListPhoneSeries")
    Object listPhoneSeries(@Field("mk_idx") String mkIdx,
                           @Field("tk_idx") String tkIdx,
                           Continuation<? super ApiResponse<PhoneSeriesResponse>> callback);

    @FormUrlEncoded
    @POST("_app/mobile/modeListMobile_trend")
    Object listMobileTrend(@FieldMap Map<String, String> params,
                           Continuation<? super ApiResponse<ValvoriaDatasResponse>> callback);

    /**
     * Same path, field map and response type as listMobileTrend, so the two methods build
     * identical requests.
     */
    @FormUrlEncoded
    @POST("_app/mobile/modeListMobile_trend")
    Object listMobileTrend2(@FieldMap Map<String, String> params,
                            Continuation<? super ApiResponse<ValvoriaDatasResponse>> callback);

    /**
     * Posts to "PhoneSpec" with a capital P, while getPhoneSpecDetail uses "phoneSpec". Retrofit
     * sends each path exactly as written, so changing either casing changes the URL the server
     * receives.
     */
    @FormUrlEncoded
    @POST("_app/PhoneSpec/modeListMobileSpec")
    Object listMobileSpecs(@FieldMap Map<String, String> params,
                           Continuation<? super ApiResponse<MobileSpecListResponse>> callback);

    /**
     * Looks up one spec by ps_idx alone; getModelBySpecIdx sends the same key together with
     * tk_idx.
     */
    @FormUrlEncoded
    @POST("_app/phoneSpec/modeDetailData")
    Object getPhoneSpecDetail(@Field("ps_idx") String psIdx,
                              Continuation<? super ApiResponse<PhoneSpecDetailResponse>> callback);

    /**
     * Suspend form of the mobile detail request. getMobileDetailCall posts the same map to the
     * same path but returns a Call, so its caller decides when to run it.
     */
    @FormUrlEncoded
    @POST("_app/mobile/modeDetailData")
    Object getMobileDetail(@FieldMap Map<String, String> params,
                           Continuation<? super ApiResponse<ValvoriaDetailDatasResponse>> callback);

    /**
     * Returning a Call lets code outside a coroutine run the request with execute() or enqueue().
     * The body arrives as a bare ValvoriaDetailDatasResponse, not wrapped in ApiResponse.
     */
    @FormUrlEncoded
    @POST("_app/mobile/modeDetailData")
    Call<ValvoriaDetailDatasResponse> getMobileDetailCall(@FieldMap Map<String, String> params);

    /** The device detail (md_idx, tk_idx), as the consultation's restore step asks for it. */
    default Call<ValvoriaDetailDatasResponse> requestDetail(Map<String, String> params) {
        // Each requestDetail call gets a fresh Call from Retrofit. A Call can be executed or
        // enqueued only once, so a retry needs clone() or another requestDetail call.
        return getMobileDetailCall(params);
    }

    /**
     * Sends tk_idx and ps_idx as two separate string fields; either one is omitted if null.
     */
    @FormUrlEncoded
    @POST("_app/mobile/modeGetModelBySpecIdx")
    Object getModelBySpecIdx(@Field("tk_idx") String tkIdx,
                             @Field("ps_idx") String psIdx,
                             Continuation<? super ApiResponse<ModelBySpecIdxResponse>> callback);

    /**
     * The spec key is spelled "PS_idx" here, while getModelBySpecIdx sends "ps_idx". Form keys go
     * out verbatim, so the server receives two differently named fields.
     */
    @FormUrlEncoded
    @POST("_app/mobile/modeListMobileEvent")
    Object listMobileEvents(@Field("tk_idx") String tkIdx,
                            @Field("PS_idx") String psIdx,
                            Continuation<? super ApiResponse<MobileEventListResponse>> callback);

    /**
     * Fetches a single event detail by PE_idx alone, without tk_idx.
     */
    @FormUrlEncoded
    @POST("_app/mobile/modeDetailMobileEvent")
    Object getMobileEventDetail(@Field("PE_idx") String peIdx,
                                Continuation<? super ApiResponse<MobileEventDetailResponse>> callback);
    // endregion

    // region Consulting
    @FormUrlEncoded
    @POST("_app/analyticeSaleTelecom/modeAnalyticeTelecom")
    Object analyticeTelecom(@FieldMap Map<String, String> params,
                            Continuation<? super ApiResponse<RankingResponse>> callback);

    /**
     * Has its own endpoint but shares the field-map input and RankingResponse output with
     * analyticeTelecom, so callers can switch between the two without changing how the result is
     * parsed.
     */
    @FormUrlEncoded
    @POST("_app/analyticeSaleTelecom/modeAnalyticeTelecomAll")
    Object analyticeTelecomAll(@FieldMap Map<String, String> params,
                               Continuation<? super ApiResponse<RankingResponse>> callback);

    /**
     * Paged listing. start_num is an int, so it is always sent, while a null ds_data_1 or
     * ds_data_2 is omitted from the form.
     */
    @FormUrlEncoded
    @POST("_app/consultingStorage/modeListStorage")
    Object listStorage(@Field("ds_m_idx") String dsMIdx,
                       @Field("start_num") int startNum,
                       @Field("ds_data_1") String dsData1,
                       @Field("ds_data_2") String dsData2,
                       Continuation<? super ApiResponse<ConsultingStorageListResponse>> callback);

    /**
     * Sends only the member key and ds_data_1, with no start_num, and parses the reply into
     * ConsultingReplaceResponse.
     */
    @FormUrlEncoded
    @POST("_app/consultingStorage/modeReplaceListStorage")
    Object replaceStorage(@Field("ds_m_idx") String dsMIdx,
                          @Field("ds_data_1") String dsData1,
                          Continuation<? super ApiResponse<ConsultingReplaceResponse>> callback);

    /**
     * ds_idx_arr carries all the selected indexes in one string field. The caller has to join them
     * into the format the server splits, because Retrofit only form-encodes the string.
     */
    @FormUrlEncoded
    @POST("_app/consultingStorage/modeDeleteConsultingData")
    Object deleteConsulting(@Field("ds_m_idx") String dsMIdx,
                            @Field("ds_idx_arr") String dsIdxArr,
                            Continuation<? super ApiResponse<ConsultingDeleteResponse>> callback);

    /**
     * Removes every consulting record for ds_m_idx in one request; no index list is sent.
     */
    @FormUrlEncoded
    @POST("_app/consultingStorage/modeDeleteAllConsultingData")
    Object deleteAllConsulting(@Field("ds_m_idx") String dsMIdx,
                               Continuation<? super ApiResponse<ConsultingDeleteAllResponse>> callback);

    /**
     * Mirrors listStorage for the cable module, with each ds_ key renamed to cb_ and start_num
     * again always present as an int.
     */
    @FormUrlEncoded
    @POST("_app/consultingStorage_cable/modeListStorage")
    Object listCableStorage(@Field("cb_m_idx") String cbMIdx,
                            @Field("start_num") int startNum,
                            @Field("cb_data_1") String cbData1,
                            @Field("cb_data_2") String cbData2,
                            Continuation<? super ApiResponse<CableStorageListResponse>> callback);

    /**
     * Cable counterpart of replaceStorage; it posts cb_m_idx and cb_data_1.
     */
    @FormUrlEncoded
    @POST("_app/consultingStorage_cable/modeReplaceListStorage")
    Object replaceCableStorage(@Field("cb_m_idx") String cbMIdx,
                               @Field("cb_data_1") String cbData1,
                               Continuation<? super ApiResponse<CableReplaceResponse>> callback);

    /**
     * Like ds_idx_arr, cb_idx_arr packs all chosen indexes into one string field.
     */
    @FormUrlEncoded
    @POST("_app/consultingStorage_cable/modeDeleteConsultingData")
    Object deleteCableConsulting(@Field("cb_m_idx") String cbMIdx,
                                 @Field("cb_idx_arr") String cbIdxArr,
                                 Continuation<? super ApiResponse<CableDeleteResponse>> callback);

    /**
     * Cable counterpart of deleteAllConsulting; it sends only cb_m_idx.
     */
    @FormUrlEncoded
    @POST("_app/consultingStorage_cable/modeDeleteAllConsultingData")
    Object deleteAllCableConsulting(@Field("cb_m_idx") String cbMIdx,
                                    Continuation<? super ApiResponse<CableDeleteAllResponse>> callback);
    // endregion

    // region Release history and data plans
    @FormUrlEncoded
    @POST("_app/ChulGongHistory/modeChulGongEntireList_part")
    Object listChulGongEntirePart(@FieldMap Map<String, String> params,
                                  Continuation<? super ApiResponse<ChulGongPartResponse>> callback);

    /**
     * Sends a single chGhDate string. A null date drops the only field and leaves an empty form
     * body.
     */
    @FormUrlEncoded
    @POST("_app/ChulGongHistory/modeChulGongEntireList")
    Object listChulGongEntire(@Field("chGhDate") String chGhDate,
                              Continuation<? super ApiResponse<ChulGongListResponse>> callback);

    /**
     * All lookup keys come from the caller's map, so this interface fixes no field names for the
     * detail request.
     */
    @FormUrlEncoded
    @POST("_app/ChulGongHistory/modeChulGongDtls")
    Object getChulGongDetails(@FieldMap Map<String, String> params,
                              Continuation<? super ApiResponse<ChulGongDetailResponse>> callback);

    /**
     * Same path, map input and ChulGongPartResponse as listChulGongEntirePart, so the two requests
     * are identical.
     */
    @FormUrlEncoded
    @POST("_app/ChulGongHistory/modeChulGongEntireList_part")
    Object listChulGongEntirePart2(@FieldMap Map<String, String> params,
                                   Continuation<? super ApiResponse<ChulGongPartResponse>> callback);

    /**
     * Returns the same ChulGongListResponse as listChulGongEntire, but the selection comes from an
     * arbitrary field map instead of a single date.
     */
    @FormUrlEncoded
    @POST("_app/ChulGongHistory/modeChulGongListSelectData")
    Object listChulGongSelectData(@FieldMap Map<String, String> params,
                                  Continuation<? super ApiResponse<ChulGongListResponse>> callback);

    /**
     * Also matches listChulGongEntirePart and listChulGongEntirePart2 in path, input and output,
     * so three method names build one request.
     */
    @FormUrlEncoded
    @POST("_app/ChulGongHistory/modeChulGongEntireList_part")
    Object listChulGongPart(@FieldMap Map<String, String> params,
                            Continuation<? super ApiResponse<ChulGongPartResponse>> callback);

    /**
     * Data-plan lookup driven entirely by the caller's field map.
     */
    @FormUrlEncoded
    @POST("_app/mobileCustomDataPlan/modeListDataPlanOnce")
    Object listDataPlanOnce(@FieldMap Map<String, String> params,
                            Continuation<? super ApiResponse<DataPlanOnceResponse>> callback);
    // endregion

    // region FAQ and Q&A
    @POST("_app/FaQuestion/modeListFaQuestion")
    Object listFaQuestions(Continuation<? super ApiResponse<FaqListResponse>> callback);

    /**
     * page and per_page are ints and always sent. kind and keyword are strings, so a null keyword
     * drops that field instead of sending an empty search term.
     */
    @FormUrlEncoded
    @POST("_app/ObvaviaQna/modeListQnaData")
    Object listQna(@Field("page") int page,
                   @Field("per_page") int perPage,
                   @Field("kind") String kind,
                   @Field("keyword") String keyword,
                   Continuation<? super ApiResponse<QnaListResponse>> callback);

    /**
     * EQ_idx is an int here and in deleteQna, so Retrofit sends its decimal text; for example, 42
     * becomes EQ_idx=42.
     */
    @FormUrlEncoded
    @POST("_app/ObvaviaQna/modeDetailQnaData")
    Object getQnaDetail(@Field("EQ_idx") int eqIdx,
                        Continuation<? super ApiResponse<QnaDetailResponse>> callback);

    /**
     * Sends four string fields, and any null one is omitted, so a post without a title reaches the
     * server with no EQ_title key at all.
     */
    @FormUrlEncoded
    @POST("_app/ObvaviaQna/modeAddQnaData")
    Object addQna(@Field("m_id") String mId,
                  @Field("EQ_writer") String writer,
                  @Field("EQ_title") String title,
                  @Field("EQ_content") String content,
                  Continuation<? super ApiResponse<QnaAddResponse>> callback);

    /**
     * Deletes by the same int EQ_idx that getQnaDetail reads.
     */
    @FormUrlEncoded
    @POST("_app/ObvaviaQna/modeDeleteQnaData")
    Object deleteQna(@Field("EQ_idx") int eqIdx,
                     Continuation<? super ApiResponse<QnaDeleteResponse>> callback);
    // endregion

    // region Member
    @FormUrlEncoded
    @POST("_app/member/modeFindID")
    Object findId(@Field("m_hp") String mHp,
                  Continuation<? super ApiResponse<FindIdResponse>> callback);

    /**
     * Because of the leading slash, this path resolves from the host root, while findId uses a
     * relative path. The two agree only if the base URL has no path segment.
     */
    @FormUrlEncoded
    @POST("/_app/member/modeFindPassword")
    Object findPassword(@FieldMap Map<String, String> params,
                        Continuation<? super ApiResponse<FindPasswordResponse>> callback);
    // endregion

    // region Content
    @FormUrlEncoded
    @POST("_app/BannerManagerMobile/modeBannerByIdx")
    Object getBannerByIdx(@Field("tk_idx") String tkIdx,
                          Continuation<? super ApiResponse<BannerResponse>> callback);

    /**
     * Sends tk_idx together with a title string. The reply parses into BannerCountResponse, not
     * the banner payload that getBannerByIdx returns.
     */
    @FormUrlEncoded
    @POST("_app/BannerManagerMobile/modeBannerAddCnt")
    Object addBannerCount(@Field("tk_idx") String tkIdx,
                          @Field("title") String title,
                          Continuation<? super ApiResponse<BannerCountResponse>> callback);

    /**
     * Takes the same single tk_idx as getBannerByIdx but calls a separate endpoint with its own
     * response type.
     */
    @FormUrlEncoded
    @POST("_app/BannerManagerMobile/modeBannerImg")
    Object getBannerImage(@Field("tk_idx") String tkIdx,
                          Continuation<? super ApiResponse<BannerImageResponse>> callback);

    /**
     * A GET with no parameters, so there is no body and the request is just the path.
     */
    @GET("_app/ObvaviaImages/modeObvaviaDetailImageData")
    Object getObvaviaDetailImages(Continuation<? super ApiResponse<ObvaviaDetailImagesResponse>> callback);

    /**
     * Parameterless GET on the Q&A module; unlike listQna, it takes no paging or search input.
     */
    @GET("_app/ObvaviaQna/modeListFreqData")
    Object listFreqQna(Continuation<? super ApiResponse<FreqQnaResponse>> callback);

    /**
     * Parameterless GET whose reply parses into TermsResponse.
     */
    @GET("_app/ObvaviaTerms/modeListTermsData")
    Object listTermsData(Continuation<? super ApiResponse<TermsResponse>> callback);
    // endregion

    // region Guides
    @GET("_app/popupGuide_transmission/modeListTranmissionGuide_new")
    Object listTransmissionGuide(Continuation<? super ApiResponse<TransmissionGuideResponse>> callback);

    /**
     * Parameterless GET like the other guide calls. The path, including its "_new" suffix, is sent
     * exactly as written.
     */
    @GET("_app/popupGuide_appUse/modeListAppUseGuide_new")
    Object listAppUseGuide(Continuation<? super ApiResponse<AppUseGuideResponse>> callback);

    /**
     * Uses "PopupGuide_appShow" with a capital P, while the two calls above use "popupGuide".
     * Paths are sent verbatim and URL paths are case-sensitive.
     */
    @GET("_app/PopupGuide_appShow/modeAppshow")
    Object getAppShowGuide(Continuation<? super ApiResponse<AppShowGuideResponse>> callback);

    /**
     * Parameterless GET whose reply parses into EtcGuideResponse.
     */
    @GET("_app/PopupGuide_etc_Guide/modeListEtcGuide_new")
    Object listEtcGuide(Continuation<? super ApiResponse<EtcGuideResponse>> callback);

    /**
     * Parameterless GET whose reply parses into ServiceJoinGuideResponse.
     */
    @GET("_app/PopupGuide_serviceJoin/modeListServiceJoinGuide_new")
    Object listServiceJoinGuide(Continuation<? super ApiResponse<ServiceJoinGuideResponse>> callback);

    /**
     * The only GET here with a leading slash, so Retrofit resolves it from the host root rather
     * than under the base URL's path.
     */
    @GET("/_app/appPreviewData/modeListAppPreviewData_new")
    Object listAppPreviewData(Continuation<? super ApiResponse<AppPreviewDataResponse>> callback);
    // endregion

    // region Popups
    @POST("_app/PopupInstallmentPenalty/modeListCategory")
    Object listInstallmentCategories(Continuation<? super ApiResponse<InstallmentCategoryResponse>> callback);

    /**
     * Unlike listInstallmentCategories, which posts with no form at all, this request is
     * form-encoded and sends one PIPD_category string; if that value is null, the form is empty.
     */
    @FormUrlEncoded
    @POST("_app/PopupInstallmentPenalty/modeListInstallmentPenalty")
    Object listInstallmentPenalties(@Field("PIPD_category") String pipdCategory,
                                    Continuation<? super ApiResponse<InstallmentPenaltyResponse>> callback);

    /**
     * Posts a caller-built map to "popupDaemyeong" in lower case. getDaemyeongDetail posts to
     * "PopupDaemyeong", a different path string.
     */
    @FormUrlEncoded
    @POST("_app/popupDaemyeong/modeListCategory")
    Object listDaemyeongCategories(@FieldMap Map<String, String> params,
                                   Continuation<? super ApiResponse<DaemyeongCategoryResponse>> callback);

    /**
     * Detail request keyed by dg_idx only.
     */
    @FormUrlEncoded
    @POST("_app/PopupDaemyeong/modeDetailData")
    Object getDaemyeongDetail(@Field("dg_idx") String dgIdx,
                              Continuation<? super ApiResponse<DaemyeongDetailResponse>> callback);

    /**
     * All input comes from the caller's map, and the category list parses into RawPresetGroup.
     */
    @FormUrlEncoded
    @POST("_app/popupMore/modeListCategory")
    Object listMoreCategories(@FieldMap Map<String, String> params,
                              Continuation<? super ApiResponse<RawPresetGroup>> callback);

    /**
     * Detail counterpart of listMoreCategories; its reply parses into RawPresetList.
     */
    @FormUrlEncoded
    @POST("_app/popupMore/modeDetailData")
    Object getMoreDetail(@FieldMap Map<String, String> params,
                         Continuation<? super ApiResponse<RawPresetList>> callback);

    @POST("_app/popupPrintHelp/modeListCategory")
    Object listPrintHelpCategories(Continuation<? super ApiResponse<GuidePrintCategoryListResponse>> callback);

    /**
     * ui_category selects the content list; if it is null, the field is omitted.
     */
    @FormUrlEncoded
    @POST("_app/popupPrintHelp/modeListPrintHelp")
    Object listPrintHelp(@Field("ui_category") String uiCategory,
                         Continuation<? super ApiResponse<GuidePrintContentListResponse>> callback);

    /**
     * Category list selected only by PDN_tk_idx.
     */
    @FormUrlEncoded
    @POST("_app/PopupDualNumber/modeListCategory")
    Object listDualNumberCategories(@Field("PDN_tk_idx") String pdnTkIdx,
                                    Continuation<? super ApiResponse<DualNumberCategoryResponse>> callback);

    /**
     * Sends both PDN_tk_idx and PDN_pdnc_idx; a null one is dropped from the form rather than sent
     * empty.
     */
    @FormUrlEncoded
    @POST("_app/PopupDualNumber/modeDetailData")
    Object getDualNumberDetail(@Field("PDN_tk_idx") String pdnTkIdx,
                               @Field("PDN_pdnc_idx") String pdnPdncIdx,
                               Continuation<? super ApiResponse<DualNumberDetailResponse>> callback);
    // endregion

    // region Insurance
    @FormUrlEncoded
    @POST("_app/insurance/modeListCategory")
    Object listInsuranceCategories(@Field("tk_idx") String tkIdx,
                                   @Field("IS_ALL_LIST") String isAllList,
                                   Continuation<? super ApiResponse<InsuranceCategoryResponse>> callback);

    /**
     * Sends tk_idx only, without the IS_ALL_LIST flag that listInsuranceCategories adds.
     */
    @FormUrlEncoded
    @POST("_app/insurance/modeListInsurance")
    Object listInsurance(@Field("tk_idx") String tkIdx,
                         Continuation<? super ApiResponse<InsuranceSearchResponse>> callback);

    /**
     * Sends just the IS_ALL_LIST flag, with no tk_idx, and parses the reply into
     * CaldeLixCategoryResponse.
     */
    @FormUrlEncoded
    @POST("_app/CaldeLix/modeListCategory")
    Object listCaldeLixCategories(@Field("IS_ALL_LIST") String isAllList,
                                     Continuation<? super ApiResponse<CaldeLixCategoryResponse>> callback);

    /**
     * Parameterless GET whose reply reuses InsuranceListResponse from the insurance response
     * package.
     */
    @GET("_app/CaldeLix/modeListInsurance")
    Object listCaldeLixInsurance(Continuation<? super ApiResponse<InsuranceListResponse>> callback);

    /**
     * Returns a Call and takes an int si_idx, so the field is always present; for example, 7 is
     * sent as si_idx=7. The body is a bare InsuranceResponse, not wrapped in ApiResponse.
     */
    @FormUrlEncoded
    @POST("_app/CaldeLix/modeDetailData")
    Call<InsuranceResponse> getCaldeLixDetail(@Field("si_idx") int siIdx);

    /** The care insurance siIdx, as the consultation's restore step asks for it. */
    default Call<InsuranceResponse> requestPrice(int siIdx) {
        // Hands back a new Call for each request. Run it once with execute or enqueue, and clone
        // it to retry.
        return getCaldeLixDetail(siIdx);
    }

    /**
     * Parameterless GET for this module's guide data.
     */
    @GET("_app/CaldeLix/modeDetailGuideData")
    Object getCaldeLixGuide(Continuation<? super ApiResponse<CaldeLixGuideResponse>> callback);
    // endregion

    // region Discount cards
    @FormUrlEncoded
    @POST("_app/DiscountCardBookMarker/modeListData")
    Object listDiscountBookMarkers(@Field("m_idx") String mIdx,
                                   Continuation<? super ApiResponse<DiscountBookMarkerResponse>> callback);

    /**
     * A single endpoint named for both saving and deleting, with all its input taken from the
     * caller's field map. Its module segment starts in lower case, while listDiscountBookMarkers
     * uses "DiscountCardBookMarker".
     */
    @FormUrlEncoded
    @POST("_app/discountCardBookMarker/modeDeleteOrSaveData")
    Object deleteOrSaveDiscountBookMarker(@FieldMap Map<String, String> params,
                                          Continuation<? super ApiResponse<DiscountBookMarkerChangeResponse>> callback);

    /**
     * Card list built from a field map. listSelectDiscountCards also posts a map, but to a
     * different path, and it returns a Call.
     */
    @FormUrlEncoded
    @POST("_app/discountCard/modeListDiscountCard")
    Object listDiscountCards(@FieldMap Map<String, String> params,
                             Continuation<? super ApiResponse<DiscountCardListResponse>> callback);

    /**
     * Detail request keyed by dcd_idx only.
     */
    @FormUrlEncoded
    @POST("_app/discountCard/modeDetailData")
    Object getDiscountCardDetail(@Field("dcd_idx") String dcdIdx,
                                 Continuation<? super ApiResponse<DiscountCardDetailResponse>> callback);

    /**
     * Returns a Call<CardListResponse> rather than suspending, so it can run outside a coroutine.
     * Its response type comes from a different package than the other card types here.
     */
    @FormUrlEncoded
    @POST("_app/discountCard/modeListSelectDiscountCard")
    Call<CardListResponse> listSelectDiscountCards(@FieldMap Map<String, String> params);
    // endregion

    // region Telecom
    @FormUrlEncoded
    @POST("_app/CardList/modeCardList")
    Object listCards(@FieldMap Map<String, String> params,
                     Continuation<? super ApiResponse<CardsResponse>> callback);

    /**
     * Sends tk_idx and PPD_type as strings; either one is omitted if null.
     */
    @FormUrlEncoded
    @POST("_app/pointPark/modePointPark")
    Object pointPark(@Field("tk_idx") String tkIdx,
                     @Field("PPD_type") String ppdType,
                     Continuation<? super ApiResponse<PointParkResponse>> callback);

    /**
     * Two string keys, tk_idx and type_idx; a null one is dropped from the form.
     */
    @FormUrlEncoded
    @POST("_app/SupportAmount/modeDetailData")
    Object getSupportAmountDetail(@Field("tk_idx") String tkIdx,
                                  @Field("type_idx") String typeIdx,
                                  Continuation<? super ApiResponse<SupportAmountDetailResponse>> callback);

    /**
     * Parameterless GET served from the ChulGongHistory module path.
     */
    @GET("_app/ChulGongHistory/modeGongsiWordsData")
    Object getGongsiWords(Continuation<? super ApiResponse<GongsiWordsResponse>> callback);
    // endregion

    // region Writes
    @FormUrlEncoded
    @POST("_app/StoreCode/modeSaveStoreCode")
    Object saveStoreCode(@Field("SC_m_idx") String scMIdx,
                         @Field("SC_code") String scCode,
                         @Field("SC_mail") String scMail,
                         Continuation<? super ApiResponse<StoreCodeResponse>> callback);

    /**
     * Takes the same three fields as saveStoreCode but posts to a separate update endpoint, so the
     * caller decides whether to save or update.
     */
    @FormUrlEncoded
    @POST("_app/StoreCode/modeUpdateStoreCode")
    Object updateStoreCode(@Field("SC_m_idx") String scMIdx,
                           @Field("SC_code") String scCode,
                           @Field("SC_mail") String scMail,
                           Continuation<? super ApiResponse<StoreCodeResponse>> callback);

    /**
     * Lists by SC_m_idx only and parses into the same StoreCodeResponse as save and update, so one
     * type covers all three results.
     */
    @FormUrlEncoded
    @POST("_app/StoreCode/modeListStoreCode")
    Object listStoreCodes(@Field("SC_m_idx") String scMIdx,
                          Continuation<? super ApiResponse<StoreCodeResponse>> callback);

    /**
     * Every field comes from the caller's map, and the reply parses into LoginCodeResponse.
     */
    @FormUrlEncoded
    @POST("_app/loginCode/modeEditLoginCode")
    Object editLoginCode(@FieldMap Map<String, String> params,
                         Continuation<? super ApiResponse<LoginCodeResponse>> callback);

    /**
     * Sends the consult data as a form map, whereas addJoinData below uses multipart.
     */
    @FormUrlEncoded
    @POST("_app/ObvaviaConsultJoin/modeAddConsultData")
    Object addConsultData(@FieldMap Map<String, String> params,
                          Continuation<? super ApiResponse<ConsultDataResponse>> callback);

    @Multipart
    @POST("_app/ObvaviaConsultJoin/modeAddJoinData")
    Object addJoinData(@Part List<MultipartBody.Part> parts,
                       Continuation<? super ApiResponse<AddJoinDataResponse>> callback);

    /**
     * Sends the member id under the key E_m_id, which differs from the m_id key used by addQna.
     */
    @FormUrlEncoded
    @POST("_app/ObvaviaConsultJoin/modeCheckJoinData")
    Object checkJoinData(@Field("E_m_id") String mId,
                         Continuation<? super ApiResponse<CheckJoinDataResponse>> callback);

    /**
     * The inquiry content goes in a caller-built map.
     */
    @FormUrlEncoded
    @POST("_app/customer/modeWriteInquiry")
    Object writeInquiry(@FieldMap Map<String, String> params,
                        Continuation<? super ApiResponse<InquiryResponse>> callback);

    /**
     * Lists saved setups by MCS_m_idx.
     */
    @FormUrlEncoded
    @POST("_app/MobileCustomSetup/modeListDataSetup")
    Object listDataSetup(@Field("MCS_m_idx") String mcsMIdx,
                         Continuation<? super ApiResponse<MobileCustomSetupListResponse>> callback);

    /**
     * Six string fields, where each month value travels with its own position field. Any null
     * value is omitted, so a partial save sends fewer keys rather than blanks.
     */
    @FormUrlEncoded
    @POST("_app/MobileCustomSetup/modeSaveDataSetup")
    Object saveDataSetup(@Field("MCS_m_idx") String mcsMIdx,
                         @Field("MCS_tk_idx") String mcsTkIdx,
                         @Field("MCS_installment_month") String installmentMonth,
                         @Field("MCS_installment_month_position") String installmentMonthPosition,
                         @Field("MCS_contract_month") String contractMonth,
                         @Field("MCS_contract_month_position") String contractMonthPosition,
                         Continuation<? super ApiResponse<SaveDataSetupResponse>> callback);

    /**
     * Uses the same two keys as saveDataSetup's first pair, but MCS_tk_idx is declared first here,
     * and form fields follow parameter order.
     */
    @FormUrlEncoded
    @POST("_app/MobileCustomSetup/modeListDataSetupOnce")
    Object listDataSetupOnce(@Field("MCS_tk_idx") String mcsTkIdx,
                             @Field("MCS_m_idx") String mcsMIdx,
                             Continuation<? super ApiResponse<DataSetupOnceResponse>> callback);

    /**
     * Sends tk_idx and md_model to the "_mobile" variant of the plan detail path.
     */
    @FormUrlEncoded
    @POST("_app/plan/modeDetailData_mobile")
    Object getMobilePlanDetail(@Field("tk_idx") String tkIdx,
                               @Field("md_model") String mdModel,
                               Continuation<? super ApiResponse<MobilePlanDetailResponse>> callback);

    /**
     * Lists the entries for m_idx into TextBauListResponse, while the edit, add, delete and sort
     * calls below return TextBauResponse.
     */
    @FormUrlEncoded
    @POST("_app/textBaustein/modeTextBau")
    Object getTextBau(@Field("m_idx") String mIdx,
                      Continuation<? super ApiResponse<TextBauListResponse>> callback);

    /**
     * Sends the int t_idx, which is always present, together with the t_macro text.
     */
    @FormUrlEncoded
    @POST("_app/textBaustein/modeEditTextBau")
    Object editTextBau(@Field("t_idx") int tIdx,
                       @Field("t_macro") String tMacro,
                       Continuation<? super ApiResponse<TextBauResponse>> callback);

    /**
     * Adds an entry under m_idx, whereas edit and delete identify entries by t_idx.
     */
    @FormUrlEncoded
    @POST("_app/textBaustein/modeAddTextBau")
    Object addTextBau(@Field("m_idx") String mIdx,
                      @Field("t_macro") String tMacro,
                      Continuation<? super ApiResponse<TextBauResponse>> callback);

    /**
     * Deletes by the int t_idx alone; no member key is sent.
     */
    @FormUrlEncoded
    @POST("_app/textBaustein/modeDelTextBau")
    Object deleteTextBau(@Field("t_idx") int tIdx,
                         Continuation<? super ApiResponse<TextBauResponse>> callback);

    /**
     * Both arrays travel as single strings, so splitting them and pairing their entries happens
     * outside this interface.
     */
    @FormUrlEncoded
    @POST("_app/textBaustein/modeEditSort")
    Object editTextSort(@Field("t_idx_arr") String tIdxArr,
                        @Field("t_sort_arr") String tSortArr,
                        Continuation<? super ApiResponse<TextBauResponse>> callback);
    // endregion
}
