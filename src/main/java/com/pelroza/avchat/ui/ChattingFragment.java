/*
 * Runs the chat panel of a live room. It shows room messages in a RecyclerView, sends text and
 * gift messages, and lets the room owner or a room manager mute users or appoint managers.
 * Outgoing messages go through ChatManager.sendMessage with this fragment as the send listener,
 * and the result comes back to onMessageSent or onSendError. Incoming messages arrive through
 * onNewMessages and EventBus TimMessageHolder events. In each case a custom element's UTF-8 JSON
 * "type" field decides whether the message is animated, added at position 0 of the
 * MessageListAdapter presenter, or forwarded to the host's MessageCallback. Views are bound in
 * onDelayViewCreated, and every BeanObserver request keeps its Disposable in a field that
 * onDestroyView or onDestroy disposes.
 */
package com.pelroza.avchat.ui;

import android.app.Service;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.BeanObserver;
import com.common.LiveRouter;
import com.common.app.UserInfoManager;
import com.common.utils.ToastUtils;
import com.common.widget.SimpleDividerItemDecoration;
import com.core.bean.avchat.FSUrlBean;
import com.core.bean.avchat.GiftListBean;
import com.core.bean.chatroom.GiftCountBean;
import com.core.bean.chatroom.GiftOrderId;
import com.core.bean.chatroom.IsRoomManger;
import com.core.bean.chatroom.RoomManger;
import com.pelroza.avchat.R;
import com.pelroza.avchat.CustomMessageBuilder;
import com.pelroza.avchat.MessageCallback;
import com.pelroza.avchat.adapter.ChattingItemAdapter;
import com.pelroza.avchat.gift.GiftAnimationManger;
import com.pelroza.avchat.gift.GiftInfo;
import com.pelroza.avchat.message.TimMessageHolder;
import com.pelroza.avchat.ui.dialog.CommonDialog;
import com.pelroza.avchat.ui.dialog.GiftBottomDialog;
import com.pelroza.avchat.ui.dialog.RoomManagerDialog;
import com.pelroza.avchat.utils.SoftKeyBoardListener;
import com.pelroza.avchat.view.ChatTouchRecyclerView;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMMessage;
import com.wx.goodview.GoodView;

import app.net.client.ApiManager;

import app.im.chat.ChatEventListener;
import app.im.chat.ChatManager;
import app.im.chat.ManagerCallback;
import app.im.chat.MessageSendListener;
import app.im.chat.ToastListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import tzy.base.BaseDelayFragment2;
import tzy.base.BaseRecyclerAdapter;

/**
 * Serves as the click listener for its own views and list items and as the presenter's
 * MessageListener. After ChatManager.register(this) it also receives ChatManager's toast,
 * send-result and chat-event callbacks.
 */
public class ChattingFragment extends BaseDelayFragment2 implements MessageListener, BaseRecyclerAdapter.OnItemClickListener, View.OnClickListener, ToastListener, MessageSendListener, ChatEventListener {
    /**
     * These three values are compared with the "type" field of the JSON carried in custom message
     * elements, to tell gift, chat-content and system messages apart.
     */
    private static final String TYPE_SEND_GIFT = "type_send_gift";
    private static final String TYPE_SEND_CONTENT = "type_send_content";
    private static final String TYPE_SEND_SYSTEM = "type_send_system";
    /**
     * These view fields are null until onDelayViewCreated and initViews bind them, so any method
     * that touches them must run after that point.
     */
    ChatTouchRecyclerView chatRecyclerView;
    EditText messageInput;
    AppCompatImageView giftIcon;
    TextView sendButton;
    private GiftBottomDialog giftDialog;
    /**
     * Created in onCreate, before any view exists, and nulled in onDestroy. processMessage checks
     * it for null, so messages that arrive after destruction are dropped.
     */
    private MessageListAdapter presenter;
    private GiftAnimationManger giftAnimationManager;
    private String userId;
    private String roomId;
    private String roomName;
    private String nickname;
    private String userHeadImage;
    private String userLevel;
    private String authToken;
    /**
     * Holds a copy of the balance taken from UserInfoManager, and is refreshed whenever the gift
     * list is shown or a login result comes back.
     */
    private String userBalance;
    private CommonDialog commonDialog;
    private LinearLayout freeGiftLayout;
    private LinearLayout inputLayout;
    RelativeLayout rootLayout;
    private TextView giftCountView;
    /**
     * Filled by loadGiftCount from the entry whose itype is "1". The free-gift button sends this
     * id.
     */
    private String giftId;
    private LinearLayout giftContainer;
    /**
     * Sent unchanged as the pay type of every createGiftOrder request, for free and paid gifts
     * alike.
     */
    private String payType = "1";
    UserInfoManager userInfoManager;
    private Disposable orderSubscription;
    Disposable pendingSubscription;
    private Disposable youliaoSubscription;
    private Disposable appointSubscription;
    private Disposable muteSubscription;
    private Disposable roomManagerSubscription;
    private RelativeLayout youliaoLayout;
    private ImageView closeYouliaoView;
    /**
     * Both this and youliaoType are filled only when loadYouliaoInfo succeeds with data. The
     * banner click passes them to YouLiaoWebActivity.
     */
    private String youliaoUrl;
    private int youliaoType;
    /**
     * Overwritten by onItemClick only when the clicked message holds a content-type element. The
     * manager dialog reads these at the moment an action is picked.
     */
    private String otherUserId;
    private String otherUserName;
    private ChattingItemAdapter adapter;
    /**
     * True when the room id equals the signed-in user's id, which is how the code recognises the
     * room owner.
     */
    private boolean isSelfRoom;
    /**
     * Set asynchronously by checkRoomManager. It stays false until the first response arrives, and
     * a failed request leaves it unchanged.
     */
    private boolean isRoomManager;

