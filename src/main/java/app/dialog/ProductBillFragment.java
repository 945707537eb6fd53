/*
 * Supplies the bill dialog with rows made from Product2 objects. The builder creates this fragment
 * and turns the objects it is given into BillItem rows.
 */
package app.dialog;

import app.util.StringUtils;

import app.model.Product2;

import java.util.ArrayList;

public class ProductBillFragment extends BillDialogFragment {


    public static class ProductBillBuilder extends BillDialogBuilder {
        @Override
        protected BillDialogFragment createFragment()
        {
            return new ProductBillFragment();
        }
        @Override
        protected BillItem[] convertToItems(Object[] items) {

            // A null array gives null, not an empty array.
            if (items == null) return null;

            ArrayList<BillItem> itemArr = new ArrayList<>();

            for (int i = 0; i < items.length; i++) {
                // Each element must be a Product2; an element of any other type makes this cast
                // throw.
                Product2 obj = (Product2) items[i];

                if (obj == null) continue;
                // Null products and products with no name are dropped, so the result can be
                // shorter than the input.
                if (StringUtils.isEmpty(obj.getName())) continue;

                // Every item gets the same fixed flags; only the name and price vary.
                BillItem item = new BillItem();
                item.productName = obj.getName();
                item.price = obj.getPrice(true);
                item.hideOnDismiss = true;
                item.showMessage = true;
                item.isDeleted = false;

                itemArr.add(item);
            }


            return itemArr.toArray(new BillItem[itemArr.size()]);
        }

    }
}
