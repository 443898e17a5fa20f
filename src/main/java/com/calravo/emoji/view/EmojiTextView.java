/*
 * Draws text with emoji pictures and can turn web addresses into spans whose taps reach a
 * callback. Each setText after construction copies the text into a SpannableStringBuilder and lets
 * EmojiconHandler.addEmojis place the pictures, using the size, alignment and range read from XML.
 * When linking is on, it then swaps every URLSpan for a UrlCallbackSpan before TextView stores the
 * result. The initialized flag holds this back until the constructor has read its attributes; the
 * constructor then feeds the current text through again.
 */
package com.calravo.emoji.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.DynamicDrawableSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.calravo.emoji.R;
import com.calravo.emoji.utils.EmojiconHandler;

/**
 * A TextView that shows emoji as the bundled pictures. Once a URL callback is set (or
 * enableClickUrlCallback is on), web addresses in the text set afterwards become links whose taps
 * go to the callback; without a callback a tap opens the address as usual. The links take taps
 * when the caller sets a LinkMovementMethod.
 */
public class EmojiTextView extends TextView {

    public interface OnUrlClickCallBack {
        void onUrlClick(TextView view, String url);
    }

    public interface OnClickUrlCallBack extends OnUrlClickCallBack {
    }

    private int emojiconSize;
    private int emojiconAlignment;
    /**
     * Start offset and length passed to addEmojis on every setText; the XML default of -1 for the
     * length is passed on unchanged.
     */
    private int textStart;
    private int textLength = -1;
    private boolean enableClickUrlCallback;
    private OnUrlClickCallBack urlCallBack;
    /**
     * False while TextView's own constructor runs, because that constructor can call setText
     * before the fields above hold their XML values; until then setText passes text straight
     * through.
     */
    private boolean initialized;

    public EmojiTextView(Context context) {
        this(context, null);
    }

    public EmojiTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public EmojiTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Emojicon);
        emojiconSize = (int) a.getDimension(R.styleable.Emojicon_emojiconSize, getTextSize());
        emojiconAlignment = a.getInt(R.styleable.Emojicon_emojiconAlignment, DynamicDrawableSpan.ALIGN_BASELINE);
        textStart = a.getInteger(R.styleable.Emojicon_emojiconTextStart, 0);
        textLength = a.getInteger(R.styleable.Emojicon_emojiconTextLength, -1);
        enableClickUrlCallback = a.getBoolean(R.styleable.Emojicon_enableClickUrlCallback, false);
        a.recycle();
        initialized = true;
        // The text given in XML went through setText before the settings above were read.
        setText(getText());
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Null or empty text skips all processing; otherwise the spans go onto the builder copy,
        // not onto the caller's CharSequence.
        if (initialized && text != null && text.length() > 0) {
            SpannableStringBuilder builder = new SpannableStringBuilder(text);
            EmojiconHandler.addEmojis(getContext(), builder, emojiconSize, emojiconAlignment, textStart, textLength);
            if (enableClickUrlCallback || urlCallBack != null) {
                linkUrls(builder);
            }
            text = builder;
        }
        super.setText(text, type);
    }

    private void linkUrls(SpannableStringBuilder builder) {
        // Linkify runs only when the text has no URLSpan yet, so links already in Spanned input
        // are kept and no further addresses are detected next to them.
        if (builder.getSpans(0, builder.length(), URLSpan.class).length == 0) {
            Linkify.addLinks(builder, Linkify.WEB_URLS);
        }
        // Every URLSpan, whether supplied or found by Linkify, is replaced over the same range;
        // getSpans returns an array, so removing spans inside the loop does not disturb the
        // iteration.
        for (URLSpan span : builder.getSpans(0, builder.length(), URLSpan.class)) {
            int start = builder.getSpanStart(span);
            int end = builder.getSpanEnd(span);
            builder.removeSpan(span);
            builder.setSpan(new UrlCallbackSpan(span.getURL()), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * The callback is only stored: text already shown is not re-linked, so with linking off until
     * now the text must be set again, while existing UrlCallbackSpans read the new value at tap
     * time.
     */
    public void setOnClickUrlCallBack(OnUrlClickCallBack callBack) {
        this.urlCallBack = callBack;
    }

    /**
     * Non-static so that onClick reads the view's urlCallBack when tapped; if the callback has
     * been set back to null, taps take the default path.
     */
    private class UrlCallbackSpan extends ClickableSpan {
        private final String url;

        UrlCallbackSpan(String url) {
            this.url = url;
        }

        @Override
        public void onClick(View widget) {
            if (urlCallBack != null) {
                urlCallBack.onUrlClick(EmojiTextView.this, url);
            } else {
                // A new URLSpan for the same address gives TextView's usual open-the-link
                // behaviour for the tapped widget.
                new URLSpan(url).onClick(widget);
            }
        }
    }
}
