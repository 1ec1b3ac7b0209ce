/*
 * Shows a centred, full-width dialog of three text options and reports the tapped one to a
 * ManagerActionListener as an integer code. The public three-argument constructor delegates to the
 * theme constructor, which already runs initView once. It then stores the listener and flag and
 * calls initView again, and that second pass inflates a fresh layout and rewires the clicks.
 */
package com.pelroza.avchat.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.pelroza.avchat.R;

public class RoomManagerDialog extends Dialog implements View.OnClickListener {


    private Context context;

    private  TextView forbiddenOneHourView;

    private TextView forbiddenWordsView;

    private RoomManagerDialog.ManagerActionListener listener;

    private TextView setManagerView;

    private boolean isHousingManager;
    View divider;

    public RoomManagerDialog(boolean isHousingManager, @NonNull Context context, RoomManagerDialog.ManagerActionListener listener) {
        this(context, R.style.dialogstyle);
        this.listener = listener;
        this.isHousingManager = isHousingManager;
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        View body = LayoutInflater.from(context).inflate(R.layout.dialog_live_room_manger, null);
        setContentView(body);

        setManagerView = body.findViewById(R.id.tv_set_housing_manger);
        divider = body.findViewById(R.id.view1);
        setManagerView.setOnClickListener(this);

        forbiddenOneHourView = body.findViewById(R.id.tv_forbidden_one_hour);
        forbiddenOneHourView.setOnClickListener(this);

        forbiddenWordsView = body.findViewById(R.id.tv_forbidden_words);
        forbiddenWordsView.setOnClickListener(this);
        // On the first initView pass this check sees isHousingManager still false, because the
        // field is assigned only after the delegated constructor returns. So the set-manager
        // option and its divider are hidden only by the second call.
        if(isHousingManager){
            setManagerView.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // The codes sent are 0 for tv_set_housing_manger, 1 for tv_forbidden_one_hour and 2 for
        // tv_forbidden_words. The listener is called without a null check, so dialogs built
        // without one expect it to be present before any option is tapped.
        if(v.getId() == R.id.tv_set_housing_manger){
            listener.onActionSelected(0);
        }else if(v.getId() == R.id.tv_forbidden_one_hour){
            listener.onActionSelected(1);
        } else if(v.getId() == R.id.tv_forbidden_words){
            listener.onActionSelected(2);
        }
    }

    @Override
    public void show() {
        super.show();
        // Attributes are changed after super.show() so they apply to the shown window: full screen
        // width, height fitted to its content, centred.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        getWindow().setAttributes(params);
    }

    public RoomManagerDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    protected RoomManagerDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView(context);
    }


    public interface ManagerActionListener {

        public void onActionSelected(int action);
    }
}
