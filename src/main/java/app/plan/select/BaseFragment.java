package app.plan.select;

import androidx.fragment.app.Fragment;

/**
 * A step of the custom search; its title heads the search screen while it shows.
 */
public abstract class BaseFragment extends Fragment {

    public abstract String getTitle();
}
