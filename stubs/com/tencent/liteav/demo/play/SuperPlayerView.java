// Stand-in for the Tencent liteav demo player (com.tencent.liteav.demo.play.SuperPlayerView). A video renderer is not
// rebuilt: this plain view keeps the model it plays, its play state and mode, the anchor info, subscribe state,
// free-gift count and danmu it is given, and shows them as text. Changing the play mode calls the callback as the
// player does; a tap on the view stands for the full-screen button and toggles window / full screen.
// Play states: 1 playing, 4 ended. Play modes: 1 window, 2 full screen, 3 floating window.
package com.tencent.liteav.demo.play;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;

public class SuperPlayerView extends FrameLayout {
    private static final int PLAYSTATE_PLAYING = 1;
    private static final int PLAYSTATE_END = 4;
    private static final int PLAYMODE_WINDOW = 1;
    private static final int PLAYMODE_FULLSCREEN = 2;
    private static final int PLAYMODE_FLOAT = 3;

    private final TextView infoView;
    private OnSuperPlayerViewCallback callback;
    private SuperPlayerModel model;
    private int playState = PLAYSTATE_END;
    private int playMode = PLAYMODE_WINDOW;
    private boolean paused;
    private boolean hasSubscribe;
    private String headImg;
    private String hotNum;
    private String userNum;
    private String nickName;
    private String freeGiftCount;
    private String danmu;

    public SuperPlayerView(Context context) {
        this(context, null);
    }

    public SuperPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        infoView = new TextView(context);
        infoView.setTextColor(Color.WHITE);
        infoView.setGravity(Gravity.CENTER);
        addView(infoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                requestPlayMode(playMode == PLAYMODE_FULLSCREEN ? PLAYMODE_WINDOW : PLAYMODE_FULLSCREEN);
            }
        });
    }

    public void setPlayerViewCallback(OnSuperPlayerViewCallback callback) {
        this.callback = callback;
    }

    public void playWithModel(SuperPlayerModel model) {
        this.model = model;
        playState = PLAYSTATE_PLAYING;
        paused = false;
        showInfo();
    }

    public void updateAnchorInfo(String headImg, String hotNum, String userNum, String nickName, String freeGiftCount) {
        this.headImg = headImg;
        this.hotNum = hotNum;
        this.userNum = userNum;
        this.nickName = nickName;
        this.freeGiftCount = freeGiftCount;
        showInfo();
    }

    public void updateFreeGiftCount(String freeGiftCount) {
        this.freeGiftCount = freeGiftCount;
        showInfo();
    }

    public void setHasSubscribe(boolean hasSubscribe) {
        this.hasSubscribe = hasSubscribe;
        showInfo();
    }

    public void setDanmu(String danmu) {
        this.danmu = danmu;
        showInfo();
    }

    public int getPlayState() {
        return playState;
    }

    public int getPlayMode() {
        return playMode;
    }

    public void requestPlayMode(int mode) {
        int oldMode = playMode;
        if (mode == oldMode) {
            return;
        }
        playMode = mode;
        if (callback == null) {
            return;
        }
        if (oldMode == PLAYMODE_FULLSCREEN) {
            callback.onStopFullScreenPlay();
        }
        if (mode == PLAYMODE_FULLSCREEN) {
            callback.onStartFullScreenPlay();
        } else if (mode == PLAYMODE_FLOAT) {
            callback.onStartFloatWindowPlay();
        }
    }

    public void onResume() {
        paused = false;
        showInfo();
    }

    public void onPause() {
        paused = true;
        showInfo();
    }

    public void resetPlayer() {
        playState = PLAYSTATE_END;
        showInfo();
    }

    public void release() {
        playState = PLAYSTATE_END;
        paused = false;
    }

    /** Hides the soft keyboard; this view has no message input of its own to clear. */
    public void hideKeyboard(boolean clearInput) {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }

    private void showInfo() {
        StringBuilder text = new StringBuilder();
        if (model != null) {
            text.append(model.title).append('\n').append(model.url).append('\n');
        }
        text.append(playState == PLAYSTATE_PLAYING ? (paused ? "paused" : "playing") : "stopped");
        text.append('\n').append(nickName).append("  hot ").append(hotNum).append("  viewers ").append(userNum)
                .append("  free gifts ").append(freeGiftCount).append(hasSubscribe ? "  subscribed" : "");
        if (danmu != null) {
            text.append('\n').append(danmu);
        }
        infoView.setText(text);
    }

    public interface OnSuperPlayerViewCallback {
        void focusLiveRoom(boolean focus);

        void onStartFloatWindowPlay();

        void onClickFloatCloseBtn();

        void onClickSmallReturnBtn();

        void onStartFullScreenPlay();

        void onStopFullScreenPlay();

        void quitLive(boolean quitLive, boolean fullscreen);

        void onRefresh();

        void onSendLandscapeMessage(String sendContent);

        void onSendGift(boolean imGiftSend);

        void onSendGift(boolean imGiftSend, View view);
    }
}
