/*
 * Describes a page of measurement records for one organisation member, and lets a single record be
 * passed between Android components as a Parcel. The outer class only holds the list and is not
 * Parcelable itself. Each MeasureInfoBean flattens itself in writeToParcel, and the protected
 * Parcel constructor, reached through CREATOR, reads it back. Both methods walk the same 42 fields
 * in the same fixed order, and that shared order is the only thing that ties the written bytes to
 * the read fields.
 */
package com.aldemex.sy.care.org.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Wrapper whose only state is the list of records; it adds no paging or counting logic of its own.
 */
public class ApartmentMeasureMoreBean {

    /**
     * Stays null until setRecords is called, so callers must handle a missing list as well as an
     * empty one.
     */
    private List<MeasureInfoBean> records;

    public List<MeasureInfoBean> getRecords() {
        return records;
    }

    /**
     * Stores the caller's list reference as is, so later changes made through that list show up
     * here too.
     */
    public void setRecords(List<MeasureInfoBean> records) {
        this.records = records;
    }


    /**
     * One measurement record that can be written to and rebuilt from a Parcel. Unlike its outer
     * class, it can travel in Intents or Bundles on its own.
     */
    public static class MeasureInfoBean implements Parcelable {

        /**
         * Plain ints, so an absent value reads as 0 rather than null; they are written with
         * writeInt and need no type tag.
         */
        private int orgId;
        private int memberId;
        /**
         * Boxed, unlike orgId, so that "no id" can stay null; that is why it goes through
         * writeValue/readValue instead of writeInt.
         */
        private Integer id;
        /**
         * The String fields accept null; writeString and readString carry a null through the
         * Parcel unchanged.
         */
        private String picktime;
        private String judge;
        private String suggest;
        /**
         * Every measurement from here on is a boxed Double, so each one can be null independently
         * when that value was not taken.
         */
        private Double bmi;
        private Double totalCholesterol;
        private Double triglyceride;
        private Double highDensityProtein;
        private Double lowDensityProtein;
        private Double bloodOxygen;
        private Double systolicPressure;
        private Double diastolicPressure;
        private Double pulseRate;
        private Double avgSystolicPressure;
        private Double avgDiastolicPressure;
        private Double daytimeSystolicPressure;
        private Double daytimeDiastolicPressure;
        private Double nightSystolicPressure;
        private Double nightDiastolicPressure;
        private Double bloodPressureLoad;
        private Double bloodSugar;
        private Double bmd;
        private Double bodyTemp;
        /**
         * The only String among the measurements; its Parcel slot is 26th of 42 and must be
         * written and read as a string at that position.
         */
        private String ecgDynamic;
        private Double leftEarLoss;
        private Double rightEarLoss;

        /**
         * These measurements follow rightEarLoss in the Parcel order, from height (29th) through
         * bmr (37th).
         */
        private Double height;
        private Double weight;
        private Double laterBloodSugar;
        private Double waistline;
        private Double fatPercentage;
        private Double fatMass;
        private Double nonFatContent;
        private Double waterContent;
        private Double bmr;

        /**
         * The last five values in the Parcel, slots 38 to 42; a new field appended after
         * presumptionTorso must be added at the end of both writeToParcel and the Parcel
         * constructor.
         */
        private Double presumptionRightLeg;
        private Double presumptionLeftLeg;
        private Double presumptionRightArm;
        private Double presumptionLeftArm;
        private Double presumptionTorso;

        public int getOrgId() {
            return orgId;
        }

        public void setOrgId(int orgId) {
            this.orgId = orgId;
        }

        public int getMemberId() {
            return memberId;
        }

        public void setMemberId(int memberId) {
            this.memberId = memberId;
        }

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getPicktime() {
            return picktime;
        }

        public void setPicktime(String picktime) {
            this.picktime = picktime;
        }

        public String getJudge() {
            return judge;
        }

        public void setJudge(String judge) {
            this.judge = judge;
        }

        public String getSuggest() {
            return suggest;
        }

        public void setSuggest(String suggest) {
            this.suggest = suggest;
        }

        public Double getBmi() {
            return bmi;
        }

        public void setBmi(Double bmi) {
            this.bmi = bmi;
        }

        public Double getTotalCholesterol() {
            return totalCholesterol;
        }

        public void setTotalCholesterol(Double totalCholesterol) {
            this.totalCholesterol = totalCholesterol;
        }

        public Double getTriglyceride() {
            return triglyceride;
        }

        public void setTriglyceride(Double triglyceride) {
            this.triglyceride = triglyceride;
        }

        public Double getHighDensityProtein() {
            return highDensityProtein;
        }

        public void setHighDensityProtein(Double highDensityProtein) {
            this.highDensityProtein = highDensityProtein;
        }

