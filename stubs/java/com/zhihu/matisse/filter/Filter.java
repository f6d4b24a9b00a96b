// Stand-in for Matisse (com.zhihu.matisse, not served here): only the members this app calls.
// A rule a picked file must pass: filter returns null to allow it, or the reason shown to the
// person when it is refused.
package com.zhihu.matisse.filter;

import android.content.Context;

public abstract class Filter {
    public static final int K = 1024;

    public abstract String filter(Context context, String path);
}
