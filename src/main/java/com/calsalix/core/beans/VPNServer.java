/*
 * Parcelable, Gson-mapped description of one server: address, rank, cipher, key index, password,
 * region code and UUID, display name and VIP level. Most JSON keys are short names from
 * SerializedName, such as "a" for address and "k" for keyIndex, while cipher has no annotation and
 * defaults to "aes-256-gcm". Only some fields have setters; the rest are filled by the Parcel
 * constructor or by JSON mapping.
 */
package com.calsalix.core.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class VPNServer implements Parcelable {
    /**
     * The JSON sent to this class must use these single-letter keys. Renaming the Java field keeps
     * the mapping, but changing a key breaks it.
     */
    @SerializedName("a")
    private String address = null;
    @SerializedName("r")
    private int rank = 0;

    /**
     * Without SerializedName, Gson maps this field under its own name, "cipher".
     */
    private String cipher = "aes-256-gcm";
    @SerializedName("k")
    private int keyIndex = 0;
    @SerializedName("p")
    private String password = null;
    @SerializedName("region_code")
    private String regionCode = null;
    @SerializedName("region_uuid")
    private String regionUuid = null;
    @SerializedName("n")
    private String name = null;
    @SerializedName("vip")
    private int vipLevel = 0;


    public String getRegionUuid() {
        return regionUuid;
    }

    public String getAddress() {
        return address;
    }

    public int getRank() {
        return rank;
    }

    public void setRegionUuid(String regionUuid) {
        this.regionUuid = regionUuid;
    }

    public String getPassword() {
        return password;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public String getCipher() {
        return cipher;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public int getKeyIndex() {
        return keyIndex;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }


    public VPNServer() {
    }

    public String getName() {
        return name;
    }


    /**
     * The parcel order differs from the declaration order: keyIndex and vipLevel come last, after
     * name. writeToParcel uses the same sequence, and the two must change together.
     */
    public VPNServer(Parcel in) {
        address = in.readString();
        rank = in.readInt();
        cipher = in.readString();
        password = in.readString();
        regionCode = in.readString();
        regionUuid = in.readString();
        name = in.readString();
        keyIndex = in.readInt();
        vipLevel = in.readInt();
    }

    public static final Creator<VPNServer> CREATOR = new Creator<VPNServer>() {
        @Override
        public VPNServer createFromParcel(Parcel in) {
            return new VPNServer(in);
        }

        @Override
        public VPNServer[] newArray(int size) {
            return new VPNServer[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(address);
        dest.writeInt(rank);
        dest.writeString(cipher);
        dest.writeString(password);
        dest.writeString(regionCode);
        dest.writeString(regionUuid);
        dest.writeString(name);
        dest.writeInt(keyIndex);
        dest.writeInt(vipLevel);
    }
}
