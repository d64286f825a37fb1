/*
 * Turns an OkGo HTTP response into a typed bean by reading the body as JSON into the type argument
 * T, then checks the bean's status code. Statuses 1000, 1001 and 1002 broadcast a re-login intent
 * through the application context and still return the bean. Any status other than those and 1
 * throws with the bean's message.
 */
package com.garnera.lewei.widget;

import android.content.Intent;
import android.util.Log;

import com.jaydenxiao.common.commonutils.JsonUtils;
import com.lzy.okgo.convert.Converter;
import com.garnera.lewei.app.LwApplication;
import com.garnera.lewei.bean.gbean.BaseBean;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 将响应解析为 BaseBean 子类，状态异常时抛出异常或广播重新登录
 */
public class BeanJsonConverter<T extends BaseBean> implements Converter<T> {
    @Override
    public T convertSuccess(Response response) throws Exception {
        T t = null;
        // T is read from the generic superclass, so the converter must be created as a subclass
        // that fixes T, such as an anonymous subclass. This lookup sits outside the try block, so
        // a failure here propagates as is.
        Type type = ((ParameterizedType) this.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        try {
            ResponseBody body = response.body();
            // A missing body is only logged, and null is returned to the caller.
            if (body == null) {
                Log.e("JsonConvert", "返回 body 为null");
            } else {
                t = (T) JsonUtils.fromJson(new com.google.gson.stream.JsonReader(body.charStream()), type);
                response.close();

                // 1000/1001/1002 需要重新登录
                if (t.getStatus() == 1000 || t.getStatus() == 1001 || t.getStatus() == 1002) {
                    Intent intent = new Intent("com.garnera.lewei.RECEIVER_ERROR_RELOGIN");
                    intent.putExtra("status", t.getStatus());
                    LwApplication.getAppContext().sendBroadcast(intent);
                } else if (t.getStatus() != 1) {
                    throw new IllegalStateException(t.getMessage());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            response.close();
            if (e instanceof IllegalStateException) {
                throw new IllegalStateException(e.getMessage());
            } else {
                throw new RuntimeException();
            }
        }
        return t;
    }

}
