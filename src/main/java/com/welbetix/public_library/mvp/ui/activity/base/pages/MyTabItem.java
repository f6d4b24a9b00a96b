/*
 * Builds the custom view for one tab and restyles it as selection changes. The constructor picks
 * colour resource ids by show type. getTabView inflates the layout and caches its child views. The
 * other methods change those cached views: setSelectStatic applies the selected or unselected look
 * for the style, setItemNum shows a badge, and setShowLine and setViewWidth adjust the divider and
 * size. getTabView must run before these methods, and setFirst before setShowLine or
 * setSelectStatic, since both read isFirst.
 */
package com.welbetix.public_library.mvp.ui.activity.base.pages;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.welbetix.public_library.R;
import com.example.mvplibrary.utils.system_utils.DensityUtils;
import com.example.mvplibrary.utils.view_and_string_utils.ViewSetTextUtils;

/**
 * description:自定义TabView
 */

public class MyTabItem {

    private TextView tv_item;
    private View vItemSelect;
    private TextView tv_item_num;
    private LinearLayout ll_tab;
    private View v_line;
    private String mTabText;
    private Context context;

    /**
     * Marks the leftmost tab, which never shows the divider line.
     */
    private boolean isFirst = false;

    /**
     * Colour resource ids, resolved with ContextCompat.getColor each time a state is applied.
     */
    private int selectTextColor;
    private int unSelectTextColor;
    private int selectBackgroundColor;
    private int unSelectBackgroundColor;
    private int showType = SHOW_TEXT_COLOR;

    /**
     * Style codes shared with the showType values of the paged base classes.
     */
    public final static int SHOW_TEXT_COLOR = 1;
    public final static int SHOW_BACKGROUND = 2;
    public final static int SHOW_CUSTOMIZE = 3;
    /**
     * Underline height in dp for SHOW_CUSTOMIZE. The paged base classes always overwrite this
     * default.
     */
    int showTypeheight = 3;

    public void setShowTypeheight(int showTypeheight) {
        this.showTypeheight = showTypeheight;
    }

    public MyTabItem(Context context, String title, int showType) {
        this.mTabText = title;
        this.context = context;
        this.showType = showType;
        // Selected text is R.color.red for the text-colour and custom styles, and R.color.white
        // for the background style, where it sits on the red selected background. The unselected
        // text colour and both background colours are the same for every style.
        if (this.showType == SHOW_TEXT_COLOR) {
            this.selectTextColor = R.color.red;
        } else if (this.showType == SHOW_BACKGROUND) {
            this.selectTextColor = R.color.white;
        } else if (this.showType == SHOW_CUSTOMIZE) {
            this.selectTextColor = R.color.red;
        }
        this.unSelectTextColor = R.color.text_black;
        this.selectBackgroundColor = R.color.red;
        this.unSelectBackgroundColor = R.color.white;
    }

    public View getTabView() {
        // Inflated without a parent, so each call creates a new view and rebinds the cached fields
        // to it. Later calls then update only the newest view.
        View v = LayoutInflater.from(context).inflate(R.layout.item_tab, null);
        tv_item = v.findViewById(R.id.tv_item);
        vItemSelect = v.findViewById(R.id.v_item_select);
        // The custom underline starts hidden and appears only when the tab is selected in
        // SHOW_CUSTOMIZE style.
        vItemSelect.setVisibility(View.GONE);

        tv_item_num = v.findViewById(R.id.tv_item_num);
        ll_tab = v.findViewById(R.id.ll_tab);
        v_line = v.findViewById(R.id.v_line);

        ViewSetTextUtils.setTextViewText(tv_item, mTabText);
        return v;
    }

