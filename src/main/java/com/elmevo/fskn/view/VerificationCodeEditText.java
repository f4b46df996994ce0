/*
 * Limits input to six digits, hides the cursor and the default background, and draws six stroked
 * boxes sized from the view's width, with each typed digit centred in its own box. Every text
 * change is passed to the listener once one is set.
 */
package com.elmevo.fskn.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import listener.VerificationCodeChangedListener;

/** Input of a six-digit code, drawn as six boxes with one digit each; reports every change. */
public class VerificationCodeEditText extends AppCompatEditText {
    private static final int LENGTH = 6;

    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private VerificationCodeChangedListener listener;

    public VerificationCodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The filter caps the text at LENGTH, so onDraw never meets more characters than boxes.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setCursorVisible(false);
        setBackground(null);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setOnVerificationCodeChangedListener(VerificationCodeChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (listener != null) listener.onVerCodeChanged(text);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // For example, a width of 600 gives box 100 and gap 12.5, so box 0 spans 12.5 to 87.5 and
        // box 1 spans 112.5 to 187.5.
        float box = getWidth() / (float) LENGTH, gap = box / 8;
        TextPaint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        paint.setTextAlign(Paint.Align.CENTER);
        boxPaint.setColor(getCurrentTextColor());
        // Ascent is negative, so subtracting half of descent plus ascent from the middle centres
        // the glyphs vertically.
        float baseline = getHeight() / 2f - (paint.descent() + paint.ascent()) / 2;
        CharSequence text = getText();
        for (int i = 0; i < LENGTH; i++) {
            canvas.drawRect(i * box + gap, gap, (i + 1) * box - gap, getHeight() - gap, boxPaint);
            // super.onDraw is not called, so each digit appears only here, at its box's centre;
            // empty boxes stay blank.
            if (i < text.length()) canvas.drawText(text, i, i + 1, i * box + box / 2, baseline, paint);
        }
    }
}
