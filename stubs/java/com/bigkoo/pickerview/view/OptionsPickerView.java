// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served here): only the members this app calls.
// A real picker dialog: three linked ListViews (first list, the second list of the chosen first
// item, the third list of the chosen second item). Rows show each item's toString(). "确定" hands
// the three chosen indices to OnOptionsSelectListener; "取消" just closes.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

import java.util.Collections;
import java.util.List;

public class OptionsPickerView {
    private final OptionsPickerBuilder mOptions;
    private final Dialog mDialog;
    private final ListView[] mLists = new ListView[3];
    private final Column[] mColumns = new Column[3];
    private final int[] mSelected = new int[3];
    private List<?> mItems1 = Collections.emptyList();
    private List<? extends List<?>> mItems2 = Collections.emptyList();
    private List<? extends List<? extends List<?>>> mItems3 = Collections.emptyList();

    public OptionsPickerView(OptionsPickerBuilder options) {
        mOptions = options;
        Context context = options.context;
        mSelected[0] = options.option1;
        mSelected[1] = options.option2;
        mSelected[2] = options.option3;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0xFFF5F5F5);
        TextView cancel = barText(context, "取消");
        TextView title = barText(context, options.titleText);
        title.setGravity(Gravity.CENTER);
        title.setTextColor(Color.BLACK);
        final TextView submit = barText(context, "确定");
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(context, 44)));

        LinearLayout lists = new LinearLayout(context);
        for (int i = 0; i < 3; i++) {
            final int level = i;
            mColumns[i] = new Column();
            // Each column is a tappable ListView, so a row is chosen by tapping it, unlike the
            // library, whose scrolling wheels choose the row that stops at their centre.
            ListView lv = new ListView(context);
            lv.setDivider(new ColorDrawable(options.dividerColor));
            lv.setDividerHeight(1);
            lv.setAdapter(mColumns[i]);
            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    select(level, position);
                }
            });
            mLists[i] = lv;
            lists.addView(lv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        root.addView(lists, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(context, 240)));

        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(root);
        mDialog.setCanceledOnTouchOutside(true);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (options.isDialog) {
                window.setGravity(Gravity.CENTER);
                window.setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.9f),
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            } else {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                if (mOptions.listener != null) {
                    mOptions.listener.onOptionsSelect(mSelected[0], mSelected[1], mSelected[2], v);
                }
            }
        });
    }

    /** The second list is indexed by the first choice, the third by the first and second. */
    public void setPicker(List<?> options1Items, List<? extends List<?>> options2Items,
                          List<? extends List<? extends List<?>>> options3Items) {
        mItems1 = options1Items != null ? options1Items : Collections.emptyList();
        mItems2 = options2Items != null ? options2Items : Collections.<List<?>>emptyList();
        mItems3 = options3Items != null ? options3Items : Collections.<List<? extends List<?>>>emptyList();
        refresh(0);
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }

    private void select(int level, int position) {
        if (mSelected[level] == position) return;
        mSelected[level] = position;
        for (int i = level + 1; i < 3; i++) {
            if (mOptions.restoreItem) mSelected[i] = 0;
        }
        refresh(level);
    }

    /** Refills the lists from the given level on, keeping every index inside its list. */
    private void refresh(int fromLevel) {
        List<?> level1 = mItems1;
        mSelected[0] = clamp(mSelected[0], level1.size());
        List<?> level2 = mSelected[0] < mItems2.size() ? mItems2.get(mSelected[0]) : null;
        mSelected[1] = clamp(mSelected[1], level2 == null ? 0 : level2.size());
        List<?> level3 = null;
        if (mSelected[0] < mItems3.size()) {
            List<? extends List<?>> byCity = mItems3.get(mSelected[0]);
            if (byCity != null && mSelected[1] < byCity.size()) level3 = byCity.get(mSelected[1]);
        }
        mSelected[2] = clamp(mSelected[2], level3 == null ? 0 : level3.size());
        List<?>[] data = new List<?>[]{level1, level2, level3};
        for (int i = 0; i < 3; i++) {
            mColumns[i].set(data[i], mSelected[i]);
            if (i > fromLevel || fromLevel == 0) mLists[i].setSelection(mSelected[i]);
        }
    }

    private static int clamp(int index, int size) {
        return size == 0 ? 0 : Math.max(0, Math.min(index, size - 1));
    }

    private TextView barText(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setTextColor(0xFF057DFF);
        int pad = dp(context, 16);
        tv.setPadding(pad, 0, pad, 0);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        return tv;
    }

    private static int dp(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    private class Column extends BaseAdapter {
        private List<?> mData = Collections.emptyList();
        private int mChecked;

        void set(List<?> data, int checked) {
            mData = data != null ? data : Collections.emptyList();
            mChecked = checked;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public Object getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
            int pad = dp(parent.getContext(), 10);
            tv.setPadding(pad / 2, pad, pad / 2, pad);
            tv.setGravity(Gravity.CENTER);
            tv.setSingleLine(true);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, mOptions.contentTextSize);
            Object item = mData.get(position);
            // Rows show only toString(), unlike the library, which shows getPickerViewText() for
            // items that implement its IPickerViewData.
            tv.setText(item == null ? "" : item.toString());
            boolean checked = position == mChecked;
            tv.setTextColor(checked ? mOptions.textColorCenter : 0xFFA8A8A8);
            tv.setBackgroundColor(checked ? 0xFFF0F0F0 : Color.TRANSPARENT);
            return tv;
        }
    }
}
