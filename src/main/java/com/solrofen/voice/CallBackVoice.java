/*
 * Single-method callback interface; implementers receive a text string through onText.
 */
package com.solrofen.voice;

public interface CallBackVoice {
	void onText(String text);

}
