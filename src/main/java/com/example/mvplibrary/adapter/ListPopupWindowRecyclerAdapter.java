/*
 * Binds a list of strings into popup-window rows, optionally with a cancel section under the last
 * row. In FILLET mode, rows get rounded or white backgrounds by position plus side margins, and
 * the cancel section becomes a separate rounded card. In AQUARE mode, only a divider shows before
 * it. Taps on the cancel text are reported through BaseQuickAdapter's item-child click listener.
 */
package com.example.mvplibrary.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.mvplibrary.R;
import com.example.mvplibrary.utils.system_utils.DensityUtils;
import com.example.mvplibrary.utils.view_and_string_utils.ViewSetTextUtils;

public class ListPopupWindowRecyclerAdapter extends BaseQuickAdapter<String, ListPopupWindowRecyclerAdapter.ViewHolder> {

    public final static int FILLET = 0;
    public final static int AQUARE = 1;

    private boolean isShowCancel = true;
    private int showType = FILLET;

    /**
     * Starts with no items; any showType other than FILLET takes the AQUARE path.
     */
    public ListPopupWindowRecyclerAdapter(int showType) {
        super(R.layout.item_recycler_list_popup_window, null);
        this.showType = showType;
    }

    public void setShowCancel(boolean isShowCancel) {
        this.isShowCancel = isShowCancel;
        // Rebinds all rows so the last one shows or hides the cancel section at once.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ViewHolder helper, String item) {
        if (showType == FILLET) {
            // The first-row check runs before the last-row check, so a single-row list gets only
            // the top-rounded background.
            if (helper.getLayoutPosition() == 0) {
                helper.ll_item.setBackgroundResource(R.drawable.corners_top_radius_white_7);
            } else if (helper.getLayoutPosition() + 1 == getItemCount()) {
                helper.ll_item.setBackgroundResource(R.drawable.corners_bottom_radius_white_7);
            } else {
                helper.ll_item.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
            }
            LinearLayout.LayoutParams layoutParams =
                    (LinearLayout.LayoutParams) helper.ll_item.getLayoutParams();
            // Margins are written into the existing layout params on every bind, giving 15dp on
            // the left and right.
            layoutParams.setMargins(DensityUtils.dp2px(mContext, 15), 0, DensityUtils.dp2px(mContext, 15), 0);
        }

        ViewSetTextUtils.setTextViewText(helper.tv_list_popup_window, item);

        // The cancel section appears only under the row whose position plus one equals
        // getItemCount; every other row hides it explicitly so a recycled last row doesn't keep
        // it.
        if (helper.getLayoutPosition() + 1 == getItemCount() && isShowCancel) {
            helper.ll_last_item.setVisibility(View.VISIBLE);
            if (showType == FILLET) {
                helper.v_last_item.setVisibility(View.GONE);
                helper.tv_last_item.setBackgroundResource(R.drawable.corners_radius_white_7);
                helper.tv_last_item.setPadding(0,
                        DensityUtils.dp2px(mContext, 12),
                        0,
                        DensityUtils.dp2px(mContext, 12));

                LinearLayout.LayoutParams layoutParams =
                        (LinearLayout.LayoutParams) helper.tv_last_item.getLayoutParams();
                layoutParams.setMargins(0, DensityUtils.dp2px(mContext, 10), 0, DensityUtils.dp2px(mContext, 10));

                LinearLayout.LayoutParams llLayoutParams =
                        (LinearLayout.LayoutParams) helper.ll_last_item.getLayoutParams();
                llLayoutParams.setMargins(DensityUtils.dp2px(mContext, 15), 0, DensityUtils.dp2px(mContext, 15), 0);
            } else {
                helper.v_last_item.setVisibility(View.VISIBLE);
            }
        } else {
            helper.ll_last_item.setVisibility(View.GONE);
        }

        // Registers tv_last_item as a child view whose clicks go to the adapter's item-child click
        // listener.
        helper.addOnClickListener(R.id.tv_last_item);
    }

    /**
     * Looks up the row's views once at creation so convert can use them directly.
     */
    public static class ViewHolder extends BaseViewHolder {
        LinearLayout ll_item;
        TextView tv_list_popup_window;
        LinearLayout ll_last_item;
        TextView tv_last_item;
        View v_last_item;

        public ViewHolder(View view) {
            super(view);
            ll_item = view.findViewById(R.id.ll_item);
            tv_list_popup_window = view.findViewById(R.id.tv_list_popup_window);
            ll_last_item = view.findViewById(R.id.ll_last_item);
            tv_last_item = view.findViewById(R.id.tv_last_item);
            v_last_item = view.findViewById(R.id.v_last_item);
        }
    }
}