    /**
     * 选定效果样式
     * 1 颜色变化，2 此状态是白色高亮状态待设计，3 用户自定义的指示符 实现底部指示器
     *
     * @param flag true 选中 false 非选中
     */
    public void setSelectStatic(boolean flag) {
        // Each style changes only its own views; an unknown showType leaves everything as is.
        if (showType == SHOW_TEXT_COLOR) {
            if (flag) {
                tv_item.setTextColor(ContextCompat.getColor(context, selectTextColor));
            } else {
                tv_item.setTextColor(ContextCompat.getColor(context, unSelectTextColor));
            }
        } else if (showType == SHOW_BACKGROUND) {
            if (flag) {
                tv_item.setTextColor(ContextCompat.getColor(context, selectTextColor));
                ll_tab.setBackgroundColor(ContextCompat.getColor(context, selectBackgroundColor));
                v_line.setVisibility(View.GONE);
            } else {
                tv_item.setTextColor(ContextCompat.getColor(context, unSelectTextColor));
                ll_tab.setBackgroundColor(ContextCompat.getColor(context, unSelectBackgroundColor));

                // When deselected, the first tab keeps its divider hidden, while any other tab
                // shows it here, whatever setShowLine chose.
                if (!isFirst) {
                    v_line.setVisibility(View.VISIBLE);
                }
            }
        } else if (showType == SHOW_CUSTOMIZE) {

            if (flag) {
                tv_item.setTextColor(ContextCompat.getColor(context, selectTextColor));
                vItemSelect.setBackgroundColor(ContextCompat.getColor(context, R.color.red));
                ViewGroup.LayoutParams layoutParams = vItemSelect.getLayoutParams();
                // The underline height is showTypeheight dp, e.g. 1dp from the base classes'
                // default. Its width copies the text width once the text has been laid out; before
                // that, getWidth returns 0 and the layout's own width is kept.
                layoutParams.height = DensityUtils.dp2px(context, showTypeheight);
                if (tv_item.getWidth() != 0) {
                    layoutParams.width = tv_item.getWidth();
                }
                vItemSelect.setLayoutParams(layoutParams);
                vItemSelect.setVisibility(View.VISIBLE);

            } else {
                tv_item.setTextColor(ContextCompat.getColor(context, unSelectTextColor));
                vItemSelect.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 显示角标
     *
     * @param count      角标数字，-1 时只显示小圆点
     * @param isShowText 设置显示曾经设定的角标
     */
    public void setItemNum(int count, boolean isShowText) {

        // Changes the existing params object in place. Count 5 gives a 15dp badge reading 5; count
        // -1 gives an empty 7dp dot.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tv_item_num.getLayoutParams();
        if (count != -1) {
            ViewSetTextUtils.setTextViewText(tv_item_num, count + "");
            layoutParams.width = DensityUtils.dp2px(context, 15);
            layoutParams.height = DensityUtils.dp2px(context, 15);
        } else {
            ViewSetTextUtils.setTextViewText(tv_item_num, "");
            layoutParams.width = DensityUtils.dp2px(context, 7);
            layoutParams.height = DensityUtils.dp2px(context, 7);
        }
        if (isShowText) {
            tv_item_num.setVisibility(View.VISIBLE);
        } else {
            tv_item_num.setVisibility(View.GONE);
        }
    }

    /**
     * 设置是否显示分割线
     *
     * @param isShowLine
     */
    public void setShowLine(boolean isShowLine) {
        // A divider is drawn only when requested and only for tabs other than the first.
        if (isShowLine && !isFirst) {
            v_line.setVisibility(View.VISIBLE);
        } else {
            v_line.setVisibility(View.GONE);
        }
    }

    /**
     * 重新设定TabView 的宽高
     *
     * @param width  View的宽
     * @param height View的高
     */
    public void setViewWidth(int width, int height) {
        ViewGroup.LayoutParams layoutParams = ll_tab.getLayoutParams();
        // Mutates the existing params rather than setting new ones; -1 equals
        // ViewGroup.LayoutParams.MATCH_PARENT.
        layoutParams.width = width;
        layoutParams.height = height;
    }

    /**
     * 设置文字选中颜色和未选中颜色
     *
     * @param selectTextColor
     * @param unSelectTextColor
     */
    public void setSelectTextColor(int selectTextColor, int unSelectTextColor) {
        // Expects colour resource ids. They are only stored and take effect at the next
        // setSelectStatic.
        this.selectTextColor = selectTextColor;
        this.unSelectTextColor = unSelectTextColor;
    }

    /**
     * 设置背景选中颜色和未选中颜色
     *
     * @param selectBackgroundColor
     * @param unSelectBackgroundColor
     */

    public void setSelectBackgroundColor(int selectBackgroundColor, int unSelectBackgroundColor) {
        // Resource ids used only by SHOW_BACKGROUND, applied at the next setSelectStatic.
        this.selectBackgroundColor = selectBackgroundColor;
        this.unSelectBackgroundColor = unSelectBackgroundColor;
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }
}
