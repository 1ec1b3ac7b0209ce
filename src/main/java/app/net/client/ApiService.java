package app.net.client;

import com.core.bean.AppVersion;
import com.core.bean.BannerBean;
import com.core.bean.HomeTab;
import com.core.bean.LiveMatchBean;
import com.core.bean.NotClaimedCenter;
import com.core.bean.ProListBean;
import com.core.bean.ScoreBean;
import com.core.bean.Silkbagbean;
import com.core.bean.VisitorSigBean;
import com.core.bean.avchat.AnchorDetailBean;
import com.core.bean.avchat.ContributionListBean;
import com.core.bean.avchat.FSUrlBean;
import com.core.bean.avchat.GiftListBean;
import com.core.bean.avchat.LoadTwiceBean;
import com.core.bean.chatroom.GiftCountBean;
import com.core.bean.chatroom.GiftOrderId;
import com.core.bean.chatroom.IsRoomManger;
import com.core.bean.chatroom.RankListBean;
import com.core.bean.chatroom.RoomManger;
import com.core.bean.chatroom.SubscribeBean;
import com.core.bean.follow.FollowLiveListBean;
import com.core.bean.follow.FollowOperateResultBean;
import com.core.bean.login.LoginOperateResultBean;
import com.core.bean.login.LoginResultBean;
import com.core.bean.login.LoginYZMResultBean;
import com.core.bean.login.VerCodeResultBean;
import com.core.bean.mine.FeedbackResultBean;
import com.core.bean.mine.MissionBean;
import com.core.bean.mine.ModifyNicknamePreparedBean;
import com.core.bean.mine.ModifyOperateResultBean;
import com.core.bean.mine.SilkBagRecordBean;
import com.core.bean.mine.UploadImageResultBean;
import com.core.bean.mine.UserBalanceBean;
import com.core.bean.mine.UserDetailBean;
import com.core.bean.mine.UserLevelBean;
import com.core.bean.pay.ExchangeListBean;
import com.core.bean.pay.PayBean;
import com.core.bean.pay.PayWayListBean;

import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * 服务端接口。用户参数 token 为登录令牌，userid 为用户id。
 */
public interface ApiService {

    // ---------- 启动、首页 ----------

    @GET("app/version")
    Call<AppVersion> checkAppVersion();

    @GET("app/score")
    Observable<ScoreBean> getScore();

    @GET("home/tabs")
    Observable<HomeTab> getHomeTabs();

    @GET("banner/list")
    Observable<BannerBean> getBanner(@Query("id") String id, @Query("type") String type);

    @GET("live/list")
    Observable<LiveMatchBean> getLiveMatchList(@Query("pageNo") String pageNo, @Query("pageSize") String pageSize, @Query("type") String type);

    @GET("live/list")
    Observable<ResponseBody> getRecommendRooms(@Query("pageNo") String pageNo, @Query("pageSize") String pageSize, @Query("type") String type);

    @GET("live/list")
    Observable<LiveMatchBean> getLiveMatches(@Query("pageNo") String pageNo, @Query("pageSize") String pageSize, @Query("type") String type);

    @GET("live/list")
    Observable<LiveMatchBean> getLiveMatchesByType(@Query("pageNo") String pageNo, @Query("pageSize") String pageSize, @Query("type") String type);

    @GET("live/search")
    Observable<LiveMatchBean> searchLive(@Query("keyword") String keyword);

    // ---------- 青少年模式 ----------

