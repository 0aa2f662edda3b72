/*
 * Holds one page of value-added service registrations plus a page count. Each record holds the
 * member, the cost item and its unit, price, quantity, amount, register time, remark, pay status
 * and creator. Each record is Parcelable, so it can be handed between Android components.
 * writeToParcel and the Parcel constructor cover all seventeen fields in the same order.
 */
package com.aldemex.sy.care.org.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Page of value-added service registrations (serviceIncrementRegister/list).
 */
public class ServiceListModel {
    private int pages;
    private List<RecordsBean> records;

    public int getPages() {
        return pages;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean implements Parcelable {
        private int id;
        private String memberName;
        private int sex;
        private int age;
        private String bed;
        private String birthday;
        private String idCard;
        private int idCardType;
        private String costItemName;
        private String unitName;
        /**
         * price and amount are separate doubles. This class never computes amount from price and
         * quantity, so it holds whatever value it was filled with.
         */
        private double price;
        private int quantity;
        private double amount;
        private String registerTime;
        private String remark;
        private int payStatus;
        /**
         * No record field has a setter, so a record changes only through whatever fills it from
         * outside or through the Parcel constructor.
         */
        private String createBy;

        public int getId() {
            return id;
        }

        public String getMemberName() {
            return memberName;
        }

        public int getSex() {
            return sex;
        }

        public int getAge() {
            return age;
        }

        public String getBed() {
            return bed;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getIdCard() {
            return idCard;
        }

        public int getIdCardType() {
            return idCardType;
        }

        public String getCostItemName() {
            return costItemName;
        }

        public String getUnitName() {
            return unitName;
        }

        public double getPrice() {
            return price;
        }

        public int getQuantity() {
            return quantity;
        }

        public double getAmount() {
            return amount;
        }

        public String getRegisterTime() {
            return registerTime;
        }

        public String getRemark() {
            return remark;
        }

        public int getPayStatus() {
            return payStatus;
        }

        public String getCreateBy() {
            return createBy;
        }

        @Override
        public int describeContents() {
            // Returns 0 because no file descriptors are written.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes seventeen values using three kinds of call: writeInt, writeString and
            // writeDouble. Each must match the type the constructor reads at the same position,
            // since reading a double where an int was written misreads every later field.
            dest.writeInt(this.id);
            dest.writeString(this.memberName);
            dest.writeInt(this.sex);
            dest.writeInt(this.age);
            dest.writeString(this.bed);
            dest.writeString(this.birthday);
            dest.writeString(this.idCard);
            dest.writeInt(this.idCardType);
            dest.writeString(this.costItemName);
            dest.writeString(this.unitName);
            dest.writeDouble(this.price);
            dest.writeInt(this.quantity);
            dest.writeDouble(this.amount);
            dest.writeString(this.registerTime);
            dest.writeString(this.remark);
            dest.writeInt(this.payStatus);
            dest.writeString(this.createBy);
        }

        public RecordsBean() {
        }

        /**
         * Mirrors writeToParcel step for step, so a field that is added or moved must be changed
         * in both places at once.
         */
        protected RecordsBean(Parcel in) {
            this.id = in.readInt();
            this.memberName = in.readString();
            this.sex = in.readInt();
            this.age = in.readInt();
            this.bed = in.readString();
            this.birthday = in.readString();
            this.idCard = in.readString();
            this.idCardType = in.readInt();
            this.costItemName = in.readString();
            this.unitName = in.readString();
            this.price = in.readDouble();
            this.quantity = in.readInt();
            this.amount = in.readDouble();
            this.registerTime = in.readString();
            this.remark = in.readString();
            this.payStatus = in.readInt();
            this.createBy = in.readString();
        }

        /**
         * CREATOR is the public static field that Android looks for by name; createFromParcel
         * hands off to the protected constructor above.
         */
        public static final Creator<RecordsBean> CREATOR = new Creator<RecordsBean>() {
            @Override
            public RecordsBean createFromParcel(Parcel source) {
                return new RecordsBean(source);
            }

            @Override
            public RecordsBean[] newArray(int size) {
                return new RecordsBean[size];
            }
        };
    }
}
