package com.jh.a;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jh.example.Host;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Runs adapters through the example's host, against the test ads file, with a fresh frequency gate. */
@RunWith(RobolectricTestRunner.class)
public abstract class AdapterTest {
	Host host;

	@Before
	public void setUpHost() throws Exception {
		// Set before each host is made, to the absolute path of the test resource.
		System.setProperty("vivo.ads", new File(getClass().getResource("/ads/ads.properties").toURI()).getPath());
		// Clears the gate singleton, so a close in one test cannot keep banners or interstitials
		// shut in the next.
		Field gate = s.class.getDeclaredField("instance");
		gate.setAccessible(true);
		gate.set(null, null);
		host = new Host();
		// The platform id shows up at the start of error texts the tests expect.
		host.platConfig.platId = 721;
	}

	/** The adapter of that class for the test ads file's position. */
	@SuppressWarnings("unchecked")
	<T> T adapter(String className, String position) throws Exception {
		// The app id is fixed; the position picks the test ads file's entry.
		host.platConfig.adIdVals = "105512345," + position;
		return (T) host.create("com.jh.a." + className);
	}

	void steps(String... steps) throws Exception {
		for (String step : steps) {
			host.step(step);
		}
	}

	/** Lets the seconds pass on the main looper's clock. */
	void advance(double seconds) throws Exception {
		// Moves only the looper's clock, with no real sleep, then settles.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
		host.settle();
	}

	/** Asserts the host's events since the last call. */
	void assertEvents(String... expected) {
		// Item-by-item comparison, so order counts.
		assertEquals(Arrays.asList(expected), new ArrayList<>(host.events));
		host.events.clear();
	}

	/** Whether the adapter logged a line containing the text. */
	static boolean logged(String text) {
		// ShadowLog keeps the whole test's lines for the tag, so a line from an earlier step
		// matches as well.
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("AdsLog");
		return logs.stream().anyMatch(item -> item.msg.contains(text));
	}
}
