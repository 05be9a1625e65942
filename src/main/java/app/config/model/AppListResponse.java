/*
 * Gson maps the JSON keys "version" and "apps" onto these two fields.
 */
package app.config.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AppListResponse {
    @SerializedName(value = "version")
    public int version;

    @SerializedName(value = "apps")
    public List<String> apps;
}
