package app.api.response;

import android.content.Context;

import app.model.BannerData;
import app.model.DetailType;
import app.util.TextLabels;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Requests of the home screen's banners. MAIN lists the banners, with "Y" as the message when they
 * are to be shown in the sliding pager; MAIN_DETAIL returns the one banner named by its title.
 * Each LIST entry has title, image, color, link, type (IMAGES, LINK or POPUP) and images.
 */
public abstract class MainKind extends RowListRequest {

    public enum MainAction {
        MOBILE,
        MAIN,
        MAIN_DETAIL,
        MAIN_COUNT
    }

    MainAction action;

    public MainKind(Context context, MainAction action) {
        super(context, TextLabels.getMainLabel(context, action));
        this.action = action;
    }

    @Override
    protected Object parseRow(JSONObject row) throws JSONException {
        return toBanner(row);
    }

    private static BannerData toBanner(JSONObject item) throws JSONException {
        List<String> images = new ArrayList<>();
        JSONArray imageArray = item.optJSONArray("images");
        for (int i = 0; imageArray != null && i < imageArray.length(); i++) {
            images.add(imageArray.getString(i));
        }
        DetailType type;
        try {
            type = DetailType.valueOf(item.optString("type", DetailType.IMAGES.name()));
        } catch (IllegalArgumentException e) {
            type = DetailType.IMAGES;
        }
        return new BannerData(item.optString("title"), item.optString("image"), item.optString("color"),
                item.optString("link"), type, images);
    }
}
