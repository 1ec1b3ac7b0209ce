/*
 * Mutable data holder for one gift event: ids, names, image address, sender data, price text and
 * count. It also carries display state that LPGiftView writes while animating and
 * GiftAnimationManger reads: lastShowTime decides when a row expires, finished decides whether a
 * merge restarts the count animation.
 */
package com.pelroza.avchat.gift;

public class GiftInfo {

    private String giftId;//礼物id
    private String giftName;//礼物名字
    private String giftImageUrl;//礼物图片地址
    private String tip;
    private String senderName;
    private String senderAvatar;// 送礼者头像
    private String senderId;//送礼者id
    /**
     * Total to display. A merge in GiftAnimationManger adds the incoming count to this value.
     */
    private int count;//送礼的个数
    private String targetUserId;
    private String liveId;
    /**
     * Stored as text. LPGiftView compares it with a fixed literal to pick a bundled image instead
     * of loading the URL.
     */
    private String price;
    private int type;
    /**
     * Milliseconds from System.currentTimeMillis. It stays 0 until a view is built and is
     * refreshed after every count bump.
     */
    private long lastShowTime;
    /**
     * Set true once the count animation has passed count.
     */
    private boolean finished;
    private String extra;

    public GiftInfo() {
    }

    public String getLiveId() {
        return liveId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public String getGiftId() {
        return giftId;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setGiftImageUrl(String giftImageUrl) {
        this.giftImageUrl = giftImageUrl;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public void setSenderAvatar(String senderAvatar) {
        this.senderAvatar = senderAvatar;
    }

    public String getTip() {
        return tip;
    }

    public String getSenderAvatar() {
        return senderAvatar;
    }

    public long getLastShowTime() {
        return lastShowTime;
    }

    public String getSenderId() {
        return senderId;
    }

    public String getSenderName() {
        return senderName;
    }

    public boolean isFinished() {
        return finished;
    }

    /**
     * The giftCount argument becomes count. liveId, targetUserId, extra and type keep their
     * defaults, and lastShowTime and finished start at 0 and false.
     */
    public GiftInfo(String senderName, String giftName, String giftId,String price,int giftCount, String giftImageUrl,String senderAvatar,String senderId, String tip) {
        this.senderAvatar = senderAvatar;
        this.senderName = senderName;
        this.count = giftCount;
        this.giftId = giftId;
        this.giftImageUrl = giftImageUrl;
        this.giftName = giftName;
        this.tip = tip;
        this.price = price;
        this.senderId = senderId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public int getType() {
        return type;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setTargetUserId(String targetUserId) {
        this.targetUserId = targetUserId;
    }

    public int getCount() {
        return count;
    }

    public String getTargetUserId() {
        return targetUserId;
    }

    public String getPrice() {
        return price;
    }

    public String getGiftImageUrl() {
        return giftImageUrl;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Called with the summed total when a duplicate gift is merged into a visible row.
     */
    public void setCount(int count) {
        this.count = count;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public void setLastShowTime(long lastShowTime) {
        this.lastShowTime = lastShowTime;
    }
}
