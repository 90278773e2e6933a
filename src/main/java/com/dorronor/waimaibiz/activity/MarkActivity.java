/*
 * Edit screen for an order remark: buildIntent passes the current remark as "mark", the field
 * starts with it, and confirm returns the trimmed text under the same key with RESULT_OK.
 */
package com.dorronor.waimaibiz.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.dorronor.waimaibiz.R;

/** Edits an order's remark and returns it as "mark". */
public class MarkActivity extends BaseActivity {

    public static Intent buildIntent(Context context, String mark) {
        return new Intent(context, MarkActivity.class).putExtra("mark", mark);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        ((TextView) findViewById(R.id.title_name)).setText("备注");
        findViewById(R.id.title_back).setOnClickListener(v -> finish());
        EditText etMark = findViewById(R.id.et_content);
        etMark.setHint("请输入备注");
        // A missing extra (null) leaves the field empty.
        etMark.setText(getIntent().getStringExtra("mark"));
        TextView rightTv = findViewById(R.id.right_tv);
        rightTv.setText(R.string.confirm);
        rightTv.setOnClickListener(v -> {
            // Trimmed, so input of only spaces comes back as an empty string; backing out returns
            // RESULT_CANCELED with no extra.
            setResult(RESULT_OK, new Intent().putExtra("mark", etMark.getText().toString().trim()));
            finish();
        });
    }
}
