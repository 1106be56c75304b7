/*
 * Holds a list reply of records, each a flat set of seventeen string fields with getters and
 * setters, and makes each record Parcelable so it can be passed through an Android Parcel. Writing
 * and reading depend on one shared field order: writeToParcel emits the strings in a fixed
 * sequence, and the Parcel constructor reads them back in that same sequence. CREATOR is the entry
 * point Android uses to rebuild a Record from a Parcel. All values, including prices, fees and
 * times, are kept as strings, so any arithmetic or date handling is left to the caller.
 */
package com.brirebex.smarthome.base.entity.http;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RecordListResponse extends BaseResponse {

    /**
     * May be null if the reply had no list; toString then prints resultlist=null.
     */
    public List<Record> resultlist;

    /**
     * Its only constructor takes a Parcel, so a Record is built either from a parcel through
     * CREATOR or by code that can reach the protected constructor.
     */
    public static class Record implements Parcelable {
        private String iccid;
        private String feedid;
        private String out_trade_no;
        private String package_id;
        private String package_name;
        private String package_price;
        private String package_duration;
        private String fee_type;
        private String total_fee;
        private String trade_type;
        private String time_end;
        private String time_start;
        private String time_expire;
        private String transaction_id;
        private String pay_status;
        private String uuid;
        private String device_name;

        /**
         * Reads the seventeen strings in exactly the order writeToParcel writes them. Parcel
         * values are positional, so reordering, adding or removing a field on one side without the
         * other shifts every later value into the wrong field. For example, swapping the first two
         * reads would put the feedid text into iccid.
         */
        protected Record(Parcel in) {
            iccid = in.readString();
            feedid = in.readString();
            out_trade_no = in.readString();
            package_id = in.readString();
            package_name = in.readString();
            package_price = in.readString();
            package_duration = in.readString();
            fee_type = in.readString();
            total_fee = in.readString();
            trade_type = in.readString();
            time_end = in.readString();
            time_start = in.readString();
            time_expire = in.readString();
            transaction_id = in.readString();
            pay_status = in.readString();
            uuid = in.readString();
            device_name = in.readString();
        }

        /**
         * Android looks up this static field by name to unparcel a Record. createFromParcel
         * delegates to the Parcel constructor, and newArray only allocates an array of nulls of
         * the requested size.
         */
        public static final Creator<Record> CREATOR = new Creator<Record>() {
            @Override
            public Record createFromParcel(Parcel in) {
                return new Record(in);
            }

            @Override
            public Record[] newArray(int size) {
                return new Record[size];
            }
        };

        /**
         * The getters and setters are plain field access with no validation or conversion, so null
         * and empty strings pass through unchanged in both directions.
         */
        public String getDevice_name() {
            return device_name;
        }

        public String getFee_type() {
            return fee_type;
        }

        public String getFeedid() {
            return feedid;
        }

        public String getIccid() {
            return iccid;
        }

        public String getOut_trade_no() {
            return out_trade_no;
        }

        public String getPackage_duration() {
            return package_duration;
        }

        public String getPackage_id() {
            return package_id;
        }

        public String getPackage_name() {
            return package_name;
        }

        public String getPackage_price() {
            return package_price;
        }

        public String getPay_status() {
            return pay_status;
        }

        public String getTime_end() {
            return time_end;
        }

        public String getTime_expire() {
            return time_expire;
        }

        public String getTime_start() {
            return time_start;
        }

        public String getTotal_fee() {
            return total_fee;
        }

        public String getTrade_type() {
            return trade_type;
        }

        public String getTransaction_id() {
            return transaction_id;
        }

        public String getUuid() {
            return uuid;
        }

        public void setDevice_name(String device_name) {
            this.device_name = device_name;
        }

        public void setFee_type(String fee_type) {
            this.fee_type = fee_type;
        }

        public void setFeedid(String feedid) {
            this.feedid = feedid;
        }

        public void setIccid(String iccid) {
            this.iccid = iccid;
        }

        public void setOut_trade_no(String out_trade_no) {
            this.out_trade_no = out_trade_no;
        }

        public void setPackage_duration(String package_duration) {
            this.package_duration = package_duration;
        }

        public void setPackage_id(String package_id) {
            this.package_id = package_id;
        }

        public void setPackage_name(String package_name) {
            this.package_name = package_name;
        }

        public void setPackage_price(String package_price) {
            this.package_price = package_price;
        }

        public void setPay_status(String pay_status) {
            this.pay_status = pay_status;
        }

        public void setTime_end(String time_end) {
            this.time_end = time_end;
        }

        public void setTime_expire(String time_expire) {
            this.time_expire = time_expire;
        }

        public void setTime_start(String time_start) {
            this.time_start = time_start;
        }

        public void setTotal_fee(String total_fee) {
            this.total_fee = total_fee;
        }

        public void setTrade_type(String trade_type) {
            this.trade_type = trade_type;
        }

        public void setTransaction_id(String transaction_id) {
            this.transaction_id = transaction_id;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        /**
         * Prints every field with its value inside single quotes, so a null field shows as 'null'
         * rather than throwing.
         */
        @Override
        public String toString() {
            return "Record{" +
                    "iccid='" + iccid + '\'' +
                    ", feedid='" + feedid + '\'' +
                    ", out_trade_no='" + out_trade_no + '\'' +
                    ", package_id='" + package_id + '\'' +
                    ", package_name='" + package_name + '\'' +
                    ", package_price='" + package_price + '\'' +
                    ", package_duration='" + package_duration + '\'' +
                    ", fee_type='" + fee_type + '\'' +
                    ", total_fee='" + total_fee + '\'' +
                    ", trade_type='" + trade_type + '\'' +
                    ", time_end='" + time_end + '\'' +
                    ", time_start='" + time_start + '\'' +
                    ", time_expire='" + time_expire + '\'' +
                    ", transaction_id='" + transaction_id + '\'' +
                    ", pay_status='" + pay_status + '\'' +
                    ", uuid='" + uuid + '\'' +
                    ", device_name='" + device_name + '\'' +
                    '}';
        }

        /**
         * Returns 0 because a Record holds only strings and no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the fields in the fixed order read back by the Parcel constructor; flags are
         * ignored because every field is a plain string. writeString accepts null and readString
         * returns null for it, so null fields survive the round trip.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(iccid);
            dest.writeString(feedid);
            dest.writeString(out_trade_no);
            dest.writeString(package_id);
            dest.writeString(package_name);
            dest.writeString(package_price);
            dest.writeString(package_duration);
            dest.writeString(fee_type);
            dest.writeString(total_fee);
            dest.writeString(trade_type);
            dest.writeString(time_end);
            dest.writeString(time_start);
            dest.writeString(time_expire);
            dest.writeString(transaction_id);
            dest.writeString(pay_status);
            dest.writeString(uuid);
            dest.writeString(device_name);
        }
    }

    /**
     * Combines the list, printed through each Record's own toString, with the inherited code and
     * msg.
     */
    @Override
    public String toString() {
        return "CardExpireResponse{" +
                "resultlist=" + resultlist +
                ", code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }
}
