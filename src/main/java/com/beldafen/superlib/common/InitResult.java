/*
 * Carries the outcome of channel initialisation. The constructor fixes the channel and the
 * user-center flag, while the BBS flag and the child-channel id and description are optional. The
 * optional fields stay false or null unless a channel sets them, as the demo channel does not.
 */
package com.beldafen.superlib.common;

public class InitResult {
    private String channel;
    private boolean showUserCenter;
    private boolean showBbs;
    private String childChannelId;
    private String childChannelDesc;

    /**
     * Takes only the two values every channel must report; the demo channel passes its configured
     * channel name and false.
     */
    public InitResult(String channel, boolean showUserCenter) {
        this.channel = channel;
        this.showUserCenter = showUserCenter;
    }

    public String getChannel() {
        return channel;
    }

    public boolean isShowUserCenter() {
        return showUserCenter;
    }

    public boolean isShowBbs() {
        return showBbs;
    }

    public void setShowBbs(boolean showBbs) {
        this.showBbs = showBbs;
    }

    public String getChildChannelId() {
        return childChannelId;
    }

    public void setChildChannelId(String childChannelId) {
        this.childChannelId = childChannelId;
    }

    public void setChildChannelDesc(String childChannelDesc) {
        this.childChannelDesc = childChannelDesc;
    }
}
