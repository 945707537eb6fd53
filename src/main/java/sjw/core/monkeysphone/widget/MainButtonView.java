package sjw.core.monkeysphone.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A menu button: an icon over a label (android.R.id.text1). style 1 lays them side by side, any
 * other value stacks them.
 */
public class MainButtonView extends LinearLayout {
    private final ImageView iconView;
    private final TextView textView;

    public MainButtonView(Context context, AttributeSet attrs) {
        this(context, attrs, 2);
        // A layout gives the label as android:text.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        setText(a.getText(0));
        a.recycle();
    }

    public MainButtonView(Context context, int style) {
        this(context, null, style);
    }

    /** attrs carries the layout's id and layout parameters to the view. */
    private MainButtonView(Context context, AttributeSet attrs, int style) {
        super(context, attrs);
        setOrientation(style == 1 ? HORIZONTAL : VERTICAL);
        setGravity(Gravity.CENTER);
        setClickable(true);
        iconView = new ImageView(context);
        addView(iconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        textView = new TextView(context);
        textView.setId(android.R.id.text1);
        textView.setGravity(Gravity.CENTER);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setIcon(int resId) {
        iconView.setImageResource(resId);
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

    public void setTextVisibility(int visibility) {
        textView.setVisibility(visibility);
    }

    /** In pixels. */
    public void setTextSize(int size) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}