        public Double getLowDensityProtein() {
            return lowDensityProtein;
        }

        public void setLowDensityProtein(Double lowDensityProtein) {
            this.lowDensityProtein = lowDensityProtein;
        }

        public Double getBloodOxygen() {
            return bloodOxygen;
        }

        public void setBloodOxygen(Double bloodOxygen) {
            this.bloodOxygen = bloodOxygen;
        }

        public Double getSystolicPressure() {
            return systolicPressure;
        }

        public void setSystolicPressure(Double systolicPressure) {
            this.systolicPressure = systolicPressure;
        }

        public Double getDiastolicPressure() {
            return diastolicPressure;
        }

        public void setDiastolicPressure(Double diastolicPressure) {
            this.diastolicPressure = diastolicPressure;
        }

        public Double getPulseRate() {
            return pulseRate;
        }

        public void setPulseRate(Double pulseRate) {
            this.pulseRate = pulseRate;
        }

        public Double getAvgSystolicPressure() {
            return avgSystolicPressure;
        }

        public void setAvgSystolicPressure(Double avgSystolicPressure) {
            this.avgSystolicPressure = avgSystolicPressure;
        }

        public Double getAvgDiastolicPressure() {
            return avgDiastolicPressure;
        }

        public void setAvgDiastolicPressure(Double avgDiastolicPressure) {
            this.avgDiastolicPressure = avgDiastolicPressure;
        }

        public Double getDaytimeSystolicPressure() {
            return daytimeSystolicPressure;
        }

        public void setDaytimeSystolicPressure(Double daytimeSystolicPressure) {
            this.daytimeSystolicPressure = daytimeSystolicPressure;
        }

        public Double getDaytimeDiastolicPressure() {
            return daytimeDiastolicPressure;
        }

        public void setDaytimeDiastolicPressure(Double daytimeDiastolicPressure) {
            this.daytimeDiastolicPressure = daytimeDiastolicPressure;
        }

        public Double getNightSystolicPressure() {
            return nightSystolicPressure;
        }

        public void setNightSystolicPressure(Double nightSystolicPressure) {
            this.nightSystolicPressure = nightSystolicPressure;
        }

        public Double getNightDiastolicPressure() {
            return nightDiastolicPressure;
        }

        public void setNightDiastolicPressure(Double nightDiastolicPressure) {
            this.nightDiastolicPressure = nightDiastolicPressure;
        }

        public Double getBloodPressureLoad() {
            return bloodPressureLoad;
        }

        public void setBloodPressureLoad(Double bloodPressureLoad) {
            this.bloodPressureLoad = bloodPressureLoad;
        }

        public Double getBloodSugar() {
            return bloodSugar;
        }

        public void setBloodSugar(Double bloodSugar) {
            this.bloodSugar = bloodSugar;
        }

        public Double getBmd() {
            return bmd;
        }

        public void setBmd(Double bmd) {
            this.bmd = bmd;
        }

        public Double getBodyTemp() {
            return bodyTemp;
        }

        public void setBodyTemp(Double bodyTemp) {
            this.bodyTemp = bodyTemp;
        }

        public String getEcgDynamic() {
            return ecgDynamic;
        }

        public void setEcgDynamic(String ecgDynamic) {
            this.ecgDynamic = ecgDynamic;
        }

        public Double getLeftEarLoss() {
            return leftEarLoss;
        }

        public void setLeftEarLoss(Double leftEarLoss) {
            this.leftEarLoss = leftEarLoss;
        }

        public Double getRightEarLoss() {
            return rightEarLoss;
        }

        public void setRightEarLoss(Double rightEarLoss) {
            this.rightEarLoss = rightEarLoss;
        }

        public Double getHeight() {
            return height;
        }

        public void setHeight(Double height) {
            this.height = height;
        }

        public Double getWeight() {
            return weight;
        }

        public void setWeight(Double weight) {
            this.weight = weight;
        }

        public Double getLaterBloodSugar() {
            return laterBloodSugar;
        }

        public void setLaterBloodSugar(Double laterBloodSugar) {
            this.laterBloodSugar = laterBloodSugar;
        }

        public Double getWaistline() {
            return waistline;
        }

        public void setWaistline(Double waistline) {
            this.waistline = waistline;
        }

        public Double getFatPercentage() {
            return fatPercentage;
        }

        public void setFatPercentage(Double fatPercentage) {
            this.fatPercentage = fatPercentage;
        }

        public Double getFatMass() {
            return fatMass;
        }

        public void setFatMass(Double fatMass) {
            this.fatMass = fatMass;
        }

        public Double getNonFatContent() {
            return nonFatContent;
        }

        public void setNonFatContent(Double nonFatContent) {
            this.nonFatContent = nonFatContent;
        }

