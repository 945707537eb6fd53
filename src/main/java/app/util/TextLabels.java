/*
 * Builds display strings by joining a shared prefix with a localized resource string chosen by the
 * caller's enum value or flag. Nearly every method prepends getBasePrefix (label_value).
 * getSectionTitle and getSubsectionTitle use getSecondaryPrefix instead, and getFullPrefix joins
 * label_value with label_value_third. Enum-driven methods start from an empty label and pick a
 * resource in an if-else chain, so a value with no branch, null included, gives the prefix alone.
 * getSaveListLabel and getCategoryLabel end in a plain else and never do. Boolean isSource or
 * isLoading flags switch to a _source resource variant where one exists.
 */
package app.util;

import android.content.Context;

import app.R;
import app.api.response.CategoryListResponseParser;
import app.api.response.CouponListKind;
import app.api.response.CategoryKind;
import app.api.response.BohumKind;
import app.api.response.DeviceRequest;
import app.api.response.FormKind;
import app.api.response.FormPrintTask;
import app.api.response.FptSettingResponseParser;
import app.api.response.HistoryListRequest;
import app.api.response.InsertDeleteKind;
import app.api.response.ListKind;
import app.api.response.LoginCodeResponseParser;
import app.api.response.LoginResponseParser;
import app.api.response.MainKind;
import app.api.response.MemberRequest;
import app.api.response.MenuSettings;
import app.api.response.NoticeRequest;
import app.api.response.PaymentUrlResponse;
import app.api.response.PhoneListParser;
import app.api.response.PlanListResponse;
import app.api.response.PopularKind;
import app.api.response.ProductListParser;
import app.api.response.ProductListResponseParser;
import app.api.response.ProductResponse;
import app.api.response.PromotionParser;
import app.api.response.SearchResponse;

/**
 * Holds only static methods and no state; being abstract, it cannot be instantiated directly.
 */
public abstract class TextLabels {

    /**
     * Maps VIEW, SAVE and MODIFY to their fpt_setting strings; any other mode or null gives the
     * prefix alone. Example: SAVE returns the label_value text followed by the fpt_setting_save
     * text.
     */
    public static String getSettingActionLabel(Context context, FptSettingResponseParser.Mode mode) {
        String label = "";
        if (mode == FptSettingResponseParser.Mode.VIEW) {
            label = context.getString(R.string.fpt_setting_view);
        } else if (mode == FptSettingResponseParser.Mode.SAVE) {
            label = context.getString(R.string.fpt_setting_save);
        } else if (mode == FptSettingResponseParser.Mode.MODIFY) {
            label = context.getString(R.string.fpt_setting_modi);
        }
        return getBasePrefix(context) + label;
    }

    /**
     * Chooses a coupon_load string by product type first, then by list mode. For every product
     * type, a list mode other than CATEGORY or ALL leaves the label empty and returns only the
     * prefix.
     */
    public static String getCouponLabel(Context context
            , CategoryListResponseParser.ListMode listMode
            , CategoryListResponseParser.ProductType productType) {
        String label = "";
        if (productType == CategoryListResponseParser.ProductType.LIFE_SERVICE) {
            if (listMode == CategoryListResponseParser.ListMode.CATEGORY) {
                label = context.getString(R.string.coupon_load_category);
            } else if (listMode == CategoryListResponseParser.ListMode.ALL) {
                label = context.getString(R.string.coupon_load_life_service_all);
            }
        } else if (productType == CategoryListResponseParser.ProductType.PRINT) {
            if (listMode == CategoryListResponseParser.ListMode.CATEGORY) {
                label = context.getString(R.string.coupon_load_print);
            } else if (listMode == CategoryListResponseParser.ListMode.ALL) {
                label = context.getString(R.string.coupon_load_print_all);
            }
        } else if (productType == CategoryListResponseParser.ProductType.PENALTY_MOBILE
                || productType == CategoryListResponseParser.ProductType.PENALTY_CABLE) {
            // Both penalty types, mobile and cable, share one pair of strings, so callers cannot
            // tell them apart by label.
            if (listMode == CategoryListResponseParser.ListMode.CATEGORY) {
                label = context.getString(R.string.coupon_load_penalty);
            } else if (listMode == CategoryListResponseParser.ListMode.ALL) {
                label = context.getString(R.string.coupon_load_penalty_all);
            }
        } else if (productType == CategoryListResponseParser.ProductType.E_SIM) {
            if (listMode == CategoryListResponseParser.ListMode.CATEGORY) {
                label = context.getString(R.string.coupon_load_esim);
            } else if (listMode == CategoryListResponseParser.ListMode.ALL) {
                label = context.getString(R.string.coupon_load_esim_all);
            }
        } else {
            // Product types not named above, and null, fall through to the generic pair. Example:
            // a null product type with CATEGORY returns the prefix plus coupon_load.
            if (listMode == CategoryListResponseParser.ListMode.CATEGORY) {
                label = context.getString(R.string.coupon_load);
            } else if (listMode == CategoryListResponseParser.ListMode.ALL) {
                label = context.getString(R.string.coupon_load_all);
            }
        }
        return getBasePrefix(context) + label;
    }

