package app.plugin;

/**
 * A plugin named by its class.
 */
public final class PluginLoader {
    public final String className;

    public PluginLoader(String className) {
        this.className = className;
    }

    /** Loads and initializes the plugin's class; throws if it is not there. */
    public static void load(PluginLoader loader) throws Exception {
        // forName also initializes the class, so its static initializers run here; a missing class
        // throws ClassNotFoundException.
        Class.forName(loader.className);
    }
}
