/*
 * Stand-in for BGA QRCode's scanner view (the camera, a device that can't run here). It shows no
 * preview; while the camera is on and spotting, a decoded text handed to onDecoded (by a test or
 * a run, in the camera's place) goes to the delegate, and spotting stops until startSpot again.
 */
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class QRCodeView extends FrameLayout {
    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onScanQRCodeOpenCameraError();
    }

    private Delegate delegate;
    private boolean cameraOn;
    private boolean spotting;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void startCamera() {
        cameraOn = true;
    }

    public void startSpot() {
        spotting = true;
    }

    public void showScanRect() {
    }

    public void stopCamera() {
        cameraOn = false;
        spotting = false;
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
    }

    public boolean isScanning() {
        return cameraOn && spotting;
    }

    /** What the camera decoded; reported only while scanning. */
    public void onDecoded(String text) {
        if (isScanning() && delegate != null) {
            spotting = false;
            delegate.onScanQRCodeSuccess(text);
        }
    }
}
