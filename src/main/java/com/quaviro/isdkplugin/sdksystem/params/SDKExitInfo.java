/*
 * Result of an exit request, holding one flag that says whether the game should quit directly
 * without its own confirmation; it is false unless set.
 */
package com.quaviro.isdkplugin.sdksystem.params;

public class SDKExitInfo {
    /**
     * 直接退出游戏，不弹出确认框 默认false
     */
    public boolean bQuitDirectly;

    public SDKExitInfo() {
        this.bQuitDirectly = false;
    }

    public SDKExitInfo(boolean bQuitDirectly) {
        this.bQuitDirectly = bQuitDirectly;
    }

    public boolean isbQuitDirectly() {
        return bQuitDirectly;
    }

    public void setbQuitDirectly(boolean bQuitDirectly) {
        this.bQuitDirectly = bQuitDirectly;
    }
}
