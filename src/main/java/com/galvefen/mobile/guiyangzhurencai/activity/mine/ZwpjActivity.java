package com.galvefen.mobile.guiyangzhurencai.activity.mine;

import com.google.gson.JsonObject;

/**
 * 自我评价: edits the self-evaluation text that JLBJActivity passes in "zwpj" for the résumé in
 * "grjl_id".
 */
public class ZwpjActivity extends JlxqEditActivity {

    @Override
    protected String title() {
        return "自我评价";
    }

    @Override
    protected String section() {
        return "zwpj";
    }

    @Override
    protected String[][] fields() {
        return new String[][]{{"zwpj", "自我评价"}};
    }

    @Override
    protected JsonObject values() {
        JsonObject values = new JsonObject();
        values.addProperty("zwpj", getIntent().getStringExtra("zwpj"));
        return values;
    }
}
