/*
 * Parses notice-style server replies into an ApiResponse2, shaping the item list by the NoticeType
 * passed at construction. The constructor also sets the request URL from a label for that type.
 * The text notice types yield plain strings, LIST and SERVER_NOTICE yield ImageItem objects, and
 * MAIN yields four strings in a fixed order. A JSON failure retries by reading just result and
 * message, and a NullPointerException returns "N" with a fixed escaped message.
 */
package app.api.response;

import android.content.Context;

import app.model.ImageItem;
import app.util.StringUtils;
import app.util.TextLabels;
import app.weather.WeatherType;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import core.monkeysphone.FontType;

public abstract class NoticeRequest extends ApiRequest {
  NoticeType requestType;

  public NoticeRequest(Context context, NoticeType requestType) {
    super(context);
    this.requestType = requestType;
    setUrl(TextLabels.getNoticeLabel(context, requestType));
  }

  @Override
  public ApiResponse2 parseResponse(String result) {
    String resultCode = "N";
    ApiResponse2 response = new ApiResponse2();
    String message = "";
    // Stays null unless a branch creates it, so unrecognised types and unparsable text return null
    // items.
    ArrayList<Object> msg = null;
    try {
      JSONObject jsonObject = new JSONObject(result);
      if (requestType == NoticeType.MAIN) {
        msg = new ArrayList<>();

          // MAIN items are positional: index 0 is the word, 1 the weather, 2 the weather word and
          // 3 its font, so callers must read them by index.
          String mainResult = jsonObject.getString("result");
          msg.add(jsonObject.getString("word"));
        String weatherDefaultValue = WeatherType.NONE.name();
        String fontDefaultValue = FontType.NONE.name();
        // Absent or null weather keys fall back to the NONE constant names or an empty word, so
        // the list has four entries whenever result and word are present.
        String weather = !jsonObject.isNull("weather") ? jsonObject.getString("weather") : weatherDefaultValue;
        String weatherWord = !jsonObject.isNull("weather_word") ? jsonObject.getString("weather_word") : "";
        String weatherWordFont = !jsonObject.isNull("weather_word_font") ? jsonObject.getString("weather_word_font") : fontDefaultValue;
        msg.add(weather);
        msg.add(weatherWord);
        msg.add(weatherWordFont);
        resultCode = mainResult;
      } else if (requestType == NoticeType.MOBILE_NOTICE || requestType == NoticeType.CABLE_NOTICE || requestType == NoticeType.COUPON_NOTICE) {
        msg = new ArrayList<>();
        JSONArray noticeArray = jsonObject.getJSONArray("LIST");
        for (int i = 0; i < noticeArray.length(); i++) {
          JSONObject noticeObject = noticeArray.getJSONObject(i);
          // MOBILE_NOTICE and COUPON_NOTICE read np_content while CABLE_NOTICE reads nc_content. A
          // missing key in any entry stops the loop, and the partial list is still returned with
          // the fallback result and message.
          msg.add(requestType == NoticeType.MOBILE_NOTICE ? noticeObject.getString("np_content") : requestType == NoticeType.CABLE_NOTICE ? noticeObject.getString("nc_content") : requestType == NoticeType.COUPON_NOTICE ? noticeObject.getString("np_content") : "");
        }
        resultCode = "Y";
      } else if (requestType == NoticeType.LIST) {
        msg = new ArrayList<>();
        JSONArray noticeArray = jsonObject.getJSONArray("LIST");
        for (int i = 0; i < noticeArray.length(); i++) {
          JSONObject noticeObject = noticeArray.getJSONObject(i);
          ImageItem noticeItem = new ImageItem();
          noticeItem.setTitle(noticeObject.getString("no_title"));
          noticeItem.setContent(noticeObject.getString("no_content"));
          // no_content2 is optional; any failure reading it leaves content2 unset and the item is
          // still added.
          try {
            noticeItem.setContent2(noticeObject.getString("no_content2"));
          } catch (Exception ignored) {
          }
          try {
            String imageString = noticeObject.getString("no_img");
            // A non-empty path containing no "http" is treated as relative, so "img/a.png" becomes
            // the base prefix plus "img/a.png" before resolveUrl runs. Any exception here just
            // leaves the item without an image.
            if (!StringUtils.isEmpty(imageString) && !imageString.contains("http") && !imageString.contains("https")) {
              imageString = TextLabels.getBasePrefix(getContext()) + imageString;
            }
            imageString = StringUtils.resolveUrl(getContext(), imageString);
            noticeItem.setImageUrl(imageString);
          } catch (Exception ignored) {
          }
          // Unlike the image and content2, no_regdate is required, and its absence aborts the
          // whole list.
          noticeItem.setRegDate(noticeObject.getString("no_regdate"));
          msg.add(noticeItem);
        }
        resultCode = "Y";
      } else if (requestType == NoticeType.SERVER_NOTICE) {
        msg = new ArrayList<>();
        // When the flag is anything but "Y" the list stays empty, yet the result code is still
        // "Y".
        boolean showServerNotice = jsonObject.getString("WG_isViewYN").equals("Y");

        if (showServerNotice) {
          ImageItem imageItem = new ImageItem();
          String title = jsonObject.getString("WG_title");
          // An empty title gets a fixed default so the item always carries a title.
          if (title.isEmpty()) {
            title = "안내";
          }
          imageItem.setTitle(title);
          imageItem.setContent(jsonObject.getString("WG_content"));
          String path = jsonObject.getString("WG_file_path");
          path = StringUtils.resolveUrl(getContext(), path);
          imageItem.setImageUrl(path);
          msg.add(imageItem);
        }
        resultCode = "Y";
      } else {
        // Any other type reports success without reading the reply, leaving items null.
        resultCode = "Y";
      }
    } catch (JSONException jsonException) {
      jsonException.printStackTrace();
      // The result code is assigned only after message is read, so a reply with result but no
      // message keeps "N". A second failure sets a fixed parse-failure message.
      try {
        JSONObject jsonObject = new JSONObject(result);
        String errorResult = jsonObject.getString("result");
        message = jsonObject.getString("message");
        resultCode = errorResult;
      } catch (JSONException e) {
        e.printStackTrace();
        message = "메세지 파싱 실패";
      }
    } catch (NullPointerException ex) {
      message = "\uc11c\ubc84\uc640\uc758 \uc5f0\uacb0\uc5d0 \uc2e4\ud328\ud558\uc600\uc2b5\ub2c8\ub2e4.\n\ub124\ud2b8\uc6cc\ud06c \uc5f0\uacb0 \uc0c1\ud0dc\ub97c \ud655\uc778\ud574\uc8fc\uc138\uc694.";
    }

    response.setResultCode(resultCode);
    response.setMessage(message);
    response.setItems(msg);
    return response;
  }


  public enum NoticeType {
    LIST, MOBILE_NOTICE, CABLE_NOTICE, COUPON_NOTICE, MAIN, SERVER_NOTICE
  }
}
