/*
 * Collects what a channel needs about a role for the create, level-up and enter-game reports.
 * Identifiers, level and power are text, while server id, gender and the two times are ints. Each
 * field keeps its Java default (null or 0) until its setter runs.
 */
package com.beldafen.superlib.common;

/**
 * 角色信息，随创建角色、升级、进入游戏上报渠道
 */
public class GameRoleInfo {
    private String roleId;
    private String roleName;
    private String roleLevel;
    private String serverName;
    /**
     * Held as int here, while GameData and PayParams keep the server id as a String, so callers
     * copying between them must convert.
     */
    private int serverId;
    private int roleGender;
    private String power;
    /**
     * A plain int; this class fixes no unit for it and does no range check.
     */
    private int roleCreateTime;
    private String roleProfessionId;
    private String roleProfessionName;
    /**
     * Also a plain int with no unit fixed here; it defaults to 0 when not set.
     */
    private int roleLevelUpTime;

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public int getServerId() {
        return serverId;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    public void setRoleGender(int roleGender) {
        this.roleGender = roleGender;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public int getRoleCreateTime() {
        return roleCreateTime;
    }

    public void setRoleCreateTime(int roleCreateTime) {
        this.roleCreateTime = roleCreateTime;
    }

    public void setRoleProfessionId(String roleProfessionId) {
        this.roleProfessionId = roleProfessionId;
    }

    public void setRoleProfessionName(String roleProfessionName) {
        this.roleProfessionName = roleProfessionName;
    }

    public void setRoleLevelUpTime(int roleLevelUpTime) {
        this.roleLevelUpTime = roleLevelUpTime;
    }
}