    @GET("device/check")
    Observable<ResponseBody> checkDevice(@QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST("device/youthPassword")
    Observable<ResponseBody> setYouthPassword(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("device/youthMode")
    Observable<ResponseBody> setYouthMode(@FieldMap Map<String, String> params);

    // ---------- 登录、注册、验证码 ----------

    @GET("base/captcha")
    Observable<ResponseBody> getCaptcha(@Query("mobileNo") String mobileNo);

    @FormUrlEncoded
    @POST("base/getCodeYzm")
    Observable<VerCodeResultBean> getVerifyCode(@Field("mobileNo") String mobileNo, @Field("sceneType") String sceneType, @Field("captcha") String captcha);

    @FormUrlEncoded
    @POST("base/sendCode")
    Observable<VerCodeResultBean> sendPhoneCode(@Field("mobileNo") String mobileNo);

    @FormUrlEncoded
    @POST("base/registerBySms")
    Observable<LoginYZMResultBean> registerBySms(@Field("mobileNo") String mobileNo, @Field("type") String type, @Field("code") String code,
                                                 @Field("brand") String brand, @Field("imei") String imei);

    @FormUrlEncoded
    @POST("login/password")
    Observable<LoginResultBean> login(@Field("mobileNo") String mobileNo, @Field("password") String password,
                                      @Field("imei") String imei, @Field("brand") String brand);

    /** 短信注册后设置密码，已有密码时按密码登录 */
    @FormUrlEncoded
    @POST("login/setPassword")
    Observable<LoginOperateResultBean> login(@Field("mobileNo") String mobileNo, @Field("password") String password);

    @FormUrlEncoded
    @POST("login/report")
    Observable<ResponseBody> reportLogin(@Field("mobileNo") String mobileNo, @Field("password") String password,
                                         @Field("imei") String imei, @Field("brand") String brand);

    @FormUrlEncoded
    @POST("user/forgetPassword")
    Observable<LoginOperateResultBean> modifyPassword(@Field("mobileNo") String mobileNo, @Field("password") String password, @Field("code") String code);

    // ---------- 个人资料 ----------

    @GET("user/detail")
    Observable<UserDetailBean> getUserDetail(@Query("userid") String userId);

    @GET("user/balance")
    Observable<UserBalanceBean> getUserBalance(@Query("userid") String userId);

    @GET("user/info")
    Observable<ResponseBody> getUserInfo(@Query("token") String token);

    @Multipart
    @POST("user/uploadImage")
    Observable<UploadImageResultBean> uploadImage(@Query("userid") String userId, @Part MultipartBody.Part file);

    @FormUrlEncoded
    @POST("user/changePassword")
    Observable<ModifyOperateResultBean> changePassword(@Field("token") String token, @Field("mobileNo") String mobileNo,
                                                       @Field("password") String password, @Field("code") String code);

    @FormUrlEncoded
    @POST("user/verifyPhone")
    Observable<ModifyOperateResultBean> verifyCurrentPhone(@Field("token") String token, @Field("code") String code);

    @FormUrlEncoded
    @POST("user/changePhone")
    Observable<ModifyOperateResultBean> changePhone(@Field("token") String token, @Field("mobileNo") String mobileNo, @Field("code") String code);

    @GET("user/nickname/prepare")
    Observable<ModifyNicknamePreparedBean> prepareNickname(@Query("token") String token);

    @FormUrlEncoded
    @POST("user/nickname")
    Observable<ModifyOperateResultBean> submitNickname(@Field("token") String token, @Field("code") String code, @Field("nickName") String nickName);

    @FormUrlEncoded
    @POST("user/feedback")
    Observable<FeedbackResultBean> feedback(@Field("userid") String userId, @Field("problem") String problem, @Field("contact") String contact);

    // ---------- 等级、任务 ----------

    @GET("user/level")
    Observable<UserLevelBean> getUserLevel(@Query("userid") String userId);

    @GET("mission/list")
    Observable<MissionBean> getMissions(@Query("userid") String userId, @Query("scene") String scene);

    @GET("mission/notClaimed")
    Observable<NotClaimedCenter> getNotClaimedCenter(@Query("userid") String userId);

    /** 领取任务奖励 */
    @FormUrlEncoded
    @POST("mission/claim")
    Observable<FeedbackResultBean> getFeedback(@Field("userid") String userId, @Field("missionType") String missionType);

    // ---------- 关注 ----------

    @GET("follow/list")
    Observable<FollowLiveListBean> getFollowLiveList(@Query("userid") String userId, @Query("state") String state,
                                                     @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    @GET("follow/list")
    Observable<ResponseBody> getFollowLiveListResponse(@Query("userid") String userId, @Query("state") String state,
                                                       @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    // ---------- 锦囊 ----------

    @GET("silkbag/experts")
    Observable<Silkbagbean> getSilkbagList(@QueryMap Map<String, String> params);

    @GET("silkbag/list")
    Observable<ProListBean> queryProList(@Query("token") String token, @QueryMap Map<String, String> params);

    @GET("silkbag/detail")
    Observable<ResponseBody> getProgramDetails(@Query("token") String token, @QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST("silkbag/buy")
    Observable<ResponseBody> buyProgram(@Field("token") String token, @FieldMap Map<String, String> params);

    @GET("silkbag/records")
    Observable<SilkBagRecordBean> getSilkBagRecords(@Query("token") String token, @QueryMap Map<String, String> params);

    @GET("silkbag/records")
    Observable<SilkBagRecordBean> getSilkBagRecords(@Query("userid") String userId, @Query("type") String type,
                                                    @Query("startTime") String startTime, @Query("endTime") String endTime,
                                                    @Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    @GET("silkbag/records")
    Observable<SilkBagRecordBean> getBuyList(@Query("token") String token, @Query("type") String type, @Query("timeType") String timeType,
                                             @Query("itypegid") String itypegid, @Query("pageSize") String pageSize, @Query("pageNo") String pageNo);

    // ---------- 直播间 ----------

    @GET("room/anchor")
    Observable<AnchorDetailBean> getAnchorDetail(@Query("roomId") String roomId, @Query("brand") String brand, @Query("imei") String imei);

    @GET("room/contribution")
    Observable<ContributionListBean> getContributionList(@Query("roomId") String roomId, @Query("type") String type,
                                                         @Query("brand") String brand, @Query("imei") String imei);

    @GET("room/contribution")
    Observable<RankListBean> getRankList(@Query("brand") String brand, @Query("imei") String imei,
                                         @Query("roomId") String roomId, @Query("type") String type);

    @GET("room/subscribeStatus")
    Observable<SubscribeBean> getSubscribeStatus(@Query("token") String token, @Query("roomId") String roomId);

    @FormUrlEncoded
    @POST("room/subscribe")
    Observable<FollowOperateResultBean> subscribeRoom(@Field("token") String token, @Field("roomId") String roomId);

    @FormUrlEncoded
    @POST("room/unsubscribe")
    Observable<FollowOperateResultBean> unsubscribeRoom(@Field("token") String token, @Field("roomId") String roomId);

    @GET("room/isManager")
    Observable<IsRoomManger> checkRoomManager(@Query("token") String token, @Query("roomId") String roomId);

    @FormUrlEncoded
    @POST("room/setManager")
    Observable<RoomManger> setRoomManager(@Field("token") String token, @Field("roomId") String roomId, @Field("userId") String userId);

    /** did：1禁言一小时，2永久禁言 */
    @FormUrlEncoded
    @POST("room/forbid")
    Observable<RoomManger> forbidUser(@Field("token") String token, @Field("roomId") String roomId, @Field("userId") String userId, @Field("did") String did);

    @GET("room/fsUrl")
    Observable<FSUrlBean> getFsUrl(@Query("token") String token);

    /** 外链二次加载，url 为 getFsUrl 给出的完整地址 */
    @GET
    Observable<LoadTwiceBean> getLoadTwice(@Url String url);

    @GET("im/visitorSig")
    Observable<VisitorSigBean> getVisitorSig();

    // ---------- 礼物 ----------

    @GET("gift/list")
    Observable<GiftListBean> getGiftList();

    @GET("gift/count")
    Observable<GiftCountBean> getGiftCount(@Query("token") String token);

    @FormUrlEncoded
    @POST("gift/order")
    Observable<GiftOrderId> createGiftOrder(@Field("token") String token, @Field("giftType") String giftType,
                                            @Field("roomId") String roomId, @Field("giftId") String giftId);

    // ---------- 充值 ----------

    /** rechargType：1金币，其他钻石 */
    @GET("pay/exchangeList")
    Observable<ExchangeListBean> getExchangeList(@Query("token") String token, @Query("rechargType") String rechargType);

    @GET("pay/payWays")
    Observable<PayWayListBean> getPayWayList(@Query("token") String token);

    @FormUrlEncoded
    @POST("pay/order")
    Observable<PayBean> createPayOrder(@Field("token") String token, @Field("cexchangeid") String exchangeId,
                                       @Field("iwayid") String payWayId, @Field("type") String type);
}
