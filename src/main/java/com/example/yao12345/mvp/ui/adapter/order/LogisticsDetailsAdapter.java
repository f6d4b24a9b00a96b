/*
 * Binds logistics tracking rows, each showing "【area】  context" text and a time. The row at layout
 * position 1 is drawn as the current step, and every other row as a past step. The file also holds
 * a helper that finds every run of five or more digits in a text and turns it into a blue,
 * non-underlined clickable span, using Clickable for styling and getNumbers for matching. The
 * activity and RxPermissions passed to the constructor are stored in fields.
 */
package com.example.yao12345.mvp.ui.adapter.order;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.mvplibrary.utils.view_and_string_utils.ViewSetTextUtils;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.order.LogisticsDetailsModel;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LogisticsDetailsAdapter extends BaseQuickAdapter<LogisticsDetailsModel, LogisticsDetailsAdapter.ViewHolder> {

    private Activity mActivity;
    private RxPermissions rxPermissions=null;

    public LogisticsDetailsAdapter(Activity activity, RxPermissions rxPermissions ) {
        super(R.layout.item_recycler_logistics_details, null);
        mActivity = activity;
        this.rxPermissions = rxPermissions;
    }

    @Override
    protected void convert(ViewHolder holder, LogisticsDetailsModel item) {
        // This is an equality test, so positions 0, 2 and beyond all take the else branch. Only
        // position 1 hides its top connector and uses the current-step icon.
        if (holder.getLayoutPosition() == 1) {
            holder.mVLogisticsTopLine.setVisibility(View.INVISIBLE);
            holder.mImgLogisticsThis.setImageResource(R.mipmap.icon_logistics_process_current);
        } else {
            holder.mVLogisticsTopLine.setVisibility(View.VISIBLE);
            holder.mImgLogisticsThis.setImageResource(R.mipmap.icon_logistics_process);
        }
        // The area name is read from the public areaName field, with two spaces after the closing
        // bracket. Example: area "A" and context "x" give "【A】  x".
        ViewSetTextUtils.setTextViewText(holder.mTvLogisticsContent,"【"+item.areaName+"】  "+item.getContext());
        ViewSetTextUtils.setTextViewText(holder.mTvLogisticsTime,item.getTime());
    }

    /**
     * An inner, non-static class, because it needs the adapter's mContext to resolve the colour.
     * Clicks are passed straight to the listener given at construction.
     */
    class Clickable extends ClickableSpan {
        private final View.OnClickListener mListener;

        public Clickable(View.OnClickListener mListener) {
            this.mListener = mListener;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // The superclass applies the default link styling first; the two lines after it then
            // remove the underline and replace the colour with blue.
            super.updateDrawState(ds);
            ds.setUnderlineText(false);    //去掉下划线
            ds.setColor(ContextCompat.getColor(mContext, R.color.blue));
        }

        @Override
        public void onClick(View v) {
            mListener.onClick(v);
        }
    }

    public static class ViewHolder extends BaseViewHolder {
        private View mVLogisticsTopLine;
        private ImageView mImgLogisticsThis;
        private View mVLogisticsLine;
        private TextView mTvLogisticsContent;
        private TextView mTvLogisticsTime;

        public ViewHolder(View itemView) {
            super(itemView);
            mVLogisticsTopLine = (View) itemView.findViewById(R.id.v_logistics_top_line);
            mImgLogisticsThis = (ImageView) itemView.findViewById(R.id.img_logistics_this);
            mVLogisticsLine = (View) itemView.findViewById(R.id.v_logistics_line);
            mTvLogisticsContent = (TextView) itemView.findViewById(R.id.tv_logistics_content);
            mTvLogisticsTime = (TextView) itemView.findViewById(R.id.tv_logistics_time);
        }
    }

    private void initText(ViewHolder holder, String text) {
        //使用SpannableString控制文字显示的效果
        SpannableString spannableString = new SpannableString(text);
        List<String> numbers = getNumbers(text);
        for (int i = 0; i < numbers.size(); i++) {
            // Each span's range comes from indexOf, which finds the first occurrence. If the same
            // number appears twice, both spans cover the first occurrence and the second stays
            // plain text.
            spannableString.setSpan(new Clickable(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            }), text.indexOf(numbers.get(i)), text.indexOf(numbers.get(i)) + numbers.get(i).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        }
        // LinkMovementMethod has to be set on the TextView; without it, taps never reach the
        // ClickableSpan.
        holder.mTvLogisticsContent.setText(spannableString);
        //开始响应点击事件
        holder.mTvLogisticsContent.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private List<String> getNumbers(String content) {
        List<String> digitList = new ArrayList<String>();
        // The match is greedy, so a whole digit run is taken at once. Example: "单号1234567 tel 021"
        // yields only ["1234567"], because "021" has fewer than five digits.
        Pattern p = Pattern.compile("(\\d{5,})"); //截取5位以上的数字（通过Pattern和Matcher来实现）
        Matcher m = p.matcher(content);
        while (m.find()) {
            digitList.add(m.group(1).toString());
        }
        return digitList;
    }
}
