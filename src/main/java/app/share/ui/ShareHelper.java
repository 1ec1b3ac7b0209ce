package app.share.ui;

import android.app.Activity;

/**
 * A share made from an activity. Its listener hears when the share starts and how it ended
 * (status 0: shared).
 */
public class ShareHelper {

    private ShareListener shareListener;

    public ShareHelper(Activity activity) {
    }

    public void setShareListener(ShareListener shareListener) {
        this.shareListener = shareListener;
    }

    public interface ShareListener {
        void onStart();

        void onResult(int status);
    }
}
