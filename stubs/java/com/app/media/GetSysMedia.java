/*
 * Stand-in for the app framework's photo picker (com.app.media), which no registry serves: takes
 * a picture with the camera or picks one from the gallery, then decodes it down-sampled.
 */
package com.app.media;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.app.frame.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class GetSysMedia {
	private static final int REQUEST_CAMERA = 0x3a1;
	private static final int REQUEST_ALBUM = 0x3a2;
	/** Pictures are halved while their longer side stays at least this long. */
	private static final int MAX_SIZE = 1024;

	private final Activity activity;
	/** Where the camera writes: a file before Android 7, else a new MediaStore row. */
	private File cameraFile;
	private Uri cameraUri;

	public GetSysMedia(Activity activity) {
		this.activity = activity;
	}

	/** Offers the camera and the gallery; the answer comes to the activity's onActivityResult. */
	public void showGetPhotoDialog() {
		new AlertDialog.Builder(activity)
				.setItems(new String[] { "拍照", "从相册选择" }, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (which == 0)
							takePhoto();
						else
							pickPhoto();
					}
				}).setNegativeButton("取消", null).show();
	}

	private void takePhoto() {
		cameraFile = null;
		cameraUri = null;
		String name = "IMG_" + System.currentTimeMillis() + ".jpg";
		if (Build.VERSION.SDK_INT < 24) {
			File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
			if (dir != null) {
				cameraFile = new File(dir, name);
				cameraUri = Uri.fromFile(cameraFile);
			}
		} else {
			// Android 7 forbids handing out file:// Uris.
			ContentValues values = new ContentValues();
			values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
			values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
			try {
				cameraUri = activity.getContentResolver().insert(
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			} catch (RuntimeException e) {
				cameraUri = null;
			}
		}
		if (cameraUri == null) {
			toast(activity, R.string.no_envir);
			return;
		}
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
				.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri)
				.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		if (!start(intent, REQUEST_CAMERA))
			toast(activity, R.string.no_camara);
	}

	private void pickPhoto() {
		Intent content = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
				.addCategory(Intent.CATEGORY_OPENABLE);
		Intent pick = new Intent(Intent.ACTION_PICK).setDataAndType(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		if (!start(content, REQUEST_ALBUM) && !start(pick, REQUEST_ALBUM))
			toast(activity, R.string.no_found_pic);
	}

	private boolean start(Intent intent, int requestCode) {
		try {
			activity.startActivityForResult(intent, requestCode);
			return true;
		} catch (ActivityNotFoundException e) {
			return false;
		}
	}

	/**
	 * The picture of one of this picker's results, or null (another request, cancelled, or
	 * unreadable). Reads files and decodes: call it off the UI thread.
	 */
	public MediaEntity onActivityResult(Activity activity, int requestCode, int resultCode,
			Intent data) {
		if (requestCode != REQUEST_CAMERA && requestCode != REQUEST_ALBUM)
			return null;
		boolean camera = requestCode == REQUEST_CAMERA;
		Uri uri = camera ? cameraUri : data != null ? data.getData() : null;
		if (resultCode != Activity.RESULT_OK || uri == null) {
			if (camera && cameraFile == null && cameraUri != null)
				activity.getContentResolver().delete(cameraUri, null, null);
			return null;
		}
		String path = camera && cameraFile != null ? cameraFile.getPath() : resolvePath(activity, uri);
		Bitmap bitmap = path == null ? null : decode(path);
		if (bitmap == null) {
			toast(activity, R.string.no_found_file);
			return null;
		}
		return new MediaEntity(path, bitmap);
	}

	/** The file behind uri, or a copy of its content in the cache when there is no readable file. */
	private static String resolvePath(Activity activity, Uri uri) {
		if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()))
			return uri.getPath();
		ContentResolver resolver = activity.getContentResolver();
		try (Cursor cursor = resolver.query(uri,
				new String[] { MediaStore.MediaColumns.DATA }, null, null, null)) {
			if (cursor != null && cursor.moveToFirst()) {
				String path = cursor.getString(0);
				if (path != null && new File(path).canRead())
					return path;
			}
		} catch (RuntimeException e) {
			// the provider has no file path column
		}
		String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(uri));
		File file = new File(activity.getCacheDir(),
				"media_" + System.currentTimeMillis() + "." + (ext != null ? ext : "jpg"));
		try (InputStream in = resolver.openInputStream(uri);
				OutputStream out = new FileOutputStream(file)) {
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0;)
				out.write(buffer, 0, n);
			return file.getPath();
		} catch (Exception e) {
			file.delete();
			return null;
		}
	}

	private static Bitmap decode(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		if (options.outWidth <= 0 || options.outHeight <= 0)
			return null;
		int sample = 1;
		while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= MAX_SIZE)
			sample *= 2;
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, options);
	}

	private static void toast(final Activity activity, final int resId) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(activity, resId, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
