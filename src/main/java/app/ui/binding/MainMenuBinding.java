/*
 * Binds a ConstraintLayout-rooted screen layout to typed fields for its forty-five required child
 * views, among them fourteen MainButtonView buttons, five image switchers, a text switcher, a
 * RecyclerView and a ViewPager2. bind looks the views up in one nested chain, each lookup running
 * only after the previous one succeeded, and either builds the binding or throws naming the first
 * missing ID. The private constructor stores each view in a generic field and, for twenty-nine of
 * them, also in a second, descriptive field that refers to the same object. Instances come only
 * from bind, which takes an already inflated root.
 */
package app.ui.binding;

import app.R;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import sjw.core.monkeysphone.widget.MainButtonView;

// MainMenuBinding: acesso tipado aos componentes do layout.
public final class MainMenuBinding implements ViewBinding {
    /**
     * The root cast from the view bind received; it is stored directly rather than found by ID,
     * and getRoot returns it.
     */
    private final ConstraintLayout rootLayout;

    /**
     * imageMain, logoImage and iconImage4 to iconImage6 have only these names; iconImage1 to
     * iconImage3 are also reachable through the three image-button aliases declared below.
     */
    public final ImageView imageMain, logoImage, iconImage1, iconImage2, iconImage3, iconImage4, iconImage5, iconImage6;
    /**
     * All fourteen buttons are required, and each is paired with exactly one descriptive
     * MainButtonView field below, from mainButton1 as rankingButton to mainButton14 as
     * recordButton. bind checks them in this numbered order, with panelTop checked between the
     * sixth and the seventh.
     */
    public final MainButtonView mainButton1, mainButton2, mainButton3, mainButton4, mainButton5, mainButton6;
    public final MainButtonView mainButton7, mainButton8, mainButton9, mainButton10, mainButton11, mainButton12;
    /**
     * mainButton13 and mainButton14 close the button run; bind checks them after mainButton12 and
     * before linearBar.
     */
    public final MainButtonView mainButton13, mainButton14;
    /**
     * The four panels are required by bind but have no descriptive alias; panelTop is checked in
     * the middle of the button run, and the other three right after linearBar.
     */
    public final ConstraintLayout panelTop, panelLeft, panelCenter, panelRight;
    /**
     * Same object as bannerLayout; the first of the containers checked after the buttons.
     */
    public final LinearLayout linearBar;
    /**
     * Also referenced as bannerPagerLayout; it is a separate view from pager, which has its own
     * lookup.
     */
    public final FrameLayout frameContent;
    /**
     * The first four switchers double as banner1 to banner4 and the fifth as telecomIcon; all five
     * are checked in consecutive lookups.
     */
    public final ImageSwitcher imageSwitcher1, imageSwitcher2, imageSwitcher3, imageSwitcher4, imageSwitcher5;
    /**
     * titleText is found under the platform ID android.R.id.text1 rather than an app ID. textView1
     * and textView2 also serve as noticeEmptyText and bannerIndicator, while textView3 to
     * textView6 have no alias.
     */
    public final TextView titleText, textView1, textView2, textView3, textView4, textView5, textView6;
    /**
     * Declared as plain View, so any view class under these IDs satisfies bind without a cast
     * failure.
     */
    public final View separatorView1, separatorView2;
    /**
     * Also exposed as noticeList; the view inflated under its ID must be a RecyclerView, or the
     * assignment in bind fails.
     */
    public final RecyclerView listView;
    /**
     * Also exposed as telecomText; it is checked after titleText and before the six text views.
     */
    public final TextSwitcher textSwitcher;
    /**
     * Also exposed as bannerPager and checked last of all forty-five, so its absence is reported
     * only when every other view was found.
     */
    public final ViewPager2 pager;

