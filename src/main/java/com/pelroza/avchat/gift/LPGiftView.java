/*
 * One gift row. It inflates a layout, fills in the sender name, tip text, gift image and avatar,
 * and then runs a chain of scale bumps on the count label from x1 up to the gift's count. The
 * label's tag holds the number currently shown, and the view's own tag holds the GiftInfo. Each
 * bump end refreshes lastShowTime, raises the number, and either bumps again or marks the gift
 * finished. GiftAnimationManger reads both tags to merge duplicates and to expire rows.
 */
package com.pelroza.avchat.gift;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.utils.ImageLoader2;
import com.pelroza.avchat.R;

public class LPGiftView extends RelativeLayout {
    private ImageView giftImageView;
    private TextView sendUserView;
    private TextView giftNameView;
    private MagicTextView giftNumView;
    private TranslateAnimation giftInAnim;
    private ScaleAnimation iconScaleAnim;
    private TranslateAnimation usernameInAnim;
    private TranslateAnimation giftNameInAnim;
    private GiftInfo giftInfo;

    public LPGiftView(Context context, GiftInfo gift) {

        super(context);
        this.giftInfo = gift;
        initViews();
    }

    /**
     * 初始化界面
     */
    private void initViews() {
        // The casts require each anim resource's root element to be a translate or scale
        // animation, otherwise a ClassCastException is thrown.
        giftInAnim = (TranslateAnimation) AnimationUtils.loadAnimation(getContext(), R.anim.lp_gift_in);
        iconScaleAnim = (ScaleAnimation) AnimationUtils.loadAnimation(getContext(), R.anim.lp_icon_scale);
        usernameInAnim = (TranslateAnimation) AnimationUtils.loadAnimation(getContext(), R.anim.lp_username_in);
        giftNameInAnim = (TranslateAnimation) AnimationUtils.loadAnimation(getContext(), R.anim.lp_giftname_in);
        // Passing this as the root attaches the inflated children directly to this RelativeLayout.
        LayoutInflater.from(getContext()).inflate(R.layout.lp_item_gift_animal, this);
        // LinearLayout params because GiftAnimationManger adds these rows to a vertical
        // LinearLayout.
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        //礼物数量view
        giftNumView = (MagicTextView) findViewById(R.id.giftNum);
        sendUserView = (TextView) findViewById(R.id.send_user);
        giftNameView = (TextView) findViewById(R.id.gift_name);
        giftImageView = (ImageView) findViewById(R.id.ivgift);

        final ImageView iconImageView = (ImageView) findViewById(R.id.user_icon);
        giftNameView
                .setText(String.format(getContext().getResources()
                        .getString(R.string.gift_tip)));

        sendUserView.setText(giftInfo.getSenderName());
        // A price equal to this literal shows a bundled drawable; any other value loads the gift
        // image from its URL.
        if ("免费".equals(giftInfo.getPrice())) {
            giftImageView
                    .setImageResource(R.drawable.play_live_btn_gift_free_nor);
        } else {
            ImageLoader2.loadImage(getContext(), giftImageView, giftInfo.getGiftImageUrl(), 0, 0, false);
        }

        ImageLoader2
                .loadImage(getContext(), iconImageView, giftInfo.getSenderAvatar(), 0, 0, false);

        // The end of this icon animation triggers the first bump. Its listener is attached below
        // in the same UI-thread call, before the animation can finish.
        iconImageView.startAnimation(iconScaleAnim);
        //当前已显示的数目
        giftNumView.setTag(1);
        //礼物展示时间为现在
        giftInfo.setLastShowTime(System.currentTimeMillis());
        // GiftAnimationManger casts this tag back to GiftInfo, and bumpCount reads it for the
        // count and the timestamp.
        setTag(giftInfo);
        iconScaleAnim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The label's tag starts at 1, so the first number shown is x1.
                giftNumView.setText("x" + giftNumView.getTag());
                bumpCount(giftNumView);
            }
        });
        giftInAnim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Reveals the count and the gift image, then starts the same bump chain.
                giftNumView.setVisibility(View.VISIBLE);
                giftImageView.setVisibility(View.VISIBLE);
                giftNumView.setText("x" + giftNumView.getTag());
                bumpCount(giftNumView);
            }
        });

    }

    public LPGiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public LPGiftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /*
    * 组合动画
    * **/
    public void bumpCount(final View target) {
        // Scales the target from 1.8 to 1.0 on both axes over 300 ms with overshoot. For count 3:
        // x1 bumps and the tag becomes 2 (2 ≤ 3), x2 bumps and the tag becomes 3, x3 bumps and the
        // tag becomes 4 (4 > 3), so the gift is marked finished.
        ObjectAnimator xAnimator = ObjectAnimator.ofFloat(target, "scaleX",
                new float[]{1.8f, 1.0f});
        ObjectAnimator yAnimator = ObjectAnimator.ofFloat(target, "scaleY",
                new float[]{1.8f, 1.0f});

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(300);
        animatorSet.setInterpolator(new OvershootInterpolator());
        animatorSet.playTogether(xAnimator, yAnimator);
        animatorSet.start();

        // The listener is added after start, but the end callback still fires because the set ends
        // only on later frames.
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                ((GiftInfo) getTag()).setLastShowTime(System.currentTimeMillis());
                // The tag is a boxed Integer. GiftAnimationManger also reads it when restarting a
                // finished row after a merge.
                target.setTag((int) target.getTag() + 1);
                // Compared with the current count, so a merge that raises the count mid-chain
                // makes the chain run longer.
                if ((int) target.getTag() <= ((GiftInfo) getTag()).getCount()) {
                    ((MagicTextView) target).setText("x" + target.getTag());
                    bumpCount(target);
                } else {
                    //告诉队列管理器此view显示完毕
                    ((GiftInfo) getTag()).setFinished(true);
                }

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

    }
}
