/*
 * Applies the main banner reply to MainActivity. An empty list hides the banner area. Otherwise
 * the reply message picks the mode: anything but "Y" fills up to four static switchers with
 * one-option sets, while "Y" hides them and shows a looping ViewPager2 with dots, auto-slide and a
 * page listener. It writes the activity's banner list, bannerSets and views directly, so
 * initBanners must reset bannerSets before this runs.
 */
package sjw.core.monkeysphone.ui.screen.main;

import app.api.response.ApiResponse2;
import app.api.response.MainKind;

import banner.BannerPagerAdapter;

import app.model.BannerData;
import app.model.OptionList;

import core.monkeysphone.R;

import android.content.Context;
import android.view.View;
import android.widget.ImageSwitcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 배너 정보 갱신
 */
class MainBannerLoader extends MainKind {
    /**
     * Read by BannerPageListener to reach the activity's bridges and views.
     */
    final MainActivity mainActivity;
    MainBannerLoader(MainActivity mainActivity, Context context, MainKind.MainAction type) {
        super(context, type);
        this.mainActivity = mainActivity;
    }

    /**
     * Pager click callback: the adapter reports a 0-based item while detail ids are 1-based, so
     * item 0 opens banner 1. Returns null as the Kotlin Unit result.
     */
    private Unit setIndexFromSwitcher(final Integer a) {
        MainActivity.showBannerDetail(mainActivity, a + 1);
        return null;
    }

    /**
     * Pager callback: 0 pauses auto-slide, 1 and 3 restart it, and any other value changes
     * nothing.
     */
    private Unit finishIfLast(Integer pos) {
        if (pos == 0) {
            MainActivity.stopAutoSlideFromBanner(mainActivity);
            return null;
        }
        if (pos == 3 || pos == 1) {
            MainActivity.restartAutoSlide(mainActivity);
        }
        return null;
    }

    @Override
    public void onResponse(final int requestCode, final ApiResponse2 response) {
        if (response.getResult().equals("Y")) {
            // The list is stored before branching, so getBanners reflects this reply even when the
            // area ends up hidden.
            MainActivity.setBanners(mainActivity, response.getList());
            if (MainActivity.getBanners(mainActivity).isEmpty()) {
                mainActivity.binding.content.bannerLayout.setVisibility(View.GONE);
            } else {
                mainActivity.binding.content.bannerLayout.setVisibility(View.VISIBLE);
                if (response.getMessage().equals("Y") == false) {
                    mainActivity.binding.content.bannerPagerLayout.setVisibility(View.GONE);
                    // Goes over all four switchers: slots below the banner count get a set and
                    // show, the rest hide; with 2 banners, slots 0 and 1 show and 2 and 3 hide.
                    for (int i = 0; i < mainActivity.bannerSwitchers.length; i++) {
                        ImageSwitcher bannerView = mainActivity.bannerSwitchers[i];
                        if (MainActivity.getBanners(mainActivity).size() > i) {
                            // Each set holds one option made of the banner's image URL, its color
                            // and 3500 as the third value.
                            mainActivity.bannerSets[i] = new OptionList(
                                    new OptionList.Option[]{
                                            new OptionList.Option(((BannerData) MainActivity.getBanners(mainActivity).get(i)).getImageUrl(), ((BannerData) MainActivity.getBanners(mainActivity).get(i)).getColor(), 3500)
                                    }
                            );
                            // The switcher is reset before the image load because loadBannerImage
                            // draws into the current view the factory creates.
                            MainActivity.setBannerSwitcher(mainActivity, bannerView, mainActivity.bannerSets[i], R.anim.slide_in, R.anim.slide_out);
                            MainActivity.updateBannerImage(mainActivity, i);
                            bannerView.setVisibility(View.VISIBLE);
                        } else {
                            bannerView.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // 뷰페이저로 전환
                    for (ImageSwitcher sw : mainActivity.bannerSwitchers) {
                        sw.setVisibility(View.GONE);
                    }
                    mainActivity.binding.content.bannerPagerLayout.setVisibility(View.VISIBLE);


                    // 어댑터 연결 및 무한 스크롤 지원
                    Function1<Integer, Unit> clickListener = a -> setIndexFromSwitcher(a);
                    Function1<Integer, Unit> finishListener = a -> finishIfLast(a);
                    BannerPagerAdapter adapter = new BannerPagerAdapter(mainActivity, MainActivity.getBanners(mainActivity), clickListener, finishListener);
                    mainActivity.bannerPager.setAdapter(adapter);

                    // 초기 점 표시
                    String dots = MainActivity.buildDotIndicator(mainActivity, MainActivity.getBanners(mainActivity).size(), 0);
                    mainActivity.binding.content.bannerIndicator.setText(dots);

                    // 무한 루프: 중간 위치로 이동 (Loop 위해 크게 설정하고 중간부터 시작)
                    if (!mainActivity.bannerPager.isFakeDragging()) {
                        // Rounding down to a multiple of the data count lands on the first banner:
                        // with 5 banners, 1073741823 % 5 = 3, so the start is 1073741820,
                        // remainder 0.
                        int middlePos = Integer.MAX_VALUE / 2;
                        middlePos = middlePos - (middlePos % adapter.getDataCount()); // 첫 아이템 인덱스 맞추기

                        mainActivity.bannerPager.setCurrentItem(middlePos, false);
                    }
                    // 자동 롤링 시작
                    MainActivity.restartAutoSlide(mainActivity);

                    // The listener reads this loader's activity to pause sliding on drag and
                    // redraw the dots on each page.
                    mainActivity.bannerPager.registerOnPageChangeCallback(new BannerPageListener(this));
                }
            }
        }
    }
}
