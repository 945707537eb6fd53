package app.util;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.x_2;

public class ItemTouchCallback extends x_2 {
    @Override
    public boolean A(RecyclerView.F_2 holder) {
        H(holder);
        return false;
    }

    @Override
    public void j(RecyclerView.F_2 holder) {
    }

    @Override
    public void k() {
    }

    @Override
    public boolean p() {
        return false;
    }

    @Override
    public void v() {
    }

    @Override
    public boolean x(RecyclerView.F_2 holder) {
        B(holder);
        return false;
    }

    @Override
    public boolean y(RecyclerView.F_2 oldHolder, RecyclerView.F_2 newHolder, int fromX, int fromY, int toX, int toY) {
        D(oldHolder, true);
        D(newHolder, false);
        return false;
    }

    @Override
    public boolean z(RecyclerView.F_2 holder, int fromX, int fromY, int toX, int toY) {
        F(holder);
        return false;
    }
}
