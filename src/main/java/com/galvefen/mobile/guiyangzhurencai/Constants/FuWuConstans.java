package com.galvefen.mobile.guiyangzhurencai.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * The service hall's tiles, one list per category of BottomFragment2_2 (人才服务, 就业服务, 档案服务,
 * 中介服务, 综合服务). A tap is dispatched by the tile's name, so every name here must equal a case
 * label there.
 */
public class FuWuConstans {

    public static class FuWuBean {
        private String name;

        public FuWuBean(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    private static List<FuWuBean> list(String... names) {
        List<FuWuBean> list = new ArrayList<>();
        for (String name : names) {
            list.add(new FuWuBean(name));
        }
        return list;
    }

    //人才服务
    public static List<FuWuBean> getList_rcfw() {
        return list("人才政策", "人才活动", "人才认定", "引才工作站", "高级人才公寓", "短期人才公寓",
                "青年人才公寓", "筑梦驿站", "专家扶贫", "专家讲堂", "专家风采", "专家建议", "黔籍人才库",
                "政策问答", "联系我们");
    }

    //就业服务
    public static List<FuWuBean> getList_jyfw() {
        return list("找工作", "现场招聘会", "网络招聘会", "网上招聘会", "校园招聘会", "高校网络招聘会",
                "就业见习", "求职人才库", "农村实用人才培训", "技能人才培训", "专业技能人才培训",
                "职业技能培训线上平台机构", "考试", "学历认证", "联系我们");
    }

    //档案服务
    public static List<FuWuBean> getList_dafw() {
        return list("档案查询", "户籍查询", "档案托管证明", "档案政审证明", "其他情况证明",
                "档案转入申请（开具调档函）", "档案转出申请", "税后收入证明", "党员证明", "党员活动",
                "党费缴纳", "我的支部", "党组织成员", "办事流程", "联系我们");
    }

    //中介服务
    public static List<FuWuBean> getList_zjiefw() {
        return list("贵阳市中介机构名单", "诚信中介机构名单", "抽查公示", "政策法规", "投诉通道");
    }

    //综合服务
    public static List<FuWuBean> getList_zhfw() {
        return list("资讯", "小筑", "外部链接");
    }
}
