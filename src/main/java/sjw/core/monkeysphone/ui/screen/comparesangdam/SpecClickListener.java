/*
 * Click handler for one slot's name and image views. Each click first makes its slot the selected
 * index, which onSpecChosen and ValvoriaResultCallback read later. A name click opens the device
 * list with the saved sort order and the current spec's encoded code, and the choice returns
 * through onSpecChosen. An image click opens a popup of the spec's image URLs, starting at the
 * slot's stored image index.
 */
package sjw.core.monkeysphone.ui.screen.comparesangdam;

import android.view.View;

import app.api.response.ApiRequest;
import app.api.response.PhoneListParser;
import app.valvoria.event.ValvoriaFragment;
import app.dialog.ImagePopupFragment;
import app.model.ItemDetail;
import app.model.ProductDetail;
import app.util.ClickListener;
import app.util.PrefUtil;
import app.util.StringUtils;

import codec.Base64Util;

import java.util.ArrayList;

import core.monkeysphone.R;

class SpecClickListener extends ClickListener {
    ActCompareSpec spec;
    int slot;

    SpecClickListener(ActCompareSpec spec, int slot) {
        this.spec = spec;
        this.slot = slot;
    }

    /**
     * Receives the device list's choice. Null clears and rebinds the selected slot; otherwise the
     * full spec is fetched by id and ValvoriaResultCallback fills the slot. The group is checked in
     * both cases.
     */
    private void onSpecChosen(ProductDetail newSpec_) {
        spec.setGroupChecked(true, spec.getSelectedIndex());

        if(newSpec_ == null) {
            spec.clearSelection(spec.getSelectedIndex());
            spec.clearGroup(spec.getSelectedIndex());
        }
        else {
            ApiRequest api
                    = new ValvoriaResultCallback(this
                            , ActCompareSpec.getCurrentActivity(), PhoneListParser.ResponseMode.VALVORIA_VIEW, true);
            api.addParam("ps_idx", newSpec_.getId());
            api.execute(true, true);
        }
    }

    @Override
    public void onSingleClick(View veiw) {
        spec.setSelectedIndex(slot);
        if (veiw.getId() == R.id.phone_name) {
            // The sort order comes from preferences, with a default label when none is saved.
            String order = PrefUtil.getString(spec.getPrefContext(),
                    "_RENEWAL_COMPARE_VALVORIA_COMPARE", "기본정렬순");

            ItemDetail targetSpec = (ItemDetail) spec.getSelection(spec.getSelectedIndex());
            String idx = "";
            // The encoded code stays empty when the slot is empty or the spec has no code.
            if(targetSpec != null && targetSpec.getCode() != null)
                idx = Base64Util.encode(targetSpec.getCode());
            ValvoriaFragment fragment = ValvoriaFragment.Companion.newInstance(true
                    , null
                    , null
                    , true
                    , ""
                    , ""
                    , ""
                    , order
                    , ""
                    , false
                    , ""
                    , idx);
            fragment.setOnSelectListCompareItemListener(this::onSpecChosen);
            fragment.show(spec.getSupportFragmentManager(), ValvoriaFragment.class.getSimpleName());
        }
        else if(veiw.getId() == R.id.phone_img) {

            ItemDetail targetSpec = (ItemDetail) spec.getSelection(spec.getSelectedIndex());

            ArrayList<String> imgUrls = new ArrayList<>();
            if(targetSpec != null) {

                for(String str : targetSpec.getEntryNames()) {

                    // Empty names and the sentinel are skipped, so the list can be shorter than
                    // the entries.
                    if(!StringUtils.isEmpty(str) && !str.equals("_spec_img_not_registered"))
                        imgUrls.add(str);
                }
            }
            // No popup opens when no usable URL remains.
            if(imgUrls.size() > 0) {

                ImagePopupFragment.ImagePopupBuilder builder
                        = new ImagePopupFragment.ImagePopupBuilder(targetSpec.getName() + " 이미지 보기", imgUrls);
                builder.setVerticalFit(true);
                int idx = spec.imageIndexes[spec.getSelectedIndex()];
                // An index past the filtered list starts at 0; for example, stored index 4 with
                // three URLs opens on the first image.
                builder.setInitialIndex(idx >= imgUrls.size() ? 0 : idx);
                builder.build().show(spec.getSupportFragmentManager(), ImagePopupFragment.class.getSimpleName());
            }
        }
    }
}
