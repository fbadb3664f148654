// Stand-in for BGAQRCode's cn.bingoogolapple.qrcode.core.QRCodeView: the camera and decoder are a device, so none opens.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.Map;

public abstract class QRCodeView extends FrameLayout {
    protected ScanBoxView mScanBoxView;
    /**
     * Receives the decoded text; with no camera here, nothing decodes, and a run or test hands the
     * text to the screen's delegate itself.
     */
    protected Delegate mDelegate;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK); // the camera's empty preview
        mScanBoxView = new ScanBoxView(context);
        mScanBoxView.setVisibility(GONE);
        addView(mScanBoxView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public ScanBoxView getScanBoxView() {
        return mScanBoxView;
    }

    public void changeToScanQRCodeStyle() {
        // one scan style only: the QR code frame
    }

    public void setType(BarcodeType barcodeType, Map<?, ?> hintMap) {
        // no decoder to configure
    }

    public void startCamera() {
        // no camera to open
    }

    public void startSpotAndShowRect() {
        mScanBoxView.setVisibility(VISIBLE);
    }

    public void startSpotDelay(int delay) {
        // no decoder to restart
    }

    public void stopCamera() {
        mScanBoxView.setVisibility(GONE);
    }

    public void onDestroy() {
        stopCamera();
        mDelegate = null;
    }

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }
}
