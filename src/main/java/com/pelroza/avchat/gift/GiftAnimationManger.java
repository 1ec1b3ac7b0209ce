/*
 * Queues incoming gifts and shows them as rows of LPGiftView inside a vertical LinearLayout, with
 * at most three rows at a time. enqueueGift adds a gift to pendingGifts and starts a repeating
 * Timer once a container and a context are set. Each tick runs on the UI thread: it moves the head
 * of the queue onto the screen when there is room, then removes the first row whose GiftInfo has
 * not been refreshed for 3000 ms. A gift whose sender id and gift id match a visible row is merged
 * into that row by adding to its count. The context must be an Activity, because it is cast to
 * one.
 */
package com.pelroza.avchat.gift;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelroza.avchat.R;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class GiftAnimationManger {

    /**
     * A single Animation instance is shared by every removal, and each removeGiftAt call replaces
     * its listener before starting it.
     */
    private Animation exitAnimation;
    private LinearLayout container;
    private Context context;
    private ArrayList<GiftInfo> pendingGifts = new ArrayList<GiftInfo>();
    private Timer timer; // 按固定频率检测礼物展示队列，如果需要展示则安排展示
    /**
     * 动画执行间隔时间
     */
    private static final int TICK_INTERVAL_MS = 1500;


    /**
     * 礼物展示持续时间
     */
    private static final int DISPLAY_DURATION_MS = 3000;


    /**
     * A queued gift is shown only while the container holds fewer children than this.
     */
    private static final int MAX_VISIBLE_GIFTS = 3;

    public GiftAnimationManger(Context context) {
        this.context = context;
        exitAnimation = AnimationUtils.loadAnimation(context, R.anim.lp_gift_out);
    }

    public static void init(Context context) {
    }

    /**
     * 创建一个礼物view
     *
     * @param gift 礼物实例
     * @return 礼物view
     */
    private View createGiftView(GiftInfo gift) {
        // LPGiftView stamps lastShowTime and stores the gift as its own tag, which findGiftView
        // and the expiry scan read back.
        View giftView = new LPGiftView(context, gift);
        return giftView;
    }

    /**
     * 获得现有礼物中的某个礼物
     *
     * @param message 需要查询的礼物
     * @return 礼物view， 可能为null
     */
    private View findGiftView(GiftInfo message) {
        // Every child's tag must be a GiftInfo. A row matches only when both sender id and gift id
        // are equal, so the same gift from another sender gets its own row.
        for (int i = 0; i < container.getChildCount(); i++) {
            GiftInfo giftInfo = (GiftInfo) container.getChildAt(i).getTag();
            if (giftInfo.getSenderId().equals(message.getSenderId())
                    && giftInfo.getGiftId().equals(message.getGiftId())) {
                return container.getChildAt(i);
            }
        }

        return null;
    }

    /**
     * 显示礼物
     *
     * @param gift
     */
    private void showGift(GiftInfo gift) {

        View giftView = findGiftView(gift);

        if (giftView == null) {
            //新建view加入视图
            View giftNew = createGiftView(gift);
            container.addView(giftNew);
            container.invalidate();
        } else {
            //合并
            GiftInfo giftOld = (GiftInfo) giftView.getTag();
            // Merge by summing counts. For example, a row holding count 3 that receives a gift of
            // count 2 now holds 5.
            giftOld.setCount(giftOld.getCount() + gift.getCount());
            giftView.setTag(giftOld);
            // If the bump chain on this row has already ended, it is restarted from the label's
            // current number. A chain that is still running reads getCount on each step, so it
            // picks up the new total by itself.
            if (giftOld.isFinished()){
                TextView tv = (MagicTextView) giftView.findViewById(R.id.giftNum);
                tv.setText("x" + tv.getTag());
                ((LPGiftView) giftView).bumpCount(tv);
            }
        }
    }

    /**
     * Returns false and keeps any earlier container for null or horizontal layouts. A container
     * must be set before enqueueGift will start the timer.
     */
    public boolean setContainer(LinearLayout container) {
        if (container == null || container.getOrientation() == LinearLayout.HORIZONTAL) {
            return false;
        }
        this.container = container;
        return true;
    }

    /**
     * 启动展示定时器
     */
    private void startTimer() {
        // First run is immediate (delay 0), then one run every 1500 ms.
        timer = new Timer();
        final Activity activity = (Activity) context;
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer thread. The whole tick is posted to the UI thread, where the
                // views and the queue are touched.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                // The count is taken before a new row is added, so the expiry scan below walks
                // only the rows present at the start of the tick.
                int count = container.getChildCount();
                if (count < MAX_VISIBLE_GIFTS && pendingGifts.size() > 0) {

                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Checked again because the list may be emptied between the outer
                            // check and this runnable.
                            if (pendingGifts.isEmpty()) {
                                return;
                            }
                            // First in, first out: the head is shown and then dropped from the
                            // queue.
                            showGift(pendingGifts.get(0));
                            pendingGifts.remove(0);

                        }

                    });
                }

                // The break removes at most one expired row per tick. For example, three expired
                // rows leave over three ticks, 1500 ms apart.
                for (int i = 0; i < count; i++) {
                    GiftInfo message = (GiftInfo) container.getChildAt(i).getTag();

                    if (System.currentTimeMillis() - message.getLastShowTime() >= DISPLAY_DURATION_MS) {
                        removeGiftAt(i);
                        break;
                    }
                }
                    }
                });
            }
        }, 0, TICK_INTERVAL_MS);
    }

    /**
     * 加入礼物到待播放队列
     *
     * @param gift
     */
    public void enqueueGift(GiftInfo gift) {
        if (gift == null) {
            return;
        }

        // The queue has no size limit, and gifts wait here until a row is free.
        pendingGifts.add(gift);

        // The timer is started lazily. A gift enqueued before setContainer only waits; the timer
        // starts on a later enqueue once the container is set.
        if (timer == null && container != null && context != null) {
            startTimer();
        }
    }

    /**
     * 移除控制器内的礼物
     *
     * @param index 需要移除的礼物下标
     */
    private void removeGiftAt(final int index) {
        // An index that is out of range is ignored.
        if (index >= container.getChildCount()) {
            return;
        }

        //添加退出动画
        final View v = container.getChildAt(index);
        exitAnimation
                .setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The Handler binds to the looper of the thread delivering the animation
                        // callback, so the removal runs after this callback returns.
                        Handler mHandler = new Handler();
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // do anything on UI thread
                                container.removeViewAt(index);

                                // Stops ticking when idle. Because timer is set to null, the next
                                // enqueueGift starts a new timer.
                                if (pendingGifts.size() == 0 && container.getChildCount() == 0 && timer != null) {
                                    timer.cancel();
                                    timer = null;
                                }
                            }
                        });
                    }

                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // do anything on UI thread
                v.startAnimation(exitAnimation);
            }
        });

    }

    /**
     * Stops the timer, drops queued and visible gifts, and clears the context. After this,
     * enqueueGift no longer starts a timer.
     */
    public void release() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        pendingGifts.clear();
        container.removeAllViews();
        exitAnimation = null;
        context = null;
    }
}
