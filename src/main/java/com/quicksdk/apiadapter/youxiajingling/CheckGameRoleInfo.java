/*
 * Holds the game role set by setGameRoleInfo and reads its fields back with defaults for missing
 * values. Balance, level and VIP level fall back to "0", and party name falls back to "", on every
 * call. Server ID, server name, role name and role ID instead remember the last non-empty value
 * seen, so a later role with an empty field returns the earlier value. All state is static, so one
 * role is shared by the whole process, and getters called before setGameRoleInfo log an error and
 * return their default.
 */
package com.quicksdk.apiadapter.youxiajingling;

import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;

public class CheckGameRoleInfo {
    /**
     * Copied once, when this class is first initialized; if that happens before
     * ActivityAdapter.onApplicationInit, the tag stays "".
     */
    private static String logTag = ActivityAdapter.logTag;
    private static GameRoleInfo gameRoleInfo = null;
    private static String serverName = "";
    /**
     * Last non-empty server ID seen; it is "0" until one arrives.
     */
    private static String serverID = "0";
    private static String gameRoleName = "";
    /**
     * Last non-empty role ID, used by getGameRoleID as its fallback once a role is set.
     */
    private static String gameRoleID = "0";

    /**
     * 获取游戏内货币余额
     */
    public static String getGameBalance() {
        String balance = "0";
        if (gameRoleInfo == null) {
            Log.e(logTag, "getGameBalance but not call setGameRoleInfo error");
        } else {
            balance = gameRoleInfo.getGameBalance();
            if (balance == null || "".equals(balance)) {
                Log.e(logTag, "gameBalance is empty");
                balance = "0";
            }
        }
        return balance;
    }

    /**
     * 获取角色ID
     */
    public static String getGameRoleID() {
        // With no role set, the result is the literal "gameRoleId", not the cached gameRoleID
        // field.
        String id = "gameRoleId";
        if (gameRoleInfo == null) {
            Log.e(logTag, "getGameRoleID but not call setGameRoleInfo error");
        } else {
            id = gameRoleInfo.getGameRoleID();
            // For example, a role with ID "1001" caches it; a later role whose ID is "" then
            // returns "1001".
            if (id != null && !"".equals(id)) {
                gameRoleID = id;
            } else {
                Log.e(logTag, "gameRoleID is empty");
                id = gameRoleID;
            }
        }

        return id;
    }

    /**
     * 获取角色等级
     */
    public static String getGameRoleLevel() {
        String level = "0";
        if (gameRoleInfo == null) {
            Log.e(logTag, "getGameRoleLevel but not call setGameRoleInfo error");
        } else {
            level = gameRoleInfo.getGameRoleLevel();
            if (level == null || "".equals(level)) {
                Log.e(logTag, "gameRoleLevel is empty");
                level = "0";
            }
        }

        return level;
    }

    /**
     * 获取角色名称
     */
    public static String getGameRoleName() {
        // Before any role is set, this returns the cached name, which starts as "".
        String name = gameRoleName;
        if (gameRoleInfo == null) {
            Log.e(logTag, "getGameRoleName but not call setGameRoleInfo error");
        } else {
            name = gameRoleInfo.getGameRoleName();
            if (name != null && !"".equals(name)) {
                gameRoleName = name;
            } else {
                Log.e(logTag, "gameRoleName is empty");
                name = gameRoleName;
            }
        }

        return name;
    }

    /**
     * 获取宫/帮派名
     */
    public static String getPartyName() {
        String partyName = "";
        if (gameRoleInfo == null) {
            Log.e(logTag, "getPartyName but not call setGameRoleInfo error");
        } else {
            partyName = gameRoleInfo.getPartyName();
            if (partyName == null || "".equals(partyName)) {
                Log.e(logTag, "partyName is empty");
                partyName = "";
            }

        }
        return partyName;
    }

    /**
     * 获取区服id
     */
    public static String getServerID() {
        // PayAdapter.pay sends this as the server ID, so a role with an empty server ID still
        // yields the last good value, or "0".
        String id = serverID;
        if (gameRoleInfo == null) {
            Log.e(logTag, "getServerID but not call setGameRoleInfo error");
        } else {
            id = gameRoleInfo.getServerID();
            if (id != null && !"".equals(id)) {
                serverID = id;
            } else {
                Log.e(logTag, "serverID is empty");
                id = serverID;
            }
        }

        return id;
    }

    /**
     * 获取区服名称
     */
    public static String getServerName() {
        String name = serverName;
        if (gameRoleInfo == null) {
            Log.e(logTag, "getServerName but not call setGameRoleInfo error");
        } else {
            name = gameRoleInfo.getServerName();
            if (name != null && !"".equals(name)) {
                serverName = name;
            } else {
                Log.e(logTag, "serverName is empty");
                name = serverName;
            }
        }

        return name;
    }

    /**
     * 获取VIP等级
     */
    public static String getVipLevel() {
        String level = "0";
        if (gameRoleInfo == null) {
            Log.e(logTag, "getVipLevel but not call setGameRoleInfo error");
        } else {
            level = gameRoleInfo.getVipLevel();
            if (level == null || "".equals(level)) {
                Log.e(logTag, "vipLevel is empty");
                level = "0";
            }
        }
        return level;
    }

    /**
     * 设置GameRoleInfo
     */
    public static void setGameRoleInfo(GameRoleInfo info) {
        Log.d(logTag, "CheckGameRoleInfo setGameRoleInfo");
        // null is accepted and puts every getter back on its no-role path, but the cached values
        // remain.
        gameRoleInfo = info;
    }
}
