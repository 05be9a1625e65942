/*
 * Mutable holder for a status result: an enabled flag, an int code, a class name, a message and an
 * untyped data payload. It has only plain getters and setters.
 */
package app.model;

public class StatusBean {
    private boolean enabled;
    private int code;
    private String className;
    private String message;
    /**
     * Untyped, so readers must cast it to whatever type the writer stored.
     */
    private Object data;

    public void setData(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getCode() {
        return code;
    }

    public String getClassName() {
        return className;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