    /**
     * LIST and VIEW map to product_list and product_view; any other response mode gives the prefix
     * alone.
     */
    public static String getListViewLabel(Context context, ProductListResponseParser.ResponseMode responseMode) {
        String label = "";
        if (responseMode == ProductListResponseParser.ResponseMode.LIST) {
            label = StringUtils.getString(context, R.string.product_list);
        } else if (responseMode == ProductListResponseParser.ResponseMode.VIEW) {
            label = StringUtils.getString(context, R.string.product_view);
        }
        return getBasePrefix(context) + label;
    }

    /**
     * Fixed labels like this one take no mode and join the base prefix with a single common_
     * string.
     */
    public static String getSyncLabel(Context context) {
        return getBasePrefix(context) + StringUtils.getString(context, R.string.common_sync);
    }

    /**
     * Same pattern as getSyncLabel, with the common_backup string.
     */
    public static String getBackupLabel(Context context) {
        return getBasePrefix(context) + StringUtils.getString(context, R.string.common_backup);
    }

    /**
     * Same pattern, with common_refresh.
     */
    public static String getRefreshLabel(Context context) {
        return getBasePrefix(context) + StringUtils.getString(context, R.string.common_refresh);
    }

    /**
     * Same pattern, with common_cancel.
     */
    public static String getCancelLabel(Context context) {
        return getBasePrefix(context) + StringUtils.getString(context, R.string.common_cancel);
    }

    /**
     * CHECK, LOGIN and LOGOUT each have a login_action string; any other value, null included,
     * gives only the prefix.
     */
    public static String getLoginActionLabel(Context context, LoginResponseParser.LoginMode loginMode) {
        String label = "";
        if (loginMode == LoginResponseParser.LoginMode.CHECK) {
            label = context.getString(R.string.login_action_check);
        } else if (loginMode == LoginResponseParser.LoginMode.LOGIN) {
            label = context.getString(R.string.login_action_login);
        } else if (loginMode == LoginResponseParser.LoginMode.LOGOUT) {
            label = context.getString(R.string.login_action_logout);
        }
        return getBasePrefix(context) + label;
    }

    /**
     * Four code modes are mapped. VIEW reads login_view, MODIFY login_action_modi, and CHECK and
     * REISSUE the two reissue strings. Unlisted values give the prefix.
     */
    public static String getReissueLabel(Context context, LoginCodeResponseParser.LoginCodeMode loginCodeMode) {
        String label = "";
        if (loginCodeMode == LoginCodeResponseParser.LoginCodeMode.VIEW) {
            label = context.getString(R.string.login_view);
        } else if (loginCodeMode == LoginCodeResponseParser.LoginCodeMode.MODIFY) {
            label = context.getString(R.string.login_action_modi);
        } else if (loginCodeMode == LoginCodeResponseParser.LoginCodeMode.CHECK) {
            label = context.getString(R.string.login_action_reissue_check);
        } else if (loginCodeMode == LoginCodeResponseParser.LoginCodeMode.REISSUE) {
            label = context.getString(R.string.login_action_reissue);
        }
        return getBasePrefix(context) + label;
    }

