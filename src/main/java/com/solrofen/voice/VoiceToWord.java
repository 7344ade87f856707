/*
 * Runs one dictation at a time with the platform SpeechRecognizer. GetWordFromVoice checks the
 * record-audio permission, replaces any running recognizer with a new one and starts a free-form
 * Chinese listen for one result. The shared listener destroys the recognizer on every result or
 * error, then passes the first non-blank trimmed text to CallBackVoice or shows a toast. When
 * permission is missing, the call only requests it and returns, so the user must start again after
 * granting it.
 */
package com.solrofen.voice;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;

import com.app.dialog.ToastView;

import java.util.ArrayList;

/**
 * 语音转文字: 使用系统的语音识别服务 (SpeechRecognizer), 识别出的第一条结果交给 CallBackVoice (识别服务在主线程回调)。
 */
public class VoiceToWord {
	/**
	 * Request code sent with the record-audio permission request, for the activity's
	 * permission-result handling to recognise.
	 */
	private static final int REQUEST_RECORD_AUDIO = 301;

	private Context context;
	private CallBackVoice callBackVoice;
	/**
	 * The current recognizer, null when idle; release destroys it and clears the field.
	 */
	private SpeechRecognizer speechRecognizer;

	/**
	 * @param appId 语音服务的应用 id; 系统识别服务不需要, 保留以便更换识别服务
	 */
	public VoiceToWord(Context context, String appId, CallBackVoice callBackVoice) {
		this.context = context;
		this.callBackVoice = callBackVoice;
	}

	/**
	 * 开始听写。必须在主线程调用。
	 */
	public void GetWordFromVoice() {
		// Runtime permission checks exist only from Android M; older versions grant the permission
		// at install time.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
				&& context.checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
			// Only an activity can show the permission prompt; other contexts just get the toast.
			if (context instanceof Activity) {
				((Activity) context).requestPermissions(new String[] { Manifest.permission.RECORD_AUDIO },
						REQUEST_RECORD_AUDIO);
			}
			ToastView.showToast("请允许录音权限后再试", context);
			return;
		}
		// Any earlier recognizer is destroyed first, so a repeated tap does not leave two
		// listening.
		release();
		speechRecognizer = SpeechRecognizer.createSpeechRecognizer(context);
		speechRecognizer.setRecognitionListener(recognitionListener);
		Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
		intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
		intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "zh-CN");
		// One result is requested; onResults still scans the whole list in case more come back.
		intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1);
		intent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, context.getPackageName());
		speechRecognizer.startListening(intent);
		ToastView.showToast("请说出目的地或酒店名称", context);
	}

	private void release() {
		if (speechRecognizer != null) {
			speechRecognizer.destroy();
			speechRecognizer = null;
		}
	}

	private RecognitionListener recognitionListener = new RecognitionListener() {
		@Override
		public void onResults(Bundle results) {
			ArrayList<String> texts = results == null ? null
					: results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
			// The recognizer is destroyed before the callback, so it is freed even if onText
			// starts another dictation.
			release();
			String text = null;
			if (texts != null) {
				// The first non-blank entry is used, so [" ", " 北京 "] gives 北京; a null or
				// all-blank list gets the retry toast.
				for (String t : texts) {
					if (t != null && t.trim().length() > 0) {
						text = t.trim();
						break;
					}
				}
			}
			if (text == null) {
				ToastView.showToast("没有听清，请再说一次", context);
				return;
			}
			callBackVoice.onText(text);
		}

		@Override
		public void onError(int error) {
			// Errors end the session as well, so the recognizer is always released before the
			// toast.
			release();
			// No match and speech timeout mean nothing usable was heard and ask the user to
			// repeat; network failures and every other error get their own messages.
			if (error == SpeechRecognizer.ERROR_NO_MATCH || error == SpeechRecognizer.ERROR_SPEECH_TIMEOUT) {
				ToastView.showToast("没有听清，请再说一次", context);
			} else if (error == SpeechRecognizer.ERROR_NETWORK || error == SpeechRecognizer.ERROR_NETWORK_TIMEOUT) {
				ToastView.showToast("网络不可用，语音识别失败", context);
			} else {
				ToastView.showToast("语音识别不可用", context);
			}
		}

		// The remaining callbacks are not needed for a single final result and are left empty.
		@Override
		public void onReadyForSpeech(Bundle params) {
		}

		@Override
		public void onBeginningOfSpeech() {
		}

		@Override
		public void onRmsChanged(float rmsdB) {
		}

		@Override
		public void onBufferReceived(byte[] buffer) {
		}

		@Override
		public void onEndOfSpeech() {
		}

		@Override
		public void onPartialResults(Bundle partialResults) {
		}

		@Override
		public void onEvent(int eventType, Bundle params) {
		}
	};
}
