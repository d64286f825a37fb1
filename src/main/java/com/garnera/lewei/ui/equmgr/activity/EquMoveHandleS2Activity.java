/*
 * Lists the groups of the company chosen on the first screen and submits the move once the user
 * confirms a group. initView unpacks the device, IMEI list and company from the Intent and asks
 * the presenter for that company's groups. showGroupList fills groupBeans and groupNames, and the
 * search box narrows groupNames through filterGroups. A selection goes through confirmMove, which
 * either confirms a single-device move and calls moveEqptV2, or asks for a day count and calls
 * assetV2 for the IMEI batch. showMessage ends the screen with RESULT_OK and ifquit true.
 */
package com.garnera.lewei.ui.equmgr.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.baiiu.filter.a.c;
import com.baiiu.filter.typeview.SingleListView;
import com.baiiu.filter.view.FilterCheckedTextView;
import com.jaydenxiao.common.commonutils.KeyBordUtil;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.garnera.lewei.R;
import com.garnera.lewei.base.BaseAppActivity;
import com.garnera.lewei.bean.gbean.ImeiBean;
import com.garnera.lewei.bean.gbean.QueryCorpBean;
import com.garnera.lewei.bean.gbean.QueryEqptListBean;
import com.garnera.lewei.bean.gbean.QueryGroupBeanV2;
import com.garnera.lewei.ui.equmgr.contract.EquMoveHandlerS2Contract;
import com.garnera.lewei.ui.equmgr.model.EquMoveHandlerS2AModel;
import com.garnera.lewei.ui.equmgr.presenter.EquMoveHandleS2APresenter;
import com.garnera.lewei.util.DialogUtil;
import com.garnera.lewei.widget.ErrorLayout;
import com.garnera.lewei.widget.PopupDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EquMoveHandleS2Activity extends BaseAppActivity<EquMoveHandleS2APresenter, EquMoveHandlerS2AModel> implements View.OnClickListener,
        EquMoveHandlerS2Contract.EquMoveHandlerS2View {

    @Bind(R.id.head)
    TextView headTitle;
    @Bind(R.id.item_list)
    SingleListView itemList;
    @Bind(R.id.error_layout)
    ErrorLayout errorLayout;
    @Bind(R.id.nodata)
    RelativeLayout noDataView;

    /**
     * 需要转移的设备
     */
    private QueryEqptListBean.DataBean.ListBean eqptBean;


    /**
     * Batch of devices used when eqptBean is absent; confirmMove checks eqptBean first, so a
     * single device wins when both are present.
     */
    private List<ImeiBean.DataBean> imeiBeans;
    /**
     * Company chosen on the first screen; initView reads its id at once, so the launcher must
     * supply it.
     */
    private QueryCorpBean.DataBean corpBean;
    /**
     * Day-count input of the dialog currently shown, read when its ensure button is tapped.
     */
    private EditText dialogEtTime;
    /**
     * The open day-count dialog, nulled after either button dismisses it.
     */
    private AlertDialog dialog;
    @Bind(R.id.search_view)
    RelativeLayout searchView;
    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.but_action)
    ImageView butAction;
    @Bind(R.id.et_search_cancle)
    TextView etSearchCancel;

    /**
     * Every group received so far; filterGroups always scans this list.
     */
    private List<QueryGroupBeanV2.DataBean> groupBeans = new ArrayList<>();
    /**
     * Names as currently shown, kept parallel to the bean list a selection is resolved against.
     */
    private List<String> groupNames = new ArrayList<>();

    /**
     * A code of 111 starts the screen with no result expected; any other code requires context to
     * be a BaseAppActivity and waits for the result, which the first screen checks against 979.
     */
    public static void start(Context context, QueryEqptListBean.DataBean.ListBean eqptBean,
                             List<ImeiBean.DataBean> imeiBeans,
                             QueryCorpBean.DataBean corpBean, int requestCode) {
        Intent intent = new Intent(context, EquMoveHandleS2Activity.class);
        if (eqptBean != null) {
            intent.putExtra("", eqptBean);
        }
        if (imeiBeans != null) {
            intent.putExtra("imei_bean_list", (Serializable) imeiBeans);
        }

        if (corpBean != null) {
            intent.putExtra("corpbean", corpBean);
        }
        if (requestCode == 111) {
            context.startActivity(intent);
        } else {
            ((BaseAppActivity) context).startActivityForResult(intent, requestCode);
        }
    }

    @Override
    public void showMessage(String message) {
        // Shows the message, then returns ifquit true with RESULT_OK so EquMoveHandleS1Activity
        // closes as well; this screen ends on every call.
        showShortToast(message);
        Intent intent = new Intent();
        intent.putExtra("ifquit", true);
        //设置返回码和返回携带的数据
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void showGroupList(List<QueryGroupBeanV2.DataBean> dataBeanList) {
        // Appended, not replaced, so the list grows if this is called more than once.
        groupBeans.addAll(dataBeanList);

        // With no groups, the empty view is shown along with a dialog whose confirm closes the
        // screen; the list below is still built, just empty.
        if (groupBeans.size() < 1) {
            noDataView.setVisibility(View.VISIBLE);
         DialogUtil.showCustomDialog(this,"","" +
         corpBean.getCorpName()+"",
         "","", new PopupDialog.PopupDialogListener() {
         @Override
         public void onConfirm() {
              finish();
         }

         @Override
         public void onCancel() {
         }
         });
        }

        for (QueryGroupBeanV2.DataBean groupBean : groupBeans) {
            groupNames.add(groupBean.getGroupName());
        }
        // Before any search, selections resolve against the full groupBeans, in the same order as
        // the groupNames built just above.
        itemList.a(new com.baiiu.filter.b.b<String>() {
            @Override
            public void a(String string) {
                confirmMove(string, groupBeans);
            }
        });
        itemList.a(groupNames, -1);
    }

    // 若为批量上交设备,提交上交请求
    private void submitAsset(String groupName, int travelDay, List<QueryGroupBeanV2.DataBean> dataBeanList) {
        // Guards the batch path: with no beans there is nothing to resolve the group name against.
        if (dataBeanList == null || dataBeanList.size() <= 0) {
            return;
        }
        // groupNames must be parallel to dataBeanList here; for example, after filtering to ["B"],
        // index 0 picks the single bean in tempGroupBeans.
        int index = groupNames.indexOf(groupName);
        QueryGroupBeanV2.DataBean groupBean = dataBeanList.get(index);

        String groupId = groupBean.getId();
        String corpId = corpBean.getId();

        // One request carries the chosen group, the company, the day count and the whole IMEI
        // list.
        mPresenter.assetV2(groupId, corpId, travelDay, imeiBeans);
    }

    /**
     * 展示填写预计出差天数Dialog
     */
    private void showAssetDialog(String msg, final String groupName, final List<QueryGroupBeanV2.DataBean> dataBeanList) {

        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_assetequ, null);
        TextView tvCancle = (TextView) dialogView.findViewById(R.id.tv_cancle);
        TextView tvEnsure = (TextView) dialogView.findViewById(R.id.tv_ensure);
        TextView tvMsg = (TextView) dialogView.findViewById(R.id.tv_msg);
        dialogEtTime = (EditText) dialogView.findViewById(R.id.et_time);

        tvCancle.setOnClickListener(this);
        tvEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The group name comes from the tag set on this button further down, which is in
                // place before any tap can happen.
                String groupNameEn = (String) v.getTag();

                // -1 stays when parsing fails, so "abc" or an empty field falls into the error
                // branch just as "0" does, while "3" submits with 3 days.
                int travelDay = -1;
                try {
                    travelDay = Integer.parseInt(dialogEtTime.getText().toString());

                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (travelDay < 1) {

                    showShortToast("输入格式有误");
                } else {

                    submitAsset(groupNameEn, travelDay, dataBeanList);
                }

                // Closes the dialog on every tap, valid or not, so a wrong entry means choosing
                // the group again.
                dialog.dismiss();
                dialog = null;
            }
        });
        tvMsg.setText(msg);
        tvEnsure.setTag(groupName);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setView(dialogView);
        // Not cancelable, so only the two buttons close it, and both paths clear the dialog field.
        dialogBuilder.setCancelable(false);
        dialog = dialogBuilder.create();
        dialog.show();

    }

    private void confirmMove(final String groupName, final List<QueryGroupBeanV2.DataBean> dataBeanList) {
        // A single device takes precedence; when eqptBean is null and the IMEI list is null or
        // empty, the tap does nothing.
        if (eqptBean != null) {// 单条移营

            //弹出转移设备确认Dialog
            DialogUtil.showCallbackDialog(this, "", "" + eqptBean.getImei() + eqptBean.getModelTypeStr()  + "" + groupName + "", new PopupDialog.PopupDialogListener() {
                @Override
                public void onConfirm() {
                    //请求转移设备
                    moveEquipment(groupName, dataBeanList);
                }

                @Override
                public void onCancel() {

                }
            });

        } else if (imeiBeans != null && imeiBeans.size() > 0) {

            //若是批量上交设备,弹出Dialog填写预计出差天数,并提交上交请求
            showAssetDialog(imeiBeans.size() + "" + corpBean.getCorpName() + "-" + groupName + "", groupName, dataBeanList);

        }

    }

    private void moveEquipment(String groupName, List<QueryGroupBeanV2.DataBean> dataBeanList) {
        // The same parallel-list rule as in submitAsset applies, and duplicate names resolve to
        // their first occurrence.
        QueryGroupBeanV2.DataBean groupBean = dataBeanList.get(groupNames.indexOf(groupName));
        String groupId = groupBean.getId();
        String eqptId = eqptBean.getId();

        // The device's version id travels with the move request alongside the group, device and
        // company ids.
        String versionId = eqptBean.getVersionId();
        String corpId = corpBean.getId();

        mPresenter.moveEqptV2(groupId, eqptId, versionId, corpId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_singlelistview;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        eqptBean = (QueryEqptListBean.DataBean.ListBean) getIntent().getSerializableExtra("");
        imeiBeans = (List<ImeiBean.DataBean>) getIntent().getSerializableExtra("imei_bean_list");
        corpBean = (QueryCorpBean.DataBean) getIntent().getSerializableExtra("corpbean");

        searchView.setVisibility(View.GONE);
        headTitle.setText("");
        etSearch.setHint("");
        butAction.setImageResource(R.drawable.btn_sousuo);
        butAction.setVisibility(View.VISIBLE);

        itemList.setBackground(getResources().getDrawable(R.drawable.list_bg_layerlist));
        itemList.setDividerHeight(1);
        itemList.setFadingEdgeLength(0);
        itemList.setVerticalScrollBarEnabled(false);
        itemList.a(new c<String>(null, this) {
            @Override
            public String a(String item) {
                return item;
            }

            @Override
            protected void a(FilterCheckedTextView checkedTextView) {
                int padding = com.baiiu.filter.c.c.a(EquMoveHandleS2Activity.this, 15);
                checkedTextView.setPadding(padding, padding, padding * 3, padding);
                checkedTextView.setGravity(Gravity.LEFT);
                checkedTextView.setBackgroundResource(R.drawable.cb_item_xze);
                checkedTextView.setTextSize(15);
            }
        });

        // Groups arrive later through showGroupList; typing before then is ignored by the
        // watcher's empty check.
        mPresenter.queryGroupV2(corpBean.getId());

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (groupBeans == null || groupBeans.size() == 0) {
                    return;
                }

                filterGroups(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // These listeners are set here rather than through the binder, so their taps are not
        // debounced.
        butAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchView.setVisibility(View.VISIBLE);
                KeyBordUtil.showSoftKeyboard(etSearch);
            }
        });
        etSearchCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etSearch.setText("");
                searchView.setVisibility(View.GONE);
                KeyBordUtil.hideSoftKeyboard(etSearch);
                // null passes TextUtils.isEmpty, so every group is listed again.
                filterGroups(null);
            }
        });
    }

    private void filterGroups(final CharSequence s) {
        // Rebuilds groupNames and tempGroupBeans together so the same index names the same group
        // in both.
        groupNames.clear();
        final List<QueryGroupBeanV2.DataBean> tempGroupBeans = new ArrayList<>();
        for (QueryGroupBeanV2.DataBean groupBean : groupBeans) {

            if (TextUtils.isEmpty(s)) {
                groupNames.add(groupBean.getGroupName());
                tempGroupBeans.add(groupBean);
            } else {
                // Case-sensitive substring test through String.contains.
                if (groupBean.getGroupName().contains(s)) {
                    groupNames.add(groupBean.getGroupName());
                    tempGroupBeans.add(groupBean);
                }
            }
        }
        // Replaced on each filter so confirmMove resolves against this pass's matches.
        itemList.a(new com.baiiu.filter.b.b<String>() {
            @Override
            public void a(String string) {
                confirmMove(string, tempGroupBeans);
            }
        });
        itemList.a(groupNames, 0);
        itemList.a(0, false);
        // The toast signals that no group matched the query.
        if (groupNames.size() <= 0) {
            ToastUitl.showShort("");
        }
    }

    @OnClick(R.id.but_back)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.but_back:
                finish();
                break;
            // Reached through tvCancle in the day-count dialog, which uses this activity as its
            // listener, not through the binder.
            case R.id.tv_cancle:
                dialog.dismiss();
                dialog = null;
                break;

        }
    }


}