    /**
     * Covers eleven request types in one chain, where the first match wins; an unmatched type or
     * null leaves only the prefix.
     */
    public static String getMemberActionLabel(Context context, MemberRequest.MemberRequestType reqType) {
        String label = "";
        if (reqType == MemberRequest.MemberRequestType.JOIN) {
            label = context.getString(R.string.member_join);
        } else if (reqType == MemberRequest.MemberRequestType.MEMBER_UPDATE) {
            label = context.getString(R.string.member_update);
        } else if (reqType == MemberRequest.MemberRequestType.PASSWORD_UPDATE) {
            label = context.getString(R.string.member_password_update);
        } else if (reqType == MemberRequest.MemberRequestType.CITY2_UPDATE) {
            label = context.getString(R.string.member_city2_update);
        } else if (reqType == MemberRequest.MemberRequestType.MEMBER_VIEW) {
            label = context.getString(R.string.member_view);
        } else if (reqType == MemberRequest.MemberRequestType.ID_SEARCH) {
            // The two search types read the member_new_ resources rather than member_ ones.
            label = context.getString(R.string.member_new_id_search);
        } else if (reqType == MemberRequest.MemberRequestType.PASSWORD_SEARCH) {
            label = context.getString(R.string.member_new_password_search);
        } else if (reqType == MemberRequest.MemberRequestType.ID_CHECK) {
            label = context.getString(R.string.member_id_check);
        } else if (reqType == MemberRequest.MemberRequestType.UPDATE_REGI) {
            label = context.getString(R.string.member_update_regi);
        } else if (reqType == MemberRequest.MemberRequestType.PASSWORD_CHECK) {
            // PASSWORD_CHECK reads a menu_ resource and REGISTER_UUID one with no member_ prefix,
            // unlike the rest of this chain.
            label = context.getString(R.string.menu_password_check);
        } else if (reqType == MemberRequest.MemberRequestType.REGISTER_UUID) {
            label = context.getString(R.string.register_uuid);
        }
        return getBasePrefix(context) + label;
    }

    /**
     * Six notice types map to main_ strings: LIST uses main_notice and MAIN uses main_main. Other
     * types give the prefix alone.
     */
    public static String getNoticeLabel(Context context, NoticeRequest.NoticeType noticeType) {
        String label = "";
        if (noticeType == NoticeRequest.NoticeType.LIST) {
            label = context.getString(R.string.main_notice);
        } else if (noticeType == NoticeRequest.NoticeType.MOBILE_NOTICE) {
            label = context.getString(R.string.main_mobile_notice);
        } else if (noticeType == NoticeRequest.NoticeType.CABLE_NOTICE) {
            label = context.getString(R.string.main_cable_notice);
        } else if (noticeType == NoticeRequest.NoticeType.COUPON_NOTICE) {
            label = context.getString(R.string.main_coupon_notice);
        } else if (noticeType == NoticeRequest.NoticeType.MAIN) {
            label = context.getString(R.string.main_main);
        } else if (noticeType == NoticeRequest.NoticeType.SERVER_NOTICE) {
            label = context.getString(R.string.main_server_notice);
        }
        return getBasePrefix(context) + label;
    }

    /**
     * The help label reads the login_help string.
     */
    public static String getHelpLabel(Context context) {
        return getBasePrefix(context) + StringUtils.getString(context, R.string.login_help);
    }

    /**
     * isSource picks the _source variant only for MAKE_LIST and VALVORIA_VIEW. The spec-index and
     * second-maker modes ignore the flag.
     */
    public static String getMakerLabel(Context context, PhoneListParser.ResponseMode responseMode, boolean isSource) {
        String label = "";
        if (responseMode == PhoneListParser.ResponseMode.MAKE_LIST) {
            label = context.getString(isSource ? R.string.list_maker_list_source : R.string.list_maker_list);
        } else if (responseMode == PhoneListParser.ResponseMode.VALVORIA_VIEW) {
            label = context.getString(isSource ? R.string.list_maker_view_source : R.string.list_maker_view);
        } else if (responseMode == PhoneListParser.ResponseMode.GET_MODEL_BY_SPEC_IDX) {
            label = context.getString(R.string.maker_spec_list);
        } else if (responseMode == PhoneListParser.ResponseMode.SECOND_MAKER) {
            label = context.getString(R.string.list_maker_tablet_list);
        }
        // A mode outside the four above, or null, leaves the label empty, so only the prefix is
        // returned.
        return getBasePrefix(context) + label;
    }

