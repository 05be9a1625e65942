/*
 * Holds a list of text lines with enabled and ordered flags, and converts the lines to and from
 * newline-separated text for storage.
 */
package net.rallaro.sdk;

import app.api.annotation.PublicApi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@PublicApi
public class ListFilter {

    public boolean enabled;

    public boolean ordered;

    public ArrayList<String> lines;

    /**
     * allowList and blockList differ only in ordered, which is true here and false in blockList.
     * Both copy the given list.
     */
    public static ListFilter allowList(List<String> lines) {
        ListFilter filter = new ListFilter();
        filter.enabled = true;
        filter.ordered = true;
        filter.lines = new ArrayList<>(lines);
        return filter;
    }

    public static ListFilter blockList(List<String> lines) {
        ListFilter filter = new ListFilter();
        filter.enabled = true;
        filter.ordered = false;
        filter.lines = new ArrayList<>(lines);
        return filter;
    }

    public ListFilter() {
    }

    /**
     * Joins the items with "\n", and a null or empty list gives "". A separator is added only once
     * the builder is non-empty, so ["", "a"] gives "a".
     */
    public String toText() {
        if((lines == null) || (lines.size() == 0)) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for(String item : lines) {
            if(builder.length() > 0) {
                builder.append("\n");
            }
            builder.append(item);
        }
        return builder.toString();
    }

    public void fromText(String source) {
        lines = new ArrayList<>();
        if((source != null) && (source.length() > 0)) {
           // String.split drops trailing empty strings, so "a\nb\n" gives [a, b]. Null or empty
           // input leaves an empty list.
           String[] array = source.split("\n");
           Collections.addAll(lines, array);
        }

    }

}
