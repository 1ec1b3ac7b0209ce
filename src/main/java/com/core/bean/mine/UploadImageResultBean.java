/*
 * Upload-image result: the BaseBean fields followed by one string, parcelled in that order.
 */
package com.core.bean.mine;

import android.os.Parcel;
import android.os.Parcelable;

import com.core.bean.BaseBean;

/**
 * 上传图片结果bean
 */

public class UploadImageResultBean extends BaseBean implements Parcelable {

    public String data;

    protected UploadImageResultBean(Parcel in) {
        super(in);
        // Read after super(in) because writeToParcel writes the base fields before data; a null
        // string round-trips as null.
        data = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(data);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets readParcelable rebuild this exact type from the parcel.
     */
    public static final Creator<UploadImageResultBean> CREATOR = new Creator<UploadImageResultBean>() {
        @Override
        public UploadImageResultBean createFromParcel(Parcel in) {
            return new UploadImageResultBean(in);
        }

        @Override
        public UploadImageResultBean[] newArray(int size) {
            return new UploadImageResultBean[size];
        }
    };
}
