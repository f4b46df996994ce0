package listeners;

/** Told when the loading screen is closed. */
public interface CloseListener {
    /**
     * Takes no arguments, so a listener must keep its own reference to the screen.
     */
    void onClose();
}