    /**
     * Prefix followed by the detail_share string.
     */
    public static String getShareLabel(Context context) {
        return getBasePrefix(context) + context.getString(R.string.detail_share);
    }

    /**
     * Only MOB_PROMOTION_LIST and CAB_PROMOTION_VIEW are mapped. CAB_PROMOTION_VIEW reads the same
     * resource id as getCabPromotionLabel.
     */
    public static String getPromotionLabel(Context context, PromotionParser.PromotionMode promotionMode) {
        String label = "";
        if (promotionMode == PromotionParser.PromotionMode.MOB_PROMOTION_LIST) {
            label = context.getString(R.string.product_list_mob_promotion);
        } else if (promotionMode == PromotionParser.PromotionMode.CAB_PROMOTION_VIEW) {
            label = context.getString(R.string.product_view_cab_promotion);
        }
        return getBasePrefix(context) + label;
    }

    /**
     * Same resource as the CAB_PROMOTION_VIEW case of getPromotionLabel, for callers that hold no
     * mode.
     */
    public static String getCabPromotionLabel(Context context) {
        return getBasePrefix(context) + StringUtils.getString(context, R.string.product_view_cab_promotion);
    }

    /**
     * LIST, DETAIL_DATA and CHECK_VALVORIA are mapped. Anything else yields only the prefix.
     */
    public static String getValvoriaLabel(Context context, ProductResponse.ProductRequestType productRequestType) {
        String label = "";
        if (productRequestType == ProductResponse.ProductRequestType.LIST) {
            label = context.getString(R.string.product_list_valvoria);
        } else if (productRequestType == ProductResponse.ProductRequestType.DETAIL_DATA) {
            label = context.getString(R.string.product_list_detail_valvoria);
        } else if (productRequestType == ProductResponse.ProductRequestType.CHECK_VALVORIA) {
            label = context.getString(R.string.product_list_check_valvoria);
        }
        return getBasePrefix(context) + label;
    }

    /**
     * Fourteen menu types, seven consulting and seven preset, each have a _source variant picked
     * by isSource; the preset group has SORT where consulting has OVERWRITE. Example: PRESET_SORT
     * with isSource true reads preset_sort_source. Other types return the prefix, whatever
     * isSource is.
     */
    public static String getConsultingLabel(Context context, boolean isSource, MenuSettings.MenuType menuType) {
        String label = "";
        if (menuType == MenuSettings.MenuType.CONSULTING_LIST) {
            label = context.getString(isSource ? R.string.consulting_list_source : R.string.consulting_list);
        } else if (menuType == MenuSettings.MenuType.CONSULTING_VIEW) {
            label = context.getString(isSource ? R.string.consulting_view_source : R.string.consulting_view);
        } else if (menuType == MenuSettings.MenuType.CONSULTING_SAVE) {
            label = context.getString(isSource ? R.string.consulting_save_source : R.string.consulting_save);
        } else if (menuType == MenuSettings.MenuType.CONSULTING_MODIFY) {
            label = context.getString(isSource ? R.string.consulting_modify_source : R.string.consulting_modify);
        } else if (menuType == MenuSettings.MenuType.CONSULTING_OVERWRITE) {
            label = context.getString(isSource ? R.string.consulting_overwrite_source : R.string.consulting_overwrite);
        } else if (menuType == MenuSettings.MenuType.CONSULTING_DELETE) {
            label = context.getString(isSource ? R.string.consulting_delete_source : R.string.consulting_delete);
        } else if (menuType == MenuSettings.MenuType.CONSULTING_DELETE_ALL) {
            label = context.getString(isSource ? R.string.consulting_delete_all_source : R.string.consulting_delete_all);
        } else if (menuType == MenuSettings.MenuType.PRESET_LIST) {
            label = context.getString(isSource ? R.string.preset_list_source : R.string.preset_list);
        } else if (menuType == MenuSettings.MenuType.PRESET_VIEW) {
            label = context.getString(isSource ? R.string.preset_view_source : R.string.preset_view);
        } else if (menuType == MenuSettings.MenuType.PRESET_SAVE) {
            label = context.getString(isSource ? R.string.preset_save_source : R.string.preset_save);
        } else if (menuType == MenuSettings.MenuType.PRESET_MODIFY) {
            label = context.getString(isSource ? R.string.preset_modify_source : R.string.preset_modify);
        } else if (menuType == MenuSettings.MenuType.PRESET_DELETE) {
            label = context.getString(isSource ? R.string.preset_delete_source : R.string.preset_delete);
        } else if (menuType == MenuSettings.MenuType.PRESET_DELETE_ALL) {
            label = context.getString(isSource ? R.string.preset_delete_all_source : R.string.preset_delete_all);
        } else if (menuType == MenuSettings.MenuType.PRESET_SORT) {
            label = context.getString(isSource ? R.string.preset_sort_source : R.string.preset_sort);
        }
        return getBasePrefix(context) + label;
    }

