/*
 * Screen where the user picks why a piece of equipment is being removed and submits that reason.
 * initView reads the equipment bean from the intent under "eqptbean", sets the title and button
 * text, and fills the list with five preset reasons; the last reason has a hint for typed text.
 * Saving walks the adapter's holders to find the chosen reason, and swaps in the typed text when
 * that reason is the "其他" entry. It then hands the equipment id and the reason to the presenter,
 * and onDisAssembleSuccess shows a toast and closes the screen.
 */
package com.garnera.lewei.ui.equmgr.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jaydenxiao.common.commonutils.DisplayUtil;
import com.garnera.lewei.R;
import com.garnera.lewei.base.BaseAppActivity;
import com.garnera.lewei.bean.gbean.QueryEqptListBean;
import com.garnera.lewei.bean.nbean.OptItemBean;
import com.garnera.lewei.ui.equmgr.contract.DisAssembleContract;
import com.garnera.lewei.ui.equmgr.model.EquDisAssembleAModel;
import com.garnera.lewei.ui.equmgr.presenter.EquDisAssembleAPresenter;
import com.garnera.lewei.widget.DividerItemDecoration;
import com.garnera.lewei.widget.OptionListAdapter;

import java.util.ArrayList;

public class EquDisAssembleActivity extends BaseAppActivity<EquDisAssembleAPresenter, EquDisAssembleAModel> implements View.OnClickListener, DisAssembleContract.DisAssembleView {

    @Bind(R.id.head)               TextView titleText;
    @Bind(R.id.but_right)          TextView rightButton;
    @Bind(R.id.item_list)          RecyclerView itemList;

    private QueryEqptListBean.DataBean.ListBean equipment;
    private OptionListAdapter adapter;
    private ArrayList<OptItemBean> options = new ArrayList<>();

    /**
     * 初始化拆机选项
     */
    private void initOptions(){
        int textColor = getResources().getColor(R.color.item_333333);
        // Order matters: submit reads free text from the last holder in the adapter, so the "其他："
        // entry must stay last.
        options.add(new OptItemBean("该设备已无法使用", textColor, false, "", "", "", false, true, R.drawable.cb_xze));
        options.add(new OptItemBean("该设备服务期已满", textColor, false, "", "", "", false, true, R.drawable.cb_xze));
        options.add(new OptItemBean("更换设备", textColor, false, "", "", "", false, true, R.drawable.cb_xze));
        options.add(new OptItemBean("设备失联", textColor, false, "", "", "", false, true, R.drawable.cb_xze));
        options.add(new OptItemBean("其他：", textColor, true, "", "请填写您拆机的原因", "", false, true, R.drawable.cb_xze));

        itemList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OptionListAdapter(this, options, this);
        itemList.setAdapter(adapter);
    }

    /**
     * 点击提交按钮后
     */
    private void submit(){
        String disAssRea = "";
        // Each checked holder overwrites the result, so if several are checked, the one latest in
        // viewHolders wins; with none checked, the reason stays empty.
        for (OptionListAdapter.OptionViewHolder holder : adapter.viewHolders) {
            disAssRea = holder.checkBox.isChecked()? holder.titleView.getText().toString() : disAssRea;
        }

        // A chosen title containing "其他" is replaced by the trimmed text of the last holder's
        // input; for example, typing "  lost  " gives "lost". Blank input falls into the empty
        // check below.
        if(disAssRea.contains("其他")){
            disAssRea = adapter.viewHolders.get(adapter.viewHolders.size() - 1).inputView.getText().toString().trim();
        }

        if("".equals(disAssRea)){
            showShortToast("请选择拆机原因");
        }else{
            // equipment is read from the intent in initView; a screen opened without the
            // "eqptbean" extra leaves it null.
            mPresenter.disAssemble(equipment.getId(), disAssRea);
        }
    }

    @Override
    public void onDisAssembleSuccess() {
        showShortToast("拆机成功");
        finish();
    }

    @Override
    public int getLayoutId() {
        return  R.layout.activity_optnormal;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        equipment = (QueryEqptListBean.DataBean.ListBean) getIntent().getSerializableExtra("eqptbean");
        titleText.setText("拆机原因");
        rightButton.setText("保存");
        itemList.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL, DisplayUtil.dip2px(15.0F), R.drawable.item_break_shape));
        initOptions();

    }

    @OnClick({R.id.but_back, R.id.but_right})
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.but_back:
                finish();
                break;
            case R.id.but_right:
                submit();
                break;
            default:
                break;
        }
    }
}
