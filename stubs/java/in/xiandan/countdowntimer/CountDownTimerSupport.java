// Stand-in for the in.xiandan countdowntimer library (not served here): only the members this app calls.
package in.xiandan.countdowntimer;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * 主线程上的倒计时。start() 立即回调一次 onTick，之后每 interval 毫秒一次，到时回调 onFinish。
 * stop() 停下正在走的计时并回调 onCancel（没在走时什么也不做）；reset() 静默停下、不回调。
 * start() 总是从完整时长开始。
 */
public class CountDownTimerSupport {

    private long mMillisInFuture;
    private final long mInterval;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnCountDownTimerListener mListener;
    private boolean mRunning;
    private long mStopTime;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            long left = mStopTime - SystemClock.elapsedRealtime();
            if (left <= 0) {
                mRunning = false;
                if (mListener != null) {
                    mListener.onFinish();
                }
                return;
            }
            if (mListener != null) {
                mListener.onTick(left);
            }
            if (mRunning) {
                mHandler.postDelayed(this, Math.min(mInterval, left));
            }
        }
    };

    public CountDownTimerSupport(long millisInFuture, long countDownInterval) {
        mMillisInFuture = millisInFuture;
        mInterval = countDownInterval;
    }

    public void setMillisInFuture(long millisInFuture) {
        mMillisInFuture = millisInFuture;
    }

    public void setOnCountDownTimerListener(OnCountDownTimerListener listener) {
        mListener = listener;
    }

    public void start() {
        if (mRunning) {
            return;
        }
        mRunning = true;
        mStopTime = SystemClock.elapsedRealtime() + mMillisInFuture;
        mTick.run();
    }

    public void stop() {
        if (!mRunning) {
            return;
        }
        mRunning = false;
        mHandler.removeCallbacks(mTick);
        if (mListener != null) {
            mListener.onCancel();
        }
    }

    public void reset() {
        mRunning = false;
        mHandler.removeCallbacks(mTick);
    }
}
