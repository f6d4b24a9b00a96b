// Stand-in for CouponView (yyydjk.com.library, not served here): only the members this app calls.
package yyydjk.com.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 优惠券外形的容器：普通 LinearLayout，在左右两条边上挖出一列白色半圆缺口。
 */
public class CouponView extends LinearLayout {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float gap;

    public CouponView(Context context) {
        this(context, null);
    }

    public CouponView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // Circle size, gap, color and sides are fixed here; this stub reads none of the library's
        // XML attributes that set them.
        radius = 4 * density;
        gap = 4 * density;
        paint.setColor(Color.WHITE);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int count = (int) ((getHeight() - gap) / (2 * radius + gap));
        if (count <= 0) {
            return;
        }
        // 缺口在竖直方向居中排列
        float start = (getHeight() - (count * 2 * radius + (count - 1) * gap)) / 2 + radius;
        for (int i = 0; i < count; i++) {
            float y = start + i * (2 * radius + gap);
            canvas.drawCircle(0, y, radius, paint);
            canvas.drawCircle(getWidth(), y, radius, paint);
        }
    }
}
