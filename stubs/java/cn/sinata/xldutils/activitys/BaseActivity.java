// Stand-in for cn.sinata.xldutils.activitys.BaseActivity (not served by any registry): screen base with a title bar built in code.
package cn.sinata.xldutils.activitys;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sinata.xldutils.utils.Toast;

import io.reactivex.disposables.CompositeDisposable;

public class BaseActivity extends FragmentActivity {
    protected final String TAG = getClass().getSimpleName();
    protected Context mContext;
    public CompositeDisposable compositeSubscription = new CompositeDisposable();

    private LinearLayout titleBar;
    private TextView titleText;
    private TextView rightButton;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
    }

    /**
     * Puts the title bar (back, title, right control) above the inflated layout.
     */
    @Override
    public void setContentView(int layoutResID) {
        int barHeight = (int) (48 * getResources().getDisplayMetrics().density);
        int padding = barHeight / 4;
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        titleBar = new LinearLayout(this);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);

        TextView back = new TextView(this);
        back.setTag("title_back");
        back.setText("<");
        back.setTextSize(18);
        back.setGravity(Gravity.CENTER);
        back.setPadding(padding, 0, padding, 0);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.addView(back, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

        titleText = new TextView(this);
        titleText.setTag("title_text");
        titleText.setTextSize(18);
        titleText.setGravity(Gravity.CENTER);
        titleText.setSingleLine(true);
        titleBar.addView(titleText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));

        rightButton = new TextView(this);
        rightButton.setTag("title_right");
        rightButton.setGravity(Gravity.CENTER);
        rightButton.setPadding(padding, 0, padding, 0);
        rightButton.setVisibility(View.GONE);
        titleBar.addView(rightButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

        root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, barHeight));
        View content = getLayoutInflater().inflate(layoutResID, root, false);
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        super.setContentView(root);
    }

    public void setTitleText(int resId) {
        titleText.setText(resId);
    }

    public void setTitleText(String title) {
        titleText.setText(title);
    }

    public void setRightText(int resId) {
        rightButton.setText(resId);
        rightButton.setVisibility(View.VISIBLE);
    }

    public void setRightImg(Drawable drawable) {
        rightButton.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        rightButton.setVisibility(View.VISIBLE);
    }

    public void setRightButton(View.OnClickListener listener) {
        rightButton.setOnClickListener(listener);
    }

    public void showTitle(boolean show) {
        titleBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void showHeader(boolean show) {
        showTitle(show);
    }

    public void showDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        if (!progressDialog.isShowing() && !isFinishing()) {
            progressDialog.show();
        }
    }

    public void dismissDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void showToast(String message) {
        Toast.create(this).show(message);
    }

    public String getBundleString(String key) {
        return getIntent().getStringExtra(key);
    }

    public boolean getBundleBoolean(String key, boolean defaultValue) {
        return getIntent().getBooleanExtra(key, defaultValue);
    }

    @Override
    protected void onDestroy() {
        dismissDialog();
        compositeSubscription.dispose();
        super.onDestroy();
    }
}
