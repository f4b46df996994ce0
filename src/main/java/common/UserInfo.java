package common;

/**
 * UserStore.getUser fills uid and userType.
 */
public final class UserInfo {
    public String uid;
    public String mac;
    /** 0 for a user first seen in this process, 1 for one seen before. */
    public int userType;
}
