/*
 * Holds the adult flag, age, channel and SDK user id for one play-time report. The fields read
 * false, zero and null until their setters run, and nothing here checks that a report is complete.
 */
package com.beldafen.superlib.common;

/**
 * 防沉迷游戏时长上报的请求体，fastjson 通过 getter 序列化
 */
public class FcmTimeReq {
    private boolean adult;
    private String channel;
    private int age;
    private String sdkUid;

    public boolean isAdult() {
        return adult;
    }

    public void setAdult(boolean adult) {
        this.adult = adult;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getSdkUid() {
        return sdkUid;
    }

    public void setSdkUid(String sdkUid) {
        this.sdkUid = sdkUid;
    }
}
