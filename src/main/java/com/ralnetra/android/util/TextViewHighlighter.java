/*
 * Wraps a fixed string in a Spannable, colors chosen substrings of it and then puts the result
 * into a TextView. Highlights accumulate on that one Spannable, so addHighlight can be called
 * repeatedly before apply.
 */
package com.ralnetra.android.util;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.annotation.ColorInt;

public class TextViewHighlighter {

    private Spannable mSpannable;
    private String mHighlightedText;
    private Context mContext;

    public TextViewHighlighter(Context context, int text) {
        this (context, context.getString(text));
    }

    public TextViewHighlighter(Context context, String text) {
        mContext = context;
        mHighlightedText = text;

        // Convert the input string to a Spannable string
        mSpannable = new SpannableString(mHighlightedText);

    }

    public void addHighlight(int textToHighlight, int highlightColor) {
        String text = mContext.getString(textToHighlight);
        // Resolves the color resource to a color value with Resources.getColor, then passes it to
        // the string overload.
        int color = mContext.getResources().getColor(highlightColor);
        addHighlight(text, color);
    }

    public void addHighlight(String textToHighlight, @ColorInt int highlightColor) {
        // Only the first occurrence is colored; for example, "cam" in "babycam cam" is spanned
        // from index 4 to 7, and text that is not found adds no span.
        int startIndex = mHighlightedText.indexOf(textToHighlight);

        //Now set the color of the target substring
        if (startIndex > -1) {
            mSpannable.setSpan(new ForegroundColorSpan(highlightColor), startIndex, startIndex + textToHighlight.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    public void apply(TextView textView) {
        //Convert the Spannable string to type BufferType.SPANNABLE
        textView.setText(mSpannable, TextView.BufferType.SPANNABLE);
    }
}
