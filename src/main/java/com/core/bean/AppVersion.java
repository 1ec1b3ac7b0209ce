/*
 * Holds a version-check response: the inherited code and message, plus one DataBean describing the
 * offered release. The DataBean decides whether to prompt for an update by parsing appVersion as
 * an integer and comparing it with the installed package's versionCode. It reports a forced update
 * when isCoerce is nonzero. Both classes are Parcelable: the outer class writes BaseBean's fields
 * and then the nested bean, and its Parcel constructor reads them back in that same order.
 */
package com.core.bean;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * 版本更新实体
 */

public class AppVersion extends BaseBean implements Parcelable{

    public AppVersion() {
    }

    /**
     * Null until assigned. writeToParcel hands it to writeParcelable, and the Parcel constructor
     * restores it using DataBean's class loader.
     */
    public DataBean data;


    public static class DataBean implements Parcelable{
        public String id;
        public String channel;
        public String appVersion;
        public String downloadurl;
        public String message;
        public int isCoerce;
        public String createtime;
        public String version;

        /**
         * 将版本号各段拼接成整数，不足的段补 0
         */
        private static int convertVersionCode(String[] version, int cover) throws Throwable {
            // The argument sets only the initial capacity, so the builder starts empty. With
            // segments {"1","2"} and cover 3, the loop appends "1", "2", then "0", which gives
            // 120.
            StringBuilder builder = new StringBuilder(cover);
            for (int i = 0; i < cover; i++) {
                if (i < version.length) {
                    builder.append(version[i]);
                } else {
                    builder.append('0');
                }
            }
            // Throws NumberFormatException if a segment holds non-digits or the joined digits
            // exceed the int range. Callers receive it through the declared Throwable.
            return Integer.parseInt(builder.toString());
        }

        /**
         * 比较两个以点分隔的版本号，新版本更大时返回 true
         */
        private static boolean needUpdate(String currentVersionStr, String newVersionStr) throws Throwable {
            String[] arr1 = currentVersionStr.split("\\.");
            String[] arr2 = newVersionStr.split("\\.");
            // Padding both arrays to the longer length makes the joined numbers comparable.
            // Current "1.2" and new "1.2.1" become 120 and 121, so the result is true.
            int cover = Math.max(arr1.length, arr2.length);
            int val1 = convertVersionCode(arr1, cover);
            int val2 = convertVersionCode(arr2, cover);
            return val2 > val1;
        }

        public DataBean() {

        }

        public String getContent() {
            return message;
        }

        public String getDownloadUrl() {
            return downloadurl;
        }

        public String getVersion() {
            // Returns appVersion, the value that isNeedUpdate compares, not the separate version
            // field.
            return appVersion;
        }

        /**
         * 0 - 提示更新 返回false
         * 1 - 强制更新 返回true
         *
         * @return
         */
        public boolean isForceUpdate() {
            // Any nonzero value counts as forced, so a value of 2 also returns true.
            return isCoerce != 0;
        }

        public boolean isNeedUpdate(Context context) {
            try {
                String packageName = context.getPackageName();
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
                if (null == packageInfo) {
                    return false;
                }
                int oldVersionCode = packageInfo.versionCode;

                // Integer.valueOf throws on a null or non-numeric appVersion, and the Throwable
                // catch below turns that into false. For example, appVersion "12" against
                // versionCode 11 returns true, and against 12 falls through to false.
                if (Integer.valueOf(appVersion) > oldVersionCode) {
                    return true;
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
            return false;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.channel);
            dest.writeString(this.appVersion);
            dest.writeString(this.downloadurl);
            dest.writeString(this.message);
            dest.writeInt(this.isCoerce);
            dest.writeString(this.createtime);
            dest.writeString(this.version);
        }

        protected DataBean(Parcel in) {
            this.id = in.readString();
            this.channel = in.readString();
            this.appVersion = in.readString();
            this.downloadurl = in.readString();
            this.message = in.readString();
            this.isCoerce = in.readInt();
            this.createtime = in.readString();
            this.version = in.readString();
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.data, flags);
    }

    protected AppVersion(Parcel in) {
        super(in);
        // This must follow the super call: BaseBean's constructor reads code and message first, so
        // the nested bean has to come after them in the stream, just as writeToParcel puts it.
        this.data = in.readParcelable(DataBean.class.getClassLoader());
    }

    public static final Creator<AppVersion> CREATOR = new Creator<AppVersion>() {
        @Override
        public AppVersion createFromParcel(Parcel source) {
            return new AppVersion(source);
        }

        @Override
        public AppVersion[] newArray(int size) {
            return new AppVersion[size];
        }
    };
}
