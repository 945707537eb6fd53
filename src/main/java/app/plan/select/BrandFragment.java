/*
 * Lets the user pick phone manufacturers from a fixed list of three names and stores the picks as
 * strings in the activity's manufacturer set. Each brand view in the container is tagged with the
 * name at its index. After every click, refreshSelection redraws all views from the set. When the
 * set holds every name, only the select-all view shows as selected, and tapping a single brand
 * then replaces the full set with that brand alone.
 */
package app.plan.select;

import core.monkeysphone.R;
import sjw.core.monkeysphone.ui.screen.search.SearchActivity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class BrandFragment extends BaseFragment {

    /**
     * Index order matters: child i of the brand container is tagged with entry i, and the first
     * two children also get icons.
     */
    public static  String[]    brandNames = new String[] {"삼성", "애플", "기타"};

    SearchActivity      activity;

    View        rootView,
                selectAllView;

    LinearLayout        brandContainer;


    private View findRootView(int viewResId) {

        return rootView.findViewById(viewResId);
    }


    /**
     * True when the set's size equals the number of names, e.g. three entries in the set against
     * three names.
     */
    private boolean allBrandsSelected() {

        return activity.getManufacturerSet().size() == brandNames.length;
    }


    private void setupBrandViews() {

        int icons[] = new int[] {R.drawable.icon_samsung_3d, R.drawable.icon_apple_3d};

        for (int i = 0; i< brandContainer.getChildCount(); i++) {

            View brandView = brandContainer.getChildAt(i);

            // Only the first two views have icons in the array; later views keep their layout
            // image but are still tagged.
            if (i < 2) {

                ((ImageView)brandView.findViewById(R.id.item_base_ImageViewCarrier)).setImageResource(icons[i]);
            }
            brandView.setTag(brandNames[i]);
        }
    }


    private void refreshSelection() {

        selectAllView.setSelected(allBrandsSelected());
        for (int i = 0; i< brandContainer.getChildCount(); i++) {

            // While all brands are selected, every single brand view is drawn unselected so that
            // only select-all is highlighted.
            brandContainer.getChildAt(i).setSelected(!allBrandsSelected() && activity.getManufacturerSet().contains(brandContainer.getChildAt(i).getTag().toString()));
        }
    }


    @Override
    public String getTitle() {

        return "제조사를 선택해주세요.";
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_brand, container, false);

        activity = (SearchActivity) getActivity();

        selectAllView = findRootView(R.id.fragment_brand_TextViewAll);
        brandContainer = (LinearLayout) findRootView(R.id.fragment_brand_LinearLayoutBrands);

        setupBrandViews();
        refreshSelection();

        for (int i = 0; i< brandContainer.getChildCount(); i++) {

            brandContainer.getChildAt(i).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    if (v.isSelected()) {

                        activity.getManufacturerSet().remove(v.getTag().toString());
                    }
                    else {

                        // Leaving the all-selected state empties the set first, so tapping one
                        // brand when all three were picked leaves just that one.
                        if (allBrandsSelected()) {

                            activity.getManufacturerSet().clear();
                        }
                        activity.getManufacturerSet().add(v.getTag().toString());
                    }

                    refreshSelection();
                }
            });
        }

        selectAllView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The set is emptied either way. If select-all was already highlighted, the set
                // stays empty; otherwise every name is added back.
                activity.getManufacturerSet().clear();

                if (!v.isSelected()) {

                    for (String s : brandNames) {

                        activity.getManufacturerSet().add(s);
                    }
                }

                refreshSelection();
            }
        });

        return rootView;
    }
}
