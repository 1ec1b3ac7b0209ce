/*
 * Static helpers that open screens through ARouter: each builds a postcard from a route path,
 * attaches extras under RouteConstants keys and navigates. The path strings are written as
 * literals equal to RouteConstants values, so a route renamed in one place must be changed in the
 * other. Methods taking an Activity and a request code start the target for a result, which comes
 * back to that activity's onActivityResult. The H5 helpers converge on openH5Internal, which sets
 * every H5 extra in one place.
 */
package com.common;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.core.bean.LiveMatchBean;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

public class LiveRouter {

    /**
     * typeOpen is sent under the plain key "type", not under a RouteConstants key.
     */
    public static void openProgramDetails(Context context, String cprojid, int typeOpen){
        ARouter.getInstance().build("/home/live/UserProgramdetails").withString("cprojid",cprojid).withInt("type",typeOpen).navigation(context);
    }

    /**
     * Differs from openHomeFrozen only in the freeze extra: FREEZE_TYPE_1 (1) here and TYPE_2 (2)
     * there. Both callers shown pass NEW_TASK, CLEAR_TOP and SINGLE_TOP, which reuse an existing
     * home instance and finish the activities above it.
     */
    public static void openHome(Context context,int flag){
        ARouter.getInstance().build("/home/live/main").withInt(RouteConstants.KEY_HOME_TYPE_FREEZE,RouteConstants.FREEZE_TYPE_1).withFlags(flag).navigation(context);
    }

    public static void openHomeFrozen(Context context,int flag){
        ARouter.getInstance().build("/home/live/main").withInt(RouteConstants.KEY_HOME_TYPE_FREEZE,RouteConstants.TYPE_2).withFlags(flag).navigation(context);
    }

    public static void openModifyPhone(Activity activity, int requestCode) {
        ARouter.getInstance().build("/user/live/modifyPhone").navigation(activity, requestCode);
    }

    public static void openSettingsForResult(Activity activity, int requestCode){
        ARouter.getInstance().build("/secondary/live/Settings").navigation(activity, requestCode);
    }

    public static void openSubscribe(Context context){
        ARouter.getInstance().build("/secondary/live/Subscribe").navigation(context);
    }

    public static void openBuyList(Context context){
        ARouter.getInstance().build("/user/live/UserProjidBuylist").navigation(context);
    }

    /**
     * Same route as openLogin, but the caller waits for a result.
     */
    public static void openLoginForResult(Activity activity, int requestCode) {
        ARouter.getInstance().build("/user/live/login").navigation(activity, requestCode);
    }

    public static void openRechargeType(Context context){
        ARouter.getInstance().build("/user/live/RechargeType").navigation(context);
    }

    public static void openSilkBagRecord(Context context){
        ARouter.getInstance().build("/user/live/SilkBagRecord").navigation(context);
    }

    public static void openChatRoom(Context context, LiveMatchBean.DataBean data,String from){
        ARouter.getInstance().build("/avchat/live/chatRoom")
                .withString(RouteConstants.KEY_CHAT_FROM,from)
                .withParcelable(RouteConstants.KEY_CHAT_ROOM_DATA,data).navigation(context);
    }

    public static void openFollowList(Context context,int type){
        ARouter.getInstance().build("/secondary/live/FollowList").withInt(RouteConstants.KEY_FOLLOW_LIST_TYPE, type).navigation(context);
    }

    public static void openLogin(Context context){
        ARouter.getInstance().build("/user/live/login").navigation(context);
    }

    public static void openModifyPassword(Activity activity, int requestCode) {
        ARouter.getInstance().build("/user/live/modifyPassword").navigation(activity, requestCode);
    }

    public static void openFeedback(Context context){
        ARouter.getInstance().build("/secondary/live/Feedback").navigation(context);
    }
    public static void openModifyNickname(Activity activity, int requestCode) {
        ARouter.getInstance().build("/user/live/modifyNickname").navigation(activity, requestCode);
    }

    public static void openMineLevel(Context context) {
        ARouter.getInstance().build("/secondary/live/MineLevel").navigation(context);
    }

    /**
     * Reuses the settings route and sets it apart from openSettingsForResult, which sends no
     * extras, with KEY_SETTING_TYPE = SETTING_TYPE_2 plus the title and the link.
     */
    public static void openProtocol(Context context,String title,String h5Link){
        ARouter.getInstance().build("/secondary/live/Settings")
                .withInt(RouteConstants.KEY_SETTING_TYPE, RouteConstants.SETTING_TYPE_2)
                .withString(RouteConstants.KEY_PROTOCOL_TITLE,title)
                .withString(RouteConstants.KEY_PROTOCOL_H5LINK,h5Link)
                .navigation(context);
    }

    /**
     * 打开充值
     *
     * @param rechargType  充值typekey
     * @param type    充值类型
     */
    public static void openRecharge(Context context,String rechargType,String type) {
        ARouter.getInstance().build("/secondary/live/Recharge")
                .withString("type",type)
                .withString("rechargType",rechargType)
                .navigation(context);
    }

    /**
     * Sends only "type", so unlike openRecharge the recharge screen gets no "rechargType" extra.
     */
    public static void openRechargeWithType(Context context,String type){
        ARouter.getInstance().build("/secondary/live/Recharge").withString("type",type).navigation(context);
    }

    /**
     * The coin recharge page for a payment whose RESULT_OK means paid.
     */
    public static void openRechargeForResult(Activity activity, int requestCode) {
        // Both extras are set to "1", and the result is delivered to the activity under
        // requestCode.
        ARouter.getInstance().build("/secondary/live/Recharge")
                .withString("type", "1")
                .withString("rechargType", "1")
                .navigation(activity, requestCode);
    }

    public static void openMissionCenter(Activity activity){
        ARouter.getInstance().build("/user/live/MissionCenter").navigation(activity);
    }

    public static void openH5WithParams(Context context, String url, String title, String token, String bannerId){
        Bundle bundle = new Bundle();
        Map<String,String> params = new LinkedHashMap<>();
        // The token is added only when non-empty, while bannerId is put even when null. The
        // LinkedHashMap keeps insertion order, so token "t" and bannerId "5" give
        // {key_h5_extra_data_token=t, bannerId=5}.
        if(!TextUtils.isEmpty(token)) {
            params.put(RouteConstants.KEY_H5_EXTRA_DATA_TOKEN,token);
        }
        params.put(RouteConstants.KEY_BANNER_ID,bannerId);

        // LinkedHashMap is Serializable, so the cast holds; the map travels inside the bundle
        // passed as the H5 extra data.
        bundle.putSerializable(RouteConstants.KEY_H5_EXTRA_DATA_PARAMS,(Serializable) params);
        openH5(context, RouteConstants.H5_TYPE_1,url,title,bundle);
    }

    private static void openH5(Context context, int type, String url, String title,Bundle bundle) {
        // Title visibility is derived from the text: null or "" gives false, and "Help" gives
        // true.
        openH5Internal(context, type, url, !TextUtils.isEmpty(title), title,bundle);
    }

    private static void openH5Internal(Context context, int type, String url, boolean titleVisible, String titleText, Bundle extraData) {
        ARouter.getInstance().build("/secondary/live/H5")
                .withInt(RouteConstants.KEY_H5_TYPE, type)
                .withString(RouteConstants.KEY_H5_URL, url)
                .withBoolean(RouteConstants.KEY_H5_TITLE_VISIBLE, titleVisible)
                .withString(RouteConstants.KEY_H5_TITLE_TEXT, titleText)
                .withBundle(RouteConstants.KEY_H5_EXTRA_DATA, extraData)
                .navigation(context);

    }

}
