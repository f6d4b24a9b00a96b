/*
 * Builds a scrollable row of text tabs and keeps it in sync with a ViewPager in both directions.
 * attachToViewPager creates the tabs and listens for page changes; a tab click calls
 * setCurrentTab, which moves the pager. Both paths reach selectTab, which restyles the tabs,
 * notifies the listener, scrolls the chosen tab to the centre and triggers a redraw. dispatchDraw
 * paints the indicator under mCurrentTab. onLayout swaps the text of one named tab for a drawable
 * once the tab's width is known.
 */
package com.example.yao12345.mvp.ui.view.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

/**
 * 自定义tabLayout：和 ViewPager 联动，选中的tab变红并在下方画指示条；
 * tab 少时平分宽度，多时可横向滑动
 */
public class WeTabLayout extends HorizontalScrollView implements IHandleTab {
    private static final int COLOR_NORMAL = 0xFF333333;
    private static final int COLOR_SELECTED = 0xFFE8382F;

    /**
     * This holds every tab. Its child index is the page position used throughout the class.
     */
    private final LinearLayout mTabContainer;
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mIndicatorRect = new RectF();
    private ViewPager mViewPager;
    private WeTabSelectedListener mTabSelectedListener;
    private IWeTabDrawable mTabDrawable;
    /**
     * The tab width the current drawable was built for; -1 forces a rebuild on the next layout.
     */
    private int mTabDrawableWidth = -1;
    /**
     * -1 means nothing is selected yet, which lets the first selectTab call through.
     */
    private int mCurrentTab = -1;

    private final ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            selectTab(position);
        }
    };

    public WeTabLayout(Context context) {
        this(context, null);
    }

    public WeTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Filling the viewport stretches the container to full width, so the weight-1 tabs share
        // the space when they fit and scroll when they do not.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        setWillNotDraw(false);
        mTabContainer = new LinearLayout(context);
        mTabContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mIndicatorPaint.setColor(COLOR_SELECTED);
    }

    /**
     * 按标题生成tab并和 viewPager 联动（需在 setAdapter 之后调用）
     */
    public void attachToViewPager(ViewPager viewPager, String[] titles) {
        // The old pager's listener is removed so it no longer changes these tabs.
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mPageChangeListener);
        }
        mViewPager = viewPager;
        mTabContainer.removeAllViews();
        // Both values are reset so the selectTab call below is not skipped and any tab drawable is
        // rebuilt for the new tabs.
        mCurrentTab = -1;
        mTabDrawableWidth = -1;
        for (int i = 0; i < titles.length; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            // The title is stored as the tag because onLayout matches tabs by tag after their text
            // is cleared.
            tab.setTag(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setTextColor(COLOR_NORMAL);
            tab.setPadding(dp(12), 0, dp(12), 0);
            addTab(tab, i);
        }
        viewPager.addOnPageChangeListener(mPageChangeListener);
        selectTab(viewPager.getCurrentItem());
    }

    /**
     * 添加一个tab，点击即选中该位置
     */
    @Override
    public void addTab(View view, final int index) {
        // The index is captured when the tab is added, so the tab must stay at that position in
        // the container.
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setCurrentTab(index);
            }
        });
        // WRAP_CONTENT with weight 1 lets each tab take its text width plus an equal share of any
        // spare width.
        mTabContainer.addView(view, index, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1));
    }

    public void setTabSelectedListener(WeTabSelectedListener listener) {
        mTabSelectedListener = listener;
    }

    /**
     * 名称为 getTargetTabName() 的tab改为显示图片
     */
    public void setTabDrawable(IWeTabDrawable tabDrawable) {
        mTabDrawable = tabDrawable;
        mTabDrawableWidth = -1;
        requestLayout();
    }

    public void setCurrentTab(int position) {
        // setCurrentItem fires onPageSelected, which selects the tab first; the selectTab call
        // below then returns early because the position matches.
        if (mViewPager != null && mViewPager.getCurrentItem() != position) {
            mViewPager.setCurrentItem(position);
        }
        selectTab(position);
    }

    private void selectTab(int position) {
        // Out-of-range positions and reselecting the current tab are ignored, so listeners fire
        // only on a real change.
        if (position < 0 || position >= mTabContainer.getChildCount() || position == mCurrentTab) {
            return;
        }
        int previous = mCurrentTab;
        mCurrentTab = position;
        for (int i = 0; i < mTabContainer.getChildCount(); i++) {
            View child = mTabContainer.getChildAt(i);
            child.setSelected(i == position);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(i == position ? COLOR_SELECTED : COLOR_NORMAL);
                ((TextView) child).setTypeface(i == position ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            }
        }
        final View tab = mTabContainer.getChildAt(position);
        if (mTabSelectedListener != null) {
            // The previous tab is reported before the new one; on the first selection there is no
            // previous tab.
            if (previous >= 0) {
                mTabSelectedListener.onPreTabSelected(mTabContainer.getChildAt(previous), previous);
            }
            mTabSelectedListener.onTabSelected(tab, position);
        }
        // Centres the tab. Example: tab left 400, tab width 100, view width 360 gives 400 - 130 =
        // 270. HorizontalScrollView clamps this to the scrollable range.
        smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        // Redraws so the indicator moves to the new tab.
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (mTabDrawable == null) {
            return;
        }
        for (int i = 0; i < mTabContainer.getChildCount(); i++) {
            View tab = mTabContainer.getChildAt(i);
            // A width of 0 means the tab is not laid out yet. A width equal to the cached one
            // skips rebuilding on every layout pass.
            if (tab instanceof TextView && mTabDrawable.getTargetTabName().equals(tab.getTag())
                    && tab.getWidth() > 0 && tab.getWidth() != mTabDrawableWidth) {
                mTabDrawableWidth = tab.getWidth();
                Drawable drawable = mTabDrawable.getDrawableByGravity(mTabDrawableWidth);
                ((TextView) tab).setText(null);
                tab.setBackground(drawable);
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mCurrentTab < 0 || mCurrentTab >= mTabContainer.getChildCount()) {
            return;
        }
        View tab = mTabContainer.getChildAt(mCurrentTab);
        // The indicator is centred under the tab in content coordinates, 20dp wide, 3dp tall with
        // round ends, and 2dp above the bottom. Example: tab left 200, width 100 gives a centre at
        // 250.
        float center = mTabContainer.getLeft() + tab.getLeft() + tab.getWidth() / 2f;
        float halfWidth = dp(10);
        float height = dp(3);
        mIndicatorRect.set(center - halfWidth, getHeight() - height - dp(2), center + halfWidth, getHeight() - dp(2));
        canvas.drawRoundRect(mIndicatorRect, height / 2, height / 2, mIndicatorPaint);
    }

    /**
     * Converts dp to whole pixels using the display density.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