    /**
     * The names the home screen uses, each the same view as one generic field above: the fourteen
     * menu buttons in the screen's click-binding order, the three menu icons (notice, tax, cafe),
     * the banner switchers, the telecom card, the notice list and the banner pager with its dots.
     */
    public final MainButtonView rankingButton, wirelessButton, wiredButton, favoriteButton, searchButton;
    /**
     * Each descriptive field is final and set once in the constructor from the matching generic
     * parameter, so it is non-null whenever bind returns.
     */
    public final MainButtonView compareButton, guidebookButton, loadButton, formButton, midaNoButton;
    public final MainButtonView subscriptionButton, archiveButton, calculatorButton, recordButton;
    /**
     * These aliases are typed ImageView rather than MainButtonView because they point at
     * iconImage1 to iconImage3.
     */
    public final ImageView noticeButton, taxButton, cafeButton;
    public final ImageSwitcher banner1, banner2, banner3, banner4, telecomIcon;
    public final TextSwitcher telecomText;
    public final RecyclerView noticeList;
    /**
     * Both are the TextViews textView1 and textView2, so setting text on noticeEmptyText changes
     * the view textView1 refers to.
     */
    public final TextView noticeEmptyText, bannerIndicator;
    public final ViewPager2 bannerPager;
    /**
     * bannerLayout and bannerPagerLayout are containers distinct from bannerPager: the
     * LinearLayout linearBar and the FrameLayout frameContent.
     */
    public final LinearLayout bannerLayout;
    public final FrameLayout bannerPagerLayout;

