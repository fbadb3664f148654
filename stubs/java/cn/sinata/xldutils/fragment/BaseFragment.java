// Stand-in for cn.sinata.xldutils.fragment.BaseFragment (not served by any registry): fragment base with ViewPager page visibility callbacks.
package cn.sinata.xldutils.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import cn.sinata.xldutils.utils.Toast;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BaseFragment extends Fragment {
    private final CompositeDisposable disposables = new CompositeDisposable();
    private ProgressDialog progressDialog;
    // views are made and the subclass's onViewCreated work is done
    private boolean viewsReady;
    private boolean firstShown;
    private boolean shown;

    protected abstract int getContentViewLayoutID();

    /** The first time the page is shown to the user, once its views are ready. */
    protected abstract void onFirstVisibleToUser();

    /** Each later showing of the page. */
    protected abstract void onVisibleToUser();

    /** Each hiding of the page. */
    protected abstract void onInvisibleToUser();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // runs after onViewCreated, so the subclass's views and adapters exist
        viewsReady = true;
        if (getUserVisibleHint()) {
            dispatchVisible(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (viewsReady) {
            dispatchVisible(isVisibleToUser);
        }
    }

    private void dispatchVisible(boolean visible) {
        if (visible == shown) {
            return;
        }
        shown = visible;
        if (!visible) {
            onInvisibleToUser();
        } else if (!firstShown) {
            firstShown = true;
            onFirstVisibleToUser();
        } else {
            onVisibleToUser();
        }
    }

    @Override
    public void onDestroyView() {
        // new views start empty, so their first showing counts as first again
        viewsReady = false;
        shown = false;
        firstShown = false;
        super.onDestroyView();
    }

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    public void showDialog() {
        if (getActivity() == null) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void dismissDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void showToast(String message) {
        Toast.create(getContext()).show(message);
    }

    @Override
    public void onDestroy() {
        dismissDialog();
        disposables.dispose();
        super.onDestroy();
    }
}
