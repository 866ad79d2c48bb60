/*
 * Stores the config in the OperateCenter singleton and readies Res before calling the listener, so
 * the callback can already read both.
 */
package cn.m4399.operate;

import android.app.Activity;

import cn.m4399.operate.support.Res;

// Stand-in for the SDK's server-backed init: ads and sign-in are not rebuilt here.
public class AdGame {

    public static void init(Activity activity, OperateConfig config, OpeInitedListener listener) {
        OperateCenter.getInstance().config = config;
        Res.init(activity);
        listener.onInitFinished();
    }
}
