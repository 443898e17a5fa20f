/*
 * Reads the emoji size and alignment from the Emojicon styleable attributes. On every text change
 * it reruns EmojiconHandler.addEmojis over the whole text, so the pictures always match the
 * current content. The size defaults to the text size and the alignment to baseline.
 */
package com.calravo.emoji.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.style.DynamicDrawableSpan;
import android.util.AttributeSet;
import android.widget.EditText;

import com.calravo.emoji.R;
import com.calravo.emoji.utils.EmojiconHandler;

/**
 * The chat input: emoji typed or inserted from the panel show as the bundled pictures.
 */
public class EmojiEditText extends EditText {

    private int emojiconSize;
    private int emojiconAlignment;

    public EmojiEditText(Context context) {
        this(context, null);
    }

    public EmojiEditText(Context context, AttributeSet attrs) {
        // Passes the platform editTextStyle so the view keeps the normal EditText look when no
        // style is given.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public EmojiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attrs may be null for views built in code; the defaults below then apply.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Emojicon);
        emojiconSize = (int) a.getDimension(R.styleable.Emojicon_emojiconSize, getTextSize());
        emojiconAlignment = a.getInt(R.styleable.Emojicon_emojiconAlignment, DynamicDrawableSpan.ALIGN_BASELINE);
        // recycle returns the TypedArray to the system; it must not be read after this.
        a.recycle();
        // Covers text set from XML, which arrived while the super constructor ran and emojiconSize
        // was still 0.
        updateEmojis();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Runs over the whole text, not just the changed range, after the superclass has handled
        // the change.
        updateEmojis();
    }

    private void updateEmojis() {
        // Called from the super constructor before the settings are read; the constructor runs it again.
        if (emojiconSize > 0 && getText() != null) {
            // 0 and -1 mean from the start of the text to its end.
            EmojiconHandler.addEmojis(getContext(), getText(), emojiconSize, emojiconAlignment, 0, -1);
        }
    }
}
