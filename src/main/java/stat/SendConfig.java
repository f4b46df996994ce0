package stat;

/**
 * Settings of one kind of report; a valid appKey replaces the global one.
 */
public final class SendConfig {
    /**
     * When left null, reports fall back to StatConfig.appKey.
     */
    public String appKey;
}
