/*
 * Shows the tasks of a MissionBean as item_mission_layout rows, one per entry in getData(). Each
 * row's status button depends on getReceive(): 0 runs a type-specific action, 1 hands the type and
 * position to OnMissionClickListener, and any other value shows a claimed state with no click.
 * displayMode decides whether the title gets a progress suffix. setData swaps the bean and mode
 * and redraws all rows. markReceived sets one entry to state 2 and redraws just that row.
 */
package com.pelroza.user.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.common.LiveRouter;
import com.core.bean.EventBusMessageBean;
import com.core.bean.mine.MissionBean;
import com.pelroza.user.R;

import org.greenrobot.eventbus.EventBus;

public class MissionAdapter extends RecyclerView.Adapter<MissionAdapter.MissionViewHolder> {

    /**
     * Created once in the constructor from the activity and reused for every inflated row.
     */
    LayoutInflater inflater;
    private MissionBean missionBean;
    private int displayMode;
    private Activity activity;
    private MissionAdapter.OnMissionClickListener listener;

    public MissionAdapter(MissionBean missionBean, Activity activity, int displayMode, MissionAdapter.OnMissionClickListener listener) {
        this.missionBean = missionBean;
        this.displayMode = displayMode;
        this.activity = activity;
        this.listener = listener;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getItemCount() {
        // A null bean or a null list gives zero rows, so onBindViewHolder is not called in that
        // case.
        return (null == missionBean || null == missionBean.getData()) ? 0 : missionBean.getData().size();
    }

    /**
     * Turns a task type into navigation. 1 only finishes the activity, 2 opens nickname editing
     * with argument 0, and 4 or 13 open recharge. The other listed types post
     * EventBusMessageBean(1) and then finish. Types 0, 7 and values above 15 do nothing.
     */
    private void handleMissionAction(int action) {
        switch (action) {
            case 1:
                activity.finish();
                break;
            case 2:
                LiveRouter.openModifyNickname(activity, 0);
                break;
            case 4:
            case 13:
                LiveRouter.openRechargeType(activity);
                break;
            case 3:
            case 5:
            case 6:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 14:
            case 15:
                EventBus.getDefault().post(new EventBusMessageBean(1));
                activity.finish();
                break;
            default:
                break;
        }
    }

    @Override
    @NonNull
    public MissionViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = inflater.inflate(R.layout.item_mission_layout, viewGroup, false);
        return new MissionViewHolder(itemView);
    }

    public void setData(MissionBean missionBean, int displayMode) {
        this.missionBean = missionBean;
        this.displayMode = displayMode;
        notifyDataSetChanged();
    }

    /**
     * Needs a non-null bean and list and an in-range position, or it throws. The bean is passed as
     * a payload, but without a payload-aware onBindViewHolder override the row is rebound in full
     * and shows the claimed state.
     */
    public void markReceived(int position) {
        missionBean.getData().get(position).setReceive(2);
        notifyItemChanged(position, missionBean);
    }

    @Override
    public void onBindViewHolder(@NonNull MissionViewHolder holder, int position) {
        // Appending "" makes a null vicename show as the text "null" instead of passing null to
        // setText.
        holder.contentView.setText(missionBean.getData().get(position).getVicename() + "");

        Glide.with(activity)
                .load(missionBean.getData().get(position).getImgurl())
                .into(holder.avatarView);

        // Three states come from getReceive(): 0 is still to do, 1 is ready to claim, and any
        // other value, such as the 2 set by markReceived, counts as claimed.
        if (missionBean.getData().get(position).getReceive() == 0) {
            holder.statusView.setText("去完成");

            holder.statusView.setTextColor(activity.getResources().getColor(R.color.color_1C262F));
            holder.statusView.setBackgroundResource(R.drawable.shape_radius_13dp_mission_no);

            holder.statusView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The entry at the bound position is read again at click time, so the type
                    // used is whatever sits at that index when the tap happens.
                    handleMissionAction(missionBean.getData().get(position).getType());
                }
            });
        } else if (missionBean.getData().get(position).getReceive() == 1) {
            holder.statusView.setText("领取");
            holder.statusView.setTextColor(activity.getResources().getColor(R.color.color_ffffff));
            holder.statusView.setBackgroundResource(R.drawable.shape_radius_13dp_mission);

            holder.statusView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The type goes out as a string (type 5 becomes "5"), together with the
                    // position that markReceived takes.
                    listener.onMissionClick(missionBean.getData().get(position).getType() + "", position);
                }
            });
        } else {
            holder.statusView.setText("已领取");
            holder.statusView.setTextColor(activity.getResources().getColor(R.color.color_999999));
            holder.statusView.setBackgroundResource(R.drawable.shape_radius_13dp_mission_received);
            // Clearing the listener matters because rows are recycled. A view that last showed
            // state 0 or 1 would otherwise keep its old click action.
            holder.statusView.setOnClickListener(null);
        }

        // Mode 1 shows the bare task name. Mode 2 and any other mode add "（hit/all）" unless the
        // two counts are equal. Example: ihittask 1 and ialltask 3 give "name（1/3）".
        if (displayMode == 1) {
            holder.titleView.setText(missionBean.getData().get(position).getTaskname());
        } else if (displayMode == 2) {
            if (missionBean.getData().get(position).getIalltask() == missionBean.getData().get(position).getIhittask()) {
                holder.titleView.setText(missionBean.getData().get(position).getTaskname());
            } else {
                holder.titleView.setText(missionBean.getData().get(position).getTaskname() + "（" + missionBean.getData().get(position).getIhittask() + "/" + missionBean.getData().get(position).getIalltask() + "）");
            }
        } else {
            if (missionBean.getData().get(position).getIalltask() == missionBean.getData().get(position).getIhittask()) {
                holder.titleView.setText(missionBean.getData().get(position).getTaskname());
            } else {
                holder.titleView.setText(missionBean.getData().get(position).getTaskname() + "（" + missionBean.getData().get(position).getIhittask() + "/" + missionBean.getData().get(position).getIalltask() + "）");
            }
            if (missionBean.getData().get(position).getType() != 13 && missionBean.getData().get(position).getType() != 14) {
                if (missionBean.getData().get(position).getType() == 0) {
                }
            }

        }
    }

    public interface OnMissionClickListener {

        void onMissionClick(String type, int pos);
    }

    /**
     * Looks up the four child views once per inflated row so binding does not repeat findViewById.
     */
    class MissionViewHolder extends RecyclerView.ViewHolder {

        private final ImageView avatarView;
        private final TextView titleView;
        private final TextView contentView;
        private final TextView statusView;

        public MissionViewHolder(@NonNull View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.iv_avatar);
            titleView = itemView.findViewById(R.id.title);
            contentView = itemView.findViewById(R.id.tv_content);
            statusView = itemView.findViewById(R.id.tv_status);
        }
    }
}
