/*
 * Keeps the banner pager's auto-slide and dot indicator in step with the user. A drag pauses the
 * timed slide and a return to idle restarts it. Each page selection maps the adapter position onto
 * the real banner list and redraws the dots.
 */
package sjw.core.monkeysphone.ui.screen.main;

import androidx.viewpager2.widget.ViewPager2;

class BannerPageListener extends ViewPager2.OnPageChangeCallback {
    private final MainBannerLoader loader;
    BannerPageListener(MainBannerLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        super.onPageScrollStateChanged(state);
        if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
            MainActivity.stopAutoSlideFromBanner(loader.mainActivity);
        } else if (state == ViewPager2.SCROLL_STATE_IDLE) {
            MainActivity.restartAutoSlide(loader.mainActivity);
        }
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        // The pager uses a huge item count for looping, so the position is reduced modulo the
        // banner count; with 3 banners, position 1073741823 gives index 0.
        int realPosition = position % MainActivity.getBanners(loader.mainActivity).size();
        String dots = MainActivity.buildDotIndicator(loader.mainActivity, MainActivity.getBanners(loader.mainActivity).size(), realPosition);
        loader.mainActivity.binding.content.bannerIndicator.setText(dots);
    }
}
