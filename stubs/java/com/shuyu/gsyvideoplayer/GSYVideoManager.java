// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer, not served here): only the members this app
// calls. Keeps the one player that is playing (starting another resets it) and the open
// full-screen window.
package com.shuyu.gsyvideoplayer;

import android.app.Dialog;
import android.content.Context;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoManager {
    private static StandardGSYVideoPlayer sCurrent;
    private static Dialog sFullWindow;

    /** Called by a player that starts: the one playing before it is reset. */
    public static void setCurrent(StandardGSYVideoPlayer player) {
        if (sCurrent != null && sCurrent != player) sCurrent.onVideoReset();
        sCurrent = player;
    }

    public static void setFullWindow(Dialog window) {
        sFullWindow = window;
    }

    /** Closes an open full-screen window; true if there was one. */
    public static boolean backFromWindowFull(Context context) {
        if (sFullWindow != null && sFullWindow.isShowing()) {
            sFullWindow.dismiss();
            return true;
        }
        return false;
    }

    /** Stops whatever is playing and closes full screen. */
    public static void releaseAllVideos() {
        if (sCurrent != null) sCurrent.onVideoReset();
        sCurrent = null;
        if (sFullWindow != null && sFullWindow.isShowing()) sFullWindow.dismiss();
        sFullWindow = null;
    }
}
