/*
 * Collects a numeric code through one EditText and mirrors it into six TextViews, each with its
 * own underline. Every text change runs showCode. showCode fills the boxes and marks the underline
 * at the next input position. It then tells the listener either that the code is complete or that
 * the input changed.
 */
package com.mirotro.temper.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mirotro.temper.databinding.PhoneCodeBinding;

/**
 * The 6-digit code box: typing goes to a hidden EditText and each digit is shown in its own box.
 */
public class PhoneCodeView extends RelativeLayout {
    public EditText et_code;
    private final TextView[] codes;
    private final View[] lines;
    private OnInputListener onInputListener;

    public interface OnInputListener {
        void onSucess(String code);

        void onInput();
    }

    public PhoneCodeView(Context context) {
        this(context, null);
    }

    public PhoneCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        PhoneCodeBinding b = PhoneCodeBinding.inflate(LayoutInflater.from(context), this, true);
        et_code = b.etCode;
        codes = new TextView[]{b.tvCode1, b.tvCode2, b.tvCode3, b.tvCode4, b.tvCode5, b.tvCode6};
        lines = new View[]{b.v1, b.v2, b.v3, b.v4, b.v5, b.v6};
        et_code.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The length filter caps input at the number of boxes, so showCode never sees more
        // characters than codes holds.
        et_code.setFilters(new InputFilter[]{new InputFilter.LengthFilter(codes.length)});
        et_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showCode(s.toString());
            }
        });
        // Starts with empty boxes and the first underline selected; no listener exists yet, so
        // nothing is reported.
        showCode("");
    }

    public void setOnInputListener(OnInputListener onInputListener) {
        this.onInputListener = onInputListener;
    }

    private void showCode(String code) {
        for (int i = 0; i < codes.length; i++) {
            codes[i].setText(i < code.length() ? String.valueOf(code.charAt(i)) : "");
            // The selected line follows the cursor. With "12" typed, the line at index 2 is
            // selected; at six digits the index is capped at 5, so the last line stays selected.
            lines[i].setSelected(i == Math.min(code.length(), codes.length - 1));
        }
        if (onInputListener == null) return;
        // Runs on every change, deletions included, so onInput also reports backspacing from a
        // full code.
        if (code.length() == codes.length) {
            onInputListener.onSucess(code);
        } else {
            onInputListener.onInput();
        }
    }
}