    /**
     * Created lazily on the first qualifying item click and then reused. The isRoomManager value
     * it was built with stays fixed even if later checks change the field.
     */
    RoomManagerDialog chatMenuDialog = null;

    private Disposable giftListSubscription;
    private Disposable giftCountSubscription;

    private String defaultValue = "0";

    /**
     * The host activity, cast in onDelayViewCreated. Sent gifts, input text and incoming gift or
     * content messages are forwarded to it.
     */
    public MessageCallback callback;
    /**
     * onActivityResult treats both REQUEST_CODE_LOGIN and REQUEST_CODE_LOGIN_ALT as a finished
     * login. Every login request in this class uses REQUEST_CODE_LOGIN_ALT.
     */
    private static final int REQUEST_CODE_LOGIN = 10002;
    private static final int REQUEST_CODE_OTHER = 10004;
    public static final int REQUEST_CODE_LOGIN_ALT = 24;

    /**
     * onSendError also resets this flag to true, so a failed text send does not make the next
     * successful send forward input text.
     */
    private boolean sendFromInput = true;
    /**
     * The count of free gifts, kept as a decimal string and parsed with Integer.valueOf when used.
     * Because it starts at "0", the free-gift button only shows the no-gift toast until
     * loadGiftCount succeeds.
     */
    private String giftCount = "0";
    private String placeholder;

