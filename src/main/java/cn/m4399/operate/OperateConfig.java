/*
 * Holds a game key and an orientation, filled through the nested Builder; the other builder
 * options are accepted for chaining but stored nowhere.
 */
package cn.m4399.operate;

import android.content.Context;

public class OperateConfig {
    private String gameKey;
    private int orientation;

    public int getOrientation() {
        return orientation;
    }

    // Debug and notch are the server-backed SDK's (see AdGame)
    public static class Builder {
        /**
         * Each Builder owns one config and build returns that same object, so setters called after
         * build still change it.
         */
        private final OperateConfig config = new OperateConfig();

        public Builder(Context context) {
        }

        public Builder setDebugEnabled(boolean debugEnabled) {
            return this;
        }

        public Builder setGameKey(String gameKey) {
            config.gameKey = gameKey;
            return this;
        }

        public Builder compatNotch(boolean compatNotch) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            config.orientation = orientation;
            return this;
        }

        public OperateConfig build() {
            return config;
        }
    }
}
