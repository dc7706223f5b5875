package com.jh.example;

import com.jh.a.AdAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs one adapter as the mediation host would, from system properties: adapter (class name),
 * adIdVals, platId, clsbtnPosition, clsbtnSize, skipOutTime, showMaxTime, skipBtn, vivo.ads (the
 * Vivo stand-in's ads file) and steps (a comma list, see Host.step). After each step it prints the
 * callbacks the host got and the window's views.
 */
@RunWith(RobolectricTestRunner.class)
public class VivoExample {

	@Test
	public void run() throws Exception {
		// A vivo.ads given on the command line wins; otherwise the example's ads file is used.
		System.setProperty("vivo.ads", System.getProperty("vivo.ads", "src/example/ads/ads.properties"));
		// Android log lines, the adapters' included, print among the host's callbacks.
		org.robolectric.shadows.ShadowLog.stream = System.out;
		Host host = new Host();
		// Format "appId,positionId"; the position picks the entry in the ads file.
		host.platConfig.adIdVals = System.getProperty("adIdVals", "105512345,banner");
		host.platConfig.platId = Integer.getInteger("platId", 721);
		host.platConfig.clsbtnPosition = Integer.getInteger("clsbtnPosition", 0);
		host.platConfig.clsbtnSize = System.getProperty("clsbtnSize", "0");
		host.splashConfig.skipOutTime = Double.parseDouble(System.getProperty("skipOutTime", "3"));
		host.splashConfig.showMaxTime = Double.parseDouble(System.getProperty("showMaxTime", "5"));
		host.splashConfig.skipBtn = Integer.getInteger("skipBtn", 1);
		// The adapter name must be fully qualified.
		AdAdapter<?, ?> adapter = host.create(System.getProperty("adapter", "com.jh.a.t"));
		System.out.println("adapter " + adapter.getClass().getName() + ", adIdVals \"" + host.platConfig.adIdVals + "\"");
		for (String step : System.getProperty("steps", "request,show").split(",")) {
			System.out.println("== " + step);
			// Trimmed, so "request, show" works as well.
			host.step(step.trim());
			System.out.print(host.tree());
		}
	}
}
