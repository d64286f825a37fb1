/*
 * Lets the user pick a target company from a searchable list, as the first of two screens for
 * reassigning equipment. initView reads the device or IMEI list from the launching Intent, styles
 * the list and asks the presenter for companies. showCorpList then fills corpBeans and corpNames,
 * and the search box rebuilds corpNames through filterCorps. Picking a name opens
 * EquMoveHandleS2Activity with request code 979. A RESULT_OK reply carrying ifquit true is passed
 * back up to this screen's caller, and then this screen finishes.
 */
package com.garnera.lewei.ui.equmgr.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.baiiu.filter.a.c;
import com.baiiu.filter.b.b;
import com.baiiu.filter.typeview.SingleListView;
import com.baiiu.filter.view.FilterCheckedTextView;
import com.jaydenxiao.common.commonutils.KeyBordUtil;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.garnera.lewei.R;
import com.garnera.lewei.base.BaseAppActivity;
import com.garnera.lewei.bean.gbean.ImeiBean;
import com.garnera.lewei.bean.gbean.QueryCorpBean;
import com.garnera.lewei.bean.gbean.QueryEqptListBean;
import com.garnera.lewei.ui.equmgr.contract.EquMoveHandleS1Contract;
import com.garnera.lewei.ui.equmgr.model.EquMoveHandleS1AModel;
import com.garnera.lewei.ui.equmgr.presenter.EquMoveHandleS1APresenter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EquMoveHandleS1Activity extends BaseAppActivity<EquMoveHandleS1APresenter, EquMoveHandleS1AModel> implements View.OnClickListener,
        EquMoveHandleS1Contract.EquMoveHandleS1View {

    @Bind(R.id.head)
    TextView headTitle;
    @Bind(R.id.item_list)
    SingleListView itemList;
    @Bind(R.id.but_action)
    ImageView butAction;
    @Bind(R.id.headview)
    RelativeLayout headView;
    @Bind(R.id.search_view)
    RelativeLayout searchView;
    @Bind(R.id.et_search)
    EditText etSearch;

    /**
     * 需要转移的设备
     */
    private QueryEqptListBean.DataBean.ListBean eqptBean;


    /**
     * Devices passed as a batch, forwarded unchanged to the second screen; null when the launcher
     * passed none.
     */
    private List<ImeiBean.DataBean> imeiBeans;

    /**
     * Full company list from the presenter; filterCorps always scans this list, never the filtered
     * names.
     */
    private List<QueryCorpBean.DataBean> corpBeans;
    /**
     * Names currently shown, in the same order as the bean list a selection is resolved against,
     * so a name's index here is used as the index into that list.
     */
    private List<String> corpNames = new ArrayList<>();

    /**
     * A request code of 111 starts the screen without expecting a result; any other code requires
     * context to be an Activity and waits for a result.
     */
    public static void start(Context context, QueryEqptListBean.DataBean.ListBean eqptBean, List<ImeiBean.DataBean> imeiBeans, int requestCode) {
        Intent intent = new Intent(context, EquMoveHandleS1Activity.class);
        if (eqptBean != null) {
            intent.putExtra("", eqptBean);
        }
        if (imeiBeans != null) {
            intent.putExtra("imei_bean_list", (Serializable) imeiBeans);
        }
        if (requestCode == 111) {
            context.startActivity(intent);
        } else {
            ((Activity) context).startActivityForResult(intent, requestCode);
        }
    }

    @Override
    public void showCorpList(List<QueryCorpBean.DataBean> dataBeanList) {
        // Names are appended without clearing, so each call adds to whatever corpNames already
        // holds.
        corpBeans = dataBeanList;
        for (QueryCorpBean.DataBean corpBean : corpBeans) {
            corpNames.add(corpBean.getCorpName());
        }
        // Selections made before any search resolve against the full corpBeans list through
        // selectCorp.
        itemList.a(new b<String>() {
            @Override
            public void a(String string) {
                selectCorp(string);
            }
        });
        itemList.a(corpNames, -1);

    }

    private void selectCorp(String corpName) {
        // With duplicate company names, indexOf returns the first occurrence, so the first
        // matching bean is chosen.
        int index=corpNames.indexOf(corpName);
        QueryCorpBean.DataBean corpBean = corpBeans.get(index);
        EquMoveHandleS2Activity.start(EquMoveHandleS1Activity.this,
                eqptBean,imeiBeans,
                corpBean,979);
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
        // Either extra may be null, since start only adds the ones it was given.
        eqptBean = (QueryEqptListBean.DataBean.ListBean) getIntent().getSerializableExtra("");
        imeiBeans = (List<ImeiBean.DataBean>) getIntent().getSerializableExtra("imei_bean_list");

        searchView.setVisibility(View.GONE);
        headTitle.setText("");
        butAction.setImageResource(R.drawable.btn_sousuo);
        butAction.setVisibility(View.VISIBLE);
        etSearch.setHint("");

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
                int padding = com.baiiu.filter.c.c.a(EquMoveHandleS1Activity.this, 15);
                checkedTextView.setPadding(padding, padding, padding * 3, padding);
                checkedTextView.setGravity(Gravity.LEFT);
                checkedTextView.setBackgroundResource(R.drawable.cb_item_xze);
                checkedTextView.setTextSize(15);
            }
        });

        // Results arrive later through showCorpList; until then corpBeans is null and the text
        // watcher below ignores typing.
        mPresenter.queryCorp();

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (corpBeans == null|| corpBeans.size()==0) {
                    return;
                }

                filterCorps(s);

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    private void filterCorps(final CharSequence s){
        // Rebuilds corpNames in step with tempCorpBeans so an index in one points at the same
        // company in the other.
        corpNames.clear();
        final List<QueryCorpBean.DataBean> tempCorpBeans=new ArrayList<>();
        for (QueryCorpBean.DataBean corpBean : corpBeans) {
            // An empty or null query keeps every company, which is how the cancel button restores
            // the list by passing null.
            if (TextUtils.isEmpty(s)) {
                corpNames.add(corpBean.getCorpName());
                tempCorpBeans.add(corpBean);
            } else {
                // String.contains is a case-sensitive substring test: the query "ab" keeps "Cabin"
                // but not "AB Ltd".
                if (corpBean.getCorpName().contains(s)) {
                    corpNames.add(corpBean.getCorpName());
                    tempCorpBeans.add(corpBean);
                }
            }
        }

        // The listener is replaced on every filter so selections resolve against this pass's
        // tempCorpBeans rather than corpBeans.
        itemList.a(new b<String>() {
            @Override
            public void a(String string) {

                QueryCorpBean.DataBean corpBean = tempCorpBeans.get(corpNames.indexOf(string));
                EquMoveHandleS2Activity.start(EquMoveHandleS1Activity.this,
                        eqptBean,imeiBeans,
                        corpBean,979);
            }
        });
        itemList.a(corpNames, 0);
        itemList.a(0, false);

        if(corpNames.size()<=0){
            ToastUitl.showShort("");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //请求转移成功
        if (requestCode == 979 && resultCode == Activity.RESULT_OK) {
            // EquMoveHandleS2Activity sets ifquit true in showMessage; only then does this screen
            // pass the same flag up and close, otherwise it stays open so another company can be
            // picked.
            boolean ifquit = data.getBooleanExtra("ifquit", false);

            if (ifquit) {
                Intent intent = new Intent();
                intent.putExtra("ifquit", true);
                //设置返回码和返回携带的数据
                setResult(Activity.RESULT_OK, intent);
                finish();
            }

        }
    }

    @OnClick({R.id.but_back, R.id.but_action,R.id.et_search_cancle})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.but_back:
                finish();
                break;
            case R.id.but_action:
                // Only reveals the search row; filtering starts when the text changes.
                searchView.setVisibility(View.VISIBLE);
                KeyBordUtil.showSoftKeyboard(etSearch);
                break;
            case R.id.et_search_cancle:
                etSearch.setText("");
                searchView.setVisibility(View.GONE);
                KeyBordUtil.hideSoftKeyboard(etSearch);
                // null passes TextUtils.isEmpty, so this rebuilds the full company list, the same
                // result an empty query gives.
                filterCorps(null);
                break;
        }
    }


}
