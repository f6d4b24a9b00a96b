/*
 * Binds category strings into left-hand rows and records each bound row's text view and indicator
 * view by data position, so that selectItem can restyle them directly. convert keeps that record
 * current as rows are recycled. selectItem then walks the record, giving the chosen row a white
 * background, a visible indicator and an endless marquee, and returning the others to a background
 * colour with end truncation. Clicks on rl_left are reported as child clicks.
 */
package com.example.yao12345.mvp.ui.adapter.cate;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.yao12345.R;

import java.util.ArrayList;
import java.util.List;

public class HomeSortLeftAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * textViews and views are parallel lists that always grow together; a null slot means no row
     * currently shows that data position.
     */
    private List<TextView> textViews = new ArrayList<>();
    private List<View> views = new ArrayList<>();

    public HomeSortLeftAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String s) {
        helper.setText(R.id.tv_left, s).addOnClickListener(R.id.rl_left);

        // Index i in textViews and views is the row currently bound to data position i.
        TextView tv = (TextView) helper.getView(R.id.tv_left);
        // A recycled view is still listed under its previous position, so that slot is cleared to
        // stop selectItem from styling a row that now shows other data.
        int old = textViews.indexOf(tv);
        if (old >= 0) {
            textViews.set(old, null);
            views.set(old, null);
        }
        // getLayoutPosition counts header views, so subtracting them gives the data index; with
        // one header, layout position 3 becomes index 2.
        int pos = helper.getLayoutPosition() - getHeaderLayoutCount();
        // Rows can bind out of order, so the lists are padded with nulls until set(pos) is valid;
        // binding position 5 first grows both lists to size 6.
        while (textViews.size() <= pos) {
            textViews.add(null);
            views.add(null);
        }
        textViews.set(pos, tv);
        views.set(pos, helper.getView(R.id.v_left));
    }

    /**
     * Only rows bound when this is called are restyled, because convert itself sets no selection
     * style.
     */
    public void selectItem(int position) {
        for (int i = 0; i < textViews.size(); i++) {
            if (textViews.get(i) == null) {
                continue;
            }
            if (position == i) {
                views.get(i).setVisibility(View.VISIBLE);
                textViews.get(i).setBackgroundColor(mContext.getResources().getColor(R.color.white));
                textViews.get(i).setTextColor(ContextCompat.getColor(mContext, R.color.black));
                textViews.get(i).setEllipsize(TextUtils.TruncateAt.MARQUEE);
                // A TextView marquee only scrolls while the view has focus, so the selected row is
                // made focusable, and a repeat limit of -1 repeats without end.
                textViews.get(i).setFocusable(true);
                textViews.get(i).setFocusableInTouchMode(true);
                textViews.get(i).setMarqueeRepeatLimit(-1);
            } else {
                views.get(i).setVisibility(View.INVISIBLE);
                textViews.get(i).setBackgroundColor(mContext.getResources().getColor(R.color.backGround1Color));
                textViews.get(i).setTextColor(ContextCompat.getColor(mContext, R.color.black));
                textViews.get(i).setEllipsize(TextUtils.TruncateAt.END);
                textViews.get(i).setFocusable(false);
                textViews.get(i).setFocusableInTouchMode(false);
                textViews.get(i).setMarqueeRepeatLimit(0);
            }
        }
    }

}
