/*
 * Static helper whose isLongTalk returns false for any IPlayerTalk.
 */
package com.alrebex.dahua.player.capacity;

public abstract class IPlayerTalk$$CC {
    public static boolean isLongTalk(IPlayerTalk $this) {
        return false;
    }
}