    /**
     * Parameters follow bind's lookup order, not the field order, so a new view must be inserted
     * at the same position in this parameter list, in the call in bind and in the lookup chain.
     */
    private MainMenuBinding(ConstraintLayout rootLayout, ImageView imageMain, MainButtonView mainButton1,
                            MainButtonView mainButton2, MainButtonView mainButton3, MainButtonView mainButton4,
                            MainButtonView mainButton5, MainButtonView mainButton6, ConstraintLayout panelTop,
                            MainButtonView mainButton7, MainButtonView mainButton8, MainButtonView mainButton9,
                            MainButtonView mainButton10, MainButtonView mainButton11, MainButtonView mainButton12,
                            MainButtonView mainButton13, MainButtonView mainButton14, LinearLayout linearBar,
                            ConstraintLayout panelLeft, ConstraintLayout panelCenter, ConstraintLayout panelRight,
                            FrameLayout frameContent, ImageView logoImage, ImageSwitcher imageSwitcher1,
                            ImageSwitcher imageSwitcher2, ImageSwitcher imageSwitcher3, ImageSwitcher imageSwitcher4,
                            ImageSwitcher imageSwitcher5, ImageView iconImage1, ImageView iconImage2, ImageView iconImage3,
                            ImageView iconImage4, ImageView iconImage5, View separatorView1, View separatorView2,
                            ImageView iconImage6, RecyclerView listView, TextView titleText, TextSwitcher textSwitcher,
                            TextView textView1, TextView textView2, TextView textView3, TextView textView4,
                            TextView textView5, TextView textView6, ViewPager2 pager) {
        // Generic fields are assigned first. The alias block below reads the parameters rather
        // than these fields, so neither block depends on the other's order.
        this.rootLayout = rootLayout;
        this.imageMain = imageMain;
        this.mainButton1 = mainButton1;
        this.mainButton2 = mainButton2;
        this.mainButton3 = mainButton3;
        this.mainButton4 = mainButton4;
        this.mainButton5 = mainButton5;
        this.mainButton6 = mainButton6;
        this.panelTop = panelTop;
        this.mainButton7 = mainButton7;
        this.mainButton8 = mainButton8;
        this.mainButton9 = mainButton9;
        this.mainButton10 = mainButton10;
        this.mainButton11 = mainButton11;
        this.mainButton12 = mainButton12;
        this.mainButton13 = mainButton13;
        this.mainButton14 = mainButton14;
        this.linearBar = linearBar;
        this.panelLeft = panelLeft;
        this.panelCenter = panelCenter;
        this.panelRight = panelRight;
        this.frameContent = frameContent;
        this.logoImage = logoImage;
        this.imageSwitcher1 = imageSwitcher1;
        this.imageSwitcher2 = imageSwitcher2;
        this.imageSwitcher3 = imageSwitcher3;
        this.imageSwitcher4 = imageSwitcher4;
        this.imageSwitcher5 = imageSwitcher5;
        this.iconImage1 = iconImage1;
        this.iconImage2 = iconImage2;
        this.iconImage3 = iconImage3;
        this.iconImage4 = iconImage4;
        this.iconImage5 = iconImage5;
        this.separatorView1 = separatorView1;
        this.separatorView2 = separatorView2;
        this.iconImage6 = iconImage6;
        this.listView = listView;
        this.titleText = titleText;
        this.textSwitcher = textSwitcher;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.pager = pager;
        // Each alias copies a reference to the same view and creates no new view. Because
        // rankingButton == mainButton1, a listener or state set through one is seen through the
        // other, and with both fields final the pair can never point at different views.
        this.rankingButton = mainButton1;
        this.wirelessButton = mainButton2;
        this.wiredButton = mainButton3;
        this.favoriteButton = mainButton4;
        this.searchButton = mainButton5;
        this.compareButton = mainButton6;
        this.guidebookButton = mainButton7;
        this.loadButton = mainButton8;
        this.formButton = mainButton9;
        this.midaNoButton = mainButton10;
        this.subscriptionButton = mainButton11;
        this.archiveButton = mainButton12;
        this.calculatorButton = mainButton13;
        this.recordButton = mainButton14;
        // Only the first three icon images get aliases; iconImage4, iconImage5 and iconImage6 stay
        // reachable under their generic names alone.
        this.noticeButton = iconImage1;
        this.taxButton = iconImage2;
        this.cafeButton = iconImage3;
        // The four banners map one-to-one onto the first four switchers in order, so banner3 is
        // imageSwitcher3.
        this.banner1 = imageSwitcher1;
        this.banner2 = imageSwitcher2;
        this.banner3 = imageSwitcher3;
        this.banner4 = imageSwitcher4;
        // The fifth ImageSwitcher becomes telecomIcon rather than a fifth banner.
        this.telecomIcon = imageSwitcher5;
        this.telecomText = textSwitcher;
        this.noticeList = listView;
        // textView1 and textView2 get aliases; titleText and textView3 to textView6 do not.
        this.noticeEmptyText = textView1;
        this.bannerIndicator = textView2;
        // bannerPager is the ViewPager2 found by the last lookup; the two banner container aliases
        // below are other views.
        this.bannerPager = pager;
        this.bannerLayout = linearBar;
        this.bannerPagerLayout = frameContent;
    }

