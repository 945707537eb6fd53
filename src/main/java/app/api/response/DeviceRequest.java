/*
 * Builds a device-related API request whose label depends on the action, and turns the server's
 * JSON reply into an ApiResponse2 with a result flag, a message and no list. Subclasses supply the
 * rest of the request behavior.
 */
package app.api.response;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.TextLabels;

public abstract class DeviceRequest extends ApiRequest {
    
    public enum DeviceAction {
        REGISTER,
        UNREGISTER,
        GET_ID,
        UPLOAD
    }

    DeviceAction requestType;
    public DeviceRequest(Context context, DeviceAction requestType) {
        super(context, TextLabels.getRegisterLabel(context, requestType));
        this.requestType = requestType;
    }

    @Override
    public ApiResponse2 parseResponse(String response) {
        ApiResponse2 apiResponse = new ApiResponse2();
        String result = "N";
        String message = "";


        try {
            JSONObject jo = new JSONObject(response);
            // For GET_ID the message field carries the management_id value instead of a server
            // message.
            if (requestType == DeviceAction.GET_ID) {
                message = jo.getString("management_id");
            } else {
                message = jo.getString("message");
            }
            result = jo.getString("result");
        } catch (JSONException e) {
            e.printStackTrace();
            result = "N";
            message = "메세지 파싱 실패";
        } catch (NullPointerException e) {
            result = "N";
            message = "서버와의 연결에 실패하였습니다.\n네트워크 연결 상태를 확인해주세요.";
        }


        apiResponse.setResult(result);
        apiResponse.setMessage(message);
        apiResponse.setList(null);
        return apiResponse;
    }
    
}
