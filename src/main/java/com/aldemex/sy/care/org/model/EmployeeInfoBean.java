/*
 * Holds the profile of one employee: identity, contact, birthday, entry date, job, department and
 * an employee type code, all read-only through getters. It is Parcelable, so the whole profile can
 * be written to a Parcel field by field and rebuilt through CREATOR with the same values.
 */
package com.aldemex.sy.care.org.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The logged-in employee (employee/{id}).
 */
public class EmployeeInfoBean implements Parcelable {
    private int id;
    private String name;
    private int sex;
    private int age;
    private String birthday;
    private String idCard;
    private String tel;
    private String entryDate;
    private String jobName;
    private String departmentName;
    private String ehrNo;
    private int employeeType;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getSex() {
        return sex;
    }

    public int getAge() {
        return age;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getTel() {
        return tel;
    }

    public String getEntryDate() {
        return entryDate;
    }

    public String getJobName() {
        return jobName;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public String getEhrNo() {
        return ehrNo;
    }

    public int getEmployeeType() {
        return employeeType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields go out in declaration order, ints with writeInt and strings with writeString. The
        // constructor below reads them back in that same order, so adding or moving a field means
        // changing both places together.
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeInt(this.sex);
        dest.writeInt(this.age);
        dest.writeString(this.birthday);
        dest.writeString(this.idCard);
        dest.writeString(this.tel);
        dest.writeString(this.entryDate);
        dest.writeString(this.jobName);
        dest.writeString(this.departmentName);
        dest.writeString(this.ehrNo);
        dest.writeInt(this.employeeType);
    }

    public EmployeeInfoBean() {
    }

    /**
     * Reads the twelve values by position. A string written as null reads back as null, while the
     * int fields come back as numbers.
     */
    protected EmployeeInfoBean(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.sex = in.readInt();
        this.age = in.readInt();
        this.birthday = in.readString();
        this.idCard = in.readString();
        this.tel = in.readString();
        this.entryDate = in.readString();
        this.jobName = in.readString();
        this.departmentName = in.readString();
        this.ehrNo = in.readString();
        this.employeeType = in.readInt();
    }

    /**
     * CREATOR is the static entry point Android looks up to rebuild instances; newArray only sizes
     * an empty array of nulls.
     */
    public static final Creator<EmployeeInfoBean> CREATOR = new Creator<EmployeeInfoBean>() {
        @Override
        public EmployeeInfoBean createFromParcel(Parcel source) {
            return new EmployeeInfoBean(source);
        }

        @Override
        public EmployeeInfoBean[] newArray(int size) {
            return new EmployeeInfoBean[size];
        }
    };
}
