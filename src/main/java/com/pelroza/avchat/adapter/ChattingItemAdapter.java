/*
 * Shows chat-room messages in a RecyclerView, one row per message. Each row's holder walks the
 * message's elements, decodes every custom element as UTF-8 JSON and picks a layout from its
 * "type" value: a system notice, a user's text with a level badge drawn in front of the name, or a
 * gift notice. The parsed values pass through adapter fields that every holder overwrites on each
 * bind. Only user-text rows are clickable, and a click goes to the inherited item listener with
 * the row's current adapter position.
 */
package com.pelroza.avchat.adapter;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.common.utils.SpanTextUtils;
import com.pelroza.avchat.R;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMMessage;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import tzy.base.BaseRecyclerAdapter;

public class ChattingItemAdapter extends BaseRecyclerAdapter<TIMMessage, RecyclerView.ViewHolder> {
    /**
     * Scratch values shared by all holders; each bind overwrites them with the last custom element
     * it parsed, so they never describe one row for long.
     */
    private String userLevel, userName, sendContent, systemContent, giftName;

    /**
     * The cast holds because onCreateViewHolder only ever creates ChattingViewHolder, whatever the
     * view type.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((ChattingViewHolder) holder).bindMessage(getItem(position));

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ChattingViewHolder(parent);
    }

    class ChattingViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView messageView;
        TextView levelView;

        ChattingViewHolder(ViewGroup parent) {
            this(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chatting_text, parent, false));
        }

        public ChattingViewHolder(@NonNull View itemView) {
            super(itemView);
            messageView = itemView.findViewById(R.id.text_message);
            levelView = itemView.findViewById(R.id.tv_user_level);
        }

        /**
         * Holders are recycled, so the text and click state are reset first; without that, a row
         * reused for a system notice would keep the previous user's text and click listener.
         * Non-custom elements are skipped. When a message has several custom elements, each one
         * replaces the text set by the one before. A message with none leaves the row empty.
         */
        public void bindMessage(TIMMessage message) {
            //获取消息中的第i个元素，每条消息可能会有多个元素组成，每个元素可能代表一种类型
            //例如：图片、文字、文件、表情消息。一条消息中的分段这里指消息元素
            messageView.setText(null);
            itemView.setOnClickListener(null);
            itemView.setClickable(false);
            for (int i = 0; i < message.getElementCount(); i++) {
                //获取当前元素
                TIMElem elem = message.getElement(i);
                TIMElemType elemType = elem.getType();
                // Only custom elements carry the JSON payload; text, image and other element types
                // fall through untouched.
                if (elemType == TIMElemType.Custom) {
                    TIMCustomElem timCustomElem = (TIMCustomElem) elem;
                    byte[] datas = timCustomElem.getData();
                    try {
                        String jsonText = new String(datas, "UTF-8");
                        JSONObject jsonObject = new JSONObject(jsonText);
                        // getString throws JSONException when a key is missing, which jumps to the
                        // catch below and leaves whatever this bind had set so far.
                        String type = jsonObject.getString("type");
                        if ("type_send_system".equals(type)) {
                            systemContent = jsonObject.getString("system_content");
                            SpanTextUtils.setPrefixedText(messageView, "系统提示：", systemContent, 0xff6899da);
                        } else if ("type_send_content".equals(type)) {
                            // The listener is attached before the fields are read, so a user-text
                            // payload that lacks a key leaves a clickable row with empty text.
                            itemView.setOnClickListener(this);
                            userName = jsonObject.getString("userName");
                            userLevel = jsonObject.getString("userLevel");
                            sendContent = jsonObject.getString("sendContent");
                            // The badge TextView is rendered off-screen into a bitmap: the drawing
                            // cache must be on, and the view needs a size from measure with
                            // UNSPECIFIED specs (its natural size) and from layout. Without these
                            // steps getDrawingCache has nothing to return.
                            levelView.setDrawingCacheEnabled(true);
                            levelView.setText("lv" + userLevel);
                            //启用控件绘制缓存,并获取缓存中的Bitmap
                            levelView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                            // The bitmap below is taken from the cache before destroyDrawingCache
                            // runs further down, so the ImageSpan gets its own bitmap and not a
                            // cache that is about to be released.
                            levelView.layout(0, 0, levelView.getMeasuredWidth(), levelView.getMeasuredHeight());
                            Bitmap bitmap = Bitmap.createBitmap(levelView.getDrawingCache());
                            //SpannableStringBuilder 可变字符串
                            SpannableString userNameSpannableString = new SpannableString(userName + "：");
                            // Same colour as the 0xff6899da used for the notice prefixes, so names
                            // and notices share one accent.
                            userNameSpannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF6899DA")), 0, userNameSpannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            SpannableString sendContentSpannableString = new SpannableString(sendContent);
                            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                            //图片占位符前面需要补充空格
                            spannableStringBuilder.append("  ");
                            spannableStringBuilder.append(userNameSpannableString);
                            spannableStringBuilder.append(sendContentSpannableString);
                            //在第1个字符和第2个字符之间插入图片
                            spannableStringBuilder.setSpan(new ImageSpan(levelView.getContext(), bitmap), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            // Runs only after the ImageSpan holds its bitmap, so the badge view's
                            // cache is freed without touching the span.
                            levelView.destroyDrawingCache();
                            messageView.setText(spannableStringBuilder);
                        } else if ("type_send_gift".equals(type)) {
                            userName = jsonObject.getString("userName");
                            giftName = jsonObject.getString("giftName");
                            String giftType = jsonObject.getString("giftType");
                            // A free gift ("免费") shows a generic free-gift line, and a paid gift
                            // shows the gift's name.
                            if ("免费".equals(giftType)) {
                                SpanTextUtils.setPrefixedText(messageView, "系统提示：", userName + "赠送给主播免费礼物", 0xff6899da);
                            } else {
                                SpanTextUtils.setPrefixedText(messageView, "系统提示：", userName + "赠送给主播" + giftName, 0xff6899da);
                            }
                        }
                    } catch (UnsupportedEncodingException e) {
                        // Failures are only printed, so a bad payload leaves the row blank or
                        // partly filled and does not crash the list.
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        @Override
        public void onClick(View v) {
            // NO_POSITION happens while the row is being removed or laid out again; the click is
            // dropped then so the listener never gets an invalid index.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, ChattingItemAdapter.this, getAdapterPosition());
            }
        }
    }

    /**
     * Returns the inherited items list itself, so changes a caller makes through it show up in the
     * adapter.
     */
    public List<TIMMessage> getMessages() {
        return items;
    }

    /**
     * Swaps the backing list without any notify call; the RecyclerView shows the new list only
     * after the caller triggers a notify.
     */
    public void setMessages(List<TIMMessage> messages) {
        this.items = messages;
    }
}