    /**
     * Only SEARCH and SEARCH_SETTING_DALMELIN have texts.
     */
    public static String getSearchLabel(Context context, SearchResponse.SearchMode searchMode) {
        String label = "";
        if (searchMode == SearchResponse.SearchMode.SEARCH) {
            label = context.getString(R.string.search_test_mode);
        } else if (searchMode == SearchResponse.SearchMode.SEARCH_SETTING_DALMELIN) {
            label = context.getString(R.string.search_test_mode_setting_dalmelin);
        }
        return getBasePrefix(context) + label;
    }

    /**
     * LIST and SAVE have their own strings. The final else sends every other operation, and null,
     * to product_delete, so the label is never empty.
     */
    public static String getSaveListLabel(Context context, PlanListResponse.PlanOperation planOperation) {
        String label = "";
        if (planOperation == PlanListResponse.PlanOperation.LIST) {
            label = context.getString(R.string.product_save_list);
        } else if (planOperation == PlanListResponse.PlanOperation.SAVE) {
            label = context.getString(R.string.product_save);
        } else {
            label = context.getString(R.string.product_delete);
        }
        return getBasePrefix(context) + label;
    }

    /**
     * PAY and UPDATE read the analysis button pay strings, and ETC reads global_popup_promotion;
     * other actions give the prefix alone.
     */
    public static String getPayLabel(Context context, PaymentUrlResponse.PayAction payAction) {
        String label = "";
        if (payAction == PaymentUrlResponse.PayAction.PAY) {
            label = context.getString(R.string.notice_item_analysis_button_status_basic_pay);
        } else if (payAction == PaymentUrlResponse.PayAction.UPDATE) {
            label = context.getString(R.string.notice_item_analysis_button_status_update_pay);
        } else if (payAction == PaymentUrlResponse.PayAction.ETC) {
            label = context.getString(R.string.global_popup_promotion);
        }
        return getBasePrefix(context) + label;
    }

    /**
     * Prefix followed by the update button status string.
     */
    public static String getUpdateLabel(Context context) {
        return getBasePrefix(context) + context.getString(R.string.notice_item_analysis_button_status_update);
    }

    /**
     * Prefix followed by the check button status string.
     */
    public static String getConfirmLabel(Context context) {
        return getBasePrefix(context) + context.getString(R.string.notice_item_analysis_button_status_check);
    }

    /**
     * FACTORY_PRICE and GONGSI are mapped; other list types and null give the prefix alone.
     */
    public static String getFactoryPriceLabel(Context context, HistoryListRequest.ListType listType) {
        String label = "";
        if (listType == HistoryListRequest.ListType.FACTORY_PRICE) {
            label = context.getString(R.string.factory_price_mob);
        } else if (listType == HistoryListRequest.ListType.GONGSI) {
            label = context.getString(R.string.gongsi);
        }
        return getBasePrefix(context) + label;
    }

    /**
     * Prefix followed by notice_title.
     */
    public static String getNoticeTitleLabel(Context context) {
        return getBasePrefix(context) + StringUtils.getString(context, R.string.notice_title);
    }

    /**
     * REGISTER, UNREGISTER, GET_ID and UPLOAD map to the register_ and unregister_ strings;
     * unlisted actions give the prefix alone.
     */
    public static String getRegisterLabel(Context context, DeviceRequest.DeviceAction deviceAction) {
        String label = "";
        if (deviceAction == DeviceRequest.DeviceAction.REGISTER) {
            label = context.getString(R.string.register_title);
        } else if (deviceAction == DeviceRequest.DeviceAction.UNREGISTER) {
            label = context.getString(R.string.unregister_title);
        } else if (deviceAction == DeviceRequest.DeviceAction.GET_ID) {
            label = context.getString(R.string.register_get_id);
        } else if (deviceAction == DeviceRequest.DeviceAction.UPLOAD) {
            label = context.getString(R.string.register_upload);
        }
        return getBasePrefix(context) + label;
    }

