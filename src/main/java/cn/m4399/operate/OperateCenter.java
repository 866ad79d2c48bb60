/*
 * Process-wide holder of the last config passed to AdGame.init; getConfig returns null until init
 * has run.
 */
package cn.m4399.operate;

public class OperateCenter {
    private static final OperateCenter instance = new OperateCenter();
    OperateConfig config;

    public static OperateCenter getInstance() {
        return instance;
    }

    public OperateConfig getConfig() {
        return config;
    }
}
