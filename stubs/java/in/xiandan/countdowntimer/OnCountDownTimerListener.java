// Stand-in for the in.xiandan countdowntimer library (not served here): only the members this app calls.
package in.xiandan.countdowntimer;

public interface OnCountDownTimerListener {
    /** 每个间隔回调一次，参数为剩余毫秒 */
    void onTick(long millisUntilFinished);

    /** 倒计时走完 */
    void onFinish();

    /** 运行中被 stop() 停下 */
    void onCancel();
}
