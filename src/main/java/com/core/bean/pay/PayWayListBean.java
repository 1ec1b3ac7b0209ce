/*
 * Carries the list of available payment ways through an Android Parcel, after the BaseBean fields.
 * The outer bean writes BaseBean first and then the typed list, and its Parcel constructor reads
 * them back in that order. Each PayWay entry is seven strings, all parcelled as strings in one
 * fixed sequence.
 */
package com.core.bean.pay;

import android.os.Parcel;
import android.os.Parcelable;

import com.core.bean.BaseBean;

import java.util.List;

public class PayWayListBean extends BaseBean implements Parcelable {
	
	public List<PayWay> data;

	protected PayWayListBean(Parcel in) {
        super(in);
        // Each element is rebuilt with PayWay.CREATOR; a null list written by writeTypedList reads
        // back as null.
        data = in.createTypedArrayList(PayWay.CREATOR);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
		dest.writeTypedList(data);
	}

	public static final Creator<PayWayListBean> CREATOR = new Creator<PayWayListBean>() {
		@Override
		public PayWayListBean createFromParcel(Parcel in) {
			return new PayWayListBean(in);
		}

		@Override
		public PayWayListBean[] newArray(int size) {
			return new PayWayListBean[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	public static class PayWay implements Parcelable {
		
		public String ilimit;
		public String cbankid;
		public String iwayid;
		public String iway;
		public String cimgurl;
		public String cmemo;
		public String imaxilimit;

		/**
		 * Reads follow exactly the write order in writeToParcel below; inserting or moving a field
		 * on only one side corrupts all later values.
		 */
		protected PayWay(Parcel in) {
			ilimit = in.readString();
			cbankid = in.readString();
			iwayid = in.readString();
			iway = in.readString();
			cimgurl = in.readString();
			cmemo = in.readString();
			imaxilimit = in.readString();
		}

		public static final Creator<PayWay> CREATOR = new Creator<PayWay>() {
			@Override
			public PayWay createFromParcel(Parcel in) {
				return new PayWay(in);
			}

			@Override
			public PayWay[] newArray(int size) {
				return new PayWay[size];
			}
		};

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(ilimit);
			dest.writeString(cbankid);
			dest.writeString(iwayid);
			dest.writeString(iway);
			dest.writeString(cimgurl);
			dest.writeString(cmemo);
			dest.writeString(imaxilimit);
		}

		@Override
		public int describeContents() {
			return 0;
		}
	}
}
