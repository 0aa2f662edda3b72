/*
 * Holds the update-check settings produced by MCCUpdateBuilder, turns them into a JSON string, and
 * travels between Android components as a Parcelable. The parcel constructor reads the six fields
 * in exactly the order writeToParcel writes them, so the two must change together.
 */
package com.aldemex.plugin.update.entry;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateInitiator implements Parcelable {

    private String serverUrl;
    private String appId;
    private String appVersion;
    private String unzipLocalPath;
    private String envType = null;
    private String versionLock;

    /**
     * Package-private, so outside this package instances come only from the parcel CREATOR.
     */
    UpdateInitiator() {}

    /**
     * Order must match writeToParcel: serverUrl, appId, appVersion, envType, unzipLocalPath,
     * versionLock.
     */
    protected UpdateInitiator(Parcel in) {
        serverUrl = in.readString();
        appId = in.readString();
        appVersion = in.readString();
        envType = in.readString();
        unzipLocalPath = in.readString();
        versionLock = in.readString();
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getEnvType() {
        return envType;
    }

    public void setEnvType(String envType) {
        this.envType = envType;
    }

    public String getUnzipLocalPath() {
        return unzipLocalPath;
    }

    public void setUnzipLocalPath(String unzipLocalPath) {
        this.unzipLocalPath = unzipLocalPath;
    }

    public void setVersionLock(String versionLock) {
        this.versionLock = versionLock;
    }

    /**
     * org.json drops a key whose value is null, so an unset appId, appVersion or envType is
     * omitted; versionLock is always present, as "" when unset.
     */
    public String toJsonString() {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("platform", "ANDROID");
            jsonObject.put("appId", appId);
            jsonObject.put("appVersion", appVersion);
            jsonObject.put("envType", envType);
            jsonObject.put("versionLock", versionLock == null ? "" : versionLock);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    public boolean configIsValid() {
        // Install path and version lock are optional; the other four must be non-null and
        // non-empty.
        return (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appVersion) && !TextUtils.isEmpty(envType) && !TextUtils.isEmpty(serverUrl));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(serverUrl);
        dest.writeString(appId);
        dest.writeString(appVersion);
        dest.writeString(envType);
        dest.writeString(unzipLocalPath);
        dest.writeString(versionLock);
    }

    /**
     * Android uses this static CREATOR to rebuild instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<UpdateInitiator> CREATOR = new Parcelable.Creator<UpdateInitiator>() {
        @Override
        public UpdateInitiator createFromParcel(Parcel source) {
            return new UpdateInitiator(source);
        }

        @Override
        public UpdateInitiator[] newArray(int size) {
            return new UpdateInitiator[size];
        }
    };
}
