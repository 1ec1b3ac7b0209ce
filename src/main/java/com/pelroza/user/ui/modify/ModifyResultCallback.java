/*
 * Declares the callback that receives the result bean of a modify operation.
 */
package com.pelroza.user.ui.modify;

import com.core.bean.mine.ModifyOperateResultBean;

public interface ModifyResultCallback
{
    public void onModifyResult(ModifyOperateResultBean result);
}
