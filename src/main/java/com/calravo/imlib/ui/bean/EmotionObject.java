/*
 * Serializable holder for a single emotion image path, with a plain getter and setter and nothing
 * else.
 */
package com.calravo.imlib.ui.bean;

import java.io.Serializable;

public class EmotionObject implements Serializable
{
	private static final long serialVersionUID = -7385988991613448637L;
	private String emotionImagePath;

	public String getEmotionImagePath() {
		return emotionImagePath;
	}

	public void setEmotionImagePath(String emotionImagePath) {
		this.emotionImagePath = emotionImagePath;
	}
	
}
