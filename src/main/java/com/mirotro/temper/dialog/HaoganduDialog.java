/*
 * Shows a favorability score and a list of detail rows taken from a FavoteData object passed in at
 * construction. The constructor stores the data before init, because init reads it to fill the
 * score and build the list adapter in the same step. Each row shows a source and description, plus
 * an award value that gets a plus sign when it parses as a positive integer.
 */
package com.mirotro.temper.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mirotro.temper.R;
import com.mirotro.temper.bean.FavoreDetail;
import com.mirotro.temper.bean.FavoteData;

public class HaoganduDialog extends Dialog {
    /**
     * Kept as a field so the adapter attached in init stays reachable after construction.
     */
    BaseQuickAdapter adapter;
    private TextView tx_haogandu;
    private RecyclerView rcv;
    private FavoteData favoteData;
    private Context context;

    public HaoganduDialog(Context context, FavoteData favoteData) {
        super(context, R.style.loading_dialog);
        this.favoteData = favoteData;
        init(context);
        setData();
    }

    private void setData() {

    }

    private void init(Context context) {
        this.context = context;
        View rootView = LayoutInflater.from(context).inflate(R.layout.dailog_haogandu, null);
        tx_haogandu = rootView.findViewById(R.id.tx_haogandu);
        rcv = rootView.findViewById(R.id.rcv);
        setContentView(rootView);
        setCanceledOnTouchOutside(true);

        rcv.setLayoutManager(new LinearLayoutManager(context));
        tx_haogandu.setText(favoteData.getFavorability());
        // The rows come straight from favoteData.getItems(), with one item_haogandu view per
        // FavoreDetail.
        adapter = new BaseQuickAdapter<FavoreDetail, BaseViewHolder>(R.layout.item_haogandu, favoteData.getItems()) {
            @Override
            protected void convert(BaseViewHolder holder, FavoreDetail o) {
                TextView tx_content = holder.getView(R.id.tx_content);
                TextView tx_fz = holder.getView(R.id.tx_fenzhi);
                tx_content.setText(o.getSource() + " :" + o.getDesc());
                String ss = o.getAward();
                // Awards that parse as integers are reformatted: "5" becomes "+5", while "0" and
                // "-3" show unchanged because only values above zero get the sign.
                try {
                    int weizhi = Integer.parseInt(ss);
                    if (weizhi > 0) {
                        ss = "+" + weizhi;
                    } else {
                        ss = "" + weizhi;
                    }
                } catch (Exception e) {
                    // 非数字分值原样显示
                }
                // On a parse failure ss keeps the raw award string, so non-numeric text is shown
                // exactly as received.
                tx_fz.setText(ss);
            }
        };
        rcv.setAdapter(adapter);
    }


}
