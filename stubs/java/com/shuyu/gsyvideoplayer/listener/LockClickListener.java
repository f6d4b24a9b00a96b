// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer, not served here): only the members this app
// calls. Told when the full-screen lock button is toggled; lock is the new state.
package com.shuyu.gsyvideoplayer.listener;

import android.view.View;

public interface LockClickListener {
    void onClick(View view, boolean lock);
}
