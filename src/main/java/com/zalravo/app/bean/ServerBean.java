/*
 * Holds one selectable region entry: a code, a name, a sub-name and a checked flag, all plain
 * fields with getters and setters and no validation. It implements Serializable, so instances can
 * be written with standard Java serialization. Callers either build an empty bean and fill it, or
 * set all four fields at once through the full constructor.
 */
package com.zalravo.app.bean;

import java.io.Serializable;

public class ServerBean implements Serializable {
    private String mRegionCode;
    private String mRegionName;
    private String mRegionSubName;
    private boolean checked;

    public ServerBean() {
    }

    public String getmRegionCode() {
        return mRegionCode;
    }

    public String getmRegionName() {
        return mRegionName;
    }

    public String getmRegionSubName() {
        return mRegionSubName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setmRegionCode(String mRegionCode) {
        this.mRegionCode = mRegionCode;
    }

    public void setmRegionName(String mRegionName) {
        this.mRegionName = mRegionName;
    }

    public void setmRegionSubName(String mRegionSubName) {
        this.mRegionSubName = mRegionSubName;
    }

    public ServerBean(String mRegionCode, String mRegionName, String mRegionSubName, boolean checked) {
        this.mRegionCode = mRegionCode;
        this.mRegionName = mRegionName;
        this.mRegionSubName = mRegionSubName;
        this.checked = checked;
    }
}