    /**
     * Built on the secondary prefix, label_value_second, not on the base prefix.
     */
    public static String getSectionTitle(Context context){
        return getSecondaryPrefix(context) + StringUtils.getString(context, R.string.product_pd);
    }

    /**
     * isSource only affects the two DALMELIN types. GROUP_LIST has a single string.
     */
    public static String getGroupListLabel(Context context, ProductListParser.ListType pageType, boolean isSource) {
        String label = "";
        if (pageType == ProductListParser.ListType.GROUP_LIST) {
            label = context.getString(R.string.notice_group_list);
        } else if (pageType == ProductListParser.ListType.DALMELIN_LIST) {
            label = context.getString(isSource ? R.string.notice_dalmelin_list_source : R.string.notice_dalmelin_list);
        } else if (pageType == ProductListParser.ListType.DALMELIN_VIEW) {
            label = context.getString(isSource ? R.string.notice_dalmelin_view_source : R.string.notice_dalmelin_view);
        }
        // A page type other than the three above, or null, gives the prefix alone.
        return getBasePrefix(context) + label;
    }

    /**
     * Like getSectionTitle, built on getSecondaryPrefix, here with common_head.
     */
    public static String getSubsectionTitle(Context context) {
        return getSecondaryPrefix(context) + StringUtils.getString(context, R.string.common_head);
    }

    /**
     * Every getBasePrefix-built label starts with this string, so changing label_value changes
     * nearly every label in this class.
     */
    public static String getBasePrefix(Context context) {
        return StringUtils.getString(context, R.string.label_value);
    }

    /**
     * isLoading picks the _source variant only for ADD; TELECOM and ALL_TELECOM have one string
     * each, and other types give the prefix alone.
     */
    public static final String getAddTelecomLabel(Context context, FormPrintTask.TelecomType telecomType, boolean isLoading) {
        String label = "";
        if (telecomType == FormPrintTask.TelecomType.ADD) {
            label = context.getString(isLoading ? R.string.form_print_telecom_add_source : R.string.form_print_telecom_add);
        } else if (telecomType == FormPrintTask.TelecomType.TELECOM) {
            label = context.getString(R.string.form_print_telecom_component);
        } else if (telecomType == FormPrintTask.TelecomType.ALL_TELECOM) {
            label = context.getString(R.string.form_print_telecom_all_add);
        }
        return getBasePrefix(context) + label;
    }

    /**
     * Prefix shared by getSectionTitle and getSubsectionTitle.
     */
    public static String getSecondaryPrefix(Context context) {
        return StringUtils.getString(context, R.string.label_value_second);
    }
    /**
     * Prefix followed by projectDir_custom.
     */
    public static String getCustomLabel(Context context) {
        return getBasePrefix(context) + context.getString(R.string.projectDir_custom);
    }

    /**
     * Reads label_value directly rather than through getBasePrefix, appends label_value_third and
     * adds no further label.
     */
    public static String getFullPrefix(Context context) {
        return StringUtils.getString(context, R.string.label_value)
                + StringUtils.getString(context, R.string.label_value_third);
    }

    /**
     * Four main actions map to popular-list and count strings, with MOBILE reading a menu_
     * resource; other actions give the prefix.
     */
    public static String getMainLabel(Context context, MainKind.MainAction mainAction) {
        String label = "";
        if (mainAction == MainKind.MainAction.MOBILE) {
            label = StringUtils.getString(context, R.string.menu_mobile_popular);
        } else if (mainAction == MainKind.MainAction.MAIN) {
            label = StringUtils.getString(context, R.string.main_main_popular);
        } else if (mainAction == MainKind.MainAction.MAIN_DETAIL) {
            label = StringUtils.getString(context, R.string.main_main_popular_detail);
        } else if (mainAction == MainKind.MainAction.MAIN_COUNT) {
            label = StringUtils.getString(context, R.string.main_main_count);
        }
        return getBasePrefix(context) + label;
    }

