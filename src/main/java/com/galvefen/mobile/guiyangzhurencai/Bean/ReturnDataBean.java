package com.galvefen.mobile.guiyangzhurencai.Bean;

import java.util.List;

/**
 * returnData of the position replies, as GsonUtils.jsonConvertDataBean reads it.
 */
public class ReturnDataBean {

    private List<ZwssBean> zwss;
    private List<JllbBean> jllb;
    private ZwxqjgBean zwxqjg;

    public List<ZwssBean> getZwss() {
        return zwss;
    }

    public List<JllbBean> getJllb() {
        return jllb;
    }

    public ZwxqjgBean getZwxqjg() {
        return zwxqjg;
    }
}