    /**
     * Runs forty-five lookups in the written order, each nested inside the success of the one
     * before. A returned instance therefore always has every field non-null, and a single missing
     * view aborts the whole bind. The order is mostly ascending by ID but not strictly, so the ID
     * reported is the first missing one in this written order, not the lowest missing ID.
     */
    public static MainMenuBinding bind(View source) {
        // Holds the ID the error will name. Whichever branch finds a null overwrites it before the
        // throw reads it, and a successful bind returns without using it.
        int sourceId = 2131296665;
            // If this first lookup returns null, none of the other forty-four is made and the
            // message names 2131296665.
            ImageView imageMain = ViewBindings.findChildViewById(source, 2131296665);
            if (imageMain != null) {
                // Each find assigns to a typed variable, so a view with the right ID but the wrong
                // class throws ClassCastException here instead of being reported as missing.
                MainButtonView mainButton1 = ViewBindings.findChildViewById(source, 2131296666);
                if (mainButton1 != null) {
                    MainButtonView mainButton2 = ViewBindings.findChildViewById(source, 2131296667);
                    if (mainButton2 != null) {
                        MainButtonView mainButton3 = ViewBindings.findChildViewById(source, 2131296668);
                        if (mainButton3 != null) {
                            MainButtonView mainButton4 = ViewBindings.findChildViewById(source, 2131296669);
                            if (mainButton4 != null) {
                                MainButtonView mainButton5 = ViewBindings.findChildViewById(source, 2131296670);
                                if (mainButton5 != null) {
                                    MainButtonView mainButton6 = ViewBindings.findChildViewById(source, 2131296671);
                                    if (mainButton6 != null) {
                                        // panelTop is checked between the sixth and seventh
                                        // buttons, so if it and a later button are both missing,
                                        // the error names panelTop.
                                        ConstraintLayout panelTop = ViewBindings.findChildViewById(source, 2131296672);
                                        if (panelTop != null) {
                                            MainButtonView mainButton7 = ViewBindings.findChildViewById(source, 2131296673);
                                            if (mainButton7 != null) {
                                                // This ID is lower than its neighbours in the chain;
                                                // position in the written chain, not numeric order,
                                                // decides which missing ID is reported.
                                                MainButtonView mainButton8 = ViewBindings.findChildViewById(source, 2131296440);
                                                if (mainButton8 != null) {
                                                    // From here the button IDs continue the run that
                                                    // mainButton7 ended, so mainButton9 to mainButton14
                                                    // sit on consecutive IDs.
                                                    MainButtonView mainButton9 = ViewBindings.findChildViewById(source, 2131296674);
                                                    if (mainButton9 != null) {
                                                        MainButtonView mainButton10 = ViewBindings.findChildViewById(source, 2131296675);
                                                        if (mainButton10 != null) {
                                                            MainButtonView mainButton11 = ViewBindings.findChildViewById(source, 2131296676);
                                                            if (mainButton11 != null) {
                                                                MainButtonView mainButton12 = ViewBindings.findChildViewById(source, 2131296677);
                                                                if (mainButton12 != null) {
                                                                    MainButtonView mainButton13 = ViewBindings.findChildViewById(source, 2131296678);
                                                                    if (mainButton13 != null) {
                                                                        // Last button lookup; these fourteen variables later
                                                                        // fill both the generic and the descriptive button
                                                                        // fields with the same references.
                                                                        MainButtonView mainButton14 = ViewBindings.findChildViewById(source, 2131296679);
                                                                        if (mainButton14 != null) {
                                                                            // After the buttons come the containers: linearBar,
                                                                            // the three panels and frameContent, five lookups in
                                                                            // a row.
                                                                            LinearLayout linearBar = ViewBindings.findChildViewById(source, 2131296966);
                                                                            if (linearBar != null) {
                                                                                ConstraintLayout panelLeft = ViewBindings.findChildViewById(source, 2131296967);
                                                                                if (panelLeft != null) {
                                                                                    ConstraintLayout panelCenter = ViewBindings.findChildViewById(source, 2131296969);
                                                                                    if (panelCenter != null) {
                                                                                        ConstraintLayout panelRight = ViewBindings.findChildViewById(source, 2131296970);
                                                                                        if (panelRight != null) {
                                                                                            FrameLayout frameContent = ViewBindings.findChildViewById(source, 2131297190);
                                                                                            if (frameContent != null) {
                                                                                                // logoImage uses the platform ID android.R.id.icon,
                                                                                                // so it must carry that ID in the layout, and a
                                                                                                // failure here is named in the android package as
                                                                                                // android:id/icon.
                                                                                                ImageView logoImage = ViewBindings.findChildViewById(source, android.R.id.icon);
                                                                                                if (logoImage != null) {
                                                                                                    // These variables are typed ImageSwitcher, so a view
                                                                                                    // under one of these IDs that is only an ImageView
                                                                                                    // fails the cast on assignment.
                                                                                                    ImageSwitcher imageSwitcher1 = ViewBindings.findChildViewById(source, 2131297417);
                                                                                                    if (imageSwitcher1 != null) {
                                                                                                        ImageSwitcher imageSwitcher2 = ViewBindings.findChildViewById(source, 2131297418);
                                                                                                        if (imageSwitcher2 != null) {
                                                                                                            ImageSwitcher imageSwitcher3 = ViewBindings.findChildViewById(source, 2131297419);
                                                                                                            if (imageSwitcher3 != null) {
                                                                                                                ImageSwitcher imageSwitcher4 = ViewBindings.findChildViewById(source, 2131297420);
                                                                                                                if (imageSwitcher4 != null) {
                                                                                                                    ImageSwitcher imageSwitcher5 = ViewBindings.findChildViewById(source, 2131297421);
                                                                                                                    if (imageSwitcher5 != null) {
                                                                                                                        // Five ImageView lookups, interrupted after
                                                                                                                        // iconImage5 by the two separators before
                                                                                                                        // iconImage6.
                                                                                                                        ImageView iconImage1 = ViewBindings.findChildViewById(source, 2131297521);
                                                                                                                        if (iconImage1 != null) {
                                                                                                                            ImageView iconImage2 = ViewBindings.findChildViewById(source, 2131297535);
                                                                                                                            if (iconImage2 != null) {
                                                                                                                                ImageView iconImage3 = ViewBindings.findChildViewById(source, 2131297572);
                                                                                                                                if (iconImage3 != null) {
                                                                                                                                    ImageView iconImage4 = ViewBindings.findChildViewById(source, 2131297573);
                                                                                                                                    if (iconImage4 != null) {
                                                                                                                                        ImageView iconImage5 = ViewBindings.findChildViewById(source, 2131297578);
                                                                                                                                        if (iconImage5 != null) {
                                                                                                                                            // Declared as View, so these two lookups check only
                                                                                                                                            // that the ID exists, not the view's class.
                                                                                                                                            View separatorView1 = ViewBindings.findChildViewById(source, 2131297662);
                                                                                                                                            if (separatorView1 != null) {
                                                                                                                                                View separatorView2 = ViewBindings.findChildViewById(source, 2131297663);
                                                                                                                                                if (separatorView2 != null) {
                                                                                                                                                    ImageView iconImage6 = ViewBindings.findChildViewById(source, 2131297975);
                                                                                                                                                    if (iconImage6 != null) {
                                                                                                                                                        // listView must be a RecyclerView or a subclass; it
                                                                                                                                                        // is kept both as listView and as noticeList.
                                                                                                                                                        RecyclerView listView = ViewBindings.findChildViewById(source, 2131298021);
                                                                                                                                                        if (listView != null) {
                                                                                                                                                            // Another platform ID, android.R.id.text1; if it is
                                                                                                                                                            // missing, the message names that platform entry
                                                                                                                                                            // rather than an app resource.
                                                                                                                                                            TextView titleText = ViewBindings.findChildViewById(source, android.R.id.text1);
                                                                                                                                                            if (titleText != null) {
                                                                                                                                                                // Thirty-eighth lookup, reached only when all
                                                                                                                                                                // thirty-seven views before it were found.
                                                                                                                                                                TextSwitcher textSwitcher = ViewBindings.findChildViewById(source, 2131298309);
                                                                                                                                                                if (textSwitcher != null) {
                                                                                                                                                                    // Six text views follow in ascending ID order; only
                                                                                                                                                                    // the first two have aliases.
                                                                                                                                                                    TextView textView1 = ViewBindings.findChildViewById(source, 2131298954);
                                                                                                                                                                    if (textView1 != null) {
                                                                                                                                                                        TextView textView2 = ViewBindings.findChildViewById(source, 2131299132);
                                                                                                                                                                        if (textView2 != null) {
                                                                                                                                                                            TextView textView3 = ViewBindings.findChildViewById(source, 2131299340);
                                                                                                                                                                            if (textView3 != null) {
                                                                                                                                                                                TextView textView4 = ViewBindings.findChildViewById(source, 2131299493);
                                                                                                                                                                                if (textView4 != null) {
                                                                                                                                                                                    TextView textView5 = ViewBindings.findChildViewById(source, 2131299495);
                                                                                                                                                                                    if (textView5 != null) {
                                                                                                                                                                                        TextView textView6 = ViewBindings.findChildViewById(source, 2131299496);
                                                                                                                                                                                        if (textView6 != null) {
                                                                                                                                                                                            // Forty-fifth and last lookup; the binding is built
                                                                                                                                                                                            // only when this one also succeeds.
                                                                                                                                                                                            ViewPager2 pager = ViewBindings.findChildViewById(source, 2131299883);
                                                                                                                                                                                            if (pager != null) {
                                                                                                                                                                                                // The cast of source runs only after every lookup
                                                                                                                                                                                                // succeeded, so a root that is not a
                                                                                                                                                                                                // ConstraintLayout throws ClassCastException here
                                                                                                                                                                                                // rather than a missing-view error. Arguments are
                                                                                                                                                                                                // passed in lookup order to match the constructor.
                                                                                                                                                                                                MainMenuBinding mainMenuBinding = new MainMenuBinding((ConstraintLayout) source, imageMain, mainButton1, mainButton2, mainButton3, mainButton4, mainButton5, mainButton6, panelTop, mainButton7, mainButton8, mainButton9, mainButton10, mainButton11, mainButton12, mainButton13, mainButton14, linearBar, panelLeft, panelCenter, panelRight, frameContent, logoImage, imageSwitcher1, imageSwitcher2, imageSwitcher3, imageSwitcher4, imageSwitcher5, iconImage1, iconImage2, iconImage3, iconImage4, iconImage5, separatorView1, separatorView2, iconImage6, listView, titleText, textSwitcher, textView1, textView2, textView3, textView4, textView5, textView6, pager);
                                                                                                                                                                                                return mainMenuBinding;
                                                                                                                                                                                            }
                                                                                                                                                                                            // No else at this level: the success path returned
                                                                                                                                                                                            // above, so this assignment runs only when pager was
                                                                                                                                                                                            // null after forty-four successful lookups.
                                                                                                                                                                                            sourceId = 2131299883;
                                                                                                                                                                                        } else {
                                                                                                                                                                                            sourceId = 2131299496;
                                                                                                                                                                                        }
                                                                                                                                                                                    } else {
                                                                                                                                                                                        sourceId = 2131299495;
                                                                                                                                                                                    }
                                                                                                                                                                                } else {
                                                                                                                                                                                    sourceId = 2131299493;
                                                                                                                                                                                }
                                                                                                                                                                            } else {
                                                                                                                                                                                sourceId = 2131299340;
                                                                                                                                                                            }
                                                                                                                                                                        } else {
                                                                                                                                                                            sourceId = 2131299132;
                                                                                                                                                                        }
                                                                                                                                                                    } else {
                                                                                                                                                                        sourceId = 2131298954;
                                                                                                                                                                    }
                                                                                                                                                                } else {
                                                                                                                                                                    sourceId = 2131298309;
                                                                                                                                                                }
                                                                                                                                                            } else {
                                                                                                                                                                // For example, if the first thirty-six lookups
                                                                                                                                                                // succeed and android.R.id.text1 is not found,
                                                                                                                                                                // sourceId is set to that platform ID here. The last
                                                                                                                                                                // eight lookups are skipped, and control falls
                                                                                                                                                                // through every enclosing else to the throw.
                                                                                                                                                                sourceId = android.R.id.text1;
                                                                                                                                                            }
                                                                                                                                                        } else {
                                                                                                                                                            sourceId = 2131298021;
                                                                                                                                                        }
                                                                                                                                                    } else {
                                                                                                                                                        sourceId = 2131297975;
                                                                                                                                                    }
                                                                                                                                                } else {
                                                                                                                                                    sourceId = 2131297663;
                                                                                                                                                }
                                                                                                                                            } else {
                                                                                                                                                sourceId = 2131297662;
                                                                                                                                            }
                                                                                                                                        } else {
                                                                                                                                            sourceId = 2131297578;
                                                                                                                                        }
                                                                                                                                    } else {
                                                                                                                                        sourceId = 2131297573;
                                                                                                                                    }
                                                                                                                                } else {
                                                                                                                                    sourceId = 2131297572;
                                                                                                                                }
                                                                                                                            } else {
                                                                                                                                sourceId = 2131297535;
                                                                                                                            }
                                                                                                                        } else {
                                                                                                                            sourceId = 2131297521;
                                                                                                                        }
                                                                                                                    } else {
                                                                                                                        sourceId = 2131297421;
                                                                                                                    }
                                                                                                                } else {
                                                                                                                    sourceId = 2131297420;
                                                                                                                }
                                                                                                            } else {
                                                                                                                sourceId = 2131297419;
                                                                                                            }
                                                                                                        } else {
                                                                                                            sourceId = 2131297418;
                                                                                                        }
                                                                                                    } else {
                                                                                                        sourceId = 2131297417;
                                                                                                    }
                                                                                                } else {
                                                                                                    // Reached when logoImage is missing; the resulting
                                                                                                    // message names the platform resource
                                                                                                    // android:id/icon.
                                                                                                    sourceId = android.R.id.icon;
                                                                                                }
                                                                                            } else {
                                                                                                sourceId = 2131297190;
                                                                                            }
                                                                                        } else {
                                                                                            sourceId = 2131296970;
                                                                                        }
                                                                                    } else {
                                                                                        sourceId = 2131296969;
                                                                                    }
                                                                                } else {
                                                                                    sourceId = 2131296967;
                                                                                }
                                                                            } else {
                                                                                // Reached when linearBar is missing after the
                                                                                // sixteen lookups before it succeeded.
                                                                                sourceId = 2131296966;
                                                                            }
                                                                        } else {
                                                                            sourceId = 2131296679;
                                                                        }
                                                                    } else {
                                                                        sourceId = 2131296678;
                                                                    }
                                                                } else {
                                                                    sourceId = 2131296677;
                                                                }
                                                            } else {
                                                                sourceId = 2131296676;
                                                            }
                                                        } else {
                                                            sourceId = 2131296675;
                                                        }
                                                    } else {
                                                        sourceId = 2131296674;
                                                    }
                                                } else {
                                                    // Reached when mainButton8 is missing; its ID is
                                                    // reported even though it is numerically below IDs
                                                    // already checked.
                                                    sourceId = 2131296440;
                                                }
                                            } else {
                                                sourceId = 2131296673;
                                            }
                                        } else {
                                            sourceId = 2131296672;
                                        }
                                    } else {
                                        sourceId = 2131296671;
                                    }
                                } else {
                                    sourceId = 2131296670;
                                }
                            } else {
                                sourceId = 2131296669;
                            }
                        } else {
                            sourceId = 2131296668;
                        }
                    } else {
                        sourceId = 2131296667;
                    }
                } else {
                    sourceId = 2131296666;
                }
            } else {
                // Reached only when the very first lookup, imageMain, returned null.
                sourceId = 2131296665;
            }
        // getResourceName expands the ID to its package:type/entry form for the message, and
        // instead throws Resources.NotFoundException if these resources do not know the ID.
        String sourceName = source.getResources().getResourceName(sourceId);
        // Every missing view surfaces as a NullPointerException with the resource name; no partial
        // binding is returned or kept.
        throw new NullPointerException("Missing required view with ID: ".concat(sourceName));
    }

    @Override // ViewBinding
    public ConstraintLayout getRoot() {
        // Returns the view bind was given, typed as ConstraintLayout.
        return rootLayout;
    }
}
