/*
 * Generic mutable holder pairing a payload with one of the five int state codes, plus error
 * details and progress counters, all as public fields.
 */
package com.zalravo.app.bean.base;

public class Resource<T> {
    public static final int LOADING = 0;
    public static final int SUCCESS = 1;
    public static final int ERROR = 2;
    public static final int FAIL = 3;
    public static final int PROGRESS = 4;
    public T data;
    public Throwable error;
    public String errorMsg;
    public int state;
    public int precent;
    public long total;

    public interface OnHandleCallback<T> {
    }
}
