/*
 * A bottom popup holding two wheel pickers, filled from the left and right lists given to the
 * constructor. The popup library inflates the layout returned by getImplLayoutId and then calls
 * initPopupContent, where the views are looked up and both wheels get the same styling. The
 * getters return null until initPopupContent has run, so callers read selections and attach
 * handlers to the save and title views only after that point.
 */
package com.mirotro.temper.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.aigestudio.wheelpicker.WheelPicker;
import com.lxj.xpopup.core.BottomPopupView;
import com.mirotro.temper.R;

import java.util.List;

public class TwoSelectDialog extends BottomPopupView implements View.OnClickListener {
    WheelPicker wheelleft,wheelright;
    List<String> datasleft,datasright;
    RelativeLayout rl1,rl2;
    TextView tvSave,txTitle;
    public TwoSelectDialog(@NonNull Context context,List<String> datasleft,List<String> datasright) {
        super(context);
        this.datasleft=datasleft;
        this.datasright=datasright;
    }
    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        initView();
    }

    private void initView() {
        wheelleft=findViewById(R.id.wheelleft);
        wheelright=findViewById(R.id.wheelright);
        rl1=findViewById(R.id.rl_1);
        rl2=findViewById(R.id.rl_2);
        tvSave=  findViewById(R.id.tv_save);
        txTitle=findViewById(R.id.tx_title);
        initWheel(wheelleft,datasleft);
        initWheel(wheelright,datasright);
    }

    /**
     * Both wheels are styled identically and differ only in their data; the data is set last,
     * after the appearance settings.
     */
    private void initWheel(WheelPicker wheel, List<String> datas) {
        wheel.setAtmospheric(true);
        wheel.setCurved(true);
        wheel. setIndicatorColor(Color.parseColor("#ff0000"));
        // 可见的item数量
        wheel.setVisibleItemCount(7);
        // 设置普通Item Text颜色
        wheel.setItemTextColor(Color.parseColor("#999999"));
        // 设置选中Item Text颜色
        wheel.setSelectedItemTextColor(Color.parseColor("#333333"));
        // 设置Item Text文字大小
        wheel.setItemTextSize(60);
        // setMinimumHeight takes pixels, not dp.
        wheel.setMinimumHeight(580);
        wheel.setTextAlignment(2);
        wheel.setData(datas);
    }

    /**
     * Does nothing; the row and save views are handled through the getters.
     */
    @Override
    public void onClick(View v) {

    }

    public TextView getTxTitle() {
        return txTitle;
    }

    public TextView getTvSave() {
        return tvSave;
    }

    public RelativeLayout getRl1() {
        return rl1;
    }

    public RelativeLayout getRl2() {
        return rl2;
    }

    public WheelPicker getWheelleft() {
        return wheelleft;
    }

    public WheelPicker getWheelright() {
        return wheelright;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.two_select_dialog_layout;
    }
}
