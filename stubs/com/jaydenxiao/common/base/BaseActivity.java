// Stands in for the MVP library's BaseActivity: sets the layout, binds views, builds presenter and model.
package com.jaydenxiao.common.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import com.jaydenxiao.common.baseapp.AppManager;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import butterknife.ButterKnife;

public abstract class BaseActivity<T extends BasePresenter, E extends BaseModel> extends AppCompatActivity {
    public T mPresenter;
    public E mModel;
    private ProgressDialog loadingDialog;

    public abstract int getLayoutId();

    public abstract void initPresenter();

    public abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        createPresenterAndModel();
        if (mPresenter != null) {
            mPresenter.mContext = this;
        }
        if (mModel != null) {
            mModel.setTag(this);
        }
        initPresenter();
        initView();
    }

    // The first parameterized BaseActivity type above this class names the presenter and model
    // classes; a raw subclass reaches BaseActivity<T, E> itself and gets neither.
    @SuppressWarnings("unchecked")
    private void createPresenterAndModel() {
        Class<?> c = getClass();
        while (c != null && c != BaseActivity.class) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type[] args = ((ParameterizedType) type).getActualTypeArguments();
                if (args.length == 2 && args[0] instanceof Class && args[1] instanceof Class) {
                    mPresenter = (T) newInstance((Class<?>) args[0]);
                    mModel = (E) newInstance((Class<?>) args[1]);
                }
                return;
            }
            c = c.getSuperclass();
        }
    }

    private static Object newInstance(Class<?> cls) {
        try {
            Constructor<?> constructor = cls.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (Exception e) {
            Log.e("BaseActivity", "cannot create " + cls.getName(), e);
            return null;
        }
    }

    /** Lets the content draw under a translucent status bar. */
    protected void SetTranslanteBar() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    public void showShortToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public void showShortToast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    public void showLongToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_LONG).show();
    }

    public void startProgressDialog(String msg) {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setCancelable(true);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.setMessage(msg);
        if (!isFinishing() && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void stopProgressDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        stopProgressDialog();
        ButterKnife.unbind(this);
        AppManager.getAppManager().removeActivity(this);
    }
}
