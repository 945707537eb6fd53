/*
 * Inflates activity_main once and keeps each of its views in a final field, so the home screen
 * reaches them without further lookups. Two parts are nested bindings that find their own
 * children: the view under R.id.content goes to MainMenuBinding and the one under R.id.drawer to
 * DrawerBinding. This binding builds its own tree through inflate, whereas DrawerBinding and
 * DrawerCsBinding only wrap a view they are given.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import app.ui.binding.MainMenuBinding;
import core.monkeysphone.R;
import effect.EffectView;

/**
 * Binding of activity_main: the home screen's title bar, its menu (content), the seasonal effect
 * layer and the side drawer.
 */
public final class MainActivityBinding implements ViewBinding {
    private final DrawerLayout rootView;
    /**
     * This is the same object as rootView, because the layout's root is the drawer layout itself.
     */
    public final DrawerLayout drawerLayout;
    public final MainMenuBinding content;
    public final DrawerBinding drawer;
    public final ImageView menuButton;
    public final ImageView resetButton;
    public final TextView titleText;
    public final EffectView effectView;
    public final ImageView effectImage;
    public final ImageView effectLeftImage;
    public final ImageView effectRightImage;
    public final ImageView effectFallImage;
    public final TextView noticeText;
    public final View loadingView;

    private MainActivityBinding(DrawerLayout rootView) {
        this.rootView = rootView;
        this.drawerLayout = rootView;
        this.content = MainMenuBinding.bind(rootView.findViewById(R.id.content));
        // DrawerBinding.bind casts this view to ScrollView, so R.id.drawer has to be one.
        this.drawer = DrawerBinding.bind(rootView.findViewById(R.id.drawer));
        this.menuButton = rootView.findViewById(R.id.menu_button);
        this.resetButton = rootView.findViewById(R.id.reset_button);
        this.titleText = rootView.findViewById(R.id.title_text);
        this.effectView = rootView.findViewById(R.id.effect_view);
        this.effectImage = rootView.findViewById(R.id.effect_image);
        this.effectLeftImage = rootView.findViewById(R.id.effect_left_image);
        this.effectRightImage = rootView.findViewById(R.id.effect_right_image);
        this.effectFallImage = rootView.findViewById(R.id.effect_fall_image);
        this.noticeText = rootView.findViewById(R.id.notice_text);
        this.loadingView = rootView.findViewById(R.id.loading_view);
    }

    @NonNull
    @Override
    public DrawerLayout getRoot() {
        return rootView;
    }

    public static MainActivityBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the tree comes back attached to nothing. The
        // cast needs activity_main's root to be a DrawerLayout.
        return new MainActivityBinding((DrawerLayout) inflater.inflate(R.layout.activity_main, null, false));
    }
}
