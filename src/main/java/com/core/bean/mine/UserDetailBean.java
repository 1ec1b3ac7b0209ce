/*
 * Detailed user profile carried between Android components as a Parcel. The outer bean writes
 * BaseBean's fields and then one DataBean. DataBean writes fourteen strings and one nested
 * AccountBean, and AccountBean writes ten strings. Each constructor reads in exactly the sequence
 * its writeToParcel writes, so the three pairs must be changed together.
 */
package com.core.bean.mine;

import android.os.Parcel;
import android.os.Parcelable;

import com.core.bean.BaseBean;

/**
 * 用户资料-详细
 */

public class UserDetailBean extends BaseBean implements Parcelable {

    public DataBean data;

    protected UserDetailBean(Parcel in) {
        super(in);
        // Null data survives the round trip, since writeParcelable marks null and readParcelable
        // returns null for it.
        data = in.readParcelable(DataBean.class.getClassLoader());

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(data, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UserDetailBean> CREATOR = new Creator<UserDetailBean>() {
        @Override
        public UserDetailBean createFromParcel(Parcel in) {
            return new UserDetailBean(in);
        }

        @Override
        public UserDetailBean[] newArray(int size) {
            return new UserDetailBean[size];
        }
    };

    public static class DataBean implements Parcelable {

        public String bankCard;//银行卡
        public String idCard;//身份证
        public String nickName;//昵称
        public String mobileNo; //电话
        public String userId;//玩家id
        public String regip;//注册Ip

        /**
         * May be null; writeParcelable and readParcelable keep a null account as null.
         */
        public AccountBean userAcct;
        public String addDate;//添加时间

        public String head;//头像
        public String realName;//真实姓名
        public String vipLevel;	//VIP等级
        public String bankPhone; //银行预留手机号
        /**
         * Held as a string, so a check for the normal value must compare with the text "10", not
         * the number.
         */
        public String state;//用户状态（10为正常用户）
        public String cwechat;//微信号
        public String osname;//最后登录手机系统
        /**
         * Parcel order differs from declaration order: userAcct is read fifth, after mobileNo, and
         * userId and regip come after addDate. When adding a field, follow the order in this
         * constructor and writeToParcel, not the field list.
         */
        protected DataBean(Parcel in) {
            bankCard = in.readString();
            idCard = in.readString();
            nickName = in.readString();
            mobileNo = in.readString();
            // The nested bean is located through AccountBean's class loader and its CREATOR.
            userAcct = in.readParcelable(AccountBean.class.getClassLoader());
            addDate = in.readString();
            userId = in.readString();
            regip = in.readString();
            head = in.readString();
            realName = in.readString();
            vipLevel = in.readString();
            bankPhone = in.readString();
            state = in.readString();
            cwechat = in.readString();
            osname = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(bankCard);
            dest.writeString(idCard);
            dest.writeString(nickName);
            dest.writeString(mobileNo);
            // Must sit at the same position as the readParcelable call in the constructor, between
            // mobileNo and addDate.
            dest.writeParcelable(userAcct, flags);
            dest.writeString(addDate);
            dest.writeString(userId);
            dest.writeString(regip);
            dest.writeString(head);
            dest.writeString(realName);
            dest.writeString(vipLevel);
            dest.writeString(bankPhone);
            dest.writeString(state);
            dest.writeString(cwechat);
            dest.writeString(osname);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The outer bean's readParcelable finds this CREATOR through DataBean's class loader.
         */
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

        /**
         * Account balances; every amount is a string, so sums or comparisons need parsing first.
         */
        public static class AccountBean implements Parcelable {
            public String fillMoney;//冲值金额
            public String goldCost;//金币消费
            public String money;//钱包余额
            public String jewel;//丝带
            public String goldCoin;//金币
            public String goldIncome;//金币收入
            public String cash;//	鱼丸
            public String jewelCost;//丝带消费
            public String jewelIncome;//丝带收入
            /**
             * A separate copy of the user id from DataBean.userId; nothing here keeps the two
             * equal.
             */
            public String userId;

            /**
             * Reads ten strings in the same order writeToParcel writes them.
             */
            protected AccountBean(Parcel in) {
                fillMoney = in.readString();
                goldCost = in.readString();
                money = in.readString();
                jewel = in.readString();
                goldCoin = in.readString();
                goldIncome = in.readString();
                cash = in.readString();
                jewelCost = in.readString();
                jewelIncome = in.readString();
                userId = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(fillMoney);
                dest.writeString(goldCost);
                dest.writeString(money);
                dest.writeString(jewel);
                dest.writeString(goldCoin);
                dest.writeString(goldIncome);
                dest.writeString(cash);
                dest.writeString(jewelCost);
                dest.writeString(jewelIncome);
                dest.writeString(userId);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<AccountBean> CREATOR = new Creator<AccountBean>() {
                @Override
                public AccountBean createFromParcel(Parcel in) {
                    return new AccountBean(in);
                }

                @Override
                public AccountBean[] newArray(int size) {
                    return new AccountBean[size];
                }
            };
        }
    }
}
