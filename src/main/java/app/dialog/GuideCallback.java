/*
 * Handles the guide image response for RegisterFragment. On a "Y" result it opens an image popup
 * in that fragment's child fragment manager, passing the response message. Any other result shows
 * a toast saying that no image is registered.
 */
package app.dialog;

import app.api.response.ApiResponse2;
import app.api.response.ImageUrlResponseParser;
import app.util.ToastUtil;

import android.content.Context;

class GuideCallback extends ImageUrlResponseParser {
    final RegisterFragment fragment;

    GuideCallback(RegisterFragment fragment, Context context, ImageMode imageMode) {
        super(context, imageMode);
        this.fragment = fragment;
    }

    @Override
    public void onResponse(int err, ApiResponse2 result) {
        if (result.getResult().equals("Y")) {
            new ImagePopupFragment.ImagePopupBuilder("PC출력 이용가이드", result.getMessage()).build().show(fragment.getChildFragmentManager(), ImagePopupFragment.class.getSimpleName());
        } else {
            ToastUtil.show(getContext(), "등록된 이미지가 없습니다.");
        }
    }
}
