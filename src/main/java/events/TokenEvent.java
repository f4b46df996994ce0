package events;

/**
 * Posted on the event bus when the signed-in token changes; an empty token means signed out.
 */
public class TokenEvent {
    /**
     * Set before posting; subscribers read it from the posted object.
     */
    public String token;
}
