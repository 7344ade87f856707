/*
 * Scans QR codes from the camera preview. onCreate opens the camera and registers for preview
 * frames, and surfaceCreated attaches the new SurfaceView and starts the preview. Each frame's
 * luminance data goes to a QR reader. A successful decode unregisters the frame callback, shows
 * the text and reveals the restart button, which clears the text and registers the callback again.
 * onDestroy unregisters and releases the camera.
 */
package com.solrofen.activity.camera;

import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.solrofen.activity.AppBaseActivity;
import com.solrofen.activity.R;

/**
 * 扫一扫: 相机预览的每一帧交给二维码解码, 识别后显示内容, 可重新扫描
 */
@SuppressWarnings("deprecation")
public class CaptureActivity extends AppBaseActivity implements Camera.PreviewCallback, SurfaceHolder.Callback {
	private Camera camera;
	private TextView tvResult;
	private Button btnRestart;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_capture);
		tvResult = (TextView) findViewById(R.id.capture_scan_result);
		btnRestart = (Button) findViewById(R.id.capture_restart_scan);
		btnRestart.setVisibility(View.GONE);
		btnRestart.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tvResult.setText("");
				btnRestart.setVisibility(View.GONE);
				// Re-registering the frame callback is what restarts scanning; the preview itself
				// never stopped.
				camera.setPreviewCallback(CaptureActivity.this);
			}
		});
		SurfaceView preview = new SurfaceView(this);
		preview.getHolder().addCallback(this);
		((FrameLayout) findViewById(R.id.capture_preview)).addView(preview);
		camera = Camera.open();
		camera.setPreviewCallback(this);
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		Camera.Size size = camera.getParameters().getPreviewSize();
		// Uses the whole preview frame as the scan area, with no crop and no horizontal flip.
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0,
				size.width, size.height, false);
		try {
			Result result = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)));
			camera.setPreviewCallback(null);
			tvResult.setText(result.getText());
			btnRestart.setVisibility(View.VISIBLE);
		} catch (Exception e) {
			// no code in this frame: wait for the next one
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		try {
			camera.setPreviewDisplay(holder);
			camera.startPreview();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}

	@Override
	protected void onDestroy() {
		// The callback is removed before release so that no further frame is delivered for a
		// released camera.
		camera.setPreviewCallback(null);
		camera.release();
		super.onDestroy();
	}
}
