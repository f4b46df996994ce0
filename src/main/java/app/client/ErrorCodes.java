package app.client;

/**
 * Result codes the web pay page closes with, and their messages.
 */
public final class ErrorCodes {
    /** A known code as it is; any other code is 4000, a general failure. */
    public static int codeFor(int code) {
        return code == 6001 || code == 6002 ? code : 4000;
    }

    /**
     * The title is the code as text, e.g. 4000 gives "4000".
     */
    public static String titleOf(int code) {
        return String.valueOf(code);
    }

    public static String messageOf(int code) {
        switch (code) {
            case 6001:
                return "用户取消";
            case 6002:
                return "网络连接异常";
            // 4000 and every other code not listed above land here.
            default:
                return "系统繁忙，请稍后再试";
        }
    }
}
