/*
 * Shows a freshly generated pairing PIN. After Butter Knife binds the two text views,
 * initDescription sets the description with a highlighted part, and initPin formats the PIN
 * argument into spaced pairs. onDestroyView releases the bindings.
 */
package com.ralnetra.android.babycam.app.child.pairing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralnetra.android.babycam.R;
import com.ralnetra.android.babycam.base.BaseFragment;
import com.ralnetra.android.util.TextViewHighlighter;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PinGeneratedFragment extends BaseFragment {

    public static final String ARGUMENT_PIN = "pin";

    @BindView(R.id.child_pairing_generated_code)
    TextView mGeneratedCodeText;

    @BindView(R.id.child_pairing_generated_code_description)
    TextView mDescriptionText;

    private Unbinder mUnbinder;


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View result = inflater.inflate(R.layout.fragment_child_pairing_pin_generated, container, false);
        mUnbinder = ButterKnife.bind(this, result);
        // Both init methods use the bound text views, so they must run after ButterKnife.bind.
        initDescription();
        initPin();
        return result;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnbinder.unbind();
    }

    private void initDescription() {
        // The highlighter is built from the description string resource, given the highlight
        // resource and the red_light color, and then applied to mDescriptionText.
        TextViewHighlighter highlighter = new TextViewHighlighter(getContext(), R.string.child_pairing_generated_code_description);
        highlighter.addHighlight(R.string.child_pairing_generated_code_description_highlight, R.color.red_light);
        highlighter.apply(mDescriptionText);
    }

    private void initPin() {
        String pin = getArguments().getString(ARGUMENT_PIN);
        // A null PIN leaves mGeneratedCodeText as it was.
        if (pin != null) {
            String pinText = "";
            // Each match takes two characters. The replacement puts a hair space (U+200A) inside
            // each pair and two spaces after it. For example "123456" becomes "1 2  3 4  5 6  ",
            // and trim removes the trailing spaces. With odd length, "12345" leaves the final "5"
            // unmatched.
            Pattern pinPattern = Pattern.compile("(.)(.)");
            Matcher pinMatcher = pinPattern.matcher(pin);
            // With fewer than two characters nothing matches, pinText stays empty, and the view is
            // cleared.
            if (pinMatcher.find()) {
                pinText = pinMatcher.replaceAll("$1\u200A$2  ");
            }
            mGeneratedCodeText.setText(pinText.trim());
        }
    }
}
