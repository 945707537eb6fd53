/*
 * Parses device-lookup replies whose layout depends on the ResponseMode and nameOnly flag fixed at
 * construction; both are also passed to TextLabels.getMakerLabel for the superclass label.
 * parseResponse picks one branch: MAKE_LIST gives AddressInfo entries, GET_MODEL_BY_SPEC_IDX or
 * VALVORIA_VIEW with nameOnly false gives ProductBase or ProductDetail rows, VALVORIA_VIEW with
 * nameOnly true gives one ItemDetail built from PHONE_SPEC, PHONE_IMG and PHONE_OPTION_NUM, and
 * SECOND_MAKER gives one GalvaTroData. Any JSONException sends control to a fallback that rereads
 * the server's result and message, and the list is returned as far as it was built.
 */
package app.api.response;

import android.content.Context;

import app.model.AddressInfo;
import app.model.DetailEntry;
import app.model.DeviceType;
import app.model.ItemDetail;
import app.model.MediaKind;
import app.model.ProductBase;
import app.model.ProductDetail;
import app.model.Tier;
import app.util.StringUtils;
import app.util.TextLabels;
import galvatro.GalvaTroData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// 단말 조회 응답을 파싱
public abstract class PhoneListParser extends ApiRequest {
    /**
     * Chooses the parsing branch; together with nameOnly it decides which list type is returned.
     */
    private final ResponseMode mode;
    /**
     * With VALVORIA_VIEW, true selects the single-detail branch; with GET_MODEL_BY_SPEC_IDX, true
     * builds plain ProductBase rows from three fields.
     */
    private final boolean nameOnly;

    public PhoneListParser(Context context, final ResponseMode mode, final boolean nameOnly) {
        super(context, TextLabels.getMakerLabel(context, mode, nameOnly));
        this.mode = mode;
        this.nameOnly = nameOnly;
    }

    /**
     * True only for the exact string "Y", so "y", "N" or anything else gives false; a missing key
     * throws JSONException, which aborts the whole parse.
     */
    private boolean getYesNo(final JSONObject jObj, final String key) throws JSONException {
        return jObj.getString(key).equals("Y");
    }

