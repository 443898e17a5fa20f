/*
 * Checks that EmojiTextView keeps plain text unchanged while laying EmojiconSpan image spans over
 * the emoji it has pictures for, plus one ClickableSpan over the link. The URL callback is set
 * before setText, and a click on the link span passes the full URL to it.
 */
package com.calravo.emoji;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.calravo.emoji.utils.EmojiconHandler.EmojiconSpan;
import com.calravo.emoji.view.EmojiTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EmojiTextTest {

    @Test
    public void emojiWithAPictureAndLinksAreSpanned() {
        EmojiTextView view = new EmojiTextView(RuntimeEnvironment.getApplication());
        final StringBuilder clicked = new StringBuilder();
        view.setOnClickUrlCallBack(new EmojiTextView.OnClickUrlCallBack() {
            @Override
            public void onUrlClick(TextView tv, String url) {
                clicked.append(url);
            }
        });
        // U+1F604, the keycap 1 and U+2764 have pictures; U+1F600 and a plain "12" stay text
        String text = "a\uD83D\uDE04 1\u20E3 12 \uD83D\uDE00 \u2764 see https://shop.example/p?id=3";
        view.setText(text);

        Spanned shown = (Spanned) view.getText();
        assertEquals(text, shown.toString());
        // The checks below take the spans by index and expect them in text order.
        EmojiconSpan[] spans = shown.getSpans(0, shown.length(), EmojiconSpan.class);
        assertEquals(3, spans.length);
        // The surrogate pair after the letter a takes chars 1 and 2, so the span runs from 1 to
        // the exclusive end 3.
        assertEmoji(shown, spans[0], 1, 3, R.drawable.emoji_1f604);
        // The keycap is the digit at 4 plus the combining mark at 5, so it ends at 6. The later 12
        // has no combining mark and gets no span.
        assertEmoji(shown, spans[1], 4, 6, R.drawable.emoji_0031);
        // A single char outside the surrogate range, so its span is one char long and is located
        // by the char's position.
        assertEmoji(shown, spans[2], text.indexOf('\u2764'), text.indexOf('\u2764') + 1, R.drawable.emoji_2764);

        ClickableSpan[] links = shown.getSpans(0, shown.length(), ClickableSpan.class);
        // Exactly one link span: only the URL is matched, not the plain words before it.
        assertEquals(1, links.length);
        links[0].onClick(view);
        assertEquals("https://shop.example/p?id=3", clicked.toString());
    }

    /**
     * Compares the span's start, its exclusive end and its drawable id with the expected values.
     */
    private static void assertEmoji(Spanned text, EmojiconSpan span, int start, int end, int resId) {
        assertEquals(start, text.getSpanStart(span));
        assertEquals(end, text.getSpanEnd(span));
        assertEquals(resId, span.getResourceId());
    }
}
