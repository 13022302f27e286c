/*
 * Shows a fixed notice dialog that closes when its close image is tapped or when the user touches
 * outside it. Apart from that close handler, no content is set from code; everything else comes
 * from the layout.
 */
package com.mirotro.temper.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.mirotro.temper.R;

public class FengjinDialog extends Dialog {
    private Context context;
    private ImageView iv_head;

    public FengjinDialog(Context context) {
        super(context, R.style.loading_dialog);
        init(context);
        setData();
    }

    private void setData() {

    }

    private void init(Context context) {
        this.context = context;
        View rootView = LayoutInflater.from(context).inflate(R.layout.dailog_fengjinlayout, null);
        // The image with ID icxx is stored in iv_head, and it is the view that gets the dismiss
        // handler below.
        iv_head = rootView.findViewById(R.id.icxx);
        setContentView(rootView);
        setCanceledOnTouchOutside(true);
        iv_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }


}
