package app.state;

/**
 * Settings a page controller is shown with.
 */
public final class Settings {
}
