/*
 * A Parcelable with no fields. writeToParcel writes nothing and the Parcel constructor reads
 * nothing, so a round trip yields a new empty instance.
 */
package com.aldemex.sy.care.org.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Ability assessment form; its nested levels are only named by the code.
 */
public class NewAbilityJudgeBean implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public NewAbilityJudgeBean() {
    }

    protected NewAbilityJudgeBean(Parcel in) {
    }

    /**
     * Still needed for Android to recreate the object from a Parcel, even though nothing is read.
     */
    public static final Creator<NewAbilityJudgeBean> CREATOR = new Creator<NewAbilityJudgeBean>() {
        @Override
        public NewAbilityJudgeBean createFromParcel(Parcel source) {
            return new NewAbilityJudgeBean(source);
        }

        @Override
        public NewAbilityJudgeBean[] newArray(int size) {
            return new NewAbilityJudgeBean[size];
        }
    };

    /**
     * Empty nested classes that only give names to three levels, with no fields or methods.
     */
    public static class TypeListBean {
        public static class ItemListBean {
            public static class ScoreListBean {
            }
        }
    }
}
