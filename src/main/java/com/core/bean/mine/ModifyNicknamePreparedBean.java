package com.core.bean.mine;

import com.core.bean.BaseBean;

/**
 * 修改昵称前的信息
 */
public class ModifyNicknamePreparedBean extends BaseBean {

    public DataBean data;

    public static class DataBean {
        public String nickName;//当前昵称
        public String spendMoney;//本次修改需花费的金币
    }
}
