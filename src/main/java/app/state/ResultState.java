package app.state;

import app.client.ErrorCodes;

/**
 * What the web pay page hands back when it closes.
 */
public final class ResultState {
    public static String result;
    public static boolean success;

    public static String buildResult(String status, String memo, String result) {
        // Each part is wrapped in braces as given, e.g. ("A", "B", "") gives
        // "resultStatus={A};memo={B};result={}".
        return "resultStatus={" + status + "};memo={" + memo + "};result={" + result + "}";
    }

    /** The result of a page the user left: cancelled. */
    public static String defaultResult() {
        // The status text and memo both come from the code looked up here.
        int code = ErrorCodes.codeFor(6001);
        return buildResult(ErrorCodes.titleOf(code), ErrorCodes.messageOf(code), "");
    }
}
