// Stands in for the MVP library's BaseModel: every model is handed its Context before use.
package com.jaydenxiao.common.base;

import android.content.Context;

public interface BaseModel {
    void setTag(Context context);
}
