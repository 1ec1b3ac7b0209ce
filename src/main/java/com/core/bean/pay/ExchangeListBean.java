/*
 * Carries a list of exchange entries through an Android Parcel, on top of whatever BaseBean itself
 * parcels. The outer bean writes its BaseBean part first and then the typed list, and its Parcel
 * constructor reads them back in that same order, so the two sides must stay in step. Each
 * DataBean entry is six strings written and read in one fixed sequence.
 */
package com.core.bean.pay;

import android.os.Parcel;
import android.os.Parcelable;

import com.core.bean.BaseBean;

import java.util.List;

public class ExchangeListBean extends BaseBean implements Parcelable {
	
	public List<DataBean> data;

	protected ExchangeListBean(Parcel in) {
        super(in);
        // createTypedArrayList rebuilds each element with DataBean.CREATOR; a list written as null
        // by writeTypedList comes back as null, not empty.
        data = in.createTypedArrayList(DataBean.CREATOR);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
		dest.writeTypedList(data);
	}

	public static final Creator<ExchangeListBean> CREATOR = new Creator<ExchangeListBean>() {
		@Override
		public ExchangeListBean createFromParcel(Parcel in) {
			return new ExchangeListBean(in);
		}

		@Override
		public ExchangeListBean[] newArray(int size) {
			return new ExchangeListBean[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	public static class DataBean implements Parcelable {
		
		public String iexchangemoney;
		public String imoney;
		public String irhz;
		public String rhzSign;
		public String cexchangeid;
		public String osname;

		/**
		 * The six reads must match the six writes in writeToParcel one for one; reordering either
		 * side shifts every value into the wrong field without any error.
		 */
		protected DataBean(Parcel in) {
			iexchangemoney = in.readString();
			imoney = in.readString();
			irhz = in.readString();
			rhzSign = in.readString();
			cexchangeid = in.readString();
			osname = in.readString();
		}

		public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
			@Override
			public DataBean createFromParcel(Parcel in) {
				return new DataBean(in);
			}

			@Override
			public DataBean[] newArray(int size) {
				return new DataBean[size];
			}
		};

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(iexchangemoney);
			dest.writeString(imoney);
			dest.writeString(irhz);
			dest.writeString(rhzSign);
			dest.writeString(cexchangeid);
			dest.writeString(osname);
		}

		@Override
		public int describeContents() {
			return 0;
		}
	}
}