    /**
     * BOHUM_CATEGORY, BOHUM_VIEW and BOHUM_LIST map to bohum_ strings, and EXTRA_VIEW maps to
     * denied_coverage; other actions give the prefix.
     */
    public static String getBohumLabel(Context context, BohumKind.BohumAction bohumAction) {
        String label = "";
        if (bohumAction == BohumKind.BohumAction.BOHUM_CATEGORY) {
            label = context.getString(R.string.bohum_category);
        } else if (bohumAction == BohumKind.BohumAction.BOHUM_VIEW) {
            label = context.getString(R.string.bohum_view);
        } else if (bohumAction == BohumKind.BohumAction.BOHUM_LIST) {
            label = context.getString(R.string.bohum_list);
        } else if (bohumAction == BohumKind.BohumAction.EXTRA_VIEW) {
            label = context.getString(R.string.denied_coverage);
        }
        return getBasePrefix(context) + label;
    }

    /**
     * Uses denied_coverage_full, a different resource from the denied_coverage read for EXTRA_VIEW
     * in getBohumLabel.
     */
    public static String getExtraLabel(Context context) {
        return getBasePrefix(context) + context.getString(R.string.denied_coverage_full);
    }

    /**
     * Takes the same BohumAction enum as getBohumLabel but matches only the three BUGA_ values, so
     * a BOHUM_ value yields the prefix alone.
     */
    public static String getBugaLabel(Context context, BohumKind.BohumAction bohumAction) {
        String label = "";
        if (bohumAction == BohumKind.BohumAction.BUGA_CATEGORY) {
            label = context.getString(R.string.buga_category);
        } else if (bohumAction == BohumKind.BohumAction.BUGA_VIEW) {
            label = context.getString(R.string.buga_view);
        } else if (bohumAction == BohumKind.BohumAction.BUGA_LIST) {
            label = context.getString(R.string.buga_list);
        }
        return getBasePrefix(context) + label;
    }

    /**
     * LIST maps to list_category and VIEW to list_detail; anything else gives the prefix.
     */
    public static String getListOrViewLabel(Context context, ListKind.ListViewAction listViewAction) {
        String label = "";
        if (listViewAction == ListKind.ListViewAction.LIST) {
            label = context.getString(R.string.list_category);
        } else if (listViewAction == ListKind.ListViewAction.VIEW) {
            label = context.getString(R.string.list_detail);
        }
        return getBasePrefix(context) + label;
    }

    /**
     * Three actions are named, and the else sends any other action, null included, to
     * category_popular, so the label is always set.
     */
    public static String getCategoryLabel(Context context, CategoryKind.CategoryAction categoryAction) {
        String label = "";
        if (categoryAction == CategoryKind.CategoryAction.CATEGORY) {
            label = context.getString(R.string.category_normal);
        } else if (categoryAction == CategoryKind.CategoryAction.ENABLE_CATEGORY) {
            label = context.getString(R.string.category_trade_in);
        } else if (categoryAction == CategoryKind.CategoryAction.DUAL) {
            label = context.getString(R.string.category_dual);
        } else {
            label = context.getString(R.string.category_popular);
        }

        return getBasePrefix(context) + label;
    }

    /**
     * Only POPULAR is mapped; any other action returns the prefix alone.
     */
    public static final String getPopularLabel(Context context, PopularKind.PopularAction popularAction) {
        String label = "";
        if (popularAction == PopularKind.PopularAction.POPULAR) {
            label = context.getString(R.string.popular_list);
        }
        return getBasePrefix(context) + label;
    }

    /**
     * Prefix followed by form_print_title.
     */
    public static String getTitleLabel(Context context) {
        return getBasePrefix(context) + context.getString(R.string.form_print_title);
    }

    /**
     * Prefix followed by detail_plan.
     */
    public static String getDetailLabel(Context context) {
        return getBasePrefix(context) + StringUtils.getString(context, R.string.detail_plan);
    }

