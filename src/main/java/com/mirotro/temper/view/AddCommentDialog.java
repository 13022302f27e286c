/*
 * Shows a bottom popup for typing a comment, built on XPopup's BottomPopupView with the
 * addcomment_dialogview layout. When its content initialises, it looks up the send button, the
 * counter and the input field, and asks the input method to show the keyboard. It then keeps the
 * counter in step with the text and registers a decor-view layout listener that judges whether the
 * keyboard is open. onShow re-registers that listener and onDismiss hides the keyboard and removes
 * it, so both rely on initPopupContent having run first. Callers reach the views through the
 * getters to read the text and attach a send handler.
 */
package com.mirotro.temper.view;

import android.content.Context;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.mirotro.temper.R;
import com.mirotro.temper.base.BaseActivity;

public class AddCommentDialog extends BottomPopupView implements View.OnClickListener {
    Context ct;
    /**
     * Set by the layout listener to whether the keyboard is judged open, and written to standard
     * output.
     */
    private boolean isOpen;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    TextView txIndex;
    TextView txSend;
    EditText etC;


    public AddCommentDialog(@NonNull Context context) {
        super(context);
        ct=context;
    }
    @Override
    protected void onDismiss() {
        super.onDismiss();
        // etC is only assigned in initPopupContent, so a dismiss before the content is initialised
        // fails here.
        InputMethodManager imm = (InputMethodManager)ct. getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etC.getWindowToken(), 0);
        ((BaseActivity)ct).getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
    }
    @Override
    protected void onShow() {
        super.onShow();
        if (layoutListener != null) {
            ViewTreeObserver observer = ((BaseActivity)ct).getWindow().getDecorView().getViewTreeObserver();
            // Removing before adding keeps a repeated showing from attaching the same listener
            // twice.
            observer.removeOnGlobalLayoutListener(layoutListener);
            observer.addOnGlobalLayoutListener(layoutListener);
        }
    }
    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        txSend=findViewById(R.id.tx_send);
        txIndex=findViewById(R.id.tx_index);
        etC=findViewById(R.id.et_c);
        InputMethodManager inputManager = (InputMethodManager) ct.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(etC, 0);
        etC.setText("");
        etC.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Leading and trailing spaces are not counted: "  hi " shows 2/140, and text made
                // only of spaces shows 0/140.
                if(TextUtils.isEmpty(etC.getText().toString().trim())){
                    txIndex.setText("0/140");
                }else {
                    txIndex.setText(etC.getText().toString().trim().length()+"/140");
                }
            }
        });

        // The context must be a BaseActivity or this cast throws. A new layout listener is added
        // to the decor view when the content initialises; it is removed again on dismiss.
        View decorView = ((BaseActivity)ct).getWindow().getDecorView();
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override public void onGlobalLayout() {
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                int screenHeight = decorView.getHeight();
                // Visible frame height over decor height. For example, 1200 visible of 2000 gives
                // 0.6, which is below the 0.8 threshold, so the keyboard counts as open.
                double ratio = (double)(rect.bottom - rect.top) / screenHeight;
                 if(ratio <0.8){//约定高度比达到0.8视为软键盘已打开
                    isOpen=true;
                }else {//其他情况则视为软键盘关闭
                     isOpen=false;
                 }
                System.out.println("AddCommentDialog -------isOpen  "+isOpen);

            }
        };
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }
    /**
     * These getters expose the bound views so the owner can read the text, update the counter or
     * attach a click handler; they return null until initPopupContent has run.
     */
    public EditText getEtC(){
        return etC;
    }
    public TextView getTxIndex() {
        return txIndex;
    }
    public TextView getTxSend() {
        return txSend;
    }

    @Override
    public void onClick(View v) {

    }
    public void disMe(){
        dismiss();
    }
    @Override
    protected int getImplLayoutId() {
        return R.layout.addcomment_dialogview;
    }
}
