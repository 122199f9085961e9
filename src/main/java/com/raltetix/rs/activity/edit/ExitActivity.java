/*
 * Shows the exit layout and wires its cancel-connections button to a click listener in initData.
 * initListeners has nothing to register.
 */
package com.raltetix.rs.activity.edit;

import android.widget.Button;

import com.raltetix.rs.activity.edit.base.BaseActivity;
import com.raltetix.rs.activity.meizu.R;

public class ExitActivity extends BaseActivity {

    @Override
    protected final void applyOrientation() {
        setContentView(R.layout.activity_exit);
    }

    @Override
    protected final void initData() {
        ((Button) findViewById(R.id.btn_cancel_connections)).setOnClickListener(new ExitRemoteCloseClickListener(this));
    }

    @Override
    protected final void initListeners() {}
}