    @Override
    public ApiResponse2 parseResponse(final String plain) {
        final ApiResponse2 response = new ApiResponse2();
        String result;
        String message;
        ArrayList<?> list = null;

        try {
            final JSONObject jObj = new JSONObject(plain);

            if (mode == ResponseMode.MAKE_LIST) {
                final ArrayList<AddressInfo> temp = new ArrayList<>();
                list = temp;
                final JSONArray jArray = jObj.getJSONArray("LIST");

                for (int i = 0; i < jArray.length(); i++) {
                    final JSONObject jItem = jArray.getJSONObject(i);
                    final AddressInfo addrInfo = new AddressInfo();
                    addrInfo.setPhone(jItem.getString("MK_idx"));
                    addrInfo.setMemo(jItem.getString("MK_name"));
                    // Ranks count down from the array length, so the first of three makers gets 3
                    // and the last gets 1.
                    addrInfo.setRank(jArray.length() - i);
                    temp.add(addrInfo);
                }
            }
            else if (((mode == ResponseMode.VALVORIA_VIEW) && !nameOnly) || (mode == ResponseMode.GET_MODEL_BY_SPEC_IDX)) {
                final ArrayList<ProductBase> temp = nameOnly ? new ArrayList<>() : new ArrayList<>();
                list = temp;
                final JSONArray jArray = jObj.getJSONArray("LIST");

                for (int i = 0; i < jArray.length(); i++) {
                    final JSONObject jItem = jArray.getJSONObject(i);
                    // item is typed as ProductBase so plain and detailed rows share one list;
                    // setters that exist only on ProductDetail go through product.
                    ProductBase item;

                    // Only GET_MODEL_BY_SPEC_IDX can reach this path, because VALVORIA_VIEW here
                    // always has nameOnly false.
                    if (nameOnly) {
                        item = new ProductBase();
                        item.setTitle(jItem.getString("PS_idx"));
                        item.setBrand(jItem.getString("PS_model"));
                        item.setModel(jItem.getString("PS_name"));
                    }
                    else {
                        final ProductDetail product = new ProductDetail();
                        item = product;
                        product.setProductCode(jItem.getString("MD_idx"));
                        item.setBrand(jItem.getString("MD_model"));
                        // A JSON null or a non-numeric price such as "1,200,000" stores a count of
                        // 0 instead of failing the row.
                        if (jItem.isNull("MD_release_price")) {
                            product.setCount(0);
                        } else {
                            try {
                                product.setCount(Integer.parseInt(jItem.getString("MD_release_price")));
                            } catch (final NumberFormatException ignored) {
                                product.setCount(0);
                            }
                        }
                        // An absent or JSON-null release date stores an empty memo rather than
                        // throwing.
                        if (jItem.isNull("CH_chulgo_date")) {
                            product.setMemo("");
                        } else {
                            product.setMemo(jItem.getString("CH_chulgo_date"));
                        }
                        item.setKind(DeviceType.fromCode(jItem.getString("MD_type")));
                        item.setTitle(jItem.getString("PS_idx"));
                        item.setModel(jItem.getString("PS_name"));
                        item.setCode(jItem.getString("MK_idx"));
                        item.setSubtitle(jItem.getString("MK_name"));
                        // getYesNo requires this key, so its absence sends the parse to the
                        // fallback.
                        product.setSelected(getYesNo(jItem, "MD_isHalbuMonth48"));
                        product.setSummary(jItem.getString("p_defaultPlan_idx"));
                        product.setKind2(DeviceType.fromCode(jItem.getString("MD_price_type")));
                        // valueOf needs an exact constant name; an absent value or any unmatched
                        // name stores MediaKind.NONE.
                        if (jItem.isNull("MD_reservat")) {
                            product.setStatus(MediaKind.NONE);
                        } else {
                            try {
                                product.setStatus(MediaKind.valueOf(jItem.getString("MD_reservat")));
                            } catch (final Exception ignored) {
                                product.setStatus(MediaKind.NONE);
                            }
                        }
                        product.setExtra(jItem.getString("IC_name"));

                        // Without this key setEnabled is not called, so the product keeps whatever
                        // default ProductDetail gives it.
                        if (!jItem.isNull("PS_dual_number")) {
                            product.setEnabled(getYesNo(jItem, "PS_dual_number"));
                        }
                        if (!jItem.isNull("MD_grant_limit")) {
                            // A blank value gives rank 0; any other non-integer text makes getInt
                            // throw, which abandons the whole list for the fallback.
                            product.setRank(StringUtils.isBlank(jItem.getString("MD_grant_limit")) ? 0 : jItem.getInt("MD_grant_limit"));
                        }
                    }

                    temp.add(item);
                }
            }
            else if (mode == ResponseMode.VALVORIA_VIEW) {
                final ArrayList<ItemDetail> temp = new ArrayList<>();
                list = temp;
                final ItemDetail item = new ItemDetail();
                final JSONObject jData = jObj.getJSONObject("PHONE_SPEC");

                String code = jData.getString("PS_idx");

                item.setTitle(code);
                item.setCode(jData.getString("mk_idx"));
                // Only the first of the three GalvaTroData fields is filled here; the other two
                // are null.
                item.setImage(new GalvaTroData(jData.getString("mks_idx"), null, null));
                item.setModel(jData.getString("PS_name"));
                item.setBrand(jData.getString("PS_model"));
                item.setStage(jData.getString("PS_os"));
                item.setNickname(jData.getString("PS_cpu"));
                item.setLeftPhoto(jData.getString("PS_display"));
                item.setContact(jData.getString("PS_display_size"));
                item.setFrontPhoto(jData.getString("PS_camera_front"));
                item.setRearPhoto(jData.getString("PS_camera_back"));
                item.setOwnerName(jData.getString("PS_weight"));
                item.setSubtitle2(jData.getString("PS_inMemory"));
                item.setBottomPhoto(jData.getString("PS_exMemory"));
                item.setInteriorPhoto(jData.getString("PS_ram"));
                item.setAddress(jData.getString("PS_battery"));
                item.setTrim(jData.getString("PS_info1"));
                item.setColor(jData.getString("PS_info2"));
                item.setDate(jData.getString("PS_release_date"));

                // An absent or unrecognized grade name stores Tier.NONE.
                if (jData.isNull("PS_mobileGrade")) {
                    item.setStatus(Tier.NONE);
                } else {
                    try {
                        item.setStatus(Tier.valueOf(jData.getString("PS_mobileGrade")));
                    } catch (final Exception ignored) {
                        item.setStatus(Tier.NONE);
                    }
                }

                // 부가 사양 값이 없어도 파싱을 계속 진행
                try {
                    // The twelve reads run in order and stop at the first failure: if PS_spec_aod
                    // were missing, grade, serial, plate and comment stay set and the remaining
                    // eight setters are not called.
                    item.setGrade(jData.getString("PS_spec_nfc"));
                    item.setSerial(jData.getString("PS_spec_type"));
                    item.setPlate(jData.getString("PS_spec_film"));
                    item.setComment(jData.getString("PS_spec_usim"));
                    item.setOwner(jData.getString("PS_spec_aod"));
                    item.setReason(jData.getString("PS_spec_pay"));
                    item.setRegion(jData.getString("PS_spec_ip"));
                    item.setSummary(jData.getString("PS_spec_component"));
                    item.setExtra(jData.getString("PS_spec_design"));
                    item.setMemo(jData.getString("PS_spec_special"));
                    item.setTag(jData.getString("PS_spec_camera"));
                    item.setToken(jData.getString("PS_spec_asinfo"));
                }
                catch (final Exception ignored) {
                }

                // Unlike the spec extras, PHONE_IMG is required; its absence throws and the branch
                // ends before the item is added.
                final JSONArray colorImgArr = jObj.getJSONArray("PHONE_IMG");
                final DetailEntry[] entries = new DetailEntry[colorImgArr.length()];

                for (int j = 0; j < colorImgArr.length(); j++) {
                    final JSONObject jImg = colorImgArr.getJSONObject(j);
                    final String hexVal = jImg.getString("PI_color_hax");
                    final String colorStr = jImg.getString("PI_color_name");
                    final String imgUrl = jImg.getString("PI_path");
                    // A blank image path is replaced by the "_spec_img_not_registered" marker, so
                    // every entry carries a non-blank path; the hex value and color name are
                    // passed as given.
                    entries[j] = new DetailEntry(hexVal, StringUtils.isBlank(imgUrl) ? "_spec_img_not_registered" : imgUrl, colorStr);
                }

                item.setEntries(entries);

                JSONArray jNumArray;

                // The option list is optional; each entry is parsed as an integer, with -1 for
                // text that is not one, so ["64", "x"] becomes [64, -1].
                if (!jObj.isNull("PHONE_OPTION_NUM")) {
                    jNumArray = jObj.getJSONArray("PHONE_OPTION_NUM");
                    final int[] intArr = new int[jNumArray.length()];

                    for (int i = 0; i < jNumArray.length(); i++) {
                        try {
                            intArr[i] = Integer.parseInt(jNumArray.getString(i));
                        }
                        catch (final NumberFormatException ignored) {
                            intArr[i] = -1;
                        }
                    }

                    item.setCodes(intArr);
                }

                // The all-image flag is read only when a path exists, and then PS_isAllImg must
                // also be present.
                if (!jData.isNull("PS_allImg_path")) {
                    item.setLabel(jData.getString("PS_allImg_path"));
                    item.setSkipped(getYesNo(jData, "PS_isAllImg"));
                }

                temp.add(item);
            }
            else if (mode == ResponseMode.SECOND_MAKER) {
                // Here LIST is a single object, not an array, so the result holds exactly one
                // entry.
                final JSONObject jData = jObj.getJSONObject("LIST");
                final ArrayList<GalvaTroData> temp = new ArrayList<>();
                list = temp;
                temp.add(new GalvaTroData(jData.getString("MKS_idx"), jData.getString("MKS_name"), jData.getString("MKS_img_path")));
            }

            // Reached only when the chosen branch finished without throwing; the success message
            // is empty.
            result = "Y";
            message = "";
        }
        catch (JSONException e) {
            e.printStackTrace();
            // 파싱 실패 시 서버가 보낸 result/message 를 다시 읽어봄
            try {
                // Reparses the whole text, so a reply that failed only in its data section can
                // still report the server's own result and message.
                final JSONObject jObj = new JSONObject(plain);
                result = jObj.getString("result");
                message = jObj.getString("message");
            }
            catch (JSONException ex) {
                // Reached when result or message is missing or the text is not JSON; any list
                // assigned before the first failure is still returned.
                ex.printStackTrace();
                message = "메세지 파싱 실패";
                result = "N";
            }
        }
        catch (NullPointerException e) {
            // A NullPointerException during parsing is treated as a lost connection and reported
            // with result "N".
            message = "서버와의 연결에 실패하였습니다.\n네트워크 연결 상태를 확인해주세요.";
            result = "N";
        }

        response.setSuccess(result);
        response.setMessage(message);
        response.setList(list);
        return response;
    }

    // 응답을 파싱할때 호출 될 모드
    public enum ResponseMode {MAKE_LIST, VALVORIA_VIEW, GET_MODEL_BY_SPEC_IDX, SECOND_MAKER}
}
