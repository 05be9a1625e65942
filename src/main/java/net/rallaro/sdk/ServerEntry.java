/*
 * A plain mutable record holding a server's name, location, address and port.
 */
package net.rallaro.sdk;

import androidx.annotation.NonNull;

import app.api.annotation.PublicApi;

/**
 * One server entry.
 */

@PublicApi
public class ServerEntry {

    public String name;

    public String city;

    public String countryCode;

    public String address;

    public int port;

    @Override
    @NonNull
    public String toString() {
        // Joins four fields with "-" and leaves out name. A null field prints as "null".
        return this.countryCode + "-" + this.city + "-" + this.address + "-" + this.port;
    }

}
