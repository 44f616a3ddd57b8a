/*
 * Stand-in for the StartApp ad SDK's splash settings, which are not rebuilt here: it takes the
 * theme and logo that the settings screens set, and no splash is shown.
 */
package com.startapp.android.publish.splash;

public class SplashConfig {

	public enum Theme {
		DEEP_BLUE
	}

	public SplashConfig setTheme(Theme theme) {
		return this;
	}

	public SplashConfig setLogo(int logo) {
		return this;
	}
}