        public Double getWaterContent() {
            return waterContent;
        }

        public void setWaterContent(Double waterContent) {
            this.waterContent = waterContent;
        }

        public Double getBmr() {
            return bmr;
        }

        public void setBmr(Double bmr) {
            this.bmr = bmr;
        }

        public Double getPresumptionRightLeg() {
            return presumptionRightLeg;
        }

        public void setPresumptionRightLeg(Double presumptionRightLeg) {
            this.presumptionRightLeg = presumptionRightLeg;
        }

        public Double getPresumptionLeftLeg() {
            return presumptionLeftLeg;
        }

        public void setPresumptionLeftLeg(Double presumptionLeftLeg) {
            this.presumptionLeftLeg = presumptionLeftLeg;
        }

        public Double getPresumptionRightArm() {
            return presumptionRightArm;
        }

        public void setPresumptionRightArm(Double presumptionRightArm) {
            this.presumptionRightArm = presumptionRightArm;
        }

        public Double getPresumptionLeftArm() {
            return presumptionLeftArm;
        }

        public void setPresumptionLeftArm(Double presumptionLeftArm) {
            this.presumptionLeftArm = presumptionLeftArm;
        }

        public Double getPresumptionTorso() {
            return presumptionTorso;
        }

        public void setPresumptionTorso(Double presumptionTorso) {
            this.presumptionTorso = presumptionTorso;
        }

        /**
         * Declaring the protected Parcel constructor removes Java's implicit no-arg one, so this
         * explicit empty constructor is what lets code create a blank bean and fill it through
         * setters.
         */
        public MeasureInfoBean() {
        }

