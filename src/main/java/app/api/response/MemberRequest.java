/*
 * Turns a member-related server reply into an ApiResponse2. Its result code, message and item list
 * depend on the MemberRequestType given at construction. The constructor passes a label chosen for
 * that type to ApiRequest and stores the type, and parseResponse branches on it. If a field is
 * missing, the code falls back to reading only the top-level result and message. A
 * NullPointerException instead leaves result code "N" with a fixed escaped message.
 */
package app.api.response;

import android.content.Context;

import app.model.MediaItem;
import app.util.StringUtils;
import app.util.TextLabels;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class MemberRequest extends ApiRequest {

  /**
   * Set once in the constructor; parseResponse reads it to pick which JSON layout to expect.
   */
  MemberRequestType requestType;

  public MemberRequest(Context context, MemberRequestType requestType) {
    super(context, TextLabels.getMemberActionLabel(context, requestType));
    this.requestType = requestType;
  }

  @Override
  public ApiResponse2 parseResponse(String result) {
    // These defaults survive any failure: result "N", an empty message, and null items if the text
    // is not a JSON object, because the list is created only after the parse succeeds.
    String resultCode = "N";
    ApiResponse2 response = new ApiResponse2();
    String message = "";
    ArrayList<Object> msg = null;
    try {
      JSONObject jsonObject = new JSONObject(result);
      msg = new ArrayList<>();
      if (requestType == MemberRequestType.JOIN) {
        resultCode = jsonObject.getString("result");
        // isNull is true for a missing key or a JSON null, so a reply carrying m_idx returns that
        // value as the message, and one without it returns the server's message text.
        message = jsonObject.isNull("m_idx") ? jsonObject.getString("message") : jsonObject.getString("m_idx");
      } else if (requestType == MemberRequestType.MEMBER_VIEW) {

        MediaItem memberMediaItem = new MediaItem();
        JSONObject dataObject = jsonObject.getJSONObject("DATA");
        memberMediaItem.setId(dataObject.getString("m_idx"));
        memberMediaItem.setName(dataObject.getString("m_name"));
        memberMediaItem.setType(dataObject.getString("management_id"));
        memberMediaItem.setImageUrl(dataObject.getString("m_hp"));
        memberMediaItem.setArtist(dataObject.getString("m_hp2"));
        memberMediaItem.setTitle(dataObject.getString("m_city"));
        memberMediaItem.setTitle(dataObject.getString("m_city"));
        if (!dataObject.isNull("m_city2")) {
          memberMediaItem.setDescription(dataObject.getString("m_city2"));
        }
        if (!dataObject.isNull("m_city3")) {
          memberMediaItem.setReleaseDate(dataObject.getString("m_city3"));
        }

        memberMediaItem.setSubtitle(dataObject.getString("m_address"));
        // Each m_type_* flag becomes true only for the exact string "Y"; any other value, such as
        // lowercase "y", gives false, and a missing key throws into the fallback catch.
        memberMediaItem.setPlayable(dataObject.getString("m_type_store").equals("Y"));
        memberMediaItem.setFavorite(dataObject.getString("m_type_agency").equals("Y"));
        memberMediaItem.setHidden(dataObject.getString("m_type_online").equals("Y"));
        memberMediaItem.setLocked(dataObject.getString("m_type_retail").equals("Y"));
        memberMediaItem.setLive(dataObject.getString("m_type_visit_store").equals("Y"));
        memberMediaItem.setDownloaded(dataObject.getString("m_type_etc").equals("Y"));
        memberMediaItem.setExtraInfo(dataObject.getString("m_model"));
        String extraInfo2 = dataObject.getString("m_deviceHp");
        memberMediaItem.setNote(StringUtils.isEmpty(extraInfo2) ? "" : extraInfo2);


        // Always fills exactly ten seller and phone slots: with three sellers, slots 0 to 2 hold
        // their values and slots 3 to 9 hold empty strings, while entries past the tenth are
        // ignored.
        JSONArray sellers = jsonObject.getJSONArray("SELLERS");
        String[] seller = new String[10];
        String[] sellerHp = new String[10];
        for (int i = 0; i < seller.length; i++) {
          if (i < sellers.length()) {
            JSONObject sellerObject = sellers.getJSONObject(i);
            seller[i] = sellerObject.getString("MS_seller");
            sellerHp[i] = sellerObject.getString("MS_phone");
            sellerHp[i] = StringUtils.isEmpty(sellerHp[i]) ? "" : sellerHp[i];
          } else {
            seller[i] = "";
            sellerHp[i] = "";
          }
        }
        memberMediaItem.setTags(seller);
        memberMediaItem.setCategories(sellerHp);
        msg.add(memberMediaItem);
        // The member branch sets "Y" itself and never reads the reply's result field.
        resultCode = "Y";
      } else if (requestType == MemberRequestType.ID_SEARCH) {
        // Holds one m_id string per LIST entry, in array order; an empty LIST still returns the
        // server's result and message with an empty list.
        msg = new ArrayList<>();
        JSONArray dataObjects = jsonObject.getJSONArray("LIST");
        for (int index = 0; index < dataObjects.length(); index++) {
          JSONObject dataObject = dataObjects.getJSONObject(index);
          msg.add(dataObject.getString("m_id"));
        }
        resultCode = jsonObject.getString("result");
        message = jsonObject.getString("message");
      } else {
        resultCode = jsonObject.getString("result");
        if (requestType != MemberRequestType.UPDATE_REGI && requestType != MemberRequestType.REGISTER_UUID) {
          // a missing message is an error for these requests
          jsonObject.getString("message");
        }
        // For UPDATE_REGI and REGISTER_UUID, a missing or null message leaves the message empty
        // instead of failing.
        if (!jsonObject.isNull("message")) {
          message = jsonObject.getString("message");
        }
        // Converts two-character backslash-n sequences sent by the server into real line breaks.
        message = message.replace("\\n", "\n");
      }
    } catch (JSONException jsonException) {
      jsonException
        .printStackTrace();
      // The second attempt reads result before message, so a reply with result but no message
      // keeps that result code and leaves the message as it was before the failure.
      try {
        JSONObject jsonObject = new JSONObject(result);
        resultCode = jsonObject.getString("result");
        message = jsonObject.getString("message");
      } catch (JSONException e) {
        jsonException
          .printStackTrace();
      }
    } catch (NullPointerException ex) {
      ex.printStackTrace();
      // Only the message changes here; the result code stays "N" and the items stay whatever was
      // built before the exception.
      message = "\uc11c\ubc84\uc640\uc758 \uc5f0\uacb0\uc5d0 \uc2e4\ud328\ud558\uc600\uc2b5\ub2c8\ub2e4.\n\ub124\ud2b8\uc6cc\ud06c \uc5f0\uacb0 \uc0c1\ud0dc\ub97c \ud655\uc778\ud574\uc8fc\uc138\uc694.";
    }

    response.setResultCode(resultCode);
    response.setMessage(message);
    response.setItems(msg);
    return response;
  }

  /**
   * Selects the parse branch: JOIN, MEMBER_VIEW and ID_SEARCH have their own layouts, and every
   * other constant takes the generic result-and-message path.
   */
  public enum MemberRequestType {
    JOIN, MEMBER_UPDATE, PASSWORD_UPDATE, CITY2_UPDATE, MEMBER_VIEW, ID_SEARCH, PASSWORD_SEARCH, ID_CHECK, UPDATE_REGI, PASSWORD_CHECK, REGISTER_UUID;
  }
}
