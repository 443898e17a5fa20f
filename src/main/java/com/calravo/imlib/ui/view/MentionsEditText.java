/*
 * Text input built on CustomEditText whose getRealString returns the editable content as a plain
 * String.
 */
package com.calravo.imlib.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.calravo.core.fonts.CustomEditText;

public class MentionsEditText extends CustomEditText {

	public MentionsEditText(Context context) {
		super(context);
	}

	public MentionsEditText(Context context, AttributeSet attrs) {
		// Passing editTextStyle as the default style keeps the normal edit field look when the
		// view is inflated from XML.
		super(context, attrs, android.R.attr.editTextStyle);
	}

	public MentionsEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	private Object getNowSpan() {
		int selectionEnd = getSelectionEnd();

		Object spans[] = getEditableText().getSpans(0, selectionEnd,
				Object.class);
		if (spans != null && spans.length > 0) {
			Object lastSpan = spans[spans.length - 1];
			if (getEditableText().getSpanEnd(lastSpan) < selectionEnd) {
				return null;
			} else {
				return lastSpan;
			}
		} else {
			return null;
		}
	}

	/**
	 * 返回真实的文本
	 */
	public String getRealString() {
		return getEditableText().toString();
	}

}