        /**
         * Returns 0 because no field is a file descriptor, so the Parcel needs no special contents
         * flags.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes 2 ints, 4 Strings, 1 Integer and 35 Doubles in a fixed order that the Parcel
         * constructor repeats exactly; flags are ignored because no nested Parcelable is written.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeInt writes the raw value with no tag, so the reader must call readInt for
            // exactly these two slots.
            dest.writeInt(this.orgId);
            dest.writeInt(this.memberId);
            // writeValue writes a type tag before the value, which is what lets a null Integer or
            // Double survive the round trip; a null comes back as null rather than 0.
            dest.writeValue(this.id);
            dest.writeString(this.picktime);
            dest.writeString(this.judge);
            dest.writeString(this.suggest);
            // Example: with bmi 22.5 the Parcel holds the Double tag followed by 22.5, and
            // readValue returns a Double of 22.5. With bmi null only the null tag is written, and
            // the field reads back as null.
            dest.writeValue(this.bmi);
            dest.writeValue(this.totalCholesterol);
            dest.writeValue(this.triglyceride);
            dest.writeValue(this.highDensityProtein);
            dest.writeValue(this.lowDensityProtein);
            dest.writeValue(this.bloodOxygen);
            // Systolic and diastolic values are both Doubles, so swapping their order on only one
            // side would not fail. Instead 120 and 80 would silently come back as 80 and 120.
            dest.writeValue(this.systolicPressure);
            dest.writeValue(this.diastolicPressure);
            dest.writeValue(this.pulseRate);
            dest.writeValue(this.avgSystolicPressure);
            dest.writeValue(this.avgDiastolicPressure);
            dest.writeValue(this.daytimeSystolicPressure);
            dest.writeValue(this.daytimeDiastolicPressure);
            dest.writeValue(this.nightSystolicPressure);
            dest.writeValue(this.nightDiastolicPressure);
            dest.writeValue(this.bloodPressureLoad);
            dest.writeValue(this.bloodSugar);
            dest.writeValue(this.bmd);
            dest.writeValue(this.bodyTemp);
            // Written as a string in the middle of the Double run; a mismatched readValue at this
            // slot on the reading side would shift every later field.
            dest.writeString(this.ecgDynamic);
            dest.writeValue(this.leftEarLoss);
            dest.writeValue(this.rightEarLoss);
            dest.writeValue(this.height);
            dest.writeValue(this.weight);
            dest.writeValue(this.laterBloodSugar);
            dest.writeValue(this.waistline);
            dest.writeValue(this.fatPercentage);
            dest.writeValue(this.fatMass);
            dest.writeValue(this.nonFatContent);
            dest.writeValue(this.waterContent);
            dest.writeValue(this.bmr);
            dest.writeValue(this.presumptionRightLeg);
            dest.writeValue(this.presumptionLeftLeg);
            dest.writeValue(this.presumptionRightArm);
            dest.writeValue(this.presumptionLeftArm);
            // Last write; anything written after this must also be read after presumptionTorso in
            // the constructor.
            dest.writeValue(this.presumptionTorso);
        }

        /**
         * Rebuilds a bean by reading the Parcel in the exact order writeToParcel used; each read
         * consumes the next slot, so a missing or extra read misaligns every field after it.
         */
        protected MeasureInfoBean(Parcel in) {
            // Matches the two leading writeInt calls, which is why orgId and memberId can never
            // come back null.
            this.orgId = in.readInt();
            this.memberId = in.readInt();
            // readValue picks the type from the stored tag, and the cast accepts the null that a
            // null tag yields, so id keeps its null-or-number state.
            this.id = (Integer) in.readValue(Integer.class.getClassLoader());
            this.picktime = in.readString();
            this.judge = in.readString();
            this.suggest = in.readString();
            // The class loader argument matters only for custom Parcelable types; for the built-in
            // Double tag it is not used to resolve anything.
            this.bmi = (Double) in.readValue(Double.class.getClassLoader());
            this.totalCholesterol = (Double) in.readValue(Double.class.getClassLoader());
            this.triglyceride = (Double) in.readValue(Double.class.getClassLoader());
            this.highDensityProtein = (Double) in.readValue(Double.class.getClassLoader());
            this.lowDensityProtein = (Double) in.readValue(Double.class.getClassLoader());
            this.bloodOxygen = (Double) in.readValue(Double.class.getClassLoader());
            this.systolicPressure = (Double) in.readValue(Double.class.getClassLoader());
            this.diastolicPressure = (Double) in.readValue(Double.class.getClassLoader());
            this.pulseRate = (Double) in.readValue(Double.class.getClassLoader());
            this.avgSystolicPressure = (Double) in.readValue(Double.class.getClassLoader());
            this.avgDiastolicPressure = (Double) in.readValue(Double.class.getClassLoader());
            this.daytimeSystolicPressure = (Double) in.readValue(Double.class.getClassLoader());
            this.daytimeDiastolicPressure = (Double) in.readValue(Double.class.getClassLoader());
            this.nightSystolicPressure = (Double) in.readValue(Double.class.getClassLoader());
            this.nightDiastolicPressure = (Double) in.readValue(Double.class.getClassLoader());
            this.bloodPressureLoad = (Double) in.readValue(Double.class.getClassLoader());
            this.bloodSugar = (Double) in.readValue(Double.class.getClassLoader());
            this.bmd = (Double) in.readValue(Double.class.getClassLoader());
            this.bodyTemp = (Double) in.readValue(Double.class.getClassLoader());
            // The 26th read; it must stay readString to match the writeString at the same
            // position.
            this.ecgDynamic = in.readString();
            this.leftEarLoss = (Double) in.readValue(Double.class.getClassLoader());
            this.rightEarLoss = (Double) in.readValue(Double.class.getClassLoader());
            this.height = (Double) in.readValue(Double.class.getClassLoader());
            this.weight = (Double) in.readValue(Double.class.getClassLoader());
            this.laterBloodSugar = (Double) in.readValue(Double.class.getClassLoader());
            this.waistline = (Double) in.readValue(Double.class.getClassLoader());
            this.fatPercentage = (Double) in.readValue(Double.class.getClassLoader());
            this.fatMass = (Double) in.readValue(Double.class.getClassLoader());
            this.nonFatContent = (Double) in.readValue(Double.class.getClassLoader());
            this.waterContent = (Double) in.readValue(Double.class.getClassLoader());
            this.bmr = (Double) in.readValue(Double.class.getClassLoader());
            this.presumptionRightLeg = (Double) in.readValue(Double.class.getClassLoader());
            this.presumptionLeftLeg = (Double) in.readValue(Double.class.getClassLoader());
            this.presumptionRightArm = (Double) in.readValue(Double.class.getClassLoader());
            this.presumptionLeftArm = (Double) in.readValue(Double.class.getClassLoader());
            // Final read, the 42nd, matching the last writeValue; the Parcel's read position
            // should then sit at the end of this bean's data.
            this.presumptionTorso = (Double) in.readValue(Double.class.getClassLoader());
        }

        /**
         * Parcelable requires a public static CREATOR field; Android finds it by name when
         * unparcelling this type, so it must not be renamed or made non-static.
         */
        public static final Creator<MeasureInfoBean> CREATOR = new Creator<MeasureInfoBean>() {
            @Override
            public MeasureInfoBean createFromParcel(Parcel source) {
                // Hands the Parcel straight to the protected constructor, which advances the
                // Parcel's position as it reads.
                return new MeasureInfoBean(source);
            }

            @Override
            public MeasureInfoBean[] newArray(int size) {
                // Returns an array of the requested size with every slot null; Android fills it
                // when unparcelling typed arrays.
                return new MeasureInfoBean[size];
            }
        };
    }
}
