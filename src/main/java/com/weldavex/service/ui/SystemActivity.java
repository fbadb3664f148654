/*
 * A settings screen with no data to load. Its only action goes through ActivityCollector, which
 * starts the next screen from the newest registered activity.
 */
package com.weldavex.service.ui;

import android.view.View;

import com.weldavex.service.R;
import com.weldavex.service.base.MyBaseActivity;
import com.weldavex.service.utils.ActivityCollector;

/**
 * 系统设置: its one row opens the feedback screen.
 */
public class SystemActivity extends MyBaseActivity {

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_system);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        setTitleText(R.string.title_system);
    }

    @Override
    public void setOnclick() {
        findViewById(R.id.rl_opinion_system).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The newest registered screen is this one while nothing newer is alive, so the
                // feedback screen opens on top of it.
                ActivityCollector.getActivityCollector().toOtherActivity(OpinionActivity.class);
            }
        });
    }

    @Override
    public void setResume() {

    }
}
