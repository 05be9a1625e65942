package net.rallaro.sdk;

import androidx.annotation.NonNull;

import app.api.annotation.PublicApi;

@PublicApi
public class NodeInfo {

    public String host;

    public String tag;

    public String port;

    public String region;

    @Override
    @NonNull
    public String toString() {
        // Only host and port are included. tag and region are left out.
        return this.host + "-" + this.port;
    }

}