    /**
     * Four coupon actions are mapped: COUPON_LIST reads coupon_list_print and COUPON_DELETE reads
     * coupon_list_delete. Others give the prefix.
     */
    public static String getCouponActionLabel(Context context, CouponListKind.CouponListAction couponAction) {
        String label = "";
        if (couponAction == CouponListKind.CouponListAction.COUPON_LIST) {
            label = context.getString(R.string.coupon_list_print);
        } else if (couponAction == CouponListKind.CouponListAction.COUPON_ARR_USE) {
            label = context.getString(R.string.coupon_arr_use);
        } else if (couponAction == CouponListKind.CouponListAction.COUPON_GIFT) {
            label = context.getString(R.string.coupon_gift);
        } else if (couponAction == CouponListKind.CouponListAction.COUPON_DELETE) {
            label = context.getString(R.string.coupon_list_delete);
        }
        return getBasePrefix(context) + label;
    }

    /**
     * Prefix followed by list_footer_content.
     */
    public static String getFooterLabel(Context context) {
        return getBasePrefix(context) + StringUtils.getString(context, R.string.list_footer_content);
    }

    public static String getStatusLabel(Context context) {
        return getBasePrefix(context) + context.getString(R.string.global_status);
    }

    /**
     * Prefix followed by global_error.
     */
    public static String getErrorLabel(Context context) {
        return getBasePrefix(context) + context.getString(R.string.global_error);
    }

    public static String getWarningLabel(Context context) {
        return getBasePrefix(context) + StringUtils.getString(context, R.string.global_warning);
    }

    /**
     * LIST, INSERT and DELETE map to consulting_ strings; other types give the prefix alone.
     */
    public static String getInsertDeleteLabel(Context context, InsertDeleteKind.InsertDeleteType insertDeleteType) {
        String label = "";
        if (insertDeleteType == InsertDeleteKind.InsertDeleteType.LIST) {
            label = context.getString(R.string.consulting_item_list);
        } else if (insertDeleteType == InsertDeleteKind.InsertDeleteType.INSERT) {
            label = context.getString(R.string.consulting_insert);
        } else if (insertDeleteType == InsertDeleteKind.InsertDeleteType.DELETE) {
            label = context.getString(R.string.consulting_item_delete);
        }
        return getBasePrefix(context) + label;
    }

    /**
     * FORM_GROUP, FORM_AUTO and FORM_LIST map to form name strings; getFormOptionLabel branches on
     * the same three types with form_option_ resources.
     */
    public static String getFormLabel(Context context, FormKind.FormType formType) {
        String label = "";
        if (formType == FormKind.FormType.FORM_GROUP) {
            label = context.getString(R.string.form_default_name);
        } else if (formType == FormKind.FormType.FORM_AUTO) {
            label = context.getString(R.string.form_check_name);
        } else if (formType == FormKind.FormType.FORM_LIST) {
            label = context.getString(R.string.form_save);
        }
        return getBasePrefix(context) + label;
    }

    /**
     * Takes no type and always appends form_empty to the prefix.
     */
    public static final String getEmptyLabel(Context context) {
        String label = context.getString(R.string.form_empty);
        return getBasePrefix(context) + label;
    }

    /**
     * Same three form types as getFormLabel, read from the form_option_ resources; others give the
     * prefix alone.
     */
    public static String getFormOptionLabel(Context context, FormKind.FormType formType) {
        String label = "";
        if (formType == FormKind.FormType.FORM_GROUP) {
            label = context.getString(R.string.form_option_default_name);
        } else if (formType == FormKind.FormType.FORM_AUTO) {
            label = context.getString(R.string.form_option_check_name);
        } else if (formType == FormKind.FormType.FORM_LIST) {
            label = context.getString(R.string.form_option_save);
        }
        return getBasePrefix(context) + label;
    }

    public static String getOkLabel(Context context) {
        return getBasePrefix(context) + context.getString(R.string.global_ok);
    }

    /**
     * Prefix followed by the yes-no popup message string.
     */
    public static String getYesNoLabel(Context context) {
        return getBasePrefix(context) + StringUtils.getString(context, R.string.popup_yes_no_message);
    }

    public static String getResetLabel(Context context) {
        return getBasePrefix(context) + context.getString(R.string.form_print_reset);
    }

    /**
     * Prefix followed by common_close.
     */
    public static String getCloseLabel(Context context) {
        return getBasePrefix(context) + context.getString(R.string.common_close);
    }
}
