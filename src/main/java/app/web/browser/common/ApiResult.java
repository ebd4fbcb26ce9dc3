/*
 * Generic holder that pairs an integer code with an optional payload. The constructor sets only
 * the code, so data stays null until setData is called.
 */
package app.web.browser.common;

public class ApiResult<T> {
    private int code;
    private T data;

    public ApiResult(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }


}
