// Stand-in for the campusfriends city selector (not served here): only the members this app calls.
package campusfriends.xgh.com.selector.utils;

import android.content.Context;

/**
 * 城市选择器的数据管理器。使用前调用一次 initManager，之后重复调用不会替换已有实例。
 */
public class AssetsDatabaseManager {

    private static AssetsDatabaseManager mInstance;

    private final Context mContext;

    private AssetsDatabaseManager(Context context) {
        mContext = context;
    }

    public static void initManager(Context context) {
        if (mInstance == null) {
            mInstance = new AssetsDatabaseManager(context.getApplicationContext());
        }
    }
}
