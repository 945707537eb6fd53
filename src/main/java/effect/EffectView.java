/*
 * Draws COUNT circles that fall down the view, driven by one ValueAnimator. play picks the colour
 * and gives each flake a random column and speed. Its animator runs linearly from 0 to 1 over six
 * seconds, storing the value in phase and redrawing on each update. onDraw turns phase into each
 * flake's height. stop cancels and drops the animator, and onDraw draws nothing while it is null.
 */
package effect;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import java.util.Random;

/**
 * The home screen's effect layer: flakes in the effect's colour fall across the view while it
 * plays (snow white, rain blue, blossoms pink, leaves orange, others gold).
 */
public class EffectView extends View {
    private static final int COUNT = 24;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float[] columns = new float[COUNT];
    private final float[] speeds = new float[COUNT];
    private final Random random = new Random();
    private ValueAnimator animator;
    private float phase;

    public EffectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Starts the fall for the effect; loop repeats it until stop. */
    public void play(ScreenEffect effect, boolean loop) {
        // Cancels any earlier animator so it cannot keep writing phase alongside the new one.
        stop();
        paint.setColor(colorOf(effect));
        for (int i = 0; i < COUNT; i++) {
            columns[i] = random.nextFloat();
            // Speeds fall in 0.5 to 1.5, so flakes cover between half and one and a half view
            // heights per cycle.
            speeds[i] = 0.5f + random.nextFloat();
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(6000);
        animator.setInterpolator(new LinearInterpolator());
        // A repeat count of 0 plays the fall once.
        animator.setRepeatCount(loop ? ValueAnimator.INFINITE : 0);
        animator.addUpdateListener(a -> {
            phase = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void stop() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // Redraws so that onDraw, now seeing no animator, clears the flakes.
        invalidate();
    }

    private static int colorOf(ScreenEffect effect) {
        switch (effect) {
            case SNOW:
            case WINTER:
                return Color.WHITE;
            case RAIN:
            case RAIN2:
            case RAIN3:
                return 0xFF4A90E2;
            case BLOSSOM:
            case BLOSSOM2:
                return 0xFFF8A5C2;
            case FALLEN_LEAVES:
            case CHUSEOK:
                return 0xFFE67E22;
            default:
                return 0xFFF1C40F;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (animator == null) {
            return;
        }
        // Three density-independent pixels converted to screen pixels.
        float radius = getResources().getDisplayMetrics().density * 3;
        for (int i = 0; i < COUNT; i++) {
            // i / COUNT staggers the starting heights, and the modulo wraps a flake back to the
            // top. For example, flake 12 has offset 0.5; with speed 1.0 at phase 0.7, that gives
            // 1.2 % 1 = 0.2, near the top.
            float y = (phase * speeds[i] + (float) i / COUNT) % 1f;
            canvas.drawCircle(columns[i] * getWidth(), y * getHeight(), radius, paint);
        }
    }
}