    /*礼物列表*/
    private void loadGiftList() {
        //添加订阅
        ApiManager.getApi().getGiftList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).
                subscribe(new BeanObserver<GiftListBean>() {
                    @Override
                    public void onSuccess(GiftListBean bean) {
                        super.onSuccess(bean);
                        // The gift dialog opens only from this success path, so a failed list
                        // request means no dialog appears.
                        showGiftList(bean.data.array);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Keeping the Disposable lets onDestroyView cancel the request if the view
                        // goes away before the response arrives.
                        giftListSubscription = disposable;
                    }

                    @Override
                    public void onTerminate() {
                        super.onTerminate();
                        // Clearing the field on termination means onDestroyView only disposes
                        // requests that are still running.
                        giftListSubscription = null;
                    }
                });


    }

    /**
     * Asks the server for the banner link with the current token. The banner is shown only when
     * the response carries data, and its type and URL are saved for the click handler.
     */
    private void loadYouliaoInfo() {
        ApiManager.getApi().getFsUrl(authToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).
                subscribe(new BeanObserver<FSUrlBean>() {
                    @Override
                    public void onSuccess(FSUrlBean bean) {
                        super.onSuccess(bean);
                        // If data is null, the banner is hidden and the earlier youliaoUrl and
                        // youliaoType values are kept.
                        if (bean.getData() != null){
                            youliaoLayout.setVisibility(View.VISIBLE);
                            FSUrlBean.DataBean dataBean = bean.getData();
                            youliaoType = dataBean.getItype();
                            youliaoUrl = dataBean.getUrl();
                        } else {
                            youliaoLayout.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        youliaoSubscription = disposable;
                    }

                    @Override
                    public void onTerminate() {
                        super.onTerminate();
                        youliaoSubscription = null;
                    }
                });
    }

    /**
     * Registers with ChatManager again and reapplies the input settings and touch handling. It
     * uses chatRecyclerView and messageInput, so it relies on onDelayViewCreated having run first.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setRetainInstance(true);
        ChatManager.register(this);

        initTouchBlock();

        messageInput.setImeOptions(EditorInfo.IME_ACTION_SEND);
        messageInput.setInputType(InputType.TYPE_CLASS_TEXT);
        messageInput.setOnClickListener(this);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter gets this fragment as its listener, and it must exist before
        // onDelayViewCreated, because initViews adds system messages through processMessage.
        presenter = new MessageListAdapter(getActivity(), this);
    }

    /**
     * Both requests run whether or not the user is logged in, using whatever token UserInfoManager
     * held when it was last read.
     */
    private void loadUserData() {
        loadGiftCount(authToken);
        loadYouliaoInfo();
    }

    /**
     * The listener reads messageInput only when a touch happens, so registering it before
     * messageInput is bound in onDelayViewCreated does not break anything.
     */
    private void initTouchBlock() {
        chatRecyclerView.setOnTouchBlockListener(new ChatTouchRecyclerView.TouchBlockListener() {
            @Override
            public boolean shouldBlockTouch() {
                // Each touch on the list clears focus from the input and hides the keyboard. The
                // listener returns true every time.
                messageInput.clearFocus();
                //close soft keyboard
                toggleSoftKeyboard(false);
                return true;
            }
        });
    }

    /**
     * A new dialog is built on each call. Cancel only dismisses it, while confirm dismisses it and
     * opens the recharge screen.
     */
    private void showRechargeDialog() {
        commonDialog = new CommonDialog(getContext(), R.style.dialogstyle, new CommonDialog.OnDialogClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.tv_cancel) {
                    commonDialog.dismiss();
                } else if (v.getId() == R.id.tv_confirm) {
                    commonDialog.dismiss();
                    LiveRouter.openRecharge(getContext(), "1", "1");
                }
            }
        });
        commonDialog.setTitle("提示").setContentText("您的余额不足，请及时充值～").show();
    }

    private void checkRoomManager() {
        ApiManager.getApi().checkRoomManager(authToken,roomId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BeanObserver<IsRoomManger>() {
                    @Override
                    public void onSuccess(IsRoomManger manger) {
                        super.onSuccess(manger);
                        // The flag is read by onItemClick, so the permissions used for a click
                        // reflect the last response that arrived, not the request that click
                        // started.
                        isRoomManager = manger.getData().ifLiveRoomManger();
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        roomManagerSubscription = disposable;
                    }

                    @Override
                    public void onTerminate() {
                        super.onTerminate();
                        roomManagerSubscription = null;
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_LOGIN || requestCode == REQUEST_CODE_LOGIN_ALT) {
            // Re-registering makes sure ChatManager callbacks reach this fragment with the newly
            // logged-in identity.
            ChatManager.register(this);
            UserInfoManager userInfoManager = new UserInfoManager(getContext());
            authToken = userInfoManager.getAuthToken();
            userBalance = userInfoManager.getBalance();
            userId = userInfoManager.getUserId();
            nickname = userInfoManager.getNickname();
            userLevel = userInfoManager.getUserLevel();
            userHeadImage = userInfoManager.getHeadImage();
            loadGiftCount(authToken);
        }
    }
    @Override
    public void onClick(View v) {
        UserInfoManager userInfoManager = new UserInfoManager(getContext());
        if (v.getId() == R.id.layout_free_gift) {
           if (userInfoManager.isLoggedIn()){
               // For example, a giftCount of "3" sends one free gift and a count of "0" only shows
               // the toast.
               if (Integer.valueOf(giftCount) > 0) {
                   // Passes the tapped view so sendGiftWithAnimation can float a "+1" from it. The
                   // true flag marks the gift as free.
                   sendGiftWithAnimation(giftId, "荧光棒", "", true, v);
               } else {
                   ToastUtils.show("暂时没有免费礼物哦");
               }
           } else {
               LiveRouter.openLoginForResult(getActivity(), REQUEST_CODE_LOGIN_ALT);
           }

        } else if (v.getId() == R.id.layout_youliao) {
            // Both extras are null and 0 if loadYouliaoInfo has not succeeded yet.
            Intent intent = new Intent(getContext(), YouLiaoWebActivity.class);
            intent.putExtra("JUMP_URL", youliaoUrl);
            intent.putExtra("JUMP_TYPE", youliaoType);
            startActivity(intent);

        } else if (v.getId() == R.id.iv_close_youliao) {
            youliaoLayout.setVisibility(View.GONE);
        } else if (v.getId() == R.id.image) {
            if (userInfoManager.isLoggedIn()){
                showGiftDialog();
            } else {
                LiveRouter.openLoginForResult(getActivity(), REQUEST_CODE_LOGIN_ALT);
            }

        } else if (v.getId() == R.id.message){
            messageInput.setFocusable(true);
            messageInput.setFocusableInTouchMode(true);
            messageInput.requestFocus();
            if (userInfoManager.isLoggedIn()){
                // The send-action listener is attached the first time the input is tapped while
                // logged in. Until then, keyboard send actions are not handled by this class.
                messageInput.setOnEditorActionListener(editorActionListener);
            } else {
                LiveRouter.openLoginForResult(getActivity(), REQUEST_CODE_LOGIN_ALT);
            }

        }
    }
    /**
     * Only inflates the layout. All view lookups and wiring happen later in onDelayViewCreated.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_chatting, container, false);
        return rootView;
    }

    /**
     * Destroys the presenter and nulls it, so any later processMessage call returns null. It also
     * unregisters from ChatManager so no more send or chat callbacks reach this instance.
     */
    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.onDestroy();
            presenter = null;
        }
        // The mute request is disposed here instead of in onDestroyView, so it can outlive the
        // view until the fragment itself is destroyed.
        if (muteSubscription != null) {
            muteSubscription.dispose();
            muteSubscription = null;
        }
        ChatManager.unregister(this);
        super.onDestroy();
    }

    /**
     * Cancels the view-bound requests so their callbacks cannot write to views that are gone, and
     * then releases the gift animation manager.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (orderSubscription != null) {
            orderSubscription.dispose();
            orderSubscription = null;
        }
        if (pendingSubscription != null) {
            pendingSubscription.dispose();
            pendingSubscription = null;
        }
        if (giftListSubscription != null) {
            giftListSubscription.dispose();
            giftListSubscription = null;
        }
        if (giftCountSubscription != null) {
            giftCountSubscription.dispose();
            giftCountSubscription = null;
        }

        if (youliaoSubscription != null) {
            youliaoSubscription.dispose();
            youliaoSubscription = null;
        }
        if (appointSubscription != null) {
            appointSubscription.dispose();
            appointSubscription = null;
        }
        if (roomManagerSubscription != null) {
            roomManagerSubscription.dispose();
            roomManagerSubscription = null;
        }
        // giftAnimationManager is created in onDelayViewCreated, so this call expects that method
        // to have run.
        giftAnimationManager.release();
    }

    /**
     * Receives events only between onStart and onStop, when the EventBus registration is active.
     * Only holders of type 201 are handled, and their message is added at position 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TimMessageHolder holder) {
        if (holder.getType() == 201) {
            TIMMessage message = holder.getMessage();
            processMessage(message, 0);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The order of steps matters. roomId and userId must be set before isSelfRoom is computed and
     * the requests start. messageInput is bound before initViews, and initEvents comes after
     * initViews because it needs giftContainer.
     */
    @Override
    public void onDelayViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onDelayViewCreated(view, savedInstanceState);
        giftAnimationManager = new GiftAnimationManger(getContext());
        // The host activity must be a ChatRoomActivity, or these casts throw ClassCastException.
        roomId = ((ChatRoomActivity)getActivity()).getRoomId();
        roomName = ((ChatRoomActivity)getActivity()).getRoomName();
        setRetainInstance(true);
        ChatManager.register(this);
        userInfoManager = new UserInfoManager(getContext());

        nickname = userInfoManager.getNickname();
        userHeadImage = userInfoManager.getHeadImage();
        userLevel = userInfoManager.getUserLevel();
        userId = userInfoManager.getUserId();
        userBalance = userInfoManager.getBalance();
        authToken = userInfoManager.getAuthToken();




        chatRecyclerView = (ChatTouchRecyclerView) view.findViewById(R.id.recycler_view);

        // For example, room id "123" and user id "123" make the user the owner. roomId must not be
        // null here.
        isSelfRoom = roomId.equals(userId);
        if (userInfoManager.isLoggedIn()){
            checkRoomManager();
        }

        // loadGiftCount writes to giftCountView, which initViews binds below. Its response is
        // delivered through the main-thread scheduler, so it arrives after this method has
        // finished.
        loadUserData();

        adapter = new ChattingItemAdapter();
        chatRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        chatRecyclerView.setNestedScrollingEnabled(false);
        chatRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(getContext(), 0,10));
        chatRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        initTouchBlock();

        // The host activity must implement MessageCallback, or this cast throws.
        callback = (MessageCallback) getActivity();
        messageInput = (EditText) view.findViewById(R.id.message);
        messageInput.setImeOptions(EditorInfo.IME_ACTION_SEND);
        messageInput.setInputType(InputType.TYPE_CLASS_TEXT);
        messageInput.setOnClickListener(this);

        initViews(view);

        initEvents();
    }

    /**
     * Copies the presenter's list into the adapter and notifies the inserted range. If the first
     * laid-out holder sits at from + 1, it scrolls to from. For example, with from 5, count 1 and
     * that holder at position 6, it scrolls to 5.
     */
    @Override
    public void onMessageAppended(int from, int countInserted, TIMMessage message) {
        adapter = (ChattingItemAdapter) chatRecyclerView.getAdapter();
        if (null != adapter){
            adapter.setMessages(presenter.getMessages());
            adapter.notifyItemRangeInserted(from, countInserted);
            RecyclerView.ViewHolder holder = chatRecyclerView.findViewHolderForLayoutPosition(0);
            if (holder != null) {
                int visiblePosition = holder.getAdapterPosition();
                if (visiblePosition >= 0 && visiblePosition == from + 1) {
                    scrollToPosition(from);
                }
            }
        }
        // This final scroll to the last item runs after the block above, so it decides the final
        // position.
        chatRecyclerView.scrollToPosition(adapter.getItemCount() - 1);
    }

    /**
     * Resyncs the adapter from the presenter and scrolls to start. It then scrolls to the last
     * item, as onMessageAppended does.
     */
    @Override
    public void onMessageInserted(int start, int countInserted, TIMMessage message) {
        adapter = (ChattingItemAdapter) chatRecyclerView.getAdapter();
        if (null != adapter){
            adapter.setMessages(presenter.getMessages());
            adapter.notifyItemRangeInserted(start, countInserted);
            scrollToPosition(start);
        }
        chatRecyclerView.scrollToPosition(adapter.getItemCount() - 1);
    }

    /**
     * Picks the entry whose itype is "1" and takes its gift id and count. If several entries
     * match, the last one wins; if none match, the previous values stay. For example, entries
     * itype "2" and itype "1" with count "5" display "5个".
     */
    private void loadGiftCount(String authToken) {
        ApiManager.getApi().getGiftCount(authToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).
                subscribe(new BeanObserver<GiftCountBean>() {
                    @Override
                    public void onSuccess(GiftCountBean bean) {
                        super.onSuccess(bean);
                        for (GiftCountBean.DataBean dataBean : bean.getData()) {
                            if ("1".equals(dataBean.getItype())) {
                                giftId = dataBean.getGiftId();
                                giftCount = dataBean.getGiftCount();
                            }
                        }
                        giftCountView.setText(giftCount + "个");
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        giftCountSubscription = disposable;
                    }

                    @Override
                    public void onTerminate() {
                        super.onTerminate();
                        giftCountSubscription = null;
                    }
                });
    }

    /**
     * Hands the container bound in initViews to the animation manager, which places gift
     * animations inside it.
     */
    private void initEvents() {
        giftAnimationManager.setContainer(giftContainer);
    }

    private void initViews(View v) {

        // This welcome text and the string resource below are local-only system messages, added
        // through processMessage at position 0 and never sent to the room.
        String placeholder = "欢迎您来到[" + roomName + "]的直播间，房间号" + roomId + "。点击订阅按钮，第一时间收到主播的直播通知，祝您玩得开心！";
        String systemMessage = getResources().getString(R.string.chatting_room_system_hint);
        showSystemMessage(placeholder);
        showSystemMessage(systemMessage);

        youliaoLayout = (RelativeLayout) v.findViewById(R.id.layout_youliao);
        closeYouliaoView = (ImageView) v.findViewById(R.id.iv_close_youliao);

        youliaoLayout.setOnClickListener(this);
        closeYouliaoView.setOnClickListener(this);

        freeGiftLayout = (LinearLayout) v.findViewById(R.id.layout_free_gift);
        giftCountView = (TextView) v.findViewById(R.id.tv_gift_num);
        giftContainer = (LinearLayout) v.findViewById(R.id.ll_gift_container);
        inputLayout = (LinearLayout) v.findViewById(R.id.layout_input);
        rootLayout = (RelativeLayout) v.findViewById(R.id.root);
        sendButton = (TextView) v.findViewById(R.id.tv_send);
        freeGiftLayout.setOnClickListener(this);
        giftIcon = (AppCompatImageView) v.findViewById(R.id.image);
        giftIcon.setOnClickListener(this);
        // While the keyboard is open, the send button replaces the gift icon, and the icon comes
        // back when the keyboard closes.
        SoftKeyBoardListener.setOnSoftKeyBoardChangeListener(getActivity(), new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void onKeyboardShown(int keyboardHeight) {
                giftIcon.setVisibility(View.GONE);
                sendButton.setVisibility(View.VISIBLE);
            }

            @Override
            public void onKeyboardClosed() {
                giftIcon.setVisibility(View.VISIBLE);
                sendButton.setVisibility(View.GONE);
            }
        });
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendInputText();
            }
        });

    }

    /**
     * The call is skipped until a layout manager has been set, which happens in
     * onDelayViewCreated.
     */
    private void scrollToPosition(int position) {
        if (chatRecyclerView.getLayoutManager() != null) {
            chatRecyclerView.scrollToPosition(position);
        }
    }

    @Override
    public void onItemClick(View view, BaseRecyclerAdapter adapter, int position) {
        // Starts a fresh manager check, but the checks further down use the current isRoomManager,
        // because the response arrives later.
        if (userInfoManager.isLoggedIn()) {
            checkRoomManager();
        }
        // Items are cast to TIMMessage. Only custom elements are parsed, and a content-type
        // element updates otherUserId and otherUserName. Other types leave the previously clicked
        // user in place.
        TIMMessage msg = (TIMMessage) adapter.getItem(position);

        //遍历获取详细的消息元素
        for (int j = 0; j < msg.getElementCount(); j++) {
            TIMElem elem = msg.getElement(j);

            //获取当前元素的类型
            TIMElemType elemType = elem.getType();
            if (elemType == TIMElemType.Text) {
                // ignored
            } else if (elemType == TIMElemType.GroupSystem) {
                // ignored
            } else if (elemType == TIMElemType.Custom) {
                TIMCustomElem customElement = (TIMCustomElem) elem;
                //第二个参数指定编码方式, 防止中文乱码
                try {
                    String result = new String(customElement.getData(), "UTF-8");
                    JSONObject jsonObject = new JSONObject(result);
                    String type = jsonObject.getString("type");
                    if (TYPE_SEND_CONTENT.equals(type)) {
                        otherUserId = jsonObject.getString("userId");
                        otherUserName = jsonObject.getString("userName");
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        //主播不能对自己进行
        if (isSelfRoom && msg.isSelf()) {
            return;
        }

        // A manager in someone else's room gets no menu for their own messages.
        if (!isSelfRoom && isRoomManager && msg.isSelf()){
            return;
        }

        // A manager cannot act on the owner, because the owner's user id equals roomId, as in
        // isSelfRoom.
        if (isRoomManager && roomId.equals(msg.getSender())){
            return;
        }
        //弹出管理员功能弹框

        if (isSelfRoom || isRoomManager) {
            if (chatMenuDialog == null) {
                chatMenuDialog = new RoomManagerDialog(isRoomManager,getContext(), new RoomManagerDialog.ManagerActionListener() {
                    @Override
                    public void onActionSelected(int action) {
                        switch (action) {
                            case 0:
                                appointRoomManager(roomId, otherUserId, otherUserName);
                                chatMenuDialog.dismiss();
                                break;
                            case 1:
                                muteUser(action, otherUserId,otherUserName);
                                chatMenuDialog.dismiss();

                                break;
                            case 2:
                                muteUser(action, otherUserId,otherUserName);
                                chatMenuDialog.dismiss();

                                break;
                        }

                    }
                });
            }

            chatMenuDialog.show();
        }

    }

    /**
     * Rejects whitespace-only input; for example "  " trims to length 0 and only shows a toast.
     * Any other text is sent as a content message and marks the send as coming from the input.
     */
    private void sendInputText() {
        String message = messageInput.getText().toString();
        if (message.trim().length() > 0) {
            sendFromInput = false;
            sendMessage(message);
        } else {
            ToastUtils.show("消息不能为空");
        }
    }

    /**
     * Builds the content message from the local user's id, nickname and level and sends it with
     * ignoreCheckResult false.
     */
    private void sendMessage(String content) {
        sendIMMessage(CustomMessageBuilder.buildContentMessage(content, userId, nickname,userLevel), false);
    }

    private void setInputEnabled(boolean enabled) {
        if (enabled) {
            giftIcon.setEnabled(false);
            messageInput.setEnabled(false);
        } else {
            giftIcon.setEnabled(true);
            messageInput.setEnabled(true);
        }
    }

    /**
     * Called when a send succeeds. In the element loop, a gift element is animated unless
     * ignoreCheckResult is set and then added to the list. Content and system elements are only
     * added, and other custom types are skipped.
     */
    @Override
    public void onMessageSent(TIMMessage message, boolean ignoreCheckResult) {
        // sendFromInput starts true; sendInputText clears it and the next send result sets it back.
        // While it is false, the sent message also forwards the input's trimmed text to the host
        // callback. That text must be read here, before the field is emptied below.
        if (!sendFromInput){
            MessageCallback callback = this.callback;
            if (callback != null) {
                callback.onMessage(CustomMessageBuilder.buildContentMessage(messageInput.getText().toString().trim(), userId, nickname, userLevel));
            }
            sendFromInput = true;
        }
        // The input is cleared and the keyboard hidden after every successful send, including gift
        // and system messages.
        messageInput.setText(null);
        //close soft keyboard
        toggleSoftKeyboard(false);
        for (int i = 0; i < message.getElementCount(); i++) {
            TIMElem elem = message.getElement(i);

            String count = "getElementCount" + message.getElementCount();

            //获取当前元素的类型
            TIMElemType elemType = elem.getType();
            if (elemType == TIMElemType.Text) {
                // ignored
            } else if (elemType == TIMElemType.GroupSystem) {
                // ignored
            } else if (elemType == TIMElemType.Custom) {
                TIMCustomElem customElement = (TIMCustomElem) elem;
                //第二个参数指定编码方式, 防止中文乱码
                try {
                    String result = new String(customElement.getData(), "UTF-8");
                    JSONObject jsonObject = new JSONObject(result);
                    String type = jsonObject.getString("type");
                    if (TYPE_SEND_GIFT.equals(type)) {
                        // Free gifts are sent with true, so they are not animated here, while paid
                        // gifts are sent with false and are queued for animation.
                        if (!ignoreCheckResult){
                            showGiftAnimation(jsonObject);
                        }

                        processMessage(message, 0);
                    } else if (TYPE_SEND_CONTENT.equals(type)) {
                        processMessage(message, 0);
                    } else if (TYPE_SEND_SYSTEM.equals(type)) {
                        processMessage(message, 0);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Reads seven fields from the gift JSON and queues one GiftInfo with count 1 and the local
     * userId. If any field is missing, a JSONException is caught and no animation is queued.
     */
    private void showGiftAnimation(JSONObject jsonObject) {
        String userName;
        try {
            userName = jsonObject.getString("userName");
            String giftName = jsonObject.getString("giftName");
            String giftId = jsonObject.getString("giftId");
            String giftUrl = jsonObject.getString("giftUrl");
            String giftType = jsonObject.getString("giftType");
            String sendImg = jsonObject.getString("sendImg");
            String orderId = jsonObject.getString("orderId");
            GiftInfo info = new GiftInfo(userName,giftName,giftId,giftType, 1,giftUrl,sendImg, userId,orderId);
            giftAnimationManager.enqueueGift(info);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * With false it always hides the keyboard. With true it shows it only when the input method
     * manager is active. It needs an attached context.
     */
    private void toggleSoftKeyboard(boolean flag) {
        InputMethodManager im = (InputMethodManager) getContext().getSystemService(Service.INPUT_METHOD_SERVICE);
        if (!flag) {
            im.hideSoftInputFromWindow(messageInput.getWindowToken(), 0);
        } else {
            if (im.isActive()) {
                im.showSoftInput(messageInput, 0);
            }
        }
    }

    /**
     * Resets the input-send flag so a failed send does not change how the next send is treated.
     * Only an exact match on the mute error text gets the localized toast; any other text is shown
     * as received.
     */
    @Override
    public void onSendError(TIMMessage lastMessage, String errorMessage) {
        sendFromInput = true;
        if ("you have been forbidden to speak".equals(errorMessage)) {
            ToastUtils.show("您在该房间已被禁言");
        } else {
            ToastUtils.show(errorMessage);
        }

    }

    /**
     * Forwards to presenter.addMessageAt, passing from as the index, and returns null once the
     * presenter has been cleared in onDestroy.
     */
    private TIMMessage processMessage(TIMMessage message, int from) {
        if (presenter != null) {
            return presenter.addMessageAt(message, from);
        }
        return null;
    }

    private void sendIMMessage(TIMMessage msg, boolean ignoreCheckResult) {
        // The room id is read from the activity on each send, not from the roomId field.
        ChatManager.sendMessage(((ChatRoomActivity)getActivity()).getRoomId(), msg, this, ignoreCheckResult);
    }

    /**
     * Builds a gift message that carries the local user's nickname and head image along with the
     * gift details and order number.
     */
    private void sendCustomMessage(String giftName, String uid, String giftId, String payType,String giftImgUrl, String tradeOrderId,boolean flag) {
        sendIMMessage(CustomMessageBuilder.buildGiftMessage(giftName, uid, giftId,payType, giftImgUrl,nickname,userHeadImage,tradeOrderId),flag);
    }

    /**
     * Creates a paid or free order first, and does everything else only after it succeeds. On
     * success it refreshes the balance in the background, tells the host, shows a toast and sends
     * the gift message.
     */
    private void sendGift(String id, final String giftText, String imgUrl, final boolean flag) {
        ApiManager.getApi().createGiftOrder(authToken, payType, roomId, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BeanObserver<GiftOrderId>() {

                    @Override
                    public void onSuccess(GiftOrderId bean) {
                        super.onSuccess(bean);

                        // The balance is updated only when the response code is "200", using
                        // data.goldCoin. This request's Disposable is not stored, so onDestroyView
                        // does not cancel it.
                        ApiManager.getApi().getUserInfo(userInfoManager.getAuthToken()).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ResponseBody>() {
                            @Override
                            public void accept(ResponseBody responseBody) throws Exception {
                                String result = responseBody.string();
                                JSONObject jsonObject = new JSONObject(result);
                                if (jsonObject.getString("code").equals("200")) {
                                    userInfoManager.updateBalance("" + jsonObject.getJSONObject("data").getInt("goldCoin"));
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                throwable.printStackTrace();
                            }
                        });

                        if (callback != null) {
                            callback.onMessage(CustomMessageBuilder.buildContentMessage("系统提示:" + nickname + "给主播赠送" + giftText,userId,nickname,userLevel));
                        }
                        ToastUtils.show("赠送成功");
                        // A free gift goes out with the "免费" pay label and an empty order number,
                        // and the local count drops by one; for example "3" becomes "2".
                        if (flag) {
                            sendCustomMessage(giftText, userId, id,"免费",imgUrl, "",true);
                            giftCount = String.valueOf(Integer.valueOf(giftCount) - 1);
                            giftCountView.setText(giftCount + "个");
                        } else {
                            // A paid gift carries the trade order number returned by
                            // createGiftOrder.
                            sendCustomMessage(giftText, userId, id,"付费",imgUrl, bean.getData().getTradeOrderNo(),false);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        orderSubscription = disposable;
                    }

                    @Override
                    public void onTerminate() {
                        super.onTerminate();
                        orderSubscription = null;
                    }
                });
    }

    /**
     * Works like sendGift but, instead of the host callback and toast, shows a rising "+1"
     * anchored on the tapped view v.
     */
    private void sendGiftWithAnimation(String id, final String giftText, String imgUrl, final boolean flag, final View v) {
        ApiManager.getApi().createGiftOrder(authToken, payType, roomId, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BeanObserver<GiftOrderId>() {

                    @Override
                    public void onSuccess(GiftOrderId bean) {
                        super.onSuccess(bean);

                        ApiManager.getApi().getUserInfo(userInfoManager.getAuthToken()).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ResponseBody>() {
                            @Override
                            public void accept(ResponseBody responseBody) throws Exception {
                                String result = responseBody.string();
                                JSONObject jsonObject = new JSONObject(result);
                                if (jsonObject.getString("code").equals("200")) {
                                    userInfoManager.updateBalance("" + jsonObject.getJSONObject("data").getInt("goldCoin"));
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                throwable.printStackTrace();
                            }
                        });
                        //发送 赠送礼物toast
                        GoodView goodView = new GoodView(getActivity());
                        goodView.setDuration(1000);
                        goodView.setDistance(700);
                        goodView.setTextInfo("+1", getResources().getColor(R.color.colorAccent), 20);
                        goodView.setTranslateY(300,300);
                        goodView.show(v);

                        // Uses the same free or paid split as sendGift, so a free gift again
                        // decrements and redisplays giftCount.
                        if (flag) {
                            sendCustomMessage(giftText, userId, id,"免费",imgUrl, "",true);
                            giftCount = String.valueOf(Integer.valueOf(giftCount) - 1);
                            giftCountView.setText(giftCount + "个");
                        } else {
                            sendCustomMessage(giftText, userId, id,"付费",imgUrl, bean.getData().getTradeOrderNo(),false);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        orderSubscription = disposable;
                    }

                    @Override
                    public void onTerminate() {
                        super.onTerminate();
                        orderSubscription = null;
                    }
                });
    }

    /**
     * Builds a system message and adds it to the local list only. Nothing is sent to the room.
     */
    private void showSystemMessage(String message) {
        TIMMessage msg = CustomMessageBuilder.buildSystemMessage(message);
        processMessage(msg, 0);
    }

    /**
     * For each custom element, a gift is animated, added and forwarded to the host. Content is
     * added and forwarded, and any other type is only added. A message with several custom
     * elements is added once per element, and unparseable JSON is logged and skipped.
     */
    @Override
    public void onNewMessages(List<TIMMessage> msgs) {

        for (int i = 0; i < msgs.size(); i++) {
            TIMMessage msg = msgs.get(i);
            //遍历获取详细的消息元素
            for (int j = 0; j < msg.getElementCount(); j++) {
                TIMElem elem = msg.getElement(j);

                //获取当前元素的类型
                TIMElemType elemType = elem.getType();
                if (elemType == TIMElemType.Text) {
                    // ignored
                } else if (elemType == TIMElemType.Custom) {
                    TIMCustomElem customElement = (TIMCustomElem) elem;
                    //第二个参数指定编码方式, 防止中文乱码
                    try {
                        String result = new String(customElement.getData(), "UTF-8");
                        JSONObject jsonObject = new JSONObject(result);
                        String type = jsonObject.getString("type");
                        if (TYPE_SEND_GIFT.equals(type)) {
                            showGiftAnimation(jsonObject);
                            processMessage(msg, 0);
                            if (callback != null) {
                                callback.onMessage(msg);
                            }
                        } else {
                            if (TYPE_SEND_CONTENT.equals(type)) {
                                processMessage(msg, 0);
                                if (callback != null) {
                                    callback.onMessage(msg);
                                }
                            } else {
                                processMessage(msg, 0);
                            }
                        }

                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

    }

    /**
     * @param userHashId 被禁言人的ID
     *                   <p>
     *                   禁言
     */
    private void muteUser(final int did, String userHashId, final String userName) {

        // did is sent to the server as a string, "1" or "2" when it comes from the manager dialog.
        ApiManager.getApi().forbidUser(authToken, roomId, userHashId,"" + did)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BeanObserver<RoomManger>() {
                    @Override
                    public void onSuccess(RoomManger bean) {
                        super.onSuccess(bean);
                        // After the server accepts, did 1 passes 3600L and did 2 passes
                        // 2147483647L, the largest int, to ChatManager.mute. Any other did skips
                        // the IM mute but still shows the server message.
                        if (did == 1) {
                            ChatManager.mute(roomId, userHashId, 3600L, did, userName,ChattingFragment.this);
                        } else if (did == 2){
                            ChatManager.mute(roomId, userHashId, 2147483647L, did, userName,ChattingFragment.this);
                        }
                        ToastUtils.show(bean.message);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        muteSubscription = disposable;
                    }

                    @Override
                    public void onTerminate() {
                        super.onTerminate();
                        muteSubscription = null;
                    }
                });

    }

    /**
     * @param roomId        房间号
     * @param otherUserId 任命id
     *                      <p>
     *                      任命管理员
     */
    private void appointRoomManager(final String roomId, String otherUserId, final String userName) {
        // Updates the server first and ChatManager.appoint only after that succeeds. When the
        // appointment succeeds, a room-wide system message flagged "1" announces it. The roomId
        // parameter shadows the field.
        ApiManager.getApi().setRoomManager(authToken,roomId,otherUserId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BeanObserver<RoomManger>() {

                    @Override
                    public void onSuccess(RoomManger bean) {
                        super.onSuccess(bean);
                        ChatManager.appoint(roomId, otherUserId, new ManagerCallback() {
                            @Override
                            public void onSuccess(String data) {
                                String name = "用户" + userName + "已被任命为房管";
                                sendIMMessage(CustomMessageBuilder.buildSystemMessageWithRoomFlag(name, "1"), false);
                            }

                            @Override
                            public void onFailure() {
                                ToastUtils.show("任命房管失败");
                            }
                        });
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        appointSubscription = disposable;
                    }

                    @Override
                    public void onTerminate() {
                        super.onTerminate();
                        appointSubscription = null;
                    }
                });

    }

    /**
     * Lets ChatManager surface messages through the same toast helper as the rest of the class.
     */
    @Override
    public void showToast(String text) {
        ToastUtils.show(text);
    }


    /**
     * Fetches the gift list again on every call. The dialog appears only once that request
     * succeeds.
     */
    private void showGiftDialog() {
        loadGiftList();

    }

    private void showGiftList(List<GiftListBean.DataBean.Gift> giftList) {

        // The balance is read fresh from storage here, so it includes any update made by the
        // getUserInfo calls after earlier gifts.
        UserInfoManager manager = new UserInfoManager(getContext());
        userBalance = manager.getBalance();
        String balance = "显示显示userBalance" + manager.getBalance();

        giftDialog = new GiftBottomDialog(getContext(), R.style.dialogstyle, giftList, manager.getBalance(), new GiftBottomDialog.GiftBottomListener() {
            @Override
            public void onGiftSend(GiftListBean.DataBean.Gift gift) {
                // Compares the gift price with the stored balance parsed as a double. For example,
                // price 10 with balance "8" opens the recharge dialog, while balance "12" sends
                // the gift.
                if (gift.price > Double.parseDouble(manager.getBalance())) {
                    showRechargeDialog();
                } else {
                    // The container is made visible before sending so the animation queued from
                    // onMessageSent has somewhere to appear.
                    giftContainer.setVisibility(View.VISIBLE);
                    giftDialog.dismiss();
                    sendGift(gift.giftId, gift.name, gift.pictureUrl, false);
                }
            }

            @Override
            public void onBalanceClick() {
                giftDialog.dismiss();
                LiveRouter.openRecharge(getActivity(), "1","1");
            }
        });
        giftDialog.show();
    }

    /**
     * Called back by ChatManager.mute. didType 1 and 2 broadcast their notices, and any other
     * value sends a system message with empty text.
     */
    @Override
    public void onUserMuted(int didType, String userName) {
        if (didType == 1) {
            String name = "用户" + userName + "已被禁言一小时";
            sendIMMessage(CustomMessageBuilder.buildSystemMessage(name), false);
        } else if (didType == 2){
            String name = "用户" +userName + "已被永久禁言";
            sendIMMessage(CustomMessageBuilder.buildSystemMessage(name), false);
        } else {
            sendIMMessage(CustomMessageBuilder.buildSystemMessage(""), false);
        }

    }

    public interface OnResultListener {
        void onResult(boolean isSucess);
    }

    /**
     * Lets the host register this fragment with ChatManager again at any time; repeated
     * registration is also done by the lifecycle methods above.
     */
    public void registerChatListener() {
        ChatManager.register(this);
    }

    /**
     * Sends on the IME send action. For a hardware Enter key it sends only on key up but returns
     * true for down as well, so both events are consumed and the text goes out once.
     */
    private final TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                sendInputText();
                return true;
            }

            if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                // Send only once per key press, on key up
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    sendInputText();
                }
                return true;
            }
            return false;
        }
    };


}
