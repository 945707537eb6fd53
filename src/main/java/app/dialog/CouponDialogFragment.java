/*
 * Fetches a coupon list with a CouponRequest when its view is created and shows it in a
 * RecyclerView inside a dialog. Tapping a row reports that coupon's name, price type and position
 * to CouponSelectedListener, then closes the dialog. A response whose result code is not "Y" shows
 * a toast and closes the dialog. The listener is copied into the adapter only when the response
 * arrives, so setListener should be called before the request completes. onStart sizes the window
 * from the screen size minus margin dimensions.
 */
package app.dialog;

import app.R;

import app.api.response.ApiResponse2;
import app.api.response.CouponRequest;
import app.model.CouponInfo;
import app.model.PriceType;
import app.ui.binding.CouponDialogBinding;
import app.ui.binding.CouponItemBinding;
import app.util.StringUtils;
import app.util.ToastUtil;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DividerItemDecoration;

import java.util.ArrayList;

public class CouponDialogFragment extends BaseDialog
{

    public interface CouponSelectedListener
    {
        void onCouponSelected(String coupon, PriceType coupPrice, int type);
    }


    /**
     * create returns a fresh instance with no arguments; the listener has to be attached
     * separately through setListener.
     */
    public static class Factory
    {
        public CouponDialogFragment create()
        {
            return new CouponDialogFragment();
        }
    }



    /**
     * Used directly by the close button. It is also copied into the adapter when the response
     * arrives, so a later setListener call does not change what row taps report.
     */
    CouponSelectedListener listener;


    /**
     * Holds a fixed array taken from one response; there is no method to replace it, so new data
     * requires a new adapter.
     */
    class CouponAdapter extends RecyclerView.Adapter
    {
        class CouponViewHolder extends RecyclerView.ViewHolder
        {
            TextView nameView, detailView, noteView;


            public CouponViewHolder(CouponItemBinding binding)
            {
                super(binding.getRoot());
                nameView = binding.nameText;
                detailView = binding.detailText;
                noteView = binding.noteText;
                // Layout params are set here because the item is inflated without a parent;
                // MATCH_PARENT makes each row span the list's width.
                binding.getRoot().setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }



        private Context context;
        private CouponInfo[] coupons;
        CouponSelectedListener listener;



        public CouponAdapter(Context context, CouponInfo[] coupons)
        {
            this.context = context;
            this.coupons = coupons;
        }


        /**
         * Visibility is set in both branches because holders are recycled. A row that hid an empty
         * detail or note must show it again for a coupon that has one.
         */
        public void bindCoupon(CouponViewHolder holder, int position)
        {
            CouponInfo coupon = coupons[position];

            holder.nameView.setText(coupon.getName());
            holder.detailView.setText(coupon.getDetail());
            holder.noteView.setText(coupon.getNote());

            if(coupon.getDetail().isEmpty()) {
                holder.detailView.setVisibility(View.GONE);
            } else {
                holder.detailView.setVisibility(View.VISIBLE);
            }

            if(coupon.getNote().isEmpty()) {
                holder.noteView.setVisibility(View.GONE);
            } else {
                holder.noteView.setVisibility(View.VISIBLE);
            }
        }


        @Override
        public CouponViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            CouponItemBinding binding = CouponItemBinding.inflate(LayoutInflater.from(parent.getContext()));
            CouponViewHolder holder = new CouponViewHolder(binding);

            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Skips taps while the holder has no adapter position, which would otherwise
                    // index the array with -1.
                    if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    CouponInfo coupon = coupons[holder.getAdapterPosition()];

                    // A missing listener only skips the report; the tap still reaches dismiss.
                    CouponSelectedListener l = listener;
                    if(l != null) {
                        // Reports the coupon's own getPosition value, not its row index in the
                        // list.
                        l.onCouponSelected(coupon.getName(), coupon.getPriceType(), coupon.getPosition());
                    }

                    CouponDialogFragment.this.dismiss();
                }
            });

            return holder;
        }


        public void setListener(CouponSelectedListener listener)
        {
            this.listener = listener;
        }


        @Override
        public int getItemCount()
        {
            return coupons.length;
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
        {
            bindCoupon((CouponViewHolder)holder, position);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CouponDialogBinding binding = CouponDialogBinding.inflate(inflater);

        binding.titleText.setText("복지할인 선택");


        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());

        // The divider takes its orientation from the same layout manager, so the lines follow the
        // list direction.
        DividerItemDecoration decor = new DividerItemDecoration(getContext(), layoutManager.getOrientation());
        binding.recyclerView.addItemDecoration(decor);
        binding.recyclerView.setLayoutManager(layoutManager);

        View.OnClickListener clickListener = new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Only a view with id btn_close reports the empty selection (null, null, 0); other
                // views sharing this listener only call dismiss.
                if(v.getId() == R.id.btn_close)
                    listener.onCouponSelected(null, null, 0);

                dismiss();
            }
        };


        binding.closeButton.setOnClickListener(clickListener);
        binding.cancelButton.setOnClickListener(clickListener);


        CouponRequest request = new CouponRequest(getContext()) {
            @Override
            public void onResponse(int apiNo, ApiResponse2 response) {
                // getData is read before the result code is checked, but the list is only used on
                // the "Y" branch.
                ArrayList list = response.getData();

                // Only result code "Y" builds the list; any other code shows a toast and calls dismiss
                // without an adapter.
                if(response.getResultCode().equals("Y")) {
                    // Converts the list into a typed array sized to the list, for example five
                    // entries giving a CouponInfo[5]; every element must be a CouponInfo or the
                    // copy throws.
                    CouponInfo[] coupons = (CouponInfo[])list.toArray( new CouponInfo[list.size()] );
                    CouponAdapter adapter = new CouponAdapter(getContext(), coupons);
                    adapter.setListener(CouponDialogFragment.this.listener);

                    binding.recyclerView.setAdapter(adapter);
                } else {
                    ToastUtil.show(getContext(), "등록된 복지할인이 없습니다.");
                    CouponDialogFragment.this.dismiss();
                }
            }
        };

        request.execute(true, true);

        return binding.getRoot();
    }



    @Override
    public void onStart()
    {
        super.onStart();

        // The window attributes are edited in place. For example, a 1080px wide screen with a 60px
        // dlg_margin gives a 1020px wide dialog, and the height is reduced by dlg_margin_y the
        // same way.
        getDialog().getWindow().getAttributes().width = StringUtils.getScreenWidth(getDialog().getWindow().getWindowManager()) - getContext().getResources().getDimensionPixelSize(R.dimen.dlg_margin);
        getDialog().getWindow().getAttributes().height = StringUtils.getScreenHeight(getDialog().getWindow().getWindowManager()) - getContext().getResources().getDimensionPixelSize(R.dimen.dlg_margin_y);
        // A transparent window background leaves only the inflated layout's own background
        // visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }



    /**
     * Must be set before the coupon response arrives to reach the row taps, and before the close
     * button is pressed.
     */
    public void setListener(CouponSelectedListener listener)
    {
        this.listener = listener;
    }
}
