/*
 * Receives the plan picked in the dialog. A non-null choice goes to the fragment's
 * itemSelectListener, if one is set, and then onSelectionDone runs. A null result does nothing.
 */
package app.plan;

import app.model.PlanBase;

class DalmelinResultListener implements BaseProductListFragment.ItemSelectListener {
    final DalmelinFragment.DalmelinAdapter adapter;

    DalmelinResultListener(DalmelinFragment.DalmelinAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void accept(Object obj) {

        if (obj != null) {

            if (adapter.fragment.itemSelectListener != null) {
                adapter.fragment.itemSelectListener.accept((PlanBase) obj);
            }

            adapter.fragment.onSelectionDone();
        }
    }
}
