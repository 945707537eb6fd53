/*
 * Acts as a category request that hands its whole response to the ItemClickListener given at
 * construction. ItemLoadTask.sendPriceRequest creates one for each price request and passes a
 * lambda that routes the status code and result back into its own handlers.
 */
package app.core.monkeysphone.ui.screen.detailmobile;

import app.api.response.ApiResponse2;
import app.api.response.CategoryKind;
import app.api.response.ItemClickListener;

import app.model.ProductType;

import android.content.Context;

class DelegatingResultCallback extends CategoryKind {
    final ItemClickListener listener;
    final ItemLoadTask itemLoadTask;

    DelegatingResultCallback(ItemLoadTask itemLoadTask, Context context, CategoryKind.CategoryAction action, ProductType type, ItemClickListener listener) {
        super(context, action, type);
        this.itemLoadTask = itemLoadTask;
        this.listener = listener;
    }

    @Override
    public void onResponse(int statusCode, ApiResponse2 result) {
        this.listener.onResponse(statusCode, result);
    }
}
