/*
 * Shows one or more images in a paging dialog, configured entirely through the argument Bundle
 * that ImagePopupBuilder.build writes and onCreate reads back under the same keys. onViewCreated
 * sizes the popup from the screen and popupScaleMultiplier, then sets up the title, print button,
 * close button and banner. It gives the pager an ImagePagerAdapter that wraps pages around
 * endlessly when there is more than one image. Each page is a ScrollView whose picture is loaded
 * once the view is posted, then scaled and placed by applyImageLayout by size mode (0 full screen,
 * 1 fitted to the picture) and vertical fit. The close button and the back key dismiss it, and so
 * does a release outside the content view when the popup scale is not 1.
 */
package app.dialog;

import app.R;
import app.telecom.Carrier;
import app.util.ImageLoader;
import app.util.PrefUtil;
import app.util.StringUtils;
import app.util.ToastUtil;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.github.chrisbanes.photoview.PhotoView;

import sjw.core.monkeysphone.common.PhotoZoomViewPager;

import java.util.List;

/**
 * 뷰페이저를 사용해 여러 이미지를 보여주는 팝업창(다이얼로그 프래그먼트).
 *
 */
public class ImagePopupFragment extends BaseDialog {

	String[] images;
	boolean isVerticalFit = false;
	float imageScaleMultiplier = 1.0f;
	String title;
	int initialIndex = 0;
	int backgroundColor = Color.WHITE;
	/**
	 * Size mode 0 fills the screen with the translucent fullscreen theme; 1 fits the popup to the
	 * picture.
	 */
	int popupSizeMode = 0;
	float popupScaleMultiplier = 1.0f;
	/**
	 * Preference key under which check mode stores whether the popup is to show again.
	 */
	private String popupTag;
	View errorView;
	boolean checkMode = false;
	boolean isPrintMode = false;
	Carrier telecom;
	Carrier subTelecom;
	String bannerContent;

	/**
	 * Screen size times popupScaleMultiplier, set in onViewCreated before layoutPopupWindow and
	 * applyImageLayout read them.
	 */
	int popupWidth = 0;
	int popupHeight = 0;

	/** 출력 거래 유형 */
	private int printModeType = -1;

	/** 전체 카드 PDF */
	private String cardPdf = null;

