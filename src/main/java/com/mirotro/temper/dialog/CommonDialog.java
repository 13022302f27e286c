/*
 * Builds a reusable confirm dialog from one layout with a title, two content lines and cancel and
 * OK text buttons, and lets the caller set the texts, colors and title visibility after
 * construction. The constructor inflates the layout and wires the buttons immediately, so every
 * setter may be called right after new. Cancel always dismisses. OK only forwards to the
 * registered OnOkListener and leaves the dialog open, so the listener must dismiss it if that is
 * wanted.
 */
package com.mirotro.temper.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mirotro.temper.R;

public class CommonDialog extends Dialog {
    private TextView tv_tittle, tv_content, tv_content2, tv_cancel, tv_ok;
    private Context context;

    public CommonDialog(Context context) {
        super(context, R.style.loading_dialog);
        init(context);
    }

    public interface OnOkListener {
        void onOk();
    }

    private OnOkListener listener;


    /**
     * Views are found on the freshly inflated root before setContentView, so the fields are valid
     * as soon as the constructor returns.
     */
    private void init(Context context) {
        this.context = context;
        View rootView = LayoutInflater.from(context).inflate(R.layout.common_dialog_layout, null);
        tv_tittle = rootView.findViewById(R.id.tv_tittle);
        tv_content = rootView.findViewById(R.id.tv_content);
        tv_content2 = rootView.findViewById(R.id.tv_content2);
        tv_cancel = rootView.findViewById(R.id.tv_cancel);
        tv_ok = rootView.findViewById(R.id.tv_ok);
        setContentView(rootView);
        setCanceledOnTouchOutside(true);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener registered, tapping OK does nothing at all, and the dialog
                // stays visible.
                if (listener == null) return;
                listener.onOk();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Unlike setTittle, this only toggles visibility; GONE also removes the title's space from the
     * layout.
     */
    public void setTitleShow(boolean is_weizhi) {
        if (is_weizhi) {
            tv_tittle.setVisibility(View.VISIBLE);
        } else {
            tv_tittle.setVisibility(View.GONE);
        }
    }

    /**
     * Forces the title visible, whereas setTittle keeps whatever visibility setTitleShow last
     * chose.
     */
    public void setTittle2(String tt) {
        tv_tittle.setVisibility(View.VISIBLE);
        tv_tittle.setText(tt);
    }

    public void setTittle(String tt) {
        tv_tittle.setText(tt);
    }

    /**
     * Both content setters make their line visible, so a line hidden by the layout or by setTvC
     * reappears once text is set.
     */
    public void setContent2(String cc) {
        tv_content2.setVisibility(View.VISIBLE);
        tv_content2.setText(cc);
    }

    public void setContent(String cc) {
        tv_content.setVisibility(View.VISIBLE);
        tv_content.setText(cc);
    }

    public void setCancel(String cc) {
        tv_cancel.setText(cc);
    }

    public void setOk(String cc) {
        tv_ok.setText(cc);
    }

    public void setTvC() {
        tv_content.setVisibility(View.GONE);
    }

    public void setOnOkListener(OnOkListener listener) {
        this.listener = listener;
    }

    /**
     * 设置左边按钮文字
     */
    public void setLeftBtnText(String text) {
        // Writes the same view as setCancel; the two are interchangeable.
        tv_cancel.setText(text);
    }

    /**
     * 设置右边按钮文字
     */
    public void setRightBtnText(String text) {
        tv_ok.setText(text);
    }

    /*
     * 设置左边按钮文字颜色
     * */
    public void setLeftBtnTextColor(int color) {
        // The argument is first tried as a color resource ID; if the lookup throws, as it does for
        // a value that is not a resource ID such as Color.RED, the value is applied directly as a
        // color.
        try {
            tv_cancel.setTextColor(context.getResources().getColor(color));
        } catch (Exception e) {
            tv_cancel.setTextColor(color);
        }
    }

    /**
     * 设置右边按钮文字颜色
     */
    public void setRightBtnTextColor(int color) {
        try {
            tv_ok.setTextColor(context.getResources().getColor(color));
        } catch (Exception e) {
            tv_ok.setTextColor(color);
        }
    }

    public TextView getTv_cancel() {
        return tv_cancel;
    }

    public TextView getTv_ok() {
        return tv_ok;
    }
}
