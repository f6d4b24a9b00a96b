// Stand-in for Luban (top.zibin.luban, not served here): only the members this app calls.
// Called on the main thread: onStart before work begins, then onSuccess or onError per image.
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
