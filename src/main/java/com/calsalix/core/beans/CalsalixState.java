/*
 * Parcelable, Gson-mapped holder of three ints: a state code, an error code and a progress value,
 * which default to 1, ErrorCodes.DEFAULT_ERROR_CODE and 0. The fields travel through a parcel in
 * the fixed order state, errorCode, progress, so writeToParcel and the Parcel constructor must
 * change together.
 */
package com.calsalix.core.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.calsalix.core.constants.ErrorCodes;

public class CalsalixState implements Parcelable {

    /**
     * JSON key names come from SerializedName, so renaming a Java field leaves the wire format
     * unchanged.
     */
    @SerializedName("state")
    private int state = 1;

    @SerializedName("error_code")
    private int errorCode = ErrorCodes.DEFAULT_ERROR_CODE;
    @SerializedName("progress")
    private int progress = 0;

    public CalsalixState() {
    }

    public CalsalixState(int state,int errorCode, int progress) {
        this.state = state;
        this.errorCode = errorCode;
        this.progress = progress;
    }

    /**
     * Reads in the same order that writeToParcel writes; reordering only one side would swap
     * values between fields.
     */
    public CalsalixState(Parcel in) {
        state = in.readInt();
        errorCode = in.readInt();
        progress = in.readInt();
    }
    public int getErrorCode() {
        return this.errorCode;
    }

    public int getState() {
        return this.state;
    }

    public int getProgress() {
        return this.progress;
    }

    public static final Creator<CalsalixState> CREATOR = new Creator<CalsalixState>() {
        @Override
        public CalsalixState createFromParcel(Parcel in) {
            return new CalsalixState(in);
        }

        @Override
        public CalsalixState[] newArray(int size) {
            return new CalsalixState[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(state);
        dest.writeInt(errorCode);
        dest.writeInt(progress);
    }
}
