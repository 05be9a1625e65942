package net.rallaro.sdk;

import androidx.annotation.NonNull;

import app.api.annotation.PublicApi;

@PublicApi
public class NodeInfo {

    public String countryCode;

    public String tag;

    public String city;

    public String region;

    @Override
    @NonNull
    public String toString() {
        // Only countryCode and city are included. tag and region are left out.
        return this.countryCode + "-" + this.city;
    }

}
