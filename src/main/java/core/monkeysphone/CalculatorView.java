/*
 * Keeps a running total and the number being typed. Each key goes through press, and bindKeys
 * wires each key view to it by its label. Each operator applies the previous pending operator to
 * the total and the entry, so 2+3x4= gives (2+3)x4 = 20.
 */
package core.monkeysphone;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.util.StringUtils;

/**
 * The floating calculator: won amounts with + - x / applied left to right, the display grouped by
 * thousands. C clears, = shows the result, and a division by zero shows 0.
 */
public class CalculatorView extends FrameLayout {
    private final TextView display;
    /**
     * entering is true while digits go into entry. pending holds the operator that waits for the
     * next entry, or '=' once a result is shown.
     */
    private long total;
    private long entry;
    private char pending = '+';
    private boolean entering;

    public CalculatorView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_calculator, this, true);
        display = findViewById(R.id.tv_calculator_display);
        bindKeys(findViewById(R.id.layout_calculator_keys));
        show(0);
    }

    /**
     * Walks the key layout's view tree. Each leaf TextView, buttons included, sends the first
     * character of its label, so a key's text is its key code.
     */
    private void bindKeys(View view) {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                bindKeys(((ViewGroup) view).getChildAt(i));
            }
        } else if (view instanceof TextView) {
            String key = ((TextView) view).getText().toString();
            view.setOnClickListener(v -> press(key.charAt(0)));
        }
    }

    /** One key: a digit, an operator, '=' or 'C'. After '=' a digit starts anew, an operator goes on from the result. */
    public void press(char key) {
        if (Character.isDigit(key)) {
            // After '=', a new digit drops the old total so the number starts a fresh sum. An
            // operator instead keeps the total.
            if (!entering && pending == '=') {
                total = 0;
                pending = '+';
            }
            // Typing 4 then 2 shows 4, then 42.
            entry = entering ? entry * 10 + (key - '0') : key - '0';
            entering = true;
            show(entry);
        } else if (key == 'C') {
            total = 0;
            entry = 0;
            pending = '+';
            entering = false;
            show(0);
        } else {
            // Only a number just typed is applied. With two operators in a row the total stays the
            // same and the last operator wins.
            if (entering) {
                total = apply(total, pending, entry);
                entering = false;
            }
            pending = key;
            show(total);
        }
    }

    private static long apply(long left, char operator, long right) {
        switch (operator) {
            case '-':
                return left - right;
            case 'x':
                return left * right;
            case '/':
                // Division truncates: 7/2 gives 3.
                return right == 0 ? 0 : left / right;
            default:
                return left + right;
        }
    }

    private void show(long value) {
        display.setText(StringUtils.formatNumber(value));
    }
}
