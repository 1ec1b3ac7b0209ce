/*
 * Builds Tencent IM messages whose one element is a custom element holding a UTF-8 encoded JSON
 * object. Each static method fills a JSONObject with its own fields plus a "type" string naming
 * the kind: text chat, gift or system notice. It then stores the JSON bytes in a TIMCustomElem and
 * adds that to a new TIMMessage. JSON or encoding failures are printed and swallowed, so callers
 * always get a message back, in that case without the custom element.
 */
package com.pelroza.avchat;

import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMMessage;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomMessageBuilder {

    private static final String TYPE_SEND_CONTENT = "type_send_content";

    private static final String TYPE_SEND_GIFT = "type_send_gift";

    private static final String TYPE_SEND_SYSTEM = "type_send_system";

    /**
     * 构建文本消息
     */
    public static TIMMessage buildContentMessage(String sendText, String userId, String userName, String userLevel) {

        // The message is created before the try block so it can still be returned if building the
        // payload fails.
        TIMMessage msg = new TIMMessage();
        try {
            JSONObject objContent = new JSONObject();
            objContent.put("userId", userId);
            objContent.put("userName", userName);
            objContent.put("userLevel", userLevel);
            // JSONObject.put with a null value removes the key, so any null argument here is
            // simply absent from the JSON rather than sent as null.
            objContent.put("sendContent", sendText);
            objContent.put("type", TYPE_SEND_CONTENT);
            //构造一个custom消息
            TIMCustomElem elem = new TIMCustomElem();
            // getBytes with a charset name declares UnsupportedEncodingException; UTF-8 is a
            // standard charset on every Java platform, so that catch is not expected to run.
            elem.setData(objContent.toString().getBytes("UTF-8"));
            msg.addElement(elem);
        } catch (JSONException e) {
            // When this runs, addElement was skipped and the returned message carries no element.
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return msg;
    }

    /**
     * 构建礼物消息
     */
    public static TIMMessage buildGiftMessage(String giftName, String userId,  String giftId, String giftType, String giftUrl, String userName, String sendImg, String orderId) {
        TIMMessage msg = new TIMMessage();
        try {
            JSONObject objContent = new JSONObject();
            objContent.put("userName", userName);
            objContent.put("userId", userId);
            objContent.put("giftName", giftName);
            objContent.put("giftId", giftId);
            objContent.put("giftType", giftType);
            // giftNum is fixed at the number 1 (not a string), so each gift message stands for one
            // gift.
            objContent.put("giftNum", 1);
            objContent.put("giftUrl", giftUrl);
            objContent.put("sendImg", sendImg);
            objContent.put("type", TYPE_SEND_GIFT);
            // orderId is put last, but JSON object key order carries no meaning for readers of the
            // payload.
            objContent.put("orderId", orderId);
            //构造一个custom消息
            TIMCustomElem elem = new TIMCustomElem();
            elem.setData(objContent.toString().getBytes("UTF-8"));
            msg.addElement(elem);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return msg;
    }

    /**
     * 构建系统消息
     */
    public static TIMMessage buildSystemMessage(String systemContent) {

        // System messages carry only the type and the text, with no sender fields.
        TIMMessage msg = new TIMMessage();
        try {
            JSONObject objContent = new JSONObject();

            objContent.put("type", TYPE_SEND_SYSTEM);
            objContent.put("system_content", systemContent);
            //构造一个custom消息
            TIMCustomElem elem = new TIMCustomElem();
            elem.setData(objContent.toString().getBytes("UTF-8"));
            msg.addElement(elem);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return msg;
    }



    /**
     * 构建系统消息
     */
    public static TIMMessage buildSystemMessageWithRoomFlag(String systemContent, String isRoomManner) {

        TIMMessage msg = new TIMMessage();
        try {
            JSONObject objContent = new JSONObject();
            objContent.put("type", TYPE_SEND_SYSTEM);
            objContent.put("system_content", systemContent);
            // Same payload as buildSystemMessage plus the isRoomManner string, passed through
            // unchanged; a null value leaves the key out.
            objContent.put("isRoomManner", isRoomManner);
            //构造一个custom消息
            TIMCustomElem elem = new TIMCustomElem();
            elem.setData(objContent.toString().getBytes("UTF-8"));
            msg.addElement(elem);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return msg;
    }



}
