package com.beldafen.superlib.common;

/**
 * 支付结果的订单数据
 */
public class OrderData {
}
