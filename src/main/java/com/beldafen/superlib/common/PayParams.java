/*
 * Describes one purchase the game asks a channel to charge: the product, its price, the game's own
 * order number, an extension string, and the buyer's account, role and server.
 */
package com.beldafen.superlib.common;

/**
 * 支付参数，价格单位为分
 */
public class PayParams {
    private String productId;
    /**
     * Whole fen. For example, 600 means 6.00 yuan, which the demo dialog shows as ¥6.00 after
     * dividing by 100.0.
     */
    private int price;
    private String productName;
    private String productDesc;
    /**
     * The game's order number for this purchase, passed along as given; nothing here checks its
     * format or uniqueness.
     */
    private String cpOrderNo;
    /**
     * Free text carried with the order; this class does not parse it.
     */
    private String extension;
    private String accountId;
    private String roleId;
    /**
     * A String here, while roleLevel below is an int. GameRoleInfo uses the reverse types (int
     * server id, String level), so values copied between the two must be converted.
     */
    private String serverId;
    private int roleLevel;
    private String serverName;
    private String roleName;

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public String getCpOrderNo() {
        return cpOrderNo;
    }

    public void setCpOrderNo(String cpOrderNo) {
        this.cpOrderNo = cpOrderNo;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }
}
