// Stand-in for cn.sinata.xldutils.net.utils.ResultException (not served by any registry): a server result code with its message.
package cn.sinata.xldutils.net.utils;

public class ResultException extends RuntimeException {
    private final int code;

    public ResultException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
