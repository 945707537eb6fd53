package valvoria;

import app.model.AgreementType;
import app.model.ProductDetail;

import java.util.List;

/**
 * Receives a selected list item: the device, the items that go with it, whether it replaces the
 * current one, and the agreement type it was picked under.
 */
public interface OnSelectListItemListener {
    void onItemSelected(ProductDetail productDetail, List items, boolean b, AgreementType discountType);
}
