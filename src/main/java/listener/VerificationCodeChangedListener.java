package listener;

/** Told of every change of a VerificationCodeEditText's code. */
public interface VerificationCodeChangedListener {
    /**
     * Gets the whole current text, zero to six digits, not just the change.
     */
    void onVerCodeChanged(CharSequence newVerCode);
}