	private PrintFragment printDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Each key here must match the one ImagePopupBuilder.build writes; a key missing from the
		// Bundle reads as null, 0 or false.
		Bundle bundle = getArguments();
		title = bundle.getString("_P_TITLE");
		images = bundle.getStringArray("_P_IMG");
		isVerticalFit = bundle.getBoolean("_P_IS_VERTICAL_FIT");
		imageScaleMultiplier = bundle.getFloat("_P_SCALE_MULTIPLIER_IMAGE");
		popupSizeMode = bundle.getInt("_P_POPUP_SIZE_MODE");
		popupScaleMultiplier = bundle.getFloat("_P_SCALE_MULTIPLIER_POPUP");
		initialIndex = bundle.getInt("_P_INDEX");
		backgroundColor = bundle.getInt("_P_BACKGROUND");
		popupTag = bundle.getString("_P_POPUP_TAG");
		checkMode = bundle.getBoolean("_P_CHECK_MODE");
		isPrintMode = bundle.getBoolean("_P_IS_PRINT_MODE");
		printModeType = bundle.getInt("_P_PRINT_MODE_TYPE");
		cardPdf = bundle.getString("_P_CARD_PDF");
		bannerContent = bundle.getString("_P_BANNER_CONTENT");
		telecom = StringUtils.getSerializable(bundle, "telecom", Carrier.class);
		subTelecom = StringUtils.getSerializable(bundle, "subTelecom", Carrier.class);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_coupon_list, container, false);
	}

	// 세로 맞춤이 아닐 때 이미지 로더에 넘기는 고정 높이
	public int getFallbackHeight(boolean isVerticalFit) {
		return 3379;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		getDialog().getWindow().getAttributes().windowAnimations = R.style.CardPopupAnimation;

		// Computed before layoutPopupWindow, which in size mode 0 sizes the content view with
		// these values; a 1080x1920 screen at multiplier 0.8 gives 864x1536.
		popupWidth = (int)((float)StringUtils.getScreenWidth(getActivity().getWindow().getWindowManager()) * popupScaleMultiplier);
		popupHeight = (int)((float)StringUtils.getScreenHeight(getActivity().getWindow().getWindowManager()) * popupScaleMultiplier);

		layoutPopupWindow();

		// 제목을 설정
		final TextView titleView = getView().findViewById(R.id.title);
		// In check mode the title becomes a "don't show again today" toggle instead of the page
		// title.
		if (checkMode) {
			// 오늘 하루 보지 않기
			titleView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_check_form, 0, 0, 0);
			titleView.setCompoundDrawablePadding(getContext().getResources().getDimensionPixelSize(R.dimen.text_margin_small));
			titleView.setText("오늘 하루 보지 않기");
			titleView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The view starts unselected, so the first tap selects it and stores N under
					// popupTag (Y when unselected), then closes the popup.
					v.setSelected(!v.isSelected());
					PrefUtil.putString(getContext(), popupTag, v.isSelected() ? "N" : "Y");
					dismiss();
				}
			});
		} else {
			setPageTitle(titleView, Math.max(initialIndex, 0));
		}

		// 프린트 버튼 표시
		FrameLayout printButton = getView().findViewById(R.id.printbtn);
		if (isPrintMode) {
			printButton.setVisibility(View.VISIBLE);
			printButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The print dialog is built once with the carriers and reused on later taps;
					// only the text set below changes.
					if (printDialog == null) {
						PrintFragment.Companion.Args args = new PrintFragment.Companion.Args(true);
						args.setTelecom(telecom);
						args.setSubTelecom(subTelecom);
						printDialog = (PrintFragment) args.build();
					}
					// Type 0 prints the first image as a receipt, 1 the whole-card PDF, 2 the
					// title with the first image; any other type, such as the default -1, sets
					// nothing before showing.
					if (printModeType == 0) {
						printDialog.setReceiptText(images[0]);
					} else if (printModeType == 1) {
						printDialog.setFullCardText(cardPdf);
					} else if (printModeType == 2) {
						printDialog.setPageTitles(title, images[0]);
					}
					printDialog.show(getFragmentManager(), PrintFragment.class.getSimpleName());
				}
			});
		} else {
			printButton.setVisibility(View.GONE);
		}

		// 닫기 버튼 클릭 이벤트 설정
		View closeButton = getView().findViewById(R.id.closebtn);
		closeButton.setOnClickListener((v -> onBackClicked(v)));

		// 호출 에러 시 표시하기 위한 에러메시지 뷰
		errorView = getView().findViewById(R.id.errormsg);

		// 뷰페이저 생성
		PhotoZoomViewPager pager = getView().findViewById(R.id.pager);
		pager.setBackgroundColor(backgroundColor);
		pager.setVerticalFitMode(isVerticalFit);
		pager.setAdapter(new ImagePagerAdapter(images));
		// Modulo maps the start page back to the image: 3 images from index 1 start at page 3001,
		// and 3001 % 3 = 1. With one image the count is 1 and ViewPager clamps the page to 0.
		pager.setCurrentItem(images.length * 1000 + initialIndex);	// 뷰페이저는 항상 첫 페이지로 복귀할 수 있게 무제한 스크롤을 지원하므로 양쪽에 충분히 길을 터줌
		pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			public void onPageScrollStateChanged(int state) { }
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }
			// Positions are reduced modulo the image count so the title shows the real picture
			// number.
			public void onPageSelected(int position) { setPageTitle(titleView, position % images.length); }
		});

		if(StringUtils.isEmpty(bannerContent)) {
			getView().findViewById(R.id.banner).setVisibility(View.GONE);
		} else {
			final TextView banner = getView().findViewById(R.id.banner);

			banner.setText(bannerContent);
			banner.setVisibility(View.VISIBLE);
		}
	}

    /**
     * The centred content view that layoutPopupWindow sizes and that outside touches are tested
     * against.
     */
    private View findContentView() {
        return getView().findViewById(R.id.Rwt);
    }

    private ScrollView createScrollView() {
		ScrollView scrollView = (ScrollView) View.inflate(getContext(), R.layout.vertical_scroll_view, null);
		ViewPager.LayoutParams layoutParams = new ViewPager.LayoutParams();
		layoutParams.width = ViewPager.LayoutParams.MATCH_PARENT;
		layoutParams.height = ViewPager.LayoutParams.MATCH_PARENT;
		scrollView.setLayoutParams(layoutParams);
		scrollView.setFillViewport(true);
		scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER); // 끝에 도달했을 때 늘어나지 않도록
		return scrollView;
	}

	@Override
	public int getTheme() {
		// Size mode 0 uses the platform's translucent fullscreen theme; other modes keep
		// BaseDialog's theme.
		return getArguments().getInt("_P_POPUP_SIZE_MODE") == 0 ? android.R.style.Theme_Translucent_NoTitleBar_Fullscreen : super.getTheme();
	}

	/**
	 * 배경 사이즈가 좁은 팝업이고 배경이 어두울 경우, 배경을 직접 눌렀을 때 팝업을 제거.
     */
	@Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getContext(), getTheme()) {
            @Override
            public boolean dispatchTouchEvent(MotionEvent event) {
                // Only a release counts, and only when the popup scale is not 1; a release outside
                // the content view's hit rect closes the popup, and the event is dispatched either
                // way.
                if(event.getAction() == MotionEvent.ACTION_UP) {
                	if(popupScaleMultiplier != 1.0f) {
						Rect imageRect = new Rect();
						findContentView().getHitRect(imageRect);
						if (!imageRect.contains((int) event.getX(), (int) event.getY())) {
							dismiss();
						}
					}
                }
                return super.dispatchTouchEvent(event);
            }
        };
        dialog.setOnKeyListener((di, i, event) -> handleBackKey(dialog, di, i, event));
        return dialog;
    }

	private boolean handleBackKey(Dialog dialog, DialogInterface di, int i, KeyEvent event) {
		// Back closes the popup on release only; returning true for every key keeps the dialog's
		// own key handling from running.
		if (i == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
			dismiss();
			dialog.getWindow().getDecorView().invalidate();
		}
		return true;
	}

	@Override
	protected int computeWidth() {
		// Size mode 0 asks BaseDialog for a screen-filling window, any other mode for one wrapped
		// to its content.
		return popupSizeMode == 0 ? WindowManager.LayoutParams.MATCH_PARENT : WindowManager.LayoutParams.WRAP_CONTENT;
	}

	@Override
	protected int computeHeight() {
		return popupSizeMode == 0 ? WindowManager.LayoutParams.MATCH_PARENT : WindowManager.LayoutParams.WRAP_CONTENT;
	}

	/**
	 * 닫기 버튼을 눌렀을 때 뒤로가기를 처리하는 함수
     */
	private void onBackClicked(View sender) {
        dismiss();
	}

	class ImagePagerAdapter extends PagerAdapter {
		String[] images;
		public ImagePagerAdapter(String[] images) {
			this.images = images;
		}
		@Override
		public int getCount() {
			return images.length == 1 ? 1 : Integer.MAX_VALUE;	// 이미지가 하나면 그냥 주소값만 넣어서 보여줘야 하고, 이미지가 여러 개라면 무한 롤링이 되도록 해야 함.
		}
		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			final ScrollView result = createScrollView();
			// Loading is posted so it runs after the scroll view has been added below and laid
			// out, when getHeight() gives the height vertical fit needs.
			result.post(() -> loadImage(position, result));
			container.addView(result);
			return result;
		}

		private void loadImage(final int position, ScrollView scrollView) {
			String path = null;
			try {
				// A failure reading the entry, or a null entry, leaves path null and shows the
				// error text instead of loading.
				path = images[position % images.length];
			} catch (Exception e) {	}

			if (path == null) {
				showError();
				return;
			}
			// Vertical fit loads at the page's own height; otherwise at the fixed height
			// getFallbackHeight returns.
			final int targetHeight = isVerticalFit ? scrollView.getHeight() : getFallbackHeight(isVerticalFit);
			ImageLoader loader = new ImageLoader(getContext(), (WindowManager) scrollView.getContext().getSystemService(Context.WINDOW_SERVICE), images[position % images.length], targetHeight, isVerticalFit, false);
			loader.setUseCache(true);
			// The runnable given to setCompletion shows the error text and a toast, then closes
			// the whole popup.
			loader.setCompletion(new Runnable() {
				@Override
				public void run() {
					showError();
					ToastUtil.show(getContext(), "이미지를 불러올 수 없습니다");
					dismiss();
				}
			});
			loader.setCallback(new ImageLoader.BitmapCallback() {
				@Override
				public void onBitmapLoaded(Bitmap image) {
					FrameLayout frm = new FrameLayout(scrollView.getContext());
					// The frame takes the page height under vertical fit and wraps the picture
					// otherwise, so a tall picture scrolls inside the ScrollView.
					if (isVerticalFit) {
						frm.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, scrollView.getHeight()));
					} else {
						frm.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
					}
					final ImageView imageView = createPhotoView(scrollView, image);
					imageView.setBackgroundResource(0);
					frm.addView(imageView);
					scrollView.addView(frm);
					// A loaded picture hides the shared error view again, even if another page
					// showed it.
					errorView.setVisibility(View.GONE);
				}
			});
			loader.start();
		}
		private void showError() {
			((TextView) errorView).setText("이미지를 불러올 수 없습니다.");
			errorView.setVisibility(View.VISIBLE);
		}
	}

    /**
     * An exception or OutOfMemoryError while scaling shows a toast and closes the popup; the
     * PhotoView is still returned and added, without a picture.
     */
    private ImageView createPhotoView(ViewGroup scrollView, Bitmap image) {
        PhotoView result = new PhotoView(scrollView.getContext());
        try {
			applyImageLayout(scrollView, image, imageScaleMultiplier, result);
		} catch (Exception e) {
			e.printStackTrace();
			ToastUtil.show(getContext(), "이미지를 표시할 수 없습니다");
			dismiss();
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
			ToastUtil.show(getContext(), "이미지를 불러올 수 없습니다");
			dismiss();
		}
        return result;
    }

    private ImageView applyImageLayout(ViewGroup scrollView, Bitmap image, float scaleMultiplier, PhotoView imageView) {
		// The bitmap is first resized by imageScaleMultiplier, and every size below is computed
		// from the resized one.
		image = Bitmap.createScaledBitmap(image, (int) (image.getWidth() * scaleMultiplier), (int) (image.getHeight() * scaleMultiplier), true);
        int width;
		int height;
		if (popupSizeMode == 0) {
			// In size mode 0 the picture spans the pager; vertical fit gives it popupHeight less
			// button_circle_size, the bottom button's height.
			if(isVerticalFit) {
				width = getView().findViewById(R.id.pager).getWidth();
				height = popupHeight - getContext().getResources().getDimensionPixelSize(R.dimen.button_circle_size);
			}
			else {
				width = getView().findViewById(R.id.pager).getWidth();
				// Without vertical fit the height follows the picture's aspect at pager width but
				// never falls below that space: a 1000x3000 picture on a 1080-wide pager gives
				// 3240, kept if it exceeds popupHeight less the button.
				height = Math.max(image.getHeight() * width / image.getWidth(), popupHeight - getContext().getResources().getDimensionPixelSize(R.dimen.button_circle_size));
			}
		} else {
			int screenWidth = StringUtils.getScreenWidth(getActivity().getWindow().getWindowManager());
			int screenHeight = StringUtils.getScreenHeight(getActivity().getWindow().getWindowManager()) - getContext().getResources().getDimensionPixelSize(R.dimen.button_circle_size);
			width = image.getWidth();
			height = image.getHeight();
            // Size mode 1 fits the picture inside the screen less the button: if the screen is
            // relatively wider, the height fills it, else the width does. A 1000x2000 picture on
            // 1080x1800 compares 0.6 with 0.5, so height becomes 1800 and width 900; a multiplier
            // of 0.8 then gives 720x1440.
            if ((float) screenWidth / (float) screenHeight > (float) width / (float) height) {
                height = screenHeight;
                width = width * screenHeight / image.getHeight();
            } else {
                width = screenWidth;
                height = height * screenWidth / image.getWidth();
            }
            // Compound assignment truncates the scaled sizes back to int.
            width *= popupScaleMultiplier;
			height *= popupScaleMultiplier;
		}
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
		params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
		imageView.setLayoutParams(params);
		imageView.setImageBitmap(image);
		// Mode 1 resizes the content view to the picture plus the bottom button, replacing the 0x0
		// size layoutPopupWindow gave it.
		if (popupSizeMode == 1) {
			// 컨텐츠 영역을 이미지 크기와 하단 버튼 높이에 맞춤
			FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) findContentView().getLayoutParams();
			layoutParams.width = width;
			layoutParams.height = height + getContext().getResources().getDimensionPixelSize(R.dimen.button_circle_size);
		}
		// A picture resized by its own multiplier is centred unscaled in the view rather than
		// fitted to the computed size.
		if (scaleMultiplier != 1.0f) {
			imageView.setScaleType(ImageView.ScaleType.CENTER);
        }
        imageView.setMinimumScale(1.0f);
        return imageView;
    }

    private void layoutPopupWindow() {
        View contentView = findContentView();
        // The popup's window fills the screen (size mode 1 wraps it again in onStart), and only the
        // centred content view carries the popup size.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        FrameLayout.LayoutParams params;
        if (popupSizeMode == 0) {
        	params = new FrameLayout.LayoutParams(popupWidth, popupHeight);
        } else {
        	// Size mode 1 starts the content view at 0x0; applyImageLayout sets its size once a
        	// picture is loaded.
        	params = new FrameLayout.LayoutParams(0, 0);
        }
        params.gravity = Gravity.CENTER;
        contentView.setLayoutParams(params);
        // At full size the popup takes the page colour. Smaller popups get a black background at
        // 0x80 alpha, about half-transparent, around their content.
        if (popupScaleMultiplier == 1.0f) {
            getView().setBackground(new ColorDrawable(backgroundColor));
        } else {
            getView().setBackground(new ColorDrawable(0x80000000));
        }
    }

    private void setPageTitle(TextView titleView, int index) {
		// More than one image appends the position: title "Phone" at index 0 of 3 images becomes
		// "Phone (1/3)".
		StringBuilder titleText = new StringBuilder(title);
		if (images.length > 1) {
			titleText.append(" (").append(index + 1).append("/").append(images.length).append(")");
		}
		titleView.setText(titleText.toString());
    }

    /** The image popup of a device's pictures, from a chosen picture on. */
    public static class Builder extends ImagePopupBuilder {
		public Builder(String title, List<String> imageUrls) {
			super(title, imageUrls);
		}

		/** Full screen (size mode 0) or fitted to the picture (1). */
		public void setFullScreen(boolean fullScreen) {
			setPopupSizeMode(fullScreen ? 0 : 1);
		}

		public void setStartPosition(int position) {
			setInitialIndex(position);
		}
    }

    public static class ImagePopupBuilder {
		String[] images;
		boolean isVerticalFit = false;
		float imageScaleMultiplier = 1.0f;
		String title;
		int popupSizeMode = 0;
		float popupScaleMultiplier = 1.0f;
		int initialIndex = 0;
		int backgroundColor = Color.WHITE;
		String popupTag;
		boolean checkMode = false;
		boolean isPrintMode = false;
		Carrier telecom;
		Carrier subTelecom;
		String bannerContent;

		/** 출력 거래 유형 */
		int printModeType = -1;

		/** 전체 카드 PDF */
		String cardPdf = null;


		public ImagePopupBuilder(String title, String[] images) {
			this.title = title;
			this.images = images;
		}

		/**
		 * @param title
		 * 		   팝업창 제목입니다. <br/>
		 * 		   이미지가 두 장 이상인 경우 제목 옆에 (1/x), (2/x) 등의 형태로 순서가 붙습니다.
		 * @param imageUrls
		 * 		   이미지 경로의 리스트 (ArrayList&lt;String&gt;)
		 */
		public ImagePopupBuilder(String title, List<String> imageUrls) {
			this.title = title;
			// The list is copied into a new array, so later changes to the list do not reach the
			// popup.
			this.images = imageUrls.toArray(new String[imageUrls.size()]);
		}
		public ImagePopupBuilder(String title, String imageUrl) {
			this(title, new String[] { imageUrl });
		}
		public ImagePopupFragment build() {
			// Every field is written under the key onCreate reads it by; a new option needs both
			// sides.
			Bundle bundle = new Bundle();
			bundle.putString("_P_TITLE", title);
			bundle.putStringArray("_P_IMG", images);
			bundle.putBoolean("_P_IS_VERTICAL_FIT", isVerticalFit);
			bundle.putFloat("_P_SCALE_MULTIPLIER_IMAGE", imageScaleMultiplier); // 이미지 자체의 배율 (팝업창 크기는 그대로 임)
			bundle.putInt("_P_POPUP_SIZE_MODE", popupSizeMode);
			bundle.putFloat("_P_SCALE_MULTIPLIER_POPUP", popupScaleMultiplier); // 팝업창 자체의 배율.
			bundle.putInt("_P_INDEX", initialIndex);
			bundle.putInt("_P_BACKGROUND", backgroundColor);
			bundle.putString("_P_POPUP_TAG", popupTag);
			bundle.putBoolean("_P_CHECK_MODE", checkMode);
			bundle.putString("_P_BANNER_CONTENT", bannerContent);
			bundle.putBoolean("_P_IS_PRINT_MODE", isPrintMode);
			bundle.putSerializable("telecom", telecom);
			bundle.putSerializable("subTelecom", subTelecom);
			bundle.putInt("_P_PRINT_MODE_TYPE", printModeType);
			bundle.putString("_P_CARD_PDF", cardPdf);
			ImagePopupFragment result = new ImagePopupFragment();
			result.setArguments(bundle);
			// Cancelability is set on the fragment directly rather than passed in the Bundle.
			result.setCancelable(cancelable);
			return result;
		}

		/** Whether back and a tap outside close the popup (the default). */
		boolean cancelable = true;

		public void setCancelable(boolean cancelable) {
			this.cancelable = cancelable;
		}

		public void setVerticalFit(boolean verticalFit) {
			isVerticalFit = verticalFit;
		}

		public void setImageScaleMultiplier(float imageScaleMultiplier) {
			this.imageScaleMultiplier = imageScaleMultiplier;
		}

		public void setInitialIndex(int initialIndex) {
			this.initialIndex = initialIndex;
		}

		public void setPopupSizeMode(int popupSizeMode) {
			this.popupSizeMode = popupSizeMode;
		}

		public void setPopupScaleMultiplier(float popupScaleMultiplier) {
			this.popupScaleMultiplier = popupScaleMultiplier;
		}

		public void setPrintMode(boolean isPrintMode) {
			this.isPrintMode = isPrintMode;
		}

		public void setPrintModeType(int printModeType) {
			this.printModeType = printModeType;
        }

		public void setCardPdf(String cardPdf) {
			this.cardPdf = cardPdf;
		}

		public void setTelecom(Carrier telecom) {
			this.telecom = telecom;
		}

		public void setSubTelecom(Carrier subTelecom) {
			this.subTelecom = subTelecom;
		}
	}
}
