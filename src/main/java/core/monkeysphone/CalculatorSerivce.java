/*
 * Calculator overlay service. It starts only when OverlayService.canStart allows, supplies a
 * CalculatorView as the overlay, sizes it from the screen and stops itself from the view's close
 * button.
 */
package core.monkeysphone;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;

import app.util.StringUtils;

public class CalculatorSerivce extends OverlayService {
	public static void start(Context context) {
		if (OverlayService.canStart(context)) {
			Intent service = new Intent(context, CalculatorSerivce.class);
			context.startService(service);
		}
	}

	@Override
	protected View createView() {
		return new CalculatorView(this);
	}

	@Override
	protected int getOverlayWidth(WindowManager wm) {
		// Width is the screen width divided by 1.15 and truncated: a 1080-pixel-wide screen gives
		// 939.
		return (int) (StringUtils.getScreenWidth(wm) / 1.15f);
	}

	@Override
	protected int getOverlayHeight(WindowManager wm) {
		// Height is the screen height divided by 2.5: a 2400-pixel-tall screen gives 960.
		return (int) (StringUtils.getScreenHeight(wm) / 2.5f);
	}

	@Override
	protected void bindCloseButton(View view) {
		view.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				stopSelf();
			}
		});
	}
}
