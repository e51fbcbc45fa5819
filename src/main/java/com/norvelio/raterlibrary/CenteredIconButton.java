/*
 * Button that, after a layout change, moves its left and right compound drawables so each sits
 * beside the centred text instead of at the button's edge. It measures the text with the button's
 * own paint, then offsets each drawable's current bounds by half of the free width.
 */
package com.norvelio.raterlibrary;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import androidx.appcompat.widget.AppCompatButton;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;

public class CenteredIconButton extends AppCompatButton {

    /**
     * Scratch rectangles reused on each layout; iconBounds serves the left and then the right
     * drawable.
     */
    private Rect textBounds = new Rect();
    private Rect iconBounds = new Rect();

    public CenteredIconButton(Context context) {
        this(context, null);
    }

    public CenteredIconButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public CenteredIconButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // The offsets are recomputed only when the view's size or position changed.
        if (!changed) {
            return;
        }

        final CharSequence text = getText();

        if (!TextUtils.isEmpty(text)) {
            TextPaint textPaint = getPaint();
            textPaint.getTextBounds(text.toString(), 0, text.length(), textBounds);
        } else {
            // With empty text the width counts as 0, so the icon alone is centred.
            textBounds.setEmpty();
        }

        // Inner width, without the left and right padding.
        int width = getWidth() - (getPaddingLeft() + getPaddingRight());
        Drawable[] drawables = getCompoundDrawables();

        if (drawables[0] != null) {
            drawables[0].copyBounds(iconBounds);
            // Example: width 200, text 80, icon 24, offset 0 and drawable padding 8 give (200 -
            // 104) / 2 - 8 = 40, so the left icon moves 40 px right. Integer division drops an odd
            // pixel.
            int dx = (width - (textBounds.width() + iconBounds.width()) + getRightPaddingOffset()) /
                    2 - getCompoundDrawablePadding();
            iconBounds.offset(dx, 0);
            drawables[0].setBounds(iconBounds);
        }

        if (drawables[2] != null) {
            drawables[2].copyBounds(iconBounds);
            // Mirror of the left case: the same numbers give (104 - 200) / 2 + 8 = -40, which
            // moves the right icon 40 px left.
            int dx = (textBounds.width() + iconBounds.width() - width + getLeftPaddingOffset()) /
                    2 + getCompoundDrawablePadding();

            iconBounds.offset(dx, 0);
            drawables[2].setBounds(iconBounds);
        }
    }
}
