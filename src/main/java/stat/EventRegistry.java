package stat;

import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Properties registered per event id; an event report merges them into its key-values.
 */
public final class EventRegistry {
    /**
     * Concurrent, so threads may register and read at once. Null keys and values are rejected.
     */
    public static final Map<String, Properties> eventProperties = new ConcurrentHashMap<>();
}
