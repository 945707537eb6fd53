/*
 * Shows a grid of carrier tiles and keeps the activity's item map in step with which carriers are
 * picked. Tiles are gathered row by row from the layout and matched by index to the carrier list,
 * so tile i stands for carriers[i]. A tap adds or removes that carrier's keys through
 * setCarrierSelected and may start a new search. refreshSelection then redraws every tile from the
 * item map. Telink is left out of both the all-selected count and the select-all action.
 */
package app.plan.select;

import app.api.response.SearchResponse;
import app.model.CarrierPlanPick;
import app.telecom.Carrier;

import core.monkeysphone.R;
import sjw.core.monkeysphone.ui.screen.search.SearchActivity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class CarrierFragment extends BaseFragment {

    /**
     * PlanFragment walks this same array to build its plan rows. Its order must match the tile
     * order that collectItemViews returns.
     */
    public static  Carrier[]   carriers = Carrier.list();

    SearchActivity activity;

    View        rootView,
                selectAllView;

    View[]      carrierViews;


    private View findRootView(int viewResId) {

        return rootView.findViewById(viewResId);
    }


    /**
     * Walks each row of the carriers layout and returns the tiles in reading order. Every child of
     * the other rows is collected. In the last row the first child is hidden, and the final two
     * children are hidden and left out of the result.
     */
    private View[] collectItemViews() {

        ArrayList<View> v = new ArrayList<View>();

        LinearLayout mainLayout = (LinearLayout) findRootView(R.id.fragment_carrier_LinearLayoutCarriers);

        for (int i = 0; i< mainLayout.getChildCount(); i++) for (int j = 0; j < ((ViewGroup) mainLayout.getChildAt(i)).getChildCount(); j++) {

            if (i == mainLayout.getChildCount() - 1) {

                // 마지막 줄의 첫 항목과 끝의 두 항목은 숨긴다.
                if (j < 1) {

                    ((ViewGroup)mainLayout.getChildAt(i)).getChildAt(j).setVisibility(View.GONE);
                }
                if (j >= ((ViewGroup)mainLayout.getChildAt(i)).getChildCount() - 2) {

                    ((ViewGroup)mainLayout.getChildAt(i)).getChildAt(j).setVisibility(View.GONE);
                }
                else {
                    v.add( ((ViewGroup)mainLayout.getChildAt(i)).getChildAt(j) );
                }
            }
            else {

                v.add( ((ViewGroup)mainLayout.getChildAt(i)).getChildAt(j) );
            }
        }

        return v.toArray(new View[v.size()]);
    }


    /**
     * Needs carrierViews and selectAllView to be set already, because it starts with
     * refreshSelection, which reads both.
     */
    private void setupCarrierViews() {

        refreshSelection();

        for (int i = 0; i< carrierViews.length; i++) {

            ViewGroup item = (ViewGroup)carrierViews[i];

            ((ImageView)item.findViewById(R.id.item_base_ImageViewCarrier)).setImageResource(getCarrierIconRes(carriers[i]));

            // Per-carrier icon sizing: the three main carriers are scaled down by different
            // factors, and Skylife is scaled like LG.
            if (carriers[i] == Carrier.SKT) {

                item.findViewById(R.id.item_base_ImageViewCarrier).setScaleX(0.85F);
                item.findViewById(R.id.item_base_ImageViewCarrier).setScaleY(0.85F);
            }
            else if (carriers[i] == Carrier.KT) {

                item.findViewById(R.id.item_base_ImageViewCarrier).setScaleX(0.75F);
                item.findViewById(R.id.item_base_ImageViewCarrier).setScaleY(0.75F);
            }
            else if (carriers[i] == Carrier.LG) {

                item.findViewById(R.id.item_base_ImageViewCarrier).setScaleX(0.65F);
                item.findViewById(R.id.item_base_ImageViewCarrier).setScaleY(0.65F);
            }

            else if (carriers[i] == Carrier.Telink || carriers[i] == Carrier.MMobile || carriers[i] == Carrier.UMobi || carriers[i] == Carrier.Hello) {

                ImageView icon = item.findViewById(R.id.item_base_ImageViewCarrier);
                int w, h;
                w = h = icon.getResources().getDimensionPixelSize(R.dimen.item_carrier_subgroup_size);
                ViewGroup.LayoutParams lp = icon.getLayoutParams();
                lp.width = w;
                lp.height = h;
                icon.setLayoutParams(lp);
                icon.requestLayout();}

            else if (carriers[i] == Carrier.Skylife) {

                item.findViewById(R.id.item_base_ImageViewCarrier).setScaleX(0.65F);
                item.findViewById(R.id.item_base_ImageViewCarrier).setScaleY(0.65F);
            }

            // Copied into a final local so the click listener can still index carriers after the
            // loop has moved on.
            final int index = i;
            item.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    if (v.isSelected()) {

                        // Simply remove the item to remove carrier
                        setCarrierSelected(carriers[index], false);
                    }
                    else {

                        // If all carriers were selected, start over with only this one.
                        if (allCarriersSelected()) {

                            activity.getItemMap().clear();
                        }
                        setCarrierSelected(carriers[index], true);

                        // Search again unless plans are set manually.
                        if (activity.getPartType() != SearchResponse.SortPriority.MANUAL) {

                            SearchActivity a = (SearchActivity) getActivity();
                            a.requestSearch(activity, null, false);
                        }
                    }

                    refreshSelection();
                }

            });
        }

        selectAllView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Clearing first means a tap on a highlighted select-all empties the map, while a
                // tap on an unhighlighted one refills it with every carrier except Telink.
                activity.getItemMap().clear();

                if (!v.isSelected()) {

                    for (Carrier carrier : carriers) if (carrier != Carrier.Telink) setCarrierSelected(carrier, true);
                }

                refreshSelection();
            }
        });
    }


    /**
     * Counts only non-Telink carriers and returns true when each of them has an item in the
     * activity. With no such carriers, total stays 0 and the guard returns false.
     */
    private boolean allCarriersSelected() {

        boolean allCarrierSelected = true;

        int total = 0;
        int checked = 0;

        for (int i=0; i<carriers.length; i++) {

            Carrier carrier = carriers[i];

            if (carrier != Carrier.Telink) {

                total++;
                if (activity.hasItemFor(carrier)) {

                    checked++;
                }
            }
        }
        allCarrierSelected = total > 0 && (checked == total);

        return allCarrierSelected;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        activity = (SearchActivity) getActivity();

        rootView = inflater.inflate(R.layout.fragment_carrier, container, false);

        selectAllView = findRootView(R.id.include_search_naviagation_base_TextViewAll);
        carrierViews = collectItemViews();

        setupCarrierViews();

        return rootView;
    }


    @Override
    public String getTitle() {

        return "통신사를 선택해주세요";
    }


    public void refreshSelection() {

        selectAllView.setSelected(allCarriersSelected());
        // While all carriers are selected, every tile is drawn unselected so that only select-all
        // is highlighted. allCarriersSelected is evaluated again for each tile.
        for (int i=0; i < carrierViews.length; i++) carrierViews[i].setSelected(!allCarriersSelected() && activity.hasItemFor(carriers[i]));
    }


    public static int getCarrierIconRes(Carrier carrier) {

        return carrier.getIconResId();
    }


    /**
     * Maps a carrier to one or more item-map keys and adds or removes them. A carrier with sub
     * carriers uses the two Hello keys, Hello+KT and Hello+LG, whatever carrier was passed in. Any
     * other carrier uses its single key.
     */
    protected void setCarrierSelected(Carrier carrier, boolean selected) {

        String[] names;

        if (Carrier.hasSubCarriers(carrier)) {

            names = new String[] {Carrier.getTelecomIdx(Carrier.Hello, Carrier.KT), Carrier.getTelecomIdx(Carrier.Hello, Carrier.LG)};
        }
        else {

            names = new String[] {Carrier.getTelecomIdx(carrier)};
        }

        for (String name : names) {

			if (selected) {

                // A previously changed plan for this key is restored in preference to a fresh
                // CarrierPlanPick.
                if (activity.getChangedItems().containsKey(name)) {

                    activity.getItemMap().put(name, activity.getChangedItems().get(name));
                }
                else {

                    // For sub-carrier keys, the second part of the parsed key picks SKT, KT or LG,
                    // otherwise null. Example: the Hello+KT key gives CarrierPlanPick(carrier, KT).
                    activity.getItemMap().put(name, Carrier.hasSubCarriers(carrier) ? new CarrierPlanPick(carrier, Carrier.fromTelecomIdx(name)[1] == Carrier.SKT ? Carrier.SKT : Carrier.fromTelecomIdx(name)[1] == Carrier.KT ? Carrier.KT : Carrier.fromTelecomIdx(name)[1] == Carrier.LG ? Carrier.LG : null) : new CarrierPlanPick(carrier, null));
                }
			}
			else {

                // Removal is by key only. Entries in the changed-items map are left in place, so a
                // later selection of the same key restores them.
                activity.getItemMap().remove(name);
			}
        }
	}
}
