/*
 * Drives the QR scanner from the mine tab with Robolectric's camera. Frames are built in the test
 * and pushed through the preview callback, and a blank frame leaves the hint. A frame with a code
 * shows its text and the restart button, and decoding stays stopped until restart is tapped.
 */
package com.solrofen.activity.camera;

import static com.solrofen.AppDriver.click;
import static com.solrofen.AppDriver.next;
import static com.solrofen.AppDriver.start;
import static org.junit.Assert.assertEquals;

import android.hardware.Camera;
import android.view.View;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.solrofen.activity.MainActivity;
import com.solrofen.activity.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;

/** Job 16: scan a QR code from the mine tab; the camera is Robolectric's, fed frames by the test. */
@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {

	/** A preview frame (its Y plane first, as NV21 has it) showing a QR code of text, or a blank one. */
	private static byte[] frame(Camera camera, String text) throws Exception {
		// The buffer is sized for NV21: a width×height Y plane followed by half that again for the
		// chroma, so a 640×480 preview gives 460800 bytes.
		Camera.Size size = camera.getParameters().getPreviewSize();
		byte[] frame = new byte[size.width * size.height * 3 / 2];
		// Every byte starts at 255, so the picture is white and a frame with no text decodes to
		// nothing.
		Arrays.fill(frame, (byte) 255);
		if (text != null) {
			// The square code is height×height and is written into the left part of the Y plane.
			// Each row starts at y×width, and dark modules are set to 0.
			BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size.height, size.height);
			for (int y = 0; y < code.getHeight(); y++) {
				for (int x = 0; x < code.getWidth(); x++) {
					frame[y * size.width + x] = code.get(x, y) ? 0 : (byte) 255;
				}
			}
		}
		return frame;
	}

	@Test
	public void scanReadsTheCodeAndScansAgain() throws Exception {
		MainActivity main = start(MainActivity.class);
		click(main, R.id.main_layout_2);
		click(main, R.id.myhotel_layout_sys);
		CaptureActivity capture = (CaptureActivity) next(main);
		// The activity's private camera field is read so the test can feed frames straight into
		// its preview callback.
		Camera camera = ReflectionHelpers.getField(capture, "camera");
		TextView result = (TextView) capture.findViewById(R.id.capture_scan_result);
		View again = capture.findViewById(R.id.capture_restart_scan);
		String hint = result.getText().toString();
		assertEquals(View.GONE, again.getVisibility());

		// A blank frame must leave the original hint text unchanged.
		Shadows.shadowOf(camera).invokePreviewCallback(frame(camera, null));
		assertEquals(hint, result.getText().toString());
		Shadows.shadowOf(camera).invokePreviewCallback(frame(camera, "http://hotel.example/h/XQJD_1001003"));
		assertEquals("http://hotel.example/h/XQJD_1001003", result.getText().toString());
		assertEquals(View.VISIBLE, again.getVisibility());
		// decoding stops until 重新扫描
		Shadows.shadowOf(camera).invokePreviewCallback(frame(camera, "second"));
		assertEquals("http://hotel.example/h/XQJD_1001003", result.getText().toString());

		click(capture, R.id.capture_restart_scan);
		assertEquals(View.GONE, again.getVisibility());
		Shadows.shadowOf(camera).invokePreviewCallback(frame(camera, "second"));
		assertEquals("second", result.getText().toString());
	}
}
